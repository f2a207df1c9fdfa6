/*
 * Search half of IBrowseController: a first search on a given source, a next-page search by offset
 * on the current source, and a variant that BrowseController runs with a fixed count of 20.
 */
package org.braranix.browsecomponent.browsecontroller;

import org.braranix.productcontroller.source.ISource;
import org.braranix.utilities.CustomException;

public interface ISearchManager {
	void search(String query, int offset,
			int count, String requestID);
	void search(ISource source, String query, int count, String requestId) throws CustomException;
	void searchDeezerForResults(String query, ISource source,
								String requestId) throws CustomException;
}
