/*
 * Browsing half of IBrowseController: list sources, browse a source's top level, and page into a
 * BrowseData's children by offset and count.
 */
package org.braranix.browsecomponent.browsecontroller;

import java.util.List;

import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.source.ISource;
import org.braranix.utilities.CustomException;

public interface IBrowseManager {

	List<ISource> getSources();

	/**
	 * In BrowseController this cancels the running task and its future, while cancelBrowseTask
	 * only flags an interrupt and forgets the task.
	 */
	void cancelTask();

	void cancelBrowseTask();

	void browseSource(ISource source, String requestId) throws CustomException;

	void browseSourceData(BrowseData browseData,
			int offset, int count, String requestID, boolean isPlayQueue) throws CustomException;

}
