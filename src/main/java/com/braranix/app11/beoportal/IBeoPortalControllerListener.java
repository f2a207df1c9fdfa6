/*
 * Declares a callback that reports the outcome of a portal operation: which Operation ran, whether
 * it succeeded, an error message and any result object.
 */
package com.braranix.app11.beoportal;

public interface IBeoPortalControllerListener {	

    public enum Operation {
    	REGISTER_PRODUCT, REQUEST_CREDENTIALS, INITIALIZE, SERVICE_VERSION, OPEN_SESSION,
		SUBMIT_BINARY, SUBMIT_CUSTOM, SUBMIT_LOG_EVENT, SUBMIT_STANDARD, MAX_DATA_ENTRY,
		MAX_BINARY_DATA_SIZE, CLOSE_SESSION;
	}
      
	public void onResultRecieved(Operation operation, boolean success, String errorMessage,
    		Object receivedObject);
}
