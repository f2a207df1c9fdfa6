package com.pv.twonky.localrenderer;

import com.pv.nmc.LDMR2;
import com.pv.twonky.mediacontrol.IconInfo;
import com.pv.twonky.mediacontrol.MediaControlResult;
import com.pv.twonky.mediacontrol.MediaType;
import com.pv.twonky.mediacontrol.RendererAction;
import com.pv.twonky.mediacontrol.RendererErrorStatus;
import com.pv.twonky.mediacontrol.RendererStatus;
import com.pv.twonky.metadata.MediaObjectMetadata;
import com.pv.twonky.metadata.MediaResource;
import com.pv.twonky.metadata.RendererMetadata;
import com.pv.util.AbstractStateManager;
import com.pv.util.Log;
import com.pv.util.LogLevel;
import com.pv.util.NumberUtils;
import com.pv.util.ObjectUtils;
import com.pv.util.StateManager;
import com.pv.util.TextUtils;
import com.pv.util.ThreadUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Base class for local renderers.
 */
public abstract class LocalRenderer
{
    private static final String TAG = "LocalRenderer";

    /**
     * Enumeration of physical media playback resources, i.e. screen and
     * audio.
     */
    public enum Resource {
        AUDIO, SCREEN
    }

    /**
     * Mutable version of LocalRenderState.
     * The available actions are protected by synchronizing on an internal lock.
     */
    public static class MutableState extends LocalRendererState
    {
        private static final long serialVersionUID = 1L;

        /**
         * Lock used to protect available actions when they are changed.
         */
        private final Object mLock = new Object();

        /**
         * The actions bitfield hashcode.
         * Needed for updating the state hashcode.
         */
        private transient int mActionsHashcode;

        private MutableState()
        {
        }

        /**
         * Set the status.
         * @param status
         */
        public void setStatus(RendererStatus status)
        {
            this.status = status;
        }

        /**
         * Sets the error flag with a status code.
         * @param isError true if in error, false otherwise.
         * @param code the status code.
         */
        public void setErrorWithStatus(boolean isError, RendererErrorStatus code)
        {
            error = isError;
            mErrorStatus = code;
        }

        /**
         * Set the duration.
         * @param duration
         */
        public void setDuration(long duration)
        {
            this.duration = duration;
        }

        /**
         * Set the content length.
         * @param contentLength
         */
        public void setContentLength(long contentLength)
        {
            this.contentLength = contentLength;
        }

        /**
         * Set the parental rating.
         * @param rating
         */
        public void setParentalRating(int rating)
        {
            parentalRating = rating;
        }

        /**
         * Set the volume.
         * @param volume
         */
        public void setVolume(int volume)
        {
            this.volume = volume;
        }

        /**
         * Mute the audio.
         * @param muted if true then mute.
         */
        public void setMuted(boolean muted)
        {
            this.muted = muted;
        }

        /**
         * Set the contrast.
         * @param contrast
         */
        public void setContrast(int contrast)
        {
            this.contrast = contrast;
        }

        /**
         * Set the brightness.
         * @param brightness
         */
        public void setBrightness(int brightness)
        {
            this.brightness = brightness;
        }

        /**
         * Set the buffer percent.
         * @param percent
         */
        public void setBufferPercent(int percent)
        {
            bufferpercent = percent;
        }

        /**
         * Set the loudness.
         * @param loudness
         */
        public void setLoudness(boolean loudness)
        {
            this.loudness = loudness;
        }
        
        /**
        * Set the size.
        * @param width
        * @param height
        */
       public void setSize(int width, int height)
       {
           this.mWidth = width;
           this.mHeight = height;           
       }

        @Override
        public Set<RendererAction> getAvailableActions()
        {
            synchronized (mLock) {
                // This returns a view of the live set, not a copy, so later changes under mLock
                // show through it and iteration is not protected by the lock.
                return Collections.unmodifiableSet(availableActionsEnumSet);
            }
        }

        /**
         * Set the available actions.
         * @param actions
         */
        @SuppressWarnings("unused")
        public void setAvailableActions(Set<RendererAction> actions)
        {
            synchronized (mLock) {
                // Clear and refill happen under one lock, so readers holding the lock never see a
                // half-updated set.
                availableActionsEnumSet.clear();
                availableActionsEnumSet.addAll(actions);
            }
        }

        /**
         * Add available actions.
         * @param actions
         */
        @SuppressWarnings("unused")
        public void addAvailableActions(Set<RendererAction> actions)
        {
            synchronized (mLock) {
                availableActionsEnumSet.addAll(actions);
            }
        }

        /**
         * Remove available actions.
         * @param actions
         */
        @SuppressWarnings("unused")
        public void removeAvailableActions(Set<RendererAction> actions)
        {
            synchronized (mLock) {
                availableActionsEnumSet.removeAll(actions);
            }
        }


        /**
         * Set the current item.
         * @param item
         */
        public void setCurrentItem(MediaResource item)
        {
            mCurrentItem = item;
        }

        /**
         * Set the next item.
         * @param item
         */
        public void setNextItem(MediaResource item)
        {
            mNextItem = item;
        }
        
        @Override
        public int hashCode()
        {
            // The action set is mutable, so a change to it invalidates the cached hash in the
            // superclass, which recomputes it when mHashCode is 0.
            int hashcode = availableActionsEnumSet.hashCode();
            if (mActionsHashcode != hashcode) {
                mActionsHashcode = hashcode;
                mHashCode = 0;  // Triggers re-computation elsewhere.
            }
            return super.hashCode();
        }

        /**
         * Update the available actions; this should be called every time
         * the status is updated.
         * @param canSeekMillis true if seek by millis is available
         * @param canSeekBytes true if seek by bytes is available
         */
       public void updateAvailableActions(boolean canSeekMillis, boolean canSeekBytes)
        {
            Set<RendererAction> newActions = 
                        EnumSet.noneOf(RendererAction.class);
            if (mNextItem != null) {
                newActions.add(RendererAction.NEXT);
            }
            boolean canSeekTo = false;
            // Any other status leaves only NEXT (if there is a next item) and no seek actions.
            switch (status) {
            case PLAYING:
            case TRANSITIONING:
                newActions.add(RendererAction.PAUSE);
                newActions.add(RendererAction.STOP);
                canSeekTo = true;
                break;

            case PAUSED_PLAYBACK:
                newActions.add(RendererAction.PLAY);
                newActions.add(RendererAction.STOP);
                canSeekTo = true;
                break;

            // STOPPED allows seeking but not STOP or PAUSE.
            case STOPPED:
                newActions.add(RendererAction.PLAY);
                canSeekTo = true;
                break;

            default:
            }
            // Seek actions require both a seekable status and support passed in by the caller.
            if (canSeekTo && canSeekMillis) {
                newActions.add(RendererAction.SEEK_MILLIS);
            }
            if (canSeekTo && canSeekBytes) {
                newActions.add(RendererAction.SEEK_BYTES);
            }
            setAvailableActions(newActions);
        }
   }

   /**
    * Instances of these can be used to create Registrations with a
    * LocalRenderer.
    */
    public static class Registration
    {
        private enum RegistrationState {
            DESTROYED,
            DISABLED,
            ENABLED,        // enabled but not publicly registered.
            REGISTERED,     // enabled and publicly registered.
        }

        /**
         * Helper class for connecting a LocalRenderer as native code listener.
         */
        private class NativeRenderer extends LDMR2 implements LocalRendererListener
        {
            private final static String TAG = "NativeRenderer";

            private int mPlayState = RendererStatus.STOPPED.getCode();
            boolean mHasVolumeControl = true;

            /**
             * Construct the native renderer.
             */
            NativeRenderer()
            {
                // mModelName and mUdn are read at construction time, which is why changing either
                // requires a restart through DISABLED.
                super(mModelName, mUdn);
            }

            private static final String DEFAULT_FRIENDLY_NAME = "Generic Android Device";
            private static final String DEFAULT_MODEL_NAME = "Generic Android Device";
            private static final String DEFAULT_MODEL_NUMBER = "1.0";
            private static final String DEFAULT_MANUFACTURER = "Example Vendor";
            private static final String DLNA_VERSION = "DMR-1.50";
            private static final String UPNP_VERSION = "1.0";

