/*
 * Defines a fixed set of named bookmark constants and a lookup from a raw path string back to the
 * matching constant. Each constant's constructor registers it in a static map during class
 * initialization, and a duplicate string aborts that initialization, so each raw string has
 * exactly one instance. That uniqueness is what lets equals compare by identity.
 */
package com.pv.twonky.mediacontrol;

import java.util.HashMap;
import java.util.Map;

public final class WellKnownBookmark extends Bookmark {
	
	private static final long serialVersionUID = 1L;

	/**
	 * This map must be declared above the constants, because static fields initialize in textual
	 * order and the constructor writes into it. Moved below them, it would still be null when the
	 * first constant is built, and initialization would fail with NullPointerException.
	 */
	private static final Map<String, WellKnownBookmark> sBookmarkMap = new HashMap<String, WellKnownBookmark>();
	
	/**
	 * Matches the string exactly, and any string not used by a constant, including null, returns
	 * null. For example, ".,music/all" gives MUSIC_ALL, while ".,music/all/" gives null.
	 */
	public static WellKnownBookmark toWellKnownBookmark(String raw) {
		return sBookmarkMap.get(raw);
	}
	
	private WellKnownBookmark(String raw) {
		super(raw);
		WellKnownBookmark old = sBookmarkMap.put(raw, this);
		// put returns the previous mapping, so a repeated raw string is caught here. The Error
		// then aborts class initialization and leaves the class unusable.
		if (old != null) {
			throw new Error("Duplicate WellKnownBookmark String!!!");
		}
	}
	
	/**
	 * Compares by identity, so when called on a constant, a plain Bookmark built from the same
	 * string is never equal.
	 */
	@Override
	public boolean equals(Object other) {
		return this == other;
	}

	/**
	 * New constants must be added below the map, and each needs a raw string that no other
	 * constant uses.
	 */
	public static final WellKnownBookmark MUSIC				= new WellKnownBookmark(".,music");
	public static final WellKnownBookmark MUSIC_ALL			= new WellKnownBookmark(".,music/all");
	public static final WellKnownBookmark MUSIC_PLAYLISTS	= new WellKnownBookmark(".,music/playlists");
	public static final WellKnownBookmark MUSIC_GENRE		= new WellKnownBookmark(".,music/genre");
	public static final WellKnownBookmark MUSIC_ARTISTS		= new WellKnownBookmark(".,music/artists");
	public static final WellKnownBookmark MUSIC_ALBUMS		= new WellKnownBookmark(".,music/albums");
	public static final WellKnownBookmark MUSIC_FOLDERS		= new WellKnownBookmark(".,music/folders");
	public static final WellKnownBookmark MUSIC_RATING		= new WellKnownBookmark(".,music/rating");
	public static final WellKnownBookmark MUSIC_ARTISTINDEX		= new WellKnownBookmark(".,music/artistindex");
	public static final WellKnownBookmark MUSIC_ARTISTALBUM		= new WellKnownBookmark(".,music/artistalbum");
	public static final WellKnownBookmark MUSIC_GENREARTISTALBUM= new WellKnownBookmark(".,music/genreartistalbum");
	public static final WellKnownBookmark MUSIC_AUDIOBOOKS= new WellKnownBookmark(".,music/audiobooks");

	public static final WellKnownBookmark PICTURES			= new WellKnownBookmark(".,picture");
	public static final WellKnownBookmark PICTURES_ALL		= new WellKnownBookmark(".,picture/all");
	public static final WellKnownBookmark PICTURES_PLAYLISTS= new WellKnownBookmark(".,picture/playlists");
	public static final WellKnownBookmark PICTURES_FOLDERS	= new WellKnownBookmark(".,picture/folders");
	public static final WellKnownBookmark PICTURES_DATE		= new WellKnownBookmark(".,picture/date");
	public static final WellKnownBookmark PICTURES_ALBUMS	= new WellKnownBookmark(".,picture/albums");
	public static final WellKnownBookmark PICTURES_KEYWORDS	= new WellKnownBookmark(".,picture/keywords");
    public static final WellKnownBookmark PICTURES_RATING	= new WellKnownBookmark(".,picture/rating");

	public static final WellKnownBookmark VIDEO				= new WellKnownBookmark(".,video");
	public static final WellKnownBookmark VIDEO_ALL			= new WellKnownBookmark(".,video/all");
	public static final WellKnownBookmark VIDEO_PLAYLISTS	= new WellKnownBookmark(".,video/playlists");
	public static final WellKnownBookmark VIDEO_GENRE		= new WellKnownBookmark(".,video/genre");
	public static final WellKnownBookmark VIDEO_ACTORS		= new WellKnownBookmark(".,video/actors");
	public static final WellKnownBookmark VIDEO_ALBUMS		= new WellKnownBookmark(".,video/albums");
	public static final WellKnownBookmark VIDEO_SERIES		= new WellKnownBookmark(".,video/series");
	public static final WellKnownBookmark VIDEO_FOLDERS		= new WellKnownBookmark(".,video/folders");
	public static final WellKnownBookmark VIDEO_RATING		= new WellKnownBookmark(".,video/rating");	
	
}
