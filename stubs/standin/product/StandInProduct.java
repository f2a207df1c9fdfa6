// Stand-in for a networked speaker product (a device, not rebuilt): an HTTP/JSON server on loopback that keeps the
// state the app reads and changes (power, volume, sources, transport, play queue, net radio favourites, a small
// media-server library, multiroom listeners), serves the long-poll notifications and advertises itself as
// _beoremote._tcp through JmDNS. Run by hand: java standin.product.StandInProduct [name] [port].
package standin.product;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Runs a loopback HTTP server that keeps a speaker's state in memory. One handler logs each
 * request and answers the multiroom product list and the notification long-poll itself; every
 * other path goes to a router synchronized on this object, which reads and changes the state.
 * Parse or runtime errors give 400, and unmatched paths give 404. Each state change appends a
 * numbered notification and wakes any waiting poller. JmDNS advertising is optional. start must
 * run before getPort or stop, since both use the server it creates.
 */
public class StandInProduct {
	public static final String SERVICE_TYPE = "_beoremote._tcp.local.";
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS");
	private static final long POLL_WAIT_MS = 10000;

	public final String name, jid, mac, productType;
	private HttpServer server;
	private ExecutorService executor;
	private JmDNS jmdns;

	// state, guarded by this; public so that a test can read what the app changed
	public int volume = 30, volumeMin = 0, volumeMax = 90;
	public boolean muted, standby, shuffle, repeat;
	public String playState = "stop";
	public int position;
	public String activeSource;
	final List<JSONObject> sources = new ArrayList<JSONObject>();
	public final List<JSONObject> queue = new ArrayList<JSONObject>();
	public int playNow = -1;
	int queueRevision = 1, nextItemId = 1;
	public final Map<String, List<JSONObject>> favorites = new HashMap<String, List<JSONObject>>();
	final Map<String, String> favoriteNames = new HashMap<String, String>();
	int nextStationId = 1;
	public final List<String> listeners = new ArrayList<String>();
	final List<StandInProduct> systemProducts = new ArrayList<StandInProduct>();
	final Library library = new Library();
	private final List<JSONObject> notifications = new ArrayList<JSONObject>();
	private int nextNotificationId = 1;
	/** Paths of the requests received, in order; a test may read them. */
	public final List<String> requests = new ArrayList<String>();

