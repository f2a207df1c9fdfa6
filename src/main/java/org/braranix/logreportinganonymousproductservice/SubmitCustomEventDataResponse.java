/*
 * Gives the ksoap2 serializer one indexed property, number 0, holding the status. The count, the
 * info, the getter and the setter all agree on that single slot.
 */
package org.braranix.logreportinganonymousproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Reply to SubmitCustomEventData, holding only its status.
 */
public class SubmitCustomEventDataResponse extends BaseObject {
	public RequestStatus SubmitCustomEventDataResult;

	public Object getProperty(int index) {
		return index == 0 ? SubmitCustomEventDataResult : null;
	}

	public int getPropertyCount() {
		return 1;
	}

	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// Indices other than 0 leave info unchanged, in line with the count of 1.
		if (index == 0) {
			info.name = "SubmitCustomEventDataResult";
			info.type = RequestStatus.class;
		}
	}

	public void setProperty(int index, Object value) {
		if (index == 0) {
			// The cast is unchecked, so any other value type throws ClassCastException.
			SubmitCustomEventDataResult = (RequestStatus) value;
		}
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.setAddAdornments(false);
		// Registers this class under its reply element in the service namespace, then registers
		// RequestStatus so the nested result decodes as that type.
		envelope.addMapping("http://portal.example/Beo.Portal.LogReportingService.Proxy", "SubmitCustomEventDataResponse", getClass());
		new RequestStatus().register(envelope);
	}
}
