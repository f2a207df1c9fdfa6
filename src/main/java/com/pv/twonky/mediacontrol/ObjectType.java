package com.pv.twonky.mediacontrol;

import com.pv.util.TextUtils;

/**
 * Enumeration of UPnP object types 
 */
public enum ObjectType {


	RENDERER("Renderer", "renderer"),
	
	SERVER("Server", "server"),
	
	
	/*
	 * The object.item classes
	 */
	AUDIOBOOK("AudioBook", "object.item.audioItem.audioBook"),
	AUDIO("Audio", "object.item.audioItem"),
	IMAGE("Image", "object.item.imageItem"),
	VIDEO("Video", "object.item.videoItem"),
	/**
	 * Must follow the specific item types, since "object.item" prefixes all of them.
	 */
	ITEM("Item", "object.item"),
	
	/*
	 * The object.container classes
	 */
	MUSIC_ALBUM("Music Album", "object.container.album.musicAlbum"),
	PHOTO_ALBUM("Photo Album", "object.container.album.photoAlbum"),
	MUSIC_ARTIST("Music Artist Directory", "object.container.person.musicArtist"),
	GENRE("Genre Directory", "object.container.genre"),
	FOLDER("Folder", "object.container.storageFolder"),
	PLAYLIST("PlaylistDirectory", "object.container.playlistContainer"),
	AUDIOBOOK_DIRECTORY("AudioBook Directory", "object.container.audiobookContainer"),
	/**
	 * Must follow the specific containers, as "object.container" prefixes them all.
	 */
	DIRECTORY("Directory", "object.container"),
	
	
	/** The item is not of any known type */
	UNKNOWN("Unknown", "unknown");

	
	private final String mPvType;
	/**
	 * UPnP class prefix associated with this ObjectType
	 */
	private final String mUpnpClass;
	public static ObjectType fromUpnpClass(String upnpClass)
	{
		if (!TextUtils.isEmpty(upnpClass))
		{
			for (ObjectType objtype : values())
			{
				// Order of values() decides the result: the most specific class must come first.
				if (upnpClass.startsWith(objtype.mUpnpClass))
					return objtype;
			}
		}
		return UNKNOWN;
	}
	public static ObjectType fromString(String type)
	{
		if (!TextUtils.isEmpty(type))
		{
			for (ObjectType objtype : values())
			{
				// Exact, case-sensitive match on the display name, e.g. "Music Album".
				if (type.equals(objtype.mPvType))
					return objtype;
			}
		}
		return UNKNOWN;
	}
	private ObjectType(String pvtype, String upnpclass) {
		mPvType = pvtype;
		mUpnpClass = upnpclass;
	}
	/**
	 * Returns the UPnP type attribute value associated with this ObjectType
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
} // enum ObjectType
