/*
 * Stands in for an HTTP client by answering request URLs with fixed JSON strings instead of making
 * network calls. getHttpResponseFromUrl picks a handler by substring tests on the URL. Login and
 * logout toggle a logged-in flag, while the add, remove and rearrange handlers edit an in-memory
 * list of favorite ids that the preset and folder listings render through string templates.
 * postHttpRequest appends the request body to the URL and routes it the same way. Listing
 * responses are assembled from shared envelope fragments, and image downloads return null.
 */
package org.braranix.utilities.stub;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.braranix.utilities.CustomException;
import org.braranix.utilities.IHttpClient;

public class HttpClientStub implements IHttpClient {

	/**
	 * Favorite station ids in preset order. The add, remove and rearrange handlers edit it, and
	 * getStations reseeds it whenever it is empty.
	 */
	private ArrayList<String> favotiteIdList = null;
	/**
	 * Opens the outer object and writes a complete head member; the outer brace stays open until
	 * HEADER_CLOSED, which follows the body array.
	 */
	private final String HEADER_OPEN = "{"
			+ "\"head\":{\"title\": \"Browse\", \"status\": \"200\"}";
	private final String SEPARATOR = ",";
	private final String HEADER_CLOSED = "}";
	private final String BODY_OPEN = "\"body\":[";
	private String BODY_CLOSED = "]";
	/**
	 * getStations fills the <ID>, <TEXT>, <SUBTEXT> and <PRESETNUMBER> placeholders with
	 * replaceAll; <ID> occurs four times and each occurrence is replaced.
	 */
	private final String FAVORITE_STATION_TEMPLATE = "{"
			+ "\"element\": \"outline\", "
			+ "\"type\": \"audio\", "
			+ "\"text\": \"<TEXT>\", "
			+ "\"URL\": \"http://opml.radiotime.com/Tune.ashx?id=<ID>&partnerId=YOUR_PARTNER_ID&serial=YOUR_SERIAL\","
			+ "\"bitrate\": \"96\", \"reliability\": \"98\","
			+ "\"guide_id\": \"<ID>\", \"subtext\": \"<SUBTEXT>\","
			+ "\"genre_id\": \"g11\","
			+ "\"formats\": \"mp3\","
			+ "\"item\": \"station\","
			+ "\"image\": \"http://d1i6vahw24eb07.cloudfront.net/s34120q.png\","
			+ "\"now_playing_id\": \"<ID>\","
			+ "\"preset_number\": \"<PRESETNUMBER>\","
			+ "\"preset_id\": \"<ID>\","
			+ "\"is_preset\": \"true\"" + "}";
	/**
	 * getFolders fills <ID>, <TEXT> and <TITLE>. The URL contains title=, so a later request for
	 * it is routed to browseFavoriteFolders.
	 */
	private final String FAVORITE_FOLDER_TEMPLATE = "{"
			+ "\"element\": \"outline\", "
			+ "\"type\": \"link\", "
			+ "\"text\": \"<TEXT>\", "
			+ "\"URL\": \"http://opml.radiotime.com/Browse.ashx?id=<ID>&title=<TITLE>&partnerId=YOUR_PARTNER_ID&serial=YOUR_SERIAL\","
			+ "\"guide_id\": \"<ID>\" " + "}";

	/**
	 * Two link outlines, returned for a URL containing Browse that no earlier check claimed.
	 */
	private final String BROWSE_DATA = HEADER_OPEN + SEPARATOR
			+ BODY_OPEN
			+ "{" + "\"element\": \"outline\","
			+ " \"type\": \"link\","
			+ "\"text\": \"Local Radio\","
			+ " \"URL\": \"http://opml.radiotime.com/Browse.ashx?c=local\","
			+ "\"key\": \"shows\"},"
			+ "{" + "\"element\": \"outline\","
			+ " \"type\": \"link\","
			+ "\"text\": \"Music\","
			+ " \"URL\": \"http://opml.radiotime.com/Browse.ashx?c=music\","
			+ "\"key\": \"music\"}" 
			+ BODY_CLOSED + HEADER_CLOSED;


