/*
 * Reports one favourite check: which track it concerned, the result value defined by
 * IDeezerController, and whether the request failed on authorization.
 */
package org.braranix.deezerlibrary.deezer;

import org.braranix.deezerlibrary.controller.IDeezerController;

public class DeezerFavoriteCheckResponse {

	private boolean isAuthorizationErrorOccurred;
	private IDeezerController.DeezerFavoriteCheckResult result;
	/**
	 * Defaults to 0, and the result to null, until the setters are called; the flag defaults to
	 * false.
	 */
	private int trackID;

	public int getTrackID() {
		return trackID;
	}

	public void setTrackID(int trackID) {
		this.trackID = trackID;
	}

	public IDeezerController.DeezerFavoriteCheckResult getResult() {
		return result;
	}

	public void setResult(IDeezerController.DeezerFavoriteCheckResult result) {
		this.result = result;
	}

	public void setAuthorizationErrorOccurred(boolean isAuthorizationErrorOccurred) {
		this.isAuthorizationErrorOccurred = isAuthorizationErrorOccurred;
	}

	public boolean isAuthorizationErrorOccurred() {
		return isAuthorizationErrorOccurred;
	}

}
