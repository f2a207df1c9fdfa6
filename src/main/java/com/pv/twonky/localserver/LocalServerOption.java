/*
 * Maps each local server setting to the lowercase key string the server uses for it, and converts
 * between the two. toString returns a constant's key, and fromString returns the constant whose
 * key equals the trimmed input. Each constant also carries an RPC flag, read through isRpcOption.
 */
package com.pv.twonky.localserver;

public enum LocalServerOption
{
    /**
     * Declaration order matters: LocalServerSettings keeps options in an EnumMap and walks
     * values() in this order, so reordering or inserting constants changes the index that
     * getOptionKey returns for a stored option.
     */
    LOG_SOURCES("v"),
    LOG_LEVEL("vlevel"),
    APP_DATA_DIRECTORY("appdata"),
    RM_HOME_DRIVE("rmhomedrive"),
    LANGUAGE("language"),
    CONTENT_DIRECTORY("contentdir"),
    CONTENT_DISCOVERY_MODE("contentdiscoverymode"),
    IGNORE_DIRECTORY("ignoredir"),
    COMPILATIONS_DIRECTORY("compilationsdir"),
    ALBUM_ART_DIRECTORY("albumartdir"),
    DISABLE_DUPLICATE_REMOVAL("disableduplicateremoval"),
    IGNORE_DIR_WITH_FILE("ignoredirwithfile"),
    ITUNES_LIBRARY("ituneslib"),
    FRIENDLY_NAME("friendlyname"),
    ENABLE_WEB_UI("enableweb"),
    FOLLOW_LINKS("followlinks"),
    DATABASE_DIRECTORY("dbdir"),
    RESTART_ON_NIC_CHANGE("nicrestart"),
    HTTP_PORT("httpport"),
    HTTP_REMOTE_PORT("httpremoteport"),
    DYN_DNS("dyndns"),
    IP("ip"),
    CONTENT_BASE("contentbase"),
    CACHE_DIR("cachedir"),
    CACHE_MAX_SIZE("cachemaxsize"),
    MAX_ITEMS("maxitems"),
    STACK_SIZE("stack_size"),
    CLEAR_CLIENTS_ON_RESTART("clearclientsonrestart"),
    DISABLE_LOCAL_SSDP("disablelocalssdp"),
    DISABLE_MEDIA_FUSION("disablemediafusion"),
    HTTP_SESSION_LIMIT("httpsessionlimit"),
    SCALER_MAX_PIXELS("scalermaxpixels"),
    CLEAR_CACHE_ON_RESTART("clearcacheonrestart"),
    DISABLE_FRONT_ENDS("disablefrontends"),
    DEFAULT_VIEW("defaultview"),
    IMPORT_DIR("importdir"),
    DISABLE_TIME_SEEK("disabletimeseek"),
    FLUSH_LOG_MESSAGE("flushlogmsg"),
    STREAM_BUFFER("streambuffer"),
    UPLOAD_ENABLED("uploadenabled"),
    UPLOAD_LIMIT("upnpuploadlimit"),
    SERVER_MANAGED_MUSIC_DIR("servermanagedmusicdir"),
    SERVER_MANAGED_PICTURE_DIR("servermanagedpicturedir"),
    SERVER_MANAGED_VIDEO_DIR("servermanagedvideodir"),
    UPLOAD_MAX_FILE_SIZE("uploadmaxfilesize"),
    UPLOAD_RESTRICTED_PROFILES("uploadrestrictedprofiles"),
    UPLOAD_REMOVABLE_MEDIA("rmupload"),
    DISABLE_SLEEP_MODE("disablesleepmode"),
    SECURE_FOLDER_PATH("secure_folder_path"),
    MEDIA_TYPE_FILTER("mediatypefilter"),

    PLATFORM("platform"),
    INI_NAME("ininame"),
    INI_PATH("inipath"),
    READ_ONLY("read_only"),
    SSDP_TTL("ssdpttl"),
    ENABLE_TLS("enabletls"),
    USER_ID("userid"),
    TWONKY_INFO("twonkyinfo"),
    ENABLE_NMC_WEB_API("enablenmcwebapi"),
    CLIENT_AUTO_ENABLE("clientautoenable"),

    CODE_PAGE("codepage"),
    SCAN_TIME("scantime"),
    MEDIA_STATISTICS_ENABLED("mediastatisticsenabled"),
    MEDIA_STATISTICS_DIRECTORY("mediastatisticsdir"),
    AUTOSHARE("rmautoshare"),
    SUPPRESS_MENU("suppressmenu"),
    AGGREGATION("aggregation"),
    AGGREGATION_MODE("aggmode"),
    AUTO_UPDATE_INSTALL("autoupdateinstall"),
    REMOTE_ACCESS("remoteaccess"),
    REMOTE_ACCESS_FLASH("remoteaccessflash"),
    DTCP_SESSION_LIMIT("dtcpsessionlimit"),
    UPLOAD_DESTINATION_FRIENDLY_NAME("uploaddestinationfriendlyname"),

    HDRL_NEXT_READY_VALUE("hdrlnextreadyvalue"),
    ENABLE_NON_KEYFRAMES("enablenonkeyframetstgen"),
    DISABLE_MY_TWONKY("disablemytwonky"),
    INCLUDE_FOLDER("includefolder"),
    ENABLER_UI_SERVER("enableruiserver"),
    ENABLE_QUEUE_HANDLER_DEVICE("enablequeuehandlerdevice"),
    CLEAR_CLIENT_SONIC_CHANGE("clearclientsonnicchange"),
    LIMIT_DEVDESC_RESPONSES_IP("limit_devdesc_responses_ip"),
    LIMIT_DEVDESC_RESPONSES_UA("limit_devdesc_responses_ua"),

    INI_IGNORE_EMBEDDED_THUMBNAILS("ignore_embedded_thumbnails"),
    FORCE_INITIAL_SCAN("forceinitialscan"),
    CHROMECAST_RECEIVER_APP_ID("chromecast_receiver_app_id"),
    AUDIOBOOK_GENRES("audiobookgenres"),
    AUDIOBOOK_LOCATIONS("audiobooklocations");

    /**
     * Scans values() in declaration order and compares the input against each key with exact,
     * case-sensitive equality after trimming, so fromString(" dbdir ") returns DATABASE_DIRECTORY;
     * a null argument throws NullPointerException from trim.
     */
    public static LocalServerOption fromString(String option)
    {
        for (LocalServerOption test : LocalServerOption.values())
        {
            if (test.mValue.equals(option.trim()))
            {
                return test;
            }

        }

        // Reached when no key matches, including differences in letter case, so callers must
        // handle a null result.
        return null;
    }

    private final String mValue;
    /**
     * True for every constant declared here, because all of them use the one-argument constructor.
     */
    private final boolean mRpcOption;

    /**
     * Delegates with true, so a constant is marked non-RPC only when it passes false explicitly.
     */
    private LocalServerOption(String value)
    {
        this(value, true);
    }

    private LocalServerOption(String value, boolean isRpcOption)
    {
        mValue = value;
        mRpcOption = isRpcOption;
    }

    @Override
    public String toString()
    {
        return mValue;
    }

    public boolean isRpcOption()
    {
        return mRpcOption;
    }
}
