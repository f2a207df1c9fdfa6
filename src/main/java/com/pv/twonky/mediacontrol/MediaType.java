/*
 * Maps media kinds between three forms: a numeric code, a display name and a UPnP class prefix.
 * fromUpnpClass matches by prefix, fromString matches the display name exactly, and both return
 * UNKNOWN when nothing matches. getCode, toUpnpClass and toString expose the stored values.
 */
package com.pv.twonky.mediacontrol;

import com.pv.util.TextUtils;

public enum MediaType {



    AUDIO(1, "Audio", "object.item.audioItem"),
    VIDEO(4, "Video", "object.item.videoItem"),
    IMAGE(2, "Image", "object.item.imageItem"),
    PLAYLIST(255, "Playlist", "object.container.playlistContainer"), 



    UNKNOWN(8, "Unknown", "");

    private final int mPlaylistType;
    private final String mPvType;
    /**
     * UPnP class prefix associated with this MediaType
     */
    private final String mUpnpClass;
    public static MediaType fromUpnpClass(String upnpClass)
    {
        if (!TextUtils.isEmpty(upnpClass))
        {
            for (MediaType objtype : values())
            {
                // Constants are tested in declaration order and the first prefix match wins, so
                // "object.item.videoItem.movie" resolves to VIDEO.
                if (upnpClass.startsWith(objtype.mUpnpClass))
                    return objtype;
            }
        }
        return UNKNOWN;
    }
    public static MediaType fromString(String type)
    {
        if (!TextUtils.isEmpty(type))
        {
            for (MediaType objtype : values())
            {
                // The match is exact and case-sensitive, so "Video" gives VIDEO while "video"
                // falls through to UNKNOWN.
                if (type.equals(objtype.mPvType))
                    return objtype;
            }
        }
        return UNKNOWN;
    }
    private MediaType(int playlist_type, String pvtype, String upnpclass) {
        mPlaylistType = playlist_type;
        mPvType = pvtype;
        mUpnpClass = upnpclass;
    }

    /**
     * Returns the numeric code given at construction, for example 255 for PLAYLIST.
     */
    public int getCode() {
        return mPlaylistType;
    }
    /**
     * Returns the UPnP type attribute value associated with this MediaType
     * @return UPnP class string
     */
    public String toUpnpClass()
    {
        return mUpnpClass;
    }
    @Override
    public String toString() {
        return mPvType;
    }
} // enum MediaType
