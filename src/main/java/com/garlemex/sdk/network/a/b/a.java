package com.garlemex.sdk.network.a.b;

import com.garlemex.sdk.a.c;
import com.garlemex.sdk.network.a.d;

import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;

/**
 * Opens and manages the live WebSocket.
 * 
 */
public final class a {

    /** The WebSocket client. */
    private com.a.a.b a_3;

    /** The message queue. */
    private final BlockingQueue<String> d_2 = new LinkedBlockingQueue<String>();
    private final a_2 e = new a_2();

    /**
     * Listener set by a(listener); it stays null until then and is cleared on close, which lets a
     * later start happen again.
     */
    private com.garlemex.sdk.network.a.a_2 b_3;
    private final long c_2;

    /** The failure to create or connect the socket in the constructor, if any. */
    private Exception g;

    public a(final String deezerToken, final long userId) {
        if (deezerToken == null) {
            throw new IllegalArgumentException("WSLiveManager doesn't support null deezerToken.");
        }
        this.c_2 = userId;

        try {
            // The token is appended to the live base address; a null token is rejected above
            // because it would become the text "null".
            final String liveAddress = c.c() + deezerToken;

            // launch an asynchronous connection
            a_3 = new com.a.a.b(URI.create(liveAddress), f);
            // Connecting is asynchronous: the queue thread starts only from the open callback, so
            // messages sent earlier wait in the queue.
            a_3.c();
            // The client will then become live or send a error, the call is
            // asynchronous

        } catch (Exception e) {
            // b_3 is still null during construction, so the failure is kept and reported to the
            // listener that a(listener) sets.
            g = e;
        }
    }

    /**
     * Closes the manager and its web socket client. The manager can't be
     * reopened, a new manager must be created.
     */
    public final void a() {

        // Only an open socket is unsubscribed and closed; otherwise close does nothing.
        if (a_3 != null && a_3.b()) {

            final JSONArray unsubscribeMessage = new JSONArray();
            unsubscribeMessage.put("unsub");
            unsubscribeMessage.put(d.a(c_2));
            a(unsubscribeMessage.toString());

            // Gives the queue thread 250 ms to send the unsubscribe before it is stopped and the
            // socket closed.
            try {
                // Wait a moment to let the message be sent
                Thread.sleep(250);
            } catch (InterruptedException e) {
                // Can't wait, doesn't matter.
            }

            e.b();
            a_3.d();
            b_3 = null;
        }
    }

    /**
     * Starts receiving messages from the live api and handing them to the
     * listener.
     * 
     * @param listener
     *            The listener to forward messages and events to.
     */
    public final void a(final com.garlemex.sdk.network.a.a_2 listener) {

        if (listener == null) {
            throw new IllegalArgumentException("The listener can't be null.");
        }
        // A manager accepts one listener at a time; starting twice throws instead of sending a
        // second subscribe.
        if (this.b_3 != null) {
            throw new IllegalStateException("LiveManager had already been started. Can't be started again.");
        }
        this.b_3 = listener;
        if (g != null) {
            b_3.a(new com.garlemex.sdk.network.a.a.b(com.garlemex.sdk.network.a.a.b.a.UNABLE_TO_CONNECT,
                    g.getMessage(), (byte) 0));
        }

        final JSONArray subMessage = new JSONArray();
        subMessage.put("sub");
        subMessage.put(d.a(c_2));
        a(subMessage.toString());
    }

    /**
     * Sends the message to the socket.
     * 
     * @param message
     *            To be sent.
     */
    public final void a(final String message) {
        // Retry until the queue accepts the message
        while (!d_2.offer(message)) {
            // Do nothing
        }
        // Wake up the thread scheduled to send the message
        e.a();
    }

    /**
     * Queue to handle consecutive messages.
     * 
     */
    private final class a_2 extends Thread {
        /**
         * Lock the queue thread waits on; b marks that it is waiting, c that it must stop.
         */
        private final Object d = new Object();
        private boolean b;
        private boolean c;

        public a_2() {
            setName("LiveMessageQueue");
        }

        /**
         * Wakes up the thread.
         */
        public final void a() {
            // Only wake up the thread if it's waiting
            synchronized (d) {
                if (b) {
                    b = false;
                    d.notify();
                }
            }
        }

        /** Stops the thread. */
        public final void b() {
            // The thread notices c only after its current wait or send, so a waiting thread keeps
            // blocking until woken.
            c = true;
        }

        @Override
        public final void run() {
            while (!c) {
                String message;
                // Messages are sent one at a time in queue order from this thread only.
                if ((message = a.this.d_2.poll()) == null) {
                    // The queue was empty
                    if (!b) {
                        synchronized (d) {
                            try {
                                b = true;
                                // Wait until it's woken up
                                if (a.this.d_2.isEmpty()) {
                                    d.wait();
                                }
                                b = false;
                                // Wait this additional tiny amount of time in
                                // case there is a batch of messages coming.
                                Thread.sleep(50);
                            } catch (InterruptedException ex) {
                                // On interrupt the thread backs off 500 ms before polling again
                                // rather than stopping.
                                b = false;
                                // Sleep a bit before polling again
                                try {
                                    Thread.sleep(500);
                                } catch (Exception e1) {
                                    Thread.yield();
                                }
                            }
                        }
                    }
                } else {
                    a.this.a_3.a(message);
                }
            }
        }
    }

    private final com.a.a.b.a f = new com.a.a.b.a() {

        @Override
        public final void a() {
            a.this.e.start();
        }

        @Override
        public final void a(final String message) {
            com.garlemex.sdk.network.a.a.a event = d.a(message);
            // Incoming messages are decoded and passed to the listener; a message before
            // a(listener) would hit a null listener.
            a.this.b_3.a(event);
        }

        @Override
        public final void a(final int code, final String reason) {
            // Stop the message queue thread
            a.this.e.b();

            if (a.this.b_3 != null) {
                // connection lost
                a.this.b_3.a(new com.garlemex.sdk.network.a.a.b(com.garlemex.sdk.network.a.a.b.a.CONNECTION_LOST,
                        "Connection lost", (byte) 0));
            }
        }

        // On a socket error an open connection is closed first, then the listener, if any, gets an
        // unknown error.
        @Override
        public final void b() {
            if (a.this.a_3 != null && a.this.a_3.b()) {
                a.this.a();
            }
            if (a.this.b_3 != null) {
                // unknown error with the websocket
                a.this.b_3.a(new com.garlemex.sdk.network.a.a.b(com.garlemex.sdk.network.a.a.b.a.UNKNOWN_ERROR,
                        "Live Websocket Error", (byte) 0));
            }
        }
    };
}
