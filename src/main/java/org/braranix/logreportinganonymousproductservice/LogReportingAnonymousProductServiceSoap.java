/*
 * Acts as the client for the anonymous log-reporting SOAP service. Each public operation follows
 * the same path: newEnvelope builds an envelope with namespaces, headers and marshals, and the
 * request object supplies the body and the action. The matching response class then registers its
 * type mappings, and Transport sends the call with credentials looked up for the service
 * identifier. Public fields such as Address, Headers, IsDotNet, Debug and Marshals are read on
 * every call, so changes apply to the next request. An exception from the transport call is
 * printed rather than thrown, and the operation then returns null unless a matching response was
 * parsed.
 */
package org.braranix.logreportinganonymousproductservice;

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

public class LogReportingAnonymousProductServiceSoap
{
    /**
     * Supplies the namespaces, the service identifier and the security settings that every call
     * consults.
     */
    private SoapUser soapUser;
    /**
     * Each entry is registered on every new envelope. The constructor installs only base64
     * marshalling, and a null array would throw in newEnvelope.
     */
    public Marshal[] Marshals;

    public boolean IsDotNet = false;
    public X509Certificate certificate;
    public String deccryptedTestXML;

    private ISoapPlugin generateXML;
    public ISoapNormalizedXML encryptXML;

    public String userName;
    public String password;
    public String Address;
    /**
     * Defaults to true and is copied onto each new transport.
     */
    public boolean Debug = true;
    public Element [] Headers;

    public LogReportingAnonymousProductServiceSoap(SoapUser soapUser) {
        this.soapUser = soapUser;
        // Built once from the response and common-types namespaces and shared by every transport
        // this client creates.
        generateXML = new XmlGenerator(soapUser.responseNamespace,soapUser.commonTypesNamespace);

        Marshals = new Marshal[]{new MarshalBase64() };
    }

    private void prepareNamespaces(SoapSerializationEnvelope env) {

        // Extra envelope namespaces come from the settings for this service. A null map adds none.
        HashMap<String,String> data =  soapUser.secureServiceSettings.getWebServiceNameSpace(soapUser.serviceIdentifier);
        if(data!=null) {
            Iterator <Map.Entry<String,String>> maps =  data.entrySet().iterator();
            while(maps.hasNext()){
                Map.Entry<String,String> map =maps.next();
                env.addNamespaceInEnvelope(map.getKey(), map.getValue());
            }
        }
    }

    private SoapSerializationEnvelope newEnvelope()
    {
        // 120 matches the library's SOAP 1.2 version constant.
        SoapSerializationEnvelope env = new SoapSerializationEnvelope(120);
        // Fields are read at this point, so later changes to them affect only envelopes built
        // afterwards.
        env.dotNet = (IsDotNet);
        env.headerOut = (Headers);
        env.setAddAdornments(false);
        prepareNamespaces(env);

        for (Marshal m : Marshals) {
            m.register(env);
        }

        return env;
    }

    private Object Transport(String targetNameSpace,SoapSerializationEnvelope envelope)
    {
        HttpTransportSE transport;
       
         // A new transport is created per call, so a changed Address takes effect on the next
         // operation.
         transport= new HttpTransportSE(Address,generateXML);
        transport.debug = Debug;

        try {
            // The certificate, device id and passphrase are fetched from settings on every call
            // rather than cached.
            transport.callX509(
                    targetNameSpace,
                    envelope,
                    soapUser.secureServiceSettings.getWebServiceCertificate(soapUser.serviceIdentifier),
                    soapUser.secureServiceSettings.getWebServiceDeviceId(),
                    soapUser.secureServiceSettings.getWebServicePassphrase(),
                    deccryptedTestXML);
        } catch (Exception e1) {
            e1.printStackTrace();
        }


        // After a failed call this may be null or another object; each caller returns null unless it
        // is the expected response.
        return envelope.bodyIn;
    }


