/*
 * Serves the music library's category lists, song lists and searches by forwarding each request to
 * one IMusicDataSource and returning its result unchanged. Song-list calls first record a type
 * string on the data source with setType, and searchSongs records one after its search, so the
 * source carries state between calls. The artist, album, genre and playlist list queries leave
 * that type as it was. getCount and getSearchCategoryCount read counts back from the same source
 * and return 0 when no source is set. The directory labels come from string resources and need the
 * Context constructor.
 */
package org.braranix.localmusiclibrary.controller;

import android.content.Context;

import com.example.localmusiclibrary.R;

import java.util.ArrayList;

import org.cytarex.logmanager.JLogger;
import org.braranix.localmusiclibrary.main.Album;
import org.braranix.localmusiclibrary.main.Artist;
import org.braranix.localmusiclibrary.main.Genre;
import org.braranix.localmusiclibrary.main.MusicDataSource;
import org.braranix.localmusiclibrary.main.Playlist;
import org.braranix.localmusiclibrary.main.Song;
import org.braranix.utilities.Constants;

public class MusicController implements IMusicController, Constants {

	/**
	 * Single shared source for every call; setType leaves state on it that later fetches and
	 * counts see.
	 */
	private IMusicDataSource dataSource;
	private static final String CLASS_NAME = "MusicController";
	private static final String PACKAGE_NAME = "org.braranix.localmusiclibrary.controller";
	/**
	 * Stays null when built from an IMusicDataSource, which makes getDirectoryList return five
	 * null entries.
	 */
	private Context context;

	public MusicController(Context context) {
		dataSource = new MusicDataSource(context);
		this.context = context;
	}
	
	/**
	 * Lets a caller supply its own data source; no Context is kept, so directory labels are
	 * unavailable.
	 */
	public MusicController(IMusicDataSource dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * The list order is artists, albums, tracks, genre, playlist, which differs from the order the
	 * strings are read; callers that index by position depend on it.
	 */
	@Override
	public ArrayList<String> getDirectoryList() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "MusicController : getDirectoryList");
		ArrayList<String> listDirectory = new ArrayList<String>();
		String albums = null, artists = null, tracks = null, genre = null, playList = null;
		if (context != null) {
			albums = context.getResources().getString(R.string.ALBUM);
			artists = context.getResources().getString(R.string.ARTIST);
			tracks = context.getResources().getString(R.string.TRACK);
			genre = context.getResources().getString(R.string.GENRE);
			playList = context.getResources().getString(R.string.PLAYLIST);
		}
		listDirectory.add(artists);
		listDirectory.add(albums);
		listDirectory.add(tracks);
		listDirectory.add(genre);
		listDirectory.add(playList);
		return listDirectory;
	}

	/**
	 * Sets the type before fetching, so the fetch runs with this type already on the source;
	 * offset and count pass through unchecked, so negative or zero values reach the source as
	 * given.
	 */
	@Override
	public ArrayList<Song> getAllSongs(int offset, int count) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "MusicController : getAllSongs");
		dataSource.setType("Tracks");
		ArrayList<Song> songList = dataSource.fetchAllSongs(offset, count);
		return songList;
	}

	/**
	 * This method retrieves the list of songs of the given album from the
	 * device local storage.
	 * 
	 * @return list of Song
	 */

	@Override
	public ArrayList<Song> getSongListByAlbum(String album, int offset, int count) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "MusicController : getSongListByAlbum");
		dataSource.setType("ALBUM");
		ArrayList<Song> songList = dataSource.fetchSongListByAlbum(album, offset, count);		
		return songList;
	}

	@Override
	public ArrayList<Song> getSongListByArtist(String artist, int offset, int count) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "MusicController : getSongListByArtist");
		dataSource.setType("ARTIST");
		ArrayList<Song> songList = dataSource.fetchSongListByArtist(artist, offset, count);
		return songList;
	}

	@Override
	public ArrayList<Song> getSongListByGenre(String genre, int offset, int count) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "MusicController : getSongListByGenre");
		dataSource.setType("GENRE");
		ArrayList<Song> songList = dataSource.fetchSongListByGenre(genre, offset, count);
		return songList;
	}

	@Override
	public ArrayList<Song> getSongListByPlaylist(String playListName,
			int offset, int count) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "MusicController : getSongListByPlaylist");
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "MusicController : getSongListByPlaylist offset= "+offset);
		dataSource.setType("GENRE");
		ArrayList<Song> songList = dataSource.fetchSongListByPlaylist(playListName, offset, count);
		return songList;
	}

	/**
	 * Unlike the song-list methods this does not call setType, so the type left by the previous
	 * call stays on the source; the same holds for the other list methods and for searchAlbums and
	 * searchArtists.
	 */
	@Override
	public ArrayList<Artist> getArtistList(int offset, int count) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "MusicController : getArtistList");
		ArrayList<Artist> artistNameList = dataSource.fetchArtistList(offset,	count);
		return artistNameList;
	}

	@Override
	public ArrayList<Album> getAlbumList(int offset, int count) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "MusicController : getAlbumList");
		ArrayList<Album> albumList = dataSource.fetchAlbumList(offset, count);
		return albumList;
	}

	@Override
	public ArrayList<Genre> getSongGenreList(int offset, int count) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getSongGenreList");
		ArrayList<Genre> genreList = dataSource.fetchSongGenreList(offset,	count);
		return genreList;
	}

	@Override
	public ArrayList<Playlist> getPlayList(int offset, int count) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getPlayList");
		ArrayList<Playlist> playlists = dataSource.fetchPlayList(offset, count);
		return playlists;
	}

	/**
	 * Here setType runs after the search, so the search itself sees whatever type an earlier call
	 * left, and only later calls see Tracks.
	 */
	@Override
	public ArrayList<Song> searchSongs(String searchName, int offset, int count) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "searchSongs");
		ArrayList<Song> songList = dataSource.searchSongs(searchName, offset,
				count);
		dataSource.setType("Tracks");
		return songList;
	}

	@Override
	public ArrayList<Album> searchAlbums(String searchName, int offset,int count) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "searchAlbums");
		ArrayList<Album> albumList = dataSource.searchAlbums(searchName,offset, count);
		return albumList;
	}

	@Override
	public ArrayList<Artist> searchArtists(String searchName, int offset,int count) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "searchArtists");
		ArrayList<Artist> artistList = dataSource.searchArtists(searchName, offset, count);
		return artistList;
	}

	@Override
	public ArrayList<Album> getAlbumListByArtist(String artist, int offset,
			int count) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getAlbumListByArtist");
		ArrayList<Album> albumList = dataSource.fetchAlbumListByArtist(artist,
				offset, count);
		return albumList;
	}

	@Override
	public ArrayList<Album> getAlbumListByGenre(String genre, int offset,
			int count) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getAlbumListByGenre");
		ArrayList<Album> albumList = dataSource.fetchAlbumListByGenre(genre,
				offset, count);
		return albumList;
	}
	/**
	 * Returns 0 when no data source is set, for example after new
	 * MusicController((IMusicDataSource) null); otherwise the source's own count.
	 */
	@Override
	public int getCount() {
		int count=0;
		if(dataSource != null){
			count=dataSource.getCount();
		}
		return count;
	}
	
	/**
	 * Same null guard as getCount, reading the source's current search category count instead.
	 */
	@Override
	public int getSearchCategoryCount() {
		int count=0;
		if(dataSource != null){
			count=dataSource.getCurrentSearchCategoryCount();
		}
		return count;
	}
}
