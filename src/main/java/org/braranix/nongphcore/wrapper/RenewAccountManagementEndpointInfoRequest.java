/*
 * Builds the RenewAccountManagementEndpointInfo request from the caller's current device id,
 * passphrase, URL and certificate. The certificate is stored as its encoded bytes. On any failure
 * in the constructor, the fields are cleared and the stack trace is printed, so the request is
 * left empty. dispose clears the same four fields.
 */
package org.braranix.nongphcore.wrapper;

import java.security.cert.X509Certificate;

import org.braranix.nongphcore.corenongphregistrationservice.RenewAccountManagementEndpointInfo;

public class RenewAccountManagementEndpointInfoRequest extends RenewAccountManagementEndpointInfo {

	public RenewAccountManagementEndpointInfoRequest(
			String deviceId, 
			String passphrase, 	
			String oldUrl, 
			X509Certificate oldCertificate) {
		try {
			this.deviceId = deviceId;
			this.passphrase = passphrase;
			this.oldUrl = oldUrl;
			// getEncoded() gives the certificate's DER bytes. A null oldCertificate throws a
			// NullPointerException here, after the three strings are already set, which sends
			// control to the catch.
			this.oldCertificate = oldCertificate.getEncoded();
		} catch (Exception e) {
			if(this.oldCertificate != null) {
				this.oldCertificate = null;
			}
			if(this.oldUrl != null) {
				this.oldUrl = null;
			}
			if(this.passphrase != null) {
				this.passphrase = null;
			}
			if(this.deviceId != null) {
				this.deviceId = null;
			}
			e.printStackTrace();
		}
	}
	
	/**
	 * Nulls the device id, passphrase, URL and certificate bytes so the request holds none of
	 * them.
	 */
	public void dispose() {
		if(this.oldCertificate != null) {
			this.oldCertificate = null;
		}
		if(this.oldUrl != null) {
			this.oldUrl = null;
		}
		if(this.passphrase != null) {
			this.passphrase = null;
		}
		if(this.deviceId != null) {
			this.deviceId = null;
		}
	}
}
