/*
 * Simulates device discovery with a timer instead of a network. startDiscovery needs a non-null
 * context and then schedules two repeating tasks on one Timer, one reporting generated servers and
 * one reporting generated renderers, each advancing its own counter. Because both tasks share that
 * Timer, whichever first passes the configured device count cancels both. stopDiscovery sends loss
 * callbacks by regenerating device objects from the counters.
 */
package org.braranix.dlna.model.stub;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

import org.cytarex.logmanager.JLogger;
import org.braranix.dlna.datamodel.IDLNARendererObject;
import org.braranix.dlna.datamodel.IDLNAServerObject;
import org.braranix.dlna.model.IDeviceDetector;
import org.braranix.dlna.model.IDeviceDetectorListener;
import org.braranix.utilities.CustomException;

public class DeviceDetectorStub implements IDeviceDetector {

	private static final String CLASS_NAME = "DeviceDetectorStub";
	private static final String PACKAGE_NAME = "org.braranix.dlna.model.stub";
	/**
	 * Shared by both detection tasks, so cancelling it from either task stops the other as well.
	 */
	private Timer timer;
	private IDeviceDetectorListener deviceDetectorListener = null;
	/**
	 * Advanced on the timer's background thread and read by stopDiscovery to decide how many loss
	 * callbacks to send.
	 */
	private int serverCounter = 0;
	private int rendererCounter = 0;
	private IDLNAServerObject serverObject;
	private StubConfigFile stubConfigFile = StubConfigFile.getInstance();

	public DeviceDetectorStub(IDeviceDetectorListener deviceListener) {
		this.deviceDetectorListener = deviceListener;
	}

	@Override
	public void startDiscovery(Context context) throws CustomException {
		if (context == null) {
			throw new CustomException("Context is null");
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "before on server add");
		// A new Timer is created on each call; both tasks first run after 200 ms and then repeat
		// every 200 ms.
		timer = new Timer();
		timer.schedule(new ServerDetectionTask(), 200,
				200);
		timer.schedule(new RendererDetectionTask(),200,200);
	}

	class ServerDetectionTask extends TimerTask {
		@Override
		public void run() {
			// The old value is compared and the counter is then incremented, and the report below
			// still runs on the cancelling pass. With a device count of 2, the task reports
			// TestServer 1, 2 and 3; on its fourth run it sees 3 above 2, cancels the timer and
			// still reports TestServer 4.
			if(serverCounter++ > stubConfigFile.getDeviceCount()) {
				timer.cancel();
			}
			if (deviceDetectorListener != null) {
				deviceDetectorListener.onServerAdded(createServerDLNAObject(serverCounter));
			}
		}
	}

	class RendererDetectionTask extends TimerTask{
		@Override
		public void run() {
			// Same post-increment check as the server task, so renderers are numbered from 1
			// upward.
			if(rendererCounter ++ > stubConfigFile.getDeviceCount()){
				timer.cancel();
			}
			if (deviceDetectorListener != null) {
				deviceDetectorListener.onRendererAdded(createRendererDLNAObject(rendererCounter));
			}
		}
		
	}
	/**
	 * Servers are built as online, level-0 directories, named with the counter value passed in.
	 */
	private IDLNAServerObject createServerDLNAObject(int count) {
		DLNAObjectStub serverDLNAObject = new DLNAObjectStub();
		serverDLNAObject.setDeviceName("TestServer " + count);
		serverDLNAObject.setOnline(true);
		serverDLNAObject.setLevel(0);
		serverDLNAObject.setDirectory(true);
		return serverDLNAObject;
	}

	private IDLNARendererObject createRendererDLNAObject(int count) {
		DLNAObjectStub rendererDLNAObject = new DLNAObjectStub();
		rendererDLNAObject.setDeviceName("TestRenderer " + count);
		rendererDLNAObject.setOnline(true);
		return rendererDLNAObject;
	}

	@Override
	public void setCurrentServer(IDLNAServerObject dlnaObject)
			throws CustomException {
		this.serverObject = dlnaObject;
	}

	@Override
	public void stopDiscovery() {
		// Each counter drives one loss callback per count, using fresh objects named with indices
		// 0 up to the counter minus one.
		for (int i = 0; i < rendererCounter; i++) {
			if (deviceDetectorListener != null) {
				deviceDetectorListener.onRendererLost(createRendererDLNAObject(i));
			}
		}
		for (int i = 0; i < serverCounter; i++) {
			if (deviceDetectorListener != null) {
				deviceDetectorListener.onServerLost(createServerDLNAObject(i));
			}
		}
	}

	@Override
	public IDLNAServerObject getCurrentServer() {
		return serverObject;
	}

	@Override
	public void init() {
		
	}

	@Override
	public String getHttpUrl(String resUrl) {
		return null;
	}

}
