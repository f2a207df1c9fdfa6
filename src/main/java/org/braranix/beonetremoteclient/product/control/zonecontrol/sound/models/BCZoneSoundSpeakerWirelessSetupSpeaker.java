package org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models;

import java.util.ArrayList;

/**
 * The Class BCZoneSoundSpeakerWirelessSetupSpeaker.
 */
public class BCZoneSoundSpeakerWirelessSetupSpeaker {

	/** The id. */
	String id;

	/** The mac. */
	String mac;

	/** The type. */
	String type;

	/** The signal quality. */
	String signalQuality;

	/** The status. */
	String status;

	/** The associate. */
	boolean associate;

	/** The sound. */
	String sound;

	/** The speaker editable array. */
	ArrayList<Object> speakerEditableArray = new ArrayList<Object>();

	/** The speaker value sound array. */
	ArrayList<Object> speakerValueSoundArray = new ArrayList<Object>();

	/** The speaker modify path. */
	String speakerModifyPath;

	/**
	 * Instantiates a new BC zone sound speaker wireless setup speaker.
	 *
	 * @param id
	 *            the id
	 * @param mac
	 *            the mac
	 * @param type
	 *            the type
	 * @param signalQuality
	 *            the signal quality
	 * @param status
	 *            the status
	 * @param associate
	 *            the associate
	 * @param sound
	 *            the sound
	 * @param speakerEditableArray
	 *            the speaker editable array
	 * @param speakerValueSoundArray
	 *            the speaker value sound array
	 * @param speakerModifyPath
	 *            the speaker modify path
	 */
	public BCZoneSoundSpeakerWirelessSetupSpeaker(String id, String mac, String type, String signalQuality, String status,
			boolean associate, String sound, ArrayList<Object> speakerEditableArray, ArrayList<Object> speakerValueSoundArray,
			String speakerModifyPath) {
		super();

		this.id = id;
		this.mac = mac;
		this.type = type;
		this.signalQuality = signalQuality;
		this.status = status;
		this.associate = associate;
		this.sound = sound;
		// Both lists are stored by reference and not copied. A null argument leaves the field null
		// instead of the empty list from its declaration.
		this.speakerEditableArray = speakerEditableArray;
		this.speakerValueSoundArray = speakerValueSoundArray;
		this.speakerModifyPath = speakerModifyPath;
	}

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the id.
	 *
	 * @param id
	 *            the new id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Gets the mac.
	 *
	 * @return the mac
	 */
	public String getMac() {
		return mac;
	}

	/**
	 * Sets the mac.
	 *
	 * @param mac
	 *            the new mac
	 */
	public void setMac(String mac) {
		this.mac = mac;
	}

	/**
	 * Gets the type.
	 *
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the type.
	 *
	 * @param type
	 *            the new type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Gets the signal quality.
	 *
	 * @return the signal quality
	 */
	public String getSignalQuality() {
		return signalQuality;
	}

	/**
	 * Sets the signal quality.
	 *
	 * @param signalQuality
	 *            the new signal quality
	 */
	public void setSignalQuality(String signalQuality) {
		this.signalQuality = signalQuality;
	}

	/**
	 * Gets the status.
	 *
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Sets the status.
	 *
	 * @param status
	 *            the new status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Checks if is associate.
	 *
	 * @return true, if is associate
	 */
	public boolean isAssociate() {
		return associate;
	}

	/**
	 * Sets the associate.
	 *
	 * @param associate
	 *            the new associate
	 */
	public void setAssociate(boolean associate) {
		this.associate = associate;
	}

	/**
	 * Gets the sound.
	 *
	 * @return the sound
	 */
	public String getSound() {
		return sound;
	}

	/**
	 * Sets the sound.
	 *
	 * @param sound
	 *            the new sound
	 */
	public void setSound(String sound) {
		this.sound = sound;
	}

	/**
	 * Gets the speaker editable array.
	 *
	 * @return the speaker editable array
	 */
	public ArrayList<Object> getSpeakerEditableArray() {
		return speakerEditableArray;
	}

	/**
	 * Sets the speaker editable array.
	 *
	 * @param speakerEditableArray
	 *            the new speaker editable array
	 */
	public void setSpeakerEditableArray(ArrayList<Object> speakerEditableArray) {
		this.speakerEditableArray = speakerEditableArray;
	}

	/**
	 * Gets the speaker value sound array.
	 *
	 * @return the speaker value sound array
	 */
	public ArrayList<Object> getSpeakerValueSoundArray() {
		return speakerValueSoundArray;
	}

	/**
	 * Sets the speaker value sound array.
	 *
	 * @param speakerValueSoundArray
	 *            the new speaker value sound array
	 */
	public void setSpeakerValueSoundArray(ArrayList<Object> speakerValueSoundArray) {
		this.speakerValueSoundArray = speakerValueSoundArray;
	}

	/**
	 * Gets the speaker modify path.
	 *
	 * @return the speaker modify path
	 */
	public String getSpeakerModifyPath() {
		return speakerModifyPath;
	}

	/**
	 * Sets the speaker modify path.
	 *
	 * @param speakerModifyPath
	 *            the new speaker modify path
	 */
	public void setSpeakerModifyPath(String speakerModifyPath) {
		this.speakerModifyPath = speakerModifyPath;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		String sbDescription = "";

		// Fields are joined with no separators beyond their labels. Null fields print as "null"
		// and associate prints as "true" or "false".
		sbDescription = "Id :" + this.id + "Mac: " + this.mac + "Type: " + this.type + "Signal Quality: " + this.signalQuality+"Status: "+this.status+"Associate: "+this.associate+"Sound: "+ this.sound;

		return sbDescription;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {

		// The key joins id, mac, type, signal quality, status and sound with dots, for example
		// "1.m.t.q.s.x". A null field formats as "null". The associate flag, both lists and the
		// modify path do not take part.
		return String.format("%s.%s.%s.%s.%s.%s", this.id, mac, type, signalQuality, status, sound).hashCode();

	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {

		// Equality compares hash values only, so two speakers match when their six-field keys hash
		// alike. A speaker that differs only in associate, its lists or its modify path is equal
		// to this one.
		if (obj instanceof BCZoneSoundSpeakerWirelessSetupSpeaker && this.hashCode() == obj.hashCode()) {
			return true;
		}
		return false;
	}

}
