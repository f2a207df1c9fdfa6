/*
 * Picture-mode zone control: a BCZoneControl created with the picture-mode type that hands preset
 * listing, the active preset and preset loading straight to the base class. Both open-mode methods
 * have empty bodies, so the block passed to enterOpenModeWithDidLeaveBlock is never invoked.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

import java.util.ArrayList;

import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.product.BCProduct;

public class BCZoneControlPictureMode extends BCZoneControl implements
		IBCZoneControlPictureModeProtocol {

	public BCZoneControlPictureMode(BCProduct product) {
		super(product, BCZoneControlTypes.BCZoneControlType.BCZoneControlTypePictureMode);
	}

	@Override
	public ArrayList<BCZoneControlPreset> getPreset() {
		return super.getPreset();
	}

	@Override
	public BCZoneControlPreset getActivePreset() {
		return super.getActivePreset();
	}

	@Override
	public void presetWithCompletionBlock(BCCompletionBlock complitionBlock) {
		super.presetWithCompletionBlock(complitionBlock);

	}

	@Override
	public void enterOpenModeWithDidLeaveBlock(BCCompletionBlock block) {

	}

	@Override
	public void leaveOpenMode() {

	}

}
