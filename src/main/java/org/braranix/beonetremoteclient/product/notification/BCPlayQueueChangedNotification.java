package org.braranix.beonetremoteclient.product.notification;

/**
 * This is a model for a "Play Queue Changed" notification on a given product.
 */
public class BCPlayQueueChangedNotification {

	/**
	 * Gives the revision last set; it is 0 when no revision has been set.
	 */
	public int getRevision() {
		return revision;
	}

	public String toString() {
		return "Revision: " + revision;
	}

	private int revision;

	public void setRevision(int revision) {
		this.revision = revision;
	}
}
