/*
 * Builds the parameterless GetServiceVersion request and its action value.
 */
package org.braranix.logreportingproductservice;

import org.braranix_ksoap2.serialization.SoapObject;

public class GetServiceVersion {

	private final static String NAMESPACE = "http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy";
	private final static String METHOD_NAME = "GetServiceVersion";
	private final static String SOAP_ACTION = "http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy/ILogReportingProductService/GetServiceVersion";

	public SoapObject GetSoapParams() {
		// The operation takes no arguments, so the request object has no properties.
		SoapObject soap = new SoapObject(NAMESPACE, METHOD_NAME);
		return soap;
	}

	public String GetSoapAction() {
		return SOAP_ACTION;
	}
}
