/*
 * Holds one bluetooth device as the product reports it: id, name, address, two paths and the
 * paired and connected flags. The flags are false until their setters run. Of the strings, only
 * the device id and delete path have getters.
 */
package org.braranix.beonetremoteclient.product.device.bluetooth;

/**
 * A bluetooth device known to the product.
 */
public class BCBluetoothDevice {
	private String deviceId;
	private String deviceName;
	private boolean connected;
	private boolean paired;
	private String deviceAddress;
	private String deletePath;
	private String selfPath;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public void setPaired(boolean paired) {
		this.paired = paired;
	}

	public void setDeviceAddress(String deviceAddress) {
		this.deviceAddress = deviceAddress;
	}

	public String getDeletePath() {
		return deletePath;
	}

	public void setDeletePath(String deletePath) {
		this.deletePath = deletePath;
	}

	public void setSelfPath(String selfPath) {
		this.selfPath = selfPath;
	}
}
