// Replacement for com.apple.dnssd (Apple's DNS-SD Java API, not served): the members BCDiscovery calls, handing on to JmDNS.
package com.apple.dnssd;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.jmdns.JmDNS;

/**
 * Starts and stops the mDNS responder (one JmDNS). It binds to the address in the system property
 * "dnssd.bind", or to this machine's loopback address when that is not set.
 */
public class DNSSDEmbedded {
	public interface Listener {
		void onStart();

		void onError();

		void onEnd();
	}

	public static final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
	static volatile JmDNS jmdns;

	public static synchronized void init(Listener listener) {
		listeners.add(listener);
		try {
			if (jmdns == null)
				jmdns = create();
		} catch (IOException e) {
			for (Listener l : listeners)
				l.onError();
			return;
		}
		for (Listener l : listeners)
			l.onStart();
	}

	public static void exit() {
		close();
		for (Listener l : listeners)
			l.onEnd();
	}

	/** Off closes the responder; on starts it afresh and browses again for what is still browsed. */
	public static synchronized void wifiStateChanged(boolean connected) {
		close();
		if (!connected)
			return;
		try {
			jmdns = create();
			DNSSD.browseAgain(jmdns);
		} catch (IOException e) {
			for (Listener l : listeners)
				l.onError();
		}
	}

	private static JmDNS create() throws IOException {
		String bind = System.getProperty("dnssd.bind");
		return JmDNS.create(bind == null ? InetAddress.getLoopbackAddress() : InetAddress.getByName(bind), null);
	}

	private static synchronized void close() {
		JmDNS j = jmdns;
		jmdns = null;
		if (j != null)
			try {
				j.close();
			} catch (IOException e) {
				// already closed
			}
	}
}
