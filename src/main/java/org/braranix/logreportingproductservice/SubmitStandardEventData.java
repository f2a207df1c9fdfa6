/*
 * Builds the SOAP request that submits a session key with standard event data, and supplies the
 * matching SOAP action string for the call. Both public fields are read only inside GetSoapParams,
 * so set them before calling it.
 */
package org.braranix.logreportingproductservice;

import org.braranix_ksoap2.serialization.SoapObject;

public class SubmitStandardEventData
{
    private static final String SOAP_ACTION = "http://portal.vendor.example/Portal.LogReportingService.Proxy/ILogReportingProductService/SubmitStandardEventData";
    private static final String METHOD_NAME = "SubmitStandardEventData";
    private static final String NAMESPACE = "http://portal.vendor.example/Portal.LogReportingService.Proxy";

    public java.lang.String sessionKey;
    public StandardEventDataProductProxy eventData;

    public SoapObject GetSoapParams()
    {
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        request.addProperty("sessionKey", sessionKey, NAMESPACE);
        request.addProperty("eventData", eventData, NAMESPACE);
        return request;
    }

    /**
     * Returns the same constant on every call, so pair it with the object built by GetSoapParams.
     */
    public String GetSoapAction()
    {
        return SOAP_ACTION;
    }
}
