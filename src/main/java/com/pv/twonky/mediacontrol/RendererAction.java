package com.pv.twonky.mediacontrol;

import java.util.Set;

/** 
 * Defines actions which can be used on the renderer.
 */
public enum RendererAction {
	/** No action allowed */
	NONE(0, "None"),
	/** Allows to call play on renderer */
	PLAY(1, "Play"),
	/** Allows to call stop on renderer */
	STOP(2, "Stop"),
	/** Allows to call pause on renderer */
	PAUSE(4, "Pause"),
	/** Allows to call seek on renderer */
	SEEK(8, "Seek"),
	/** Allows to call next on renderer */
	NEXT(16, "Next"),
	/** Allows to call previous on renderer */
	PREVIOUS(32, "Previous"),
	/** Allows to use renderer as recording device */
	RECORD(64, "Record"),
	/** Allows to use seek_millis on renderer */
	SEEK_MILLIS(128, "X_DLNA_SeekTime"),
	/** Allows to use seek_bytes on renderer */
	SEEK_BYTES(256, "X_DLNA_SeekByte"),
	/** Allows to use play speeds other than 1x on renderer */
	PLAY_SPEED(512, "X_DLNA_PS");

	/**
	 * Each code is a distinct power of two, so several actions can be OR-ed into one int without
	 * overlap.
	 */
	private final int mCode;
	/**
	 * UPnP action name sent to or matched against the renderer, which is not always the enum name,
	 * e.g. SEEK_MILLIS maps to X_DLNA_SeekTime.
	 */
	private final String mActionName;
	
	RendererAction(int code, String actionName) {
		mCode = code;
		mActionName = actionName;
	}
	
	/**
	 * Returns action's UPnP action name.
	 * 
	 * @return name of action
	 */
	public String getActionName() {
		return mActionName;
	}

	/**
	 * Translates action set into single bitset.
	 *
	 * @param actions set to translate
	 * @return bitset representation of action set
	 */
	public static int toBits(Set<RendererAction> actions) {
		// A null or empty set yields 0, the same value as NONE.
		int bits = 0;
		
		if (actions != null) {
			for (RendererAction a : actions) {
				// NONE has code 0, so including it leaves the bits unchanged.
				bits |= a.mCode;
			}
		}
		
		// SEEK_MILLIS and SEEK_BYTES imply SEEK
		if ((bits & ( SEEK_MILLIS.mCode | SEEK_BYTES.mCode ) ) != 0) {
			// For example {SEEK_MILLIS} gives 128 | 8 = 136, so callers testing only the SEEK bit
			// still see seeking allowed.
			bits |= SEEK.mCode;
		}
		
		return bits;
	}
}
