/*
 * Bundles a software update error: the update state it happened in, an error code and free text.
 * All three come from the constructor and can be replaced through setters. The fields are
 * package-private, so classes in this package can read or change them directly without the
 * accessors.
 */
package org.braranix.beonetremoteclient.product.device;

public class BCDeviceSoftwareUpdateError {
	
	BCDeviceSoftwareUpdateStates state = null;
	
	BCDeviceSoftwareUpdateErrorCode code = null;
	
	String text = null;
	
	public BCDeviceSoftwareUpdateError(BCDeviceSoftwareUpdateStates state,
			BCDeviceSoftwareUpdateErrorCode code, String text) {
		super();
		this.code = code;
		this.state = state;
		this.text = text;
	}

	public BCDeviceSoftwareUpdateStates getState() {
		return state;
	}

	public void setState(BCDeviceSoftwareUpdateStates state) {
		this.state = state;
	}

	public BCDeviceSoftwareUpdateErrorCode getCode() {
		return code;
	}

	public void setCode(BCDeviceSoftwareUpdateErrorCode code) {
		this.code = code;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
	
	
	

}
