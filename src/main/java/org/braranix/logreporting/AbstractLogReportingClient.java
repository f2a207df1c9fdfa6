/*
 * Adds to the log reporting base class an X.509 certificate decoder, which both shown subclasses
 * call from loadCredentialsFromStorage with the UTF-8 bytes of a stored certificate credential.
 * Construction passes the service code, service type and web client straight to the base class.
 */
package org.braranix.logreporting;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.braranix.logreporting.webclient.ILogReportingWebClient;
import org.braranix.servicecomponentcommon.common.ServiceCodes;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.common.types.ServiceDesc;
import org.braranix.servicecomponentcommon.cryptography.Base64;

public abstract class AbstractLogReportingClient extends LogReportingClientBase
{
	private static final String PACKAGE_NAME = "org.braranix.logreporting";
	private static final String CLASS_NAME = "AbstractLogReportingClient";
	
	protected boolean shouldForceRemote= true;
	private ILogReportingWebClient webClient;
	
    //Constructor
    //'serviceCode' - a unique service code
    //'serviceType' - enum of the service type
    public AbstractLogReportingClient(ServiceCodes serviceCode, ServiceDesc.ServiceType serviceType, ILogReportingWebClient _webClient)
    {
    	
    	super(serviceCode, serviceType, _webClient);
    	
    }
    
	// Decodes a Base64 encoded X.509 certificate; returns null on failure
	@Override
	protected X509Certificate generateCertificateFromByteArray(byte[] certificate) 
	{
			CertificateFactory certificateFactory;
			X509Certificate result;
			try 
			{
				certificateFactory = CertificateFactory.getInstance("X.509");
				// The input is Base64 text rather than raw certificate bytes, so it is decoded
				// first and the binary result is parsed from an in-memory stream.
				InputStream inputStream = new ByteArrayInputStream(Base64.decode(certificate, 0));
				result = (X509Certificate) certificateFactory.generateCertificate(inputStream);
			}	
			catch (CertificateException e) 
			{
				e.printStackTrace();
				
				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "generateCertificateFromByteArray", "failed to read certificate");
				// Only a CertificateException is caught; callers treat the null as a missing
				// certificate, so their loadCredentialsFromStorage returns -4001.
				result = null;
					
			}

		
		return result;
	}

}