	/**
	 * One Featured group holding one child station, followed by a link outline; returned for URLs
	 * containing Search.
	 */
	private final String SEARCH_DATA = HEADER_OPEN + SEPARATOR
			+ BODY_OPEN
			+ "{"
			+ "\"element\": \"outline\", "
			+ "\"text\": \"Featured\", "
			+ "\"key\": \"featured\", "
			+ "\"children\":["
			+ "{"
			+ "\"element\": \"outline\", "
			+ "\"type\": \"audio\", "
			+ "\"text\": \"Cool jazz on JAZZRADIO.COM\", "
			+ "\"URL\": \"http://opml.radiotime.com/Tune.ashx?id=s114545\","
			+ "\"bitrate\": \"96\", \"reliability\": \"98\","
			+ "\"guide_id\": \"s114545\", \"subtext\": \"Jazz Fusion Radio\","
			+ "\"genre_id\": \"g11\"" + "}" // end of Featured child
			+ "]" // end of Featured "children"
			+ "}" // end of Featured
			+ SEPARATOR
			+ "{"
			+ "\"element\": \"outline\", "
			+ "\"type\": \"link\","
			+ "\"text\": \"Other results : jazz\","
			+ " \"URL\": \"http://opml.radiotime.com/Search.ashx?c=music\","
			+ "\"key\": \"music\""
			+ "}" // end of Other Results
			+ BODY_CLOSED + HEADER_CLOSED;

	private final String DESCRIBE_DATA = HEADER_OPEN + SEPARATOR
			+ BODY_OPEN + "{"
			+ "\"element\": \"station\","
			+ " \"guide_id\": \"s325000\","
			+ "\"preset_id\": \"s325000\","
			+ " \"name\": \"KERA\","
			+ "\"call_sign\": \"KERA\","
			+ " \"slogan\": \"North Texas Public Radio\","
			+ " \"frequency\": \"90.1\","
			+ "\"band\": \"FM\","
			+ " \"url\": \"http://keranews.org\","
			+ "\"is_preset\": \"true\","
			+ " \"is_available\": \"true\","
			+ " \"is_music\": \"false\","
			+ "\"has_song\": \"true\","
			+ " \"has_schedule\": \"false\","
			+ "\"twitter_id\": \"keratx\"" + "}" + BODY_CLOSED
			+ HEADER_CLOSED;
	/**
	 * Set by a successful login and cleared by logout; only logout reads it.
	 */
	private boolean isLoggedIn;
	private static final String VALID_DEV_USERNAME = "dev.user@mail.example";
	private static final String VALID_PROD_USERNAME = "prod.user@mail.example";
	private static final String VALID_DEV_PASSWORD = "DEV_PASSWORD_PLACEHOLDER";
	private static final String VALID_PROD_PASSWORD = "PROD_PASSWORD_PLACEHOLDER";

	public HttpClientStub() {
		favotiteIdList = new ArrayList<String>();
	}

	@Override
	public Bitmap downLoadImageFromUrl(String imageUrl) throws CustomException {
		return null;
	}

	@Override
	public String getHttpResponseFromUrl(String httpUrl, String locale) throws CustomException {

		// Checks run in order and the first substring match wins; the "c=add" check skips
		// "c=add&presetNumber=" so it reaches rearrangeFromFavorites.
		if (httpUrl.contains("c=auth")) {
			return login(httpUrl);
		}

		else if (httpUrl.contains("c=add") && !httpUrl.contains("c=add&presetNumber=")) {
			return addToFavorites(httpUrl);
		}
		else if (httpUrl.contains("c=remove")) {
			return removeFromFavorites(httpUrl);
		}

		else if (httpUrl.contains("c=add&presetNumber=")) {
			return rearrangeFromFavorites(httpUrl);
		}

		else if (httpUrl.contains("c=listFolders")) {
			return browseFolders();
		}
		else if (httpUrl.contains("c=presets")) {
			return browseFavorites(httpUrl);
		}
		else if (httpUrl.contains("title=")) {
			return browseFavoriteFolders(httpUrl);
		}

		else if (httpUrl.contains("Browse")) {
			return BROWSE_DATA;

		} else if (httpUrl.contains("Search")) {
			return SEARCH_DATA;

		} else if (httpUrl.contains("Describe")) {
			return DESCRIBE_DATA;
		}

		// c=drop is tested last, so a logout URL that also contains Browse, Search or Describe
		// gets that data and stays logged in.
		if (httpUrl.contains("c=drop")) {
			return logout(httpUrl);
		} else {
			return null;
		}
	}

