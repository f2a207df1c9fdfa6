/*
 * Maps motion-position enum values to and from the strings used in request bodies. Both directions
 * use one static map, filled when the class is first loaded.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BCZonePictureFormatMotionPositions 
{
    public enum BCZonePictureFormatMotionPosition
    {
        BCZONEPICTUREFORMATMOTIONPOSIIOTN_UNDEFINED,
        BCZONEPICTUREFORMATMOTIONPOSIIOTN_UP,
        BCZONEPICTUREFORMATMOTIONPOSIIOTN_DOWN,
        BCZONEPICTUREFORMATMOTIONPOSIIOTN_LEFT,
        BCZONEPICTUREFORMATMOTIONPOSIIOTN_RIGHT,
        BCZONEPICTUREFORMATMOTIONPOSIIOTN_NONE,
    }
    
    /**
     * Each value string is distinct, so a string matches at most one key.
     */
    private static HashMap<BCZonePictureFormatMotionPosition, String> enumStringMap;
    
    static
    {
        enumStringMap = new HashMap<BCZonePictureFormatMotionPosition, String>();
        enumStringMap.put(BCZonePictureFormatMotionPosition.BCZONEPICTUREFORMATMOTIONPOSIIOTN_UNDEFINED, "undefined");
        enumStringMap.put(BCZonePictureFormatMotionPosition.BCZONEPICTUREFORMATMOTIONPOSIIOTN_DOWN, "down");
        enumStringMap.put(BCZonePictureFormatMotionPosition.BCZONEPICTUREFORMATMOTIONPOSIIOTN_LEFT, "left");
        enumStringMap.put(BCZonePictureFormatMotionPosition.BCZONEPICTUREFORMATMOTIONPOSIIOTN_RIGHT, "right");
        enumStringMap.put(BCZonePictureFormatMotionPosition.BCZONEPICTUREFORMATMOTIONPOSIIOTN_UP, "up");
        enumStringMap.put(BCZonePictureFormatMotionPosition.BCZONEPICTUREFORMATMOTIONPOSIIOTN_NONE, "none");
    }
    
    /**
     * Every constant is mapped, so only a null argument gives a null result.
     */
    public static String stringFromType(BCZonePictureFormatMotionPosition positionEnumType)
    {
        return enumStringMap.get(positionEnumType);
    }

    /**
     * Scans every entry without stopping early and keeps the key whose string equals the input.
     * With no match the result stays UNDEFINED. "right" gives RIGHT, but "Right" gives UNDEFINED
     * because the comparison is case-sensitive. The argument must not be null, as equals is called
     * on it.
     */
    public static BCZonePictureFormatMotionPosition typeFromString(String positionString)
    {
        BCZonePictureFormatMotionPosition position = BCZonePictureFormatMotionPosition.BCZONEPICTUREFORMATMOTIONPOSIIOTN_UNDEFINED;
        
        Iterator<Map.Entry<BCZonePictureFormatMotionPosition,String>> it = enumStringMap.entrySet().iterator();
        while (it.hasNext()) 
        {
            Map.Entry<BCZonePictureFormatMotionPosition,String> keyValuePair = it.next();
            if(positionString.equals(keyValuePair.getValue()))
            {
                position = keyValuePair.getKey();
            }
            
        }
        
        return position;
    }
}
