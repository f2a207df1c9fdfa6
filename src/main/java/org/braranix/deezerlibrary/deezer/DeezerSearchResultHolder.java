/*
 * Holds a parsed search response with tracks, albums and artists in separate lists, plus the root
 * attribute map, the raw JSON text and an authorization error flag.
 */
package org.braranix.deezerlibrary.deezer;

import java.util.HashMap;
import java.util.List;

public class DeezerSearchResultHolder {
	/**
	 * Each list stays null when the response had no matching section; in the batch form each list
	 * is chosen by the type of its first element, and a later batch entry of the same type
	 * replaces the earlier list.
	 */
	private List<Object> listDeezerTracks;
	private List<Object> listDeezerAlbums;
	private List<Object> listDeezerArtists;
	private HashMap<String, Object> rootAttributeMap;
	private String jsonResponse;
	private boolean isAuthorizationErrorOccurred;

	public List<Object> getListDeezerTracks() {
		return listDeezerTracks;
	}

	public void setListDeezerTracks(List<Object> listDeezerTracks) {
		this.listDeezerTracks = listDeezerTracks;
	}

	public List<Object> getListDeezerAlbums() {
		return listDeezerAlbums;
	}

	public void setListDeezerAlbums(List<Object> listDeezerAlbums) {
		this.listDeezerAlbums = listDeezerAlbums;
	}

	public List<Object> getListDeezerArtists() {
		return listDeezerArtists;
	}

	public void setListDeezerArtists(List<Object> listDeezerArtists) {
		this.listDeezerArtists = listDeezerArtists;
	}

	public HashMap<String, Object> getRootAttributeMap() {
		return rootAttributeMap;
	}

	public void setRootAttributeMap(HashMap<String, Object> rootAttributeMap) {
		this.rootAttributeMap = rootAttributeMap;
	}

	public void setJsonResponse(String jsonResponse) {
		this.jsonResponse = jsonResponse;
	}

	public String getJsonResponse() {
		return jsonResponse;
	}
	
	public void setAuthorizationErrorOccurred(boolean isAuthorizationErrorOccurred) {
		this.isAuthorizationErrorOccurred = isAuthorizationErrorOccurred;
	}
	
	public boolean isAuthorizationErrorOccurred() {
		return isAuthorizationErrorOccurred;
	}
	
}
