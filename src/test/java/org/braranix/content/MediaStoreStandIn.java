/*
 * A ContentProvider over an in-memory SQLite database. UriMatcher maps each path under
 * external/audio to an index from 0 to 6, and that index picks from TABLES the table or subquery
 * to read and from MEMBER_OF the group column for a members path. song and group insert through a
 * ContentResolver, so the provider must be registered under the authority "media" first. query
 * hands the "limit" query parameter to SQL LIMIT.
 */
package org.braranix.content;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/**
 * The phone's media store under Robolectric: the audio, album, artist, genre and playlist tables
 * that MusicDataSource queries (with the "limit=offset,count" query parameter), filled by the rows
 * a test inserts into external/audio/media, genres, playlists and their members.
 */
public class MediaStoreStandIn extends ContentProvider {

	/**
	 * An unmatched URI gives NO_MATCH, -1, which indexes no array entry and throws.
	 */
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	/**
	 * Albums and artists are subqueries grouped over audio_meta, so they need no rows of their
	 * own: songs 1 and 2, both with album_id 10, become one album row with _id 10; album_art is
	 * always NULL.
	 */
	private static final String[] TABLES = { "audio_meta",
			"(SELECT album_id AS _id, album, NULL AS album_art, artist FROM audio_meta GROUP BY album_id) album_info",
			"(SELECT artist_id AS _id, artist FROM audio_meta GROUP BY artist_id) artist_info", "audio_genres",
			"audio_meta JOIN audio_genres_map ON audio_id = audio_meta._id", "audio_playlists",
			"audio_meta JOIN audio_playlists_map ON audio_id = audio_meta._id" };
	/**
	 * Parallel to TABLES and to the paths below: only indexes 4 and 6, the members paths, carry a
	 * group column.
	 */
	private static final String[] MEMBER_OF = { null, null, null, null, "genre_id", null, "playlist_id" };
	static {
		// "#" matches one numeric segment, the group id.
		String[] paths = { "media", "albums", "artists", "genres", "genres/#/members", "playlists", "playlists/#/members" };
		for (int i = 0; i < paths.length; i++) {
			MATCHER.addURI("media", "external/audio/" + paths[i], i);
		}
	}

	/** Adds a song, as the phone's media scanner would. */
	static void song(ContentResolver resolver, long id, String title, String album, long albumId, String artist, long artistId) {
		ContentValues values = new ContentValues();
		values.put("_id", id);
		values.put("title", title);
		// The file path is built from the id, so id 3 gives /sdcard/Music/3.mp3; every song gets
		// the same duration and MIME type.
		values.put("_data", "/sdcard/Music/" + id + ".mp3");
		values.put("album", album);
		values.put("album_id", albumId);
		values.put("artist", artist);
		values.put("artist_id", artistId);
		values.put("duration", 200000);
		values.put("mime_type", "audio/mpeg");
		resolver.insert(Uri.parse("content://media/external/audio/media"), values);
	}

	/** Adds a genre or playlist ("genres", "playlists") with its member songs. */
	static void group(ContentResolver resolver, String group, long groupId, String name, long... audioIds) {
		ContentValues values = new ContentValues();
		// The group row is inserted first under its own id; each member then goes to
		// .../groupId/members, where insert adds the group column.
		values.put("_id", groupId);
		values.put("name", name);
		resolver.insert(Uri.parse("content://media/external/audio/" + group), values);
		for (long audioId : audioIds) {
			// A fresh ContentValues per member keeps the group's _id and name out of the map rows.
			values = new ContentValues();
			values.put("audio_id", audioId);
			resolver.insert(Uri.parse("content://media/external/audio/" + group + "/" + groupId + "/members"), values);
		}
	}

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		// create(null) gives an in-memory database that lasts as long as this provider; is_music
		// defaults to 1 because song never sets it.
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE audio_meta (_id INTEGER PRIMARY KEY, title TEXT, _display_name TEXT, _data TEXT, album TEXT,"
				+ " album_id INTEGER, artist TEXT, artist_id INTEGER, duration INTEGER, is_music INTEGER DEFAULT 1, mime_type TEXT)");
		db.execSQL("CREATE TABLE audio_genres (_id INTEGER PRIMARY KEY, name TEXT)");
		db.execSQL("CREATE TABLE audio_genres_map (audio_id INTEGER, genre_id INTEGER)");
		db.execSQL("CREATE TABLE audio_playlists (_id INTEGER PRIMARY KEY, name TEXT)");
		db.execSQL("CREATE TABLE audio_playlists_map (audio_id INTEGER, playlist_id INTEGER)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		int match = MATCHER.match(uri);
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables(TABLES[match]);
		if (MEMBER_OF[match] != null) {
			// Dropping "/members" from .../genres/5/members leaves .../genres/5, and parseId reads
			// the last segment, giving the condition genre_id = 5.
			builder.appendWhere(MEMBER_OF[match] + " = " + ContentUris.parseId(Uri.parse(uri.toString().replace("/members", ""))));
		}
		// A "limit" of "offset,count" goes straight into LIMIT; without it getQueryParameter
		// returns null and all rows come back.
		return builder.query(db, projection, selection, args, null, null, sortOrder, uri.getQueryParameter("limit"));
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int match = MATCHER.match(uri);
		// Indexes 4 and 6 write to the map tables, because their TABLES entries are joins.
		String table = match == 4 ? "audio_genres_map" : match == 6 ? "audio_playlists_map" : TABLES[match];
		if (MEMBER_OF[match] != null) {
			values.put(MEMBER_OF[match], ContentUris.parseId(Uri.parse(uri.toString().replace("/members", ""))));
		}
		// The new row id returned by db.insert is appended to the request URI.
		return ContentUris.withAppendedId(uri, db.insert(table, null, values));
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
