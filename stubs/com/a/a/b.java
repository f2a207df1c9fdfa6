package com.a.a;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Replacement (stubs/) of the WebSocket client that the streaming SDK bundles: hands on to
 * Java-WebSocket's client and tells its listener of the socket's events.
 */
public class b {

	/** Hears the socket's events. */
	public interface a {

		/** The socket opened. */
		void a();

		/** A text message came. */
		void a(String message);

		/** The socket closed. */
		void a(int code, String reason);

		/** The socket failed. */
		void b();
	}

	private final WebSocketClient client;

	public b(URI uri, final a listener) {
		client = new WebSocketClient(uri) {
			@Override
			public void onOpen(ServerHandshake handshake) {
				listener.a();
			}

			@Override
			public void onMessage(String message) {
				listener.a(message);
			}

			@Override
			public void onClose(int code, String reason, boolean remote) {
				listener.a(code, reason);
			}

			@Override
			public void onError(Exception e) {
				listener.b();
			}
		};
	}

	/** Connects without waiting. */
	public void c() {
		client.connect();
	}

	public boolean b() {
		return client.isOpen();
	}

	public void a(String message) {
		client.send(message);
	}

	/** Disconnects. */
	public void d() {
		client.close();
	}
}
