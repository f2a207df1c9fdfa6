/*
 * Callback through which BrowseTask hands back each served request, either the loaded items with
 * their counts and request id or a single error code.
 */
package org.braranix.browsecomponent.browsecontroller.task;

import java.util.List;

import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.source.ISource.SourceErrorCode;

public interface IDataListener {
	
	public void onDataLoaded(int count, BrowseData browseData, List<BrowseData> browseDatas, String requestID, int albumCount);
	
	public void onDataLoadError(SourceErrorCode sourceErrorCode);

}
