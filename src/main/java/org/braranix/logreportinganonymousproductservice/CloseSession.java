package org.braranix.logreportinganonymousproductservice;

import org.braranix_ksoap2.serialization.SoapObject;

/**
 * SOAP request for CloseSession; its only parameter is the session key.
 */
public class CloseSession {
	private static final String NAMESPACE = "http://services.vendor.example/Vendor.LogReportingService.Proxy";
	private static final String METHOD_NAME = "CloseSession";

	// Request:

	public String sessionKey;

	/**
	 * returns the SOAP_ACTION
	 * 
	 * @return the SOAP action
	 */
	public String GetSoapAction() {
		return "http://services.vendor.example/Vendor.LogReportingService.Proxy/ILogReportingAnonymousProductService/CloseSession";
	}

	/**
	 * Builds a new SoapObject on every call, so later changes to sessionKey are seen by the next
	 * call.
	 */
	public SoapObject GetSoapParams() {

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		// Always define the properties of the class with namespace

		request.addProperty("sessionKey", this.sessionKey, NAMESPACE);

		return request;
	}

}
