package org.braranix.deezerlibrary.deezer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.garlemex.sdk.network.connect.event.DialogListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * State lives only in this instance's fields, so a new instance always starts logged out with no
 * saved session.
 */
public class DeezerWrapperStub implements IDeezerWrapper {

	/**
	 * Starts false, is set by login and cleared by logout; every browse, search and favorite
	 * method checks it first.
	 */
	boolean isUserLoggedIn;
	/**
	 * Set only by saveUserSession and cleared by logout; it is tracked apart from the login flag.
	 */
	boolean isUserSessionSaved;
	
	@Override
	public void login(Activity activity, final DialogListener dialogListener) {
		// The flag is set before the callback runs, so a listener that calls isUserSessionValid or
		// browse from onComplete already sees a logged-in session.
		isUserLoggedIn = true;
		// The listener is completed synchronously with an empty Bundle, and a null listener would
		// throw here after the flag is already set.
		dialogListener.onComplete(new Bundle());
	}

	@Override
	public void logout(Activity activity) {
		isUserLoggedIn = false;
		// Clearing the saved flag as well means restoreUserSession returns false after logout
		// until saveUserSession is called again.
		isUserSessionSaved = false;
	}

	@Override
	public boolean saveUserSession(Context context) {
		isUserSessionSaved = true;
		// Always returns true, since the flag was just set.
		return isUserSessionSaved;
	}

	@Override
	public boolean restoreUserSession(Context context) {
		// Only reports the saved flag and does not set isUserLoggedIn, so a successful restore
		// still leaves data calls returning authorization errors until login.
		return isUserSessionSaved;
	}

	@Override
	public boolean isUserSessionValid() {
		return isUserLoggedIn;
	}

	@Override
	public DeezerBrowseResultHolder getCurrentUserInfo() {
		DeezerBrowseResultHolder resultHolder = new DeezerBrowseResultHolder();
		HashMap<String, Object> attributeMap = new HashMap<String, Object>();
		resultHolder.setRootAttributeMap(attributeMap);
		return resultHolder;
	}

	@Override
	public DeezerBrowseResultHolder browse(final String url, final int startIndex, final int count, DeezerRequestType requestType) {
		DeezerBrowseResultHolder resultHolder = null;
		
		// The login check comes before the null check, so a logged-out call with a null url still
		// gets an error holder rather than null.
		if(isUserLoggedIn) {
			if(url == null || requestType == null) {
				// Null url or request type yields null instead of a holder, so callers must
				// null-check the result.
				resultHolder = null;
			} else {
				
				resultHolder = new DeezerBrowseResultHolder();
				HashMap<String, Object> attributeMap = new HashMap<String, Object>();
				resultHolder.setRootAttributeMap(attributeMap);
				// Always five entries whatever startIndex and count are; a request for 20 items
				// from index 40 still gets exactly five plain Objects.
				List<Object> listDeezerData = new ArrayList<Object>();
				listDeezerData.add(new Object());
				listDeezerData.add(new Object());
				listDeezerData.add(new Object());
				listDeezerData.add(new Object());
				listDeezerData.add(new Object());
				resultHolder.setListDeezerData(listDeezerData);				
			}
		} else {
			resultHolder = new DeezerBrowseResultHolder();
			resultHolder.setAuthorizationErrorOccurred(true);
		}
		
		return resultHolder;
	}

	@Override
	public DeezerBrowseResultHolder browseBatchRequest(final String url, final int startIndex, final int count, DeezerRequestType requestType, int deezerID) {

		DeezerBrowseResultHolder resultHolder = null;
		
		// Same results as browse; deezerID, startIndex and count are not read.
		if(isUserLoggedIn) {
			if(url == null || requestType == null) {
				resultHolder = null;
			} else {
				
				resultHolder = new DeezerBrowseResultHolder();
				HashMap<String, Object> attributeMap = new HashMap<String, Object>();
				resultHolder.setRootAttributeMap(attributeMap);
				List<Object> listDeezerData = new ArrayList<Object>();
				listDeezerData.add(new Object());
				listDeezerData.add(new Object());
				listDeezerData.add(new Object());
				listDeezerData.add(new Object());
				listDeezerData.add(new Object());
				resultHolder.setListDeezerData(listDeezerData);				
			}
		} else {
			resultHolder = new DeezerBrowseResultHolder();
			resultHolder.setAuthorizationErrorOccurred(true);
		}
		
		return resultHolder;
	
	}

	@Override
	public Object getAlternativeObject(String jsonData, String id, DeezerRequestType deezerRequestType) {
		Object object = null;
		// Checks neither login nor id: a non-null jsonData with an alternate track or album type
		// gives a fresh Object, and anything else, including a null type, gives null.
		if (deezerRequestType == DeezerRequestType.ALTERNATE_TRACK ||
				deezerRequestType == DeezerRequestType.ALTERNATE_ALBUM) {
			if (jsonData != null) {
				object = new Object();
			}
		}
		return object;
	}

