/*
 * Declares the storage side behind IMusicController: fetch and search methods return paged lists
 * of Song, Album, Artist, Genre and Playlist objects for a given offset and count. MusicController
 * calls each of these once per matching controller call.
 */
package org.braranix.localmusiclibrary.controller;

import java.util.ArrayList;

import org.braranix.localmusiclibrary.main.Album;
import org.braranix.localmusiclibrary.main.Artist;
import org.braranix.localmusiclibrary.main.Genre;
import org.braranix.localmusiclibrary.main.Playlist;
import org.braranix.localmusiclibrary.main.Song;

public interface IMusicDataSource {

	
	/**
	 * Records a type string that stays on the source until the next call; MusicController sets it
	 * before most song-list fetches and after searchSongs.
	 */
	public void setType(String type);
	public ArrayList<Song> fetchAllSongs(int offset, int count);
	
	public ArrayList<Song> fetchSongListByAlbum(String album,int offset, int count);
	
	public ArrayList<Song> fetchSongListByArtist(String artist, int offset,int count);
	
	public ArrayList<Song> fetchSongListByGenre(String genre, int offset,
			int count);
	
	public ArrayList<Song> fetchSongListByPlaylist(String playListName,int offset,
			int count);
	
	public ArrayList<Artist> fetchArtistList(int offset, int count);
	
	public ArrayList<Album> fetchAlbumList(int offset, int count);
	
	public ArrayList<Genre> fetchSongGenreList(int offset, int count);
	
	public ArrayList<Playlist> fetchPlayList(int offset, int count);
	
	public ArrayList<Song> searchSongs(String searchName, int offset,
			int count);
	
	public ArrayList<Album> searchAlbums(String searchName, int offset,
			int count);
	
	public ArrayList<Artist> searchArtists(String searchName, int offset,
			int count);
	
	/**
	 * MusicController.getCount reads this with no arguments, after earlier fetches.
	 */
	public int getCount();
	
	public int getCurrentSearchCategoryCount();
	
	public ArrayList<Album> fetchAlbumListByArtist(String artist, int offset, int count);
	
	public ArrayList<Album> fetchAlbumListByGenre(String genre, int offset,int count);
}
