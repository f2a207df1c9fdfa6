/*
 * Walks a DLNA media server's content tree through one shared twonky ServerContext and turns each
 * entry into a DLNAObject with its metadata. init must run first because it creates that context.
 * startBrowseService then positions the context on a given bookmark, enters the directory and
 * returns one page of children in a DLNABrowseHolder. fetchParentDirContents moves up a level and
 * pushes the whole listing to the listener instead of returning it. Both listings build entries
 * through createsServerObjectFromBookmark, whose helpers each reposition the context on the
 * entry's bookmark before reading, and cancelTask raises a flag that the listing loops check
 * between entries.
 */
package org.braranix.dlna.model;

import com.pv.twonky.mediacontrol.Bookmark;
import com.pv.twonky.mediacontrol.MediaControl;
import com.pv.twonky.mediacontrol.ServerContext;
import com.pv.twonky.metadata.DeviceMetadata;
import com.pv.twonky.metadata.MediaObjectMetadata;
import com.pv.twonky.metadata.MediaResource;

import java.util.ArrayList;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.dlna.datamodel.DLNAObject;
import org.braranix.dlna.datamodel.IDLNAServerObject;
import org.braranix.utilities.CustomException;

/**
 * This class implements the <code>IBrowseContent</code> class and used for handling Update/Playing of a particular
 * Server
 * 
 * 
 */
public class BrowseContent implements IBrowseContent {

    // Constants
    private static final String CLASS_NAME = "BrowseContent";
    private static final String PACKAGE_NAME = "org.braranix.dlna.model";

    /**
     * Set by cancelTask and read by the listing loops. Each browse entry point clears it on start,
     * and a loop that sees it clears it again before abandoning, so one cancel stops at most one
     * listing.
     */
    private boolean isTaskCancelled;
    /**
     * Server tree levels as reported by ServerContext.getLevel: level 2 entries are treated as
     * root directories, and level 3 non-directory items are flagged as coming from tracks.
     */
    private static final int SECOND_LEVEL = 2;
    private static final int THIRD_LEVEL = 3;

    // Hold Browse Listener
    private IBrowseContentListener browseListener = null;

    // ServerContext for querying the server state. (i.e device name / level etc)
    private ServerContext serverContext = null;

    /**
     * Leaves browseListener null, so fetchParentDirContents reports neither data nor errors;
     * startBrowseService still works because it returns its result.
     */
    public BrowseContent() {

    }

    public BrowseContent(IBrowseContentListener browseListener) {
        this.browseListener = browseListener;
    }

    /**
     * Init callback in which this class can initialize it's variable.
     */
    @Override
    public void init() {
        // Must be called before any browse or parent fetch; until then serverContext is null and
        // those methods fail with a NullPointerException.
        serverContext = MediaControl.createServerContext();
    }

