/*
 * Builds the parameterless request for listing attached services: getSoapParams returns the bare
 * operation element and getSoapAction the matching action string the client passes to its
 * transport.
 */
package org.braranix.beoaccountmanagementproductservice;

import org.braranix_ksoap2.serialization.SoapObject;

@SuppressWarnings("serial")
public class GetAttachedServices {

	
	private static final String METHOD_NAME = "GetAttachedServices";
	private static final String NAMESPACE = "http://beoportal.bang-olufsen.com/Beo.Portal.BeoAccountManagement.Proxy/";
	private static final String SOAP_ACTION = NAMESPACE + "IBeoAccountManagementProductService/" + METHOD_NAME;
	
	public SoapObject getSoapParams(){
		SoapObject object = new SoapObject(NAMESPACE, METHOD_NAME);
		return object;
	}
	
	public String getSoapAction(){
		return SOAP_ACTION;
	}
}
