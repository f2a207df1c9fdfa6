package com.pv.nmc;

/**
 * Notified through tm_nmc_common_j.notifyDialDevicesChanged while the listener list is locked.
 */
public interface tm_nmc_dialDevicesChangedListenerInterface {

    /**
     * this callback function is called when the DIAL devices change
     */
    public void onDialDevicesChanged();

}
