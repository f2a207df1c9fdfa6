package org.braranix.logreporting.webclient.anonymous;

import java.util.ArrayList;

import org.braranix.logreporting.ResponseParser;
import org.braranix.logreporting.Types.ChunkType;
import org.braranix.logreporting.Types.CustomData;
import org.braranix.logreporting.Types.EventType;
import org.braranix.logreporting.Types.LogEventData;
import org.braranix.logreporting.Types.SessionDesc;
import org.braranix.logreporting.Types.StandardData;
import org.braranix.logreporting.wrapper.anonymous.CloseSessionRequest;
import org.braranix.logreporting.wrapper.anonymous.OpenSessionRequest;
import org.braranix.logreporting.wrapper.anonymous.SubmitBinaryEventDataRequest;
import org.braranix.logreporting.wrapper.anonymous.SubmitCustomEventDataRequest;
import org.braranix.logreporting.wrapper.anonymous.SubmitLogEventDataRequest;
import org.braranix.logreporting.wrapper.anonymous.SubmitStandardEventDataRequest;
import org.braranix.logreportinganonymousproductservice.CloseSessionResponse;
import org.braranix.logreportinganonymousproductservice.GetServiceVersion;
import org.braranix.logreportinganonymousproductservice.GetServiceVersionResponse;
import org.braranix.logreportinganonymousproductservice.LogReportingAnonymousProductServiceSoap;
import org.braranix.logreportinganonymousproductservice.OpenSessionResponse;
import org.braranix.logreportinganonymousproductservice.RequestStatus;
import org.braranix.logreportinganonymousproductservice.ServiceCodes;
import org.braranix.logreportinganonymousproductservice.SubmitBinaryEventDataResponse;
import org.braranix.logreportinganonymousproductservice.SubmitCustomEventDataResponse;
import org.braranix.logreportinganonymousproductservice.SubmitLogEventDataResponse;
import org.braranix.logreportinganonymousproductservice.SubmitStandardEventDataResponse;
import org.braranix.servicecomponentcommon.common.ConstantsUtils;
import org.braranix.servicecomponentcommon.common.ISecureServiceSettings;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.common.types.ServiceVersion;

/*
 * Anonymous implementation of the Log Reporting Web Client.
 */
