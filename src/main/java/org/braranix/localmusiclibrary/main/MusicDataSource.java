/*
 * Reads songs, artists, albums, genres and playlists from the Android MediaStore through the
 * content resolver and turns each cursor row into the app's Song, Artist, Album, Genre or Playlist
 * objects. Each public fetch or search first runs an unpaged query to set the shared count field,
 * then queries again with an offset and limit encoded in the URI and copies the returned rows in
 * order. Searches also set currentSearchCategoryCount through getTotalCountForSearchQuery. Callers
 * should read getCount or getCurrentSearchCategoryCount right after a fetch, since each holds only
 * the latest result, and should call setType before song fetches because its value is stamped on
 * each Song built.
 */
package org.braranix.localmusiclibrary.main;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.example.localmusiclibrary.R;

import java.util.ArrayList;

import org.cytarex.logmanager.JLogger;
import org.braranix.localmusiclibrary.controller.IMusicDataSource;
import org.braranix.utilities.Constants;

/**
 * Instances carry state between calls: count, currentSearchCategoryCount and type survive from one
 * fetch to the next, so results from interleaved callers overwrite each other.
 */
public class MusicDataSource implements Constants, IMusicDataSource {
	private static final String PACKAGE_NAME = "org.braranix.localmusiclibrary.main";
	private static final String CLASS_NAME = "MusicDataSource";
	private Context context;
	/**
	 * Row total from the last fetch or search: the unpaged match count for browse calls, or the
	 * sum of matching artists, albums and tracks for searches.
	 */
	private int count = 0;
	/**
	 * Matches in the searched category alone; only getTotalCountForSearchQuery writes it, so
	 * browse calls leave the previous search's value in place.
	 */
	private int currentSearchCategoryCount = 0;

	/**
	 * Tells getTotalCountForSearchQuery which of its three per-category totals to keep in
	 * currentSearchCategoryCount.
	 */
	private enum SearchCategory {
		ARTISTS, ALBUMS, TRACKS
	}

	/**
	 * Localized group labels from string resources; getSongListByGroup compares its groupName
	 * against these to choose a query, and the fetchSongListBy methods pass them in as that name.
	 */
	String artist = null;
	String album = null;
	String track = null;
	String genre = null;
	String playlist = null;
	/**
	 * Set through setType and copied into each Song as its directory type; null until setType is
	 * called.
	 */
	String type = null;

	/**
	 * With a null context the labels stay null, so no groupName given to getSongListByGroup can
	 * match any of its branches.
	 */
	public MusicDataSource(Context context) {
		this.context = context;
		if (context != null) {
			album = context.getResources().getString(R.string.ALBUM);
			artist = context.getResources().getString(R.string.ARTIST);
			track = context.getResources().getString(R.string.TRACK);
			genre = context.getResources().getString(R.string.GENRE);
			playlist = context.getResources().getString(R.string.PLAYLIST);
		}
	}

	/**
	 * Runs every query through the application context's content resolver and returns its cursor
	 * unchanged; the caller owns the cursor and must close it.
	 */
	private Cursor getCursor(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		Cursor cursor = context.getApplicationContext().getContentResolver()
				.query(uri, projection, selection, selectionArgs, sortOrder);

		return cursor;
	}

