package com.pv.twonky.mediacontrol;

/**
 * Contains information about a DIAL (Digital Integrated Access to Livingroom Devices) device
 * that's been detected on the network.
 * 
 * DIAL devices provide apps that can be launched on them, such as YouTube or Netflix.
 * 
 */
public class DialDevice
{
	/**
	 * No argument is checked for null, so any getter may return null.
	 */
	private final String mUdn;
	private final String mIp;
	private final String mDialUrl;
	private final String mFriendlyName;
	private final boolean mIsOnline;
	
	/**
	 * Constructs a DialDevice.
	 * 
	 * @param udn the unique DIAL device name
	 * @param ip the IP address
	 * @param dialUrl the base DIAL URL
	 * @param friendlyName the user-friendly name of the device
	 * @param isOnline is the device online?
	 */
	public DialDevice(String udn, String ip, String dialUrl, String friendlyName, boolean isOnline)
	{
		mUdn = udn;
		mIp = ip;
		mDialUrl = dialUrl;
		mFriendlyName = friendlyName;
		mIsOnline = isOnline;
	}
	
	/**
	 * @return the UDN (Universal Device Name) that uniquely identifies the device
	 */
	public String getUdn()
	{
		return mUdn;
	}
	
	/**
	 * @return the IP address of the device
	 */
	public String getIp()
	{
		return mIp;
	}
	
	/**
	 * @return the base DIAL URL of the device, useful for determining
	 * what apps the DIAL device supports and letting the user launch those apps
	 */
	public String getDialUrl()
	{
		return mDialUrl;
	}
	
	/**
	 * @return the user-friendly device name
	 */
	public String getFriendlyName()
	{
		return mFriendlyName;
	}
	
	/**
	 * @return is the device online?
	 */
	public boolean isOnline()
	{
		return mIsOnline;
	}
}
