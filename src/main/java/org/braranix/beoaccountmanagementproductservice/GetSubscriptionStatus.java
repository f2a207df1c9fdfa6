/*
 * Builds the subscription status request, adding the public service description as its single
 * service property under the shared namespace; getSoapAction gives the matching action string.
 */
package org.braranix.beoaccountmanagementproductservice;

import org.braranix_ksoap2.serialization.SoapObject;

@SuppressWarnings("serial")
public class GetSubscriptionStatus {

	
	private static final String METHOD_NAME = "GetSubscriptionStatus";
	private static final String NAMESPACE = "http://beoportal.bang-olufsen.com/Beo.Portal.BeoAccountManagement.Proxy/";
	private static final String SOAP_ACTION = NAMESPACE + "IBeoAccountManagementProductService/" + METHOD_NAME;
	
	
	public ServiceDescProductProxy service;

	
	public SoapObject getSoapParams(){
		SoapObject object = new SoapObject(NAMESPACE, METHOD_NAME);
		// The field is read only when this runs, so service must be set before the client call.
		object.addProperty("service", service, NAMESPACE);
		return object;
	}
	
	public String getSoapAction(){
		return SOAP_ACTION;
	}
}
