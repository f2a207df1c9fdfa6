package org.braranix.productcontroller.main;

/**
 * Adds source and speaker-setup callbacks to the smart-player notifications it extends.
 */
public interface IProductControllerListener extends ISmartPlayerListener {


	//notifies when source has been added at runtime
	void onRemoteSourceAdded();

	void onSpeakerSetupUpdated(boolean isPowerOn);

	//notifies when source info has been fetched
	void onNowBrowsingSourceUpdated();


}
