/*
 * Provides the same two-way enum and string mapping for the three motion scale values, built once
 * in a static initializer.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BCZonePictureFormatMotionScales 
{
    public enum BCZonePictureFormatMotionScale
    {
        BCZONEPICTUREFORMATMOTIONSCALE_UNDEFINED,
        BCZONEPICTUREFORMATMOTIONSCALE_BIGGER,
        BCZONEPICTUREFORMATMOTIONSCALE_SMALLER,
        
    }
    
    /**
     * Keyed by enum, each value paired with one distinct lowercase string.
     */
    private static HashMap<BCZonePictureFormatMotionScale,String> enumStringMap;
    
    static
    {
        enumStringMap = new HashMap<BCZonePictureFormatMotionScale, String>();
        enumStringMap.put(BCZonePictureFormatMotionScale.BCZONEPICTUREFORMATMOTIONSCALE_UNDEFINED, "undefined");
        enumStringMap.put(BCZonePictureFormatMotionScale.BCZONEPICTUREFORMATMOTIONSCALE_BIGGER, "bigger");
        enumStringMap.put(BCZonePictureFormatMotionScale.BCZONEPICTUREFORMATMOTIONSCALE_SMALLER, "smaller");
    }
    
    /**
     * Returns the request string, for example BIGGER gives "bigger"; a null argument gives null.
     */
    public static String stringFromType(BCZonePictureFormatMotionScale scaleEnumType)
    {
        return enumStringMap.get(scaleEnumType);
    }

    /**
     * Searches the map linearly. "smaller" returns SMALLER, while any unknown string, or
     * "undefined", returns UNDEFINED. A null string throws on the equals call.
     */
    public static BCZonePictureFormatMotionScale typeFromString(String scaleString)
    {
        BCZonePictureFormatMotionScale scale = BCZonePictureFormatMotionScale.BCZONEPICTUREFORMATMOTIONSCALE_UNDEFINED;
        
        Iterator<Map.Entry<BCZonePictureFormatMotionScale,String>> it = enumStringMap.entrySet().iterator();
        while (it.hasNext()) 
        {
            Map.Entry<BCZonePictureFormatMotionScale,String> keyValuePair = it.next();
            if(scaleString.equals(keyValuePair.getValue()))
            {
                scale = keyValuePair.getKey();
            }
            
        }
        
        return scale;
    }

}
