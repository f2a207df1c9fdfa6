// Replacement for com.apple.dnssd (Apple's DNS-SD Java API, not served): the members BCDiscovery calls, handing on to JmDNS.
package com.apple.dnssd;

public interface ResolveListener {
	void serviceResolved(DNSSDService resolver, int flags, int ifIndex, String fullName, String hostName, int port, TXTRecord txtRecord);

	void operationFailed(DNSSDService service, int errorCode);
}
