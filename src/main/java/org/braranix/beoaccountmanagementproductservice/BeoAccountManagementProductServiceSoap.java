/*
 * Sends each service operation as a SOAP 1.2 call. Every public operation builds a fresh envelope
 * through newEnvelope, which applies the flags, the headers, the namespaces from the secure
 * settings and the marshals. It then sets the request object's parameters as the body and
 * registers the matching response type so the reply is parsed into that class. Finally it hands
 * the action and the envelope to transport, which calls callX509 with the certificate, device id
 * and passphrase from the settings and returns the parsed body. The public fields are read on each
 * call, so changes apply to the next operation.
 */
package org.braranix.beoaccountmanagementproductservice;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.braranix.servicecomponentcommon.wcfsoapgenerator.plugin.SoapUser;
import org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration.XmlGenerator;
import org.braranix_ksoap2.serialization.Marshal;
import org.braranix_ksoap2.serialization.MarshalBase64;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;
import org.braranix_ksoap2.transport.HttpTransportSE;
import org.braranix_ksoap2.transport.ISoapPlugin;
import org.braranix_kxml2.kdom.Element;

public class BeoAccountManagementProductServiceSoap {

	
	/**
	 * Endpoint given to each new transport; the url argument of transport carries the SOAP action,
	 * not this address.
	 */
	public String Address;
    public boolean IsDotNet = false;
    /**
     * Copied to transport.debug on every call, so it can be switched between operations.
     */
    public boolean Debug = true;
    public Element[] Headers;
    public Marshal[] Marshals;
    private SoapUser soapUser;
    private ISoapPlugin generateXML;
    
    /**
     * Passed unchanged as the last argument of every callX509 call and stays null unless a caller
     * sets it.
     */
    public String deccryptedTestXML;
    
	public BeoAccountManagementProductServiceSoap(SoapUser soapUser){
		this.soapUser = soapUser;
		// Built once from the user's namespaces and shared by every transport this client creates.
		generateXML = new XmlGenerator(soapUser.responseNamespace, soapUser.commonTypesNamespace);
		
		// By default only base64 handling is set; each marshal in this array is registered on
		// every new envelope.
		Marshals = new Marshal[] {
				new MarshalBase64()
		};
	}
	
	/**
	 * Copies each key/value pair that the secure settings hold for this service identifier into
	 * the envelope; a null map adds nothing.
	 */
	private void prepareNamespaces(SoapSerializationEnvelope envelope){
		HashMap<String, String> namespaces = soapUser.secureServiceSettings.getWebServiceNameSpace(soapUser.serviceIdentifier);
		
		if(null != namespaces){
			Iterator<Map.Entry<String, String>> iterator = namespaces.entrySet().iterator();
			while (iterator.hasNext()) {
			    Map.Entry<String, String> map = iterator.next();
			    envelope.addNamespaceInEnvelope(map.getKey(), map.getValue());
			}
		}
	}
	
	private SoapSerializationEnvelope newEnvelope(){
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER12);
		envelope.dotNet = IsDotNet;
		envelope.headerOut = Headers;
		envelope.setAddAdornments(false);
		// Namespaces and marshals are added per envelope, because each operation builds a new one
		// rather than reusing it.
		prepareNamespaces(envelope);
		
		for (Marshal i: Marshals)
			i.register(envelope);
				
		return envelope;
	}
	
	private Object transport (String url, SoapSerializationEnvelope envelope) {
		// A new transport is made per call, so the current Address and Debug values are picked up
		// each time.
		HttpTransportSE transport = new HttpTransportSE(Address, this.generateXML);
		transport.debug = Debug;

		try
		{
			transport.callX509(url, envelope, soapUser.secureServiceSettings.getWebServiceCertificate(soapUser.serviceIdentifier), 
					soapUser.secureServiceSettings.getWebServiceDeviceId(), soapUser.secureServiceSettings.getWebServicePassphrase(), deccryptedTestXML);
		}
		catch (Exception e)
		{
			// The exception is only printed, so the method still returns bodyIn, meaning whatever
			// the envelope holds after the failed call.
			e.printStackTrace();
		}
		finally
		{
            transport.debug = transport.debug;
		}

		// deactivateProduct, requestCredentials and getServiceVersion return null for anything but
		// their response class; the other callers' casts assume bodyIn was parsed as theirs.
		return envelope.bodyIn;
	}
		
	public ActivateProductResponse activateProduct(ActivateProduct param){
		SoapSerializationEnvelope envelope = newEnvelope();	
		envelope.setOutputSoapObject(param.getSoapParams());
		// The response type must be registered before transport runs so that the reply body is
		// built as this class.
		new ActivateProductResponse().register(envelope);

		return (ActivateProductResponse) transport(param.getSoapAction(), envelope);
	}
	
	public DeactivateProductResponse deactivateProduct(DeactivateProduct param){
		SoapSerializationEnvelope envelope = newEnvelope();	
		// The request object adds no properties, so the body is just the empty operation element.
		envelope.setOutputSoapObject(param.getSoapParams());
		new DeactivateProductResponse().register(envelope);

		Object result = transport(param.getSoapAction(), envelope);
		return result instanceof DeactivateProductResponse ? (DeactivateProductResponse) result : null;
	}
	
	public IsActivatedResponse isActivated(IsActivated param){
		SoapSerializationEnvelope envelope = newEnvelope();	
		envelope.setOutputSoapObject(param.getSoapParams());
		new IsActivatedResponse().register(envelope);

		return (IsActivatedResponse) transport(param.getSoapAction(), envelope);
	}
	
	public GetAttachedServicesResponse getAttachedServices(GetAttachedServices param){
		SoapSerializationEnvelope envelope = newEnvelope();	
		envelope.setOutputSoapObject(param.getSoapParams());
		new GetAttachedServicesResponse().register(envelope);

		return (GetAttachedServicesResponse) transport(param.getSoapAction(), envelope);
	}
	
	public GetSubscriptionStatusResponse getSubscriptionStatus(GetSubscriptionStatus param){
		SoapSerializationEnvelope envelope = newEnvelope();	
		envelope.setOutputSoapObject(param.getSoapParams());
		new GetSubscriptionStatusResponse().register(envelope);

		return (GetSubscriptionStatusResponse) transport(param.getSoapAction(), envelope);
	}
	
	public RequestCredentialsResponse requestCredentials(RequestCredentials param){
		SoapSerializationEnvelope envelope = newEnvelope();	
		envelope.setOutputSoapObject(param.getSoapParams());
		new RequestCredentialsResponse().register(envelope);

		Object result = transport(param.getSoapAction(), envelope);
		return result instanceof RequestCredentialsResponse ? (RequestCredentialsResponse) result : null;
	}
	
	public GetServiceVersionResponse getServiceVersion(GetServiceVersion param){
		SoapSerializationEnvelope envelope = newEnvelope();	
		envelope.setOutputSoapObject(param.getSoapParams());
		new GetServiceVersionResponse().register(envelope);

		Object result = transport(param.getSoapAction(), envelope);
		return result instanceof GetServiceVersionResponse ? (GetServiceVersionResponse) result : null;
	}
		
	
}
