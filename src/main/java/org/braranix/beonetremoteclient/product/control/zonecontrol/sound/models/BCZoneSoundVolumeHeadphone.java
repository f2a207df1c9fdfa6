package org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models;

/**
 * The Class BCZoneSoundVolumeHeadphone.
 */
public class BCZoneSoundVolumeHeadphone {

	/** The zone sound volume range. */
	BCZoneSoundVolumeRange zoneSoundVolumeRange;

	/** The headphone level. */
	int headphoneLevel;

	/** The headphone muted. */
	boolean headphoneMuted;

	/** The headphone continuous level action. */
	String headphoneContinuousLevelAction;

	/**
	 * Gets the headphone continuous level action.
	 *
	 * @return the headphone continuous level action
	 */
	public String getHeadphoneContinuousLevelAction() {
		return headphoneContinuousLevelAction;
	}

	/**
	 * Sets the headphone continuous level action.
	 *
	 * @param headphoneContinuousLevelAction
	 *            the new headphone continuous level action
	 */
	public void setHeadphoneContinuousLevelAction(String headphoneContinuousLevelAction) {
		this.headphoneContinuousLevelAction = headphoneContinuousLevelAction;
	}

	/**
	 * Gets the headphone level.
	 *
	 * @return the headphone level
	 */
	public int getHeadphoneLevel() {
		return headphoneLevel;
	}

	/**
	 * Sets the headphone level.
	 *
	 * @param headphoneLevel
	 *            the new headphone level
	 */
	public void setHeadphoneLevel(int headphoneLevel) {
		this.headphoneLevel = headphoneLevel;
	}

	/**
	 * Checks if is headphone muted.
	 *
	 * @return true, if is headphone muted
	 */
	public boolean isHeadphoneMuted() {
		return headphoneMuted;
	}

	/**
	 * Sets the headphone muted.
	 *
	 * @param headphoneMuted
	 *            the new headphone muted
	 */
	public void setHeadphoneMuted(boolean headphoneMuted) {
		this.headphoneMuted = headphoneMuted;
	}

	/**
	 * Instantiates a new BC zone sound volume headphone.
	 *
	 * @param zoneSoundVolumeRange
	 *            the zone sound volume range
	 * @param headphoneLevel
	 *            the headphone level
	 * @param headphoneMuted
	 *            the headphone muted
	 * @param headphoneContinuousLevelAction
	 *            the headphone continuous level action
	 */
	public BCZoneSoundVolumeHeadphone(BCZoneSoundVolumeRange zoneSoundVolumeRange, int headphoneLevel, boolean headphoneMuted,
			String headphoneContinuousLevelAction) {
		super();
		// The range is kept by reference, so it may be shared with other objects built from the
		// same range.
		this.zoneSoundVolumeRange = zoneSoundVolumeRange;
		this.headphoneLevel = headphoneLevel;
		this.headphoneMuted = headphoneMuted;
		this.headphoneContinuousLevelAction = headphoneContinuousLevelAction;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		String sbDescription = "";

		// A null range prints as "null". Otherwise the range's own toString supplies its minimum
		// and maximum.
		sbDescription = "ZoneSoundVolumerange : " + this.zoneSoundVolumeRange + "HeadphoneLevel :" + this.headphoneLevel + "HeadphoneMuted:"
				+ this.headphoneMuted + "HeadphoneContinuousLevelAction : " + this.headphoneContinuousLevelAction;

		return sbDescription;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {

		// The key is the level and the continuous level action joined by a dot. A level of 40 with
		// action "x" hashes "40.x". The range and the muted flag do not take part.
		return String.format("%d.%s", this.headphoneLevel, headphoneContinuousLevelAction).hashCode();

	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {

		// Equality compares hash values only, so two headphones with the same level and action are
		// equal even if muted or range differ.
		if (obj instanceof BCZoneSoundVolumeHeadphone && this.hashCode() == obj.hashCode()) {
			return true;
		}
		return false;
	}

}
