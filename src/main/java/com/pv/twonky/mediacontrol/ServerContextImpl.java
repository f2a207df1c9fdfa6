/*
 * Wraps one native tm_dms_cp_j context handle (mContext) and exposes it as a ServerContext.
 * Navigation, metadata reads and writes, uploads, downloads, playlist edits and bookmark creation
 * are all forwarded as native calls on that handle. Most public methods first call checkValid()
 * and return a neutral value (null, false, 0 or -1) when it fails. Otherwise they pass the native
 * result code through check() and read their answer from a tm_*_class_j holder that the native
 * call fills in. Server status events arrive through one native callback installed by the listener
 * set and are fanned out with mThis as the context. Instances come only from createServerContext,
 * and doClose releases listeners and callbacks before deleting the native context.
 */
package com.pv.twonky.mediacontrol;

import com.pv.nmc.tm_dms_cp_j;
import com.pv.nmc.tm_dms_cp_statusListenerInterface;
import com.pv.nmc.tm_nmc_async_resultListenerInterface;
import com.pv.nmc.tm_nmc_common_j;
import com.pv.nmc.tm_nmc_progressListenerInterface;
import com.pv.twonky.metadata.MediaContainerMetadata;
import com.pv.twonky.metadata.MediaItemMetadata;
import com.pv.twonky.metadata.Metadata;
import com.pv.twonky.metadata.ServerMetadata;
import com.pv.types.tm_boolean_class_j;
import com.pv.types.tm_byte_array_class_j;
import com.pv.types.tm_int32_class_j;
import com.pv.types.tm_string_class_j;
import com.pv.util.Log;
import com.pv.util.ObserverSet;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

// Listener callbacks report `mThis` as the context, which may be a wrapper set via setThis().
class ServerContextImpl extends ContextBaseImpl implements ServerContext {

    /**
     * Log tag used by the constructor's warnings when an ioctl setup command fails.
     */
    static final String TAG = "ServerContext";


    /**
     * Holds the registered ServerStatusListeners. Its installListener and uninstallListener hooks
     * register and clear the single native status callback for mContext. Each event from that
     * callback is forwarded to the listeners through the set's proxy().
     */
    private ObserverSet<ServerStatusListener> mServerStatusListeners
            = new ObserverSet<ServerStatusListener>(ServerStatusListener.class) {

        @Override protected void installListener() {
            // Translates native status events into ServerStatusListener calls. nContext is not
            // read; the context reported to listeners is always mThis.
            tm_dms_cp_statusListenerInterface callback = new tm_dms_cp_statusListenerInterface() {

                @Override
                public void statusCallback(int nContext, int nServerEvent, String strMetadata) {
                    ServerStatusListener proxy = mServerStatusListeners.proxy();
                    Bookmark deviceBookmark;
                    // Event codes are matched as plain numbers. Codes 1, 4, 2, 8 and 32 carry one
                    // bookmark string, which is parsed with Bookmark.toBookmarkOrNull and handed
                    // to one listener method. Code 3 carries a comma-separated list.
                    switch (nServerEvent) {
                        default:
                            // Do nothing for unknown codes.
                            break;
                        case 1:
                            deviceBookmark = Bookmark.toBookmarkOrNull(strMetadata);
                            // Code 1 reports only the device bookmark; the set of updated objects
                            // is passed as null.
                            proxy.onServerUpdated(mThis, deviceBookmark, null);
                            break;
                        case 3: {
                            // Parse bookmark mappings; every second entry is an object ID
                            String[] bookmarkStrings = strMetadata.split(",");
                            // Both values stay null if the split yields no entries. For example, a
                            // metadata string of only commas splits to an empty array, because
                            // String.split drops trailing empty strings.
                            Set<Bookmark> updates = null;
                            deviceBookmark = null;

                            if (bookmarkStrings.length > 0) {
                                updates = new HashSet<Bookmark>();
                                // Only even positions are converted. For "a,x,b,y", createBookmark
                                // is called for "a" and "b", and deviceBookmark comes from the
                                // first of them that converts to a non-null bookmark.
                                for (int i = 0; i < bookmarkStrings.length; i += 2) {
                                    // createBookmark makes one native call per entry and returns
                                    // null when the context is not valid; null results are skipped
                                    // rather than added to the set.
                                    Bookmark newBookmark = createBookmark(bookmarkStrings[i]);
                                    if (newBookmark != null) {
                                        updates.add(newBookmark);
                                        if (deviceBookmark == null) {
                                            deviceBookmark = newBookmark.getDeviceBookmark();
                                        }
                                    }
                                }
                                // When no entry converted, listeners receive a null update set
                                // rather than an empty one.
                                if (updates.isEmpty()) {
                                    updates = null;
                                    // Fall back to the device of the context's current bookmark.
                                    deviceBookmark = getBookmark();
                                    if (deviceBookmark != null) {
                                        deviceBookmark = deviceBookmark.getDeviceBookmark();
                                    }
                                }
                            }
                            // Listeners get either null updates, or a non-empty set with a device
                            // bookmark taken from its first converted entry.
                            proxy.onServerUpdated(mThis, deviceBookmark, updates);
                            break;
                        }
                        case 4:
                            proxy.onServerDetected(
                                    mThis, Bookmark.toBookmarkOrNull(strMetadata));
                            break;
                        case 2:
                            proxy.onServerLost(
                                    mThis, Bookmark.toBookmarkOrNull(strMetadata));
                            break;
                        case 8:
                            proxy.onServerOfflineLoaded(
                                    mThis, Bookmark.toBookmarkOrNull(strMetadata));
                            break;
                        case 32:
                            proxy.onContainerItemCountUpdated(
                                    mThis, Bookmark.toBookmarkOrNull(strMetadata));
                            break;
                    }
                }

            };

            // Registers the callback built above for this context, so native events reach the
            // listener set.
            tm_dms_cp_j.tm_dmscp_register_callback_j(mContext, callback);
        }

        @Override protected void uninstallListener() {
            // Registering null in place of the callback undoes installListener for this context.
            tm_dms_cp_j.tm_dmscp_register_callback_j(mContext, null);
        }

    };

