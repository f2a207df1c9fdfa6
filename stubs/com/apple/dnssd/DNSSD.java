// Replacement for com.apple.dnssd (Apple's DNS-SD Java API, not served): the members BCDiscovery calls, handing on to JmDNS.
package com.apple.dnssd;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

/**
 * Browse, resolve and address query over the JmDNS that DNSSDEmbedded runs. JmDNS has no raw
 * A-record query, so queryRecord answers from the addresses that resolve found for the host.
 * Listeners are called one at a time, on one thread, as the DNS-SD daemon's callbacks are.
 */
public class DNSSD {
	private static final int UNKNOWN_ERROR = -65537;
	private static final long RESOLVE_TIMEOUT_MS = 3000;
	private static final String DOMAIN = "local.";
	private static final List<Browser> browsers = new CopyOnWriteArrayList<Browser>();
	private static final Map<String, InetAddress[]> hosts = new ConcurrentHashMap<String, InetAddress[]>();
	private static final ExecutorService worker = Executors.newCachedThreadPool(r -> daemon(r, "DNSSD-resolve"));
	private static final ExecutorService callbacks = Executors.newSingleThreadExecutor(r -> daemon(r, "DNSSD"));

	private static Thread daemon(Runnable r, String name) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		return t;
	}

	public static DNSSDService browse(String regType, BrowseListener listener) throws DNSSDException {
		JmDNS j = DNSSDEmbedded.jmdns;
		if (j == null)
			throw new DNSSDException("DNS-SD is not running", null);
		Browser b = new Browser(regType.endsWith(".") ? regType : regType + ".", listener);
		browsers.add(b);
		j.addServiceListener(b.regType + DOMAIN, b);
		return b;
	}

	public static DNSSDService resolve(int flags, final int ifIndex, final String serviceName, final String regType,
			final String domain, final ResolveListener listener) {
		final Op op = new Op();
		worker.execute(() -> {
			JmDNS j = DNSSDEmbedded.jmdns;
			ServiceInfo found = j == null ? null : j.getServiceInfo(regType + domain, serviceName, RESOLVE_TIMEOUT_MS);
			// JmDNS takes a service as resolved with its host and address alone, the TXT record still empty when it has
			// not come yet; the daemon answers with the service's TXT record, so it is asked for again until it comes
			for (int tries = 0; found != null && !found.getPropertyNames().hasMoreElements() && tries < RESOLVE_TIMEOUT_MS / 100; tries++) {
				LockSupport.parkNanos(100_000_000L);
				found = j.getServiceInfo(regType + domain, serviceName, RESOLVE_TIMEOUT_MS);
			}
			ServiceInfo info = found;
			callbacks.execute(() -> {
				if (op.stopped)
					return;
				if (info == null || info.getInet4Addresses().length == 0) {
					listener.operationFailed(op, UNKNOWN_ERROR);
					return;
				}
				hosts.put(info.getServer(), info.getInet4Addresses());
				listener.serviceResolved(op, 0, ifIndex, info.getQualifiedName(), info.getServer(), info.getPort(), new TXTRecord(info));
			});
		});
		return op;
	}

	public static DNSSDService queryRecord(int flags, final int ifIndex, final String fullName, final int rrtype,
			final int rrclass, final QueryListener listener) {
		final Op op = new Op();
		callbacks.execute(() -> {
			InetAddress[] addresses = hosts.get(fullName);
			if (addresses == null) {
				listener.operationFailed(op, UNKNOWN_ERROR);
				return;
			}
			for (InetAddress a : addresses)
				if (!op.stopped)
					listener.queryAnswered(op, 0, ifIndex, fullName, rrtype, rrclass, a.getAddress(), 120);
		});
		return op;
	}

	static void browseAgain(JmDNS j) {
		for (Browser b : browsers)
			j.addServiceListener(b.regType + DOMAIN, b);
	}

	private static class Op implements DNSSDService {
		volatile boolean stopped;

		public void stop() {
			stopped = true;
		}
	}

	private static class Browser implements DNSSDService, ServiceListener {
		final String regType;
		final BrowseListener listener;

		Browser(String regType, BrowseListener listener) {
			this.regType = regType;
			this.listener = listener;
		}

		public void stop() {
			browsers.remove(this);
			JmDNS j = DNSSDEmbedded.jmdns;
			if (j != null)
				j.removeServiceListener(regType + DOMAIN, this);
		}

		public void serviceAdded(ServiceEvent event) {
			callbacks.execute(() -> listener.serviceFound(this, 0, 0, event.getName(), regType, DOMAIN));
		}

		public void serviceRemoved(ServiceEvent event) {
			callbacks.execute(() -> listener.serviceLost(this, 0, 0, event.getName(), regType, DOMAIN));
		}

		public void serviceResolved(ServiceEvent event) {
		}
	}
}
