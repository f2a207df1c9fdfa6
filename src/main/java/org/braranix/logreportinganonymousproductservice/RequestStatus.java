/*
 * Carries the outcome status found in several replies: a numeric code, description pairs, a
 * user-friendly flag, a name, a service code and a success flag. Primitive and enum fields arrive
 * as text and are converted in setProperty, while register installs the mapping for the
 * description array.
 */
package org.braranix.logreportinganonymousproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class RequestStatus extends BaseObject
{
    public  int Code;
    public  ArrayOfKeyValueOfstringstring Description;
    public  boolean IsUserFriendly;
    public  String Name;
    public  ServiceCodes ServiceCode;
    public  boolean Success;
	@Override
	public Object getProperty(int propertyIndex) {
		switch(propertyIndex){
		// The int and boolean fields are autoboxed to Integer and Boolean on return.
		case 0: return Code;
		case 1: return Description;
		case 2: return IsUserFriendly;
		case 3: return Name;
		case 4: return ServiceCode;
		case 5: return Success;

		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 6;
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
		switch(propertyIndex){
		case 0: info.name = "Code"; info.type = PropertyInfo.INTEGER_CLASS; break;
		case 1: info.name = "Description"; info.type = ArrayOfKeyValueOfstringstring.class; break;
		case 2: info.name = "IsUserFriendly"; info.type = PropertyInfo.BOOLEAN_CLASS; break;
		case 3: info.name = "Name"; info.type = String.class; break;
		// The class of the first ServiceCodes constant is used, so that enum must not be empty.
		case 4: info.name = "ServiceCode"; info.type = ServiceCodes.values()[0].getClass(); break;
		case 5: info.name = "Success"; info.type = PropertyInfo.BOOLEAN_CLASS; break;

		}
	}

	@Override
	public void setProperty(int index, Object value) {
        switch(index){
		// Text is parsed as a decimal number, so "42" gives 42. Non-numeric text throws
		// NumberFormatException, and null throws at toString.
		case 0: Code = Integer.parseInt(value.toString()); break;
		case 1: Description = (ArrayOfKeyValueOfstringstring) value; break;
		// Only the word true in any letter case sets the flag: "TRUE" gives true, while "1" or
		// "yes" gives false.
		case 2: IsUserFriendly = value.toString().equalsIgnoreCase("true"); break;
		case 3: Name = (String) value; break;
		// The text must equal a ServiceCodes constant name exactly, or valueOf throws
		// IllegalArgumentException.
		case 4: ServiceCode = ServiceCodes.valueOf(value.toString()); break;
		case 5: Success = value.toString().equalsIgnoreCase("true"); break;

		}
		
	}

	public void register(SoapSerializationEnvelope envelope) 
	{
		envelope.addMapping("http://portal.example/Beo.Portal.LogReportingService.Proxy", "RequestStatus", this.getClass());
		// The description array mapping is needed so that index 1 parses into
		// ArrayOfKeyValueOfstringstring for its cast.
		new ArrayOfKeyValueOfstringstring().register(envelope);
		
	}
}
