/*
 * Checked exception that carries a MediaControlResult code. The static checkResult methods turn an
 * error code pending in MediaControlResult into a thrown exception, using the value from
 * clearLastResult as its result.
 */
package com.pv.twonky.mediacontrol.util;

import com.pv.twonky.mediacontrol.MediaControlResult;

public class MediaControlException extends Exception {

	private static final long serialVersionUID = -689987092394588559L;

	private MediaControlResult mResult;

    public MediaControlException(MediaControlResult res) {
        super();
        mResult = res;
    }
    
    public MediaControlException(String message, MediaControlResult res) {
        super(message);
        mResult = res;
    }

    public MediaControlResult getResult() {
        return mResult;
    }

    
	public static void checkResult() throws MediaControlException {
	    if (MediaControlResult.hasErrorResult()) {
	    	throw new MediaControlException(MediaControlResult.clearLastResult());
	    }
	}

	public static void checkResult(String message) throws MediaControlException {
	    if (MediaControlResult.hasErrorResult()) {
	    	throw new MediaControlException(message, MediaControlResult.clearLastResult());
	    }
	}

    
    /**
     * The result is always appended, so a message "Load failed" becomes "Load failed
     * MediaControlResult = " followed by the result.
     */
    public String getMessage() {
    	String msg = super.getMessage();
    	if (msg != null) {
    		msg += " MediaControlResult = " + mResult;
    	} else {
    		msg = "MediaControlResult = " + mResult;
    	}
    	return msg;
    }
    
}
