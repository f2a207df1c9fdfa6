/*
 * Kinds of Deezer request; parseObject branches only on the two ALTERNATE values.
 */
package org.braranix.deezerlibrary.deezer;

public enum DeezerRequestType {
	BROWSE,
	ALTERNATE_ALBUM,
	ALTERNATE_TRACK,
	BATCH_GENRE_RADIO,
	TRACK,
	ARTIST,
	RADIO,
	BROWSE_ARTIST_RADIO_TRACKS;
}
