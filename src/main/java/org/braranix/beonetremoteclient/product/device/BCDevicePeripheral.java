/*
 * Holds one attached peripheral, filled field by field through its setters. It has two int ids,
 * one for the peripheral and one for its software update product type, and five strings for name,
 * numbers and software version. The ints read 0 and the strings null until set, so a real 0 cannot
 * be told from a missing value.
 */
package org.braranix.beonetremoteclient.product.device;

/**
 * A peripheral attached to the product.
 */
public class BCDevicePeripheral {
	private int identifier;
	private String name;
	private String typeNumber;
	private String itemNumber;
	private String serialNumber;
	private String softwareVersion;
	private int softwareUpdateProductTypeId;

	public void setIdentifier(int identifier) {
		this.identifier = identifier;
	}

	public void setName(String name) {
		this.name = name;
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

	public void setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}

	public void setSoftwareUpdateProductTypeId(int softwareUpdateProductTypeId) {
		this.softwareUpdateProductTypeId = softwareUpdateProductTypeId;
	}
}
