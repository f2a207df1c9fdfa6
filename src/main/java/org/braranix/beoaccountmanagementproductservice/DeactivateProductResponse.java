/*
 * SOAP reply type for the library's serializer. Index 0 is the only property; through it the
 * envelope reads and fills DeactivateProductResult. register maps the element name in NAMESPACE to
 * this class and registers RequestStatus, so the nested status object can be deserialised.
 */
package org.braranix.beoaccountmanagementproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Reply to DeactivateProduct, holding only its status.
 */
public class DeactivateProductResponse extends BaseObject {
	public RequestStatus DeactivateProductResult;

	public Object getProperty(int index) {
		return index == 0 ? DeactivateProductResult : null;
	}

	public int getPropertyCount() {
		return 1;
	}

	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		if (index == 0) {
			info.name = "DeactivateProductResult";
			info.type = RequestStatus.class;
		}
	}

	public void setProperty(int index, Object value) {
		if (index == 0) {
			// Other indexes are ignored, and any value that is not a RequestStatus throws
			// ClassCastException here.
			DeactivateProductResult = (RequestStatus) value;
		}
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.setAddAdornments(false);
		envelope.addMapping(NAMESPACE, "DeactivateProductResponse", getClass());
		new RequestStatus().register(envelope);
	}
}
