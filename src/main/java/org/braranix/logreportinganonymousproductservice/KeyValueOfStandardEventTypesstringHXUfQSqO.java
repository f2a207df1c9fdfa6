/*
 * Pairs an event-type enum key with a string value for SOAP transfer. Both properties are written
 * in the shared common-types namespace, and the key travels as its enum constant name.
 */
package org.braranix.logreportinganonymousproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class KeyValueOfStandardEventTypesstringHXUfQSqO extends BaseObject
{
    public StandardEventTypes Key;
    public String Value;
	@Override
	public Object getProperty(int propertyIndex) {
		switch(propertyIndex){
		case 0: return Key;
		case 1: return Value;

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
		// The class of the first constant is used as the declared type, so StandardEventTypes must
		// have at least one constant or this throws ArrayIndexOutOfBoundsException.
		case 0: info.name = "Key"; info.type = StandardEventTypes.values()[0].getClass(); info.namespace ="http://portal.example/Beo.Portal.Common.Proxy.Types/"; break;
		case 1: info.name = "Value"; info.type = String.class; info.namespace ="http://portal.example/Beo.Portal.Common.Proxy.Types/"; break;

		}
	}

	@Override
	public void setProperty(int index, Object value) {
        switch(index){
		// The incoming text must match a constant name exactly, or valueOf throws
		// IllegalArgumentException. A null value throws NullPointerException at toString.
		case 0: Key = StandardEventTypes.valueOf(value.toString()); break;
		case 1: Value = (String) value; break;

		}
		
	}

	public void register(SoapSerializationEnvelope envelope) 
	{
		envelope.addMapping("http://portal.example/Beo.Portal.LogReportingService.Proxy", "KeyValueOfStandardEventTypesstringHXUfQSqO", this.getClass());
		
	}
}
