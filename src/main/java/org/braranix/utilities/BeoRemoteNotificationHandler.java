/*
 * Receives callbacks from the remote-client library and fans most of them out to every registered
 * NotificationDelegate. These callbacks cover product discovery, update and disappearance,
 * dispatch readiness and failure, and per-product notifications. One instance is created eagerly
 * when the class loads and shared through getInstance. Listeners sit in a single ArrayList in the
 * order they were added, and each forwarding method walks that list, calling the matching delegate
 * method with the same product and notification. Source, experience and system-product changes
 * also go to the multiroom controller singleton, and several callbacks have empty bodies, so those
 * notifications stop here.
 */
package org.braranix.utilities;

import java.util.ArrayList;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.controller.BCMultiroomClientController;
import org.braranix.beonetremoteclient.discovery.BCDiscoveryDelegate;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.IBCProductDelegate;
import org.braranix.beonetremoteclient.product.device.BCDeviceManualLoggingNotification;
import org.braranix.beonetremoteclient.product.device.BCDeviceSoftwareUpdateNotification;
import org.braranix.beonetremoteclient.product.dispatches.IBCNotificationDispatchDelegate;
import org.braranix.beonetremoteclient.product.notification.BCBeoZoneNotification;
import org.braranix.beonetremoteclient.product.notification.BCButtonLidNotification;
import org.braranix.beonetremoteclient.product.notification.BCContentDvbFavoriteListChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCContentNetRadioChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCContentStbFavoriteListChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCKeyboardNotification;
import org.braranix.beonetremoteclient.product.notification.BCListenerError;
import org.braranix.beonetremoteclient.product.notification.BCMoodWheelContentChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCNetworkServiceNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingDvbChannelNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingDvbRecordingNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingExternalSourceNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingLegacyNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingNetRadioNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredMusicNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredPhotoNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredVideoNotification;
import org.braranix.beonetremoteclient.product.notification.BCNumberAndNameNotification;
import org.braranix.beonetremoteclient.product.notification.BCPlayQueueChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCProgressInformationNotification;
import org.braranix.beonetremoteclient.product.notification.BCPushButtonNotification;
import org.braranix.beonetremoteclient.product.notification.BCResourceChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCShutdownNotification;
import org.braranix.beonetremoteclient.product.notification.BCSoftwareUpdateModeChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCSourceNotification;
import org.braranix.beonetremoteclient.product.notification.BCStreamingStatusNotification;
import org.braranix.beonetremoteclient.product.notification.BCSystemProductNotification;
import org.braranix.beonetremoteclient.product.notification.BCSystemSettingsNotification;
import org.braranix.beonetremoteclient.product.notification.BCTrackpadNotification;
import org.braranix.beonetremoteclient.product.notification.BCVolumeNotification;

/**
 * Implements the dispatch, discovery and product delegate interfaces at once, so one object can be
 * handed to the library for all three kinds of callback and route them to the same listener list.
 */
