/*
 * Builds the SOAP request that submits a session key with custom event data, and supplies the
 * matching SOAP action string for the call. Both public fields are read only inside GetSoapParams,
 * so set them before calling it.
 */
package org.braranix.logreportingproductservice;

import org.braranix_ksoap2.serialization.SoapObject;

public class SubmitCustomEventData
{
    /**
     * The action is the namespace, then the service interface path, then the method name.
     */
    private static final String SOAP_ACTION = "http://portal.vendor.example/Portal.LogReportingService.Proxy/ILogReportingProductService/SubmitCustomEventData";
    private static final String METHOD_NAME = "SubmitCustomEventData";
    private static final String NAMESPACE = "http://portal.vendor.example/Portal.LogReportingService.Proxy";

    public java.lang.String sessionKey;
    public CustomEventDataProductProxy eventData;

    public SoapObject GetSoapParams()
    {
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        request.addProperty("sessionKey", sessionKey, NAMESPACE);
        request.addProperty("eventData", eventData, NAMESPACE);
        return request;
    }

    public String GetSoapAction()
    {
        return SOAP_ACTION;
    }
}
