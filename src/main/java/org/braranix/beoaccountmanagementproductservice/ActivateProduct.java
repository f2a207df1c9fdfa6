/*
 * Builds the request for the product activation operation: getSoapParams wraps the public key
 * field in an operation element, and getSoapAction gives the action string that the client passes
 * to its transport.
 */
package org.braranix.beoaccountmanagementproductservice;

import org.braranix_ksoap2.serialization.SoapObject;

@SuppressWarnings("serial")
public class ActivateProduct {

	
	private static final String METHOD_NAME = "ActivateProduct";
	private static final String NAMESPACE = "http://beoportal.bang-olufsen.com/Beo.Portal.BeoAccountManagement.Proxy/";
	private static final String SOAP_ACTION = NAMESPACE + "IBeoAccountManagementProductService/" + METHOD_NAME;
	
	
	public String productActivationKey;

	
	public SoapObject getSoapParams(){
		SoapObject object = new SoapObject(NAMESPACE, METHOD_NAME);
		// The key is read only when this runs, so it must be set before the client's
		// activateProduct call builds the envelope.
		object.addProperty("productActivationKey", productActivationKey, NAMESPACE);
		return object;
	}
	
	public String getSoapAction(){
		return SOAP_ACTION;
	}
}
