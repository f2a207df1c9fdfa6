package com.garlemex.sdk.network.a.b;

import com.garlemex.sdk.model.User;
import com.garlemex.sdk.network.a.a.c;
import com.garlemex.sdk.network.a.a_2;
import com.garlemex.sdk.network.a.b_2;
import com.garlemex.sdk.network.a.d;
import com.garlemex.sdk.network.connect.DeezerConnect;
import com.garlemex.sdk.network.request.AsyncDeezerTask;
import com.garlemex.sdk.network.request.DeezerRequest;
import com.garlemex.sdk.network.request.DeezerRequestFactory;
import com.garlemex.sdk.network.request.event.JsonRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class b implements b_2 {
    /**
     * The {@link DeezerConnect} object which is used to access the Connect API
     * and the live API.
     */
    private final DeezerConnect a_3;

    /** The listeners of this manager. */
    private final List<com.garlemex.sdk.network.a.c> d_2 = new ArrayList<com.garlemex.sdk.network.a.c>();

    /** The user ID used to send and listen to events. */
    private long e = -1;

    /**
     * The {@link a} manages all operations related to the Live
     * API.
     */
    private a b_3;

    /**
     * The last five timestamps issued when sending a message. Used because we
     * receive our own messages so we check their timestamp to discard them.
     */
    private final long[] f = new long[5];
    private int g;
    private final Object h = new Object();

    /**
     * c becomes true when b() is called. it allows to decide
     * whether to notify the app when the live connection is lost.
     */
    private boolean c;

    /**
     * Instanciate the object. It needs a {@link DeezerConnect} with a valid
     * access token.
     * <p>
     * The access token is needed to connect to the API and to retrieve the user
     * ID.
     * 
     * @param connect
     */
    public b(final DeezerConnect connect) {
        this.a_3 = connect;

        // Retrieve current user to immediately get the user ID.
        // This user ID is needed to susbcribe to the live API.
        final DeezerRequest request = DeezerRequestFactory.requestCurrentUser();
        // The user request runs asynchronously; the live manager is only built once the result
        // arrives.
        new AsyncDeezerTask(this.a_3, i).execute(request);
    }

    @Override
    public final void a() {
        // Runs on a new thread because f() can block until the user ID arrives.
        new Thread() {
            @Override
            public final void run() {
                b.this.f();

                try {
                    // Wait a moment for a stable connection.
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    // Do nothing
                }
                // Start sending notifications to the listeners when receiving
                // messages from the live api
                b.this.b_3.a(b.this.j);
            }
        }.start();
    }

    @Override
    public final void a(final long songId) {
        new Thread() {
            @Override
            public final void run() {
                try {
                    b.this.f();

                    // record the timestamp
                    b.this.f[b.this.g] = System.currentTimeMillis();
                    long userId2 = b.this.f[b.this.g];
                    b.this.g = (b.this.g + 1) % b.this.f.length;
                    // Retrieve the ID
                    long currentUserId = b.this.e;
                    JSONObject valueJSON = new JSONObject();
                    valueJSON.accumulate("USER_ID", currentUserId);
                    valueJSON.accumulate("UNIQID", String.valueOf(userId2));
                    valueJSON.accumulate("SNG_ID", songId);

                    JSONObject deezerJSON = new JSONObject();
                    deezerJSON.accumulate("APP", "LIMITATION");
                    deezerJSON.accumulate("ACTION", "PLAY");
                    deezerJSON.accumulate("VALUE", valueJSON);

                    JSONArray rootJSON = new JSONArray();
                    rootJSON.put("send");
                    rootJSON.put(d.a(currentUserId));
                    rootJSON.put(deezerJSON);
                    String message = rootJSON.toString();

                    // Any failure while building or sending is swallowed, so a dropped play
                    // message is never reported.
                    b.this.b_3.a(message);

                } catch (Exception e) {
                    // Do nothing
                }
            }
        }.start();
    }

    @Override
    public final void a(final com.garlemex.sdk.network.a.c listener) {
        if (listener != null) {
                d_2.add(listener);
        }
    }

    /**
     * Sets c before closing, so the resulting lost-connection error is not reported to listeners
     * as a real loss.
     */
    @Override
    public final void b() {
        // User stopped the diffusion, we can close the connection
        c = true;
        if (b_3 != null) {
            b_3.a();
        }
    }

    protected final void c() {
        for (com.garlemex.sdk.network.a.c listener : d_2) {
                listener.a();
        }
    }

    protected final void d() {
        for (com.garlemex.sdk.network.a.c listener : d_2) {
                listener.b();
        }
    }

    protected final void e() {
        for (com.garlemex.sdk.network.a.c listener : d_2) {
                listener.c();
        }
    }

    /** Listen to the connect api to retrieve the user ID. */
    private final JsonRequestListener i = new JsonRequestListener() {

        @Override
        public final void onException(final Exception e, final Object obj) {
            // We failed at retrieving the user ID
            // Notify the lost connection to the app and disconnect
            b.this.e();
            b.this.b();
        }

        @Override
        public final void onResult(final Object result, final Object arg1) {
            // Any other result type leaves the ID at -1, so waiting threads keep blocking.
            if (result instanceof User) {
                b.this.e = ((User) result).getId();
                b.this.b_3 = new a(b.this.a_3.getAccessToken(), b.this.e);

                // notifyAll releases every thread parked in f(), not just one.
                synchronized (b.this.h) {
                    // Wake up everyone who's waiting for the user ID
                    b.this.h.notifyAll();
                }
            }
        }

        @Override
        public final void onUnparsedResult(final String arg0, final Object arg1) {
            // We failed at retrieving the user ID
            // We cannot listen to the live. :/
            // Notify the lost connection to the app
            b.this.e();
            b.this.b();
        }
    };

    /**
     * Waits until the user ID was retrieved.
     */
    private void f() {
        synchronized (h) {
            // Loops because wait() can return without the ID having been set; interrupts are
            // ignored and waiting continues.
            while (e == -1) {
                // Wait for the user ID from another thread
                try {
                    h.wait();
                } catch (InterruptedException e1) {
                    // Keep waiting
                }
            }
        }
    }

    /**
     * listen to the live api to get events and manage communication issues
     * such as connection lost.
     */
    private final a_2 j = new a_2() {

        @Override
        public final void a(final com.garlemex.sdk.network.a.a.a event) {
            if (event instanceof c) {
                c liveEvent = (c) event;

                boolean isEchoMessage = false;
                // We received a message on the live, we must make sure it's not
                // our own message otherwise we might play it again in an
                // infinite loop
                for (long timestamp : b.this.f) {
                    if (timestamp == liveEvent.a()) {
                        isEchoMessage = true;
                        break;
                    }
                }

                if (!isEchoMessage) {
                    b.this.c();
                }
            }
        }

        @Override
        public final void a(final com.garlemex.sdk.network.a.a.b error) {
            // Only expired authorization and connection loss are handled; other errors are
            // ignored.
            if (error.a() == com.garlemex.sdk.network.a.a.b.a.ERROR_NEED_API_AUTH) {
                // access token expired : start the authorization process
                b.this.d();
            } else if (error.a() == com.garlemex.sdk.network.a.a.b.a.CONNECTION_LOST) {
                if (!b.this.c) {
                    // connection lost normally, let's close the presence
                    b.this.e();
                }
            }
        }
    };

}
