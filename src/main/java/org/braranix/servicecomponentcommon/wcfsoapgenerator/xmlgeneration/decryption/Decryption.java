/*
 * Decrypts and checks a SOAP response secured with WS-SecureConversation derived keys. Each public
 * entry point base64-decodes the master key, follows a Reference URI to a DerivedKeyToken, and
 * derives a key with AlgorithmPSHA1 from the master key, the token's Label (or a default) and its
 * base64-decoded Nonce. decryptSignature uses a 32-byte key to AES-decrypt an encrypted
 * ds:Signature in the security header and puts it into mainDoc in place of its EncryptedData. When
 * the signature arrives encrypted, that call must come before verifySignature, whose ds:Signature
 * paths only exist afterwards. verifySignature then HMAC-SHA1s the canonical SignedInfo with a
 * 24-byte key and checks the Timestamp digest, while decryptXML AES-decrypts the body with a
 * 32-byte key and wraps it in a new SOAP 1.2 envelope. The XPath expressions use the prefixes
 * soap, wsse, wssc, wsu, xenc and ds, which mainDoc must resolve.
 */
package org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration.decryption;

import java.security.InvalidParameterException;

import javax.xml.xpath.XPathExpressionException;

import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.cryptography.Data;
import org.braranix.servicecomponentcommon.cryptography.algorithms.AlgorithmAES;
import org.braranix.servicecomponentcommon.cryptography.algorithms.AlgorithmBase64;
import org.braranix.servicecomponentcommon.cryptography.algorithms.AlgorithmHmacSHA1;
import org.braranix.servicecomponentcommon.cryptography.algorithms.AlgorithmPSHA1;
import org.braranix.servicecomponentcommon.cryptography.algorithms.AlgorithmSHA1;
import org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration.DocumentParser;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class implements the methods required for decryption of the XML file.
 * 
 */
public class Decryption {
	/**
	 * Passed with PACKAGE_NAME to ErrorGenerator so every log entry names where it came from.
	 */
	private static final String CLASS_NAME = "Decryption";
	private static final String PACKAGE_NAME = "org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration.decryption";
	/**
	 * The single code returned for every kind of failure, so a caller learns which step failed
	 * only from the log message.
	 */
	private static final int INVALID_ARGUMENT_ERROR = -4001;
	/**
	 * Charset for label bytes and for the text handed to DocumentParser.
	 */
	public static final String CHARSET = "UTF-8";
	/**
	 * Number of entries of pathNode in verifySignature that are digest-checked; it must not exceed
	 * that array's length of 1, or the loop throws and the catch block returns the error code.
	 */
	public static final int VERIFY_NODE_COUNT = 1;
	/**
	 * Key lengths in bytes requested from generateDerivedKey: 24 for the HMAC signing key, 32 for
	 * the AES decryption keys.
	 */
	public static final int LEN_24 = 24;
	public static final int LEN_32 = 32;