	@Override
	public DeezerSearchResultHolder searchForSuggestion(int startIndex, int count, String term) {
		DeezerSearchResultHolder resultHolder = null;
		
		if(isUserLoggedIn) {
			// As in browse, the logged-out branch wins over a null term, and a null term while
			// logged in returns null.
			if(term == null) {
				resultHolder = null;
			}
			else {
				resultHolder = new DeezerSearchResultHolder();
				HashMap<String, Object> attributeMap = new HashMap<String, Object>();
				resultHolder.setRootAttributeMap(attributeMap);
				List<Object> listDeezerData = new ArrayList<Object>();
				listDeezerData.add(new Object());
				listDeezerData.add(new Object());
				listDeezerData.add(new Object());
				listDeezerData.add(new Object());
				listDeezerData.add(new Object());
				// One list instance is handed to all three setters, so a change made through one
				// of them shows up in the other two.
				resultHolder.setListDeezerAlbums(listDeezerData);				
				resultHolder.setListDeezerArtists(listDeezerData);				
				resultHolder.setListDeezerTracks(listDeezerData);				
			}
		} else {
			resultHolder = new DeezerSearchResultHolder();
			resultHolder.setAuthorizationErrorOccurred(true);
		}

		return resultHolder;
	}
	
	@Override
	public DeezerSearchResultHolder searchForResult(int startIndex, int count, String term) {
		// Behaves exactly like searchForSuggestion; startIndex and count are ignored and five
		// placeholders come back.
		DeezerSearchResultHolder resultHolder = null;
		
		if(isUserLoggedIn) {
			if(term == null) {
				resultHolder = null;
			}
			else {
				resultHolder = new DeezerSearchResultHolder();
				HashMap<String, Object> attributeMap = new HashMap<String, Object>();
				resultHolder.setRootAttributeMap(attributeMap);
				List<Object> listDeezerData = new ArrayList<Object>();
				listDeezerData.add(new Object());
				listDeezerData.add(new Object());
				listDeezerData.add(new Object());
				listDeezerData.add(new Object());
				listDeezerData.add(new Object());
				resultHolder.setListDeezerAlbums(listDeezerData);				
				resultHolder.setListDeezerArtists(listDeezerData);				
				resultHolder.setListDeezerTracks(listDeezerData);				
			}
		} else {
			resultHolder = new DeezerSearchResultHolder();
			resultHolder.setAuthorizationErrorOccurred(true);
		}

		return resultHolder;
	}

	@Override
	public DeezerBrowseResultHolder addFavoriteAlbum(String albumID) {
		// All eight favorite methods share this shape: the ID is never read, so even null succeeds
		// while logged in.
		DeezerBrowseResultHolder holder = new DeezerBrowseResultHolder();
		if(isUserLoggedIn) {	
			holder.setAuthorizationErrorOccurred(false);
			holder.setFavoriteRequestProcessed(true);
		} else {
			// Only the error flag is set here; the processed flag keeps whatever default the
			// holder has.
			holder.setAuthorizationErrorOccurred(true);
		}
		return holder;
	}

	@Override
	public DeezerBrowseResultHolder deleteFavoriteAlbum(String albumID) {
		DeezerBrowseResultHolder holder = new DeezerBrowseResultHolder();
		if(isUserLoggedIn) {	
			holder.setAuthorizationErrorOccurred(false);
			holder.setFavoriteRequestProcessed(true);
		} else {
			holder.setAuthorizationErrorOccurred(true);
		}
		return holder;
	}

	@Override
	public DeezerBrowseResultHolder addFavoriteTrack(String trackID) {
		DeezerBrowseResultHolder holder = new DeezerBrowseResultHolder();
		if(isUserLoggedIn) {	
			holder.setAuthorizationErrorOccurred(false);
			holder.setFavoriteRequestProcessed(true);
		} else {
			holder.setAuthorizationErrorOccurred(true);
		}
		return holder;
	}

	@Override
	public DeezerBrowseResultHolder deleteFavoriteTrack(String trackID) {
		DeezerBrowseResultHolder holder = new DeezerBrowseResultHolder();
		if(isUserLoggedIn) {	
			holder.setAuthorizationErrorOccurred(false);
			holder.setFavoriteRequestProcessed(true);
		} else {
			holder.setAuthorizationErrorOccurred(true);
		}
		return holder;
	}

	@Override
	public DeezerBrowseResultHolder deleteFavoriteRadio(String radioID) {
		DeezerBrowseResultHolder holder = new DeezerBrowseResultHolder();
		if(isUserLoggedIn) {	
			holder.setAuthorizationErrorOccurred(false);
			holder.setFavoriteRequestProcessed(true);
		} else {
			holder.setAuthorizationErrorOccurred(true);
		}
		return holder;
	}

	@Override
	public DeezerBrowseResultHolder addFavoriteRadio(String radioID) {
		DeezerBrowseResultHolder holder = new DeezerBrowseResultHolder();
		if(isUserLoggedIn) {	
			holder.setAuthorizationErrorOccurred(false);
			holder.setFavoriteRequestProcessed(true);
		} else {
			holder.setAuthorizationErrorOccurred(true);
		}
		return holder;
	}

	@Override
	public DeezerBrowseResultHolder deleteFavoriteArtist(String artistID) {
		DeezerBrowseResultHolder holder = new DeezerBrowseResultHolder();
		if(isUserLoggedIn) {	
			holder.setAuthorizationErrorOccurred(false);
			holder.setFavoriteRequestProcessed(true);
		} else {
			holder.setAuthorizationErrorOccurred(true);
		}
		return holder;
	}

	@Override
	public DeezerBrowseResultHolder addFavoriteArtist(String artistID) {
		DeezerBrowseResultHolder holder = new DeezerBrowseResultHolder();
		if(isUserLoggedIn) {	
			holder.setAuthorizationErrorOccurred(false);
			holder.setFavoriteRequestProcessed(true);
		} else {
			holder.setAuthorizationErrorOccurred(true);
		}
		return holder;
	}

}
