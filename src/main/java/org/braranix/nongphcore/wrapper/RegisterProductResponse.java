/*
 * Adds typed accessors over the fields of the service's RegisterProductResponse. The device id and
 * URL are returned as stored, and the passphrase is returned as a newly built String. The stored
 * certificate bytes are parsed on each call into an X509Certificate.
 */
package org.braranix.nongphcore.wrapper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;

public class RegisterProductResponse extends org.braranix.nongphcore.corenongphregistrationservice.RegisterProductResponse {
	final private static String PACKAGE_NAME = "org.braranix.nongphcore.wrapper";
	final private static String CLASS_NAME = "RegisterProductResponse";

	public RegisterProductResponse() {	
	}
	
	public String getDeviceId() {
		return this.deviceId;
	}
	
	public String getDevicePassphrase() {
		return new String(this.devicePassphrase);
	}
	
	public String getWebServiceUrl() {
		return this.accountManagementUrl;
	}
	
	/**
	 * Parses accountManagementCertificate with the standard X.509 CertificateFactory on every
	 * call, so each call returns a new object. If the bytes do not form a valid certificate, the
	 * error is logged and null is returned.
	 */
	public X509Certificate getWebServiceCertificate() {
		X509Certificate x509Certificate = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            InputStream localCertStream = new ByteArrayInputStream(this.accountManagementCertificate);
            x509Certificate = (X509Certificate)certificateFactory.generateCertificate(localCertStream);
        } catch (CertificateException e) {
            e.printStackTrace();
            ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "generateCertificateFromByteArray", "Failed to create certificate");
        }
        return x509Certificate;

	}
}
