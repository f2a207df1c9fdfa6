package com.pv.twonky.metadata;

import com.pv.twonky.mediacontrol.Bookmark;
import com.pv.util.TextUtils;

/**
 * Base class for metadata describing a Twonky device
 */

public abstract class DeviceMetadata extends Metadata {
	/**
	 * Property key for the device base url
	 */
    public static final String BASE_URL = "baseURL".intern();
	/**
	 * Property key for the device UDN
	 */
    public static final String DEVICE_ID = "UDN".intern();
	/**
	 * Property key for the device friendly name
	 */
    public static final String DEVICE_NAME = "friendlyName".intern();
	/**
	 * Property key for the device DLNA version
	 */
    public static final String DLNA_VERSION = "dlnaVersion".intern();
	/**
	 * Property key for a boolean indicating if the device is an internal
	 * device, like a virtual renderer
	 */
    public static final String IS_INTERNAL_DEVICE = "isInternalDevice".intern();
	/**
	 * Property key for a boolean indicating if the device is running
	 * on the local machine
	 */
    public static final String IS_LOCAL_DEVICE = "isLocalDevice".intern();
	/**
	 * Property key for the device manufacturer
	 */
    public static final String MANUFACTURER = "manufacturer".intern();
	/**
	 * Property key for the device model description
	 */
    public static final String MODEL_DESCRIPTION = "modelDescription".intern();
	/**
	 * Property key for the device model name
	 */
    public static final String MODEL_NAME = "modelName".intern();
	/**
	 * Property key for the device model number
	 */
    public static final String MODEL_NUMBER = "modelNumber".intern();
	/**
	 * Property key for the device UPnP version
	 */
    public static final String UPNP_VERSION = "upnpVersion".intern();
    
    // JLabs properties
    
    /**
     * Property key for JLabs cyber garage capabilities. From Twonky manual:
     * This specifies specific JLABS UPnP A/V Bridge capacities in case the
     * number of exported real UPnP devices is less than 3.
     * <ul>
     * 		<li> 0 fully supported as examples do</li>
     * 		<li> 1 no local control support</li>
     * 		<li> 2 no tv mode support</li>
     * 		<li> 3 no IP renderer support</li>
     * 		<li> 4 only upnp bookmark support</li>
     * 		<li> 5 only always on support</li>
     * 		<li> 6 no video transcoding support</li>
     * 		<li> 7 only digital photo frame profile</li>
     * 		<li> 8 hide always on server from music devices</li>
     * 		<li> 9 hide all but one metadata supporting exported device</li>
     * </ul>
     * Normally all bits are on, but some Twonky configuration options might
     * clear some bits.
     * Note: Twonky Option (No local control for JLABS: Digital Photo Frame) will set all bits
     * to 0 except for the bit representing the no local control for JLABS.
     * But setting the capability will only turn bits off that were previosly on.
     */
    public static final String JLABSCAPS = "jlabsCaps".intern();
    
    
    /**
     * Property key for the device group memberships, as a comma-delimited string
     * of DeviceGroup.getValue() strings
     */
    public static final String DEVICE_GROUP = "DeviceGroup".intern();
	/**
	 * Property key for a boolean indicating if the device has a Twonky instance
	 * or not
	 */
	public static final String HAS_TWONKY = "hasTwonky".intern();
	/**
	 * Property key for a boolean indicating if the device can have a Twonky instance
	 * installed or not
	 */
	public static final String CAN_HAVE_TWONKY = "canHaveTwonky".intern();
	/**
	 * Property key for a boolean indicating if the device supports DIAL or not
	 */
	public static final String HAS_DIAL_SUPPORT = "hasDialSupport".intern();
	/**
	 * Property key for the player's title
	 */
    public static final String TITLE = "Title".intern();
    /**
     * Property key for the service control URL for a specific service type
     */
    public static final String SERVICECONTROLURLPREFIX = "serviceControlURL:".intern();
	
	/**
	 * Package-private, so only classes in this package can subclass; the bookmark is handed
	 * straight to Metadata.
	 */
	DeviceMetadata (Bookmark bookmark){
		super(bookmark);
	}
	
	@Override
	public String getName() {
		// The friendly name wins; the title is only a fallback when the name is null or empty, and
		// the result may still be null.
		String name = get(DEVICE_NAME);
		if (TextUtils.isEmpty(name) ) {
			name = get(TITLE);
		}
		return name;
	}	

}
