/*
 * Turns a secured SOAP response into plain XML. It parses the response and registers the SOAP,
 * WS-Security, XML Encryption and XML Signature prefixes. It then runs three Decryption steps in a
 * fixed order on the same parsed document: decrypt the signature, verify it, and decrypt the body
 * into the caller's Data. Each step runs only if the one before returned a non-negative code, so a
 * failure stops the chain and its code is logged and returned. One Decryption instance is made per
 * object and reused by every call.
 */
package org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.cryptography.Data;
import org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration.decryption.Decryption;
import org.xml.sax.SAXException;

public class  WSResponseDec 
{	
	private static final String PACKAGE_NAME = "org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration";
	private static final String CLASS_NAME="WSResponseDec";
 	/**
 	 * Shared by all calls on this object and created in the constructor, so decryptResponse needs
 	 * no setup beyond construction.
 	 */
 	Decryption decription;
 	
	public WSResponseDec()
	{
 		decription = new Decryption();
	}
	
/**
 * Returns the byte length of decryptedXML on success, or the negative code of the first failing
 * step. It returns -20000 when parsing or XML configuration throws. masterKey is passed to all
 * three steps, while decryptedXML is filled only by the last one.
 */
public int decryptResponse(String  responseXML, Data masterKey, Data decryptedXML)
{
 
	// parse the xml
 	DocumentParser mainDoc;
 	int returnCode;
 	try{
 		mainDoc = new DocumentParser(responseXML,"UTF-8");
 		
 		// Space-separated prefix=URI pairs; they are registered on the parser before it is passed
 		// to any decryption step.
 		String namespacesDoc = "soap=http://www.w3.org/2003/05/soap-envelope " +
				"xsd=http://www.w3.org/2001/XMLSchema " +
				"wsse=http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd " +
				"wsu=http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd " +
				"xenc=http://www.w3.org/2001/04/xmlenc# " +
				"ds=http://www.w3.org/2000/09/xmldsig# wssc=http://schemas.xmlsoap.org/ws/2005/02/sc";
 		 
 			mainDoc.registerNamespaces(namespacesDoc);
 		
 			returnCode = decription.decryptSignature(mainDoc, masterKey);
		 
		if (returnCode < 0) {
			//Error
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME,
					"DecryptResponse", " decription.DecryptSignature returns "
							+ returnCode);
		} else {
			// Runs only after decryptSignature has succeeded on the same document object.
			returnCode = decription.verifySignature(mainDoc, masterKey);
			if (returnCode < 0) {
				//Error
				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME,
										"DecryptResponse",
										" decription.VerifySignature returns "
										+ returnCode);
			} else {
				returnCode = decription.decryptXML(mainDoc, masterKey,decryptedXML);
				if (returnCode < 0) {
					//Error
					ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME,
							"DecryptResponse", " decription.DecryptXML returns "
									+ returnCode);
				} else {
					// A non-negative code from decryptXML is replaced by the output length; for
					// example, 512 decrypted bytes make the method return 512.
					returnCode = decryptedXML.getDataLength();
				}
			}
		}
 	}
 	catch(ExceptionInInitializerError e)
 	{
		ErrorGenerator.logException(
				PACKAGE_NAME,
				CLASS_NAME,
				"DecryptResponse",
				"DecryptResponse",
				e);
		// Every exception path returns the same -20000, so callers cannot tell the causes apart by
		// value; only the log entry names the cause.
		returnCode = -20000;
 	}
 	catch(TransformerConfigurationException e)
 	{
 		ErrorGenerator.logException(
				PACKAGE_NAME,
				CLASS_NAME,
				"DecryptResponse",
				"new DocumentParser",
				e);
		returnCode = -20000;
		
 	} 
 	catch (ParserConfigurationException e1) {
 		ErrorGenerator.logException(
				PACKAGE_NAME,
				CLASS_NAME,
				"DecryptResponse",
				"new DocumentParser",
				e1);
		returnCode = -20000;
	}
 	catch (SAXException e2){
 		ErrorGenerator.logException(
				PACKAGE_NAME,
				CLASS_NAME,
				"DecryptResponse",
				"new DocumentParser",
				e2);
		returnCode = -20000;
	}
 	catch (IOException e3){
 		ErrorGenerator.logException(
				PACKAGE_NAME,
				CLASS_NAME,
				"DecryptResponse",
				"new DocumentParser",
				e3);
		returnCode = -20000;
	}
 	catch (TransformerFactoryConfigurationError e4){
 		ErrorGenerator.logException(
				PACKAGE_NAME,
				CLASS_NAME,
				"DecryptResponse",
				"new DocumentParser",
				e4);
		returnCode = -20000;
	}
	return returnCode;
 	
}
};
