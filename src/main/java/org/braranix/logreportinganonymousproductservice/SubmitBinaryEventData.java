/*
 * Builds the SubmitBinaryEventData request. Set sessionKey and eventData first, then call
 * GetSoapParams, which reads them at that moment into a new SoapObject. GetSoapAction gives the
 * action string that pairs with this request.
 */
package org.braranix.logreportinganonymousproductservice;

import org.braranix_ksoap2.serialization.SoapObject;

public class SubmitBinaryEventData {

private static final String NAMESPACE = "http://portal.vendor.example/Beo.Portal.LogReportingService.Proxy";
private static final String METHOD_NAME = "SubmitBinaryEventData";
private static final String SOAP_ACTION = "http://portal.vendor.example/Beo.Portal.LogReportingService.Proxy/ILogReportingAnonymousProductService/SubmitBinaryEventData";
public String sessionKey;
	public BinaryEventDataProductProxy eventData;
	
	public SoapObject GetSoapParams()
	{
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		
		// Parameters go in this order, sessionKey then eventData, each qualified by the Proxy
		// namespace.
		request.addProperty("sessionKey", sessionKey, NAMESPACE);
		request.addProperty("eventData", eventData, NAMESPACE);
		
		return request;
	}
	public String GetSoapAction() {
	    return SOAP_ACTION;
	} 
}
