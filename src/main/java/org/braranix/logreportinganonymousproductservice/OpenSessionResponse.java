/*
 * Holds the reply to OpenSession, with the status at index 0 and the session description at index
 * 1. register maps this class and both nested types so that parsing yields typed objects, which
 * setProperty then casts directly.
 */
package org.braranix.logreportinganonymousproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class OpenSessionResponse extends BaseObject
{
    public  RequestStatus OpenSessionResult;
    public  SessionDescProductProxy session;
	@Override
	public Object getProperty(int propertyIndex) {
		switch(propertyIndex){
		case 0: return OpenSessionResult;
		case 1: return session;

		}
		// Indexes other than 0 and 1 yield null.
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
		switch(propertyIndex){
		case 0: info.name = "OpenSessionResult"; info.type = RequestStatus.class; break;
		case 1: info.name = "session"; info.type = SessionDescProductProxy.class; break;

		}
	}

	@Override
	public void setProperty(int index, Object value) {
        switch(index){
		case 0: OpenSessionResult = (RequestStatus) value; break;
		// Expects the SessionDescProductProxy built through the mapping added in register. Any
		// other type throws ClassCastException.
		case 1: session = (SessionDescProductProxy) value; break;

		}
		
	}

	public void register(SoapSerializationEnvelope envelope) 
	{
		envelope.setAddAdornments(false);
		envelope.addMapping("http://portal.example/Beo.Portal.LogReportingService.Proxy", "OpenSessionResponse", this.getClass());
		new RequestStatus().register(envelope);
		new SessionDescProductProxy().register(envelope);
		
	}
}
