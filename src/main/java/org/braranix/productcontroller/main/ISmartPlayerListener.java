package org.braranix.productcontroller.main;

import org.braranix.beonetremoteclient.product.notification.BCNowPlayingNetRadioNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredMusicNotification;
import org.braranix.beonetremoteclient.product.notification.BCProgressInformationNotification;
import org.braranix.beonetremoteclient.product.types.BCPlayState;

/**
 * Runtime now-playing notifications, keyed by product id.
 */
public interface ISmartPlayerListener {

	//notifies when next/previous track needs to be played
	void onPlayqueueChangeNotification();

	//notifies when volume level has been changed at runtime on products volume or remote
	void onSmartNowPlayingVolume(int volumeLevel, String productId);

	//notifies when play status has been changed at runtime on products medius buttons or remote
	void onSmartNowPlayingPlayStatus(BCPlayState playStatus,
			BCProgressInformationNotification progressInfo, String notificationProductID);

	//notifies when play state details has been changed
	void onSmartNowPlayingMetadata(
			BCNowPlayingStoredMusicNotification trackInfo, String productId);

	/**
	 * Overload for net radio metadata; the other overload takes stored-music metadata.
	 */
	void onSmartNowPlayingMetadata(BCNowPlayingNetRadioNotification trackInfo,
			String productID);

	void onNowPlayingSourceUpdated();
}
