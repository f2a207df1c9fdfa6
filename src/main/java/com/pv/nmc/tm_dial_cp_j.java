package com.pv.nmc;

import com.pv.twonky.mediacontrol.DialDevice;
import com.pv.types.tm_boolean_class_j;

/**
 * 
 * This class has methods to get the DIAL devices, to query the status of DIAL apps and to launch them.
 * The methods {@link #tm_dial_register_devices_change_listener_jni()} and {@link #tm_dial_unregister_devices_change_listener_jni()} permit the
 * application to register/unregister for DIAL devices changes.
 * 
 */
public class tm_dial_cp_j {

	/**
	 * Returns the DIAL upnp devices.
	 * 
	 * @return The list of DIAL devices with UPnP info.
	 * @see com.pv.twonky.mediacontrol.DialDevice
	 * @see #tm_dial_register_devices_change_listener_jni()
	 * @see #tm_dial_unregister_devices_change_listener_jni()
	 *
	 */
	public static native DialDevice[] tm_dial_get_dial_devices_jni();

	/**
	 * Used to register for DIAL devices changes.
	 */
	public static native void tm_dial_register_devices_change_listener_jni();

	/**
	 * Used to un-register for DIAL devices changes.
	 */
	public static native void tm_dial_unregister_devices_change_listener_jni();

	/**
	 * Returns the status of the installed application.
	 * 
	 * @param deviceUdn The UDN of the device.
	 * @param appName The application to query the status.
	 * @param installed Application is installed.
	 * @param running Application is running.
	 * @return The result code.
	 */
	public static native int tm_dial_is_app_installed_jni(String deviceUdn, String appName,
			tm_boolean_class_j installed, tm_boolean_class_j running);

	/**
	 * Launches a DIAL application.
	 * 
	 * @param deviceUdn The UDN of the device.
	 * @param appName The application to launch.
	 * @param arguments The application arguments.
	 * @return The result code.
	 */
	public static native int tm_dial_launc_dial_app_jni(String deviceUdn, String appName, String arguments);
		
	
}
