package org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models;

/**
 * The Class BCZoneSoundVolumeSpeaker.
 */
public class BCZoneSoundVolumeSpeaker {

	/** The zone sound volume range. */
	BCZoneSoundVolumeRange zoneSoundVolumeRange;

	/** The speaker level. */
	int speakerLevel;

	/** The speaker muted. */
	boolean speakerMuted;

	/** The speaker continuous level action. */
	String speakerContinuousLevelAction;

	/**
	 * Gets the speaker level.
	 *
	 * @return the speaker level
	 */
	public int getSpeakerLevel() {
		return speakerLevel;
	}

	/**
	 * Sets the speaker level.
	 *
	 * @param speakerLevel
	 *            the new speaker level
	 */
	public void setSpeakerLevel(int speakerLevel) {
		this.speakerLevel = speakerLevel;
	}

	/**
	 * Checks if is speaker muted.
	 *
	 * @return true, if is speaker muted
	 */
	public boolean isSpeakerMuted() {
		return speakerMuted;
	}

	/**
	 * Sets the speaker muted.
	 *
	 * @param speakerMuted
	 *            the new speaker muted
	 */
	public void setSpeakerMuted(boolean speakerMuted) {
		this.speakerMuted = speakerMuted;
	}

	/**
	 * Gets the speaker continuous level action.
	 *
	 * @return the speaker continuous level action
	 */
	public String getSpeakerContinuousLevelAction() {
		return speakerContinuousLevelAction;
	}

	/**
	 * Sets the speaker continuous level action.
	 *
	 * @param speakerContinuousLevelAction
	 *            the new speaker continuous level action
	 */
	public void setSpeakerContinuousLevelAction(String speakerContinuousLevelAction) {
		this.speakerContinuousLevelAction = speakerContinuousLevelAction;
	}

	/**
	 * Gets the zone sound volume range.
	 *
	 * @return the zone sound volume range
	 */
	public BCZoneSoundVolumeRange getZoneSoundVolumeRange() {
		return zoneSoundVolumeRange;
	}

	/**
	 * Sets the zone sound volume range.
	 *
	 * @param zoneSoundVolumeRange
	 *            the new zone sound volume range
	 */
	public void setZoneSoundVolumeRange(BCZoneSoundVolumeRange zoneSoundVolumeRange) {
		this.zoneSoundVolumeRange = zoneSoundVolumeRange;
	}

	/**
	 * Instantiates a new BC zone sound volume speaker.
	 *
	 * @param zoneSoundVolumeRange
	 *            the zone sound volume range
	 * @param speakerLevel
	 *            the speaker level
	 * @param speakerMuted
	 *            the speaker muted
	 * @param speakerContinuousLevelAction
	 *            the speaker continuous level action
	 */
	public BCZoneSoundVolumeSpeaker(BCZoneSoundVolumeRange zoneSoundVolumeRange, int speakerLevel, boolean speakerMuted,
			String speakerContinuousLevelAction) {
		super();
		// The range is stored by reference, so changes to it through other holders are seen here.
		this.zoneSoundVolumeRange = zoneSoundVolumeRange;
		this.speakerLevel = speakerLevel;
		this.speakerMuted = speakerMuted;
		this.speakerContinuousLevelAction = speakerContinuousLevelAction;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		String sbDescription = "";

		// A null range prints as "null" instead of throwing, since it is joined by string
		// concatenation.
		sbDescription = "ZoneSoundVolumeRange : " + this.zoneSoundVolumeRange + "SpeakerLevel: " + this.speakerLevel + "SpeakerMuted: "
				+ this.speakerMuted + "SpeakerContinuouslevelAction: " + this.speakerContinuousLevelAction;

		return sbDescription;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {

		// The key is the level and the continuous level action joined by a dot. A level 25 with
		// action "y" hashes "25.y", and a null action formats as "null". The range and the muted
		// flag do not take part.
		return String.format("%d.%s", this.speakerLevel, speakerContinuousLevelAction).hashCode();

	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {

		// Equality compares hash values only, so speakers with the same level and action are equal
		// even when muted or range differ.
		if (obj instanceof BCZoneSoundVolumeSpeaker && this.hashCode() == obj.hashCode()) {
			return true;
		}
		return false;
	}

}
