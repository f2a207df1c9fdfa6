/*
 * Serializable custom event body with two indexed properties, EventType at 0 and PayLoad at 1.
 * getProperty, getPropertyInfo and setProperty keep them in the same order. Out-of-range indexes
 * give null or change nothing.
 */
package org.braranix.logreportinganonymousproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class CustomEventDataProductProxy extends BaseObject {

	public EventTypes EventType;
	
	public ArrayOfKeyValueOfstringstring PayLoad;

	@Override
	public Object getProperty(int index) {
		switch(index){
		
			case 0:
			return EventType;
			case 1:
			return PayLoad;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index){ 
			case 0:
				info.name = "EventType";
				info.type = EventTypes.values()[0].getClass();
				info.namespace = "http://services.vendor.example/Vendor.LogReportingService.Proxy.Types/";
				break;
	
			case 1:
				info.name = "PayLoad";
				info.type = ArrayOfKeyValueOfstringstring.class;
				info.namespace = "http://services.vendor.example/Vendor.LogReportingService.Proxy.Types/";
				break;
	   }
	}

	@Override
	public void setProperty(int index, Object value) {
	
		switch(index){
			case 0:
				// The event type is rebuilt from its constant name, so an unknown name throws
				// IllegalArgumentException.
				this.EventType =  EventTypes.valueOf(value.toString());
				break;
	        
			case 1:
				this.PayLoad = (ArrayOfKeyValueOfstringstring) value; 
				break;
		}
	}

	/**
	 * Registering the payload array also registers KeyValueOfstringstring, so one call prepares
	 * the envelope for the whole custom event tree.
	 */
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(NAMESPACE, "CustomEventDataProductProxy", this.getClass());
		
		(new ArrayOfKeyValueOfstringstring()).register(envelope);
	}

}
