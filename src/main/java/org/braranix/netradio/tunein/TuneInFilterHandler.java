/*
 * Holds the filter values for TuneIn browsing: quality, reliability and locale, each starting from
 * a built-in default. The context constructor overrides quality and reliability from shared
 * preferences, while the no-argument constructor keeps the defaults.
 */
package org.braranix.netradio.tunein;

import android.content.Context;

import java.util.Locale;

import org.braranix.utilities.SharedPref;

public class TuneInFilterHandler {
	/* Filter Default Values */
	private String currentQuality = "bit128";
	private String currentReliability = "up-hi";
	private String currentLocale = "en-US";


	public TuneInFilterHandler() {
	}

	public TuneInFilterHandler(Context context) {
		getDataFromSharedPref(context);
	}

	/**
	 * Each saved value replaces its default only when non-null, so a missing preference leaves,
	 * for example, "bit128" as the quality.
	 */
	private void getDataFromSharedPref(Context context) {

		String reliabilitySettings = SharedPref.getPreferences(context,
				"SETTINGS_MAIN_KEY", "RELIABILITY_KEY");
		if (reliabilitySettings != null) {
			this.currentReliability = reliabilitySettings;
		}

		String qualitySettings = SharedPref.getPreferences(context,
				"SETTINGS_MAIN_KEY", "QUALITY_KEY");
		if (qualitySettings != null) {
			this.currentQuality = qualitySettings;
		}
	}
	
	public void setCurrentQuality(String currentQuality) {
		this.currentQuality = currentQuality;
	}

	public String getCurrentQuality() {
		return currentQuality;
	}

	public void setCurrentReliability(String currentReliability) {
		this.currentReliability = currentReliability;
	}

	public String getCurrentReliability() {
		return currentReliability;
	}

	public void setCurrentLocale(String currentLocale) {
		this.currentLocale = currentLocale;
	}

	public String getCurrentLocale() {
		
		// Built on each call from the JVM default Locale via Locale.toString, which uses an
		// underscore, such as en_US.
		String returnLocale = Locale.getDefault().toString();
		
		return returnLocale;
	}
}
