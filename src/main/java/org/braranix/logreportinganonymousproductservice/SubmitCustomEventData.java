/*
 * Builds the SubmitCustomEventData request: GetSoapParams copies the current sessionKey and
 * eventData into a fresh SoapObject on each call. GetSoapAction returns the matching action
 * constant.
 */
package org.braranix.logreportinganonymousproductservice;

import org.braranix_ksoap2.serialization.SoapObject;

public class SubmitCustomEventData {
	private static final String NAMESPACE = "http://portal.vendor.example/Beo.Portal.LogReportingService.Proxy";
	private static final String METHOD_NAME = "SubmitCustomEventData";
	private static final String SOAP_ACTION = "http://portal.vendor.example/Beo.Portal.LogReportingService.Proxy/ILogReportingAnonymousProductService/SubmitCustomEventData";
	public String sessionKey;
	public CustomEventDataProductProxy eventData;

	public SoapObject GetSoapParams()
	{
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		// The order here is the order of the parameters in the request, with both placed under the
		// Proxy namespace.
		request.addProperty("sessionKey", sessionKey, NAMESPACE);
		request.addProperty("eventData", eventData, NAMESPACE);

		return request;
	}
	public String GetSoapAction() {
		return SOAP_ACTION;
	} 
}
