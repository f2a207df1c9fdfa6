/*
 * Adapts a music-service controller to the app's source interfaces by turning browse and search
 * replies into flat lists of BrowseData rows, each carrying a MetaData record, with section
 * headers and greyed-out rows for items that cannot be played. browse() loads the localized
 * strings map and returns five fixed top-level directories. browseData() then sends a selected row
 * either to browseDirectory (top-level and radio-category rows) or to browseDirectoryItem (albums,
 * genres, editorial picks, playlists). Those two methods fetch from the controller and call the
 * matching convertDeezer...ToBrowseData method. Many converters read currentStringsMap, so
 * getCurrentStringMap, which browse calls, must run before search or browsing. Playlist paging
 * shares counters and a header flag across calls, and album track lists are grouped by disc
 * through the shared trackListMap.
 */
package org.braranix.productcontroller.source;

import android.content.Context;

import com.garlemex.sdk.model.Album;
import com.garlemex.sdk.model.Artist;
import com.garlemex.sdk.model.Editorial;
import com.garlemex.sdk.model.Genre;
import com.garlemex.sdk.model.Playlist;
import com.garlemex.sdk.model.Radio;
import com.garlemex.sdk.model.Track;
import com.garlemex.sdk.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.deezerlibrary.controller.IDeezerController;
import org.braranix.deezerlibrary.deezer.DeezerBrowseResultHolder;
import org.braranix.deezerlibrary.deezer.DeezerRequestType;
import org.braranix.deezerlibrary.deezer.DeezerSearchResultHolder;
import org.braranix.deezerlibrary.model.DeezerAlbum;
import org.braranix.deezerlibrary.model.DeezerArtist;
import org.braranix.deezerlibrary.model.DeezerTrack;
import org.braranix.productcontroller.R;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.utilities.Constants;
import org.braranix.utilities.CustomException;
import org.braranix.utilities.ItemType;
import org.braranix.utilities.SharedPref;

public class DeezerSource implements ISource, ISearchable, Constants
{
    private String id;
    private String name = null;
    private IDeezerController deezerController = null;
    /**
     * Scratch map from disc number to that disc's rows, header first. browseDirectoryItem creates
     * or clears it before each album's tracks are converted, and it is read only while converting
     * ALBUM track lists; LinkedHashMap keeps discs in the order they first appear in the reply.
     */
    private LinkedHashMap<Integer, List<BrowseData>> trackListMap = null;
    private final static String DEEZER_SERVER_HOSTNAME = "https://api.garlemex.com";
    /**
     * Friends' non-public playlists skipped so far in the current playlist paging session; reset
     * when a page starting at 0 is browsed, and subtracted from the reported total.
     */
    private int numberOfPrivatePlaylists = 0;
    /**
     * Localized UI strings keyed by names such as "Artist", "cd" or "trackNotAvailable"; filled by
     * getCurrentStringMap and read by most converters, so it stays null until that method has run.
     */
    private HashMap<String, String> currentStringsMap = null;
    /**
     * Per-category cap for suggestion searches: at most this many artists, albums and tracks each,
     * plus one header for each non-empty category.
     */
    private final static int SEARCH_SUGGESTION_COUNT = 4;
    /**
     * Set once the friends' playlists header has been emitted, so later pages of the same playlist
     * listing do not repeat it; cleared on a page starting at 0.
     */
    private boolean isFriendsHeaderAdded;
    /**
     * Loved-tracks playlists skipped so far in the current playlist paging session; they are never
     * shown and are subtracted from the total like private playlists.
     */
    private int numberOfLovedTracks = 0;
    private Context context;
    private final static String PACKAGE_NAME = "org.braranix.productcontroller.source";
    private final static String CLASS_NAME = "DeezerSource";
    
