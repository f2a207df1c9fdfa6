/*
 * Holds a source id together with its primary and secondary experiences; toString prints only the
 * two experiences.
 */
package org.braranix.beonetremoteclient.product.notification;

import org.braranix.beonetremoteclient.multiroom.BCExperience;

public class BCSourceNotification {
	private int id;
	private BCExperience primaryExperience;
	private BCExperience secondaryExperience;

	/**
	 * The id starts at -1 rather than 0 until setId runs, and both experiences start null.
	 */
	public BCSourceNotification(){
		id = -1;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPrimaryExperience(BCExperience experience) {
		primaryExperience = experience;
	}

	public void setSecondaryExperience(BCExperience experience) {
		secondaryExperience = experience;
	}

	public BCExperience getPrimaryExperience() {
		return primaryExperience;
	}

	public BCExperience getSecondaryExperience() {
		return secondaryExperience;
	}

	public String toString(){
		return "Primary: " + primaryExperience + "  Secondary: " + secondaryExperience;
	}
}
