/*
 * Log reporting client for the non-anonymous service, paired by default with a new
 * LogReportingWebClient. initialize checks that the core client is registered, keeps it as the
 * settings source, initializes the web client with this client alone, then loads credentials and
 * marks the client initialized. loadCredentialsFromStorage reads the non-anonymous URL and
 * certificate keys into base-class fields, decoding the certificate with the inherited
 * generateCertificateFromByteArray.
 */
package org.braranix.logreporting;

import java.io.UnsupportedEncodingException;
import java.security.cert.X509Certificate;
import java.util.HashMap;

import org.braranix.logreporting.webclient.ILogReportingWebClient;
import org.braranix.logreporting.webclient.nonanonymous.LogReportingWebClient;
import org.braranix.servicecomponentcommon.common.ServiceCodes;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.common.types.Credentials;
import org.braranix.servicecomponentcommon.common.types.ServiceDesc;
import org.braranix.servicecomponentcommon.core.IBeoPortalCoreClient;
import org.braranix.servicecomponentcommon.core.IBeoPortalCoreServiceSettings;

//! The LogReporting service component client class
public class LogReportingClient extends AbstractLogReportingClient
{
	private static final String PACKAGE_NAME = "org.braranix.logreporting";
	private static final String CLASS_NAME = "LogReportingClient";
	

	//! Constructor of a new LogReportingClient instance
	/*!
       Constructs a new LogReportingClient instance
	 */
	public LogReportingClient()
	{	
		// Both constructors register the URL and certificate keys after super, since Java requires
		// the super call first.
		super(ServiceCodes.LOG_REPORTING_SERVICE, ServiceDesc.ServiceType.SERVICETYPE_LOGREPORTING,new LogReportingWebClient());
	
		credentialKeys.add(Credentials.CredentialKey.CREDENTIALKEY_LOG_REPORTING_SERVICE_URL);
		credentialKeys.add(Credentials.CredentialKey.CREDENTIALKEY_LOG_REPORTING_SERVICE_CERTIFICATE);
		
	}
	
	/*! Constructor with parameter
	 * 
	 * Constructs a new LogReportingClient instance using the given web client
	 * 
	 */
	public LogReportingClient(ILogReportingWebClient wc)
	{

		super(ServiceCodes.LOG_REPORTING_SERVICE, ServiceDesc.ServiceType.SERVICETYPE_LOGREPORTING,wc);
		
		
		credentialKeys.add(Credentials.CredentialKey.CREDENTIALKEY_LOG_REPORTING_SERVICE_URL);
		credentialKeys.add(Credentials.CredentialKey.CREDENTIALKEY_LOG_REPORTING_SERVICE_CERTIFICATE);
		
	}
	
	/**
	 * Returns -4001 without changing any field if the core client is not registered, and otherwise
	 * returns 0. The result of loadCredentials is not checked, so missing credentials still give
	 * 0.
	 */
	@Override
	public int initialize(IBeoPortalCoreClient beoPortalCoreClient)
	{

		int returnError = 0;

		//Validate the publicly provided parameters
		if (!beoPortalCoreClient.isRegistered())
		{
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "initialize ", " INVALID_ARGUMENT_ERROR(-4001):"+"beoPortalCoreClient.isRegistered =" + beoPortalCoreClient.isRegistered());
			return -4001;
		}

		// The cast throws ClassCastException unless the core client also implements
		// IBeoPortalCoreServiceSettings; the field must be set before loadCredentials runs.
		beoPortalCoreServiceSettings = (IBeoPortalCoreServiceSettings)beoPortalCoreClient;

		// Unlike the anonymous client, no product id is derived or passed; the web client gets
		// only this client.
		webClientInstance.initialize(this);

		loadCredentials(false);
		// Set last, so it only becomes true once the registration check has passed.
		isInitialized = true;

		return returnError;//returnError = OK
	}
	

	// Same function exists in the anonymous LogReporting client
	//Loads the credentials from the WebServiceCredentials parameter into the 
	//class instance variables for web service URL and Certificate
	@Override
	public int loadCredentialsFromStorage()
	{

		int returnError = 0;


		Credentials credentials = beoPortalCoreServiceSettings.getWebServiceCredentialsFromStorage(serviceType);

		if(credentials == null)
		{
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "loadCredentialsFromStorage  ", "  INVALID_ARGUMENT_ERROR(-4001):"+"credentials = " + credentials);
			return -4001;
		}

		String webServiceUrl = this.webServiceUrl;
		X509Certificate webServiceCertificate =  this.webServiceCertificate;

		// A key absent from storage leaves its field at the earlier value, so values from a
		// previous load remain.
		HashMap<Credentials.CredentialKey, String> tempCredentialHashMap = 	credentials.getCredential(Credentials.CredentialKey.CREDENTIALKEY_LOG_REPORTING_SERVICE_URL);
		if(tempCredentialHashMap != null && tempCredentialHashMap.size() != 0)
		{
			this.webServiceUrl = tempCredentialHashMap.get(Credentials.CredentialKey.CREDENTIALKEY_LOG_REPORTING_SERVICE_URL);
		}

		tempCredentialHashMap = 	credentials.getCredential(Credentials.CredentialKey.CREDENTIALKEY_LOG_REPORTING_SERVICE_CERTIFICATE);
		if(tempCredentialHashMap != null && tempCredentialHashMap.size() != 0)
		{
			String tempStr = tempCredentialHashMap.get(Credentials.CredentialKey.CREDENTIALKEY_LOG_REPORTING_SERVICE_CERTIFICATE);

			try {
				// A certificate that fails to parse sets the field to null, so the check below
				// yields -4001.
				this.webServiceCertificate = generateCertificateFromByteArray(tempStr.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "loadCredentialsFromStorage  ", "  generateCertificateFromByteArray "+" failed generateCertificateFromByteArray UnsupportedEncodingException ");
				e.printStackTrace();
			}
		}

		if( this.webServiceCertificate == null || this.webServiceUrl == null )
		{
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "loadCredentialsFromStorage  ", "  INVALID_ARGUMENT_ERROR(-4001):"+"webServiceCertificate = " + this.webServiceCertificate );
			returnError = -4001;

		}
		else
		{
			ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "loadCredentialsFromStorage  ", "credentials found ");
		}
		return returnError;
	}
}
