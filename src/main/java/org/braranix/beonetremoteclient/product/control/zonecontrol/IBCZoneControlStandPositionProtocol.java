/*
 * Zone control that drives stand motion, taking a motion type and a direction and reporting
 * completion through a callback.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

import org.braranix.beonetremoteclient.BCCompletionBlock;

public interface IBCZoneControlStandPositionProtocol extends IBCZoneControlProtocol{
	
	public void performStandMotion(BCStandMotionTypes.BCStandMotionType motionType,BCZoneControlStandDirections.BCZoneControlStandDirection direction,BCCompletionBlock completionBlock);
}
