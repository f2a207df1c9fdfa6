/*
 * Wraps the TuneIn server's browse, describe, search, preset, account and country calls behind one
 * object that builds each request URL from endpoint bases, a partner id and a product serial held
 * in fields. Every request goes through getJSONDataFromUrl, which appends the JSON render flag.
 * Except for login, sign-up and country lookups, it sends nothing unless a user name and password
 * are stored in shared preferences. Each public call runs a loop of up to three attempts that
 * tells the listener about errors and retries only after setTuneInDetails reports changed
 * endpoints. A successful login stores the credentials and then joins the device to the account.
 */
package org.braranix.netradio.tunein;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.cytarex.logmanager.JLogger;
import org.braranix.netradio.controller.NetRadioData;
import org.braranix.utilities.Constants;
import org.braranix.utilities.CustomException;
import org.braranix.utilities.HttpClient;
import org.braranix.utilities.IHttpClient;
import org.braranix.utilities.SharedPref;
import org.braranix.utilities.stub.HttpClientStub;

/**
 * One instance keeps the endpoint and credential fields that every request method reads again on
 * each attempt, so a change made by setTuneInDetails or the listener takes effect on the next
 * attempt of a loop that is already running.
 */
public class TuneInWrapper implements ITuneInWrapper, Constants {

	private static final String PACKAGE_NAME = "org.braranix.netradio.tunein";
	private static final String CLASS_NAME = "TuneInWrapper";

	/**
	 * Used for every shared preference read and write, including the signed-in check that runs
	 * before each ordinary request.
	 */
	private Context context;
	/**
	 * The main constructor builds a real client and the test constructor injects a stub; every GET
	 * and POST passes through it, and a CustomException it throws reaches the retry loops.
	 */
	private IHttpClient httpClient;
	/**
	 * The base URLs are joined to paths such as Browse.ashx with no separator added, so any
	 * separator must already be part of the stored value.
	 */
	private String tuneInBrowsingUrl;
	private String tuneInAccountMgmtUrl;
	private String tuneInPartnerId;
	private String tuneInUniqueProductId;
	/**
	 * The user name and password are copies of the stored credentials: browseData appends the user
	 * name to URLs, and getRequestBodyData sends both when a POST has no explicit map.
	 */
	private String tuneInUserName;
	private String tuneInPassword;
	private TuneInFilterHandler tuneInFilterHandler;

	/**
	 * setTuneInDetails sets this when an endpoint or id differs from the current one, and every
	 * request that is actually sent resets it to false; a retry loop continues only while it is
	 * true, so with no credential change each call makes a single attempt.
	 */
	private boolean isTuneInCredentialsRenewed;

	/**
	 * Optional, and every use is null-checked; it is told about errors and asked for settings when
	 * the account endpoint is missing.
	 */
	private ITuneInListener tuneInListener;

	/**
	 * These are the keys of the map that signUpTuneInAccount returns; that method puts exactly one
	 * of them in the map.
	 */
	public enum TuneInSignUpValues {
		TUNE_IN_SIGN_UP_OK, TUNE_IN_SIGN_UP_ERROR_MESSAGE, TUNE_IN_SIGN_UP_CONNECTION_ERROR
	};

