/*
 * Builds the OpenSession request: an empty parameter object named after the operation in the proxy
 * namespace, plus the SOAP action string sent with it. Each call to GetSoapParams returns a new
 * object.
 */
package org.braranix.logreportingproductservice;

import org.braranix_ksoap2.serialization.SoapObject;

public class OpenSession
{
	private static final String METHOD_NAME = "OpenSession";
	private static final String SOAP_ACTION =
		"http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy/ILogReportingProductService/OpenSession";
	private static final String NAMESPACE =
		"http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy";

	public SoapObject GetSoapParams()
	{
		SoapObject _parameters = new SoapObject(NAMESPACE, METHOD_NAME);
		return _parameters;
	}

	public String GetSoapAction()
	{
		return SOAP_ACTION;
	}
}
