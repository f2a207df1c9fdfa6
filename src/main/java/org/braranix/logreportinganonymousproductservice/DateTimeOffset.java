/*
 * Serializable pair of a date and a minute offset in the System data contract namespace, with
 * DateTime at index 0 and OffsetMinutes at 1. Other property indexes return null or are ignored.
 */
package org.braranix.logreportinganonymousproductservice;

import java.util.Date;
import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;
import org.braranix.servicecomponentcommon.cryptography.SoapDateFormat;

public class DateTimeOffset extends BaseObject { 

	public Date DateTime;

	public short OffsetMinutes;

	@Override
	public Object getProperty(int index) {
		Object ret = null;
		switch (index) {
		case 0:
			ret = DateTime;
			break;
		case 1:
			ret = OffsetMinutes;
			break;
		}

		return ret;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "DateTime";
			info.type = (new Date()).getClass();
			info.namespace = "http://schemas.datacontract.org/2004/07/System";
			break;

		case 1:
			info.name = "OffsetMinutes";
			info.type = PropertyInfo.SHORT_CLASS;
			info.namespace = "http://schemas.datacontract.org/2004/07/System";
			break;

		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			// Incoming dates arrive as text and are parsed by SoapDateFormat, with the fixed
			// second argument passed as is.
			DateTime = SoapDateFormat.stringToDate(value.toString(), 3);
			break;
		case 1:
			// The value must already be a Short; any other object, such as a String or an Integer,
			// throws ClassCastException.
			OffsetMinutes = (Short) value;
			break;
		}
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(NAMESPACE, "DateTimeOffset", this.getClass());
	}

}