    /**
     * Context reported to status listeners. It starts as this object and can be replaced through
     * setThis; it is read when each event fires, not when the callback is built.
     */
    private ServerContext mThis = this;


    // CREATION METHODS

    private static int createContext() {
        // The holder starts at -1, so a native call that reports success but never writes a handle
        // is still treated as a failure.
        tm_int32_class_j context = new tm_int32_class_j(-1);
        if (!check(tm_dms_cp_j.tm_dmscp_create_context_jni(context))
                || context.Value == -1) {
            return -1;
        } else {
            return context.Value;
        }
    }

    /**
     * Returns null instead of throwing when no native context could be created; callers must check
     * for null.
     */
    static ServerContextImpl createServerContext() {
        int context = createContext();
        return context == -1 ? null : new ServerContextImpl(context);
    }

    private ServerContextImpl(int context) {
        super(context);
        // Both setup ioctls are best effort. A failure only logs a warning and clears
        // MediaControlResult's last result, so the object is still built and the failure is not
        // left behind for the caller's next result check.
        if (!ioCtl("SetContainerIDEvtMode PASSTHROUGH")) {
            Log.w(TAG, "Failed to set server update event mode: " + MediaControlResult.getLastResult());
            MediaControlResult.clearLastResult();
        }
        if (!ioCtl("SetContainerCountUpdate 1")) {
            Log.w(TAG, "Failed to set container count update event mode: " + MediaControlResult.getLastResult());
            MediaControlResult.clearLastResult();
        }
    }

    void setThis(ServerContext wrapped) {
        // Rejecting null keeps mThis non-null, so status callbacks never report a null context.
        if (wrapped == null) {
            throw new NullPointerException();
        }
        mThis = wrapped;
    }


    // DELETION METHOD

    @Override void doClose() {
        // Listeners and the progress callback are cleared before the native context is deleted, so
        // both clearing calls still operate on a live handle.
        mServerStatusListeners.close(true);
        tm_dms_cp_j.tm_dmscp_register_progress_callback_j(mContext, null, 0);
        tm_dms_cp_j.tm_dmscp_delete_context_jni(mContext);
    }


    // FUNCTION DISPATCHES

    @Override int doSetProgressListener(
            tm_nmc_progressListenerInterface listener, int timeout) {
        // Registers or clears (with a null listener) the native progress callback for this
        // context, using the given timeout.
        return tm_dms_cp_j.tm_dmscp_register_progress_callback_j(
                mContext, listener, timeout);
    }

    @Override int doIoCtl(String argsIn, tm_string_class_j argsOut) {
        // Forwards a synchronous ioctl command string to the native layer; any textual reply is
        // written into argsOut.
        return tm_dms_cp_j.tm_dmscp_ioctl_jni(mContext, argsIn, 0, argsOut);
    }

    @Override int doIoCtlAsync(String argsIn,
            tm_nmc_async_resultListenerInterface<? super String> listener,
            int timeout, tm_int32_class_j pID) {
        // Starts an asynchronous ioctl. The native layer writes the operation id into pID, and the
        // result later reaches listener.
        return tm_dms_cp_j.tm_dmscp_ioctl_async_jni(mContext, argsIn, listener, timeout, pID);
    }


    // I/O METHODS

    @Override public boolean deleteObject() {
        if (!checkValid()) {
            return false;
        }
        // The native delete takes no object argument and acts on the context's current state. The
        // result is the boolean from check.
        return check(tm_dms_cp_j.tm_dmscp_delete_object_jni(mContext));
    }

    @Override public String getDeviceInfo() {
        if (!checkValid()) {
            return null;
        }
        tm_string_class_j devInfo = new tm_string_class_j(null);
        // The check result does not decide the return value: the holder's content is returned
        // either way, and it stays null if the native call never writes it.
        check(tm_dms_cp_j.tm_dmscp_get_device_info_jni(mContext, 0, devInfo));
        return devInfo.Value;
    }

    @Override public String getMetadata() {
        if (!checkValid()) {
            return null;
        }
        tm_byte_array_class_j metadata = new tm_byte_array_class_j(null);
        // Metadata comes back as bytes and is turned into a String by convertToString.
        check(tm_dms_cp_j.tm_dmscp_get_metadata_jni(mContext, 0, metadata));
        return metadata.convertToString();
    }

    @Override public String extractMetadata(String key, int index) {
        if (!checkValid()) {
            return null;
        }
        tm_byte_array_class_j value = new tm_byte_array_class_j(null);
        boolean execResult = check(tm_dms_cp_j.tm_dmscp_extract_metadata_jni(
                mContext, key, index, 0, value));
        // A failed call, a null buffer and a zero-length buffer all map to null, so callers cannot
        // tell a missing key from an empty value.
        if (execResult && value.Value != null && value.Value.length > 0) {
            return value.convertToString();
        }
        return null;
    }

    @Override public Metadata loadMetadata() {
        if (!checkValid()) {
            return null;
        }
        // At the top level we load a ServerMetadata, for a directory a
        // MediaContainerMetadata, otherwise a MediaItemMetadata
        Metadata metadata;
        // getLevel, isDirectory and getBookmark each make their own native call. The metadata type
        // chosen therefore reflects the context state at the moment of this call.
        if (getLevel() == 0) {
            metadata = new ServerMetadata(getBookmark());
        } else {
            if (isDirectory()) {
                metadata = new MediaContainerMetadata(getBookmark());
            } else {
                metadata = new MediaItemMetadata(getBookmark());
            }
        }

        // The receiver wraps the new metadata object and is passed to the native load. If check
        // fails, null is returned and the object is discarded.
        MetadataReceiver listener = new MetadataReceiver(metadata);
        if (!check(tm_dms_cp_j.tm_dmscp_load_metadata_jni(mContext, listener, 1))) {
            return null;
        }

        // Notify that the metadata has finished loading.
        metadata.propertiesChanged();

        return metadata;
    }

