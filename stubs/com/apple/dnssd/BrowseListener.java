// Replacement for com.apple.dnssd (Apple's DNS-SD Java API, not served): the members BCDiscovery calls, handing on to JmDNS.
package com.apple.dnssd;

public interface BrowseListener {
	void serviceFound(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain);

	void serviceLost(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain);

	void operationFailed(DNSSDService service, int errorCode);
}
