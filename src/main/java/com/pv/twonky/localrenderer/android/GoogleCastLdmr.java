/*
 * Drives a Google Cast receiver as a local media renderer. The constructor advertises the audio,
 * video and image formats the device is judged able to take, and the control methods map play,
 * pause, seek, stop, volume and mute onto Cast calls. The connection is built in stages: API
 * client, then receiver application launch, then a remote media player and a custom JSON message
 * channel. checkConnection walks those stages in that order before each command. Audio and video
 * go through RemoteMediaPlayer, while images travel as JSON over the custom channel. Most Cast
 * calls are asynchronous, so state is published later from result callbacks through notifyChanged,
 * and the MediaControlResult returned at once mostly says only whether a request could be issued.
 */
package com.pv.twonky.localrenderer.android;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.media.MediaRouter;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.images.WebImage;
import com.pv.twonky.localrenderer.LocalRenderer;
import com.pv.twonky.mediacontrol.MediaControlResult;
import com.pv.twonky.mediacontrol.MediaType;
import com.pv.twonky.mediacontrol.RendererAction;
import com.pv.twonky.mediacontrol.RendererErrorStatus;
import com.pv.twonky.mediacontrol.RendererStatus;
import com.pv.twonky.metadata.MediaObjectMetadata;
import com.pv.twonky.metadata.MediaResource;
import com.pv.util.Log;
import com.pv.util.ThreadUtils;

import java.io.IOException;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Google Cast renderer
 */
public class GoogleCastLdmr extends LocalRenderer {
    private static final String TAG = GoogleCastLdmr.class.getSimpleName();
    /**
     * Both callback objects are created once and registered on the API client when
     * connectToChromeCast first builds it, so every connection attempt reports into the same
     * instances.
     */
    private final ConnectionCallbacks mConnectionCallbacks = new ConnectionCallbacks();
    private final ConnectionFailedListener mConnectionFailedListener = new ConnectionFailedListener();
    /**
     * Built lazily by the first connectToChromeCast and then kept; disconnectChromeCast
     * disconnects it without clearing the field, so a later connect reuses the same client and its
     * registered callbacks.
     */
    private GoogleApiClient mApiClient = null;
    /**
     * Non-null from createRemoteMediaPlayer until teardownRemoteMediaPlayer; each create makes a
     * fresh instance instead of reusing the old one.
     */
    private RemoteMediaPlayer mRemoteMediaPlayer = null;
    /**
     * Carries image messages; checkConnection counts null as a missing stage and recreates the
     * channel when repair is requested.
     */
    private TwonkyCustomChannel mCustomChannel = null;
    /**
     * Starts as the constructor argument and is replaced with a fixed id when the device is judged
     * audio-only; connectToReceiverApplication launches whatever id is held when it runs.
     */
    private String mReceiverAppId = null;
    /**
     * Set true only in a successful launch callback and cleared when the receiver application
     * disconnects; while it is false, checkConnection(true) relaunches the application.
     */
    private boolean mApplicationConnected = false;
    /**
     * Listener handed to the Cast options of the API client; most of its callbacks only log, and
     * only the disconnect callback changes renderer state.
     */
    private final Cast.Listener mCastClientListener = new Cast.Listener() {
        /**
         * Called when the state of the Cast application changes
         */
        @Override
        public void onApplicationStatusChanged() {
            Log.d(TAG, "Cast.Listener.onApplicationStatusChanged()");
            // The application status is queried only while the client is connected; otherwise just
            // a warning is logged, and nothing is logged when no client exists yet.
            if (mApiClient != null) {
                if (mApiClient.isConnected()) {
                    Log.d(TAG, "onApplicationStatusChanged: " + Cast.CastApi.getApplicationStatus(mApiClient));
                } else {
                    Log.w(TAG, "Not connected to an application");
                }
            }
        }

        /**
         * Called when the receiver application has disconnected
         * @param errorCode reason for the disconnect
         */
        @Override
        public void onApplicationDisconnected(int errorCode) {
            Log.d(TAG, "Cast.Listener.onApplicationDisconnected()");
            // Clearing the flag before tearing down makes the next checkConnection(true) relaunch
            // the receiver application, whose callback then rebuilds the player and channel.
            mApplicationConnected = false;
            teardownRemoteMediaPlayer();
            teardownCustomChannel();
        }

        /**
         * Called when the volume changes
         */
        @Override
        public void onVolumeChanged() {
            Log.d(TAG, "Cast.Listener.onVolumeChanged()");
            // Only logs the device volume; the renderer's stored volume is changed solely by
            // confirmed setVolume and setMuted callbacks.
            if (mApiClient != null) {
                Log.d(TAG, "onVolumeChanged: " + Cast.CastApi.getVolume(mApiClient));
            }
        }
    };
    /**
     * True between a connection suspension and the next onConnected; it tells onConnected to
     * re-register the player and channel instead of launching the receiver application again.
     */
    private boolean mWaitingToReconnect = false;
    private final Context mContext;
    /**
     * Apart from supplying the device extras in the constructor, route and router serve only to
     * reselect the route when checkConnection finds no connected client.
     */
    private final MediaRouter.RouteInfo mRoute;
    private final MediaRouter mRouter;
    private final CastDevice mDevice;


    /**
     * Implementation of ConnectionCallbacks
     */
    private class ConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
        @Override
        public void onConnected(Bundle connectionHint) {
            // After a suspension the receiver application is taken to be still running, so only
            // the message receivers are recreated; the channel is skipped when the player could
            // not be registered, because that path has already disconnected.
            if (mWaitingToReconnect) {
                if (createRemoteMediaPlayer()) {
                    createCustomChannel();
                }
            } else {
                Log.d(TAG, "ConnectionCallbacks.onConnected()");
                // A fresh connection launches the receiver application, and the launch callback
                // builds the player and channel.
                connectToReceiverApplication();
            }
            // Reset in both branches so a later connection without a suspension takes the launch
            // path again.
            mWaitingToReconnect = false;
        }

