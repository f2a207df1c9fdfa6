/*
 * Immutable pair of a product JID and the reason it could not become a listener; toString formats
 * both into a two-line message.
 */
package org.braranix.beonetremoteclient.product.notification;

public final class BCListenerError {
	private final String mJid;
	private final String mReason;

	public BCListenerError(String jid, String reason) {
		this.mJid = jid;
		this.mReason = reason;
	}

	public String getJid() {
		return mJid;
	}

	public String getReason() {
		return mReason;
	}
	
	public String toString() {
		return "LISTENER ERROR: Product:" + mJid + " could not become a listener.\nReason: " + mReason;
	}
}
