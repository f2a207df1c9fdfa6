package com.pv.nmc;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pv.twonky.downloadmanager.DMResourceSelectionListener;
import com.pv.twonky.mediacontrol.MediaControlResult;
import com.pv.types.tm_boolean_class_j;
import com.pv.types.tm_byte_array_class_j;
import com.pv.types.tm_int32_class_j;
import com.pv.types.tm_int64_class_j;
import com.pv.types.tm_string_class_j;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * Class to provide Java API to native DMS CP (and friends!)
 */
public class tm_dms_cp_j
{
    /**
     * Context 0 and DTCP copy share the value 0, so an int argument alone does not tell which of
     * the two was meant.
     */
    public static final int DMSCP_DEFAULT_CONTEXT = 0;    ///< Default DMS CP context, can only be used for DMS browsing and upload.
    public static final int DMSCP_DTCP_COPY = 0;          ///< Download Type not to perform DTCP move
    public static final int DMSCP_DTCP_MOVE = 1;          ///< Download Type to perform DTCP move

    /**
     * DMS Server list type definitions.
     */
    public static final int NMC_SERVER_LIST_TYPE_WEBDAV = 0; ///< WebDAV server list.
    public static final int NMC_SERVER_LIST_TYPE_PROXY = 1; ///< Server list within proxy.
    /**
     * Playlist type definitions.
     */
    public static final int PLAYLIST_TYPE_INVALID = 0; ///< Invalid playlist type.
    /**
     * Playlist types are powers of two, 1, 2, 4 and 8, so they can be OR-combined; 0 marks an
     * invalid type and sets no bit.
     */
    public static final int PLAYLIST_TYPE_MUSIC = 1; ///< Music playlist.
    public static final int PLAYLIST_TYPE_PICTURE = 2; ///< Picture playlist.
    public static final int PLAYLIST_TYPE_VIDEO = 4; ///< Video playlist.
    public static final int PLAYLIST_TYPE_MIXED = 8; ///< Mixed playlist.
    /**
     * Playlist format definitions.
     */
    public static final int PLAYLIST_FORMAT_WPL = 0; ///< WPL (Windows Media Player) playlist format.
    /**
     * FT transfer type definitions.
     */
    public static final int FT_TRANSFER_TYPE_UPLOAD = 0; ///< File transfer is of upload type.
    public static final int FT_TRANSFER_TYPE_DOWNLOAD = 1; ///< File transfer is of download type.
    public static final int FT_TRANSFER_TYPE_CANCEL = 2; ///< File transfer was cancelled.
    /**
     * FT transfer status definitions.
     */
    public static final int FT_TRANSFER_STATUS_PREPARING = 0; ///< File preparing.
    public static final int FT_TRANSFER_STATUS_ACTIVE = 1; ///< File transfer is active.
    public static final int FT_TRANSFER_STATUS_COMPLETED = 2; ///< File transfer completed.
    public static final int FT_TRANSFER_STATUS_CANCELLED = 3; ///< File transfer cancelled.
    public static final int FT_TRANSFER_STATUS_FAILED = 4; ///< File transfer failed.

    /**
     * Bookmarks are relative paths of the form ".,<media>/<view>"; the bare ".,<media>" form is
     * the root of that media tree.
     */
    public static final String DMS_BOOKMARK_VIDEO = ".,video";                          ///< Container for browse reference into video structure.
    public static final String DMS_BOOKMARK_VIDEO_FOLDERS = ".,video/folders";          ///< Container for a view onto the video structure as folders, similar to the local file system.
    public static final String DMS_BOOKMARK_VIDEO_ALL = ".,video/all";                  ///< Container for a complete list of videos on the Media Server.
    public static final String DMS_BOOKMARK_VIDEO_GENRE = ".,video/genre";              ///< Container for a view onto the videos on the Media Server, structured by genre.
    public static final String DMS_BOOKMARK_VIDEO_SERIES = ".,video/series";            ///< Container for a view onto the videos on the Media Server, structured by series.
    public static final String DMS_BOOKMARK_VIDEO_ALBUMS = ".,video/albums";            ///< Container for a view onto the videos on the Media Server, structured by albums.
    public static final String DMS_BOOKMARK_VIDEO_PLAYLISTS = ".,video/playlists";      ///< Container for a view onto the videos on the Media Server, structured as defined playlists.
    public static final String DMS_BOOKMARK_VIDEO_ACTORS = ".,video/actors";            ///< Container for a view onto the videos on the Media Server, structured by actors.
    public static final String DMS_BOOKMARK_VIDEO_RATING = ".,video/rating";            ///< Container for a view onto the videos on the Media Server, structured as defined rating.

