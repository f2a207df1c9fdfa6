package standin.deezer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;

import standin.LoopbackServer;

/**
 * Stand-in for the streaming service behind the SDK replacement (stubs/: a sign-in service is not
 * rebuilt): a loopback server with the catalogue of catalog.json beside this file. /oauth/token
 * signs in (any app id) and hands out a token that every other path needs; it answers the user,
 * the user's playlists, albums, tracks, artists and radios (favourites, added with POST and removed
 * with DELETE, kept in memory), genres, editorial picks, the children of each, search,
 * autocomplete and batch, as JSON objects with a "type". Item links keep the service's own
 * address, whose path the app sends on; images are served from here. The SDK replacement is
 * pointed at it by the system property garlemex.api.url (DeezerConnect.BASE_URL_PROPERTY).
 */
public class StreamingServiceStandIn extends LoopbackServer {

	private static final String LINK = "http://api.garlemex.com";
	private static final String[] KINDS = { "tracks", "albums", "artists", "radios" };

	private final JSONObject data;
	private final Map<String, List<Long>> favorites = new HashMap<String, List<Long>>();
	private final Set<String> tokens = new HashSet<String>();

	public StreamingServiceStandIn() throws Exception {
		data = new JSONObject(new String(resource("/standin/deezer/catalog.json"), "UTF-8"));
		for (String kind : KINDS) {
			favorites.put(kind, ids(data.getJSONObject("favorites").getJSONArray(kind)));
		}
	}

	@Override
	protected synchronized void handle(HttpExchange exchange, String path, Map<String, String> p) throws Exception {
		if (path.startsWith("/image/")) {
			send(exchange, 200, "image/png", resource("/standin/deezer/cover.png"));
			return;
		}
		Object answer;
		if (path.equals("/oauth/token")) {
			String token = "token-" + (tokens.size() + 1);
			tokens.add(token);
			answer = new JSONObject().put("access_token", token).put("expires", 0);
		} else if (!tokens.contains(p.get("access_token"))) {
			answer = new JSONObject().put("error", new JSONObject().put("type", "OAuthException")
					.put("message", "An active access token must be used").put("code", 300));
		} else {
			answer = answer(exchange.getRequestMethod(), path.replaceAll("/+$", ""), p);
		}
		send(exchange, 200, "application/json", String.valueOf(answer).getBytes("UTF-8"));
	}

	private Object answer(String method, String path, Map<String, String> p) throws Exception {
		String[] part = path.split("/");
		if (path.equals("/batch")) {
			JSONArray methods = new JSONArray(p.get("methods"));
			JSONArray results = new JSONArray();
			for (int i = 0; i < methods.length(); i++) {
				JSONObject call = methods.getJSONObject(i);
				Map<String, String> params = new HashMap<String, String>();
				JSONObject given = call.optJSONObject("params");
				for (int k = 0; given != null && k < given.names().length(); k++) {
					params.put(given.names().getString(k), given.getString(given.names().getString(k)));
				}
				results.put(answer("GET", "/" + call.getString("relative_url"), params));
			}
			return new JSONObject().put("batch_result", results);
		} else if (path.equals("/user/me")) {
			return new JSONObject(data.getJSONObject("user").toString()).put("type", "user");
		} else if (path.startsWith("/user/me/") && !method.equals("GET")) {
			List<Long> list = favorites.get(part[3]);
			String key = part[3].substring(0, part[3].length() - 1) + "_id";
			Long id = Long.valueOf(p.get(key));
			if (list == null || find(part[3], id) == null || (method.equals("DELETE") != list.contains(id))) {
				return new JSONObject().put("error", new JSONObject().put("type", "DataException").put("message", "no data").put("code", 800));
			}
			if (method.equals("DELETE")) {
				list.remove(id);
			} else {
				list.add(0, id);
			}
			return true;
		} else if (path.equals("/user/me/playlists")) {
			return page(all("playlists"), p);
		} else if (path.startsWith("/user/me/")) {
			return page(objects(part[3], favorites.get(part[3])), p);
		} else if (path.equals("/genre") || path.equals("/editorial")) {
			return page(all(part[1].equals("genre") ? "genres" : "editorials"), p);
		} else if (path.startsWith("/search/autocomplete")) {
			JSONObject result = new JSONObject();
			for (String kind : new String[] { "tracks", "albums", "artists" }) {
				result.put(kind, page(search(kind, p.get("q")), p));
			}
			return result;
		} else if (path.startsWith("/search")) {
			return page(search(part.length > 2 ? part[2] + "s" : "tracks", p.get("q")), p);
		} else if (part.length == 4) {
			JSONObject owner = find(part[1] + "s", Long.valueOf(part[2]));
			if (part[1].equals("artist") && owner != null) {
				return page(tracksOf("artist", owner.getLong("id")), p);
			} else if (part[1].equals("genre") && owner != null) {
				return page(ofGenre(part[3], owner.getLong("id")), p);
			} else if (part[1].equals("editorial") && owner != null) {
				return page(objects("albums", ids(owner.getJSONArray("albums"))), p);
			} else if (owner != null) {
				return page(objects("tracks", ids(owner.getJSONArray("tracks"))), p);
			}
		}
		return new JSONObject().put("error", new JSONObject().put("type", "DataException").put("message", "no data").put("code", 800));
	}

