/*
 * Converts a SOAP fault response into a simplified result document. It parses the response and
 * registers the same SOAP and WS-Security prefixes. It then asks an IErrorUtil to extract the
 * fault's code, subcode and reason, map them to a known error number and message, and build the
 * output XML into the caller's Data. The three IErrorUtil calls share one Fault object and run in
 * order, each only when the previous one returned a non-negative value.
 */
package org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.cryptography.Data;
import org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration.errorutil.ErrorUtil;
import org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration.errorutil.IErrorUtil;
import org.xml.sax.SAXException;

public class WSResponseError
{
 	private static final String PACKAGE_NAME = "org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration";
	private static final String CLASS_NAME="WSResponseError";
 	IErrorUtil  errorUtil;
 
 	public WSResponseError()
 	{
 		errorUtil = new ErrorUtil();
 	}

 	/**
 	 * Lets a caller supply its own IErrorUtil in place of the default ErrorUtil.
 	 */
 	public WSResponseError(IErrorUtil  errorUtil)
 	{
 		this.errorUtil = errorUtil;
 	}
 	 	
/**
 * Returns the byte length of parsedResponseXML on success, or the negative code from the first
 * failing IErrorUtil step. It returns -4000 if parsing or XML configuration throws.
 */
long getErrorResponse(String responseXML, long xmlLength, String soapResponseNamespace, String soapCommonTypesNamespace, String  soapAction, Data parsedResponseXML)
{
	long returnValue;

	DocumentParser mainDoc;
 	try{
		mainDoc = new DocumentParser(responseXML,"UTF-8");
		
		String namespacesDoc = "soap=http://www.w3.org/2003/05/soap-envelope " +
				"xsd=http://www.w3.org/2001/XMLSchema " +
				"wsse=http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd " +
				"wsu=http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd " +
				"xenc=http://www.w3.org/2001/04/xmlenc# " +
				"ds=http://www.w3.org/2000/09/xmldsig# wssc=http://schemas.xmlsoap.org/ws/2005/02/sc";
 		 
 			mainDoc.registerNamespaces(namespacesDoc);
 			// Filled by extractFaultInformation and overwritten by generateErrorMessage before
 			// createFaultNode reads it.
 			Fault fault = new Fault();
 			returnValue = errorUtil.extractFaultInformation(mainDoc, fault);
 			
 			if (returnValue < 0)
 			{
 				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getErrorResponse", " errorUtil.ExtractFaultInformation returns " + returnValue);
 			}
 			else
 			{
		 		returnValue = errorUtil.generateErrorMessage(fault);
		 		
		 		if (returnValue < 0)
		 		{
		 			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getErrorResponse", " errorUtil.ExtractFaultInformation returns " + returnValue);
		 		}
		 		else
		 		{
		 	 		// The namespaces and soapAction are consumed only here; createFaultNode
		 	 		// answers -4001 if any of them is null.
		 	 		returnValue = errorUtil.createFaultNode(fault, soapResponseNamespace, soapCommonTypesNamespace, soapAction, parsedResponseXML);
	 				
		 			if (returnValue < 0)
	 				{
	 					ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getErrorResponse", " errorUtil.ExtractFaultInformation returns " + returnValue);
	 				}
	 				else
	 				{
	 					returnValue = parsedResponseXML.getDataLength();
	 				}
			 	}
	 		}
 		}
	 	catch(TransformerConfigurationException e)
	 	{
	 		ErrorGenerator.logException(
					PACKAGE_NAME,
					CLASS_NAME,
					"getErrorResponse",
					"Exception Thrown",
					e);
	 		returnValue = -4000L;
	 	} 
	 	catch (ParserConfigurationException e1) {
	 		ErrorGenerator.logException(
					PACKAGE_NAME,
					CLASS_NAME,
					"getErrorResponse",
					"Exception Thrown",
					e1);
	 		returnValue = -4000L;
		}
	 	catch (SAXException e2){
	 		ErrorGenerator.logException(
					PACKAGE_NAME,
					CLASS_NAME,
					"getErrorResponse",
					"Exception Thrown",
					e2);
	 		returnValue = -4000L;
		}
	 	catch (IOException e3){
	 		ErrorGenerator.logException(
					PACKAGE_NAME,
					CLASS_NAME,
					"getErrorResponse",
					"Exception Thrown",
					e3);
	 		returnValue = -4000L;
		}
	 	catch (TransformerFactoryConfigurationError e4){
	 		ErrorGenerator.logException(
					PACKAGE_NAME,
					CLASS_NAME,
					"getErrorResponse",
					"Exception Thrown",
					e4);
	 		returnValue = -4000L;
		}	
 		
		return returnValue;
	}
};
