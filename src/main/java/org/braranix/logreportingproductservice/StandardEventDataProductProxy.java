/*
 * Describes one standard event for submission: an event type and a payload collection. Both
 * properties are declared in the Types namespace. register maps this class plus the payload
 * collection so its entries can be built on parsing.
 */
package org.braranix.logreportingproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class StandardEventDataProductProxy extends BaseObject
{
	public EventTypes EventType;
	public ArrayOfKeyValueOfStandardEventTypesstringHXUfQSqO PayLoad;

	@Override
	public Object getProperty(int index)
	{
		switch (index)
		{
			case 0:
				return EventType;
			case 1:
				return PayLoad;
		}
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		return 2;
	}

	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info)
	{
		switch (index)
		{
			case 0:
				info.name = "EventType";
				info.type = PropertyInfo.ENUM_CLASS;
				info.namespace =
					"http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy.Types/";
				break;
			case 1:
				info.name = "PayLoad";
				info.type = ArrayOfKeyValueOfStandardEventTypesstringHXUfQSqO.class;
				info.namespace =
					"http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy.Types/";
				break;
			default:
				break;
		}
	}

	@Override
	public void setProperty(int index, Object value)
	{
		switch (index)
		{
			case 0:
				// Requires the exact EventTypes constant name; an unknown name throws
				// IllegalArgumentException and a null value throws NullPointerException.
				EventType = EventTypes.valueOf(value.toString());
				break;
			case 1:
				// A value not parsed into the registered payload class throws ClassCastException.
				PayLoad = (ArrayOfKeyValueOfStandardEventTypesstringHXUfQSqO) value;
				break;
			default:
				break;
		}
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		envelope.addMapping(
			"http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy",
			"StandardEventDataProductProxy", this.getClass());	
		
		new ArrayOfKeyValueOfStandardEventTypesstringHXUfQSqO().register(envelope);
	}
}