            /**
             * @return the device info in a special "unpublished" XML format.
             */
            public String getDeviceInfo()
            {
                String friendlyName;
                // The friendly name falls back to the model name and then to the default, so an
                // empty friendly name never reaches the description.
                if (!TextUtils.isEmpty(mFriendlyName)) {
                    friendlyName = mFriendlyName;
                } else if (!TextUtils.isEmpty(mModelName)) {
                    friendlyName = mModelName;
                } else {
                    friendlyName = DEFAULT_FRIENDLY_NAME;
                }
                String modelName;
                if (!TextUtils.isEmpty(mModelName)) {
                    modelName = mModelName;
                } else {
                    modelName = DEFAULT_MODEL_NAME;
                }
                String modelDescription;
                if (!TextUtils.isEmpty(mModelDescription)) {
                    modelDescription = mModelDescription;
                } else {
                    // An empty description falls back to the resolved model name, not the default.
                    modelDescription = modelName;
                }
                String modelNumber;
                if (!TextUtils.isEmpty(mModelNumber)) {
                    modelNumber = mModelNumber;
                } else {
                    modelNumber = DEFAULT_MODEL_NUMBER;
                }
                String manufacturer;
                if (!TextUtils.isEmpty(mManufacturer)) {
                    manufacturer = mManufacturer;
                } else {
                    manufacturer = DEFAULT_MANUFACTURER;
                }

                StringBuilder sb = new StringBuilder();
                append(sb, "friendlyName", friendlyName);
                append(sb, "manufacturer", manufacturer);
                append(sb, "modelName", modelName);
                append(sb, "modelNumber", modelNumber);
                append(sb, "modelDescription", modelDescription);
                append(sb, "dlnaVersion", DLNA_VERSION);
                append(sb, "upnpVersion", UPNP_VERSION);
                // The UDN element is left out when no UDN is set.
                if (!TextUtils.isEmpty(mUdn)) {
                    append(sb, "UDN", mUdn);
                }
                append(sb, "isLocalDevice", mIsLocalDevice);
                if (Log.isLoggable(TAG, LogLevel.VERBOSE)) {
                    Log.v(TAG, "getDeviceInfo : " + sb.toString());
                }
                return sb.toString();
            }

            private void append(StringBuilder sb, String tag, String value)
            {
                // Values are appended without XML escaping, so characters such as '<' or '&' in a
                // name pass into the output unchanged.
                sb.append('<').append(tag).append('>')
                  .append(value)
                  .append("</").append(tag).append('>');
            }

            /**
             * Return the icon bytes at the given index (starting at 0).
             * Only icons with a local file path are read; HTTP(S) icons yield null.
             * @param iconIndex the index of the icon desired.
             * @param dataOffset the offset from the beginning of the
             * icon data to start retrieving data from.
             * @return the icon data, or null.
             */
            public byte[] getIcon(int iconIndex, int dataOffset)
            {
                byte[] retBuf = null;
                // iconIndex must be valid for mIcons or get throws. dataOffset is not used, so the
                // whole file is always returned.
                IconInfo icon = mIcons.get(iconIndex);
                if (!TextUtils.isEmpty(icon.url)) {
                    // HTTP(S) icons are left to getIconUrl; only local paths are read here.
                    if (!(icon.url.startsWith("http://")
                            || icon.url.startsWith("https://"))) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        try {
                            FileInputStream iStream = new FileInputStream(
                                    new File(icon.url));
                            byte[] buffer = new byte[1024];
                            int len;
                            // The loop reads until read returns -1 at end of file.
                            while ((len = iStream.read(buffer)) > 0) {
                                baos.write(buffer, 0, len);
                            }
                            retBuf = baos.toByteArray();
                            iStream.close();
                        } catch (FileNotFoundException e) {
                            Log.e(TAG, "RendererProxy icon path invalid.");
                        } catch (IOException e) {
                            Log.e(TAG, "Unable to read RendererProxy icon file.");
                        }
                    }
                }
                return retBuf;
            }

            /**
             * @return the number of available icons.
             */
            public int getIconCount()
            {
                return mIcons.size();
            }

            /**
             * @param iconIndex the index of the icon, starting at 0
             * @return the icon's width
             */
            public int getIconWidth(int iconIndex)
            {
                return mIcons.get(iconIndex).width;
            }

            /**
             * @param iconIndex the index of the icon, starting at 0
             * @return the icon's height
             */
            public int getIconHeight(int iconIndex)
            {
                return mIcons.get(iconIndex).height;
            }

            /**
             * @param iconIndex the index of the icon
             * @return the icon's mime type
             */
            public String getIconMimeType(int iconIndex)
            {
                return mIcons.get(iconIndex).mimeType;
            }

            /**
             * @param iconIndex the index of the icon
             * @return the icon's URL, or "" if it is not an HTTP(S) URL
             */
            public String getIconUrl(int iconIndex)
            {
                IconInfo icon = mIcons.get(iconIndex);
                // Local-path icons report "" here so they are served through getIcon instead.
                return icon.url.startsWith("http://")
                        || icon.url.startsWith("https://")
                        ? icon.url : "";
            }

            /**
             * @return true if the device has volume control
             */
            public boolean hasVolumeControl()
            {
                return mHasVolumeControl;
            }

            /**
             * Call this prior to enabling the device if the device
             * is not going to have volume control.
             */
            public void disableVolumeControl()
            {
                mHasVolumeControl = false;
            }

            /**
             * @return true if the audio is muted
             */
            public boolean getMute()
            {
                return mRenderer.getState().isMuted();
            }

            /**
             * @return the upcoming item information
             */
            public String [] getNextPlayinfo()
            {
                return toPlayinfo(mRenderer.getState().getNextItem());
            }

            /**
             * @return the current item in play information
             */
            public String [] getPlayinfo()
            {
                return toPlayinfo(mRenderer.getState().getCurrentItem());
            }

            /**
             * @param item the media item if available, or null.
             * @return the item's URL and metadata XML; empty strings stand
             * for a missing item, and the metadata is empty for an item
             * with unknown media type.
             */
            private String [] toPlayinfo(MediaResource item)
            {
                return new String[]{
                        item == null
                             ? ""
                             : item.getUrl(),
                        item == null || item.getMediaType() == MediaType.UNKNOWN
                                ? ""
                                : item.getMediaObjectMetadata().toXML()
                        };
            }


            /**
             * Get the property of the device.  This is an advanced
             * method intended for allowing external UPnP control points to query
             * some aspect of the renderer.
             * @param propertyName the property to look up
             * @param index the index to look up, e.g. the media stream track
             * @return the string value of the requested property.
             */
            public String getProperty(String propertyName, int index)
            {
                // Transport actions come from the mutable state, so changes not yet published are
                // visible here. The action names are comma-joined in EnumSet order.
                if (propertyName.equals("DmrPropCurrentTransportActions")) {
                    Set<RendererAction> actions = mRenderer.mutableState().getAvailableActions();
                    int i = 0;
                    int actionsSize = actions.size();
                    StringBuffer actionsString = new StringBuffer();
                    for (RendererAction actionId : actions) {
                        actionsString.append(actionId.getActionName());
                        // A comma goes between names only, so a single action has no separator and
                        // an empty set gives "".
                        if (++i < actionsSize) {
                            actionsString.append(",");
                        }
                    }
                    return actionsString.toString();
                } else {
                    return mRenderer.properties().getValue(propertyName, index);
                }
            }

            /**
             * @return the protocols understood by this renderer.
             */
            public String getProtocolInfo()
            {
               return mRenderer.getProtocolsString();
            }

            /**
             * @return the play status code.
             * @see RendererStatus
             */
            public int getPlayState()
            {
                return mRenderer.getState().getStatus().getCode();
            }

            /**
             * @return the playback position in milliseconds
             * since the beginning
             */
            public long getPositionMs()
            {
                return mRenderer.getPositionMillis();
            }

            /**
             * @return the playback position in bytes
             * since the beginning.
             */
            public long getPositionBytes()
            {
                return mRenderer.getPositionBytes();
            }

            /**
             * @return the duration of the current playing item
             * in milliseconds.
             */
            public long getDurationMs()
            {
                return mRenderer.getState().getDuration();
            }

            /**
             * @return the content length of the current playing item in
             * bytes.
             */
            public long getContentLength()
            {
                return mRenderer.getState().getContentLength();
            }

            /**
             * @return the parental rating of the current playing item
             */
            public int getParentalRating()
            {
                return mRenderer.getState().getParentalRating();
            }

            /**
             * @return the volume in decibels.
             */
            public int getVolumeDb()
            {
                return toDb(mRenderer.getState().getVolume());
            }

            /**
             * @return the minimum volume in decibels.
             */
            public int getMinVolumeDb()
            {
                return MIN_VOLUME_DB;
            }

            /**
             * @return the maximum volume in decibels
             */
            public int getMaxVolumeDb()
            {
                return MAX_VOLUME_DB;
            }

            /**
             * @return the current volume, as a percentage of the total
             * available.
             */
            public int getVolumePercent()
            {
                return mRenderer.getState().getVolume();
            }

            /**
             * Send an I/O control parameter ; @see LocalRenderer.ioctl(String).
             *
             * @param ioctlParam the I/O control parameter; @see LocalRenderer.ioctl(String).
             * @return the value returned by the I/O control parameter
             * op;. @see LocalRenderer.ioctl(String).
             */
            public String ioctl(String ioctlParam)
            {
                return mRenderer.ioctl(ioctlParam);
            }

