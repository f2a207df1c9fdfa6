/*
 * Holds a module application's version, build date and vcs string, all kept as plain text exactly
 * as set, null until then.
 */
package org.braranix.beonetremoteclient.product.device.module;

/**
 * Application software of a device module.
 */
public class BCDeviceModuleApplication {
	private String version;
	private String buildDate;
	private String vcs;

	public void setVersion(String version) {
		this.version = version;
	}

	public void setBuildDate(String buildDate) {
		this.buildDate = buildDate;
	}

	public void setVcs(String vcs) {
		this.vcs = vcs;
	}
}