    @Override public ServerMetadata loadDeviceMetadata() {
        if (!checkValid()) {
            return null;
        }

        Bookmark bookmark = getBookmark();
        if (bookmark == null) {
            return null;
        }
        // Unlike loadMetadata, this always builds a ServerMetadata keyed by the device part of the
        // current bookmark, whatever level the context is at.
        ServerMetadata metadata = new ServerMetadata(bookmark.getDeviceBookmark());
        MetadataReceiver listener = new MetadataReceiver(metadata);
        if (!check(tm_dms_cp_j.tm_dmscp_load_metadata_jni(mContext, listener, 2))) {
            return null;
        }

        // Notify that the metadata has finished loading.
        metadata.propertiesChanged();

        return metadata;
    }

    @Override public boolean download(String key, int index, OutputStream output) {
        if (!checkValid()) {
            return false;
        }
        // Adapts output so the native download can write into it. This method neither flushes nor
        // closes the stream.
        DownloadStreamWrapper receiver = new DownloadStreamWrapper(output);
        return check(tm_dms_cp_j.tm_dmscp_download_jni(
                mContext, receiver, key, index, 0));
    }


    // GETTER METHODS

    @Override public int getCount() {
        if (!checkValid()) {
            return 0;
        }
        // The holder defaults to 0, which is returned if the native call leaves it unwritten.
        tm_int32_class_j count = new tm_int32_class_j(0);
        check(tm_dms_cp_j.tm_dmscp_get_count_jni(mContext, count));
        return count.Value;
    }

    @Override public int getIndex() {
        if (!checkValid()) {
            return -1;
        }
        // The holder starts at -1, matching the value returned for an invalid context, and stays
        // -1 if the native call does not write it.
        tm_int32_class_j index = new tm_int32_class_j(-1);
        check(tm_dms_cp_j.tm_dmscp_get_index_jni(mContext, index));
        return index.Value;
    }


    // SETTER METHODS

    @Override public boolean setMetadata(String key, int index, String value) {
        if (!checkValid()) {
            return false;
        }
        // Writes one metadata value, identified by key and index, on the current object; the
        // result is the boolean from check.
        return check(tm_dms_cp_j.tm_dmscp_set_metadata_jni(mContext, key, index, value));
    }


    // SYNC NAVIGATION METHODS

    @Override public boolean goIndex(int index) {
        if (!checkValid()) {
            return false;
        }
        return check(tm_dms_cp_j.tm_dmscp_go_index_jni(mContext, index));
    }

    @Override public boolean goBookmark(Bookmark bookmark) {
        if (!checkValid()) {
            return false;
        }
        // The bookmark is passed to the native layer in its string form.
        return check(tm_dms_cp_j.tm_dmscp_go_bookmark_jni(mContext, bookmark.toString()));
    }

    @Override public boolean goBookmarkSorted(
            Bookmark bookmark, String sortOps, boolean nonMandatory) {
        if (!checkValid()) {
            return false;
        }
        // The out-flag holder exists only when nonMandatory is true. Otherwise null is passed and
        // the branch below cannot fire.
        tm_boolean_class_j executeWithSortOps = null;
        if (nonMandatory) {
            executeWithSortOps = new tm_boolean_class_j(false);
        }
        int result = tm_dms_cp_j.tm_dmscp_go_bookmark_sorted_jni(
                mContext, bookmark.toString(), sortOps, nonMandatory, executeWithSortOps);
        // When the native layer sets the flag, its result code is not passed through check. The
        // last result is forced to INVALID_PARAM instead, and the call still counts as successful.
        if (executeWithSortOps != null && executeWithSortOps.Value) {
            // A successful result, but we haven't sorted properly.
            MediaControlResult.setLastResult(MediaControlResult.INVALID_PARAM);
            return true;
        } else {
            return check(result);
        }
    }

    @Override public Bookmark getBookmark() {
        if (!checkValid()) {
            return null;
        }
        tm_string_class_j bookmark = new tm_string_class_j(null);
        // check records the result, but the return value comes only from the holder, so a failed
        // call usually yields a null bookmark.
        int result = tm_dms_cp_j.tm_dmscp_get_bookmark_jni(mContext, 0, bookmark);
        check(result);
        return Bookmark.toBookmarkOrNull(bookmark.Value);
    }


    @Override public String[] getServerUrls(ServerType serverType) {
        if (!checkValid()) {
            return null;
        }
        // The buffer grows until the returned count is smaller than the buffer. For example, a
        // count of 10 fits the first 32-slot buffer. A count of 50 triggers a 50-slot call; if
        // that also returns 50, the buffer doubles to 100, and the next 50 ends the loop. A count
        // exactly equal to the buffer always causes one more call with a doubled buffer.
        int arrayLength = 32;
        int loadAmount = 0;
        String[] serverUrls = null;
        // Grow the buffer until the reported count fits into it
        while (arrayLength >= loadAmount) {
            // A larger count jumps the buffer straight to that count; an equal count doubles the
            // current size.
            if (arrayLength > loadAmount) {
                loadAmount = arrayLength;
            } else {
                loadAmount += loadAmount;
            }
            serverUrls = new String[loadAmount];
            // Each pass allocates a fresh array, so entries from earlier, smaller calls are not
            // carried over.
            arrayLength = tm_dms_cp_j.tm_dmscp_get_server_urls_jni(
                    mContext, serverType.mId, serverUrls);
        }

        // last one in succeeded
        if (arrayLength < loadAmount && serverUrls != null) {
            // Trim down to size
            String[] urls = new String[arrayLength];
            // Copies only the filled prefix. For a count of 10 in a 32-slot buffer, the caller
            // gets 10 entries, and a count of 0 gives an empty array.
            System.arraycopy(serverUrls, 0, urls, 0, urls.length);
            serverUrls = urls;
        }
        return serverUrls;
    }


    @Override public int getGlobalItemRequestCount() {
        // Same command as getItemRequestCount with " global" appended; 0 is both the
        // invalid-context result and the value passed to ioCtl's two-argument form.
        return checkValid() ? ioCtl("GetDMSItemCache global", 0) : 0;
    }

