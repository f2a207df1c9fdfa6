/*
 * SOAP reply type for the library's serializer. The envelope reads and fills the single
 * ActivateProductResult field through index 0 of getProperty, getPropertyInfo and setProperty.
 * register maps the element name in NAMESPACE to this class, then registers RequestStatus so the
 * nested status can be built too.
 */
package org.braranix.beoaccountmanagementproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Reply to ActivateProduct, holding only its status.
 */
public class ActivateProductResponse extends BaseObject {
	public RequestStatus ActivateProductResult;

	public Object getProperty(int index) {
		return index == 0 ? ActivateProductResult : null;
	}

	public int getPropertyCount() {
		return 1;
	}

	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		if (index == 0) {
			info.name = "ActivateProductResult";
			info.type = RequestStatus.class;
		}
	}

	public void setProperty(int index, Object value) {
		if (index == 0) {
			// The cast throws ClassCastException if the envelope passes anything other than a
			// RequestStatus.
			ActivateProductResult = (RequestStatus) value;
		}
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.setAddAdornments(false);
		envelope.addMapping(NAMESPACE, "ActivateProductResponse", getClass());
		new RequestStatus().register(envelope);
	}
}
