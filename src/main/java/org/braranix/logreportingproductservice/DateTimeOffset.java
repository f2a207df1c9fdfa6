/*
 * Holds a point in time plus an offset in minutes for SOAP transfer. Both elements sit in a system
 * datacontract namespace rather than the service one, but the type itself is mapped under the
 * service namespace.
 */
package org.braranix.logreportingproductservice;

import java.util.Date;
import java.util.Hashtable;

import org.braranix.servicecomponentcommon.cryptography.SoapDateFormat;
import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class DateTimeOffset extends BaseObject {
	public Date DateTime;
	public short OffsetMinutes;

	public Object getProperty(int propertyIndex) {
		switch (propertyIndex) {
		case 0:
			return DateTime;

		case 1:
			// The short field is autoboxed to Short.
			return OffsetMinutes;

		}
		return null;
	}

	public int getPropertyCount() {
		return 2;
	}

	public void getPropertyInfo(int propertyIndex, Hashtable arg1,
			PropertyInfo info) {

		switch (propertyIndex) {
		case 0:
			info.name = "DateTime";
			info.type = Date.class;
			info.namespace = "http://schemas.datacontract.org/2004/07/System";
			break;

		case 1:
			info.name = "OffsetMinutes";
			info.type = PropertyInfo.SHORT_CLASS;
			info.namespace = "http://schemas.datacontract.org/2004/07/System";
			break;

		default:

			break;
		}

	}

	public void setProperty(int propIndx, Object object) {
		switch (propIndx) {
		case 0:
			// Parses the incoming text with SoapDateFormat rather than casting, so the value can
			// arrive as a string.
			DateTime = SoapDateFormat.stringToDate(object.toString(), 3);
			break;

		case 1:
			// Requires a Short object, and any other boxed type throws ClassCastException.
			OffsetMinutes = (Short) object;
			break;

		default:

			break;
		}

	}

	public void register(SoapSerializationEnvelope envelope) {

		envelope.addMapping(NAMESPACE, "DateTimeOffset", this.getClass());
	}
}
