/*
 * Base for the anonymous client family. It holds the generated anonymous SOAP service stub, the
 * SoapUser used for requests, the anonymous product id and an initialized flag. Subclasses supply
 * status-code handling, the mapping of service codes to exceptions, and the service URL.
 */
package org.braranix.logreporting.webclient.anonymous;

import org.braranix.logreporting.webclient.ILogReportingWebClient;
import org.braranix.logreportinganonymousproductservice.LogReportingAnonymousProductServiceSoap;
import org.braranix.logreportinganonymousproductservice.ServiceCodes;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.wcfsoapgenerator.plugin.SoapUser;

public abstract class AbstractAnonymousLogReportingWebClient implements ILogReportingWebClient 
{
	protected ErrorGenerator exceptionGeneratorInstance; 
	public abstract int handleServerCode(int serverStatus, ServiceCodes anonymousProductServiceCodes);
	public abstract int anonymousLogReportingServiceCodeToException(int serviceCode);
	public abstract String getWebServiceUrl ();
	
	public LogReportingAnonymousProductServiceSoap webServiceInstance;
	protected SoapUser soapUser;
	protected String anonymousProductId;
	protected boolean isInitialized;
	
	/**
	 * Creating the SoapUser here means it is non-null from construction onward in every subclass.
	 */
	public AbstractAnonymousLogReportingWebClient() 
	{
		soapUser = new SoapUser();
	}	
}
