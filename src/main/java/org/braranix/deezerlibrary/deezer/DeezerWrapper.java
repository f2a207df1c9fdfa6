/*
 * Wraps one DeezerConnect connection and one SessionStore behind IDeezerWrapper, and turns login,
 * session, browse, search and favorite calls into DeezerRequest objects sent with requestSync.
 * Every network method follows the same path. A helper builds a parameter Bundle,
 * createRequestWithServicePath wraps it with a path and HTTP method, and one of three response
 * helpers sends the request and reads the reply. Those helpers turn an OAuthException into an
 * authorization-error flag on the returned holder. Both fields are created once in the constructor
 * and shared by all calls, so login or session restore must happen on the same instance that later
 * sends requests.
 */
package org.braranix.deezerlibrary.deezer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.garlemex.sdk.network.connect.DeezerConnect;
import com.garlemex.sdk.network.connect.SessionStore;
import com.garlemex.sdk.network.connect.event.DialogListener;
import com.garlemex.sdk.network.request.DeezerRequest;
import com.garlemex.sdk.network.request.event.OAuthException;

import org.cytarex.logmanager.JLogger;
import org.braranix.deezerlibrary.model.DeezerAlbum;
import org.braranix.deezerlibrary.model.DeezerTrack;

public class DeezerWrapper implements IDeezerWrapper {

	private static final String CLASS_NAME = "DeezerWrapper";
	private static final String PACKAGE_NAME = "org.braranix.deezerlibrary.deezer";
	private static final String HTTP_DELETE = "DELETE";
	private static final String HTTP_POST = "POST";
	private static final String HTTP_GET = "GET";
	/**
	 * Single connection used by every request and by the session store calls; browse also reads
	 * the access token from it.
	 */
	private DeezerConnect deezerConnect = null;
	private SessionStore sessionStore = null;
	private static final String ACCESS_TOKEN = "access_token";
	private static final String INDEX = "index";
	private static final String LIMIT = "limit";
	/**
	 * Sent instead of index and limit when browsing the user's albums with a token present.
	 */
	private static final String NB_ITEMS="nb_items";
	// Deezer Permissions description
	private static final String[] PERMISSIONS = new String[] { "basic_access",
			"offline_access", "manage_library", "delete_library" };

