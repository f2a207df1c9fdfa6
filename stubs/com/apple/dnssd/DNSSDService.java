// Replacement for com.apple.dnssd (Apple's DNS-SD Java API, not served): the members BCDiscovery calls, handing on to JmDNS.
package com.apple.dnssd;

/** A running browse, resolve or query; stop() ends it. */
public interface DNSSDService {
	void stop();
}
