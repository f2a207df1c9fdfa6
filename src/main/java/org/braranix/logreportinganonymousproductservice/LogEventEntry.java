/*
 * Describes one log line with its entry type, timestamp and text, each in the log-reporting types
 * namespace. The entry type is an enum rebuilt from its name. The timestamp is a nested
 * DateTimeOffset, and register adds its mapping so the envelope can build it during parsing.
 */
package org.braranix.logreportinganonymousproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class LogEventEntry extends BaseObject
{
    public  LogEntryTypes LogEntryType;
    public  DateTimeOffset LogTime;
    public  String LogValue;
	@Override
	public Object getProperty(int propertyIndex) {
		switch(propertyIndex){
		case 0: return LogEntryType;
		case 1: return LogTime;
		case 2: return LogValue;

		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 3;
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
		switch(propertyIndex){
		// Uses the generic enum marker instead of a concrete class, the same as the event type in
		// the payload wrapper.
		case 0: info.name = "LogEntryType"; info.type = PropertyInfo.ENUM_CLASS; info.namespace ="http://portal.example/Beo.Portal.LogReportingService.Proxy.Types/"; break;
		case 1: info.name = "LogTime"; info.type = DateTimeOffset.class; info.namespace ="http://portal.example/Beo.Portal.LogReportingService.Proxy.Types/"; break;
		case 2: info.name = "LogValue"; info.type = String.class; info.namespace ="http://portal.example/Beo.Portal.LogReportingService.Proxy.Types/"; break;

		}
	}

	@Override
	public void setProperty(int index, Object value) {
        switch(index){
		// Throws IllegalArgumentException when the name matches no LogEntryTypes constant.
		case 0: LogEntryType = LogEntryTypes.valueOf(value.toString()); break;
		// Expects the DateTimeOffset instance that the mapping from register makes the parser
		// produce. Any other type throws ClassCastException.
		case 1: LogTime = (DateTimeOffset) value; break;
		case 2: LogValue = (String) value; break;

		}
		
	}

	public void register(SoapSerializationEnvelope envelope) 
	{
		envelope.addMapping("http://portal.example/Beo.Portal.LogReportingService.Proxy", "LogEventEntry", this.getClass());
		new DateTimeOffset().register(envelope);
		
	}
}
