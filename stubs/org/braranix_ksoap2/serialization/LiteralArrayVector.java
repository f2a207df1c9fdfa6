/*
 * Replacement for the modified kSOAP2 library (see KvmSerializable): base of the proxies' literal
 * arrays, a list whose items are written as repeated elements named getItemDescriptor().
 */
package org.braranix_ksoap2.serialization;

import java.util.Hashtable;
import java.util.Vector;

@SuppressWarnings({ "rawtypes", "unchecked", "serial" })
public abstract class LiteralArrayVector extends Vector implements KvmSerializable {
	protected abstract Class getElementClass();

	protected abstract String getItemDescriptor();

	/** Namespace of the items; null: the array's own. */
	protected String getElementNameSpace() {
		return null;
	}

	public void register(SoapSerializationEnvelope envelope, String namespace, String name) {
		envelope.addMapping(namespace, name, getClass());
	}

	public Object getProperty(int index) {
		return get(index);
	}

	public int getPropertyCount() {
		return size();
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		info.name = getItemDescriptor();
		info.namespace = getElementNameSpace();
		info.type = getElementClass();
	}

	/** Called by the reader with index size(): appends. */
	public void setProperty(int index, Object value) {
		if (index < size()) {
			set(index, value);
		} else {
			add(value);
		}
	}
}
