/*
 * Converts tuner types to and from their lowercase text names through two static maps built as
 * inverses of each other.
 */
package org.braranix.beonetremoteclient.product.content.models;

import java.util.HashMap;

public class BCContentTunerInformation {

	private static final String TUNER_TERRESTRIAL = "terrestrial";
	private static final String TUNER_CABLE = "cable";
	private static final String TUNER_SATELLITE = "satellite";

	private static HashMap<String, BCContentTuner> value_Tuner = new HashMap<String, BCContentTuner>();

	static
	{
		value_Tuner.put(TUNER_TERRESTRIAL, BCContentTuner.BCCONTENTTUNER_TERRESTRIAL);
		value_Tuner.put( TUNER_CABLE,BCContentTuner.BCCONTENTTUNER_CABLE);
		value_Tuner.put(TUNER_SATELLITE, BCContentTuner.BCCONTENTTUNER_STATELLITE);
	}
	
	/**
	 * Must hold the inverse of value_Tuner; a new tuner type needs an entry in both static blocks.
	 */
	private static HashMap<BCContentTuner, String> tuner_Value = new HashMap<BCContentTuner, String>();

	static
	{
		tuner_Value.put(BCContentTuner.BCCONTENTTUNER_TERRESTRIAL,TUNER_TERRESTRIAL);
		tuner_Value.put( BCContentTuner.BCCONTENTTUNER_CABLE,TUNER_CABLE);
		tuner_Value.put(BCContentTuner.BCCONTENTTUNER_STATELLITE, TUNER_SATELLITE);
	}
	public enum BCContentTuner  {
        BCCONTENTTUNER_TERRESTRIAL,
        BCCONTENTTUNER_CABLE,
        BCCONTENTTUNER_STATELLITE,
        BCCONTENTTUNER_UNDEFINED
    };

	/**
	 * BCCONTENTTUNER_UNDEFINED has no entry, so it and null give null.
	 */
	public static String getStringFromTunerType( BCContentTuner  tuner ) {

        return   tuner_Value.get(tuner);
       
    }

	
    /**
     * Only "terrestrial", "cable" and "satellite" match; any other text, including "Cable", gives
     * null rather than BCCONTENTTUNER_UNDEFINED.
     */
    public static BCContentTuner getTunerTypeFromString( String tunerString) {

    	return value_Tuner.get(tunerString);
        
    }
}
