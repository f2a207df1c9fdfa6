/*
 * Declares every operation a MediaControl implementation must supply. It covers start-up and
 * shutdown, registering status, event and DIAL-device listeners, creating renderer and server
 * contexts, reading and setting options, and ioCtl requests. It also takes network-change notices,
 * hands out download helpers and reports versions. The annotation tags the interface with the name
 * "MediaControl" for DynamicProxy reporting.
 */
package com.pv.twonky.mediacontrol.impl;

import com.pv.download.DownloadNotificationListener;
import com.pv.twonky.downloadmanager.DMHelper;
import com.pv.twonky.localserver.LocalServer;
import com.pv.twonky.localserver.LocalServerOption;
import com.pv.twonky.localserver.LocalServerSettings;
import com.pv.twonky.mediacontrol.AsyncListener;
import com.pv.twonky.mediacontrol.AsyncOperation;
import com.pv.twonky.mediacontrol.DialAppStatus;
import com.pv.twonky.mediacontrol.DialDevice;
import com.pv.twonky.mediacontrol.DialDeviceListChangeListener;
import com.pv.twonky.mediacontrol.MediaControl;
import com.pv.twonky.mediacontrol.MediaControlSettings;
import com.pv.twonky.mediacontrol.MediaControlStatusListener;
import com.pv.twonky.mediacontrol.RendererContext;
import com.pv.twonky.mediacontrol.ServerContext;
import com.pv.types.tm_boolean_class_j;
import com.pv.types.tm_int64_class_j;
import com.pv.util.DynamicProxy;

import java.util.List;

/**
 * Operations that MediaControl delegates to its implementation.
 */
@DynamicProxy.ReportingInterface(name = "MediaControl")
public interface MediaControlDelegate {
	void init(Object context);
	MediaControl.RunState getRunState();
	boolean start(Object context, MediaControlSettings settings);
	/**
	 * Same as start, but also takes LocalServerSettings for the local media server.
	 */
	boolean startWithServer(Object context, MediaControlSettings settings, LocalServerSettings serverSettings);
	void stop();
	boolean restart();
	/**
	 * Listener methods come in add/remove pairs; which listeners get called, and when, depends on
	 * the implementation.
	 */
	void addStateListener(MediaControlStatusListener listener);
	void removeStateListener(MediaControlStatusListener listener);
	void addEventListener(MediaControl.MediaControlEventListener listener);
	void removeEventListener(MediaControl.MediaControlEventListener listener);
	LocalServer getMediaServer();
	RendererContext createRendererContext();
	ServerContext createServerContext();
	void rescan();
	String getOption(String option);
	/**
	 * The ioCtl overloads are told apart by argument and return type: an int flag gives an int, a
	 * String param gives a String, and a request alone gives a boolean.
	 */
	int ioCtl(String request, int flag);
	String ioCtl(String request, String param);
	/**
	 * The async variants return an AsyncOperation handle at once and deliver the result to the
	 * listener. The wildcard lets a listener typed for a supertype of Integer or String be passed.
	 * The unit of timeout is not fixed by this interface.
	 */
	AsyncOperation ioCtlIntAsync( String request, AsyncListener<? super Integer> listener, long timeout );
	AsyncOperation ioCtlAsync( String request, AsyncListener<? super String> listener, long timeout );
	boolean ioCtl(String request);
	boolean setOption(String option, String value);
	boolean setOption(LocalServerOption option, String value);
	boolean checkNetworkInterfaces();
	void notifyNetworkConnectionChange(boolean isConnected);
	boolean notifyNetworkChange();
	/**
	 * The second overload also takes a DownloadNotificationListener alongside the context.
	 */
	DMHelper getDMHelper(Object context);
	DMHelper getDMHelper(Object context,DownloadNotificationListener notificationlistener);
	boolean setRendererPlaysAll(boolean render_all);
	boolean isRendererPlaysAll();
	/**
	 * Besides the boolean return, takes a tm_int64_class_j and a tm_boolean_class_j object as
	 * extra arguments.
	 */
	boolean checkDeviceAliveStatus(String deviceid, String renderername, boolean ismediarenderer, tm_int64_class_j result, tm_boolean_class_j supports_av_transport_class_j);
	MediaControl.DTCPUActivationStatus getDTCPActivationStatus();
	List<DialDevice> getDialDevices();
	void addDialDeviceListChangeListener(DialDeviceListChangeListener dialDeviceListChangeListener);
	void removeDialDeviceListChangeListener(DialDeviceListChangeListener dialDeviceChangeListener);
	DialAppStatus getDialApplicationStatus(String appName, String deviceId);
	boolean launchDialApplication(String appName, String deviceId, String args);
	/**
	 * Getter and setter pair for whether DIAL devices are listed among renderers.
	 */
	boolean dialDevicesShownAsRenderers();
	void showDialDevicesAsRenderers(boolean showDialDevicesAsRenderers);
	String getVersion();
	String getVersionLong();
}
