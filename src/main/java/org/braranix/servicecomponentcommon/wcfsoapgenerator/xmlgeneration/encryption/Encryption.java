/*
 * Builds the WS-Security parts of a SOAP envelope held in a DocumentParser. It draws a random
 * master key and RSA-wraps it, derives 24- and 32-byte keys from that key with random nonces, and
 * AES-encrypts the body, the username token and the signature. It also writes SHA-1 digests of
 * canonicalized parts into SignedInfo references and signs SignedInfo with HMAC-SHA1. The only
 * shared state is the caller's mainDoc, where each method writes Base64 values at fixed XPaths.
 * The digest writers must run before updateSignatureNode, and encryptSignatureXML, which removes
 * ds:Signature, must come last. Results are 0 on success, -4001 after a logged failure and -4000
 * after a caught exception; generateMasterKey can also return -2000.
 */
package org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration.encryption;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.xpath.XPathExpressionException;

import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.cryptography.Data;
import org.braranix.servicecomponentcommon.cryptography.algorithms.AlgorithmAES;
import org.braranix.servicecomponentcommon.cryptography.algorithms.AlgorithmBase64;
import org.braranix.servicecomponentcommon.cryptography.algorithms.AlgorithmHmacSHA1;
import org.braranix.servicecomponentcommon.cryptography.algorithms.AlgorithmPSHA1;
import org.braranix.servicecomponentcommon.cryptography.algorithms.AlgorithmRSA;
import org.braranix.servicecomponentcommon.cryptography.algorithms.AlgorithmRandom;
import org.braranix.servicecomponentcommon.cryptography.algorithms.AlgorithmSHA1;
import org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration.DocumentParser;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Carries no instance state: each method reads and writes only its arguments and the two length
 * constants, so one instance can prepare any number of envelopes one after another.
 */
public class Encryption
{
	/**
	 * CLASS_NAME and PACKAGE_NAME go into every ErrorGenerator call so that each log entry names
	 * its source.
	 */
	private static final String	CLASS_NAME							= "Encryption";
	private static final String	PACKAGE_NAME						= "org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration.encryption";
	/**
	 * Nonces are 16 random bytes, which Base64 turns into 24 characters for the XML.
	 */
	static final int			NONCELENGTH							= 16;
	/**
	 * A fresh 16-byte IV, the AES block size, is drawn for every AES encryption in this class.
	 */
	static final int			RANDOMIVVALUELENGTH					= 16;

	public Encryption()
	{
	}

	/**
	 * Does nothing, as the class holds nothing to release.
	 */
	public void dispose()
	{
	}

