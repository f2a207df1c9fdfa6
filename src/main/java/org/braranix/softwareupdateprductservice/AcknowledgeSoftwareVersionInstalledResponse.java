/*
 * KvmSerializable holder for the acknowledge reply; ksoap2 reads and writes its single
 * RequestStatus result through index 0.
 */
package org.braranix.softwareupdateprductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class AcknowledgeSoftwareVersionInstalledResponse extends BaseObject {
	public RequestStatus AcknowledgeSoftwareVersionInstalledResult;

	@Override
	public Object getProperty(int index) {
		Object retVal = null;

		// Any index other than 0 returns null.
		switch (index) {
			case 0: {
				retVal = AcknowledgeSoftwareVersionInstalledResult;
				break;
			}
		}
		return retVal;
	}

	@Override
	public int getPropertyCount() {
		return 1;
	}

	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
		switch (index) {
			case 0: {
				info.name = "AcknowledgeSoftwareVersionInstalledResult";
				info.type = RequestStatus.class;
				break;
			}

			default: {
				break;
			}
		}
	}

	/**
	 * Maps this class and, through RequestStatus, its nested types to their XML names; call it
	 * before parsing so the envelope builds typed objects.
	 */
	public void register(SoapSerializationEnvelope envelope) {
		// Turns off ksoap2's id and type adornments on serialized elements.
		envelope.setAddAdornments(false);
		envelope.addMapping(NAMESPACE, "AcknowledgeSoftwareVersionInstalledResponse", this.getClass());
		new RequestStatus().register(envelope);
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
			case 0: {
				// The cast throws ClassCastException if index 0 receives anything but a
				// RequestStatus.
				AcknowledgeSoftwareVersionInstalledResult = (RequestStatus) value;
				break;
			}
		}
	}
}
