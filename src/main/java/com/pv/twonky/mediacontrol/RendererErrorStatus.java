/*
 * Maps error status strings reported for a renderer to enum constants through a lookup table that
 * is filled once when the class loads.
 */
package com.pv.twonky.mediacontrol;

import java.util.HashMap;
import java.util.Map;

/**
 * Error status string mapping to RendererErrorStatus.
 */
public enum RendererErrorStatus {
	OK("OK"),
	ERROR_OCCURRED("ERROR_OCCURRED"),
	ERROR_FOREIGN_STOP("ERROR_FOREIGN_STOP"),
	/** HDMI screen mirroring was detected. */
	ERROR_HDMI_MIRRORING_DETECTED("ERROR_HDMI_DETECTED"),
	/** Renderer needs additional activation. */
	ERROR_CONTEXT_ACTIVITY_REQUIRED("ERROR_CONTEXT_ACTIVITY_REQUIRED");
	
	private static Map<String, RendererErrorStatus> sMap = new HashMap<>();
	private String mString;
	
	static {
		for (RendererErrorStatus status : values()) {
	        sMap.put(status.getStringCode(), status);
	    }
	}
	
	/**
	 * Any string not in the table, null included, yields OK, so callers never get null. For
	 * example, "ERROR_HDMI_DETECTED" gives ERROR_HDMI_MIRRORING_DETECTED.
	 */
	static RendererErrorStatus getRendererErrorStatus(String stringCode) {
		RendererErrorStatus t = sMap.get(stringCode);
		return t != null ? t : OK;
	}
	
	RendererErrorStatus(String stringCode) {
		mString = stringCode;
	}
	
	public String getStringCode() {
		return mString;
	}
}
