/*
 * Carries one log entry (type, time, text) through SOAP serialization by exposing its three fields
 * as indexed properties, where each index must mean the same field in the getter, the info lookup
 * and the setter. register maps this class and DateTimeOffset, so both can be built from reply
 * elements.
 */
package org.braranix.logreportingproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class LogEventEntry extends BaseObject
{
	public LogEntryTypes LogEntryType;
	public DateTimeOffset LogTime;
	public String LogValue;

	@Override
	public Object getProperty(int index)
	{
		// Indices outside 0 to 2 return null here, and the info and setter methods do nothing for
		// them.
		switch (index)
		{
			case 0:
				return LogEntryType;
			case 1:
				return LogTime;
			case 2:
				return LogValue;
		}
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		return 3;
	}

	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info)
	{
		switch (index)
		{
			case 0:
				info.name = "LogEntryType";				
				info.type = PropertyInfo.ENUM_CLASS;
				info.namespace =
					"http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy.Types/";
				break;
			case 1:
				info.name = "LogTime";
				info.type = DateTimeOffset.class;
				info.namespace =
					"http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy.Types/";
				break;
			case 2:
				info.name = "LogValue";
				info.type = String.class;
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
				// Looks up the constant whose name equals the text exactly; an unknown name throws
				// IllegalArgumentException and a null value throws NullPointerException.
				LogEntryType = LogEntryTypes.valueOf(value.toString());
				break;
			case 1:
				LogTime = (DateTimeOffset) value;
				break;
			case 2:
				LogValue = (String) value;
				break;
			default:
				break;
		}
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		envelope.addMapping(
			"http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy",
			"LogEventEntry", this.getClass());
	
		new DateTimeOffset().register(envelope);
	}
}
