/*
 * Holds the switches behind every stub: a positive-callback flag that selects success or failure
 * paths, and a device count that sizes the generated lists. Instances come only from getInstance,
 * which creates one shared object on first use. A setting made anywhere is therefore seen by every
 * stub holding that instance.
 */
package org.braranix.dlna.model.stub;

import org.braranix.dlna.datamodel.IDLNARendererObject;
import org.braranix.dlna.datamodel.IDLNAServerObject;

public class StubConfigFile {
	/**
	 * Defaults to false, so the stubs take their failure or negative paths until it is set.
	 */
	private boolean isPositiveCallback = false;
	private IDLNAServerObject dlnaServerObject = null;
	private IDLNARendererObject dlnaRendererObject = null;
	private static StubConfigFile config = null; 
	/**
	 * Defaults to zero, so browse lists start empty.
	 */
	private int deviceCount = 0;
	
	private StubConfigFile(){
	}
	
	public boolean isPositiveCallback() {
		return isPositiveCallback;
	}
	
	
	public void setPositiveCallback(boolean isPositiveCallback) {
		this.isPositiveCallback = isPositiveCallback;
	}
	
	
	public IDLNAServerObject getDlnaServerObject() {
		return dlnaServerObject;
	}
	
	
	public void setDlnaServerObject(IDLNAServerObject dlnaServerObject) {
		this.dlnaServerObject = dlnaServerObject;
	}
	
	
	public IDLNARendererObject getDlnaRendererObject() {
		return dlnaRendererObject;
	}
	
	
	public void setDlnaRendererObject(IDLNARendererObject dlnaRendererObject) {
		this.dlnaRendererObject = dlnaRendererObject;
	}
	
	
	public int getDeviceCount() {
		return deviceCount;
	}
	
	
	public void setDeviceCount(int deviceCount) {
		this.deviceCount = deviceCount;
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static StubConfigFile getInstance(){
		if(config==null){
			config = new StubConfigFile();
		}
		return config;
	}
}
