/*
 * A mutable prefix-to-URI map exposed through NamespaceContext; calling add with an existing
 * prefix replaces its URI.
 */
package org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

/**
 * The prefixes the XPath lookups of DocumentParser use.
 */
class SoapNamespaceContext implements NamespaceContext {
	private final Map<String, String> namespaces = new HashMap<String, String>();

	void add(String prefix, String uri) {
		namespaces.put(prefix, uri);
	}

	void remove(String prefix) {
		namespaces.remove(prefix);
	}

	@Override
	public String getNamespaceURI(String prefix) {
		String uri = namespaces.get(prefix);
		// An unknown prefix yields the empty namespace, not null.
		return uri != null ? uri : XMLConstants.NULL_NS_URI;
	}

	@Override
	public String getPrefix(String namespaceURI) {
		// A linear search. If two prefixes share a URI, which one is returned depends on HashMap
		// order.
		for (Map.Entry<String, String> e : namespaces.entrySet()) {
			if (e.getValue().equals(namespaceURI)) {
				return e.getKey();
			}
		}
		return null;
	}

	@Override
	public Iterator<String> getPrefixes(String namespaceURI) {
		String prefix = getPrefix(namespaceURI);
		// Yields at most one prefix: the one getPrefix finds.
		return (prefix == null ? java.util.Collections.<String>emptyList()
				: java.util.Collections.singletonList(prefix)).iterator();
	}
}