            /**
             * Start or resume playback.
             * @return @see MediaControlResult#SUCCESS
             */
            public int play()
            {
                return mRenderer.play().getResultCode();
            }

            /**
             * Seek to the given position in bytes.
             * @param newPositionBytes the new position to seek to in bytes
             * @return SUCCESS or something else if it fails.
             */
            public int seekBytes(long newPositionBytes)
            {
                return mRenderer.seekBytes(newPositionBytes).getResultCode();
            }

            /**
             * Seek to the given position in milliseconds, relative to
             * the media start time.
             * @param newPositionMillis the new position in milliseconds relative to the beginning
             * @return SUCCESS or something else if it fails.
             */
            public int seekTime(long newPositionMillis)
            {
                return mRenderer.seekMillis(newPositionMillis).getResultCode();
            }

            /**
             * Mute/unmute the audio.
             * Return a status code indicating the operation
             * completed.
             * @see #MediaControlResult#SUCCESS etc.
             * @param mute if true then mute the audio, otherwise unmute it.
             */
            public int setMute(boolean mute)
            {
                return mRenderer.setMuted(mute).getResultCode();
            }

            /**
             * Set the next play item.
             * Passing an empty URL together with empty metadata is
             * accepted without changing anything.
             *
             * @param url the upcoming URL to set
             * @param metadata the upcoming metadata item to set
             * @return @see MediaControlResult
             */
            public int setNextPlayinfo(String url, byte[] metadata)
            {
                // Both values being null is rejected.
                if (url == null && metadata == null) {
                    return MediaControlResult.INVALID_PARAM.getResultCode();
                }
                // An empty URL with no metadata is accepted as a no-op.
                if (TextUtils.isEmpty(url)
                        && (metadata == null || (metadata.length == 0))) {
                    return MediaControlResult.SUCCESS.getResultCode();
                }
                MediaResource item = null;
                try {
                    // A null metadata array with a non-empty URL is rejected as invalid.
                    if (metadata == null) {
                        return MediaControlResult.INVALID_PARAM.getResultCode();
                    }
                    String meta = new String(metadata, "UTF-8");
                    item = MediaResource.newMediaItem(url, meta);
                    return mRenderer.setNextMediaItem(item).getResultCode();
                } catch (IllegalArgumentException e) {
                    return MediaControlResult.INVALID_PARAM.getResultCode();
                } catch (UnsupportedEncodingException e) {
                    return MediaControlResult.INVALID_PARAM.getResultCode();
                }
            }

            /**
             * Pause playback.
             *
             * @param pause if true then pause, otherwise resume play.
             * @return @see MediaControlResult#SUCCESS etc.
             */
            public int setPause(boolean pause)
            {
                return mRenderer.setPaused(pause).getResultCode();
            }

            /**
             * Set the current play item. If the item cannot be built
             * from the URL and metadata, null is passed on as the item.
             *
             * @param url the URL to set
             * @param metadata the metadata item to set
             * @return @see MediaControlResult
             */
            public int setPlayinfo(String url, byte[] metadata)
            {
                MediaResource item = null;
                try {
                    // Any failure, including null metadata, leaves item null, so the renderer is
                    // asked to clear its current item.
                    String meta = new String(metadata, "UTF-8");
                    item = MediaResource.newMediaItem(url, meta);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
                return mRenderer.setCurrentMediaItem(item).getResultCode();

            }

            /**
             * Set a property to the given value. This is an advanced
             * method intended for allowing external UPnP control points to set
             * some aspect of the renderer.
             *
             * @see #getProperty(String, int)
             */
            public int setProperty(String propertyName, int nIndex,
                    String propertyValue)
            {
                return mRenderer.setProperty(propertyName, nIndex, propertyValue).getResultCode();

            }

            /**
             * Set the volume in decibels.
             * @param newVolumeDb must be between getMinVolumeDb and getMaxVolumeDb.
             * @return MediaControlResult.SUCCESS @see MediaControlResult.
             */
            public int setVolumeDb(int newVolumeDb)
            {
                // The range check is in 1/256 dB units, from -10240 to 0.
                if (MIN_VOLUME_DB > newVolumeDb || newVolumeDb > MAX_VOLUME_DB) {
                    return MediaControlResult.INVALID_ARGS_RESPONSE.getResultCode();
                }
                return mRenderer.setVolume(toPercent(newVolumeDb)).getResultCode();
            }

            /**
             * Set the volume in percent.
             * @param newVolumePercent must be between 0 and 100.
             */
            public int setVolumePercent(int newVolumePercent)
            {
                if (100 < newVolumePercent || newVolumePercent < 0) {
                    return MediaControlResult.INVALID_ARGS_RESPONSE.getResultCode();
                }
                return mRenderer.setVolume(newVolumePercent).getResultCode();
            }

            /**
             * Sent to indicate to the virtual renderer that
             * it should effect a controlled shutdown.
             *
             * @return MediaControlResult
             */
            public int shutdown()
            {
                try {
                    // Shutdown is requested from the native side; if the Registration was
                    // destroyed in between, the IllegalStateException is ignored and SUCCESS is
                    // still returned.
                    if (!Registration.this.isDestroyed()) {
                        disable();
                    }
                } catch (IllegalStateException e) {
                    ;
                }
                return MediaControlResult.SUCCESS.getResultCode();
            }

            /**
             *  Skip to the next play item if one is available.
             * @return SUCCESS or something else if it fails.
             * @see MediaControlResult#SUCCESS etc.
             */
            public int skipToNext()
            {
                return mRenderer.skipToNext().getResultCode();
            }

            /**
             * Skip to the previous item in play sequence.
             * @return SUCCESS or something else if it fails.
             * @see MediaControlResult#SUCCESS etc.
             */
            public int skipToPrev()
            {
                return mRenderer.skipToPrev().getResultCode();
            }

            /**
             * Stop playback immediately at the current playback position.
             *
             * @return @see MediaControlResult#SUCCESS etc.
             */
            public int stop()
            {
                return mRenderer.stop().getResultCode();
            }

            @Override
            public void onStateChanged(LocalRenderer renderer, LocalRendererState oldState,
                    LocalRendererState newState)
            {
                // The last known status code is cached because every event call below carries it.
                mPlayState = newState.getStatus().getCode();
            }

            @Override
            public void onAvailableActionsChanged(LocalRenderer renderer,
                    Set<RendererAction> oldActions,
                    Set<RendererAction> newActions)
            {
                // The action set is passed as a bitfield from RendererAction.toBits.
                eventAvailableActionsBitfield(mPlayState,
                        RendererAction.toBits(newActions));
            }

            @Override
            public void onBrightnessChanged(LocalRenderer renderer,
                    int oldBrightnessPercent, int newBrightnessPercent)
            {
                eventBrightness(mPlayState, newBrightnessPercent);
            }

            @Override
            public void onBufferingChanged(LocalRenderer renderer,
                    int oldBufferingPercent, int newBufferingPercent)
            {
                ;
            }

            @Override
            public void onContentLengthChanged(LocalRenderer renderer, long oldContentLength, long newContentLength)
            {
                ;
            }

            @Override
            public void onContrastChanged(LocalRenderer renderer,
                    int oldContrastPercent, int newContrastPercent)
            {
                eventContrast(mPlayState, newContrastPercent);
            }

            @Override
            public void onCurrentItemChanged(LocalRenderer renderer,
                    MediaResource oldItem, MediaResource newItem)
            {
                String url = "";
                String metadata = "";
                if (newItem != null) {
                    // A missing item is sent as empty strings. The metadata here uses toString,
                    // unlike toPlayinfo, which uses toXML.
                    url = TextUtils.toEmptyIfNull(newItem.getUrl());
                    metadata = newItem.getMediaObjectMetadata().toString();
                }
                eventPlayinfo(mPlayState, url, metadata);
            }

            @Override
            public void onDurationChanged(LocalRenderer renderer, long oldDurationMillis, long newDurationMillis)
            {
                eventDuration(mPlayState, newDurationMillis);
            }

            @Override
            public void onErrorStateChanged(LocalRenderer renderer, RendererErrorStatus errorStatus)
            {
                eventStatus(mPlayState, errorStatus.getStringCode());
            }

            @Override
            public void onLoudnessChanged(LocalRenderer renderer,
                    boolean oldLoudness, boolean newLoudness)
            {
                eventLoudness(mPlayState, newLoudness);
            }

            @Override
            public void onMuteChanged(LocalRenderer renderer,
                    boolean oldMuted, boolean newMuted)
            {
                eventMute(mPlayState, newMuted);
            }

            @Override
            public void onNextItemChanged(LocalRenderer renderer,
                    MediaResource oldItem, MediaResource newItem)
            {
                String url = "";
                String metadata = "";
                if (newItem != null) {
                    url = TextUtils.toEmptyIfNull(newItem.getUrl());
                    metadata = newItem.getMediaObjectMetadata().toString();
                }
                eventNextPlayinfo(mPlayState, url, metadata);
            }

            @Override
            public void onParentalRatingChanged(LocalRenderer renderer,
                    int oldRating, int newRating)
            {
                eventParentalRating(mPlayState, newRating);
            }

            @Override
            public void onStatusChanged(LocalRenderer renderer,
                    RendererStatus oldStatus, RendererStatus newStatus)
            {
                eventState(mPlayState);
            }

            @Override
            public void onVolumeChanged(LocalRenderer renderer,
                    int oldVolumePercent, int newVolumePercent)
            {
                // Volume events carry both the percent and the 1/256 dB value.
                eventVolume(mPlayState, newVolumePercent, toDb(newVolumePercent));
            }

            @Override
            public void onSizeChanged(LocalRenderer mRenderer2, int oldWidth,
                    int newWidth, int oldHeight, int newHeight)
            {
            }
        }

