/*
 * Wraps a SOAP proxy for the log reporting service so that callers get plain int result codes: 0
 * for success, negative codes for usage, URL, transport or server errors. initialize stores the
 * caller's secure settings in the shared SoapUser and, unless a proxy was given to the
 * constructor, builds the proxy from it. Every service call then follows the same path: check
 * isInitialized, resolve the URL through getWebServiceUrl, point the proxy at it, set
 * soapUser.action to that operation, build the request wrapper and send it. The returned
 * RequestStatus is turned into a code by serverOrClientToUserCode, handleServerCode,
 * otherServerCodeToClient and logReportingServiceCodeToException. Because Address and action sit
 * on objects shared by all operations, each method sets both right before its own call.
 */
package org.braranix.logreporting.webclient.nonanonymous;

import java.util.ArrayList;

import org.braranix.logreporting.ResponseParser;
import org.braranix.logreporting.Types.ChunkType;
import org.braranix.logreporting.Types.CustomData;
import org.braranix.logreporting.Types.EventType;
import org.braranix.logreporting.Types.LogEventData;
import org.braranix.logreporting.Types.SessionDesc;
import org.braranix.logreporting.Types.StandardData;
import org.braranix.logreporting.wrapper.nonanonymous.CloseSessionRequest;
import org.braranix.logreporting.wrapper.nonanonymous.SubmitBinaryEventDataRequest;
import org.braranix.logreporting.wrapper.nonanonymous.SubmitCustomEventDataRequest;
import org.braranix.logreporting.wrapper.nonanonymous.SubmitLogEventDataRequest;
import org.braranix.logreporting.wrapper.nonanonymous.SubmitStandardEventDataRequest;
import org.braranix.logreportingproductservice.CloseSessionResponse;
import org.braranix.logreportingproductservice.GetServiceVersion;
import org.braranix.logreportingproductservice.GetServiceVersionResponse;
import org.braranix.logreportingproductservice.LogReportingProductServiceSoap;
import org.braranix.logreportingproductservice.OpenSession;
import org.braranix.logreportingproductservice.OpenSessionResponse;
import org.braranix.logreportingproductservice.RequestStatus;
import org.braranix.logreportingproductservice.ServiceCodes;
import org.braranix.logreportingproductservice.SubmitBinaryEventDataResponse;
import org.braranix.logreportingproductservice.SubmitCustomEventDataResponse;
import org.braranix.logreportingproductservice.SubmitLogEventDataResponse;
import org.braranix.logreportingproductservice.SubmitStandardEventDataResponse;
import org.braranix.servicecomponentcommon.common.ConstantsUtils;
import org.braranix.servicecomponentcommon.common.ISecureServiceSettings;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.common.types.ServiceVersion;
import org.braranix.servicecomponentcommon.wcfsoapgenerator.plugin.SoapUser;

/**
 * Implementation of WebClient according to non-anonymous authorization.
 *
 */
public class LogReportingWebClient extends AbstractLogReportingWebclient{

	/**
	 * Passed with PACKAGE_NAME to every ErrorGenerator.logError call in this class, so each logged
	 * error names this class and the method given beside it.
	 */
	private static final String CLASS_NAME = "LogReportingWebClient"; //$NON-NLS-1$
	private static final String PACKAGE_NAME = "org.braranix.logreporting.webclient.nonanonymous"; //$NON-NLS-1$

	/**
	 * Becomes true only in initialize(ISecureServiceSettings) with non-null settings, and never
	 * goes back to false. While it is false, each service call except getServiceVersion returns
	 * -10010 before any network work.
	 */
	private boolean isInitialized;

	/**
	 * True when the service was given to the constructor. initialize then keeps that service.
	 */
	private boolean hasInjectedService;

