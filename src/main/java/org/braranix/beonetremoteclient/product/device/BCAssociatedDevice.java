/*
 * Holds an associated device's id, jabber id and delete path as plain strings, each stored as
 * given by its setter and null until then.
 */
package org.braranix.beonetremoteclient.product.device;

/**
 * A device associated with the product.
 */
public class BCAssociatedDevice {
	private String id;
	private String jabberId;
	private String deletePath;

	public void setId(String id) {
		this.id = id;
	}

	public String getJabberId() {
		return jabberId;
	}

	public void setJabberId(String jabberId) {
		this.jabberId = jabberId;
	}

	public String getDeletePath() {
		return deletePath;
	}

	public void setDeletePath(String deletePath) {
		this.deletePath = deletePath;
	}
}
