/*
 * Stand-in for the support library's media router (mediarouter-v7), which is not served: it holds
 * the callbacks the cast service registers and finds no cast routes on this machine, so the SDK's
 * cast renderers (devices) never appear. Only the members the SDK calls.
 */
package android.support.v7.media;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class MediaRouter {
    public static final int CALLBACK_FLAG_PERFORM_ACTIVE_SCAN = 1;
    private static MediaRouter sInstance;
    private final List<Callback> mCallbacks = new ArrayList<Callback>();
    private final RouteInfo mDefaultRoute = new RouteInfo("DEFAULT_ROUTE", "Phone", null);
    private RouteInfo mSelected = mDefaultRoute;

    /**
     * The context is ignored and any thread may call this, unlike the support library, whose
     * getInstance throws on a null context or off the main thread.
     */
    public static synchronized MediaRouter getInstance(Context context) {
        if (sInstance == null)
            sInstance = new MediaRouter();
        return sInstance;
    }

    /**
     * The selector and flags are ignored and nothing is scanned. The support library throws on a
     * null selector or callback, and uses both to discover routes.
     */
    public void addCallback(MediaRouteSelector selector, Callback callback, int flags) {
        if (!mCallbacks.contains(callback))
            mCallbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        mCallbacks.remove(callback);
    }

    public RouteInfo getDefaultRoute() {
        return mDefaultRoute;
    }

    /**
     * Callbacks run at once on the calling thread, each told of the old route and then the new
     * one. The support library dispatches them through its handler instead.
     */
    public void selectRoute(RouteInfo route) {
        if (route == mSelected)
            return;
        RouteInfo old = mSelected;
        mSelected = route;
        for (Callback c : new ArrayList<Callback>(mCallbacks)) {
            c.onRouteUnselected(this, old);
            c.onRouteSelected(this, route);
        }
    }

    public static abstract class Callback {
        public void onRouteAdded(MediaRouter router, RouteInfo route) {}
        public void onRouteChanged(MediaRouter router, RouteInfo route) {}
        public void onRouteRemoved(MediaRouter router, RouteInfo route) {}
        public void onRoutePresentationDisplayChanged(MediaRouter router, RouteInfo route) {}
        public void onRouteVolumeChanged(MediaRouter router, RouteInfo route) {}
        public void onRouteSelected(MediaRouter router, RouteInfo route) {}
        public void onRouteUnselected(MediaRouter router, RouteInfo route) {}
    }

    public static class RouteInfo {
        private final String mId, mName;
        private final Bundle mExtras;

        RouteInfo(String id, String name, Bundle extras) {
            mId = id;
            mName = name;
            mExtras = extras;
        }

        public String getId() { return mId; }
        public String getName() { return mName; }
        public String getDescription() { return null; }
        public Bundle getExtras() { return mExtras; }
    }
}
