/*
 * Gates Android logging behind a private flag: v, i, d and w log only when the flag is set and
 * otherwise return 0, while e always logs.
 */
package com.pv.pvpcsplayer;

import android.util.Log;

public class PVLogger {
	
	/**
	 * No code in this class changes it, so v, i, d and w stay silent.
	 */
	private static boolean isDebug = false;
	
	static int v(String tag, String msg) {
		if(isDebug)
			return Log.v(tag, msg);
		return 0;
	}
	
	static int i(String tag, String msg) {
		if(isDebug)
			return Log.i(tag, msg);
		return 0;
	}
	
	static int d(String tag, String msg) {
		if(isDebug)
			return Log.d(tag, msg);
		return 0;
	}
	
	static int w(String tag, String msg) {
		if(isDebug)
			return Log.w(tag, msg);
		return 0;
	}
	
	static int e(String tag, String msg) {
		/* Always need to log Error */
		return Log.e(tag, msg);
	} 
}
