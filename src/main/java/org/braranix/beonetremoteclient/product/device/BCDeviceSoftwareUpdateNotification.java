/*
 * Holds one software update report from the product, filled by setters. It has a state and an int
 * progress, the updated version with its short and long release text, and an error state, code and
 * text. Every string stays null until its setter runs, and progress reads 0.
 */
package org.braranix.beonetremoteclient.product.device;

/**
 * Software update state sent by the product.
 */
public class BCDeviceSoftwareUpdateNotification {
	private String state;
	private int progress;
	private String updatedVersion;
	private String updatedReleaseInformationShort;
	private String updatedReleaseInformationLong;
	private String errorState;
	private String errorCode;
	private String errorText;

	public void setState(String state) {
		this.state = state;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setUpdatedVersion(String updatedVersion) {
		this.updatedVersion = updatedVersion;
	}

	public void setUpdatedReleaseInformationShort(String updatedReleaseInformationShort) {
		this.updatedReleaseInformationShort = updatedReleaseInformationShort;
	}

	public void setUpdatedReleaseInformationLong(String updatedReleaseInformationLong) {
		this.updatedReleaseInformationLong = updatedReleaseInformationLong;
	}

	public void setErrorState(String errorState) {
		this.errorState = errorState;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}
}
