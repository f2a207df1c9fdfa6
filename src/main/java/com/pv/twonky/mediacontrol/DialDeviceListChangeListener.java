package com.pv.twonky.mediacontrol;

/**
 * A callback indicating that the list of DIAL devices available has changed.
 */
public interface DialDeviceListChangeListener {
    /**
	 * Callback to indicate when a DIAL device is added, removed, or the list of devices has otherwise changed.
	 */
	void onDialDeviceListChanged();
}
