/*
 * Receives browse and search outcomes: results carry the requestId of the request that produced
 * them, and failures arrive as a BrowseErrorCode.
 */
package org.braranix.browsecomponent.browsecontroller;

import java.util.List;

import org.braranix.productcontroller.product.BrowseData;

public interface IBrowseControllerListener {
	void onDataLoaded(int totalCount,BrowseData data, List<BrowseData> listBrowseData,
			String requestId, int albumCount);
	void onDataLoadError(IBrowseController.BrowseErrorCode errorCode);
}
