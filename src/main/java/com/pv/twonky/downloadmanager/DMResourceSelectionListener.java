package com.pv.twonky.downloadmanager;

/**
 * Callback for download manager to get media-control to initialize url item of
 * MediaResource.
 *
 */

public interface DMResourceSelectionListener {
    /**
     * Returns the URL to use for the item with the given object id.
     *
     * @param id
     *            The ObjectID of item whose MediaResource url has to be init.
     */
    public String onSelectResource(String id);
}
