/*
 * A contract for reaching Deezer through one object. It covers the session lifecycle of login,
 * logout, saving, restoring and checking validity. It also covers paged browsing by URL,
 * alternate-object lookup, searching, and adding or removing favorite albums, tracks, radios and
 * artists. Browse, search and favorite results come back wrapped in holder objects.
 */
package org.braranix.deezerlibrary.deezer;

import android.app.Activity;
import android.content.Context;

import com.garlemex.sdk.network.connect.event.DialogListener;

public interface IDeezerWrapper {	
	/**
	 * Login reports its outcome through the listener callback rather than a return value.
	 */
	public void login(Activity activity, final DialogListener dialogListener);
	public void logout(Activity activity);
	public boolean saveUserSession(Context context);
	public boolean restoreUserSession(Context context);
	public boolean isUserSessionValid();
	public DeezerBrowseResultHolder getCurrentUserInfo();
	/**
	 * startIndex and count describe the paging window of the requested list.
	 */
	public DeezerBrowseResultHolder browse(final String url, final int startIndex, final int count, DeezerRequestType requestType) ;
	public DeezerBrowseResultHolder browseBatchRequest(final String url, final int startIndex, final int count, DeezerRequestType requestType, int deezerID);
	public Object getAlternativeObject(String jsonData, String id, DeezerRequestType deezerRequestType);
	public DeezerSearchResultHolder searchForSuggestion(int startIndex, int count, String term);
	public DeezerSearchResultHolder searchForResult(int startIndex, int count, String term);
	public DeezerBrowseResultHolder addFavoriteAlbum(String albumID);
	public DeezerBrowseResultHolder deleteFavoriteAlbum(String albumID);
	public DeezerBrowseResultHolder addFavoriteTrack(String trackID);
	public DeezerBrowseResultHolder deleteFavoriteTrack(String trackID);
	public DeezerBrowseResultHolder deleteFavoriteRadio(String radioID);
	public DeezerBrowseResultHolder addFavoriteRadio(String radioID);
	public DeezerBrowseResultHolder deleteFavoriteArtist(String artistID) ;
	public DeezerBrowseResultHolder addFavoriteArtist(String artistID) ;
}
