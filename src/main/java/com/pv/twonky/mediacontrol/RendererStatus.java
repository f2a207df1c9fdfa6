/*
 * Translates numeric renderer status codes to enum constants, and back through getCode.
 */
package com.pv.twonky.mediacontrol;

/**
 * Renderer status.<br>
 * Part of RendererState.
 */
public enum RendererStatus {
	UNKNOWN(-1),
	PLAYING(1),
	STOPPED(0),
	TRANSITIONING(2),
	NO_MEDIA_PRESENT(6),
	PAUSED_PLAYBACK(3),
	PAUSED_RECORDING(4),
	RECORDING(5),
	DETECTED(16386),
	CONTACT_LOST(16385);
	
	private final int mCode;
	
	/**
	 * Any code without a case, such as 7, yields UNKNOWN. So toRendererStatus(s.getCode()) returns
	 * s for every constant, and UNKNOWN's -1 reaches it through default.
	 */
	static RendererStatus toRendererStatus(int code) {
		switch (code) {
		case 1: return PLAYING;
		case 0: return STOPPED;
		case 2: return TRANSITIONING;
		case 3: return PAUSED_PLAYBACK;
		case 4: return PAUSED_RECORDING;
		case 5: return RECORDING;
		case 6: return NO_MEDIA_PRESENT;
		case 16386: return DETECTED;
		case 16385: return CONTACT_LOST;
		default: return UNKNOWN;
		}
	}
	
	RendererStatus(int code) {
		mCode = code;
	}
	
	public int getCode() {
		return mCode;
	}
}
