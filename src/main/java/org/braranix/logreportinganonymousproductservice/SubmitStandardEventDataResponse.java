/*
 * Presents the status to the ksoap2 serializer as one property at index 0. The count, the property
 * info, the getter and the setter all agree on that single slot.
 */
package org.braranix.logreportinganonymousproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Reply to SubmitStandardEventData, holding only its status.
 */
public class SubmitStandardEventDataResponse extends BaseObject {
	public RequestStatus SubmitStandardEventDataResult;

	public Object getProperty(int index) {
		return index == 0 ? SubmitStandardEventDataResult : null;
	}

	public int getPropertyCount() {
		return 1;
	}

	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// Any index other than 0 leaves info untouched, matching the count of 1.
		if (index == 0) {
			info.name = "SubmitStandardEventDataResult";
			info.type = RequestStatus.class;
		}
	}

	public void setProperty(int index, Object value) {
		if (index == 0) {
			// The cast is unchecked, so a value of another type throws ClassCastException.
			SubmitStandardEventDataResult = (RequestStatus) value;
		}
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.setAddAdornments(false);
		// Binds this class to its reply element in the service namespace, then registers
		// RequestStatus so the nested result decodes as that type.
		envelope.addMapping("http://portal.example/Beo.Portal.LogReportingService.Proxy", "SubmitStandardEventDataResponse", getClass());
		new RequestStatus().register(envelope);
	}
}
