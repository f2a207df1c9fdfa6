/*
 * Stand-in for Google Play services' API client (not served; Play services are not on this
 * machine): connecting fails, reported to the failure listeners. Only the members the SDK calls.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private final List<OnConnectionFailedListener> mFailedListeners = new ArrayList<OnConnectionFailedListener>();

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    /**
     * Unlike Play services, which connects in the background and reports later, this stub reports
     * failure to each listener at once and never calls the connection callbacks.
     */
    public void connect() {
        for (OnConnectionFailedListener l : new ArrayList<OnConnectionFailedListener>(mFailedListeners))
            l.onConnectionFailed(new ConnectionResult());
    }

    public void disconnect() {
    }

    public boolean isConnected() {
        return false;
    }

    public static final class Builder {
        private final GoogleApiClient mClient = new GoogleApiClient();

        public Builder(Context context) {
        }

        public Builder addApi(Object api, Object options) { return this; }
        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) { return this; }
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            mClient.mFailedListeners.add(listener);
            return this;
        }
        public GoogleApiClient build() { return mClient; }
    }
}
