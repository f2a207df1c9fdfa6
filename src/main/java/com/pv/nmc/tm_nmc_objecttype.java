/*
 * Lists ObjectType string values used in metadata. Several of them contain spaces, such as
 * "AudioBook Directory", so they must be reproduced character for character.
 */
package com.pv.nmc;

//defines a list of ObjectTypes used in metadata
public class tm_nmc_objecttype
{
    public static final String AUDIOBOOK              = "AudioBook";
    public static final String AUDIOBOOK_DIRECTORY    = "AudioBook Directory";
    public static final String AUDIO                  = "Audio";
    public static final String ITEM                   = "Item";
    public static final String DIRECTORY              = "Directory";
    public static final String FOLDER                 = "Folder";
    /**
     * MUSIC_ARTIST's value ends in " Directory", while PLAYLIST's value "PlaylistDirectory" has no
     * space, so the constant names do not predict how the values are spelled.
     */
    public static final String MUSIC_ARTIST           = "Music Artist Directory";
    public static final String MUSIC_ALBUM            = "Music Album";
    public static final String PHOTO_ALBUM            = "Photo Album";
    public static final String UNKNOWN                = "Unknown";
    public static final String VIDEO                  = "Video";
    public static final String RENDERER               = "Renderer";
    public static final String SERVER                 = "Server";
    public static final String PLAYLIST               = "PlaylistDirectory";
    public static final String IMAGE                  = "Image";
}
