/*
 * Implements the controller interface by passing each request to a wrapper object, after checking
 * that ids, queries and URLs are not null or empty; a failed check returns null without a call.
 * Login goes through the wrapper's dialog. When the dialog completes, a worker thread fetches the
 * current user's name, id and language, stores them in shared preferences, saves the session and
 * notifies the registered listener. The favorite check may first turn an artist or radio id into a
 * track id by matching title, album and artist, then scans the user's favorite tracks for that id.
 * Locale string maps come from a helper, with English as the fallback.
 */
package org.braranix.deezerlibrary.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.garlemex.sdk.model.Album;
import com.garlemex.sdk.model.Artist;
import com.garlemex.sdk.model.Track;
import com.garlemex.sdk.network.connect.event.DialogListener;

import java.util.HashMap;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.deezerlibrary.deezer.DeezerBrowseResultHolder;
import org.braranix.deezerlibrary.deezer.DeezerFavoriteCheckResponse;
import org.braranix.deezerlibrary.deezer.DeezerRequestType;
import org.braranix.deezerlibrary.deezer.DeezerSearchResultHolder;
import org.braranix.deezerlibrary.deezer.DeezerStringHelper;
import org.braranix.deezerlibrary.deezer.DeezerWrapper;
import org.braranix.deezerlibrary.deezer.DeezerWrapperStub;
import org.braranix.deezerlibrary.deezer.IDeezerWrapper;
import org.braranix.deezerlibrary.model.DeezerTrack;
import org.braranix.utilities.SharedPref;

public class DeezerController implements IDeezerController
{

    /**
     * Interface object provides communication between Deezer Controller and Deezer Control library
     */
    private IDeezerControllerListener deezerControllerListener;
    /**
     * Log tags passed with the debug calls; a few methods use their own tag text instead of
     * CLASS_NAME.
     */
    private final static String        CLASS_NAME    = "DeezerController";
    private final static String        PACKAGE_NAME  = "org.braranix.deezerlibrary.controller";
    /**
     * Deezer wrapper instance member
     */
    private IDeezerWrapper             deezerWrapper = null;
    /**
     * Holds the per-language string maps that getDeezerCurrentLocaleStringMap reads; it is created
     * in the appID constructor.
     */
    private DeezerStringHelper         deezerStringHelper;
    boolean                            isCheckFavoriteRequestProcessed = true;
    /**
     * Kept from the constructor so the login worker thread can write preferences and save the
     * session after the dialog has closed.
     */
    private Context                    context;