        private static int toDb(int percent)
        {
            // Maps percent to a fixed-point dB value in 1/256 dB units: 10*log10(p) - 20 is 0 at
            // 100% and -40 at 0.01%. The percent is clipped to at least 0.01 so that 0% does not
            // reach log10(0). For example, 100 gives 0, 50 gives (int)(-3.01) * 256 = -768, and 0
            // gives -40 * 256 = -10240. The cast truncates before the multiply, so the result is
            // always a whole number of dB times 256.
            return (int)(10 * Math.log10(NumberUtils.clip(percent, 0.01, 100)) - 20) * 256;
        }
        private final static int toPercent(int db)
        {
            // Inverse of toDb with 1/256 dB units, since db/2560 = (db/256)/10. The result is
            // clipped to 0..100; for example -768 gives 10^(1.7) ≈ 50, and -10240 gives (int)0.01
            // = 0.
            return NumberUtils.clip((int)Math.pow(10, db/2560.0 + 2), 0, 100);
        }

        /**
         * These bounds derive from toDb, so MIN is -10240 and MAX is 0; setVolumeDb rejects values
         * outside them.
         */
        private static final int MIN_VOLUME_DB = toDb(0);
        private static final int MAX_VOLUME_DB = toDb(100);

        /**
         * Friendly name of the virtual renderer.
         */
        private String mFriendlyName = "Generic Android Device";
        private String mModelName = "Generic Android Device";
        private String mModelNumber = "1.0";
        private String mModelDescription = "";
        private String mManufacturer = "Example Vendor";
        private String mUdn = null;
        private String mIsLocalDevice = "true";
        private final List<IconInfo> mIcons = new ArrayList<IconInfo>(1);

        /**
         * Lock for synchronizing all activity related to changes in the
         * public/private state of the Registration.
         */
        private Object mLock = new Object();
        /**
         * True if the Registration is public, false otherwise.
         */
        private boolean mPublic = false;

        /**
         * The actual state of the registration; only changed by the
         * state monitor thread, one step at a time.
         */
        private RegistrationState mActualRegState = RegistrationState.DISABLED;

        /**
         * The desired state of the registration. This is set
         * by calls to enable(), disable(), setPublic() and destroy().
         */
        private RegistrationState mDesiredRegState = RegistrationState.DISABLED;

        /**
         * The maximum state the registration may currently hold.
         * Setting this lower forces the registration down to that state
         * (a restart); it is raised again step by step by the state monitor.
         */
        private RegistrationState mRequiredRegState = RegistrationState.DISABLED;

        /**
         * The native state shall be represented by a renderer state manager,
         * so that the native renderer receives the renderer's state
         * changes as events.
         */
        private StateManager<LocalRendererState,LocalRendererListener> mStateManager;
        /**
         * We have our own local native renderer instance each time
         * the renderer is enabled.
         */
        private NativeRenderer mNative;
        /**
         * The renderer this Registration is for.
         */
        private LocalRenderer mRenderer;
        /**
         * True if the renderer can be controlled using volume.
         */
        private boolean mHasVolumeConltol = true;

        /**
         * Create a new registration using default values.
         *
         * @param renderer the renderer to base the Registration on.
         */
        private Registration(LocalRenderer renderer)
        {
            init(renderer);
            startStateMonitor();
        }

        /**
         * Create a new registration using the given parameters to set
         * the device descriptor; null parameters keep their defaults.
         *
         * @param renderer
         * @param friendlyName
         * @param modelName
         * @param modelNumber
         * @param manufacturer
         * @param modelDesc
         * @param udn
         * @param isLocalDevice
         */
        private Registration(LocalRenderer renderer, String friendlyName,
                String modelName,
                String modelNumber, String manufacturer, String modelDesc,
                String udn, Boolean isLocalDevice)
        {
            if (null != friendlyName) {
                mFriendlyName = friendlyName;
            }
            if (null != modelName) {
                mModelName = modelName;
            }
            if (null != modelNumber) {
                mModelNumber = modelNumber;
            }
            if (null != manufacturer) {
                mManufacturer = manufacturer;
            }
            if (null != modelDesc) {
                mModelDescription = modelDesc;
            }
            if (null != udn) {
                // The "uuid:" prefix is added only when missing, so "abc" and "uuid:abc" give the
                // same UDN.
                if (!udn.startsWith("uuid:")) {
                    udn = "uuid:" + udn;
                }
                // A bare "uuid:" (or an empty udn) is stored as null, so getDeviceInfo leaves out
                // the UDN element.
                mUdn = udn.equals("uuid:") ? null : udn;
            }
            if (null != isLocalDevice) {
                mIsLocalDevice = isLocalDevice ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
            }
            // Fields are set before init and the thread start, so the monitor thread's name uses
            // the final friendly name.
            init(renderer);
            startStateMonitor();
        }

        /**
         * Attach the Registration to the renderer: create the native-side
         * state manager and wake the state monitor on every renderer
         * state change.
         *
         * @param renderer the renderer to base the Registration on.
         */
        private void init(LocalRenderer renderer)
        {
            mRenderer = renderer;
            // The native-side manager starts from NullState, so the first forwarded renderer state
            // is reported as a full change to the native renderer.
            mStateManager = new LocalRendererStateManager(renderer,
                    AbstractStateManager.NotificationScheme.LATEST,
                    LocalRendererState.NullState);
            // The listener only wakes the monitor thread on each state change; the monitor then
            // compares states and forwards them. The other callbacks are intentionally empty.
            mRenderer.addRendererListener(new LocalRendererListener()
            {

                public void onStateChanged(LocalRenderer renderer,
                        LocalRendererState oldState, LocalRendererState newState)
                {
                    synchronized (mLock) {
                       mLock.notifyAll();
                    }
                }

                public void onStatusChanged(LocalRenderer renderer,
                        RendererStatus oldStatus, RendererStatus newStatus)
                {
                    ;
                }

                public void onErrorStateChanged(LocalRenderer renderer,
                        RendererErrorStatus errorStatus)
                {
                    ;
                }

                public void onCurrentItemChanged(LocalRenderer renderer,
                        MediaResource oldItem, MediaResource newItem)
                {
                    ;
                }

                public void onNextItemChanged(LocalRenderer renderer,
                        MediaResource oldItem, MediaResource newItem)
                {
                    ;
                }

                public void onAvailableActionsChanged(LocalRenderer renderer,
                        Set<RendererAction> oldActions,
                        Set<RendererAction> newActions)
                {
                    ;
                }

                public void onDurationChanged(LocalRenderer renderer,
                        long oldDurationMillis, long newDurationMillis)
                {
                    ;
                }

                public void onContentLengthChanged(LocalRenderer renderer, long oldContentLength,
                        long newContentLength)
                {
                    ;
                }

                public void onParentalRatingChanged(LocalRenderer renderer,
                        int oldRating, int newRating)
                {
                    ;
                }

                public void onVolumeChanged(LocalRenderer renderer,
                        int oldVolumePercent, int newVolumePercent)
                {
                    ;
                }

                public void onMuteChanged(LocalRenderer renderer,
                        boolean oldMuted, boolean newMuted)
                {
                    ;
                }

                public void onBrightnessChanged(LocalRenderer renderer,
                        int oldBrightnessPercent, int newBrightnessPercent)
                {
                    ;
                }

                public void onContrastChanged(LocalRenderer renderer,
                        int oldContrastPercent, int newContrastPercent)
                {
                    ;
                }

                public void onLoudnessChanged(LocalRenderer renderer,
                        boolean oldLoudness, boolean newLoudness)
                {
                    ;
                }

                public void onBufferingChanged(LocalRenderer renderer, int oldBufferingPercent,
                        int newBufferingPercent)
                {
                    ;
                }

                @Override
                public void onSizeChanged(LocalRenderer mRenderer, int oldWidth, int newWidth,
                        int oldHeight, int newHeight)
                {
                }
            });
        }

