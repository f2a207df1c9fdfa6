package org.braranix.dlna.controller;

import org.braranix.dlna.datamodel.IDLNARendererObject;
import org.braranix.dlna.datamodel.IDLNAServerObject;
import org.braranix.dlna.model.DLNAErrorCode;

/**
 * Receives asynchronous reports of servers and renderers appearing on or leaving the network.
 */
public interface IDLNADiscoveryListener {

    /**
     * This method is called when a DLNA media server is discovered on the network
     * 
     * @param dlnaServerObject
     *            Reference to the discovered obeject
     */
    public void onDLNAServerAdd(IDLNAServerObject dlnaServerObject);

    /**
     * This method is called when a DLNA media server is disappeared on the network
     * 
     * @param dlnaServerObject
     *            Reference to the disappeared object
     */
    public void onDLNAServerDisappeared(IDLNAServerObject dlnaServerObject);

    /**
     * This method is called when a DLNA media render is discovered on the network
     * 
     * @param dlnaRenderObject
     *            Reference to the discovered obeject
     */
    public void onDLNARendererAdd(IDLNARendererObject dlnaRenderObject);

    /**
     * This method is called when a DLNA media render is disappeared on the network
     * 
     * @param dlnaRenderObject
     *            Reference to the disappeared object
     */
    public void onDLNARendererDisappeared(IDLNARendererObject dlnaRenderObject);
    
    /**
     * This callback is called when errors occur while fetching content of a server or adding a server.
     *
     * @param errorCode
     *            : error that occurred
     */
    public void onDiscoveryErrorOccoured(DLNAErrorCode errorCode);
}
