/*
 * Discovers cast devices on the local network through the Android MediaRouter and publishes each
 * one as a local renderer registration. The constructor builds the route selector and callback.
 * startService attaches that callback on the UI thread with active scanning. stopService detaches
 * it, selects the default route and destroys every registration. Route callbacks fill and drain
 * mFoundDevices, which is keyed by route id and shared between the router's callbacks and one
 * worker thread per added route, so those callbacks guard it with its own lock. Every entry point
 * does nothing when the receiver app id option is unset.
 */
package com.pv.twonky.localrenderer;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.common.images.WebImage;
import com.pv.twonky.localrenderer.android.GoogleCastLdmr;
import com.pv.twonky.localserver.LocalServerOption;
import com.pv.twonky.mediacontrol.IconInfo;
import com.pv.twonky.mediacontrol.MediaControl;
import com.pv.util.Log;
import com.pv.util.ThreadUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class manages a list of local renderers, subnet-wide, which it obtains via the Chromecast API.
 */
public class GoogleCastService
{
    private final String TAG = GoogleCastService.class.getSimpleName();
    /**
     * Stays null when the receiver app id option is unset, because the constructor returns before
     * assigning it; the same option check in startService keeps it from being used in that case.
     */
    private Context mContext = null;
    
    /**
     * Assigned only inside startService on the UI thread, so stopService needs startService to
     * have run first.
     */
    private MediaRouter mRouter;
    private MediaRouter.Callback mCallback;
    private MediaRouteSelector mSelector;
    /**
     * Maps a route id to the registration created for it. Entries are added by the worker thread
     * in onRouteAdded and removed by onRouteRemoved or stopService.
     */
    private Map<String, LocalRenderer.Registration> mFoundDevices;
    
    /**
     * Constructor.
     * 
     * @param aContext The context to use for discovery.
     */
    public GoogleCastService(Object aContext)
    {
        Log.d(TAG, "creating Google Cast Discovery");
        
        // The option is read again at every entry point, so the constructor, startService and
        // stopService each decide separately whether Cast support is active.
        String receiverId = MediaControl.getOption(LocalServerOption.CHROMECAST_RECEIVER_APP_ID.toString());
        if (receiverId == null || receiverId.length() == 0)
        {
            Log.d(TAG, "Chromecast receiver app id not set. Not initializing GoogleCastService.");
            return;
        }
        
        // The context is typed as Object in the signature, so its type is checked here at run
        // time; because this comes after the option test, a wrong context only fails when the
        // option is set.
        if(!(aContext instanceof Context))
        {
            throw new IllegalArgumentException("Invalid context passed to GoogleCastService.");
        }
        mContext = (Context)aContext;
        
        mCallback = new MyCallback();

        // Only routes that support the cast control category for the given application id are
        // reported to the callback.
        mSelector = new MediaRouteSelector.Builder().addControlCategory(CastMediaControlIntent.categoryForCast("CC1AD845")).build();
        
        // Created last, so it exists only when the constructor got past both checks.
        mFoundDevices = new HashMap<String, LocalRenderer.Registration>();
    }

