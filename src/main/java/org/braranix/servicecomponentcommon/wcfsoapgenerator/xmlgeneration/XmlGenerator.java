/*
 * Plugs into the SOAP transport as its security layer. Outgoing calls go to WSRequestEnc with the
 * fixed template, the current time and the validity period, and the master key it produces is
 * handed back for use on the answer. Incoming answers are routed by HTTP status and content to
 * decryption, to fault conversion, or to a fault built here. Every result is an int whose negative
 * values mean failure, and the caller's holders are written only when it is not negative.
 */
package org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration;

import java.security.cert.X509Certificate;
import java.util.Date;

import org.braranix.servicecomponentcommon.cryptography.Data;
import org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration.errorutil.ErrorUtil;
import org.braranix_ksoap2.transport.IData;
import org.braranix_ksoap2.transport.ISoapPlugin;

/**
 * The message security of the portal services' SOAP calls: secures each request with WSRequestEnc
 * into the WS-Security template below, and reads each answer back with WSResponseDec, a SOAP fault
 * with WSResponseError, and a failed exchange (an HTTP status or a negative client code) as an
 * error answer built by ErrorUtil in the response namespace of the service.
 */
public class XmlGenerator implements ISoapPlugin {
	/** Minutes a request stays valid (its Timestamp Expires). */
	private static final int VALIDITY_DURATION = 5;

	/**
	 * Once filled with a token Id, this points a KeyInfo or a derived key at that token.
	 */
	private static final String TOKEN_REFERENCE = "<wsse:SecurityTokenReference><wsse:Reference URI=\"#%s\"/></wsse:SecurityTokenReference>";
	private static final String KEY_32 = "SecurityToken-cdb6eefe-1a23-4749-aaf3-15f03209d65d";
	private static final String KEY_24 = "SecurityToken-4c5c2108-5c27-4431-87f8-57a144ec3c63";
	private static final String MASTER_KEY = "SecurityToken-bc2efff0-8706-46ad-8233-c97f23573003";
	private static final String DIGEST = "<ds:Reference URI=\"#%s\"><ds:Transforms><ds:Transform Algorithm=\"http://www.w3.org/2001/10/xml-exc-c14n#\"/></ds:Transforms>"
			+ "<ds:DigestMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#sha1\"/><ds:DigestValue/></ds:Reference>";
	/**
	 * Every EncryptedData uses AES-256-CBC under the 32-byte derived key. In the template, Type is
	 * Element for the two header parts and Content for the body, and each Id matches one
	 * DataReference in the ReferenceList.
	 */
	private static final String ENCRYPTED_DATA = "<xenc:EncryptedData Id=\"%s\" Type=\"http://www.w3.org/2001/04/xmlenc#%s\">"
			+ "<xenc:EncryptionMethod Algorithm=\"http://www.w3.org/2001/04/xmlenc#aes256-cbc\"/><ds:KeyInfo>"
			+ String.format(TOKEN_REFERENCE, KEY_32) + "</ds:KeyInfo><xenc:CipherData><xenc:CipherValue/></xenc:CipherData></xenc:EncryptedData>";
	/**
	 * Each derived key refers to the master key. The template builds one of 24 bytes, which the
	 * signature's KeyInfo names, and one of 32 bytes, which every EncryptedData names.
	 */
	private static final String DERIVED_KEY = "<wssc:DerivedKeyToken wsu:Id=\"%s\" Algorithm=\"http://schemas.xmlsoap.org/ws/2005/02/sc/dk/p_sha1\">"
			+ String.format(TOKEN_REFERENCE, MASTER_KEY) + "<wssc:Offset>0</wssc:Offset><wssc:Length>%d</wssc:Length><wssc:Nonce/></wssc:DerivedKeyToken>";