    public static final String DMS_BOOKMARK_MUSIC = ".,music";                          ///< Container for browse reference into music structure.
    public static final String DMS_BOOKMARK_MUSIC_ARTISTINDEX = ".,music/artistindex";  ///< Container for view onto musical artists with alphabetic index.
    public static final String DMS_BOOKMARK_MUSIC_ARTISTS = ".,music/artists";         ///< Container for view onto musical artists (provided they have an title), structured as folders.
    public static final String DMS_BOOKMARK_MUSIC_ARTISTALBUM = ".,music/artistalbum";  ///< Container for view onto musical artists, structured as albums.
    public static final String DMS_BOOKMARK_MUSIC_ALL = ".,music/all";                  ///< Container for view onto all musical tracks.
    public static final String DMS_BOOKMARK_MUSIC_ALBUMS = ".,music/albums";            ///< Container for view onto albums.
    public static final String DMS_BOOKMARK_MUSIC_GENRE = ".,music/genre";              ///< Container for view onto musical genre (provided they have such flag set).
    public static final String DMS_BOOKMARK_MUSIC_PLAYLISTS = ".,music/playlists";      ///< Container for view onto playlists.
    public static final String DMS_BOOKMARK_MUSIC_RATING = ".,music/rating";            ///< Container for view onto rating.
    public static final String DMS_BOOKMARK_MUSIC_FOLDERS = ".,music/folders";          ///< Container for view onto music in folders.
    public static final String DMS_BOOKMARK_MUSIC_GENREARTISTALBUM = ".,music/genreartistalbum";  ///< Container for view onto musical genre, artist albums.
    public static final String DMS_BOOKMARK_MUSIC_AUDIOBOOKS = ".,music/audiobooks";    ///< Container for view onto audio books.

    public static final String DMS_BOOKMARK_PICTURES = ".,picture";                 ///< Container for browse reference into structure with pictures.
    public static final String DMS_BOOKMARK_PICTURES_FOLDERS = ".,picture/folders"; ///< Container for view onto pictures in folders as by underlying folder structure.
    public static final String DMS_BOOKMARK_PICTURES_ALL = ".,picture/all";         ///< Container for view onto all pictures.
    public static final String DMS_BOOKMARK_PICTURES_ALBUMS = ".,picture/albums";   ///< Container for view onto pictures structured as albums.
    public static final String DMS_BOOKMARK_PICTURES_KEYWORDS = ".,picture/keywords"; ///< Container for view onto pictures structured by keyword.
    public static final String DMS_BOOKMARK_PICTURES_PLAYLISTS = ".,picture/playlists"; ///< Container for view onto pictures structured as playlists.
    public static final String DMS_BOOKMARK_PICTURES_DATE = ".,picture/date";       ///< Container for view onto pictures structured by date.
    public static final String DMS_BOOKMARK_PICTURES_RATING = ".,picture/rating";   ///< Container for view onto pictures structured by rating.

