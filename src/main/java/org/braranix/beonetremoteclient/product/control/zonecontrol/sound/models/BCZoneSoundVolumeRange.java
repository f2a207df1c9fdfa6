package org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The Class BCZoneSoundVolumeRange.
 */
public class BCZoneSoundVolumeRange {

	/** The minimum range. */
	int minimumRange;

	/** The maximum range. */
	int maximumRange;

	/** The editable array. */
	ArrayList<Object> editableArray = new ArrayList<Object>();

	/** The maximum range values. */
	HashMap<String, Object> maximumRangeValues = new HashMap<String, Object>();

	/** The modify path. */
	String modifyPath;

	/**
	 * Instantiates a new BC zone sound volume range.
	 *
	 * @param minimumRange
	 *            the minimum range
	 * @param maximumRange
	 *            the maximum range
	 * @param editableArray
	 *            the editable array
	 * @param maximumRangeValues
	 *            the maximum range values
	 * @param modifyPath
	 *            the modify path
	 */
	public BCZoneSoundVolumeRange(int minimumRange, int maximumRange, ArrayList<Object> editableArray,
			HashMap<String, Object> maximumRangeValues, String modifyPath) {
		super();
		// The constructor does not check that the minimum is at most the maximum. Both values are
		// stored as given.
		this.minimumRange = minimumRange;
		this.maximumRange = maximumRange;
		// The list and the map are kept by reference, not copied. Null arguments replace the empty
		// collections from the field declarations.
		this.editableArray = editableArray;
		this.maximumRangeValues = maximumRangeValues;
		this.modifyPath = modifyPath;
	}

	/**
	 * Gets the minimum range.
	 *
	 * @return the minimum range
	 */
	public int getMinimumRange() {
		return minimumRange;
	}

	/**
	 * Sets the minimum range.
	 *
	 * @param minimumRange
	 *            the new minimum range
	 */
	public void setMinimumRange(int minimumRange) {
		this.minimumRange = minimumRange;
	}

	/**
	 * Gets the maximum range.
	 *
	 * @return the maximum range
	 */
	public int getMaximumRange() {
		return maximumRange;
	}

	/**
	 * Sets the maximum range.
	 *
	 * @param maximumRange
	 *            the new maximum range
	 */
	public void setMaximumRange(int maximumRange) {
		this.maximumRange = maximumRange;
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
	 * Gets the maximum range values.
	 *
	 * @return the maximum range values
	 */
	public HashMap<String, Object> getMaximumRangeValues() {
		return maximumRangeValues;
	}

	/**
	 * Sets the maximum range values.
	 *
	 * @param maximumRangeValues
	 *            the new maximum range values
	 */
	public void setMaximumRangeValues(HashMap<String, Object> maximumRangeValues) {
		this.maximumRangeValues = maximumRangeValues;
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

		sbDescription = "MinimumRange: " + this.minimumRange + "MaximumRange: " + this.maximumRange;

		return sbDescription;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {

		// The key is the minimum and maximum joined by a dot. Minimum 0 and maximum 90 hash
		// "0.90". The editable list, the maximum range values map and the modify path do not take
		// part.
		return String.format("%d.%d", this.minimumRange, this.maximumRange).hashCode();

	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {

		// Equality compares hash values only, so two ranges with the same bounds are equal
		// whatever their lists, maps or paths hold.
		if (obj instanceof BCZoneSoundVolumeRange && this.hashCode() == obj.hashCode()) {
			return true;
		}
		return false;
	}

}
