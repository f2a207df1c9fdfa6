// Replacement for com.apple.dnssd (Apple's DNS-SD Java API, not served): the members BCDiscovery calls, handing on to JmDNS.
package com.apple.dnssd;

import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.jmdns.ServiceInfo;

/** The key/value pairs of a service's TXT record, read from a resolved JmDNS ServiceInfo. */
public class TXTRecord {
	private final Map<String, byte[]> values = new LinkedHashMap<String, byte[]>();

	/**
	 * Built only from a resolved JmDNS ServiceInfo, whereas Apple's TXTRecord is built from raw
	 * TXT record bytes.
	 */
	TXTRecord(ServiceInfo info) {
		for (Enumeration<String> e = info.getPropertyNames(); e.hasMoreElements();) {
			String key = e.nextElement();
			values.put(key, info.getPropertyBytes(key));
		}
	}

	public boolean contains(String key) {
		return values.containsKey(key);
	}

	public byte[] getValue(String key) {
		return values.get(key);
	}

	public String getValueAsString(String key) {
		byte[] value = values.get(key);
		return value == null ? null : new String(value, StandardCharsets.UTF_8);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (String key : values.keySet())
			sb.append(sb.length() == 0 ? "" : ", ").append(key).append('=').append(getValueAsString(key));
		return "{" + sb + "}";
	}
}
