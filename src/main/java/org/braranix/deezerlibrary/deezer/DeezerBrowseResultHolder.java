/*
 * Carries the outcome of parsing a browse response: the deserialized items merged into one list,
 * the leftover top-level JSON attributes, the raw response text and two flags for authorization
 * failure and favourite handling.
 */
package org.braranix.deezerlibrary.deezer;

import java.util.HashMap;
import java.util.List;

public class DeezerBrowseResultHolder {
	/**
	 * Items from every data array found in the response, appended in the order the root keys are
	 * iterated, so results of different kinds can end up mixed in one list.
	 */
	private List<Object> listDeezerData;
	private HashMap<String, Object> rootAttributeMap;
	private String jsonResponse;
	private boolean isAuthorizationErrorOccurred;

	private boolean isFavoriteRequestProcessed;
	
	public List<Object> getListDeezerData() {
		return listDeezerData;
	}

	public void setListDeezerData(List<Object> listDeezerData) {
		this.listDeezerData = listDeezerData;
	}

	public void setRootAttributeMap(HashMap<String, Object> rootAttributeMap) {
		this.rootAttributeMap = rootAttributeMap;
	}

	public HashMap<String, Object> getRootAttributeMap() {
		return rootAttributeMap;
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
	
	public void setFavoriteRequestProcessed(boolean isFavoriteRequestProcessed) {
		this.isFavoriteRequestProcessed = isFavoriteRequestProcessed;
	}

	public boolean isFavoriteRequestProcessed() {
		return isFavoriteRequestProcessed;
	}

}
