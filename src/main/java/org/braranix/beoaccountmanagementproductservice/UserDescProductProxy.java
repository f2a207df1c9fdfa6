/*
 * Describes a user by country, email, names, last login date, id and type, at positions 0 to 6
 * that all accessors share. Country is a nested CountryDesc that the envelope builds, which is why
 * register also maps that class. The date and the two ints arrive as text and are parsed in
 * setProperty. Strings are cast rather than converted, so they must reach setProperty as a String
 * or null.
 */
package org.braranix.beoaccountmanagementproductservice;

import java.util.Date;
import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;
import org.braranix.servicecomponentcommon.cryptography.SoapDateFormat;

public class UserDescProductProxy extends BaseObject {

	public CountryDesc Country;
	public String Email;
	public String FirstName;
	public Date LastLogin;
	public String LastName;
	public int UserId;
	public int UserType;

	public Object getProperty(int index) {

		Object resp = null;

		switch (index) {

		case 0:
			resp = this.Country;
			break;
		case 1:
			resp = this.Email;
			break;
		case 2:
			resp = this.FirstName;
			break;
		case 3:
			resp = this.LastLogin;
			break;
		case 4:
			resp = this.LastName;
			break;
		case 5:
			// Ints are boxed to Integer. Indices outside 0 to 6 return null.
			resp = this.UserId;
			break;
		case 6:
			resp = this.UserType;
			break;

		}

		return resp;
	}

	public int getPropertyCount() {
		return 7;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {

		switch (index) {

		case 0:
			info.name = "Country";
			info.type = CountryDesc.class;
			break;
		case 1:
			info.name = "Email";
			info.type = String.class;
			break;
		case 2:
			info.name = "FirstName";
			info.type = String.class;
			break;
		case 3:
			info.name = "LastLogin";
			info.type = new Date().getClass();
			break;
		case 4:
			info.name = "LastName";
			info.type = String.class;
			break;
		case 5:
			info.name = "UserId";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 6:
			info.name = "UserType";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;

		}
	}

	public void setProperty(int index, Object value) {
		switch (index) {

		case 0:
			this.Country = (CountryDesc) value;
			break;
		case 1:
			this.Email = (String) value;
			break;
		case 2:
			this.FirstName = (String) value;
			break;
		case 3:
			// Parsed with the same SoapDateFormat argument as the subscription dates. A null value
			// throws on toString.
			this.LastLogin = SoapDateFormat.stringToDate(value.toString(), 3);
			break;
		case 4:
			this.LastName = (String) value;
			break;
		case 5:
			this.UserId = Integer.parseInt(value.toString());
			break;
		case 6:
			// Non-numeric text throws NumberFormatException and leaves UserType unchanged.
			this.UserType = Integer.parseInt(value.toString());
			break;

		}
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://service.example/Beo.Portal.BeoAccountManagement.Proxy/", "UserDescProductProxy",
				this.getClass());
		CountryDesc subtype = new CountryDesc();
		subtype.register(envelope);
	}
}