        /**
         * Start the state monitor thread to monitor all state transitions
         * and maintain the current native state.
         */
        private void startStateMonitor()
        {
            // The friendly name is read once here, so a later setFriendlyName does not rename the
            // thread; spaces become underscores, e.g. "Living Room" gives
            // "Living_Room_LocalRendererStateMonitor".
            final String threadName = (mFriendlyName != null ? mFriendlyName.replaceAll(" ", "_") : "")
                    + "_LocalRendererStateMonitor";
            Thread t = new Thread(new Runnable()
            {

                public void run()
                {
                    while (mActualRegState != RegistrationState.DESTROYED) {
                        RegistrationState nextState = mActualRegState;
                        Log.v(TAG, threadName + " actual reg state in while loop: " + mActualRegState);
                        LocalRendererState nativeState = null;
                        synchronized (mLock) {
                            // Step down when above either the required or the desired ceiling,
                            // step up only toward the desired state, and otherwise sleep until the
                            // renderer state changes. Moving one ordinal at a time means every
                            // intermediate transition in singleTransition runs, so going from
                            // REGISTERED to DISABLED first drops the public registration and then
                            // deletes the native renderer.
                            if (mActualRegState.ordinal() > mRequiredRegState.ordinal()
                                    || mActualRegState.ordinal() > mDesiredRegState.ordinal()) {
                                nextState = RegistrationState.values()[mActualRegState.ordinal() - 1];
                            } else if (mActualRegState.ordinal() < mDesiredRegState.ordinal()) {
                                nextState = RegistrationState.values()[mActualRegState.ordinal() + 1];
                                // Raising the required ceiling together with the step keeps it
                                // equal to the actual state; a later restart() or disable() lowers
                                // it to force the registration back down before it climbs again.
                                mRequiredRegState = nextState;
                            } else {
                                // Check the state.
                                nativeState = mRenderer.getState();
                                // With no native renderer there is nobody to forward state to, and
                                // an equal state means nothing changed; in both cases wait for
                                // notifyAll from a renderer state change or a control call.
                                if (mNative == null
                                        || nativeState.equals(mStateManager.getState())) {
                                    ThreadUtils.wait(mLock);
                                    continue;
                                }
                            }
                        }
                        // If the states are different, then do the transition
                        // then go back around to find another.
                        if (nextState != mActualRegState) {
                            // The transition runs outside mLock, so control calls such as enable()
                            // or setPublic() are not blocked by native work; they only change the
                            // desired or required state, which the next pass reads.
                            singleTransition(nextState);
                            continue;
                        }
                        // Otherwise, pass the renderer's state on to the
                        // native renderer.
                        if (mNative != null) {
                            // The state copy is taken under mLock but published outside it, so
                            // listener callbacks on the native renderer run without holding mLock.
                            mStateManager.setState(nativeState);
                        }
                    }
                }
            }, threadName)
            {

                @Override
                public synchronized void start()
                {
                    // Marked daemon inside start() so the monitor thread never keeps the process
                    // alive; the loop only ends once the actual state reaches DESTROYED.
                    setDaemon(true);
                    super.start();
                }
            };
            t.start();
        }

        /**
         * This is where the actual state is changed.
         *
         * @param nextState the new state.
         */
        private void singleTransition(RegistrationState nextState)
        {
            // Called only from the monitor thread, so mActualRegState and mNative change on one
            // thread. Every step is one ordinal away from the actual state, which is why DISABLED
            // can assume mNative exists and REGISTERED can assume ENABLED already created it.
            Log.i(TAG, "singleTransition: " + nextState);
            switch (nextState) {
            case DESTROYED:
                mRenderer.onDestroyed();
                break;

            case DISABLED:
                mNative.delete();
                mStateManager.removeStateListener(mNative);
                mNative = null;
                break;

            case ENABLED:
                // Coming up from DISABLED creates a new native renderer; coming down from
                // REGISTERED keeps it and only withdraws the UPnP registration.
                if (mActualRegState == RegistrationState.DISABLED) {
                    mNative = new NativeRenderer();
                    // The native renderer is added as a listener before enable(), so the state
                    // manager's onListenerAdded replay delivers the current state first.
                    mStateManager.addStateListener(mNative);
                    // Volume control must be switched off before the native enable() call, so a
                    // disableVolumeControl() made after the first enable only affects later native
                    // instances.
                    if (!mHasVolumeConltol) {
                        mNative.disableVolumeControl();
                    }
                    int retCode = mNative.enable();
                    if (retCode != 0) {
                        Log.w(TAG, "Cannot enable renderer, return code:  "+
                                retCode);
                        // On a failed native enable the method recurses to tear down the
                        // half-built native renderer and returns before the final assignment, so
                        // the actual state stays DISABLED; because the desired state is unchanged,
                        // the monitor will attempt ENABLED again on its next pass.
                        singleTransition(RegistrationState.DISABLED);
                        return;
                    }
                } else if (mNative != null) {
                    // Do this to force the Renderer to realize that it
                    // is not registered as UPnP DMR anymore.
                    mNative.disableLdmrAsUpnp();
                }
                break;

            case REGISTERED:
                mNative.enableLdmrAsUpnp();
                break;
            }
            // The actual state is only assigned after the side effects succeed, so the monitor
            // loop sees the new state on its next iteration.
            mActualRegState = nextState;
        }

        /**
         * Destroy the Registration, cleaning up internal resources.
         * Once destroyed, the LocalRenderer will be notified
         * that it can release all internal resources.
         * @throws IllegalStateException if the Registration is already
         * destroyed before this call is performed.
         */
        public void destroy() throws IllegalStateException
        {
            synchronized (mLock) {
                try {
                    // Every mutator notifies in finally, so the monitor re-evaluates even when
                    // checkDestroyed throws.
                    checkDestroyed();
                    // Setting both desired and required to DESTROYED makes the monitor walk down
                    // through every state to DESTROYED, where it calls onDestroyed and the loop
                    // ends.
                    mDesiredRegState = mRequiredRegState = RegistrationState.DESTROYED;
                } finally {
                    mLock.notifyAll();
                }
            }
        }

        /**
         * Set whether the device is public or not.
         *
         * @param isPublic if true, then the device is public.
         *
         * @throws IllegalStateException if the Registration is destroyed
         * before this call is performed.
         *
         * @see #isDestroyed()
         */
        public void setPublic(boolean isPublic) throws IllegalStateException
        {
            synchronized (mLock) {
                try {
                    checkDestroyed();
                    if (mPublic != isPublic) {
                        mPublic = isPublic;
                        if (mPublic) {
                            // When the desired state is DISABLED, only mPublic is recorded;
                            // enable() later reads it to pick REGISTERED or ENABLED.
                            if (mDesiredRegState == RegistrationState.ENABLED) {
                                mDesiredRegState = RegistrationState.REGISTERED;
                            }
                        } else {
                            if (mDesiredRegState == RegistrationState.REGISTERED) {
                                mDesiredRegState = RegistrationState.ENABLED;
                            }
                            // Going private also lowers the required ceiling, so a current
                            // REGISTERED state is dropped at once even before the desired state is
                            // reached.
                            if (mRequiredRegState.ordinal() > RegistrationState.ENABLED.ordinal()) {
                                mRequiredRegState = RegistrationState.ENABLED;
                            }
                        }

                    }
                } finally {
                    mLock.notifyAll();
                }
            }
        }

        /**
         * @return true if the registration is (or will be) UPnP accessible, false otherwise.
         */
        public boolean isPublic()
        {
            return mPublic;
        }

        /**
         * Enable the Registration. The renderer will be published if
         * setPublic was previously called with the argument true.
         *
         * @see #disable()
         * @throws IllegalStateException if the Registration is already
         * destroyed before this call is performed.
         */
        public void enable() throws IllegalStateException
        {
            synchronized (mLock) {
                try {
                    checkDestroyed();
                    // The desired state reflects the current public flag; the required ceiling is
                    // not raised here because the monitor raises it step by step.
                    mDesiredRegState = mPublic ? RegistrationState.REGISTERED : RegistrationState.ENABLED;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    throw e;
                } finally {
                    mLock.notifyAll();
                }
            }
        }

        /**
         * Disable the Registration.  This will unregister it if it was
         * registered previously.
         * @see #enable()
         * @throws IllegalStateException if you try to invoke this method
         * after calling destroy.
         */
        public void disable() throws IllegalStateException
        {
            synchronized (mLock) {
                try {
                    checkDestroyed();
                    mDesiredRegState = RegistrationState.DISABLED;
                    // The required ceiling is lowered too, so the monitor steps down at once; the
                    // desired state alone would give the same result, but this keeps the invariant
                    // that required is never above desired after disable.
                    if (mRequiredRegState.ordinal() > RegistrationState.DISABLED.ordinal()) {
                        mRequiredRegState = RegistrationState.DISABLED;
                    }
                } finally {
                    mLock.notifyAll();
                }
            }
        }

