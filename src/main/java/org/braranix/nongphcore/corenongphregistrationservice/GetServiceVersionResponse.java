/*
 * Holds the GetServiceVersion reply as a ksoap2 serializable object. Indexes 0 to 2 map to the
 * request status, the service version and the common version. getProperty, getPropertyInfo and
 * setProperty must keep that same order so that parsing fills the right field.
 */
package org.braranix.nongphcore.corenongphregistrationservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class GetServiceVersionResponse extends BaseObject {
	public String serviceVersion;
	public String commonGacVersion;

	public RequestStatus GetServiceVersionResult;

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return GetServiceVersionResult;
		case 1:
			return serviceVersion;
		case 2:
			return commonGacVersion;

		default:
			return null;
		}

	}

	@Override
	public int getPropertyCount() {
		// Must match the number of cases handled in the accessors below.
		return 3;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties,
			PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "GetServiceVersionResult";
			info.type = RequestStatus.class;
			break;
		case 1:
			info.name = "serviceVersion";
			info.type = String.class;
			break;
		case 2:
			info.name = "commonGacVersion";
			info.type = String.class;
			break;

		default:
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			GetServiceVersionResult = (RequestStatus) value;
			break;
		case 1:
			serviceVersion = (String) value;
			break;
		case 2:
			commonGacVersion = (String) value;
			break;
		// Indexes outside 0 to 2 are ignored.
		default:
			break;
		}
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.setAddAdornments(false);
		envelope.addMapping(
				"http://beoportal.bang-olufsen.com/Beo.Portal.CoreService.Proxy/",
				"GetServiceVersionResponse", this.getClass());

		// The nested RequestStatus type is registered too, so the result field is parsed into that
		// class.
		new RequestStatus().register(envelope);

	}

}
