/*
 * Holds a module bootloader's version and build date, both plain strings stored as given.
 */
package org.braranix.beonetremoteclient.product.device.module;

/**
 * Bootloader of a device module.
 */
public class BCDeviceModuleBootloader {
	private String version;
	private String buildDate;

	public void setVersion(String version) {
		this.version = version;
	}

	public void setBuildDate(String buildDate) {
		this.buildDate = buildDate;
	}
}
