/*
 * Turns a local music library controller into lists of BrowseData rows that a browsing UI can
 * show. browse returns the top-level category names. browseData then sends an entry either to
 * browseDirectory, which lists a whole category, or to browseDirectoryItem, which lists the
 * contents of one artist, album, genre or playlist. Search is paged in pages of 80 rows, split
 * across artists, albums and songs. The two-argument search resets a shared cursor (the two noMore
 * flags and the album and song offsets), and the three-argument search continues from it, so the
 * first search call must come before any continuation.
 */
package org.braranix.productcontroller.source;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.localmusiclibrary.controller.IMusicController;
import org.braranix.localmusiclibrary.main.Album;
import org.braranix.localmusiclibrary.main.Artist;
import org.braranix.localmusiclibrary.main.Genre;
import org.braranix.localmusiclibrary.main.Playlist;
import org.braranix.localmusiclibrary.main.Song;
import org.braranix.productcontroller.R;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.utilities.Constants;
import org.braranix.utilities.ItemType;

public class MusicSource implements ISource, ISearchable, Constants {
    private static final String CLASS_NAME = MusicSource.class.getSimpleName();
    private static final String PACKAGE_NAME = "org.braranix.productcontroller.source";
    /**
     * Returned by both getName and toString; stays null until setName is called.
     */
    private String name;
    /**
     * Identity key for equals and hashCode; hashCode calls length on it, so setSourceId must run
     * before the source is put in a hashed collection.
     */
    private String sourceId = null;
    private IMusicController musicController;
    /**
     * Every result list from browse and browseData is appended here in call order.
     */
    private List<List<BrowseData>> listPreviousLists;
    private Context context;
    /**
     * Search cursor: true once artist results stopped filling a page, so later pages skip artists
     * and move on to albums.
     */
    private boolean noMoreArtist = false;
    /**
     * True once albums have been exhausted; later continuation pages then fetch only songs.
     */
    private boolean noMoreAlbum = false;
    /**
     * Number of album rows already returned for the current query; the next album request starts
     * at this offset.
     */
    private int albumOffset = 0;
    /**
     * Number of song rows already returned for the current query; the next song request starts at
     * this offset.
     */
    private int songOffset = 0;

    private ISource.SourceType sourceType = ISource.SourceType.MUSIC_SOURCE;

    public MusicSource(IMusicController musicController, Context context) {
        this.musicController = musicController;
        listPreviousLists = new ArrayList<>();
        this.context = context;
    }