    @Override public boolean setGlobalItemRequestCount(int itemRequestCount) {
        if (!checkValid()) {
            return false;
        }
        // The count is inlined into the command: setGlobalItemRequestCount(50) sends
        // "SetDMSItemCache 50 global".
        return ioCtl("SetDMSItemCache " + itemRequestCount + " global");
    }

    @Override public Bookmark getTempBookmark() {
        if (!checkValid()) {
            return null;
        }
        tm_string_class_j temp = new tm_string_class_j(null);
        // Same pattern as getBookmark: the result is recorded by check, and the bookmark comes
        // from whatever the holder received.
        int result = tm_dms_cp_j.tm_dmscp_get_temp_bookmark_jni(mContext, temp);
        check(result);
        return Bookmark.toBookmarkOrNull(temp.Value);
    }

    @Override public int getLevel() {
        if (!checkValid()) {
            return 0;
        }
        tm_int32_class_j level = new tm_int32_class_j(0);
        // The holder starts at 0, the same value returned for an invalid context.
        check(tm_dms_cp_j.tm_dmscp_get_level_jni(mContext, level));
        return level.Value;
    }

    @Override public String getLevelName() {
        if (!checkValid()) {
            return null;
        }
        tm_string_class_j name = new tm_string_class_j(null);
        // Returns the holder's string whether or not check succeeded.
        check(tm_dms_cp_j.tm_dmscp_get_levelname_jni(mContext, 0, name));
        return name.Value;
    }

    @Override public String[] getSearchCapabilities() {
        if (!checkValid()) {
            return null;
        }
        tm_string_class_j caps = new tm_string_class_j(null);
        int result = tm_dms_cp_j.tm_dmscp_get_search_capabilities_jni(mContext, 0, caps);
        // A failed call returns null. Otherwise the comma list is split, and an empty list maps to
        // a zero-length array, because "".split(",") would give one empty element.
        if (!check(result)) {
            return null;
        }
        // We need to handle the case where the string is empty.
        return caps.Value.length() == 0 ? new String[0] : caps.Value.split(",");
    }

    @Override public String[] getSortCapabilities() {
        if (!checkValid()) {
            return null;
        }
        tm_string_class_j caps = new tm_string_class_j(null);
        int result = tm_dms_cp_j.tm_dmscp_get_sort_capabilities_jni(mContext, 0, caps);
        check(result);
        // Uses the same null-on-failure and empty-string rule as getSearchCapabilities.
        if (!check(result)) {
            return null;
        }
        // We need to handle the case where the string is empty.
        return caps.Value.length() == 0 ? new String[0] : caps.Value.split(",");
    }

    @Override public boolean goDirectory() {
        if (!checkValid()) {
            return false;
        }
        // goDirectory, goHome and goParent each move this context with one native call and report
        // the boolean from check.
        return check(tm_dms_cp_j.tm_dmscp_go_directory_jni(mContext));
    }

    @Override public boolean goHome() {
        if (!checkValid()) {
            return false;
        }
        return check(tm_dms_cp_j.tm_dmscp_go_home_jni(mContext));
    }

    @Override public boolean goParent() {
        if (!checkValid()) {
            return false;
        }
        return check(tm_dms_cp_j.tm_dmscp_go_parent_jni(mContext));
    }

    @Override public boolean isDirectory() {
        if (!checkValid()) {
            return false;
        }
        tm_boolean_class_j isDir = new tm_boolean_class_j(false);
        // The holder defaults to false, so a failed query reads as "not a directory".
        check(tm_dms_cp_j.tm_dmscp_is_directory_jni(mContext, isDir));
        return isDir.Value;
    }

    @Override public boolean search(String searchCaps) {
        if (!checkValid()) {
            return false;
        }
        // The criterion is passed as bytes from toNullOrUtf8Bytes, whereas setSortOption passes
        // its argument as a String.
        return check(tm_dms_cp_j.tm_dmscp_search_jni(mContext, toNullOrUtf8Bytes(searchCaps)));
    }

    @Override public boolean searchLevel(String searchCaps) {
        if (!checkValid()) {
            return false;
        }
        return check(tm_dms_cp_j.tm_dmscp_search_level_jni(mContext, toNullOrUtf8Bytes(searchCaps)));
    }

    @Override public boolean setSortOption(String sortCaps) {
        if (!checkValid()) {
            return false;
        }
        return check(tm_dms_cp_j.tm_dmscp_set_sort_option_jni(mContext, sortCaps));
    }

    @Override public Bookmark upload(InputStream input, String title, String type, int chunkSize, int length) {
        if (!checkValid()) {
            return null;
        }
        tm_string_class_j bookmark = new tm_string_class_j(null);
        // The wrapper adapts input so the native upload can pull chunks of chunkSize from it; the
        // stream is not closed here.
        UploadStreamWrapper streamReceiver = new UploadStreamWrapper(input);
        int result = tm_dms_cp_j.tm_dmscp_upload_jni(
                mContext, streamReceiver, toNullOrUtf8Bytes(title), type, chunkSize, 0, bookmark, length);
        // The result is recorded by check, but the returned bookmark comes only from the holder
        // filled by the native upload.
        check(result);
        return Bookmark.toBookmarkOrNull(bookmark.Value);
    }

    @Override public Bookmark upload(InputStream input, String title, String type,
                                     int chunkSize, int length, UploadCallback progressReporter) {
        if (!checkValid()) {
            return null;
        }
        tm_string_class_j bookmark = new tm_string_class_j(null);
        // This wrapper receives length along with the callback, which lets it relate the bytes
        // read to the declared total.
        ReportingUploadStreamWrapper streamReceiver
                = new ReportingUploadStreamWrapper(progressReporter, input, length);
        int result = tm_dms_cp_j.tm_dmscp_upload_jni(
                mContext, streamReceiver, toNullOrUtf8Bytes(title), type, chunkSize, 0, bookmark, length);
        check(result);
        Bookmark returnBookmark = Bookmark.toBookmarkOrNull(bookmark.Value);
        // The wrapper is given the new bookmark only after the native upload returns, and only
        // when one was produced.
        if (returnBookmark != null) {
            streamReceiver.setBookmark(returnBookmark);
        }
        return returnBookmark;
    }

