package org.braranix.beonetremoteclient.product.device;

public class BCDeviceLogReporting {
	/**
	 * The constant names are used as given, lower case; keep them unchanged if any name is sent
	 * as-is.
	 */
	public enum ManualLogReportingAction
	{
	    start,
	    cancel
	};

	/**
	 * Modify path for changing automatic log reporting with a PUT.
	 */
	private String autoLogReportingModifyPath;
	public String getAutoLogReportingModifyPath() {
		return autoLogReportingModifyPath;
	}
	public void setAutoLogReportingModifyPath(String autoLogReportingModifyPath) {
		this.autoLogReportingModifyPath = autoLogReportingModifyPath;
	}
	/*! The modify path for modifying debugLogging value by a PUT operation */
	public String getDebugLoggingModifyPath() {
		return debugLoggingModifyPath;
	}
	public void setDebugLoggingModifyPath(String debugLoggingModifyPath) {
		this.debugLoggingModifyPath = debugLoggingModifyPath;
	}
	/*! The action path for starting/stopping the manual log report process*/
	public String getManualLogReportingActionPath() {
		return manualLogReportingActionPath;
	}
	public void setManualLogReportingActionPath(String manualLogReportingActionPath) {
		this.manualLogReportingActionPath = manualLogReportingActionPath;
	}
	private String debugLoggingModifyPath;
	private String manualLogReportingActionPath;
	/*! YES if automatic anonymous log reporting is on */
	private boolean automaticAnonymousLogReporting;
	public boolean isAutomaticAnonymousLogReporting() {
		return automaticAnonymousLogReporting;
	}
	public void setAutomaticAnonymousLogReporting(boolean automaticAnonymousLogReporting) {
		this.automaticAnonymousLogReporting = automaticAnonymousLogReporting;
	}
	/**
	 * Holds the server's state string for a manual report; it is not parsed here.
	 */
	public String getManualLogReportingState() {
		return manualLogReportingState;
	}
	public void setManualLogReportingState(String manualLogReportingState) {
		this.manualLogReportingState = manualLogReportingState;
	}
	/**
	 * The progress is kept as a string from the server, so the caller must convert it before using
	 * it as a number.
	 */
	public String getManualLogReportingProgress() {
		return manualLogReportingProgress;
	}
	public void setManualLogReportingProgress(String manualLogReportingProgress) {
		this.manualLogReportingProgress = manualLogReportingProgress;
	}
	/*! The state object for a manual anonymous log report process */
	private String manualLogReportingState;
	/*! The progress of a manual anonymous log report process */
	private String manualLogReportingProgress;
	private boolean debugLogging;
	public boolean isDebugLogging() {
		return debugLogging;
	}
	public void setDebugLogging(boolean debugLogging) {
		this.debugLogging = debugLogging;
	}

}
