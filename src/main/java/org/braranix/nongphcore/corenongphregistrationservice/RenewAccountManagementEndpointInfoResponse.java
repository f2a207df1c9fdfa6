/*
 * Holds the reply to a RenewAccountManagementEndpointInfo call: a status plus the replacement
 * certificate and URL. Fields are reached by index 0 to 2 through getProperty, getPropertyInfo and
 * setProperty, which must agree with the count of 3. register maps this class and the nested
 * status types on the envelope, and switches off adornments there.
 */
package org.braranix.nongphcore.corenongphregistrationservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class RenewAccountManagementEndpointInfoResponse extends BaseObject{
	
	public RequestStatus RenewAccountManagementEndpointInfoResult;
	public byte[] newCertificate;
	public String newUrl;

	/**
	 * Index 0 is the status, 1 the new certificate bytes and 2 the new URL; any other index
	 * returns null.
	 */
	public Object getProperty(int paramInt) {
		switch (paramInt)
	    {
            default:
	            return null;
	        case 0:
	            return RenewAccountManagementEndpointInfoResult;
	        case 1:
	            return newCertificate;
	        case 2:
	            return newUrl;
        }
	}

	public int getPropertyCount() {
		return 3;
	}

	/**
	 * Declares name and type only; an out-of-range index leaves the info as given.
	 */
	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int paramInt,
			Hashtable paramHashtable,
			PropertyInfo paramPropertyInfo)
	{
		 switch (paramInt)
	        {
			case 0:
				paramPropertyInfo.name = "RenewAccountManagementEndpointInfoResult";
		        paramPropertyInfo.type = RequestStatus.class;
		        break;
            case 1:
                paramPropertyInfo.name = "newCertificate";
                paramPropertyInfo.type = (new byte[0]).getClass();
                break;
	        case 2:
	            paramPropertyInfo.name = "newUrl";
	            paramPropertyInfo.type = PropertyInfo.STRING_CLASS;
	            break;
	        }

	}

	/**
	 * Each value is cast directly, so the envelope must supply a RequestStatus, a byte[] and a
	 * String for indices 0, 1 and 2. Unknown indices are ignored.
	 */
	public void setProperty(int paramInt, Object paramObject) {
		 switch (paramInt)
	        {
            default:
	            return;
	        case 0:
	        	RenewAccountManagementEndpointInfoResult = (RequestStatus)paramObject;
	            break;
	        case 1:
	        	newCertificate = (byte[])paramObject;
	            break;
	        case 2:
	        	newUrl = (String)paramObject;
	            break;
	        }
	}

	public void register(SoapSerializationEnvelope paramSoapSerializationEnvelope)
    {
        // This setting persists on the envelope after register returns, and affects every later
        // message it handles.
        paramSoapSerializationEnvelope.setAddAdornments(false);
        paramSoapSerializationEnvelope.addMapping("http://beoportal.bang-olufsen.com/Beo.Portal.CoreService.Proxy/", "RenewAccountManagementEndpointInfoResponse", getClass());
        (new RequestStatus()).register(paramSoapSerializationEnvelope);
    }
}
