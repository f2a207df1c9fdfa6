/*
 * Holds one snapshot of a device's software update status: its mode, its state, when it last
 * updated and checked, and short and long release notes. All six fields are set together by the
 * constructor and can be changed through setters. Hashing and equality look only at the four
 * strings, joined into one dotted text, so two objects that differ only in mode or state count as
 * equal.
 */
package org.braranix.beonetremoteclient.product.device;

public class BCDeviceSoftwareUpdate {
    
	private BCDeviceSoftwareUpdateMode softwareUpdateMode;

	private BCDeviceSoftwareUpdateState softwareUpdateState;
	
	private String latestUpdate;
	private String latestcheck;
	private String releaseDescriptionShort;
	private String releaseDescriptionLong;
	
	
	public BCDeviceSoftwareUpdateMode getSoftwareUpdateMode() {
		return softwareUpdateMode;
	}

	public void setSoftwareUpdateMode(
			BCDeviceSoftwareUpdateMode softwareUpdateMode) {
		this.softwareUpdateMode = softwareUpdateMode;
	}

	public BCDeviceSoftwareUpdateState getSoftwareUpdateState() {
		return softwareUpdateState;
	}

	public void setSoftwareUpdateState(
			BCDeviceSoftwareUpdateState softwareUpdateState) {
		this.softwareUpdateState = softwareUpdateState;
	}

	public String getLatestUpdate() {
		return latestUpdate;
	}

	public void setLatestUpdate(String latestUpdate) {
		this.latestUpdate = latestUpdate;
	}

	public String getLatestcheck() {
		return latestcheck;
	}

	public void setLatestcheck(String latestcheck) {
		this.latestcheck = latestcheck;
	}

	public String getReleaseDescriptionShort() {
		return releaseDescriptionShort;
	}

	public void setReleaseDescriptionShort(String releaseDescriptionShort) {
		this.releaseDescriptionShort = releaseDescriptionShort;
	}

	public String getReleaseDescriptionLong() {
		return releaseDescriptionLong;
	}

	public void setReleaseDescriptionLong(String releaseDescriptionLong) {
		this.releaseDescriptionLong = releaseDescriptionLong;
	}

	/**
	 * Stores every argument as given, with no checks; null strings later show as "null" in
	 * toString and in the hashed text.
	 */
	public BCDeviceSoftwareUpdate(BCDeviceSoftwareUpdateMode softwareUpdateMode,
			BCDeviceSoftwareUpdateState softwareUpdateState, 
			String latestUpdate, String latestcheck,
			String releaseDescriptionShort, String releaseDescriptionLong) {
		super();
		this.softwareUpdateMode = softwareUpdateMode;
		this.softwareUpdateState = softwareUpdateState;
		this.latestUpdate = latestUpdate;
		this.latestcheck = latestcheck;
		this.releaseDescriptionShort = releaseDescriptionShort;
		this.releaseDescriptionLong = releaseDescriptionLong;
	}

	/**
	 * Shows only the four strings; mode and state are left out.
	 */
	public String toString()
	{
		return "latestUpdate " + latestUpdate + ",latestcheck " + latestcheck + ",releaseDescriptionShort " + releaseDescriptionShort + ",releaseDescriptionLong " + releaseDescriptionLong;
	}

	public int hashCode()
	{
		// Joins the four strings with dots and hashes the result, e.g. "a", "b", "c", "d" becomes
		// "a.b.c.d"; a null field formats as "null".
		return String. format("%s.%s.%s.%s", latestUpdate, latestcheck, releaseDescriptionShort, releaseDescriptionLong).hashCode();
	}

	public boolean equals(Object o)
	{
		// Compares only hash codes, so any two update objects whose four strings give the same
		// joined text are equal, whatever their mode and state.
		return (o instanceof BCDeviceSoftwareUpdate && hashCode() == o.hashCode());
	}


}
