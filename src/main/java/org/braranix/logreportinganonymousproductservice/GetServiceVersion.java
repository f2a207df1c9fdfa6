/*
 * Builds the parameterless version query for the anonymous service: a SOAP action string and a
 * request object naming the method in the service namespace.
 */
package org.braranix.logreportinganonymousproductservice;

import org.braranix_ksoap2.serialization.SoapObject;

public class GetServiceVersion {

	private static final String NAMESPACE = "http://services.vendor.example/Vendor.LogReportingService.Proxy";
	private static final String METHOD_NAME = "GetServiceVersion";

 
	/**
	 * returns the SOAP_ACTION
	 * 
	 */
	public String GetSoapAction() {
		return "http://services.vendor.example/Vendor.LogReportingService.Proxy/ILogReportingAnonymousProductService/GetServiceVersion";
	}

	public SoapObject GetSoapParams() {

		// No properties are added, so the request body holds only the method element.
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		return request;
	}

}
