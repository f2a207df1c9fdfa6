/*
 * Declares the three fault-handling steps that WSResponseError runs in order on one Fault, each
 * returning a non-negative value on success and a negative code on failure.
 */
package org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration.errorutil;

import org.braranix.servicecomponentcommon.cryptography.Data;
import org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration.DocumentParser;
import org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration.Fault;

public interface IErrorUtil
{
	public int extractFaultInformation(DocumentParser mainDocCtx, Fault fault);
	public int generateErrorMessage(Fault fault);
	public int createFaultNode(Fault fault, String soapResponseNamespace, String soapCommonTypesNamespace, String  soapAction, Data outputXML);
}
