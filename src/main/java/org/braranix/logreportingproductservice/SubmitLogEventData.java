/*
 * Builds the SOAP request that submits a session key with log event data, and supplies the
 * matching SOAP action string for the call. Both public fields are read only inside GetSoapParams,
 * so set them before calling it.
 */
package org.braranix.logreportingproductservice;

import org.braranix_ksoap2.serialization.SoapObject;

public class SubmitLogEventData
{
    private static final String SOAP_ACTION = "http://portal.vendor.example/Portal.LogReportingService.Proxy/ILogReportingProductService/SubmitLogEventData";
    private static final String METHOD_NAME = "SubmitLogEventData";
    private static final String NAMESPACE = "http://portal.vendor.example/Portal.LogReportingService.Proxy";

    public java.lang.String sessionKey;
    public LogEventDataProductProxy eventData;

    public SoapObject GetSoapParams()
    {
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        // The properties are added in this order, each qualified with the same namespace as the
        // request.
        request.addProperty("sessionKey", sessionKey, NAMESPACE);
        request.addProperty("eventData", eventData, NAMESPACE);
        return request;
    }

    public String GetSoapAction()
    {
        return SOAP_ACTION;
    }
}