	/**
	 * Constructor
	 */
	public LogReportingWebClient() {
		// No proxy is built here, so webServiceInstance stays unset until initialize creates it
		// from this SoapUser.
		this.soapUser = new SoapUser();
		this.soapUser.serviceIdentifier = ConstantsUtils.getInstance()
				.getServiceIdentifier(org.braranix.servicecomponentcommon.common.ServiceCodes.LOG_REPORTING_SERVICE);
		isInitialized = false;
	}
	
	/**
	 * Constructor
	 */
	public LogReportingWebClient(LogReportingProductServiceSoap webService) {
		// The serviceIdentifier is not resolved here; initialize sets it later, before
		// getWebServiceUrl needs it for the URL lookup.
		this.soapUser = new SoapUser();
		this.webServiceInstance = webService;
		this.hasInjectedService = true;
		isInitialized = false;
	}

	


	/**
	 * This method initialize default values and objects
	 * 	 
	 * @param secureServiceSettings  - this object is responsible for sending user or application specific information like user token to the service
	 * @return Error code which describes result of executing this method
	 */
	@Override
	public int initialize(ISecureServiceSettings secureServiceSettings) {

		// On null settings the method returns -10010 and changes nothing, so an earlier successful
		// initialization stays in effect.
		if (secureServiceSettings==null) {		
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "initialize"+" LogReportingWebClient invalid parameters", //$NON-NLS-1$ //$NON-NLS-2$
					"USAGE_ERROR"+"("+ "-10010"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return -10010;
		}

		// These namespaces, the identifier and the settings are written on every call to
		// initialize. That lets a second call replace the settings used by later URL lookups.
		this.soapUser.responseNamespace = "http://portal.vendor.example/Beo.Portal.LogReportingService.Proxy";
		this.soapUser.commonTypesNamespace = "http://portal.vendor.example/Beo.Portal.Common.Proxy.Types/";
		this.soapUser.serviceIdentifier = ConstantsUtils.getInstance()
				.getServiceIdentifier(org.braranix.servicecomponentcommon.common.ServiceCodes.LOG_REPORTING_SERVICE);            
		this.soapUser.secureServiceSettings = secureServiceSettings;
		// Every later call goes through this proxy. Calling initialize again swaps in new settings
		// and a new proxy, unless a service was given to the constructor, which is kept.
		if (!hasInjectedService) {
			webServiceInstance = new LogReportingProductServiceSoap(soapUser);
		}
		this.isInitialized = true;
		return 0;
	}

	/**
	 * The anonymous form of initialize is refused: it returns -10010 at once, leaves isInitialized
	 * unchanged and logs nothing.
	 */
	@Override
	public int initialize(ISecureServiceSettings secureServiceSettings, String _anonymousProductId) {
		return -10010;
	}
	
