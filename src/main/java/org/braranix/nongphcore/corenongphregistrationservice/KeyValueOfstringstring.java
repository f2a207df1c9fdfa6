/*
 * Represents one string key/value pair for SOAP serialization, with Key at index 0 and Value at
 * index 1 in the property accessors. Its mapping is added by ArrayOfKeyValueOfstringstring's
 * register, which calls this class's register for its elements.
 */
package org.braranix.nongphcore.corenongphregistrationservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class KeyValueOfstringstring extends BaseObject {
	public String Key;
	public String Value;

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return Key;
		case 1:
			return Value;
		default:
			return null;
		}

	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties,
			PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "Key";
			info.type = String.class;
			break;
		case 1:
			info.name = "Value";
			info.type = String.class;
			break;
		default:
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			Key = (String) value;
			break;
		case 1:
			Value = (String) value;
			break;
		default:
			break;
		}
	}

	/**
	 * Maps the element name to this class in the service namespace; unlike the response type, it
	 * leaves the envelope's adornment setting as it is.
	 */
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(
				"http://beoportal.bang-olufsen.com/Beo.Portal.CoreService.Proxy/",
				"KeyValueOfstringstring", this.getClass());

	}

}
