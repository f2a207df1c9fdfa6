/*
 * Holds a product's or module's hardware identity as eight plain strings, each stored as given by
 * its own setter and null until set. There is no parsing or format check; even the MAC address is
 * kept as text, not bytes.
 */
package org.braranix.beonetremoteclient.product.device;

/**
 * Hardware facts of a product or module.
 */
public class BCDeviceHardwareInfo {
	private String version;
	private String typeNumber;
	private String itemNumber;
	private String serialNumber;
	private String bom;
	private String pcb;
	private String variant;
	private String macAddress;

	public void setVersion(String version) {
		this.version = version;
	}

	public void setTypeNumber(String typeNumber) {
		this.typeNumber = typeNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setBom(String bom) {
		this.bom = bom;
	}

	public void setPcb(String pcb) {
		this.pcb = pcb;
	}

	public void setVariant(String variant) {
		this.variant = variant;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}
}
