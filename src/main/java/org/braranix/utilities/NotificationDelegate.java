package org.braranix.utilities;

import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.notification.BCBeoZoneNotification;
import org.braranix.beonetremoteclient.product.notification.BCContentNetRadioChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCKeyboardNotification;
import org.braranix.beonetremoteclient.product.notification.BCMoodWheelContentChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingDvbChannelNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingExternalSourceNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingLegacyNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingNetRadioNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredMusicNotification;
import org.braranix.beonetremoteclient.product.notification.BCNumberAndNameNotification;
import org.braranix.beonetremoteclient.product.notification.BCPlayQueueChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCProgressInformationNotification;
import org.braranix.beonetremoteclient.product.notification.BCSourceNotification;
import org.braranix.beonetremoteclient.product.notification.BCTrackpadNotification;
import org.braranix.beonetremoteclient.product.notification.BCVolumeNotification;

/**
 * BeoNotification delegate. All methods do nothing by default; subclasses
 * override the ones they need.
 */
public class NotificationDelegate {

	/**
	 * Delegate method. Dispatch is ready.
	 * 
	 * @param product
	 *            product that is ready.
	 */
	public void dispatchReady(final BCProduct product) {

	}

	/**
	 * Delegate method. Dispatch failure.
	 * 
	 * @param product
	 *            product that caused the failure.
	 * @param beoError
	 *            BCCustomError object with error code and message.
	 */
	public void dispatchFailure(final BCProduct product,
			final BCCustomError beoError) {

	}

	/**
	 * Delegate method. Product is updated.
	 * 
	 * @param product
	 *            product that is updated.
	 */
	public void onProductUpdated(final BCProduct product) {

	}

	/**
	 * Delegate method. Product is discoverd.
	 * 
	 * @param product
	 *            product that is discovered
	 */
	public void onProductDiscovered(final BCProduct product) {

	}

	/**
	 * Delegate method. Product disappeared.
	 * 
	 * @param product
	 *            product that has disappeared
	 */
	public void onProductDisappeared(final BCProduct product) {

	}

	/**
	 * Delegate method. volumeNotification.
	 * 
	 * @param notification
	 */
	public void volumeNotification(final BCProduct product,
			final BCVolumeNotification notification) {

	}

	/**
	 * Delegate method. sourceNotification.
	 * 
	 * @param notification
	 */
	public void sourceNotification(final BCProduct product,
			final BCSourceNotification notification) {

	}

	/**
	 * Delegate method. keyboardNotification.
	 * 
	 * @param notification
	 */
	public void keyboardNotification(final BCProduct product,
			final BCKeyboardNotification notification) {

	}

	/**
	 * Delegate method. trackpadNotification.
	 * 
	 * @param notification
	 */
	public void trackpadNotification(final BCProduct product,
			final BCTrackpadNotification notification) {

	}

	/**
	 * Delegate method. numberAndNameNotification.
	 * 
	 * @param notification
	 */
	public void numberAndNameNotification(final BCProduct product,
			final BCNumberAndNameNotification notification) {

	}

	/**
	 * Delegate method. nowPlayingDvbChannelNotification.
	 * 
	 * @param notification
	 */
	public void nowPlayingDvbChannelNotification(final BCProduct product,
			final BCNowPlayingDvbChannelNotification notification) {

	}
	
	/**
	 * Delegate method. nowPlayingExternalSourceNotification
	 * 
	 * @param product
	 * @param notification
	 */
	public void nowPlayingExternalSourceNotification(final BCProduct product,
			final BCNowPlayingExternalSourceNotification notification) {

	}
	
	/**
	 * Delegate method. nowPlayingLegacyNotification.
	 * 
	 * @param notification
	 */
	public void nowPlayingLegacyNotification(final BCProduct product,
			final BCNowPlayingLegacyNotification notification) {

	}

	/**
	 * Delegate method. nowPlayingStoredMusicNotification.
	 * 
	 * @param notification
	 */
	public void nowPlayingStoredMusicNotification(final BCProduct product,
			final BCNowPlayingStoredMusicNotification notification) {

	}

	/**
	 * Delegate method. nowPlayingNetRadioNotification.
	 * 
	 * @param notification
	 */
	public void nowPlayingNetRadioNotification(final BCProduct product,
			final BCNowPlayingNetRadioNotification notification) {

	}

	/**
	 * Delegate method. nowPlayingEndedNotification.
	 * 
	 * @param product
	 */
	public void nowPlayingEndedNotificationWithProduct(final BCProduct product) {

	}

	/**
	 * Delegate method. progressInformationNotification.
	 * 
	 * @param notification
	 */
	public void progressInformationNotification(final BCProduct product,
			final BCProgressInformationNotification notification) {

	}

	/**
	 * Delegate method. playQueueChangedNotification.
	 * 
	 * @param notification
	 */
	public void playQueueChangedNotification(final BCProduct product,
			final BCPlayQueueChangedNotification notification) {

	}

	/**
	 * Delegate method. unknownBeoZoneNotification.
	 * 
	 * @param notification
	 */
	public void unknownBeoZoneNotification(final BCProduct product,
			final BCBeoZoneNotification notification) {

	}

	/**
	 * Delegate method. receiveDlnaContentChangedNotification.
	 */
	public void receiveDlnaContentChangedNotification(final BCProduct product) {

	}

	/**
	 * Delegate method. receiveMoodWheelItemChangedNotification.
	 */
	public void receiveMoodWheelItemChangedNotification(final BCProduct product,
			final BCMoodWheelContentChangedNotification notification) {

	}

	/**
	 * Delegate method. receivefavoriteListChangedNotification.
	 */
	public void receivefavoriteListChangedNotification(final BCProduct product,
			final BCContentNetRadioChangedNotification notification) {

	}


}
