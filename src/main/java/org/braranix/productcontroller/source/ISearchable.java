package org.braranix.productcontroller.source;

/**
 * This interface encompasses the methods required to be implemented
 * by a searchable source.
 * 
 */
public interface ISearchable {
    /**
     * Searches for an item in the source with keyword.
     * 
     * @param keyword
     *            the keyword value.
     * @param start
     *            the start position.
     * @return the result holder of a search operation.
     */
    public BrowseResultHolder search(String keyword, int start);

    /**
     * Search the source in offsets and limit.
     * 
     * @param keyword
     *            the keyword value.
     * @param offset
     *            the offset to search.
     * @param count
     *           the count to search.
     * @return the browse result holder.
     */
    public BrowseResultHolder search(String keyword, int offset, int count);

}
