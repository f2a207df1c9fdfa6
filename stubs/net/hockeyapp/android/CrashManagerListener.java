package net.hockeyapp.android;

/**
 * Stand-in for the crash-report service's listener (the service is gone): the settings a caller
 * overrides; nothing reads them since no report is sent.
 */
public abstract class CrashManagerListener {

	public boolean shouldAutoUploadCrashes() {
		return false;
	}

	public boolean includeDeviceData() {
		return false;
	}

	public boolean includeDeviceIdentifier() {
		return false;
	}
}
