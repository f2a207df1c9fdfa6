/*
 * Status block carried by each service reply: a code, description pairs, a user-friendly flag, a
 * name, a service code and a success flag, mapped to ksoap2 indexes 0 through 5. Incoming values
 * are converted from their text form in setProperty, so plain text or typed values from the
 * envelope both work.
 */
package org.braranix.softwareupdateprductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class RequestStatus extends BaseObject {
	public int Code;
	public ArrayOfKeyValueOfstringstring Description;
	public boolean IsUserFriendly;
	public String Name;
	public ServiceCodes ServiceCode;
	public boolean Success;

	@Override
	public Object getProperty(int index) {
		Object retVal = null;

		switch (index) {
		case 0: {
			retVal = Code;
			break;
		}
		case 1: {
			retVal = Description;
			break;
		}
		case 2: {
			retVal = IsUserFriendly;
			break;
		}
		case 3: {
			retVal = Name;
			break;
		}
		case 4: {
			retVal = ServiceCode;
			break;
		}
		case 5: {
			retVal = Success;
			break;
		}
		}
		return retVal;
	}

	@Override
	public int getPropertyCount() {
		return 6;
	}

	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0: {
			info.name = "Code";
			// Primitive fields use ksoap2's boxed-class markers, so the envelope parses them as
			// int and boolean.
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		}
		case 1: {
			info.name = "Description";
			info.type = ArrayOfKeyValueOfstringstring.class;
			break;
		}
		case 2: {
			info.name = "IsUserFriendly";
			info.type = PropertyInfo.BOOLEAN_CLASS;
			break;
		}
		case 3: {
			info.name = "Name";
			info.type = String.class;
			break;
		}
		case 4: {
			info.name = "ServiceCode";
			// Takes the enum class from its first constant, which requires ServiceCodes to have at
			// least one value.
			info.type = ServiceCodes.values()[0].getClass();
			break;
		}
		case 5: {
			info.name = "Success";
			info.type = PropertyInfo.BOOLEAN_CLASS;
			break;
		}
		}
	}

	/**
	 * Registers its own XML name and the description array type, which in turn registers the pair
	 * type.
	 */
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(NAMESPACE, "RequestStatus", this.getClass());
		new ArrayOfKeyValueOfstringstring().register(envelope);
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0: {
			// Parses the value's text, e.g. "42" gives 42; non-numeric text throws
			// NumberFormatException and a null value throws NullPointerException.
			Code = Integer.parseInt(value.toString());
			break;
		}
		case 1: {
			Description = (ArrayOfKeyValueOfstringstring) value;
			break;
		}
		case 2: {
			// Only the text "true", ignoring case, gives true: "TRUE" is true, "1" is false.
			IsUserFriendly = value.toString().equalsIgnoreCase("true");
			break;
		}
		case 3: {
			Name = (String) value;
			break;
		}
		case 4: {
			// valueOf needs the exact constant name; unknown text throws IllegalArgumentException.
			ServiceCode = ServiceCodes.valueOf(value.toString());
			break;
		}
		case 5: {
			Success = value.toString().equalsIgnoreCase("true");
			break;
		}
		}
	}
}
