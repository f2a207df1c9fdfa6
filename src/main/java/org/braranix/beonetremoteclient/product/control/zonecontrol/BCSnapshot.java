/*
 * Immutable record of one zone snapshot: its id, digit, and the path suffixes BCSnapshotManager
 * appends to "/BeoZone/Zone/Snapshot" to persist or activate it.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

public class BCSnapshot {

	private String	identifier;
	private int		digit;
	/**
	 * A null value here makes BCSnapshotManager.persistSnapshot reject the snapshot.
	 */
	private String	persistPath;
	/**
	 * A null value here makes BCSnapshotManager.activateSnapshot reject the snapshot.
	 */
	private String	activatePath;
	
	public BCSnapshot(String identifier, int digit, String persistPath, String activatePath)
	{
		this.identifier = identifier;
		this.digit = digit;
		this.persistPath = persistPath;
		this.activatePath = activatePath;
	}

	public String getIdentifier() {
		return identifier;
	}

	public int getDigit() {
		return digit;
	}

	public String getPersistPath() {
		return persistPath;
	}

	public String getActivatePath() {
		return activatePath;
	}

	
}