        @Override
        public void onConnectionSuspended(int cause) {
            Log.d(TAG, "ConnectionCallbacks.onConnectionSuspended()");
            mWaitingToReconnect = true;
        }
    }

    /**
     * Implementation of connection failed listener
     */
    private class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
        @Override
        public void onConnectionFailed(ConnectionResult result) {
            Log.d(TAG, "ConnectionFailedListener.onConnectionFailed()");
            // Clearing the flag first means a later onConnected is treated as a fresh connection;
            // disconnectChromeCast then leaves the application, disconnects the client and reports
            // STOPPED.
            mWaitingToReconnect = false;
            disconnectChromeCast();
        }
    }

    /**
     * Constructor
     *
     * @param context
     * @param receiverAppId
     */
    public GoogleCastLdmr(final Context context, final String receiverAppId, final MediaRouter.RouteInfo route, final MediaRouter router) {
        super();
        mContext = context;
        mRoute = route;
        mRouter = router;
        // The device comes from the route extras; when it is null, no capability check runs, no
        // address property is set, and the device counts as not audio-only.
        mDevice = CastDevice.getFromBundle(mRoute.getExtras());
        mReceiverAppId = receiverAppId;
        boolean isAudioOnlyDevice = false;
        if (mDevice != null) {
            // Bit 2 (value 4) is read as the audio flag and bit 0 (value 1) as the video flag, and
            // only audio without video makes the device audio-only. For example 4 gives
            // audio-only, 5 gives both, and 0 gives neither, which still counts as not audio-only,
            // so video and image formats are advertised.
            final int capabilities = mDevice.getCapabilities();
            final boolean bAudioSupported = ((capabilities >> 2) & 1) != 0;
            final boolean bVideoSupported = (capabilities & 1) != 0;
            if (bAudioSupported && !bVideoSupported) {
                isAudioOnlyDevice = true;
            } else {
                isAudioOnlyDevice = false;
            }
        }

        // Audio is advertised for every device; each entry has the form http-get:*:<MIME type>:*,
        // and only the MIME type varies between entries.
        resources().add(LocalRenderer.Resource.AUDIO);

        protocols().add("http-get:*:audio/x-aac:*");
        protocols().add("http-get:*:audio/aac:*");
        protocols().add("http-get:*:audio/mp3:*");
        protocols().add("http-get:*:audio/mp4:*");
        protocols().add("http-get:*:audio/mpeg:*");
        protocols().add("http-get:*:audio/x-wav:*");
        protocols().add("http-get:*:audio/wav:*");
        protocols().add("http-get:*:audio/x-m4a:*");
        protocols().add("http-get:*:audio/3gpp:*");
        protocols().add("http-get:*:application/x-ogg:*");
        protocols().add("http-get:*:application/ogg:*");
        protocols().add("http-get:*:audio/ogg:*");

        // Video formats and the SCREEN resource are offered only when the device was not judged
        // audio-only.
        if (!isAudioOnlyDevice) {
            resources().add(LocalRenderer.Resource.SCREEN);
            protocols().add("http-get:*:video/mpeg:*");
            protocols().add("http-get:*:video/mpeg4:*");
            protocols().add("http-get:*:video/mp4:*");
            protocols().add("http-get:*:video/x-m4v:*");
            protocols().add("http-get:*:video/webm:*");
            protocols().add("http-get:*:video/vnd.mpeg.dash.mpd:*");
            protocols().add("http-get:*:application/dash+xml:*");
            protocols().add("http-get:*:text/xml:*");
            protocols().add("http-get:*:application/vnd.ms-sstr+xml:*");
            protocols().add("http-get:*:application/x-mpegURL:*");
            protocols().add("http-get:*:vnd.apple.mpegURL:*");
            protocols().add("http-get:*:application/vnd.apple.mpegurl:*");
            protocols().add("http-get:*:video/3gpp:*");
            protocols().add("http-get:*:video/quicktime:*");
        }
        // Image formats follow the same audio-only rule as video, since both need the SCREEN
        // resource.
        if (!isAudioOnlyDevice) {
            resources().add(LocalRenderer.Resource.SCREEN);
            protocols().add("http-get:*:image/bmp:*");
            protocols().add("http-get:*:image/png:*");
            protocols().add("http-get:*:image/jpeg:*");
            protocols().add("http-get:*:image/gif:*");
            protocols().add("http-get:*:image/webp:*");
        }
        if (mDevice != null) {
            // Only done when a device was found, since the address comes from it; the textual form
            // returned by getHostAddress is what gets stored.
            String deviceIp = mDevice.getIpAddress().getHostAddress();
            properties().addValue("DmrPropProxyTargetAddress", deviceIp);
        }
        // Starting at full volume and unmuted, the state is published with the current status and
        // no error, so listeners get a first snapshot before any connection exists.
        mutableState().setVolume(100);
        mutableState().setMuted(false);
        notifyChanged(mutableState().getStatus(), false);
        // Placed after all format setup so that it overrides the id passed in; the launch later
        // uses this replaced id.
        if(isAudioOnlyDevice == true) {
            mReceiverAppId = "CC1AD845";
        }
    }

    /**
     * Helper method to notify the listeners of state changes.
     *
     * @param status
     * @param error
     */
    private void notifyChanged(RendererStatus status, boolean error) {
        // Every state report passes through here: status and error flag are written together, the
        // error flag maps to ERROR_OCCURRED and otherwise to OK, the available actions are
        // recomputed, and stateChanged then informs listeners.
        Log.d(TAG, "notifyChanged, status: " + status + " error: " + error);
        RendererErrorStatus errorStatus = RendererErrorStatus.OK;
        if (error) {
            errorStatus = RendererErrorStatus.ERROR_OCCURRED;
        }
        mutableState().setStatus(status);
        mutableState().setErrorWithStatus(error, errorStatus);
        mutableState().updateAvailableActions(true, false);
        stateChanged();
    }

    /**
     * Selects the route on the UI thread
     */
    private void selectRouteToChromeCast() {
        Log.d(TAG, "selectRouteToChromeCast");

        // MediaRouter has to be used from the main thread, so the selection is posted there and
        // this method returns before the route is actually selected.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRouter.selectRoute(mRoute);
            }
        });
    }

    /**
     * Connects to Google Cast.
     */
    public void connectToChromeCast() {
        Log.d(TAG, "connectToChromeCast");
        // The client is built only once, with Cast options tied to this device and listener.
        // connect() runs on every call, and its outcome arrives later in ConnectionCallbacks or
        // ConnectionFailedListener.
        if (mApiClient == null) {
            final Cast.CastOptions.Builder apiOptionsBuilder = Cast.CastOptions.builder(mDevice, mCastClientListener);
            mApiClient = new GoogleApiClient.Builder(mContext).addApi(Cast.API, apiOptionsBuilder.build())
                    .addConnectionCallbacks(mConnectionCallbacks)
                    .addOnConnectionFailedListener(mConnectionFailedListener).build();
        }
        mApiClient.connect();
    }

    private void disconnectChromeCast() {
        // The application is left first, while the client may still be connected, and only then is
        // the client disconnected; STOPPED is reported without an error flag.
        disconnectFromReceiverApplication();
        mApiClient.disconnect();
        notifyChanged(RendererStatus.STOPPED, false);
    }

    private boolean connectToReceiverApplication() {
        try {
            // The false flag asks the Cast API not to relaunch an application that is already
            // running. Returning true only means the launch request was issued, and the outcome
            // arrives in the callback.
            Cast.CastApi.launchApplication(mApiClient, mReceiverAppId, false)
                    .setResultCallback(
                            new ResultCallback<Cast.ApplicationConnectionResult>() {
                                @Override
                                public void onResult(Cast.ApplicationConnectionResult result) {
                                    Log.d(TAG, "CastApi.ResultCallback.onResult(): " + result.getStatus() + " "
                                            + result.getApplicationStatus() + " was launched: " + result.getWasLaunched());
                                    Status status = result.getStatus();
                                    // A status code of 2103 is accepted here as well as plain
                                    // success; the same pair of checks appears in each media
                                    // command callback below.
                                    if (status.isSuccess() || status.getStatusCode() == 2103) {
                                        // When the media channel cannot be registered,
                                        // createRemoteMediaPlayer has already disconnected, so
                                        // nothing else is set up and the application flag stays
                                        // false.
                                        if (!createRemoteMediaPlayer()) {
                                            return;
                                        }
                                        createCustomChannel();
                                        mApplicationConnected = true;
                                        notifyChanged(RendererStatus.STOPPED, false);
                                        // An item that was set while play() could not run is
                                        // started here once the application is up, which is how a
                                        // deferred play completes.
                                        if (mutableState().getCurrentItem() != null) {
                                            play();
                                        }
                                    } else {
                                        // Any other launch status drops the whole connection and
                                        // reports STOPPED.
                                        disconnectChromeCast();
                                    }
                                }

                            });
        } catch (Exception e) {
            Log.e(TAG, "Failed to launch application", e);
            return false;
        }
        return true;
    }

    private void disconnectFromReceiverApplication() {
        try {
            // A failure to leave is only logged, so disconnectChromeCast still goes on to
            // disconnect the client.
            Cast.CastApi.leaveApplication(mApiClient);
        } catch (IllegalStateException e) {
            Log.d(TAG, "Exception while disconnecting from receiver");
        }
    }

    private boolean createRemoteMediaPlayer() {
        // The listeners attached below only log; renderer status comes from command callbacks and
        // the custom channel, not from these player updates.
        mRemoteMediaPlayer = new RemoteMediaPlayer();
        mRemoteMediaPlayer.setOnStatusUpdatedListener(new RemoteMediaPlayer.OnStatusUpdatedListener() {
            @Override
            public void onStatusUpdated() {
                Log.d(TAG, "onStatusUpdated");
                MediaStatus mediaStatus = mRemoteMediaPlayer.getMediaStatus();
                if (mediaStatus != null) {
                    final int playerState = mediaStatus.getPlayerState();
                    switch (playerState) {
                        case MediaStatus.PLAYER_STATE_PAUSED:
                            Log.d(TAG, "Player state: paused.");
                            break;
                        case MediaStatus.PLAYER_STATE_PLAYING:
                            Log.d(TAG, "Player state: playing.");
                            break;
                        case MediaStatus.PLAYER_STATE_BUFFERING:
                            Log.d(TAG, "player state: buffering");
                            break;
                        case MediaStatus.PLAYER_STATE_IDLE:
                            Log.d(TAG, "player state: idle.");
                            break;
                        default:
                            Log.d(TAG, "Player state unknown.");
                    }
                }
            }
        });
        mRemoteMediaPlayer.setOnMetadataUpdatedListener(new RemoteMediaPlayer.OnMetadataUpdatedListener() {
            @Override
            public void onMetadataUpdated() {
                Log.d(TAG, "onMetadataUpdated");
                MediaInfo mediaInfo = mRemoteMediaPlayer.getMediaInfo();
                if (mediaInfo != null) {
                    Log.d(TAG, "mediaInfo: " + mediaInfo);
                    MediaMetadata metadata = mediaInfo.getMetadata();
                    if (metadata != null) {
                        Log.d(TAG, "metadata: " + metadata);
                    }
                }
            }
        });
        try {
            // Registering the player as message receiver on its own namespace is what lets it
            // receive status from the receiver, so it has to happen before requestStatus.
            Cast.CastApi.setMessageReceivedCallbacks(mApiClient, mRemoteMediaPlayer.getNamespace(), mRemoteMediaPlayer);
        } catch (IOException e) {
            Log.e(TAG, "Exception while creating media channel", e);
            // If the namespace cannot be registered, the connection is dropped and the status
            // request below is skipped.
            disconnectChromeCast();
            return false;
        }

        // Asks the receiver for its current media status to fill the player's state; a failed
        // request is only logged and the method still returns true.
        mRemoteMediaPlayer.requestStatus(mApiClient).setResultCallback(
                new ResultCallback<RemoteMediaPlayer.MediaChannelResult>() {
                    @Override
                    public void onResult(RemoteMediaPlayer.MediaChannelResult result) {
                        Status status = result.getStatus();
                        if (!status.isSuccess()) {
                            Log.e(TAG, "Failed to request status. result status: " + result.getStatus().getStatusMessage());
                        }
                    }
                });
        return true;
    }

    private void teardownRemoteMediaPlayer() {
        try {
            // The null checks let this run from onApplicationDisconnected even when setup never
            // finished; an IOException is logged and the field is still cleared.
            if (mApiClient != null && mRemoteMediaPlayer != null) {
                Cast.CastApi.removeMessageReceivedCallbacks(mApiClient, mRemoteMediaPlayer.getNamespace());
            }
        } catch (IOException e) {
            Log.e(TAG, "Exception while tearing down media channel", e);
        }
        if (mRemoteMediaPlayer != null) {
            // Detaching the listeners stops a discarded player from calling back into this
            // renderer.
            mRemoteMediaPlayer.setOnMetadataUpdatedListener(null);
            mRemoteMediaPlayer.setOnStatusUpdatedListener(null);
        }
        mRemoteMediaPlayer = null;
    }

    private void createCustomChannel() {
        // The field is set before registration, so it stays non-null even when registration
        // throws, and checkConnection then counts the channel as present.
        mCustomChannel = new TwonkyCustomChannel();
        try {
            Cast.CastApi.setMessageReceivedCallbacks(mApiClient, TwonkyCustomChannel.TWONKY_RECEIVER_NAMESPACE, mCustomChannel);
        } catch (IOException e) {
            Log.e(TAG, "Exception while creating channel", e);
        }
    }

    private void teardownCustomChannel() {
        try {
            // Both exception types are caught so teardown always goes on to clear the field.
            Cast.CastApi.removeMessageReceivedCallbacks(mApiClient, TwonkyCustomChannel.TWONKY_RECEIVER_NAMESPACE);
        } catch (IllegalArgumentException | IOException e) {
            e.printStackTrace();
        }
        mCustomChannel = null;
    }

    /**
     * Checks for connection problems.
     *
     * @param reconnectIfNotConnected true if reconnecting should be tried in case no connection
     * @return true if connection is healthy, false in case of problems
     */
    private boolean checkConnection(boolean reconnectIfNotConnected) {
        Log.d(TAG, "checkConnection");
        // Stages are checked in connection order, and only the first missing one is reported and,
        // when requested, repaired. For example, with client and application up but neither player
        // nor channel, one call creates the player and returns false, and a second call creates
        // the channel.
        boolean mConnectionOk = true;
        if (mApiClient == null || !mApiClient.isConnected()) { // never been connected or connection got lost
            Log.d(TAG, "mApiClient not ready");
            mConnectionOk = false;
            if (reconnectIfNotConnected) {
                // With no connected client, reselecting the route is the only repair attempted
                // here; connectToChromeCast is not called directly.
                selectRouteToChromeCast();
            }
        } else {
            if (!mApplicationConnected) {
                Log.d(TAG, "mApplicationConnected false");
                mConnectionOk = false;
                if (reconnectIfNotConnected) {
                    // The launch is asynchronous, so false is still returned; its callback creates
                    // the player and channel and restarts play when a current item is set.
                    connectToReceiverApplication();
                }
            } else {
                if (mRemoteMediaPlayer == null) {
                    Log.d(TAG, "remote media player not created");
                    mConnectionOk = false;
                    if (reconnectIfNotConnected) {
                        createRemoteMediaPlayer();
                    }
                } else {
                    if (mCustomChannel == null) {
                        Log.d(TAG, "custom channel not created");
                        mConnectionOk = false;
                        if (reconnectIfNotConnected) {
                            createCustomChannel();
                        }
                    }
                }
            }
        }
        return mConnectionOk;
    }

    /**
     * Play audio or video media
     */
    private MediaControlResult playAVContent() {
        // Called from play() after checkConnection passed, so the client, application and player
        // are ready when the load is issued.
        MediaControlResult result = MediaControlResult.SUCCESS;
        MediaResource currentItem = mutableState().getCurrentItem();
        MediaObjectMetadata metadata = currentItem.getMediaObjectMetadata();
        MediaMetadata mediaMetadata;
        // The Cast metadata type follows the item's media type: video gets only a title, and audio
        // gets title, artist, album and an album-art image when a URI is known. Image and other
        // types get a metadata object with no fields.
        switch (currentItem.getMediaType()) {
            case VIDEO:
                mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
                mediaMetadata.putString(MediaMetadata.KEY_TITLE, metadata.getName());
                break;
            case AUDIO:
                mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
                mediaMetadata.putString(MediaMetadata.KEY_TITLE, metadata.getName());
                mediaMetadata.putString(MediaMetadata.KEY_ARTIST, metadata.getArtist());
                mediaMetadata.putString(MediaMetadata.KEY_ALBUM_TITLE, metadata.getAlbum());

                if (metadata.getAlbumArtUri() != null) {
                    Uri url = Uri.parse(metadata.getAlbumArtUri());
                    WebImage albumArt = new WebImage(url);
                    mediaMetadata.addImage(albumArt);
                }
                break;
            case IMAGE:
                mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_PHOTO);
                break;
            default:
                mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);
                break;
        }
        String mediaUrl = mutableState().getCurrentItem().getUrl();
        // The item's MIME type becomes the Cast content type, and every stream is marked as
        // buffered, not live.
        MediaInfo mediaInfo = new MediaInfo.Builder(mediaUrl)
                .setContentType(currentItem.getMimeType())
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setMetadata(mediaMetadata)
                .build();
        try {
            notifyChanged(RendererStatus.TRANSITIONING, false);
            // Loading with autoplay false and starting playback in the load callback lets the
            // duration be stored first; the status stays TRANSITIONING until the play callback
            // reports PLAYING or STOPPED with an error.
            mRemoteMediaPlayer.load(mApiClient, mediaInfo, false)
                    .setResultCallback(new ResultCallback<RemoteMediaPlayer.MediaChannelResult>() {
                        @Override
                        public void onResult(RemoteMediaPlayer.MediaChannelResult result) {
                            Status status = result.getStatus();
                            Log.d(TAG, "got result: " + result.toString() + " was success: " + status.isSuccess() + " " + status.getStatusMessage());
                            if (status.isSuccess() || status.getStatusCode() == 2103) {
                                Log.d(TAG, "Media loaded successfully");
                                // get the duration
                                long duration = mRemoteMediaPlayer.getStreamDuration();
                                // getStreamDuration gives milliseconds, taken from the media the
                                // receiver has just loaded.
                                mutableState().setDuration(duration);
                                mRemoteMediaPlayer.play(mApiClient)
                                        .setResultCallback(new ResultCallback<RemoteMediaPlayer.MediaChannelResult>() {
                                            @Override
                                            public void onResult(RemoteMediaPlayer.MediaChannelResult result) {
                                                Status status = result.getStatus();
                                                if (status.isSuccess()) {
                                                    Log.d(TAG, "Media Started successfully");
                                                    notifyChanged(RendererStatus.PLAYING, false);
                                                } else {
                                                    notifyChanged(RendererStatus.STOPPED, true);
                                                }
                                            }
                                        });
                            } else {
                                Log.e(TAG, "Error loading media.");
                                notifyChanged(RendererStatus.STOPPED, true);
                            }
                        }
                    });
        } catch (IllegalStateException e) {
            // Only exceptions thrown while issuing the load turn into FAILED; failures reported
            // later by the receiver show up only as STOPPED with the error flag.
            Log.e(TAG, "Problem occurred with media during loading", e);
            result = MediaControlResult.FAILED;
            notifyChanged(RendererStatus.STOPPED, true);
        } catch (Exception e) {
            Log.e(TAG, "Problem opening media during loading", e);
            result = MediaControlResult.FAILED;
            notifyChanged(RendererStatus.STOPPED, true);
        }
        return result;
    }

    /**
     * Play image content
     */
    private MediaControlResult playImageContent() {
        final MediaControlResult result;
        MediaResource currentItem = mutableState().getCurrentItem();
        // Images bypass the media player and are sent as a JSON load message; SUCCESS means the
        // message was queued, not that the image is shown.
        boolean success = mCustomChannel.loadImage(currentItem);
        if (success) {
            result = MediaControlResult.SUCCESS;
        } else {
            result = MediaControlResult.FAILED;
        }
        return result;
    }

    @Override
    public long getPositionMillis() {
        // Position is 0 when there is no current item, the item is an image, or no player exists;
        // otherwise it is the player's approximate position, which is estimated between status
        // updates.
        long position = 0;
        MediaResource currentItem = mutableState().getCurrentItem();
        if (currentItem != null) {
            if (currentItem.getMediaType() != MediaType.IMAGE) {
                if (mRemoteMediaPlayer != null) {
                    position = mRemoteMediaPlayer.getApproximateStreamPosition();
                }
            }
        }
        return position;
    }

    @Override
    public long getPositionBytes() {
        // Byte positions are not tracked, so this is always 0, and byte seeking is refused with
        // SEEK_MODE_NOT_SUPPORTED.
        return 0;
    }

    @Override
    public MediaControlResult seekBytes(long newPositionBytes) {
        return MediaControlResult.SEEK_MODE_NOT_SUPPORTED;
    }

    @Override
    public MediaControlResult seekMillis(long newPositionMs) {
        MediaControlResult result;
        // Unlike play(), seeking never tries to reconnect, and images cannot be seeked.
        if (!checkConnection(false)) {
            result = MediaControlResult.FAILED;
        } else if (mutableState().getCurrentItem() != null && mutableState().getCurrentItem().getMediaType() == MediaType.IMAGE) {
            result = MediaControlResult.FAILED;
        } else {
            // The status before TRANSITIONING is kept so that success restores it. For example, a
            // seek while PAUSED_PLAYBACK goes PAUSED_PLAYBACK, then TRANSITIONING, then
            // PAUSED_PLAYBACK, while a failed seek ends in STOPPED with the error flag.
            final RendererStatus originalStatus = mutableState().getStatus();
            notifyChanged(RendererStatus.TRANSITIONING, false);
            result = MediaControlResult.SUCCESS;
            try {
                mRemoteMediaPlayer.seek(mApiClient, newPositionMs)
                        .setResultCallback(new ResultCallback<RemoteMediaPlayer.MediaChannelResult>() {
                            @Override
                            public void onResult(RemoteMediaPlayer.MediaChannelResult result) {
                                Status status = result.getStatus();
                                if (status.isSuccess() || status.getStatusCode() == 2103) {
                                    Log.d(TAG, "Seek completed successfully");
                                    notifyChanged(originalStatus, false);
                                } else {
                                    Log.w(TAG, "Seek failed");
                                    notifyChanged(RendererStatus.STOPPED, true);
                                }
                            }
                        });
            } catch (IllegalStateException e) {
                Log.w(TAG, "seek failed", e);
                notifyChanged(RendererStatus.STOPPED, true);
                result = MediaControlResult.FAILED;
            }
        }
        return result;
    }

    @Override
    public String ioctl(String ioctlParam) {
        // No ioctl commands are handled; null is returned for every parameter.
        return null;
    }

    @Override
    public MediaControlResult skipToNext() {
        Log.d(TAG, "skipToNext");
        // Both skip methods only log, and next or previous handling comes from the base class.
        return super.skipToNext();
    }

    @Override
    public MediaControlResult skipToPrev() {
        Log.d(TAG, "skipToPrev");
        return super.skipToPrev();
    }

    @Override
    public MediaControlResult setCurrentMediaItem(MediaResource item) {
        Log.d(TAG, "setCurrentMediaItem");
        // The queued next item is dropped whenever the current one is replaced.
        MediaResource oldItem = mutableState().getCurrentItem();
        mutableState().setCurrentItem(item);
        mutableState().setNextItem(null);
        RendererStatus status = mutableState().getStatus();
        // Playback restarts only in an active state and only for an item that differs by equals.
        // Setting the same item while PLAYING changes nothing and sends no notification, and any
        // change while STOPPED only publishes state and waits for play().
        if ((status == RendererStatus.PLAYING) || (status == RendererStatus.TRANSITIONING) || (status == RendererStatus.PAUSED_PLAYBACK)) {
            if (oldItem == null || !oldItem.equals(item)) {
                Log.d(TAG, "setCurrentMediaItem, starting playback");
                play();
            }
        } else {
            Log.d(TAG, "setCurrentMediaItem, notifying change.");
            notifyChanged(mutableState().getStatus(), false);
        }
        return MediaControlResult.SUCCESS;
    }

    @Override
    public MediaControlResult setNextMediaItem(MediaResource item) {
        Log.d(TAG, "setNextMediaItem");
        mutableState().setNextItem(item);

        // NEXT is offered only while a next item is queued, and a null item removes it.
        if (item == null) {
            mutableState().removeAvailableActions(EnumSet.of(RendererAction.NEXT));
        } else {
            mutableState().addAvailableActions(EnumSet.of(RendererAction.NEXT));
        }

        stateChanged();
        return MediaControlResult.SUCCESS;
    }

    @Override
    public MediaControlResult play() {
        Log.d(TAG, "play");
        MediaControlResult result;
        // TRANSITIONING is reported before the connection check, so callers see the transition
        // even when the connection has to be rebuilt first.
        notifyChanged(RendererStatus.TRANSITIONING, false);
        // A missing stage starts being repaired and SUCCESS is still returned with the status left
        // at TRANSITIONING. When the missing stage is the receiver application, its launch
        // callback calls play() again because a current item is set.
        if (!checkConnection(true)) {
            Log.d(TAG, "play failed: not connected");
            result = MediaControlResult.SUCCESS;
        } else {
            Log.d(TAG, "starting Cast");
            MediaResource currentItem = mutableState().getCurrentItem();
            // The media type picks the transport: images go over the custom channel, and
            // everything else goes through the media player.
            if (currentItem.getMediaType() == MediaType.IMAGE) {
                result = playImageContent();
            } else {
                result = playAVContent();
            }
        }
        return result;
    }

    @Override
    public MediaControlResult setPaused(boolean pause) {
        MediaControlResult result;
        // No reconnect is attempted for pause or resume.
        if (!checkConnection(false)) {
            result = MediaControlResult.FAILED;
        } else if (mutableState().getCurrentItem() != null && mutableState().getCurrentItem().getMediaType() == MediaType.IMAGE) {
            // For images, pause and resume change only the reported status; nothing is sent to the
            // receiver.
            if (pause) {
                notifyChanged(RendererStatus.PAUSED_PLAYBACK, false);
            } else {
                notifyChanged(RendererStatus.PLAYING, false);
            }
            result = MediaControlResult.SUCCESS;
        } else {
            // Pause and resume follow one pattern: TRANSITIONING now, then PAUSED_PLAYBACK or
            // PLAYING on success, and STOPPED with the error flag on failure.
            notifyChanged(RendererStatus.TRANSITIONING, false);
            result = MediaControlResult.SUCCESS;
            try {
                if (pause) {
                    mRemoteMediaPlayer.pause(mApiClient)
                            .setResultCallback(new ResultCallback<RemoteMediaPlayer.MediaChannelResult>() {
                                @Override
                                public void onResult(RemoteMediaPlayer.MediaChannelResult result) {
                                    Status status = result.getStatus();
                                    if (status.isSuccess() || status.getStatusCode() == 2103) {
                                        Log.d(TAG, "Media Started successfully");
                                        notifyChanged(RendererStatus.PAUSED_PLAYBACK, false);
                                    } else {
                                        notifyChanged(RendererStatus.STOPPED, true);
                                    }
                                }
                            });
                } else {
                    mRemoteMediaPlayer.play(mApiClient)
                            .setResultCallback(new ResultCallback<RemoteMediaPlayer.MediaChannelResult>() {
                                @Override
                                public void onResult(RemoteMediaPlayer.MediaChannelResult result) {
                                    Status status = result.getStatus();
                                    if (status.isSuccess() || status.getStatusCode() == 2103) {
                                        Log.d(TAG, "Media Started successfully");
                                        notifyChanged(RendererStatus.PLAYING, false);
                                    } else {
                                        notifyChanged(RendererStatus.STOPPED, true);
                                    }
                                }
                            });
                }
            } catch (IllegalStateException e) {
                Log.w(TAG, "pause/resume failed", e);
                notifyChanged(RendererStatus.STOPPED, true);
                result = MediaControlResult.FAILED;
            }
        }
        return result;
    }

    @Override
    public MediaControlResult stop() {
        Log.d(TAG, "stop");
        MediaControlResult result;
        if (!checkConnection(false)) {
            Log.d(TAG, "stop failed: not connected");
            // Without a connection the renderer still reports STOPPED, but without the error flag,
            // and returns INTERNAL_ERROR.
            notifyChanged(RendererStatus.STOPPED, false);
            result = MediaControlResult.INTERNAL_ERROR;
        } else if (mutableState().getCurrentItem() != null && mutableState().getCurrentItem().getMediaType() == MediaType.IMAGE) {
            try {
                // For images, leaving the receiver application is how the display ends; the media
                // player is not involved.
                Cast.CastApi.leaveApplication(mApiClient);
                notifyChanged(RendererStatus.STOPPED, false);
                result = MediaControlResult.SUCCESS;
            } catch (IllegalStateException e) {
                Log.w(TAG, "Stop failed", e);
                notifyChanged(RendererStatus.STOPPED, true);
                result = MediaControlResult.FAILED;
            }
        } else {
            result = MediaControlResult.SUCCESS;
            try {
                notifyChanged(RendererStatus.TRANSITIONING, false);
                // For audio and video the media is stopped first, and the callback leaves the
                // application whatever the stop outcome was.
                PendingResult<RemoteMediaPlayer.MediaChannelResult> pendingResult = mRemoteMediaPlayer.stop(mApiClient);
                pendingResult.setResultCallback(new ResultCallback<RemoteMediaPlayer.MediaChannelResult>() {
                    @Override
                    public void onResult(RemoteMediaPlayer.MediaChannelResult result) {
                        Status status = result.getStatus();
                        Log.d(TAG, "onResult from stop " + status);
                        if (status.isSuccess() || status.getStatusCode() == 2103) {
                            Log.d(TAG, "Media stopped successfully");
                            notifyChanged(RendererStatus.STOPPED, false);
                        } else {
                            notifyChanged(RendererStatus.STOPPED, true);
                        }
                        Cast.CastApi.leaveApplication(mApiClient);
                    }
                });
            } catch (IllegalStateException e) {
                Log.w(TAG, "Stop failed", e);
                notifyChanged(RendererStatus.STOPPED, true);
                result = MediaControlResult.FAILED;
            }
        }
        return result;
    }

    @Override
    public MediaControlResult setVolume(final int volumePercent) {
        Log.d(TAG, "setVolume: " + volumePercent);
        MediaControlResult result = MediaControlResult.SUCCESS;
        if (!checkConnection(false)) {
            Log.w(TAG, "setVolume failed");
            result = MediaControlResult.FAILED;
        } else {
            // The percentage becomes a 0.0 to 1.0 fraction for Cast; for example 50 gives 0.5f and
            // 100 gives 1.0f.
            float volume = volumePercent / 100.0f;
            Log.d(TAG, "setting volume to: " + volume);
            try {
                // Stored volume changes only after the receiver confirms, and a confirmed change
                // also clears the mute state. A refusal only logs and leaves state unchanged, and
                // the SUCCESS returned just means the request was issued.
                mRemoteMediaPlayer.setStreamVolume(mApiClient, volume).setResultCallback(
                        new ResultCallback<RemoteMediaPlayer.MediaChannelResult>() {
                            @Override
                            public void onResult(RemoteMediaPlayer.MediaChannelResult result) {
                                Status status = result.getStatus();
                                if (status.isSuccess() || status.getStatusCode() == 2103) {
                                    Log.d(TAG, "Volume set successfully");
                                    mutableState().setVolume(volumePercent);
                                    mutableState().setMuted(false);
                                    notifyChanged(mutableState().getStatus(), false);
                                } else {
                                    Log.w(TAG, "Volume set unsuccessfully");
                                }
                            }
                        });
            } catch (IllegalStateException e) {
                Log.w(TAG, "set volume failed", e);
                result = MediaControlResult.FAILED;
            }
        }
        return result;
    }

    @Override
    public MediaControlResult setMuted(final boolean muted) {
        Log.d(TAG, "setMuted");
        MediaControlResult result = MediaControlResult.SUCCESS;
        if (!checkConnection(false)) {
            Log.d(TAG, "setMuted failed");
            result = MediaControlResult.FAILED;
        } else {
            try {
                // Mute follows the same rule as volume: the stored flag changes only when the
                // receiver confirms, and a refusal only logs.
                mRemoteMediaPlayer.setStreamMute(mApiClient, muted).setResultCallback(
                        new ResultCallback<RemoteMediaPlayer.MediaChannelResult>() {
                            @Override
                            public void onResult(RemoteMediaPlayer.MediaChannelResult result) {
                                Status status = result.getStatus();
                                if (status.isSuccess() || status.getStatusCode() == 2103) {
                                    Log.d(TAG, "Mute completed successfully");
                                    mutableState().setMuted(muted);
                                    notifyChanged(mutableState().getStatus(), false);
                                } else {
                                    Log.w(TAG, "Mute completed unsuccessfully");
                                }
                            }
                        });
            } catch (IllegalStateException e) {
                Log.w(TAG, "set mute failed", e);
                result = MediaControlResult.FAILED;
            }
        }
        return result;
    }

    /**
     * TwonkyCustomChannel to implement the custom messaging for image/slideshows
     */
    private class TwonkyCustomChannel implements Cast.MessageReceivedCallback {
        /**
         * The receiver application listens on this namespace for the JSON protocol below; both
         * registration and every sendMessage use it.
         */
        public static final String TWONKY_RECEIVER_NAMESPACE = "urn:x-cast:com.pv.cast.media";
        /**
         * Keys and values of the JSON protocol: outgoing messages carry an action key, while
         * incoming ones carry a type key whose value is status, mediaEnded or metadataUpdated.
         */
        private static final String TWONKY_REC_SLIDESHOW = "slideshow";
        private static final String TWONKY_REC_POSITION = "position";
        private static final String TWONKY_REC_IMAGE = "image";
        private static final String TWONKY_REC_SLIDEINTERVAL = "slideInterval";
        // Receiver custom protocol strings
        private static final String TWONKY_REC_MEDIATYPE = "mediaType";
        private static final String TWONKY_REC_UUID = "uuid";
        /**
         * The media type values reuse the image and slideshow strings, so image serves both as a
         * key of the load message and as the mediaType value.
         */
        private static final String TWONKY_REC_MEDIATYPE_IMAGE = TWONKY_REC_IMAGE;
        private static final String TWONKY_REC_MEDIATYPE_SLIDESHOW = TWONKY_REC_SLIDESHOW;
        private static final String TWONKY_REC_MSG_TYPE = "type";
        private static final String TWONKY_REC_ACTION = "action";
        private static final String TWONKY_REC_ACTION_STATUS = "requestStatus";
        private static final String TWONKY_REC_ACTION_LOAD = "load";
        private static final String TWONKY_REC_ACTION_PAUSE = "pause";
        private static final String TWONKY_REC_ACTION_PLAY = "play";
        private static final String TWONKY_REC_ACTION_SKIP = "skip";
        private static final String TWONKY_REC_ACTION_BACK = "back";
        private static final String TWONKY_REC_ACTION_SEEK = "seek";
        private static final String TWONKY_REC_ACTION_INTERVAL = "slideIntervalChanged";
        private static final String TWONKY_REC_ACTION_STOP = "stop";
        private static final String TWONKY_REC_IMG_UUID = "uuid";
        private static final String TWONKY_REC_IMG_TITLE = "title";
        private static final String TWONKY_REC_IMG_MIME = "mimeType";
        private static final String TWONKY_REC_IMG_URL = "url";
        private static final String TWONKY_REC_IMG_WIDTH = "width";
        private static final String TWONKY_REC_IMG_HEIGHT = "height";
        private static final String TWONKY_REC_MSG_TYPE_STATUS = "status";
        private static final String TWONKY_REC_MSG_STATE = "playState";
        private static final String TWONKY_REC_MSG_STATE_PLAYING = "playing";
        private static final String TWONKY_REC_MSG_STATE_STOPPED = "stopped";
        private static final String TWONKY_REC_MSG_STATE_PAUSED = "paused";
        private static final String TWONKY_REC_MSG_TYPE_STOP = "mediaEnded";
        private static final String TWONKY_REC_MSG_REASON = "reason";
        private static final String TWONKY_REC_MSG_REASON_STOPPED = "stopped";
        private static final String TWONKY_REC_MSG_REASON_COMPLETED = "completed";
        private static final String TWONKY_REC_MSG_TYPE_META = "metadataUpdated";

        public boolean loadImage(MediaResource item) {
            boolean sent = false;
            Log.d(TAG, "loadImage");
            // Builds {"action":"load","mediaType":"image","image":{descriptor}}. It returns false
            // when no descriptor could be made or JSON composition fails, and otherwise returns
            // sendMessage's result, which only says the message was queued.
            JSONObject messageContents = new JSONObject();
            try {
                messageContents.put(TWONKY_REC_ACTION, TWONKY_REC_ACTION_LOAD);
                messageContents.put(TWONKY_REC_MEDIATYPE, TWONKY_REC_MEDIATYPE_IMAGE);
                JSONObject imageDescriptor = formatImageDescriptor(item);
                if (imageDescriptor == null || imageDescriptor.length() == 0) {
                    Log.w(TAG, "Formatting image descriptor failed");
                    return sent;
                } else {
                    messageContents.put(TWONKY_REC_IMAGE, imageDescriptor);
                }
            } catch (JSONException e) {
                return sent;
            }
            sent = sendMessage(messageContents);
            return sent;
        }

        public JSONObject formatImageDescriptor(MediaResource item) {
            Log.d(TAG, "formatImageDescriptor");
            // The metadata's default media item is the starting candidate, and the loop below can
            // replace it with a playable resource from the metadata's resource map.
            MediaObjectMetadata metadata = item.getMediaObjectMetadata();
            Map<String, MediaResource> resources = metadata.getResources();
            Set<String> keys = resources.keySet();
            MediaResource selectedResource = metadata.getDefaultMediaItem();
            for (String key : keys) {
                MediaResource res = resources.get(key);
                if (canPlay(res)) {
                    // Find the resource nearest to, but not over, 1920 pixels in resolution (cap the resolution at 1920 pixels)
                    final int MAX_ALLOWED_PIXELS_IN_DIMENSION = 1920;
                    // dimBest is recomputed from the current selection on each pass, so a
                    // selection over the cap gives way to the first resource within it, and after
                    // that only larger ones within the cap replace it. For example, with a
                    // 4000x3000 default and resources of 1024x768 and then 1920x1080, the result
                    // is 1920x1080; a 2560x1440 resource is never taken, ties keep the earlier
                    // one, and with nothing under the cap the default stays.
                    final int dim = Math.max(res.getWidth(), res.getHeight());
                    // without a selection yet, any resource within the cap is taken
                    final int dimBest = selectedResource == null ? Integer.MAX_VALUE
                            : Math.max(selectedResource.getWidth(), selectedResource.getHeight());
                    if (dim <= MAX_ALLOWED_PIXELS_IN_DIMENSION) {
                        if (dimBest > MAX_ALLOWED_PIXELS_IN_DIMENSION || dim > dimBest) {
                            selectedResource = res;
                        }
                    }
                }
            }
            JSONObject descriptor = null;
            // Null is returned only when there is no candidate at all; callers treat null or an
            // empty object as failure.
            if (selectedResource != null) {
                Log.d(TAG, "Selected resource: " + selectedResource.getUrl() + "\n" + selectedResource.getWidth() + "x" + selectedResource.getHeight() + " bytes: " + selectedResource.getNumBytes());
                descriptor = new JSONObject();
                try {
                    descriptor.put(TWONKY_REC_MEDIATYPE, TWONKY_REC_MEDIATYPE_IMAGE);
                    // A fresh random UUID is made on each call, so sending the same image twice
                    // gives it two different ids.
                    descriptor.put(TWONKY_REC_UUID, UUID.randomUUID());
                    descriptor.put(TWONKY_REC_IMG_MIME, selectedResource.getMimeType());
                    descriptor.put(TWONKY_REC_IMG_URL, selectedResource.getUrl());
                    descriptor.put(TWONKY_REC_IMG_WIDTH, selectedResource.getWidth());
                    descriptor.put(TWONKY_REC_IMG_HEIGHT, selectedResource.getHeight());
                    // putOpt leaves the title out when the name is null instead of failing.
                    descriptor.putOpt(TWONKY_REC_IMG_TITLE, selectedResource.getMediaObjectMetadata().getName());
                } catch (JSONException e) {
                    Log.w(TAG, "failed to create image descriptor", e);
                }
            }
            return descriptor;
        }

        private boolean sendMessage(JSONObject message) {
            // True means the message was handed to the Cast API, and a failure reported later is
            // only logged. False means there is no client or the call threw, for example when the
            // client is not connected.
            boolean result = true;
            if (mApiClient != null) {
                try {
                    Cast.CastApi.sendMessage(mApiClient, TWONKY_RECEIVER_NAMESPACE, message.toString())
                            .setResultCallback(
                                    new ResultCallback<Status>() {
                                        @Override
                                        public void onResult(Status result) {
                                            Status status = result.getStatus();
                                            if (!status.isSuccess()) {
                                                Log.e(TAG, "Sending message failed");
                                            }
                                        }
                                    });
                } catch (Exception e) {
                    Log.w(TAG, "Exception while sending message", e);
                    result = false;
                }
            } else {
                result = false;
            }
            return result;
        }

        public boolean loadSlideshow(List<MediaResource> items, int startIndex, int interval) {
            // Sends the start position, slide interval, a random uuid and an array of image
            // descriptors. Items without a usable descriptor are dropped while startIndex is sent
            // as given; for example, with three items where the second has no usable resource, two
            // descriptors go out and position keeps the passed value.
            boolean sent = false;
            Log.d(TAG, "oadSlideshow");
            JSONObject messageContents = new JSONObject();
            try {
                messageContents.put(TWONKY_REC_ACTION, TWONKY_REC_ACTION_LOAD);
                messageContents.put(TWONKY_REC_MEDIATYPE, TWONKY_REC_MEDIATYPE_SLIDESHOW);
                messageContents.put(TWONKY_REC_POSITION, startIndex);
                messageContents.put(TWONKY_REC_SLIDEINTERVAL, interval);
                messageContents.put(TWONKY_REC_UUID, UUID.randomUUID());
                JSONArray imageDescriptors = new JSONArray();
                for (MediaResource r : items) {
                    JSONObject imageDescriptor = formatImageDescriptor(r);
                    if (imageDescriptor != null && imageDescriptor.length() > 0) {
                        imageDescriptors.put(imageDescriptor);
                    }
                }
                // An empty array means no message is sent and false is returned.
                if (imageDescriptors.length() > 0) {
                    messageContents.put(TWONKY_REC_SLIDESHOW, imageDescriptors);
                } else {
                    Log.d(TAG, "Formatting slideshow descriptor failed");
                    return sent;
                }
            } catch (JSONException e) {
                Log.d(TAG, "Failed to compose JSON for loadSlideshow.", e);
                return sent;
            }
            sent = sendMessage(messageContents);
            return sent;
        }

        public boolean play() {
            Log.d(TAG, "custom channel play");
            // play, pause, skip, back, requestStatus and stop each send a single-key message such
            // as {"action":"play"} and return sendMessage's result.
            JSONObject messageContents = new JSONObject();
            try {
                messageContents.put(TWONKY_REC_ACTION, TWONKY_REC_ACTION_PLAY);
            } catch (JSONException e) {
                Log.d(TAG, "Failed to compose JSON for play.", e);
                return false;
            }
            return sendMessage(messageContents);
        }

        public boolean pause() {
            Log.d(TAG, "custom channel pause");
            JSONObject messageContents = new JSONObject();
            try {
                messageContents.put(TWONKY_REC_ACTION, TWONKY_REC_ACTION_PAUSE);
            } catch (JSONException e) {
                Log.d(TAG, "Failed to compose JSON for pause.", e);
                return false;
            }
            return sendMessage(messageContents);
        }

        public boolean skip() {
            Log.d(TAG, "custom channel skip");
            JSONObject messageContents = new JSONObject();
            try {
                messageContents.put(TWONKY_REC_ACTION, TWONKY_REC_ACTION_SKIP);
            } catch (JSONException e) {
                Log.d(TAG, "Failed to compose JSON for skip.", e);
                return false;
            }
            return sendMessage(messageContents);
        }

        public boolean back() {
            Log.d(TAG, "custom channel back");
            JSONObject messageContents = new JSONObject();
            try {
                messageContents.put(TWONKY_REC_ACTION, TWONKY_REC_ACTION_BACK);
            } catch (JSONException e) {
                Log.d(TAG, "Failed to compose JSON for back.", e);
                return false;
            }
            return sendMessage(messageContents);
        }

        public boolean seek(final int position) {
            Log.d(TAG, "custom channel position");
            // Sends {"action":"seek","position":n} with the value passed in, unconverted.
            JSONObject messageContents = new JSONObject();
            try {
                messageContents.put(TWONKY_REC_ACTION, TWONKY_REC_ACTION_SEEK);
                messageContents.put(TWONKY_REC_POSITION, position);
            } catch (JSONException e) {
                Log.d(TAG, "Failed to compose JSON for requestStatus.", e);
                return false;
            }
            return sendMessage(messageContents);
        }

        public boolean requestStatus() {
            Log.d(TAG, "custom channel requestStatus");
            JSONObject messageContents = new JSONObject();
            try {
                messageContents.put(TWONKY_REC_ACTION, TWONKY_REC_ACTION_STATUS);
            } catch (JSONException e) {
                Log.d(TAG, "Failed to compose JSON for requestStatus.", e);
                return false;
            }
            return sendMessage(messageContents);
        }

        public boolean changeSlideInterval(int newInterval) {
            Log.d(TAG, "custom channel changeSlideinterval");
            // Sends {"action":"slideIntervalChanged","slideInterval":n}.
            JSONObject messageContents = new JSONObject();
            try {
                messageContents.put(TWONKY_REC_ACTION, TWONKY_REC_ACTION_INTERVAL);
                messageContents.put(TWONKY_REC_SLIDEINTERVAL, newInterval);
            } catch (JSONException e) {
                Log.d(TAG, "Failed to compose JSON for play.", e);
                return false;
            }
            return sendMessage(messageContents);
        }

        @Override
        public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
            Log.d(TAG, "onMessageReceived: " + message);
            try {
                // Every handled message needs a type key. getString throws JSONException for a
                // missing key, which is caught and logged, so a message without the keys it needs
                // changes nothing.
                JSONObject jObject = new JSONObject(message);
                if (TWONKY_REC_MSG_TYPE_STOP.contentEquals(jObject.getString(TWONKY_REC_MSG_TYPE))) {
                    if (TWONKY_REC_MSG_REASON_COMPLETED.contentEquals(jObject.getString(TWONKY_REC_MSG_REASON))) {
                        Log.d(TAG, "media ended, reason: completed");
                        // A completed item moves on to the queued next item when it has metadata;
                        // the unqualified skipToNext reaches the renderer's method because this
                        // class declares none.
                        if (mutableState().getNextItem() != null
                                && mutableState().getNextItem().getMediaObjectMetadata() != null) {
                            Log.d(TAG, "next item available, setting it to current");
                            skipToNext();
                        } else {
                            Log.d(TAG, "next item not available. stopping playback");
                            notifyChanged(RendererStatus.STOPPED, false);
                            // Inside this class the unqualified stop() is the channel's own
                            // method, so a stop action is sent to the receiver and the renderer's
                            // stop() is not called; STOPPED is reported first.
                            stop();
                        }
                    } else if (TWONKY_REC_MSG_REASON_STOPPED.contentEquals(jObject.getString(TWONKY_REC_MSG_REASON))) {
                        Log.d(TAG, "media ended, reason: stopped");
                        notifyChanged(RendererStatus.STOPPED, false);
                        stop();
                    }
                } else if (TWONKY_REC_MSG_TYPE_STATUS.contentEquals(jObject.getString(TWONKY_REC_MSG_TYPE))) {
                    String state = jObject.getString(TWONKY_REC_MSG_STATE);
                    if (state != null && state.length() > 0) {
                        // Only playing changes the renderer's status, while stopped and paused are
                        // only logged.
                        if (TWONKY_REC_MSG_STATE_PLAYING.contentEquals(state)) {
                            Log.d(TAG, "player state: playing");
                            notifyChanged(RendererStatus.PLAYING, false);
                        } else if (TWONKY_REC_MSG_STATE_STOPPED.contentEquals(state)) {
                            Log.d(TAG, "player state: stopped");
                        } else if (TWONKY_REC_MSG_STATE_PAUSED.contentEquals(state)) {
                            Log.d(TAG, "player state: paused");
                        } else {
                            Log.w(TAG, "player state: unknown");
                        }
                    } else {
                        // status message has no actual status
                        Log.w(TAG, "Invalid playback state.");
                    }
                } else if (TWONKY_REC_MSG_TYPE_META.contentEquals(jObject.getString(TWONKY_REC_MSG_TYPE))) {
                    // A metadata update is only checked for a non-empty image object and logged;
                    // renderer state stays the same.
                    JSONObject metadata = jObject.optJSONObject(TWONKY_REC_IMAGE);
                    if (metadata != null && metadata.length() != 0) {
                        Log.d(TAG, "metadata updated");
                    } else {
                        Log.w(TAG, "invalid metadata");
                    }
                }
            } catch (JSONException e) {
                Log.w(TAG, "Parsing of custom message failed.", e);
            }
        }

        public boolean stop() {
            Log.d(TAG, "custom channel stop");
            // Besides explicit use, this message is what onMessageReceived sends when the receiver
            // reports that media ended.
            JSONObject messageContents = new JSONObject();
            try {
                messageContents.put(TWONKY_REC_ACTION, TWONKY_REC_ACTION_STOP);
            } catch (JSONException e) {
                Log.d(TAG, "Failed to compose JSON for stop.", e);
                return false;
            }
            return sendMessage(messageContents);
        }
    }

}
