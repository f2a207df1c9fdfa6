package org.braranix.dlna.controller;

import java.util.List;

import org.braranix.dlna.datamodel.IDLNAServerObject;
import org.braranix.dlna.model.DLNAErrorCode;

/**
 * Callbacks for browse results. A fetch that fails reports through onErrorOccoured instead of
 * onDataUpdate.
 */
public interface IDLNABrowseListener {

    /**
     * This callback is called when errors occour while fetching content of a
     * server.
     * 
     * @param errorCode
     *            : error that occurred
     */
    public void onErrorOccoured(DLNAErrorCode errorCode);

    /**
     * This callback is called when data from a particular server is loaded.
     * This callback may be called multiple times for multiple server.
     * 
     * @param contentList
     *            : Actual Data objects of a particular type (i.e. Artist/
     *            Album/ Name / songs)
     */
    public void onDataUpdate(List<IDLNAServerObject> contentList);

}