    /**
     * Container ID reporting modes - values of the ContainerIDEvtMode setting.
     */
    public static final String EVENT_CONTAINERIDS_NO = "NO_REPORT";                 ///< no reports whatsoever
    public static final String EVENT_CONTAINERIDS_REPORT = "REPORT_EACH_ID";        ///< Report every single container object ID and, if available, parent ID
    public static final String EVENT_CONTAINERIDS_PASSTHROUGH = "PASSTHROUGH";      ///< Container ID events as reported by the server
    public static final String EVENT_BOOKMARK_CONTAINERID_REPORT = "REPORT_BOOKMARK_ID"; ///< Report bookmark ID changes

    // define properties for ioctl command
    public static final String DMSCP_IOCTL_GET_ITEM_CACHE                   = "GetDMSItemCache";            ///< Get current status of item caching (enabled/disabled)
    public static final String DMSCP_IOCTL_SET_ITEM_CACHE                   = "SetDMSItemCache";            ///< Enable or disable item caching.
    public static final String DMSCP_IOCTL_GET_ITEM_PATH                    = "GetItemPath";                 ///< Get path with all parent of active bookmark resource.
    public static final String DMSCP_IOCTL_GET_KNOWN_BOOKMARK_MAPPING       = "GetKnownBookmarkMapping";    ///< Get mapping of known book marks managed by twonky browser to twonkymedia bookmarks.
    public static final String DMSCP_IOCTL_GET_LEVEL_MEDIATYPE              = "GetLevelMediaType";          ///< Get media type of active level.
    public static final String DMSCP_IOCTL_SET_RESTRICTED_CONTENT_VIEW_ENABLED  = "SetRestrictedContentViewEnabled";    ///< Disable display of objects with RestrictedAccess flag set.
    public static final String DMSCP_IOCTL_GET_SYSTEM_UPDATE_ID             = "GetSystemUpdateID";          ///< Get update ID of active server.
    public static final String DMSCP_IOCTL_GET_UPLOAD_PROTOCOL_INFO         = "GetDMSUploadProtocolInfo";   ///< Get upload protocol info of the server.
    public static final String DMSCP_IOCTL_SET_CONTAINER_COUNT_UPDATE       = "SetContainerCountUpdate";    ///< Enable or disable update 'count' or 'containerCount' if the 'vbObjectCount' value changed .
    public static final String DMSCP_IOCTL_SET_SERVER_CONTAINERID_EVENT_MODE = "SetContainerIDEvtMode";    ///< Set event mode for reports of ContainerID change events.

    /**
     * Set listener for downloading requests.
     *
     * @param downloadResourceSelectionListener listener that selects the resource to download
     */
    public static void setDMResourceSelectionListener(DMResourceSelectionListener downloadResourceSelectionListener) {
        // Stored in a static field, so one listener serves every context; a later call replaces it
        // and null clears it.
        mDownloadResourceSelectionListener = downloadResourceSelectionListener;
    }

    /**
     * Called by the SDK when selecting a download for selected DTCP resource.
     *
     * @param objectId - object ID of selected DTCP resource
     * @return LDMSResult: result of selection.
     */
    /* @hide */
    public static LDMSResult onSelectDtcpResource (String objectId) {
        // Result code is 0 on every path; only the URL tells whether a resource was selected.
        LDMSResult resource;

        // Without a listener, or when it returns null, the result carries a null URL rather than
        // failing.
        if (mDownloadResourceSelectionListener != null) {
            String selectedUrl = mDownloadResourceSelectionListener.onSelectResource(objectId);
            if (selectedUrl != null) {
                resource = new LDMSResult(0, selectedUrl);
            }
            else {
                resource = new LDMSResult(0, null);
            }
        }
        else {
            resource = new LDMSResult(0, null);
        }

        return resource;
    }

