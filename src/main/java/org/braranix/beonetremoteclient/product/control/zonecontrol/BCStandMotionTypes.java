/*
 * Lists the stand motion kinds as a bare enum with no string mapping.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

public class BCStandMotionTypes {

	public enum BCStandMotionType {
		BCSTANDMOTIONTYPE_TILT,
		BCSTANDMOTIONTYPE_TURN,
		BCSTANDMOTIONTYPE_ROTATE,
		BCSTANDMOTIONTYPE_LIFT
	}
	
}
