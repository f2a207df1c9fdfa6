/*
 * Builds the SOAP request for GetUpdate from its two public fields, which the GetUpdateRequest
 * wrapper sets in its constructor.
 */
package org.braranix.softwareupdateprductservice;

import org.braranix_ksoap2.serialization.SoapObject;

public class GetUpdate {

	private static final String METHOD_NAME = "GetUpdate";
	private static final String SOAP_ACTION = BaseObject.NAMESPACE + "/ISoftwareUpdateProductService/" + METHOD_NAME;
	private static final String NAMESPACE = BaseObject.NAMESPACE;

	public int softwareUpdateProductTypeId;
	public String previousVersion;

	public String GetSoapAction() {
		return SOAP_ACTION;
	}

	/**
	 * Each property is qualified with the shared namespace and read at call time, so set both
	 * fields before calling.
	 */
	public SoapObject GetSoapParams() {
		SoapObject request = new SoapObject(BaseObject.NAMESPACE, METHOD_NAME);
		request.addProperty("softwareUpdateProductTypeId", softwareUpdateProductTypeId, BaseObject.NAMESPACE);
		request.addProperty("previousVersion", previousVersion, BaseObject.NAMESPACE);
		return request;
	}
}
