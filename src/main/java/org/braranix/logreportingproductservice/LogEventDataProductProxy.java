/*
 * Carries a log event as an event type plus an array of LogEventEntry items. It follows the same
 * two-index property layout as CustomEventDataProductProxy, and register chains down to the array
 * and its entry type.
 */
package org.braranix.logreportingproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class LogEventDataProductProxy extends BaseObject {
	public EventTypes EventType;
	public ArrayOfLogEventEntry PayLoad;

	public Object getProperty(int propertyIndex) {
		switch (propertyIndex) {
		case 0:
			return EventType;

		case 1:
			return PayLoad;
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
			info.name = "EventType";
			// The element type is given as PropertyInfo.ENUM_CLASS here rather than the EventTypes
			// class.
			info.type = PropertyInfo.ENUM_CLASS;
			info.namespace = "http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy.Types/";
			break;

		case 1:
			info.name = "PayLoad";
			info.type = ArrayOfLogEventEntry.class;
			info.namespace = "http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy.Types/";
			break;

		default:

			break;
		}

	}

	public void setProperty(int propIndx, Object object) {
		switch (propIndx) {
		case 0:
			// The text must exactly match a constant name, and other text throws
			// IllegalArgumentException.
			EventType = EventTypes.valueOf(object.toString());
			break;

		case 1:
			// The value must already be an ArrayOfLogEventEntry, which the mapping registered
			// below provides.
			PayLoad = (ArrayOfLogEventEntry) object;

			break;

		default:

			break;
		}

	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(NAMESPACE, "LogEventDataProductProxy",
				this.getClass());
		// Registering the array also registers LogEventEntry, so one call covers the whole
		// payload.
		new ArrayOfLogEventEntry().register(envelope);
	}
}
