/*
 * Builds the SOAP request for GetServiceVersion, with the action formed from the namespace,
 * interface path and method name.
 */
package org.braranix.softwareupdateprductservice;

import org.braranix_ksoap2.serialization.SoapObject;

public class GetServiceVersion {

	private static final String METHOD_NAME = "GetServiceVersion";
	private static final String SOAP_ACTION = BaseObject.NAMESPACE + "/ISoftwareUpdateProductService/" + METHOD_NAME;
	private static final String NAMESPACE = BaseObject.NAMESPACE;

	public String GetSoapAction() {
		return SOAP_ACTION;
	}

	/**
	 * The SoapObject gets no properties, because this operation passes no arguments.
	 */
	public SoapObject GetSoapParams() {
		SoapObject request = new SoapObject(BaseObject.NAMESPACE, METHOD_NAME);
		return request;
	}
}
