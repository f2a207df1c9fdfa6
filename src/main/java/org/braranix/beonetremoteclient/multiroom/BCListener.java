/*
 * Holds one listener's jabber ID and, optionally, its delete path.
 */
package org.braranix.beonetremoteclient.multiroom;

public class BCListener {
	
	private String jabberId;
	
	private String deletePath;

	public String getJabberId() {
		return jabberId;
	}

	public String getDeletePath() {
		return deletePath;
	}

	/**
	 * Leaves deletePath null, so getDeletePath callers must allow for null.
	 */
	public BCListener(String jabberId) {
		super();
		this.jabberId = jabberId;
	}
	public BCListener(String jabberId, String deletePath) {
		super();
		this.jabberId = jabberId;
		this.deletePath = deletePath;
	}
	
	
	
}