        /**
         * Check if destroyed; if destroyed, throw an exception.
         * Do this before any mutator methods to prevent their execution
         * if the Registration may be destroyed.
         *
         * @throws IllegalStateException if destroyed.
         */
        private void checkDestroyed() throws IllegalStateException
        {
            if (isDestroyed()) {
                throw new IllegalStateException("destroyed");
            }
        }

        /**
         * @return true if the Registration has been destroyed (or will
         * be destroyed during the next state-transition).
         */
        public boolean isDestroyed()
        {
            // This is true as soon as destroy() is requested, before the monitor has actually
            // reached DESTROYED.
            return mDesiredRegState == RegistrationState.DESTROYED;
        }

        /**
         * Check to see whether Registration is enabled.
         * @return true if the Registration is enabled, false otherwise.
         */
        public boolean isEnabled()
        {
            // This reads the desired state, so it can be true before the native renderer is up and
            // stays true while it has failed to enable.
            return mDesiredRegState.ordinal() >= RegistrationState.ENABLED.ordinal();
        }

        /**
         * Restart the registration so that changed settings take effect.
         * @param clearDescription if true then go back to the disabled state,
         * so the native renderer is created anew; otherwise only drop the
         * public registration.
         * @throws IllegalStateException if the Registration is already
         * destroyed before this call is performed.
         */
        private void restart(boolean clearDescription) throws IllegalStateException
        {
            synchronized (mLock) {
                try {
                    checkDestroyed();
                    if (clearDescription) {
                        // Going down to DISABLED deletes the native renderer, so the next ENABLED
                        // step builds a new one from the current fields; the ceiling is then
                        // raised again because the desired state is unchanged.
                        mRequiredRegState = RegistrationState.DISABLED;
                    } else {
                        // Only a REGISTERED state is dropped, re-publishing the device so that
                        // changed description fields are re-announced.
                        if (mRequiredRegState.ordinal() > RegistrationState.ENABLED.ordinal()) {
                            mRequiredRegState = RegistrationState.ENABLED;
                        }
                    }
                } finally {
                    mLock.notifyAll();
                }
            }
        }

        /**
         * @return the renderer that this Registration was created with.
         */
        public LocalRenderer getRenderer()
        {
            return mRenderer;
        }

        /**
         * @return get the user-friendly name under which this renderer
         * will be advertised via UPnP.
         */
        public String getFriendlyName()
        {
            return mFriendlyName;
        }

        /**
         * Set the user-friendly name under which this renderer will be
         * advertised via UPnP.
         * When you call this, the public registration is restarted.
         *
         * @param name the user-friendly name.
         */
        public void setFriendlyName(String name)
        {
            if (!TextUtils.areEqual(mFriendlyName, name)) {
                // A null name is stored as empty, so getDeviceInfo then falls back to the model
                // name or the default name.
                mFriendlyName = TextUtils.toEmptyIfNull(name);
                restart(false);
            }
        }

        /**
         * If this is called prior to enabling the Registration,
         * then the renderer will be considered to not
         * have volume control.
         */
        public void disableVolumeControl()
        {
            // If volume is going to be disabled, then
            // it must be disabled before the first call to enable().
            mHasVolumeConltol = false;
        }

        /**
         * @return whether this is a local LDMR device
         */
        public boolean getIsLocalDevice()
        {
            return Boolean.parseBoolean(mIsLocalDevice);
        }

        /**
         * Set whether this is a local LDMR device.
         * @param isLocal is the device a local LDMR
         */
        public void setIsLocalDevice(boolean isLocal)
        {
            if (isLocal != Boolean.parseBoolean(mIsLocalDevice)) {
                mIsLocalDevice = String.valueOf(isLocal);
                restart(false);
            }
        }

        /**
         * Get the name of the manufacturer ; this is a UPnP DeviceDescription
         * parameter.
         * @return the name of the manufacturer
         */
        public String getManufacturer()
        {
            return mManufacturer;
        }

        /**
         * Set the name of the manufacturer ; this is a UPnP DeviceDescription
         * parameter.
         * @param name the name of the manufacturer to use.
         */
        public void setManufacturer(String name)
        {
            if (!TextUtils.areEqual(mManufacturer, name)) {
                mManufacturer = TextUtils.toEmptyIfNull(name);
                restart(false);
            }
        }

        /**
         * Get the model name of the device.
         * @return the model name of the device.
         */
        public String getModelName()
        {
            return mModelName;
        }

        /**
         * Set the model name of the device.
         * @param name the model name of the device.
         */
        public void setModelName(String name)
        {
            if (!TextUtils.areEqual(mModelName, name)) {
                mModelName = TextUtils.toEmptyIfNull(name);
                // A model name change restarts through DISABLED, because the model name is passed
                // to the native constructor.
                restart(true);
            }
        }

        /**
         * @return the unique device name, preceded by "uuid:",
         * or null if none is set.
         */
        public String getUdn()
        {
            return mUdn;
        }

        /**
         * Set the unique device name of the device; "uuid:" is
         * prepended if missing.
         *
         * @param udn the unique device name, or null.
         */
        public void setUdn(String udn)
        {
            if (null != udn) {
                if (!udn.startsWith("uuid:")) {
                    udn = "uuid:" + udn;
                }
                // The value is normalized before comparing, so setting "abc" when "uuid:abc" is
                // stored causes no restart.
                udn = udn.equals("uuid:") ? null : udn;
            }
            if (!TextUtils.areEqual(mUdn, udn)) {
                mUdn = udn;
                // The UDN is also a native constructor argument, so a change needs a full restart
                // through DISABLED.
                restart(true);
            }
        }

        /**
         * @return the model number of the device.
         */
        public String getModelNumber()
        {
            return mModelNumber;
        }

        /**
         * Set the model number of the device.
         * @param number the number to set.
         */
        public void setModelNumber(String number)
        {
            if (!TextUtils.areEqual(mModelNumber, number)) {
                mModelNumber = TextUtils.toEmptyIfNull(number);
                restart(false);
            }
        }

        /**
         * @return the model description of the device.
         */
        public String getModelDescription()
        {
            return mModelDescription;
        }

        /**
         * Set the model description of the device.
         * @param desc the device description.
         */
        public void setModelDescription(String desc)
        {
            if (!TextUtils.areEqual(mModelDescription, desc)) {
                mModelDescription = TextUtils.toEmptyIfNull(desc);
                restart(false);
            }
        }

        /**
         * @return the list of icons.  Use this list for modifying.
         */
        public List<IconInfo> icons()
        {
            // This returns the live list; changes take effect the next time the native side
            // queries icons, and no restart is triggered.
            return mIcons;
        }

    }