    public void startService()
    {
        String receiverId = MediaControl.getOption(LocalServerOption.CHROMECAST_RECEIVER_APP_ID.toString());
        if (receiverId == null || receiverId.length() == 0)
        {
            Log.d(TAG, "Chromecast receiver app id not set. Not starting Chromecast discovery.");
            return;
        }
        
        ThreadUtils.runOnUiThread(new Runnable() {

            @Override
            public void run()
            {
                // The router is obtained and the callback added on the UI thread; the active-scan
                // flag makes the router search for devices rather than only report the ones it
                // already knows.
                mRouter = MediaRouter.getInstance(mContext);
                mRouter.addCallback(mSelector, mCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
            }
        }, true);
    }
    
    public void stopService()
    {
        String receiverId = MediaControl.getOption(LocalServerOption.CHROMECAST_RECEIVER_APP_ID.toString());
        if (receiverId == null || receiverId.length() == 0)
        {
            Log.d(TAG, "Chromecast receiver app id not set. stopService has no effect.");
            return;
        }
        
        ThreadUtils.runOnUiThread(new Runnable() {

            @Override
            public void run()
            {
                // The callback is removed before registrations are destroyed, so the router
                // delivers no further route events during the cleanup below.
                mRouter.removeCallback(mCallback);
                
                //select the default route to stop ChromeCast sessions
                mRouter.selectRoute(mRouter.getDefaultRoute());
                
                // Every registration is destroyed and the map emptied, so a later startService
                // rediscovers the devices from scratch.
                if(mFoundDevices != null)
                {
                    for(LocalRenderer.Registration r : mFoundDevices.values())
                    {
                        r.destroy();
                    }
                    mFoundDevices.clear();
                }
            }
            
        }, true);
    }
    
    /**
     * Turns router events into registration lifecycle steps: added routes are registered on a
     * worker thread, removed routes are destroyed and selected routes are connected, while the
     * remaining events are ignored.
     */
    private final class MyCallback extends MediaRouter.Callback
    {
        @Override
        public void onRouteAdded(final MediaRouter router, final MediaRouter.RouteInfo route)
        {
            
            Log.d(TAG, "onRouteAdded, " + route.getName() + " " + route.getDescription() + " " + route.getId());
            
            //use the part of the route id starting at the last colon to identify the device
            final String routeId = route.getId();
            // The identifier keeps the colon itself, so a route id of a:b:xyz gives :xyz, which is
            // passed to both createRegistration and setUdn.
            final String udn = routeId.substring(routeId.lastIndexOf(":"));
            
            // Registration runs off the callback thread because resolveIcons makes a blocking HTTP
            // request for each device icon.
            new Thread("GoogleCastIconResolveAndRegistration")
            {
                @Override
                public void run()
                {
                    final String receiverId = MediaControl.getOption(LocalServerOption.CHROMECAST_RECEIVER_APP_ID.toString());
                    GoogleCastLdmr ldmr = new GoogleCastLdmr(mContext, receiverId, route, mRouter);
                    
                    CastDevice dev = CastDevice.getFromBundle(route.getExtras());
                    // The model name comes from the CastDevice in the route extras and is null
                    // when the extras carry none.
                    LocalRenderer.Registration r = ldmr.createRegistration
                       (route.getName(),
                        (dev != null) ? dev.getModelName() : null,
                        "1.0",
                        "PacketVideo",
                        "PacketVideo GoogleCast Renderer Proxy",
                        udn,
                        false);
                    
                    // The registration is put in the map before its icons are resolved, so an
                    // onRouteRemoved that arrives meanwhile can find and destroy it.
                    synchronized(mFoundDevices)
                    {
                        mFoundDevices.put(route.getId(), r);
                    }
                    
                    r.setUdn(udn);
                    
                    resolveIcons(r, route);
                    
                    // Enabling happens only if the entry is still in the map. Holding the lock
                    // here keeps onRouteRemoved from destroying the registration between the check
                    // and enable().
                    synchronized(mFoundDevices)
                    {
                        if (mFoundDevices.containsKey(route.getId()))
                        {
                            try
                            {
                                Log.d(TAG, "enabling ldmr");
                                r.enable();
                            }
                            catch(IllegalStateException exc)
                            {
                                // A failed enable is only logged; the registration stays in the
                                // map and is destroyed later on removal or stop.
                                Log.e(TAG, "illegal state while enabling LDMR", exc);
                            }
                        }
                        else
                        {
                            Log.w(TAG, "device has been removed before being able to enable it.");
                        }
                    }   
                    
                }
            }.start();
        }
        
        @Override
        public void onRouteChanged(MediaRouter router, final MediaRouter.RouteInfo route)
        {
            //do nothing
        }

        @Override
        public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route)
        {
            Log.d(TAG, "onRouteRemoved " + route.getName());
            
            synchronized(mFoundDevices)
            {
                Log.d(TAG, "removing device " + route.getId());
                // Lookup, removal and destroy happen under one lock, so they cannot interleave
                // with the enable step in onRouteAdded. A route that was never registered gives
                // null and is only removed from the map.
                LocalRenderer.Registration r = mFoundDevices.get(route.getId());
                
                mFoundDevices.remove(route.getId());
                if(r != null)
                {
                    r.destroy();
                }
            }
        }
        
        @Override
        public void onRoutePresentationDisplayChanged(MediaRouter router, MediaRouter.RouteInfo route)
        {
            //do nothing
        }

        @Override
        public void onRouteVolumeChanged(MediaRouter router, MediaRouter.RouteInfo route)
        {
            //do nothing
        }
        
        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route)
        {
            LocalRenderer.Registration r;
            synchronized(mFoundDevices)
            {
                r = mFoundDevices.get(route.getId());
            }
            // Routes not in the map, such as one selected before its worker thread stored it, are
            // logged and ignored.
            if (r == null)
            {
                Log.w(TAG, "selected route is not registered: " + route.getId());
                return;
            }
            
            // Every value in the map was created by GoogleCastLdmr.createRegistration, which is
            // what lets the renderer be cast to GoogleCastLdmr here.
            GoogleCastLdmr ldmr = (GoogleCastLdmr)r.getRenderer();
            ldmr.connectToChromeCast();
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route)
        {
            //do nothing
        }

    }

    /**
     * Appends one IconInfo per icon advertised by the CastDevice to the registration's own icon
     * list, in place. When the route extras hold no CastDevice, nothing is added.
     */
    private void resolveIcons(LocalRenderer.Registration registration, MediaRouter.RouteInfo route)
    {
        //the icon dimensions and mime type are resolved by fetching the icons over the network
        CastDevice device = CastDevice.getFromBundle(route.getExtras());
        List<IconInfo> resolvedIcons = registration.icons();

        if (device != null)
        {
            List<WebImage> originalIcons = device.getIcons();
            for(WebImage originalImage : originalIcons)
            {
                String iconUrl = originalImage.getUrl().toString();
                
                int height = 0, width = 0;
                String mimetype = null;
                
                HttpURLConnection urlConnection = null;
                try
                {
                    URL url = new URL(iconUrl);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the image header is decoded, so the bitmap's pixels are never
                    // allocated; the size and MIME type are written into the options object.
                    options.inJustDecodeBounds = true;
                    
                    BitmapFactory.decodeStream(urlConnection.getInputStream(), null, options);
                    height = options.outHeight;
                    width = options.outWidth;
                    mimetype = options.outMimeType;
                }
                catch(Exception exc)
                {
                    //If an error occurs, proceed with height = 0, width = 0.
                }
                finally
                {
                    // The connection is closed whether or not decoding succeeded.
                    if (urlConnection != null)
                    {
                        urlConnection.disconnect();
                    }
                }
                
                Log.d(TAG, "resolved icon: " + width + " " + height + " " + mimetype + " " + iconUrl);
                
                // An icon whose request throws is still added, with width and height 0 and a null
                // MIME type.
                IconInfo resolvedIcon = new IconInfo(width, height, mimetype, iconUrl);
                
                resolvedIcons.add(resolvedIcon);
            }
        }
    }

}
