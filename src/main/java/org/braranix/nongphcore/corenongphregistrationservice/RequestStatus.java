/*
 * Carries the status part of each service response: a numeric code, description entries, a name, a
 * service code, and flags for success and user-friendliness. The envelope reads and writes the six
 * fields by index 0 to 5, and getProperty, getPropertyInfo and setProperty must agree on that
 * order, with getPropertyCount returning 6. Unlike the response classes, setProperty converts most
 * values from their text. register also maps the Description type, so registering any response
 * that contains this class covers both.
 */
package org.braranix.nongphcore.corenongphregistrationservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class RequestStatus extends BaseObject{
	
	public int Code;
	public ArrayOfKeyValueOfstringstring Description;
	public boolean IsUserFriendly;
	public String Name;
	public ServiceCodes ServiceCode;
	public boolean Success;

	public Object getProperty(int paramInt) {
		switch (paramInt)
	    {
            default:
	            return null;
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
	}

	public int getPropertyCount() {
		return 6;
	}

	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int paramInt,
			Hashtable paramHashtable,
			PropertyInfo paramPropertyInfo)
	{
		 switch (paramInt)
	        {
			case 0:
				paramPropertyInfo.name = "Code";
		        paramPropertyInfo.type = PropertyInfo.INTEGER_CLASS;
		        break;
            case 1:
                paramPropertyInfo.name = "Description";
                paramPropertyInfo.type = ArrayOfKeyValueOfstringstring.class;
                break;
	        case 2:
	            paramPropertyInfo.name = "IsUserFriendly";
	            paramPropertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
	            break;
	        case 3:
	            paramPropertyInfo.name = "Name";
	            paramPropertyInfo.type = PropertyInfo.STRING_CLASS;
	            break;
	        case 4:
	            paramPropertyInfo.name = "ServiceCode";
	            // Takes the enum's class from its first constant, so ServiceCodes must declare at
	            // least one constant or this line throws ArrayIndexOutOfBoundsException.
	            paramPropertyInfo.type = ServiceCodes.values()[0].getClass();
	            break;
	        case 5:
	            paramPropertyInfo.name = "Success";
	            paramPropertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
	            break;
	        }

	}

	/**
	 * Unknown indices are ignored. For indices 0, 2, 4 and 5 the value must be non-null because
	 * its text is parsed.
	 */
	public void setProperty(int paramInt, Object paramObject) {
		 switch (paramInt)
	        {
            default:
	            return;
	        case 0:
	            // Parsed from text, so "404" gives 404, while a non-numeric value throws
	            // NumberFormatException.
	            Code = Integer.parseInt(paramObject.toString());
	            break;
	        case 1:
	            Description = (ArrayOfKeyValueOfstringstring)paramObject;
	            break;
	        case 2:
	            // Matches "true" without regard to case: "True" gives true, and anything else,
	            // including "1", gives false.
	            IsUserFriendly = paramObject.toString().equalsIgnoreCase("true");
	            break;
	        case 3:
	            Name = (String)paramObject;
	            break;
	        case 4:
	            // valueOf needs the exact constant name; any other text throws
	            // IllegalArgumentException.
	            ServiceCode = ServiceCodes.valueOf(paramObject.toString());
	            break;
	        case 5:
	            Success = paramObject.toString().equalsIgnoreCase("true");
	            break;
	        }

	}

	public void register(SoapSerializationEnvelope paramSoapSerializationEnvelope)
    {
        // Maps RequestStatus under the service namespace, then registers the Description type it
        // contains.
        paramSoapSerializationEnvelope.addMapping("http://beoportal.bang-olufsen.com/Beo.Portal.CoreService.Proxy/", "RequestStatus", getClass());
        (new ArrayOfKeyValueOfstringstring()).register(paramSoapSerializationEnvelope);
    }

}
