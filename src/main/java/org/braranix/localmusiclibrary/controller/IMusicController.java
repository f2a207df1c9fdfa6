/*
 * Declares the queries a music library screen can make: the category directory, paged song lists
 * overall or filtered by album, artist, genre or playlist, paged artist, album, genre and playlist
 * lists, name searches, and albums filtered by artist or genre. Each paged method takes an offset
 * and a count, which MusicController forwards unchanged to its IMusicDataSource.
 */
package org.braranix.localmusiclibrary.controller;

import java.util.ArrayList;

import org.braranix.localmusiclibrary.main.Album;
import org.braranix.localmusiclibrary.main.Artist;
import org.braranix.localmusiclibrary.main.Genre;
import org.braranix.localmusiclibrary.main.Playlist;
import org.braranix.localmusiclibrary.main.Song;

/**
 * Interface of the Music Controller.
 */
public interface IMusicController {

public ArrayList<String> getDirectoryList();

public ArrayList<Song> getAllSongs(int offset, int count);

public ArrayList<Song> getSongListByAlbum(String album, int offset, int count);

public ArrayList<Song> getSongListByArtist(String artist, int offset, int count);

public ArrayList<Song> getSongListByGenre(String genre, int offset, int count);

public ArrayList<Song> getSongListByPlaylist(String playlist, int offset,
		int count);

public ArrayList<Artist> getArtistList(int offset, int count);

public ArrayList<Album> getAlbumList(int offset, int count);

public ArrayList<Genre> getSongGenreList(int offset, int count);

public ArrayList<Playlist> getPlayList(int offset, int count);

public ArrayList<Song> searchSongs(String searchName, int offset,
		int count);

public ArrayList<Album> searchAlbums(String searchName, int offset,
			int count);

public ArrayList<Artist> searchArtists(String searchName, int offset,
		int count);

public ArrayList<Album> getAlbumListByArtist(String artist,int offset,int count);

public ArrayList<Album> getAlbumListByGenre(String genre,int offset,int count);

/**
 * Count reported by the backing source; MusicController returns 0 when it holds no data source.
 */
public int getCount();

public int getSearchCategoryCount();

}
