package org.braranix.deezerlibrary.controller;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import org.braranix.deezerlibrary.deezer.DeezerBrowseResultHolder;
import org.braranix.deezerlibrary.deezer.DeezerFavoriteCheckResponse;
import org.braranix.deezerlibrary.deezer.DeezerRequestType;
import org.braranix.deezerlibrary.deezer.DeezerSearchResultHolder;

/**
 * Operations the application uses for Deezer login, search, browsing and favourites.
 */
public interface IDeezerController
{
    /**
     * Result of isTrackFavorite. TRUE and FALSE mean the lookup succeeded. NONE means no track
     * matched the given title, album and artist. ERROR means an authorization error occurred
     * during that lookup.
     */
    enum DeezerFavoriteCheckResult
    {
        TRUE, FALSE, NONE, ERROR
    }

    /**
     * set listener
     * 
     * @param listener
     */
    public void setDeezerControllerListener(IDeezerControllerListener listener);

    /**
     * login into deezer page
     * 
     * @param activity
     */
    public void login(Activity activity);

    /**
     * logout from deezer page
     * 
     * @param activity
     */
    public void logout(Activity activity);

    /**
     * requests user session validation
     */
    public boolean isUserSessionValid();

    /**
     * restores user session
     */
    public boolean restoreUserSession(Context context);

    /**
     * Do a Search for a query
     * 
     * @param startIndex
     *            this specifies the pointer from where the number of objects
     *            (loadLimit) should be read
     * @param loadLimit
     *            this specifies how much maximum number of objects are
     *            returned in a single call
     * @param query
     *            Search query string.
     * 
     */
    public DeezerSearchResultHolder searchForSuggestion(int startIndex, int loadLimit, String query);

    /**
     * Do a Search for a query
     * 
     * @param startIndex
     *            this specifies the pointer from where the number of objects
     *            (loadLimit) should be read
     * @param loadLimit
     *            this specifies how much maximum number of objects are
     *            returned in a single call
     * @param query
     *            Search query string.
     * 
     */
    public DeezerSearchResultHolder searchForResult(int startIndex, int loadLimit, String query);

    /**
     * Do a Media fetch for given URL using the object type
     * 
     * @param startIndex
     *            this specifies the pointer from where the number of objects
     *            (loadLimit) should be read
     * @param loadLimit
     *            this specifies how much maximum number of objects are
     *            returned in a single call
     */
    public DeezerBrowseResultHolder browse(String url, int startIndex, int loadLimit, DeezerRequestType type);

    /**
     * Do a Media fetch for given URL for the given deezer id
     * 
     */
    public DeezerBrowseResultHolder browseBatchRequest(String url, int startIndex, int loadLimit, DeezerRequestType type, int deezerId);

    /**
     * Retrieves the alternative object for given jsondata and object id
     * 
     */
    public Object getAlternativeObject(String jsonData, String objectId, DeezerRequestType type);

    /**
     * These methods are used to add the favorite elements id
     * 
     * @param Id
     *            - id of the element which are to be marked as favorite ,
     * @return type of object to be returned based on the api call
     */
    public DeezerBrowseResultHolder addFavoriteTrack(String trackid);

    /**
     * The id must be non-empty, otherwise the result is null. The same rule applies to the other
     * add methods.
     */
    public DeezerBrowseResultHolder addFavoriteAlbum(String albumid);

    public DeezerBrowseResultHolder addFavoriteArtist(String artistId);

    public DeezerBrowseResultHolder addFavoriteRadio(String radioID);

    /**
     * These methods are used to delete the favorite elements specified by Id
     * 
     * @param Id
     *            - id of the element which has to be removed from favorites ,
     */
    public DeezerBrowseResultHolder deleteFavoriteTrack(String trackid);

    /**
     * The id must be non-empty, otherwise the result is null. The same rule applies to the other
     * delete methods.
     */
    public DeezerBrowseResultHolder deleteFavoriteAlbum(String albumid);

    public DeezerBrowseResultHolder deleteFavoriteArtist(String artistId);

    public DeezerBrowseResultHolder deleteFavoriteRadio(String radioID);

    /**
     * Method requests if the track is a favorite element of user
     * 
     */
    public DeezerFavoriteCheckResponse isTrackFavorite(int deezerTrackId, DeezerRequestType nowPlayingType, String deezerTrackTitle, String deezerAlbumTitle,
            String deezerArtistName);

    /**
     * Returns the UI strings for a locale. An unknown locale falls back to "en".
     */
    public HashMap<String, String> getDeezerCurrentLocaleStringMap(String locale);
}
