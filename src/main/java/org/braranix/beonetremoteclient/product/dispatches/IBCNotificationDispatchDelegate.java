/*
 * Declares the callbacks through which product notifications are handed to a delegate, one method
 * per notification kind. Every method returns void and takes the BCProduct the event concerns as
 * its first parameter, so a single implementation can receive events from several products and
 * still tell them apart. Most methods also take a typed notification object that carries the
 * event's data. Four take only the product, so for those the call itself, and which product it
 * names, is the whole message.
 */
package org.braranix.beonetremoteclient.product.dispatches;

import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.device.BCDeviceManualLoggingNotification;
import org.braranix.beonetremoteclient.product.device.BCDeviceSoftwareUpdateNotification;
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

public interface IBCNotificationDispatchDelegate
{
    /**
     * This is the only callback that also receives a BCListenerError, so an implementation must
     * handle event data and an error report in the same call. The same BCSourceNotification type
     * also reaches didReceiveSourceNotification below, which has no error argument.
     */
    void sourceExperienceChangedNotification(BCProduct bcProduct,BCSourceNotification sourceNotification, BCListenerError bcError);
    
    /**
     * Only the product is passed, not the changed list, so a delegate that needs the new source
     * list has to obtain it some other way.
     */
    void sourceListChangedNotification(BCProduct bcProduct);
    
    /**
     * Like every method here, this must be implemented by any concrete delegate, even one that
     * ignores shutdowns, because the interface supplies no default bodies.
     */
    void shutdownNotification(BCProduct bcProduct,BCShutdownNotification shutdownNotification);
    
    void serviceStatusNotification(BCProduct bcProduct,BCNetworkServiceNotification serviceNotification);
    
    void streamingStatusNotification(BCProduct bcProduct, BCStreamingStatusNotification notification);
    
    /**
     * Settings changes and product changes arrive through separate callbacks with separate
     * notification types, so the delegate knows which kind changed from the method called rather
     * than from the payload.
     */
    void systemSettingsChangedNotification(BCProduct bcProduct, BCSystemSettingsNotification notification);
    
    void systemProductChangedNotification(BCProduct bcProduct, BCSystemProductNotification notification);
    
    void swUpdateModeChangedNotification(BCProduct bcProduct, BCSoftwareUpdateModeChangedNotification notification);
    
    /**
     * The now-playing callbacks from here down are split by content kind, each with its own
     * notification type. The delegate therefore learns the kind of content from which method is
     * invoked, not from a shared field it has to inspect.
     */
    void didReceiveNowPlayingDvbChannelNotification(BCProduct bcProduct, BCNowPlayingDvbChannelNotification nowPlayingDvbChannelNotification);
    
    void didReceiveNowPlayingDvbRecordingNotification(BCProduct bcProduct,BCNowPlayingDvbRecordingNotification nowPlayingDvbRecordingNotification);
    
    void didReceiveNowPlayingExternalSourceNotification(BCProduct bcProduct,BCNowPlayingExternalSourceNotification nowPlayingExternalSourceNotification);
    
    void didReceiveNowPlayingLegacyNotification(BCProduct bcProduct, BCNowPlayingLegacyNotification nowPlayingLegacyNotification);
    
    void didReceiveNowPlayingNetRadioNotification(BCProduct bcProduct, BCNowPlayingNetRadioNotification nowPlayingNetRadioNotification);

    void didReceiveNowPlayingStoredMusicNotification(BCProduct bcProduct, BCNowPlayingStoredMusicNotification nowPlayingStoredMusicNotification);
    
    void didReceiveNowPlayingStoredPhotoNotification(BCProduct bcProduct, BCNowPlayingStoredPhotoNotification nowPlayingStoredPhotoNotification);
    
    void didReceiveNowPlayingStoredVideoNotification(BCProduct bcProduct, BCNowPlayingStoredVideoNotification nowPlayingStoredVideoNotification);
       
    /**
     * No notification object is passed, so the end of playback is known only from the method being
     * called and the product it names.
     */
    void didReceiveNowPlayingEndedNotificationWithProduct(BCProduct bcProduct);
    
    void didReceiveTrackpadNotification(BCProduct bcProduct, BCTrackpadNotification trackpadNotification);
    
    void didReceivePlayQueueChangedNotification(BCProduct bcProduct, BCPlayQueueChangedNotification playQueueChangedNotification);
    
    void resourceChangedNotification(BCProduct bcProduct, BCResourceChangedNotification notification);
    
    void pushButtonNotification(BCProduct bcProduct, BCPushButtonNotification pushButtonNotification);
    
    void buttonLidNotification(BCProduct bcProduct, BCButtonLidNotification buttonLidNotification);
    
    void didReceiveNumberAndNameNotification(BCProduct bcProduct, BCNumberAndNameNotification numberAndNameNotification);
    
    /**
     * Volume changes have their own callback and type, kept apart from the now-playing callbacks
     * above.
     */
    void didReceiveVolumeNotification(BCProduct bcProduct, BCVolumeNotification volumeNotification);
    
    void didReceiveProgressInformationNotification(BCProduct bcProduct, BCProgressInformationNotification progressInformationNotification);
    
    void didReceiveKeyboardNotification(BCProduct bcProduct, BCKeyboardNotification keyboardNotification);
    
    void didReceiveMoodWheelItemChangedNotification(BCProduct bcProduct, BCMoodWheelContentChangedNotification moodWheelContentChangedNotification);
    
    /**
     * The parameter is typed BCContentNetRadioChangedNotification, not a favorite-list type like
     * the DVB and STB callbacks below, so net radio change data is what an implementation receives
     * here.
     */
    void didReceiveFavoriteListChangedNotification(BCProduct bcProduct, BCContentNetRadioChangedNotification favoriteListChangedNotification);
     
    /**
     * Like the Deezer callback below, this passes only the product, so no detail of what content
     * changed reaches the delegate.
     */
    void didReceiveDlnaContentChangedNotification(BCProduct bcProduct);
    
    void didReceiveDeezerContentChangedNotification(BCProduct bcProduct);
    
    /**
     * DVB and STB favorite list changes use distinct callbacks and notification types, so the
     * delegate can tell which list changed without examining the payload.
     */
    void didReceiveContentDvbFavoriteListChangedNotification(BCProduct bcProduct, BCContentDvbFavoriteListChangedNotification notification);
        
    void didReceiveContentStbFavoriteListChangedNotification(BCProduct bcProduct, BCContentStbFavoriteListChangedNotification notification);
    
    void didReceiveSourceNotification(BCProduct bcProduct, BCSourceNotification notification);
    
    /**
     * This callback and the manual logging one below take notification types from the device
     * package, while all the other typed callbacks use types from the notification package.
     */
    void didReceiveSoftwareUpdateNotification(BCProduct bcProduct, BCDeviceSoftwareUpdateNotification notification);
    
    void didReceiveManualLoggingNotification(BCProduct bcProduct, BCDeviceManualLoggingNotification notification);
    
    /**
     * Takes the general BCBeoZoneNotification type rather than one of the specific notification
     * classes used by the other typed callbacks.
     */
    void didReceiveUnknownNotification(BCProduct bcProduct, BCBeoZoneNotification notification);
}