    /**
     * Start the process of fetching content or a server.
     * 
     * 
     * @param serverDLNAObject
     *            : Server object whose content we need to fetch
     * @throws CustomException
     */
    @Override
    public DLNABrowseHolder startBrowseService(IDLNAServerObject serverDLNAObject, int offset, int count)
            throws CustomException {
        assert (browseListener != null);
        // Starts with an empty list, a total of 0 and no error code, and is returned unchanged
        // when the bookmark is reachable but is not a directory.
        DLNABrowseHolder dlnaBrowseHolder = new DLNABrowseHolder();
        // A cancel issued before this call is discarded; only one raised during the page loop
        // takes effect.
        isTaskCancelled = false;
        JLogger.debug(PACKAGE_NAME, "Test", CLASS_NAME + " : startBrowseService");
        // Exception if serverDLNAObject is not valid
        if (serverDLNAObject == null)
            throw new CustomException("serverDLNAObject is null");

        // go to the device specify by the bookmark
        if (serverContext.goBookmark(serverDLNAObject.getTwonkyObject())) {
            JLogger.debug(PACKAGE_NAME, "Test", CLASS_NAME + " : startBrowseService : goBookmark");
            // if bookmark is directory
            if (serverContext.isDirectory()) {
                JLogger.debug(PACKAGE_NAME, "Test", CLASS_NAME + " : startBrowseService : isDirectory");
                boolean isSuccess = serverContext.goDirectory();
                if (isSuccess) {
                    JLogger.debug(PACKAGE_NAME, "Test", CLASS_NAME + " : startBrowseService : goDirectory");
                    // When entering lands on level 1, a second goDirectory descends once more, so
                    // level 1 is never listed; the result of that second call is not checked.
                    if (serverContext.getLevel() == 1) {
                        serverContext.goDirectory();
                    }
                    // go into the directory and update it
                    if (refreshDirectory1(offset, count, dlnaBrowseHolder) == null) {
                        // A null result means the listing was cancelled, so the partly filled
                        // holder is dropped and a fresh one reports BROWSE_FAIL; callers therefore
                        // see a cancel as a browse failure.
                        dlnaBrowseHolder = new DLNABrowseHolder();
                        dlnaBrowseHolder.setErrorCode(DLNAErrorCode.BROWSE_FAIL);
                    }
                } else {
                    dlnaBrowseHolder.setErrorCode(DLNAErrorCode.BROWSE_FAIL);
                }
            }
        } else {
            // goBookmark failing on the selected object is reported as the server being offline.
            dlnaBrowseHolder.setErrorCode(DLNAErrorCode.SERVER_OFFLINE_ERROR);
        }

        return dlnaBrowseHolder;
    }

    /**
     * Start the process of fetching parent conetent of the current content.
     * The result is reported through the browse listener.
     */
    @Override
    public void fetchParentDirContents() {

        assert (browseListener != null);
        isTaskCancelled = false;
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : fetchParentDirContents");
        boolean isSuccess = serverContext.goParent();
        if (isSuccess) {
            // If moving up lands on level 1, a second goParent steps past it, mirroring the extra
            // goDirectory in startBrowseService.
            if (serverContext.getLevel() == 1) {
                serverContext.goParent();
            }
            // Lists every child of the new position and delivers it through the listener rather
            // than as a return value.
            refreshDirectory();
        } else if (browseListener != null) {
            browseListener.onErrorOccoured(DLNAErrorCode.GO_TO_PARENT_FAIL);
        }

    }

