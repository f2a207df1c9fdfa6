/*
 * Carries the parameters of one browse or search request to BrowseTask. BrowseTask reads the level
 * to choose which source call to make and runs that call on the source. It passes the browse data,
 * offset, count or search query as that call's arguments, and tags the delivered results with the
 * request id. Every field is filled through setters after the empty constructor. The level must be
 * set before the holder is queued, because BrowseTask reads it outside any error handling.
 */
package org.braranix.browsecomponent.browsecontroller.task;

import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.source.ISource;

public class BrowseRequestHolder {

	/**
	 * BrowseTask picks one source call per level, and it tells the two SEARCH levels apart from
	 * the browse levels by their names.
	 */
	public static enum LEVEL {
		BROWSE_PARENT_LEVEL, BROWSE_CHILD_LEVEL, SEARCH_PARENT_LEVEL, SEARCH_CHILD_LEVEL
	}

	private ISource source = null;
	private BrowseData browseData = null;
	/**
	 * The offset is passed to child browse and to non-Deezer child search; the count is passed to
	 * every call except parent browse.
	 */
	private int offset = 0;
	private int count = 0;
	private LEVEL level;
	private String requestId;
	private boolean isAddedToQueue = false;
	private String searchQuery;
	private boolean isFavoriteResult;

	public BrowseRequestHolder() {

	}

	public ISource getSource() {
		return source;
	}

	public void setSource(ISource source) {
		this.source = source;
	}

	public BrowseData getBrowseData() {
		return browseData;
	}

	public void setBrowseData(BrowseData browseData) {
		this.browseData = browseData;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public LEVEL getLevel() {
		return level;
	}

	public void setLevel(LEVEL level) {
		this.level = level;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setAddedToQueue(boolean isAddedToQueue) {
		this.isAddedToQueue = isAddedToQueue;
	}

	public boolean isAddedToQueue() {
		return isAddedToQueue;
	}

	public void setSearchQuery(String searchQuery) {
		this.searchQuery = searchQuery;
	}

	public String getSearchQuery() {
		return searchQuery;
	}

	public void setFavoriteResult(boolean isFavoriteResult) {
		this.isFavoriteResult = isFavoriteResult;
	}

	public boolean isFavoriteResult() {
		return isFavoriteResult;
	}

}
