/*
 * Stand-in for the portal services' side of their message security (the portal's servers can't be
 * had; see PortalStandIn). Opens a request as the app's WSRequestEnc secures it: the master key
 * RSA-OAEP-wrapped to this stand-in's certificate, P_SHA1-derived keys, the UsernameToken and the
 * Body AES-256-CBC-encrypted, the HMAC-SHA1 signature over the Timestamp checked. Seals an answer
 * the way the app's WSResponseDec reads it, with the same master key.
 */
package standin.portal;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.security.c14n.Canonicalizer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class MessageSecurity {
	static final String SOAP = "http://www.w3.org/2003/05/soap-envelope";
	static final String WSSE = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
	static final String WSU = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";
	static final String XENC = "http://www.w3.org/2001/04/xmlenc#";
	static final String DS = "http://www.w3.org/2000/09/xmldsig#";
	static final String WSSC = "http://schemas.xmlsoap.org/ws/2005/02/sc";
	private static final byte[] LABEL = "WS-SecureConversationWS-SecureConversation".getBytes();
	private static final SecureRandom RANDOM = new SecureRandom();

	static {
		org.apache.xml.security.Init.init();
	}

	/** What a secured request carried. */
	static class Request {
		byte[] masterKey;
		Element operation;
		String userName;
		String password;
	}

	static class SecurityException extends Exception {
		SecurityException(String message) {
			super(message);
		}
	}

	private final PrivateKey privateKey;

	MessageSecurity(PrivateKey privateKey) {
		this.privateKey = privateKey;
	}

	Request open(String xml) throws Exception {
		Document doc = parse(xml);
		Request request = new Request();
		Element security = first(doc.getDocumentElement(), WSSE, "Security");
		if (security == null) {
			throw new SecurityException("no wsse:Security header");
		}
		Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
		rsa.init(Cipher.DECRYPT_MODE, privateKey);
		try {
			request.masterKey = rsa.doFinal(b64(first(first(security, XENC, "EncryptedKey"), XENC, "CipherValue")));
		} catch (Exception e) {
			throw new SecurityException("master key not for this certificate");
		}
		String signedInfo = null;
		String signatureValue = null;
		String signingKeyId = null;
		NodeList encrypted = security.getElementsByTagNameNS(XENC, "EncryptedData");
		for (int i = 0; i < encrypted.getLength(); i++) {
			Element plain = parse(new String(decrypt(doc, (Element) encrypted.item(i), request.masterKey), "UTF-8"))
					.getDocumentElement();
			if ("UsernameToken".equals(plain.getLocalName())) {
				request.userName = first(plain, WSSE, "Username").getTextContent();
				request.password = first(plain, WSSE, "Password").getTextContent();
			} else if ("Signature".equals(plain.getLocalName())) {
				signedInfo = c14n(first(plain, DS, "SignedInfo"));
				signatureValue = first(plain, DS, "SignatureValue").getTextContent();
				signingKeyId = reference(plain);
			}
		}
		if (signedInfo == null || request.userName == null) {
			throw new SecurityException("signature or user name token missing");
		}
		byte[] key24 = derivedKey(doc, signingKeyId, request.masterKey, 24);
		// The SignatureMethod and CanonicalizationMethod named in SignedInfo are not read here.
		// Verification is always HMAC-SHA1 over exclusive canonical XML, whereas XML Signature
		// validation uses the algorithms that the signature itself names.
		if (!Base64.getEncoder().encodeToString(hmac(key24, signedInfo.getBytes("UTF-8"))).equals(signatureValue.trim())) {
			throw new SecurityException("signature does not verify");
		}
		Element timestamp = first(security, WSU, "Timestamp");
		String digest = Base64.getEncoder().encodeToString(sha1(c14n(timestamp).getBytes("UTF-8")));
		// The Timestamp digest is only searched for as text anywhere in SignedInfo. XML Signature
		// validation instead resolves each Reference URI, applies its transforms and compares that
		// reference's own DigestValue.
		if (!signedInfo.contains(digest) || xsdDate(first(timestamp, WSU, "Expires").getTextContent()).before(new Date())) {
			throw new SecurityException("timestamp not signed or expired");
		}
		Element body = first(doc.getDocumentElement(), SOAP, "Body");
		String operation = new String(decrypt(doc, first(body, XENC, "EncryptedData"), request.masterKey), "UTF-8");
		request.operation = parse(operation).getDocumentElement();
		return request;
	}

	/** The answer's plain body element, encrypted and signed with the request's master key. */
	String seal(String bodyXml, byte[] masterKey) throws Exception {
		byte[] nonce24 = random(16);
		byte[] nonce32 = random(16);
		byte[] key24 = pSha1(masterKey, nonce24, 24);
		byte[] key32 = pSha1(masterKey, nonce32, 32);
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		String timestamp = "<wsu:Timestamp wsu:Id=\"ts\"><wsu:Created>" + f.format(new Date()) + "</wsu:Created><wsu:Expires>"
				+ f.format(new Date(System.currentTimeMillis() + 300000)) + "</wsu:Expires></wsu:Timestamp>";
		String head = "<s:Envelope xmlns:s=\"" + SOAP + "\" xmlns:wsse=\"" + WSSE + "\" xmlns:wsu=\"" + WSU + "\" xmlns:xenc=\""
				+ XENC + "\" xmlns:ds=\"" + DS + "\" xmlns:wssc=\"" + WSSC + "\"><s:Header><wsse:Security>" + timestamp
				+ derivedKeyToken("dk24", nonce24) + derivedKeyToken("dk32", nonce32)
				+ "<xenc:ReferenceList><xenc:DataReference URI=\"#sig\"/></xenc:ReferenceList>";
		String digest = Base64.getEncoder().encodeToString(
				sha1(c14n(first(parse(head + "</wsse:Security></s:Header></s:Envelope>").getDocumentElement(), WSU, "Timestamp"))
						.getBytes("UTF-8")));
		String signedInfo = "<ds:SignedInfo><ds:CanonicalizationMethod Algorithm=\"http://www.w3.org/2001/10/xml-exc-c14n#\"/>"
				+ "<ds:SignatureMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#hmac-sha1\"/><ds:Reference URI=\"#ts\">"
				+ "<ds:DigestMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#sha1\"/><ds:DigestValue>" + digest
				+ "</ds:DigestValue></ds:Reference></ds:SignedInfo>";
		String signature = "<ds:Signature xmlns:ds=\"" + DS + "\" xmlns:wsse=\"" + WSSE + "\">" + signedInfo + "<ds:SignatureValue>%s"
				+ "</ds:SignatureValue><ds:KeyInfo>" + tokenReference("dk24") + "</ds:KeyInfo></ds:Signature>";
		String canonicalSignedInfo = c14n(first(parse(String.format(signature, "")).getDocumentElement(), DS, "SignedInfo"));
		signature = String.format(signature, Base64.getEncoder().encodeToString(hmac(key24, canonicalSignedInfo.getBytes("UTF-8"))));
		return head + encryptedData("sig", encrypt(key32, signature)) + "</wsse:Security></s:Header><s:Body>"
				+ encryptedData("body", encrypt(key32, bodyXml)) + "</s:Body></s:Envelope>";
	}

	/** A SOAP 1.2 fault, as a service answers a message it refuses. */
	static String fault(String code, String subcode, String reason) {
		return "<s:Envelope xmlns:s=\"" + SOAP + "\"><s:Body><s:Fault><s:Code><s:Value>s:" + code
				+ "</s:Value><s:Subcode><s:Value xmlns:a=\"" + WSSE + "\">a:" + subcode + "</s:Value></s:Subcode></s:Code>"
				+ "<s:Reason><s:Text xml:lang=\"en\">" + reason + "</s:Text></s:Reason></s:Fault></s:Body></s:Envelope>";
	}

	private static String derivedKeyToken(String id, byte[] nonce) {
		return "<wssc:DerivedKeyToken wsu:Id=\"" + id + "\"><wssc:Nonce>" + Base64.getEncoder().encodeToString(nonce)
				+ "</wssc:Nonce></wssc:DerivedKeyToken>";
	}

	private static String tokenReference(String id) {
		return "<wsse:SecurityTokenReference><wsse:Reference URI=\"#" + id + "\"/></wsse:SecurityTokenReference>";
	}

	private static String encryptedData(String id, byte[] cipherText) {
		return "<xenc:EncryptedData Id=\"" + id + "\"><ds:KeyInfo>" + tokenReference("dk32")
				+ "</ds:KeyInfo><xenc:CipherData><xenc:CipherValue>" + Base64.getEncoder().encodeToString(cipherText)
				+ "</xenc:CipherValue></xenc:CipherData></xenc:EncryptedData>";
	}

	/** The URI (without '#') of the first wsse:Reference below element. */
	private static String reference(Element element) {
		return ((Element) element.getElementsByTagNameNS(WSSE, "Reference").item(0)).getAttribute("URI").substring(1);
	}

	private static byte[] derivedKey(Document doc, String id, byte[] masterKey, int length) throws Exception {
		NodeList tokens = doc.getElementsByTagNameNS(WSSC, "DerivedKeyToken");
		for (int i = 0; i < tokens.getLength(); i++) {
			Element token = (Element) tokens.item(i);
			if (id.equals(token.getAttributeNS(WSU, "Id"))) {
				return pSha1(masterKey, b64(first(token, WSSC, "Nonce")), length);
			}
		}
		throw new SecurityException("no derived key " + id);
	}

	private static byte[] decrypt(Document doc, Element encryptedData, byte[] masterKey) throws Exception {
		byte[] key = derivedKey(doc, reference(encryptedData), masterKey, 32);
		byte[] data = b64(first(encryptedData, XENC, "CipherValue"));
		Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
		aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
		return aes.doFinal(data, 16, data.length - 16);
	}

	private static byte[] encrypt(byte[] key, String plain) throws Exception {
		byte[] iv = random(16);
		Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
		aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		byte[] cipherText = aes.doFinal(plain.getBytes("UTF-8"));
		byte[] out = Arrays.copyOf(iv, 16 + cipherText.length);
		System.arraycopy(cipherText, 0, out, 16, cipherText.length);
		return out;
	}

	/** P_SHA1(secret, label + nonce), as WS-SecureConversation derives keys. */
	static byte[] pSha1(byte[] secret, byte[] nonce, int length) throws Exception {
		byte[] seed = Arrays.copyOf(LABEL, LABEL.length + nonce.length);
		System.arraycopy(nonce, 0, seed, LABEL.length, nonce.length);
		byte[] out = new byte[length];
		byte[] a = seed;
		for (int done = 0; done < length;) {
			a = hmac(secret, a);
			byte[] input = Arrays.copyOf(a, a.length + seed.length);
			System.arraycopy(seed, 0, input, a.length, seed.length);
			byte[] block = hmac(secret, input);
			System.arraycopy(block, 0, out, done, Math.min(block.length, length - done));
			done += block.length;
		}
		return out;
	}

	private static byte[] hmac(byte[] key, byte[] data) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(key, "HmacSHA1"));
		return mac.doFinal(data);
	}

	private static byte[] sha1(byte[] data) throws Exception {
		return MessageDigest.getInstance("SHA-1").digest(data);
	}

	private static byte[] random(int length) {
		byte[] bytes = new byte[length];
		RANDOM.nextBytes(bytes);
		return bytes;
	}

	private static byte[] b64(Element element) {
		return Base64.getMimeDecoder().decode(element.getTextContent().trim());
	}

	private static String c14n(Node node) throws Exception {
		return new String(Canonicalizer.getInstance(Canonicalizer.ALGO_ID_C14N_EXCL_OMIT_COMMENTS).canonicalizeSubtree(node), "UTF-8");
	}

	static Date xsdDate(String text) throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.parse(text.trim());
	}

	static Document parse(String xml) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	/** The first element named {ns}localName below parent, at any depth. */
	static Element first(Element parent, String ns, String localName) {
		NodeList list = parent.getElementsByTagNameNS(ns, localName);
		return list.getLength() == 0 ? null : (Element) list.item(0);
	}
}
