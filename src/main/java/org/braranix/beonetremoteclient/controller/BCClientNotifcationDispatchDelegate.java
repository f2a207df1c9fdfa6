/*
 * Relays notifications received from a product to up to two listeners: a multiroom delegate and an
 * external dispatch delegate. Each callback passes its product and notification unchanged to the
 * external delegate, which implements the same interface this class does. Only the source,
 * source-experience and system-product callbacks also feed the multiroom delegate, and they call
 * it before the external one. Both targets start null and are set through setters. A callback
 * whose target is null is simply dropped, with no queuing or replay, so notifications that arrive
 * before a setter runs are lost for that target.
 */
package org.braranix.beonetremoteclient.controller;

import org.braranix.beonetremoteclient.multiroom.IBCMultiroomNotificationDelegate;
import org.braranix.beonetremoteclient.product.BCProduct;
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
 * Implements the dispatch interface itself, so it can be handed to anything that accepts a single
 * notification delegate while still fanning selected events out to a second, multiroom-specific
 * listener.
 */
public class BCClientNotifcationDispatchDelegate implements IBCNotificationDispatchDelegate {

	/**
	 * Receives only source, experience and system-product changes. While null, those three
	 * callbacks reduce to plain forwarding to the external delegate.
	 */
	private IBCMultiroomNotificationDelegate mMultiroomNotificationDelegate = null;
	/**
	 * Downstream receiver for every notification type. While null, callbacks that touch only this
	 * field do nothing at all.
	 */
	private IBCNotificationDispatchDelegate mNotificationDelegateExternal = null;
	
	/**
	 * Replaces any earlier multiroom delegate rather than adding to it, so at most one receives
	 * events. Passing null stops multiroom forwarding from the next callback on.
	 */
	public void setMultiroomNotificationDelegate(IBCMultiroomNotificationDelegate delegate) {
		mMultiroomNotificationDelegate = delegate;
	}
	
	/**
	 * Follows the same replace-not-add rule as the multiroom setter. Passing this object itself
	 * would make every callback call itself again without end, ending in a stack overflow.
	 */
	public void setNotificationDispatchDelegate(IBCNotificationDispatchDelegate dispatchDelegate) {
		mNotificationDelegateExternal = dispatchDelegate;
	}
	
