/*
 * Lists playlist file formats, each carrying an integer code returned by getCode.
 */
package com.pv.twonky.mediacontrol;

public enum PlaylistFormat {
	WPL(0);

	private int mPlaylistFormat;

	private PlaylistFormat(int playlistFormat) {
		mPlaylistFormat = playlistFormat;
	}

	int getCode() {
		return mPlaylistFormat;
	}
} // enum PlaylistFormat()
