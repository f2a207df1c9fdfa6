/*
 * Maps availability states to their wire literals in both directions.
 */
package org.braranix.beonetremoteclient.product.content.models.deezer;

public enum BCDeezerAvailability {
	
	AVAILABLE("available"),
	UNAVAILABLE_LOCAL_TRACK("unavailableLocalTrack"),
	UNAVAILABLE_IN_REGION("unavailableInRegion"),
	UNKNOWN("unknown");
	
	private final String mLiteral;
	
	private BCDeezerAvailability(String literal) {
		this.mLiteral = literal;
	}
	
	/**
	 * Matches ignoring case, so "AVAILABLE" gives AVAILABLE. Null or unmatched text falls back to
	 * UNKNOWN.
	 */
	public static BCDeezerAvailability fromString(String literal) {
		if(literal != null) {
			for(BCDeezerAvailability availabilityType : BCDeezerAvailability.values()) {
				if(literal.equalsIgnoreCase(availabilityType.mLiteral)) {
					return availabilityType;
				}
			}
		}
		return UNKNOWN;
	}
	
	/**
	 * Returns the wire literal, for example "unavailableInRegion".
	 */
	@Override
	public String toString() {
		return this.mLiteral;
	}
	
}