	public TuneInWrapper(TuneInFilterHandler tuneInFilterHandler, Context mContext) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TuneInWrapper");
		// Production client; the other constructor injects a stub in its place.
		httpClient = new HttpClient();
		this.tuneInFilterHandler = tuneInFilterHandler;
		context = mContext;
		// The stored settings are loaded last, after context is assigned, because the preference
		// reads need it.
		getTuneInCredentialsFromSharedPreferences();
	}

	// In Constructor TuneIn Details are got from Preference initially
	// and when Setting Application Gets called this information is 
	// introduced to SDK and updated over Here.
	private void getTuneInCredentialsFromSharedPreferences() {

		// Called only from the main constructor, so after this the fields change only through
		// setTuneInDetails, login, logout or the settings the listener returns.
		tuneInBrowsingUrl = SharedPref.getPreferences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "BROWSING_ENDPOINT_URL");
		tuneInAccountMgmtUrl = SharedPref.getPreferences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "ACCOUNT_ENDPOINT_URL");
		tuneInPartnerId = SharedPref.getPreferences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "PARTNER_ID");
		tuneInUniqueProductId = SharedPref.getPreferences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "UNIQUE_PRODUCT_ID");
		tuneInUserName = SharedPref.getPreferences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "USERNAME");
		tuneInPassword = SharedPref.getPreferences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "PASSWORD");

	}

	/**
	 * This Constructor is only used for testing purpose as we are using
	 * HttpClientStub to test the JUnits
	 * 
	 * @param tuneInFilterHandler
	 *            TuneInFilterHandler
	 * @param mContext
	 *            Context
	 * @param httpClientStub
	 *            HttpClientStub
	 */
	public TuneInWrapper(TuneInFilterHandler tuneInFilterHandler, Context mContext, HttpClientStub httpClientStub) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TuneInWrapper");
		// Preferences are not read here, so every endpoint and credential field starts null until
		// setTuneInDetails or the listener supplies values.
		context = mContext;
		httpClient = httpClientStub;
		this.tuneInFilterHandler = tuneInFilterHandler;
	}

	/**
	 * This method calls inputUrl and retrieves list of Channels Programs
	 * 
	 * @param inputUrl
	 *            String
	 * @param start
	 *            int
	 * @param itemsPerPage
	 *            int
	 * @return List<NetRadioData>
	 */

	public List<NetRadioData> browseData(String inputUrl, int start, int itemsPerPage) {
		// Stays null if no attempt produces a parsed answer.
		List<NetRadioData> browseDataList = null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TuneInWrapper : browseData");
		int acceptableRetriesCount = 3;
		do { 
			// The contains check keeps the user name from being appended twice when the loop
			// retries with the same inputUrl; for example, "...&id=c1" becomes
			// "...&id=c1&username=u1" only once.
			if (!inputUrl.contains("&username=")) {
				inputUrl += "&username=" + encodeFormValue(tuneInUserName);
			}
			try {
				// getResponseFromUrl returns null when no credentials are stored or the status is
				// not 200, 401 or 404, and throws only on 404 or a client failure.
				browseDataList = getResponseFromUrl(inputUrl);
				break;
			} catch (CustomException e) {
				JLogger.error(PACKAGE_NAME, CLASS_NAME, "Custom Exception in browseData() " + e);
				// The listener is notified before the flag is read, so a listener that calls
				// setTuneInDetails with changed endpoints during this callback turns the failure
				// into a retry.
				if (tuneInListener != null) {
					tuneInListener.onErrorCodeDetected();
				}
				// The flag is cleared after every sent request, so a retry happens only when a
				// change was reported after that request. If changes arrive each time, the counter
				// goes 3, 2, 1, 0, which gives three attempts in all.
				if (!isTuneInCredentialsRenewed) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
					break;
				} else {
					--acceptableRetriesCount;
				}
			}
		} while (acceptableRetriesCount > 0);
		return browseDataList;
	}

	/**
	 * This method Returns ListOfBrowserData from TuneIn Server
	 * 
	 * @return listOfBrowserData List<NetRadioData>
	 */
	public List<NetRadioData> browse() {
		// Starts as an empty list, so callers get an empty result rather than null when every
		// attempt fails.
		List<NetRadioData> listOfBrowserData = new ArrayList<NetRadioData>();
		List<NetRadioData> browserDataFromUrl = null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TuneInWrapper : browse");
		int acceptableRetriesCount = 3;
		do {
			// The URL is rebuilt inside the loop so that a retry uses any base URL or partner id
			// renewed during the failed attempt.
			String urlFormer = tuneInBrowsingUrl + "Browse.ashx?partnerId=" + tuneInPartnerId + "&";
			// getFilterParameter(false) yields "filter=s:&locale=" plus the trimmed locale; with
			// locale en, the URL ends "partnerId=P&filter=s:&locale=en".
			urlFormer += getFilterParameter(false);
			try {
				browserDataFromUrl = getResponseFromUrl(urlFormer);
				break;
			} catch (CustomException e) {
				JLogger.error(PACKAGE_NAME, CLASS_NAME, "Custom Exception in browse() " + e);
				if (tuneInListener != null) {
					tuneInListener.onErrorCodeDetected();
				}
				if (!isTuneInCredentialsRenewed) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
					break;
				} else {
					--acceptableRetriesCount;
				}
			}
		} while (acceptableRetriesCount > 0);
		// A null here means no attempt got a parseable answer, for example because no credentials
		// are stored or the status was unexpected.
		if (browserDataFromUrl != null) {
			listOfBrowserData.addAll(browserDataFromUrl);
		}
		return listOfBrowserData;
	}

	/**
	 * This method Return the Station Information from 
	 * Tune In Backend Server like  station which is Playing Currently
	 * 
	 * @param netRadioID String
	 * @return netRadio Data NetRadioData
	 */

	public NetRadioData describeStation(String netRadioID) {
		NetRadioData netRadioData = null;
		List<NetRadioData> describeData = null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TuneInWrapper : describeStation");
		int acceptableRetriesCount = 3;
		do {
			// netRadioID is joined to the URL without encoding, so it must already be URL-safe.
			String urlFormer = tuneInBrowsingUrl + "Describe.ashx?partnerId=" + tuneInPartnerId + "&id=" + netRadioID;
			try {
				describeData = getResponseFromUrl(urlFormer);
				break;
			} catch (CustomException e) {
				JLogger.error(PACKAGE_NAME, CLASS_NAME, "Custom Exception in describeStation() " + e);
				if (tuneInListener != null) {
					tuneInListener.onErrorCodeDetected();
				}
				if (!isTuneInCredentialsRenewed) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
					break;
				} else {
					--acceptableRetriesCount;
				}
			}
		} while (acceptableRetriesCount > 0);
		// Only the first parsed entry is kept; an empty or missing list gives null.
		if (describeData != null && describeData.size() > 0) {
			netRadioData = describeData.get(0);
		}
		return netRadioData;
	}

	/**
	 * This Method retrieves Search Results from 
	 * Tune In Server for a Search String given by the User
	 * 
	 * @param userSearchString String
	 * @return List<NetRadioData>
	 */

	public List<NetRadioData> search(String userSearchString) {
		List<NetRadioData> searchResults = null;
		String userSearchStringAfterURLEncoding = null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TuneInWrapper : search");

		try {
			// Every Java platform must support UTF-8, so the catch below does not run in practice;
			// spaces become + and reserved characters become percent escapes, so "jazz fm" becomes
			// "jazz+fm".
			userSearchStringAfterURLEncoding = URLEncoder.encode(userSearchString, "UTF-8");
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "ORLAN" + URLEncoder.encode(userSearchString, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		int acceptableRetriesCount = 3;
		do {
			// The query is encoded once before the loop, while the base URL, partner id and locale
			// are read again on each attempt.
			String urlFormer = tuneInBrowsingUrl + "Search.ashx?partnerId=" + tuneInPartnerId + "&query="
					+ userSearchStringAfterURLEncoding + "&";
			// Search adds only the locale part, "&locale=xx", with no filter= parameter.
			urlFormer += getFilterParameter(true);
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN search" + urlFormer);
			try {
				searchResults = getResponseFromUrl(urlFormer);
				break;
			} catch (CustomException e) {
				JLogger.error(PACKAGE_NAME, CLASS_NAME, "Custom Exception in search() " + e);
				if (tuneInListener != null) {
					tuneInListener.onErrorCodeDetected();
				}
				if (!isTuneInCredentialsRenewed) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
					break;
				} else {
					--acceptableRetriesCount;
				}
			}
		} while (acceptableRetriesCount > 0);
		return searchResults;
	}

	/**
	 * Sends a URL supplied by the server again after rewriting its filter value to the current
	 * locale; the rewrite is repeated on every attempt, so a locale change is picked up.
	 */
	public List<NetRadioData> searchByUrl(String urlString) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TuneInWrapper : searchByNetRadioId");
		List<NetRadioData> searchResults = null;
		int acceptableRetriesCount = 3;
		do {
			// updateFilter returns urlString unchanged when it has no filter= parameter.
			String updatedUrlString = updateFilter(urlString);
			try {
				searchResults = getResponseFromUrl(updatedUrlString);
				break;
			} catch (CustomException e) {
				JLogger.error(PACKAGE_NAME, CLASS_NAME, "Custom Exception in searchByUrl() " + e);
				if (tuneInListener != null) {
					tuneInListener.onErrorCodeDetected();
				}
				if (!isTuneInCredentialsRenewed) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
					break;
				} else {
					--acceptableRetriesCount;
				}
			}
		} while (acceptableRetriesCount > 0);
		return searchResults;
	}

	/**
	 * Finds the first query token that starts with filter= and replaces its value. A
	 * colon-separated part starting with l is kept and followed by ":&locale=xx"; otherwise the
	 * value becomes "&locale=xx". For example, "a?id=c&filter=lx:s&y=1" becomes
	 * "a?id=c&filter=lx:&locale=en&y=1", and "filter=s" becomes "filter=&locale=en".
	 */
	private String updateFilter(String urlString) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TuneInWrapper : updateFilter");
		// Backslash, ?, comma and & each act as a separate delimiter, which matches the set
		// replaceFilterValue uses to find where a value ends.
		StringTokenizer stringTokenizer = new StringTokenizer(urlString, "\\?,&");
		String filterTokenString = null;
		boolean isLangFilter = false;
		while (stringTokenizer.hasMoreTokens()) {
			filterTokenString = stringTokenizer.nextToken();
			if (filterTokenString.startsWith("filter=")) {
				StringBuffer lFilterBuffer = new StringBuffer();
				filterTokenString = filterTokenString.replace("filter=", "");
				String[] filterArrayToken = filterTokenString.split(":");
				for (String token : filterArrayToken) {
					// Only the first part that starts with l is kept; the other parts of the
					// value, such as s, are dropped.
					if (token.startsWith("l")) {
						isLangFilter = true;
						lFilterBuffer.append(token);
						lFilterBuffer.append(":" + getFilterParameter(true));
						break;
					}
				}
				if (isLangFilter) {
					urlString = replaceFilterValue(urlString, lFilterBuffer);
				} else {
					urlString = replaceFilterValue(urlString, getFilterParameter(true));
				}
				// Only the first filter token is handled, so isLangFilter never carries over from
				// one token to another.
				break;
			}
		}
		return urlString;
	}

	/**
	 * Replaces the value of the first filter= that starts the string or follows a delimiter, up to
	 * the next delimiter or the end. For "a?prefilter=1&filter=2" the first match is skipped
	 * because it follows e, and the result is "a?prefilter=1&filter=" plus newValue.
	 */
	private String replaceFilterValue(String urlString, CharSequence newValue) {
		String delimiters = "\\?,&";
		int start = -1;
		do {
			// Each search starts one character past the last rejected match, so every pass moves
			// forward and the loop ends.
			start = urlString.indexOf("filter=", start + 1);
		} while (start > 0 && delimiters.indexOf(urlString.charAt(start - 1)) < 0);
		// If no match qualifies, the URL is returned unchanged.
		if (start < 0) {
			return urlString;
		}
		int valueStart = start + "filter=".length();
		int end = valueStart;
		while (end < urlString.length() && delimiters.indexOf(urlString.charAt(end)) < 0) {
			end++;
		}
		// The text after the old value, including its delimiter, is kept unchanged.
		return urlString.substring(0, valueStart) + newValue + urlString.substring(end);
	}

	/**
	 * Browse gets the station filter s: plus the locale; search and filter rewriting get the
	 * locale alone, which starts with & so it can follow another parameter.
	 */
	private String getFilterParameter(boolean isCallingFromSearch) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TuneInWrapper : getFilterParameter");
		String filterParameterString = null;
		String userNameString = SharedPref.getPreferences(context.getApplicationContext(), "TUNE_IN_SETTINGS_MAIN_KEY", "USERNAME");
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "userName" + userNameString);
		if (isCallingFromSearch) {
			// trim removes any surrounding whitespace from the handler's locale so none of it
			// reaches the URL.
			filterParameterString = "&locale=" + getCurrentLocale().trim();
		} else {
			filterParameterString = "filter=s:&locale=" + getCurrentLocale().trim();
		}
		return filterParameterString;
	}

	private String getCurrentLocale() {
		// The same locale value is also passed to the HTTP client with every request in
		// getJSONDataFromUrl.
		return tuneInFilterHandler.getCurrentLocale();
	}

	/**
	 * This method calls the particular URL and then retrieves the JSON Data
	 * from the server; the data is parsed with TuneInJsonDataParser.
	 * 
	 * @param urlString String
	 * @return List<NetRadioData>
	 * @throws CustomException
	 */

	private List<NetRadioData> getResponseFromUrl(String urlString) throws CustomException {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TuneInWrapper : getResponseFromUrl");
		String jsonData = null;
		List<NetRadioData> browserData = null;
		// Browsing calls pass false for the login flag, so nothing is sent and null comes back
		// unless credentials are stored.
		jsonData = getJSONDataFromUrl(urlString, false, false, null);
		if (jsonData != null) {
			// Statuses are checked in the order 200, 401, 404; a 401 gives an empty list instead
			// of null, and any other status falls through to null.
			if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(jsonData, "200")) {
				browserData = TuneInJsonDataParser.parse(jsonData);
			} else if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(jsonData, "401")) {
				browserData = new ArrayList<NetRadioData>();
			} else if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(jsonData, "404")) {
				// A 404 is the only status turned into an exception, and that exception drives the
				// callers' listener notice and retry check.
				throw new CustomException("404");
			}
		}
		return browserData;
	}

	/**
	 * This method requests for JSON Data to the server. Requests are only
	 * sent for login or sign-up, or when credentials are stored in the
	 * sharedPreference.
	 * 
	 * @param urlString String
	 * @param isLoginOrSignUpRequest boolean
	 * @param isPostRequest boolean
	 * @param postRequestDataMap HashMap<String, String>
	 * @return jsonResponseData String
	 * @throws CustomException
	 */
	private String getJSONDataFromUrl(String urlString, boolean isLoginOrSignUpRequest, boolean isPostRequest,
			HashMap<String, String> postRequestDataMap) throws CustomException {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "getJSONDataFromUrl URL=" + urlString);
		String jsonResponseData = null;
		// Login, sign-up and country lookups pass true here, so they are sent even when no
		// credentials are stored; every other request needs both stored values to be non-null.
		if (isLoginOrSignUpRequest || isTuneInSignedIn()) {
			if (urlString != null) {
				if (isPostRequest) {
					// The render flag is appended with &, so urlString must already carry a query
					// string, and every caller builds one with ?. The current locale is sent with
					// the request as well.
					jsonResponseData = httpClient.postHttpRequest(urlString.trim() + "&render=json",
							getCurrentLocale(), getRequestBodyData(postRequestDataMap));
					// The flag is cleared only after the client returns; if the client throws, the
					// flag keeps its value for the caller's retry check.
					isTuneInCredentialsRenewed = false;
				} else {
					jsonResponseData = httpClient.getHttpResponseFromUrl(urlString.trim() + "&render=json",
							getCurrentLocale());
					isTuneInCredentialsRenewed = false;
				}
			}
			JLogger.info(PACKAGE_NAME, CLASS_NAME, "getJSONDataFromUrl httpResponse=" + jsonResponseData);
		}
		// A null result means no credentials are stored, the URL was null, or the client returned
		// null.
		return jsonResponseData;
	}

	private String getRequestBodyData(HashMap<String, String> postRequestDataMap) {
		StringBuffer requestBodyData = new StringBuffer();
		if (postRequestDataMap != null) {
			// HashMap iteration order is not specified, so the order of fields in the body can
			// vary. Each pair ends in &, so user name "a b" and password "p" give
			// "username=a+b&password=p&" in some order.
			Iterator<Map.Entry<String, String>> postDataIterator = postRequestDataMap.entrySet().iterator();
			if (postDataIterator != null) {
				while (postDataIterator.hasNext()) {
					Map.Entry<String, String> me = postDataIterator.next();
					requestBodyData.append(encodeFormValue(me.getKey()));
					requestBodyData.append('=');
					requestBodyData.append(encodeFormValue(me.getValue()));
					requestBodyData.append('&');
				}
			}
		} else {
			// With no map, the field credentials are sent; join and folder listing rely on this to
			// authenticate.
			requestBodyData.append("username=" + encodeFormValue(tuneInUserName));
			requestBodyData.append("&password=" + encodeFormValue(tuneInPassword));
		}
		return requestBodyData.toString();
	}

	private String encodeFormValue(String value) {
		// String.valueOf turns null into the text "null", so a null value is sent as that word
		// rather than causing a failure.
		String text = String.valueOf(value);
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return text;
		}
	}

	/**
	 * This method is used to set the Server credentials of TuneIn.
	 * 
	 * @param tunInCredentials
	 *            TuneInCredentials
	 */

	public void setTuneInDetails(TuneInCredentials tunInCredentials) {
		// The change check runs before any field is overwritten, because it compares the incoming
		// values with the current ones.
		isTuneInCredentialsRenewed = isTuneInCredentialsChanged(tunInCredentials);
		tuneInAccountMgmtUrl = tunInCredentials.getAccountEndPointUrl();
		tuneInBrowsingUrl = tunInCredentials.getBrowsingEndPointUrl();
		tuneInUniqueProductId = tunInCredentials.getUniqueProductIdentifier();
		tuneInPartnerId = tunInCredentials.getPartnerId();
		// The user name and password are replaced too, but they play no part in the change check.
		tuneInUserName = tunInCredentials.getUserName();
		tuneInPassword = tunInCredentials.getPassword();
	}

	private boolean isTuneInCredentialsChanged(TuneInCredentials tuneInCredentials) {
		boolean isTuneInCredentialsChanged = false;
		// Any null endpoint or id counts as a change, so the first call after the test constructor
		// always sets the flag.
		if (tuneInAccountMgmtUrl == null || tuneInBrowsingUrl == null || tuneInPartnerId == null || tuneInUniqueProductId == null
				|| !tuneInAccountMgmtUrl.equals(tuneInCredentials.getAccountEndPointUrl())
				|| !tuneInBrowsingUrl.equals(tuneInCredentials.getBrowsingEndPointUrl())
				|| !tuneInPartnerId.equals(tuneInCredentials.getPartnerId())
				|| !tuneInUniqueProductId.equals(tuneInCredentials.getUniqueProductIdentifier())) {
			isTuneInCredentialsChanged = true;
		}
		return isTuneInCredentialsChanged;
	}

	/**
	 * This method is used for SignIn operation on TuneIn Server Checks whether
	 * the provided username and password is correct or not and returns boolean
	 * value accordingly.
	 * 
	 * @param userName
	 *            String
	 * @param password
	 *            String
	 * @return boolean
	 */
	public boolean validateTuneInLogin(String userName, String password) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "validateTuneInLogin" + userName);
		boolean isSignIn = login(userName, password);
		return isSignIn;
	}

	private boolean login(String userName, String password) {

		boolean isLoginSuccess = false;
		int acceptableRetriesCount = 3;
		String httpResponse = null;
		do {
			// A missing account URL means no settings have been loaded, so the listener is asked
			// for them; if it answers null, the loop ends without sending a request.
			if (tuneInAccountMgmtUrl == null) {
				if (tuneInListener != null) {
					TuneInCredentials tuneInCredentials = tuneInListener.onTuneInCredentialsNotAvailable();
					if (tuneInCredentials == null) {
						break;
					} else {
						// Only the endpoints and ids come from the listener's credentials; the
						// user name and password come from the method arguments.
						tuneInAccountMgmtUrl = tuneInCredentials.getAccountEndPointUrl();
						tuneInBrowsingUrl = tuneInCredentials.getBrowsingEndPointUrl();
						tuneInPartnerId = tuneInCredentials.getPartnerId();
						tuneInUniqueProductId = tuneInCredentials.getUniqueProductIdentifier();
					}
				}
			}
			// The credentials are sent in the POST body, not in the URL.
			String urlFormer = tuneInAccountMgmtUrl + "Account.ashx?c=auth&partnerId=" + tuneInPartnerId;
			try {
				HashMap<String, String> postRequestDataMap = new HashMap<String, String>();
				postRequestDataMap.put("username", userName);
				postRequestDataMap.put("password", password);

				// The true login flag lets this request through before any credentials are stored.
				httpResponse = getJSONDataFromUrl(urlFormer, true, true, postRequestDataMap);
				// A 404 in the body goes through the same notify-then-check rule as a thrown
				// exception; any other answer ends the loop.
				if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse, "404")) {
					JLogger.error(PACKAGE_NAME, CLASS_NAME, "TUNE IN Error404");
					if (tuneInListener != null) {
						tuneInListener.onErrorCodeDetected();
					}
					if (!isTuneInCredentialsRenewed) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
						break;
					} else {
						--acceptableRetriesCount;
					}
				} else {
					break;
				}
			} catch (CustomException e) {
				JLogger.error(PACKAGE_NAME, CLASS_NAME, "Custom Exception in login() " + e);
				if (tuneInListener != null) {
					tuneInListener.onErrorCodeDetected();
				}
				if (!isTuneInCredentialsRenewed) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
					break;
				} else {
					--acceptableRetriesCount;
				}
			}
		} while (acceptableRetriesCount > 0);
		if (httpResponse != null) {
			// A 400 counts as success only when the body also contains validation.deviceExists.
			if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse, "200")
					|| (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse,
							"400") && (httpResponse
							.contains("validation.deviceExists")))) {

				// The credentials are saved to preferences before joinTuneInAccount runs, because
				// its request is sent only when isTuneInSignedIn finds them stored.
				SharedPref.setPrefrences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "USERNAME", userName);
				SharedPref.setPrefrences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "PASSWORD", password);
				tuneInUserName = userName;
				tuneInPassword = password;
				// The join result is only logged, so login still reports success even if the join
				// fails.
				joinTuneInAccount();
				isLoginSuccess = true;
			}

		}
		return isLoginSuccess;
	}

	private boolean isTuneInSignedIn() {
		// Reads preferences on every call instead of the fields, so the gate follows whatever
		// login or logout last wrote.
		String userNameString = SharedPref.getPreferences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "USERNAME");
		String passwordString = SharedPref.getPreferences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "PASSWORD");
		return ((userNameString != null) && (passwordString != null));
	}

	private void joinTuneInAccount() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN JoinTuneInAccount");
		String httpResponse = null;
		int acceptableRetriesCount = 3;
		do {
			// Join is a POST with no map, so the body carries the user name and password that
			// login has just put into the fields.
			String urlFormer = tuneInAccountMgmtUrl + "Account.ashx?c=join&partnerId=" + tuneInPartnerId + "&serial="
					+ tuneInUniqueProductId;
			try {
				httpResponse = getJSONDataFromUrl(urlFormer, false, true, null);
				if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse, "404")) {
					JLogger.error(PACKAGE_NAME, CLASS_NAME, "TUNE IN Error404");
					if (tuneInListener != null) {
						tuneInListener.onErrorCodeDetected();
					}
					if (!isTuneInCredentialsRenewed) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
						break;
					} else {
						--acceptableRetriesCount;
					}
				} else {
					break;
				}
			} catch (CustomException e) {
				JLogger.error(PACKAGE_NAME, CLASS_NAME, "Custom Exception in joinTuneInAccount() " + e);
				if (tuneInListener != null) {
					tuneInListener.onErrorCodeDetected();
				}
				if (!isTuneInCredentialsRenewed) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
					break;
				} else {
					--acceptableRetriesCount;
				}
			}
		} while (acceptableRetriesCount > 0);
		if (httpResponse != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN JOIN" + httpResponse);
			// The outcome is only logged; nothing is returned to the caller.
			if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse, "200")) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN JOINtrue");
			} else {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN JOINfalse");
			}
		} else {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN JOIN HttpResponse" + httpResponse);
		}
	}

	/**
	 * This method Fetches Favorite List when used is logged in i,e.It contains 
	 * presets which the User have Currently
	 * 
	 * @return        List<NetRadioData>
	 */

	public List<NetRadioData> browseFavorites() {
		List<NetRadioData> favoriteList = null;
		String httpResponse = null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Fetch Favorite List First Level");
		int acceptableRetriesCount = 3;
		do {
			// The URL is rebuilt on each attempt from the browsing base, partner id and serial.
			String urlFormer = tuneInBrowsingUrl + "Browse.ashx?c=presets&partnerId=" + tuneInPartnerId + "&serial="
					+ tuneInUniqueProductId;
			try {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "browseFavoriteUrl " + urlFormer);
				// The raw JSON is kept and checked here, so a 404 is caught by the status check
				// rather than thrown, unlike browse.
				httpResponse = getJSONDataFromUrl(urlFormer, false, false, null);
				if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse, "404")) {
					JLogger.error(PACKAGE_NAME, CLASS_NAME, "TUNE IN Error404");
					if (tuneInListener != null) {
						tuneInListener.onErrorCodeDetected();
					}
					if (!isTuneInCredentialsRenewed) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
						break;
					} else {
						--acceptableRetriesCount;
					}
				} else {
					break;
				}
			} catch (CustomException e) {
				JLogger.error(PACKAGE_NAME, CLASS_NAME, "Custom Exception in browseFavorites() " + e);
				if (tuneInListener != null) {
					tuneInListener.onErrorCodeDetected();
				}
				if (!isTuneInCredentialsRenewed) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
					break;
				} else {
					--acceptableRetriesCount;
				}
			}
		} while (acceptableRetriesCount > 0);
		if (httpResponse != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Fetch Favorites HttpResponse :- " + httpResponse);
			// Only a 200 answer is parsed; any other status, or no response, returns null.
			if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse, "200")) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Fetch Favorites" + "true");
				favoriteList = TuneInJsonDataParser.parse(httpResponse);
			} else {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Fetch favorites" + "false");
			}
		} else {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Fetch Favorites HttpResponse :- " + httpResponse);
		}
		return favoriteList;
	}

	/**
	 * This method Fetches Favorite List when used is logged in 
	 * i,e.It contains presets which the User have Currently when
	 * user is in one of the folder Lists
	 * 
	 * @param favoriteListUrl
	 *            String
	 * @return List<NetRadioData>
	 */
	public List<NetRadioData> browseFavorites(String favoriteListUrl) {
		List<NetRadioData> favoriteList = null;
		String httpResponse = null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Fetch Favorite List For Folder Click");
		// A null URL returns null without any request or listener call.
		if (favoriteListUrl != null) {
			int acceptableRetriesCount = 3;
			do {
				try {
					// The URL supplied by the server is used as it is, with only the render flag
					// added.
					httpResponse = getJSONDataFromUrl(favoriteListUrl, false, false, null);
					if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse, "404")) {
						JLogger.error(PACKAGE_NAME, CLASS_NAME, "TUNE IN Error404");
						if (tuneInListener != null) {
							tuneInListener.onErrorCodeDetected();
						}
						if (!isTuneInCredentialsRenewed) {
							JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
							break;
						} else {
							--acceptableRetriesCount;
						}
					} else {
						break;
					}
				} catch (CustomException e) {
					JLogger.error(PACKAGE_NAME, CLASS_NAME, "Custom Exception in browseFavorites(url) " + e);
					if (tuneInListener != null) {
						tuneInListener.onErrorCodeDetected();
					}
					if (!isTuneInCredentialsRenewed) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
						break;
					} else {
						--acceptableRetriesCount;
					}
				}
			} while (acceptableRetriesCount > 0);
			if (httpResponse != null) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Fetch Favorites HttpResponse :- " + httpResponse);
				if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse, "200")) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Fetch Favorites" + "true");
					favoriteList = TuneInJsonDataParser.parse(httpResponse);
				} else {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Fetch favorites" + "false");
				}
			} else {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Fetch Favorites HttpResponse :- " + httpResponse);
			}
		}

		return favoriteList;
	}

	/**
	 * Adds the given preset to the favorites on the Backend server of TuneIn
	 * 
	 * @param presetNetRadioId
	 *            String
	 */
	public void addToFavorites(String presetNetRadioId) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Add To Favorite List");
		String httpResponse = null;
		int acceptableRetriesCount = 3;
		do {
			String urlFormer = tuneInBrowsingUrl + "Preset.ashx?c=add&id=" + presetNetRadioId + "&partnerId="
					+ tuneInPartnerId + "&serial=" + tuneInUniqueProductId;
			try {
				httpResponse = getJSONDataFromUrl(urlFormer, false, false, null);
				if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse, "404")) {
					JLogger.error(PACKAGE_NAME, CLASS_NAME, "TUNE IN Error404");
					if (tuneInListener != null) {
						tuneInListener.onErrorCodeDetected();
					}
					if (!isTuneInCredentialsRenewed) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
						break;
					} else {
						--acceptableRetriesCount;
					}
				} else {
					break;
				}
			} catch (CustomException e) {
				JLogger.error(PACKAGE_NAME, CLASS_NAME, "Custom Exception in addToFavorites() " + e);
				if (tuneInListener != null) {
					tuneInListener.onErrorCodeDetected();
				}
				if (!isTuneInCredentialsRenewed) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
					break;
				} else {
					--acceptableRetriesCount;
				}
			}
		} while (acceptableRetriesCount > 0);
		// Success or failure is only logged, so callers cannot tell whether the preset was added.
		if (httpResponse != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Add to Favorite HttpResponse :- " + httpResponse);
			if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse, "200")) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Add to Favorite" + "true");
			} else {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Add to Favorite" + "false");
			}
		} else {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Add to Favorite HttpResponse :- " + httpResponse);
		}
	}

	/**
	 * Removes the given preset from the favorites on the Backend server of TuneIn.
	 * 
	 * @param presetNetRadioId
	 *            String
	 */
	public void removeFromFavorites(String presetNetRadioId) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Remove From Favorite List");
		String httpResponse = null;
		int acceptableRetriesCount = 3;
		do {
			// This matches addToFavorites except for the c=remove command, and its result is
			// likewise only logged.
			String urlFormer = tuneInBrowsingUrl + "Preset.ashx?c=remove&id=" + presetNetRadioId + "&partnerId="
					+ tuneInPartnerId + "&serial=" + tuneInUniqueProductId;
			try {
				httpResponse = getJSONDataFromUrl(urlFormer, false, false, null);
				if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse, "404")) {
					JLogger.error(PACKAGE_NAME, CLASS_NAME, "TUNE IN Error404");
					if (tuneInListener != null) {
						tuneInListener.onErrorCodeDetected();
					}
					if (!isTuneInCredentialsRenewed) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
						break;
					} else {
						--acceptableRetriesCount;
					}
				} else {
					break;
				}

			} catch (CustomException e) {
				JLogger.error(PACKAGE_NAME, CLASS_NAME, "Custom Exception in removeFromFavorites() " + e);
				if (tuneInListener != null) {
					tuneInListener.onErrorCodeDetected();
				}
				if (!isTuneInCredentialsRenewed) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
					break;
				} else {
					--acceptableRetriesCount;
				}
			}
		} while (acceptableRetriesCount > 0);
		if (httpResponse != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Remove From Favorite HttpResponse :- " + httpResponse);
			if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse, "200")) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Remove From Favorite" + "true");
			} else {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Remove From Favorite" + "false");
			}
		} else {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Remove From Favorite HttpResponse :- " + httpResponse);
		}
	}

	/**
	 * This method Fetches all the Folder Lists present in the user Account of
	 * server
	 * 
	 * @return List<NetRadioData>
	 */
	public List<NetRadioData> browseFolderList() {
		List<NetRadioData> favoriteList = null;
		String httpResponse = null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Browse Folder list from Tune in Server");
		int acceptableRetriesCount = 3;
		do {
			String urlFormer = tuneInBrowsingUrl + "Preset.ashx?c=listFolders&partnerId=" + tuneInPartnerId;
			try {
				// Sent as a POST with no map, so the stored user name and password form the body.
				httpResponse = getJSONDataFromUrl(urlFormer, false, true, null);
				if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse, "404")) {
					JLogger.error(PACKAGE_NAME, CLASS_NAME, "TUNE IN Error404");
					if (tuneInListener != null) {
						tuneInListener.onErrorCodeDetected();
					}
					if (!isTuneInCredentialsRenewed) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
						break;
					} else {
						--acceptableRetriesCount;
					}
				} else {
					break;
				}
			} catch (CustomException e) {
				JLogger.error(PACKAGE_NAME, CLASS_NAME, "Custom Exception in browseFolderList() " + e);
				if (tuneInListener != null) {
					tuneInListener.onErrorCodeDetected();
				}
				if (!isTuneInCredentialsRenewed) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
					break;
				} else {
					--acceptableRetriesCount;
				}
			}
		} while (acceptableRetriesCount > 0);
		if (httpResponse != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Browse Folder list HttpResponse :- " + httpResponse);
			if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse, "200")) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Browse Folder list" + "true");
				// Parsed with the same parser as browsing, so folders come back as NetRadioData
				// entries.
				favoriteList = TuneInJsonDataParser.parse(httpResponse);
			} else {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Browse Folder list" + "false");
			}
		} else {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Browse Folder list HttpResponse :- " + httpResponse);
		}
		return favoriteList;
	}

	/**
	 * This method drops the device from the TuneIn account. On success the
	 * Username and Password in the Shared preference are set to Null.
	 * It returns whether the user was logged out Successfully
	 * 
	 * @return boolean
	 */

	// Remove User Credentials
	public boolean logoutTuneInAccount() {
		boolean isLogoutSuccess = false;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Logout TuneIn Account");
		String httpResponse = null;
		int acceptableRetriesCount = 3;
		do {
			// A plain GET identified by the serial; no credentials are sent in a body.
			String urlFormer = tuneInAccountMgmtUrl + "Account.ashx?c=drop&partnerId=" + tuneInPartnerId + "&serial="
					+ tuneInUniqueProductId;
			try {
				httpResponse = getJSONDataFromUrl(urlFormer, false, false, null);
				if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse, "404")) {
					JLogger.error(PACKAGE_NAME, CLASS_NAME, "TUNE IN Error404");
					if (tuneInListener != null) {
						tuneInListener.onErrorCodeDetected();
					}
					if (!isTuneInCredentialsRenewed) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
						break;
					} else {
						--acceptableRetriesCount;
					}
				} else {
					break;
				}
			} catch (CustomException e) {
				JLogger.error(PACKAGE_NAME, CLASS_NAME, "Custom Exception in logoutTuneInAccount() " + e);
				if (tuneInListener != null) {
					tuneInListener.onErrorCodeDetected();
				}
				if (!isTuneInCredentialsRenewed) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
					break;
				} else {
					--acceptableRetriesCount;
				}
			}
		} while (acceptableRetriesCount > 0);
		if (httpResponse != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Logout TuneIn Account HttpResponse :- " + httpResponse);
			// A 200 counts as logged out, and so does a 400 whose body contains
			// validation.deviceNotAssociated.
			if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse, "200")
					|| (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse,
							"400") && httpResponse
							.contains("validation.deviceNotAssociated"))) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Logout TuneIn Account" + "true");
				// null is written to both preference entries and to the fields; these are the
				// entries isTuneInSignedIn reads before each later ordinary request.
				SharedPref.setPrefrences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "USERNAME", null);
				SharedPref.setPrefrences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "PASSWORD", null);
				tuneInUserName = null;
				tuneInPassword = null;
				isLogoutSuccess = true;
			} else {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Logout TuneIn Account" + "false");
			}
		} else {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Logout TuneIn Account HttpResponse :- " + httpResponse);
		}
		return isLogoutSuccess;
	}

	/**
	 * This method moves a favorite by adding it again at the target position
	 * 
	 * @param addedNetRadioId
	 *            String
	 * @param fromPosition
	 *            int
	 * @param toPosition
	 *            int
	 */
	public void rearrangeFavorites(String addedNetRadioId, int fromPosition, int toPosition) {
		// The move is done by adding the station again at toPosition through addFavoriteToTuneIn;
		// no separate removal request is sent.
		addFavoriteToTuneIn(addedNetRadioId, toPosition);
	}

	private void addFavoriteToTuneIn(String presetNetRadioId, int toPosition) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Add To Favorite List");
		String httpResponse = null;
		int acceptableRetriesCount = 3;
		do {
			// presetNumber carries the target position, so toPosition 3 gives
			// "c=add&presetNumber=3&id=...".
			String urlFormer = tuneInBrowsingUrl + "Preset.ashx?c=add&presetNumber=" + toPosition + "&id="
					+ presetNetRadioId + "&partnerId=" + tuneInPartnerId + "&serial=" + tuneInUniqueProductId;
			try {
				httpResponse = getJSONDataFromUrl(urlFormer, false, false, null);
				if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse, "404")) {
					JLogger.error(PACKAGE_NAME, CLASS_NAME, "TUNE IN Error404");
					if (tuneInListener != null) {
						tuneInListener.onErrorCodeDetected();
					}
					if (!isTuneInCredentialsRenewed) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
						break;
					} else {
						--acceptableRetriesCount;
					}
				} else {
					break;
				}
			} catch (CustomException e) {
				JLogger.error(PACKAGE_NAME, CLASS_NAME, "Custom Exception in addFavoriteToTuneIn() " + e);
				if (tuneInListener != null) {
					tuneInListener.onErrorCodeDetected();
				}
				if (!isTuneInCredentialsRenewed) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
					break;
				} else {
					--acceptableRetriesCount;
				}
			}
		} while (acceptableRetriesCount > 0);
		if (httpResponse != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Add to Favorite HttpResponse :- " + httpResponse);
			if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse, "200")) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Add to Favorite" + "true");
			} else {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Add to Favorite" + "false");
			}
		} else {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Add to Favorite HttpResponse :- " + httpResponse);
		}
	}

	/**
	 * This method sets the listener that is notified about error codes and
	 * asked for credentials when they are not available.
	 * 
	 * @param tuneInListener
	 *            The tuneInListener to set.
	 */
	public void setListener(ITuneInListener tuneInListener) {
		// The loops read this field each time a failure occurs, so a listener set during a call is
		// used at the next error.
		this.tuneInListener = tuneInListener;
	}

	/**
	 * This method is used for Signing up a new user on TuneIn Server. It
	 * sends the new user's username, password, e-mail, city and country Code
	 * to the backend server using the partner Id of TuneIn and its
	 * respective accountEndPoint url.
	 * 
	 * @param username String
	 * @param password String
	 * @param emailID  String
	 * @param city     String
	 * @param countryCode String
	 * @return signUpResult  HashMap<TuneInSignUpValues, String>
	 */

	public HashMap<TuneInSignUpValues, String> signUpTuneInAccount(String username, String password, String emailID, String city,
			String countryCode) {
		String httpResponse = null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Sign UP");
		int acceptableRetriesCount = 3;
		do {
			// Sign-up sends five fields in the POST body, and the true login flag lets it through
			// with no stored credentials.
			String urlFormer = tuneInAccountMgmtUrl + "Account.ashx?c=create&partnerId=" + tuneInPartnerId;
			try {
				HashMap<String, String> postRequestDataMap = new HashMap<String, String>();
				postRequestDataMap.put("username", username);
				postRequestDataMap.put("password", password);
				postRequestDataMap.put("email", emailID);
				postRequestDataMap.put("city", city);
				postRequestDataMap.put("countryId", countryCode);
				httpResponse = getJSONDataFromUrl(urlFormer, true, true, postRequestDataMap);
				if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse, "404")) {
					JLogger.error(PACKAGE_NAME, CLASS_NAME, "TUNE IN Error404");
					if (tuneInListener != null) {
						tuneInListener.onErrorCodeDetected();
					}
					if (!isTuneInCredentialsRenewed) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
						break;
					} else {
						--acceptableRetriesCount;
					}
				} else {
					break;
				}
			} catch (CustomException e) {
				JLogger.error(PACKAGE_NAME, CLASS_NAME, "Custom Exception in signUpTuneInAccount() " + e);
				if (tuneInListener != null) {
					tuneInListener.onErrorCodeDetected();
				}
				if (!isTuneInCredentialsRenewed) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
					break;
				} else {
					--acceptableRetriesCount;
				}
			}
		} while (acceptableRetriesCount > 0);
		// The map always holds exactly one key: OK with a null value, an error message parsed from
		// any non-200 body, or a connection error when no response arrived.
		HashMap<TuneInSignUpValues, String> signUpResult = new HashMap<TuneInSignUpValues, String>();
		if (httpResponse != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Sign up HttpResponse :- " + httpResponse);
			if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse, "200")) {
				signUpResult.put(TuneInSignUpValues.TUNE_IN_SIGN_UP_OK, null);
			} else {
				signUpResult.put(TuneInSignUpValues.TUNE_IN_SIGN_UP_ERROR_MESSAGE,
						TuneInJsonDataParser.getErrorMessageForTuneInSignUp(httpResponse));
			}
		} else {
			signUpResult.put(TuneInSignUpValues.TUNE_IN_SIGN_UP_CONNECTION_ERROR, null);
		}
		return signUpResult;
	}

	/**
	 * This method retrieves the List of Countries from Tune In Server
	 * 
	 * @return List<TuneInCountryDetails>
	 */

	public List<TuneInCountryDetails> fetchCountriesFromTuneIn() {
		List<TuneInCountryDetails> countriesList = null;
		String httpResponse = null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Fetch Countries List");
		int acceptableRetriesCount = 3;
		do {
			// Uses the same listener fallback as login, so the country list can be fetched before
			// any settings are loaded.
			if (tuneInAccountMgmtUrl == null) {
				if (tuneInListener != null) {
					TuneInCredentials tuneInCredentials = tuneInListener.onTuneInCredentialsNotAvailable();
					if (tuneInCredentials == null) {
						break;
					} else {
						tuneInAccountMgmtUrl = tuneInCredentials.getAccountEndPointUrl();
						tuneInBrowsingUrl = tuneInCredentials.getBrowsingEndPointUrl();
						tuneInPartnerId = tuneInCredentials.getPartnerId();
						tuneInUniqueProductId = tuneInCredentials.getUniqueProductIdentifier();
					}
				}
			}
			// The account URL is the one checked above, but this request goes to the browsing
			// base.
			String urlFormer = tuneInBrowsingUrl + "Describe.ashx?c=countries&partnerId=" + tuneInPartnerId + "&serial="
					+ tuneInUniqueProductId;
			try {
				// Sent with the login flag set, so it needs no stored credentials.
				httpResponse = getJSONDataFromUrl(urlFormer, true, false, null);
				if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse, "404")) {
					JLogger.error(PACKAGE_NAME, CLASS_NAME, "TUNE IN Error404");
					if (tuneInListener != null) {
						tuneInListener.onErrorCodeDetected();
					}
					if (!isTuneInCredentialsRenewed) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
						break;
					} else {
						--acceptableRetriesCount;
					}
				} else {
					break;
				}
			} catch (CustomException e) {
				JLogger.error(PACKAGE_NAME, CLASS_NAME, "Custom Exception in fetchCountriesFromTuneIn() " + e);
				if (tuneInListener != null) {
					tuneInListener.onErrorCodeDetected();
				}
				if (!isTuneInCredentialsRenewed) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Same Credentials Receieved. Do not retry");
					break;
				} else {
					--acceptableRetriesCount;
				}
			}
		} while (acceptableRetriesCount > 0);
		if (httpResponse != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Fetch Countries List HttpResponse :- " + httpResponse);
			if (TuneInJsonDataParser.isResponseStatusContainedInJsonData(httpResponse, "200")) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Fetch Countries List" + "true");
				// Parsed with the country parser into TuneInCountryDetails rather than with the
				// station parser.
				countriesList = TuneInJsonDataParser.parseCountriesData(httpResponse);
			} else {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Fetch Countries List" + "false");
			}
		} else {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Fetch Countries List HttpResponse :- " + httpResponse);
		}
		return countriesList;
	}
}