    /**
     * LocalRenderer state management.
     *
     */
    static class LocalRendererStateManager
    extends AbstractStateManager<LocalRendererState,LocalRendererListener> {
        // Invariant
        private LocalRenderer mRenderer;

        public LocalRendererStateManager(LocalRenderer renderer, AbstractStateManager.NotificationScheme scheme,
                LocalRendererState initialState)
        {
            super(scheme, initialState);
            mRenderer = renderer;
        }

        @Override
        protected void notifyStateChanged(LocalRendererListener listener,
                LocalRendererState oldState, LocalRendererState newState)
        {
            // Returns immediately (early) if the new state is not specified
            // or if the new state is the same as the old state.
            if (oldState == newState || newState == null) {
                return;
            }
            if (oldState == null) {
                // A null old state is treated as NullState, so every field that differs from it is
                // reported.
                oldState = LocalRendererState.NullState;
            }
            if (oldState.equals(newState)) {
                return;
            }
            // onStateChanged always fires first with the whole state; the per-field callbacks
            // follow in a fixed order.
            listener.onStateChanged(mRenderer, oldState, newState);
            if (oldState.status != newState.status) {
                Log.v(TAG, "notifyStateChanged status: "+ oldState.getStatus() + " -> " + newState.getStatus());
                listener.onStatusChanged(mRenderer, oldState.status, newState.status);
            }
            // Only the error flag is compared; a change of error status code while the flag stays
            // the same fires no event.
            if (oldState.error != newState.error) {
                Log.v(TAG, "notifyStateChanged error: " +
                        oldState.getErrorStatus() + " -> "+  newState.getErrorStatus());
                listener.onErrorStateChanged(mRenderer, newState.getErrorStatus());
            }
            if (!ObjectUtils.equal(oldState.mCurrentItem, newState.mCurrentItem)) {
                Log.v(TAG, "notifyStateChanged current item: "+
                        oldState.mCurrentItem + " -> " +
                        newState.mCurrentItem);
                listener.onCurrentItemChanged(mRenderer, oldState.mCurrentItem,
                        newState.mCurrentItem);
            }
            if (!ObjectUtils.equal(oldState.mNextItem, newState.mNextItem)) {
                Log.v(TAG, "notifyStateChanged next item: "+
                        oldState.mNextItem + " -> " + newState.mNextItem);
                listener.onNextItemChanged(mRenderer, oldState.mNextItem,
                        newState.mNextItem);
            }
            if (!ObjectUtils.equal(oldState.availableActionsEnumSet, newState.availableActionsEnumSet)) {
                Log.v(TAG, "notifyStateChanged available actions");
                listener.onAvailableActionsChanged(mRenderer,
                        oldState.readOnlyAvailableActions,
                        newState.readOnlyAvailableActions);
            }
            if (oldState.duration != newState.duration) {
                Log.v(TAG, "notifyStateChanged duration: "+ 
                        oldState.duration     + " -> " + newState.duration);
                listener.onDurationChanged(mRenderer, oldState.duration, newState.duration);
            }
            if (oldState.contentLength != newState.contentLength) {
                Log.v(TAG, "notifyStateChanged content length: "+ 
                        oldState.contentLength + " -> "+ newState.contentLength);
                listener.onContentLengthChanged(mRenderer, oldState.contentLength,
                        newState.contentLength);
            }
            if (oldState.parentalRating != newState.parentalRating) {
                Log.v(TAG, "notifyStateChanged parental rating: "+ 
                        oldState.parentalRating + " -> "+ newState.parentalRating);
                listener.onParentalRatingChanged(mRenderer, oldState.parentalRating,
                        newState.parentalRating);
            }
            if (oldState.volume != newState.volume) {
                Log.v(TAG, "notifyStateChanged volume: " + oldState.volume + " -> " + newState.volume);
                listener.onVolumeChanged(mRenderer, oldState.volume, newState.volume);
            }
            if (oldState.muted != newState.muted) {
                Log.v(TAG, "notifyStateChanged muted: " + oldState.muted + " -> " + newState.muted);
                listener.onMuteChanged(mRenderer, oldState.muted, newState.muted);
            }
            if (oldState.contrast != newState.contrast) {
                Log.v(TAG, "notifyStateChanged contrast: "+ oldState.contrast + " -> " + newState.contrast);
                listener.onContrastChanged(mRenderer, oldState.contrast, newState.contrast);
            }
            if (oldState.brightness != newState.brightness) {
                Log.v(TAG, "notifyStateChanged brightness: " + oldState.brightness + " -> " + newState.brightness);
                listener.onBrightnessChanged(mRenderer, oldState.brightness, newState.brightness);
            }
            if (oldState.loudness != newState.loudness) {
                Log.v(TAG, "notifyStateChanged loudness: " + oldState.loudness + " -> " + newState.loudness);
                listener.onLoudnessChanged(mRenderer, oldState.loudness, newState.loudness);
            }
            if (oldState.bufferpercent != newState.bufferpercent) {
                Log.v(TAG, "notifyStateChanged bufferpercent: " + oldState.bufferpercent + " -> " + newState.bufferpercent);
                listener.onBufferingChanged(mRenderer, oldState.bufferpercent, newState.bufferpercent);
            }
            // One size callback covers width and height; the argument order is old width, new
            // width, old height, new height.
            if (oldState.mHeight != newState.mHeight || oldState.mWidth != newState.mWidth) {
                Log.v(TAG, "notifyStateChanged height: " + oldState.mHeight + " -> " + newState.mHeight);
                Log.v(TAG, "notifyStateChanged width: " + oldState.mWidth + " -> " + newState.mWidth);
                listener.onSizeChanged(mRenderer, oldState.mWidth, newState.mWidth, oldState.mHeight, newState.mHeight);
            }        
        }

        @Override
        protected void onListenerAdded(LocalRendererListener listener,
                LocalRendererState currentState)
        {
            // A new listener receives the current state as a change from NullState, so it catches
            // up without polling.
            notifyStateChanged(listener, LocalRendererState.NullState, currentState);
        }

    }

    /**
     * Factory class for use in obtaining the single local renderer
     * instance.
     */
    public static abstract class Factory {
        private static LocalRenderer mRenderer = null;
        protected static String deviceName = null;
        protected static String udn = null;
        
        private static Factory singleton = null;
        /**
         * This is lazy and unsynchronized, so concurrent first calls can create two factories.
         */
        private static Factory getInstance() {
            if (singleton == null) {
                singleton = new LocalRendererFactory();
            }
            return singleton;
        }

        public static LocalRenderer createLocalRenderer(Object activity, boolean gvaSupportsVideo, boolean gvaSupportsImage, boolean publicDMR, String friendlyName) {
            // Only the first call's arguments are used; later calls return the existing renderer
            // and ignore their arguments.
            if (mRenderer == null) {
                mRenderer = getInstance().createLocalRendererImpl(activity, gvaSupportsVideo, gvaSupportsImage, publicDMR, friendlyName); 
            }
            return mRenderer;
        } 

        public static void destroyLocalRenderer() {
            if (mRenderer != null) {
                getInstance().destroyLocalRendererImpl(mRenderer); 
            }
            // The reference is cleared even when no renderer existed, so the next create builds a
            // new one.
            mRenderer = null;
        }
        
        public static boolean isLocalRenderer(String dmrUuid) {
            // This matches the static udn exactly, with no "uuid:" normalization; two null values
            // compare as equal.
            return TextUtils.areEqual(udn, dmrUuid);
        }

        public static LocalRenderer getLocalRenderer() {
            return mRenderer;
        }

        protected abstract LocalRenderer createLocalRendererImpl(Object activity, boolean gvaSupportsVideo, boolean gvaSupportsImage, boolean publicDMR, String friendlyName);        
        protected abstract void destroyLocalRendererImpl(LocalRenderer renderer);
    }    

    /**
     * The activity to pass to renderers to allow the implementation
     * of the renderers to attach to and manipulate the activity layout.
     */
    private Object mActivity = null;
    /**
     * The physical resources that this LocalRenderer consumes.
     */
    private final Set<Resource> mResources;
    /**
     * Protocols backing the protocolInfo, kept in insertion order.
     */
    private final Set<String> mProtocols = new LinkedHashSet<String>();

    
    private RendererMetadata mProperties = new RendererMetadata(null);
    /**
     * Convenience variable that can be set by a method that implements
     * the change in state, and can be broadcast on stateChanged().
     */
    private MutableState mMutableState = new MutableState();

    /**
     * The StateManager class takes care of all the gory details
     * of state management and notification dispatch.
     */
    private StateManager<LocalRendererState,LocalRendererListener> mStateManager;
    private PremiumResourceSelectionListener mResourceSelectionListener;

    /**
     * Initialize a LocalRenderer.  Creates the related state manager.
     * @param resources tell us which resources the localrenderer implementation
     * is making use of. See {@linkplain LocalRenderer.Resource}.
     */
    protected LocalRenderer(Resource...resources) {
        // Resources may be nothing, meaning a renderer that doesn't do
        // anything as far as video or audio.  An ioctl, maybe.
        mResources = EnumSet.noneOf(Resource.class);
        // A null varargs array is treated the same as no resources.
        if (resources != null) {
            Collections.addAll(mResources, resources);
        }
        // Each renderer starts from a default LocalRendererState, not NullState, so the first
        // stateChanged is compared against defaults.
        mStateManager = new LocalRendererStateManager(this, AbstractStateManager.NotificationScheme.LATEST, new LocalRendererState());
    }

    /**
     * Set the activity of the LocalRenderer; this allows access to the View
     * object underlying the activity.  Default implementations do not do anything
     * with the activity.
     * @param activity the activity associated with the renderer
     */
    public void setActivity(Object activity)
    {
        mActivity = activity;
    }

    /**
     * @return the activity associated with the localRenderer.
     */
    public Object getActivity()
    {
        return mActivity;
    }

    /**
     * Called when a Registration of this renderer is destroyed,
     * and can be used to release other resources that it holds.
     */
    protected void onDestroyed()
    {
        // Clean up after the renderer registration.
        ;
    }

    /**
     * Return the resources associated with the instance.
     *
     * @return The PhysicalResource Set of resources.
     */
    public Set<Resource> resources()
    {
        return mResources;
    }

    /**
     * The set ordering is kept according to insertion.
     *
     * @return The master set of protocols.
     */
    public Set<String> protocols()
    {
        return mProtocols;
    }

