/*
 * Wraps a DLNA content profile as a browsable, searchable music source and turns its paged replies
 * into BrowseData rows for the UI. Every request goes through the same pattern: an asynchronous
 * profile call whose completion block stores the page and totals in fields and calls notifyThread,
 * while the calling thread blocks in waitOnThread for up to ten seconds and then reads those
 * fields. browse builds the fixed root folders; browseData either opens one of them
 * (browseDirectory) or drills into an album, artist, genre or playlist row (browseDirectoryItem).
 * search starts a grouped artist/album/track result and the three-argument search continues it
 * page by page, relying on offsets and flags kept from earlier calls. Because the fields are
 * shared, one instance serves one request at a time.
 */
package org.braranix.productcontroller.source;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCSource;
import org.braranix.beonetremoteclient.product.content.BCContentDlnaProfile;
import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.content.models.BCContentList;
import org.braranix.beonetremoteclient.product.content.models.BCContentListOffsetCount;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaAlbum;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaArtist;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaGenre;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaPlaylist;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaPlaylistItem;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaTrack;
import org.braranix.productcontroller.R;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.utilities.Constants;
import org.braranix.utilities.ItemType;

public class BNRSource implements ISource, ISearchable, Constants {

    /**
     * Both tags are passed only as the first two arguments of the JLogger.debug calls.
     */
    private static final String CLASS_NAME = "BNRSource";
    private static final String PACKAGE_NAME = "org.braranix.productcontroller.source";
    /**
     * Used only to read string resources: the root folder titles and the "No Results" text.
     */
    private Context context;
    /**
     * Held only for getBCSource and setBCSource; none of the requests in this class go through it.
     */
    private BCSource bcSource;
    private String sourceId = null;
    private String name = null;
    private BCContentDlnaProfile dlnaProfile = null;
    /**
     * -1 means no total is known. browseDirectory and browseDirectoryItem set it to -1 before each
     * request and a successful reply overwrites it, so a failed or timed-out request reports -1 as
     * the total.
     */
    private int totalCount = -1;
    /**
     * Per-category totals from the last successful search replies. They are reset to 0 by the
     * two-argument search, and their sum is the search result's total count.
     */
    private int totalArtistsCount = 0, totalAlbumCount = 0, totalTracksCount = 0;
    /**
     * Holds the page from the last browse reply. It is emptied before each browse request and
     * replaced only by a non-empty reply, so it stays empty after an error, a timeout or an empty
     * page.
     */
    private ArrayList<BCContentBase> listDataFetched = null;
    /**
     * Shared reply slot for the three search requests; each search helper sets it to null before
     * its request, so null after the wait means no usable reply.
     */
    private ArrayList<BCContentBase> listDataSearched = null;
    private boolean isErrorReceived;
    /**
     * The thread that started the current page. Its monitor is the lock that waitOnThread and
     * notifyThread use, so the completion blocks wake exactly the thread waiting for them.
     */
    private Thread currentThread;
    /**
     * Set by notifyThread and cleared by waitOnThread, so a reply that arrives before the wait
     * starts is not lost.
     */
    private boolean isNotified = false;
    /**
     * Paging state of a search: isAllArtistFetched becomes true once a page reaches the album
     * section, and isAllAlbumFetched once a page reaches the track section. From then on those
     * sections continue from the stored offsets instead of starting again.
     */
    private boolean isAllArtistFetched = false, isAllAlbumFetched = false;
    /**
     * True from a new search until the first page that receives artists, so the "Artists" header
     * is added at most once per query.
     */
    private boolean isNewSearchQuery = false;

    /**
     * Number of albums and tracks already delivered for the current search. Later pages use them
     * as request offsets instead of the caller's offset.
     */
    private int albumOffset = 0, songOffset = 0;
    /**
     * Not reassigned anywhere in this class, so getSourceType reports DLNA_SOURCE.
     */
    private SourceType sourceType = SourceType.DLNA_SOURCE;

