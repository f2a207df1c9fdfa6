/*
 * Holds the reply to a RenewPassphrase call: a status at index 0 and the new passphrase bytes at
 * index 1. getProperty, getPropertyInfo and setProperty use those two indices and getPropertyCount
 * returns 2, so a new field needs a case in each method. register maps the class and, through
 * RequestStatus, its nested types on the envelope.
 */
package org.braranix.nongphcore.corenongphregistrationservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class RenewPassphraseResponse extends BaseObject {
	
	public RequestStatus RenewPassphraseResult;
	public byte[] newDevicePassphrase;

	public Object getProperty(int paramInt) {
		switch (paramInt)
	    {
            default:
	            return null;
	        case 0:
	            return RenewPassphraseResult;
	        case 1:
	            return newDevicePassphrase;
        }
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	/**
	 * Only name and type are set; indices other than 0 and 1 leave the info unchanged.
	 */
	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int paramInt,
			Hashtable paramHashtable,
			PropertyInfo paramPropertyInfo)
	{
		 switch (paramInt)
	        {
			case 0:
				paramPropertyInfo.name = "RenewPassphraseResult";
		        paramPropertyInfo.type = RequestStatus.class;
		        break;
            case 1:
                paramPropertyInfo.name = "newDevicePassphrase";
                paramPropertyInfo.type = (new byte[0]).getClass();
                break;
	        
	        }

	}

	/**
	 * Values are cast without conversion, so index 0 needs a RequestStatus and index 1 a byte[].
	 * Other indices are ignored.
	 */
	@Override
	public void setProperty(int paramInt, Object paramObject) {
		 switch (paramInt)
	        {
            default:
	            return;
	        case 0:
	        	RenewPassphraseResult = (RequestStatus)paramObject;
	            break;
	        case 1:
	        	newDevicePassphrase = (byte[])paramObject;
	            break;
	        }

	}

	public void register(SoapSerializationEnvelope paramSoapSerializationEnvelope)
    {
        paramSoapSerializationEnvelope.setAddAdornments(false);
        paramSoapSerializationEnvelope.addMapping("http://beoportal.bang-olufsen.com/Beo.Portal.CoreService.Proxy/", "RenewPassphraseResponse", getClass());
        (new RequestStatus()).register(paramSoapSerializationEnvelope);
    }

}
