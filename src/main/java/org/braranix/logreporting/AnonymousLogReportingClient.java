/*
 * Log reporting client for the anonymous service, which identifies the device to its web client by
 * an encrypted, Base64-encoded product id. initialize must run first: it checks that the core
 * client is registered, keeps it as the settings source, derives the id, hands it to the web
 * client, then loads credentials and marks the client initialized. loadCredentialsFromStorage
 * copies the anonymous service URL and certificate from stored credentials into base-class fields,
 * decoding the certificate with the inherited generateCertificateFromByteArray.
 */
package org.braranix.logreporting;

import java.io.UnsupportedEncodingException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Vector;

import org.braranix.logreporting.webclient.ILogReportingWebClient;
import org.braranix.logreporting.webclient.anonymous.AnonymousLogReportingWebClient;
import org.braranix.servicecomponentcommon.common.ServiceCodes;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.common.types.Credentials;
import org.braranix.servicecomponentcommon.common.types.ProdDesc;
import org.braranix.servicecomponentcommon.common.types.ServiceDesc;
import org.braranix.servicecomponentcommon.core.IBeoPortalCoreClient;
import org.braranix.servicecomponentcommon.core.IBeoPortalCoreServiceSettings;
import org.braranix.servicecomponentcommon.cryptography.Data;
import org.braranix.servicecomponentcommon.cryptography.algorithms.AlgorithmBase64;
import org.braranix.servicecomponentcommon.hwcryptography.HWCryptography;

public class AnonymousLogReportingClient extends AbstractLogReportingClient
{
	private static final String PACKAGE_NAME = "org.braranix.logreporting";
	private static final String CLASS_NAME = "AnonymousLogReportingClient";
	
	/**
	 * The keys are added after super because Java requires the super call first; both constructors
	 * register the same two keys.
	 */
	public AnonymousLogReportingClient()
	{
		super(ServiceCodes.LOG_REPORTING_ANONYMOUS_SERVICE, ServiceDesc.ServiceType.SERVICETYPE_ANONYMOUS_LOGREPORTING, new AnonymousLogReportingWebClient());
		
		credentialKeys.add(Credentials.CredentialKey.CREDENTIALKEY_ANONYMOUS_LOG_REPORTING_SERVICE_URL);
		credentialKeys.add(Credentials.CredentialKey.CREDENTIALKEY_ANONYMOUS_LOG_REPORTING_SERVICE_CERTIFICATE);
		
	}
	public AnonymousLogReportingClient(ILogReportingWebClient _webClient)
	{
		super(ServiceCodes.LOG_REPORTING_ANONYMOUS_SERVICE, ServiceDesc.ServiceType.SERVICETYPE_ANONYMOUS_LOGREPORTING, _webClient);
		
		
		credentialKeys.add(Credentials.CredentialKey.CREDENTIALKEY_ANONYMOUS_LOG_REPORTING_SERVICE_URL);
		credentialKeys.add(Credentials.CredentialKey.CREDENTIALKEY_ANONYMOUS_LOG_REPORTING_SERVICE_CERTIFICATE);
		
	}
	
	public void dispose()
    {
    }

	/**
	 * Returns -4001 if the core client is not registered, leaving every field unchanged, and -4000
	 * if Base64 conversion fails. The result of loadCredentials is not checked, so a missing URL
	 * or certificate does not make this return nonzero.
	 */
	@Override
	public int initialize(IBeoPortalCoreClient beoPortalCoreClient){

			//Validate the publicly provided parameters
			if (!beoPortalCoreClient.isRegistered())
			{
				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "initialize  ", " INVALID_ARGUMENT_ERROR(-4001):"+"beoPortalCoreClient.isRegistered =" + beoPortalCoreClient.isRegistered());
				return -4001;
			}

			// The cast throws ClassCastException unless the core client also implements
			// IBeoPortalCoreServiceSettings.
			beoPortalCoreServiceSettings = (IBeoPortalCoreServiceSettings)beoPortalCoreClient;
			
			ProdDesc product = beoPortalCoreServiceSettings.getProductDescription();
			String encryptionKey = beoPortalCoreServiceSettings.getPlatformSpecificEncryptionKey();
			String typeNumber = product.typeNumber;
			String serialNumber = product.serialNumber;
			String itemNumber = product.itemNumber;
			
