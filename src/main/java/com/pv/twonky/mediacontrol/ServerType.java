/*
 * Two server kinds, each carrying a fixed numeric id in package-visible mId.
 */
package com.pv.twonky.mediacontrol;

public enum ServerType {
	WEBDAV(0), PROXY(1);

	final int mId;

	private ServerType(int serverId) {
		mId = serverId;
	}
}
