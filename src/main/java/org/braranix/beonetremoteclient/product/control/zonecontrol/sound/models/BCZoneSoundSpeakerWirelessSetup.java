package org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models;

import java.util.ArrayList;

/**
 * The Class BCZoneSoundSpeakerWirelessSetup.
 */
public class BCZoneSoundSpeakerWirelessSetup {

	/** The scan. */
	String scan;

	/** The editable array. */
	ArrayList<Object> editableArray = new ArrayList<Object>();

	/** The scan array. */
	ArrayList<Object> scanArray = new ArrayList<Object>();

	/** The speaker wireless setup speaker list. */
	ArrayList<BCZoneSoundSpeakerWirelessSetupSpeaker> speakerWirelessSetupSpeakerList = new ArrayList<BCZoneSoundSpeakerWirelessSetupSpeaker>();

	/** The modifypath. */
	String modifypath;

	/** The persist path. */
	String persistPath;

	/**
	 * Instantiates a new BC zone sound speaker wireless setup.
	 *
	 * @param scan
	 *            the scan
	 * @param editableArray
	 *            the editable array
	 * @param scanArray
	 *            the scan array
	 * @param modifyPath
	 *            the modify path
	 * @param persistPath
	 *            the persist path
	 * @param speakerWirelessSetupSpeakerList
	 *            the speaker wireless setup speaker list
	 */
	public BCZoneSoundSpeakerWirelessSetup(String scan, ArrayList<Object> editableArray, ArrayList<Object> scanArray,
			String modifyPath, String persistPath, ArrayList<BCZoneSoundSpeakerWirelessSetupSpeaker> speakerWirelessSetupSpeakerList) {
		super();
		this.scan = scan;
		this.editableArray = editableArray;
		this.scanArray = scanArray;
		// The parameter is modifyPath but the field is modifypath, so the plain name refers to the
		// field here even without "this".
		modifypath = modifyPath;
		this.persistPath = persistPath;
		// The caller's lists are kept by reference, so changes made through the caller's reference
		// are seen here. Null arguments replace the empty lists from the field declarations.
		this.speakerWirelessSetupSpeakerList = speakerWirelessSetupSpeakerList;

	}

	/**
	 * Gets the persist path.
	 *
	 * @return the persist path
	 */
	public String getPersistPath() {
		return persistPath;
	}

	/**
	 * Sets the persist path.
	 *
	 * @param persistPath
	 *            the new persist path
	 */
	public void setPersistPath(String persistPath) {
		this.persistPath = persistPath;
	}

	/**
	 * Gets the scan.
	 *
	 * @return the scan
	 */
	public String getScan() {
		return scan;
	}

	/**
	 * Sets the scan.
	 *
	 * @param scan
	 *            the new scan
	 */
	public void setScan(String scan) {
		this.scan = scan;
	}

	/**
	 * Gets the editable array.
	 *
	 * @return the editable array
	 */
	public ArrayList<Object> getEditableArray() {
		return editableArray;
	}

	/**
	 * Sets the editable array.
	 *
	 * @param editableArray
	 *            the new editable array
	 */
	public void setEditableArray(ArrayList<Object> editableArray) {
		this.editableArray = editableArray;
	}

	/**
	 * Gets the scan array.
	 *
	 * @return the scan array
	 */
	public ArrayList<Object> getScanArray() {
		return scanArray;
	}

	/**
	 * Sets the scan array.
	 *
	 * @param scanArray
	 *            the new scan array
	 */
	public void setScanArray(ArrayList<Object> scanArray) {
		this.scanArray = scanArray;
	}

	/**
	 * Gets the modifypath.
	 *
	 * @return the modifypath
	 */
	public String getModifypath() {
		return modifypath;
	}

	/**
	 * Sets the modifypath.
	 *
	 * @param modifypath
	 *            the new modifypath
	 */
	public void setModifypath(String modifypath) {
		this.modifypath = modifypath;
	}

	/**
	 * Gets the speaker wireless setup speaker list.
	 *
	 * @return the speaker wireless setup speaker list
	 */
	public ArrayList<BCZoneSoundSpeakerWirelessSetupSpeaker> getSpeakerWirelessSetupSpeakerList() {
		return speakerWirelessSetupSpeakerList;
	}

	/**
	 * Sets the speaker wireless setup speaker list.
	 *
	 * @param speakerWirelessSetupSpeakerList
	 *            the new speaker wireless setup speaker list
	 */
	public void setSpeakerWirelessSetupSpeakerList(ArrayList<BCZoneSoundSpeakerWirelessSetupSpeaker> speakerWirelessSetupSpeakerList) {
		this.speakerWirelessSetupSpeakerList = speakerWirelessSetupSpeakerList;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		String sbDescription = "";

		// The speaker list must not be null here, because its toString is called directly. A null
		// scan prints as "null".
		sbDescription = "Scan :" + this.scan + "SpeakerWirelessSetupSpeakerList : " + this.speakerWirelessSetupSpeakerList.toString();

		return sbDescription;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {

		// Only scan feeds the hash. The speaker list, the arrays and both paths do not, so setups
		// with the same scan hash alike. A null scan formats as "null".
		return String.format("%s", this.scan).hashCode();

	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {

		// Equality compares hash values only. Since the hash covers scan alone, two setups with
		// the same scan are equal whatever speakers they hold.
		if (obj instanceof BCZoneSoundSpeakerWirelessSetup && this.hashCode() == obj.hashCode()) {
			return true;
		}
		return false;
	}

}