	/**
	 * This method decodes the XML document which was encrypted by the server in
	 * base 64 format
	 * 
	 * @param mainDoc
	 *            - Instance of DocumentParser
	 * @param mastKey
	 *            - the master key
	 * @param decryptedXML
	 *            - The document into which the decrypted XML needs to be stored
	 * @return 0 if the the document is successfully decrypted An error code in case of an error/exception
	 */
	public int decryptXML(DocumentParser mainDoc, Data mastKey, Data decryptedXML) {
		// Stays 0 only if every nested step succeeds; each failing branch overwrites it and logs.
		int returnCode = 0;
		
		// mainDoc is not checked here; if it is null, the first getNode call throws inside the try
		// and the catch returns INVALID_ARGUMENT_ERROR.
		if (mastKey != null && decryptedXML != null) {
			String derivedKey32ByteID = null;
			try {
				// This reference names the DerivedKeyToken whose key encrypted the body.
				String path = "/soap:Envelope/soap:Body/xenc:EncryptedData/ds:KeyInfo/wsse:"
						+ "SecurityTokenReference/wsse:Reference";
				Node node = mainDoc.getNode(path);
				// DOM getAttribute returns an empty string when URI is absent; substring(1) then
				// throws, and the catch block turns that into the error code.
				if (node.hasAttributes()) {
					Element element = (Element) node;
					derivedKey32ByteID = element.getAttribute("URI");
				}

				if (derivedKey32ByteID != null) {
					//+1 is added in the substring paramters in order ignore '#' which is before ID value
					path = String
							.format("soap:Envelope/soap:Header/wsse:Security/wssc:DerivedKeyToken[@wsu:Id='%s']/wssc:Nonce",
									derivedKey32ByteID.substring(1));
					// The nonce is trimmed so surrounding whitespace does not reach the base64
					// decoder.
					Node nonceNode = mainDoc.getNode(path);
					String nonce32Byte = nonceNode.getTextContent().trim();

					if (nonce32Byte != null) {
						path = String
								.format("/soap:Envelope/soap:Header/wsse:Security/wssc:DerivedKeyToken[@wsu:Id='%s']/wssc:Label",
										derivedKey32ByteID.substring(1));
						String label;
						nonceNode = mainDoc.getNode(path);
						// With no Label element the same default label is used as in the other two
						// methods, so all three derive keys the same way.
						if (nonceNode != null) {
							label = nonceNode.getTextContent();
						} else {
							label = "WS-SecureConversationWS-SecureConversation";
						}

						// The master key arrives base64-encoded and must be decoded to raw bytes
						// before derivation.
						Data decryptMasterKeyAscii = new Data();
						if (!AlgorithmBase64.convertFromBase64(mastKey.getData(), decryptMasterKeyAscii)) {
							returnCode = INVALID_ARGUMENT_ERROR;
							ErrorGenerator
									.logError(PACKAGE_NAME, CLASS_NAME, "DecryptXML",
											"INVALID_ARGUMENT_ERROR("	+ String.valueOf(INVALID_ARGUMENT_ERROR)
													+ "): ConvertToBase64() of cryptography returning false");
						} else {

							Data asciiNonce = new Data();
							if (!AlgorithmBase64.convertFromBase64(nonce32Byte.getBytes(), asciiNonce)) {
								returnCode = INVALID_ARGUMENT_ERROR;
								ErrorGenerator
										.logError(PACKAGE_NAME, CLASS_NAME, "DecryptXML",
												"INVALID_ARGUMENT_ERROR("+ INVALID_ARGUMENT_ERROR
														+ "): ConvertToBase64() of cryptography returning false");
							} else {

								/*
								 * Generating 32 byte derived key
								 */
								Data derivedKey32Byte = new Data();
								// P_SHA1 derivation takes the decoded master key as secret, the
								// UTF-8 label bytes and the decoded nonce as seed, and writes 32
								// bytes into derivedKey32Byte.
								if (!AlgorithmPSHA1.generateDerivedKey(decryptMasterKeyAscii, new Data(
										label.getBytes(CHARSET)), asciiNonce,
										derivedKey32Byte, LEN_32)) {
									returnCode = INVALID_ARGUMENT_ERROR;
									
									ErrorGenerator
											.logError(PACKAGE_NAME, CLASS_NAME, "DecryptXML",
													"INVALID_ARGUMENT_ERROR("
															+ String.valueOf(INVALID_ARGUMENT_ERROR)
															+ "): GenerateDerivedKey() of cryptography returning false");
								} else {

									/*
									 * Decrypting encrypted XML
									 */
									path = "/soap:Envelope/soap:Body/xenc:EncryptedData/xenc:CipherData/xenc:CipherValue";
									// Line breaks are removed from the wrapped base64 cipher text
									// before it is decoded.
									String cipherValue = mainDoc.getNode(path).getTextContent().replace("\n", "");
									if (cipherValue == null) {
										returnCode = INVALID_ARGUMENT_ERROR;
										ErrorGenerator
												.logError(PACKAGE_NAME, CLASS_NAME, "DecryptXML",
														"INVALID_ARGUMENT_ERROR("
																+ String.valueOf(INVALID_ARGUMENT_ERROR)
																+ "): Error getting the encrypted cipher value");
									} else {

										Data userData = new Data();
										if (!AlgorithmBase64.convertFromBase64(cipherValue.getBytes(), userData)) {
											returnCode = INVALID_ARGUMENT_ERROR;
											ErrorGenerator
													.logError(PACKAGE_NAME, CLASS_NAME, "DecryptXML",
															"INVALID_ARGUMENT_ERROR("
																	+ String.valueOf(INVALID_ARGUMENT_ERROR)
																	+ "): ConvertToBase64() of cryptography returning false");
										} else {

											Data decryptedData = new Data();
											// decryptAES reports the plaintext length; zero or a
											// negative value is treated as failure, so an empty
											// plaintext is rejected here, unlike in
											// decryptSignature.
											int decryptedXMLlength = AlgorithmAES
													.decryptAES(userData, derivedKey32Byte, decryptedData);

											if (decryptedXMLlength <= 0) {
											
												returnCode = INVALID_ARGUMENT_ERROR;
												ErrorGenerator
														.logError(PACKAGE_NAME, CLASS_NAME, "DecryptXML",
																"INVALID_ARGUMENT_ERROR("
																		+ String.valueOf(INVALID_ARGUMENT_ERROR)
																		+ "): DecryptAES() of cryptography returning error code.");
											} else {
												// The decrypted bytes are parsed as XML, and the
												// parser's serialization is what gets spliced into
												// the envelope.
												DocumentParser decXMLDoc = new DocumentParser(new String(
														decryptedData.getData()), CHARSET);
												
												// SOAP 1.2 envelope template; the placeholder inside
												// Body is replaced by the decrypted content on the
												// next step.
												String finalXML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
														+ "<SOAP-ENV:Envelope "
														+ "xmlns:SOAP-ENV=\"http://www.w3.org/2003/05/soap-envelope\" "
														+ "xmlns:SOAP-ENC=\"http://www.w3.org/2003/05/soap-encoding\" "
														+ "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
														+ "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
														+ "<SOAP-ENV:Body>%%DECREPTEDXML%%</SOAP-ENV:Body></SOAP-ENV:Envelope>";
												// replace substitutes every occurrence, and the
												// template holds exactly one.
												finalXML = finalXML.replace("%%DECREPTEDXML%%", decXMLDoc.toString());
												
												// The assembled text is reparsed so its namespaces
												// can be registered and the output comes from
												// DocumentParser's serialization.
												DocumentParser decryptedXMLDoc = new DocumentParser(finalXML, CHARSET);
												decryptedXMLDoc
														.registerNamespaces("SOAP-ENV=http://www.w3.org/2003/05/soap-envelope "
																+ "SOAP-ENC=http://www.w3.org/2003/05/soap-encoding "
																+ "xsi=http://www.w3.org/2001/XMLSchema-instance "
																+ "xsd=http://www.w3.org/2001/XMLSchema");
												// setData is the only write to decryptedXML, so the
												// caller's object is left unchanged on every failure
												// path.
												decryptedXML.setData(decryptedXMLDoc.toString().getBytes());
											}
										}
									}
								}
							}
						}
					} else {
						returnCode = INVALID_ARGUMENT_ERROR;
						ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "DecryptXML",
								"INVALID_ARGUMENT_ERROR(" + String.valueOf(INVALID_ARGUMENT_ERROR)
										+ "): nonce32Byte=" + nonce32Byte);

					}
				} else {
					returnCode = INVALID_ARGUMENT_ERROR;
					ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "DecryptXML",
							"INVALID_ARGUMENT_ERROR(" + String.valueOf(INVALID_ARGUMENT_ERROR)
									+ "): derivedKey32ByteID=" + derivedKey32ByteID);

				}
			} catch (Exception e) {
				// Any exception, including XPath errors or a URI too short for substring, becomes
				// INVALID_ARGUMENT_ERROR instead of propagating.
				returnCode = INVALID_ARGUMENT_ERROR;
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "DecryptXML",
						"Exception thrown:", e);
			}

			

		} else {
			// A null master key or output holder is rejected before the document is touched.
			returnCode = INVALID_ARGUMENT_ERROR;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "DecryptXML",
					"INVALID_ARGUMENT_ERROR(" + String.valueOf(INVALID_ARGUMENT_ERROR) + "): mastKey="
							+ mastKey + ", decryptedXML=" + decryptedXML);
		}
		return returnCode;
	}

	/**
	 * This method is responsible to parse the server input XML, calculate the
	 * 24 byte derived key value using master key and compare the signature
	 * generated with the value found in the encrypted signature.
	 * 
	 * @param mainDoc
	 *            - Instance of DocumentParser
	 * @param mastKey
	 *            - the master key
	 * @return an error code in case of failure and 0 if the signature is
	 *         successfully verified
	 */
	public int verifySignature(DocumentParser mainDoc, Data mastKey) {
		// Assigned on every failure path; success returns 0 directly after the sub-node checks.
		int returnCode;
		
		if (mastKey != null) {
			try {
				// Nodes whose digests are checked only after the main signature matches;
				// VERIFY_NODE_COUNT entries are read.
				String[] pathNode = { "soap:Envelope/soap:Header/wsse:Security/wsu:Timestamp" };

				Data asciiMasterKey = new Data();
				// The master key is decoded first, so a bad key fails before any document lookup.
				if (!AlgorithmBase64.convertFromBase64(mastKey.getData(), asciiMasterKey)) {
					returnCode = INVALID_ARGUMENT_ERROR;
					ErrorGenerator
							.logError(PACKAGE_NAME, CLASS_NAME, "VerifySignature",
									"INVALID_ARGUMENT_ERROR(" + String.valueOf(INVALID_ARGUMENT_ERROR)
											+ "): ConvertFromBase64() of cryptography returning false");
				} else {
					/*
					 * Getting signature
					 */
					String path = "/soap:Envelope/soap:Header/wsse:Security/ds:Signature/ds:SignatureValue";
					Node signatureNode = mainDoc.getNode(path);
					// Line breaks are stripped so the later string comparison is not broken by
					// base64 line wrapping.
					String signatureNodeValue = signatureNode.getTextContent().replace("\n", "");

					if (signatureNodeValue == null) {
						returnCode = INVALID_ARGUMENT_ERROR;
						ErrorGenerator
								.logError(PACKAGE_NAME, CLASS_NAME, "VerifySignature",
										"INVALID_ARGUMENT_ERROR("
												+ String.valueOf(INVALID_ARGUMENT_ERROR)
												+ "): Could not get the signature node value");
					} else {

						// This reference names the 24-byte DerivedKeyToken used to sign
						// SignedInfo.
						path = "/soap:Envelope/soap:Header/wsse:Security/ds:Signature/ds:KeyInfo/wsse:"
								+ "SecurityTokenReference/wsse:Reference";
						String derivedKey24ByteID = null;
						Node node = mainDoc.getNode(path);
						if (node.hasAttributes()) {
							derivedKey24ByteID = ((Element) node).getAttribute("URI");
						}

						if (derivedKey24ByteID == null) {
							returnCode = INVALID_ARGUMENT_ERROR;
							ErrorGenerator
									.logError(PACKAGE_NAME, CLASS_NAME, "VerifySignature",
											"INVALID_ARGUMENT_ERROR("
													+ String.valueOf(INVALID_ARGUMENT_ERROR)
													+ "): Could not get the 24 byte derived key ID");
						} else {
							//+1 is added in the substring paramters in order ignore '#' which is before ID value
							path = String
									.format("/soap:Envelope/soap:Header/wsse:Security/wssc:"
											+ "DerivedKeyToken[@wsu:Id='%s']/wssc:Nonce", derivedKey24ByteID
											.substring(1));
							Node nonceNode = mainDoc.getNode(path);
							// Line breaks are removed here, and the value is also trimmed when it
							// is decoded below.
							String nonce24Byte = nonceNode.getTextContent().replace("\n", "");

							if (nonce24Byte == null) {
								returnCode = INVALID_ARGUMENT_ERROR;
								ErrorGenerator
										.logError(PACKAGE_NAME, CLASS_NAME, "VerifySignature",
												"INVALID_ARGUMENT_ERROR("
														+ String.valueOf(INVALID_ARGUMENT_ERROR)
														+ "): Could not get the 24 byte derived key ID");
							} else {

								path = String
										.format("/soap:Envelope/soap:Header/wsse:Security/wssc:"
												+ "DerivedKeyToken[@wsu:Id='%s']/wssc:Label", derivedKey24ByteID.substring(1));
								String label;
								nonceNode = mainDoc.getNode(path);
								if (nonceNode != null) {
									label = nonceNode.getTextContent();
								} else {
									// Same default label as in decryptXML and decryptSignature.
									label = "WS-SecureConversationWS-SecureConversation";
								}

								Data asciiNonce = new Data();
								if (!AlgorithmBase64.convertFromBase64(nonce24Byte.trim().getBytes(), asciiNonce)) {
									returnCode = INVALID_ARGUMENT_ERROR;
									ErrorGenerator
											.logError(PACKAGE_NAME, CLASS_NAME, "VerifySignature",
													"INVALID_ARGUMENT_ERROR("
															+ String.valueOf(INVALID_ARGUMENT_ERROR)
															+ "): ConvertFromBase64() of cryptography returning false");
								} else {

									/*
									 * Generating 24 byte derived key
									 */
									Data derivedKey24Byte = new Data(new byte[LEN_24]);
									
									// The key is derived into a buffer preallocated to LEN_24
									// bytes, and LEN_24 is also the requested output length.
									if (!AlgorithmPSHA1.generateDerivedKey(asciiMasterKey, new Data(
											label.getBytes(CHARSET)), asciiNonce,
											derivedKey24Byte, LEN_24)) {
										returnCode = INVALID_ARGUMENT_ERROR;
										ErrorGenerator
												.logError(PACKAGE_NAME, CLASS_NAME, "VerifySignature",
														"INVALID_ARGUMENT_ERROR("
																+ String.valueOf(INVALID_ARGUMENT_ERROR)
																+ "): GenerateDerivedKey() of cryptography returning false");
									} else {

										// The HMAC is computed over the canonical form of
										// SignedInfo, so any change in canonicalization changes
										// the computed value.
										path = "/soap:Envelope/soap:Header/wsse:Security/ds:Signature/ds:SignedInfo";

										// canonical form of the SignedInfo node
										String canonicalXml = mainDoc.xmlC14NDoc(mainDoc.getNode(path));

										int canonicalXmlLen = canonicalXml.length();
										// An empty canonical string means canonicalization
										// produced nothing usable.
										if (canonicalXmlLen <= 0) {
											returnCode = INVALID_ARGUMENT_ERROR;
											ErrorGenerator
													.logError(
															PACKAGE_NAME,
															CLASS_NAME,
															"VerifySignature",
															"INVALID_ARGUMENT_ERROR("
																	+ String.valueOf(INVALID_ARGUMENT_ERROR)
																	+ "): Error canonicalizing the XML file.");
										} else {

											/*
											 * Calculating the signature
											 */
											Data signSignedInfo = new Data();

											// HMAC-SHA1 of the UTF-8 canonical SignedInfo, keyed
											// with the derived 24-byte key.
											if (!AlgorithmHmacSHA1.encryptHMACSHA1(
													new Data(canonicalXml.getBytes(CHARSET)), derivedKey24Byte,
													signSignedInfo)) {
												returnCode = INVALID_ARGUMENT_ERROR;
												ErrorGenerator
														.logError(PACKAGE_NAME, CLASS_NAME, "VerifySignature",
																"INVALID_ARGUMENT_ERROR("
																		+ String.valueOf(INVALID_ARGUMENT_ERROR)
																		+ "): EncryptHMACSHA1() of cryptography returning false");
											} else {

												Data signature = new Data();
												// The raw MAC is base64-encoded so it can be
												// compared as text with SignatureValue.
												if (!AlgorithmBase64.convertToBase64(signSignedInfo.getData(),
														signSignedInfo.getDataLength(), signature)) {
													returnCode = INVALID_ARGUMENT_ERROR;
													ErrorGenerator
															.logError(PACKAGE_NAME, CLASS_NAME, "VerifySignature",
																	"INVALID_ARGUMENT_ERROR("
																			+ String.valueOf(INVALID_ARGUMENT_ERROR)
																			+ "): ConvertToBase64() of cryptography returning false");
												} else {

													boolean result = false;
													// Exact string match between the stored value and
													// the trimmed computed value; any difference,
													// including case, fails verification.
													if (signatureNodeValue.compareTo(new String(signature.getData())
															.trim()) == 0) {
														result = true;
													}

													/*
													 * *****Sub Signature verification************************
													 */
													if (result) {
														// Each listed node's DigestValue must equal the
														// SHA-1 of its canonical form; the first mismatch
														// returns the error code at once.
														for (int loopCnt = 0; loopCnt < VERIFY_NODE_COUNT; loopCnt++) {
															String _if_node_to_verify = pathNode[loopCnt];
															if (!verifySignatureOfNode(mainDoc, _if_node_to_verify)) {
																
																ErrorGenerator
																		.logError(
																				PACKAGE_NAME,
																				CLASS_NAME,
																				"VerifySignature",
																				"INVALID_ARGUMENT_ERROR("
																						+ String.valueOf(INVALID_ARGUMENT_ERROR)
																						+ "): Signature Verification failed");
																return INVALID_ARGUMENT_ERROR;
															}
														}
														return 0;
													}
													// Reached only when the main signature comparison
													// failed.
													returnCode = INVALID_ARGUMENT_ERROR;
													ErrorGenerator
															.logError(PACKAGE_NAME, CLASS_NAME, "VerifySignature",
																	"INVALID_ARGUMENT_ERROR("
																			+ String.valueOf(INVALID_ARGUMENT_ERROR)
																			+ "): Signature Verification failed");
												}
											}
										}
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				returnCode = INVALID_ARGUMENT_ERROR;
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "VerifySignature",
						"Exception Thrown", e);
			}

		} else {
			returnCode = INVALID_ARGUMENT_ERROR;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "VerifySignature",
					"INVALID_ARGUMENT_ERROR(" + String.valueOf(INVALID_ARGUMENT_ERROR) + "): mastKey="
							+ mastKey);
		}
		return returnCode;
	}

	/**
	 * Decrypts the encrypted signature found in the security header and
	 * replaces the encrypted data node with the decrypted signature node.
	 * 
	 * @param mainDoc
	 *            - Instance of DocumentParser
	 * @param mastKey
	 *            - the master key
	 * @return 0 if the signature is successfully decrypted, or an error code
	 */
	public int decryptSignature(DocumentParser mainDoc, Data mastKey) {
		// referenceId and derivedKey32ByteID persist across loop iterations and are reset to null
		// after use, so one Reference never reuses a value left by an earlier one.
		String referenceId = null;
		String derivedKey32ByteID = null;
		Data asciiMasterKey = new Data();
		int returnCode;

		if (mastKey != null) {
			try {
				boolean signatureFound = false;
				// The master key is decoded once, before the reference walk, and reused for every
				// reference.
				if (!AlgorithmBase64
						.convertFromBase64(mastKey.getData(), mastKey.getDataLength(), asciiMasterKey)) {
					returnCode = INVALID_ARGUMENT_ERROR;
					ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "DecryptSignature", "INVALID_ARGUMENT_ERROR("
							+ String.valueOf(INVALID_ARGUMENT_ERROR)
							+ "): ConvertFromBase64() of cryptography returning false");
				} else {
					// The ReferenceList names, by URI, the EncryptedData elements in the security
					// header.
					String path = "/soap:Envelope/soap:Header/wsse:Security/xenc:ReferenceList";
					Node referenceListNode = mainDoc.getNode(path);

					if (referenceListNode != null) {
						// get first child (reference node) of reference list
						Node referenceNode = referenceListNode.getFirstChild();
						// Children are walked in document order and include text nodes; nodes
						// without attributes leave referenceId null and are skipped.
						while (referenceNode != null) {
							if (referenceNode.hasAttributes()) {
								Element element = (Element) referenceNode;
								referenceId = element.getAttribute("URI");
							}
							if (referenceId != null) {
								//+1 is added in the substring paramters in order ignore '#' which is before ID value
								path = String
										.format("/soap:Envelope/soap:Header/wsse:Security/xenc:"
												+ "EncryptedData[@Id='%s']/xenc:CipherData/xenc:"
												+ "CipherValue", referenceId.substring(1));
								Node encryptedDataNode = mainDoc.getNode(path);
								// References whose EncryptedData has no CipherValue are skipped
								// and the walk moves to the next sibling.
								if (encryptedDataNode != null) {

									path = String.format(
											"/soap:Envelope/soap:Header/wsse:Security/xenc:"
													+ "EncryptedData[@Id='%s']/ds:KeyInfo/"
													+ "wsse:SecurityTokenReference/wsse:Reference",
											referenceId.substring(1));
									Node referenceNodeDerivedKey32Byte = mainDoc.getNode(path);
									if (referenceNodeDerivedKey32Byte.hasAttributes()) {
										Element element = (Element) referenceNodeDerivedKey32Byte;
										derivedKey32ByteID = element.getAttribute("URI");
									}

									// Failures from here to the AES step return at once rather
									// than trying the next reference.
									if (derivedKey32ByteID == null) {
										ErrorGenerator
												.logError(PACKAGE_NAME, CLASS_NAME, "DecryptSignature",
														"INVALID_ARGUMENT_ERROR("
																+ String.valueOf(INVALID_ARGUMENT_ERROR)
																+ "): Could not get derived key 32 byte id");
										return INVALID_ARGUMENT_ERROR;
									}
									path = String
											.format("/soap:Envelope/soap:Header/wsse:Security/wssc:"
													+ "DerivedKeyToken[@wsu:Id='%s']/wssc:Nonce", derivedKey32ByteID
													.substring(1));
									Node nonceNode = mainDoc.getNode(path);
									String nonce32Byte = nonceNode.getTextContent().replace("\n", "");
									
									if (nonce32Byte == null) {
										ErrorGenerator
												.logError(PACKAGE_NAME, CLASS_NAME, "DecryptSignature",
														"INVALID_ARGUMENT_ERROR("
																+ String.valueOf(INVALID_ARGUMENT_ERROR)
																+ "): Could not get the 32 nonce byte");
										return INVALID_ARGUMENT_ERROR;
									}
									path = String
											.format("/soap:Envelope/soap:Header/wsse:Security/wssc:"
													+ "DerivedKeyToken[@wsu:Id='%s']/wssc:Label", derivedKey32ByteID
													.substring(1));
									String label;
									// Cleared right after building the label path, so the next
									// reference must supply its own key ID.
									derivedKey32ByteID = null;
									nonceNode = mainDoc.getNode(path);
									if (nonceNode != null) {
										label = nonceNode.getTextContent().replace("\n", "");
									} else {
										label = "WS-SecureConversationWS-SecureConversation";
									}

									Data asciiNonce = new Data();

									// The nonce text is encoded as UTF-8 before base64 decoding.
									if (!AlgorithmBase64.convertFromBase64(nonce32Byte.getBytes(CHARSET), asciiNonce)) {
										ErrorGenerator
												.logError(PACKAGE_NAME, CLASS_NAME, "DecryptSignature",
														"INVALID_ARGUMENT_ERROR("
																+ String.valueOf(INVALID_ARGUMENT_ERROR)
																+ "): ConvertToBase64() of cryptography returning false");
										return INVALID_ARGUMENT_ERROR;
									}

									/*
									 * Generating 32 byte derived key
									 */
									Data derivedKey32Byte = new Data(new byte[LEN_32]);
									// 32-byte key derived into a preallocated buffer of that size.
									if (!AlgorithmPSHA1.generateDerivedKey(asciiMasterKey, new Data(label
											.getBytes(CHARSET)), asciiNonce, derivedKey32Byte, LEN_32)) {
										ErrorGenerator
												.logError(PACKAGE_NAME, CLASS_NAME, "DecryptSignature",
														"INVALID_ARGUMENT_ERROR("
																+ String.valueOf(INVALID_ARGUMENT_ERROR)
																+ "): GenerateDerivedKey() of cryptography returning false");
										return INVALID_ARGUMENT_ERROR;
									}

									String data = encryptedDataNode.getTextContent().replace("\n", "");
									Data asciiSignature = new Data();
									// If the cipher value will not decode, this reference is
									// skipped silently and the walk continues.
									if (data != null
											&& AlgorithmBase64.convertFromBase64(data.getBytes(CHARSET), asciiSignature)) {

										Data decryptedData = new Data();
										// Only a negative length counts as failure here; a
										// zero-length result still goes on to parsing.
										if (AlgorithmAES.decryptAES(asciiSignature, derivedKey32Byte, decryptedData) < 0) {
											ErrorGenerator
													.logError(PACKAGE_NAME, CLASS_NAME, "DecryptSignature",
															"INVALID_ARGUMENT_ERROR("
																	+ String.valueOf(INVALID_ARGUMENT_ERROR)
																	+ "): Error in decrypting the asciiSignature");
											return INVALID_ARGUMENT_ERROR;
										}

										DocumentParser signatureXmlDoc = null;
										String myValue = new String(decryptedData.getData());
										signatureXmlDoc = new DocumentParser(myValue, CHARSET);

										// The decrypted fragment is its own document, so the
										// prefixes must be registered on it for /ds:Signature to
										// resolve.
										signatureXmlDoc
												.registerNamespaces("soap=http://www.w3.org/2003/05/soap-envelope "
														+ "xsd=http://www.w3.org/2001/XMLSchema "
														+ "wsse=http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd "
														+ "wsu=http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd "
														+ "xenc=http://www.w3.org/2001/04/xmlenc# "
														+ "ds=http://www.w3.org/2000/09/xmldsig# "
														+ "wssc=http://schemas.xmlsoap.org/ws/2005/02/sc");
										Node signatureNode = signatureXmlDoc.getNode("/ds:Signature");
										// The fragment's root must be ds:Signature; otherwise this
										// reference is skipped without an error.
										if (signatureNode != null) {
											path = String
													.format("/soap:Envelope/soap:Header/wsse:Security/"
															+ "xenc:EncryptedData[@Id='%s']", referenceId
															.substring(1));
											derivedKey32ByteID = null;
											Node tempNode = mainDoc.getNode(path);
											if (tempNode != null) {
												// The EncryptedData element in mainDoc is swapped
												// for the decrypted Signature node, which later
												// verifySignature lookups depend on.
												mainDoc.replaceChild(signatureNode, tempNode);
												signatureFound = true;
											}
										}
									}
								}
								referenceId = null;
							}
							// The walk advances before testing the flag; the first successful
							// replacement ends it, so at most one signature is decrypted.
							referenceNode = referenceNode.getNextSibling();
							if (signatureFound) {
								break;
							}
						}

						// Reaching the end without a replacement, including an empty
						// ReferenceList, counts as failure.
						if (signatureFound) {
							return 0;
						} else {
							returnCode = INVALID_ARGUMENT_ERROR;
							ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "DecryptSignature",
									"INVALID_ARGUMENT_ERROR("
											+ String.valueOf(INVALID_ARGUMENT_ERROR)
											+ "): Encrypted signature XML could not be found");
						}
					} else {
						returnCode = INVALID_ARGUMENT_ERROR;
						ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "DecryptSignature",
								"INVALID_ARGUMENT_ERROR("
										+ String.valueOf(INVALID_ARGUMENT_ERROR)
										+ "): Could not get reference list node");
					}
				}
			} catch (Exception e) {
				returnCode = INVALID_ARGUMENT_ERROR;
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "DecryptSignature",
						"Exception Thrown", e);
			}
		} else {
			returnCode = INVALID_ARGUMENT_ERROR;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "DecryptSignature",
					"INVALID_ARGUMENT_ERROR(" + String.valueOf(INVALID_ARGUMENT_ERROR) + "): mastKey="
							+ mastKey);

		}
		return returnCode;
	}

	/**
	 * Method for getting the signature value from the given XML Node
	 * 
	 * @param mainDoc
	 *            - Instance of DocumentParser
	 * @param pathNode
	 *            - Path until the attribute id of the given Signature XML Node
	 * @return returns the value of the signature
	 * @throws InvalidParameterException
	 */
	public String getSignatureOfNode(DocumentParser mainDoc, String pathNode)
			throws InvalidParameterException {
		try {
			String nodeId = null;
			Node node = mainDoc.getNode(pathNode);
			// The value of the node's first attribute (item 0) is used as its ID; with no
			// attributes nodeId stays null and String.format writes the text null into the path.
			if (node.hasAttributes()) {
				nodeId = node.getAttributes().item(0).getTextContent();
			}

			// Selects the DigestValue of the SignedInfo Reference whose URI is '#' followed by
			// that ID.
			String path = String.format("/soap:Envelope/soap:Header/wsse:Security/ds:Signature/"
					+ "ds:SignedInfo/ds:Reference[@URI='#%s']/ds:DigestValue", nodeId);
			String digest = mainDoc.getNode(path).getTextContent().replace("\n", "");
			return digest;
		} catch (XPathExpressionException e) {
			// XPath errors are logged and rethrown as InvalidParameterException, which
			// verifySignatureOfNode catches.
			ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "getSignatureOfNode",
					"mainDoc.getNode", e);
			throw new InvalidParameterException("Error occurred in decrypting input XML");
		}
	}

	/**
	 * Method for generating the signature of a given Signature XML Node
	 * 
	 * @param mainDoc
	 *            - Instance of DocumentParser
	 * @param pathNode
	 *            - Path until the attribute id of the given Signature XML Node
	 * @return returns the computed value of the signature
	 * @throws InvalidParameterException
	 */
	public String generateSignatureOfNode(DocumentParser mainDoc, String pathNode)
			throws InvalidParameterException {
		String canonicalXml;
		try {
			// canonical form of the node at pathNode
			canonicalXml = mainDoc.xmlC14NDoc(mainDoc.getNode(pathNode));

			// An empty canonical form is rejected as an invalid parameter.
			int canonicalXmlLen = canonicalXml.length();
			if (canonicalXmlLen <= 0) {
				throw new InvalidParameterException("Error canonicalizing the XML file.");
			}
			Data output = new Data();

			// SHA-1 digest of the canonical bytes, encoded with the platform default charset here
			// rather than CHARSET.
			if (!AlgorithmSHA1.encryptSHA(new Data(canonicalXml.getBytes()), output)) {
				throw new InvalidParameterException("EncryptSHA() of cryptography returning false");
			}

			Data base64Signature = new Data();
			// The digest is base64-encoded so it compares as text with the stored DigestValue.
			if (!AlgorithmBase64.convertToBase64(output.getData(), output.getDataLength(), base64Signature)) {
				throw new InvalidParameterException(
						"ConvertToBase64() of cryptography returning false");
			}
			// canonicalXml is reused to hold the base64 result that is returned.
			canonicalXml = new String(base64Signature.getData());

		} catch (XPathExpressionException e) {
			ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "generateSignatureOfNode",
					"mainDoc.getNode", e);
			// XPath errors are logged, and null is returned instead of throwing.
			return null;
		}
		// Trimmed so trailing whitespace from the encoder does not affect the comparison.
		return canonicalXml.trim();
	}

	/**
	 * Verifies the signature of a Signature XML node by matching the generated
	 * signature with the signature present in it
	 * 
	 * @param mainDoc
	 *            - Instance of DocumentParser
	 * @param pathNode
	 *            - Path until the attribute id of the given Signature XML Node
	 * @return returns true if the signature is verified successfully and false
	 *         if the verification fails
	 */
	public boolean verifySignatureOfNode(DocumentParser mainDoc, String pathNode) {
		// Stays false unless both values are produced and match exactly.
		boolean result = false;

		try {
			// The stored digest is read first, then the node's digest is computed, and the two
			// strings are compared.
			String digestValue = getSignatureOfNode(mainDoc, pathNode);
			String signature = generateSignatureOfNode(mainDoc, pathNode);
			if (digestValue.compareTo(signature) == 0) {
				result = true;
			}
		} catch (InvalidParameterException e) {
			// Logged, and the method returns false instead of propagating the exception.
			ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "verifySignatureOfNode",
					e.getMessage(), e);

		}

		return result;
	}
}
