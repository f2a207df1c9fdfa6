/*
 * Holds the reply to a service-version request and exposes its three fields to the SOAP serializer
 * by index. All four property methods share one ordering: status at 0, service version at 1,
 * common version at 2. register must run on an envelope before the reply is parsed, so that the
 * parser can build this class and its nested status.
 */
package org.braranix.logreportinganonymousproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class GetServiceVersionResponse extends BaseObject
{
    public  RequestStatus GetServiceVersionResult;
    public  String serviceVersion;
    public  String commonGacVersion;
	@Override
	public Object getProperty(int propertyIndex) {
		switch(propertyIndex){
		case 0: return GetServiceVersionResult;
		case 1: return serviceVersion;
		case 2: return commonGacVersion;

		}
		// Any index outside 0–2 yields null rather than throwing.
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 3;
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
		switch(propertyIndex){
		case 0: info.name = "GetServiceVersionResult"; info.type = RequestStatus.class; break;
		case 1: info.name = "serviceVersion"; info.type = String.class; break;
		case 2: info.name = "commonGacVersion"; info.type = String.class; break;

		}
	}

	@Override
	public void setProperty(int index, Object value) {
        switch(index){
		case 0: GetServiceVersionResult = (RequestStatus) value; break;
		case 1: serviceVersion = (String) value; break;
		case 2: commonGacVersion = (String) value; break;

		}
		
	}

	public void register(SoapSerializationEnvelope envelope) 
	{
		envelope.setAddAdornments(false);
		envelope.addMapping("http://portal.example/Beo.Portal.LogReportingService.Proxy", "GetServiceVersionResponse", this.getClass());
		// The nested status type is mapped as well, so the status element parses into a
		// RequestStatus, which the cast in setProperty case 0 needs.
		new RequestStatus().register(envelope);
		
	}
}
