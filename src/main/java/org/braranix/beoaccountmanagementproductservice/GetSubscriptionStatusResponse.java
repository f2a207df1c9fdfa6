/*
 * Reply type for the subscription status call, with index 0 holding the request status and index 1
 * a single subscription status entry. Both are filled through setProperty once register has mapped
 * the element names.
 */
package org.braranix.beoaccountmanagementproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

@SuppressWarnings("serial")
public class GetSubscriptionStatusResponse extends BaseObject {


	public RequestStatus GetSubscriptionStatusResult;
	public SubscriptionStatusProductProxy subscriptionStatus;

	@Override
	public Object getProperty(int index) {
		switch(index){
		case 0:
			return GetSubscriptionStatusResult;
		case 1:
			return subscriptionStatus;
		}
		
		// Indexes other than 0 and 1 return null, and setProperty ignores them.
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
			info.name = "GetSubscriptionStatusResult";
			info.type = RequestStatus.class;
			break;
		case 1:
			info.name = "subscriptionStatus";
			info.type = SubscriptionStatusProductProxy.class;
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch(index){
		case 0:
			GetSubscriptionStatusResult = (RequestStatus)value;
			break;
		case 1:
			subscriptionStatus = (SubscriptionStatusProductProxy)value;
			break;
		}
	}

	public void register(SoapSerializationEnvelope envelope){
		envelope.setAddAdornments(false); //Turn off adornments for the serialization to be useful.
		envelope.addMapping(NAMESPACE, "GetSubscriptionStatusResponse", this.getClass());
		new RequestStatus().register(envelope);
		// Registering both nested types maps the status and the entry inside the reply to
		// RequestStatus and SubscriptionStatusProductProxy, the types setProperty casts to.
		new SubscriptionStatusProductProxy().register(envelope);
	}
}
