/*
 * Each public call builds a fresh SOAP 1.2 envelope, sets the request's parameters as its body,
 * and registers the response type the answer is read into. It then sends the envelope through
 * Transport, which uses the service's certificate, device id and passphrase from the stored
 * settings. The XmlGenerator created at construction secures every request and reads every answer.
 * An exception while sending is printed and swallowed, so callers get whatever bodyIn holds.
 */
package org.braranix.softwareupdateprductservice;

import java.util.HashMap;
import java.util.Map;

import org.braranix.servicecomponentcommon.wcfsoapgenerator.plugin.SoapUser;
import org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration.XmlGenerator;
import org.braranix_ksoap2.serialization.MarshalBase64;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;
import org.braranix_ksoap2.transport.HttpTransportSE;
import org.braranix_ksoap2.transport.ISoapPlugin;

/**
 * Client for the software update product service, like the other services' Soap classes: each call
 * builds a new envelope and sends it through the certificate-based transport at Address.
 */
public class SoftwareUpdateProductServiceSoap {
	/**
	 * The endpoint URL is read on every call, so it must be set before the first request.
	 */
	public String Address;

	private final SoapUser soapUser;
	private final ISoapPlugin generateXML;

	public SoftwareUpdateProductServiceSoap(SoapUser soapUser) {
		this.soapUser = soapUser;
		generateXML = new XmlGenerator(soapUser.responseNamespace, soapUser.commonTypesNamespace);
	}

	private SoapSerializationEnvelope newEnvelope() {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER12);
		envelope.setAddAdornments(false);
		HashMap<String, String> namespaces = soapUser.secureServiceSettings
				.getWebServiceNameSpace(soapUser.serviceIdentifier);
		// The settings may hold no namespaces for this service; the envelope then keeps only its
		// own.
		if (namespaces != null) {
			for (Map.Entry<String, String> ns : namespaces.entrySet()) {
				envelope.addNamespaceInEnvelope(ns.getKey(), ns.getValue());
			}
		}
		// Lets byte arrays in requests and answers travel as base64 text.
		new MarshalBase64().register(envelope);
		return envelope;
	}

	/** bodyIn after the call: null when it failed before an answer could be read. */
	private Object Transport(String action, SoapSerializationEnvelope envelope) {
		try {
			new HttpTransportSE(Address, generateXML).callX509(action, envelope,
					soapUser.secureServiceSettings.getWebServiceCertificate(soapUser.serviceIdentifier),
					soapUser.secureServiceSettings.getWebServiceDeviceId(),
					soapUser.secureServiceSettings.getWebServicePassphrase(), null);
		} catch (Exception ex) {
			// The exception is only printed. The caller gets bodyIn, which stays null if no answer
			// was read.
			ex.printStackTrace();
		}
		return envelope.bodyIn;
	}

	public AcknowledgeSoftwareVersionInstalledResponse AcknowledgeSoftwareVersionInstalled(
			AcknowledgeSoftwareVersionInstalled request) {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		// The response type is registered before the call so the answer is read into it, which the
		// cast below relies on.
		new AcknowledgeSoftwareVersionInstalledResponse().register(envelope);
		return (AcknowledgeSoftwareVersionInstalledResponse) Transport(request.GetSoapAction(), envelope);
	}

	public GetServiceVersionResponse GetServiceVersion(GetServiceVersion request) {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new GetServiceVersionResponse().register(envelope);
		return (GetServiceVersionResponse) Transport(request.GetSoapAction(), envelope);
	}

	public GetUpdateResponse GetUpdate(GetUpdate request) {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new GetUpdateResponse().register(envelope);
		return (GetUpdateResponse) Transport(request.GetSoapAction(), envelope);
	}
}
