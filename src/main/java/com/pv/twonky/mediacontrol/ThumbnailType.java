/*
 * Four thumbnail sources, each carrying a fixed numeric code in package-visible mCode.
 */
package com.pv.twonky.mediacontrol;

public enum ThumbnailType {
	DEVICE(0),		
	ITEM_ON_SERVER(1),
	ITEM_ON_RENDERER(2),
	ITEM_IN_QUEUE(3);
	
	final int mCode;
	
	private ThumbnailType(int code) {
		mCode = code;
	}
}
