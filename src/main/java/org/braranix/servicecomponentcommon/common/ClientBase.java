package org.braranix.servicecomponentcommon.common;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Vector;

import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.common.types.Credentials;
import org.braranix.servicecomponentcommon.common.types.ServiceDesc;
import org.braranix.servicecomponentcommon.core.IBeoPortalCoreServiceSettings;
import org.braranix.servicecomponentcommon.cryptography.Base64;

/**
 * 
 * Base class for web service clients. Provides utility functions and other
 * common methods used among the web service clients.
 * 
 */
public class ClientBase implements ISecureServiceSettings {

	/**
	 * Source of device id, passphrase, namespaces and remote credentials; it is never assigned in
	 * this class, so it must be set before those calls are made.
	 */
	protected IBeoPortalCoreServiceSettings beoPortalCoreServiceSettings;

	protected String webServiceUrl;

	protected X509Certificate webServiceCertificate;

	protected ServiceDesc.ServiceType serviceType;

	protected HashMap<String, String> namespaces;
	
	/**
	 * Starts false and is never set here; until it becomes true, getWebServiceDeviceId and
	 * getWebServicePassphrase only log and return null.
	 */
	protected boolean isInitialized = false;
	
	/**
	 * Only the keys listed here are read from a portal reply; with an empty list, loadCredentials
	 * leaves url and certificate as they were.
	 */
	protected Vector<Credentials.CredentialKey> credentialKeys;
	
	private static final String CLASS_NAME = "ClientBase";

	private static final String PACKAGE_NAME = "org.braranix.servicecomponentcommon.common";

	protected ServiceCodes serviceCode;
	
	public ClientBase(ServiceCodes _serviceCode, ServiceDesc.ServiceType _serviceType) {

		// The service code picks the identifier that callers must pass to the url and certificate
		// getters.
		this.serviceCode = _serviceCode;
		this.serviceType = _serviceType;
		credentialKeys = new Vector<Credentials.CredentialKey>();
	}