	/**
	 * Constructor taking the deezer APP ID
	 * 
	 * @param deezerAppId
	 *            Deezer application id
	 */
	public DeezerWrapper(final String deezerAppId) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DeezerWrapper");
		// The app id is given only here; every later request goes through this connection.
		deezerConnect = new DeezerConnect(deezerAppId);
		sessionStore = new SessionStore();
	}

	// Deezer Connect & Authentication

	/**
	 * Calls Deezer login function providing list of required permissions
	 * 
	 * @param activity
	 * @param deezerLoginListener
	 */
	@Override
	public void login(final Activity activity,
			final DialogListener deezerLoginListener) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "login");
		// The fixed PERMISSIONS list is requested in one authorize call; the result reaches the
		// caller through the listener, not as a return value.
		deezerConnect.authorize(activity, PERMISSIONS, deezerLoginListener);
	}

	/**
	 * Calls Deezer logout function
	 * 
	 * @param activity
	 */
	@Override
	public void logout(final Activity activity) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "logout");
		// Clears the persisted session for this activity before ending the live connection. Both
		// steps are needed because save and restore work on the store while requests use the
		// connection.
		sessionStore.clear(activity);
		deezerConnect.logout(activity);
	}

	/**
	 * Calls Deezer is Deezer Session Valid function
	 * 
	 * @return boolean
	 */
	@Override
	public boolean isUserSessionValid() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "isUserSessionValid");
		// Only the shared connection is asked; the session store is not read here, which is why
		// restoreUserSession is a separate step.
		boolean isSessionValid = deezerConnect.isSessionValid();
		return isSessionValid;
	}

	/**
	 * Calls SessionStore save function
	 * 
	 * @param context
	 * @return boolean
	 */
	@Override
	public boolean saveUserSession(final Context context) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "saveUserSession");
		// Hands the shared connection and context to the store; the store's boolean is returned
		// unchanged.
		boolean isSessionSaved = sessionStore.save(deezerConnect, context);
		return isSessionSaved;
	}

	/**
	 * Calls SessionStore restore function
	 * 
	 * @param context
	 * @return boolean
	 */
	@Override
	public boolean restoreUserSession(final Context context) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "restoreUserSession");
		// Passes the same connection that later requests use, so what is restored applies to this
		// wrapper's calls.
		boolean isSessionRestored = sessionStore
				.restore(deezerConnect, context);
		return isSessionRestored;
	}

	// NAvigation functions
	/**
	 * This function browse the Deezer library for relevant information It is
	 * also used to fetch more items
	 * 
	 * @param browseUrl
	 *            Deezer URL of the information being searched for
	 * @param index
	 *            Index of the first item in the result
	 * @param limit
	 *            Maximum number of items required
	 * 
	 */
	@Override
	public DeezerBrowseResultHolder browse(final String browseUrl,
			final int index, final int limit, final DeezerRequestType requestType) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "browse browseUrl " + browseUrl
				+ " index " + index + " limit " + limit + " type "
				+ requestType);

		Bundle params = null;
		// Computed before the type check, so every request type uses the part of browseUrl after
		// its first ".com".
		String servicePath = getServicePathFromUrl(browseUrl);

		if (requestType == DeezerRequestType.BROWSE) {
			String accessToken = deezerConnect.getAccessToken();
		  // Playlists under user/me get index, limit and the access token. If the token is null or
		  // empty, the URL falls through to the plain index/limit branch below.
		  if (browseUrl.contains("user/me/playlists") && (accessToken != null)
					&& (!accessToken.isEmpty())) {
				params = createParamtersForGetRequestWithToken(index, limit, accessToken);
			} else if (browseUrl.contains("user/me/albums")
					&& (accessToken != null) && (!accessToken.isEmpty())) {
				// Albums under user/me get only nb_items=1000 and no index or limit, so the index
				// and limit arguments have no effect for this URL.
				params = new Bundle();
				params.putString(NB_ITEMS, "1000");
			}else {
				params = createParametersForGetRequest(index, limit);
			}
		} else if (requestType == DeezerRequestType.BROWSE_ARTIST_RADIO_TRACKS) {
			params =null;
		}
		// When params is null (radio tracks, or any type not tested above), the request is built
		// from the path alone and HTTP_GET is not passed on.
		DeezerRequest request = createRequestWithServicePath(servicePath,
				params, HTTP_GET);
		// May be null if the call fails with anything other than OAuthException; see
		// getBrowseResponse.
		DeezerBrowseResultHolder resultHolder = getBrowseResponse(request);
		return resultHolder;
	}

	/**
	 * This function browse the Deezer library for relevant information It is
	 * also used to fetch more items
	 * 
	 * @param browseUrl
	 *            Deezer URL of the information being searched for
	 * @param index
	 *            Index of the first item in the result
	 * @param limit
	 *            Maximum number of items required
	 * 
	 */
	@Override
	public DeezerBrowseResultHolder browseBatchRequest(final String browseUrl,
			final int index, final int limit,
			final DeezerRequestType requestType, final int deezerID) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "browseBatchRequest " + browseUrl
				+ " index " + index + " limit " + limit + " type "
				+ requestType + " deezerID " + deezerID);

		Bundle params = null;
		String servicePath = getServicePathFromUrl(browseUrl);

		// Only BATCH_GENRE_RADIO gets parameters; for any other type the request carries just the
		// path.
		if (requestType == DeezerRequestType.BATCH_GENRE_RADIO) {
			// deezerID becomes text for the genre paths; index and limit reach the helper but are
			// only logged there.
			params = createParamtersForGenreBatchRequest(index, limit,
					String.valueOf(deezerID));
		}

		DeezerRequest request = createRequestWithServicePath(servicePath,
				params, HTTP_GET);
		return getBrowseResponse(request);
	}

	@Override
	public Object getAlternativeObject(String jsonData, String id, DeezerRequestType requestType) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"getAlternativeObject jsonData " + jsonData + " id " + id
						+ " type " + requestType);
		Object o = DeezerJsonDataParser.parseObject(jsonData, id, requestType);
		// The parsed object is replaced only when it is a DeezerTrack or DeezerAlbum; anything
		// else, including null, is returned exactly as parsed.
		if (o instanceof DeezerTrack) {
			o = ((DeezerTrack) o).getAlternative();
		} else if (o instanceof DeezerAlbum) {
			o = ((DeezerAlbum) o).getAlternative();
		}
		return o;
	}

	// UI relevant functions

	/**
	 * This function is used to search for suggestions or result as requested by
	 * the user
	 * 
	 * @param index
	 *            Index of the first item in the result
	 * @param limit
	 *            Maximum number of items required
	 * @param query
	 *            String for which relevant information is being searched
	 * 
	 */
	@Override
	public DeezerSearchResultHolder searchForSuggestion(final int index,
			final int limit, final String query) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "searchForSuggestion "
				+ " index " + index + " limit " + limit + " query " + query);
		String deezerServicePath = "/search/autocomplete";
		// Unlike the other helpers, this one stores index and limit as ints, with the raw query
		// under "q".
		Bundle params = createParamtersForSearchSuggestionsRequest(index,
				limit, query);
		DeezerRequest request = createRequestWithServicePath(
				deezerServicePath, params, HTTP_GET);
		DeezerSearchResultHolder resultHolder = getSearchResponse(request);
		return resultHolder;
	}

	/**
	 * This function is used to search for suggestions or result as requested by
	 * the user
	 * 
	 * @param index
	 *            Index of the first item in the result
	 * @param limit
	 *            Maximum number of items required
	 * @param query
	 *            String for which relevant information is being searched
	 * 
	 */
	@Override
	public DeezerSearchResultHolder searchForResult(final int index,
			final int limit, final String query) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "searchForResult " + " index "
				+ index + " limit " + limit + " query " + query);
		String deezerServicePath = "/batch";
		// The batch always asks for index 0 and limit 50; the index and limit arguments appear
		// only in the log line above.
		Bundle params = createParamtersForSearchBatchRequest(0, 50, query);
		DeezerRequest request = createRequestWithServicePath(
				deezerServicePath, params, HTTP_GET);
		DeezerSearchResultHolder resultHolder = getSearchResponse(request);
		return resultHolder;
	}

	/**
	 * This function fetches users profile
	 * 
	 */
	@Override
	public DeezerBrowseResultHolder getCurrentUserInfo() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getCurrentUser()");
		// Built with the path-only constructor, so no parameters and no explicit HTTP method are
		// attached.
		DeezerRequest request = new DeezerRequest(
				"/user/me");
		DeezerBrowseResultHolder holder = getBrowseResponse(request);
		return holder;
	}

	@Override
	public DeezerBrowseResultHolder addFavoriteAlbum(String albumID) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "addFavoriteAlbum albumID "
				+ albumID);
		String deezerServicePath = "/user/me/albums";
		// Each favorite call sends one id keyed by its kind (album_id, track_id, radio_id or
		// artist_id). Add and delete share the same path and differ only in HTTP_POST versus
		// HTTP_DELETE.
		Bundle params = createParamtersForPostOrDeleteRequest(
				"album_id", albumID);
		DeezerRequest request = createRequestWithServicePath(
				deezerServicePath, params, HTTP_POST);
		// Unlike browse and search, the reply is judged as plain true/false text rather than
		// parsed as JSON.
		DeezerBrowseResultHolder resultHolder = getManageFavoriteResponse(request);
		return resultHolder;
	}

	@Override
	public DeezerBrowseResultHolder deleteFavoriteAlbum(String albumID) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "deleteFavoriteAlbum albumID "
				+ albumID);
		String deezerServicePath = "/user/me/albums";
		Bundle params = createParamtersForPostOrDeleteRequest(
				"album_id", albumID);
		DeezerRequest request = createRequestWithServicePath(
				deezerServicePath, params, HTTP_DELETE);
		DeezerBrowseResultHolder resultHolder = getManageFavoriteResponse(request);
		return resultHolder;
	}

	@Override
	public DeezerBrowseResultHolder addFavoriteTrack(String trackID) {
		JLogger.info(PACKAGE_NAME, "DeezerNPSFavorite",
				"addFavoriteTrack trackID " + trackID);
		String deezerServicePath = "/user/me/tracks";
		Bundle params = createParamtersForPostOrDeleteRequest(
				"track_id", trackID);
		DeezerRequest request = createRequestWithServicePath(
				deezerServicePath, params, HTTP_POST);
		DeezerBrowseResultHolder resultHolder = getManageFavoriteResponse(request);
		return resultHolder;
	}

	@Override
	public DeezerBrowseResultHolder deleteFavoriteTrack(String trackID) {
		JLogger.info(PACKAGE_NAME, "DeezerNPSFavorite",
				"deleteFavoriteTrack trackID " + trackID);
		String deezerServicePath = "/user/me/tracks";
		Bundle params = createParamtersForPostOrDeleteRequest(
				"track_id", trackID);
		DeezerRequest request = createRequestWithServicePath(
				deezerServicePath, params, HTTP_DELETE);
		DeezerBrowseResultHolder resultHolder = getManageFavoriteResponse(request);
		return resultHolder;
	}

	@Override
	public DeezerBrowseResultHolder addFavoriteRadio(String radioID) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "addFavoriteRadio radioID "
				+ radioID);
		String deezerServicePath = "/user/me/radios";
		Bundle params = createParamtersForPostOrDeleteRequest(
				"radio_id", radioID);
		DeezerRequest request = createRequestWithServicePath(
				deezerServicePath, params, HTTP_POST);
		DeezerBrowseResultHolder resultHolder = getManageFavoriteResponse(request);
		return resultHolder;
	}

	@Override
	public DeezerBrowseResultHolder deleteFavoriteRadio(String radioID) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "deleteFavoriteRadio radioID "
				+ radioID);
		String deezerServicePath = "/user/me/radios";
		Bundle params = createParamtersForPostOrDeleteRequest(
				"radio_id", radioID);
		DeezerRequest request = createRequestWithServicePath(
				deezerServicePath, params, HTTP_DELETE);
		DeezerBrowseResultHolder resultHolder = getManageFavoriteResponse(request);
		return resultHolder;
	}

	@Override
	public DeezerBrowseResultHolder deleteFavoriteArtist(String artistID) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "deleteFavoriteArtist() artistID "
				+ artistID);
		String deezerServicePath = "/user/me/artists";
		Bundle params = createParamtersForPostOrDeleteRequest(
				"artist_id", artistID);
		DeezerRequest request = createRequestWithServicePath(
				deezerServicePath, params, HTTP_DELETE);
		DeezerBrowseResultHolder resultHolder = getManageFavoriteResponse(request);
		return resultHolder;
	}

	@Override
	public DeezerBrowseResultHolder addFavoriteArtist(String artistID) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "addFavoriteArtist() artistID "
				+ artistID);
		String deezerServicePath = "/user/me/artists";
		Bundle params = createParamtersForPostOrDeleteRequest(
				"artist_id", artistID);
		DeezerRequest request = createRequestWithServicePath(
				deezerServicePath, params, HTTP_POST);
		DeezerBrowseResultHolder resultHolder = getManageFavoriteResponse(request);
		return resultHolder;
	}

	// Helper Functions

	private String getServicePathFromUrl(String browseUrl) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"getServicePathFromUrl browseUrl " + browseUrl);
		String servicePath = null;
		// A null or empty URL gives a null path, which then reaches the DeezerRequest constructor
		// as is.
		if ((browseUrl != null) && (!browseUrl.isEmpty())) {
			servicePath = browseUrl.split("\\.com", 2)[1];
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "ServicePath "
					+ servicePath);
		}
		return servicePath;
	}

	private DeezerBrowseResultHolder getManageFavoriteResponse(
			DeezerRequest request) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"getManageFavoriteResponse request " + request);
		// Created before the call, so this method never returns null, unlike getBrowseResponse and
		// getSearchResponse.
		DeezerBrowseResultHolder resultHolder = new DeezerBrowseResultHolder();
		try {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getResponse : -"
					+ request.getDeezerServicePath());
			String response = this.deezerConnect.requestSync(request);
			if (response != null) {
				// Only the exact text "true" marks success; any other text sets false. A null
				// reply leaves the flag at whatever the new holder starts with.
				if (response.equals("true")) {
					resultHolder.setFavoriteRequestProcessed(true);
				} else {
					resultHolder.setFavoriteRequestProcessed(false);
				}
			}
		} catch (OAuthException e) {
			JLogger.error(PACKAGE_NAME, "DeezerNPSFavorite",
					"getBrowseResponse OAuthException code " + e.getErrorCode());
			e.printStackTrace();
			// An authorization failure is reported through the holder instead of being thrown, so
			// callers can tell it apart from a plain false.
			resultHolder.setAuthorizationErrorOccurred(true);
		} catch (Exception e) {
			JLogger.error(PACKAGE_NAME, "DeezerNPSFavorite",
					"getBrowseResponse Exception");
			// Any other exception is swallowed; the holder is returned with neither flag set here.
			e.printStackTrace();
		}
		return resultHolder;
	}

	private DeezerBrowseResultHolder getBrowseResponse(DeezerRequest request) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"getBrowseResponse request " + request);
		DeezerBrowseResultHolder resultHolder = null;
		try {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getResponse : -"
					+ request.getDeezerServicePath());
			// The raw reply goes straight to the parser; a failure in either the request or the
			// parsing lands in the catch blocks below.
			resultHolder = DeezerJsonDataParser
					.parseBrowseResult(this.deezerConnect.requestSync(request));
		} catch (OAuthException e) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME,
					"getBrowseResponse OAuthException code " + e.getErrorCode());
			e.printStackTrace();
			// A holder is created only on this path, so after a generic exception the method
			// returns null.
			resultHolder = new DeezerBrowseResultHolder();
			resultHolder.setAuthorizationErrorOccurred(true);
		} catch (Exception e) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME,
					"getBrowseResponse Exception");
			e.printStackTrace();
		}
		return resultHolder;
	}

	private DeezerSearchResultHolder getSearchResponse(DeezerRequest request) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"getSearchResponse request " + request);
		DeezerSearchResultHolder resultHolder = null;
		try {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getResponse");
			// Same handling as getBrowseResponse: parsed holder on success, a new holder with the
			// authorization flag on OAuthException, null on any other exception.
			resultHolder = DeezerJsonDataParser.parseSearchData(this.deezerConnect
					.requestSync(request));
		} catch (OAuthException e) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME,
					"getSearchResponse OAuthException code " + e.getErrorCode());
			e.printStackTrace();
			resultHolder = new DeezerSearchResultHolder();
			resultHolder.setAuthorizationErrorOccurred(true);
		} catch (Exception e) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME,
					"getSearchResponse Exception");
			e.printStackTrace();
		}
		return resultHolder;
	}

	private DeezerRequest createRequestWithServicePath(
			String deezerServicePath, Bundle params, String httpMethod) {
		JLogger.debug(PACKAGE_NAME, "DeezerNPSFavorite",
				"createRequestWithServicePath deezerServicePath "
						+ deezerServicePath + " params" + params
						+ " httpMethod " + httpMethod);
		DeezerRequest request;
		// With params, the three-argument constructor carries the HTTP method. Without params,
		// only the path is passed and httpMethod is dropped, so favorite calls always supply
		// params to keep POST or DELETE.
		if (params != null) {
			request = new DeezerRequest(deezerServicePath, params, httpMethod);
		} else {
			request = new DeezerRequest(deezerServicePath);
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"createRequestWithServicePath Request sp "
						+ request.getDeezerServicePath() + " hm "
						+ request.getHttpMethod());
		return request;
	}

	private Bundle createParametersForGetRequest(int index, int limit) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"createParamtersForGetRequest index " + index + " limit"
						+ limit);
		Bundle params = new Bundle();
		// Numbers are stored as strings by concatenation; limit 25 becomes "25".
		params.putString(LIMIT, limit + "");
		params.putString(INDEX, index + "");
		return params;
	}

	private Bundle createParamtersForGetRequestWithToken(int index, int limit,
			String accessToken) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"createParamtersForGetRequestWithToken index " + index
						+ " limit" + limit);
		Bundle params = new Bundle();
		params.putString(LIMIT, limit + "");
		params.putString(INDEX, index + "");
		// The token is added as an explicit query parameter next to index and limit.
		params.putString(ACCESS_TOKEN, accessToken);
		return params;
	}

	private Bundle createParamtersForPostOrDeleteRequest(String key, String id) {
		JLogger.debug(PACKAGE_NAME, "DeezerNPSFavorite",
				"createParamtersForPostOrDeleteRequest key " + key + " id "
						+ id);
		Bundle params = new Bundle();
		// A single key/id pair; for example, key "track_id" with id "42" yields a bundle with one
		// entry.
		params.putString(key, id);
		return params;
	}

	private Bundle createParamtersForGenreBatchRequest(int index, int limit,
			String deezerId) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"createParamtersForGenreBatchRequest index " + index
						+ " limit " + limit + " deezerId " + deezerId);
		// The sub-requests go out in one "methods" parameter as a JSON array. Example: deezerId
		// "132" gives relative_url "genre/132/artists" and "genre/132/radios"; index and limit are
		// not placed in it.
		String methods = "[{\"request_method\":\"get\",\"relative_url\":\"genre/"
				+ deezerId
				+ "/artists\"},\n"
				+ "{\"request_method\":\"get\",\"relative_url\":\"genre/"
				+ deezerId + "/radios\"}]";
		Bundle params = new Bundle();
		params.putString("methods", methods);
		return params;
	}

	private Bundle createParamtersForSearchBatchRequest(int index, int limit,
			String searchQuery) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"createParamtersForSearchBatchRequest index " + index
						+ " limit " + limit + " searchQuery " + searchQuery);
		// The query is placed inside JSON string literals below, so it is escaped first; the
		// suggestion request sends it unescaped as a normal parameter.
		String escapedQuery = escapeJson(searchQuery);
		// Three sub-requests (search, search/album and search/artist) share the same index, q and
		// limit. Example: index 0, limit 50 and query abc give {"index":0,"q":"abc","limit":50} in
		// each.
		String methods = "[{\"request_method\":\"get\",\"relative_url\":\"search\",\"params\":{\"index\":"
				+ index
				+ ",\"q\":\""
				+ escapedQuery
				+ "\",\"limit\":"
				+ limit
				+ "}},"
				+ "{\"request_method\":\"get\",\"relative_url\":\"search/album\",\"params\":{\"index\":"
				+ index
				+ ",\"q\":\""
				+ escapedQuery
				+ "\",\"limit\":"
				+ limit
				+ "}},\n"
				+ "{\"request_method\":\"get\",\"relative_url\":\"search/artist\",\"params\":{\"index\":"
				+ index
				+ ",\"q\":\""
				+ escapedQuery
				+ "\",\"limit\":" + limit + "}}]";
		Bundle params = new Bundle();
		params.putString("methods", methods);
		return params;
	}

	// Escapes backslashes and quotes so the value stays inside a JSON string literal
	private static String escapeJson(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes are escaped; otherwise the backslash added before
		// a quote would itself be doubled. Example: a"b\ becomes a\"b\\.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	private Bundle createParamtersForSearchSuggestionsRequest(int index,
			int limit, String searchQuery) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"createParamtersForSearchSuggestionsRequest index " + index
						+ " limit " + limit + " searchQuery " + searchQuery);
		Bundle params = new Bundle();
		// Stored with putInt, unlike the string values used by the other parameter builders.
		params.putInt(LIMIT, limit);
		params.putInt(INDEX, index);
		params.putString("q", searchQuery);
		return params;
	}
}