    /**
     * Builds a controller around a supplied stub object, so requests go to it rather than to a
     * DeezerWrapper built from an app id.
     */
    public DeezerController(Context context, DeezerWrapperStub DeezerWrapperStub)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DeezerController");
        this.context = context;
        deezerWrapper = DeezerWrapperStub;
    }

    /**
     * Constructor
     * 
     * @param context
     * @param appID
     */
    public DeezerController(Context context, String appID)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DeezerController");
        this.context = context;
        // Every request in this class goes through this wrapper; the app id is handed to it once,
        // here.
        deezerWrapper = new DeezerWrapper(appID);
        deezerStringHelper = new DeezerStringHelper();
    }

    /**
     * set listener
     * 
     * @param listener
     */
    public void setDeezerControllerListener(IDeezerControllerListener listener)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "setDeezerControllerListener listener " + listener);
        // Must be set before a login completes, because the worker thread started by
        // LoginDialogListener calls this listener with no null check.
        deezerControllerListener = listener;
    }

    /**
     * login into deezer page
     * 
     * @param activity
     */
    public void login(Activity activity)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "login");
        // Returns without waiting; the outcome arrives later on the LoginDialogListener passed
        // here.
        deezerWrapper.login(activity, new LoginDialogListener());
    }

    /**
     * logout from deezer page
     * 
     * @param activity
     */
    public void logout(Activity activity)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "logout");
        deezerWrapper.logout(activity);
    }

    /**
     * requests user session validation
     */
    public boolean isUserSessionValid()
    {
        boolean isSessionValid;
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "isUserSessionValid");
        isSessionValid = deezerWrapper.isUserSessionValid();
        return isSessionValid;
    }

    /**
     * restores user session
     */
    public boolean restoreUserSession(Context context)
    {
        boolean isSessionRestored;
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "restoreUserSession");
        // The context passed in here, not the stored field, is the one handed to the wrapper.
        isSessionRestored = deezerWrapper.restoreUserSession(context);
        return isSessionRestored;
    }

    /**
     * Receives the login dialog outcome; only a completed login leads to stored user data and
     * listener callbacks, while cancel and failure are only logged.
     */
    private class LoginDialogListener implements DialogListener
    {

        @Override
        public void onComplete(Bundle values)
        {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LoginDialogListener onComplete");
            /*--Method for getting username from deezer--*/

            Thread getDeezerUserNameThread = new Thread(new Runnable()
            {
                // The user info request runs on this separate thread, not on the thread that
                // delivers onComplete.
                public void run()
                {
                    String deezerUserName = null;
                    String deezerUserId = null;
                    String deezerLocale = null;
                    // The listener is told that the dialog returned before any user data is
                    // fetched, so it hears this even when the user info later proves incomplete.
                    deezerControllerListener.onDeezerCallbackReceived();
                    DeezerBrowseResultHolder bhr;
                    bhr = deezerWrapper.getCurrentUserInfo();
                    // Each field is read only when its key is present, and a missing key leaves it
                    // null. The service sends the id as a number, so it is turned into text; the
                    // name and language casts assume Strings. If getCurrentUserInfo returns null,
                    // this line throws.
                    if (bhr.getRootAttributeMap().containsKey("name"))
                    {
                        deezerUserName = (String) bhr.getRootAttributeMap().get("name");
                    }
                    if (bhr.getRootAttributeMap().containsKey("id"))
                    {
                        deezerUserId = String.valueOf(bhr.getRootAttributeMap().get("id"));
                    }

                    if (bhr.getRootAttributeMap().containsKey("lang"))
                    {
                        deezerLocale = (String) bhr.getRootAttributeMap().get("lang");
                    }

                    JLogger.debug(PACKAGE_NAME, CLASS_NAME, "UserName : " + deezerUserName);
                    JLogger.debug(PACKAGE_NAME, CLASS_NAME, "UserId : " + deezerUserId);

                    JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Locale : " + deezerLocale);

                    // Only a non-empty name and id count as success; otherwise nothing is stored,
                    // the session is not saved and onLoginComplete is never called. The language
                    // may still be null here and is stored as it is.
                    if (deezerUserName != null && !deezerUserName.isEmpty() && deezerUserId != null && !deezerUserId.isEmpty())
                    {
                        SharedPref.setPrefrences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "DEEZER_USERNAME", deezerUserName);
                        SharedPref.setPrefrences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "DEEZER_USERID", deezerUserId);
                        SharedPref.setPrefrences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "DEEZER_USERLANG", deezerLocale);
                        // The session is saved after the preferences are written and before the
                        // listener is told, so both are in place when onLoginComplete runs.
                        deezerWrapper.saveUserSession(context);
                        deezerControllerListener.onLoginComplete();
                    }
                }
            }, "getDeezerUserNameThread");
            // onComplete returns right away; both listener callbacks arrive on this new thread,
            // not on the caller's thread.
            getDeezerUserNameThread.start();
        }

        @Override
        public void onCancel()
        {
            // Cancelling only logs; the listener gets no callback, so callers must not wait on
            // onLoginComplete after a cancel.
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LoginDialogListener onCancel");
        }

        @Override
        public void onException(Exception e)
        {
            // Failures are logged and printed, not passed on to the listener.
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LoginDialogListener onException " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public DeezerSearchResultHolder searchForSuggestion(int index, int limit, String query)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "searchForSuggestion limit " + limit + " index " + index);
        DeezerSearchResultHolder deezerSearchResultHolder = null;
        // A null or empty query returns null without calling the wrapper, so callers must handle a
        // null holder.
        if (query != null && !query.isEmpty())
        {
            deezerSearchResultHolder = deezerWrapper.searchForSuggestion(index, limit, query);
        }
        return deezerSearchResultHolder;
    }

    @Override
    public DeezerSearchResultHolder searchForResult(int startIndex, int loadLimit, String searchKey)
    {

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "searchForResult limit " + loadLimit + " index " + startIndex + " query " + searchKey);
        DeezerSearchResultHolder searchResultHolder = null;
        // Same guard as searchForSuggestion; the start index and the limit go to the wrapper
        // unchecked.
        if (searchKey != null && !searchKey.isEmpty())
        {
            searchResultHolder = deezerWrapper.searchForResult(startIndex, loadLimit, searchKey);
        }
        return searchResultHolder;
    }

    @Override
    public DeezerBrowseResultHolder browse(String urlString, int startIndex, int limit, DeezerRequestType requestType)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "browse limit " + limit + " index " + startIndex);
        DeezerBrowseResultHolder browseResult = null;
        // The URL must be non-empty and the request type non-null, or null comes back; the start
        // index and the limit are passed through unchecked.
        if (urlString != null && !urlString.isEmpty() && requestType != null)
        {
            browseResult = deezerWrapper.browse(urlString, startIndex, limit, requestType);
        }
        return browseResult;
    }

    @Override
    public DeezerBrowseResultHolder browseBatchRequest(String urlString, int startIndex, int limit, DeezerRequestType requestType, int deezerID)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "browse browseUrl " + urlString + " limit " + limit + " index " + startIndex + " type " + requestType + " deezerID " + deezerID);
        DeezerBrowseResultHolder browseResult = null;
        // Same guard as browse; deezerID is not checked here and is only handed to the wrapper.
        if (urlString != null && !urlString.isEmpty() && requestType != null)
        {
            browseResult = deezerWrapper.browseBatchRequest(urlString, startIndex, limit, requestType, deezerID);
        }
        return browseResult;
    }

    @Override
    public Object getAlternativeObject(String jsonResponse, String elementID, DeezerRequestType requestType)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getAlternativeObject jsonData " + jsonResponse + " id " + elementID + " type " + requestType);
        Object searchResultHolder = null;
        // The JSON text, the element id and the type must all be present, or null is returned
        // without a call.
        if (jsonResponse != null && !jsonResponse.isEmpty() && requestType != null && elementID != null && !elementID.isEmpty())
        {
            searchResultHolder = deezerWrapper.getAlternativeObject(jsonResponse, elementID, requestType);
        }
        return searchResultHolder;
    }

    @Override
    public DeezerBrowseResultHolder addFavoriteAlbum(String albumID)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "addFavoriteAlbum() albumID " + albumID);
        DeezerBrowseResultHolder browseResultHolder = null;
        // The add and delete methods below share this shape: a null or empty id gives null,
        // otherwise the wrapper's holder is returned unchanged.
        if (albumID != null && !albumID.isEmpty())
        {
            browseResultHolder = deezerWrapper.addFavoriteAlbum(albumID);
        }
        return browseResultHolder;
    }

    @Override
    public DeezerBrowseResultHolder deleteFavoriteAlbum(String albumID)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "deleteFavoriteAlbum() albumID " + albumID);
        DeezerBrowseResultHolder browseResultHolder = null;
        if (albumID != null && !albumID.isEmpty())
        {
            browseResultHolder = deezerWrapper.deleteFavoriteAlbum(albumID);
        }
        return browseResultHolder;
    }

    @Override
    public DeezerBrowseResultHolder addFavoriteTrack(String trackID)
    {
        JLogger.debug(PACKAGE_NAME, "DeezerNPSFavorite", "addFavoriteTrack() trackID " + trackID);
        DeezerBrowseResultHolder browseResultHolder = null;
        if (trackID != null && !trackID.isEmpty())
        {
            browseResultHolder = deezerWrapper.addFavoriteTrack(trackID);
        }
        return browseResultHolder;
    }

    @Override
    public DeezerBrowseResultHolder deleteFavoriteTrack(String trackID)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "deleteFavoriteTrack() trackID " + trackID);
        DeezerBrowseResultHolder browseResultHolder = null;
        if (trackID != null && !trackID.isEmpty())
        {
            browseResultHolder = deezerWrapper.deleteFavoriteTrack(trackID);
        }
        return browseResultHolder;
    }

    @Override
    public DeezerBrowseResultHolder addFavoriteRadio(String radioID)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "addFavoriteRadio() radioID " + radioID);
        DeezerBrowseResultHolder browseResultHolder = null;
        if (radioID != null && !radioID.isEmpty())
        {
            browseResultHolder = deezerWrapper.addFavoriteRadio(radioID);
        }
        return browseResultHolder;
    }

    @Override
    public DeezerBrowseResultHolder deleteFavoriteRadio(String radioID)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "deleteFavoriteRadio() radioID " + radioID);
        DeezerBrowseResultHolder browseResultHolder = null;
        if (radioID != null && !radioID.isEmpty())
        {
            browseResultHolder = deezerWrapper.deleteFavoriteRadio(radioID);
        }
        return browseResultHolder;
    }

    @Override
    public DeezerBrowseResultHolder addFavoriteArtist(String artistID)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "addFavoriteArtist() artistID " + artistID);
        DeezerBrowseResultHolder browseResultHolder = null;
        if (artistID != null && !artistID.isEmpty())
        {
            browseResultHolder = deezerWrapper.addFavoriteArtist(artistID);
        }
        return browseResultHolder;
    }

    @Override
    public DeezerBrowseResultHolder deleteFavoriteArtist(String artistID)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "deleteFavoriteArtist() artistID " + artistID);
        DeezerBrowseResultHolder browseResultHolder = null;
        if (artistID != null && !artistID.isEmpty())
        {
            browseResultHolder = deezerWrapper.deleteFavoriteArtist(artistID);
        }
        return browseResultHolder;
    }

    /**
     * Looks up the track matching title, album and artist in the given radio or artist track list.
     * Returns its id, -1 if none matches, or -2 on an authorization error.
     */
    private int checkForRadioOrArtistTracks(String url, int trackID, String Title, String albumName, String artistName)
    {
        // The trackID parameter is only logged; the match is made on the three strings alone.
        JLogger.debug(PACKAGE_NAME, "DeezerFavorite", "checkForRadioOrArtistTracks " + trackID + " title " + Title + " album " + albumName + " artist " + artistName);
        int currentTrackID = -1;
        // Requested from offset 0 with a limit of -1, the same arguments used for the user's track
        // list in isTrackFavorite.
        DeezerBrowseResultHolder resultHolder = deezerWrapper.browse(url, 0, -1, DeezerRequestType.BROWSE);
        if (resultHolder != null)
        {
            // The authorization error is checked before the list is read, so -2 is returned even
            // if the holder also carries data.
            if (resultHolder.isAuthorizationErrorOccurred())
            {
                return -2;
            }
            List<Object> deezerTrackList = resultHolder.getListDeezerData();
            if (deezerTrackList != null && !deezerTrackList.isEmpty())
            {
                JLogger.debug(PACKAGE_NAME, "DeezerFavorite", "checkForRadioOrArtistTracks list size " + deezerTrackList.size() + " list " + deezerTrackList);
                for (Object object : deezerTrackList)
                {
                    // Each element is cast to Track, so the list must hold only Track objects; a
                    // track with a null title throws here.
                    Track track = (Track) object;
                    if (track.getTitle().equals(Title))
                    {
                        Album album = track.getAlbum();
                        Artist artist = track.getArtist();
                        // albumName and artistName must be non-null once a title matches. The loop
                        // does not stop at a match, so if several tracks match, the id of the last
                        // one is returned, cast to int.
                        if (album != null && albumName.equals(album.getTitle()) && artist != null && artistName.equals(artist.getName()))
                        {
                            currentTrackID = (int) track.getId();
                        }
                    }
                }
            }
        }
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "checkForAlbum trackID " + currentTrackID);
        return currentTrackID;
    }

    @Override
    public DeezerFavoriteCheckResponse isTrackFavorite(int trackID, DeezerRequestType type, String trackTitle, String albumTitle, String artistName)
    {
        DeezerFavoriteCheckResponse deezerFavoriteResponse;
        JLogger.debug(PACKAGE_NAME, "DeezerFavorite", "isTrackFavorite " + trackID + " title " + trackTitle + " album " + albumTitle + " artist " + artistName);
        deezerFavoriteResponse = new DeezerFavoriteCheckResponse();
        DeezerFavoriteCheckResult result = DeezerFavoriteCheckResult.FALSE;
        // For ARTIST and RADIO the incoming id names an artist or a radio, not a track. It is
        // replaced by the id of the matching track in that artist's radio list or that radio's
        // track list. Any other type uses the id directly as a track id.
        if (type == DeezerRequestType.ARTIST)
        {
            String url = "http://api.garlemex.com/artist/" + trackID + "/radio";
            trackID = checkForRadioOrArtistTracks(url, trackID, trackTitle, albumTitle, artistName);
            // -1 means no matching track and is reported as NONE; -2 means an authorization error
            // and is reported as ERROR. Both return at once with that code as the track id, and
            // the user's favorites are never fetched.
            if (trackID == -1)
            {
                result = DeezerFavoriteCheckResult.NONE;
                deezerFavoriteResponse.setResult(result);
                deezerFavoriteResponse.setTrackID(trackID);
                return deezerFavoriteResponse;
            }
            if (trackID == -2)
            {
                result = DeezerFavoriteCheckResult.ERROR;
                deezerFavoriteResponse.setResult(result);
                deezerFavoriteResponse.setTrackID(trackID);
                return deezerFavoriteResponse;
            }
        }
        else if (type == DeezerRequestType.RADIO)
        {
            // For example, radio id 42 whose list holds a matching track with id 1234 leaves
            // trackID at 1234, and that id is then looked for in the user's favorites below.
            String url = "http://api.garlemex.com/radio/" + trackID + "/tracks";
            trackID = checkForRadioOrArtistTracks(url, trackID, trackTitle, albumTitle, artistName);
            // Same two codes and early returns as in the artist branch.
            if (trackID == -1)
            {
                result = DeezerFavoriteCheckResult.NONE;
                deezerFavoriteResponse.setResult(result);
                deezerFavoriteResponse.setTrackID(trackID);
                return deezerFavoriteResponse;
            }
            if (trackID == -2)
            {
                result = DeezerFavoriteCheckResult.ERROR;
                deezerFavoriteResponse.setResult(result);
                deezerFavoriteResponse.setTrackID(trackID);
                return deezerFavoriteResponse;
            }
        }
        String url = "http://api.garlemex.com/user/me/tracks";
        // This list is not checked for an authorization error, so a null holder, an empty list or
        // no matching id all leave the result FALSE.
        DeezerBrowseResultHolder browseResultholder = deezerWrapper.browse(url, 0, -1, DeezerRequestType.BROWSE);
        if (browseResultholder != null)
        {
            List<Object> deezerTrackList = browseResultholder.getListDeezerData();
            if (deezerTrackList != null && !deezerTrackList.isEmpty())
            {
                for (Object track : deezerTrackList)
                {
                    // Elements that are not Track objects are skipped.
                    if (track instanceof Track)
                    {
                        // A readable track is compared by its own id. An unreadable one is looked
                        // up as an alternate track in the same JSON response, and that object's id
                        // is compared instead.
                        if (((Track) track).isReadable())
                        {
                            if (((Track) track).getId() == trackID)
                            {
                                result = DeezerFavoriteCheckResult.TRUE;
                                break;
                            }
                        }
                        else
                        {
                            Object alternativeTrack = deezerWrapper.getAlternativeObject(browseResultholder.getJsonResponse(), ((Track) track).getId() + "",
                                    DeezerRequestType.ALTERNATE_TRACK);
                            // The lookup can return null or another type; only a DeezerTrack
                            // result is compared.
                            if (alternativeTrack instanceof DeezerTrack)
                            {
                                if (((DeezerTrack) alternativeTrack).getId() == trackID)
                                {
                                    result = DeezerFavoriteCheckResult.TRUE;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The response carries the result and the id that was actually searched for. For ARTIST
        // and RADIO this is the resolved track id, not the id passed in.
        deezerFavoriteResponse.setResult(result);
        deezerFavoriteResponse.setTrackID(trackID);
        return deezerFavoriteResponse;
    }

    @Override
    public HashMap<String, String> getDeezerCurrentLocaleStringMap(String deezerCurrLocale)
    {
        HashMap<String, String> deezerHashStringMap = null;
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getDeezerCurrentLocaleStringMap locale " + deezerCurrLocale);
        // The outer map is keyed by locale code. A code with no entry, say "xx", falls back to the
        // "en" map, and null comes back only if "en" is missing too.
        deezerHashStringMap = deezerStringHelper.getDeezerStringMap().get(deezerCurrLocale);
        if (deezerHashStringMap == null)
        {
            deezerHashStringMap = deezerStringHelper.getDeezerStringMap().get("en");
        }
        return deezerHashStringMap;
    }
}
