/*
 * Carries a custom event to the service as an event type plus a payload of string key/value pairs.
 * It uses the same indexed KvmSerializable contract as the other proxies: index 0 is EventType and
 * index 1 is PayLoad, in getProperty, getPropertyInfo and setProperty alike. Registering it also
 * registers the pair array, which in turn registers the pair type.
 */
package org.braranix.logreportingproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class CustomEventDataProductProxy  extends BaseObject {
	public EventTypes EventType;
	public ArrayOfKeyValueOfstringstring PayLoad;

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
			// The enum's own class is taken from its first constant.
			info.type = EventTypes.values()[0].getClass();
			info.namespace = "http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy.Types/";
			break;

		case 1:
			info.name = "PayLoad";
			info.type = ArrayOfKeyValueOfstringstring.class;
			info.namespace = "http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy.Types/";
			break;

		default:

			break;
		}

	}

	public void setProperty(int propIndx, Object object) {
		switch (propIndx) {
		case 0:
			// Exact constant names only; "LEGAL" gives LEGAL, while unknown text throws
			// IllegalArgumentException.
			EventType = EventTypes.valueOf(object.toString());
			break;

		case 1:
			// The value must already be an ArrayOfKeyValueOfstringstring, which the array mapping
			// added in register lets the envelope produce.
			PayLoad = (ArrayOfKeyValueOfstringstring) object;
			break;

		default:

			break;
		}

	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(NAMESPACE, "CustomEventDataProductProxy",
				this.getClass());
		new ArrayOfKeyValueOfstringstring().register(envelope);
	}
}
