/*
 * Builds an encrypted, signed request from a SOAP template. It parses xmlData, registers the
 * prefixes that later XPath expressions on the parser can use, and formats the creation and expiry
 * times. It then runs the Encryption steps in a fixed order: master key from the certificate, 24-
 * and 32-byte derived keys, username token, timestamp, input encryption, signature and signature
 * encryption. Each step runs only when the previous one returned a non-negative value, and the
 * first negative value is logged and returned. On success the serialized document goes to
 * encryptedXML and the base64 master key to base64MasterKey.
 */
package org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Date;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.cryptography.Data;
import org.braranix.servicecomponentcommon.cryptography.SoapDateFormat;
import org.braranix.servicecomponentcommon.cryptography.algorithms.AlgorithmBase64;
import org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration.encryption.Encryption;
import org.xml.sax.SAXException;

/**
	web service security related operation class
*/
public class WSRequestEnc
{
	private static final String PACKAGE_NAME = "org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration";
	private static final String CLASS_NAME = "WSRequestEnc";
	/**
	 * One Encryption instance performs every step of encryptRequest for this object.
	 */
	private Encryption encryption;

	public WSRequestEnc()
	{
		encryption = new Encryption();
	}

	/**
	 * Returns the byte length of encryptedXML on success. It returns -20001 for a null checked
	 * argument, -4000 when the document cannot be parsed or the serializer cannot be set up, -4001
	 * for an InvalidParameterException, or the negative value from the first failing step.
	 */
	public int encryptRequest(String xmlData, 
			  String inputXML, 
			  String serverUrl, 
			  String userName, 
			  String password, 
			  X509Certificate certificateData, 
			  int validityDuration, 
			  Date currentTime, 
			  Data base64MasterKey, 
			  Data encryptedXML)
	{
		int returnValue;

		// Only these six arguments are checked; xmlData, base64MasterKey and encryptedXML are not
		// part of this test.
		if(inputXML == null ||  serverUrl == null || userName == null || password == null || certificateData == null  || currentTime == null )
		{
			// Return error
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "EncryptRequest", "STATUS_WCF_INVALID_ARGUMENT(-20001): ");
			returnValue = -20001;
	 	} else {
	 		try {
	 			DocumentParser parserXMLDocument = new DocumentParser(xmlData, "UTF-8");
	 			// The prefixes are registered before any step runs, so every step receives a
	 			// parser that can resolve them.
	 			parserXMLDocument.registerNamespaces("soap=http://www.w3.org/2003/05/soap-envelope "
	 								+ "xsd=http://www.w3.org/2001/XMLSchema "
	 								+ "wsse=http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd "
	 								+ "wsu=http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd "
	 								+ "xenc=http://www.w3.org/2001/04/xmlenc# "
	 								+ "ds=http://www.w3.org/2000/09/xmldsig# "
	 								+ "wssc=http://schemas.xmlsoap.org/ws/2005/02/sc");

	 			// Get soap header creation dates
	 			String currentDate = SoapDateFormat.dateToString(currentTime, 3);
	 			// validityDuration is in minutes and is converted to seconds for the expiry time;
	 			// for example, 5 gives 300, which is passed with Calendar.SECOND.
	 			int validityDurationSeconds = validityDuration * 60;
	 			// new Date(currentTime.getTime()) gives the formatter a separate Date object with
	 			// the same instant as currentTime.
	 			String expiryDate = SoapDateFormat.dateToString(new Date(currentTime.getTime()), 3, Calendar.SECOND, validityDurationSeconds);

	 			// Get master key from public key certificate
	 			Data randomMasterKey = new Data();
	 			Data derivedKey24Byte = new Data();
	 			Data derivedKey32Byte = new Data();

	 			returnValue = encryption.generateMasterKey(parserXMLDocument, certificateData, randomMasterKey);
	 			if (returnValue < 0) {
	 				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "EncryptRequest", " encryption.GenerateMasterKey returns " + returnValue);
	 			} else {
	 				// Derive 24 byte key 
	 				returnValue = encryption.derive24ByteKey(parserXMLDocument, randomMasterKey, derivedKey24Byte);
	 				if (returnValue < 0) {
	 					ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "EncryptRequest", " encryption.Derive24ByteKey returns " + returnValue);
	 				} else {
	 					// Derive 32 byte key
	 					returnValue = encryption.derive32ByteKey(parserXMLDocument, randomMasterKey, derivedKey32Byte);
	 					if (returnValue < 0) {
	 						ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "EncryptRequest", " encryption.Derive32ByteKey returns " + returnValue);
	 					} else {
	 						// Update UserName Token node
	 						returnValue = encryption.updateUserNameTokenNode(parserXMLDocument, derivedKey32Byte, userName, password, currentDate);
	 						if (returnValue < 0) {
	 							ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "EncryptRequest", " encryption.UpdateUserNameTokenNode returns " + returnValue);
	 						} else {
	 							// Update time stamp node
	 							returnValue = encryption.updateTimeStampNode(parserXMLDocument, currentDate, expiryDate);
	 							if (returnValue < 0) {
	 								ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "EncryptRequest", " encryption.UpdateTimeStampNode returns " + returnValue);
	 							} else {
	 								// Encrypt the user input xml data
	 								returnValue = encryption.encryptInputXML(parserXMLDocument, derivedKey32Byte, inputXML);
	 								if (returnValue < 0) {
	 									ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "EncryptRequest", " encryption.EncryptInputXML returns " + returnValue);
	 								} else {
	 									// Update Signature Node
	 									returnValue = encryption.updateSignatureNode(parserXMLDocument, derivedKey32Byte, derivedKey24Byte);
	 									if (returnValue < 0) {
	 										ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "EncryptRequest", " encryption.UpdateSignatureNode returns " + returnValue);
	 									} else {
	 										// EncryptSignatureXML
	 										returnValue = encryption.encryptSignatureXML(parserXMLDocument, derivedKey32Byte);
	 										if (returnValue < 0) {
	 											ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "EncryptRequest", " encryption.EncryptSignatureXML returns " + returnValue);
	 										} else {
	 											// toString omits the XML declaration, so one is
	 											// prepended with a newline, and the text is turned
	 											// into bytes in the platform default charset.
	 											encryptedXML.setData(("<?xml version=\"1.0\"?>\n"+parserXMLDocument.toString() ).getBytes());
	 											if( AlgorithmBase64.convertToBase64(randomMasterKey.getData(), randomMasterKey.getDataLength(), base64MasterKey) == false)
	 											{
	 												ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "EncryptRequest", "AlgorithmBase64.ConvertToBase64 , Error in base 64 conversion");
	 												// encryptedXML has already been filled at this
	 												// point; the exception is caught below and the
	 												// method returns -4001.
	 												throw new InvalidParameterException("Error in base 64 conversion");
	 											}else 
	 											{
	 												// The success value is the byte count of the final
	 												// XML, which is always non-negative, unlike the
	 												// error codes.
	 												returnValue = encryptedXML.getDataLength();
	 											}
	 										}
	 									}
	 								}
	 							}
	 						}
	 					}
	 				}
	 			}
	 		} catch (TransformerConfigurationException e) {
	 			ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "EncryptRequest", "new DocumentParser", e);
	 			// Every parser and serializer setup failure from new DocumentParser is logged and
	 			// mapped to the same -4000 code.
	 			returnValue = -4000;
	 		} catch (ParserConfigurationException e) {
	 			ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "EncryptRequest", "new DocumentParser", e);
	 			returnValue = -4000;
	 		} catch (SAXException e) {
	 			ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "EncryptRequest", "new DocumentParser", e);
	 			returnValue = -4000;
	 		} catch (IOException e) {
	 			ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "EncryptRequest", "new DocumentParser", e);
	 			returnValue = -4000;
	 		} catch (TransformerFactoryConfigurationError e) {
	 			ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "EncryptRequest", "new DocumentParser", e);
	 			returnValue = -4000;
	 		} catch( InvalidParameterException ipe )
	 		{
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "EncryptRequest", ipe.getMessage(), ipe);
				returnValue = -4001;
			}
	 	}
		return returnValue;
	}
}
