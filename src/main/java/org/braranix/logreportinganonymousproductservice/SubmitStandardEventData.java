/*
 * Builds the SubmitStandardEventData request: GetSoapParams places the current sessionKey and
 * eventData into a new SoapObject on each call. GetSoapAction returns the paired action string.
 */
package org.braranix.logreportinganonymousproductservice;

import org.braranix_ksoap2.serialization.SoapObject;

public class SubmitStandardEventData {

private static final String NAMESPACE = "http://portal.vendor.example/Beo.Portal.LogReportingService.Proxy";
private static final String METHOD_NAME = "SubmitStandardEventData";
private static final String SOAP_ACTION = "http://portal.vendor.example/Beo.Portal.LogReportingService.Proxy/ILogReportingAnonymousProductService/SubmitStandardEventData";

public String sessionKey;
public StandardEventDataProductProxy eventData;

public SoapObject GetSoapParams()
{
    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
    
    // The parameters keep this order and carry the Proxy namespace, matching the other submit
    // requests.
    request.addProperty("sessionKey", sessionKey, NAMESPACE);
    request.addProperty("eventData", eventData, NAMESPACE);
    
    return request;
}
public String GetSoapAction() {
    return SOAP_ACTION;
} 
}
