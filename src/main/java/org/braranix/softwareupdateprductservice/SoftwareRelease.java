/*
 * Release details inside a GetUpdate reply: a download URL, custom key/value parameters, an
 * availability flag and a version, mapped to ksoap2 indexes 0 through 3. The order must match
 * across getProperty, getPropertyInfo and setProperty.
 */
package org.braranix.softwareupdateprductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class SoftwareRelease extends BaseObject {
	public String BinaryUrl;
	public ArrayOfKeyValueOfstringstring CustomParameters;
	public boolean IsAvailable;
	public String Version;

	@Override
	public Object getProperty(int index) {
		Object retVal = null;

		switch (index) {
		case 0: {
			retVal = BinaryUrl;
			break;
		}
		case 1: {
			retVal = CustomParameters;
			break;
		}
		case 2: {
			retVal = IsAvailable;
			break;
		}
		case 3: {
			retVal = Version;
			break;
		}
		}
		return retVal;
	}

	@Override
	public int getPropertyCount() {
		// Must match the four indexed cases.
		return 4;
	}

	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0: {
			info.name = "BinaryUrl";
			info.type = String.class;
			break;
		}
		case 1: {
			info.name = "CustomParameters";
			info.type = ArrayOfKeyValueOfstringstring.class;
			break;
		}
		case 2: {
			info.name = "IsAvailable";
			info.type = PropertyInfo.BOOLEAN_CLASS;
			break;
		}
		case 3: {
			info.name = "Version";
			info.type = String.class;
			break;
		}
		}
	}

	/**
	 * Maps this class and the parameter array; GetUpdateResponse.register calls this so the nested
	 * release parses as an object.
	 */
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(NAMESPACE, "SoftwareRelease", this.getClass());
		new ArrayOfKeyValueOfstringstring().register(envelope);
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0: {
			BinaryUrl = (String) value;
			break;
		}
		case 1: {
			CustomParameters = (ArrayOfKeyValueOfstringstring) value;
			break;
		}
		case 2: {
			// Only the text "true", ignoring case, makes it available; "1" or "yes" gives false.
			IsAvailable = value.toString().equalsIgnoreCase("true");
			break;
		}
		case 3: {
			// Fields missing from the reply keep their defaults, null strings and a false flag,
			// and the wrapper then keeps the caller's existing URL and version.
			Version = (String) value;
			break;
		}
		}
	}
}
