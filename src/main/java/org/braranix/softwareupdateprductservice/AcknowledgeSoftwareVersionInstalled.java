/*
 * Builds the SOAP request for the AcknowledgeSoftwareVersionInstalled operation. GetSoapAction
 * returns the action header built from the shared namespace, the service interface path and the
 * method name, and GetSoapParams packs the two public fields into a SoapObject.
 */
package org.braranix.softwareupdateprductservice;

import org.braranix_ksoap2.serialization.SoapObject;

public class AcknowledgeSoftwareVersionInstalled {
    private static final String METHOD_NAME = "AcknowledgeSoftwareVersionInstalled";
	private static final String SOAP_ACTION = BaseObject.NAMESPACE + "/ISoftwareUpdateProductService/" + METHOD_NAME;
	private static final String NAMESPACE = BaseObject.NAMESPACE;

    public int softwareUpdateProductTypeId;
	public String installedVersion;

	public String GetSoapAction() {
		return SOAP_ACTION;
	}

	/**
	 * Fields are read at call time, so set both before calling.
	 */
	public SoapObject GetSoapParams() {
        SoapObject request = new SoapObject(BaseObject.NAMESPACE, METHOD_NAME);
        request.addProperty("softwareUpdateProductTypeId", softwareUpdateProductTypeId, BaseObject.NAMESPACE);
        request.addProperty("installedVersion", installedVersion, BaseObject.NAMESPACE);
        return request;
	}
}
