/*
 * Builds the SubmitLogEventData request from two public fields, which must be set before
 * GetSoapParams wraps them in a new SoapObject. GetSoapAction supplies the action string for that
 * call.
 */
package org.braranix.logreportinganonymousproductservice;

import org.braranix_ksoap2.serialization.SoapObject;

public class SubmitLogEventData {
	
	private static final String NAMESPACE = "http://portal.vendor.example/Beo.Portal.LogReportingService.Proxy";
	private static final String METHOD_NAME = "SubmitLogEventData";
	private static final String SOAP_ACTION = "http://portal.vendor.example/Beo.Portal.LogReportingService.Proxy/ILogReportingAnonymousProductService/SubmitLogEventData";
	
	public String sessionKey;
	public LogEventDataProductProxy eventData;
	
	public SoapObject GetSoapParams()
	{
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		
		// The session key is added first and the event second, both qualified by the Proxy
		// namespace.
		request.addProperty("sessionKey", sessionKey, NAMESPACE);
		request.addProperty("eventData", eventData, NAMESPACE);
		
		return request;
	}
	
	public String GetSoapAction() {
	    return SOAP_ACTION;
	} 
}
