/*
 * Replacement for the modified kSOAP2 library (see KvmSerializable): an operation element whose
 * parameters are written in the order they were added.
 */
package org.braranix_ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
	final String namespace;
	final String name;
	final List<Object[]> properties = new ArrayList<Object[]>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	/** Adds a parameter element {namespace}name holding value. */
	public SoapObject addProperty(String name, Object value, String namespace) {
		properties.add(new Object[] { name, value, namespace });
		return this;
	}
}
