/*
 * Holds a software update's version, URL, availability flag and custom parameter map, with a
 * field-by-field comparison between two instances.
 */
package org.braranix.softwareupdate.types;

public class SoftwareUpdateInfo
{

	public String version;
	public String url;
	public boolean isAvailable = false;
	public CustomParameterMap customParameters;

	/**
	 * Checks availability first, then version, URL and parameter map using their own equals, and
	 * returns false at the first field that differs.
	 */
	public boolean equals(SoftwareUpdateInfo softwareUpdateInfo)
	{
		if (softwareUpdateInfo.isAvailable != this.isAvailable)
		{
			return false;
		}
		if (!softwareUpdateInfo.version.equals(this.version))
		{
			return false;
		}
		if (!softwareUpdateInfo.url.equals(this.url))
		{
			return false;
		}
		if (!softwareUpdateInfo.customParameters.equals(this.customParameters))
		{
			return false;
		}
		return true;
	}

}
