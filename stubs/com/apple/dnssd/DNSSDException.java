// Replacement for com.apple.dnssd (Apple's DNS-SD Java API, not served): the members BCDiscovery calls, handing on to JmDNS.
package com.apple.dnssd;

/**
 * Carries a message and a cause but no error code, unlike Apple's abstract DNSSDException with
 * getErrorCode.
 */
public class DNSSDException extends Exception {
	public DNSSDException(String message, Throwable cause) {
		super(message, cause);
	}
}
