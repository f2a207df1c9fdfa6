/*
 * One string key/value pair as a KvmSerializable element. It is the item type of
 * ArrayOfKeyValueOfstringstring, which RequestStatus uses for descriptions and SoftwareRelease for
 * custom parameters.
 */
package org.braranix.softwareupdateprductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class KeyValueOfstringstring extends BaseObject {
	public String Key;
	public String Value;

	@Override
	public Object getProperty(int index) {
		Object retVal = null;

		switch (index) {
		case 0: {
			retVal = Key;
			break;
		}
		case 1: {
			retVal = Value;
			break;
		}
		}
		return retVal;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0: {
			info.name = "Key";
			info.type = String.class;
			break;
		}
		case 1: {
			info.name = "Value";
			info.type = String.class;
			break;
		}
		}
	}

	/**
	 * Leaves the envelope's adornment setting as it is, and registers no nested types because both
	 * fields are strings.
	 */
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(NAMESPACE, "KeyValueOfstringstring", this.getClass());
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0: {
			// A null value passes the cast and leaves the field null.
			Key = (String) value;
			break;
		}
		case 1: {
			Value = (String) value;
			break;
		}
		}
	}
}
