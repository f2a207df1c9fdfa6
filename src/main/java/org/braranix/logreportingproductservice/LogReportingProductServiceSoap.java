/*
 * Client for the log reporting operations. Each public operation builds a fresh envelope, puts the
 * request object in it, registers the expected response type with its nested types, and sends it
 * through an X.509 call. The certificate, device id and passphrase for that call come from the
 * user's secure service settings. Address, Headers, IsDotNet, Debug and Marshals are read at call
 * time, so they must be set before an operation runs, and a change applies to the next call.
 * Exceptions thrown during the send are caught and printed, so such a failure shows up as a null
 * return.
 */
package org.braranix.logreportingproductservice;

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

public class LogReportingProductServiceSoap
{
	public Element[] Headers;
	public boolean IsDotNet = false;
	public String Address;
	public boolean Debug = true;
	public ISoapNormalizedXML encryptXML;
	public Marshal[] Marshals;
	private ISoapPlugin generateXML;
	private SoapUser soapUser;
	public String userName;
	public String password;
	public X509Certificate certificate;
	public String deccryptedTestXML;

	@SuppressWarnings("deprecation")
	public LogReportingProductServiceSoap(SoapUser user)
	{
		// The user object is shared by every call: its settings supply the namespaces,
		// certificate, device id and passphrase.
		soapUser = user;
		generateXML = new XmlGenerator(user.responseNamespace,user.commonTypesNamespace);
		// By default only the Base64 marshal is registered, so byte arrays travel as Base64 text;
		// replace the array to register others.
		Marshals = new Marshal[] { new MarshalBase64() };
	}

	private void prepareNamespaces(SoapSerializationEnvelope env)
	{
		HashMap<String,String> namespaces = 
			soapUser.secureServiceSettings.getWebServiceNameSpace(soapUser.serviceIdentifier);
		
		// A service with no namespace map gets no extra envelope namespaces instead of failing.
		if (namespaces != null)
		{
			Iterator<Map.Entry<String,String>> maps = namespaces.entrySet().iterator();
		    while(maps.hasNext()) 
		    {
		        Map.Entry<String, String> map = maps.next();
		        env.addNamespaceInEnvelope(map.getKey(), map.getValue());
		    }	
		}
	    
	    
	}
	
	@SuppressWarnings("deprecation")
	private SoapSerializationEnvelope newEnvelope()
	{
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(120);
		// These values are copied into each new envelope, so changing IsDotNet or Headers affects
		// only envelopes made afterwards.
		envelope.dotNet = IsDotNet;
		envelope.headerOut = Headers;
		envelope.setAddAdornments(false);

		// Add name spaces
		prepareNamespaces(envelope);
		
		// Marshals are registered after the namespaces, and the array must not be null because it
		// is iterated directly.
		for (Marshal item : Marshals)
		{
			item.register(envelope);
		}
		return envelope;
	}

	private Object Transport(String soapAction, SoapSerializationEnvelope envelope)
	{
		// A new transport is built for each call from the current Address and the shared XML
		// generator plugin.
		HttpTransportSE transport = new HttpTransportSE(Address,generateXML);
		transport.debug = Debug;
		try
		{
			transport.callX509(soapAction, envelope,
				soapUser.secureServiceSettings.getWebServiceCertificate(soapUser.serviceIdentifier),
					soapUser.secureServiceSettings.getWebServiceDeviceId(),
						soapUser.secureServiceSettings.getWebServicePassphrase(),deccryptedTestXML);
		}
		catch (Throwable tr)
		{
			// Any Throwable, errors included, stops here after being printed. The caller then gets
			// only what bodyIn holds, and the operations treat that as failure unless it is the
			// registered response type.
			tr.printStackTrace();
		}
		finally
		{
			boolean debug = transport.debug;
		}
		return envelope.bodyIn;
	}

	public GetServiceVersionResponse GetServiceVersion(GetServiceVersion parameters)
	{
		// The response must be registered before Transport so the reply is parsed into
		// GetServiceVersionResponse rather than a generic object, which the check below would turn
		// into null.
		SoapSerializationEnvelope envelope = newEnvelope(); 	
		envelope.setOutputSoapObject(parameters.GetSoapParams());
		new GetServiceVersionResponse().register(envelope);
		// Anything other than the registered response type, as after a failed call, gives null.
		Object result = Transport(parameters.GetSoapAction(), envelope);
		return result instanceof GetServiceVersionResponse ? (GetServiceVersionResponse) result : null;
	}

	public OpenSessionResponse OpenSession(OpenSession parameters)
	{
		SoapSerializationEnvelope envelope = newEnvelope(); 	
		envelope.setOutputSoapObject(parameters.GetSoapParams());
		// Registering this response also maps RequestStatus, SessionDescProductProxy and, through
		// it, SettingDesc, so the nested reply parts arrive as those types.
		new OpenSessionResponse().register(envelope);
		Object result = Transport(parameters.GetSoapAction(), envelope);
		return result instanceof OpenSessionResponse ? (OpenSessionResponse) result : null;
	}

	public SubmitBinaryEventDataResponse SubmitBinaryEventData(SubmitBinaryEventData parameters)
	{
		// The remaining operations repeat the same four steps; only the request, action and
		// response type change.
		SoapSerializationEnvelope envelope = newEnvelope(); 	
		envelope.setOutputSoapObject(parameters.GetSoapParams());
		new SubmitBinaryEventDataResponse().register(envelope);
		Object result = Transport(parameters.GetSoapAction(), envelope);
		return result instanceof SubmitBinaryEventDataResponse ? (SubmitBinaryEventDataResponse) result : null;
	}

	public SubmitStandardEventDataResponse SubmitStandardEventData(SubmitStandardEventData parameters)
	{
		SoapSerializationEnvelope envelope = newEnvelope(); 	
		envelope.setOutputSoapObject(parameters.GetSoapParams());
		new SubmitStandardEventDataResponse().register(envelope);
		Object result = Transport(parameters.GetSoapAction(), envelope);
		return result instanceof SubmitStandardEventDataResponse ? (SubmitStandardEventDataResponse) result : null;
	}

	public SubmitCustomEventDataResponse SubmitCustomEventData(SubmitCustomEventData parameters)
	{
		SoapSerializationEnvelope envelope = newEnvelope(); 	
		envelope.setOutputSoapObject(parameters.GetSoapParams());
		new SubmitCustomEventDataResponse().register(envelope);
		Object result = Transport(parameters.GetSoapAction(), envelope);
		return result instanceof SubmitCustomEventDataResponse ? (SubmitCustomEventDataResponse) result : null;
	}

	public SubmitLogEventDataResponse SubmitLogEventData(SubmitLogEventData parameters)
	{
		SoapSerializationEnvelope envelope = newEnvelope(); 	
		envelope.setOutputSoapObject(parameters.GetSoapParams());
		new SubmitLogEventDataResponse().register(envelope);
		Object result = Transport(parameters.GetSoapAction(), envelope);
		return result instanceof SubmitLogEventDataResponse ? (SubmitLogEventDataResponse) result : null;
	}

	public CloseSessionResponse CloseSession(CloseSession parameters)
	{
		SoapSerializationEnvelope envelope = newEnvelope(); 	
		envelope.setOutputSoapObject(parameters.GetSoapParams());
		new CloseSessionResponse().register(envelope);
		Object result = Transport(parameters.GetSoapAction(), envelope);
		return result instanceof CloseSessionResponse ? (CloseSessionResponse) result : null;
	}

}
