/*
 * Pairs a role string with a jabber ID; neither can change after construction.
 */
package org.braranix.beonetremoteclient.multiroom;

public class BCIntegrate {
	
	private String role;
	private String jabberId;
	public String getRole() {
		return role;
	}
	public String getJabberId() {
		return jabberId;
	}
	public BCIntegrate(String role, String jabberId) {
		super();
		this.role = role;
		this.jabberId = jabberId;
	}
	
	
}