	/**
	 * Wraps only the two folder outlines in the envelope.
	 */
	private String browseFolders() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(HEADER_OPEN);
		stringBuffer.append(SEPARATOR);
		stringBuffer.append(BODY_OPEN);
		stringBuffer.append(getFolders());
		stringBuffer.append(BODY_CLOSED);
		stringBuffer.append(HEADER_CLOSED);
		return stringBuffer.toString();
	}

	/**
	 * Returns the head-only response once per login; a second logout, or one without a login,
	 * gives null.
	 */
	private String logout(String httpUrl) {
		if (isLoggedIn) {
			isLoggedIn = false;
			return "{" + "\"head\":{\"title\": \"Browse\", \"status\": \"200\"}" + "}";
		}
		return null;

	}

	private String login(String httpUrl) {
		// && binds tighter than ||, so the URL must hold both parts of one pair as substrings; the
		// dev username with the prod password fails.
		if (httpUrl.contains(VALID_PROD_USERNAME) && httpUrl.contains(VALID_PROD_PASSWORD) || 
				(httpUrl.contains(VALID_DEV_USERNAME) && httpUrl.contains(VALID_DEV_PASSWORD))) {
			isLoggedIn = true;
			return "{" + "\"head\":{\"title\": \"Browse\", \"status\": \"200\"}" + "}";
		}
		return null;
	}

	private String browseFavorites(String httpUrl) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(HEADER_OPEN);
		stringBuffer.append(SEPARATOR);
		stringBuffer.append(BODY_OPEN);
		stringBuffer.append(getFavorites());
		stringBuffer.append(BODY_CLOSED);
		stringBuffer.append(HEADER_CLOSED);
		return stringBuffer.toString();

	}

	/**
	 * getStations never returns an empty string, because an empty list is reseeded, so the
	 * separator always sits between two items.
	 */
	private String getFavorites() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(getStations());
		stringBuffer.append(SEPARATOR);
		stringBuffer.append(getFolders());
		return stringBuffer.toString();
	}

	private String getFolders() {
		StringBuffer stringBuffer = new StringBuffer();
		// Always emits two folders, id0 and id1, with one separator between them.
		for (int i = 0; i < 2; i++) {
			stringBuffer.append(FAVORITE_FOLDER_TEMPLATE.replaceAll("<ID>", "id" + i)
					.replaceAll("<TEXT>", "Text" + i)
					.replaceAll("<TITLE>", "Title" + i));
			if (i < 1) {
				stringBuffer.append(SEPARATOR);
			}
		}
		return stringBuffer.toString();
	}

	private String getStations() {
		StringBuffer stringBuffer = new StringBuffer();
		int size = favotiteIdList.size();
		// An empty list, including one emptied by removals, is reseeded with id0 to id9 at preset
		// numbers 0 to 9.
		if (size == 0) {
			for (int i = 0; i < 10; i++) {
				stringBuffer.append(FAVORITE_STATION_TEMPLATE.replaceAll("<ID>", "id" + i)
						.replaceAll("<TEXT>", "Text" + i)
						.replaceAll("<SUBTEXT>", "SubText" + i)
						.replaceAll(("<PRESETNUMBER>"), "" + i));
				favotiteIdList.add("id" + i);
				if (i < 9) {
					stringBuffer.append(SEPARATOR);
				}
			}
		} else {
			for (String stationId : favotiteIdList) {
				// size counts down the entries still to render, so a separator follows all but the
				// last, and the preset number is the zero-based position. With three ids, size
				// goes 2, 1, 0 and the preset numbers come out 0, 1, 2.
				size--;
				// Stored ids already start with "id", so an entry id3 renders as guide_id "id3"
				// and text "Textid3".
				stringBuffer.append(FAVORITE_STATION_TEMPLATE.replaceAll("<ID>", stationId)
						.replaceAll("<TEXT>", "Text" + stationId)
						.replaceAll("<SUBTEXT>", "SubText" + stationId)
						.replaceAll(("<PRESETNUMBER>"), "" + (favotiteIdList.size() - size - 1)));
				if (size > 0) {
					stringBuffer.append(SEPARATOR);
				}
			}
		}
		return stringBuffer.toString();
	}

	/**
	 * Renders the stations only, without folders, for any URL containing title=.
	 */
	private String browseFavoriteFolders(String httpUrl) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(HEADER_OPEN);
		stringBuffer.append(SEPARATOR);
		stringBuffer.append(BODY_OPEN);
		stringBuffer.append(getStations());
		stringBuffer.append(BODY_CLOSED);
		stringBuffer.append(HEADER_CLOSED);
		return stringBuffer.toString();
	}

	/**
	 * Takes the text after the first = of the first &-part containing id=, prefixes it with id and
	 * appends it, so id=7 appends id7. ArrayList.add always returns true, so that first part
	 * decides the result and duplicates are appended. A URL with no id= part gives null.
	 */
	private String addToFavorites(String httpUrl) {
		String id;
		String[] splittedString = httpUrl.split("&");
		if (splittedString != null) {
			for (String part : splittedString) {
				if (part.contains("id=")) {
					id = part.substring(part.indexOf("=") + 1);
					if (favotiteIdList.add("id" + id)) {
						return "{" + "\"head\":{\"title\": \"Browse\", \"status\": \"200\"}" + "}";
					}
				}
			}
		}
		return null;
	}

	private String rearrangeFromFavorites(String httpUrl) {
		String id;
		// presetNumber must come before id in the URL. Otherwise index is still null when parseInt
		// runs, and parseInt throws NumberFormatException.
		String index = null;
		String[] splittedString = httpUrl.split("&");
		if (splittedString != null) {
			for (String part : splittedString) {
				if (part.contains("presetNumber=")) {
					index = part.substring(part.indexOf("=") + 1);
				}
				if (part.contains("id=")) {
					id = part.substring(part.indexOf("=") + 1);
					// The id is inserted exactly as it appears in the URL, without the id prefix
					// that addToFavorites adds. add throws IndexOutOfBoundsException if the index
					// exceeds the list size.
					favotiteIdList.add(Integer.parseInt(index), id);
					// remove(Object) deletes the first equal entry, which is the one just inserted
					// unless an equal entry sits earlier in the list.
					favotiteIdList.remove(id);
					return "{" + "\"head\":{\"title\": \"Browse\", \"status\": \"200\"}" + "}";
				}
			}
		}
		return null;
	}

	private String removeFromFavorites(String httpUrl) {
		String id;
		String[] splittedString = httpUrl.split("&");
		if (splittedString != null) {
			for (String part : splittedString) {
				if (part.contains("id=")) {
					id = part.substring(part.indexOf("=") + 1);
					// Removes only the first entry equal to id plus the value. When nothing
					// matches, later id= parts are tried before null is returned.
					if (favotiteIdList.remove("id" + id)) {
						return "{" + "\"head\":{\"title\": \"Browse\", \"status\": \"200\"}" + "}";
					}
				}
			}
		}
		return null;
	}

	@Override
	public String postHttpRequest(String httpUrl, String locale, String jsonString) throws CustomException {
		// The JSON body becomes one more &-separated part, so an id= inside it can be picked up by
		// the handlers that split on &, and its text also takes part in the routing checks.
		return getHttpResponseFromUrl(httpUrl + "&" + jsonString, locale);
	}

}