    public GetServiceVersionResponse GetServiceVersion(GetServiceVersion parameters)
    {
        SoapSerializationEnvelope env = newEnvelope();
        // The request body must be set before Transport runs, because the transport serializes
        // whatever output object the envelope holds.
        env.setOutputSoapObject(parameters.GetSoapParams());

        

        GetServiceVersionResponse obj = new GetServiceVersionResponse();
        // Registering the response mapping before Transport lets the parser build a typed
        // GetServiceVersionResponse. Without it the body would be a different object and this
        // method would return null.
        obj.register(env);

		
		
        Object result = Transport(parameters.GetSoapAction(),env);
        // The instanceof test also covers a null body, so no cast exception can escape here.
        return result instanceof GetServiceVersionResponse ? (GetServiceVersionResponse) result : null;
    }

    public OpenSessionResponse OpenSession(OpenSession parameters)
    {
        SoapSerializationEnvelope env = newEnvelope();
        env.setOutputSoapObject(parameters.GetSoapParams());

        

        OpenSessionResponse obj = new OpenSessionResponse();
        obj.register(env);

		
		
        Object result = Transport(parameters.GetSoapAction(),env);
        // Returns null for a fault body or a failed call, so callers must check the result before
        // reading the session.
        return result instanceof OpenSessionResponse ? (OpenSessionResponse) result : null;
    }

    /**
     * Follows the same sequence as GetServiceVersion, and only the request and response types
     * differ, which also holds for the remaining operations.
     */
    public SubmitBinaryEventDataResponse SubmitBinaryEventData(SubmitBinaryEventData parameters)
    {
        SoapSerializationEnvelope env = newEnvelope();
        env.setOutputSoapObject(parameters.GetSoapParams());

        

        SubmitBinaryEventDataResponse obj = new SubmitBinaryEventDataResponse();
        obj.register(env);

		
		
        Object result = Transport(parameters.GetSoapAction(),env);
        return result instanceof SubmitBinaryEventDataResponse ? (SubmitBinaryEventDataResponse) result : null;
    }

    public SubmitStandardEventDataResponse SubmitStandardEventData(SubmitStandardEventData parameters)
    {
        SoapSerializationEnvelope env = newEnvelope();
        env.setOutputSoapObject(parameters.GetSoapParams());

        

        SubmitStandardEventDataResponse obj = new SubmitStandardEventDataResponse();
        obj.register(env);

		
		
        Object result = Transport(parameters.GetSoapAction(),env);
        return result instanceof SubmitStandardEventDataResponse ? (SubmitStandardEventDataResponse) result : null;
    }

    public SubmitCustomEventDataResponse SubmitCustomEventData(SubmitCustomEventData parameters)
    {
        SoapSerializationEnvelope env = newEnvelope();
        env.setOutputSoapObject(parameters.GetSoapParams());

        

        SubmitCustomEventDataResponse obj = new SubmitCustomEventDataResponse();
        obj.register(env);

		
		
        Object result = Transport(parameters.GetSoapAction(),env);
        return result instanceof SubmitCustomEventDataResponse ? (SubmitCustomEventDataResponse) result : null;
    }

    public SubmitLogEventDataResponse SubmitLogEventData(SubmitLogEventData parameters)
    {
        SoapSerializationEnvelope env = newEnvelope();
        env.setOutputSoapObject(parameters.GetSoapParams());

        

        SubmitLogEventDataResponse obj = new SubmitLogEventDataResponse();
        obj.register(env);

		
		
        Object result = Transport(parameters.GetSoapAction(),env);
        return result instanceof SubmitLogEventDataResponse ? (SubmitLogEventDataResponse) result : null;
    }

    /**
     * Registers a new response mapping per call, the same as the other operations, since each
     * envelope starts with none of them.
     */
    public CloseSessionResponse CloseSession(CloseSession parameters)
    {
        SoapSerializationEnvelope env = newEnvelope();
        env.setOutputSoapObject(parameters.GetSoapParams());

        

        CloseSessionResponse obj = new CloseSessionResponse();
        obj.register(env);

		
		
        Object result = Transport(parameters.GetSoapAction(),env);
        return result instanceof CloseSessionResponse ? (CloseSessionResponse) result : null;
    }

}