	/**
	 * Returns the web service url
	 * 
	 * @param serviceIdentifier
	 * @return {@link String}
	 */
	@Override
	public String getWebServiceUrl(String serviceIdentifier) {

		// Returns null on an identifier mismatch, so callers must check for null. A null argument
		// throws NullPointerException before any comparison.
		String webServiceUrl = null;

		if (serviceIdentifier
				.equals(ConstantsUtils.getInstance().getServiceIdentifier(serviceCode))) {
			webServiceUrl = this.webServiceUrl;
		} else {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME,"getWebServiceCertificate", "serviceCode mismatched");
		}
		return webServiceUrl;
	}

	/**
	 * Returns the {@link X509Certificate} of the webservice. Returns null if no
	 * certificate is provided.
	 * 
	 * @param serviceIdentifier
	 * @return
	 */
	@Override
	public X509Certificate getWebServiceCertificate(String serviceIdentifier) {

		// Null both on identifier mismatch and when no certificate has been loaded yet.
		X509Certificate webServiceCertificate = null;

		if (serviceIdentifier
				.equals(ConstantsUtils.getInstance().getServiceIdentifier(serviceCode))) {
			webServiceCertificate = this.webServiceCertificate;
		} else {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME,"getWebServiceCertificate", "serviceCode mismatched");
		}
		return webServiceCertificate;
	}

	/**
	 * Returns web service device id
	 * 
	 * @return webServiceDeviceId
	 */
	@Override
	public String getWebServiceDeviceId() {

		String deviceId = null;

		if (!isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME,"getWebServiceDeviceId", "Not initialized isInitialized = "+ isInitialized);
		} else {
			deviceId = beoPortalCoreServiceSettings.getWebServiceDeviceId();
		}

		return deviceId;
	}

	/**
	 * Returns web service password
	 * 
	 * @return
	 */
	@Override
	public String getWebServicePassphrase() {

		String passphrase = null;

		if (!isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME,"getWebServicePassphrase", "Not initialized isInitialized = "+ isInitialized);
		} else {
			passphrase = beoPortalCoreServiceSettings.getWebServicePassphrase();
		}

		return passphrase;
	}

	/**
	 * Loads the web service credentials. This method checks the storage first
	 * for credentials, if not found, then reverts to get credentials from beo
	 * portal.
	 * 
	 * @param bForceRemoteUpdate
	 * @return success or error codes
	 */
	protected int loadCredentials(boolean bForceRemoteUpdate) {

		// Returns on the first success: stored credentials, NO_CHANGES_ERROR when the portal sends
		// the same url and certificate, a portal error below zero, or INVALID_ARGUMENT_ERROR.
		int returnResult = -1;
		Credentials _credentials = new Credentials();

		// first try storage if not forced to use remote update
		if (!bForceRemoteUpdate) {
			// A storage failure is only logged; the portal is then tried, so a bad store never
			// blocks a remote load.
			try {
				returnResult = loadCredentialsFromStorage();

				if (returnResult == Constants.STATUS_SUCCESS) {
					return returnResult;
				}
			} catch (Exception e) {
				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "loadCredentialsFromStorage", "failed to get credentials SD card returnResult = "+ returnResult);
				e.printStackTrace();
			}
		}
		// Only the listed keys are copied into this map, and only this map is handed back to the
		// settings store.
		Credentials copyofCredentials = new Credentials();
		copyofCredentials.credentials = new HashMap<Credentials.CredentialKey, String>();
		// get credentials from beo portal
		returnResult = beoPortalCoreServiceSettings.getWebServiceCredentialsFromBeoPortal(serviceType, _credentials);

		// Only negative results count as failures here; zero and positive results go on to read
		// the keys.
		if (returnResult < 0) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME,"loadCredentialsFromStorage", "failed to get credentials from web service  " + _credentials);
			return returnResult;
		}
		
		// Kept so a portal reply identical to the current one can be told apart and not stored
		// again.
		String oldWebServiceUrl = this.webServiceUrl;
		X509Certificate oldWebServiceCert =  this.webServiceCertificate;
		copyofCredentials.serviceDesc = _credentials.serviceDesc;
		for (int i = 0; i < credentialKeys.size(); i++) {
			Credentials.CredentialKey credentialKey = credentialKeys.get(i);
			// A key missing from the reply yields null, which is stored in the field and the map.
			// A null certificate value throws NullPointerException on getBytes.
			String credentialValue = _credentials.getCredential(credentialKey).get(credentialKey);
			// The field a value fills is chosen by the suffix of the enum name, so a renamed key
			// stops updating url or certificate.
			if (credentialKey.name().endsWith("URL")) {
				webServiceUrl = credentialValue;
			} else if (credentialKey.name().endsWith("CERTIFICATE")) {
				webServiceCertificate = generateCertificateFromByteArray(credentialValue.getBytes());
			}
			
			copyofCredentials.credentials.put(credentialKey, credentialValue);
		}
		
		// The fields may already hold the new values here, even when this check fails, so a failed
		// load can leave a half-updated client.
		if(webServiceCertificate == null || webServiceUrl == null){
			return Constants.INVALID_ARGUMENT_ERROR;
		}else {
			// Both old values must be non-null for a match; on the first load the new credentials
			// are always stored.
			if(oldWebServiceUrl != null && oldWebServiceCert != null && oldWebServiceUrl.equals(webServiceUrl) && oldWebServiceCert.equals(webServiceCertificate)){
				ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME,"loadCredentialsFromBeoPortal  ", "same credentials Receieved ");
				return Constants.NO_CHANGES_ERROR;
			}else {
				ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME,"loadCredentialsFromBeoPortal  ", "Different credentials Received ");
				beoPortalCoreServiceSettings.setWebServiceCredentials(serviceType,copyofCredentials);
			}
		}
		
		

		return Constants.STATUS_SUCCESS;
	}

	/**
	 * generate certificate from byte array received from beoportal
	 * 
	 * @param certificate
	 * @return X509Certificate
	 */
	protected X509Certificate generateCertificateFromByteArray(byte[] certificate) {

		X509Certificate certificateObj = null;
		try {
			// The bytes are Base64 text; they are decoded before X.509 parsing, with flag 0 passed
			// to the decoder.
			CertificateFactory certFactory = CertificateFactory
					.getInstance("X.509");
			InputStream is = new ByteArrayInputStream(Base64.decode(
					certificate, 0));
			certificateObj = (X509Certificate) certFactory
					.generateCertificate(is);
		} catch (CertificateException e) {
			e.printStackTrace();
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME,"generateCertificateFromByteArray ", "failed to generate certificate");
		}

		return certificateObj;
	}

	/**
	 * Always reports success, so loadCredentials returns at once unless a remote update is forced
	 * or a subclass overrides this method.
	 */
	protected int loadCredentialsFromStorage() {

		int returnResult = Constants.STATUS_SUCCESS;

		return returnResult;
	}

	/**
	 * Checks if there are any more retry attempts to be made on the particular
	 * call
	 * 
	 * @param numberOfRetriesLeft
	 * @return boolean attempts
	 */
	protected boolean checkRetries(int numberOfRetriesLeft) {

		// no retry left once the current attempt is counted
		if (numberOfRetriesLeft - 1 <= 0) {
			// The count includes the current attempt, so 1 or less returns false; for example, 2
			// allows one more try.
			return false;
		}

		return true;
	}

	/**
	 * get namespace based on service identifier
	 * 
	 * @param serviceIdentifier
	 * @return hashmap
	 */
	@Override
	public HashMap<String, String> getWebServiceNameSpace(
			String serviceIdentifier) {
		// Delegates without checking the identifier or isInitialized; a null settings field throws
		// NullPointerException.
		return beoPortalCoreServiceSettings
				.getWebServiceNameSpace(serviceIdentifier);
	}
}
