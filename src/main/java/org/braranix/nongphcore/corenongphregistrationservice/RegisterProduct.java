/*
 * Builds the RegisterProduct request. GetSoapParams wraps the product field as a parameter named
 * product inside a request object named after the method, and GetSoapAction gives the matching
 * action string to send with it.
 */
package org.braranix.nongphcore.corenongphregistrationservice;

import org.braranix_ksoap2.serialization.SoapObject;

public class RegisterProduct {
	
	private static final String NAMESPACE  = "http://beoportal.bang-olufsen.com/Beo.Portal.CoreService.Proxy/";
	private static final String METHOD_NAME = "RegisterProduct";
	private static final String SOAP_ACTION = "http://beoportal.bang-olufsen.com/Beo.Portal.CoreService.Proxy/ICoreNonGPHRegistrationService/RegisterProduct";

	/**
	 * Must be set before GetSoapParams is called, since that method reads it at call time.
	 */
	public ProductDescProductProxy product;

	public SoapObject GetSoapParams()
	{
		SoapObject localobj = new SoapObject(NAMESPACE,METHOD_NAME);
		localobj.addProperty("product",product,NAMESPACE);
		return localobj;
	}
	public String GetSoapAction()
	{
		return SOAP_ACTION;
	}
}
