/*
 * Creates the Android local renderer and registers it as a renderer device, then tears that
 * registration down again on destroy. Both methods are synchronized, so a create and a destroy
 * cannot interleave on the single stored registration.
 */
package com.pv.twonky.localrenderer;

import android.content.Context;

import com.pv.twonky.localrenderer.android.AndroidLocalRenderers;

import java.util.UUID;

public class LocalRendererFactory extends LocalRenderer.Factory
{

    // CHECKSTYLE:OFF
    private LocalRenderer.Registration mRegistration;
    // CHECKSTYLE:ON
    
    /* (non-Javadoc)
     * @see com.pv.twonky.localrenderer.LocalRenderer.Factory#createLocalRendererImpl(java.lang.Object, boolean, boolean, boolean, java.lang.String)
     */
    @Override
    synchronized protected LocalRenderer createLocalRendererImpl(Object aContext, boolean aSupportVideo, boolean aSupportImage, boolean aPublicDMR, String aFriendlyName)
    {
        AndroidLocalRenderers renderer = new AndroidLocalRenderers((Context) aContext, true, aSupportVideo, aSupportImage);
        LocalRenderer.Registration registration = renderer.createRegistration();

        // Only the latest registration is kept, so a second create with no destroy in between
        // overwrites the reference to the first.
        mRegistration = registration;
        deviceName = aFriendlyName;
        // A public renderer always gets the same fixed UDN, so it keeps its identity across runs.
        // Any other renderer gets uuid: followed by a new random UUID on each call.
        if (aPublicDMR)
        {
            // fixed UDN for the public DMR
            udn = "uuid:32b340c4-dad4-4785-8351-c5749e861af6";
        }
        else
        {
            udn = "uuid:" + UUID.randomUUID();
        }
        mRegistration.setFriendlyName(deviceName);
        mRegistration.setModelName("ExampleRenderer");
        mRegistration.setUdn(udn);
        // A failed enable is ignored and the renderer is still returned, with its registration
        // stored so that destroy can release it.
        try
        {
            mRegistration.setPublic(aPublicDMR);
            mRegistration.enable();
        }
        catch(IllegalStateException exc)
        {
            //ignore, enabling the DMR failed
        }

        return renderer;
    }

    /* (non-Javadoc)
     * @see com.pv.twonky.localrenderer.LocalRenderer.Factory#destroyLocalRendererImpl(com.pv.twonky.localrenderer.LocalRenderer)
     */
    @Override
    synchronized protected void destroyLocalRendererImpl(LocalRenderer aRenderer)
    {
        if (mRegistration != null)
        {
            try
            {
                mRegistration.destroy();
            }
            catch(IllegalStateException exc)
            {
                //ignore, registration could not be destroyed
            }
            mRegistration = null;
        }

        // The inherited name and UDN are reset even when no registration was stored.
        deviceName = null;
        udn = null;
    }
}