	/**
	 * A typical pass-through: the null check is its only logic, so a volume change that arrives
	 * with no external delegate set is discarded.
	 */
	@Override
	public void didReceiveVolumeNotification(BCProduct product,
			BCVolumeNotification notification) {
		// The field is re-read on each call, so a delegate swapped in through the setter takes
		// effect for the very next notification.
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveVolumeNotification(product, notification);
		}
	}

	/**
	 * One of three callbacks with two targets. The multiroom delegate is told first, through a
	 * differently named method, so its state is already updated by the time the external delegate
	 * sees the same source change.
	 */
	@Override
	public void didReceiveSourceNotification(BCProduct product,
			BCSourceNotification notification) 
	{
		// If this multiroom call throws, the exception leaves the method and the external delegate
		// below is never reached for this notification.
		if (mMultiroomNotificationDelegate != null) {
			mMultiroomNotificationDelegate.onSourceChanged(product, notification);
		}

		// This check does not depend on the multiroom one, so either delegate may be missing and
		// the other is still served.
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveSourceNotification(product, notification);
		}
	}

	@Override
	public void didReceiveKeyboardNotification(BCProduct product,
			BCKeyboardNotification notification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveKeyboardNotification(product, notification);
		}
	}

	@Override
	public void didReceiveTrackpadNotification(BCProduct product,
			BCTrackpadNotification notification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveTrackpadNotification(product, notification);
		}
	}

	@Override
	public void didReceiveNumberAndNameNotification(BCProduct product,
			BCNumberAndNameNotification notification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveNumberAndNameNotification(product, notification);
		}
	}

	@Override
	public void didReceiveNowPlayingDvbChannelNotification(BCProduct product,
			BCNowPlayingDvbChannelNotification notification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveNowPlayingDvbChannelNotification(product, notification);
		}
	}

	@Override
	public void didReceiveNowPlayingDvbRecordingNotification(
			BCProduct product,
			BCNowPlayingDvbRecordingNotification notification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveNowPlayingDvbRecordingNotification(product, notification);
		}
	}

	@Override
	public void didReceiveNowPlayingExternalSourceNotification(BCProduct product,
			BCNowPlayingExternalSourceNotification notification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveNowPlayingExternalSourceNotification(product, notification);
		}
	}

	@Override
	public void didReceiveNowPlayingStoredVideoNotification(BCProduct product,
			BCNowPlayingStoredVideoNotification notification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveNowPlayingStoredVideoNotification(product, notification);
		}
	}

	@Override
	public void didReceiveNowPlayingStoredMusicNotification(BCProduct product,
			BCNowPlayingStoredMusicNotification notification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveNowPlayingStoredMusicNotification(product, notification);
		}
	}

	@Override
	public void didReceiveNowPlayingStoredPhotoNotification(BCProduct product,
			BCNowPlayingStoredPhotoNotification notification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveNowPlayingStoredPhotoNotification(product, notification);
		}
	}

	@Override
	public void didReceiveNowPlayingNetRadioNotification(BCProduct product,
			BCNowPlayingNetRadioNotification notification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveNowPlayingNetRadioNotification(product, notification);
		}
	}

	@Override
	public void didReceiveNowPlayingLegacyNotification(BCProduct product,
			BCNowPlayingLegacyNotification notification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveNowPlayingLegacyNotification(product, notification);
		}
	}

	/**
	 * Takes only the product, so there is no notification payload to pass on.
	 */
	@Override
	public void didReceiveNowPlayingEndedNotificationWithProduct(
			BCProduct product) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveNowPlayingEndedNotificationWithProduct(product);
		}
	}

	@Override
	public void didReceiveProgressInformationNotification(BCProduct product,
			BCProgressInformationNotification notification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveProgressInformationNotification(product, notification);
		}
	}
	
	/**
	 * Forwarded directly; the play queue change is not shown to the multiroom delegate.
	 */
	@Override
	public void didReceivePlayQueueChangedNotification(BCProduct product, BCPlayQueueChangedNotification notification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceivePlayQueueChangedNotification(product, notification);
		}
	}
		
	/**
	 * Fallback typed with the base notification class. It is forwarded exactly like the typed
	 * callbacks, leaving the external delegate to decide what, if anything, to do with it.
	 */
	@Override
	public void didReceiveUnknownNotification(BCProduct product,
			BCBeoZoneNotification notification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveUnknownNotification(product, notification);
		}
	}

	@Override
	public void didReceiveMoodWheelItemChangedNotification(BCProduct product,
			BCMoodWheelContentChangedNotification notification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveMoodWheelItemChangedNotification(product, notification);
		}
	}

	/**
	 * Like the Deezer and source-list callbacks, this one has only the product to forward.
	 */
	@Override
	public void didReceiveDlnaContentChangedNotification(BCProduct product) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveDlnaContentChangedNotification(product);
		}
	}

	@Override
	public void didReceiveContentStbFavoriteListChangedNotification(
			BCProduct product,
			BCContentStbFavoriteListChangedNotification notification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveContentStbFavoriteListChangedNotification(product, notification);
		}
	}

	@Override
	public void didReceiveDeezerContentChangedNotification(BCProduct product) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveDeezerContentChangedNotification(product);
		}
	}

	/**
	 * The method name speaks of a favorite list, but the payload is a net-radio content change; it
	 * is forwarded under the same method name.
	 */
	@Override
	public void didReceiveFavoriteListChangedNotification(BCProduct product,
			BCContentNetRadioChangedNotification notification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveFavoriteListChangedNotification(product, notification);
		}
	}

	@Override
	public void didReceiveContentDvbFavoriteListChangedNotification(
			BCProduct product,
			BCContentDvbFavoriteListChangedNotification notification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveContentDvbFavoriteListChangedNotification(product, notification);
		}
	}

	@Override
	public void didReceiveSoftwareUpdateNotification(BCProduct product,
			BCDeviceSoftwareUpdateNotification softwareUpdateNotification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveSoftwareUpdateNotification(product, softwareUpdateNotification);
		}
	}

	@Override
	public void didReceiveManualLoggingNotification(BCProduct product,
			BCDeviceManualLoggingNotification notification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.didReceiveManualLoggingNotification(product, notification);
		}
	}

	/**
	 * Forwarded under the same name and with the same arguments; the dispatcher adds nothing of
	 * its own.
	 */
	@Override
	public void buttonLidNotification(BCProduct product,
			BCButtonLidNotification buttobLidNotification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.buttonLidNotification(product, buttobLidNotification);
		}
	}

	@Override
	public void shutdownNotification(BCProduct product,
			BCShutdownNotification notification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.shutdownNotification(product, notification);
		}
	}

	@Override
	public void serviceStatusNotification(BCProduct product,
			BCNetworkServiceNotification notification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.serviceStatusNotification(product, notification);
		}
	}

	@Override
	public void pushButtonNotification(BCProduct product,
			BCPushButtonNotification pushButtonNotification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.pushButtonNotification(product, pushButtonNotification);
		}
	}

	@Override
	public void swUpdateModeChangedNotification(BCProduct product,
			BCSoftwareUpdateModeChangedNotification swUpdateModeChangedNotification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.swUpdateModeChangedNotification(product, swUpdateModeChangedNotification);
		}
	}

	@Override
	public void resourceChangedNotification(BCProduct product,
			BCResourceChangedNotification resourceChangedNotification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.resourceChangedNotification(product, resourceChangedNotification);
		}
	}

	@Override
	public void sourceListChangedNotification(BCProduct product) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.sourceListChangedNotification(product);
		}
	}

	/**
	 * The multiroom delegate receives only the product and the source notification. The listener
	 * error goes only to the external delegate, so multiroom handling never sees it. Multiroom is
	 * again notified first.
	 */
	@Override
	public void sourceExperienceChangedNotification(BCProduct product,
			BCSourceNotification sourceChangedNotification, BCListenerError error) {
	
		// The call is onExperienceChanged, which is separate from the onSourceChanged call used
		// for plain source notifications, so the multiroom side can tell the two apart.
		if (mMultiroomNotificationDelegate != null) {
			mMultiroomNotificationDelegate.onExperienceChanged(product, sourceChangedNotification);
		}
		
		// The external delegate gets all three arguments, including an error that may describe a
		// failed listener.
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.sourceExperienceChangedNotification(product, sourceChangedNotification, error);
		}
	}

	@Override
	public void systemSettingsChangedNotification(BCProduct product,
			BCSystemSettingsNotification systemSettingsChangedNotification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.systemSettingsChangedNotification(product, systemSettingsChangedNotification);
		}
	}

	/**
	 * Calls multiroom first and then the external delegate, with the same ordering and exception
	 * behaviour as the source callbacks.
	 */
	@Override
	public void systemProductChangedNotification(BCProduct product,
			BCSystemProductNotification systemProductChangedNotification) 
	{
		// This is the only place the multiroom delegate learns of system-product changes, so
		// leaving it null means multiroom handling misses them.
		if (mMultiroomNotificationDelegate != null) {
			mMultiroomNotificationDelegate.onSystemProductChanged(product, systemProductChangedNotification);
		}
		
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.systemProductChangedNotification(product, systemProductChangedNotification);	
		}
	}

	/**
	 * The last pass-through: streaming status is not sent to the multiroom delegate, even though a
	 * product comes with it.
	 */
	@Override
	public void streamingStatusNotification(BCProduct product,
			BCStreamingStatusNotification notification) {
		if (mNotificationDelegateExternal != null) {
			mNotificationDelegateExternal.streamingStatusNotification(product, notification);
		}
	}

}