	/** The objects of the page that index and limit ask for (a limit of -1, or none, is all), with the total. */
	private static JSONObject page(List<JSONObject> items, Map<String, String> p) throws Exception {
		int index = p.containsKey("index") ? Integer.parseInt(p.get("index")) : 0;
		int limit = p.containsKey("limit") ? Integer.parseInt(p.get("limit")) : -1;
		JSONArray page = new JSONArray();
		for (int i = index; i < items.size() && (limit < 0 || i < index + limit); i++) {
			page.put(items.get(i));
		}
		return new JSONObject().put("data", page).put("total", items.size());
	}

	private List<JSONObject> search(String kind, String query) throws Exception {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject item : all(kind)) {
			if (item.optString(kind.equals("artists") ? "name" : "title").toLowerCase().contains(String.valueOf(query).toLowerCase())) {
				found.add(item);
			}
		}
		return found;
	}

	private List<JSONObject> tracksOf(String key, long id) throws Exception {
		List<JSONObject> tracks = new ArrayList<JSONObject>();
		for (JSONObject track : all("tracks")) {
			if (track.getJSONObject(key).getLong("id") == id) {
				tracks.add(track);
			}
		}
		return tracks;
	}

	private List<JSONObject> ofGenre(String kind, long genre) throws Exception {
		List<JSONObject> items = new ArrayList<JSONObject>();
		JSONArray raw = data.getJSONArray(kind);
		for (int i = 0; i < raw.length(); i++) {
			if (raw.getJSONObject(i).getLong("genre") == genre) {
				items.add(expand(kind, raw.getJSONObject(i)));
			}
		}
		return items;
	}

	private List<JSONObject> all(String kind) throws Exception {
		List<Long> ids = new ArrayList<Long>();
		JSONArray raw = data.getJSONArray(kind);
		for (int i = 0; i < raw.length(); i++) {
			ids.add(raw.getJSONObject(i).getLong("id"));
		}
		return objects(kind, ids);
	}

	private List<JSONObject> objects(String kind, List<Long> ids) throws Exception {
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (Long id : ids) {
			items.add(expand(kind, find(kind, id)));
		}
		return items;
	}

	private JSONObject find(String kind, long id) throws Exception {
		JSONArray raw = data.optJSONArray(kind);
		for (int i = 0; raw != null && i < raw.length(); i++) {
			if (raw.getJSONObject(i).getLong("id") == id) {
				return raw.getJSONObject(i);
			}
		}
		return null;
	}

	/** The catalogue entry as the service sends it: typed, with its album and artist, link and image. */
	private JSONObject expand(String kind, JSONObject raw) throws Exception {
		String type = kind.substring(0, kind.length() - 1);
		JSONObject item = new JSONObject(raw.toString()).put("type", type).put("link", LINK + "/" + type + "/" + raw.getLong("id"));
		item.remove("tracks");
		item.remove("albums");
		String image = getBaseUrl() + "image/" + type + "/" + raw.getLong("id") + ".png";
		if (type.equals("track")) {
			for (int a = 0; a < data.getJSONArray("albums").length(); a++) {
				JSONObject album = data.getJSONArray("albums").getJSONObject(a);
				List<Long> tracks = ids(album.getJSONArray("tracks"));
				if (tracks.contains(raw.getLong("id"))) {
					item.put("album", expand("albums", album)).put("artist", expand("artists", find("artists", album.getLong("artist"))))
							.put("track_position", tracks.indexOf(raw.getLong("id")) + 1).put("disk_number", 1)
							.put("readable", true).put("stream", getBaseUrl() + "stream/" + raw.getLong("id"));
				}
			}
		} else if (type.equals("album")) {
			item.put("cover", image).put("available", true).put("nb_tracks", raw.getJSONArray("tracks").length())
					.put("artist", expand("artists", find("artists", raw.getLong("artist"))));
		} else if (type.equals("playlist")) {
			item.put("picture", image).put("creator", new JSONObject(data.getJSONObject("user").toString()).put("type", "user"));
		} else {
			item.put("picture", image);
		}
		return item;
	}

	private static List<Long> ids(JSONArray array) throws Exception {
		List<Long> ids = new ArrayList<Long>();
		for (int i = 0; i < array.length(); i++) {
			ids.add(array.getLong(i));
		}
		return ids;
	}
}