    @Override public Bookmark uploadPlaylist(
            InputStream input, String title, MediaType type, PlaylistFormat format, int chunkSize, int length) {
        if (!checkValid()) {
            return null;
        }
        tm_string_class_j playlist = new tm_string_class_j(null);
        UploadStreamWrapper streamReceiver = new UploadStreamWrapper(input);
        // Unlike upload, the title is passed as a String, and the media type and playlist format
        // are sent as their numeric codes.
        int result = tm_dms_cp_j.tm_dmscp_upload_playlist_jni(
                mContext, streamReceiver, title, type.getCode(), format.getCode(), chunkSize, 0, playlist);
        check(result);
        return Bookmark.toBookmarkOrNull(playlist.Value);
    }

    @Override public boolean resetAudiobookPosition() {
        if (!checkValid()) {
            return false;
        }
        return check(tm_dms_cp_j.tm_dmscp_reset_audiobook_position_jni(mContext));
    }

    @Override public int getItemRequestCount() {
        // Uses ioCtl's two-argument form with 0, the same value returned for an invalid context.
        return checkValid() ? ioCtl("GetDMSItemCache", 0) : 0;
    }

    @Override public boolean setItemRequestCount(int itemRequestCount) {
        if (!checkValid()) {
            return false;
        }
        return ioCtl("SetDMSItemCache " + itemRequestCount);
    }

    @Override public String getUploadProtocolInfo(String fileName) {
        // The file name is appended to the command, e.g. "GetDMSUploadProtocolInfo song.mp3".
        return checkValid() ? ioCtl("GetDMSUploadProtocolInfo " + fileName, null) : null;
    }

    @Override public MediaType getCurrentLevelMediaType() {
        if (!checkValid()) {
            return null;
        }
        String levelMediaType = ioCtl("GetLevelMediaType", null);
        // Matching is exact and case-sensitive, and the literal is the receiver of equals. A null
        // reply or any other text, such as "audio", yields MediaType.UNKNOWN.
        if          ("Audio".equals(levelMediaType)) {
            return MediaType.AUDIO;
        } else if   ("Image".equals(levelMediaType)) {
            return MediaType.IMAGE;
        } else if   ("Playlist".equals(levelMediaType)) {
            return MediaType.PLAYLIST;
        } else if   ("Video".equals(levelMediaType)) {
            return MediaType.VIDEO;
        } else {
            return MediaType.UNKNOWN;
        }
    }

    @Override public Bookmark getKnownBookmarkMapping(WellKnownBookmark bookmark) {
        // Sends the well-known bookmark's string form as the ioctl argument and converts the text
        // reply into a Bookmark.
        return checkValid() ? Bookmark.toBookmarkOrNull(
                ioCtl("GetKnownBookmarkMapping " + bookmark.toString(), null)) : null;
    }

    @Override public String getItemPath() {
        return checkValid() ? ioCtl("GetItemPath", null) : null;
    }


    // ASYNC METHODS

    @Override public AsyncOperation getMetadataAsync(
            int index, int count, boolean applyKeyTranslation,
            AsyncListener<? super String> listener, long timeout) {
        if (!checkValid()) {
            return null;
        }
        // Every async method here follows the same pattern. A handler is built around the
        // listener, and the native call gets it along with the timeout converted by
        // AsyncHandler.toInt and the handler's id holder. If the call fails to start, the handler
        // is released and null is returned; otherwise the caller gets handler.wrap().
        AsyncHandler.ByteArrayToStringHandler handler = new AsyncHandler.ByteArrayToStringHandler(listener);
        boolean success = check(tm_dms_cp_j.tm_dmscp_get_metadata_async_jni(
                mContext, index, count, applyKeyTranslation, handler, AsyncHandler.toInt(timeout), handler.getIdHolder()));
        if (!success) {
            handler.release();
        }
        return success ? handler.wrap() : null;
    }

    @Override public AsyncOperation setMetadataAsync(
            String key, int index, String value, AsyncListener<?> listener, long timeout) {
        if (!checkValid()) {
            return null;
        }
        // NullHandler is used where the operation delivers no value to the listener.
        AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
        boolean success = check(tm_dms_cp_j.tm_dmscp_set_metadata_async_jni(
                mContext, key, index, value, handler, AsyncHandler.toInt(timeout), handler.getIdHolder()));
        if (!success) {
            handler.release();
        }
        return success ? handler.wrap() : null;
    }

    @Override public AsyncOperation reloadMetadataAsync(AsyncListener<?> listener, long timeout) {
        if (!checkValid()) {
            return null;
        }
        AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
        boolean success = check(tm_dms_cp_j.tm_dmscp_reload_metadata_async_jni(
                mContext, false, handler, AsyncHandler.toInt(timeout), handler.getIdHolder()));
        if (!success) {
            handler.release();
        }
        return success ? handler.wrap() : null;
    }

    @Override public AsyncOperation flushAndReloadMetadataAsync(AsyncListener<?> listener, long timeout) {
        if (!checkValid()) {
            return null;
        }
        AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
        // Differs from reloadMetadataAsync only in passing true instead of false as the native
        // reload flag.
        boolean success = check(tm_dms_cp_j.tm_dmscp_reload_metadata_async_jni(
                mContext, true, handler, AsyncHandler.toInt(timeout), handler.getIdHolder()));
        if (!success) {
            handler.release();
        }
        return success ? handler.wrap() : null;
    }

    @Override public AsyncOperation searchAsync(
            String criterion, AsyncListener<?> listener, long timeout) {
        if (!checkValid()) {
            return null;
        }
        AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
        boolean success = check(tm_dms_cp_j.tm_dmscp_search_async_jni(
                mContext, toNullOrUtf8Bytes(criterion), handler, AsyncHandler.toInt(timeout), handler.getIdHolder()));
        if (!success) {
            handler.release();
        }
        return success ? handler.wrap() : null;
    }