    /**
     * Return a comma-separated string of protocols.
     *
     * @return comma separated string of protocols.
     */
    public String getProtocolsString()
    {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String protocol : protocols()) {
            if (!first) {
                sb.append(',');
            }
            first = false;
            // A protocol containing ':' is used as a full protocolInfo string; a bare one such as
            // "audio/mpeg" becomes "http-get:*:audio/mpeg:*".
            if (protocol.indexOf(':') >= 0) {
                // Likely to be a new-style protocol, so just use
                // the protocol as a single item.
                sb.append(protocol);
            } else {
                sb.append("http-get:*:").append(protocol).append(":*");
            }
        }
        return sb.toString();
    }

    /**
     * Check whether the item's protocol info is matched by any of the
     * LocalRenderer's protocol strings.
     *
     * @param item the item to check.
     * @return true if any protocol matches the item.
     */
    public boolean canPlay(MediaResource item)
    {
        String givenProtocolInfo = item.getProtocolInfo();
        // An item with no protocol info is reported as unplayable.
        if (null == givenProtocolInfo) {
            Log.w(TAG, "No protocol info for item: " + item);
            return false;
        }
        for (String supportedProtocol : mProtocols) {
            if (matches(supportedProtocol, givenProtocolInfo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Two protocol strings match if each ':'-separated field of the supported
     * one is '*' or matches the given field; a trailing '*' in the supported
     * string allows it to have more fields than the given one.
     *
     * @param supportedProtocol the supported protocol string
     * @param comparedProtocol the given protocol string
     * @return true iff the given protocol string matches the supported one.
     */
    private static boolean matches(String supportedProtocol, String comparedProtocol)
    {
        if (supportedProtocol == null || comparedProtocol == null) {
            return false;
        }

        // Quotes are stripped and whitespace trimmed on both strings before they are split into
        // fields.
        String s1 = supportedProtocol.replaceAll("\"", "").trim();
        String s2 = comparedProtocol.replaceAll("\"", "").trim();
        String[] f1 = s1.split(":");
        String[] f2 = s2.split(":");

        int fieldCount = f1.length;
        // Extra supported fields are allowed only after a trailing '*'; for example "http-get:*:*"
        // matches "http-get:x", but "a:b:c" does not match "a:b". Extra given fields are always
        // ignored.
        if (f1.length > f2.length) {
            if (f1[fieldCount - 1].equals("*")) {
                fieldCount = f2.length;
            } else {
                return false;
            }
        }

        for (int i = 0; i < fieldCount; ++i) {
            if (!f1[i].equals("*")) {
                if (!matchesWithSplitField(f1[i], f2[i])) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * @param s1 the supported protocol field
     * @param s2 the supplied protocol field
     * @return true iff every ';'-separated part of s1 is also part of s2.
     */
    private static boolean matchesWithSplitField(String s1, String s2)
    {
        Set<String> set1 = new HashSet<String>(Arrays.asList(s1.split(";")));
        Set<String> set2 = new HashSet<String>(Arrays.asList(s2.split(";")));
        // Parameters are compared as sets, ignoring order: "a;b" matches "b;a;c", but not "a".
        return set2.containsAll(set1);
    }

    /**
     * Get the renderer properties.
     *
     * @return the property object associated with this LocalRenderer.
     */
    public RendererMetadata properties()
    {
        return mProperties;
    }

    /**
     * @see #properties()
     */
    public MediaControlResult setProperty(String name, int index, String value)
    {
        mProperties.setValue(name, index, value);
        return MediaControlResult.SUCCESS;
    }

    /**
     * Add a renderer state listener.
     *
     * @param listener the listener to add.
     */
    public void addRendererListener(LocalRendererListener listener)
    {
        mStateManager.addStateListener(listener);
    }

    /**
     * Remove a renderer state listener.
     *
     * @param listener the listener to remove.
     */
    public void removeRendererListener(LocalRendererListener listener)
    {
        mStateManager.removeStateListener(listener);
    }

    public void setResourceSelectionListener(PremiumResourceSelectionListener listener) {
        mResourceSelectionListener = listener;
    }

    public  PremiumResourceSelectionListener getResourceSelectionListener() {
        return mResourceSelectionListener;
    }    
    
    /**
     * Return the state of the render instance.
     *
     * @return the {@link LocalRendererState} of this renderer.
     */
    public LocalRendererState getState() {
        return mStateManager.getState();
    }

    /**
     * This method should only be called from sub-classes and
     * others that want to modify the renderer state.
     *
     * @return the mutable state.
     */
    protected MutableState mutableState()
    {
        return mMutableState;
    }

    /**
     * This method should only be called from sub-classes.
     * An immutable copy of the mutable state is published.
     */
    protected void stateChanged()
    {
        // A snapshot is published, so later changes to the mutable state stay invisible until the
        // next stateChanged.
        mStateManager.setState(LocalRendererState.getImmutableState(mMutableState));
    }

    /*
     * The following methods can be implemented by derivations of
     *  LocalRenderer.
     */
    /**
     * Get the playback position in milliseconds since the beginning.
     * Derivations that need this method should override.
     *
     * @return the playback position of the current
     * play item, in milliseconds.
     */
    public long getPositionMillis()
    {
        return 0;
    }

    /**
     * Get the playback position in bytes since the beginning.
     * Derivations that need this method should override.
     *
     * @return the playback position of the current
     * play item, in bytes.
     */
    public long getPositionBytes()
    {
        return 0L;
    }

    /**
     * Seek to the given newPositionBytes.
     *
     * @param newPositionBytes the new position to seek to in bytes
     * @return @see MediaControlResult
     */
    public MediaControlResult seekBytes(final long newPositionBytes)
    {
        return MediaControlResult.SEEK_MODE_NOT_SUPPORTED;
    }

    /**
     * Seek to the given newPositionMillis. Note that this
     * is relative to the media start time.
     *
     * @param newPositionMillis the new position in milliseconds relative to the beginning
     * @return @see MediaControlResult
     */
    public MediaControlResult seekMillis(final long newPositionMillis)
    {
        return MediaControlResult.SEEK_MODE_NOT_SUPPORTED;
    }

    /**
     * Send an I/O control parameter. Derivations of LocalRenderer should
     * override it if they want to make use of it.
     *
     * @param ioctlParam the I/O control parameter from the network.
     * @return the value returned by the I/O control parameter op.
     */
    public String ioctl(final String ioctlParam)
    {
        return null;
    }

    /**
     * Make the next item the current item and clear the next item.
     *
     * @return @see MediaControlResult
     */
    public MediaControlResult skipToNext()
    {
        final MediaResource item = mMutableState.mNextItem;
        // The next item is cleared first so that the switch to the current item sees no pending
        // next item.
        setNextMediaItem(null);  // Call this first
        return setCurrentMediaItem(item);
    }

    /**
     * Skip to the previous item in play sequence.
     *
     * @return @see MediaControlResult
     */
    public MediaControlResult skipToPrev()
    {
        return MediaControlResult.NOT_IMPLEMENTED;
    }

    /**
     * Set the volume.
     *
     * @param volume the volume in percent
     * @return @see MediaControlResult
     */
    public MediaControlResult setVolume(int volume)
    {
        return MediaControlResult.NOT_IMPLEMENTED;
    }

    /**
     * Set the muted state.
     *
     * @param muted the mute state of the LocalRenderer
     * @return @see MediaControlResult
     */
    public MediaControlResult setMuted(boolean muted)
    {
        return MediaControlResult.NOT_IMPLEMENTED;
    }

    /*
     * The following must be implemented by derivations of LocalRenderer.
     */
    /**
     * @return Implementation starting the LocalRenderer.
     */
    public abstract MediaControlResult play();

    /**
     * @param nextItem the new next item to set.
     *
     * @return @see MediaControlResult.
     */
    public abstract MediaControlResult setNextMediaItem(MediaResource nextItem);

    /**
     * @param pause if true then pause the renderer, otherwise un-pause it.
     *
     * @return @see MediaControlResult
     */
    public abstract MediaControlResult setPaused(boolean pause);

    /**
     * Set the current item.
     *
     * @param currentItem the new current item to set.
     *
     * @return @see MediaControlResult
     */
    public abstract MediaControlResult setCurrentMediaItem(MediaResource currentItem);

    /**
     * Stop playback immediately at the current playback position.
     *
     * @return @see MediaControlResult
     */
    public abstract MediaControlResult stop();

    protected MediaResource selectPreferredMediaResource(MediaObjectMetadata objectMetadata)
    {
        return null;
    }

    /**
     * Create a Registration object with default values.
     * The Renderer object is stored in the Registration.
     *
     * @return a reference to a new Registration.
     */
    public Registration createRegistration()
    {
        return new Registration(this);
    }

    /**
     * Create a Registration object with the given device description.
     * The Renderer object is stored in the Registration.
     * Null parameters keep their default values.
     * @param friendlyName A friendly name that identifies this device as a renderer.
     * @param modelName the model name to use for the device.
     * @param modelNumber the model number of the device.
     * @param manufacturer the name of the manufacturer of the device.
     * @param modelDesc a short description of the device.
     * @param udn a UDN, with or without the "uuid:" prefix.
     * @param isLocalDevice true if this is a local DMR, false otherwise.
     *
     * @return a reference to a new Registration.
     */
    public Registration createRegistration(String friendlyName,
            String modelName,
            String modelNumber, String manufacturer, String modelDesc,
            String udn, Boolean isLocalDevice)
    {
        return new Registration(this, friendlyName, modelName,
                modelNumber, manufacturer, modelDesc, udn, isLocalDevice);
    }
}
