/*
 * Persistence contract for the core client's portal settings. Credentials, certificates and URLs
 * are keyed by a service identifier string; the device id and passphrase are single values.
 */
package org.braranix.servicecomponentcommon.core;

import java.security.cert.X509Certificate;

import org.braranix.servicecomponentcommon.common.ISecureServiceSettings;
import org.braranix.servicecomponentcommon.common.types.Credentials;

/**
 * Where the core client keeps the portal's URLs, certificates, the device id and passphrase, and
 * the credentials of each service, by service identifier.
 */
public interface IBeoPortalCoreSettingsStorage extends ISecureServiceSettings {
	String getEncryptedCheckSum();

	String getPlatformSpecificEncryptionKey();

	Credentials getWebServiceCredentials(String webServiceIdentifier);

	void setKeyIDM(String keyIDM);

	void setWebServiceCertificate(String webServiceIdentifier, X509Certificate certificate);

	/**
	 * The device id and passphrase take no service identifier, so each is one value shared by
	 * every service.
	 */
	void setWebServiceDeviceId(String deviceId);

	void setWebServicePassphrase(String passphrase);

	void setWebServiceUrl(String webServiceIdentifier, String url);

	void setWebServiceCredentials(String webServiceIdentifier, Credentials credentials);
}