    @Override public AsyncOperation searchLevelAsync(
            String criterion, AsyncListener<?> listener, long timeout) {
        if (!checkValid()) {
            return null;
        }
        AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
        boolean success = check(tm_dms_cp_j.tm_dmscp_search_level_async_jni(
                mContext, toNullOrUtf8Bytes(criterion), handler, AsyncHandler.toInt(timeout), handler.getIdHolder()));
        if (!success) {
            handler.release();
        }
        return success ? handler.wrap() : null;
    }

    @Override public AsyncOperation goParentAsync(
            AsyncListener<?> listener, long timeout) {
        if (!checkValid()) {
            return null;
        }
        AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
        boolean success = check(tm_dms_cp_j.tm_dmscp_go_parent_async_jni(
                mContext, handler, AsyncHandler.toInt(timeout), handler.getIdHolder()));
        if (!success) {
            handler.release();
        }
        return success ? handler.wrap() : null;
    }

    @Override public AsyncOperation goDirectoryAsync(
            AsyncListener<?> listener, long timeout) {
        if (!checkValid()) {
            return null;
        }
        AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
        boolean success = check(tm_dms_cp_j.tm_dmscp_go_directory_async_jni(
                mContext, handler, AsyncHandler.toInt(timeout), handler.getIdHolder()));
        if (!success) {
            handler.release();
        }
        return success ? handler.wrap() : null;
    }

    @Override public AsyncOperation goIndexAsync(
            int index, AsyncListener<?> listener, long timeout) {
        if (!checkValid()) {
            return null;
        }
        AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
        boolean success = check(tm_dms_cp_j.tm_dmscp_go_index_async_jni(
                mContext, index, handler, AsyncHandler.toInt(timeout), handler.getIdHolder()));
        if (!success) {
            handler.release();
        }
        return success ? handler.wrap() : null;
    }

    @Override public AsyncOperation uploadPlaylistAsync(
            String playlist, AsyncListener<? super Bookmark> listener, long timeout) {
        if (!checkValid()) {
            return null;
        }
        // The native reply string is delivered to the listener as a Bookmark by
        // StringToBookmarkHandler.
        AsyncHandler.StringToBookmarkHandler handler = new AsyncHandler.StringToBookmarkHandler(listener);
        boolean success = check(tm_dms_cp_j.tm_dmscp_upload_playlist_async_jni(
                mContext, playlist, handler, AsyncHandler.toInt(timeout), handler.getIdHolder()));
        if (!success) {
            handler.release();
        }
        return success ? handler.wrap() : null;
    }

    @Override public AsyncOperation deleteObjectAsync(
            Bookmark bookmark, AsyncListener<?> listener, long timeout) {
        if (!checkValid()) {
            return null;
        }
        AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
        boolean success = check(tm_dms_cp_j.tm_dmscp_delete_object_async_jni(
                mContext, bookmark.toString(), handler, AsyncHandler.toInt(timeout), handler.getIdHolder()));
        if (!success) {
            handler.release();
        }
        return success ? handler.wrap() : null;
    }

    @Override public AsyncOperation getBookmarkAsync(
            AsyncListener<? super Bookmark> listener, long timeout) {
        if (!checkValid()) {
            return null;
        }
        AsyncHandler.StringToBookmarkHandler handler = new AsyncHandler.StringToBookmarkHandler(listener);
        boolean success = check(tm_dms_cp_j.tm_dmscp_get_bookmark_async_jni(
                mContext, handler, AsyncHandler.toInt(timeout), handler.getIdHolder()));
        if (!success) {
            handler.release();
        }
        return success ? handler.wrap() : null;
    }

    @Override public AsyncOperation goBookmarkAsync(
            Bookmark bookmark, AsyncListener<?> listener, long timeout) {
        if (!checkValid()) {
            return null;
        }
        AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
        boolean success = check(tm_dms_cp_j.tm_dmscp_go_bookmark_async_jni(
                mContext, bookmark.toString(), handler, AsyncHandler.toInt(timeout), handler.getIdHolder()));
        if (!success) {
            handler.release();
        }
        return success ? handler.wrap() : null;
    }

    @Override public AsyncOperation goBookmarkSortedAsync(
            Bookmark bookmark, String sortOps, boolean nonMandatory,
            AsyncListener<? super Boolean> listener, long timeout) {
        if (!checkValid()) {
            return null;
        }
        AsyncHandler.IdentityHandler<Boolean> handler
                = new AsyncHandler.IdentityHandler<Boolean>(listener, Boolean.FALSE);
        boolean success = check(tm_dms_cp_j.tm_dmscp_go_bookmark_sorted_async_jni(
                mContext, bookmark.toString(), sortOps, nonMandatory, handler,
                AsyncHandler.toInt(timeout), handler.getIdHolder()));
        if (!success) {
            handler.release();
        }
        return success ? handler.wrap() : null;
    }

    @Override public AsyncOperation getServerUrlsAsync(
            ServerType type, AsyncListener<? super String> listener, long timeout) {
        if (!checkValid()) {
            return null;
        }
        AsyncHandler.IdentityHandler<String> handler = new AsyncHandler.IdentityHandler<String>(listener);
        // This native call takes only the server type's id and no context handle.
        boolean success = check(tm_dms_cp_j.tm_dmscp_get_server_urls_async_jni(
                type.mId, handler, AsyncHandler.toInt(timeout), handler.getIdHolder()));
        if (!success) {
            handler.release();
        }
        return success ? handler.wrap() : null;
    }


    // BOOKMARK-BASED PLAYLIST METHODS

    @Override public Bookmark createPlaylist(String title, Bookmark parent) {
        if (!checkValid()) {
            return null;
        }
        // Converts the parent to its string id and delegates to the string-based overload, which
        // performs its own checkValid.
        String bookmark = createPlaylist(title, parent.toString());
        return Bookmark.toBookmarkOrNull(bookmark);
    }

