/*
 * Contract for a registration web client in which each operation returns an int, and the data it
 * produces comes back by filling in caller-supplied objects: a ServiceVersion, or StringBuffers
 * for ids, passphrases, URLs and certificates. Inputs that are only read are passed as String or
 * X509Certificate.
 */
package org.braranix.nongphcore.webclient;

import java.security.cert.X509Certificate;

import org.braranix.servicecomponentcommon.common.ISecureServiceSettings;
import org.braranix.servicecomponentcommon.common.types.ProdDesc;
import org.braranix.servicecomponentcommon.common.types.ServiceVersion;

public interface ICoreWebClientNonGPH {
	
	public int initialize(ISecureServiceSettings secureServiceSettings);
	public int getServiceVersion(ServiceVersion serviceVersion);
	/**
	 * The four StringBuffers are output slots that the implementation fills.
	 */
	public int registerProduct(ProdDesc product,	
			StringBuffer deviceId, 
			StringBuffer devicePassphrase, 	
			StringBuffer webServiceUrl, 
			StringBuffer webServiceCertificate);
	public int renewPassphrase(String deviceId, 
			String oldPassphrase, 
			StringBuffer newPassphrase );
	public int renewAccountManagementEndpointInfo(String deviceId, 
			String passphrase, 	
			String oldUrl, 
			X509Certificate oldCertificate, 
			StringBuffer newUrl, 
			StringBuffer newCertificate);

}
