/*
 * Receives the GetServiceVersion reply: a status object plus two version strings at indexes 0 to
 * 2. Unlike the other proxies, getPropertyInfo sets no namespace on any element. Registering it
 * changes an envelope-wide setting and also registers RequestStatus.
 */
package org.braranix.logreportingproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class GetServiceVersionResponse extends BaseObject {
	public RequestStatus GetServiceVersionResult;
	public String serviceVersion;
	public String commonGacVersion;

	public Object getProperty(int propertyIndex) {
		switch (propertyIndex) {
		case 0:
			return GetServiceVersionResult;

		case 1:
			return serviceVersion;

		case 2:
			return commonGacVersion;
		}
		return null;
	}

	public int getPropertyCount() {
		return 3;
	}

	public void getPropertyInfo(int propertyIndex, Hashtable arg1,
			PropertyInfo info) {

		// No info.namespace is set for any index, so each PropertyInfo keeps whatever namespace it
		// already had.
		switch (propertyIndex) {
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

	public void setProperty(int propIndx, Object object) {
		switch (propIndx) {
		case 0:
			// The value must already be a RequestStatus, which relies on the mapping added in
			// register.
			GetServiceVersionResult = (RequestStatus) object;
			break;

		case 1:
			serviceVersion = (String) object;
			break;
		case 2:
			commonGacVersion = (String) object;
			break;

		default:

			break;
		}

	}

	public void register(SoapSerializationEnvelope envelope) {
		// The setting is on the envelope, so it also applies to every other type sent or read
		// through that envelope.
		envelope.setAddAdornments(false);
		envelope.addMapping(NAMESPACE, "GetServiceVersionResponse",
				this.getClass());
		new RequestStatus().register(envelope);

	}
}