    @Override public Bookmark createPlaylist(String title, MediaType contentType) {
        if (!checkValid()) {
            return null;
        }
        tm_string_class_j playlist = new tm_string_class_j(null);
        int result = tm_dms_cp_j.tm_dmscp_playlist_create_from_playlistType_jni(
                mContext, title, contentType.getCode(), true, playlist);
        check(result);
        return Bookmark.toBookmarkOrNull(playlist.Value);
    }

    @Override public int getNumPlaylistItems(Bookmark playlist) {
        // Returns 0 for an invalid context; otherwise it delegates with the playlist's string
        // form.
        return checkValid() ? getNumPlaylistItems(playlist.toString()) : 0;
    }

    @Override public int getPlaylistItemPosition(Bookmark entry) {
        // Unlike the string overload, this returns -1 when the context is not valid.
        return !checkValid() ? -1 : getPlaylistItemPosition(entry.toString());
    }

    @Override public Bookmark addToPlaylist(Bookmark playlist, Bookmark entry) {
        if (!checkValid()) {
            return null;
        }
        String bookmark = addToPlaylist(playlist.toString(), entry.toString());
        return Bookmark.toBookmarkOrNull(bookmark);
    }

    @Override public Bookmark addToPlaylist(Bookmark playlist, Bookmark entry, int index) {
        if (!checkValid()) {
            return null;
        }
        String bookmark = addToPlaylist(playlist.toString(), entry.toString(), index);
        return Bookmark.toBookmarkOrNull(bookmark);
    }

    @Override public int addToPlaylist(Bookmark playlist, Bookmark[] entries) {
        if (!checkValid()) {
            return 0;
        }
        String[] entryStrings = new String[entries.length];
        // Fills the string array from the last index down to 0; an empty entries array gives an
        // empty list for the native append.
        for (int i = entryStrings.length; --i >= 0; ) {
            entryStrings[i] = entries[i].toString();
        }
        // Returns the count written by the native append, or 0 for an invalid context.
        return addToPlaylist(playlist.toString(), entryStrings);
    }

    @Override public int addContainerToPlaylist(Bookmark playlist, Bookmark container) {
        return checkValid() ? addContainerToPlaylist(playlist.toString(), container.toString()) : 0;
    }

    @Override public boolean removeFromPlaylist(Bookmark entry) {
        return checkValid() ? removeFromPlaylist(entry.toString()) : false;
    }

    @Override public int movePlaylistItem(Bookmark entry, int index) {
        return checkValid() ? movePlaylistItem(entry.toString(), index) : 0;
    }


    // STRING-BASED PLAYLIST METHODS

    @Override public String createPlaylist(String title, String parentID) {
        if (!checkValid()) {
            return null;
        }
        tm_string_class_j playlist = new tm_string_class_j(null);
        // check records the result; the new playlist id is whatever the holder received.
        int result = tm_dms_cp_j.tm_dmscp_playlist_create_jni(mContext, title, parentID, playlist);
        check(result);
        return playlist.Value;
    }

    @Override public int getNumPlaylistItems(String playlistID) {
        if (!checkValid()) {
            return 0;
        }
        tm_int32_class_j result = new tm_int32_class_j(0);
        // The holder defaults to 0, so a failed query reads as an empty playlist.
        int jniResult = tm_dms_cp_j.tm_dmscp_playlist_get_num_items_jni(mContext, playlistID, result);
        check(jniResult);
        return result.Value;
    }

    @Override public int getPlaylistItemPosition(String entryID) {
        if (!checkValid()) {
            return 0;
        }
        tm_int32_class_j result = new tm_int32_class_j(0);
        int jniResult = tm_dms_cp_j.tm_dmscp_playlist_get_item_position_jni(mContext, entryID, result);
        check(jniResult);
        return result.Value;
    }

    @Override public String addToPlaylist(String playlistID, String entryID) {
        if (!checkValid()) {
            return null;
        }
        tm_string_class_j result = new tm_string_class_j(null);
        // Appends at the end; the overload with an index inserts through a different native call.
        int jniResult = tm_dms_cp_j.tm_dmscp_playlist_append_item_jni(mContext, playlistID, entryID, result);
        check(jniResult);
        return result.Value;
    }

    @Override public String addToPlaylist(String playlistID, String entryID, int index) {
        if (!checkValid()) {
            return null;
        }
        tm_string_class_j result = new tm_string_class_j(null);
        int jniResult = tm_dms_cp_j.tm_dmscp_playlist_add_item_jni(
                mContext, playlistID, entryID, index, result, null);
        check(jniResult);
        return result.Value;
    }

    @Override public int addToPlaylist(String playlistID, String[] entries) {
        if (!checkValid()) {
            return 0;
        }
        tm_int32_class_j result = new tm_int32_class_j(0);
        // The whole list is appended in one native call, and the count written by the native layer
        // is returned.
        int jniResult = tm_dms_cp_j.tm_dmscp_playlist_append_list_jni(mContext, playlistID, entries, result);
        check(jniResult);
        return result.Value;
    }

    @Override public int addContainerToPlaylist(String playlistID, String containerID) {
        if (!checkValid()) {
            return 0;
        }
        tm_int32_class_j result = new tm_int32_class_j(0);
        // Returns the count written by the native call, or 0 for an invalid context or an
        // unwritten holder.
        int jniResult = tm_dms_cp_j.tm_dmscp_playlist_append_container_jni(
                mContext, playlistID, containerID, result);
        check(jniResult);
        return result.Value;
    }

    @Override public boolean removeFromPlaylist(String entryID) {
        if (!checkValid()) {
            return false;
        }
        int jniResult = tm_dms_cp_j.tm_dmscp_playlist_remove_item_jni(mContext, entryID);
        return check(jniResult);
    }

