package standin.tunein;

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
 * Stand-in for the net radio directory service (stubs/: the real one is a partner service): a
 * loopback server that answers the directory's endpoints (Browse, Search, Describe, Preset and
 * Account .ashx) in the JSON form TuneInJsonDataParser reads, from directory.json beside this
 * file, and serves the station logos. Accounts, device links and presets are kept in memory. An
 * unknown directory id (the data lists one link, Podcasts, whose directory is missing) is an HTTP
 * 404; other outcomes travel, as the service's do, in the answer's head status (200, 400 with a
 * fault, 401).
 */
public class NetRadioDirectoryStandIn extends LoopbackServer {

	private final JSONObject data;
	private final Map<String, String> accounts = new HashMap<String, String>();
	private final Set<String> linkedDevices = new HashSet<String>();
	private final List<String> presets = new ArrayList<String>();

	public NetRadioDirectoryStandIn() throws Exception {
		data = new JSONObject(new String(resource("/standin/tunein/directory.json"), "UTF-8"));
		JSONArray list = data.getJSONArray("accounts");
		for (int i = 0; i < list.length(); i++) {
			accounts.put(list.getJSONObject(i).getString("username"), list.getJSONObject(i).getString("password"));
		}
	}

	@Override
	protected synchronized void handle(HttpExchange exchange, String path, Map<String, String> p) throws Exception {
		if (path.startsWith("/logo/")) {
			// Every path under /logo/ gets the same logo.png bytes whatever station id it names,
			// unlike the real directory, which serves each station's own logo.
			send(exchange, 200, "image/png", resource("/standin/tunein/logo.png"));
			return;
		}
		String c = p.containsKey("c") ? p.get("c") : "";
		JSONArray body = new JSONArray();
		String status = "200";
		String fault = null;
		if (path.equals("/Browse.ashx") && c.equals("presets")) {
			for (String id : presets) {
				body.put(station(id));
			}
			if (presets.isEmpty()) {
				body.put(new JSONObject().put("element", "outline").put("text", "No presets"));
			}
		} else if (path.equals("/Browse.ashx")) {
			JSONArray entries = data.getJSONObject("directory").optJSONArray(p.containsKey("id") ? p.get("id") : "");
			if (entries == null) {
				send(exchange, 404, "text/plain", new byte[0]);
				return;
			}
			for (int i = 0; i < entries.length(); i++) {
				body.put(outline(entries.get(i)));
			}
		} else if (path.equals("/Search.ashx")) {
			String query = String.valueOf(p.get("query")).toLowerCase();
			for (java.util.Iterator<String> ids = data.getJSONObject("stations").keys(); ids.hasNext();) {
				String id = ids.next();
				if (data.getJSONObject("stations").getJSONObject(id).getString("text").toLowerCase().contains(query)) {
					body.put(station(id));
				}
			}
			if (body.length() == 0) {
				body.put(new JSONObject().put("element", "outline").put("text", "No results"));
			}
		} else if (path.equals("/Describe.ashx") && c.equals("countries")) {
			JSONArray countries = data.getJSONArray("countries");
			for (int i = 0; i < countries.length(); i++) {
				body.put(new JSONObject(countries.getJSONObject(i).toString()).put("element", "outline"));
			}
		} else if (path.equals("/Describe.ashx") && data.getJSONObject("stations").has(p.get("id"))) {
			body.put(station(p.get("id")));
		} else if (path.equals("/Preset.ashx") && c.equals("listFolders")) {
			body.put(new JSONObject().put("element", "outline").put("type", "link").put("text", "General")
					.put("guide_id", "f1").put("is_default", "true").put("URL", getBaseUrl() + "Browse.ashx?c=presets"));
		} else if (path.equals("/Preset.ashx") && c.equals("add") && data.getJSONObject("stations").has(p.get("id"))) {
			presets.remove(p.get("id"));
			int at = p.containsKey("presetNumber") ? Integer.parseInt(p.get("presetNumber")) - 1 : presets.size();
			presets.add(Math.max(0, Math.min(at, presets.size())), p.get("id"));
		} else if (path.equals("/Preset.ashx") && c.equals("remove")) {
			if (!presets.remove(p.get("id"))) {
				status = "400";
				fault = "validation.presetNotFound";
			}
		} else if (path.equals("/Account.ashx") && (c.equals("auth") || c.equals("join"))) {
			String password = accounts.get(p.get("username"));
			if (password == null || !password.equals(p.get("password"))) {
				status = "401";
				fault = "Invalid username or password";
			} else if (c.equals("join")) {
				linkedDevices.add(p.get("serial"));
			}
		} else if (path.equals("/Account.ashx") && c.equals("drop")) {
			if (!linkedDevices.remove(p.get("serial"))) {
				status = "400";
				fault = "validation.deviceNotAssociated";
			}
		} else if (path.equals("/Account.ashx") && c.equals("create")) {
			if (accounts.containsKey(p.get("username"))) {
				status = "400";
				fault = "The username is already taken";
			} else if (p.get("password") == null || p.get("password").isEmpty()) {
				status = "400";
				fault = "A password is required";
			} else {
				accounts.put(p.get("username"), p.get("password"));
			}
		} else {
			send(exchange, 404, "text/plain", new byte[0]);
			return;
		}
		JSONObject head = new JSONObject().put("status", status);
		if (fault != null) {
			head.put("fault", fault);
		}
		send(exchange, 200, "application/json", new JSONObject().put("head", head).put("body", body).toString().getBytes("UTF-8"));
	}

	/** A directory entry: a station id, or a link or outline object whose children are station ids. */
	private JSONObject outline(Object entry) throws Exception {
		if (entry instanceof String) {
			return station((String) entry);
		}
		JSONObject source = (JSONObject) entry;
		JSONObject outline = new JSONObject().put("element", "outline").put("text", source.getString("text"));
		if (source.has("key")) {
			outline.put("key", source.getString("key"));
		}
		if (source.has("type")) {
			outline.put("type", source.getString("type")).put("URL",
					getBaseUrl() + "Browse.ashx?id=" + source.getString("id") + "&filter=s:");
		}
		if (source.has("children")) {
			JSONArray children = new JSONArray();
			for (int i = 0; i < source.getJSONArray("children").length(); i++) {
				children.put(station(source.getJSONArray("children").getString(i)));
			}
			outline.put("children", children);
		}
		return outline;
	}

	private JSONObject station(String id) throws Exception {
		JSONObject station = new JSONObject(data.getJSONObject("stations").getJSONObject(id).toString());
		station.put("element", "outline").put("type", "audio").put("item", "station").put("guide_id", id)
				.put("image", getBaseUrl() + "logo/" + id + ".png").put("URL", getBaseUrl() + "Tune.ashx?id=" + id)
				.put("is_preset", String.valueOf(presets.contains(id)));
		if (presets.contains(id)) {
			station.put("preset_number", String.valueOf(presets.indexOf(id) + 1));
		}
		return station;
	}
}
