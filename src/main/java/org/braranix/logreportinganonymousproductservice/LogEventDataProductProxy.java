/*
 * Carries a log event's type and payload for the log-reporting service. The event type crosses the
 * wire as an enum name, and the payload is a nested array type whose mapping register installs
 * alongside this class.
 */
package org.braranix.logreportinganonymousproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class LogEventDataProductProxy extends BaseObject
{
    public  EventTypes EventType;
    public  ArrayOfLogEventEntry PayLoad;
	@Override
	public Object getProperty(int propertyIndex) {
		switch(propertyIndex){
		case 0: return EventType;
		case 1: return PayLoad;

		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
		switch(propertyIndex){
		// Declared with the library's generic enum marker, so the concrete enum class comes into
		// play only when setProperty converts the text.
		case 0: info.name = "EventType"; info.type = PropertyInfo.ENUM_CLASS; info.namespace ="http://portal.example/Beo.Portal.LogReportingService.Proxy.Types/"; break;
		case 1: info.name = "PayLoad"; info.type = ArrayOfLogEventEntry.class; info.namespace ="http://portal.example/Beo.Portal.LogReportingService.Proxy.Types/"; break;

		}
	}

	@Override
	public void setProperty(int index, Object value) {
        switch(index){
		// Converts by constant name. Text that matches no EventTypes constant, or a null value,
		// throws.
		case 0: EventType = EventTypes.valueOf(value.toString()); break;
		case 1: PayLoad = (ArrayOfLogEventEntry) value; break;

		}
		
	}

	public void register(SoapSerializationEnvelope envelope) 
	{
		envelope.addMapping("http://portal.example/Beo.Portal.LogReportingService.Proxy", "LogEventDataProductProxy", this.getClass());
		// The payload array type is registered too, so that a received payload parses into
		// ArrayOfLogEventEntry for the cast at index 1.
		new ArrayOfLogEventEntry().register(envelope);
		
	}
}