    /**
     * Starts a new search, filling at most 80 rows in the order artists, albums, tracks, with a
     * header row before each category that has hits. The count argument is not used; the page size
     * is always 80.
     */
    @Override
    public BrowseResultHolder search(String searchQuery, int count) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME , "search");
        JLogger.debug(PACKAGE_NAME, "Integrate", CLASS_NAME + " : search " + searchQuery);

        // Resets the cursor so that a new query never continues from the offsets of an earlier
        // one.
        noMoreArtist = false;
        noMoreAlbum = false;
        albumOffset = 0;
        songOffset = 0;
        BrowseResultHolder browseResultHolder = new BrowseResultHolder();
        List<BrowseData> listBrowseData = new ArrayList<>();

        List<BrowseData> listArtists = convertArtistToBrowseData(musicController.searchArtists(searchQuery, 0,80));

        // Read straight after searchArtists so that the count belongs to the artist query; each
        // later category reads it again after its own search call.
        int countArtist = musicController.getSearchCategoryCount();
        if (countArtist > 0) {

            listBrowseData.add(getSearchHeader(countArtist, "Artists"));
            listBrowseData.addAll(listArtists);
        }

        // Header rows count toward the 80. For example, 30 artists give 1 header plus 30 rows, so
        // albums are asked for 80 - 31 = 49. If artists alone reach 80, noMoreArtist stays false
        // and the next page continues with artists.
        if (listBrowseData.size() < 80) {
            noMoreArtist = true;
            List<BrowseData> listAlbum = convertAlbumToBrowseData(musicController.searchAlbums(searchQuery, 0, 80 - listBrowseData.size()));
            int countAlbum = musicController.getSearchCategoryCount();
            if (countAlbum > 0) {

                listBrowseData.add(getSearchHeader(countAlbum, "Albums"));
                listBrowseData.addAll(listAlbum);
                albumOffset += listAlbum.size();
            }
        }

        // Songs are fetched only when artists and albums together left room. noMoreAlbum is set
        // here even when there were no albums, so continuation pages go straight to songs.
        if (listBrowseData.size() < 80) {
            noMoreAlbum = true;
            List<BrowseData> listSongs = convertSongToBrowseData(musicController.searchSongs(searchQuery, 0, 80 - listBrowseData.size()), true,
                    ItemType.TEXT_SUBTEXT_IMAGE_SWIPEABLE_ADD2PQ);
            int countSongs = musicController.getSearchCategoryCount();
            if (countSongs > 0 ) {
                listBrowseData.add(getSearchHeader(countSongs, "Tracks"));
                listBrowseData.addAll(listSongs);
                songOffset += listSongs.size();
            }
        }

        // A search with no hits in any category still returns one header row, carrying a localized
        // "no result" label and a count of 0.
        if (listBrowseData.isEmpty()) {
            listBrowseData.add(getSearchHeader(0, "No Results"));
        }

        browseResultHolder.setListBrowseDatas(listBrowseData);
        // The total comes from the controller's getCount, so it reflects whichever controller
        // query ran last.
        browseResultHolder.setTotalCount(musicController.getCount());
        JLogger.debug(PACKAGE_NAME, "Integrate", CLASS_NAME + " : search result size: " + listBrowseData.size());

        return browseResultHolder;
    }

    /**
     * Builds a non-directory SEARCH_HEADER row whose id is the category label and whose count is
     * the number of hits in that category.
     */
    private BrowseData getSearchHeader(int count, String category) {
        BrowseData browseData = new BrowseData();
        browseData.setId(category);

        // Only the "No Results" marker is replaced by localized text; the other labels are shown
        // exactly as passed in.
        if(category.equals("No Results")) {
            browseData.setName(context.getResources().getString(R.string.NO_RESULT_FOUND));
        }else {
            browseData.setName(category);
        }
        browseData.setDirectory(false);
        browseData.setDataType(BrowseData.BrowseDirectoryType.SEARCH_HEADER);
        browseData.setItemType(ItemType.HEADER_TEXT_SUBTEXT);
        browseData.setIntCount(count);
        return browseData;
    }

    /**
     * Continues a search begun with the two-argument search, using the flags and offsets it left
     * behind. Each category is resumed where the last page stopped. A header is added only when a
     * category starts for the first time on this page. The count argument is ignored.
     */
    @Override
    public BrowseResultHolder search(String searchQuery, int offset, int count) {
        JLogger.debug(PACKAGE_NAME, "Integrate", CLASS_NAME + " : search " + searchQuery);

        BrowseResultHolder browseResultHolder = new BrowseResultHolder();
        List<BrowseData> listBrowseData = new ArrayList<>();

        // While artists are not exhausted, the caller's offset is used directly as the artist
        // offset, and the artist rows are added with no header.
        if (!noMoreArtist) {
            listBrowseData.addAll(convertArtistToBrowseData(musicController.searchArtists(searchQuery, offset,80)));
        }

        // Once noMoreAlbum is true, the whole album block is skipped and only the song block below
        // can add rows.
        if (listBrowseData.size() < 80 && !noMoreAlbum){
           // If artists ran out on this page, albums start at offset 0 with a header and fill only
           // the remaining room. Otherwise albums resume from albumOffset with a full 80-row
           // request.
           if (!noMoreArtist) {
               noMoreArtist = true;
               List<BrowseData> listAlbums = convertAlbumToBrowseData(musicController.searchAlbums(searchQuery, 0, 80 - listBrowseData.size()));
               int countAlbum = musicController.getSearchCategoryCount();
               if (countAlbum > 0) {
                   listBrowseData.add(getSearchHeader(countAlbum, "Albums"));
                   listBrowseData.addAll(listAlbums);
                   albumOffset += listAlbums.size();
               }

           } else {
                // For example, after an earlier page showed 49 albums, this asks for albums 49
                // onward, up to 80 of them, and then advances albumOffset by the number actually
                // returned.
                List<BrowseData> listAlbums = convertAlbumToBrowseData(musicController.searchAlbums(searchQuery, albumOffset, 80));
                listBrowseData.addAll(listAlbums);
                albumOffset += listAlbums.size();
            }
        }

        // Songs start at offset 0 with a header on the first page where albums fall short. On
        // later pages they resume from songOffset with a request for up to 80 rows.
        if (listBrowseData.size() < 80) {
            if (!noMoreAlbum) {
                noMoreAlbum = true;
                List<BrowseData> listSongs = convertSongToBrowseData(musicController.searchSongs(searchQuery, 0, 80 - listBrowseData.size()), true,
                        ItemType.TEXT_SUBTEXT_IMAGE_SWIPEABLE_ADD2PQ);
                int countSongs = musicController.getSearchCategoryCount();
                if (countSongs > 0) {
                    listBrowseData.add(getSearchHeader(countSongs, "Tracks"));
                    listBrowseData.addAll(listSongs);
                    songOffset += listSongs.size();
                }

            } else {
                List<BrowseData> listSongs = convertSongToBrowseData(musicController.searchSongs(searchQuery, songOffset, 80), true,
                        ItemType.TEXT_SUBTEXT_IMAGE_SWIPEABLE_ADD2PQ);
                listBrowseData.addAll(listSongs);
                songOffset += listSongs.size();
            }
        }

        browseResultHolder.setListBrowseDatas(listBrowseData);
        browseResultHolder.setTotalCount(musicController.getCount());
        JLogger.debug(PACKAGE_NAME, "Integrate", CLASS_NAME + " : search result size: " + listBrowseData.size());

        return browseResultHolder;
    }

    /**
     * Lists the top-level directories reported by the controller. Unlike the other listings, its
     * total count is the number of rows returned rather than the controller's getCount.
     */
    @Override
    public BrowseResultHolder browse() {
        BrowseResultHolder browseResultHolder = new BrowseResultHolder();
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "browse");
        List<String> listDirectory = musicController.getDirectoryList();
        List<BrowseData> listBrowseData = convertDirectoryToBrowseData(listDirectory);
        listPreviousLists.add(listBrowseData);
        if (listBrowseData == null) {
            listBrowseData = new ArrayList<>();
        }
        browseResultHolder.setListBrowseDatas(listBrowseData);

        // Need to set total count
        browseResultHolder.setTotalCount(listBrowseData.size());

        return browseResultHolder;
    }

    /**
     * Each directory name becomes an INITIAL_LEVEL_DIRECTORY entry whose id is the raw name.
     * browseDirectory later matches that id against localized category strings, so the id must not
     * be changed. Only the title gets the "<Unknown>" fallback.
     */
    private List<BrowseData> convertDirectoryToBrowseData(List<String> listDirectory) {
        List<BrowseData> listBrowseData = new ArrayList<>();
        for (String directory : listDirectory) {
            BrowseData browseData = new BrowseData();
            browseData.setId(directory);
            browseData.setDirectory(true);
            browseData.setDataType(BrowseData.BrowseDirectoryType.INITIAL_LEVEL_DIRECTORY);
            browseData.setItemType(ItemType.BROWSE_FIRST_LEVEL);
            MetaData metaData = new MetaData();
            metaData.setMetaDataType(MetaData.MetaDataType.Non_Playable);
            metaData.setMetaDataId(browseData.getId());
            String name = directory;
            name = modifyNameForEmptyString(name);

            metaData.setTitle(name);
            browseData.setMetadata(metaData);
            listBrowseData.add(browseData);
        }
        return listBrowseData;
    }

    /**
     * Sends initial-level entries to browseDirectory and every other entry type to
     * browseDirectoryItem, always with a page size of 80. A null entry returns an empty holder
     * with no error code, and nothing is recorded in listPreviousLists.
     */
    @Override
    public BrowseResultHolder browseData(BrowseData browseData, int offset, int count) {
        BrowseResultHolder browseResultHolder = new BrowseResultHolder();

        JLogger.debug(PACKAGE_NAME, "FolderAdd", CLASS_NAME + " : browseData()");
        if (browseData != null) {
            if (browseData.getDataType() == BrowseData.BrowseDirectoryType.INITIAL_LEVEL_DIRECTORY) {
                JLogger.debug(PACKAGE_NAME, CLASS_NAME, "browseData() : INITIAL_LEVEL_DIRECTORY");
                browseResultHolder = browseDirectory(browseData, offset, 80);

            } else {
                JLogger.debug(PACKAGE_NAME, CLASS_NAME, "browseData() : browseDirectoryItem");
                browseResultHolder = browseDirectoryItem(browseData, offset, 80);
            }

            listPreviousLists.add(browseResultHolder.getListBrowseDatas());
            // An empty page is marked NO_CONTENT_FOUND so that the caller can tell it apart from a
            // successful listing.
            if (browseResultHolder.getListBrowseDatas().isEmpty()) {
                browseResultHolder.setSourceErrorCode(SourceErrorCode.NO_CONTENT_FOUND);
            }
        }

        return browseResultHolder;
    }

    /**
     * Finds the category by comparing the entry id, ignoring case, with the localized names of
     * artist, album, genre, track and playlist, tested in that order.
     */
    private BrowseResultHolder browseDirectory(BrowseData browseData, int offset, int count) {
        List<BrowseData> listBrowseData = new ArrayList<>();
        String browseDataId = browseData.getId();

        String album = null;
        String artist = null;
        String track = null;
        String genre = null;
        String playlist = null;

        // Without a context all five labels stay null, equalsIgnoreCase(null) returns false, and
        // the method returns an empty list.
        if (context != null) {
            album = context.getResources().getString(R.string.ALBUM);
            artist = context.getResources().getString(R.string.ARTIST);
            track = context.getResources().getString(R.string.TRACK);
            genre = context.getResources().getString(R.string.GENRE);
            playlist = context.getResources().getString(R.string.PLAYLIST);
        }

        // An id that matches none of the labels also falls through with the empty list created
        // above.
        if (browseDataId.equalsIgnoreCase(artist)) {
            List<Artist> listArtists = musicController.getArtistList(offset, count);
            if (!listArtists.isEmpty()) {
                listBrowseData = convertArtistToBrowseData(listArtists);
            }
        } else if (browseDataId.equalsIgnoreCase(album)) {
            List<Album> listAlbums = musicController.getAlbumList(offset, count);
            if (!listAlbums.isEmpty()) {
                listBrowseData = convertAlbumToBrowseData(listAlbums);
            }
        } else if (browseDataId.equalsIgnoreCase(genre)) {
            List<Genre> listGenres = musicController.getSongGenreList(offset, count);
            if (!listGenres.isEmpty()) {
                listBrowseData = convertGenreToBrowseData(listGenres);
            }
        } else if (browseDataId.equalsIgnoreCase(track)) {
            List<Song> listSongs = musicController.getAllSongs(offset, count);
            if (!listSongs.isEmpty()) {
                listBrowseData = convertSongToBrowseData(listSongs, true, ItemType.TEXT_SUBTEXT_IMAGE_SWIPEABLE_ADD2PQ);
            }
        } else if (browseDataId.equalsIgnoreCase(playlist)) {
            List<Playlist> listPlaylists = musicController.getPlayList(offset, count);
            if (!listPlaylists.isEmpty()) {
                listBrowseData = convertPlayListToBrowseData(listPlaylists);
            }
        }

        if (listBrowseData == null) {
            listBrowseData = new ArrayList<>();
        }

        BrowseResultHolder browseResultHolder = new BrowseResultHolder();
        browseResultHolder.setBrowseData(browseData);
        browseResultHolder.setListBrowseDatas(listBrowseData);
        // The total is taken from getCount after the category query has run, so it follows that
        // query rather than the page size.
        browseResultHolder.setTotalCount(musicController.getCount());

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "browseDirectory() : BrowseData = " + browseResultHolder.getBrowseData() + " TotalCount = " + browseResultHolder.getTotalCount());
        return browseResultHolder;
    }

    /**
     * Drills into one entry. Artists and albums are looked up by their metadata title, while
     * genres and playlists are looked up by their id. An entry whose name was empty is therefore
     * looked up by the "<Unknown>" title set during conversion.
     */
    private BrowseResultHolder browseDirectoryItem(BrowseData browseData, int offset, int count) {
        List<BrowseData> listBrowseData = new ArrayList<>();
        ItemType type = null;
        int albumCount = 0;

        List<Song> listSongs = null;

        switch (browseData.getDataType()) {
            // An artist page puts album rows first and then song rows. Both lists use the same
            // offset and count, so one page can hold up to 2 × 80 rows.
            case ARTIST_TYPE:
                type = ItemType.TEXT_SUBTEXT_SWIPEABLE_ADD2PQ;

                List<Album> listAlbums = musicController.getAlbumListByArtist(browseData.getMetadata().getTitle(), offset, count);
                listBrowseData.addAll(convertAlbumToBrowseData(listAlbums));

                listSongs = musicController.getSongListByArtist(browseData.getMetadata().getTitle(), offset, count);
                // albumCount records how many leading rows are albums, so the caller can tell
                // where the artist's songs begin.
                albumCount = listBrowseData.size();
                break;

            case ALBUM_TYPE:
                type = ItemType.TEXT_SUBTEXT_SWIPEABLE_ADD2PQ;
                listSongs = musicController.getSongListByAlbum(browseData.getMetadata().getTitle(), offset, count);
                break;

            // A genre yields only albums; listSongs stays null, so no song rows are added below.
            case GENRE_TYPE:
                type = ItemType.TEXT_SUBTEXT_IMAGE_SWIPEABLE_ADD2PQ;

                List<Album> listGenreAlbums = musicController.getAlbumListByGenre(browseData.getId(), offset, count);
                listBrowseData.addAll(convertAlbumToBrowseData(listGenreAlbums));
                albumCount = listBrowseData.size();

                break;

            case PLAYLIST_TYPE:
                type = ItemType.TEXT_SUBTEXT_IMAGE_SWIPEABLE_ADD2PQ;

                listSongs = musicController.getSongListByPlaylist(browseData.getId(), offset, count);
                break;

            // Any other type gives an empty list with an albumCount of 0.
            default:
                break;
        }

        if (listSongs != null && !listSongs.isEmpty()) {
            // Songs reached by drilling into an entry are marked as not coming from the tracks
            // folder, unlike the songs from search and the track category.
            listBrowseData.addAll(convertSongToBrowseData(listSongs, false, type));
        }

        BrowseResultHolder browseResultHolder = new BrowseResultHolder();
        browseResultHolder.setBrowseData(browseData);
        browseResultHolder.setListBrowseDatas(listBrowseData);
        browseResultHolder.setTotalCount(musicController.getCount());
        browseResultHolder.setAlbumCount(albumCount);

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "browseDirectoryItem() : BrowseData = " + browseResultHolder.getBrowseData() + " TotalCount = " + browseResultHolder.getTotalCount());
        return browseResultHolder;
    }

    /**
     * Playlists become directory entries whose id is the numeric playlist id as a string.
     * browseDirectoryItem passes that id to getSongListByPlaylist.
     */
    private List<BrowseData> convertPlayListToBrowseData(List<Playlist> listPlaylists) {
        List<BrowseData> listBrowseData = new ArrayList<>();
        for (Playlist playlist : listPlaylists) {
            BrowseData browseData = new BrowseData();
            browseData.setId(String.valueOf(playlist.getPlaylistId()));
            browseData.setDirectory(true);
            browseData.setDataType(BrowseData.BrowseDirectoryType.PLAYLIST_TYPE);
            browseData.setItemType(ItemType.TEXT_SWIPEABLE_ADD2PQ);
            MetaData metaData = new MetaData();
            metaData.setMetaDataType(MetaData.MetaDataType.Music);
            metaData.setMetaDataId(browseData.getId());
            String name = playlist.getPlaylistName();
            name = modifyNameForEmptyString(name);

            metaData.setTitle(name);
            browseData.setMetadata(metaData);
            listBrowseData.add(browseData);
        }
        return listBrowseData;
    }

    /**
     * Songs are leaf entries; their item type and tracks-folder flag come from the caller. The
     * mime type is wrapped in a list with one element, because MetaData stores mime types as a
     * list.
     */
    private List<BrowseData> convertSongToBrowseData(List<Song> listSongs, boolean isFromTracks, ItemType type) {
        List<BrowseData> listBrowseData = new ArrayList<>();
        for (Song song : listSongs) {
            BrowseData browseData = new BrowseData();
            browseData.setId(String.valueOf(song.getSongId()));
            browseData.setDirectory(false);
            browseData.setDataType(BrowseData.BrowseDirectoryType.SONG_TYPE);
            browseData.setItemType(type);
            MetaData metadata = new MetaData();
            metadata.setMetaDataType(MetaData.MetaDataType.Music);
            metadata.setMetaDataId(browseData.getId());
            String name = song.getSongName();
            name = modifyNameForEmptyString(name);

            metadata.setTitle(name);
            metadata.setAlbum(song.getSongAlbum());
            metadata.setArtist(song.getSongArtist());
            metadata.setUrl(song.getSongStream());
            metadata.setLogoUrl(song.getAlbumArt());
            metadata.setTotalDuration(song.getSongDuration());

            List<String> listSong = new ArrayList<>();
            listSong.add(song.getMimeType());
            metadata.setMimeType(listSong);

            metadata.setFromTracksFolder(isFromTracks);
            browseData.setMetadata(metadata);
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "duration = " + song.getSongDuration());
            listBrowseData.add(browseData);
        }
        return listBrowseData;
    }

    /**
     * Only null or empty names get the "<Unknown>" placeholder; a name made only of whitespace is
     * kept as it is.
     */
    private String modifyNameForEmptyString(String name) {
        if (name == null || (name.isEmpty())) {
            name = "<Unknown>";
        }
        return name;
    }

    /**
     * Genre entries are directories whose id is the genre id, which getAlbumListByGenre later
     * receives.
     */
    private List<BrowseData> convertGenreToBrowseData(List<Genre> listGenres) {
        List<BrowseData> listBrowseData = new ArrayList<>();
        for (Genre genre : listGenres) {
            BrowseData browseData = new BrowseData();
            browseData.setId(String.valueOf(genre.getGenreId()));
            browseData.setDirectory(true);
            browseData.setDataType(BrowseData.BrowseDirectoryType.GENRE_TYPE);
            browseData.setItemType(ItemType.TEXT_NOT_SWIPEABLE);
            MetaData metadata = new MetaData();
            metadata.setMetaDataType(MetaData.MetaDataType.Music);
            metadata.setMetaDataId(browseData.getId());
            String name = genre.getGenreName();
            name = modifyNameForEmptyString(name);

            metadata.setFromTracksFolder(false);
            metadata.setTitle(name);
            browseData.setMetadata(metadata);
            listBrowseData.add(browseData);
        }
        return listBrowseData;
    }

    /**
     * Album entries are directories with art. Their title doubles as the lookup key for
     * getSongListByAlbum when the album is opened.
     */
    private List<BrowseData> convertAlbumToBrowseData(List<Album> listAlbums) {
        List<BrowseData> listBrowseData = new ArrayList<>();
        for (Album album : listAlbums) {
            BrowseData browseData = new BrowseData();
            browseData.setId(String.valueOf(album.getAlbumId()));
            browseData.setDirectory(true);
            browseData.setDataType(BrowseData.BrowseDirectoryType.ALBUM_TYPE);
            browseData.setItemType(ItemType.TEXT_SUBTEXT_IMAGE_SWIPEABLE_ADD2PQ);
            MetaData metadata = new MetaData();
            metadata.setMetaDataType(MetaData.MetaDataType.Music);
            metadata.setMetaDataId(browseData.getId());
            String name = album.getAlbumName();
            name = modifyNameForEmptyString(name);

            metadata.setTitle(name);
            metadata.setAlbum(album.getArtist());
            metadata.setArtist(album.getArtist());
            metadata.setLogoUrl(album.getAlbumArt());
            metadata.setFromTracksFolder(false);
            browseData.setMetadata(metadata);
            listBrowseData.add(browseData);
        }
        return listBrowseData;
    }

    /**
     * Artist entries are directories. Their title is the key passed to getAlbumListByArtist and
     * getSongListByArtist.
     */
    private List<BrowseData> convertArtistToBrowseData(List<Artist> listArtists) {
        List<BrowseData> listBrowseData = new ArrayList<>();
        for (Artist artist : listArtists) {
            BrowseData browseData = new BrowseData();
            browseData.setId(String.valueOf(artist.getArtistId()));
            browseData.setDirectory(true);
            browseData.setDataType(BrowseData.BrowseDirectoryType.ARTIST_TYPE);
            browseData.setItemType(ItemType.TEXT_NOT_SWIPEABLE);
            MetaData metadata = new MetaData();
            metadata.setMetaDataType(MetaData.MetaDataType.Music);
            metadata.setMetaDataId(browseData.getId());
            String name = artist.getArtistName();
            name = modifyNameForEmptyString(name);

            metadata.setTitle(name);
            metadata.setFromTracksFolder(false);
            browseData.setMetadata(metadata);
            listBrowseData.add(browseData);
        }
        return listBrowseData;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Does nothing; none of the calls in this class run as a task that could be cancelled.
     */
    @Override
    public void cancelTask() {
    }

    /**
     * The hash is the length of the source id. Sources with equal ids always have equal lengths,
     * so this agrees with equals, although different ids of the same length share a hash.
     */
    @Override
    public int hashCode() {
        return sourceId.length();
    }

    @Override
    public boolean equals(Object o) {

        boolean result = false;
        if (this == o) {
            result = true;

        } else if (o instanceof MusicSource) {
            // Compares source ids by calling equals on the other source's id, so that source must
            // already have an id set.
            result = ((MusicSource) o).getSourceId().equals(sourceId);
        }

        return result;
    }

    @Override
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public String getSourceId() {
        return this.sourceId;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Always true, so this source can always take part in search.
     */
    @Override
    public boolean isSearchable() {
        return true;
    }

    /**
     * Builds a fresh list on each call, containing play/pause, seek, play queue and next/previous.
     */
    @Override
    public List<PlayCommand> getPlayCommands() {

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : getPlayCommands ");
        List<PlayCommand> listPlayCommands = new ArrayList<>();
        listPlayCommands.add(PlayCommand.PLAY_PAUSE);
        listPlayCommands.add(PlayCommand.SEEK);
        listPlayCommands.add(PlayCommand.PLAYQUEUE);
        listPlayCommands.add(PlayCommand.NEXT_PREVIOUS);

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : getPlayCommands " + listPlayCommands);

        return listPlayCommands;
    }

    /**
     * Always MUSIC_SOURCE, fixed when the field is initialized.
     */
    @Override
    public SourceType getSourceType() {
        return sourceType;
    }

}
