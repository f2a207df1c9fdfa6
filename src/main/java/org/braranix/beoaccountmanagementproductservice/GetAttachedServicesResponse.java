/*
 * Reply type for the attached-services call, which the client registers on the envelope. It is
 * then filled by index through setProperty, with 0 as the request status and 1 as the array of
 * subscription status entries.
 */
package org.braranix.beoaccountmanagementproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

@SuppressWarnings("serial")
public class GetAttachedServicesResponse extends BaseObject {


	public RequestStatus GetAttachedServicesResult;
	public ArrayOfSubscriptionStatusProductProxy services;

	@Override
	public Object getProperty(int index) {
		switch(index){
		case 0:
			return GetAttachedServicesResult;
		case 1:
			return services;
		}
		
		// Any index other than 0 or 1 returns null.
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info){
		switch(index){
		case 0:
			info.name = "GetAttachedServicesResult";
			info.type = RequestStatus.class;
			break;
		case 1:
			info.name = "services";
			info.type = ArrayOfSubscriptionStatusProductProxy.class;
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch(index){
		case 0:
			GetAttachedServicesResult = (RequestStatus)value;
			break;
		case 1:
			services = (ArrayOfSubscriptionStatusProductProxy)value;
			break;
		}
	}

	public void register(SoapSerializationEnvelope envelope){
		envelope.setAddAdornments(false); //Turn off adornments for the serialization to be useful.
		// The nested status and array types are registered after this mapping so their elements
		// inside the reply are built as those classes, and the array also registers its element
		// type.
		envelope.addMapping(NAMESPACE, "GetAttachedServicesResponse", this.getClass());
		new RequestStatus().register(envelope);
		new ArrayOfSubscriptionStatusProductProxy().register(envelope);
	}
}
