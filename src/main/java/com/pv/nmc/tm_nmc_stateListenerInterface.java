/*
 * Callback contract that receives state changes as key/value string pairs; the constants are key
 * strings that a stateCallback implementation can compare against, such as NMCRunState.
 */
package com.pv.nmc;

public interface tm_nmc_stateListenerInterface
{
	String NMC_STATE_KEY_CRITICAL_ERROR = "NMCCriticalError";
	String NMC_STATE_KEY_NETWORK_CHANGE = "NMCNetworkChange";
	String DEVICE_DATABASE_UPDATE_AVAILABLE = "DeviceDatabaseUpdateAvailable";
	String NMC_STATE_KEY_RESTART_PENDING = "NMCRestartPending";
	String NMC_STATE_KEY_RUNSTATE = "NMCRunState";
	
	void stateCallback(String strKey, String strValue);
}
