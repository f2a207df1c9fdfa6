package org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models;

import java.util.ArrayList;

/**
 * The Class BCZoneSoundSpeakerWiredSetup.
 */
public class BCZoneSoundSpeakerWiredSetup {

	/** The id. */
	String id;

	/** The connector type. */
	String connectorType;

	/** The connector allocation. */
	String connectorAllocation;

	/** The connector number. */
	int connectorNumber;

	/** The sense. */
	boolean sense;

	/** The type. */
	String type;

	/** The sound. */
	String sound;

	/** The editable array. */
	ArrayList<Object> editableArray = new ArrayList<Object>();

	/** The value type array. */
	ArrayList<Object> valueTypeArray = new ArrayList<Object>();

	/** The value sound array. */
	ArrayList<Object> valueSoundArray = new ArrayList<Object>();

	/** The modify path. */
	String modifyPath;

	/**
	 * Instantiates a new BC zone sound speaker wired setup.
	 *
	 * @param id
	 *            the id
	 * @param connectorType
	 *            the connector type
	 * @param connectorAllocation
	 *            the connector allocation
	 * @param connectorNumber
	 *            the connector number
	 * @param sense
	 *            the sense
	 * @param type
	 *            the type
	 * @param sound
	 *            the sound
	 * @param editableArray
	 *            the editable array
	 * @param valueTypeArray
	 *            the value type array
	 * @param valueSoundArray
	 *            the value sound array
	 * @param modifyPath
	 *            the modify path
	 */
	public BCZoneSoundSpeakerWiredSetup(String id, String connectorType, String connectorAllocation, int connectorNumber, boolean sense,
			String type, String sound, ArrayList<Object> editableArray, ArrayList<Object> valueTypeArray,
			ArrayList<Object> valueSoundArray, String modifyPath) {
		super();
		this.id = id;
		this.connectorType = connectorType;
		this.connectorAllocation = connectorAllocation;
		this.connectorNumber = connectorNumber;
		this.sense = sense;
		this.type = type;

		this.sound = sound;
		// The caller's lists are stored as they are, not copied. Later changes made through the
		// caller's reference show up here. Passing null replaces the empty lists set up in the
		// field declarations.
		this.editableArray = editableArray;
		this.valueTypeArray = valueTypeArray;
		this.valueSoundArray = valueSoundArray;
		this.modifyPath = modifyPath;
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
	 * Gets the connector type.
	 *
	 * @return the connector type
	 */
	public String getConnectorType() {
		return connectorType;
	}

	/**
	 * Sets the connector type.
	 *
	 * @param connectorType
	 *            the new connector type
	 */
	public void setConnectorType(String connectorType) {
		this.connectorType = connectorType;
	}

	/**
	 * Gets the connector allocation.
	 *
	 * @return the connector allocation
	 */
	public String getConnectorAllocation() {
		return connectorAllocation;
	}

	/**
	 * Sets the connector allocation.
	 *
	 * @param connectorAllocation
	 *            the new connector allocation
	 */
	public void setConnectorAllocation(String connectorAllocation) {
		this.connectorAllocation = connectorAllocation;
	}

	/**
	 * Gets the connector number.
	 *
	 * @return the connector number
	 */
	public int getConnectorNumber() {
		return connectorNumber;
	}

	/**
	 * Sets the connector number.
	 *
	 * @param connectorNumber
	 *            the new connector number
	 */
	public void setConnectorNumber(int connectorNumber) {
		this.connectorNumber = connectorNumber;
	}

	/**
	 * Checks if is sense.
	 *
	 * @return true, if is sense
	 */
	public boolean isSense() {
		return sense;
	}

	/**
	 * Sets the sense.
	 *
	 * @param sense
	 *            the new sense
	 */
	public void setSense(boolean sense) {
		this.sense = sense;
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
	 * Gets the value type array.
	 *
	 * @return the value type array
	 */
	public ArrayList<Object> getValueTypeArray() {
		return valueTypeArray;
	}

	/**
	 * Sets the value array.
	 *
	 * @param valueTypeArray
	 *            the new value array
	 */
	public void setValueArray(ArrayList<Object> valueTypeArray) {
		// This setter replaces valueTypeArray even though its name speaks of a value array.
		this.valueTypeArray = valueTypeArray;
	}

	/**
	 * Gets the value sound array.
	 *
	 * @return the value sound array
	 */
	public ArrayList<Object> getValueSoundArray() {
		return valueSoundArray;
	}

	/**
	 * Sets the sound array.
	 *
	 * @param valueSoundArray
	 *            the new sound array
	 */
	public void setSoundArray(ArrayList<Object> valueSoundArray) {
		// This setter replaces valueSoundArray even though its name speaks of a sound array.
		this.valueSoundArray = valueSoundArray;
	}

	/**
	 * Gets the modify path.
	 *
	 * @return the modify path
	 */
	public String getModifyPath() {
		return modifyPath;
	}

	/**
	 * Sets the modify path.
	 *
	 * @param modifyPath
	 *            the new modify path
	 */
	public void setModifyPath(String modifyPath) {
		this.modifyPath = modifyPath;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		String sbDescription = "";
		// Labels are joined with no separator between fields, so the text reads like
		// "Id:1Sense:truetype :aSound :b". Null fields print as "null".
		sbDescription = "Id:"+ this.id +  "Sense:" + this.sense + "type :"+this.type +"Sound :"+this.sound;
		return sbDescription;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {

		// The key joins id, type and sound with dots, so for id "1", type "a" and sound "b" it
		// hashes the string "1.a.b". A null field formats as the text "null". Connector fields,
		// sense, the lists and the modify path do not take part.
		return String.format("%s.%s.%s", this.id,type,sound).hashCode();

	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {

		// Equality is decided only by comparing the two hash values from hashCode, so any two
		// instances whose keys hash alike compare equal. Keep equals and hashCode on the same
		// fields when changing either.
		if (obj instanceof BCZoneSoundSpeakerWiredSetup && this.hashCode() == obj.hashCode()) {
			return true;
		}
		return false;
	}

}
