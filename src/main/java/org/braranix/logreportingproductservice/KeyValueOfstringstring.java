/*
 * A single string key and string value, used as the item type of ArrayOfKeyValueOfstringstring.
 * Both elements and the type mapping use the common types namespace. This differs from the
 * enum-keyed pair, which maps its type under the service namespace.
 */
package org.braranix.logreportingproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class KeyValueOfstringstring extends BaseObject {

	public String Key;
	public String Value;

	/**
	 * Index 0 is Key and index 1 is Value; any other index returns null.
	 */
	public Object getProperty(int propertyIndex) {
		switch (propertyIndex) {
		case 0:
			return Key;

		case 1:
			return Value;

		}
		return null;
	}

	public int getPropertyCount() {
		return 2;
	}

	public void getPropertyInfo(int propertyIndex, Hashtable arg1,
			PropertyInfo info) {

		switch (propertyIndex) {
		case 0:
			info.name = "Key";
			info.type = String.class;
			info.namespace = "http://beoportal.bang-olufsen.com/Beo.Portal.Common.Proxy.Types/";
			break;

		case 1:
			info.name = "Value";
			info.type = String.class;
			info.namespace = "http://beoportal.bang-olufsen.com/Beo.Portal.Common.Proxy.Types/";
			break;

		default:

			break;
		}

	}

	/**
	 * Both fields are cast directly, so a non-String value throws ClassCastException, while null
	 * is stored as null.
	 */
	public void setProperty(int propIndx, Object object) {
		switch (propIndx) {
		case 0:
			Key = (String) object;
			break;

		case 1:
			Value = (String) object;
			break;

		default:

			break;
		}

	}

	public void register(SoapSerializationEnvelope envelope) {
		// This namespace has to match the one the array reports for its items, or the pairs would
		// not map to this class.
		envelope.addMapping(
				"http://beoportal.bang-olufsen.com/Beo.Portal.Common.Proxy.Types/",
				"KeyValueOfstringstring", this.getClass());
	}
}