    /**
     * Fills the given holder with entries offset to offset+count-1 of the current directory and
     * returns it, or returns null when cancelled mid-loop. The list is attached to the holder
     * before the loop, so it fills in place.
     */
    private DLNABrowseHolder refreshDirectory1(int offset, int count, DLNABrowseHolder dlnaBrowseHolder)
            throws CustomException {

        assert (browseListener != null);

        JLogger.debug(PACKAGE_NAME, "Test", "refreshDirectory1 offset = " + offset);
        JLogger.debug(PACKAGE_NAME, "Test", "refreshDirectory1 count = " + count);
        List<IDLNAServerObject> listContent = new ArrayList<IDLNAServerObject>();
        int serverItemCount = serverContext.getCount();

        JLogger.debug(PACKAGE_NAME, "Test", "refreshDirectory1 serverItemCount = " + serverItemCount);
        // The total is the directory's full size, not the page size, so callers can page with it.
        dlnaBrowseHolder.setTotalCount(serverItemCount);
        dlnaBrowseHolder.setListServerObject(listContent);

        if (serverItemCount > 0) {
            JLogger.debug(PACKAGE_NAME, "Test", "serverItemCount > 0");
            // count is a window length, and a negative count means the whole directory. With 50
            // items, offset 0 and count 20, the test 50 < 20 is false and indexes 0 to 19 are
            // read; with count -1 it becomes 50 and indexes 0 to 49 are read. With 10 items,
            // offset 5 and count 10, count is set to 10 and indexes 5 to 14 are tried.
            if (serverItemCount < offset + count) {
                count = serverItemCount;
            } else {
                if (count < 0) {
                    count = serverItemCount;
                }
            }
            JLogger.debug(PACKAGE_NAME, "Test", "refreshDirectory1 finalCount = " + count);
            for (int i = offset; i < count + offset; i++) {
                JLogger.debug(PACKAGE_NAME, "Test", "isTaskCancelled " + isTaskCancelled);
                // Checked before each index, so a cancel ends the page at the next entry; the flag
                // is cleared so the next browse is not cancelled as well.
                if (isTaskCancelled) {
                    isTaskCancelled = false;
                    dlnaBrowseHolder = null;
                    return dlnaBrowseHolder;
                }

                // Only indexes the context can move to and whose server is online become entries;
                // others are skipped silently, so the list may be shorter than count.
                if (serverContext.goIndex(i)) {
                    if (serverContext.isServerOnline()) {
                        DLNAObject dlnaObject = createsServerObjectFromBookmark(serverContext.getBookmark());
                        listContent.add(dlnaObject);
                    }
                }
            }
            // NO_CONTENT_FOUND is set both for an empty directory and for a window in which no
            // entry was added; the total count stays set in either case.
            if (listContent.isEmpty()) {
                JLogger.debug(PACKAGE_NAME, "Test", "list is Empty " + listContent.size());
                dlnaBrowseHolder.setErrorCode(DLNAErrorCode.NO_CONTENT_FOUND);
            }

        } else {
            JLogger.debug(PACKAGE_NAME, "Test", "serverItemCount = 0");
            dlnaBrowseHolder.setErrorCode(DLNAErrorCode.NO_CONTENT_FOUND);
        }
        return dlnaBrowseHolder;
    }

    /**
     * Lists every child of the current position and reports through the listener: onDataLoad with
     * the list, or NO_CONTENT_FOUND when nothing was added. A cancel returns without any callback.
     */
    private void refreshDirectory() {
        assert (browseListener != null);
        List<IDLNAServerObject> listContent = new ArrayList<IDLNAServerObject>();
        int serverItemCount = serverContext.getCount();
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "server item count = " + serverItemCount);

