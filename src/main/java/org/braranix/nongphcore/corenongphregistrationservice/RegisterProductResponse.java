/*
 * Holds the result of a RegisterProduct call as read from a SOAP response: a status object, a
 * certificate, a URL, a device id and a passphrase. The envelope reaches the five fields by index
 * 0 to 4. getProperty, getPropertyInfo and setProperty must keep the same index order, with
 * getPropertyCount returning 5. register maps this class and, through RequestStatus, the nested
 * status types, so it should run on the envelope before the response is parsed.
 */
package org.braranix.nongphcore.corenongphregistrationservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class RegisterProductResponse extends BaseObject{

	public RequestStatus RegisterProductResult;
	/**
	 * The certificate and the passphrase arrive as raw bytes, declared in getPropertyInfo with the
	 * byte-array class.
	 */
	public byte[] accountManagementCertificate;
	public String accountManagementUrl;
	public String deviceId;
	public byte[] devicePassphrase;
	
	public Object getProperty(int paramInt) {
		switch (paramInt)
	    {
            default:
	            return null;
	        case 0:
	            return RegisterProductResult;
	        case 1:
	            return accountManagementCertificate;
	        case 2:
	            return accountManagementUrl;
	        case 3:
	            return deviceId;
	        case 4:
	            return devicePassphrase;
        }
	}

	public int getPropertyCount() {
		return 5;
	}

	/**
	 * Sets only name and type; unlike the product type sent in the request, no namespace is given.
	 * Indices outside 0 to 4 leave the info untouched.
	 */
	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int paramInt,
			Hashtable paramHashtable,
			PropertyInfo paramPropertyInfo)
	{
		 switch (paramInt)
	        {
			case 0:
				paramPropertyInfo.name = "RegisterProductResult";
		        paramPropertyInfo.type = RequestStatus.class;
		        break;
            case 1:
                paramPropertyInfo.name = "accountManagementCertificate";
                // (new byte[0]).getClass() gives the byte[] class as the declared type, matching
                // the cast in setProperty.
                paramPropertyInfo.type = (new byte[0]).getClass();
                break;
	        case 2:
	            paramPropertyInfo.name = "accountManagementUrl";
	            paramPropertyInfo.type = PropertyInfo.STRING_CLASS;
	            break;
	        case 3:
	            paramPropertyInfo.name = "deviceId";
	            paramPropertyInfo.type = PropertyInfo.STRING_CLASS;
	            break;
	        case 4:
	            paramPropertyInfo.name = "devicePassphrase";
	            paramPropertyInfo.type = (new byte[0]).getClass();
	            break;
	        }

	}

	/**
	 * Casts each value straight to its field type, so the envelope must already have built a
	 * RequestStatus for index 0 and a byte[] for indices 1 and 4; otherwise a ClassCastException
	 * is thrown. Other indices are ignored.
	 */
	public void setProperty(int paramInt, Object paramObject) {
		 switch (paramInt)
	        {
            default:
	            return;
	        case 0:
	            RegisterProductResult = (RequestStatus)paramObject;
	            break;
	        case 1:
	            accountManagementCertificate = (byte[])paramObject;
	            break;
	        case 2:
	            accountManagementUrl = (String)paramObject;
	            break;
	        case 3:
	            deviceId = (String)paramObject;
	            break;
	        case 4:
	            devicePassphrase = (byte[])paramObject;
	            break;
	        }

	}

	public void register(SoapSerializationEnvelope paramSoapSerializationEnvelope)
    {
        // Changes a setting on the shared envelope, and that setting stays in effect for every
        // later message it handles.
        paramSoapSerializationEnvelope.setAddAdornments(false);
        // Registers this class first and then the nested RequestStatus, which in turn registers
        // its own Description type, so one call covers the whole response tree.
        paramSoapSerializationEnvelope.addMapping("http://beoportal.bang-olufsen.com/Beo.Portal.CoreService.Proxy/", "RegisterProductResponse", getClass());
        (new RequestStatus()).register(paramSoapSerializationEnvelope);
    }

}
