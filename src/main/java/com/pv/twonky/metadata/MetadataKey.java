/*
 * Maps each metadata property between its Twonky-side name and its UPnP-side name. Every constant
 * carries the two names, and either name may be absent. The static initializer walks all constants
 * and fills one lookup map for each direction. A name whose counterpart is absent maps to
 * SKIP_ELEMENT instead of being left out, so a lookup can tell a known name with no translation
 * from an unknown name, which returns null.
 */
package com.pv.twonky.metadata;

import java.util.HashMap;
import java.util.Map;

enum MetadataKey {
    BOOKMARK("nmc:bookmark", null),
    ALBUM("Album", "upnp:album"),
    ALBUM_COUNT("Album.Count", null),
    ALBUMARTURI("AlbumArtURI", "upnp:albumArtURI"),
    ALBUMARTURI_COUNT("AlbumArtURI.Count", null),
    ARTIST("Artist", "upnp:artist"),
    ARTIST_COUNT("Artist.Count", null),
    CHILDCOUNT("Object@childCount", null),
    CREATOR("Creator", "dc:creator"),
    DATE("Date", "dc:date"),
    DURATION("pv:duration"),
    EXTENSION("pv:extension", null),
    GENRE("Genre", "upnp:genre"),
    GENRE_COUNT("Genre.Count", null),
    ISSEARCHABLE("Object@searchable", null),
    MEDIATYPE("MediaType", null),
    OBJECTCLASS("ObjectClass", "upnp:class"),
    OBJECTTYPE("ObjectType", null),
    ORIGIN_SERVER_BOOKMARK("OriginServerBookmark", null),
    PARENTID("Object@parentID", null),
    RESOURCE_CANBYTESEEK("Resource@CanByteSeek", null),
    RESOURCE_CANTIMESEEK("Resource@CanTimeSeek", null),
    RESOURCE_COUNT("Resource.Count", null),
    RESOURCE_DIRECT_URL("Resource@pv:directURL", "res@pv:directURL"),
    RESOURCE_DTCP_CANCOPY("Resource@DtcpCanCopy", null),
    RESOURCE_DTCP_CANMOVE("Resource@DtcpCanMove", null),
    RESOURCE_DURATION("Resource@Duration", "res@duration"),
    RESOURCE_ISTRANSCODED("Resource@IsTranscoded", null),
    RESOURCE_MEDIATYPE("Resource@MediaType", null),
    RESOURCE_MIMETYPE("Resource@MIMEType", null),
    RESOURCE_PROTOCOLINFO("Resource@ProtocolInfo", "res@protocolInfo"),
    RESOURCE_RESOLUTION("Resource@Resolution", "res@resolution"),
    RESOURCE_SIZE("Resource@Size", "res@size"),
    RESOURCE_URI("Resource@URI", "res"),
    RESOURCE_TIMESEEKTABLE("Resource@TimeSeekTable", "res@pv:timeseekinfo"),
    RESOURCE_DRMCLEARTEXTSIZE("Resource@DrmCleartextSize", "res@dlna:cleartextSize"),
    SUPPORTED("Supported", null),
    TITLE("Title", "dc:title"),
    TRACK_NUMBER("TrackNumber", null),
    TRACK_URI("TrackURI", null),
    USERRATING("UserRating", "pv:rating"),
    OBJECTID("Object@id"),
    DESCRIPTION("dc:description"),
    ACTOR("upnp:actor"),
    AUTHOR("upnp:author"),
    ALBUM_ARTIST("upnp:albumArtist"),
    ORIGINAL_TRACK_NUMBER("upnp:originalTrackNumber"),
    EPISODE_COUNT("upnp:episodeCount"),
    EPISODE_NUMBER("upnp:episodeNumber"),
    SERIES_TITLE("upnp:seriesTitle"),
    DIRECTOR("upnp:director"),
    RATING("upnp:rating"),
    CHANNEL_NUMBER("upnp:channelNr"),
    CHANNEL_NAME("upnp:channelName"),
    LONG_DESCRIPTION("upnp:longDescription"),
    RECORDABLE("upnp:recordable"),
    LAST_PLAYED("pv:lastPlayedTime"),
    PLAY_COUNT("pv:playcount"),
    SMART_PLAYLIST("pv:smartplaylist"),
    ONLINE_ITEM("pv:online_item"),
    ONLINE_SOURCE("pv:online_source"),
    ONLINE_SERVICE_TITLE("pv:onlineServiceTitle"),
    ONLINE_SERVICE_NAME("pv:onlineServiceName"),
    ONLINE_SERVICE_ACCESS_COUNT("pv:onlineServiceAccessCount"),
    MODIFICATION_TIME("pv:modificationTime"),
    ADDED_TIME("pv:addedTime"),
    LAST_UPDATED("pv:lastUpdated"),
    AV_KEYWORDS("pv:avKeywords"),
    CAPTURE_DATE("pv:capturedate"),
    REFID("@refID", "Object@refID"),
    ISREMOTEPUSH("IsRemotePush", null),
    ISLOCAL("isLocalDevice", null),
    ISREMOTEDEVICE("isRemoteDevice", null),
    SEARCH_CAPABILITIES("twonkysdk:searchCababilities", null),
    SORT_CAPABILITIES("twonkysdk:sortCapabilities", null),
    TWONKY_SUPPORTED_MEDIA("TwonkySupportedMedia", null),
    UDN("UDN", null),
    AGGREGATING("aggregating", null),
    BASEURL("baseURL", null),
    DEVICEID("UDN", null),
    DEVICENAME("friendlyName", null),
    DLNAVERSION("dlnaVersion", null),
    DTCPMOVESUPPORT("dtcpMoveSupport", null),
    ISINTERNALDEVICE("isInternalDevice", null),
    ISLOCALDEVICE("isLocalDevice", null),
    ISPROXYSERVER("isProxyServer", null),
    MANUFACTURER("manufacturer", null),
    MODELDESCRIPTION("modelDescription", null),
    MODELNAME("modelName", null),
    MODELNUMBER("modelNumber", null),
    PLAYLISTSUPPORT("playlistSupport", null),
    UPNPVERSION("upnpVersion", null),
    ISBEAMCONTENT("IsBeamContent", null),
    UPLOAD_CAPABILITIES("dlna:X_DLNACAP"),
    WELL_KNOWN_BOOKMARKS("wellKnownBookmark"),
    JLABSCAPS("jlabsCaps", null);
    
