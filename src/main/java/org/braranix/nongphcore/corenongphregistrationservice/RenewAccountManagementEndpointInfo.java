/*
 * Builds the RenewAccountManagementEndpointInfo request from four public fields. GetSoapParams
 * adds deviceId, passphrase, oldCertificate and oldUrl, in that order, under the service
 * namespace, and GetSoapAction returns the action string for the same operation. Set the fields
 * before calling GetSoapParams, which reads them at call time.
 */
package org.braranix.nongphcore.corenongphregistrationservice;

import org.braranix_ksoap2.serialization.SoapObject;

public class RenewAccountManagementEndpointInfo {
	
	private static final String NAMESPACE  = "http://beoportal.bang-olufsen.com/Beo.Portal.CoreService.Proxy/";
	private static final String METHOD_NAME = "RenewAccountManagementEndpointInfo";
	private static final String SOAP_ACTION = "http://beoportal.bang-olufsen.com/Beo.Portal.CoreService.Proxy/ICoreNonGPHRegistrationService/RenewAccountManagementEndpointInfo";

	public String deviceId;
	public String passphrase;
	public byte[] oldCertificate;
	public String oldUrl;

	public SoapObject GetSoapParams()
	{
		SoapObject localobj = new SoapObject(NAMESPACE,METHOD_NAME);
		localobj.addProperty("deviceId",deviceId,NAMESPACE);
		localobj.addProperty("passphrase", passphrase,NAMESPACE);
		localobj.addProperty("oldCertificate", oldCertificate,NAMESPACE);
		localobj.addProperty("oldUrl", oldUrl,NAMESPACE);
		
		return localobj;
	}
	public String GetSoapAction()
	{
		return SOAP_ACTION;
	}
}
