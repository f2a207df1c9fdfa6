/*
 * Gathers string constants that name device attributes, from description fields such as UDN,
 * friendlyName and modelName to capability flags such as dtcpSupport, uploadSupportAV and
 * multiUserSupport. Code that reads or writes these attributes uses these constants so that all of
 * it shares one spelling.
 */
package com.pv.nmc;

public class tm_nmc_ddkey {
    public static final String AGGREGATING = "aggregating";

    public static final String BASEURL = "baseURL";
    public static final String CANHAVETWONKY = "canHaveTwonky";
    public static final String DEVICEGROUP = "DeviceGroup";
    /**
     * The key for DEVICEID is "UDN", not a string containing "id", so lookups must use this value.
     */
    public static final String DEVICEID = "UDN";
    public static final String DEVICENAME = "friendlyName";
    public static final String DEVICETYPE = "deviceType";
    public static final String DLNAVERSION = "dlnaVersion";
    public static final String DTCPCOPYSUPPORT = "dtcpCopySupport";
    public static final String DTCPMOVESUPPORT = "dtcpMoveSupport";

    public static final String DTCPPUSHSUPPORT = "dtcpPushSupport";

    public static final String DTCPSUPPORT = "dtcpSupport";


    public static final String HASDIALSUPPORT = "hasDialSupport";

    /**
     * The constant is named HASMULTIUSERSUPPORT, but its value is "multiUserSupport" with no "has"
     * in front.
     */
    public static final String HASMULTIUSERSUPPORT = "multiUserSupport";
    public static final String HASTWONKY = "hasTwonky";

    public static final String ISAUTHINFOINVALID = "isAuthInfoInvalid";

    public static final String ISINTERNALDEVICE = "isInternalDevice";
    public static final String ISLOCALDEVICE = "isLocalDevice";
    public static final String ISONLINESERVICE = "isOnlineService";
    public static final String ISPROXYSERVER = "isProxyServer";
    public static final String JLABSCAPS = "jlabsCaps";

    public static final String KNOWNSERVER = "knownServer";
    public static final String MANUFACTURER = "manufacturer";
    public static final String MODELDESCRIPTION = "modelDescription";
    public static final String MODELNAME = "modelName";
    public static final String MODELNUMBER = "modelNumber";

    public static final String PLAYLISTSUPPORT = "playlistSupport";
    public static final String SERVICECONFIGURED = "serviceConfigured";
    /**
     * Unlike every other key here, this value ends in ':' and is declared as a prefix rather than
     * a whole key.
     */
    public static final String SERVICECONTROLURLPREFIX = "serviceControlURL:";
    /**
     * TITLE and DEVICEGROUP start with a capital letter, unlike most keys, so they must be spelled
     * exactly as given.
     */
    public static final String TITLE = "Title";
    public static final String UPLOADSUPPORTAUDIO = "uploadSupportAudio";
    public static final String UPLOADSUPPORTAV = "uploadSupportAV";
    public static final String UPLOADSUPPORTIMAGE = "uploadSupportImage";
    public static final String UPNPVERSION = "upnpVersion";
}