	/**
	 * Fills derivedKey24Byte with a 24-byte key that PSHA1 derives from randomMasterKey, the fixed
	 * label and a fresh 16-byte nonce, then writes the nonce as Base64 into the Nonce of the
	 * DerivedKeyToken with the matching wsu:Id. The key and the nonce in the document belong
	 * together only when they come from the same call, because calling again draws a new nonce and
	 * overwrites it. Returns -4001 on a null argument, an empty master key or a failed step, and
	 * -4000 when the XPath throws.
	 */
	public int derive24ByteKey(DocumentParser mainDoc, Data randomMasterKey, Data derivedKey24Byte)
	{
		// Stays 0 unless one of the failure branches below overwrites it.
		int returnCode = 0;
		// A zero-length master key is rejected together with the null checks, so PSHA1 is never
		// called without key material.
		if ((null != mainDoc) && (null != randomMasterKey) && (0 != randomMasterKey.getDataLength())
			&& (null != derivedKey24Byte))
		{
			byte[] nonce = new byte[NONCELENGTH];
			// The nonce is the only input that differs between two derivations from the same
			// master key, so it is drawn fresh on every call.
			AlgorithmRandom.generateRandomNumberBytes(nonce);

			// Both derive methods use the same label bytes; only the requested length and the
			// target token differ.
			Data labelStr = new Data("WS-SecureConversationWS-SecureConversation".getBytes());
			// The nonce bytes serve twice, as the PSHA1 seed here and, Base64-encoded, in the
			// document, so they must not change in between.
			if (false == AlgorithmPSHA1.generateDerivedKey(randomMasterKey, labelStr, new Data(nonce),
				derivedKey24Byte, 24))
			{
				ErrorGenerator
					.logError(PACKAGE_NAME, CLASS_NAME, "Derive24ByteKey",
						"INVALID_ARGUMENT_ERROR(-4001): Key generation using GenerateDerivedKey() has failed");
				returnCode = -4001;
			}
			else
			{
				Data nonceBase64 = new Data();
				// 16 nonce bytes encode to 24 Base64 characters: five full 3-byte groups give 20
				// characters, and the one leftover byte gives 4 more, ending in two '=' padding
				// characters.
				if (false == AlgorithmBase64.convertToBase64(nonce, NONCELENGTH, nonceBase64))
				{
					ErrorGenerator
						.logError(PACKAGE_NAME, CLASS_NAME, "Derive24ByteKey",
							"INVALID_ARGUMENT_ERROR(-4001): ConvertToBase64() of cryptography returning false");
					returnCode = -4001;
				}
				else
				{
					try
					{
						// Any result of zero or less counts as failure. The key is already in
						// derivedKey24Byte at this point, so callers must check the return code
						// before using the key.
						if (0 >= mainDoc
							.setValue(
								"/soap:Envelope/soap:Header/wsse:Security/wssc:DerivedKeyToken[@wsu:Id='SecurityToken-4c5c2108-5c27-4431-87f8-57a144ec3c63']/wssc:Nonce",
								nonceBase64))
						{
							ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME,
								"Derive24ByteKey",
								"INVALID_ARGUMENT_ERROR(-4001): Failed to set value nonceBase64 in XML");
							returnCode = -4001;
						}
					}
					catch (XPathExpressionException e)
					{
						ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "Derive24ByteKey",
							"mainDoc.setValue()", e);
						// -4000 marks an exception, as distinct from the -4001 of a checked
						// failure.
						returnCode = -4000;
					}
				}
			}
		}
		else
		{
			// The log shows each argument and the key length. The length is written as null when
			// the key itself is null, so building the message never dereferences it.
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "Derive24ByteKey",
				"INVALID_ARGUMENT_ERROR(-4001): mainDoc=" + mainDoc + ","
					+ "randomMasterKey=" + randomMasterKey + ","
					+ "randomMasterKey.GetDataLength()="
					+ (null != randomMasterKey ? String.valueOf(randomMasterKey.getDataLength()) : "null") + ","
					+ "derivedKey24Byte=" + derivedKey24Byte);
			returnCode = -4001;
		}
		return returnCode;
	}

	/**
	 * Same steps as derive24ByteKey, with a 32-byte output, the key size the AES methods below
	 * take as derivedKey32Byte. It targets a different DerivedKeyToken id, so the two derived keys
	 * keep separate nonces in the document.
	 */
	public int derive32ByteKey(DocumentParser mainDoc, Data randomMasterKey, Data derivedKey32Byte)
	{
		int returnCode = 0;
		if ((null != mainDoc) && (null != randomMasterKey) && (0 != randomMasterKey.getDataLength())
			&& (null != derivedKey32Byte))
		{
			byte[] nonce = new byte[NONCELENGTH];
			// Drawn independently of the nonce in derive24ByteKey, so each DerivedKeyToken in the
			// document carries its own seed.
			AlgorithmRandom.generateRandomNumberBytes(nonce);
			String labelStr = "WS-SecureConversationWS-SecureConversation";
			// The requested length of 32 is what makes the output usable as derivedKey32Byte by
			// encryptInputXML, encryptSignatureXML and updateUserNameTokenNode.
			if (false == AlgorithmPSHA1.generateDerivedKey(randomMasterKey,
				new Data(labelStr.getBytes()), new Data(nonce), derivedKey32Byte, 32))
			{
				ErrorGenerator
					.logError(PACKAGE_NAME, CLASS_NAME, "Derive32ByteKey",
						"INVALID_ARGUMENT_ERROR(-4001): Key generarion using GenerateDerivedKey() is failed");
				returnCode = -4001;
			}
			else
			{
				// Encoding the the nonce to base 64 for setting to xml
				Data nonceBase64 = new Data();
				if (false == AlgorithmBase64.convertToBase64(nonce, NONCELENGTH, nonceBase64))
				{
					ErrorGenerator
						.logError(PACKAGE_NAME, CLASS_NAME, "Derive32ByteKey",
							"INVALID_ARGUMENT_ERROR(-4001): ConvertToBase64() of cryptography returning false");
					returnCode = -4001;
				}
				else
				{
					try
					{
						// Targets the second DerivedKeyToken. If its id in the template changes,
						// this XPath stops matching and the call returns -4001 with the key
						// already derived.
						if (0 >= mainDoc
							.setValue(
								"/soap:Envelope/soap:Header/wsse:Security/wssc:DerivedKeyToken[@wsu:Id='SecurityToken-cdb6eefe-1a23-4749-aaf3-15f03209d65d']/wssc:Nonce",
								nonceBase64))
						{
							ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME,
								"Derive32ByteKey",
								"INVALID_ARGUMENT_ERROR(-4001): Failed to set value nonceBase64 in XM");
							returnCode = -4001;
						}
					}
					catch (XPathExpressionException e)
					{
						ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "Derive32ByteKey",
							"mainDoc.setValue()", e);
						returnCode = -4000;
					}
				}
			}
		}
		else
		{
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "Derive32ByteKey",
				"INVALID_ARGUMENT_ERROR(-4001): mainDoc=" + mainDoc + ","
					+ "randomMasterKey=" + randomMasterKey + ","
					+ "randomMasterKey.GetDataLength()="
					+ (null != randomMasterKey ? String.valueOf(randomMasterKey.getDataLength()) : "null") + ","
					+ "derivedKey32Byte=" + derivedKey32Byte);
			returnCode = -4001;
		}
		return returnCode;
	}

	/**
	 * Encrypts the payload of ipXML into the envelope body and records a digest for it. The
	 * children of ipXML's Body are canonicalized, AES-encrypted under derivedKey32Byte with a
	 * fresh IV and stored as Base64 in the body's CipherValue. The same canonical text is then
	 * placed in a copy of mainDoc's soap:Body, canonicalized again and hashed with SHA-1, and the
	 * hash becomes the DigestValue of the body Reference. Must run before updateSignatureNode so
	 * that the signature covers this digest.
	 */
	public int encryptInputXML(DocumentParser mainDoc, Data derivedKey32Byte, String ipXML)
	{
		int returnCode = 0;
		if ((null != mainDoc) && (null != derivedKey32Byte) && (null != ipXML))
		{
			try
			{
				// ipXML is read with its own parser and its own SOAP-ENV prefix table, separate
				// from mainDoc and its soap prefix.
				DocumentParser gsoapXMLDoc = new DocumentParser(ipXML, "UTF-8");
				// The SOAP-ENV prefix used in the next XPath resolves through these registrations.
				gsoapXMLDoc
					.registerNamespaces("SOAP-ENV=http://www.w3.org/2003/05/soap-envelope SOAP-ENC=http://www.w3.org/2003/05/soap-encoding xsi=http://www.w3.org/2001/XMLSchema-instance xsd=http://www.w3.org/2001/XMLSchema");
				// Only the Body's children are canonicalized, not the Body element itself, so the
				// encrypted text holds the payload without the envelope wrapper.
				String result = gsoapXMLDoc.xmlC14NDoc(gsoapXMLDoc.getNode(
					"/SOAP-ENV:Envelope/SOAP-ENV:Body").getChildNodes());
				// A new IV per call means the same payload encrypts to different ciphertext each
				// time.
				byte[] randomIVValue = new byte[RANDOMIVVALUELENGTH];
				AlgorithmRandom.generateRandomNumberBytes(randomIVValue);
				Data encryptedUserData = new Data();
				// result.getBytes() without a charset argument encodes with the platform default
				// charset.
				Data inputStringData = new Data(result.getBytes());
				Data iVec = new Data(randomIVValue);
				// encryptAES reports failure with a result of zero or less, and encryptedUserData
				// is read only after a positive result.
				if (0 >= AlgorithmAES.encryptAES(inputStringData, derivedKey32Byte, iVec,
					encryptedUserData))
				{
					ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "EncryptInputXML",
						"INVALID_ARGUMENT_ERROR(-4001): Error in encryption using AES algo");
					returnCode = -4001;
				}
				else
				{
					Data base64Data = new Data();
					if (false == AlgorithmBase64.convertToBase64(encryptedUserData.getData(),
						encryptedUserData.getDataLength(), base64Data))
					{
						ErrorGenerator
							.logError(PACKAGE_NAME, CLASS_NAME, "EncryptInputXML",
								"INVALID_ARGUMENT_ERROR(-4001): ConvertToBase64() of cryptography returning false");
						returnCode = -4001;
					}
					else
					{
						// The ciphertext goes into the body's EncryptedData before the digest is
						// computed, so the copy of soap:Body taken below already holds it.
						if (0 >= mainDoc
								.setValue(
									"/soap:Envelope/soap:Body/xenc:EncryptedData/xenc:CipherData/xenc:CipherValue",
									base64Data))
						{
							ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "EncryptInputXML",
								"INVALID_ARGUMENT_ERROR(-4001): Failed to set value nonceBase64 in XML");
							returnCode = -4001;
						}
						else
						{
							// The canonical payload is parsed again so its nodes can be moved into
							// another document. This requires the text to form one well-formed
							// document, for example a single payload element.
							DocumentParser newTempDoc = new DocumentParser(result, "UTF-8");
							// mainDoc's own Body is only read here; the edits that follow work on
							// a copy.
							Node node = mainDoc.getNode("/soap:Envelope/soap:Body");
							if (null == node)
							{
								ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME,
									"EncryptInputXML",
									"INVALID_ARGUMENT_ERROR(-4001): Could not find the soap:Body in the XML doc");
								returnCode = -4001;
							}
							else
							{
								// outerXML serializes mainDoc's Body into a separate document, so
								// the clearChild and addChildsOfNode calls below leave mainDoc
								// unchanged.
								DocumentParser canonicalXMLDoc = new DocumentParser(
									mainDoc.outerXML(node), "UTF-8");
								// The copy is passed to clearChild and then to addChildsOfNode
								// with nodes from newTempDoc, which holds the plaintext payload.
								// The digest below is taken from this rebuilt copy, never from
								// mainDoc.
								canonicalXMLDoc.clearChild(canonicalXMLDoc.getDocumentNode());
								canonicalXMLDoc.addChildsOfNode(canonicalXMLDoc.getDocumentNode(),
									newTempDoc.getDocumentNode().getParentNode());
								// Canonicalized with gsoapXMLDoc, the parser whose namespace table
								// was registered above.
								result = gsoapXMLDoc.xmlC14NDoc(canonicalXMLDoc.getDocumentNode());
								Data signature = new Data();
								// The SHA-1 hash of the canonical copy is Base64-encoded and
								// becomes the DigestValue of the body Reference.
								if (false == AlgorithmSHA1.encryptSHA(
									new Data(result.getBytes()), signature))
								{
									ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME,
										"EncryptInputXML",
										"INVALID_ARGUMENT_ERROR(-4001): Error in encrption using SHA algo");
									returnCode = -4001;
								}
								else
								{
									Data base64Signature = new Data();
									if (false == AlgorithmBase64.convertToBase64(signature
										.getData(), signature.getDataLength(), base64Signature))
									{
										ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME,
											"EncryptInputXML",
											"INVALID_ARGUMENT_ERROR(-4001): Error in converting to base 64");
										returnCode = -4001;
									}
									else
									{
										// The Reference is selected by its URI. If the template's
										// URI changes, this XPath matches nothing and -4001 is
										// returned after the ciphertext has already been written.
										if (0 >= mainDoc
												.setValue(
													"/soap:Envelope/soap:Header/wsse:Security/ds:Signature/ds:SignedInfo/ds:Reference[@URI='#Id-86f22b62-5d35-498a-a514-d8ef45e8cd46']/ds:DigestValue",
													base64Signature))
										{
											ErrorGenerator
												.logError(PACKAGE_NAME, CLASS_NAME,
													"EncryptInputXML",
													"INVALID_ARGUMENT_ERROR(-4001): Failed to set value base64Signature in XML");
											returnCode = -4001;
										}
									}
								}
							}
						}
					}
				}
			}
			catch (TransformerConfigurationException e)
			{
				// Parser, transformer and I/O failures all map to -4000 and are logged under the
				// same call name.
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "EncryptInputXML",
					"new DocumentParser()", e);
				returnCode = -4000;
			}
			catch (ParserConfigurationException e)
			{
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "EncryptInputXML",
					"new DocumentParser()", e);
				returnCode = -4000;
			}
			catch (SAXException e)
			{
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "EncryptInputXML",
					"new DocumentParser()", e);
				returnCode = -4000;
			}
			catch (IOException e)
			{
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "EncryptInputXML",
					"new DocumentParser()", e);
				returnCode = -4000;
			}
			catch (TransformerFactoryConfigurationError e)
			{
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "EncryptInputXML",
					"new DocumentParser()", e);
				returnCode = -4000;
			}
			catch (XPathExpressionException e)
			{
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "EncryptInputXML",
					"mainDoc.setValue", e);
				returnCode = -4000;
			}
		}
		else
		{
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "EncryptInputXML",
				"INVALID_ARGUMENT_ERROR(-4001): mainDoc=" + mainDoc + ",ipXML=" + ipXML
					+ ",derivedKey32Byte=" + derivedKey32Byte);
			returnCode = -4001;
		}
		return returnCode;
	}

	/**
	 * Replaces ds:Signature in the security header with its encrypted form. The element is
	 * canonicalized, removed from mainDoc, AES-encrypted under derivedKey32Byte with a fresh IV
	 * and stored as Base64 in the header's EncryptedData with the fixed Id. After this call the
	 * ds:Signature XPaths used by the other methods no longer match, so updateSignatureNode and
	 * every digest writer must already have run.
	 */
	public int encryptSignatureXML(DocumentParser mainDoc, Data derivedKey32Byte)
	{
		int returnCode = 0;
		if ((null != mainDoc) && (null != derivedKey32Byte))
		{
			try
			{
				Node signatureNode = mainDoc
					.getNode("/soap:Envelope/soap:Header/wsse:Security/ds:Signature");
				// Canonicalization comes first because the node is removed from mainDoc two steps
				// later.
				String result = mainDoc.xmlC14NDoc(signatureNode);
				// A null canonical form stops the method before the document is changed.
				if (null == result)
				{
					ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "EncryptSignatureXML",
						"INVALID_ARGUMENT_ERROR(-4001): Could not find the soap:Body in the input XML");
					returnCode = -4001;
				}
				else
				{
					// From this line on mainDoc no longer holds the Signature, even if AES, Base64
					// or the final write fails.
					mainDoc.removeNode(signatureNode);
					byte[] randomIVValue = new byte[RANDOMIVVALUELENGTH];
					AlgorithmRandom.generateRandomNumberBytes(randomIVValue);
					Data encryptedUserData = new Data();
					Data inputStringData = new Data(result.getBytes());
					Data iVec = new Data(randomIVValue);
					if (0 >= AlgorithmAES.encryptAES(inputStringData, derivedKey32Byte, iVec,
						encryptedUserData))
					{
						ErrorGenerator
							.logError(PACKAGE_NAME, CLASS_NAME, "EncryptSignatureXML",
								"INVALID_ARGUMENT_ERROR(-4001): Error in encrypting signature XML using AES algorithm");
						returnCode = -4001;
					}
					else
					{
						Data base64Data = new Data();
						if (false == AlgorithmBase64.convertToBase64(encryptedUserData.getData(),
							encryptedUserData.getDataLength(), base64Data))
						{
							ErrorGenerator
								.logError(PACKAGE_NAME, CLASS_NAME, "EncryptSignatureXML",
									"INVALID_ARGUMENT_ERROR(-4001): ConvertToBase64() of cryptography returning false");
							returnCode = -4001;
						}
						else
						{
							// The EncryptedData is selected by its Id attribute, which the
							// template must carry unchanged.
							if (0 >= mainDoc
									.setValue(
										"/soap:Envelope/soap:Header/wsse:Security/xenc:EncryptedData[@Id='Enc-99e24eb5-3289-40b3-ae72-cbfd7d605a3b']/xenc:CipherData/xenc:CipherValue",
										base64Data))
							{
								ErrorGenerator
									.logError(PACKAGE_NAME, CLASS_NAME, "EncryptSignatureXML",
										"INVALID_ARGUMENT_ERROR(-4001): Failed to set value base64Data in XML");
								returnCode = -4001;
							}
						}
					}
				}
			}
			catch (XPathExpressionException e)
			{
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "EncryptSignatureXML",
					"mainDoc.setValue", e);
				returnCode = -4000;
			}
		}
		else
		{
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "EncryptSignatureXML",
				"INVALID_ARGUMENT_ERROR(-4001): mainDoc=" + mainDoc
					+ ",derivedKey32Byte=" + derivedKey32Byte);
			returnCode = -4001;
		}

		return returnCode;
	}

	/**
	 * Signs the canonical ds:SignedInfo with HMAC-SHA1 keyed by derivedKey24Byte and stores the
	 * Base64 result in ds:SignatureValue. derivedKey32Byte is only checked for null and takes no
	 * part in the computation. SignedInfo holds the DigestValues, so every method that writes one
	 * must run first, and encryptSignatureXML must run after. returnCode starts at -4001 and
	 * becomes 0 only when the final write succeeds.
	 */
	public int updateSignatureNode(DocumentParser mainDoc, Data derivedKey32Byte,
		Data derivedKey24Byte)
	{
		int returnCode = -4001;
		if ((null != mainDoc) && (null != derivedKey32Byte) && (null != derivedKey24Byte))
		{
			try
			{
				Node node = mainDoc
					.getNode("/soap:Envelope/soap:Header/wsse:Security/ds:Signature/ds:SignedInfo");
				// The HMAC covers this canonical form, so any later change to SignedInfo, such as
				// a rewritten DigestValue, leaves SignatureValue stale.
				String result = mainDoc.xmlC14NDoc(node);
				if (null == result)
				{
					ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "UpdateSignatureNode",
						"INVALID_ARGUMENT_ERROR(-4001): Could not find the soap:Body in the input XML");
				}
				else
				{
					Data signature = new Data();
					// The canonical text is encoded as UTF-8 by name. That form of getBytes can
					// throw UnsupportedEncodingException, which is handled below.
					if (false == AlgorithmHmacSHA1.encryptHMACSHA1(new Data(
						result.getBytes("UTF-8")), derivedKey24Byte, signature))
					{
						ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "UpdateSignatureNode",
							"INVALID_ARGUMENT_ERROR(-4001): Error in encryption using HMACSH1 algo");
					}
					else
					{
						Data signatureBase64 = new Data();
						if (false == AlgorithmBase64.convertToBase64(signature.getData(),
							signature.getDataLength(), signatureBase64))
						{
							ErrorGenerator
								.logError(PACKAGE_NAME, CLASS_NAME, "UpdateSignatureNode",
									"INVALID_ARGUMENT_ERROR(-4001): ConvertToBase64() of cryptography returning false");
						}
						else
						{
							if (0 >= mainDoc
									.setValue(
										"/soap:Envelope/soap:Header/wsse:Security/ds:Signature/ds:SignatureValue",
										signatureBase64))
							{
								ErrorGenerator
									.logError(PACKAGE_NAME, CLASS_NAME, "UpdateSignatureNode",
										"INVALID_ARGUMENT_ERROR(-4001): Failed to set value signatureBase64 in XML");
							}
							else
							{
								returnCode = 0;
							}
						}
					}
				}
			}
			catch (XPathExpressionException e)
			{
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "UpdateSignatureNode",
					"XPathExpressionException", e);
				returnCode = -4000;
			}
			catch (UnsupportedEncodingException e)
			{
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "UpdateSignatureNode",
					"result.getBytes(UTF-8)", e);
				returnCode = -4000;
			}
		}
		else
		{
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "UpdateSignatureNode",
				"INVALID_ARGUMENT_ERROR(-4001): mainDoc=" + mainDoc + ", derivedKey32Byte="
					+ derivedKey32Byte + ", derivedKey24Byte=" + derivedKey24Byte);
		}
		return returnCode;
	}

	/**
	 * Writes currentTimeData and expiryTimeData into the Timestamp's Created and Expires elements.
	 * It then canonicalizes the whole Timestamp, hashes it with SHA-1 and puts the Base64 digest
	 * into the Timestamp Reference of SignedInfo. The strings are stored as given, with no format
	 * check. Returns 0 only after the digest is written; a failed step leaves -4001 and an
	 * exception gives -4000.
	 */
	public int updateTimeStampNode(DocumentParser mainDoc, String currentTimeData,
		String expiryTimeData)
	{
		int returnCode = -4001;
		
		if (null != mainDoc
			&& null != currentTimeData
			&& null != expiryTimeData)
		{
			try
			{
				// Both times are written before canonicalization, so the digest describes the
				// values actually in the document.
				if (0 >= mainDoc
						.setValue(
								"/soap:Envelope/soap:Header/wsse:Security/wsu:Timestamp/wsu:Created",
								new Data(currentTimeData.getBytes())))
				{
					ErrorGenerator
							.logError(PACKAGE_NAME, CLASS_NAME, "GenerateMasterKey",
									"INVALID_ARGUMENT_ERROR(-4001): Failed to set value currentTimeData in XML");
				}
				else
				{
					if (0 >= mainDoc
							.setValue(
									"/soap:Envelope/soap:Header/wsse:Security/wsu:Timestamp/wsu:Expires",
									new Data(expiryTimeData.getBytes())))
					{
						ErrorGenerator
								.logError(PACKAGE_NAME, CLASS_NAME, "GenerateMasterKey",
										"INVALID_ARGUMENT_ERROR(-4001): Failed to set value expiryTimeData in XML");
					}
					else
					{
						// The whole Timestamp element is hashed, which covers both values just
						// written.
						Node node = mainDoc
								.getNode("/soap:Envelope/soap:Header/wsse:Security/wsu:Timestamp");
						String result = mainDoc.xmlC14NDoc(node);
						if (null == result)
						{
							ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME,
									"GenerateMasterKey",
									"INVALID_ARGUMENT_ERROR(-4001): Could not find the wsu:Timestamp in the XML");
						}
						else
						{
							Data signature = new Data();
							if (false == AlgorithmSHA1.encryptSHA(new Data(result.getBytes()),
									signature))
							{
								ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME,
										"GenerateMasterKey",
										"INVALID_ARGUMENT_ERROR(-4001): Error in encryption using SHA algo");
							}
							else
							{
								Data base64Signature = new Data();
								if (false == AlgorithmBase64.convertToBase64(signature.getData(),
										signature.getDataLength(), base64Signature))
								{
									ErrorGenerator
											.logError(PACKAGE_NAME, CLASS_NAME,
													"GenerateMasterKey",
													"INVALID_ARGUMENT_ERROR(-4001): ConvertToBase64() of cryptography returning false");
								}
								else
								{
									// Whenever the times change, this digest has to be rewritten
									// by calling this method again, and updateSignatureNode has to
									// run afterwards.
									if (0 >= mainDoc
											.setValue(
													"/soap:Envelope/soap:Header/wsse:Security/ds:Signature/ds:SignedInfo/ds:Reference[@URI='#Timestamp-1502c19d-da12-4b72-abe5-68e2c6d3b029']/ds:DigestValue",
													base64Signature))
									{
										ErrorGenerator
												.logError(PACKAGE_NAME, CLASS_NAME,
														"GenerateMasterKey",
														"INVALID_ARGUMENT_ERROR(-4001): Failed to set value base64Signature in XML");
									}
									else
									{
										returnCode = 0;
									}
								}
							}
						}
					}
				}
			}
			catch (TransformerFactoryConfigurationError e)
			{
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "UpdateTimeStampNode",
					"UpdateTimeStampNode", e);
				returnCode = -4000;
			}
			catch (XPathExpressionException e)
			{
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "UpdateTimeStampNode",
					"UpdateTimeStampNode", e);
				returnCode = -4000;
			}
		}
		else
		{
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "GenerateMasterKey",
				"INVALID_ARGUMENT_ERROR(-4001): mainDoc=" + mainDoc
					+ ", currentTimeData=" + currentTimeData + ", expiryTimeData=" + expiryTimeData);
		}
		return returnCode;
	}

	/**
	 * Draws a 32-byte random master key into randMasterKey and RSA-encrypts it with certData. It
	 * writes the Base64 ciphertext and the Base64 thumbprint from AlgorithmRSA.encrypt into the
	 * EncryptedKey's CipherValue and KeyIdentifier. randMasterKey holds the plain key even when a
	 * later step fails, because it is set before encryption. Returns 0 on success, -4001 for a
	 * null argument or a failed write, -4000 for an XPath exception, and the initial -2000 when
	 * RSA or either Base64 step fails.
	 */
	public int generateMasterKey(DocumentParser mainDoc, X509Certificate certData,
		Data randMasterKey)
	{
		int returnCode = -2000;
		if ((null != mainDoc) && (null != certData))
		{
			try
			{
				// These 32 random bytes are the master key that derive24ByteKey and
				// derive32ByteKey can take as randomMasterKey.
				byte[] tempRandomMasterKey = new byte[32];
				AlgorithmRandom.generateRandomNumberBytes(tempRandomMasterKey);
				randMasterKey.setData(tempRandomMasterKey);
				Data encryptedMasterKey = new Data();
				Data thumbPrint = new Data();
				// thumbPrint is an output of the same call, so both Base64 values written below
				// come from one certData.
				if (0 >= AlgorithmRSA.encrypt(randMasterKey, certData, encryptedMasterKey,
					thumbPrint))
				{
					ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "GenerateMasterKey",
						"INVALID_ARGUMENT_ERROR(-4001): Error in encrypting data using RSA algo");
				}
				else
				{
					Data encryptedMasterKeyBase64 = new Data();
					Data thumbPrintBase64 = new Data();
					if (false == AlgorithmBase64.convertToBase64(encryptedMasterKey.getData(),
						encryptedMasterKey.getDataLength(), encryptedMasterKeyBase64))
					{
						ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "GenerateMasterKey",
							"INVALID_ARGUMENT_ERROR(-4001): Error in conversion to base 64");
					}
					else
					{
						Data thumbPrintBase64Temp = new Data();
						if (false == AlgorithmBase64.convertToBase64(thumbPrint.getData(),
							thumbPrint.getDataLength(), thumbPrintBase64))
						{
							ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "GenerateMasterKey",
								"INVALID_ARGUMENT_ERROR(-4001):  Error in conversion to base 64");
						}
						else
						{
							// Both writes select the EncryptedKey by the same Id, and the second
							// write runs only after the first succeeds.
							if (0 >= mainDoc
								.setValue(
									"/soap:Envelope/soap:Header/wsse:Security/xenc:EncryptedKey[@Id='SecurityToken-bc2efff0-8706-46ad-8233-c97f23573003']/xenc:CipherData/xenc:CipherValue",
									encryptedMasterKeyBase64))
							{
								ErrorGenerator
									.logError(PACKAGE_NAME, CLASS_NAME, "GenerateMasterKey",
										"INVALID_ARGUMENT_ERROR(-4001): Failed to set value encryptedMasterKeyBase64 in XML");
								returnCode = -4001;
							}
							else
							{
								if (0 >= mainDoc
										.setValue(
											"/soap:Envelope/soap:Header/wsse:Security/xenc:EncryptedKey[@Id='SecurityToken-bc2efff0-8706-46ad-8233-c97f23573003']/ds:KeyInfo/wsse:SecurityTokenReference/wsse:KeyIdentifier",
											thumbPrintBase64))
								{
									ErrorGenerator
										.logError(PACKAGE_NAME, CLASS_NAME, "GenerateMasterKey",
											"INVALID_ARGUMENT_ERROR(-4001): : Failed to set value thumbPrintBase64 in XML");
									returnCode = -4001;
								}
								else
								{
									returnCode = 0;
								}
							}
						}
					}
				}
			}
			catch (XPathExpressionException e)
			{
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "GenerateMasterKey",
					"GenerateMasterKey", e);
				returnCode = -4000;
			}

		}
		else
		{
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "GenerateMasterKey",
				"INVALID_ARGUMENT_ERROR(-4001): mainDoc=" + mainDoc + ", certData="
					+ certData);
			returnCode = -4001;
		}
		return returnCode;
	}

	/**
	 * Writes inputString into convertedPassword with the five XML special characters replaced by
	 * entities: & becomes &amp;, < &lt;, > &gt;, " &quot; and ' &apos;. For example a&b becomes
	 * the 7 bytes a&amp;b. Every other char is cast to a byte, which keeps only its low 8 bits, so
	 * characters above U+00FF do not come out unchanged. An empty string yields zero-length data.
	 * A null argument throws InvalidParameterException.
	 */
	public void escSpecialCharacters(String inputString, Data convertedPassword)
		throws InvalidParameterException
	{
		if ((null == inputString) || (null == convertedPassword))
		{
			throw new InvalidParameterException("Invalid arguement value");
		}
		ArrayList<Byte> tempString = new ArrayList<Byte>();

		int lengthInputString = inputString.length();
		int loopCounter = 0;
		while (loopCounter < lengthInputString)
		{
			// Each character is made into a one-character string and compared with one of the five
			// special characters; at most one branch runs per character.
			if ((new String(inputString.charAt(loopCounter) + ""))
				.equals((new String("&")).subSequence(0, new String("&").length())))
			{
				tempString.add((byte) '&');
				tempString.add((byte) 'a');
				tempString.add((byte) 'm');
				tempString.add((byte) 'p');
				tempString.add((byte) ';');
			}
			else if ((new String(inputString.charAt(loopCounter) + ""))
				.equals((new String("<")).subSequence(0, new String("<").length())))
			{
				tempString.add((byte) '&');
				tempString.add((byte) 'l');
				tempString.add((byte) 't');
				tempString.add((byte) ';');
			}
			else if ((new String(inputString.charAt(loopCounter) + ""))
				.equals((new String(">")).subSequence(0, new String(">").length())))
			{
				tempString.add((byte) '&');
				tempString.add((byte) 'g');
				tempString.add((byte) 't');
				tempString.add((byte) ';');
			}
			else if ((new String(inputString.charAt(loopCounter) + ""))
				.equals((new String("\"")).subSequence(0, new String("\"").length())))
			{
				tempString.add((byte) '&');
				tempString.add((byte) 'q');
				tempString.add((byte) 'u');
				tempString.add((byte) 'o');
				tempString.add((byte) 't');
				tempString.add((byte) ';');
			}
			else if ((new String(inputString.charAt(loopCounter) + ""))
				.equals((new String("\'")).subSequence(0, new String("\'").length())))
			{
				tempString.add((byte) '&');
				tempString.add((byte) 'a');
				tempString.add((byte) 'p');
				tempString.add((byte) 'o');
				tempString.add((byte) 's');
				tempString.add((byte) ';');
			}
			else
			{
				tempString.add((byte) inputString.charAt(loopCounter));
			}
			loopCounter++;
		}
		// The byte array is sized after the scan because escapes change the length: for example
		// a<b grows from 3 to 6 bytes.
		convertedPassword.setData(new byte[tempString.size()]);
		loopCounter = 0;
		while (loopCounter < tempString.size())
		{
			convertedPassword.getData()[loopCounter] = tempString.get(loopCounter).byteValue();
			loopCounter++;
		}
	}

	/**
	 * Builds a UsernameToken from a built-in template and fills in uID, a fresh 16-byte nonce,
	 * currentTimeData and the escaped pwd. It canonicalizes the token and stores it twice in
	 * mainDoc: AES-encrypted under derivedKey32Byte as Base64 in the header's EncryptedData, and
	 * as the Base64 SHA-1 digest of the same canonical text in the SignedInfo Reference. The token
	 * never enters mainDoc as plain XML. Returns 0 only when every step succeeds, -4001 for a null
	 * argument, a failed step or an InvalidParameterException, and -4000 for other exceptions.
	 */
	public int updateUserNameTokenNode(DocumentParser mainDoc, Data derivedKey32Byte, String uID,
		String pwd, String currentTimeData)
	{
		int returnCode = -4001;
		if ((null != mainDoc) && (null != derivedKey32Byte) && (null != uID) && (null != pwd)
			&& (null != currentTimeData))
		{
			try
			{
				// The template's Username, Password, Nonce and Created values are all replaced
				// below. Its wsu:Id is what the Reference URI at the end points to, so the two
				// must change together.
				DocumentParser userNameTokenDoc = new DocumentParser(
					"<wsse:UsernameToken xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\" wsu:Id=\"SecurityToken-b8020c1f-fa63-4b02-995e-d3af6aff2e19\"><wsse:Username>UserName</wsse:Username><wsse:Password Type=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText\">Password</wsse:Password><wsse:Nonce>Vm3VcNCA4W4FcpiSnRIy6g==</wsse:Nonce><wsu:Created>2007-05-28T04:06:09Z</wsu:Created></wsse:UsernameToken>",
					"UTF-8");
				// Only the wsu and wsse prefixes are needed for the XPaths on this small document.
				userNameTokenDoc
					.registerNamespaces("wsu=http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd wsse=http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd");
				byte[] randomNonce = new byte[NONCELENGTH];
				AlgorithmRandom.generateRandomNumberBytes(randomNonce);
				Data randomNonceBase64 = new Data();
				if (false == AlgorithmBase64.convertToBase64(randomNonce, NONCELENGTH,
					randomNonceBase64))
				{
					ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "UpdateUserNameTokenNode",
						"INVALID_ARGUMENT_ERROR(-4001): ConvertToBase64() of cryptography returning false");
				}
				else
				{
					// The Username and Password writes accept a result of 0, while the Nonce and
					// Created writes require a positive one.
					if (0 > userNameTokenDoc.setValue("/wsse:UsernameToken/wsse:Username",
						new Data(uID.getBytes())))
					{
						ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "UpdateUserNameTokenNode",
							"INVALID_ARGUMENT_ERROR(-4001): Failed to set value uID in XML");
					}
					else
					{
						if (0 >= userNameTokenDoc.setValue("/wsse:UsernameToken/wsse:Nonce",
							randomNonceBase64))
						{
							ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME,
								"UpdateUserNameTokenNode",
								"INVALID_ARGUMENT_ERROR(-4001): Failed to set value randomNonceBase64 in XML");
						}
						else
						{
							if (0 >= userNameTokenDoc.setValue("/wsse:UsernameToken/wsu:Created",
								new Data(currentTimeData.getBytes())))
							{
								ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME,
									"UpdateUserNameTokenNode",
									"INVALID_ARGUMENT_ERROR(-4001): Failed to set value currentTimeData in XML");
							}
							else
							{
								Data convertedPassword = new Data();
								// escSpecialCharacters throws InvalidParameterException only for
								// null input, and the argument check above already excludes null
								// here.
								escSpecialCharacters(pwd, convertedPassword);
								if (0 > userNameTokenDoc.setValue(
									"/wsse:UsernameToken/wsse:Password", convertedPassword))
								{
									ErrorGenerator
										.logError(PACKAGE_NAME, CLASS_NAME, "UpdateUserNameTokenNode",
											"INVALID_ARGUMENT_ERROR(-4001): Failed to set value convertedPassword in XML");
								}
								else
								{
									// Canonicalized after all four values are set, so the
									// ciphertext and the digest both cover the final token.
									String result = userNameTokenDoc.xmlC14NDoc(userNameTokenDoc
										.getNode("/wsse:UsernameToken"));
									if (null == result)
									{
										ErrorGenerator
											.logError(PACKAGE_NAME, CLASS_NAME,
												"UpdateUserNameTokenNode",
												"INVALID_ARGUMENT_ERROR(-4001): Error in canonizing XML");
									}
									else
									{
										// One canonical text feeds both AES here and SHA-1 below,
										// so the encrypted token and the digest describe the same
										// bytes.
										Data inputStringData = new Data(result.getBytes());
										byte[] randomIVValue = new byte[RANDOMIVVALUELENGTH];
										AlgorithmRandom.generateRandomNumberBytes(randomIVValue);
										Data encryptedUserData = new Data();
										if (0 > AlgorithmAES.encryptAES(inputStringData,
											derivedKey32Byte, new Data(randomIVValue),
											encryptedUserData))
										{
											ErrorGenerator
												.logError(PACKAGE_NAME, CLASS_NAME,
													"UpdateUserNameTokenNode",
													"INVALID_ARGUMENT_ERROR(-4001): Error in encryption using AES algo");
										}
										else
										{
											Data base64Data = new Data();
											if (false == AlgorithmBase64.convertToBase64(
												encryptedUserData.getData(), encryptedUserData
													.getDataLength(), base64Data))
											{
												ErrorGenerator
													.logError(PACKAGE_NAME, CLASS_NAME,
														"UpdateUserNameTokenNode",
														"INVALID_ARGUMENT_ERROR(-4001): Error in converting to base 64");
											}
											else
											{
												if (0 >= mainDoc
														.setValue(
															"/soap:Envelope/soap:Header/wsse:Security/xenc:EncryptedData[@Id='Enc-d88dc7a9-1bdd-4a51-956f-af36469f4514']/xenc:CipherData/xenc:CipherValue",
															base64Data))
												{
													ErrorGenerator
														.logError(PACKAGE_NAME, CLASS_NAME,
														"UpdateUserNameTokenNode",
														"INVALID_ARGUMENT_ERROR(-4001): Failed to set value base64Data in XML");
												}
												else
												{
													Data signature = new Data();
													if (false == AlgorithmSHA1.encryptSHA(
														new Data(result.getBytes()), signature))
													{
														ErrorGenerator
															.logError(PACKAGE_NAME, CLASS_NAME,
																"UpdateUserNameTokenNode",
																"INVALID_ARGUMENT_ERROR(-4001): Error in encryption using SHA algo");
													}
													else
													{
														Data base64Signature = new Data();
														if (false == AlgorithmBase64
															.convertToBase64(
																signature.getData(),
																signature.getDataLength(),
																base64Signature))
														{
															ErrorGenerator
																.logError(PACKAGE_NAME, CLASS_NAME,
																	"UpdateUserNameTokenNode",
																	"INVALID_ARGUMENT_ERROR(-4001): ConvertToBase64() of cryptography returning false");
														}
														else
														{
															// The URI in this XPath names the template's wsu:Id;
															// both must stay in step for the write to match.
															if (0 >= mainDoc
																	.setValue(
																		"/soap:Envelope/soap:Header/wsse:Security/ds:Signature/ds:SignedInfo/ds:Reference[@URI='#SecurityToken-b8020c1f-fa63-4b02-995e-d3af6aff2e19']/ds:DigestValue",
																		base64Signature))
															{
																ErrorGenerator
																	.logError(PACKAGE_NAME, CLASS_NAME,
																		"UpdateUserNameTokenNode",
																		"INVALID_ARGUMENT_ERROR(-4001): Failed to set value base64Signature in XML");
															}
															else
															{
																returnCode = 0;
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			catch (XPathExpressionException e)
			{
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "UpdateUserNameTokenNode",
					"UpdateUserNameTokenNode", e);
				returnCode = -4000;
			}
			catch (TransformerConfigurationException e)
			{
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "UpdateUserNameTokenNode",
					"UpdateUserNameTokenNode", e);
				returnCode = -4000;
			}
			catch (ParserConfigurationException e)
			{
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "UpdateUserNameTokenNode",
					"UpdateUserNameTokenNode", e);
				returnCode = -4000;
			}
			catch (SAXException e)
			{
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "UpdateUserNameTokenNode",
					"UpdateUserNameTokenNode", e);
				returnCode = -4000;
			}
			catch (IOException e)
			{
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "UpdateUserNameTokenNode",
					"UpdateUserNameTokenNode", e);
				returnCode = -4000;
			}
			catch (TransformerFactoryConfigurationError e)
			{
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "UpdateUserNameTokenNode",
					"UpdateUserNameTokenNode", e);
				returnCode = -4000;
			}
			catch (InvalidParameterException e)
			{
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "UpdateUserNameTokenNode",
					"UpdateUserNameTokenNode", e);
				// Mapped to -4001 rather than -4000 because it comes from the argument check in
				// escSpecialCharacters.
				returnCode = -4001;
			}

		}
		else
		{
			// The password itself is never written to the log
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "UpdateUserNameTokenNode",
				"INVALID_ARGUMENT_ERROR(-4001): mainDoc=" + mainDoc + ", derivedKey32Byte="
					+ derivedKey32Byte + ", uID=" + uID + ", pwd=" + (null == pwd ? "null" : "***")
					+ ", currentTimeData=" + currentTimeData);
		}
		return returnCode;
	}
}
