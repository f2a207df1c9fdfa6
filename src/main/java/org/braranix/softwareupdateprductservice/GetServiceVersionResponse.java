/*
 * KvmSerializable holder for the GetServiceVersion reply: a RequestStatus plus serviceVersion and
 * commonGacVersion strings. The index order, 0 result, 1 serviceVersion and 2 commonGacVersion,
 * must match across getProperty, getPropertyInfo and setProperty, or values land in the wrong
 * fields.
 */
package org.braranix.softwareupdateprductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class GetServiceVersionResponse extends BaseObject {
	public RequestStatus GetServiceVersionResult;

	public String serviceVersion;
	public String commonGacVersion;

	@Override
	public Object getProperty(int index) {
		Object retVal = null;
		switch (index) {
		case 0: {
			retVal = GetServiceVersionResult;
			break;
		}
		case 1: {
			retVal = serviceVersion;
			break;
		}
		case 2: {
			retVal = commonGacVersion;
			break;
		}
		}
		return retVal;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of indexed cases, since ksoap2 visits indexes 0 through count
		// minus 1.
		return 3;
	}

	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0: {
			info.name = "GetServiceVersionResult";
			info.type = RequestStatus.class;
			break;
		}
		case 1: {
			info.name = "serviceVersion";
			info.type = String.class;
			break;
		}
		case 2: {
			info.name = "commonGacVersion";
			info.type = String.class;
			break;
		}
		// An out-of-range index leaves info untouched.
		default: {
			break;
		}
		}

	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0: {
			GetServiceVersionResult = (RequestStatus) value;
			break;
		}
		case 1: {
			serviceVersion = (String) value;
			break;
		}
		case 2: {
			commonGacVersion = (String) value;
			break;
		}
		}
	}

	/**
	 * Registers only the response and RequestStatus; the two version strings need no mapping.
	 */
	public void register(SoapSerializationEnvelope envelope) {
		envelope.setAddAdornments(false);
		envelope.addMapping(NAMESPACE, "GetServiceVersionResponse", this.getClass());
		new RequestStatus().register(envelope);
	}
}
