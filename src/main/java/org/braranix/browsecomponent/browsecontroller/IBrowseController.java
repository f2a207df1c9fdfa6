/*
 * Joins browsing and searching with current-source tracking and listener registration into the
 * contract that BrowseController and BrowseControllerStub implement.
 */
package org.braranix.browsecomponent.browsecontroller;

import org.braranix.productcontroller.source.ISource;

public interface IBrowseController extends IBrowseManager, ISearchManager  {
	/**
	 * BrowseController maps source errors onto these, for example BROWSING_FAIL to BROWSE_ERROR
	 * and SERVER_OFFLINE_ERROR to REMOTE_SERVER_OFFLINE.
	 */
	enum BrowseErrorCode {
		BROWSE_ERROR, BROWSE_PREVIOUS_DATA_ERROR, NO_CONTENT_FOUND, REMOTE_SERVER_OFFLINE, WEAK_NETWORK_CONNECTION, TUNE_IN_AUTHENTICATION_ERROR, DEEZER_AUTHENTICATION_ERROR
	}
	void setSourceDiscoveryListener(ISourceDiscoveryListener sourceDiscoveryListener);

	ISource getCurrentSource();

	void setCurrentSource(ISource currentSource);

	void setBrowseControllerListener(
			IBrowseControllerListener browseControllerListener);

}
