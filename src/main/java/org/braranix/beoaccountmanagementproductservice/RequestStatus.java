/*
 * Carries the outcome of a service call: a numeric code, a keyed description list, two flags, a
 * name and a service code enum. These sit at positions 0 to 5, which all accessor methods share.
 * Scalars arrive as text and are parsed in setProperty, while the description list is a complex
 * type built by the envelope. For that reason register also maps ArrayOfKeyValueOfstringstring.
 */
package org.braranix.beoaccountmanagementproductservice;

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

	public Object getProperty(int index) {

		Object resp = null;

		switch (index) {

		case 0:
			resp = this.Code;
			break;
		case 1:
			resp = this.Description;
			break;
		case 2:
			resp = this.IsUserFriendly;
			break;
		case 3:
			resp = this.Name;
			break;
		case 4:
			resp = this.ServiceCode;
			break;
		case 5:
			resp = this.Success;
			break;

		}

		return resp;
	}

	public int getPropertyCount() {
		return 6;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {

		switch (index) {

		case 0:
			info.name = "Code";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 1:
			info.name = "Description";
			info.type = ArrayOfKeyValueOfstringstring.class;
			break;
		case 2:
			info.name = "IsUserFriendly";
			info.type = PropertyInfo.BOOLEAN_CLASS;
			break;
		case 3:
			info.name = "Name";
			info.type = String.class;
			break;
		case 4:
			info.name = "ServiceCode";
			// Takes the class from the first enum constant, so ServiceCodes needs at least one
			// constant or this line throws.
			info.type = ServiceCodes.values()[0].getClass();
			break;
		case 5:
			info.name = "Success";
			info.type = PropertyInfo.BOOLEAN_CLASS;
			break;

		}
	}

	public void setProperty(int index, Object value) {
		switch (index) {

		case 0:
			this.Code = Integer.parseInt(value.toString());
			break;
		case 1:
			this.Description = (ArrayOfKeyValueOfstringstring) value;
			break;
		case 2:
			// Any text other than "true" in some letter case, such as "1", is read as false.
			this.IsUserFriendly = value.toString().equalsIgnoreCase("true");
			break;
		case 3:
			this.Name = (String) value;
			break;
		case 4:
			// The text has to match a constant name exactly, including case. Anything else throws
			// IllegalArgumentException.
			this.ServiceCode = ServiceCodes.valueOf(value.toString());
			break;
		case 5:
			this.Success = value.toString().equalsIgnoreCase("true");
			break;

		}
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://service.example/Beo.Portal.BeoAccountManagement.Proxy/", "RequestStatus",
				this.getClass());
		ArrayOfKeyValueOfstringstring subtype = new ArrayOfKeyValueOfstringstring();
		subtype.register(envelope);
	}
}