	/**
	 * This method initialize sessionId and build Session description.
	 * 
	 * @param SessionDescInputParam session description to fill
	 * @return errorCode
	*/
	@Override
	public int openSession (SessionDesc SessionDescInputParam) {

		// The initialization check comes first, so an uninitialized client returns -10010 before
		// the URL lookup runs and logs its own error.
		if(!this.isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "LogReportingWebClient openSession"+" LogReportingWebClient is not initailized", //$NON-NLS-1$ //$NON-NLS-2$
					"USAGE_ERROR"+"("+ "-10010"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return -10010;
		}
		String webServiceUrl = getWebServiceUrl();
		// getWebServiceUrl already returns null for an empty URL, so the isEmpty test is a second
		// guard. Either case gives -2004 and no request is sent.
		if((webServiceUrl == null) || (webServiceUrl.isEmpty())) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "openSession", //$NON-NLS-1$
					"INVALID_URL_ERROR"+"("+ "-2004):"+"webServiceUrl="+webServiceUrl); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return -2004;
		}
		
		// The address is set again on every call, so a URL that changes in the secure settings
		// takes effect on the next request without calling initialize again.
		webServiceInstance.Address=webServiceUrl;
		// The SOAP action is held in the SoapUser that the proxy shares, so it has to be set
		// before the proxy call below. Otherwise the request would go out with the action of the
		// previous operation.
		soapUser.action ="http://portal.vendor.example/Beo.Portal.LogReportingService.Proxy/ILogReportingProductService/OpenSession";
		OpenSession openSessionRequest = new OpenSession();
		OpenSessionResponse openSessionResponse = new OpenSessionResponse();
		// The OpenSession request carries no fields from the caller. The session the server
		// creates comes back in the response and is copied into the caller's SessionDesc below.
		openSessionResponse = webServiceInstance.OpenSession(openSessionRequest);

		// A missing response or a missing status is reported as -4000 (critical). In that case the
		// session description is left untouched.
		if ((openSessionResponse==null)||(openSessionResponse.OpenSessionResult==null)){
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "openSession",	//$NON-NLS-1$
					"CRITICAL_ERROR"+"("+ "-4000"); //$NON-NLS-1$ //$NON-NLS-2$
			return -4000;
		}

		// The status is read in a fixed order: Success false goes through
		// serverOrClientToUserCode, then a non-zero Code goes through handleServerCode. For
		// example, Success true, Code 1002 and ServiceCode LOG_REPORTING_SERVICE give -10044.
		RequestStatus requestStatus = openSessionResponse.OpenSessionResult;
		if (requestStatus.Success==false){
			return serverOrClientToUserCode(requestStatus);
		}else if (requestStatus.Code!=0){
			return handleServerCode( requestStatus.Code,requestStatus.ServiceCode);
		}                       
		// Only when Success is true and Code is 0 is the returned session parsed into the caller's
		// object. The parser's own return code becomes the result of openSession.
		return ResponseParser.getNonAnonymousSessionDesc(openSessionResponse.session, SessionDescInputParam);
	}


	/**
	 * Sends one chunk of binary event data. The chunk id, chunk type, file name and bytes are
	 * passed unchanged into the request wrapper, so any chunk ordering is up to the caller. It
	 * returns 0 only when the server reports Success with Code 0.
	 */
	@Override
	public int submitBinaryData(SessionDesc sessionDesc, EventType inputEventType, int chunkId, ChunkType chunkType, String fileName, byte[] binaryData) {
		if(!this.isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "initisubmitBinaryDataalize", //$NON-NLS-1$
					"USAGE_ERROR"+"("+ "-10010"); //$NON-NLS-1$ //$NON-NLS-2$
			return -10010;
		}
		String webServiceUrl = getWebServiceUrl();
		if((webServiceUrl == null) || (webServiceUrl.isEmpty())) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitBinaryData", //$NON-NLS-1$
					"INVALID_URL_ERROR"+"("+ "-2004):"+"webServiceUrl="+webServiceUrl); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return -2004;
		}
		
		webServiceInstance.Address=webServiceUrl;
		soapUser.action ="http://portal.vendor.example/Beo.Portal.LogReportingService.Proxy/ILogReportingProductService/SubmitBinaryEventData";
		
		// The caller's SessionDesc, normally filled by openSession, goes into the request. This
		// method does not check its contents before sending.
		SubmitBinaryEventDataRequest submitBinaryEventDataRequest = new SubmitBinaryEventDataRequest(sessionDesc,inputEventType,chunkId,chunkType,fileName,binaryData);
		SubmitBinaryEventDataResponse submitBinaryEventDataResponse = new SubmitBinaryEventDataResponse();
		submitBinaryEventDataResponse = webServiceInstance.SubmitBinaryEventData(submitBinaryEventDataRequest);

		if ((submitBinaryEventDataResponse==null)||(submitBinaryEventDataResponse.SubmitBinaryEventDataResult==null)){
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitBinaryData",	//$NON-NLS-1$
					"CRITICAL_ERROR"+"("+ "-4000"); //$NON-NLS-1$ //$NON-NLS-2$
			return -4000;
		}
		RequestStatus requestStatus = submitBinaryEventDataResponse.SubmitBinaryEventDataResult;
		if (requestStatus.Success==false){
			return serverOrClientToUserCode(requestStatus);
		}else if (requestStatus.Code!=0){
			return handleServerCode( requestStatus.Code,requestStatus.ServiceCode);
		}                       
		return 0;
	}

	
	/**
	 * Submits a list of log events for a session, using the same check, send and status-mapping
	 * order as the other submit methods. It returns 0 only for Success with Code 0.
	 */
	@Override
	public int submitLogEventData(SessionDesc sessionDesc,
			EventType inputEventType, ArrayList<LogEventData> logEventData) {
		if(!this.isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitLogEventData", //$NON-NLS-1$
					"USAGE_ERROR"+"("+ "-10010"); //$NON-NLS-1$ //$NON-NLS-2$
			return -10010;
		}
		String webServiceUrl = getWebServiceUrl();
		if((webServiceUrl == null) || (webServiceUrl.isEmpty())) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitLogEventData", //$NON-NLS-1$
					"INVALID_URL_ERROR"+"("+ "-2004):"+"webServiceUrl="+webServiceUrl); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return -2004;
		}
		
		webServiceInstance.Address=webServiceUrl;
		soapUser.action ="http://portal.vendor.example/Beo.Portal.LogReportingService.Proxy/ILogReportingProductService/SubmitLogEventData";
		
		// The ArrayList goes into the request wrapper as given. This method does not check it for
		// null or empty.
		SubmitLogEventDataRequest submitLogEventDataRequest = new SubmitLogEventDataRequest(sessionDesc,inputEventType,logEventData);
		SubmitLogEventDataResponse submitLogEventDataResponse = new SubmitLogEventDataResponse();
		submitLogEventDataResponse = webServiceInstance.SubmitLogEventData(submitLogEventDataRequest);

		if ((submitLogEventDataResponse==null)||(submitLogEventDataResponse.SubmitLogEventDataResult==null)){
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitLogEventData",	//$NON-NLS-1$
					"CRITICAL_ERROR"+"("+ "-4000"); //$NON-NLS-1$ //$NON-NLS-2$
			return -4000;
		}
		RequestStatus requestStatus = submitLogEventDataResponse.SubmitLogEventDataResult;
		if (requestStatus.Success==false){
			return serverOrClientToUserCode(requestStatus);
		}else if (requestStatus.Code!=0){
			return handleServerCode( requestStatus.Code,requestStatus.ServiceCode);
		}                       
		return 0;
	}


	/**
	 * Submits standard event data. Whatever message is logged, a missing URL returns -2004, the
	 * same code the other operations use.
	 */
	@Override
	public int submitStandardData(SessionDesc sessionDesc, EventType inputEventType,
			ArrayList<StandardData> standardData) {
		if(!this.isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitStandardData", //$NON-NLS-1$
					"USAGE_ERROR"+"("+ "-10010"); //$NON-NLS-1$ //$NON-NLS-2$
			return -10010;
		}
		String webServiceUrl = getWebServiceUrl();
		if((webServiceUrl == null) || (webServiceUrl.isEmpty())) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitStandardData", //$NON-NLS-1$
					"INVALID_ARGUMENT_ERROR"+"("+ "-4001"); //$NON-NLS-1$ //$NON-NLS-2$
			return -2004;
		}
		webServiceInstance.Address=webServiceUrl;
		soapUser.action ="http://portal.vendor.example/Beo.Portal.LogReportingService.Proxy/ILogReportingProductService/SubmitStandardEventData";
		
		SubmitStandardEventDataRequest submitStandardEventDataRequest = new SubmitStandardEventDataRequest(sessionDesc,inputEventType,standardData);
		SubmitStandardEventDataResponse submitStandardEventDataResponse = new SubmitStandardEventDataResponse();
		submitStandardEventDataResponse = webServiceInstance.SubmitStandardEventData(submitStandardEventDataRequest);

		if ((submitStandardEventDataResponse==null)||(submitStandardEventDataResponse.SubmitStandardEventDataResult==null)){
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitStandardData",	//$NON-NLS-1$
					"CRITICAL_ERROR"+"("+ "-4000"); //$NON-NLS-1$ //$NON-NLS-2$
			return -4000;
		}
		RequestStatus requestStatus = submitStandardEventDataResponse.SubmitStandardEventDataResult;
		if (requestStatus.Success==false){
			return serverOrClientToUserCode(requestStatus);
		}else if (requestStatus.Code!=0){
			return handleServerCode( requestStatus.Code,requestStatus.ServiceCode);
		}                       
		return 0;
	}

	/**
	 * Submits custom event data in the same way as the other submit methods, and returns -2004,
	 * -4000, -10010, a mapped server code or 0.
	 */
	@Override
	public int submitCustomData(SessionDesc sessionDesc, EventType inputEventType,
			ArrayList<CustomData> customData) {
		if(!this.isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitCustomData", //$NON-NLS-1$
					"USAGE_ERROR"+"("+ "-10010"); //$NON-NLS-1$ //$NON-NLS-2$
			return -10010;
		}
		String webServiceUrl = getWebServiceUrl();
		if((webServiceUrl == null) || (webServiceUrl.isEmpty())) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitCustomData", //$NON-NLS-1$
					"INVALID_URL_ERROR"+"("+ "-2004"); //$NON-NLS-1$ //$NON-NLS-2$
			return -2004;
		}
		webServiceInstance.Address=webServiceUrl;
		soapUser.action ="http://portal.vendor.example/Beo.Portal.LogReportingService.Proxy/ILogReportingProductService/SubmitCustomEventData";
		
		SubmitCustomEventDataRequest submitCustomEventDataRequest = new SubmitCustomEventDataRequest(sessionDesc,inputEventType,customData);
		SubmitCustomEventDataResponse submitCustomEventDataResponse = new SubmitCustomEventDataResponse();
		submitCustomEventDataResponse = webServiceInstance.SubmitCustomEventData(submitCustomEventDataRequest);

		if ((submitCustomEventDataResponse==null)||(submitCustomEventDataResponse.SubmitCustomEventDataResult==null)){
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitCustomData",	//$NON-NLS-1$
					"CRITICAL_ERROR"+"("+ "-4000"); //$NON-NLS-1$ //$NON-NLS-2$
			return -4000;
		}
		RequestStatus requestStatus = submitCustomEventDataResponse.SubmitCustomEventDataResult;
		if (requestStatus.Success==false){
			return serverOrClientToUserCode(requestStatus);
		}else if (requestStatus.Code!=0){
			return handleServerCode( requestStatus.Code,requestStatus.ServiceCode);
		}                       
		return 0;
	}

	/**
	 * Ends the session described by the caller on the server. Only the RequestStatus is checked,
	 * and the SessionDesc object itself is not changed here.
	 */
	@Override
	public int closeSession(SessionDesc sessionDesc) {
		if(!this.isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "closeSession", //$NON-NLS-1$
					"USAGE_ERROR"+"("+ "-10010"); //$NON-NLS-1$ //$NON-NLS-2$
			return -10010;
		}
		String webServiceUrl = getWebServiceUrl();
		if((webServiceUrl == null) || (webServiceUrl.isEmpty())) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "closeSession", //$NON-NLS-1$
					"INVALID_URL_ERROR"+"("+ "-2004"); //$NON-NLS-1$ //$NON-NLS-2$
			return -2004;
		}
		webServiceInstance.Address=webServiceUrl;
		soapUser.action ="http://portal.vendor.example/Beo.Portal.LogReportingService.Proxy/ILogReportingProductService/CloseSession";
		
		CloseSessionRequest closeSessionRequest = new CloseSessionRequest(sessionDesc);
		CloseSessionResponse closeSessionResponse = new CloseSessionResponse();
		closeSessionResponse = webServiceInstance.CloseSession(closeSessionRequest);

		if ((closeSessionResponse==null)||(closeSessionResponse.CloseSessionResult==null)){
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "closeSession",	//$NON-NLS-1$
					"CRITICAL_ERROR"+"("+ "-4000"); //$NON-NLS-1$ //$NON-NLS-2$
			return -4000;
		}
		RequestStatus requestStatus = closeSessionResponse.CloseSessionResult;
		if (requestStatus.Success==false){
			return serverOrClientToUserCode(requestStatus);
		}else if (requestStatus.Code!=0){
			return handleServerCode( requestStatus.Code,requestStatus.ServiceCode);
		}                       
		return 0;
	}

	@Override
	public int getServiceVersion(ServiceVersion serviceVersion) {
		// Unlike the other operations, this check only logs and does not return. Whether the call
		// goes ahead is then decided by the URL check below.
		if(!isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getServiceVersion", //$NON-NLS-1$
					"USAGE_ERROR"+"("+ "-10010"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		String webServiceUrl = getWebServiceUrl();
		if (((webServiceUrl == null) || (webServiceUrl.isEmpty()))) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getServiceVersion", //$NON-NLS-1$
					"USAGE_ERROR"+"("+ "-2004"); //$NON-NLS-1$ //$NON-NLS-2$
			return -2004;
		}

		webServiceInstance.Address=webServiceUrl;
		soapUser.action ="http://portal.vendor.example/Beo.Portal.LogReportingService.Proxy/ILogReportingProductService/GetServiceVersion";
		
		GetServiceVersion serviceVersionRequest = new GetServiceVersion();
		// This request also has no caller fields. The version data comes back on the response next
		// to its status.
		GetServiceVersionResponse serviceVersionResponse = webServiceInstance.GetServiceVersion(serviceVersionRequest);

		// A missing response or status returns -4000, as in the other operations, though the
		// logged text here says INVALID_ARGUMENT_ERROR.
		if ((serviceVersionResponse==null)||(serviceVersionResponse.GetServiceVersionResult==null))   {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getServiceVersion",	//$NON-NLS-1$
					"INVALID_ARGUMENT_ERROR"+"("+ "-4000"); //$NON-NLS-1$ //$NON-NLS-2$
			return -4000;
		}
		RequestStatus requestStatus = serviceVersionResponse.GetServiceVersionResult;
		if (requestStatus.Success==false){
			return serverOrClientToUserCode(requestStatus);
		}else if (requestStatus.Code!=0){
			return handleServerCode( requestStatus.Code,requestStatus.ServiceCode);
		}
		else if ((serviceVersionResponse.serviceVersion==null)||(serviceVersionResponse.commonGacVersion==null)) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getServiceVersion",	//$NON-NLS-1$
					"CRITICAL_ERROR"+"("+ "-4000"); //$NON-NLS-1$ //$NON-NLS-2$
			return -4000;
		}

		// The caller's ServiceVersion is filled in place. A null argument would reach this point
		// only after a successful round trip, and would then throw NullPointerException.
		serviceVersion.mainServiceVersion = serviceVersionResponse.serviceVersion;
		serviceVersion.commonGACVersion = serviceVersionResponse.commonGacVersion;
		return 0;
	}

	/**
	 * This method gets webServiceUrl from Secure Service Settings.
	 */
	@Override
	public String getWebServiceUrl() {
		// With no settings stored yet, the result is null. Otherwise the URL is looked up by the
		// serviceIdentifier held in soapUser.
		String url = (soapUser.secureServiceSettings == null) ? null
				: soapUser.secureServiceSettings.getWebServiceUrl(soapUser.serviceIdentifier);
		// An empty URL is turned into null and logged, so callers see one failure value for both
		// cases.
		if ((url == null) || (url.isEmpty())) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getWebServiceUrl", "USAGE_ERROR(-10010)"); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
		return url;
	}

	/**
	 * This method returns client error code based on server code and service Code.  
	 * If service code is null, it is handled as undefined (common) service. 
	 * 
	 * @param resultCode - error code returned from server
	 * @param serviceCode - identifier or null if error is common for all the server web services
	 * @return int  value which express error as client error code
	 */
	@Override
	public int handleServerCode(int resultCode, ServiceCodes serviceCode) {
		
		// A null service code is mapped to UNDEFINED before the switch, because a Java switch on a
		// null enum throws NullPointerException.
		ServiceCodes localServiceCode = (serviceCode == null) ? ServiceCodes.UNDEFINED : serviceCode;

		switch (localServiceCode) {
		case LOG_REPORTING_SERVICE:
			// Only codes tagged with this service's own identifier use the log reporting table.
			// Every other tag goes to the generic conversion.
			return logReportingServiceCodeToException(resultCode);
		default:                                   
			// The original, possibly null, serviceCode is passed on, and otherServerCodeToClient
			// maps null to UNDEFINED again.
			return otherServerCodeToClient(resultCode, serviceCode);
		}

	}

	/**
	 * This method converts server error code to client error code for server errors which cannot be handled in specific way.  
	 * In this case this convertion is applied
	 * 
	 * @param serverCode - error code returned from server
	 * @param serviceCode - identifier or null if error is common for all the server web services
	 * @return int  value which express error as client error code
	 */
	private int otherServerCodeToClient(int serverCode, ServiceCodes serviceCode){
		ServiceCodes serviceCodeVariable =serviceCode;
		if (serviceCode==null){
			serviceCodeVariable=ServiceCodes.UNDEFINED;
		}
		// -4002 is the result for any service tag other than the two cases below, such as a tag
		// from some other service.
		int returnCode = -4002;  

		switch (serviceCodeVariable){
		case SECURITY_VALIDATOR_CORE_SERVICE:
		{
			// Codes tagged with the security validator service are translated by ErrorGenerator's
			// table for that service.
			returnCode = ErrorGenerator.getSecurityValidatorCoreServiceCode(serverCode);
		}
		break;
		case UNDEFINED:
		{
			// Codes with no service tag, or a null one, are treated as common server codes and
			// translated generically.
			returnCode = ErrorGenerator.getGenericCode(serverCode);
		}
		break;
		default:
		{
			// nothing to do here
		}
		}
		return returnCode;
	}


	/**
	 * Handles a status whose Success is false. When a service code is present, Code is read as a
	 * server code. For example, ServiceCode LOG_REPORTING_SERVICE with Code 1000 gives -10042.
	 */
	private int serverOrClientToUserCode(RequestStatus requestStatus){
		//check serviceCode first
		if (requestStatus.ServiceCode!=null){
			// This path maps the code through handleServerCode even when Code is 0.
			return handleServerCode(requestStatus.Code, requestStatus.ServiceCode);
		}
		//no service code, convert as client code
		return ErrorGenerator.clientCodeToUserCode(requestStatus.Code);
	}

	/**
	 * This method returns exception error code based on server error number. 
	 * 
	 * @param code - server error number 
	 * @return int - exception error number
	 */
	public int logReportingServiceCodeToException(int code){
		// Codes 1000 to 1005 map to -10042 to -10047, but not in order: 1003 gives -10046 and 1004
		// gives -10045. Any code not listed, including 0 and 2, falls to -4002.
		switch (code) {

		case 1000:
			return -10042;

		case 1001:
			return -10043;

		case 1002:
			return -10044;

		case 1003:
			return -10046;

		case 1004:
			return -10045;

		case 1005:
			return -10047;

			// --------------------------------------------------------
			// Common codes for all services
			// --------------------------------------------------------
		case 3:
			// Common code 3 becomes -4001 and common code 1 becomes -3002. These are the same
			// values the generic path might produce, but here they come from this table.
			return -4001;

		case 1:
			return -3002;

		default:
			return -4002;
		}
	}




}