    /**
     * Stores the profile that all browse and search requests go to; bcSource, sourceId and name
     * are left for their setters.
     */
    public BNRSource(BCContentDlnaProfile dlnaProfile, Context context)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRSource : BNRSource");
        this.dlnaProfile = dlnaProfile;
        this.context = context;
    }

    /**
     * Starts a new query: it clears the flags, totals and offsets that the three-argument search
     * relies on, then fetches the first page from offset 0. Call it before paging a query with the
     * three-argument form.
     */
    @Override
    public BrowseResultHolder search(final String searchQuery, int count) {
        {
            isNewSearchQuery = true;
            isAllArtistFetched = false;
            isAllAlbumFetched = false;
            totalCount = 0;
            totalArtistsCount = 0;
            totalAlbumCount = 0;
            totalTracksCount = 0;
            albumOffset = 0;
            songOffset = 0;
            // Offset 0 applies to the artist request; the album and track sections start at 0
            // because their flags were just cleared.
            return searchLogic(searchQuery, 0, count);
        }
    }

    /**
     * Continues the query started by search(query, count). The offset reaches only the artist
     * request; albums and tracks continue from albumOffset and songOffset.
     */
    @Override
    public BrowseResultHolder search(String searchString, int offset, int count) {
        return searchLogic(searchString, offset, count);
    }

    /**
     * Fills one page of up to about count rows in artist, album and track order, moving to the
     * next category only when the page still has room. Each category gets a SEARCH_HEADER row
     * carrying its total the first time it appears. Example with count 20, 5 matching artists and
     * 40 albums: header plus 5 artists gives 6 rows, then 14 albums are requested from offset 0,
     * giving 6 + 1 + 14 = 21 rows with albumOffset 14. Tracks are skipped because 21 is not below
     * 20, and the next page asks for albums from offset 14.
     */
    private BrowseResultHolder searchLogic(final String searchQuery, int offset, int count) {

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRSource : search query "
                + searchQuery + " count " + count);
        BrowseResultHolder brHolder = new BrowseResultHolder();
        // Records the calling thread before any request, because notifyThread and waitOnThread
        // lock on it.
        currentThread = Thread.currentThread();
        // Both flags are reset per page so that a failure or notification from an earlier page
        // does not affect this one.
        isErrorReceived = false;
        isNotified = false;

        List<BrowseData> listBrowseData = new ArrayList<BrowseData>();

        // Artists
        if (!isAllArtistFetched) {
            // Artists are requested on every page until a page reaches the album section. A null
            // reply (error or timeout) converts to an empty list.
            List<BrowseData> listArtists = convertArtistToBrowseData(searchDlnaArtist(searchQuery, offset, count));

            int countArtist = totalArtistsCount;
            // The header needs a known total, which is available only after the request above has
            // returned.
            if (countArtist > 0 && isNewSearchQuery) {
                isNewSearchQuery = false;
                BrowseData browseData = new BrowseData();
                browseData.setId("Artists");
                browseData.setName("Artists");
                browseData.setDirectory(false);
                browseData.setDataType(BrowseData.BrowseDirectoryType.SEARCH_HEADER);
                browseData.setItemType(ItemType.HEADER_TEXT_SUBTEXT);
                browseData.setIntCount(countArtist);
                listBrowseData.add(browseData);
            }
            listBrowseData.addAll(listArtists);
        }

        // Albums
        if (listBrowseData.size() < count && !isAllAlbumFetched) {
            List<BrowseData> listAlbum;

            // The first page that reaches albums marks artists as done and asks only for the rows
            // still free, e.g. count 20 with 6 rows taken gives a request for 14.
            if (!isAllArtistFetched) {
                isAllArtistFetched = true;
                listAlbum = convertAlbumToBrowseData(searchDlnaAlbum(searchQuery, 0, count - listBrowseData.size()));
                // Records how many albums this page delivered so the next page continues after
                // them.
                albumOffset = listAlbum.size();
                int countAlbum = totalAlbumCount;
                if (countAlbum > 0) {
                    BrowseData browseData = new BrowseData();
                    browseData.setId("Albums");
                    browseData.setName("Albums");
                    browseData.setDirectory(false);
                    browseData.setDataType(BrowseData.BrowseDirectoryType.SEARCH_HEADER);
                    browseData.setItemType(ItemType.HEADER_TEXT_SUBTEXT);
                    browseData.setIntCount(countAlbum);
                    listBrowseData.add(browseData);
                }
                listBrowseData.addAll(listAlbum);

            } else {
                // Later pages ask for a full count of albums from albumOffset and advance it by
                // the number received; an empty or failed reply leaves the offset unchanged.
                listAlbum = convertAlbumToBrowseData(searchDlnaAlbum(searchQuery, albumOffset, count));
                listBrowseData.addAll(listAlbum);
                albumOffset += listAlbum.size();
            }

        }

        // Songs
        if (listBrowseData.size() < count) {
            List<BrowseData> listSongs;

            // The first page that reaches tracks marks albums as done, starts tracks at offset 0
            // and fills only the free rows, as the album section does.
            if (!isAllAlbumFetched) {
                isAllAlbumFetched = true;
                // true marks the rows as coming from a track listing, the same as browsing the
                // Tracks folder.
                listSongs = convertSongToBrowseData(searchDlnaTrack(searchQuery, 0, count - listBrowseData.size()), true);
                songOffset = listSongs.size();
                int countSongs = totalTracksCount;
                if (countSongs > 0) {
                    BrowseData browseData = new BrowseData();
                    browseData.setId("Tracks");
                    browseData.setName("Tracks");
                    browseData.setDirectory(false);
                    browseData.setDataType(BrowseData.BrowseDirectoryType.SEARCH_HEADER);
                    browseData.setItemType(ItemType.HEADER_TEXT_SUBTEXT);
                    browseData.setIntCount(countSongs);
                    listBrowseData.add(browseData);
                }
                listBrowseData.addAll(listSongs);

            } else {
                // Continues the track results from songOffset and advances it by the number of
                // tracks received.
                listSongs = convertSongToBrowseData(searchDlnaTrack(searchQuery, songOffset, count), true);
                listBrowseData.addAll(listSongs);
                songOffset += listSongs.size();
            }
        }

        brHolder.setListBrowseDatas(listBrowseData);
        // The total covers only the items and leaves out the header rows. It is the sum of the
        // latest totals of all three categories, including totals from earlier pages of the same
        // query.
        brHolder.setTotalCount(totalArtistsCount + totalAlbumCount + totalTracksCount);
        if (listBrowseData.isEmpty()) {
            // The placeholder row is added to the list object already passed to the holder. Its
            // count is 0 and its id is "No Results", which getSearchHeader swaps for the localized
            // title.
            listBrowseData.add(getSearchHeader(0, "No Results"));
        }

        // isErrorReceived is set by any failed completion block in this instance. It is
        // cleared at the start of each page, so only a failed request of this page marks the
        // result as NO_CONTENT_FOUND.
        if (isErrorReceived) {
            brHolder.setSourceErrorCode(SourceErrorCode.NO_CONTENT_FOUND);
        }
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRSource : search result size: " + listBrowseData.size());
        return brHolder;
    }

    /**
     * Builds a non-directory SEARCH_HEADER row with the given count. The id "No Results" gets the
     * localized NO_RESULT_FOUND text as its name; any other category is used as the name directly.
     */
    private BrowseData getSearchHeader(int count, String category) {
        BrowseData browseData = new BrowseData();
        browseData.setId(category);
        if (category.equals("No Results")) {
            browseData.setName(context.getResources().getString(R.string.NO_RESULT_FOUND));
        } else {
            browseData.setName(category);
        }
        browseData.setDirectory(false);
        browseData.setDataType(BrowseData.BrowseDirectoryType.SEARCH_HEADER);
        browseData.setItemType(ItemType.HEADER_TEXT_SUBTEXT);
        browseData.setIntCount(count);
        return browseData;
    }

    /**
     * Searches artists by name and blocks until the completion block runs or the wait times out.
     * It returns whatever listDataSearched holds at that point. After an error or a timeout, that
     * is null, because it is emptied to null before the request.
     */
    private ArrayList<BCContentBase> searchDlnaArtist(String searchQuery, int offset, int count) {

        listDataSearched = null;
        try {
            // The library's offset/count pair, built from this call's own offset and count.
            BCContentListOffsetCount offsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offset,
                    count);
            // The search text is wrapped in ".*" on both sides inside a quoted name filter, e.g.
            // query abc gives name=".*abc.*", so names containing the text match. The query is
            // inserted as is.
            dlnaProfile.artistsWithOffsetCount(offsetCount, "name=" + "\".*" + searchQuery + ".*\"",
                    null, new BCCompletionBlock() {

                @Override
                public void onCompletionBlock(BCContentList contentList, BCCustomError error) {
                    try {
                        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRSource : ContentList searchDlnaArtist "
                                + contentList + "totalCount = " + (contentList != null ? contentList.getTotal() : -1));
                        // Only a reply with no error and a content list counts; it stores both the
                        // total for the header and the page for the caller.
                        if (error == null && contentList != null ) {
                            totalArtistsCount = contentList.getTotal();
                            listDataSearched = contentList.getArray();
                        } else {
                            isErrorReceived = true;
                        }
                        // notifyThread is called on both success and error, so the waiting thread
                        // returns without the full timeout; an exception thrown before it leaves
                        // the caller waiting until the timeout.
                        notifyThread();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Blocks until the completion block above has run or ten seconds have passed; the field
        // read below is whatever the callback left there.
        waitOnThread();
        return listDataSearched;
    }

    /**
     * Album counterpart of searchDlnaArtist. It shares listDataSearched with the artist and track
     * searches, so it empties it to null before its request.
     */
    private ArrayList<BCContentBase> searchDlnaAlbum(String searchQuery, int offset, int count) {

        listDataSearched = null;
        try {
            BCContentListOffsetCount offsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offset,
                    count);
            // Same name filter as the artist search; this request takes no extra argument between
            // the filter and the completion block.
            dlnaProfile.albumsWithOffsetCount(offsetCount, "name=" + "\".*" + searchQuery + ".*\"", new BCCompletionBlock() {

                @Override
                public void onCompletionBlock(BCContentList contentList, BCCustomError error) {
                    try {
                        // A successful reply replaces the album total, so later pages keep the
                        // header count current.
                        if (error == null && contentList != null ) {
                            totalAlbumCount = contentList.getTotal();
                            listDataSearched = contentList.getArray();
                        } else {
                            isErrorReceived = true;
                        }
                        notifyThread();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        waitOnThread();
        return listDataSearched;
    }

    /**
     * Track counterpart of searchDlnaArtist: clears the shared reply slot, sends a name-filtered
     * track request and blocks in waitOnThread. It returns null after an error or a timeout, which
     * convertSongToBrowseData turns into an empty list.
     */
    private ArrayList<BCContentBase> searchDlnaTrack(String searchQuery, int offset, int count) {

        listDataSearched = null;
        try {
            BCContentListOffsetCount offsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offset,
                    count);
            dlnaProfile.tracksWithOffsetCount(offsetCount, "name=" + "\".*" + searchQuery + ".*\"", new BCCompletionBlock() {

                @Override
                public void onCompletionBlock(BCContentList contentList, BCCustomError error) {
                    try {
                        if (error == null && contentList != null ) {
                            totalTracksCount = contentList.getTotal();
                            listDataSearched = contentList.getArray();
                        } else {
                            isErrorReceived = true;
                        }
                        notifyThread();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        waitOnThread();
        return listDataSearched;
    }

    @Override
    public void cancelTask() {

    }

    /**
     * Returns the fixed root folders without any network request; with a null profile the holder
     * gets no list at all.
     */
    @Override
    public BrowseResultHolder browse() {

        JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                "BNRSource : browse");
        BrowseResultHolder browseResultHolder = new BrowseResultHolder();
        if (dlnaProfile != null) {
            // The directory keys become the row ids that browseDirectory later matches on.
            browseResultHolder.setListBrowseDatas(convertDirectoryToBrowseData(getDirectoryList()));
        }
        return browseResultHolder;
    }

    /**
     * Entry point for opening a row: root folders, typed INITIAL_LEVEL_DIRECTORY by
     * convertDirectoryToBrowseData, go to browseDirectory and all other rows go to
     * browseDirectoryItem.
     */
    @Override
    public BrowseResultHolder browseData(BrowseData browseData, int offset, int count) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                "BNRSource : browseData");

        // The same per-request reset as searchLogic, needed before any request of this page can
        // call notifyThread.
        currentThread = Thread.currentThread();
        isErrorReceived = false;
        isNotified = false;
        BrowseResultHolder browseResultHolder;
        if (browseData.getDataType() == BrowseData.BrowseDirectoryType.INITIAL_LEVEL_DIRECTORY) {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                    "browseData() : MUSIC_TYPE");

            browseResultHolder = browseDirectory(browseData, offset, count);
        } else {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                    "browseData() : browseDirectoryItem");
            browseResultHolder = browseDirectoryItem(browseData, offset, count);

        }

        // Any empty result is flagged as NO_CONTENT_FOUND, whether it came from an error, a
        // timeout, an empty page or a row type with no matching branch.
        if (browseResultHolder.getListBrowseDatas().isEmpty()) {
            browseResultHolder.setSourceErrorCode(SourceErrorCode.NO_CONTENT_FOUND);
        }
        return browseResultHolder;
    }

    /**
     * Blocks for at most 10 * 1000 = 10000 ms on the calling thread's monitor. It returns early
     * when notifyThread runs while this thread is waiting, and at once if notifyThread has already
     * run since the last wait of this page. After a timeout or an interrupt,
     * the caller simply reads whatever the result fields hold.
     */
    private void waitOnThread() {
        try {
            synchronized(currentThread) {
                if (!isNotified) {
                    currentThread.wait(10 * 1000);
                }
                // Clearing the flag under the lock lets the next request of the same page wait for
                // its own reply rather than return on an earlier notification.
                isNotified = false;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from every completion block. It sets the flag and notifies under the same monitor as
     * waitOnThread, so a reply that arrives before the wait begins still lets the caller go on at
     * once.
     */
    private void notifyThread() {
        synchronized(currentThread) {
            isNotified = true;
            currentThread.notify();
        }
    }

    boolean isCompletionBlockCalled;
    /**
     * Loads one page of a root folder, chosen by comparing the row id with "Artists", "Albums",
     * "Tracks" and "Playlists" ignoring case. Each branch sends the matching paged request, waits,
     * and converts listDataFetched with the converter for that kind of content. An id matching no
     * request branch makes no request and returns an empty list with total -1.
     */
    private BrowseResultHolder browseDirectory(BrowseData browseData, int offset, int count) {

        BrowseResultHolder browseResultHolder;
        List<BrowseData> listBrowseData = new ArrayList<BrowseData>();
        String browseDataId = browseData.getId();

        // Resetting to -1 first means that a failed or timed-out request cannot report the total
        // of an earlier page.
        if (totalCount != -1) {
            totalCount = -1;
        }

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRSource : browseDataId "
                + browseDataId + "offset " + offset + "  count " + count);
        // listDataFetched must be non-null and empty here, because each branch below calls isEmpty
        // on it after the wait without a null check.
        if (listDataFetched == null) {
            listDataFetched = new ArrayList<BCContentBase>();
        } else {
            listDataFetched.clear();
        }

        // Artist rows are typed DLNA_TEXT by convertArtistToBrowseData, so opening one of them
        // later goes to the ARTIST_TYPE/DLNA_TEXT case of browseDirectoryItem.
        if (browseDataId.equalsIgnoreCase("Artists")) {
            try {
                BCContentListOffsetCount offsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offset,
                        count);
                dlnaProfile.artistsWithOffsetCount(offsetCount, new BCCompletionBlock() {

                    @Override
                    public void onCompletionBlock(BCContentList contentList, BCCustomError error) {
                        try {
                            JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                                    "BNRSource : ContentList " + contentList);
                            isCompletionBlockCalled = true;
                            if (error == null && contentList != null ) {
                                totalCount = contentList.getTotal();
                                // An empty page keeps the emptied list, so the check after the
                                // wait sees no items and converts nothing.
                                if (!contentList.getArray().isEmpty()) {
                                    listDataFetched = contentList.getArray();
                                }
                            } else {
                                isErrorReceived = true;
                            }
                            notifyThread();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            waitOnThread();
            // If the reply never came within ten seconds, listDataFetched is still the emptied
            // list and the page comes back empty.
            if (!listDataFetched.isEmpty()) {
                listBrowseData = convertArtistToBrowseData(listDataFetched);
            }
        } else if (browseDataId.equalsIgnoreCase("Albums")) {
            try {
                BCContentListOffsetCount offsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offset,
                        count);
                dlnaProfile.albumsWithOffsetCount(offsetCount, new BCCompletionBlock() {

                    @Override
                    public void onCompletionBlock(BCContentList contentList, BCCustomError error) {
                        try {

                            isCompletionBlockCalled = true;
                            if (error == null && contentList != null) {
                                totalCount = contentList.getTotal();
                                if (!contentList.getArray().isEmpty()) {
                                    listDataFetched = contentList.getArray();
                                }
                            } else {
                                isErrorReceived = true;
                            }
                            notifyThread();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            waitOnThread();
            if (!listDataFetched.isEmpty()) {
                listBrowseData = convertAlbumToBrowseData(listDataFetched);
            }
        } else if (browseDataId.equalsIgnoreCase("Genres")) {
        } else if (browseDataId.equalsIgnoreCase("Tracks")) {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRSource : tracks");
            try {
                BCContentListOffsetCount offsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offset,
                        count);
                dlnaProfile.tracksWithOffsetCount(offsetCount, new BCCompletionBlock() {

                    @Override
                    public void onCompletionBlock(BCContentList contentList, BCCustomError error) {
                        try {
                            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRSource : tracks completion block");
                            isCompletionBlockCalled = true;

                            if (error == null && contentList != null ) {
                                totalCount = contentList.getTotal();
                                if (!contentList.getArray().isEmpty()) {
                                    listDataFetched = contentList.getArray();
                                }
                                JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                                        "BNRSource :listDataFetched  "
                                                + listDataFetched);
                            } else {
                                isErrorReceived = true;
                            }
                            notifyThread();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            waitOnThread();
            if (!listDataFetched.isEmpty()) {
                listBrowseData = convertSongToBrowseData(listDataFetched, true);
            }
        } else if (browseDataId.equalsIgnoreCase("Playlists")) {
            try {
                BCContentListOffsetCount offsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offset,
                        count);
                dlnaProfile.playlistsWithOffsetCount(offsetCount, new BCCompletionBlock() {

                    @Override
                    public void onCompletionBlock(BCContentList contentList, BCCustomError error) {
                        try {

                            isCompletionBlockCalled = true;

                            if (error == null && contentList != null ) {
                                totalCount = contentList.getTotal();
                                if (!contentList.getArray().isEmpty()) {
                                    listDataFetched = contentList.getArray();
                                    JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                                            "BNRSource :listDataFetched  "
                                                    + listDataFetched);
                                }
                            } else {
                                isErrorReceived = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Here notifyThread sits outside the try block, so the waiting thread is
                        // released even when handling the reply throws.
                        notifyThread();

                    }
                }, "");
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            waitOnThread();
            if (!listDataFetched.isEmpty()) {
                listBrowseData = convertPlayListToBrowseData(listDataFetched);
            }

        }
        // Every branch leaves a non-null list; this keeps the holder's list non-null for the
        // isEmpty check in browseData.
        if (listBrowseData == null) {
            listBrowseData = new ArrayList<BrowseData>();
        }
        browseResultHolder = new BrowseResultHolder();
        browseResultHolder.setBrowseData(browseData);
        browseResultHolder.setListBrowseDatas(listBrowseData);
        // The total is the reply's total item count for the folder, or -1 when no successful reply
        // arrived.
        browseResultHolder.setTotalCount(totalCount);
        JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                "browseDirectory() : BrowseData =" + ("isErrorReceived " + isErrorReceived) + " browseData "
                        + browseData + " listBrowseData " + listBrowseData + " totalCount " + totalCount);
        if (isErrorReceived) {
            browseResultHolder.setSourceErrorCode(SourceErrorCode.NO_CONTENT_FOUND);
        }
        JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                "browseDirectory() : BrowseData = " + browseResultHolder.getBrowseData() + " TotalCount = "
                        + browseResultHolder.getTotalCount());
        return browseResultHolder;
    }

    /**
     * Loads the children of a drilled-into row, chosen by its data type, and reads the library
     * object stored in the row's MetaData wrapped object. A count of -1 is replaced by 50 in each
     * case that sends a request. A data type with no case, such as DLNA_TRACK on track rows, makes
     * no request and returns an empty list.
     */
    private BrowseResultHolder browseDirectoryItem(BrowseData browseData, int offset, int count) {

        BrowseResultHolder browseResultHolder;
        List<BrowseData> listBrowseData = new ArrayList<BrowseData>();

        if (totalCount != -1) {
            totalCount = -1;
        }
        if (listDataFetched == null) {
            listDataFetched = new ArrayList<BCContentBase>();
        } else {
            listDataFetched.clear();
        }

        JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                "BNRSource : browseData.getDataType() " + browseData.getDataType() + "offset " + offset + "  count "
                        + count);

        // The row types come from the converters below: DLNA_ALBUM from albums, DLNA_TEXT from
        // artists and PLAYLIST_TYPE from playlists.
        switch (browseData.getDataType()) {

            case ALBUM_TYPE:
            case DLNA_ALBUM:
                try {
                    // -1 means no explicit page size, so 50 items are requested from the given
                    // offset.
                    if (count == -1) {
                        count = 50;
                    }
                    BCContentListOffsetCount offsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offset,
                            count);
                    // The cast requires that the row's wrapped object is an album, which
                    // convertAlbumToBrowseData guarantees for DLNA_ALBUM rows.
                    dlnaProfile.tracksOnAlbum((BCContentDlnaAlbum) browseData.getMetadata().getWrappedObject(),
                            offsetCount, new BCCompletionBlock() {

                        @Override
                        public void onCompletionBlock(BCContentList contentList, BCCustomError error) {
                            try {
                                JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                                        "BNRSource : ContentList " + contentList);
                                isCompletionBlockCalled = true;

                                if (error == null && contentList != null ) {
                                    totalCount = contentList.getTotal();
                                    JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                                            "BNRSource : ContentList " + totalCount);
                                    if (!contentList.getArray().isEmpty()) {
                                        listDataFetched = contentList.getArray();
                                        JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                                                "BNRSource : track on album list "
                                                        + listDataFetched);
                                    }
                                } else {
                                    JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRSource : Error ");
                                    isErrorReceived = true;
                                }
                                notifyThread();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                waitOnThread();
                if (!listDataFetched.isEmpty()) {
                    // Album tracks pass false, so these rows are not marked as coming from the
                    // track listing.
                    listBrowseData = convertSongToBrowseData(listDataFetched, false);
                }

                break;

            case ARTIST_TYPE:
            case DLNA_TEXT:

                try {
                    if (count == -1) {
                        count = 50;
                    }

                    BCContentListOffsetCount offsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offset,
                            count);
                    // Opening an artist lists that artist's albums, which can in turn be opened
                    // through the album case.
                    dlnaProfile.albumsFromArtist((BCContentDlnaArtist) browseData.getMetadata().getWrappedObject(),
                            offsetCount, new BCCompletionBlock() {

                        @Override
                        public void onCompletionBlock(BCContentList contentList, BCCustomError error) {
                            try {
                                JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                                        "BNRSource : ContentList " + contentList);
                                isCompletionBlockCalled = true;

                                if (error == null && contentList != null ) {
                                    totalCount = contentList.getTotal();
                                    if (!contentList.getArray().isEmpty()) {
                                        listDataFetched = contentList.getArray();
                                    }
                                } else {
                                    isErrorReceived = true;
                                }
                                notifyThread();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, "");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                waitOnThread();
                if (!listDataFetched.isEmpty()) {
                    listBrowseData = convertAlbumToBrowseData(listDataFetched);
                }

                break;
            // A genre makes two requests with the same offset and count, albums first and then
            // tracks. totalCount ends up as the track total. When tracks come back, they are added
            // after the album page in listBrowseData.
            case GENRE_TYPE:

                if (count == -1) {
                    count = 50;
                }
                try {
                    BCContentListOffsetCount offsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offset,
                            count);
                    dlnaProfile.albumsInGenre((BCContentDlnaGenre) browseData.getMetadata().getWrappedObject(), offsetCount,
                            new BCCompletionBlock() {

                        @Override
                        public void onCompletionBlock(BCContentList contentList, BCCustomError error) {
                            try {
                                JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                                        "BNRSource : ContentList " + contentList);
                                isCompletionBlockCalled = true;
                                if (error == null && contentList != null ) {
                                    totalCount = contentList.getTotal();
                                    if (!contentList.getArray().isEmpty()) {
                                        listDataFetched = contentList.getArray();
                                    }
                                } else {
                                    isErrorReceived = true;
                                }
                                notifyThread();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, "");

                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                waitOnThread();
                if (!listDataFetched.isEmpty()) {
                    listBrowseData = convertAlbumToBrowseData(listDataFetched);
                }
                // listDataFetched is emptied between the two genre requests, so an empty track
                // reply leaves the album page in place.
                listDataFetched = new ArrayList<BCContentBase>();
                try {
                    BCContentListOffsetCount offsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offset,
                            count);
                    dlnaProfile.tracksInGenre((BCContentDlnaGenre) browseData.getMetadata().getWrappedObject(), offsetCount,
                            new BCCompletionBlock() {

                        @Override
                        public void onCompletionBlock(BCContentList contentList, BCCustomError error) {
                            try {
                                JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                                        "BNRSource : ContentList " + contentList);
                                isCompletionBlockCalled = true;

                                if (error == null && contentList != null ) {
                                    totalCount = contentList.getTotal();
                                    if (!contentList.getArray().isEmpty()) {
                                        listDataFetched = contentList.getArray();
                                    }
                                } else {
                                    isErrorReceived = true;
                                }
                                notifyThread();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                waitOnThread();
                if (!listDataFetched.isEmpty()) {
                    listBrowseData.addAll(convertSongToBrowseData(listDataFetched, false));
                }

                break;
            case PLAYLIST_TYPE:

                if (count == -1) {
                    count = 50;
                }

                try {
                    JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                            "BNRSource : ContentList " + ("offset" + offset) + " count " + count);
                    BCContentListOffsetCount offsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offset,
                            count);
                    // The wrapped object must be a playlist, as stored by
                    // convertPlayListToBrowseData.
                    dlnaProfile.playlistItemsInPlaylist(
                            (BCContentDlnaPlaylist) browseData.getMetadata().getWrappedObject(), offsetCount,
                            new BCCompletionBlock() {

                        @Override
                        public void onCompletionBlock(BCContentList contentList, BCCustomError error) {
                            try {
                                JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                                        "BNRSource : ContentList " + contentList);
                                isCompletionBlockCalled = true;

                                if (error == null && contentList != null ) {
                                    totalCount = contentList.getTotal();
                                    JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                                            "BNRSource : ContentList " + totalCount);
                                    if (!contentList.getArray().isEmpty()) {
                                        listDataFetched = contentList.getArray();
                                    }
                                } else {
                                    isErrorReceived = true;
                                }

                                notifyThread();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, "");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                waitOnThread();
                if (!listDataFetched.isEmpty()) {
                    // Playlist items are converted as albums or as tracks depending on the first
                    // item; see convertPlayListItemToBrowseData.
                    listBrowseData = convertPlayListItemToBrowseData(listDataFetched);
                    JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                            "BNRSource : track on playlist " + listDataFetched);

                }
                break;
        }

        JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                "browseDirectory() : BrowseData = " + ("isErrorReceived= " + isErrorReceived));

        // Kept as in browseDirectory, so the returned holder never carries a null list.
        if (listBrowseData == null) {
            listBrowseData = new ArrayList<BrowseData>();
        }
        browseResultHolder = new BrowseResultHolder();
        browseResultHolder.setBrowseData(browseData);
        browseResultHolder.setListBrowseDatas(listBrowseData);
        // For genres this is the track total, because the track reply overwrites the album total.
        browseResultHolder.setTotalCount(totalCount);
        if (isErrorReceived) {
            browseResultHolder.setSourceErrorCode(SourceErrorCode.NO_CONTENT_FOUND);
        }
        JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                "browseDirectoryItem() : BrowseData = " + browseResultHolder.getBrowseData() + " TotalCount = "
                        + browseResultHolder.getTotalCount());
        return browseResultHolder;
    }

    /**
     * Chooses one converter for the whole page from its first item: a dlnaId of "album" makes
     * every item an album row, anything else makes every item a track row. The list must not be
     * empty, which the playlist case checks before calling.
     */
    private List<BrowseData> convertPlayListItemToBrowseData(List<BCContentBase> listDataFetched) {
        if (((BCContentDlnaPlaylistItem) listDataFetched.get(0)).getDlnaId().equals("album")) {
            return convertAlbumToBrowseData(listDataFetched);
        } else {
            return convertSongToBrowseData(listDataFetched, false);
        }

    }

    /**
     * Builds one directory row per playlist, typed PLAYLIST_TYPE so that opening it fetches the
     * playlist's items. Every element must be a BCContentDlnaPlaylist because of the casts.
     */
    private List<BrowseData> convertPlayListToBrowseData(List<BCContentBase> listPlaylists) {
        List<BrowseData> listBrowseData = new ArrayList<BrowseData>();
        for (BCContentBase objDlnaPlayList : listPlaylists) {

            BrowseData browseData = new BrowseData();
            // The row id and the metadata id are both the playlist identifier turned into a
            // string.
            browseData.setId(String.valueOf(((BCContentDlnaPlaylist) objDlnaPlayList).getIdentifier()));
            browseData.setDirectory(true);
            browseData.setDataType(BrowseData.BrowseDirectoryType.PLAYLIST_TYPE);
            browseData.setItemType(ItemType.TEXT_SWIPEABLE_ADD2PQ);
            MetaData metaData = new MetaData();
            metaData.setWrappedObject(objDlnaPlayList);
            metaData.setMetaDataId(browseData.getId());
            String name = ((BCContentDlnaPlaylist) objDlnaPlayList).getName();
            name = modifyNameForEmptyString(name);
            metaData.setTitle(name);
            // The playlist's sub-items path is kept in the album field of the metadata.
            metaData.setAlbum(((BCContentDlnaPlaylist) objDlnaPlayList).getSubItemsPath());
            browseData.setMetadata(metaData);
            listBrowseData.add(browseData);
        }

        return listBrowseData;
    }

    /**
     * Builds one playable DLNA_TRACK row per track with title, album, first artist, URL, first
     * image and duration; a null list gives an empty result. isFromTrackFolder is true for search
     * results and the Tracks folder, and false for album, genre and playlist contents.
     */
    private List<BrowseData> convertSongToBrowseData(List<BCContentBase> listSongs, boolean isFromTrackFolder) {
        List<BrowseData> listBrowseData = new ArrayList<BrowseData>();
        if (listSongs != null) {
            for (BCContentBase objDlnaTrack : listSongs) {
                BrowseData browseData = new BrowseData();
                browseData.setId(String.valueOf(((BCContentDlnaTrack) objDlnaTrack).getIdentifier()));
                browseData.setDirectory(false);
                browseData.setDataType(BrowseData.BrowseDirectoryType.DLNA_TRACK);
                browseData.setItemType(ItemType.TEXT_SUBTEXT_IMAGE_SWIPEABLE_ADD2PQ);
                MetaData metadata = new MetaData();
                metadata.setMetaDataType(MetaData.MetaDataType.Music);
                metadata.setWrappedObject(objDlnaTrack);
                // With false the flag is left at MetaData's default rather than set.
                if (isFromTrackFolder)
                    metadata.setFromTracksFolder(true);
                metadata.setMetaDataId(browseData.getId());
                String name = ((BCContentDlnaTrack) objDlnaTrack).getName();
                name = modifyNameForEmptyString(name);
                metadata.setTitle(name);
                // The album name is set only when the track has a parent album; otherwise the
                // field keeps its default.
                if (((BCContentDlnaTrack) objDlnaTrack).getParentAlbum() != null) {
                    metadata.setAlbum(((BCContentDlnaTrack) objDlnaTrack).getParentAlbum().getName());
                }
                // Only the first artist is used. The list itself must be non-null, since it is
                // checked only for emptiness.
                if (!(((BCContentDlnaTrack) objDlnaTrack).getArtist().isEmpty())) {
                    metadata.setArtist(((BCContentDlnaTrack) objDlnaTrack).getArtist().get(0).getName());
                    JLogger.debug(
                            PACKAGE_NAME,
                            CLASS_NAME,
                            "Artist name : " + ((BCContentDlnaTrack) objDlnaTrack).getArtist().get(0).getName());
                }
                metadata.setUrl(((BCContentDlnaTrack) objDlnaTrack).getDlnaUrl());
                // Only the first image is used as the logo, and only if the list is non-empty and
                // that entry is non-null.
                ArrayList<BCContentImage> listImages = ((BCContentDlnaTrack) objDlnaTrack).getImages();
                if (listImages != null && !listImages.isEmpty()) {
                    BCContentImage image = listImages.get(0);
                    if (image != null) {
                        JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                                "LogoUrl: " + image.getImageurl());
                        metadata.setLogoUrl(image.getImageurl());
                    }
                }
                metadata.setTotalDuration(((BCContentDlnaTrack) objDlnaTrack).getDuration());
                browseData.setMetadata(metadata);
                JLogger.debug(PACKAGE_NAME, CLASS_NAME, "duration = "
                        + ((BCContentDlnaTrack) objDlnaTrack).getDuration());
                listBrowseData.add(browseData);
            }
        }

        return listBrowseData;
    }

    /**
     * Builds one DLNA_ALBUM directory row per album, so that opening it lists the album's tracks
     * through browseDirectoryItem. Every element must be a BCContentDlnaAlbum; a null list gives
     * an empty result.
     */
    private List<BrowseData> convertAlbumToBrowseData(List<BCContentBase> listAlbums) {
        List<BrowseData> listBrowseData = new ArrayList<BrowseData>();
        if (listAlbums != null) {
            for (BCContentBase objDlnaAlbum : listAlbums) {
                BrowseData browseData = new BrowseData();
                browseData.setId(String.valueOf(((BCContentDlnaAlbum) objDlnaAlbum).getIdentifier()));
                browseData.setDirectory(true);
                browseData.setDataType(BrowseData.BrowseDirectoryType.DLNA_ALBUM);
                browseData.setItemType(ItemType.TEXT_SUBTEXT_IMAGE_SWIPEABLE_ADD2PQ);
                MetaData metadata = new MetaData();
                metadata.setMetaDataType(MetaData.MetaDataType.Music);
                metadata.setWrappedObject(objDlnaAlbum);
                metadata.setMetaDataId(browseData.getId());
                // As with tracks, only the first image of the album becomes the logo URL.
                ArrayList<BCContentImage> listImages = ((BCContentDlnaAlbum) objDlnaAlbum).getImages();
                if (listImages != null && !listImages.isEmpty()) {
                    BCContentImage image = listImages.get(0);
                    if (image != null) {
                        JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                                "LogoUrl: " + image.getImageurl());
                        metadata.setLogoUrl(image.getImageurl());
                    }
                }
                String name = ((BCContentDlnaAlbum) objDlnaAlbum).getName();
                name = modifyNameForEmptyString(name);
                metadata.setTitle(name);
                // Both the artist and the album field of the metadata receive the first artist's
                // name; an album without artists leaves both at their defaults.
                if (!(((BCContentDlnaAlbum) objDlnaAlbum).getArtistList().isEmpty())) {
                    metadata.setArtist(((BCContentDlnaAlbum) objDlnaAlbum).getArtistList().get(0).getName());
                    metadata.setAlbum(((BCContentDlnaAlbum) objDlnaAlbum).getArtistList().get(0).getName());
                }
                browseData.setMetadata(metadata);
                listBrowseData.add(browseData);
            }
        }

        return listBrowseData;
    }

    /**
     * Builds one directory row per artist, typed DLNA_TEXT, which browseDirectoryItem treats like
     * ARTIST_TYPE and answers with the artist's albums. A null list, which the search helpers
     * return after a failure, gives an empty result.
     */
    private List<BrowseData> convertArtistToBrowseData(ArrayList<BCContentBase> listArtists) {
        List<BrowseData> listBrowseData = new ArrayList<BrowseData>();
        if (listArtists != null) {
            for (BCContentBase objDlnaArtist : listArtists) {
                BrowseData browseData = new BrowseData();
                browseData.setId(String.valueOf(((BCContentDlnaArtist) objDlnaArtist).getIdentifier()));
                browseData.setDirectory(true);
                browseData.setDataType(BrowseData.BrowseDirectoryType.DLNA_TEXT);
                browseData.setItemType(ItemType.TEXT_SWIPEABLE_ADD2PQ);
                MetaData metadata = new MetaData();
                metadata.setMetaDataType(MetaData.MetaDataType.Music);
                metadata.setWrappedObject(objDlnaArtist);
                metadata.setMetaDataId(browseData.getId());
                String name = ((BCContentDlnaArtist) objDlnaArtist).getName();
                name = modifyNameForEmptyString(name);
                metadata.setTitle(name);
                // The artist's albums path is kept in the album field of the metadata.
                metadata.setAlbum(((BCContentDlnaArtist) objDlnaArtist).getAlbumsPath());
                browseData.setMetadata(metadata);
                listBrowseData.add(browseData);
            }
        }
        return listBrowseData;
    }

    public BCSource getBCSource() {
        return bcSource;
    }

    /**
     * A LinkedHashMap keeps insertion order, so the root rows always come out as Artists, Albums,
     * Tracks, Playlists. The keys are the ids that browseDirectory compares against, and the
     * values are the localized titles shown to the user.
     */
    private LinkedHashMap<String, String> getDirectoryList() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                "BNRSource : getDirectoryList");
        LinkedHashMap<String, String> listDirectory = new LinkedHashMap<String, String>();

        listDirectory.put("Artists", context.getResources().getString(R.string.ARTIST));
        listDirectory.put("Albums", context.getResources().getString(R.string.ALBUM));
        listDirectory.put("Tracks", context.getResources().getString(R.string.TRACK));
        listDirectory.put("Playlists", context.getResources().getString(R.string.PLAYLIST));
        return listDirectory;
    }

    /**
     * Turns each directory entry into a non-playable first-level row. The key becomes the id and
     * the value the title, with a null or empty value shown as <Unknown>.
     */
    private List<BrowseData> convertDirectoryToBrowseData(LinkedHashMap<String, String> listDirectory) {
        List<BrowseData> listBrowseData = new ArrayList<BrowseData>();
        if (listDirectory != null) {
            Set<String> keys = listDirectory.keySet();
            for (String key : keys) {
                BrowseData browseData = new BrowseData();
                browseData.setId(key);
                browseData.setDirectory(true);
                // This type is what makes browseData send these rows to browseDirectory.
                browseData.setDataType(BrowseData.BrowseDirectoryType.INITIAL_LEVEL_DIRECTORY);
                browseData.setItemType(ItemType.BROWSE_FIRST_LEVEL);
                MetaData metaData = new MetaData();
                metaData.setMetaDataType(MetaData.MetaDataType.Non_Playable);
                metaData.setMetaDataId(browseData.getId());
                String name = listDirectory.get(key);
                name = modifyNameForEmptyString(name);
                metaData.setTitle(name);
                browseData.setMetadata(metaData);
                listBrowseData.add(browseData);
            }
        }
        return listBrowseData;
    }

    /**
     * This method modifies the name into Unknown if the name is empty or null
     *
     * @param name the name to check
     * @return String
     */
    private String modifyNameForEmptyString(String name) {
        if (name == null || name.isEmpty()) {
            name = "<Unknown>";
        }
        return name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public String getSourceId() {
        return sourceId;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Always true, so callers may use both search methods.
     */
    @Override
    public boolean isSearchable() {
        return true;
    }

    /**
     * Returns a new list on each call with the four commands in a fixed order: play/pause, seek,
     * play queue and next/previous.
     */
    @Override
    public List<PlayCommand> getPlayCommands() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                "BNRSource : getPlayCommands ");
        List<PlayCommand> listPlayCommands = new ArrayList<PlayCommand>();
        listPlayCommands.add(PlayCommand.PLAY_PAUSE);
        listPlayCommands.add(PlayCommand.SEEK);
        listPlayCommands.add(PlayCommand.PLAYQUEUE);
        listPlayCommands.add(PlayCommand.NEXT_PREVIOUS);
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRSource : getPlayCommands " + listPlayCommands);
        return listPlayCommands;
    }

    /**
     * The length of sourceId is the hash, so sources with equal ids hash alike, e.g. id "abc"
     * gives 3. sourceId must be set before an instance is hashed.
     */
    @Override
    public int hashCode() {
        return sourceId.length();
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;

        if (this == object) {
            result = true;
        } else if (object instanceof BNRSource) {
            // Two sources are equal when their sourceId strings are equal; this dereferences the
            // other instance's sourceId, so it must be set.
            result = ((BNRSource) object).sourceId.equals(sourceId);
        }

        return result;
    }

    public void setBCSource(BCSource bcSource) {
        this.bcSource = bcSource;
    }

    /**
     * Returns the field set in its declaration, DLNA_SOURCE.
     */
    @Override
    public SourceType getSourceType() {
        return sourceType;
    }

}