	/** The secured request; the Ids are the ones the Encryption steps look up. */
	static final String REQUEST_TEMPLATE = "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\""
			+ " xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\""
			+ " xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\""
			+ " xmlns:xenc=\"http://www.w3.org/2001/04/xmlenc#\" xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\""
			+ " xmlns:wssc=\"http://schemas.xmlsoap.org/ws/2005/02/sc\"><soap:Header><wsse:Security soap:mustUnderstand=\"1\">"
			+ "<wsu:Timestamp wsu:Id=\"Timestamp-1502c19d-da12-4b72-abe5-68e2c6d3b029\"><wsu:Created/><wsu:Expires/></wsu:Timestamp>"
			+ "<xenc:EncryptedKey Id=\"" + MASTER_KEY + "\"><xenc:EncryptionMethod Algorithm=\"http://www.w3.org/2001/04/xmlenc#rsa-oaep-mgf1p\"/>"
			+ "<ds:KeyInfo><wsse:SecurityTokenReference><wsse:KeyIdentifier ValueType=\"http://docs.oasis-open.org/wss/oasis-wss-soap-message-security-1.1#ThumbprintSHA1\"/>"
			+ "</wsse:SecurityTokenReference></ds:KeyInfo><xenc:CipherData><xenc:CipherValue/></xenc:CipherData></xenc:EncryptedKey>"
			+ String.format(DERIVED_KEY, KEY_24, 24) + String.format(DERIVED_KEY, KEY_32, 32)
			+ "<xenc:ReferenceList><xenc:DataReference URI=\"#Enc-99e24eb5-3289-40b3-ae72-cbfd7d605a3b\"/>"
			+ "<xenc:DataReference URI=\"#Enc-d88dc7a9-1bdd-4a51-956f-af36469f4514\"/><xenc:DataReference URI=\"#Enc-4b0f6c52-8f1e-4c1a-9d43-2e5b7a0c9d11\"/></xenc:ReferenceList>"
			+ String.format(ENCRYPTED_DATA, "Enc-d88dc7a9-1bdd-4a51-956f-af36469f4514", "Element")
			+ "<ds:Signature><ds:SignedInfo><ds:CanonicalizationMethod Algorithm=\"http://www.w3.org/2001/10/xml-exc-c14n#\"/>"
			+ "<ds:SignatureMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#hmac-sha1\"/>"
			+ String.format(DIGEST, "Timestamp-1502c19d-da12-4b72-abe5-68e2c6d3b029") + String.format(DIGEST, "Id-86f22b62-5d35-498a-a514-d8ef45e8cd46")
			+ String.format(DIGEST, "SecurityToken-b8020c1f-fa63-4b02-995e-d3af6aff2e19")
			+ "</ds:SignedInfo><ds:SignatureValue/><ds:KeyInfo>" + String.format(TOKEN_REFERENCE, KEY_24) + "</ds:KeyInfo></ds:Signature>"
			+ String.format(ENCRYPTED_DATA, "Enc-99e24eb5-3289-40b3-ae72-cbfd7d605a3b", "Element")
			+ "</wsse:Security></soap:Header><soap:Body wsu:Id=\"Id-86f22b62-5d35-498a-a514-d8ef45e8cd46\">"
			+ String.format(ENCRYPTED_DATA, "Enc-4b0f6c52-8f1e-4c1a-9d43-2e5b7a0c9d11", "Content") + "</soap:Body></soap:Envelope>";

	/**
	 * Both namespaces are used only to build error answers for failed or faulted exchanges.
	 */
	private final String responseNamespace;
	private final String commonTypesNamespace;

	public XmlGenerator(String responseNamespace, String commonTypesNamespace) {
		this.responseNamespace = responseNamespace;
		this.commonTypesNamespace = commonTypesNamespace;
	}

	@Override
	public int encryptRequest(String plainXML, String url, X509Certificate certificate, String userName,
			String password, IData masterKey, IData securedXML) {
		// The result goes into local holders first, so the caller's masterKey and securedXML keep
		// their contents when encryption fails.
		Data base64MasterKey = new Data();
		Data encrypted = new Data();
		// Each request is stamped with the current time and uses the same template, whichever
		// service it is for.
		int result = new WSRequestEnc().encryptRequest(REQUEST_TEMPLATE, plainXML, url, userName, password,
				certificate, VALIDITY_DURATION, new Date(), base64MasterKey, encrypted);
		if (result >= 0) {
			// The master key is returned so that the matching decryptResponse call can pass it on
			// to WSResponseDec.
			masterKey.setData(base64MasterKey.getData());
			securedXML.setData(encrypted.getData());
		}
		return result;
	}

	@Override
	public int decryptResponse(int httpStatus, String responseXML, IData masterKey, String soapAction, IData plainXML) {
		Data output = new Data();
		long result;
		// Only a 200 with a body is decrypted. A 200 whose body contains a fault still goes this
		// way, and a 200 without a body falls to the last branch.
		if (responseXML != null && httpStatus == 200) {
			result = new WSResponseDec().decryptResponse(responseXML, new Data(masterKey.getData()), output);
		} else if (responseXML != null && responseXML.contains("Fault")) {
			result = new WSResponseError().getErrorResponse(responseXML, responseXML.length(), responseNamespace,
					commonTypesNamespace, soapAction, output);
		} else {
			// No usable body. A status of 500 with a null body, or a negative client code such as
			// -1, becomes a fault whose code and subcode are that number and whose reason is "HTTP
			// status 500" or "HTTP status -1".
			Fault fault = new Fault();
			fault.setFaultCode(httpStatus);
			fault.setFaultSubcode(httpStatus);
			fault.setFaultReason("HTTP status " + httpStatus);
			result = new ErrorUtil().createFaultNode(fault, responseNamespace, commonTypesNamespace, soapAction, output);
			if (result >= 0) {
				// In this branch, the return value becomes the length of the fault answer written
				// to output.
				result = output.getDataLength();
			}
		}
		if (result >= 0) {
			plainXML.setData(output.getData());
		}
		// The long result is narrowed to an int for the plugin interface.
		return (int) result;
	}
}