public class BeoRemoteNotificationHandler implements
		IBCNotificationDispatchDelegate, BCDiscoveryDelegate,
		IBCProductDelegate {
	/** The Constant CLASS_NAME. */
	public static final String CLASS_NAME = "BeoRemoteNotificationHandler";

	/** The package name. */
	public static final String PACKAGE_NAME = "com.garvilin.beomoment.model.notificationhandler";

	/** The single instance. */
	private static BeoRemoteNotificationHandler beoRemoteNotificationHandler = new BeoRemoteNotificationHandler();

	/** The notification delegate list. */
	private List<NotificationDelegate> notificationDelegateList = new ArrayList<NotificationDelegate>();
	
	/**
	 * Private constructor; use {@link #getInstance()}.
	 */
	private BeoRemoteNotificationHandler() {

	}

	/**
	 * Gets the single instance of BeoRemoteNotificationHandler.
	 * 
	 * @return single instance of BeoRemoteNotificationHandler
	 */
	public static BeoRemoteNotificationHandler getInstance() {
		// Logging happens on every call; the instance itself is created at class initialisation,
		// so no null or lazy-creation case exists here.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Method entry for getInstance() ");
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Method exit for getInstance() returns"
				+ beoRemoteNotificationHandler);
		// Every caller gets the same object, so listeners added through one reference receive
		// notifications from callbacks delivered to any other.
		return beoRemoteNotificationHandler;
	}

	/**
	 * Registers a listener for forwarded notifications; null is ignored.
	 * 
	 * @param notificationDelegate the listener to add
	 */
	public void addListener(NotificationDelegate notificationDelegate) {
		// Adding the same listener twice stores it twice, and each forwarded notification then
		// reaches it twice, once per entry.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Method entry for addListener(NotificationDelegate notificationDelegate) ");
		// The null guard keeps null entries out, so the dispatch loops can call listener methods
		// without checking each element.
		if (notificationDelegate != null)
			notificationDelegateList.add(notificationDelegate);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Method exit for addListener(NotificationDelegate notificationDelegate) ");
	}

	/**
	 * Unregisters a previously added listener; null is ignored.
	 * 
	 * @param notificationDelegate the listener to remove
	 */
	public void removeListener(NotificationDelegate notificationDelegate) {
		// Uses ArrayList.remove(Object), which removes only the first equal entry; a listener
		// added twice needs two calls to be fully removed.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Method entry for removeListener(NotificationDelegate notificationDelegate) ");
		// The isEmpty test only skips the lookup; removing a listener that was never added leaves
		// the list unchanged.
		if (!notificationDelegateList.isEmpty() && notificationDelegate != null)
			notificationDelegateList.remove(notificationDelegate);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Method exit for removeListener(NotificationDelegate notificationDelegate) ");
	}

	/**
	 * Forwards a zone notification the library could not classify, but only when both the product
	 * and the notification are non-null.
	 */
	@Override
	public void didReceiveUnknownNotification(BCProduct bcProduct,
			BCBeoZoneNotification notification) {
		// The product check comes first because its friendly name is read for the log line; a null
		// product drops the notification entirely.
		if (bcProduct != null) {
			JLogger.info(PACKAGE_NAME, CLASS_NAME, "Method entry for didReceiveUnknownBeoZoneNotification:::"
					+ bcProduct.getFriendlyName());
			// Listeners are never called with a null notification, and an empty list means the
			// call ends after logging.
			if (notification != null && notificationDelegateList != null
					&& !notificationDelegateList.isEmpty()) {
				// Delegates are called in registration order on the caller's thread; a listener
				// that adds or removes listeners during this loop would make the ArrayList
				// iterator throw ConcurrentModificationException.
				for (NotificationDelegate notificationDelegate : notificationDelegateList) {
					notificationDelegate.unknownBeoZoneNotification(bcProduct,
							notification);
				}
			}
		}
	}

	/**
	 * Same null-product and null-notification gating as the unknown-zone callback, forwarding
	 * volume changes to each listener.
	 */
	@Override
	public void didReceiveVolumeNotification(BCProduct bcProduct,
			BCVolumeNotification notification) {
		if (bcProduct != null) {
			JLogger.info(PACKAGE_NAME, CLASS_NAME, "Method entry for didReceiveVolumeNotification:::"
					+ bcProduct.getFriendlyName());
			if (notification != null && notificationDelegateList != null
					&& !notificationDelegateList.isEmpty()) {
				for (NotificationDelegate notificationDelegate : notificationDelegateList) {
					notificationDelegate.volumeNotification(bcProduct,
							notification);
				}
			}
		}
	}

	/**
	 * Unlike the other forwarders, a source change is first reported to the multiroom controller,
	 * even when the notification is null, and only then to listeners.
	 */
	@Override
	public void didReceiveSourceNotification(BCProduct bcProduct,
			BCSourceNotification notification) {
		// Placed before logging and dispatch, so the controller has processed the change before
		// any listener hears of it.
		BCMultiroomClientController.getInstance().onSourceChanged(bcProduct, notification);
		// No product null check precedes this, so bcProduct must be non-null for the friendly-name
		// lookup to succeed.
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Method entry for didReceiveSourceNotification:::"
				+ bcProduct.getFriendlyName());
		// Only the notification is checked here; listeners may receive whatever product was passed
		// in.
		if (notification != null && notificationDelegateList != null
				&& !notificationDelegateList.isEmpty()) {
			for (NotificationDelegate notificationDelegate : notificationDelegateList) {
				notificationDelegate.sourceNotification(bcProduct,
						notification);
			}
		}
	}

	/**
	 * Forwards keyboard input notifications; bcProduct must be non-null because its friendly name
	 * is logged before any check.
	 */
	@Override
	public void didReceiveKeyboardNotification(BCProduct bcProduct,
			BCKeyboardNotification notification) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Method entry for didReceiveKeyboardNotification:::"
				+ bcProduct.getFriendlyName());
		if (notification != null && notificationDelegateList != null
				&& !notificationDelegateList.isEmpty()) {
			for (NotificationDelegate notificationDelegate : notificationDelegateList) {
				notificationDelegate.keyboardNotification(bcProduct,
						notification);
			}
		}
	}

	/**
	 * Forwards trackpad notifications with the same rule: product required for logging,
	 * notification required for dispatch.
	 */
	@Override
	public void didReceiveTrackpadNotification(BCProduct bcProduct,
			BCTrackpadNotification notification) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Method entry for didReceiveTrackpadNotification:::"
				+ bcProduct.getFriendlyName());
		if (notification != null && notificationDelegateList != null
				&& !notificationDelegateList.isEmpty()) {
			for (NotificationDelegate notificationDelegate : notificationDelegateList) {
				notificationDelegate
						.trackpadNotification(bcProduct, notification);
			}
		}
	}

	/**
	 * Forwards number-and-name notifications to every listener when the notification is non-null.
	 */
	@Override
	public void didReceiveNumberAndNameNotification(BCProduct bcProduct,
			BCNumberAndNameNotification notification) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Method entry for didReceiveNumberAndNameNotification:::"
				+ bcProduct.getFriendlyName());
		if (notification != null && notificationDelegateList != null
				&& !notificationDelegateList.isEmpty()) {
			for (NotificationDelegate notificationDelegate : notificationDelegateList) {
				notificationDelegate.numberAndNameNotification(bcProduct,
						notification);
			}
		}
	}

	/**
	 * Forwards now-playing DVB channel notifications; a null notification reaches no listener.
	 */
	@Override
	public void didReceiveNowPlayingDvbChannelNotification(
			BCProduct bcProduct, BCNowPlayingDvbChannelNotification notification) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Method entry for didReceiveNowPlayingDvbChannelNotification:::"
				+ bcProduct.getFriendlyName());
		if (notification != null && notificationDelegateList != null
				&& !notificationDelegateList.isEmpty()) {
			for (NotificationDelegate notificationDelegate : notificationDelegateList) {
				notificationDelegate.nowPlayingDvbChannelNotification(
						bcProduct, notification);
			}
		}
	}

	/**
	 * Forwards now-playing stored-music notifications, following the same log-then-loop pattern as
	 * the other forwarders.
	 */
	@Override
	public void didReceiveNowPlayingStoredMusicNotification(
			BCProduct bcProduct, BCNowPlayingStoredMusicNotification notification) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Method entry for didReceiveNowPlayingStoredMusicNotification:::"
				+ bcProduct.getFriendlyName());
		if (notification != null && notificationDelegateList != null
				&& !notificationDelegateList.isEmpty()) {
			for (NotificationDelegate notificationDelegate : notificationDelegateList) {
				notificationDelegate.nowPlayingStoredMusicNotification(
						bcProduct, notification);
			}
		}
	}

	/**
	 * Forwards now-playing net-radio notifications to each registered listener in order.
	 */
	@Override
	public void didReceiveNowPlayingNetRadioNotification(BCProduct bcProduct,
			BCNowPlayingNetRadioNotification notification) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Method entry for didReceiveNowPlayingNetRadioNotification:::"
				+ bcProduct.getFriendlyName());
		if (notification != null && notificationDelegateList != null
				&& !notificationDelegateList.isEmpty()) {
			for (NotificationDelegate notificationDelegate : notificationDelegateList) {
				notificationDelegate.nowPlayingNetRadioNotification(bcProduct,
						notification);
			}
		}
	}

	/**
	 * Carries no notification object, so the product itself is the only value tested before
	 * dispatch.
	 */
	@Override
	public void didReceiveNowPlayingEndedNotificationWithProduct(
			BCProduct bcProduct) {
		// Guards the log line with a conditional, so a null product logs the text "null" instead
		// of failing.
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Method entry for didReceiveNowPlayingEndedNotificationWithProduct:::"
				+ (bcProduct != null ? bcProduct.getFriendlyName() : null));
		// A null product stops dispatch here, unlike the notification-bearing forwarders, which
		// test only the notification.
		if (bcProduct != null && notificationDelegateList != null
				&& !notificationDelegateList.isEmpty()) {
			for (NotificationDelegate notificationDelegate : notificationDelegateList) {
				notificationDelegate
						.nowPlayingEndedNotificationWithProduct(bcProduct);
			}
		}
	}

	/**
	 * Forwards progress information; bcProduct must be non-null for the log line.
	 */
	@Override
	public void didReceiveProgressInformationNotification(
			BCProduct bcProduct, BCProgressInformationNotification notification) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Method entry for didReceiveProgressInformationNotification:::"
				+ bcProduct.getFriendlyName());
		if (notification != null && notificationDelegateList != null
				&& !notificationDelegateList.isEmpty()) {
			for (NotificationDelegate notificationDelegate : notificationDelegateList) {
				notificationDelegate.progressInformationNotification(
						bcProduct, notification);
			}
		}
	}

	/**
	 * Forwards play-queue change notifications when the notification is non-null and listeners
	 * exist.
	 */
	@Override
	public void didReceivePlayQueueChangedNotification(BCProduct bcProduct,
			BCPlayQueueChangedNotification notification) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Method entry for didReceivePlayQueueChangedNotification:::"
				+ bcProduct.getFriendlyName());
		if (notification != null && notificationDelegateList != null
				&& !notificationDelegateList.isEmpty()) {
			for (NotificationDelegate notificationDelegate : notificationDelegateList) {
				notificationDelegate.playQueueChangedNotification(bcProduct,
						notification);
			}
		}
	}

	/**
	 * Reports that the discovery layer lost a product; listeners are told only when the product is
	 * non-null.
	 */
	@Override
	public void productDisappeared(BCProduct bcProduct) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"Method entry for productDisappeared(BCProduct product) :::"
						+ (bcProduct != null ? bcProduct.getFriendlyName() : null));
		// A null product still gets logged as "null" above but produces no listener calls.
		if (bcProduct != null && notificationDelegateList != null
				&& !notificationDelegateList.isEmpty()) {
			for (NotificationDelegate productListener : notificationDelegateList) {
				// Skips null entries in the list, which addListener never inserts.
				if (productListener != null) {
					productListener.onProductDisappeared(bcProduct);
				}
			}
		}
	}

	/**
	 * Announces a newly discovered product to every listener; nothing is sent for a null product.
	 */
	@Override
	public void productDiscovered(BCProduct product) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Method entry for productDiscovered(BCProduct product) ");
		// With no listeners registered yet, the discovery event is logged and then dropped, not
		// queued for later listeners.
		if (product != null && notificationDelegateList != null
				&& !notificationDelegateList.isEmpty()) {
			for (NotificationDelegate productListener : notificationDelegateList) {
				productListener.onProductDiscovered(product);
			}
		}

	}

	/**
	 * Tells listeners a known product changed, with the same null-product and empty-list rules as
	 * discovery.
	 */
	@Override
	public void productUpdated(BCProduct product) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Method entry for productUpdated(BCProduct product) ");
		if (product != null && notificationDelegateList != null
				&& !notificationDelegateList.isEmpty()) {
			for (NotificationDelegate productListener : notificationDelegateList) {
				productListener.onProductUpdated(product);
			}
		}
	}

	/**
	 * Has no product check at all, so listeners may receive a null product here.
	 */
	@Override
	public void didReceiveDlnaContentChangedNotification(BCProduct bcProduct) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Method entry for didReceiveDlnaContentChangedNotification()");
		// Only the list's state gates dispatch in this method.
		if (notificationDelegateList != null && !notificationDelegateList.isEmpty()) {
			for (NotificationDelegate notificationDelegate : notificationDelegateList) {
				notificationDelegate.receiveDlnaContentChangedNotification(bcProduct);
			}
		}
	}
	
	/**
	 * Forwards mood-wheel content changes; the product is passed through unchecked and only the
	 * notification must be non-null.
	 */
	@Override
	public void didReceiveMoodWheelItemChangedNotification(BCProduct bcProduct,BCMoodWheelContentChangedNotification notification) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Method entry for didReceiveMoodWheelItemChangedNotification()");
		if (notification != null && notificationDelegateList != null && !notificationDelegateList.isEmpty()) {
			for (NotificationDelegate notificationDelegate : notificationDelegateList) {
				notificationDelegate.receiveMoodWheelItemChangedNotification(bcProduct,notification);
			}
		}
	}

	/**
	 * Forwards net-radio favourite-list changes to each listener's
	 * receivefavoriteListChangedNotification method.
	 */
	@Override
	public void didReceiveFavoriteListChangedNotification(BCProduct product,
			BCContentNetRadioChangedNotification notification) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Method entry for didReceivefavoriteListChangedNotification()");
		if (notification != null && notificationDelegateList != null && !notificationDelegateList.isEmpty()) {
			for (NotificationDelegate notificationDelegate : notificationDelegateList) {
				notificationDelegate.receivefavoriteListChangedNotification(product,notification);
			}
		}
	}

	/**
	 * Signals that the product's notification dispatches are ready; only a non-null product is
	 * forwarded.
	 */
	@Override
	public void dispatchesReadyForProduct(BCProduct product) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Method entry for dispatchesReadyForProduct()");

		if (product != null && notificationDelegateList != null && !notificationDelegateList.isEmpty()) {
			for (NotificationDelegate productListener : notificationDelegateList) {
				productListener.dispatchReady(product);
			}
		}
	}

	/**
	 * Passes a dispatch error on to listeners; the product must be non-null, but the error is
	 * forwarded as given, null included.
	 */
	@Override
	public void dispatchFailure(BCProduct product, BCCustomError error) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Method entry for dispatchFailure()");
		if (product != null && notificationDelegateList != null && !notificationDelegateList.isEmpty()) {
			for (NotificationDelegate productListener : notificationDelegateList) {
				productListener.dispatchFailure(product, error);
			}
		}
	}

	/**
	 * Forwards external-source now-playing notifications and logs both entry and exit around the
	 * loop.
	 */
	@Override
	public void didReceiveNowPlayingExternalSourceNotification(BCProduct bcProduct, BCNowPlayingExternalSourceNotification notification) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Method entry for didReceivefavoriteListChangedNotification()");
		if (notification != null && notificationDelegateList != null && !notificationDelegateList.isEmpty()) {
			for (NotificationDelegate notificationDelegate : notificationDelegateList) {
				 notificationDelegate.nowPlayingExternalSourceNotification(bcProduct, notification);
			}
		}
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Method exit for didReceivefavoriteListChangedNotification()");
	}

	/**
	 * Forwards legacy now-playing notifications when the notification is non-null and listeners
	 * exist.
	 */
	@Override
	public void didReceiveNowPlayingLegacyNotification(BCProduct bcProduct, BCNowPlayingLegacyNotification notification) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Method entry for didReceiveNowPlayingLegacyNotification()");
		if (notification != null && notificationDelegateList != null
				&& !notificationDelegateList.isEmpty()) {
			for (NotificationDelegate notificationDelegate : notificationDelegateList) {
				notificationDelegate.nowPlayingLegacyNotification( bcProduct, notification);
			}
		}
		
	}

	/**
	 * The body is empty, so lid-button notifications reach neither listeners nor the controller.
	 */
	@Override
	public void buttonLidNotification(BCProduct product,
			BCButtonLidNotification notification) {

	}

	/**
	 * Empty body: manual logging notifications from the device are accepted and discarded.
	 */
	@Override
	public void didReceiveManualLoggingNotification(BCProduct product,
			BCDeviceManualLoggingNotification notification) {

	}

	/**
	 * Empty body: device software-update notifications are not forwarded anywhere.
	 */
	@Override
	public void didReceiveSoftwareUpdateNotification(BCProduct product,
			BCDeviceSoftwareUpdateNotification notification) {

	}

	/**
	 * Empty body: shutdown notifications are received but produce no listener call.
	 */
	@Override
	public void shutdownNotification(BCProduct product,
			BCShutdownNotification notification) {

	}

	/**
	 * Empty body: network service status notifications stop at this handler.
	 */
	@Override
	public void serviceStatusNotification(BCProduct product,
			BCNetworkServiceNotification notification) {

	}

	/**
	 * Empty body: this content-change callback is not passed on to listeners.
	 */
	@Override
	public void didReceiveDeezerContentChangedNotification(BCProduct product) {

	}

	/**
	 * Empty body: push-button notifications are discarded here.
	 */
	@Override
	public void pushButtonNotification(BCProduct product,
			BCPushButtonNotification notification) {

	}

	/**
	 * Empty body: DVB favourite-list changes are not forwarded, unlike the net-radio
	 * favourite-list callback above.
	 */
	@Override
	public void didReceiveContentDvbFavoriteListChangedNotification(
			BCProduct product,
			BCContentDvbFavoriteListChangedNotification notification) {

	}

	/**
	 * Empty body: STB favourite-list changes are likewise not forwarded.
	 */
	@Override
	public void didReceiveContentStbFavoriteListChangedNotification(
			BCProduct product,
			BCContentStbFavoriteListChangedNotification notification) {

	}

	/**
	 * Empty body: DVB recording now-playing notifications reach no listener.
	 */
	@Override
	public void didReceiveNowPlayingDvbRecordingNotification(
			BCProduct product,
			BCNowPlayingDvbRecordingNotification notification) {

	}

	/**
	 * Empty body: resource change notifications are accepted and ignored.
	 */
	@Override
	public void resourceChangedNotification(BCProduct product,
			BCResourceChangedNotification notification) {

	}

	/**
	 * Empty body: software-update mode changes produce no further calls.
	 */
	@Override
	public void swUpdateModeChangedNotification(BCProduct product,
			BCSoftwareUpdateModeChangedNotification notification) {

	}

	/**
	 * Empty body: stored-photo now-playing notifications are not forwarded.
	 */
	@Override
	public void didReceiveNowPlayingStoredPhotoNotification(BCProduct product,
			BCNowPlayingStoredPhotoNotification notification) {

	}

	/**
	 * Empty body: stored-video now-playing notifications are not forwarded.
	 */
	@Override
	public void didReceiveNowPlayingStoredVideoNotification(BCProduct product,
			BCNowPlayingStoredVideoNotification notification) {

	}

	/**
	 * Empty body: source-list changes carry only the product and are dropped here.
	 */
	@Override
	public void sourceListChangedNotification(BCProduct product) {

	}

	/**
	 * Sends experience changes only to the multiroom controller; listeners are not told, and the
	 * listener error argument is not passed on.
	 */
	@Override
	public void sourceExperienceChangedNotification(BCProduct product,
			BCSourceNotification notification, BCListenerError listenerError) {
		// No null checks are made, so product and notification are handed to the controller as
		// received.
		BCMultiroomClientController.getInstance().onExperienceChanged(product, notification);
	}

	/**
	 * Routes system-product changes straight to the multiroom controller and not to registered
	 * listeners.
	 */
	@Override
	public void systemProductChangedNotification(BCProduct product,
			BCSystemProductNotification notification) {
		// As with experience changes, both arguments go to the controller unchecked.
		BCMultiroomClientController.getInstance().onSystemProductChanged(product, notification);
	}

	/**
	 * Empty body: system settings changes are received and discarded.
	 */
	@Override
	public void systemSettingsChangedNotification(BCProduct product,
			BCSystemSettingsNotification notification) {

	}

	/**
	 * Empty body: streaming status notifications end here without reaching listeners or the
	 * controller.
	 */
	@Override
	public void streamingStatusNotification(BCProduct product,
			BCStreamingStatusNotification notification) {

	}

}
