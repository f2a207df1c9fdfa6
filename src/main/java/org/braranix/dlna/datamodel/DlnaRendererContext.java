package org.braranix.dlna.datamodel;

import com.pv.twonky.mediacontrol.RendererContext;

/**
 * This class wraps a render context and information related to the contex
 */
public class DlnaRendererContext {

    /** 
     * RendererContext Object is stores here for performing various operations on it.
     * Multiple Context can be maintained per device. This class abstract that
     */
    private RendererContext rendererContext ;
    
    /**
     * This tells, if a callback is registered with this context (i.e. MediaControl.registerCallbacks() is called
     * with this context). This is done, to set it back to false, when the player is destroyed, so that next time the
     * context is re-created it can re-register.
     */
    private boolean isRegisteredForCallback = false;
    
    /**
     * Returns null until setRendererContext has been called.
     */
    public RendererContext getRendererContext () {
        return rendererContext;
    }
    
    public void setRendererContext (RendererContext context) {
        rendererContext = context; 
    }

    public boolean isRegisteredForCallback () {
        return isRegisteredForCallback;
    }

    /**
     * Set this back to false when the player is destroyed, so a recreated context registers its
     * callbacks again.
     */
    public void setRegisteredForCallback (boolean isRegistered) {
        isRegisteredForCallback = isRegistered;
    }
}
