/*
 * Sends SOAP 1.2 requests to the registration service. Each public call builds a fresh envelope
 * with headers, namespaces from the service settings and marshals, sets the request object as the
 * body, and registers the expected response type so the reply is parsed into it. It then hands the
 * envelope to Transport. Transport posts it over HttpTransportSE with the certificate, device id
 * and passphrase read from the settings at call time, so credentials stored between calls apply to
 * the next request. Transport errors are printed and not rethrown, so a failure reaches callers as
 * a null result.
 */
package org.braranix.nongphcore.corenongphregistrationservice;

import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.braranix.servicecomponentcommon.wcfsoapgenerator.plugin.SoapUser;
import org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration.XmlGenerator;
import org.braranix_ksoap2.serialization.Marshal;
import org.braranix_ksoap2.serialization.MarshalBase64;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;
import org.braranix_ksoap2.transport.HttpTransportSE;
import org.braranix_ksoap2.transport.ISoapNormalizedXML;
import org.braranix_ksoap2.transport.ISoapPlugin;
import org.braranix_kxml2.kdom.Element;

public class CoreNonGPHRegistrationServiceSoap {
	public String Address;

	public Element[] Headers;
	public Marshal[] Marshals;
	/**
	 * Copied onto each new transport's debug flag.
	 */
	public boolean Debug = true;
	public boolean IsDotNet = false;

	public X509Certificate certificate;
	public String userName;
	public String password;
	public String deccryptedTestXML;

	private SoapUser soapUser;
	private ISoapPlugin generateXML;

	public ISoapNormalizedXML encryptXML;

	public CoreNonGPHRegistrationServiceSoap(SoapUser soapUser) {

		this.soapUser = soapUser;
		// The XML generator gets the response and common-types namespaces from soapUser and is
		// handed to every transport this class creates.
		generateXML = new XmlGenerator(soapUser.responseNamespace,
				soapUser.commonTypesNamespace);
		// MarshalBase64 is registered on every envelope so byte arrays are written and read as
		// base64 content.
		this.Marshals = new Marshal[] { new MarshalBase64() };

	}

	private void prepareNamespaces(SoapSerializationEnvelope env) {
		// get the namespaces from the client
		HashMap<String, String> webServiceNameSpaces = soapUser.secureServiceSettings
				.getWebServiceNameSpace(soapUser.serviceIdentifier);

		// A null namespace map leaves the envelope with only its default namespaces.
		if (webServiceNameSpaces != null) {

			// add each namespace to the envelope
			Iterator<Map.Entry<String, String>> maps = webServiceNameSpaces
					.entrySet().iterator();

			while (maps.hasNext()) {

				Map.Entry<String, String> map = maps.next();
				env.addNamespaceInEnvelope(map.getKey(), map.getValue());

			}
		}
	}

	private SoapSerializationEnvelope newEnvelope() {

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER12);
		envelope.dotNet = this.IsDotNet;
		envelope.headerOut = this.Headers;
		// Turns off ksoap2's extra type adornments on the elements it writes.
		envelope.setAddAdornments(false);
		prepareNamespaces(envelope);

		// Marshals are registered after the namespaces are added, and each one registers only on
		// this envelope.
		for (Marshal item : this.Marshals) {
			item.register(envelope);
		}

		return envelope;
	}

	/**
	 * Returns the parsed body, or whatever bodyIn holds after an exception. The typed methods
	 * below turn any value that is not their response class into null.
	 */
	private Object Transport(String action, SoapSerializationEnvelope envelope) {
		HttpTransportSE transport = new HttpTransportSE(this.Address,
				generateXML);
		transport.debug = this.Debug;
		try {

			// deccryptedTestXML is passed through unchanged along with the stored credentials.
			transport.callX509(action, envelope,
					soapUser.secureServiceSettings
							.getWebServiceCertificate(soapUser.serviceIdentifier),
					soapUser.secureServiceSettings.getWebServiceDeviceId(),
					soapUser.secureServiceSettings.getWebServicePassphrase(),
					this.deccryptedTestXML);
		} catch (Exception ex) {

			ex.printStackTrace();
		} finally {
			if (transport.debug) {

			}
		}

		return envelope.bodyIn;
	}

	public GetServiceVersionResponse GetServiceVersion(GetServiceVersion request) {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		// The response mapping has to be registered before the call so the reply is deserialized
		// into this class; without it bodyIn would not pass the instanceof check.
		new GetServiceVersionResponse().register(envelope);
		// A bodyIn of a different type, such as a fault object, yields null.
		Object result = Transport(request.GetSoapAction(), envelope);
		return result instanceof GetServiceVersionResponse ? (GetServiceVersionResponse) result
				: null;
	}

	public RegisterProductResponse RegisterProduct(RegisterProduct request) {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new RegisterProductResponse().register(envelope);
		Object result = Transport(request.GetSoapAction(), envelope);
		return result instanceof RegisterProductResponse ? (RegisterProductResponse) result
				: null;
	}

	public RenewAccountManagementEndpointInfoResponse RenewAccountManagementEndpointInfo(
			RenewAccountManagementEndpointInfo request) {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new RenewAccountManagementEndpointInfoResponse().register(envelope);
		Object result = Transport(request.GetSoapAction(), envelope);
		return result instanceof RenewAccountManagementEndpointInfoResponse
				? (RenewAccountManagementEndpointInfoResponse) result : null;
	}

	public RenewPassphraseResponse RenewPassphrase(RenewPassphrase request) {
		SoapSerializationEnvelope envelope = newEnvelope();
		envelope.setOutputSoapObject(request.GetSoapParams());
		new RenewPassphraseResponse().register(envelope);
		Object result = Transport(request.GetSoapAction(), envelope);
		return result instanceof RenewPassphraseResponse ? (RenewPassphraseResponse) result
				: null;
	}

}