	public StandInProduct(String name, String mac, String productType) {
		this.name = name;
		this.mac = mac;
		this.productType = productType;
		this.jid = "1200." + mac.replace(":", "") + "@products.standin.local";
		try {
			String[] ids = { "music", "netradio", "linein" };
			String[] names = { "Music", "Net radio", "Line-in" };
			String[] types = { "DLNA", "NET_RADIO", "LINE_IN" };
			for (int i = 0; i < ids.length; i++)
				sources.add(new JSONObject().put("id", ids[i] + ":" + jid).put("friendlyName", names[i])
						.put("sourceType", new JSONObject().put("type", types[i])).put("category", "MUSIC")
						.put("inUse", false).put("linkable", true)
						.put("product", new JSONObject().put("jid", jid).put("friendlyName", name)));
			activeSource = sources.get(0).getString("id");
			favoriteNames.put("1", "Favourites");
			favorites.put("1", new ArrayList<JSONObject>());
			for (String[] s : new String[][] { { "s1001", "Radio One", "101" }, { "s1002", "Jazz FM", "102" } })
				favorites.get("1").add(station(s[0], s[1], Integer.parseInt(s[2])));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the HTTP server on a free loopback port and advertises it; returns the port. */
	public synchronized int start() throws IOException {
		return start(0, true);
	}

	public synchronized int start(int port, boolean advertise) throws IOException {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		server = HttpServer.create(new InetSocketAddress(loopback, port), 50);
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.createContext("/", this::handle);
		server.start();
		if (advertise) {
			jmdns = JmDNS.create(loopback, "standin-" + mac.replace(":", ""));
			Map<String, String> txt = new HashMap<String, String>();
			txt.put("name", name);
			txt.put("productType", productType);
			txt.put("jid", jid);
			txt.put("mac", mac);
			txt.put("type", "1200");
			txt.put("item", "1");
			jmdns.registerService(ServiceInfo.create(SERVICE_TYPE, name + " " + mac.replace(":", ""), getPort(), 0, 0, txt));
		}
		return getPort();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		if (jmdns != null) {
			jmdns.unregisterAllServices();
			try {
				jmdns.close();
			} catch (IOException e) {
			}
			jmdns = null;
		}
		server.stop(0);
		executor.shutdownNow();
		synchronized (this) {
			notifyAll();
		}
	}

	/** Another product, known to this one as part of the multiroom system. */
	public synchronized void addSystemProduct(StandInProduct other) {
		systemProducts.add(other);
	}

	public static void main(String[] args) throws Exception {
		StandInProduct p = new StandInProduct(args.length > 0 ? args[0] : "Stand-in speaker", "00:11:22:33:44:55", "BEOPLAY_A9_MK2");
		int port = p.start(args.length > 1 ? Integer.parseInt(args[1]) : 0, true);
		System.out.println("Stand-in product '" + p.name + "' on http://127.0.0.1:" + port + "/ (Ctrl-C to stop)");
		Runtime.getRuntime().addShutdownHook(new Thread(p::stop));
		Thread.currentThread().join();
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		String method = ex.getRequestMethod();
		String path = ex.getRequestURI().getRawPath().replace("%3D", "=");
		Map<String, String> query = query(ex.getRequestURI().getRawQuery());
		JSONObject body = null;
		int status = 200;
		JSONObject reply;
		try {
			byte[] in = ex.getRequestBody().readAllBytes();
			if (in.length > 0)
				body = new JSONObject(new String(in, StandardCharsets.UTF_8));
			synchronized (this) {
				requests.add(method + " " + ex.getRequestURI());
			}
			if (path.equals("/BeoZone/System/Products") && method.equals("GET")) {
				JSONArray products = new JSONArray().put(systemProduct());
				for (StandInProduct other : systemProducts())
					products.put(other.systemProduct());
				reply = new JSONObject().put("products", products);
			} else if (path.equals("/BeoZone/Notifications")) {
				streamNotifications(ex, query.get("lastId"));
				return;
			} else
				reply = route(method, path, query, body == null ? new JSONObject() : body);
			if (reply == null) {
				status = 404;
				reply = new JSONObject().put("error", "no resource " + path);
			}
		} catch (JSONException | RuntimeException e) {
			status = 400;
			reply = new JSONObject();
		}
		byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().add("Content-Type", "application/json");
		ex.getResponseHeaders().add("Device-Jid", jid);
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private synchronized JSONObject route(String m, String path, Map<String, String> q, JSONObject body) throws JSONException {
		if (path.equals("/"))
			return new JSONObject().put("services", new JSONArray()
					.put(service("BeoZone")).put(service("BeoContent")).put(service("BeoDevice")));
		if (path.startsWith("/BeoZone/Zone/PlayQueue"))
			return playQueue(m, path.substring("/BeoZone/Zone/PlayQueue".length()), q, body);
		if (path.startsWith("/BeoZone/Zone/Sound/Volume/Speaker/"))
			return volume(m, path.substring("/BeoZone/Zone/Sound/Volume/Speaker/".length()).replace("/", ""), body);
		if (path.startsWith("/BeoZone/Zone/ActiveSources"))
			return activeSources(m, path.substring("/BeoZone/Zone/ActiveSources".length()), body);
		if (path.startsWith("/BeoContent/netRadio/favoriteList"))
			return favorites(m, path.substring("/BeoContent/netRadio/favoriteList".length()), q, body);
		if (path.startsWith("/BeoContent/dlna/"))
			return m.equals("GET") ? library.list(path.substring("/BeoContent/dlna/".length()), q) : null;
		if (path.startsWith("/BeoZone/Zone/") && m.equals("POST"))
			return command(path.substring("/BeoZone/Zone/".length()));
		switch (m + " " + path) {
		case "GET /BeoZone/Zone/":
			return features("PLAY", "PAUSE", "STOP", "SKIP", "SHUFFLE", "REPEAT", "TOGGLE_POWER", "VOLUME", "VOLUME_LEVEL",
					"VOLUME_CONTINUOUS", "PLAYQUEUE", "PLAYQUEUE_MANAGEMENT");
		case "GET /BeoZone/System/":
			return features("PRODUCTS");
		case "GET /BeoZone/Zone/Sources":
			JSONArray list = new JSONArray();
			for (JSONObject s : sources)
				list.put(new JSONArray().put(s.getString("id")).put(s));
			return new JSONObject().put("sources", list);
		case "GET /BeoContent/":
			return new JSONObject().put("sources", new JSONArray()
					.put(contentSource("music", "dlnaProfile", links("self", "./dlna/", "/relation/artist", "./dlna/artist/",
							"/relation/album", "./dlna/album/", "/relation/track", "./dlna/track/", "/relation/genre",
							"./dlna/genre/", "/relation/playlist", "./dlna/playlist/")))
					.put(contentSource("netradio", "netRadioProfile", links("self", "./netRadio/", "/relation/favoritelist",
							"./netRadio/favoriteList/"))));
		case "GET /BeoDevice/":
			return new JSONObject().put("beoDevice", new JSONObject()
					.put("productId", new JSONObject().put("productType", productType).put("typeNumber", "1200")
							.put("itemNumber", "1").put("serialNumber", mac.replace(":", "")))
					.put("productFamily", "play").put("anonymousProductId", "anon-" + mac.replace(":", "")).put("software", new JSONObject().put("version", "1.0").put("softwareUpdateProductTypeId", 1))
					.put("profiles", new JSONArray()
							.put(new JSONObject().put("name", "powerManagementProfile").put("version", 1).put("_links", links("self", "./powerManagement")))
							.put(new JSONObject().put("name", "dlnaSettingsProfile").put("version", 1).put("_links", links("self", "./dlnaSettings")))));
		case "GET /BeoDevice/powerManagement":
			return new JSONObject().put("profile", new JSONObject().put("powerManagement", new JSONObject().put("standby", standby())));
		case "GET /BeoDevice/powerManagement/standby":
			return new JSONObject().put("standby", standby());
		case "PUT /BeoDevice/powerManagement/standby":
			setStandby(!"on".equals(body.getJSONObject("standby").getString("powerState")));
			return new JSONObject();
		case "GET /BeoDevice/dlnaSettings":
			return new JSONObject().put("profile", new JSONObject().put("dlnaSettings", new JSONObject().put("server", new JSONArray()
					.put(new JSONObject().put("id", "1").put("udn", "uuid:standin-media-server").put("friendlyName", name + " media")
							.put("selected", true).put("status", "ok").put("lastUpdated", now()).put("action", "none")))));
		}
		return null;
	}

	// ---------------------------------------------------------------- zone

	private JSONObject command(String command) throws JSONException {
		switch (command) {
		case "Stream/Play":
			setPlayState(queue.isEmpty() ? "stop" : "play");
			break;
		case "Stream/Pause":
			setPlayState("pause");
			break;
		case "Stream/Stop":
			setPlayState("stop");
			break;
		case "Stream/Forward":
		case "Stream/Backward":
			if (!queue.isEmpty()) {
				playNow = Math.floorMod(playNow + (command.endsWith("Forward") ? 1 : -1), queue.size());
				position = 0;
				nowPlayingChanged();
			}
			break;
		case "List/Shuffle":
			shuffle = !shuffle;
			break;
		case "List/Repeat":
			repeat = !repeat;
			break;
		case "Device/TogglePower":
			setStandby(!standby);
			break;
		default:
			if (!command.endsWith("/Release"))
				return null;
		}
		return new JSONObject();
	}

	private void setPlayState(String state) throws JSONException {
		if (standby && !state.equals("stop"))
			setStandby(false);
		playState = state;
		if (state.equals("stop"))
			position = 0;
		notifyProgress();
	}

	private void setStandby(boolean off) throws JSONException {
		standby = off;
		if (off && !playState.equals("stop")) {
			playState = "stop";
			notifyProgress();
		}
	}

	private JSONObject standby() throws JSONException {
		return new JSONObject().put("powerState", standby ? "standby" : "on")
				.put("_capabilities", new JSONObject().put("editable", new JSONArray().put("powerState"))
						.put("value", new JSONObject().put("powerState", new JSONArray().put("on").put("standby"))))
				.put("_links", links("self", "/standby", "/relation/modify", "/standby"));
	}

	private JSONObject volume(String m, String what, JSONObject body) throws JSONException {
		if (m.equals("PUT") && what.equals("Level"))
			setVolume(body.getInt("level"), muted);
		else if (m.equals("PUT") && what.equals("Muted"))
			setVolume(volume, body.getBoolean("muted"));
		else if (m.equals("POST") && what.equals("ContinuousLevelAction")) {
			String action = body.getString("continuousLevelAction");
			if (!action.equals("none"))
				setVolume(volume + (action.equals("continuousUp") ? 1 : -1), muted);
		} else if (!m.equals("GET"))
			return null;
		switch (what) {
		case "Level":
			return new JSONObject().put("level", volume);
		case "Muted":
			return new JSONObject().put("muted", muted);
		case "Range":
			return new JSONObject().put("range", new JSONObject().put("minimum", volumeMin).put("maximum", volumeMax));
		default:
			return m.equals("POST") ? new JSONObject() : null;
		}
	}

	private void setVolume(int level, boolean mute) throws JSONException {
		volume = Math.max(volumeMin, Math.min(volumeMax, level));
		muted = mute;
		notify("VOLUME", new JSONObject().put("speaker", new JSONObject().put("level", volume).put("muted", muted)
				.put("range", new JSONObject().put("minimum", volumeMin).put("maximum", volumeMax))));
	}

	private JSONObject activeSources(String m, String rest, JSONObject body) throws JSONException {
		if (m.equals("POST") && rest.isEmpty()) {
			String id = body.getJSONObject("activeSources").getString("primary");
			if (source(id) == null)
				return null;
			activeSource = id;
			if (standby)
				setStandby(false);
			notifySource();
		} else if (m.equals("POST") && rest.equals("/listener")) {
			String listener = body.getJSONObject("listener").getString("jid");
			if (!listeners.contains(listener))
				listeners.add(listener);
			notifySource();
		} else if (m.equals("DELETE") && rest.startsWith("/listener/")) {
			if (!listeners.remove(rest.substring("/listener/".length())))
				return null;
			notifySource();
		} else if (!m.equals("GET") || !rest.isEmpty())
			return null;
		return activeSourcesState();
	}

	private JSONObject activeSourcesState() throws JSONException {
		return new JSONObject().put("activeSources", new JSONObject().put("primary", activeSource))
				.put("primaryExperience", experience());
	}

	private JSONObject experience() throws JSONException {
		JSONArray list = new JSONArray();
		JSONArray allowed = new JSONArray();
		for (String l : listeners)
			list.put(new JSONObject().put("jid", l).put("_links", links("/relation/delete", "./listener/" + l)));
		for (StandInProduct p : systemProducts)
			allowed.put(p.jid);
		return new JSONObject().put("source", source(activeSource)).put("state", playState).put("lastUsed", now())
				.put("listenerList", new JSONObject().put("listener", list)
						.put("_capabilities", new JSONObject().put("editable", new JSONArray().put("listener.jid"))
								.put("value", new JSONObject().put("listener.jid", allowed)))
						.put("_links", links("/relation/create", "./listener")));
	}

	private JSONObject source(String id) throws JSONException {
		for (JSONObject s : sources)
			if (s.getString("id").equals(id))
				return s;
		return null;
	}

	private synchronized List<StandInProduct> systemProducts() {
		return new ArrayList<StandInProduct>(systemProducts);
	}

	/** This product as the multiroom system lists it: its active source and that source's listeners. */
	private synchronized JSONObject systemProduct() throws JSONException {
		return new JSONObject().put("jid", jid).put("friendlyName", name).put("online", true)
				.put("primaryExperience", new JSONObject().put("source", source(activeSource)).put("listener", new JSONArray(listeners)));
	}

	// ---------------------------------------------------------------- play queue

	private JSONObject playQueue(String m, String rest, Map<String, String> q, JSONObject body) throws JSONException {
		if (rest.equals("/Management") && m.equals("GET"))
			return new JSONObject().put("playQueueList", new JSONObject().put("playQueueList", new JSONArray().put(new JSONObject()
					.put("id", "standin-queue").put("_links", links("self", "/BeoZone/Zone/PlayQueue", "/relation/modify", "./",
							"/relation/playpointer", "/BeoZone/Zone/PlayQueue/PlayPointer")))));
		if (rest.equals("/PlayPointer")) {
			if (m.equals("POST") && !queue.isEmpty()) {
				JSONObject pp = body.getJSONObject("playPointer");
				int index = indexOf(pp.getString("playQueueItemId"));
				if (index < 0)
					return null;
				boolean changed = index != playNow;
				playNow = index;
				position = pp.getInt("position");
				if (changed)
					nowPlayingChanged();
				else
					notifyProgress();
			}
			return new JSONObject().put("playPointer", new JSONObject()
					.put("playQueueItemId", playNow < 0 ? "" : queue.get(playNow).getString("id")).put("position", position));
		}
		if (rest.isEmpty() || rest.equals("/")) {
			if (m.equals("DELETE")) {
				queue.clear();
				playNow = -1;
				playState = "stop";
				queueChanged();
				notifyProgress();
				return new JSONObject();
			}
			if (m.equals("POST")) {
				Object items = body.get("playQueueItem");
				JSONArray added = items instanceof JSONArray ? (JSONArray) items : new JSONArray().put(items);
				boolean instant = q.containsKey("instantplay");
				int at = instant && playNow >= 0 ? playNow + 1 : queue.size();
				for (int i = 0; i < added.length(); i++) {
					JSONObject item = added.getJSONObject(i);
					item.remove("playNowOffset");
					// kept in the product's own form, which gives every album a genre, empty where none was told
					JSONObject album = item.has("track") ? item.getJSONObject("track").optJSONObject("parentAlbum") : item.optJSONObject("album");
					if (album != null && !album.has("genre"))
						album.put("genre", "");
					String id = "pq" + nextItemId++;
					item.put("id", id).put("_links", links("/relation/delete", "./" + id, "/relation/move", "./" + id + "/move/{id}"));
					queue.add(at + i, item);
				}
				if (instant && added.length() > 0) {
					playNow = at;
					position = 0;
					playState = "play";
					standby = false;
				} else if (playNow < 0 && !queue.isEmpty())
					playNow = 0;
				queueChanged();
				if (instant)
					nowPlayingChanged();
			} else if (!m.equals("GET"))
				return null;
			return queueList(q);
		}
		String[] parts = rest.substring(1).split("/");
		int index = indexOf(parts[0]);
		if (index < 0)
			return null;
		if (m.equals("DELETE") && parts.length == 1) {
			queue.remove(index);
			if (index < playNow || playNow >= queue.size())
				playNow--;
			queueChanged();
			return new JSONObject();
		}
		if (m.equals("POST") && parts.length == 3 && parts[1].equals("move")) {
			int before = indexOf(parts[2]);
			if (before < 0)
				return null;
			String playing = playNow < 0 ? null : queue.get(playNow).getString("id");
			JSONObject item = queue.remove(index);
			queue.add(indexOf(parts[2]), item);
			if (playing != null)
				playNow = indexOf(playing);
			queueChanged();
			return new JSONObject();
		}
		return null;
	}

	/** Offsets count from the playing item, so earlier items (history) have negative offsets. */
	private JSONObject queueList(Map<String, String> q) throws JSONException {
		int base = Math.max(playNow, 0);
		int offset = q.containsKey("offset") ? Integer.parseInt(q.get("offset")) : -base;
		int count = q.containsKey("count") ? Integer.parseInt(q.get("count")) : queue.size();
		int from = Math.max(0, base + offset), to = Math.min(queue.size(), base + offset + count);
		JSONArray items = new JSONArray();
		for (int i = from; i < to; i++)
			items.put(queue.get(i));
		JSONObject links = new JSONObject();
		if (from > 0)
			links.put("prev", new JSONObject().put("href", "./?offset=" + (Math.max(0, from - count) - base) + "&count=" + Math.min(count, from)));
		if (to < queue.size())
			links.put("next", new JSONObject().put("href", "./?offset=" + (to - base) + "&count=" + Math.min(count, queue.size() - to)));
		links.put("/relation/playpointer", new JSONObject().put("href", "/BeoZone/Zone/PlayQueue/PlayPointer"));
		links.put("/relation/modify", new JSONObject().put("href", "./"));
		JSONObject pq = new JSONObject().put("id", "standin-queue").put("offset", offset).put("count", items.length())
				.put("startOffset", -base).put("total", queue.size()).put("revision", queueRevision)
				.put("random", shuffle ? "random" : "off").put("repeat", repeat ? "repeatAll" : "off")
				.put("playQueueItem", items).put("_links", links)
				.put("_capabilities", new JSONObject().put("editable", new JSONArray().put("random").put("repeat"))
						.put("supportedMediaTypes", new JSONArray().put("audio/mpeg").put("audio/x-flac"))
						.put("supportedItems", new JSONArray().put(new JSONObject().put("item", "station").put("variants", new JSONArray().put("vTuner").put("tuneIn")))
								.put(new JSONObject().put("item", "track").put("variants", new JSONArray().put("dlna")))
								.put(new JSONObject().put("item", "album").put("variants", new JSONArray().put("dlna")))
								.put(new JSONObject().put("item", "playList").put("variants", new JSONArray().put("dlna")))
								.put(new JSONObject().put("item", "favoriteList").put("variants", new JSONArray().put("netRadio")))));
		if (playNow >= 0)
			pq.put("playNowId", queue.get(playNow).getString("id"));
		return new JSONObject().put("playQueue", pq);
	}

	private int indexOf(String itemId) throws JSONException {
		for (int i = 0; i < queue.size(); i++)
			if (queue.get(i).getString("id").equals(itemId))
				return i;
		return -1;
	}

	private void queueChanged() throws JSONException {
		queueRevision++;
		notify("PLAY_QUEUE_CHANGED", new JSONObject().put("revision", queueRevision));
	}

	/** Tells what plays now: stored music for tracks, albums and playlists, net radio for stations and favourite lists. */
	private void nowPlayingChanged() throws JSONException {
		if (playNow < 0)
			return;
		JSONObject item = queue.get(playNow);
		String itemId = item.getString("id");
		JSONObject station = item.optJSONObject("station");
		if (item.has("favoriteList")) {
			List<JSONObject> stations = favorites.get(item.getJSONObject("favoriteList").getString("id"));
			station = stations == null || stations.isEmpty() ? null : stations.get(0).getJSONObject("station");
		}
		if (station != null || item.has("favoriteList")) {
			activeSource = sources.get(1).getString("id");
			notifySource();
			notify("NOW_PLAYING_NET_RADIO", new JSONObject().put("name", station == null ? "" : station.getString("name"))
					.put("genre", "").put("country", "").put("languages", "").put("playQueueItemId", itemId));
		} else {
			JSONObject track = item.has("track") ? item.getJSONObject("track") : library.firstTrack(item);
			if (!activeSource.equals(sources.get(0).getString("id"))) {
				activeSource = sources.get(0).getString("id");
				notifySource();
			}
			notify("NOW_PLAYING_STORED_MUSIC", new JSONObject().put("name", track.optString("name"))
					.put("duration", track.optInt("duration")).put("artist", Library.artistName(track))
					.put("album", track.has("parentAlbum") ? track.getJSONObject("parentAlbum").optString("name") : "")
					.put("genre", track.optString("genre")).put("playQueueItemId", itemId));
		}
		notifyProgress();
	}

	// ---------------------------------------------------------------- net radio favourites

	private JSONObject favorites(String m, String rest, Map<String, String> q, JSONObject body) throws JSONException {
		if (rest.isEmpty() || rest.equals("/")) {
			if (!m.equals("GET"))
				return null;
			List<JSONObject> lists = new ArrayList<JSONObject>();
			for (String id : favoriteNames.keySet())
				lists.add(new JSONObject().put("id", id).put("name", favoriteNames.get(id)).put("numberOfItems", favorites.get(id).size())
						.put("netRadio", new JSONObject()).put("_capabilities", new JSONObject().put("editable", new JSONArray().put("name")))
						.put("_links", links("self", "./" + id, "/relation/favoriteliststation", "./" + id + "/favoriteListStation")));
			return page("favoriteListList", "favoriteList", lists, q);
		}
		String[] parts = rest.substring(1).split("/");
		List<JSONObject> stations = favorites.get(parts[0]);
		if (stations == null || parts.length < 2 || !parts[1].equals("favoriteListStation"))
			return null;
		if (m.equals("GET") && parts.length == 2) {
			List<JSONObject> shown = new ArrayList<JSONObject>();
			for (int i = 0; i < stations.size(); i++) {
				JSONObject s = stations.get(i);
				shown.add(new JSONObject(s.toString()).put("number", i + 1)
						.put("_capabilities", new JSONObject().put("editable", new JSONArray().put("number")))
						.put("_links", links("self", "./" + s.getString("id"), "/relation/delete", "/" + s.getString("id"))));
			}
			return page("favoriteListStationList", "favoriteListStation", shown, q);
		}
		if (m.equals("POST") && parts.length == 2) {
			JSONObject added = body.getJSONObject("favoriteListStation");
			int number = Math.max(1, Math.min(added.getInt("number"), stations.size() + 1));
			JSONObject entry = new JSONObject().put("id", "fs" + nextStationId++).put("station", added.getJSONObject("station"));
			stations.add(number - 1, entry);
		} else if (m.equals("PUT") && parts.length == 2) {
			JSONArray changed = body.getJSONObject("favoriteListStationList").getJSONArray("favoriteListStation");
			for (int i = 0; i < changed.length(); i++) {
				JSONObject c = changed.getJSONObject(i);
				for (int j = 0; j < stations.size(); j++)
					if (stations.get(j).getString("id").equals(c.getString("id"))) {
						JSONObject s = stations.remove(j);
						stations.add(Math.max(0, Math.min(c.getInt("number") - 1, stations.size())), s);
						break;
					}
			}
		} else if (m.equals("DELETE") && parts.length == 3) {
			boolean removed = false;
			for (int j = 0; j < stations.size() && !removed; j++)
				if (stations.get(j).getString("id").equals(parts[2]))
					removed = stations.remove(j) != null;
			if (!removed)
				return null;
		} else
			return null;
		notify("CONTENT_NETRADIO_FAVORITELIST_CHANGED", new JSONObject().put("contentId", parts[0]));
		return new JSONObject();
	}

	public static JSONObject station(String id, String name, int number) throws JSONException {
		return new JSONObject().put("id", "f" + id).put("station", new JSONObject().put("id", id).put("name", name).put("image", new JSONArray())
				.put("tuneIn", new JSONObject().put("stationId", id).put("location", "http://127.0.0.1/radio/" + number)));
	}

	// ---------------------------------------------------------------- notifications

	private synchronized void notify(String type, JSONObject data) throws JSONException {
		notifications.add(new JSONObject().put("notification", new JSONObject().put("id", nextNotificationId++)
				.put("timestamp", now()).put("type", type).put("data", data)));
		notifyAll();
	}

	private void notifySource() throws JSONException {
		notify("SOURCE", new JSONObject().put("primary", activeSource).put("primaryExperience", experience()));
	}

	private void notifyProgress() throws JSONException {
		JSONObject data = new JSONObject().put("state", playState).put("position", position).put("seekSupported", true);
		if (playNow >= 0)
			data.put("playQueueItemId", queue.get(playNow).getString("id")).put("totalDuration", queue.get(playNow).has("track")
					? queue.get(playNow).getJSONObject("track").optInt("duration") : 0);
		notify("PROGRESS_INFORMATION", data);
	}

	/** Writes, one a line, the notifications after lastId; waits up to 10 s for one when there are none. */
	private void streamNotifications(HttpExchange ex, String lastId) throws IOException {
		List<JSONObject> out = new ArrayList<JSONObject>();
		synchronized (this) {
			int after = lastId == null ? nextNotificationId - 1 : Integer.parseInt(lastId);
			long until = System.currentTimeMillis() + POLL_WAIT_MS;
			while (nextNotificationId - 1 <= after && System.currentTimeMillis() < until && !executor.isShutdown()) {
				try {
					wait(Math.max(1, until - System.currentTimeMillis()));
				} catch (InterruptedException e) {
					break;
				}
			}
			for (JSONObject n : notifications)
				if (n.optJSONObject("notification").optInt("id") > after)
					out.add(n);
		}
		ex.getResponseHeaders().add("Content-Type", "application/json");
		ex.getResponseHeaders().add("Device-Jid", jid);
		ex.sendResponseHeaders(200, 0);
		try (OutputStream os = ex.getResponseBody()) {
			for (JSONObject n : out)
				os.write((n + "\n").getBytes(StandardCharsets.UTF_8));
		}
	}

	// ---------------------------------------------------------------- helpers

	static JSONObject page(String listKey, String itemKey, List<JSONObject> all, Map<String, String> q) throws JSONException {
		int offset = q.containsKey("offset") ? Integer.parseInt(q.get("offset")) : 0;
		int count = q.containsKey("count") ? Integer.parseInt(q.get("count")) : all.size();
		JSONArray items = new JSONArray();
		for (int i = Math.max(0, offset); i < Math.min(all.size(), offset + count); i++)
			items.put(all.get(i));
		return new JSONObject().put(listKey, new JSONObject().put("offset", offset).put("count", items.length())
				.put("total", all.size()).put("revision", 1).put(itemKey, items));
	}

	static JSONObject links(String... relHref) throws JSONException {
		JSONObject links = new JSONObject();
		for (int i = 0; i < relHref.length; i += 2)
			links.put(relHref[i], new JSONObject().put("href", relHref[i + 1]));
		return links;
	}

	private static JSONObject service(String name) throws JSONException {
		return new JSONObject().put("name", name).put("path", name + "/");
	}

	private static JSONObject features(String... names) throws JSONException {
		return new JSONObject().put("features", new JSONArray(java.util.Arrays.asList(names)));
	}

	private JSONObject contentSource(String source, String profile, JSONObject links) throws JSONException {
		return new JSONObject().put("name", source + ":" + jid).put("profiles", new JSONArray()
				.put(new JSONObject().put("name", profile).put("version", 1).put("rank", 1).put("_links", links)));
	}

	private static String now() {
		return LocalDateTime.now(ZoneOffset.UTC).format(TIME);
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null)
			for (String kv : raw.split("&")) {
				int eq = kv.indexOf('=');
				q.put(eq < 0 ? kv : kv.substring(0, eq), eq < 0 ? "" : kv.substring(eq + 1));
			}
		return q;
	}
}
