/*
 * Implements three fault-handling steps. The first reads code, subcode and reason text out of a
 * parsed SOAP 1.2 fault. The second replaces them with an error number and message from a fixed
 * lookup table. The third writes them into a small SOAP envelope whose response and result element
 * names come from the SOAP action. The steps share data only through the Fault object passed in;
 * each reports failure as a negative code and turns any exception into -4000.
 */
package org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration.errorutil;

import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.cryptography.Data;
import org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration.DocumentParser;
import org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration.Fault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ErrorUtil implements IErrorUtil{
	private static final String PACKAGE_NAME = "org.braranix.servicecomponentcommon.common.exception.ErrorGenerator";
	private static final String CLASS_NAME="ErrorUtil";
	
	 public void dispose (){}

	@Override
	public int extractFaultInformation(DocumentParser mainDocCtx, Fault fault)
	{  
		int returnValue = -10022;
		Node tempNode;
		try 
		{
			tempNode = mainDocCtx.getNode("/soap:Envelope/soap:Body/soap:Fault/soap:Code/soap:Value");
			if (tempNode == null)
			{
				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "ExtractFaultInformation", "UNEXPECTED_ERROR(-10022): Error in parsing a node when extracting fault information.");
			}
			else
			{
				fault.setFaultCode(tempNode.getTextContent().replaceAll("\n", ""));
				tempNode = mainDocCtx.getNode("/soap:Envelope/soap:Body/soap:Fault/soap:Code/soap:Subcode/soap:Value");
				if (tempNode == null)
				{
					ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "ExtractFaultInformation", "UNEXPECTED_ERROR(-10022): Error in parsing a node when extracting fault information.");
				}
				else
				{
					fault.setFaultSubcode(tempNode.getTextContent().replaceAll("\n", ""));
					tempNode = mainDocCtx.getNode("/soap:Envelope/soap:Body/soap:Fault/soap:Reason/soap:Text");
					if (tempNode == null)
					{
						ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "ExtractFaultInformation", "UNEXPECTED_ERROR(-10022): Error in parsing a node when extracting fault information.");
					}
					else
					{
						fault.setFaultReason(tempNode.getTextContent().replaceAll("\n", ""));
						returnValue = 0;
					}
				}
			}
		} 
		catch(Exception ex){
			ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "ExtractFaultInformation", "Exception Thrown", ex);
			returnValue = -4000;
		}	
		
		return (returnValue);
	};
	
	@Override
	public int generateErrorMessage(Fault fault)
	{
		int returnValue;
	 	NodeList nodeSet;
	 	String[] wcfErrorCodes;
	 	String[] wcfErrorSubcodes;
	 	String[] wcfErrorMessages;
	 	String[] wcfErrorNumber;

		boolean knownError = false;
		int errorCount;
		int nodeCount;
		returnValue=0;
		try 
		{
			// Rows are checked top to bottom and the first match wins, so their order matters:
			// because matching is by containment, an earlier row can claim a fault that a later
			// row also fits. Rows with numeric codes match faults whose code and subcode texts
			// contain those numbers.
			String error_doc_xml = "<XML>" + 
									"<ErrorMessage Code=\"Sender\" Subcode=\"InvalidSecurity\" ErrorNo=\"-30001\">An error occurred when verifying security for the message.</ErrorMessage>" +  
									"<ErrorMessage Code=\"Sender\" Subcode=\"FailedAuthentication\" ErrorNo=\"-30002\">At least one security token in the message could not be validated.</ErrorMessage>" + 
									"<ErrorMessage Code=\"Receiver\" Subcode=\"InternalServiceFault\" ErrorNo=\"-30003\">An internal service fault occurred.</ErrorMessage>" +
									"<ErrorMessage Code=\"Sender\" Subcode=\"ActionNotSupported\" ErrorNo=\"-30004\">The message with the requested action cannot be processed at the receiver, due to a ContractFilter mismatch.</ErrorMessage>" +
									"<ErrorMessage Code=\"-3001\" Subcode=\"-3000\" ErrorNo=\"-3000\">An HTTP communication error has occured.</ErrorMessage>" +
									"<ErrorMessage Code=\"-20005\" Subcode=\"-20005\" ErrorNo=\"-20005\">Communication to the server has timed-out</ErrorMessage>" +
									"<ErrorMessage Code=\"-2002\" Subcode=\"-2002\" ErrorNo=\"-2002\">Error communicating with the server</ErrorMessage>" +
									"<ErrorMessage Code=\"-2001\" Subcode=\"-2001\" ErrorNo=\"-2001\">Renew Credentials</ErrorMessage>" +
									"<ErrorMessage Code=\"-3002\" Subcode=\"-3002\" ErrorNo=\"-3002\">Retry</ErrorMessage>" +
									"<ErrorMessage Code=\"-4000\" Subcode=\"-4000\" ErrorNo=\"-4000\">Report Error</ErrorMessage>" +
									"</XML>";
			DocumentParser error_doc = new DocumentParser(error_doc_xml,"UTF-8");
		 
			nodeSet =  error_doc.getNodes("/XML/ErrorMessage");
			
			if (nodeSet != null)
			{
				wcfErrorCodes= new String[nodeSet.getLength()];
				wcfErrorSubcodes= new String[nodeSet.getLength()];
				wcfErrorNumber= new String[nodeSet.getLength()];
				wcfErrorMessages= new String[nodeSet.getLength()];
				
				// Fills parallel arrays indexed by row, so index i in each array describes the
				// same ErrorMessage element.
				for (nodeCount = 0; nodeCount < nodeSet.getLength(); ++nodeCount)
				{
					wcfErrorCodes[nodeCount] = ((Element) nodeSet.item(nodeCount)).getAttribute("Code");
					wcfErrorSubcodes[nodeCount] = ((Element) nodeSet.item(nodeCount)).getAttribute("Subcode");
					wcfErrorNumber[nodeCount] = ((Element) nodeSet.item(nodeCount)).getAttribute("ErrorNo");
					wcfErrorMessages[nodeCount] = ((Element) nodeSet.item(nodeCount)).getTextContent().replace("\n","");
				}

				for (errorCount = 0; errorCount < nodeSet.getLength(); ++errorCount) 
				{
					// compareBytes checks that the table text appears inside the fault text. For
					// example, Code Sender and Subcode FailedAuthentication match a fault whose
					// code text is s:Sender and whose subcode text is a:FailedAuthentication,
					// giving ErrorNo -30002.
					if (compareBytes(wcfErrorCodes[errorCount].getBytes(),fault.getFaultCode().getData())) 
					{
						if (compareBytes(wcfErrorSubcodes[errorCount].getBytes(),fault.getFaultSubcode().getData())) 
						{
							fault.setFaultCode(wcfErrorNumber[errorCount]);
							fault.setFaultReason( wcfErrorMessages[errorCount]);
							knownError = true;
							break;		
						}
					}
				}
			
				if (!knownError) 
				{
					// Unknown error, reset WCF error code : STATUS_WCF_GENERAL_ERROR
					ErrorGenerator.logWarn(PACKAGE_NAME, CLASS_NAME, "GenerateErrorMessage",
					    "STATUS_WCF_GENERAL_ERROR(-20004): knownError=" + knownError);
					
					fault.setFaultCode(-20004);
				}
			}
			else
			{
				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "GenerateErrorMessage", "INVALID_ARGUMENT_ERROR(-4001): nodeSet=" + nodeSet);
				returnValue = -4001;
			}
		} 
		catch(Exception ex){
			ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "GenerateErrorMessage", "Exception Thrown", ex);
			returnValue = -4000;
		}	
		 
		return (returnValue);
	}

	@Override
	public int createFaultNode(Fault fault, String soapResponseNamespace, String soapCommonTypesNamespace, String soapAction, Data outputXML)
	{
		int returnValue;
		String outxml;
		DocumentParser responseXMLDoc;
		Node tempNode;
		
		returnValue=0;
	
		if(soapResponseNamespace == null || (soapCommonTypesNamespace==null) || (soapAction==null) || (outputXML==null))
		{
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "CreateFaultNode", "INVALID_ARGUMENT_ERROR(-4001): soapResponseNamespace=" + soapResponseNamespace + ",soapAction="+soapAction+",outputXML="+outputXML);
			return -4001;
		}
		
		try 
		{
			// XXXXXXXX is a placeholder for the operation name, filled in by text replacement
			// after serialization, so it must not appear anywhere else in the template.
			String generic_error_xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
										"<SOAP-ENV:Envelope"+
											" xmlns:SOAP-ENV=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:SOAP-ENC=\"http://www.w3.org/2003/05/soap-encoding\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "+
											"xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">" +
											"<SOAP-ENV:Body><XXXXXXXXResponse><XXXXXXXXResult><Code></Code><Description></Description><IsUserFriendly></IsUserFriendly><Success></Success></XXXXXXXXResult>"+
											"</XXXXXXXXResponse></SOAP-ENV:Body>" +
											"</SOAP-ENV:Envelope>";
	
			responseXMLDoc = new DocumentParser(generic_error_xml,"UTF-8");
			
			String nameSpace = "SOAP-ENV=http://www.w3.org/2003/05/soap-envelope SOAP-ENC=http://www.w3.org/2003/05/soap-encoding xsi=http://www.w3.org/2001/XMLSchema-instance xsd=http://www.w3.org/2001/XMLSchema";
	 		responseXMLDoc.registerNamespaces(nameSpace);

			// Each of the four result children gets its value and then an xmlns attribute set to
			// soapCommonTypesNamespace; IsUserFriendly and Success are always false.
			responseXMLDoc.setValue("/SOAP-ENV:Envelope/SOAP-ENV:Body/XXXXXXXXResponse/XXXXXXXXResult/Code", fault.getFaultCode());
			tempNode = responseXMLDoc.getNode("/SOAP-ENV:Envelope/SOAP-ENV:Body/XXXXXXXXResponse/XXXXXXXXResult/Code");
			((Element)tempNode).setAttribute("xmlns", soapCommonTypesNamespace);
			
			responseXMLDoc.setValue("/SOAP-ENV:Envelope/SOAP-ENV:Body/XXXXXXXXResponse/XXXXXXXXResult/Description", fault.getFaultReason());
			tempNode = responseXMLDoc.getNode("/SOAP-ENV:Envelope/SOAP-ENV:Body/XXXXXXXXResponse/XXXXXXXXResult/Description");
			((Element)tempNode).setAttribute("xmlns", soapCommonTypesNamespace);

			responseXMLDoc.setValue("/SOAP-ENV:Envelope/SOAP-ENV:Body/XXXXXXXXResponse/XXXXXXXXResult/IsUserFriendly", new Data("false".getBytes()));
			tempNode = responseXMLDoc.getNode("/SOAP-ENV:Envelope/SOAP-ENV:Body/XXXXXXXXResponse/XXXXXXXXResult/IsUserFriendly");
			((Element)tempNode).setAttribute("xmlns", soapCommonTypesNamespace);

			responseXMLDoc.setValue("/SOAP-ENV:Envelope/SOAP-ENV:Body/XXXXXXXXResponse/XXXXXXXXResult/Success", new Data("false".getBytes()));
			tempNode = responseXMLDoc.getNode("/SOAP-ENV:Envelope/SOAP-ENV:Body/XXXXXXXXResponse/XXXXXXXXResult/Success");
			((Element)tempNode).setAttribute("xmlns", soapCommonTypesNamespace);
			
			// The response wrapper gets soapResponseNamespace instead, while its result children
			// keep the common-types namespace set on themselves.
			tempNode = responseXMLDoc.getNode("/SOAP-ENV:Envelope/SOAP-ENV:Body/XXXXXXXXResponse");
			((Element)tempNode).setAttribute("xmlns", soapResponseNamespace);
			outxml = responseXMLDoc.toString();

			// Takes the text after the last slash. For example, an action ending in
			// /IService/GetUser gives GetUser, so the body holds GetUserResponse and
			// GetUserResult. An action with no slash is used whole, because lastIndexOf returns
			// -1.
			String parentAction = soapAction.substring(soapAction.lastIndexOf("/") + 1);
			
			outputXML.setData(outxml.replace("XXXXXXXX", parentAction).getBytes());
			
		}
		catch(Exception ex){
			ex.printStackTrace();
			ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "CreateFaultNode", "Exception Thrown", ex);
			returnValue = -4000;
		}	
		 
		return (returnValue);
	}
	
	/**
	 * Returns true when Value1, read as a string in the platform charset, occurs anywhere in
	 * Value2; this is a substring test, not an equality test.
	 */
	public boolean compareBytes(byte[] Value1, byte[] Value2) 
	{
		boolean isEqual = false;
		
		isEqual = (new String(Value2)).contains(new String(Value1));
	
		return isEqual;
	}
}
