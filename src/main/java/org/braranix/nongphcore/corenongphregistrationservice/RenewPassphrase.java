/*
 * Builds the RenewPassphrase request. GetSoapParams adds deviceId and then oldDevicePassphrase
 * under the service namespace, and GetSoapAction returns the action string for that operation.
 */
package org.braranix.nongphcore.corenongphregistrationservice;

import org.braranix_ksoap2.serialization.SoapObject;

public class RenewPassphrase {
	
	private static final String NAMESPACE  = "http://beoportal.bang-olufsen.com/Beo.Portal.CoreService.Proxy/";
	private static final String METHOD_NAME = "RenewPassphrase";
	private static final String SOAP_ACTION = "http://beoportal.bang-olufsen.com/Beo.Portal.CoreService.Proxy/ICoreNonGPHRegistrationService/RenewPassphrase";

	public String deviceId;
	/**
	 * Sent as a String, although the matching response returns the new passphrase as bytes.
	 */
	public String oldDevicePassphrase;

	public SoapObject GetSoapParams()
	{
		SoapObject localobj = new SoapObject(NAMESPACE,METHOD_NAME);
		localobj.addProperty("deviceId",deviceId,NAMESPACE);
		localobj.addProperty("oldDevicePassphrase", oldDevicePassphrase,NAMESPACE);
		
		return localobj;
	}
	public String GetSoapAction()
	{
		return SOAP_ACTION;
	}
}
