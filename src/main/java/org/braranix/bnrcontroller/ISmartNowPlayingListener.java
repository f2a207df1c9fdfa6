package org.braranix.bnrcontroller;

import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCSource;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingNetRadioNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredMusicNotification;
import org.braranix.beonetremoteclient.product.notification.BCPlayQueueChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCProgressInformationNotification;
import org.braranix.beonetremoteclient.product.types.BCPlayState;

/**
 * Receives now-playing events from a product, each tagged with the product id so one listener can
 * serve several products.
 */
public interface ISmartNowPlayingListener {

	public void onNowPlayingSourceListener(String sourceId, String productId);

	/**
	 * Called with two sources and a possible error; the meaning of each argument is left to the
	 * caller.
	 */
	public void onNowPlayingSourceListener(BCSource source, BCSource source2,
			BCCustomError error, String productId);

	/**
	 * Carries the play state together with its progress information so both can be shown at once.
	 */
	public void onSmartNowPlayingPlayStatus(String productId,
			BCPlayState playStatus, BCProgressInformationNotification progressInfo);

	public void onSHPlayQueueChangeNotification(BCProduct bcProduct,
			String productId,
			BCPlayQueueChangedNotification playQueueChangedNotification);

	/**
	 * Overloaded with the stored music form below; which one runs depends on the notification
	 * class passed.
	 */
	public void onSmartNowPlayingMetadata(String productId,
			BCNowPlayingNetRadioNotification iNetRadioMetadata);

	public void onSmartNowPlayingMetadata(String productId,
			BCNowPlayingStoredMusicNotification iStoredMusicMetaData);

	public void onNowPlayingVolumeUpdate(int currentIntVolume, String productId);

	/**
	 * Gets an already formed message text, not an error object.
	 */
	public void onNowPlayingErrorNotification(String errorMessage);
	
	/**
	 * Indicates that a smart now play is recieved for this renderer id, and hence is in use.
	 * @param rendererId the renderer Id of the dlna device
	 */
	public void onSmartNowPlayRecievedForRenderer(String rendererId);

	/**
	 * Invoked whenever there is a change in the dlna content
	 * @param product currently playing product
	 */
	public void onDlnaContentChangedNotification(BCProduct product);
}