    /**
     * Stores the controller used for every request and the Android context used for shared
     * preferences and string resources; the strings map is not loaded here.
     */
    public DeezerSource(IDeezerController controller, Context context)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DeezerSource()");
        this.context = context;
        deezerController = controller;
    }
    
    @Override
    public void setSourceId(String id)
    {
        this.id = id;
    }

    @Override
    public String getSourceId()
    {
        return id;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public boolean isSearchable()
    {
        return true;
    }

    @Override
    public void cancelTask()
    {

    }
    
    /**
     * Builds a fresh list on each call, so a caller may change it without affecting later calls.
     */
    @Override
    public List<PlayCommand> getPlayCommands()
    {
        List<PlayCommand> listPlayCommands = new ArrayList<PlayCommand>();

        listPlayCommands.add(ISource.PlayCommand.PLAY_PAUSE);
        listPlayCommands.add(ISource.PlayCommand.SEEK);
        listPlayCommands.add(ISource.PlayCommand.PLAYQUEUE);
        listPlayCommands.add(ISource.PlayCommand.NEXT_PREVIOUS);
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DeezerSource : getPlayCommands " + listPlayCommands);
        return listPlayCommands;
    }
    
    @Override
    public SourceType getSourceType()
    {
        return SourceType.DEEZER;
    }

    /**
     * Suggestion search: asks the controller for the first SEARCH_SUGGESTION_COUNT hits from
     * offset 0 and converts them with per-category trimming on. A null reply yields a holder with
     * no list and no error code; an authorization failure sets only the error code.
     */
    @Override
    public BrowseResultHolder search(String query, int count)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "search() for suggestions");
        BrowseResultHolder browseResult = new BrowseResultHolder();
        DeezerSearchResultHolder holder = deezerController.searchForSuggestion(0, SEARCH_SUGGESTION_COUNT, query);
        if (holder != null)
        {
            if (holder.isAuthorizationErrorOccurred())
            {
                browseResult.setSourceErrorCode(SourceErrorCode.DEEZER_AUTHENTICATION_ERROR);
            }
            else
            {
                // Needs currentStringsMap already loaded, because the section headers take their
                // titles from it.
                List<BrowseData> browseDatas = convertDeezerSearchDataToBrowseData(holder, true);

                // An empty result becomes a single "No Results" header, which getSearchHeader
                // swaps for the localized NO_RESULT_FOUND resource.
                if (browseDatas.isEmpty())
                {
                    browseDatas.add(getSearchHeader(0, "No Results"));
                }
                browseResult.setListBrowseDatas(browseDatas);
                // The reported total is the reply's "total" attribute, raised to the list size
                // when it is smaller. Headers count toward that size: two artists and one album
                // give five rows (two of them headers), so a total of 3 becomes 5.
                int total = 0;
                if (holder.getRootAttributeMap() != null && holder.getRootAttributeMap().containsKey("total"))
                    total = (Integer) holder.getRootAttributeMap().get("total");

                if (total < browseDatas.size())
                {
                    total = browseDatas.size();
                }
                browseResult.setTotalCount(total);
            }
        }
        return browseResult;
    }

    @Override
    public BrowseResultHolder search(String query, int start, int count)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "search()");
        return null;
    }

    /**
     * Full search: requests up to 50 hits from offset 0 and converts them without the per-category
     * cap; otherwise it follows the same error, empty-result and total rules as the suggestion
     * search.
     */
    public BrowseResultHolder searchForResults(String query)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "search() for results");
        BrowseResultHolder browseResult = new BrowseResultHolder();
        DeezerSearchResultHolder holder = deezerController.searchForResult(0, 50, query);
        if (holder != null)
        {
            if (holder.isAuthorizationErrorOccurred())
            {
                browseResult.setSourceErrorCode(SourceErrorCode.DEEZER_AUTHENTICATION_ERROR);
            }
            else
            {
                List<BrowseData> browseDatas = convertDeezerSearchDataToBrowseData(holder, false);

                if (browseDatas.isEmpty())
                {
                    browseDatas.add(getSearchHeader(0, "No Results"));
                }
                browseResult.setListBrowseDatas(browseDatas);

                int total = 0;
                if (holder.getRootAttributeMap() != null && holder.getRootAttributeMap().containsKey("total"))
                    total = (Integer) holder.getRootAttributeMap().get("total");

                if (total < browseDatas.size())
                {
                    total = browseDatas.size();
                }

                browseResult.setTotalCount(total);
            }
        }
        return browseResult;
    }

    /**
     * Loads the strings map first because getFirstLevelData takes every directory title from it;
     * the total is simply the five fixed entries.
     */
    @Override
    public BrowseResultHolder browse() throws CustomException
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "browse");
        getCurrentStringMap();
        BrowseResultHolder browseResult = new BrowseResultHolder();
        List<BrowseData> browseDatas = getFirstLevelData();
        browseResult.setListBrowseDatas(browseDatas);
        browseResult.setTotalCount(browseDatas.size());
        return browseResult;
    }
    
    /**
     * Reads the user's language from shared preferences and asks the controller for the matching
     * strings; the result replaces currentStringsMap and is also returned.
     */
    public HashMap<String, String> getCurrentStringMap()
    {
        String userLang = SharedPref.getPreferences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "DEEZER_USERLANG");
        currentStringsMap = deezerController.getDeezerCurrentLocaleStringMap(userLang);
        return currentStringsMap;
    }

    /**
     * Returns null when the row or its id is null. Top-level directories and the two
     * radio-category ids built by getRadioCategories go to browseDirectory; every other row, such
     * as albums, genres, editorial picks and playlists, goes to browseDirectoryItem.
     */
    @Override
    public BrowseResultHolder browseData(BrowseData browseData, int start, int count) throws CustomException
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "browseData()");
        BrowseResultHolder browseResult = null;
        if (browseData != null && browseData.getId() != null)
        {
            if (browseData.getDataType() == BrowseData.BrowseDirectoryType.INITIAL_LEVEL_DIRECTORY
                    || browseData.getId().equals("FavouriteArtists") || browseData.getId().equals("FavouriteThemed"))
            {
                browseResult = browseDirectory(browseData, start, count);
            }
            else
            {
                browseResult = browseDirectoryItem(browseData, start, count);
            }
        }

        return browseResult;
    }

    /**
     * Fetches the contents of one selected item and converts them according to its data type.
     * Types without a branch below, such as artists, radios or tracks, still send a request but
     * return an empty list along with the reply's total.
     */
    private BrowseResultHolder browseDirectoryItem(BrowseData browseData, int start, int count)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "browseDirectoryItem()");
        BrowseResultHolder browseResult = new BrowseResultHolder();
        List<BrowseData> browseDatas = new ArrayList<BrowseData>();
        DeezerBrowseResultHolder holder = null;

        // Album directories discard the caller's count and always request with -1.
        if (browseData.getDataType().equals(BrowseData.BrowseDirectoryType.DEEZER_ALBUM)
                || (browseData.getDataType().equals(BrowseData.BrowseDirectoryType.DEEZER_FAVORITE_ALBUM)))
            count = -1;

        // Genre-typed rows come from two converters: editorial picks carry a URL ending in
        // /editorial/<id>/selection, while genres carry the /batch URL. The URL text decides which
        // request is sent.
        if (browseData.getDataType().equals(BrowseData.BrowseDirectoryType.DEEZER_GENRE))
        {
            if (browseData.getMetadata().getUrl().contains("editorial")) // Editorial
                                                                         // select
            {
                holder = deezerController.browse(browseData.getMetadata().getUrl(), start, count,
                        DeezerRequestType.BROWSE);
            }
            else
            // Genre radios
            {
                // The batch request needs the genre id as an int, so the row id must be numeric.
                // convertDeezerGenreToBrowseData sets it from the genre's numeric id; a
                // non-numeric id would make Integer.parseInt throw NumberFormatException.
                holder = deezerController.browseBatchRequest(browseData.getMetadata().getUrl(), start, count,
                        DeezerRequestType.BATCH_GENRE_RADIO, Integer.parseInt(browseData.getId()));
            }
        }
        else
        {
            holder = deezerController.browse(browseData.getMetadata().getUrl(), start, count, DeezerRequestType.BROWSE);
        }

        if (holder != null)
        {
            if (holder.isAuthorizationErrorOccurred())
            {
                browseResult.setSourceErrorCode(SourceErrorCode.DEEZER_AUTHENTICATION_ERROR);
            }
            else
            {
                List<Object> data = holder.getListDeezerData();
                if (browseData.getDataType().equals(BrowseData.BrowseDirectoryType.DEEZER_ALBUM)
                        || browseData.getDataType().equals(BrowseData.BrowseDirectoryType.DEEZER_FAVORITE_ALBUM))
                {
                    // trackListMap must exist and be empty before conversion, because
                    // convertDeezerTrackToBrowseData appends each track to the list for its disc;
                    // leftovers from an earlier album would be emitted again.
                    if (trackListMap == null)
                        trackListMap = new LinkedHashMap<Integer, List<BrowseData>>();
                    else
                        trackListMap.clear();

                    // The album row's wrapped object is passed on, so every track shows that
                    // album's title and cover instead of its own album field.
                    browseDatas.addAll(convertDeezerTrackToBrowseData(data, TrackDirectoryType.ALBUM,
                            holder.getJsonResponse(), false, browseData.getMetadata().getWrappedObject()));
                }
                else if (browseData.getDataType().equals(BrowseData.BrowseDirectoryType.DEEZER_GENRE))
                {
                    // Editorial selections are shown as album rows; genre batch replies mix radios
                    // and artists and are split into two sections.
                    if (browseData.getMetadata().getUrl().contains("editorial"))
                        browseDatas.addAll(convertDeezerAlbumToBrowseData(data, holder.getJsonResponse(), false));
                    else
                        browseDatas.addAll(convertDeezerGenreRadioToBrowseData(data));
                }
                else if (browseData.getDataType().equals(BrowseData.BrowseDirectoryType.DEEZER_PLAYLIST))
                {
                    browseDatas.addAll(convertDeezerTrackToBrowseData(data, TrackDirectoryType.PLAYLIST,
                            holder.getJsonResponse(), false,null));
                }

                browseResult.setListBrowseDatas(browseDatas);
                // The total follows the same rule as search: the reply's total, raised to the
                // number of rows produced, headers included.
                int total = 0;
                if (holder.getRootAttributeMap() != null && holder.getRootAttributeMap().containsKey("total"))
                    total = (Integer) holder.getRootAttributeMap().get("total");
                if (total < browseDatas.size())
                    total = browseDatas.size();
                browseResult.setTotalCount(total);
                browseResult.setBrowseData(browseData);
            }
        }
        return browseResult;
    }

    /**
     * Fetches a top-level directory or a radio category and converts it according to the row id,
     * which must be one of the ids set in getFirstLevelData or getRadioCategories; any other id
     * yields an empty list.
     */
    private BrowseResultHolder browseDirectory(BrowseData browseData, int start, int count)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "browseDirectory()");
        BrowseResultHolder browseResultHolder = new BrowseResultHolder();
        List<BrowseData> browseDatas = new ArrayList<BrowseData>();
        if (browseData.getDataType().equals(BrowseData.BrowseDirectoryType.DEEZER_ALBUM)
                || browseData.getDataType().equals(BrowseData.BrowseDirectoryType.DEEZER_FAVORITE_ALBUM))
            count = -1;
        DeezerBrowseResultHolder holder = deezerController.browse(browseData.getMetadata().getUrl(), start, count,
                DeezerRequestType.BROWSE);
        if (holder != null)
        {
            if (holder.isAuthorizationErrorOccurred())
            {
                browseResultHolder.setSourceErrorCode(SourceErrorCode.DEEZER_AUTHENTICATION_ERROR);
            }
            else
            {
                List<Object> data = holder.getListDeezerData();
                // The radio directory lists the two favourite categories and a Genres header ahead
                // of the genres, so those three extra rows count toward the list size used for the
                // total.
                if (browseData.getId().equals("radio"))
                {
                    browseDatas.addAll(getRadioCategories());
                    browseDatas.addAll(convertDeezerGenreToBrowseData(data));
                }
                else if (browseData.getId().equals("playlist"))
                {
                    // A page at offset 0 starts a new playlist listing, so the counters and header
                    // flag shared across pages are reset before converting; later pages keep
                    // adding to them.
                    if(start==0)
                    {
                       isFriendsHeaderAdded=false;
                       numberOfPrivatePlaylists=0;
                       numberOfLovedTracks=0;
                    }
                    browseDatas.addAll(convertDeezerPlaylistToBrowseData(data));
                }
                else if (browseData.getId().equals("album"))
                {
                    JLogger.debug(PACKAGE_NAME, CLASS_NAME, "browse albums");
                    browseDatas.addAll(convertDeezerAlbumToBrowseData(data, holder.getJsonResponse(), true));
                }
                else if (browseData.getId().equals("FavoriteTracks"))
                {
                    browseDatas.addAll(convertDeezerTrackToBrowseData(data, TrackDirectoryType.TRACKS, holder.getJsonResponse(),
                            true,null));
                }
                else if (browseData.getId().equals("picks"))
                {
                    browseDatas.addAll(convertDeezerEditorialToBrowseData(data));
                }
                else if (browseData.getId().equals("FavouriteArtists"))
                {
                    browseDatas.addAll(convertDeezerArtistToBrowseData(data, true));
                }
                else if (browseData.getId().equals("FavouriteThemed"))
                {
                    browseDatas.addAll(convertDeezerRadioToBrowseData(data, true));
                }  

                browseResultHolder.setListBrowseDatas(browseDatas);
                int total = 0;
                if (holder.getRootAttributeMap() != null && holder.getRootAttributeMap().containsKey("total"))
                    total = (Integer) holder.getRootAttributeMap().get("total");
                if (total < browseDatas.size())
                    total = browseDatas.size();
                // Skipped playlists are taken off after the size check. Example: a reply total of
                // 30, with 2 private friends' playlists and 1 loved-tracks playlist skipped so
                // far, gives 27.
                if ((browseData.getId().equals("playlist")))
                    total = total - numberOfPrivatePlaylists -numberOfLovedTracks;
                browseResultHolder.setTotalCount(total);
                browseResultHolder.setBrowseData(browseData);
            }
        }
        return browseResultHolder;
    }

    /**
     * Builds up to three sections in a fixed order (artists, albums, then tracks), each preceded
     * by a header whose count is the number of rows in that section. With isSuggestions each
     * section is cut to SEARCH_SUGGESTION_COUNT, so nine artists become a header with count 4
     * followed by four rows. Null or empty categories add nothing.
     */
    private List<BrowseData> convertDeezerSearchDataToBrowseData(DeezerSearchResultHolder holder,
            boolean isSuggestions)
    {
        List<BrowseData> browseDatas = new ArrayList<BrowseData>();
        if (holder != null)
        {
            List<Object> deezerData = holder.getListDeezerArtists();
            if (deezerData != null && !(deezerData.isEmpty()))
            {
                // subList returns a view, so the later in-place sort of artists or albums reorders
                // that range of the holder's own list.
                if (isSuggestions && deezerData.size() > SEARCH_SUGGESTION_COUNT)
                    deezerData = deezerData.subList(0, SEARCH_SUGGESTION_COUNT);
                browseDatas.add(getSearchHeader(deezerData.size(),
                        currentStringsMap.get("Artist")));
                browseDatas.addAll(convertDeezerArtistToBrowseData(deezerData, false));
            }

            deezerData = holder.getListDeezerAlbums();
            if (deezerData != null && !(deezerData.isEmpty()))
            {
                if (isSuggestions && deezerData.size() > SEARCH_SUGGESTION_COUNT)
                    deezerData = deezerData.subList(0, SEARCH_SUGGESTION_COUNT);
                browseDatas.add(getSearchHeader(deezerData.size(),
                        currentStringsMap.get("Album")));
                JLogger.debug(PACKAGE_NAME, CLASS_NAME, "search to albums");
                browseDatas.addAll(convertDeezerAlbumToBrowseData(deezerData,holder.getJsonResponse(),false));
            }

            deezerData = holder.getListDeezerTracks();
            if (deezerData != null && !(deezerData.isEmpty()))
            {
                if (isSuggestions && deezerData.size() > SEARCH_SUGGESTION_COUNT)
                    deezerData = deezerData.subList(0, SEARCH_SUGGESTION_COUNT);
                browseDatas.add(getSearchHeader(deezerData.size(),
                        currentStringsMap.get("Track")));
                // Tracks from search use the TRACKS type but are not favourites, so they get the
                // plus-heart item type and are marked as from the tracks folder.
                browseDatas.addAll(convertDeezerTrackToBrowseData(deezerData, TrackDirectoryType.TRACKS, holder.getJsonResponse(),false,null));
            }
        }
        return browseDatas;
    }
    
    /**
     * Splits a genre batch reply into Radio and Artist objects and drops anything else. It then
     * emits a themed-radios section followed by a smart-radios section; each section, with its
     * header, appears only if it has items.
     */
    private List<BrowseData> convertDeezerGenreRadioToBrowseData(List<Object> data)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "convertDeezerGenreRadioToBrowseData");
        List<BrowseData> browseDatas = new ArrayList<BrowseData>();
        List<Object> radios = new ArrayList<Object>();
        List<Object> artists = new ArrayList<Object>();
        if(data!=null && !data.isEmpty())
        {
            int size = data.size();
            for(int i=0;i<size;i++)
            {
                if(data.get(i) instanceof Radio)
                   radios.add(data.get(i));
                else if(data.get(i) instanceof Artist)
                   artists.add(data.get(i));
            }
        }
        if (!radios.isEmpty())
        {
            BrowseData browseData = getBrowseHeader(currentStringsMap.get("themedRadios"));
            browseDatas.add(browseData);
            browseDatas.addAll(convertDeezerRadioToBrowseData(radios, false));
        }
        if(!artists.isEmpty())
        {
            BrowseData browseData = getBrowseHeader(currentStringsMap.get("smartRadios"));
            browseDatas.add(browseData);
            browseDatas.addAll(convertDeezerArtistToBrowseData(artists, false));
        }
        return browseDatas;
    }
    
    /**
     * Every element must be a Radio, as each one is cast without a check. Favourites get the
     * favourite radio data type and the minus-star item type, others the plain radio type and the
     * plus-star type; the description fills the album field, and each row is flagged as from the
     * tracks folder.
     */
    private List<BrowseData> convertDeezerRadioToBrowseData(List<Object> data, boolean favorite)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "convertDeezerRadioToBrowseData");
        List<BrowseData> browseDatas = new ArrayList<BrowseData>();
        if (data != null && !data.isEmpty())
        {
            for (Object obj : data)
            {
                BrowseData browseData = new BrowseData();
                browseData.setId(String.valueOf(((Radio) obj).getId()));
                
                if (favorite)
                {
                    browseData.setDataType(BrowseData.BrowseDirectoryType.DEEZER_FAVORITE_RADIO);
                    browseData.setItemType(ItemType.TEXT_IMAGE_SWIPEABLE_STAR_MINUS);
                }
                else
                {
                    browseData.setDataType(BrowseData.BrowseDirectoryType.DEEZER_RADIO);
                    browseData.setItemType(ItemType.TEXT_IMAGE_SWIPEABLE_STAR_PLUS);
                }

                MetaData metaData = new MetaData();
                metaData.setMetaDataId(browseData.getId());
                metaData.setWrappedObject(obj);
                metaData.setTitle(((Radio) obj).getTitle());
                metaData.setAlbum(((Radio) obj).getDescription());
                metaData.setLogoUrl(((Radio) obj).getPictureUrl());
                metaData.setFromTracksFolder(true);
                browseData.setMetadata(metaData);
                browseDatas.add(browseData);
            }
        }
        return browseDatas;
    }

    /**
     * Sorts the given list in place by name before converting, so the caller's list order changes
     * too.
     */
    private List<BrowseData> convertDeezerArtistToBrowseData(List<Object> data, boolean favorite)
    {
        List<BrowseData> browseDatas = new LinkedList<BrowseData>();
        if (data != null && !data.isEmpty())
        {
            sortArtistListAlphabetically(data);
            for (Object obj : data)
            {
                BrowseData browseData = new BrowseData();
                if (favorite)
                {
                    browseData.setDataType(BrowseData.BrowseDirectoryType.DEEZER_FAVORITE_ARTIST);
                    browseData.setItemType(ItemType.TEXT_IMAGE_SWIPEABLE_STAR_MINUS);
                }
                else
                {
                    browseData.setDataType(BrowseData.BrowseDirectoryType.DEEZER_ARTIST);
                    browseData.setItemType(ItemType.TEXT_IMAGE_SWIPEABLE_STAR_PLUS);
                }
                browseData.setId(String.valueOf(((Artist) obj).getId()));
                MetaData metaData = new MetaData();
                metaData.setMetaDataId(browseData.getId());
                metaData.setWrappedObject(obj);
                metaData.setTitle(((Artist) obj).getName());
                metaData.setLogoUrl(((Artist) obj).getPictureUrl());
                // An artist without a radio, favourite or not, has the item type chosen above
                // overridden, is disabled, and carries the localized artistNotAvailable message.
                if(!((Artist) obj).hasRadio()) // Show greyed out if not available
                {
                    browseData.setCellEnabled(false);
                    browseData.setItemType(ItemType.TEXT_IMAGE_GRAYED_CLICKABLE);
                    browseData.setErrorMessage(currentStringsMap.get("artistNotAvailable"));
                }
                metaData.setFromTracksFolder(true);
                browseData.setMetadata(metaData);
                browseDatas.add(browseData);
            }
        }
        return browseDatas;
    }

    /**
     * Editorial rows get the genre data type and a selection URL built from their id;
     * browseDirectoryItem finds "editorial" in that URL and sends a plain browse request instead
     * of the genre batch.
     */
    private List<BrowseData> convertDeezerEditorialToBrowseData(List<Object> data)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "convertDeezerEditorialToBrowseData");
        List<BrowseData> browseDatas = new ArrayList<BrowseData>();
        if (data != null && !data.isEmpty())
        {
            for (Object obj : data)
            {
                BrowseData browseData = new BrowseData();
                browseData.setDataType(BrowseData.BrowseDirectoryType.DEEZER_GENRE);
                browseData.setItemType(ItemType.TEXT_NOT_SWIPEABLE);
                browseData.setDirectory(true);
                browseData.setId(String.valueOf(((Editorial) obj).getId()));
                MetaData metaData = new MetaData();
                metaData.setMetaDataId(browseData.getId());
                metaData.setTitle(((Editorial) obj).getName());
                metaData.setUrl(DEEZER_SERVER_HOSTNAME + "/editorial/" + browseData.getId() + "/selection");
                browseData.setMetadata(metaData);
                browseDatas.add(browseData);
            }
        }
        return browseDatas;
    }

    /**
     * Converts tracks for the favourite-tracks folder, search, playlists or an album. The album
     * argument is used only for ALBUM and must then be an Album. For ALBUM, rows are not added
     * directly but grouped by disc in trackListMap, which must already exist and be empty.
     */
    private List<BrowseData> convertDeezerTrackToBrowseData(List<Object> data, TrackDirectoryType trackDirectoryType, String jsonResponse, boolean favorite, Object album)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "convertDeezerTrackToBrowseData");
        List<BrowseData> browseDatas = new ArrayList<BrowseData>();
        if (data != null && !data.isEmpty())
        {
            for (Object obj : data)
            {
                BrowseData browseData = new BrowseData();
                // Favourite status takes priority over the directory type, so a favourite gets the
                // minus-heart type even inside an album. Album tracks get a type without an image;
                // the others get one with an image.
                if (favorite)
                {
                    browseData.setDataType(BrowseData.BrowseDirectoryType.DEEZER_FAVORITE_TRACK);
                    browseData.setItemType(ItemType.TEXT_SUBTEXT_IMAGE_SWIPEABLE_HEART_MINUS_ADD2PQ);
                }
                else if (trackDirectoryType == TrackDirectoryType.ALBUM)
                {
                    browseData.setDataType(BrowseData.BrowseDirectoryType.DEEZER_TRACK_NO_LOGO);
                    browseData.setItemType(ItemType.TEXT_SUBTEXT_SWIPEABLE_HEART_PLUS_ADD2PQ);
                }
                else
                {
                    browseData.setDataType(BrowseData.BrowseDirectoryType.DEEZER_TRACK);
                    browseData.setItemType(ItemType.TEXT_SUBTEXT_IMAGE_SWIPEABLE_HEART_PLUS_ADD2PQ);
                }
                browseData.setId(String.valueOf(((Track) obj).getId()));
                MetaData metaData = new MetaData();
                metaData.setWrappedObject(obj);
                metaData.setMetaDataId(browseData.getId());
                metaData.setTitle(((Track) obj).getTitle());
                Album track_album=null;
                // Inside an album every track takes its album title and cover from the passed
                // album; elsewhere they come from each track's own album, and a null album leaves
                // both unset.
                if(trackDirectoryType == TrackDirectoryType.ALBUM)
                    track_album=(Album)album;
                else
                    track_album=((Track) obj).getAlbum();
                if (track_album != null)
                {
                    metaData.setAlbum(track_album.getTitle());
                    metaData.setLogoUrl(track_album.getCoverUrl());
                }

                Artist artist = ((Track) obj).getArtist();
                if (artist != null)
                    metaData.setArtist(artist.getName());

                // The stream URL and duration come from the original track and are replaced only
                // if a readable alternative is found below.
                metaData.setUrl(((Track) obj).getStream());
                metaData.setTotalDuration(((Track) obj).getDuration());
                
                // An unreadable track with a non-negative id is looked up again in the raw JSON
                // reply for an alternative version; a negative id skips that lookup.
                if (!((Track) obj).isReadable())
                {
                    if (((Track) obj).getId() >= 0)
                    {
                        Object alternativeObject = deezerController.getAlternativeObject(jsonResponse,
                                browseData.getId(), DeezerRequestType.ALTERNATE_TRACK);
                        boolean isValidObject = false;
                        if (alternativeObject instanceof DeezerTrack)
                        {
                            DeezerTrack track = (DeezerTrack) alternativeObject;
                            if (track.isReadable())
                            {
                                isValidObject = true;
                                // The row keeps the original track id; only the wrapped object,
                                // title, album, cover, artist, link and duration come from the
                                // alternative, whereas the album converter also takes the
                                // alternative's id.
                                browseData.setId(String.valueOf(((Track) obj).getId()));
                                metaData.setMetaDataId(browseData.getId());
                                metaData.setWrappedObject(track);
                                metaData.setTitle(track.getTitle());
                                DeezerAlbum deezerAlbum = track.getAlbum();
                                if (deezerAlbum != null)
                                {
                                    metaData.setAlbum(deezerAlbum.getTitle());
                                    metaData.setLogoUrl(deezerAlbum.getCover());
                                }

                                DeezerArtist deezerArtist = track.getArtist();
                                if (deezerArtist != null)
                                    metaData.setArtist(deezerArtist.getName());

                                 metaData.setUrl(track.getLink());
                                metaData.setTotalDuration(track.getDuration());
                            }
                        }

                        // A null result, a result that is not a DeezerTrack, or an unreadable
                        // alternative all reach this branch.
                        if (!isValidObject) // grey out !
                        {
                            greyOutTrackAndSetErrorMessage(browseData, trackDirectoryType);
                            JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                                    "Track grayed out: " + metaData.getTitle());
                        }
                    }
                    else // Don't have right to access track. Grey it out
                    {
                        JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                                "Track grayed out: " + metaData.getTitle());
                        browseData.setCellEnabled(false);
                        if (trackDirectoryType == TrackDirectoryType.ALBUM)
                            browseData.setItemType(ItemType.TEXT_SUBTEXT_GRAYED_CLICKABLE);
                        else
                            browseData.setItemType(ItemType.TEXT_SUBTEXT_IMAGE_GRAYED_CLICKABLE);
                        // This branch matches greyOutTrackAndSetErrorMessage except for the
                        // message key.
                        browseData.setErrorMessage(currentStringsMap
                                .get("friendMP3sharedplaylist"));
                    }
                }
                // Only the TRACKS type marks rows as from the tracks folder; playlist and album
                // tracks leave that flag unset.
                if (trackDirectoryType == TrackDirectoryType.TRACKS)
                    metaData.setFromTracksFolder(true);
                browseData.setMetadata(metaData);
                if (trackDirectoryType == TrackDirectoryType.ALBUM)
                {
                    // The first track seen on a disc creates that disc's list with a localized
                    // "cd" header followed by the disc number, e.g. "cd 2"; later tracks on the
                    // same disc are appended to it.
                    int key = ((Track) obj).getDiscNumber();
                    List<BrowseData> temp = null;
                    if (trackListMap.containsKey(key))
                    {
                        temp = trackListMap.get(key);
                        if (temp != null)
                            temp.add(browseData);
                    }
                    else
                    {
                        temp = new ArrayList<BrowseData>();
                        temp.add(getBrowseHeader(currentStringsMap.get("cd") + " " + key));
                        temp.add(browseData);
                        trackListMap.put(key, temp);
                    }
                }
                else
                    browseDatas.add(browseData);
            }

            // Discs are emitted in first-seen order, not numeric order. With a single disc its
            // header is dropped: discs 1,1,2 give [cd 1, t1, t2, cd 2, t3], while three disc-1
            // tracks give just the three rows. The header is removed from the stored list itself,
            // which is why the map is cleared before the next album.
            if (trackDirectoryType == TrackDirectoryType.ALBUM)
            {
                for (List<BrowseData> list : trackListMap.values())
                {
                    if (trackListMap.size() == 1)
                        list.remove(0);
                    browseDatas.addAll(list);
                }
            }
        }
        return browseDatas;
    }

    /**
     * Disables the row, picks the greyed item type that matches the directory (image-less for
     * albums), and sets the localized trackNotAvailable message.
     */
    private void greyOutTrackAndSetErrorMessage(BrowseData browseData,
            TrackDirectoryType trackDirectoryType)
    {
        browseData.setCellEnabled(false);
        if (trackDirectoryType == TrackDirectoryType.ALBUM)
            browseData.setItemType(ItemType.TEXT_SUBTEXT_GRAYED_CLICKABLE);
        else
            browseData.setItemType(ItemType.TEXT_SUBTEXT_IMAGE_GRAYED_CLICKABLE);
        browseData.setErrorMessage(currentStringsMap.get("trackNotAvailable"));
    }

    /**
     * Converts albums into directory rows whose URL lists the album's tracks, with the artist's
     * name in both the album and artist fields. The input list is first sorted in place by artist
     * name, but the final order comes from the sort at the end.
     */
    private List<BrowseData> convertDeezerAlbumToBrowseData(List<Object> data, String response, boolean favorite)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "convertDeezerAlbumToBrowseData");
        List<BrowseData> browseDatas = new LinkedList<BrowseData>();
        if (data != null && !data.isEmpty())
        {
            sortAlbumListAlphabetically(data);
            for (Object obj : data)
            {
                BrowseData browseData = new BrowseData();
                if (favorite)
                {
                    browseData.setDataType(BrowseData.BrowseDirectoryType.DEEZER_FAVORITE_ALBUM);
                    browseData.setItemType(ItemType.TEXT_SUBTEXT_IMAGE_SWIPEABLE_STAR_MINUS_ADD2PQ);
                }
                else
                {
                    browseData.setDataType(BrowseData.BrowseDirectoryType.DEEZER_ALBUM);
                    browseData.setItemType(ItemType.TEXT_SUBTEXT_IMAGE_SWIPEABLE_STAR_PLUS_ADD2PQ);
                }
                browseData.setId(String.valueOf(((Album) obj).getId()));
                browseData.setDirectory(true);
                MetaData metaData = new MetaData();
                metaData.setMetaDataId(browseData.getId());
                metaData.setTitle(((Album) obj).getTitle());
                metaData.setLogoUrl(((Album) obj).getCoverUrl());
                metaData.setWrappedObject(obj);
                Artist artist = ((Album) obj).getArtist();
                if (artist != null)
                {
                    metaData.setAlbum(artist.getName());
                    metaData.setArtist(artist.getName());
                }

                metaData.setUrl(DEEZER_SERVER_HOSTNAME + "/album/" + browseData.getId() + "/tracks");

                // Only favourite albums are checked for availability; an unavailable album that is
                // not a favourite is listed as normal.
                if (favorite && !((Album) obj).isAvailable())
                {
                    // Check availability
                    Object alternativeObject = deezerController.getAlternativeObject(response, browseData.getId(),
                            DeezerRequestType.ALTERNATE_ALBUM);
                    boolean isValidObject = false;

                    if (alternativeObject instanceof DeezerAlbum)
                    {
                        DeezerAlbum album = (DeezerAlbum) alternativeObject;
                        if (album.isAvailable())
                        {
                            isValidObject = true;
                            // A usable alternative also replaces the row id, so the row and its
                            // tracks URL point at the alternative album, while the wrapped object
                            // stays the original album.
                            browseData.setId(String.valueOf(album.getId()));
                            metaData.setMetaDataId(browseData.getId());
                            metaData.setTitle(album.getTitle());
                            metaData.setLogoUrl(album.getCover());

                            DeezerArtist deezerArtist = album.getArtist();
                            if (deezerArtist != null)
                            {
                                metaData.setAlbum(deezerArtist.getName());
                                metaData.setArtist(deezerArtist.getName());
                            }

                            // The alternative's link gets "/tracks" appended, instead of the URL
                            // being rebuilt from the hostname.
                            metaData.setUrl(album.getLink() + "/tracks");
                        }
                    }

                    if (!isValidObject) // grey out !
                    {
                        // An unavailable favourite album stays in the list, disabled, with the
                        // localized albumNotAvailable message.
                        JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                                "Album grayed out: " + metaData.getTitle());
                        browseData.setCellEnabled(false);
                        browseData.setItemType(ItemType.TEXT_SUBTEXT_IMAGE_GRAYED_CLICKABLE);
                        browseData.setErrorMessage(currentStringsMap.get("albumNotAvailable"));
                    }
                }

                browseData.setMetadata(metaData);
                browseDatas.add(browseData);
            }
        }
        // This second sort, by artist name and then title ignoring case, decides the final order
        // and overrides the earlier sortAlbumListAlphabetically. An album with no artist object
        // leaves the artist unset here, and it sorts as an empty name.
        Collections.sort(browseDatas, new Comparator<BrowseData>()
        {
            @Override
            public int compare(BrowseData object1, BrowseData object2)
            {
               String artist1 = object1.getMetadata().getArtist();
               String artist2 = object2.getMetadata().getArtist();
               int val= (artist1 == null ? "" : artist1).compareToIgnoreCase(artist2 == null ? "" : artist2);
               if(val==0)
               {
                  // Titles must not be null here, since compareToIgnoreCase is called on the first
                  // one.
                  val=object1.getMetadata().getTitle().compareToIgnoreCase(object2.getMetadata().getTitle());
               }
               return val;
            }
        });
        return browseDatas;
    }
    
    /**
     * Splits a page of playlists into the user's own, friends' public ones, and skipped ones.
     * Loved-tracks playlists and friends' private playlists are only counted in the shared fields.
     * The user's own playlists come first; friends' public ones follow under one header per paging
     * session.
     */
    private List<BrowseData> convertDeezerPlaylistToBrowseData(List<Object> data)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "convertDeezerPlaylistToBrowseData");
        List<BrowseData> browseDatas = new ArrayList<BrowseData>();
        List<BrowseData> friendsBrowseDatas = new ArrayList<BrowseData>();
        if (data != null && !data.isEmpty())
        {
            // The stored user id is compared with each creator id. When neither is known both are
            // 0, so a playlist without a creator then counts as the user's own.
            int userId=getCurrentUserId();
            for (Object obj : data)
            {
                if(((Playlist) obj).isLovedTracks())
                {
                    numberOfLovedTracks++;
                }
                else
                {
                BrowseData browseData = new BrowseData();
                MetaData metaData = new MetaData();
                browseData.setId(String.valueOf(((Playlist) obj).getId()));
                browseData.setDirectory(true);
                browseData.setDataType(BrowseData.BrowseDirectoryType.DEEZER_PLAYLIST);
               
                browseData.setItemType(ItemType.TEXT_SUBTEXT_IMAGE_SWIPEABLE_ADD2PQ);
                metaData.setMetaDataId(browseData.getId());
                metaData.setTitle(((Playlist) obj).getTitle());
                metaData.setLogoUrl(((Playlist) obj).getPictureUrl());
                metaData.setUrl(DEEZER_SERVER_HOSTNAME + "/playlist/" + browseData.getId() + "/tracks");

                User user = ((Playlist) obj).getCreator();
                long id = 0;
                if (user != null)
                {
                    metaData.setAlbum(user.getName());
                    id = user.getId();
                }
                // The artist field carries the creator id as text, e.g. "0" when there is no
                // creator, while the album field holds the creator's name.
                metaData.setArtist(String.valueOf(id));
                browseData.setMetadata(metaData);
                
                if(id==userId)
                    browseDatas.add(browseData);
                else
                {
                    if(((Playlist) obj).isPublic()) // Show only public playlists
                        friendsBrowseDatas.add(browseData);
                    else          
                        numberOfPrivatePlaylists++;
                }
              }
            }
        }
        
        // On later pages the header is not added again, so that page's friends' playlists simply
        // follow the user's own playlists from the same page.
        if(!friendsBrowseDatas.isEmpty())
        {
           if(!isFriendsHeaderAdded)
           {
              isFriendsHeaderAdded=true;
              browseDatas.add(getBrowseHeader(currentStringsMap.get("FriendsPlaylists")));
           }
            browseDatas.addAll(friendsBrowseDatas);
        }
        return browseDatas;
    }
    
    /**
     * Reads the stored user id. A missing or empty value gives 0, and a value that is not a
     * decimal int within int range makes Integer.parseInt throw NumberFormatException.
     */
    private int getCurrentUserId()
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getCurrentUserId()");
        String userId = SharedPref.getPreferences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "DEEZER_USERID");
        int id=0;
        if(userId!=null && !userId.isEmpty())
           id = Integer.parseInt(userId);
         return id;
    }

    /**
     * Every genre row points at the /batch URL; browseDirectoryItem recognises genres because
     * "editorial" is absent from that URL, and passes the row's id as the genre id.
     */
    private List<BrowseData> convertDeezerGenreToBrowseData(List<Object> data)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "convertDeezerGenreToBrowseData");
        List<BrowseData> browseDatas = new ArrayList<BrowseData>();
        if (data != null && !data.isEmpty())
        {
            for (Object obj : data)
            {
                BrowseData browseData = new BrowseData();
                browseData.setDataType(BrowseData.BrowseDirectoryType.DEEZER_GENRE);
                browseData.setItemType(ItemType.TEXT_NOT_SWIPEABLE);
                browseData.setDirectory(true);
                browseData.setId(String.valueOf(((Genre) obj).getId()));
                MetaData metaData = new MetaData();
                metaData.setMetaDataId(browseData.getId());
                metaData.setTitle(((Genre) obj).getName());
                metaData.setUrl(DEEZER_SERVER_HOSTNAME + "/batch");
                browseData.setMetadata(metaData);
                browseDatas.add(browseData);
            }
        }
        return browseDatas;
    }

    /**
     * Builds a header row whose id and title are the given text. text must not be null, since
     * equals is called on it, so a key missing from the strings map would fail here; "No Results"
     * is shown as the localized NO_RESULT_FOUND string.
     */
    private BrowseData getBrowseHeader(String text)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getHeaderObject()");
        BrowseData browseData = new BrowseData();
        MetaData metaData = new MetaData();
        browseData.setId(text);
        metaData.setMetaDataId(browseData.getId());
        if (text.equals("No Results"))
            metaData.setTitle(context.getResources().getString(R.string.NO_RESULT_FOUND));
        else
        metaData.setTitle(text);
        browseData.setMetadata(metaData);
        browseData.setDirectory(false);
        browseData.setDataType(BrowseData.BrowseDirectoryType.NETRADIO_HEADER);
        browseData.setItemType(ItemType.HEADER_TEXT);
        return browseData;
    }

    /**
     * Search headers carry the title in the row's name and the section size in its count, and have
     * no MetaData, unlike getBrowseHeader rows. header must not be null.
     */
    private BrowseData getSearchHeader(int count, String header)
    {
        BrowseData browseData = new BrowseData();
        browseData.setId(header);
        // header string is passed as id
        if (header.equals("No Results"))
            browseData.setName(context.getResources().getString(R.string.NO_RESULT_FOUND));
        else
        browseData.setName(header);
        browseData.setDirectory(false);
        browseData.setDataType(BrowseData.BrowseDirectoryType.SEARCH_HEADER);
        browseData.setItemType(ItemType.HEADER_TEXT);
        browseData.setIntCount(count);
        return browseData;

    }
    
    /**
     * Two favourite-radio directories plus a Genres header. The ids FavouriteArtists and
     * FavouriteThemed make browseData send these rows to browseDirectory, which converts them as
     * favourite artists and favourite radios.
     */
    private List<BrowseData> getRadioCategories()
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getRadioCategories");
        List<BrowseData> browseDatas = new ArrayList<BrowseData>();
        
        BrowseData browseData = new BrowseData();
        MetaData metaData = new MetaData();
        browseData.setId("FavouriteArtists");
        browseData.setDataType(BrowseData.BrowseDirectoryType.DEEZER_RADIO_DIRECTORY);
        browseData.setItemType(ItemType.TEXT_NOT_SWIPEABLE);
        browseData.setDirectory(true);
        metaData.setUrl(DEEZER_SERVER_HOSTNAME + "/user/me/artists");
        metaData.setTitle(currentStringsMap.get("FavouriteArtists"));
        metaData.setMetaDataId("FavouriteArtists");
        browseData.setMetadata(metaData);
        browseDatas.add(browseData);
        
        browseData = new BrowseData();
        metaData = new MetaData();
        browseData.setId("FavouriteThemed");
        browseData.setDataType(BrowseData.BrowseDirectoryType.DEEZER_RADIO_DIRECTORY);
        browseData.setItemType(ItemType.TEXT_NOT_SWIPEABLE);
        browseData.setDirectory(true);
        metaData.setUrl(DEEZER_SERVER_HOSTNAME + "/user/me/radios");
        metaData.setTitle(currentStringsMap.get("FavouriteThemed"));
        metaData.setMetaDataId("FavouriteThemed");
        browseData.setMetadata(metaData); 
        browseDatas.add(browseData);
        
        browseData = new BrowseData();
        metaData = new MetaData();
        browseData.setId("Genres");
        browseData.setDataType(BrowseData.BrowseDirectoryType.NETRADIO_HEADER);
        browseData.setItemType(ItemType.HEADER_TEXT);
        metaData.setTitle(currentStringsMap.get("Genres"));
        metaData.setMetaDataId("Genres");
        browseData.setMetadata(metaData); 
        browseDatas.add(browseData);
 
        return browseDatas;
    }
    
    /**
     * Five fixed top-level directories. Each id is a key that browseDirectory switches on, each
     * URL is the user-scoped endpoint fetched for it, and each title comes from currentStringsMap.
     */
    private List<BrowseData> getFirstLevelData()
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getFirstLevelData");
        List<BrowseData> browseDatas = new ArrayList<BrowseData>();
        
        BrowseData browseData = new BrowseData();
        MetaData metaData = new MetaData();
        browseData.setId("playlist");
        browseData.setDataType(BrowseData.BrowseDirectoryType.INITIAL_LEVEL_DIRECTORY);
        browseData.setItemType(ItemType.BROWSE_FIRST_LEVEL);
        browseData.setDirectory(true);
        metaData.setUrl(DEEZER_SERVER_HOSTNAME + "/user/me/playlists");
        metaData.setTitle(currentStringsMap.get("playlist"));
        metaData.setMetaDataId("playlist");
        browseData.setMetadata(metaData);
        browseDatas.add(browseData);
        
        browseData = new BrowseData();
        metaData = new MetaData();
        browseData.setId("album");
        browseData.setDataType(BrowseData.BrowseDirectoryType.INITIAL_LEVEL_DIRECTORY);
        browseData.setItemType(ItemType.BROWSE_FIRST_LEVEL);
        browseData.setDirectory(true);
        metaData.setUrl(DEEZER_SERVER_HOSTNAME + "/user/me/albums");
        metaData.setTitle(currentStringsMap.get("album"));
        metaData.setMetaDataId("album");
        browseData.setMetadata(metaData);
        browseDatas.add(browseData);
        
        browseData = new BrowseData();
        metaData = new MetaData();
        browseData.setId("FavoriteTracks");
        browseData.setDataType(BrowseData.BrowseDirectoryType.INITIAL_LEVEL_DIRECTORY);
        browseData.setItemType(ItemType.BROWSE_FIRST_LEVEL);
        browseData.setDirectory(true);
        metaData.setUrl(DEEZER_SERVER_HOSTNAME + "/user/me/tracks");
        metaData.setTitle(currentStringsMap.get("FavoriteTracks"));
        metaData.setMetaDataId("FavoriteTracks");
        browseData.setMetadata(metaData);
        browseDatas.add(browseData);
        
        browseData = new BrowseData();
        metaData = new MetaData();
        browseData.setId("radio");
        browseData.setDataType(BrowseData.BrowseDirectoryType.INITIAL_LEVEL_DIRECTORY);
        browseData.setItemType(ItemType.BROWSE_FIRST_LEVEL);
        browseData.setDirectory(true);
        metaData.setUrl(DEEZER_SERVER_HOSTNAME + "/genre"); // Get genres for
                                                            // radio.
        metaData.setTitle(currentStringsMap.get("radio"));
        metaData.setMetaDataId("radio");
        browseData.setMetadata(metaData);
        browseDatas.add(browseData);
        
        browseData = new BrowseData();
        metaData = new MetaData();
        browseData.setId("picks");
        browseData.setDataType(BrowseData.BrowseDirectoryType.INITIAL_LEVEL_DIRECTORY);
        browseData.setItemType(ItemType.BROWSE_FIRST_LEVEL);
        browseData.setDirectory(true);
        metaData.setUrl(DEEZER_SERVER_HOSTNAME + "/editorial");
        metaData.setTitle(currentStringsMap.get("picks"));
        metaData.setMetaDataId("picks");
        browseData.setMetadata(metaData);
        browseDatas.add(browseData);
        
        return browseDatas;
    }
    
    /**
     * Case-sensitive sort by artist name. A pair containing a null element compares as less, and a
     * null name would throw NullPointerException.
     */
    private static void sortArtistListAlphabetically(List<Object> deezerArtists)
    {
        Collections.sort(deezerArtists, new Comparator<Object>()
        {
            @Override
            public int compare(Object lhs, Object rhs)
            {
                if (lhs != null && rhs != null)
                    return ((Artist) (lhs)).getName().compareTo(((Artist) (rhs)).getName());
                else
                    return -1;
            }

        });
    }

    /**
     * Case-sensitive sort by artist name; when either album has no artist the pair compares as
     * less.
     */
    private static void sortAlbumListAlphabetically(List<Object> deezerResults)
    {
        Collections.sort(deezerResults, new Comparator<Object>()
        {
            @Override
            public int compare(Object lhs, Object rhs)
            {
                if (((Album) (lhs)).getArtist() != null && ((Album) (rhs)).getArtist() != null)
                    return ((Album) (lhs)).getArtist().getName()
                            .compareTo(((Album) (rhs)).getArtist().getName());
                else
                    return -1;
            }

        });
    }
    
    /**
     * Equal ids have equal lengths, so this agrees with equals. id must have been set by
     * setSourceId, or hashing throws NullPointerException.
     */
    @Override
    public int hashCode()
    {
        return id.length();
    }

    /**
     * Two sources are equal when their ids are equal; the other source's id must not be null,
     * because equals is called on it.
     */
    @Override
    public boolean equals(Object o)
    {
        boolean ret = false;
        if (this == o)
            ret = true;
        else if (o instanceof DeezerSource)
            ret = ((DeezerSource) o).id.equals(id);
        return ret;
    }

    /**
     * Selects how convertDeezerTrackToBrowseData treats tracks: TRACKS marks rows as from the
     * tracks folder, ALBUM groups them by disc and uses the passed album, and PLAYLIST gets no
     * special handling.
     */
    private enum TrackDirectoryType
    {
        TRACKS, PLAYLIST, ALBUM
    }
}