public class AnonymousLogReportingWebClient extends
		AbstractAnonymousLogReportingWebClient {
	
	// logging constants
	private static final String PACKAGE_NAME = "org.braranix.logreporting.webclient.anonymous";	
	private static final String CLASS_NAME = "AnonymousLogReportingWebClient";
	
	// SOAP Actions
	private static final String ACTION_NAMESPACE = 
			"http://vendor-portal.example/Beo.Portal.LogReportingService.Proxy/ILogReportingAnonymousProductService/";
	private static final String ACTION_OPENSESSION = ACTION_NAMESPACE + "OpenSession";
	private static final String ACTION_SUBMITBINARYEVENTDATA = ACTION_NAMESPACE + "SubmitBinaryEventData";
	private static final String ACTION_SUBMITLOGEVENTDATA = ACTION_NAMESPACE + "SubmitLogEventData";
	private static final String ACTION_SUBMITSTANDARDEVENTDATA = ACTION_NAMESPACE + "SubmitStandardEventData";
	private static final String ACTION_SUBMITCUSTOMEVENTDATA = ACTION_NAMESPACE + "SubmitCustomEventData";
	private static final String ACTION_CLOSESESSION = ACTION_NAMESPACE + "CloseSession";
	private static final String ACTION_GETSERVICEVERSION = ACTION_NAMESPACE + "GetServiceVersion";
	
	// Service custom error codes
	private static final int STATUS_SESSION_KEY_INVALID = 1000;
	private static final int STATUS_SESSION_KEY_EXPIRED = 1001;
	private static final int STATUS_SESSION_ALREADY_CLOSED = 1002;
	private static final int STATUS_OPEN_SESSION_NOT_ALLOWED = 1003;
	private static final int STATUS_SIZE_OUT_OF_LIMIT = 1004;
	private static final int STATUS_CHECKSUM_INVALID = 1005;
	
	/**
	 * True when the service was given to the constructor. initialize then keeps that service.
	 */
	private boolean hasInjectedService;
	
	
	/**
	 * Default constructor.
	 */
	public AnonymousLogReportingWebClient() {
		isInitialized = false;	
	}
	
	/**
	 * AnonymousLogReportingWebClient constructor.
	 * @param webService with initialized instance.
	 */
	public AnonymousLogReportingWebClient(LogReportingAnonymousProductServiceSoap webService) {
		webServiceInstance = webService;
		hasInjectedService = true;
		isInitialized = false;
	}
	
	/**
	 * Not supported without an anonymous product id; always returns an invalid argument error.
	 */
	@Override
	public int initialize(ISecureServiceSettings secureServiceSettings) {
		// The one-argument form cannot build a working client because the anonymous product id is
		// required in every OpenSession request, so it refuses without changing state.
		return ErrorGenerator.INVALID_ARGUMENT_ERROR;
	}
	
	/**
	 * Initializes the anonymous web client.
	 * 
	 * @param secureServiceSettings	the secure service settings.
	 * @param _anonymousProductId the anonymous product id to be sent to the service.
	 * @return retVal	0 if no error occurred otherwise an error code.
	 */
	@Override
	public int initialize(
			ISecureServiceSettings secureServiceSettings, String _anonymousProductId) {

		int retVal = 0;

		// An empty product id is rejected as well as null, because it would be sent as-is in
		// OpenSession.
		if (secureServiceSettings == null || _anonymousProductId == null || _anonymousProductId.length() == 0)
		{
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "initialize", "INVALID_ARGUMENT_ERROR" + "("	
					+ ErrorGenerator.INVALID_ARGUMENT_ERROR);
			return ErrorGenerator.INVALID_ARGUMENT_ERROR;
		}
		
		// The product id is stored before the SOAP settings are built; it is read later by
		// openSession, not by the service instance.
		anonymousProductId = _anonymousProductId;
	
			soapUser.responseNamespace = "http://vendor-portal.example/Beo.Portal.LogReportingService.Proxy";
			soapUser.commonTypesNamespace = "http://vendor-portal.example/Beo.Portal.Common.Proxy.Types/";
			// The service identifier is what getWebServiceUrl passes to the settings, so it must
			// be set before any operation tries to resolve the endpoint.
			soapUser.serviceIdentifier = 
					ConstantsUtils.getInstance().getServiceIdentifier(org.braranix.servicecomponentcommon.common.ServiceCodes.LOG_REPORTING_ANONYMOUS_SERVICE);
			soapUser.secureServiceSettings = secureServiceSettings;
			// Initializing builds a new service instance, unless one was passed to the
			// constructor, which is kept.
			if (!hasInjectedService) {
				webServiceInstance = new LogReportingAnonymousProductServiceSoap(soapUser);
			}
	
		// Set last so the flag is true only when the settings, identifier and service instance are
		// all in place.
		isInitialized = true;
	
		return retVal;
	}

	
	/**
	 * The OpenSession() operation is used to request to open an Anonymous Session. The session description
	 * is filled in upon successful opening of a session. 
	 * 
	 * @param sessionDesc session desc for log structure.
	 * @return retVal	standard return value
	 */
	@Override
	public int	openSession(SessionDesc sessionDesc) {

		int retVal = 0;
		RequestStatus status = null;

		// Every operation checks this flag first; before a successful initialize, soapUser has no
		// settings and getWebServiceUrl would fail on them.
		if(!isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "openSession", "INVALID_ARGUMENT_ERROR" + "("	
					+ ErrorGenerator.INVALID_ARGUMENT_ERROR);
			return ErrorGenerator.INVALID_ARGUMENT_ERROR;
		}
		
		String webServiceUrl = getWebServiceUrl();

		if(webServiceUrl == null || webServiceUrl.isEmpty()) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "openSession", "INVALID_URL_ERROR" + "("	
					+ ErrorGenerator.INVALID_URL_ERROR + "):webServiceUrl=" + webServiceUrl);
			return ErrorGenerator.INVALID_URL_ERROR;
		}

		// The endpoint is re-read from the settings on every call and written to the shared
		// service instance, so a URL change in the settings takes effect on the next request
		// without re-initializing.
		webServiceInstance.Address = webServiceUrl;
		// soapUser is shared by every operation; the action must be set before the call because
		// the last method to run decides which SOAP action the next request carries, so concurrent
		// calls on one client can interfere.
		soapUser.action = ACTION_OPENSESSION;
		
		OpenSessionRequest request = new OpenSessionRequest(this.anonymousProductId);
		OpenSessionResponse res = new OpenSessionResponse();

		res = webServiceInstance.OpenSession(request);
		// A missing response or missing result status is reported as a critical error, since there
		// is no status to map.
		if(res == null || res.OpenSessionResult == null) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "openSession", "CRITICAL_ERROR" + "("	
					+ ErrorGenerator.CRITICAL_ERROR);
			return ErrorGenerator.CRITICAL_ERROR;
		}

		status = res.OpenSessionResult;

		// Success false is checked before Code: a failed request is mapped through
		// serverOrClientToUserCode, which treats a null ServiceCode as a client-side error rather
		// than a server one.
		if(status.Success == false) {
			return serverOrClientToUserCode(status);
		}

		// check error code status
		if(status.Code != 0) {
			return handleServerCode(status.Code, status.ServiceCode);
		}
			
		// Copy values
		retVal = ResponseParser.getAnonymousSessionDesc(res.session, sessionDesc);		
		return retVal;
	}

	/**
	 * The SubmitBinaryEventData() operation is used to submit binary event data for a given session. Binary event data submissions
	 * can be split up into two or more chunks, depending on the size of the binary data. 
	 * 
	 * @param sessionDesc		session desc return by openSession method
	 * @param inputEventType	event type
	 * @param chunkId			chunk id
	 * @param chunkType			chunk type
	 * @param fileName			file name
	 * @param binaryData		binary data
	 * @return					standard return value
	 */
	@Override
	public int			submitBinaryData(SessionDesc sessionDesc, EventType inputEventType, 
					int chunkId, ChunkType chunkType, String fileName, byte[] binaryData) {
		
		RequestStatus status = null;
		SubmitBinaryEventDataResponse retVal = new SubmitBinaryEventDataResponse();
		int code = 0;

		if(!isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, 
					"submitBinaryData", "INVALID_ARGUMENT_ERROR" + "("	
					+ ErrorGenerator.INVALID_ARGUMENT_ERROR);
			
			return ErrorGenerator.INVALID_ARGUMENT_ERROR;
		}
		
		String webServiceUrl = getWebServiceUrl();
		if(webServiceUrl == null || webServiceUrl.isEmpty()) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, 
					"submitBinaryData", "INVALID_URL_ERROR" + "("	
					+ ErrorGenerator.INVALID_URL_ERROR + "):webServiceUrl=" + webServiceUrl);

			return ErrorGenerator.INVALID_URL_ERROR;
		}

		webServiceInstance.Address = webServiceUrl;
		soapUser.action = ACTION_SUBMITBINARYEVENTDATA;
		
		SubmitBinaryEventDataRequest request = new SubmitBinaryEventDataRequest(sessionDesc, 
				inputEventType, chunkId, chunkType, fileName, binaryData);

		retVal = webServiceInstance.SubmitBinaryEventData(request);
		if(retVal == null || retVal.SubmitBinaryEventDataResult == null) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, 
					"submitBinaryData", "CRITICAL_ERROR" + "("	
					+ ErrorGenerator.CRITICAL_ERROR);
		
			return ErrorGenerator.CRITICAL_ERROR;
		}

		// get status
		status = retVal.SubmitBinaryEventDataResult;

		// Success false and a nonzero Code are two separate failure paths; when both are clear the
		// method returns 0.
		if(status.Success == false) {
			code = serverOrClientToUserCode(status);
		} else {
			// check error code status
			if(status.Code != 0) {
				code = handleServerCode(status.Code, status.ServiceCode); 
			}
		}
		return code;
	}

	/**
	 * The SubmitLogEventData() operation is used submit log data according to the open session. The client submits specific log
	 * data elements using data classes which inherit from the LogEventData class.
	 * 
	 * @param sessionDesc		session desc from openSession method
	 * @param inputEventType	event type
	 * @param logEventData		array of log data records
	 * @return retVal			standard return value
	 */
	@Override
	public  int			submitLogEventData(SessionDesc sessionDesc, EventType inputEventType,
		 					ArrayList<LogEventData> logEventData) {

		RequestStatus status = null;
		int code = 0;
		SubmitLogEventDataResponse retVal = new SubmitLogEventDataResponse();

		if(!isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, 
					"submitLogEventData", "INVALID_ARGUMENT_ERROR" + "("	
					+ ErrorGenerator.INVALID_ARGUMENT_ERROR);

			return ErrorGenerator.INVALID_ARGUMENT_ERROR;
		}
		
		String webServiceUrl = getWebServiceUrl();
		if(webServiceUrl == null || webServiceUrl.isEmpty()) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, 
					"submitLogEventData", "INVALID_URL_ERROR" + "("	
					+ ErrorGenerator.INVALID_URL_ERROR + "):webServiceUrl=" + webServiceUrl);

			return ErrorGenerator.INVALID_URL_ERROR;
		}
		
		webServiceInstance.Address = webServiceUrl;
		soapUser.action = ACTION_SUBMITLOGEVENTDATA;

		SubmitLogEventDataRequest request = new SubmitLogEventDataRequest(sessionDesc, inputEventType,
				logEventData);

		retVal = webServiceInstance.SubmitLogEventData(request);
		if(retVal == null || retVal.SubmitLogEventDataResult == null) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, 
					"submitLogEventData", "CRITICAL_ERROR" + "("	
					+ ErrorGenerator.CRITICAL_ERROR);

			return ErrorGenerator.CRITICAL_ERROR;
		}
		
		status = retVal.SubmitLogEventDataResult;
		
		if(status.Success == false) {
			code = serverOrClientToUserCode(status);
		} else {
			// check error code status
			if(status.Code != 0) {
				code = handleServerCode(status.Code, status.ServiceCode);
			}
		}
		return code;
	}

	/**
	 * The SubmitStandardEventData() operation is used to submit standard data according to the open session.
	 * 
	 * @param sessionDesc		session desc from openSession method
	 * @param inputEventType	event type
	 * @param standardData		array of standardData records
	 * @return retVal			standard return value
	 */
	@Override
	public int submitStandardData(SessionDesc sessionDesc, EventType inputEventType,
					ArrayList<StandardData> standardData) {

		RequestStatus status = null;
		int code = 0;
		SubmitStandardEventDataResponse retVal = new SubmitStandardEventDataResponse();

		if(!isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, 
					"submitStandardData", "INVALID_ARGUMENT_ERROR" + "("	
					+ ErrorGenerator.INVALID_ARGUMENT_ERROR);

			return ErrorGenerator.INVALID_ARGUMENT_ERROR;
		}
		
		String webServiceUrl = getWebServiceUrl();
		if(webServiceUrl == null || webServiceUrl.isEmpty()) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, 
					"submitStandardData", "INVALID_URL_ERROR" + "("	
					+ ErrorGenerator.INVALID_URL_ERROR + "):webServiceUrl=" + webServiceUrl);

			return ErrorGenerator.INVALID_URL_ERROR;
		}

		webServiceInstance.Address = webServiceUrl;
		soapUser.action = ACTION_SUBMITSTANDARDEVENTDATA;

		SubmitStandardEventDataRequest request = new SubmitStandardEventDataRequest(sessionDesc, inputEventType,
				standardData);

		retVal = webServiceInstance.SubmitStandardEventData(request);
		if(retVal == null || retVal.SubmitStandardEventDataResult == null) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, 
					"submitStandardData", "CRITICAL_ERROR" + "("	
					+ ErrorGenerator.CRITICAL_ERROR);

			return ErrorGenerator.CRITICAL_ERROR;
		}

		status = retVal.SubmitStandardEventDataResult;

		if(status.Success == false) {
			code = serverOrClientToUserCode(status);
		} else {
			if(status.Code != 0) {
				code = handleServerCode(status.Code, status.ServiceCode);
			}
		}
		return code;
	}

	/**
	 * The SubmitCustomEventData() operation is used to submit custom data according to the open session.
	 * 
	 * @param sessionDesc		session desc from openSession method
	 * @param inputEventType	event type
	 * @param customData		array of customData records
	 * @return retVal			standard return value
	 */
	@Override
	public int			submitCustomData(SessionDesc sessionDesc, EventType inputEventType,
				 	ArrayList<CustomData> customData) {

		RequestStatus status = null;
		int code = 0;
		SubmitCustomEventDataResponse retVal = new SubmitCustomEventDataResponse();

		if(!isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, 
					"submitCustomData", "INVALID_ARGUMENT_ERROR" + "("	
					+ ErrorGenerator.INVALID_ARGUMENT_ERROR);

			return ErrorGenerator.INVALID_ARGUMENT_ERROR;
		}
		
		String webServiceUrl = getWebServiceUrl();
		if(webServiceUrl == null || webServiceUrl.isEmpty()) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, 
					"submitCustomData", "INVALID_URL_ERROR" + "("	
					+ ErrorGenerator.INVALID_URL_ERROR + "):webServiceUrl=" + webServiceUrl);

			return ErrorGenerator.INVALID_URL_ERROR;
		}

		webServiceInstance.Address = webServiceUrl;
		soapUser.action = ACTION_SUBMITCUSTOMEVENTDATA;

		SubmitCustomEventDataRequest request = new SubmitCustomEventDataRequest(sessionDesc, inputEventType,
				customData);

		retVal = webServiceInstance.SubmitCustomEventData(request);
		if(retVal == null || retVal.SubmitCustomEventDataResult == null) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, 
					"submitCustomData", "CRITICAL_ERROR" + "("	
					+ ErrorGenerator.CRITICAL_ERROR);

			return ErrorGenerator.CRITICAL_ERROR;
		}
			
		status = retVal.SubmitCustomEventDataResult;

		if(status.Success == false) {
			code = serverOrClientToUserCode(status); 
		} else {
			if(status.Code != 0) {
				code = handleServerCode(status.Code, status.ServiceCode);
			}
		}
		return code;
	}

	/**
	 * The CloseSession() operation is used to request an existing Anonymous Session to be closed.
	 * 
	 * @param sessionDesc		session desc from openSession method
	 * @return retVal			standard return value
	 */
	@Override
	public int			closeSession(SessionDesc sessionDesc) {

		RequestStatus status = null;
		int code = 0;
		CloseSessionResponse retVal = new CloseSessionResponse();

		if (!isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, 
					"closeSession", "INVALID_ARGUMENT_ERROR" + "("	
					+ ErrorGenerator.INVALID_ARGUMENT_ERROR);

			return ErrorGenerator.INVALID_ARGUMENT_ERROR;
		}
		
		String webServiceUrl = getWebServiceUrl();
		if(webServiceUrl == null || webServiceUrl.isEmpty()) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, 
					"closeSession", "INVALID_URL_ERROR" + "("	
					+ ErrorGenerator.INVALID_URL_ERROR + "):webServiceUrl=" + webServiceUrl);
			
			return ErrorGenerator.INVALID_URL_ERROR;
		}

		webServiceInstance.Address = webServiceUrl;
		soapUser.action = ACTION_CLOSESESSION;

		CloseSessionRequest request = new CloseSessionRequest(sessionDesc);
			
		retVal = webServiceInstance.CloseSession(request);
		if(retVal == null || retVal.CloseSessionResult == null) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, 
					"closeSession", "CRITICAL_ERROR" + "("	
					+ ErrorGenerator.CRITICAL_ERROR);
			
			return ErrorGenerator.CRITICAL_ERROR;
		}
			
		status = retVal.CloseSessionResult;

		if (status.Success == false) {
			code = serverOrClientToUserCode(status);
		} else {
			if (status.Code != 0) {
				code = handleServerCode(status.Code, status.ServiceCode);
			}
		}
		return code;

	}

	/**
	 * Get the common Service's version numbers. 
	 * 
	 * @param serviceVersion	object containing the Service's version numbers. 
	 * @return retVal			standard return value
	 */
	@Override
	public int	getServiceVersion(ServiceVersion serviceVersion) {

		RequestStatus status = null;
		int code = 0;
		GetServiceVersionResponse retVal = new GetServiceVersionResponse();

		if (!isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, 
					"getServiceVersion", "INVALID_ARGUMENT_ERROR" + "("	
					+ ErrorGenerator.INVALID_ARGUMENT_ERROR);

			return ErrorGenerator.INVALID_ARGUMENT_ERROR;
		}
		
		String webServiceUrl = getWebServiceUrl();
		if(webServiceUrl == null || webServiceUrl.isEmpty()) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, 
					"getServiceVersion", "INVALID_URL_ERROR" + "("	
					+ ErrorGenerator.INVALID_URL_ERROR + "):webServiceUrl=" + webServiceUrl);
			
			return ErrorGenerator.INVALID_URL_ERROR;
		}

		webServiceInstance.Address = webServiceUrl;
		soapUser.action = ACTION_GETSERVICEVERSION;
	
		GetServiceVersion request = new GetServiceVersion();
			
		retVal = webServiceInstance.GetServiceVersion(request);
		if(retVal == null || retVal.GetServiceVersionResult == null) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, 
					"getServiceVersion", "CRITICAL_ERROR" + "("	
					+ ErrorGenerator.CRITICAL_ERROR);
				
			return ErrorGenerator.CRITICAL_ERROR;
		}
			
		status = retVal.GetServiceVersionResult;

		if (status.Success == false) {
			code = serverOrClientToUserCode(status);
		} else {
			if (status.Code != 0) {
				code = handleServerCode(status.Code, status.ServiceCode);
			} else {
				// Version numbers are copied only when the status is a full success; on any error
				// serviceVersion keeps its previous values.
				serviceVersion.mainServiceVersion = retVal.serviceVersion;
				serviceVersion.commonGACVersion = retVal.commonGacVersion;
			}
		}
		return code;
	}
	
	/**
	 * Get the web service Url from the secure settings object.
	 * @return webServiceURL
	 */
	@Override
	public String getWebServiceUrl() {
		// Throws if called before initialize, because secureServiceSettings is only assigned
		// there; the public operations avoid this by checking isInitialized first.
		return soapUser.secureServiceSettings.getWebServiceUrl(soapUser.serviceIdentifier);
	}


	/**
	 * Map service codes to client codes
	 * 
	 * @param serverCode	server error code
	 * @param serviceCode	service code. If null, a general code will be returned
	 *
	 * @return clientCode
	 */
	private int otherServerCodeToClient(int serverCode, ServiceCodes serviceCode) {

		// A null service code is treated as UNDEFINED so the switch never sees null, which would
		// throw a NullPointerException on an enum switch.
		if (serviceCode == null) {
			serviceCode = ServiceCodes.UNDEFINED;
		}

		int clientCode = 0;

		// Only the security validator and UNDEFINED have their own mappings; any other service
		// yields -4002, so a new service origin must be added here to get specific codes.
		switch (serviceCode) {

		case SECURITY_VALIDATOR_CORE_SERVICE:
			clientCode = ErrorGenerator
					.getSecurityValidatorCoreServiceCode(serverCode);
			break;

		case UNDEFINED:
			clientCode = ErrorGenerator.getGenericCode(serverCode);
			break;

		default:
			clientCode = -4002;
			break;
		}

		return clientCode;
	}
	

	/**
	 * Function mapping errors to client code. If ServiceCodes is 
	 * not null, an exceptional code was received from the server,
	 * otherwise it was a client error.
	 * 
	 * @param requestStatus return status created by server and sent to client
	 * @return clientCode
	 */
	private int serverOrClientToUserCode(RequestStatus requestStatus) {
	
		int clientCode = 0;
	
		// A non-null ServiceCode means the server produced the status; a null one means the
		// failure arose on the client side and Code is a client code, not a server code.
		if (requestStatus.ServiceCode != null) {
			clientCode = handleServerCode(requestStatus.Code,
					requestStatus.ServiceCode);
	
		} else {
			clientCode = ErrorGenerator.clientCodeToUserCode(requestStatus.Code);
		}
	
		return clientCode;
	}
	
	

	// **************************************************************
    // *************    STATUS CODES HANDLING   ********************
    // **************************************************************

    
    /**
     * 
     * Maps status codes of the anonymous log reporting service to client codes.
     *
     * @param serviceCode
     * @return clientCode
     */
    @Override
    public int anonymousLogReportingServiceCodeToException(int serviceCode) {

      int mappedCode = 0;

        // Service-specific codes 1000 to 1005 map to distinct client codes; note that
        // size-out-of-limit maps to -10045 and open-session-not-allowed to -10046, so the order of
        // the constants and of the mapped values differs.
        switch (serviceCode) {

            case STATUS_SESSION_KEY_INVALID:
                  mappedCode = -10042;
                  break;
              case STATUS_SESSION_KEY_EXPIRED:
                  mappedCode = -10043;
                  break;
              case STATUS_SESSION_ALREADY_CLOSED:
                  mappedCode = -10044;
                  break;
              case STATUS_OPEN_SESSION_NOT_ALLOWED:
                  mappedCode = -10046;
                  break;
              case STATUS_SIZE_OUT_OF_LIMIT:
                  mappedCode = -10045;
                  break;
              case STATUS_CHECKSUM_INVALID:
                  mappedCode = -10047;
                  break;
              // Codes 3 and 1 are generic server codes the service can also return; any other
              // value falls back to -4002, the same fallback used for unknown services.
              case 3:
                mappedCode = ErrorGenerator.INVALID_ARGUMENT_ERROR;
                break;
              case 1:
              	mappedCode = -3002;
              	break;
        			default:
        				mappedCode = -4002;
        				break;
            }

            return mappedCode;

    }

    /**
     * 
     * Function mapping error code to client codes. A null serviceCode
     * is treated as UNDEFINED.
     *
     * @param resultCode
     * @param serviceCode
     * @return clientCode
     */
    @Override
    public int handleServerCode(int resultCode, ServiceCodes serviceCode) {

      if ( serviceCode == null) {
          serviceCode = ServiceCodes.UNDEFINED;
      }

      int clientCode = 0;

      // Only codes tagged as coming from the anonymous log reporting service use its own table;
      // every other origin, including UNDEFINED after the null substitution, goes through
      // otherServerCodeToClient.
      switch (serviceCode) {

          case LOG_REPORTING_ANONYMOUS_SERVICE:
        	  clientCode = anonymousLogReportingServiceCodeToException(resultCode);

              break;

          default:
        	  clientCode = otherServerCodeToClient(resultCode, serviceCode);
              break;
      }

      return clientCode;
    }

}
