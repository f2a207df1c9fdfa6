/*
 * Builds the CloseSession request. Set sessionKey, then GetSoapParams wraps it as the only
 * property of a request object in the service namespace, and GetSoapAction returns the matching
 * action value.
 */
package org.braranix.logreportingproductservice;

import org.braranix_ksoap2.serialization.SoapObject;

public class CloseSession {

	private final static String NAMESPACE = "http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy";
	private final static String METHOD_NAME = "CloseSession";
	private final static String SOAP_ACTION = "http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy/ILogReportingProductService/CloseSession";

	/**
	 * Read only when GetSoapParams runs, so it has to be set before that call.
	 */
	public String sessionKey;

	public SoapObject GetSoapParams() {
		SoapObject soap = new SoapObject(NAMESPACE, METHOD_NAME);
		soap.addProperty("sessionKey", sessionKey, NAMESPACE);
		return soap;
	}

	public String GetSoapAction() {
		return SOAP_ACTION;
	}
}
