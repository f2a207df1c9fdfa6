/*
 * Serializable paging record whose three counters all start at zero; equals(Pagination) matches
 * only when page number, record count and updated-item total are all identical.
 */
package org.braranix.servicecomponentcommon.common.types;

import java.io.Serializable;

public class Pagination implements Serializable {

	private static final long serialVersionUID = 1L;
	public int pageNumber;
	public int numberOfRecords;
	public int totalNumberOfUpdatedItems;

	public Pagination() {
		pageNumber = 0;
		numberOfRecords = 0;
		totalNumberOfUpdatedItems = 0;
	}
	
	public boolean equals(Pagination desc2) {
		if (desc2.pageNumber == pageNumber && desc2.numberOfRecords == numberOfRecords && desc2.totalNumberOfUpdatedItems == totalNumberOfUpdatedItems)
			return true;
		return false;
	}

}
