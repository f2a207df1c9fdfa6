/*
 * Settings view given to the individual service clients. It fetches credentials for a service type
 * from the portal or from storage, stores them, renews the device passphrase, and exposes the
 * product description and the platform key.
 */
package org.braranix.servicecomponentcommon.core;

import org.braranix.servicecomponentcommon.common.ISecureServiceSettings;
import org.braranix.servicecomponentcommon.common.types.Credentials;
import org.braranix.servicecomponentcommon.common.types.ProdDesc;
import org.braranix.servicecomponentcommon.common.types.ServiceDesc;

/**
 * What the core client hands to the service clients (log reporting, software update): their
 * credentials, the product and the device's own sign-in.
 */
public interface IBeoPortalCoreServiceSettings extends ISecureServiceSettings {
	/**
	 * Fills the passed Credentials and returns an int code, whereas the storage variant returns
	 * the Credentials object itself.
	 */
	int getWebServiceCredentialsFromBeoPortal(ServiceDesc.ServiceType serviceType, Credentials credentials);

	Credentials getWebServiceCredentialsFromStorage(ServiceDesc.ServiceType serviceType);

	void setWebServiceCredentials(ServiceDesc.ServiceType serviceType, Credentials credentials);

	int renewPassphrase();

	ProdDesc getProductDescription();

	String getPlatformSpecificEncryptionKey();
}
