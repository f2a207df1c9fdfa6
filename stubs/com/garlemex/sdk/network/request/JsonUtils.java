package com.garlemex.sdk.network.request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.garlemex.sdk.model.Album;
import com.garlemex.sdk.model.Artist;
import com.garlemex.sdk.model.Editorial;
import com.garlemex.sdk.model.Genre;
import com.garlemex.sdk.model.Playlist;
import com.garlemex.sdk.model.Radio;
import com.garlemex.sdk.model.Track;
import com.garlemex.sdk.model.User;

/**
 * Replacement of the streaming SDK's JSON helper (stubs/): turns the service's objects into model
 * objects by their "type" field.
 */
public class JsonUtils {

	/** The model objects of the array, in order; an element of no known type is left out. */
	public static Object deserializeArray(JSONArray array) throws JSONException {
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < array.length(); i++) {
			Object item = deserializeObject(array.getJSONObject(i));
			if (item != null) {
				list.add(item);
			}
		}
		return list;
	}

	/** The model object for the JSON object's "type", or null for another type. */
	public static Object deserializeObject(JSONObject json) {
		String type = json.optString("type");
		if (type.equals("track")) {
			return new Track(json);
		} else if (type.equals("album")) {
			return new Album(json);
		} else if (type.equals("artist")) {
			return new Artist(json);
		} else if (type.equals("playlist")) {
			return new Playlist(json);
		} else if (type.equals("radio")) {
			return new Radio(json);
		} else if (type.equals("genre")) {
			return new Genre(json);
		} else if (type.equals("editorial")) {
			return new Editorial(json);
		} else if (type.equals("user")) {
			return new User(json);
		}
		return null;
	}
}
