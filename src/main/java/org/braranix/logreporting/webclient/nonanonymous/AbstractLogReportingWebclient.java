/*
 * Base for the non-anonymous client family. It keeps the generated product-service SOAP stub, a
 * public SoapUser and an initialized flag. Subclasses must map server status codes and supply the
 * service URL.
 */
package org.braranix.logreporting.webclient.nonanonymous;

import org.braranix.logreporting.webclient.ILogReportingWebClient;
import org.braranix.logreportingproductservice.LogReportingProductServiceSoap;
import org.braranix.logreportingproductservice.ServiceCodes;
import org.braranix.servicecomponentcommon.wcfsoapgenerator.plugin.SoapUser;

public abstract class AbstractLogReportingWebclient implements ILogReportingWebClient 
{
	public abstract int handleServerCode(int serverStatus, ServiceCodes anonymousProductServiceCodes);

	public abstract String getWebServiceUrl ();
		
	
	protected LogReportingProductServiceSoap webServiceInstance;
	/**
	 * Unlike the anonymous base, no constructor here creates the SoapUser, so a subclass must
	 * assign it before use.
	 */
	public SoapUser soapUser;
	public boolean isInitialized;
}
