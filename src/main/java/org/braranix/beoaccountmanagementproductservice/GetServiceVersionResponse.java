/*
 * Reply type for the version call, holding a request status and two version strings that are read
 * and written by index 0 to 2 through the property methods.
 */
package org.braranix.beoaccountmanagementproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

@SuppressWarnings("serial")
public class GetServiceVersionResponse extends BaseObject {


	public RequestStatus GetServiceVersionResult;
	public String serviceVersion;
	public String commonGacVersion;

	@Override
	public Object getProperty(int index) {
		switch(index){
		case 0:
			return GetServiceVersionResult;
		case 1:
			return serviceVersion;
		case 2:
			return commonGacVersion;
		}
		
		// Any index outside 0 to 2 returns null.
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in the three switches; adding a field means raising this
		// count and adding a case to each switch.
		return 3;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info){
		switch(index){
		case 0:
			info.name = "GetServiceVersionResult";
			info.type = RequestStatus.class;
			break;
		case 1:
			info.name = "serviceVersion";
			info.type = String.class;
			break;
		case 2:
			info.name = "commonGacVersion";
			info.type = String.class;
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch(index){
		case 0:
			GetServiceVersionResult = (RequestStatus)value;
			break;
		case 1:
			serviceVersion = (String)value;
			break;
		case 2:
			commonGacVersion = (String)value;
			break;
		}
	}

	public void register(SoapSerializationEnvelope envelope){
		envelope.setAddAdornments(false); //Turn off adornments for the serialization to be useful.
		envelope.addMapping(NAMESPACE, "GetServiceVersionResponse", this.getClass());
		// Only RequestStatus needs a mapping, because the values at indexes 1 and 2 are plain
		// String properties.
		new RequestStatus().register(envelope);
	}
}