    /**
     * Marker value stored in a map for a name that has no counterpart on the other side.
     */
    static final String SKIP_ELEMENT = "SkipIt";

    /**
     * UPnP-side name, or null when the property has no UPnP form.
     */
    private String mUpnpVal;
    /**
     * Twonky-side name, or null when the property has no Twonky form.
     */
    private String mTwonkyVal;

    /**
     * Uses one name for both sides, so both maps translate it to itself: DURATION maps
     * "pv:duration" to "pv:duration" in each direction. The name must not be null, because it is
     * interned directly.
     */
    MetadataKey(String val) {
        mUpnpVal = val.intern();
        mTwonkyVal = mUpnpVal;
    }

    /**
     * Either name may be null. A null name gets no key in its own direction's map and becomes
     * SKIP_ELEMENT as the value in the other map.
     */
    MetadataKey(String twonky, String upnp) {
        mTwonkyVal = twonky == null ? null : twonky.intern();
        mUpnpVal = upnp != null ? upnp.intern() : null;
    }

    /**
     * Filled once by the static block below. Enum constants are built before these fields are
     * initialized, so the block must come after both declarations to find the maps non-null.
     */
    static Map<String, String> sUpnpToTwonkyMap = new HashMap<String, String>();
    static Map<String, String> sTwonkyToUpnpMap = new HashMap<String, String>();
    static {

        // ALBUM adds "upnp:album" to "Album" in one map and "Album" to "upnp:album" in the other.
        // BOOKMARK has no UPnP name, so it adds only "nmc:bookmark" to SKIP_ELEMENT in the Twonky
        // map. When two constants share a name, as UDN and DEVICEID do, put keeps the entry of the
        // later constant.
        for (MetadataKey i : values()) {
            if (i.mUpnpVal != null)
                sUpnpToTwonkyMap.put(i.mUpnpVal, i.mTwonkyVal == null ? SKIP_ELEMENT
                        : i.mTwonkyVal);

            if (i.mTwonkyVal != null)
                sTwonkyToUpnpMap.put(i.mTwonkyVal, i.mUpnpVal == null ? SKIP_ELEMENT
                        : i.mUpnpVal);
        }
    }
}
