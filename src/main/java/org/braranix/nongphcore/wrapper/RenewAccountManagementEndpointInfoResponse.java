/*
 * Adds accessors to the service's RenewAccountManagementEndpointInfoResponse. Only the new URL is
 * exposed, getWebServiceCertificate always returns null, and dispose does nothing.
 */
package org.braranix.nongphcore.wrapper;

import java.security.cert.X509Certificate;

public class RenewAccountManagementEndpointInfoResponse extends org.braranix.nongphcore.corenongphregistrationservice.RenewAccountManagementEndpointInfoResponse {

	public RenewAccountManagementEndpointInfoResponse() {
		
	}
	
	public void dispose() {
		
	}
	
	public String getWebServiceUrl() {
			return this.newUrl;
	}
	
	public X509Certificate getWebServiceCertificate() {
		return null;
	}
}
