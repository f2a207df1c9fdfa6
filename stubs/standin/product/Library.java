// Stand-in for a networked speaker product (a device, not rebuilt): the media-server library it browses
// (artists, albums, tracks, genres, playlists), answered in the JSON the app reads under /BeoContent/dlna/.
package standin.product;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Library {
	private static final String ROOT = "/BeoContent/dlna/";
	// artist id, name | album id, name, artist id, genre id, year | track id, name, album id, number, seconds
	private static final String[][] ARTISTS = { { "ar1", "Anna Lind" }, { "ar2", "The Harbour Band" } };
	private static final String[][] GENRES = { { "g1", "Jazz" }, { "g2", "Pop" } };
	private static final String[][] ALBUMS = { { "al1", "Blue Morning", "ar1", "g1", "2014" }, { "al2", "Night Lights", "ar2", "g2", "2016" } };
	private static final String[][] TRACKS = { { "t1", "Morning Song", "al1", "1", "201" }, { "t2", "Slow River", "al1", "2", "187" },
			{ "t3", "City Lights", "al2", "1", "224" }, { "t4", "Last Train", "al2", "2", "242" } };
	private static final String[][] PLAYLISTS = { { "p1", "Evening", "t2,t3" } };

	JSONObject list(String path, Map<String, String> q) throws JSONException {
		String[] p = path.split("/");
		List<JSONObject> out = new ArrayList<JSONObject>();
		String kind = p.length == 3 ? p[2] : p[0];
		String parent = p.length == 3 ? p[1] : null;
		switch (kind) {
		case "artist":
			for (String[] a : ARTISTS)
				out.add(artist(a));
			return StandInProduct.page("artistList", "artist", out, q);
		case "album":
			for (String[] a : ALBUMS)
				if (parent == null || parent.equals(a[2]) || parent.equals(a[3]))
					out.add(album(a));
			return StandInProduct.page("albumList", "album", out, q);
		case "track":
			for (String[] t : TRACKS)
				if (parent == null || parent.equals(t[2]) || parent.equals(find(ALBUMS, t[2])[3]))
					out.add(track(t));
			return StandInProduct.page("trackList", "track", out, q);
		case "genre":
			for (String[] g : GENRES)
				out.add(new JSONObject().put("id", g[0]).put("name", g[1]).put("_links", StandInProduct.links("self", "./" + g[0],
						"/relation/album", ROOT + "genre/" + g[0] + "/album", "/relation/track", ROOT + "genre/" + g[0] + "/track")));
			return StandInProduct.page("genreList", "genre", out, q);
		case "playlist":
			for (String[] pl : PLAYLISTS)
				out.add(new JSONObject().put("id", pl[0]).put("name", pl[1]).put("numberOfItems", pl[2].split(",").length)
						.put("dlna", new JSONObject().put("id", "dlna-" + pl[0]).put("url", "http://127.0.0.1/" + pl[0]))
						.put("_links", StandInProduct.links("self", "./" + pl[0], "/relation/subitems", "/" + pl[0] + "/items")));
			return StandInProduct.page("playListList", "playList", out, q);
		case "items":
			String[] pl = find(PLAYLISTS, parent);
			if (pl == null)
				return null;
			for (String t : pl[2].split(","))
				out.add(new JSONObject().put("id", pl[0] + "-" + t).put("track", track(find(TRACKS, t))));
			return StandInProduct.page("playListItemList", "playListItem", out, q);
		}
		return null;
	}

	/** The first track of an album or playlist item, or an empty track when it is not known. */
	JSONObject firstTrack(JSONObject item) throws JSONException {
		String albumId = item.has("album") ? item.getJSONObject("album").optString("id") : null;
		for (String[] t : TRACKS)
			if (t[2].equals(albumId))
				return track(t);
		if (item.has("playList")) {
			String[] pl = find(PLAYLISTS, item.getJSONObject("playList").optString("id"));
			if (pl != null)
				return track(find(TRACKS, pl[2].split(",")[0]));
		}
		return new JSONObject();
	}

	static String artistName(JSONObject track) throws JSONException {
		JSONArray artists = track.optJSONArray("artist");
		return artists == null || artists.length() == 0 ? "" : artists.getJSONObject(0).optString("name");
	}

	private static String[] find(String[][] table, String id) {
		for (String[] row : table)
			if (row[0].equals(id))
				return row;
		return null;
	}

	private static JSONObject artist(String[] a) throws JSONException {
		return new JSONObject().put("id", a[0]).put("name", a[1]).put("nameNormalized", a[1].toLowerCase())
				.put("dlna", new JSONObject().put("id", "dlna-" + a[0])).put("image", new JSONArray())
				.put("_links", StandInProduct.links("self", "./" + a[0], "/relation/album", "./" + a[0] + "/album"));
	}

	private static JSONObject album(String[] a) throws JSONException {
		return new JSONObject().put("id", a[0]).put("name", a[1]).put("releaseYear", Integer.parseInt(a[4])).put("isCompilation", false)
				.put("genre", find(GENRES, a[3])[1]).put("image", new JSONArray()).put("artist", new JSONArray().put(artist(find(ARTISTS, a[2]))))
				.put("dlna", new JSONObject().put("id", "dlna-" + a[0]).put("url", "http://127.0.0.1/" + a[0]))
				.put("_links", StandInProduct.links("self", "./" + a[0], "/relation/track", "./" + a[0] + "/track"));
	}

	private static JSONObject track(String[] t) throws JSONException {
		String[] a = find(ALBUMS, t[2]);
		return new JSONObject().put("id", t[0]).put("name", t[1]).put("trackNumber", Integer.parseInt(t[3])).put("genre", find(GENRES, a[3])[1])
				.put("duration", Integer.parseInt(t[4])).put("image", new JSONArray()).put("artist", new JSONArray().put(artist(find(ARTISTS, a[2]))))
				.put("parentAlbumId", a[0]).put("parentAlbum", album(a))
				.put("dlna", new JSONObject().put("id", "dlna-" + t[0]).put("url", "http://127.0.0.1/" + t[0]).put("mediatype", "audio/mpeg"))
				.put("_links", StandInProduct.links("self", "./" + t[0]));
	}
}
