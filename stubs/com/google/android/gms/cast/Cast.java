/*
 * Stand-in for Google Play services' cast API (not served; cast receivers are devices and Play
 * services are not on this machine): a client never connects, so every session call fails as the
 * real API does on a client that is not connected. Only the members the SDK calls.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

public final class Cast {
    /**
     * A bare Object here; the library's Cast.API is an Api of CastOptions.
     */
    public static final Object API = new Object();
    public static final CastApi CastApi = new CastApi();

    public static class CastApi {
        /**
         * Every method below ignores its client and always throws, even for a connected client;
         * the library sends the request once the client is connected.
         */
        private static IllegalStateException notConnected() {
            return new IllegalStateException("GoogleApiClient is not connected yet.");
        }

        public PendingResult<ApplicationConnectionResult> launchApplication(GoogleApiClient client, String applicationId, boolean relaunchIfRunning) {
            throw notConnected();
        }

        public PendingResult<Status> leaveApplication(GoogleApiClient client) {
            throw notConnected();
        }

        public PendingResult<Status> sendMessage(GoogleApiClient client, String namespace, String message) {
            throw notConnected();
        }

        public void setMessageReceivedCallbacks(GoogleApiClient client, String namespace, MessageReceivedCallback callbacks) throws IOException {
            throw notConnected();
        }

        public void removeMessageReceivedCallbacks(GoogleApiClient client, String namespace) throws IOException {
            throw notConnected();
        }

        public double getVolume(GoogleApiClient client) {
            throw notConnected();
        }

        public String getApplicationStatus(GoogleApiClient client) {
            throw notConnected();
        }
    }

    public static class Listener {
        public void onApplicationStatusChanged() {}
        public void onApplicationDisconnected(int statusCode) {}
        public void onVolumeChanged() {}
    }

    public interface MessageReceivedCallback {
        void onMessageReceived(CastDevice castDevice, String namespace, String message);
    }

    public interface ApplicationConnectionResult extends Result {
        String getApplicationStatus();
        boolean getWasLaunched();
    }

    public static final class CastOptions {
        /**
         * Both arguments are dropped here; the library's builder keeps the device and listener for
         * the session.
         */
        public static Builder builder(CastDevice castDevice, Listener castListener) {
            return new Builder();
        }

        public static final class Builder {
            public CastOptions build() {
                return new CastOptions();
            }
        }
    }
}
