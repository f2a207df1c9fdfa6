/*
 * Builds the parameterless GetServiceVersion request: a SOAP object named after the operation in
 * the service namespace, plus the action string that Transport sends with it.
 */
package org.braranix.nongphcore.corenongphregistrationservice;

import org.braranix_ksoap2.serialization.SoapObject;

public class GetServiceVersion {
	private static final String NAMESPACE = "http://beoportal.bang-olufsen.com/Beo.Portal.CoreService.Proxy/";
	private static final String SOAP_ACTION = "http://beoportal.bang-olufsen.com/Beo.Portal.CoreService.Proxy/ICoreNonGPHRegistrationService/GetServiceVersion";
	private static final String METHOD_NAME = "GetServiceVersion";

	public SoapObject GetSoapParams() {
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		return request;
	}

	public String GetSoapAction() {
		return SOAP_ACTION;
	}
}
