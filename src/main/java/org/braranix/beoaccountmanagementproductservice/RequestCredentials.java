/*
 * Builds the outgoing request for the credentials call. getSoapParams wraps the service field as a
 * single "service" child in the proxy namespace, and getSoapAction supplies the matching action.
 * Set service before calling getSoapParams, because the field is read at that moment.
 */
package org.braranix.beoaccountmanagementproductservice;

import org.braranix_ksoap2.serialization.SoapObject;

public class RequestCredentials {

    private static final String NAMESPACE = "http://service.example/Beo.Portal.BeoAccountManagement.Proxy/";
    private static final String METHOD_NAME = "RequestCredentials";
    private static final String SOAP_ACTION = "http://service.example/Beo.Portal.BeoAccountManagement.Proxy/IBeoAccountManagementProductService/RequestCredentials";

    public ServiceDescProductProxy service;

    public SoapObject getSoapParams() {

        SoapObject soap = new SoapObject(NAMESPACE, METHOD_NAME);
        soap.addProperty("service", service, NAMESPACE);
        return soap;
    }

    public String getSoapAction() {
        return SOAP_ACTION;
    }
}
