package org.braranix.beoaccountmanagementproductservice;

import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class ArrayOfSubscriptionStatusProductProxy extends LiteralArrayVector {

	private static final long serialVersionUID = -1554324899735542664L;

	@Override
	protected String getItemDescriptor() {
		return "SubscriptionStatusProductProxy"; //Name of the description of the elements in the vector
	}

	@Override
	protected Class<SubscriptionStatusProductProxy> getElementClass() {
		return SubscriptionStatusProductProxy.class; //Class of elements stored in the vector
	}

	/**
	 * Maps the array type and its SubscriptionStatusProductProxy elements into the envelope; both
	 * must be registered before a response containing them is parsed.
	 */
	public void register(SoapSerializationEnvelope envelope){
		super.register(envelope, "http://beoportal.bang-olufsen.com/Beo.Portal.BeoAccountManagement.Proxy/", "ArrayOfSubscriptionStatusProductProxy");
		new SubscriptionStatusProductProxy().register(envelope);
	}
}
