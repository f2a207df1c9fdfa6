/*
 * KvmSerializable holder for the GetUpdate reply: index 0 is the RequestStatus and index 1 the
 * SoftwareRelease details, which the wrapper subclass later copies out.
 */
package org.braranix.softwareupdateprductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class GetUpdateResponse extends BaseObject {
	public RequestStatus GetUpdateResult;
	public SoftwareRelease newVersionDetails;

	@Override
	public Object getProperty(int index) {
		Object retVal = null;

		switch (index) {
		case 0: {
			retVal = GetUpdateResult;
			break;
		}
		case 1: {
			retVal = newVersionDetails;
			break;
		}
		}
		return retVal;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
		// Unlike the other response types, each property also carries the namespace, so its child
		// element is described as namespace-qualified.
		switch (index) {
		case 0: {
			info.name = "GetUpdateResult";
			info.type = RequestStatus.class;
			info.namespace = NAMESPACE;
			break;
		}
		case 1: {
			info.name = "newVersionDetails";
			info.type = SoftwareRelease.class;
			info.namespace = NAMESPACE;
			break;
		}
		}
	}

	/**
	 * Registers the response, RequestStatus and SoftwareRelease, which in turn register the
	 * key-value array types; call before the envelope parses a reply.
	 */
	public void register(SoapSerializationEnvelope envelope) {
		envelope.setAddAdornments(false);
		envelope.addMapping(NAMESPACE, "GetUpdateResponse", this.getClass());
		new RequestStatus().register(envelope);
		new SoftwareRelease().register(envelope);
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0: {
			GetUpdateResult = (RequestStatus) value;
			break;
		}
		case 1: {
			// If the reply has no release element this is never called, so newVersionDetails stays
			// null and the wrapper returns -4000.
			newVersionDetails = (SoftwareRelease) value;
			break;
		}
		}
	}
}
