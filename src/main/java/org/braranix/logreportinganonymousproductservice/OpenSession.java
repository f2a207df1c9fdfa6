/*
 * Builds the request body for opening a session: GetSoapParams wraps anonymousProductId in an
 * OpenSession element, and GetSoapAction gives the action that the client sends with it.
 */
package org.braranix.logreportinganonymousproductservice;

import org.braranix_ksoap2.serialization.SoapObject;

public class OpenSession
{
    private static final String METHOD_NAME = "OpenSession";
    private static final String NAMESPACE = "http://portal.example/Beo.Portal.LogReportingService.Proxy";
    private static final String SOAP_ACTION = "http://portal.example/Beo.Portal.LogReportingService.Proxy/ILogReportingAnonymousProductService/OpenSession";

    public  String anonymousProductId;

    public SoapObject GetSoapParams()
    {
        SoapObject  soapObj = new SoapObject(NAMESPACE, METHOD_NAME);
        // The field is read when GetSoapParams runs, so the id must be set first. The property
        // carries the request namespace.
        soapObj.addProperty("anonymousProductId", anonymousProductId,NAMESPACE);

        
        return soapObj;
    }

    public String GetSoapAction()
    {
        return  SOAP_ACTION;
    }
}