			// The anonymous product id is built from the encrypted product numbers
			Vector<Byte> originalData = new Vector<Byte>();
			// Beo products give typeNumber, itemNumber and then serialNumber bytes, while other
			// products give serialNumber alone. For example, type "1234", item "5678" and serial
			// "99" give the 10 bytes of "1234567899", while a non-Beo serial "99" gives 2 bytes;
			// getBytes uses the platform default charset.
			if(product.getIsBeoProduct())
			{
				for(byte temp : typeNumber.getBytes())
				{
					originalData.add(temp);
				}
				for(byte temp : itemNumber.getBytes())
				{
					originalData.add(temp);
				}
			}
			for (byte temp : serialNumber.getBytes())
			{
				originalData.add(temp);
			}
			Vector<Byte> encryptedVector = new Vector<Byte>();
			// The output is appended to encryptedVector, then unboxed element by element into a
			// byte array of the same size.
			HWCryptography.encrypt(originalData, encryptionKey, encryptedVector);
			int cnt =0;
			byte[] tempEncryptedData = new byte[encryptedVector.size()];
			for(Byte temp : encryptedVector)
			{
				tempEncryptedData[cnt++] = temp;
			}
			Data encryptedData = new Data(tempEncryptedData);
			Data base64EncryptedData = new Data();
			// On failure the web client is never initialized and isInitialized stays unchanged.
			if (!AlgorithmBase64.convertToBase64(encryptedData.getData(), encryptedData.getDataLength(), base64EncryptedData))
			{
				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "initialize  ", "  CRITICAL_ERROR(-4000):"+"credentials = AlgorithmBase64.ConvertToBase64 failed to encrypt encryptedData ");
				return -4000;
			}
			else
			{
				String anonymousProductId = new String(base64EncryptedData.getData());
				webClientInstance.initialize(this, anonymousProductId);
			}

			// isInitialized is set last, so it only becomes true once the registration and
			// encoding steps have passed.
			loadCredentials(false);
			isInitialized = true;
	        return 0;
	}
	
	/**
	 * Returns -4001 when nothing is stored for serviceType, or when the URL or certificate field
	 * is still null after the update; otherwise it returns 0. A key absent from storage leaves its
	 * field at the earlier value.
	 */
	@Override
	public int loadCredentialsFromStorage()
	{
		
		Credentials credentials = beoPortalCoreServiceSettings.getWebServiceCredentialsFromStorage(serviceType);
		if(credentials == null)
		{
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "loadCredentialsFromStorage  ", "  INVALID_ARGUMENT_ERROR(-4001):"+"credentials = " + credentials);
			return -4001;
		}
		
		
		String webServiceUrl = this.webServiceUrl;
		X509Certificate webServiceCertificate =  this.webServiceCertificate;
		
		HashMap<Credentials.CredentialKey, String> tempCredentialHashMap = 	credentials.getCredential(Credentials.CredentialKey.CREDENTIALKEY_ANONYMOUS_LOG_REPORTING_SERVICE_URL);
		if(tempCredentialHashMap != null && tempCredentialHashMap.size() != 0)
		{
			this.webServiceUrl = tempCredentialHashMap.get(Credentials.CredentialKey.CREDENTIALKEY_ANONYMOUS_LOG_REPORTING_SERVICE_URL);
		}
		
		tempCredentialHashMap = 	credentials.getCredential(Credentials.CredentialKey.CREDENTIALKEY_ANONYMOUS_LOG_REPORTING_SERVICE_CERTIFICATE);
		if(tempCredentialHashMap != null && tempCredentialHashMap.size() != 0)
		{
			String tempStr = tempCredentialHashMap.get(Credentials.CredentialKey.CREDENTIALKEY_ANONYMOUS_LOG_REPORTING_SERVICE_CERTIFICATE);
			
			try {
				// A certificate that fails to parse sets the field to null, so the check below
				// returns -4001.
				this.webServiceCertificate = generateCertificateFromByteArray(tempStr.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "loadCredentialsFromStorage  ", "  generateCertificateFromByteArray "+" failed generateCertificateFromByteArray UnsupportedEncodingException ");
				e.printStackTrace();
			}
		}
		
		if( this.webServiceCertificate == null || this.webServiceUrl == null )
		{
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "loadCredentialsFromStorage  ", "  INVALID_ARGUMENT_ERROR(-4001):"+"webServiceCertificate = " + this.webServiceCertificate );
			return -4001;

		}
		else
		{
			ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "loadCredentialsFromStorage  ", "different credentials found ");
		}
		
		return 0;
	}
}
