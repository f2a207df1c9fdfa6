package org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models;

/**
 * The Class BCZoneSoundVolume.
 */
public class BCZoneSoundVolume {

	/** The zone sound volume headphone. */
	BCZoneSoundVolumeHeadphone zoneSoundVolumeHeadphone;

	/** The zone sound volume speaker. */
	BCZoneSoundVolumeSpeaker zoneSoundVolumeSpeaker;

	/**
	 * Gets the zone sound volume headphone.
	 *
	 * @return the zone sound volume headphone
	 */
	public BCZoneSoundVolumeHeadphone getZoneSoundVolumeHeadphone() {
		return zoneSoundVolumeHeadphone;
	}

	/**
	 * Sets the zone sound volume headphone.
	 *
	 * @param zoneSoundVolumeHeadphone
	 *            the new zone sound volume headphone
	 */
	public void setZoneSoundVolumeHeadphone(BCZoneSoundVolumeHeadphone zoneSoundVolumeHeadphone) {
		this.zoneSoundVolumeHeadphone = zoneSoundVolumeHeadphone;
	}

	/**
	 * Gets the zone sound volume speaker.
	 *
	 * @return the zone sound volume speaker
	 */
	public BCZoneSoundVolumeSpeaker getZoneSoundVolumeSpeaker() {
		return zoneSoundVolumeSpeaker;
	}

	/**
	 * Sets the zone sound volume speaker.
	 *
	 * @param zoneSoundVolumeSpeaker
	 *            the new zone sound volume speaker
	 */
	public void setZoneSoundVolumeSpeaker(BCZoneSoundVolumeSpeaker zoneSoundVolumeSpeaker) {
		this.zoneSoundVolumeSpeaker = zoneSoundVolumeSpeaker;
	}

	/**
	 * Instantiates a new BC zone sound volume.
	 *
	 * @param zoneSoundVolumeHeadphone
	 *            the zone sound volume headphone
	 * @param zoneSoundVolumeSpeaker
	 *            the zone sound volume speaker
	 */
	public BCZoneSoundVolume(BCZoneSoundVolumeHeadphone zoneSoundVolumeHeadphone, BCZoneSoundVolumeSpeaker zoneSoundVolumeSpeaker) {
		// Both parts are stored by reference, and either may be null as far as this constructor is
		// concerned.
		this.zoneSoundVolumeHeadphone = zoneSoundVolumeHeadphone;
		this.zoneSoundVolumeSpeaker = zoneSoundVolumeSpeaker;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		String sbDescription = "";

		// The headphone part may be null and then prints as "null", but the speaker part must be
		// non-null because its toString is called directly.
		sbDescription = "ZoneSoundVolumeHeadphone :" + this.zoneSoundVolumeHeadphone + "ZoneSoundVolumeSpeaker : "
				+ this.zoneSoundVolumeSpeaker.toString();

		return sbDescription;
	}

}
