package org.braranix.productcontroller.source;

import java.util.List;

import org.braranix.productcontroller.product.BrowseData;

/**
 * This class encompasses the result of browse or deep browse or search
 * operations done by {@link ISource}.
 * 
 */
public class BrowseResultHolder {
    /**
     * Holds the list of results returned by a source.
     */
    private List<BrowseData> listBrowseDatas;

    /**
     * Holds the total count of items present and browsed by a source.
     */
    private int totalCount;

    /**
     * Holds the browse data of a source.
     */
	private BrowseData browseData;

	/**
	 * Holds the error code of browse operation.
	 */
	private ISource.SourceErrorCode sourceErrorCode;
	
	/**
	 * Holds the album count.
	 */
	private int albumCount;

	/**
	 * Gets the list of browse data.
	 *
	 * @return the list of browse data.
	 */
    public List<BrowseData> getListBrowseDatas() {
        // The list is stored and returned as given, not copied.
        return listBrowseDatas;
    }

    /**
     * Sets the list of browse data.
     *
     * @param listBrowseDatas
     *            the list of browse data to set.
     */
    public void setListBrowseDatas(List<BrowseData> listBrowseDatas) {
        this.listBrowseDatas = listBrowseDatas;
    }

    /**
     * Gets the total count.
     *
     * @return the total count.
     */
    public int getTotalCount() {
        // This is the total reported by the source and can exceed the size of the returned list
        // when a page is fetched.
        return totalCount;
    }

    /**
     * Sets the total count.
     *
     * @param totalCount
     *            the total count to set.
     */
    public void setTotalCount(int totalCount) {
        // DLNASource sets this only when the browse returned at least one item.
        this.totalCount = totalCount;
    }

    /**
     * Gets the browse data.
     *
     * @return the browse data
     */
    public BrowseData getBrowseData() {
        return browseData;
    }

    /**
     * Sets the browse data.
     *
     * @param browseData
     *            the browseData to set
     */
    public void setBrowseData(BrowseData browseData) {
        this.browseData = browseData;
    }

    /**
     * Gets the source error code.
     *
     * @return the source error code
     */
    public ISource.SourceErrorCode getSourceErrorCode() {
        // This is null when the browse returned items, or when an empty result carried an error
        // code that has no mapping.
        return sourceErrorCode;
    }

    /**
     * Sets the source error code.
     *
     * @param sourceErrorCode
     *            the source error code to set.
     */
    public void setSourceErrorCode(ISource.SourceErrorCode sourceErrorCode) {
        // DLNASource sets this only for an empty result.
        this.sourceErrorCode = sourceErrorCode;
    }

    /**
     * Gets the album count.
     * 
     * @return the album count
     */
	public int getAlbumCount() {
		return albumCount;
	}

	/**
	 * Sets the album count.
	 * 
	 * @param albumCount the album count
	 */
	public void setAlbumCount(int albumCount) {
		// Nothing in DLNASource sets this, so here it stays 0.
		this.albumCount = albumCount;
	}
}
