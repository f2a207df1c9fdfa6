/*
 * Decodes the status part of a service reply: a success flag, a numeric and a named code, a
 * service code, a user-friendly flag and a key/value description. Properties are indexed in
 * alphabetical name order, not field order, and the getter, info and setter switches must agree on
 * that order.
 */
package org.braranix.logreportingproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class RequestStatus extends BaseObject
{
	public boolean Success;
	public String Name;
	public int Code;
	public ServiceCodes ServiceCode;
	public boolean IsUserFriendly;
	public ArrayOfKeyValueOfstringstring Description;

	@Override
	public Object getProperty(int index)
	{
		switch (index)
		{
			case 0:
				return Code;
			case 1:
				return Description;
			case 2:
				return IsUserFriendly;
			case 3:
				return Name;
			case 4:
				return ServiceCode;
			case 5:
				return Success;
		}
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		return 6;
	}

	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info)
	{
		switch (index)
		{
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
				// For a constant without its own body, this is ServiceCodes.class.
				info.type = ServiceCodes.values()[0].getClass();
				break;
			case 5:
				info.name = "Success";
				info.type = PropertyInfo.BOOLEAN_CLASS;
				break;
			default:
				break;
		}
	}

	@Override
	public void setProperty(int index, Object value)
	{
		switch (index)
		{
			case 0:
				// The text must be a decimal int; anything else, including a value beyond int
				// range, throws NumberFormatException.
				Code = Integer.parseInt(value.toString());
				break;
			case 1:
				Description = (ArrayOfKeyValueOfstringstring) value;
				break;
			case 2:
				// Only the text true, in any case, gives true; 1 or yes give false.
				IsUserFriendly = value.toString().equalsIgnoreCase("true");
				break;
			case 3:
				Name = (String) value;
				break;
			case 4:
				// Needs the exact constant name, for example LOG_REPORTING_SERVICE; an unknown
				// name throws IllegalArgumentException.
				ServiceCode = ServiceCodes.valueOf(value.toString());
				break;
			case 5:
				Success = value.toString().equalsIgnoreCase("true");
				break;
			default:
				break;
		}
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		envelope.addMapping(
			"http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy",
			"RequestStatus", this.getClass());
	
		new ArrayOfKeyValueOfstringstring().register(envelope);
	}
}
