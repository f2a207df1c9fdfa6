/*
 * Keeps a fixed two-way mapping between BCFeatureType values and the upper-case strings used for
 * them, built once when the class loads. stringFromType looks a type up directly in the map.
 * typeFromString scans the entries for a matching string and falls back to BCFeatureTypeUndefined.
 * Both lookups lock on the same map, which is written only in the static initializer.
 */
package org.braranix.beonetremoteclient.product.control;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BCFeatureTypes {
    
    /**
     * Keyed by enum value. Each of the 53 strings put below is distinct, so the reverse scan in
     * typeFromString can match at most one entry.
     */
    private static HashMap<BCFeatureType, String> types = new HashMap<BCFeatureType, String>();
    
    static {
        
        // The strings do not always follow the constant names, so read them from here rather than
        // deriving them. For example, BCFeatureTypeVolumeheadphonelevel maps to
        // VOLUME_LEVEL_HEADPHONE, BCFeatureTypePlayQueue to PLAYQUEUE, and BCFeatureTypeOneWayJoin
        // to ONEWAY_JOIN.
        types.put(BCFeatureType.BCFeatureTypeDigits, "DIGITS");
        types.put(BCFeatureType.BCFeatureTypeCursor, "CURSOR");
        types.put(BCFeatureType.BCFeatureTypeBack, "BACK");
        types.put(BCFeatureType.BCFeatureTypePageTab, "PAGE_TAB");
        types.put(BCFeatureType.BCFeatureTypeClear, "CLEAR");
        types.put(BCFeatureType.BCFeatureTypePlay, "PLAY");
        types.put(BCFeatureType.BCFeatureTypeStop, "STOP");
        types.put(BCFeatureType.BCFeatureTypePause, "PAUSE");
        types.put(BCFeatureType.BCFeatureTypeWind, "WIND");
        types.put(BCFeatureType.BCFeatureTypeSkip, "SKIP");
        types.put(BCFeatureType.BCFeatureTypeStep, "STEP");
        types.put(BCFeatureType.BCFeatureTypePreviousElement, "PREVIOUS_ELEMENT");
        types.put(BCFeatureType.BCFeatureTypeShuffle, "SHUFFLE");
        types.put(BCFeatureType.BCFeatureTypeRepeat, "REPEAT");
        types.put(BCFeatureType.BCFeatureTypeRoot, "ROOT");
        types.put(BCFeatureType.BCFeatureTypeSetup, "SETUP");
        types.put(BCFeatureType.BCFeatureTypeContents, "CONTENTS");
        types.put(BCFeatureType.BCFeatureTypeFavorites, "FAVORITES");
        types.put(BCFeatureType.BCFeatureTypeElectronicProgramGuide, "ELECTRONIC_PROGRAM_GUIDE");
        types.put(BCFeatureType.BCFeatureTypeVideoOnDemand, "VIDEO_ON_DEMAND");
        types.put(BCFeatureType.BCFeatureTypeText, "TEXT");
        types.put(BCFeatureType.BCFeatureTypeHbbTv, "HBB_TV");
        types.put(BCFeatureType.BCFeatureTypeInformation, "INFORMATION");
        types.put(BCFeatureType.BCFeatureTypeEject, "EJECT");
        types.put(BCFeatureType.BCFeatureTypeTogglePower, "TOGGLE_POWER");
        types.put(BCFeatureType.BCFeatureTypeLanguages, "LANGUAGES");
        types.put(BCFeatureType.BCFeatureTypeSubtitles, "SUBTITLES");
        types.put(BCFeatureType.BCFeatureTypeRecord, "RECORD");
        types.put(BCFeatureType.BCFeatureTypeGeneric, "GENERIC");
        types.put(BCFeatureType.BCFeatureTypePlayQueue, "PLAYQUEUE");
        types.put(BCFeatureType.BCFeatureTypePlayQueueManagement, "PLAYQUEUE_MANAGEMENT");
        types.put(BCFeatureType.BCFeatureTypeVolume, "VOLUME");
        types.put(BCFeatureType.BCFeatureTypeVolumeContinuous, "VOLUME_CONTINUOUS");
        types.put(BCFeatureType.BCFeatureTypeVolumeContinuousHeadphone, "VOLUME_CONTINUOUS_HEADPHONE");
        types.put(BCFeatureType.BCFeatureTypeVolumeContinuousTimeout, "VOLUME_CONTINUOUS_TIMEOUT");
        types.put(BCFeatureType.BCFeatureTypeVolumeContinuousHeadphoneTimeout, "VOLUME_CONTINUOUS_HEADPHONE_TIMEOUT");
        types.put(BCFeatureType.BCFeatureTypeVolumelevel, "VOLUME_LEVEL");
        types.put(BCFeatureType.BCFeatureTypeVolumeheadphonelevel, "VOLUME_LEVEL_HEADPHONE");
        types.put(BCFeatureType.BCFeatureTypeSoundMode, "SOUND_MODE");
        types.put(BCFeatureType.BCFeatureTypeSpeakerGroup, "SPEAKER_GROUP");
        // This string carries a suffix that the constant name lacks.
        types.put(BCFeatureType.BCFeatureTypeBufferSetup, "BUFFER_SETUP_NETRADIO");
        types.put(BCFeatureType.BCFeatureTypePictureMode, "PICTURE_MODE");
        types.put(BCFeatureType.BCFeatureTypePictureFormat, "PICTURE_FORMAT");
        types.put(BCFeatureType.BCFeatureTypeStand, "STAND");
        types.put(BCFeatureType.BCFeatureTypeCustom, "CUSTOM");
        types.put(BCFeatureType.BCFeatureTypeSnapshot, "SNAPSHOT");
        types.put(BCFeatureType.BCFeatureTypeCinema, "CINEMA");
        types.put(BCFeatureType.BCFeatureTypeMots, "MOTS");
        types.put(BCFeatureType.BCFeatureTypeDiscTrack, "DISC_TRACK");
        types.put(BCFeatureType.BCFeatureTypeOneWayJoin, "ONEWAY_JOIN");
        types.put(BCFeatureType.BCFeatureTypeInternalTrack, "INTERNAL_TRACK");
        types.put(BCFeatureType.BCFeatureTypeInternalJoin, "INTERNAL_JOIN");
        types.put(BCFeatureType.BCFeatureTypeProducts, "PRODUCTS");
    }
    
    /**
     * Direct map lookup. A type with no entry here, such as BCFeatureTypeUndefined, yields null
     * rather than a string.
     */
    public static String stringFromType (BCFeatureType type) {
        synchronized (types) {
            return types.get(type);
        } 
    }

    @SuppressWarnings("rawtypes")
	public static BCFeatureType typeFromString(String string) {
    	
        // Returned unchanged when nothing matches, including for null or differently cased input,
        // because the comparison is an exact String.equals on each stored value. For example,
        // "volume_level" gives BCFeatureTypeUndefined while "VOLUME_LEVEL" gives
        // BCFeatureTypeVolumelevel.
        BCFeatureType type = BCFeatureType.BCFeatureTypeUndefined;
        Iterator it = types.entrySet().iterator();
        
        synchronized (types) {
            
            // Linear scan over all entries; the first value equal to the argument wins and ends
            // the loop. Because the values are distinct, passing any mapped type through
            // stringFromType and then back through this method returns the original type.
            while (it.hasNext()) {
                Map.Entry pairs = (Map.Entry)it.next();
                if (pairs.getValue().equals(string)) {
                    type = (BCFeatureType)pairs.getKey();
                    break;
                }
            }
            
            return type;
        }
    }
}