        for (int i = 0; i < serverItemCount; i++) {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "isTaskCancelled " + isTaskCancelled);
            if (serverContext.goIndex(i)) {
                if (serverContext.isServerOnline()) {
                    listContent.add(createsServerObjectFromBookmark(serverContext.getBookmark()));
                }
                // Checked only after a successful goIndex and after that entry is added; on cancel
                // the collected entries are discarded.
                if (isTaskCancelled) {
                    isTaskCancelled = false;
                    return;
                }
            }
        }

        if (!listContent.isEmpty()) {
            try {
                // A CustomException from the listener is logged and swallowed, so it never reaches
                // the caller of fetchParentDirContents.
                if (browseListener != null)
                    browseListener.onDataLoad(listContent);
            } catch (CustomException e) {
                JLogger.error(PACKAGE_NAME, CLASS_NAME, e.getMessage());
                e.printStackTrace();
            }
        } else if (browseListener != null) {
            browseListener.onErrorOccoured(DLNAErrorCode.NO_CONTENT_FOUND);
        }
    }

    /**
     * Builds a DLNAObject from one bookmark by reading device and media metadata through the
     * helper methods. Each read repositions the shared serverContext on this bookmark, so the
     * context is left where the last goBookmark on this bookmark put it.
     */
    private DLNAObject createsServerObjectFromBookmark(Bookmark tempBookmark) {

        assert tempBookmark != null;

        DLNAObject dlnaObject = new DLNAObject(tempBookmark);

        DLNAObject.DLNAMetaData dlnaMusicData = dlnaObject.getInstanceOfMetaData();

        // get device name and check whether if it is online or not
        dlnaObject.setDeviceName(extractServerMetadataFromBookmark(tempBookmark, DeviceMetadata.DEVICE_NAME, 0));
        dlnaObject.setOnline(isOnline(tempBookmark));
        dlnaObject.setLevel(getBrowseLevel(tempBookmark));
        dlnaObject.setDirectory(isDirectory(tempBookmark));

        // get metadata for title and album name
        String title = extractServerMetadataFromBookmark(tempBookmark, MediaObjectMetadata.TITLE, 0);
        String album = extractServerMetadataFromBookmark(tempBookmark, MediaObjectMetadata.ALBUM, 0);
        String artist = extractServerMetadataFromBookmark(tempBookmark, MediaObjectMetadata.ARTIST, 0);
        String mediaType = extractServerMetadataFromBookmark(tempBookmark, MediaObjectMetadata.OBJECT_TYPE, 0);
        // Both the media type and the content type come from OBJECT_TYPE; contentType also selects
        // the layout below.
        String contentType = extractServerMetadataFromBookmark(tempBookmark, MediaObjectMetadata.OBJECT_TYPE, 0);
        String duration = extractServerMetadataFromBookmark(tempBookmark, MediaResource.RESOURCE_DURATION, 0);
        String url = extractServerMetadataFromBookmark(tempBookmark, MediaResource.RESOURCE_URI, 0);
        // This tells us number of mime type contain by the particular item.
        String count = extractServerMetadataFromBookmark(tempBookmark, MediaObjectMetadata.RESOURCE_COUNT, 0);
        // Stays 0 when RESOURCE_COUNT is missing or not a number, since Integer.parseInt throws
        // NumberFormatException for both; in that case no MIME types are collected.
        int resourceCount = 0;
        try {
            resourceCount = Integer.parseInt(count);
        } catch (NumberFormatException numException) {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "" + numException.toString());
        }
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BrowseContent: MediaType : resourceCount " + resourceCount);

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BrowseContent: MediaType : " + mediaType);
        // this tag gives us album art url.
        String logoUrl = extractServerMetadataFromBookmark(tempBookmark, MediaObjectMetadata.ALBUM_ART_URI, 0);

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BrowseContent: LEVEL : " + getBrowseLevel(tempBookmark));
        // get metadata for product type

        String productType = extractServerMetadataFromBookmark(tempBookmark, DeviceMetadata.MODEL_NAME, 0);
        dlnaObject.setProductType(productType);

        // Level 2 is checked before the directory test, so a level-2 entry is ROOT_DIRECTORY even
        // when it is a directory. Other directories are DIRECTORY, and everything else is TRACKS,
        // with fromTracks set only at level 3.
        if (getBrowseLevel(tempBookmark) == SECOND_LEVEL) {
            dlnaObject.setBrowseLevel(DLNAObject.BrowseLevel.ROOT_DIRECTORY);
        } else if (isDirectory(tempBookmark)) {
            dlnaObject.setBrowseLevel(DLNAObject.BrowseLevel.DIRECTORY);
        } else if (!isDirectory(tempBookmark)) {
            // Items on the third level are marked as coming from tracks
            if (getBrowseLevel(tempBookmark) == THIRD_LEVEL) {
                dlnaMusicData.setFromTracks(true);
            }
            dlnaObject.setBrowseLevel(DLNAObject.BrowseLevel.TRACKS);
        }

        if(logoUrl != null) {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BrowseContent:createsServerObjectFromBookmark: before =  " + logoUrl);
            // Only a present album-art URL is passed through the scaling strategy, with 600 by 600
            // as the target; a null URL stays null.
            logoUrl = DLNAImageScalingStrategyFactory.getScaledImage(logoUrl, 600, 600);

        }

        dlnaMusicData.setTotalDuration(duration);
        dlnaMusicData.setTitle(title);
        dlnaMusicData.setAlbum(album);
        dlnaMusicData.setArtist(artist);
        dlnaMusicData.setUrl(url);
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "createsServerObjectFromBookmark Title " + title + " ContentType "
                + contentType + getBrowseLevel(tempBookmark));
        dlnaMusicData.setContentType(contentType);
        dlnaMusicData.setResourceCount(resourceCount);
        // Level-2 entries get the FOLDER layout. This runs after setContentType, so the stored
        // content type keeps the server's original value.
        if (getBrowseLevel(tempBookmark) == SECOND_LEVEL) {
            contentType = "Folder";
        }
        dlnaMusicData.setDataType(getLayoutType(contentType));
        List<String> listMimeType = new ArrayList<String>();

        // Reads one MIME type per resource index; a count of 2 reads indexes 0 and 1.
        for (int i = 0; i < resourceCount; i++) {
            listMimeType.add(extractServerMetadataFromBookmark(tempBookmark, MediaResource.RESOURCE_MIME_TYPE, i));
        }
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BrowseContent: MediaType : resourceCount : listMimeType "
                + listMimeType);
        dlnaMusicData.setMimeType(listMimeType);
        dlnaMusicData.setLogoUrl(logoUrl);
        dlnaObject.setMetaData(dlnaMusicData);
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BrowseContent:createsServerObjectFromBookmark: title =  " + title);
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BrowseContent:createsServerObjectFromBookmark: album =  " + album);
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BrowseContent:createsServerObjectFromBookmark: artist =  " + artist);
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BrowseContent:createsServerObjectFromBookmark: duration =  "
                + logoUrl);

        return dlnaObject;
    }

    /**
     * Maps an object type string to a layout, ignoring case. A null, empty or unrecognised string
     * gives null, so callers must allow a null data type.
     */
    private DLNAObject.DLNA_LAYOUT getLayoutType(String contertType) {
        DLNAObject.DLNA_LAYOUT layoutType = null;

        if (contertType == null || contertType.isEmpty()) {
            return layoutType;
        }

        if (contertType.equalsIgnoreCase("Music Artist Directory")) {
            layoutType = DLNAObject.DLNA_LAYOUT.DLNA_ARTIST;
        } else if (contertType.equalsIgnoreCase("Music Album")) {
            layoutType = DLNAObject.DLNA_LAYOUT.DLNA_ALBUM;
        } else if (contertType.equalsIgnoreCase("Audio")) {
            layoutType = DLNAObject.DLNA_LAYOUT.DLNA_AUDIO;
        } else if (contertType.equalsIgnoreCase("Directory")) {
            layoutType = DLNAObject.DLNA_LAYOUT.DLNA_DIRECTORY;
        } else if (contertType.equalsIgnoreCase("Folder")) {
            layoutType = DLNAObject.DLNA_LAYOUT.DLNA_FOLDER;
        } else if (contertType.equalsIgnoreCase("PlaylistDirectory")) {
            layoutType = DLNAObject.DLNA_LAYOUT.DLNA_PLAYLIST;
        }

        return layoutType;
    }

    /**
     * Each helper below moves the shared serverContext to the given bookmark before reading, so a
     * read describes that bookmark whatever position an earlier call left. The goBookmark result
     * is not checked.
     */
    private String extractServerMetadataFromBookmark(Bookmark serverBookmark, String key, int index) {

        assert serverBookmark != null && key != null;
        serverContext.goBookmark(serverBookmark);
        String deviceType = serverContext.extractMetadata(key, index);
        return deviceType;
    }

    private int getBrowseLevel(Bookmark serverBookmark) {

        assert serverBookmark != null;
        serverContext.goBookmark(serverBookmark);
        return serverContext.getLevel();
    }

    private boolean isDirectory(Bookmark serverBookmark) {

        assert serverBookmark != null;
        serverContext.goBookmark(serverBookmark);
        return serverContext.isDirectory();
    }

    private boolean isOnline(Bookmark serverBookmark) {

        assert serverBookmark != null;
        serverContext.goBookmark(serverBookmark);
        return serverContext.isServerOnline();
    }

    /**
     * This method used to cancel the running browse task.
     * 
     */
    @Override
    public void cancelTask() {
        // Only raises the flag: a running listing notices it at its next check, and a browse
        // started later clears it.
        isTaskCancelled = true;
    }

}
