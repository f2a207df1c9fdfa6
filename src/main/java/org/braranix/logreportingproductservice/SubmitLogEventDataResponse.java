/*
 * Presents the status to the ksoap2 serializer as one property at index 0. The count, info, getter
 * and setter all describe that single slot.
 */
package org.braranix.logreportingproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Reply to SubmitLogEventData, holding only its status.
 */
public class SubmitLogEventDataResponse extends BaseObject {
	public RequestStatus SubmitLogEventDataResult;

	public Object getProperty(int index) {
		return index == 0 ? SubmitLogEventDataResult : null;
	}

	public int getPropertyCount() {
		return 1;
	}

	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// Any index other than 0 leaves info as it came in, matching the count of 1.
		if (index == 0) {
			info.name = "SubmitLogEventDataResult";
			info.type = RequestStatus.class;
		}
	}

	public void setProperty(int index, Object value) {
		if (index == 0) {
			// The cast is unchecked, so any other value type throws ClassCastException.
			SubmitLogEventDataResult = (RequestStatus) value;
		}
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.setAddAdornments(false);
		// Binds this class to its reply element under the package's NAMESPACE constant, then
		// registers RequestStatus so the nested result decodes as that type.
		envelope.addMapping(NAMESPACE, "SubmitLogEventDataResponse", getClass());
		new RequestStatus().register(envelope);
	}
}
