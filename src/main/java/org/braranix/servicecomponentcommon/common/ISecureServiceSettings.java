/*
 * Adds a passphrase and a device id to the URL lookup, plus a certificate and a string-to-string
 * namespace map for each web-service id.
 */
package org.braranix.servicecomponentcommon.common;

import java.security.cert.X509Certificate;
import java.util.HashMap;

public interface ISecureServiceSettings extends IServiceSettings {

	String getWebServicePassphrase();
	String getWebServiceDeviceId();
	
	X509Certificate getWebServiceCertificate(String webServiceId);
	HashMap<String, String> getWebServiceNameSpace(String webServiceId);
}