    @Override public int movePlaylistItem(String entryID, int index) {
        if (!checkValid()) {
            return 0;
        }
        tm_int32_class_j result = new tm_int32_class_j(0);
        int jniResult = tm_dms_cp_j.tm_dmscp_playlist_move_item_jni(mContext, entryID, index, result);
        // Returns the value written by the native move, which is 0 if the holder is left
        // unwritten.
        check(jniResult);
        return result.Value;
    }


    // BOOKMARK CREATION

    @Override public Bookmark createBookmark(String id) {
        if (!checkValid()) {
            return null;
        }
        tm_string_class_j bookmark = new tm_string_class_j(null);
        // Turns an object id into a bookmark for this context. The status callback uses it for
        // event code 3.
        int result = tm_dms_cp_j.tm_dmscp_create_bookmark_jni(mContext, id, bookmark);
        check(result);
        return Bookmark.toBookmarkOrNull(bookmark.Value);
    }


    // LISTENERS

    @Override public void addServerStatusListener(ServerStatusListener listener) {
        // Adding, removing and clearing listeners go through the ObserverSet, which owns the
        // install and uninstall of the native callback.
        mServerStatusListeners.add(listener);
    }

    @Override public void removeServerStatusListener(ServerStatusListener listener) {
        mServerStatusListeners.remove(listener);
    }

    @Override public void removeAllServerStatusListeners() {
        mServerStatusListeners.clear();
    }


    // HELPER METHODS

    @Override public boolean isServerOnline() {
        if (!checkValid()) {
            return false;
        }
        tm_boolean_class_j isOnline = new tm_boolean_class_j(false);
        int result = tm_nmc_common_j.tm_nmc_check_is_online_jni(mContext, isOnline);
        // Reports online only when check succeeds and the holder is true; a failed query returns
        // false even if the holder was written.
        return check(result) ? isOnline.Value : false;
    }

    @Override public boolean wakeUpServer() {
        return !checkValid() ? false : check(tm_nmc_common_j.tm_nmc_wakeup_device_jni(mContext));
    }

    @Override public void fireKnownServers() {
        // Forwards to the native call for this context and ignores its return value.
        tm_dms_cp_j.tm_dmscp_fire_known_devices_jni(mContext);
    }

    @Override public boolean enableRatingContentBrowsing() {
        // Both toggles send the same ioctl, with 1 to enable and 0 to disable.
        return ioCtl("SetRestrictedContentViewEnabled 1");
    }

    @Override public boolean disableRatingContentBrowsing() {
        return ioCtl("SetRestrictedContentViewEnabled 0");
    }

    @Override public boolean isSameDevice(Bookmark b1, Bookmark b2) {
        // Either bookmark being null gives false without a native call; otherwise their string
        // forms are compared natively, independent of this context.
        return b1 == null || b2 == null ? false :
                tm_nmc_common_j.tm_nmc_is_same_device(b1.toString(), b2.toString());
    }

    @Override public MediaControlResult multiuserCheckAccess(String username, String password) {
        if (!checkValid()) {
            return MediaControlResult.CONTEXT_CLOSED;
        }
        int errorCode = tm_dms_cp_j.tm_dmscp_multiuser_check_access_jni(mContext, username, password);
        // check records the code as the last result, and toResult returns the specific outcome
        // rather than a boolean.
        check(errorCode);
        return MediaControlResult.toResult(errorCode);
    }

    @Override public MediaControlResult multiuserLogin(String username, String password) {
        if (!checkValid()) {
            return MediaControlResult.CONTEXT_CLOSED;
        }
        int errorCode = tm_dms_cp_j.tm_dmscp_multiuser_login_jni(mContext, username, password);
        // Same pattern as multiuserCheckAccess: the raw error code becomes the returned
        // MediaControlResult.
        check(errorCode);
        return MediaControlResult.toResult(errorCode);
    }

    @Override public MediaControlResult multiuserLogout() {
        if (!checkValid()) {
            return MediaControlResult.CONTEXT_CLOSED;
        }
        int errorCode = tm_dms_cp_j.tm_dmscp_multiuser_logout_jni(mContext);
        check(errorCode);
        return MediaControlResult.toResult(errorCode);
    }

    @Override public AsyncOperation getCountAsync(
            AsyncListener<Integer> listener, long timeout) {
        if (!checkValid()) {
            return null;
        }
        AsyncHandler.IdentityHandler<Integer> handler = new AsyncHandler.IdentityHandler<Integer>(listener);
        // IdentityHandler passes the native value to the listener unchanged.
        boolean success = check(tm_dms_cp_j.tm_dmscp_get_count_async_jni(
                mContext, handler, AsyncHandler.toInt(timeout), handler.getIdHolder()));
        if (!success) {
            handler.release();
        }
        return success ? handler.wrap() : null;
    }

    @Override public AsyncOperation resetAudiobookPositionAsync(
            AsyncListener<?> listener, long timeout) {
        if (!checkValid()) {
            return null;
        }
        AsyncHandler.NullHandler handler = new AsyncHandler.NullHandler(listener);
        // Same start, release and wrap pattern as the other async methods, with a NullHandler.
        boolean success = check(tm_dms_cp_j.tm_dmscp_reset_audiobook_position_async_jni(
                mContext, handler, AsyncHandler.toInt(timeout), handler.getIdHolder()));
        if (!success) {
            handler.release();
        }
        return success ? handler.wrap() : null;

    }

    @Override public String getScaledImageUrl(int width, int height, ImageScaleMode mode) {
        if (!checkValid()) {
            return null;
        }
        // Builds a size token such as "320x240" for width 320 and height 240. Locale.US keeps the
        // digits ASCII whatever the default locale is.
        String args = String.format(Locale.US, "%dx%d", width, height);
        tm_string_class_j result = new tm_string_class_j(null);
        int retVal = tm_dms_cp_j.tm_dmscp_get_scaled_image_url_jni(
                mContext, args, mode.getCode(), result);
        // A failed call and an empty URL both become null, so callers only see null or a non-empty
        // URL.
        if (!check(retVal) || (result.Value != null && result.Value.length() == 0)) {
            // Treat a failure or an empty URL as no URL.
            result.Value = null;
        }
        return result.Value;
    }

}