    /**
     * Gets a meta data block for the item of the given index.
     *
     * @param nContext the context ID
     * @param strMetadataKey the metadata key
     * @param nMetadataIndex the metadata index
     * @param nMetadataSize metadata size in <b>byte</b> unit  (8 bit).
     * @param strMetadata metadata string, set in this function
     * @return error code or OK(0).
     */
    public static int tm_dmscp_extract_metadata_jni
    (
            int nContext,
            String strMetadataKey,
            int nMetadataIndex,
            int nMetadataSize,
            tm_string_class_j strMetadata
    )
    {
        int iRv;

        // Native code fills the buffer; its Value stays null when nothing was produced.
        tm_byte_array_class_j pbyBuffer = new tm_byte_array_class_j(null);
        iRv = tm_dmscp_extract_metadata_jni(nContext,
                strMetadataKey,
                nMetadataIndex,
                nMetadataSize,
                pbyBuffer);

        // strMetadata is left untouched on a nonzero code or an empty buffer, so callers must not
        // read it then.
        if (iRv == 0) {
            if (pbyBuffer.Value != null) {
                try {
                    // Bytes are decoded as UTF-8; UTF-8 is always supported by Java, so the catch
                    // only logs and the code still returns iRv.
                    strMetadata.Value = new String(pbyBuffer.Value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        return iRv;
    }

    /**
     * Performs search beyond current level.
     *
     * search uses UPnP syntax, which is a brief SQL-like syntax.
     *
     * @param nContext the context ID
     * @param strSearchCriteria search criteria.
     * @return error code, STATUS_OK(0) if success.
     */
    public static int tm_dmscp_search_jni
    (
            int nContext,
            String strSearchCriteria
    )
    {
        // Starts as the FAILED code so the method still returns a failure if encoding throws
        // before the native call.
        int iRv = MediaControlResult.FAILED.getResultCode();

        try {
            // A null criteria is passed on to native code as a null array instead of throwing.
            iRv = tm_dmscp_search_jni(nContext, (strSearchCriteria != null) ? strSearchCriteria.getBytes("UTF-8") : null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return iRv;
    }

    /**
     * Register callback method
     *
     * After this call, the listener's statusCallback gets called for every server status change.
     * Passing a null listener unregisters the callback.
     *
     * @param nContext the context ID
     * @param clientListener Listener instance of the status change.
     * @return error code or OK(0).
     */
    public static int tm_dmscp_register_callback_j(final int nContext,
                                                   final tm_dms_cp_statusListenerInterface clientListener)
    {
        // A non-null listener registers and null unregisters.
        int rc;
        if (clientListener != null) {
            // The listener is stored before native registration so that a callback fired during
            // registration already finds it.
            synchronized (listeners) { listeners.put(nContext, clientListener); }
            rc = tm_dmscp_register_callback_jni(nContext);
            // On a failed native registration the entry is removed again, so the map only holds
            // contexts that native code accepted.
            if (rc != 0) synchronized (listeners) { listeners.remove(nContext); }
        }
        else {
            // Native unregistration comes first, so callbacks arriving until then still reach the
            // old listener; the entry is removed whatever code comes back.
            rc = tm_dmscp_unregister_callback_jni(nContext);
            synchronized (listeners) { listeners.remove(nContext); }
        }

        return rc;
    }

    /**
     * Entry point for native status events; it dispatches to the listener registered for nContext.
     */
    public static void tm_dmscp_callback_function_j(int nContext,
                                                    int nEventType,
                                                    final String pstrCurrentPositionBookmark)
    {
        tm_dms_cp_statusListenerInterface L;
        // The lookup is done under the lock, but the call runs outside it so a listener may
        // register or unregister without deadlock.
        synchronized (listeners) { L = listeners.get(nContext); }
        // Events for contexts without a listener are dropped.
        if (L != null) L.statusCallback(nContext, nEventType, pstrCurrentPositionBookmark);
    }

    /**
     * Register progress callback.
     *
     * @param nContext the context ID
     * @param progressListener Listener instance announcing an approaching timeout according to iTimoutMsec.
     * @param iTimoutMsec timeout period in milliseconds.
     * @return error code or OK(0).
     */
    public static int tm_dmscp_register_progress_callback_j(int nContext,
                                                            final tm_nmc_progressListenerInterface progressListener,
                                                            int iTimoutMsec)
    {
        int rc;
        // Same order as status callbacks: the listener is stored first and rolled back when native
        // registration fails.
        if (progressListener != null) {
            tm_nmc_common_j.registerProgressListener(nContext, progressListener);
            rc = tm_dmscp_register_progress_callback(nContext, iTimoutMsec);
            if (rc != 0) tm_nmc_common_j.unregisterProgressListener(nContext);
        }
        else {
            // The listener is dropped before native unregistration, so late progress events for
            // this context find no listener.
            tm_nmc_common_j.unregisterProgressListener(nContext);
            rc = tm_dmscp_unregister_progress_callback(nContext);
        }

        return rc;
    }

    /**
     * Invoke RPC on specified server.
     *
     * @param strBaseURL base URL for the rpc call
     * @param strRpcCommand RPC command string
     * @param pstrServerUDN output to store the found UDN of the server
     * @return object of response string, Null if invoking RPC failed
     */
    public static String tm_dmscp_invoke_server_rpc_jni(
            @Nullable String strBaseURL,
            @NonNull String strRpcCommand,
            @Nullable tm_string_class_j pstrServerUDN
    ) {
        // Stays null if the RPC returns no bytes or encoding fails.
        String strResult = null;

        byte[] bytesServerResult = null;
        try {
            // The command is sent as UTF-8 bytes and a null command stays null; pstrServerUDN may
            // be filled with the UDN of the server that answered.
            bytesServerResult = tm_dmscp_invoke_server_rpc_jni(strBaseURL, (strRpcCommand != null) ? strRpcCommand.getBytes("UTF-8") : null, pstrServerUDN);
            // The reply is decoded as UTF-8, matching the encoding of the command.
            strResult = (bytesServerResult != null) ? new String(bytesServerResult, "UTF-8") : null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return strResult;
    }

    //function calls declarations
    public static native int tm_dmscp_create_context_jni(tm_int32_class_j pnContext);

    public static native int tm_dmscp_delete_context_jni(int nView);

    public static native int tm_dmscp_search_level_jni(int nContext, byte[] searchCriteria);

    public static native int tm_dmscp_search_level_async_jni(int nContext, byte[] searchCriteria, tm_nmc_async_resultListenerInterface<?> listener, int nRequestId, tm_int32_class_j pnAsyncId);

    public static native int tm_dmscp_search_jni(int nContext, byte[] searchCriteria);

    public static native int tm_dmscp_search_async_jni(int nContext, byte[] searchCriteria, tm_nmc_async_resultListenerInterface<?> listener, int nRequestId, tm_int32_class_j pnAsyncId);

    public static native int tm_dmscp_get_server_urls_jni(int nView, int eListType, String[] pstrUrlList);

    public static native int tm_dmscp_get_count_jni(int nContext, tm_int32_class_j pnCount);

    public static native int tm_dmscp_get_level_jni(int nContext, tm_int32_class_j pnLevel);

    public static native int tm_dmscp_get_metadata_jni(int nContext, int nMetadataIndex, tm_byte_array_class_j pbyBuffer);

    public static native int tm_dmscp_extract_metadata_jni(int nContext, String strMetadataKey, int nMetadataIndex, int nMetadataSize, tm_byte_array_class_j pbyBuffer);

    public static native int tm_dmscp_set_metadata_jni(int nContext, String strMetadataKey, int nMetadataIndex, String strMetadataValue);

    public static native int tm_dmscp_reload_metadata_async_jni(int nContext, boolean bPropagateToServer, tm_nmc_async_resultListenerInterface<?> listener, int nRequestId, tm_int32_class_j pnAsyncId);

    public static native int tm_dmscp_get_metadata_async_jni(int nContext, int nIndex, int nMetaDataSize, boolean bForceUpdate, tm_nmc_async_resultListenerInterface<? super byte[]> listener, int nRequestId, tm_int32_class_j pnAsyncId);

    public static native int tm_dmscp_unregister_callback_jni(int nContext);

    public static native int tm_dmscp_register_callback_jni(int nContext);

    public static native int tm_dmscp_get_scaled_image_url_jni(int nContext, String strUrl, int nScalefactor, tm_string_class_j strScaledUrl);

    public static native int tm_dmscp_create_bookmark_jni(int nContext, String strLocalFile, tm_string_class_j strBookmark);

    public static native int tm_dmscp_create_simple_bookmark_jni(String strServerUrl, String strRelBookmark, tm_string_class_j strBookmark);

    public static native int tm_dmscp_get_bookmark_jni(int nContext, int nIndex, tm_string_class_j strBookmark);

    public static native int tm_dmscp_get_bookmark_for_local_file_jni(String strFile, tm_string_class_j strBookmark);

    public static native int tm_dmscp_get_bookmark_async_jni(
            int nContext,
            tm_nmc_async_resultListenerInterface<? super String> tm_nmc_bookmark_async_resultListener,
            int nRequestId,
            tm_int32_class_j pnAsyncId
    );

    public static native int tm_dmscp_get_index_jni(int nContext, tm_int32_class_j pnIndex);

    public static native int tm_dmscp_go_bookmark_jni(int nContext, String strBookmark);

    public static native int tm_dmscp_go_bookmark_async_jni(int nContext, String strBookmark, tm_nmc_async_resultListenerInterface<?> listener, int nRequestId, tm_int32_class_j pnAsyncId);

    public static native int tm_dmscp_go_bookmark_sorted_jni(int nContext, String strBookmark, String strSortOrder, boolean bResetSelection, tm_boolean_class_j pbResult);

    public static native int tm_dmscp_go_bookmark_sorted_async_jni(int nContext, String strBookmark, String strSortOrder, boolean bResetSelection, tm_nmc_async_resultListenerInterface<? super Boolean> tm_nmc_go_bookmark_sorted_async_resultListener, int nRequestId, tm_int32_class_j pnAsyncId);

    public static native int tm_dmscp_go_index_jni(int nContext, int nIndex);

    public static native int tm_dmscp_go_index_async_jni(int nContext, int nIndex, tm_nmc_async_resultListenerInterface<?> listener, int nRequestId, tm_int32_class_j pnAsyncId);

    public static native int tm_dmscp_go_parent_jni(int nContext);

    public static native int tm_dmscp_go_parent_async_jni(int nContext, tm_nmc_async_resultListenerInterface<?> listener, int nRequestId, tm_int32_class_j pnAsyncId);

    public static native int tm_dmscp_go_home_jni(int nContext);

    public static native int tm_dmscp_delete_object_jni(int nContext);

    public static native int tm_dmscp_delete_object_async_jni(int nContext, String strPlaylistId, tm_nmc_async_resultListenerInterface<?> listener, int nRequestId, tm_int32_class_j pnAsyncId);

    public static native int tm_dmscp_is_directory_jni(int nContext, tm_boolean_class_j pbResult);

    public static native int tm_dmscp_set_sort_option_jni(int nContext, String pstrSortType);

    public static native int tm_dmscp_get_sort_capabilities_jni(int nContext, int nIndex, tm_string_class_j pstrSortCriteria);

    public static native int tm_dmscp_get_search_capabilities_jni(int nContext, int nIndex, tm_string_class_j pstrSearchCriteria);

    public static native int tm_dmscp_ioctl_jni(int nContext, String strCommand, int nMaxBufferSize, tm_string_class_j pstrResultBuffer);

    public static native int tm_dmscp_ioctl_async_jni(int nContext, String strCommand, tm_nmc_async_resultListenerInterface<? super String> listener, int nRequestId, tm_int32_class_j pnAsyncId);

    public static native int tm_dmscp_get_levelname_jni(int nContext, int nLevelIndex, tm_string_class_j pstrName);

    public static native int tm_dmscp_load_metadata_jni(int nContext, tm_nmc_metadataListenerInterface listener, int nRequestId);

    public static native int tm_dmscp_get_temp_bookmark_jni(int nContext, tm_string_class_j pstrBookmark);

    public static native int tm_dmscp_get_device_info_jni(int iView, int iDeviceIndex, tm_string_class_j pstrDeviceInfo);

    public static native void tm_dmscp_fire_known_devices_jni(int iView);

    public static native int tm_dmscp_upload_jni(int nView, tm_nmc_uploadListenerInterface listener, byte[] pstrFileSelector, String pstrObjectID, int nDestinationPathIndex, int nFlags, tm_string_class_j pfileId, long nSize);

    public static native int tm_dmscp_download_jni (int nView, tm_nmc_downloadListenerInterface listener, String pstrItemName, int nDownloadType, int nFlags);

    public static native int tm_dmscp_filetransfer_upload_jni(tm_int32_class_j pfTransferId, String pstrUrl, String pstrLocalPath, String pstrObjectID, String pstrMetadata);

    public static native int tm_dmscp_filetransfer_download_jni(tm_int32_class_j pfTransferId, String pstrUrl, String pstrLocalPath, String pstrObjectID);

    public static native int tm_dmscp_filetransfer_cancel_jni(int nFileTransferId);

    public static native int tm_dmscp_filetransfer_status_jni(int nFileTransferId, tm_int32_class_j pnTransferType, tm_int64_class_j pnTransferedBytes, tm_int64_class_j pnTotalBytes, tm_int32_class_j pnStatus, tm_string_class_j pstrTempFileLocalPath, tm_string_class_j pstrError);

    public static native int tm_dmscp_playlist_create_from_playlistType_jni(int nContext, String strName, int nPlaylistType, boolean bIsRating, tm_string_class_j pstrPlaylistId);

    public static native int tm_dmscp_playlist_create_jni(int nContext, String strType, String strNameOrPlaylistId,
                                                          tm_string_class_j pstrPlaylistId);

    public native static int tm_dmscp_playlist_add_item_jni(int nContext, String strPlaylistItem,
                                                            String strItemName, int nIndex, tm_string_class_j pstrBookmark,
                                                            tm_int32_class_j pnIndex);

    public native static int tm_dmscp_playlist_append_item_jni(int nContext, String strURL,
                                                               String strItemName, tm_string_class_j strPlaylistId);

    public native static int tm_dmscp_playlist_append_list_jni(int nContext, String strPlaylistId,
                                                               String[] strItemNames, tm_int32_class_j piSize);

    public native static int tm_dmscp_playlist_append_container_jni(int nContext, String strPlaylistId,
                                                                    String strContainerBookmark, tm_int32_class_j iCount);


    public native static int tm_dmscp_playlist_get_num_items_jni(int lView, String strPlaylistId, tm_int32_class_j iCount);

    public native static int tm_dmscp_playlist_get_item_position_jni(int lView, String strItemId,
                                                                     tm_int32_class_j iPosition);

    public native static int tm_dmscp_playlist_move_item_jni(int lView, String strPlaylistId, int pnFrom,
                                                             tm_int32_class_j pnTo);

    public native static int tm_dmscp_playlist_remove_item_jni(int lView, String strItemId);

    public static native int tm_dmscp_set_metadata_async_jni(int nContext, String strMetadataKey, int nMetadataIndex, String strMetadataValue, tm_nmc_async_resultListenerInterface<?> listener, int nRequestId, tm_int32_class_j pnAsyncId);

    static native int tm_dmscp_register_progress_callback(int nContext, int nTimeout);

    static native int tm_dmscp_unregister_progress_callback(int nContext);

    public native static int tm_dmscp_multiuser_login_jni(int nContext, String strUser, String strPassword);

    public native static int tm_dmscp_multiuser_logout_jni(int nContext);

    public native static int tm_dmscp_multiuser_check_access_jni(int nContext, String strUser, String strPassword);

    public native static int tm_dmscp_upload_playlist_jni(
            int nContext,
            tm_nmc_uploadListenerInterface listener,
            String pstrInPlaylistFileSelector,
            int nDestinationPathIndex,
            int nFlags,
            int nInPlaylistType,
            int nInPlaylistFormat,
            tm_string_class_j pstrOutPlaylistId
    );

    public native static int tm_dmscp_upload_playlist_async_jni(int nContext, String strFileSelector, tm_nmc_async_resultListenerInterface<? super String> listener, int nRequestId, tm_int32_class_j pnAsyncId);

    public native static int tm_dmscp_get_server_urls_async_jni(int nContext, tm_nmc_async_resultListenerInterface<? super String> listener, int nRequestId, tm_int32_class_j pnAsyncId);

    public native static int tm_dmscp_reset_audiobook_position_jni(int nContext);

    public native static int tm_dmscp_reset_audiobook_position_async_jni(int nContext, tm_nmc_async_resultListenerInterface<?> listener, int nRequestId, tm_int32_class_j pnAsyncId);

    public native static byte[] tm_dmscp_invoke_server_rpc_jni(
            String strBaseURL,
            byte[] bytesRPCCmd,
            tm_string_class_j pstrServerUDN
    );

    public native static int tm_dmscp_dtcp_move_download_init_jni(int nContext, tm_string_class_j pstrServer, tm_int32_class_j pnErrorCode);

    public native static int tm_dmscp_dtcp_move_download_init_with_selector_jni(int nContext, tm_string_class_j pstrServer, tm_int32_class_j pnErrorCode);

    public native static int tm_dmscp_dtcp_move_download_enabled_jni(int nContext, tm_boolean_class_j pbEnabled, tm_boolean_class_j pbMoveSupported);

    public native static int tm_dmscp_dtcp_move_download_start_jni(int nContext);

    public native static int tm_dmscp_dtcp_move_download_cancel_jni(int nContext);

    public native static int tm_dmscp_dtcp_move_download_status_jni(int nContext, tm_int64_class_j pnBytesDownloaded, tm_int64_class_j pnBytesTotal, tm_int32_class_j pnDownloadStatus);

    public native static int tm_dmscp_dtcp_move_download_finish_jni(int nContext);

    public native static int tm_dmscp_dtcp_operation_start_jni(int nContext, String strSource, String strDestination, tm_int32_class_j pnOperationId);

    public native static int tm_dmscp_dtcp_operation_getstatus_jni(int nContext, tm_int64_class_j pnBytesDone, tm_int64_class_j pnBytesTotal, tm_int32_class_j pnOperationStatus);

    public native static int tm_dmscp_dtcp_operation_stop_jni(int nContext);

    public native static int tm_dmscp_dtcp_operation_release(int nContext);

    public native static boolean upnp_client_db_get_stream_active();

    public static native int tm_dmscp_go_directory_async_jni(int nContext, tm_nmc_async_resultListenerInterface<?> listener, int nRequestId, tm_int32_class_j pnAsyncId);

    public static native int tm_dmscp_go_directory_jni(int nContext);

    public static native int tm_dmscp_get_count_async_jni(int nContext, tm_nmc_async_resultListenerInterface<? super Integer> listener, int nRequestId, tm_int32_class_j pnAsyncId);

    /**
     * Status listeners keyed by context ID; every access in the methods above is synchronized on
     * this map.
     */
    private static final HashMap<Integer, tm_dms_cp_statusListenerInterface> listeners = new HashMap<>();
    private static DMResourceSelectionListener mDownloadResourceSelectionListener;

    /**
     * Drops every status listener at once without native unregistration, for use when all contexts
     * have become invalid.
     */
    public static void onContextsInvalid()
    {
        // This clear runs without the lock that the other accesses take.
        listeners.clear();
    }
}
