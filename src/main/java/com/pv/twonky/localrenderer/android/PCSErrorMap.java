/*
 * Maps integer PCS error codes to enum constants: the static block fills a lookup table from each
 * constant's code when the class loads, and getPCSErrorMap returns PCS_ERROR_Failure for any code
 * not in the table.
 */
package com.pv.twonky.localrenderer.android;

import java.util.HashMap;
import java.util.Map;

public enum PCSErrorMap {

	PCS_ERROR_Failure(-1),
	PCS_ERROR_MIRRORING_DETECTED(-65),
	PCS_ERROR_CONTEXT_ACTIVITY_REQUIRED(-66);

	private static Map<Integer,PCSErrorMap> sMap = new HashMap<Integer,PCSErrorMap>();
	private final int mCode;
	
	static {
		for( PCSErrorMap error : PCSErrorMap.values()) {
			sMap.put(error.mCode, error);
		}
	}
	
	static PCSErrorMap getPCSErrorMap(int errorVal) {
		PCSErrorMap err = sMap.get(errorVal);
		if (err == null) err = PCSErrorMap.PCS_ERROR_Failure;
		return err;
	}
	
	private PCSErrorMap(int code) {
		mCode = code;
	}
	
	public int getCode() {
		return mCode;
	}
}
