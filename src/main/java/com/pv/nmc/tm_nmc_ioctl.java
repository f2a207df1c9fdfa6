/*
 * Collects fixed command-name strings, most of them in Get/Set pairs. The class holds no state and
 * no behaviour, so changing a value changes the exact text that any comparison against these names
 * will see.
 */
package com.pv.nmc;

public class tm_nmc_ioctl
{
	public final static String CHECK_NETWORK_INTERFACES  = "CheckNetworkInterfaces";
	public final static String DISCOVER_DEVICE           = "DiscoverDevice";
	public final static String FREEZE                    = "FreezeClient";
	public final static String GET_CLIENTS               = "GetNMCClients";
	public final static String GET_COMMUNICATION_TIMEOUT = "GetNMCCommunicationTimeout";
	public final static String GET_EXTENSION_FOR_MIMETYPE= "GetMIMEType";
	public final static String GET_INI_PROPERTY          = "GetIniProperty";
	public final static String GET_REQUEST_TIMEOUT       = "GetNMCRequestTimeout";
	public final static String GET_RUNSTATE              = "GetNMCRunState";
	public final static String GET_STATE                 = "GetNMCState";
	public final static String GET_VERSION               = "GetNMCVersion";
	/**
	 * The value is GET_VERSION's text followed by a space and "long", so code that matched names
	 * by prefix rather than by full equality could not tell the two apart.
	 */
	public final static String GET_VERSION_LONG          = "GetNMCVersion long";
	public final static String NOTIFY_NETWORK_CHANGE     = "NotifyNetworkChange";
	public final static String RESCAN                    = "NMCRescan";
	public final static String SET_COMMUNICATION_TIMEOUT = "SetNMCCommunicationTimeout";
	public final static String SET_DATA_DIR              = "SetNMCDataDirectory";
	public final static String SET_INI_PROPERTY          = "SetIniProperty";
	public final static String SET_REQUEST_TIMEOUT       = "SetNMCRequestTimeout";
	public final static String SET_USER_AGENT            = "SetNMCUserAgent";
	public final static String START                     = "StartNMC";
	public final static String STOP                      = "StopNMC";
	public final static String WAKEUP                    = "WakeupClient";

	/**
	 * These two are written static final rather than final static; in Java the order of modifiers
	 * has no effect.
	 */
	public static final String GET_LOCAL_MAC_ADDRESS        = "GetLocalMacAddress";
	public static final String GET_ROUTER_MAC_ADDRESS       = "GetRouterMacAddress";

	/**
	 * The log settings come as Get/Set pairs that share the suffixes Level, Filename and Source,
	 * so keep both halves of a pair in step when renaming.
	 */
	public final static String GET_LOG_LEVEL              = "GetLogLevel";
	public final static String SET_LOG_LEVEL              = "SetLogLevel";
	public final static String GET_LOG_FILENAME           = "GetLogFilename";
	public final static String SET_LOG_FILENAME           = "SetLogFilename";
	public final static String GET_LOG_SOURCE             = "GetLogSource";
	public final static String SET_LOG_SOURCE             = "SetLogSource";
	
	public final static String GET_DEVICE_STABLE_CONTEXT = "GetDeviceStableContext";	
	public final static String SET_DEVICE_STABLE_CONTEXT = "SetDeviceStableContext";	
}
