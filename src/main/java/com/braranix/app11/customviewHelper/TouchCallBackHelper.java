package com.braranix.app11.customviewHelper;

/**
 * Touch call back helper for interface
 */
public interface TouchCallBackHelper {

    /**
     * Callbacks for the owner of a touch helper.
     */
    public void getData();

    public void secondCallback();
}