	/**
	 * Builds one page of songs. A null searchQuery counts all music rows into count; a non-null
	 * one filters titles with a substring LIKE and lets getTotalCountForSearchQuery set both
	 * counters. Any exception is logged and swallowed, so the caller gets the songs collected
	 * before it, possibly an empty list.
	 */
	private ArrayList<Song> getSongs(String searchQuery, int offset, int limit) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"getSongs--------------- start");
		Cursor musicCursor = null;
		ArrayList<Song> songList = new ArrayList<Song>();
		Uri uri = null;
		String selection = null;
		String[] selectionArgs = null;
		// Rows are read below by column position, so this order fixes the indices: 0 id, 1 title,
		// 2 data path, 3 album, 4 artist, 5 album id, 6 duration, 7 MIME type.
		String[] proj = { MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST,
				MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DURATION,
				MediaStore.Audio.Media.MIME_TYPE };
		String orderBy = MediaStore.Audio.Media.TITLE;
		try {
			if (searchQuery != null) {
				JLogger.debug(PACKAGE_NAME,CLASS_NAME,"if");
				selection = MediaStore.Audio.Media.TITLE + " Like ?"
						+ " AND " + MediaStore.Audio.Media.IS_MUSIC + " != 0";
				// The percent signs make LIKE match the query anywhere in the title, e.g. "love"
				// matches "Lovely Day", since SQLite LIKE ignores ASCII case.
				selectionArgs = new String[] { "%" + searchQuery + "%" };

				// This sets count to the combined artist, album and track total for the query, not
				// the track total alone.
				getTotalCountForSearchQuery(searchQuery, SearchCategory.TRACKS);
			} else {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "else");
				selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
				uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "count fetch");
				// The count query passes a null projection and reads only the row count, then
				// closes the cursor straight away.
				musicCursor = getCursor(uri, null, selection, null, null);
				count = musicCursor.getCount();
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "count fetched:"
						+ count);
				musicCursor.close();
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "cursor closed");
			}

			// A negative limit means all rows, using count as the page size; on a search path that
			// is the combined three-category total, which is at least as large as the track
			// matches.
			if (limit < 0) {
				limit = count;
			}
			// The limit query parameter carries "offset,count" as in SQLite's LIMIT clause: offset
			// 20 and limit 10 give "limit=20,10", which skips 20 rows and returns the next 10.
			uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
					.buildUpon()
					.encodedQuery("limit=" + offset + "," + limit)
					.build();
			// selection and selectionArgs from above are reused so the page is filtered the same
			// way as the count.
			musicCursor = getCursor(uri, proj, selection, selectionArgs, orderBy);
			if (musicCursor != null) {
				// moveToFirst is false on an empty cursor, which leaves the list empty; the loop
				// then reads getCount rows, advancing after each read.
				if (musicCursor.moveToFirst()) {
					for (int i = 0; i < musicCursor.getCount(); i++) {
						Song song = new Song();
						song.setSongId(musicCursor.getInt(0));
						song.setSongName(musicCursor.getString(1));
						song.setSongStream(musicCursor.getString(2));
						// i is the row's place within this page, not the library, so with offset
						// 20 the first song returned still gets position 0.
						song.setPosition(i);
						String album = musicCursor.getString(3);
						song.setSongAlbum(album);
						song.setSongArtist(musicCursor.getString(4));
						// The art URI is built from the album id whether or not artwork exists for
						// it.
						String albumArt = getAlbumArt(musicCursor.getLong(5));
						String duration = musicCursor.getString(6);
						String mimeType = musicCursor.getString(7);
						song.setMimeType(mimeType);
						song.setAlbumArt(albumArt);
						song.setDirectoryType(type);
						// A null duration becomes 0, but a non-numeric string throws
						// NumberFormatException, which ends the loop through the outer catch and
						// returns the songs built so far.
						if (duration != null) {
							song.setSongDuration(Long.parseLong(duration));
						} else {
							song.setSongDuration(0);
						}

						musicCursor.moveToNext();

						songList.add(song);

					}
				}
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "songs fetched count:"
						+ songList.size());
			}
		} catch (Exception e) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"MusicDataSource : getSongs Exception " + e.getMessage());

		} finally {

			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"MusicDataSource : getSongs :In Finally block ");
			// Only the page cursor is closed here; the count cursor was closed as soon as its
			// count was read.
			if (musicCursor != null) {
				musicCursor.close();

			}
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"cursor closed ----------------- end");
		return songList;
	}

	/**
	 * Appends the album id to the media provider's album-art base URI, e.g. id 42 gives that base
	 * URI ending in "/42", and returns it as a string without querying anything.
	 */
	private String getAlbumArt(long album_id) {

		String album_uri = null;
		Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");

		Uri albumArtUri = ContentUris.withAppendedId(sArtworkUri, album_id);
		album_uri = albumArtUri.toString();

		return album_uri;
	}

	/**
	 * Builds one page of artists with the same count-then-page pattern as getSongs, filtering
	 * artist names by substring when searchQuery is non-null; exceptions are logged and yield the
	 * list built so far.
	 */
	private ArrayList<Artist> getArtists(String searchQuery, int offset,
			int limit) {
		String selection = null;
		String[] selectionArgs = null;
		Uri uri;
		Cursor artistCursor = null;
		String orderBy = MediaStore.Audio.Artists.ARTIST;
		String[] projArtist = { MediaStore.Audio.Artists._ID,
				MediaStore.Audio.Artists.ARTIST };
		ArrayList<Artist> artistList = new ArrayList<Artist>();

		try {
			if (searchQuery != null) {
				selection = MediaStore.Audio.Artists.ARTIST + " Like ?";
				selectionArgs = new String[] { "%" + searchQuery + "%" };
				// Sets count to the combined artist, album and track total and
				// currentSearchCategoryCount to the artist matches.
				getTotalCountForSearchQuery(searchQuery, SearchCategory.ARTISTS);
			} else {
				uri = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
				artistCursor = getCursor(uri, projArtist, null, null, orderBy);
				count = artistCursor.getCount();
				artistCursor.close();
			}

			if (limit < 0) {
				limit = count;
			}
			// Same "offset,count" limit parameter as in getSongs, applied to the artists table.
			uri = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI
					.buildUpon()
					.encodedQuery("limit=" + offset + "," + limit)
					.build();
			artistCursor = getCursor(uri, projArtist, selection, selectionArgs, orderBy);
			if (artistCursor != null && artistCursor.moveToFirst()) {
				for (int i = 0; i < artistCursor.getCount(); i++) {
					Artist artist = new Artist();
					// Column 0 is the artist id and column 1 the name, matching the order of
					// projArtist.
					artist.setArtistId(artistCursor.getInt(0));
					artist.setArtistName(artistCursor.getString(1));

					artistCursor.moveToNext();

					artistList.add(artist);
				}

			}
		} catch (Exception e) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"MusicDataSource : getArtists Exception " + e.getMessage());
		} finally {

			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"MusicDataSource : getArtists :In Finally block ");
			if (artistCursor != null) {
				artistCursor.close();
			}
		}

		return artistList;
	}

	/**
	 * Runs three count queries with the same wrapped pattern, over artist names, album titles and
	 * music track titles, and sums them into count: 2 artists, 3 albums and 10 tracks give 15. The
	 * category picks which single total goes into currentSearchCategoryCount. It has no catch, so
	 * a failure passes to the calling method's catch and leaves count holding the partial sum
	 * reached so far.
	 */
	private void getTotalCountForSearchQuery(String searchQuery,
			SearchCategory currentSearchCategory) {
		Uri uri;
		Cursor tempCursor = null;
		String selection = null;
		String[] selectionArgs = { "%" + searchQuery + "%" };
		String orderBy;
		// Each projection holds only the id, since only row counts are read from these cursors.
		String[] projAlbum = { MediaStore.Audio.Albums._ID, };
		String[] projArtist = { MediaStore.Audio.Artists._ID, };
		String[] projTrack = { MediaStore.Audio.Media._ID, };
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "MusicDataSource : getArtists");

		// total = matching artists + albums + tracks
		uri = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
		orderBy = MediaStore.Audio.Artists.ARTIST;
		selection = MediaStore.Audio.Artists.ARTIST + " Like ?";
		tempCursor = getCursor(uri, projArtist, selection, selectionArgs, orderBy);
		// Plain assignment resets count, so totals from earlier calls do not carry over into the
		// sum.
		count = tempCursor.getCount();
		if (currentSearchCategory == SearchCategory.ARTISTS) {
			currentSearchCategoryCount = tempCursor.getCount();
		}
		tempCursor.close();

		uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
		orderBy = MediaStore.Audio.Albums.ALBUM;
		selection = MediaStore.Audio.Albums.ALBUM + " Like ?";
		tempCursor = getCursor(uri, projAlbum, selection, selectionArgs, orderBy);
		count += tempCursor.getCount();
		if (currentSearchCategory == SearchCategory.ALBUMS) {
			currentSearchCategoryCount = tempCursor.getCount();
		}
		tempCursor.close();

		uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		orderBy = MediaStore.Audio.Media.TITLE;
		// Uses the same title and IS_MUSIC filter as getSongs, so the TRACKS total matches what a
		// song search pages through.
		selection = MediaStore.Audio.Media.TITLE + " Like ?"
				+ " AND " + MediaStore.Audio.Media.IS_MUSIC + " != 0";
		tempCursor = getCursor(uri, projTrack, selection, selectionArgs, orderBy);
		count += tempCursor.getCount();
		if (currentSearchCategory == SearchCategory.TRACKS) {
			currentSearchCategoryCount = tempCursor.getCount();
		}
		tempCursor.close();
	}

	/**
	 * Builds one page of albums with the same count-then-page pattern, filtering album titles by
	 * substring when searchQuery is non-null; exceptions are logged and yield the list built so
	 * far.
	 */
	private ArrayList<Album> getAlbums(String searchQuery, int offset, int limit) {
		String selection = null;
		String[] selectionArgs = null;
		Uri uri;
		Cursor albumCursor = null;
		ArrayList<Album> albumList = new ArrayList<Album>();
		String orderBy = MediaStore.Audio.Albums.ALBUM;
		// ALBUM_ART is read as stored by the provider rather than built with getAlbumArt, and the
		// four columns are read by position in this order.
		String[] projAlbum = { MediaStore.Audio.Albums._ID,
				MediaStore.Audio.Albums.ALBUM,
				MediaStore.Audio.Albums.ALBUM_ART,
				MediaStore.Audio.Albums.ARTIST };

		try {
			if (searchQuery != null) {
				selection = MediaStore.Audio.Albums.ALBUM + " Like ?";
				selectionArgs = new String[] { "%" + searchQuery + "%" };

				// Sets count to the combined total and currentSearchCategoryCount to the album
				// matches.
				getTotalCountForSearchQuery(searchQuery, SearchCategory.ALBUMS);
			} else {
				uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
				albumCursor = getCursor(uri, projAlbum, null, null, orderBy);
				count = albumCursor.getCount();
				albumCursor.close();
			}

			if (limit < 0) {
				limit = count;
			}
			uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI
					.buildUpon()
					.encodedQuery("limit=" + offset + "," + limit)
					.build();
			albumCursor = getCursor(uri, projAlbum, selection, selectionArgs, orderBy);

			if (albumCursor != null && albumCursor.moveToFirst()) {
				for (int i = 0; i < albumCursor.getCount(); i++) {
					Album album = new Album();
					album.setAlbumId(albumCursor.getInt(0));
					album.setAlbumName(albumCursor.getString(1));
					album.setAlbumArt(albumCursor.getString(2));
					album.setArtist(albumCursor.getString(3));
					albumCursor.moveToNext();
					albumList.add(album);
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Album _Id : "
							+ album.getAlbumId() + " art uri : "
							+ album.getAlbumArt());
				}
			}
		} catch (Exception e) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"MusicDataSource : getAlbums Exception " + e.getMessage());
		} finally {

			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"MusicDataSource : getAlbums :In Finally block ");
			if (albumCursor != null) {
				albumCursor.close();

			}
		}
		return albumList;
	}

	@Override
	public ArrayList<Song> fetchAllSongs(int offset, int limit) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "");

		ArrayList<Song> songList = getSongs(null, offset, limit);

		return songList;
	}

	@Override
	public ArrayList<Artist> fetchArtistList(int offset, int limit) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "");

		ArrayList<Artist> artistList = getArtists(null, offset, limit);

		return artistList;
	}

	@Override
	public ArrayList<Album> fetchAlbumList(int offset, int limit) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "");

		ArrayList<Album> albumList = getAlbums(null, offset, limit);
		return albumList;
	}

	@Override
	public ArrayList<Album> fetchAlbumListByArtist(String artist, int offset, int limit) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"MusicDataSource : fetchAlbumListByArtist");
		String selection = null;
		String[] selectionArgs = null;
		Uri uri;
		Cursor albumCursor = null;
		ArrayList<Album> albumList = new ArrayList<Album>();
		String orderBy = MediaStore.Audio.Albums.ALBUM;
		String[] projAlbum = { MediaStore.Audio.Albums._ID,
				MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.ALBUM_ART,
				MediaStore.Audio.Albums.ARTIST };

		if (artist != null) {
			selection = MediaStore.Audio.Albums.ARTIST + " Like ?";
			selectionArgs = new String[] { "%" + artist + "%" };
		}

		try {
			uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
			albumCursor = getCursor(uri, projAlbum, selection, selectionArgs, orderBy);
			count = albumCursor.getCount();
			albumCursor.close();

			if (limit < 0) {
				limit = count;
			}
			uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI
					.buildUpon()
					.encodedQuery("limit=" + offset + "," + limit)
					.build();
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"MusicDataSource : fetchAlbumListByArtist uri = " + uri);
			// The page query reuses the same selection and arguments as the count query so both
			// see the same albums.
			albumCursor = getCursor(uri, projAlbum, selection, selectionArgs, orderBy);

			if (albumCursor != null && albumCursor.moveToFirst()) {
				for (int i = 0; i < albumCursor.getCount(); i++) {
					Album album = new Album();
					album.setAlbumId(albumCursor.getInt(0));
					album.setAlbumName(albumCursor.getString(1));
					album.setAlbumArt(albumCursor.getString(2));
					album.setArtist(albumCursor.getString(3));
					albumCursor.moveToNext();
					albumList.add(album);
				}
			}
		} catch (Exception e) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"MusicDataSource : getAlbums Exception " + e.getMessage());
		} finally {

			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"MusicDataSource : getAlbums :In Finally block ");
			if (albumCursor != null) {
				albumCursor.close();
			}
		}
		return albumList;
	}

	@Override
	public ArrayList<Genre> fetchSongGenreList(int offset, int limit) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "");

		Uri uri;
		Cursor genreCursor = null;
		ArrayList<Genre> genreList = new ArrayList<Genre>();
		String orderBy = MediaStore.Audio.Genres.DEFAULT_SORT_ORDER;
		String[] projGenre = { MediaStore.Audio.Genres._ID,
				MediaStore.Audio.Genres.NAME };

		uri = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;
		genreCursor = getCursor(uri, projGenre, null, null, orderBy);
		count = genreCursor.getCount();
		genreCursor.close();

		if (limit < 0) {
			limit = count;
		}
		try {
			uri = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI
					.buildUpon()
					.encodedQuery("limit=" + offset + "," + limit)
					.build();
			// No selection is used, so the page covers every genre; column 0 is the genre id and
			// column 1 its name.
			genreCursor = getCursor(uri, projGenre, null, null, orderBy);

			if (genreCursor != null && genreCursor.moveToFirst()) {
				for (int i = 0; i < genreCursor.getCount(); i++) {
					Genre genre = new Genre();
					genre.setGenreId(genreCursor.getInt(0));
					genre.setGenreName(genreCursor.getString(1));
					genreCursor.moveToNext();
					genreList.add(genre);
				}
			}

		} catch (Exception e) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"MusicDataSource : fetchSongGenreList Exception "
							+ e.getMessage());
		} finally {

			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"MusicDataSource : fetchSongGenreList :In Finally block ");
			if (genreCursor != null) {
				genreCursor.close();
			}
		}
		return genreList;
	}

	@Override
	public ArrayList<Playlist> fetchPlayList(int offset, int limit) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "");

		Uri uri = null;
		Cursor playlistCursor = null;
		ArrayList<Playlist> playlistList = new ArrayList<Playlist>();

		String orderBy = MediaStore.Audio.Playlists.DEFAULT_SORT_ORDER;
		String[] projPlaylist = { MediaStore.Audio.Playlists._ID,
				MediaStore.Audio.Playlists.NAME };
		try {
			uri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
			playlistCursor = getCursor(uri, projPlaylist, null, null, orderBy);
			count = playlistCursor.getCount();
			playlistCursor.close();

			if (limit < 0) {
				limit = count;
			}
			uri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI
					.buildUpon()
					.encodedQuery("limit=" + offset + "," + limit)
					.build();
			playlistCursor = getCursor(uri, projPlaylist, null, null, orderBy);

			if (playlistCursor != null && playlistCursor.moveToFirst()) {
				for (int i = 0; i < playlistCursor.getCount(); i++) {
					Playlist playlist = new Playlist();
					playlist.setPlaylistId(playlistCursor.getInt(0));
					playlist.setPlaylistName(playlistCursor.getString(1));

					playlistCursor.moveToNext();

					playlistList.add(playlist);
				}
			}
		} catch (Exception e) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"MusicDataSource : fetchPlayList Exception "
							+ e.getMessage());
		} finally {

			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"MusicDataSource : fetchPlayList :In Finally block ");
			if (playlistCursor != null) {
				playlistCursor.close();
			}
		}
		return playlistList;
	}

	/**
	 * Returns one page of music tracks in a group. groupName must equal one of the label fields;
	 * groupValue is an exact artist or album name, or a genre or playlist id parsed with
	 * Long.parseLong, where a non-numeric id throws and gives an empty list. The track label
	 * ignores groupValue and pages through all music. An unknown groupName leaves both cursors
	 * null, so the list is empty and count is unchanged.
	 */
	private ArrayList<Song> getSongListByGroup(String groupName,
			String groupValue, int offset, int limit) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"MusicDataSource : getSongListByGroup");
		Cursor musicCursor = null;
		Cursor musicCursorCount = null;
		ArrayList<Song> songList = new ArrayList<Song>();
		Uri uri = null;
		String selection = null;

		// Columns are read below by name through getColumnIndexOrThrow, except the id, which is
		// read at index 1, so _ID must stay second in this array.
		String[] proj = { MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.TITLE,
				MediaStore.Audio.Media.DISPLAY_NAME,
				MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
				MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.IS_MUSIC,
				MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.MIME_TYPE };
		// Bound only in the artist and album branches; the genre and playlist branches put the id
		// into the URI instead.
		String[] whereVal = { groupValue };
		String orderBy = MediaStore.Audio.Media.TITLE;
		String isMusicClause = MediaStore.Audio.Media.IS_MUSIC + " != 0";
		try {
			// A null groupName throws here and is caught below, giving an empty list.
			if (groupName.equals(artist)) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"MusicDataSource : getSongListByGroup : ARTISTS");
				// Artist and album use an exact "=?" match, unlike the LIKE substring match of the
				// searches.
				selection = MediaStore.Audio.Media.ARTIST + "=? AND "
						+ isMusicClause;
				uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				// The count cursor stays open until the finally block because its row count is
				// read again at the end to set count.
				musicCursorCount = getCursor(uri, proj, selection, whereVal,
						orderBy);
				if (limit < 0) {
					limit = musicCursorCount.getCount();
				}
				uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
						.buildUpon()
						.encodedQuery("limit=" + offset + "," + limit)
						.build();
				musicCursor = getCursor(uri, proj, selection, whereVal, orderBy);
			} else if (groupName.equals(album)) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"MusicDataSource : getSongListByGroup : ALBUMS");
				selection = MediaStore.Audio.Media.ALBUM + "=? AND "
						+ isMusicClause;
				uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				musicCursorCount = getCursor(uri, proj, selection, whereVal,
						orderBy);
				if (limit < 0) {
					limit = musicCursorCount.getCount();
				}
				uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
						.buildUpon()
						.encodedQuery("limit=" + offset + "," + limit)
						.build();
				musicCursor = getCursor(uri, proj, selection, whereVal, orderBy);
			} else if (groupName.equals(genre)) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"MusicDataSource : getSongListByGroup : GENRES");
				// For genres groupValue is the numeric genre id, which selects the genre's member
				// URI.
				long genreId = Long.parseLong(groupValue);
				selection = isMusicClause;
				uri = MediaStore.Audio.Genres.Members.getContentUri("external",
						genreId);
				musicCursorCount = getCursor(uri, proj, selection, null, orderBy);
				if (limit < 0) {
					limit = musicCursorCount.getCount();
				}
				uri = MediaStore.Audio.Genres.Members
						.getContentUri("external", genreId)
						.buildUpon()
						.encodedQuery("limit=" + offset + "," + limit)
						.build();
				musicCursor = getCursor(uri, proj, selection, null, orderBy);
			} else if (groupName.equals(track)) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"MusicDataSource : getSongListByGroup : SONGS");
				selection = isMusicClause;
				uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				musicCursorCount = getCursor(uri, proj, selection, null, orderBy);
				if (limit < 0) {
					limit = musicCursorCount.getCount();
				}
				uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
						.buildUpon()
						.encodedQuery("limit=" + offset + "," + limit)
						.build();
				musicCursor = getCursor(uri, proj, selection, null, orderBy);
			} else if (groupName.equals(playlist)) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"MusicDataSource : getSongListByGroup : PLAYLISTS");
				selection = isMusicClause;
				// For playlists groupValue is the numeric playlist id, which selects the
				// playlist's member URI.
				long playlistId = Long.parseLong(groupValue);
				uri = MediaStore.Audio.Playlists.Members
						.getContentUri("external", playlistId);
				musicCursorCount = getCursor(uri, proj, selection, null, orderBy);
				if (limit < 0) {
					limit = musicCursorCount.getCount();
				}
				uri = MediaStore.Audio.Playlists.Members
						.getContentUri("external", playlistId)
						.buildUpon()
						.encodedQuery("limit=" + offset + "," + limit)
						.build();
				musicCursor = getCursor(uri, proj, selection, null, orderBy);
			}
			if (musicCursor != null) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, groupName + "=="
						+ groupValue + "Cursor size " + musicCursor.getCount());
			}
			if (musicCursor != null && musicCursor.moveToFirst()) {

				// The loop reads getCount rows from the page cursor, and i again numbers rows
				// within this page only.
				for (int i = 0; i < musicCursor.getCount(); i++) {

					Song song = new Song();

					song.setSongId(musicCursor.getInt(1));

					String pathUri = musicCursor
							.getString(musicCursor
									.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));

					song.setSongStream(pathUri);

					song.setSongName(musicCursor
							.getString(musicCursor
									.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));

					song.setPosition(i);
					song.setSongAlbum(musicCursor
							.getString(musicCursor
									.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)));
					song.setSongArtist(musicCursor
							.getString(musicCursor
									.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));
					long albumId = musicCursor
							.getLong(musicCursor
									.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
					String mimeType = musicCursor
							.getString(musicCursor
									.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
					String albumArt = getAlbumArt(albumId);
					song.setMimeType(mimeType);
					song.setAlbumArt(albumArt);
					song.setDirectoryType(type);
					// The parse error is caught per song, so one bad duration becomes 0 without
					// ending the loop; a null duration string lands here too, since Long.parseLong
					// throws NumberFormatException for null.
					try {
						song.setSongDuration(Long.parseLong(musicCursor
								.getString(musicCursor
										.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))));
					} catch (NumberFormatException e) {
						JLogger.error(PACKAGE_NAME, CLASS_NAME, e.getMessage());
						song.setSongDuration(0);
					}
					musicCursor.moveToNext();

					songList.add(song);

				}
			}
			// count comes from the unpaged cursor, so it is the group's full size: an album of 12
			// tracks fetched with offset 10 and limit 5 returns 2 songs but sets count to 12.
			if (musicCursor != null) {
				count = musicCursorCount.getCount();
			}
		} catch (Exception e) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"MusicDataSource : getSongListByGroup Exception "
							+ e.getMessage());
		} finally {

			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"MusicDataSource : getSongListByGroup :In Finally block ");
			// Both cursors are closed here, whichever branch opened them.
			if (musicCursorCount != null) {
				musicCursorCount.close();
			}
			if (musicCursor != null) {
				musicCursor.close();

			}
		}
		return songList;
	}

	@Override
	public ArrayList<Song> fetchSongListByAlbum(String album, int offset,
			int limit) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"MusicDataSource : fetchSongListByAlbum");
		// this.album is the group label; the album parameter is the name matched exactly against
		// the ALBUM column.
		ArrayList<Song> songList = getSongListByGroup(this.album, album, offset,
				limit);

		return songList;
	}

	@Override
	public ArrayList<Song> fetchSongListByArtist(String artist, int offset,
			int limit) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"MusicDataSource : fetchSongListByArtist");
		// this.artist is the group label; the artist parameter is matched exactly against the
		// ARTIST column.
		ArrayList<Song> songList = getSongListByGroup(this.artist, artist,
				offset, limit);

		return songList;
	}

	@Override
	public ArrayList<Song> fetchSongListByGenre(String genre, int offset,
			int limit) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"MusicDataSource : fetchSongListByGenre");
		// The genre parameter must hold a numeric genre id as a string, since the genre branch
		// parses it with Long.parseLong.
		ArrayList<Song> songList = getSongListByGroup(this.genre, genre, offset,
				limit);

		return songList;
	}

	@Override
	public ArrayList<Song> fetchSongListByPlaylist(String playListValue,
			int offset, int limit) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"MusicDataSource : fetchSongListByPlaylist");
		// playListValue must hold a numeric playlist id as a string, parsed the same way as a
		// genre id.
		ArrayList<Song> songList = getSongListByGroup(this.playlist,
				playListValue, offset, limit);

		return songList;
	}

	@Override
	public ArrayList<Song> searchSongs(String searchQuery, int offset, int limit) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"MusicDataSource : searchSongs");
		// After this call count holds the combined artist, album and track matches and
		// currentSearchCategoryCount the track matches alone.
		ArrayList<Song> songList = getSongs(searchQuery, offset, limit);

		return songList;
	}

	@Override
	public ArrayList<Album> searchAlbums(String searchQuery, int offset,
			int limit) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"MusicDataSource : searchAlbums");
		// After this call currentSearchCategoryCount holds the album matches and count the
		// combined total.
		ArrayList<Album> albumList = getAlbums(searchQuery, offset, limit);

		return albumList;
	}

	@Override
	public ArrayList<Artist> searchArtists(String searchQuery, int offset, int limit) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"MusicDataSource : searchArtists");
		// After this call currentSearchCategoryCount holds the artist matches and count the
		// combined total.
		ArrayList<Artist> artistList = getArtists(searchQuery, offset, limit);

		return artistList;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public void setType(String songsType) {
		type = songsType;
	}

	@Override
	public ArrayList<Album> fetchAlbumListByGenre(String genre, int offset,
			int limit) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"MusicDataSource : fetchAlbumListByGenre");
		String selection = null;
		String[] selectionArgs = null;
		Uri uri;
		Cursor albumCursor = null;
		ArrayList<Album> albumList = new ArrayList<Album>();
		String orderBy = MediaStore.Audio.Albums.ALBUM;
		String[] projAlbum = { MediaStore.Audio.Albums._ID,
				MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.ALBUM_ART,
				MediaStore.Audio.Albums.ARTIST };

		if (genre != null) {
			// albums having at least one track in the given genre
			selection = "album_info._id IN"
					+ " (SELECT (audio_meta.album_id) album_id FROM audio_meta, audio_genres_map WHERE audio_genres_map.audio_id=audio_meta._id AND audio_genres_map.genre_id=?)";
			// The genre string is bound to audio_genres_map.genre_id, so it must be a genre id,
			// not a genre name.
			selectionArgs = new String[] { genre };
		}

		try {
			uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
			albumCursor = getCursor(uri, projAlbum, selection, selectionArgs, orderBy);
			count = albumCursor.getCount();
			albumCursor.close();

			if (limit < 0) {
				limit = count;
			}
			uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI
					.buildUpon()
					.encodedQuery("limit=" + offset + "," + limit)
					.build();
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"MusicDataSource : fetchAlbumListByGenre uri = " + uri);
			albumCursor = getCursor(uri, projAlbum, selection, selectionArgs, orderBy);

			if (albumCursor != null && albumCursor.moveToFirst()) {
				for (int i = 0; i < albumCursor.getCount(); i++) {
					Album album = new Album();
					album.setAlbumId(albumCursor.getInt(0));
					album.setAlbumName(albumCursor.getString(1));
					album.setAlbumArt(albumCursor.getString(2));
					album.setArtist(albumCursor.getString(3));
					albumCursor.moveToNext();
					albumList.add(album);
					JLogger.debug(PACKAGE_NAME, CLASS_NAME,
							"MusicDataSource : fetchAlbumListByGenre albumList = "
									+ album.getAlbumName());
				}
			}
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"MusicDataSource : fetchAlbumListByGenre albumList = "
							+ albumList.size());
		} catch (Exception e) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"MusicDataSource : fetchAlbumListByGenre Exception "
							+ e.getMessage());
		} finally {

			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"MusicDataSource : fetchAlbumListByGenre :In Finally block ");
			if (albumCursor != null) {
				albumCursor.close();
			}
		}
		return albumList;
	}

	@Override
	public int getCurrentSearchCategoryCount() {
		return currentSearchCategoryCount;
	}

}
