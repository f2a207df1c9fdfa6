/*
 * A single pair with a StandardEventTypes key and a string value, used as the item type of the
 * matching array. Its elements use the common types namespace, while register maps the type itself
 * under the service namespace.
 */
package org.braranix.logreportingproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class KeyValueOfStandardEventTypesstringHXUfQSqO extends BaseObject {

	public StandardEventTypes Key;
	public String Value;

	/**
	 * Index 0 is Key and index 1 is Value, the same in all three property methods; other indexes
	 * return null.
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
			// The type is the runtime class of the first StandardEventTypes constant.
			info.type = StandardEventTypes.values()[0].getClass();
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

	public void setProperty(int propIndx, Object object) {
		switch (propIndx) {
		case 0:
			// The key is matched by exact constant name, and a null value throws
			// NullPointerException.
			Key = StandardEventTypes.valueOf(object.toString());
			break;

		case 1:
			// Any non-String value throws ClassCastException.
			Value = (String) object;
			break;

		default:

			break;
		}

	}

	public void register(SoapSerializationEnvelope envelope) {
		// The mapping uses the service namespace, not the common namespace used for the Key and
		// Value elements.
		envelope.addMapping(NAMESPACE,
				"KeyValueOfStandardEventTypesstringHXUfQSqO", this.getClass());
	}
}
