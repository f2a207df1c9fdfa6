/*
 * Names the two volume kinds a zone can have and turns each into the short label that log messages
 * use.
 */
package org.braranix.beonetremoteclient.product.control;

public class BCZoneVolumeTypes {
	
	public enum BCZoneVolumeType {
		BCZoneVolumeTypeSpeaker,
		BCZoneVolumeTypeHeadphone
	};
	
	public static String stringFromType(BCZoneVolumeType type) {
		String name = "";
		switch(type) {
		case BCZoneVolumeTypeHeadphone:
			name = "Headphone";
			break;
		case BCZoneVolumeTypeSpeaker:
			name = "Speaker";
			break;
		}
		
		return name;
	}
}
