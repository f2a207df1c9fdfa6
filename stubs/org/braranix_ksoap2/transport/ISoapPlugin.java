/*
 * Replacement for the modified kSOAP2 library (see serialization/KvmSerializable): the message
 * security that HttpTransportSE.callX509 runs each request and response through.
 */
package org.braranix_ksoap2.transport;

import java.security.cert.X509Certificate;

public interface ISoapPlugin {
	/**
	 * Secures the plain SOAP request for the server holding certificate; fills securedXML and the
	 * key the response is read with. Returns the length written, or a negative error code.
	 */
	int encryptRequest(String plainXML, String url, X509Certificate certificate, String userName,
			String password, IData masterKey, IData securedXML);

	/**
	 * Turns the server's answer into a plain SOAP envelope in plainXML. httpStatus is the HTTP
	 * status, or a negative transport or request error code with responseXML null. Returns the
	 * length written, or a negative error code.
	 */
	int decryptResponse(int httpStatus, String responseXML, IData masterKey, String soapAction,
			IData plainXML);
}
