/*
 * Replacement for the modified kSOAP2 library the app was built with (not served by any registry):
 * written from its callers. A type the envelope writes and reads property by property.
 */
package org.braranix_ksoap2.serialization;

import java.util.Hashtable;

public interface KvmSerializable {
	Object getProperty(int index);

	int getPropertyCount();

	@SuppressWarnings("rawtypes")
	void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);

	void setProperty(int index, Object value);
}
