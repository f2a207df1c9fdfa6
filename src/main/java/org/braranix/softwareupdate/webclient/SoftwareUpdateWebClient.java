/*
 * Calls a SOAP software-update product service and turns its RequestStatus replies into negative
 * int error codes, or 0 on success. initialize must run first: it fills the shared SoapUser with
 * plugin id, namespaces, service identifier and settings, and builds the web service stub from it.
 * Each request method checks the initialized flag, reads the service URL from the settings, writes
 * it into the stub's Address and the action into the SoapUser, then sends. Failures are mapped
 * through handleServerCode, otherServerCodeToClient and softwareUpdateServiceCodeToException.
 * Because address and action sit in shared fields, every call reconfigures the same stub before
 * sending.
 */
package org.braranix.softwareupdate.webclient;

import org.braranix.servicecomponentcommon.common.ConstantsUtils;
import org.braranix.servicecomponentcommon.common.ISecureServiceSettings;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.common.types.ServiceVersion;
import org.braranix.servicecomponentcommon.wcfsoapgenerator.plugin.SoapUser;
import org.braranix.softwareupdate.ResponseParser;
import org.braranix.softwareupdate.types.SoftwareUpdateInfo;
import org.braranix.softwareupdate.wrapper.AcknowledgeSoftwareVersionInstalledRequest;
import org.braranix.softwareupdate.wrapper.GetUpdateRequest;
import org.braranix.softwareupdateprductservice.AcknowledgeSoftwareVersionInstalledResponse;
import org.braranix.softwareupdateprductservice.GetServiceVersion;
import org.braranix.softwareupdateprductservice.GetServiceVersionResponse;
import org.braranix.softwareupdateprductservice.GetUpdateResponse;
import org.braranix.softwareupdateprductservice.RequestStatus;
import org.braranix.softwareupdateprductservice.ServiceCodes;
import org.braranix.softwareupdateprductservice.SoftwareUpdateProductServiceSoap;

public class SoftwareUpdateWebClient implements ISoftwareUpdateWebClient
{
	private static final String PACKAGE_NAME = "org.braranix.softwareupdate.webclient";
	private static final String CLASS_NAME = "SoftwareUpdateWebClient";

	/**
	 * Created in initialize from soapUser, so the three request methods check isInitialized before
	 * they use it.
	 */
	private SoftwareUpdateProductServiceSoap webService;
	private final String pluginId = "SOFTWAREUPDATESOAPPLUGIN";

	/**
	 * Codes specific to the software-update service: softwareUpdateServiceCodeToException maps
	 * 1000 to -10035 and 1001 to -10036.
	 */
	private final int STATUS_INVALID_SOFTWAREUPDATE_VERSION = 1000;
	private final int STATUS_INVALID_SOFTWAREUPDATE_PRODUCTTYPE = 1001;
		
	private final String MSG_INVALID_SOFTWAREUPDATE_VERSION = "The software version supplied was invalid.";
	private final String MSG_INVALID_SOFTWAREUPDATE_PRODUCTTYPE = "The software update product type supplied was invalid.";

	/**
	 * Each SOAP action is this namespace plus an operation name, and the matching one is put into
	 * soapUser.action before its request.
	 */
	private final String ACTION_NAMESPACE = "http://updateportal.example/Beo.Portal.SoftwareUpdateService.Proxy/ISoftwareUpdateProductService/";
	private final String ACTION_GETUPDATE = ACTION_NAMESPACE + "GetUpdate";
	private final String ACTION_ACKNOWLEDGESOFTWAREVERSIONINSTALLED = ACTION_NAMESPACE + "AcknowledgeSoftwareVersionInstalled";
	private final String ACTION_GETSERVICEVERSION = ACTION_NAMESPACE + "GetServiceVersion";
	/**
	 * Copied into the SoapUser during initialize, one for responses and one for the common proxy
	 * types.
	 */
	private final String SOAP_NAMESPACE_OF_BeoPortal  = "http://updateportal.example/Beo.Portal.SoftwareUpdateService.Proxy";
	private final String SOAP_NAMESPACE_OF_BeoPortalCommonProxyTypes = "http://updateportal.example/Beo.Portal.Common.Proxy.Types/";
	
	/**
	 * Becomes true only when initialize gets non-null settings.
	 */
	private boolean isInitialized = false;
	/**
	 * Handed to the stub in initialize and changed per request through its action field, so the
	 * stub and this object share one instance.
	 */
	private SoapUser soapUser = new SoapUser();;

	/** Server code to Exception error code. **/
	private int handleServerCode(int serverCode, ServiceCodes serviceCode)
	{
		// A missing service code is treated as UNDEFINED, which then takes the generic mapping in
		// otherServerCodeToClient.
		if (serviceCode == null)
		{
			serviceCode = ServiceCodes.UNDEFINED;
		}

		int retCode = -1;
		// Only codes from the software-update service use the local table, so code 1000 from
		// SOFTWARE_UPDATE_SERVICE gives -10035; codes from any other service go to
		// otherServerCodeToClient.
		switch (serviceCode)
		{
			case SOFTWARE_UPDATE_SERVICE:
				retCode = softwareUpdateServiceCodeToException(serverCode);
				break;
			default:
				retCode = otherServerCodeToClient(serverCode, serviceCode);
				break;
		}

		return retCode;
	}

	/** Server code of another service to Exception error code. **/
	private int otherServerCodeToClient(int serverCode, ServiceCodes serviceCode)
	{
		if (serviceCode == null)
		{
			serviceCode = ServiceCodes.UNDEFINED;
		}

		int retCode = -1;

		// UNDEFINED and the security validator service use ErrorGenerator's tables, and every
		// other service yields -4002.
		switch (serviceCode)
		{
			case UNDEFINED:
				retCode = ErrorGenerator.getGenericCode(serverCode);
				break;
			case SECURITY_VALIDATOR_CORE_SERVICE:
				retCode = ErrorGenerator.getSecurityValidatorCoreServiceCode(serverCode);
				break;
			default:
				retCode = -4002;
				break;
		}

		return retCode;
	}

	/** Server code or client code to user code. **/
	private int serverOrClientToUserCode(RequestStatus requestStatusResponse)
	{
		int retCode = -1;
		// A service code marks the failure as coming from a server and selects its mapping;
		// without one, Code is read as a client code, so Code 5 with a null ServiceCode becomes
		// ErrorGenerator.clientCodeToUserCode(5).
		if (requestStatusResponse.ServiceCode != null)
		{
			retCode = handleServerCode(requestStatusResponse.Code, requestStatusResponse.ServiceCode);
		}
		else
		{
			retCode = ErrorGenerator.clientCodeToUserCode(requestStatusResponse.Code);
		}
		return retCode;
	}

	/**
	 * Maps this service's own codes: 1000 to -10035, 1001 to -10036, 1 to -3002, 3 to -4001, and
	 * anything else, including 0, to -4002.
	 */
	private int softwareUpdateServiceCodeToException(int serverCode)
	{
		int retCode = -1;
		switch (serverCode)
		{
			case STATUS_INVALID_SOFTWAREUPDATE_VERSION:
				retCode = -10035;
				break;
			case STATUS_INVALID_SOFTWAREUPDATE_PRODUCTTYPE:
				retCode = -10036;
				break;
			case 1:
				retCode = -3002;
				break;
			case 3:
				retCode = -4001;
				break;
			default:
				retCode = -4002;
				break;
		}

		return retCode;
	}
	
	/**
	 * Reports an installed version for a product type. It returns -10010 before initialize, -2004
	 * when no URL is configured, -4000 when the reply or its status is missing, and otherwise the
	 * mapped status.
	 */
	@Override
	public int acknowledgeSoftwareVersionInstalled(int productType, String softwareVersionName)
	{
		if (!isInitialized)
		{
			ErrorGenerator.logError(PACKAGE_NAME,  CLASS_NAME, "acknowledgeSoftwareVersionInstalled",
					"USAGE_ERROR(-10010):isInitialized=" + isInitialized);

			return -10010;
		}

		int retCode = -1;

		// Get the web service url.
		String webServiceUrl = getWebServiceUrl();
		// The URL is read from the settings on every call and not cached, so a changed setting
		// applies to the next request.
		if (webServiceUrl == null || webServiceUrl.isEmpty())
		{
			ErrorGenerator.logError(PACKAGE_NAME,  CLASS_NAME, "acknowledgeSoftwareVersionInstalled",
					"INVALID_URL_ERROR(-2004):webServiceUrl=" + webServiceUrl + ", webServiceUrl=" + webServiceUrl);

			return -2004;
		}
		
		// Update the service address.
		webService.Address = webServiceUrl;
		// Must be set before the request is sent, since the stub reads this shared SoapUser.
		soapUser.action = ACTION_ACKNOWLEDGESOFTWAREVERSIONINSTALLED;
		
		AcknowledgeSoftwareVersionInstalledRequest acknowledgeSoftwareVersionInstalledRequest = new AcknowledgeSoftwareVersionInstalledRequest(productType, softwareVersionName);
		AcknowledgeSoftwareVersionInstalledResponse acknowledgeSoftwareVersionInstalledResponse = webService.AcknowledgeSoftwareVersionInstalled(acknowledgeSoftwareVersionInstalledRequest);
		
		// Handle the response.
		if (acknowledgeSoftwareVersionInstalledResponse == null ||
				acknowledgeSoftwareVersionInstalledResponse.AcknowledgeSoftwareVersionInstalledResult == null)
		{
			ErrorGenerator.logError(PACKAGE_NAME,  CLASS_NAME, "acknowledgeSoftwareVersionInstalled",
					"CRITICAL_ERROR(-4000):activateProductResponse=" + acknowledgeSoftwareVersionInstalledResponse);
			
			return -4000;
		}
		
		RequestStatus requestStatusResponse = acknowledgeSoftwareVersionInstalledResponse.AcknowledgeSoftwareVersionInstalledResult;
		// A failed status can carry a server or a client code. A successful one still counts as an
		// error when Code is nonzero, so Success with Code 3 from the software-update service
		// returns -4001.
		if (!requestStatusResponse.Success)
		{
			retCode = serverOrClientToUserCode(requestStatusResponse);
		}
		else
		{
			if (requestStatusResponse.Code != 0)
			{
				retCode = handleServerCode(requestStatusResponse.Code, requestStatusResponse.ServiceCode);
			}
			else
			{
				// Only a successful status with Code 0 gives 0.
				retCode = 0;
			}
		}

		return retCode;
	}

	/**
	 * Fetches the main and commonGAC versions into the caller's ServiceVersion, with the same
	 * checks and error codes as the other requests.
	 */
	@Override
	public int getServiceVersion(ServiceVersion serviceVersion)
	{
		if (!isInitialized)
		{
			ErrorGenerator.logError(PACKAGE_NAME,  CLASS_NAME, "getServiceVersion",
					"USAGE_ERROR(-10010):isInitialized=" + isInitialized);

			return -10010;
		}

		int retCode = -1;

		// Get the web service url.
		String webServiceUrl = getWebServiceUrl();
		if (webServiceUrl == null || webServiceUrl.isEmpty())
		{
			ErrorGenerator.logError(PACKAGE_NAME,  CLASS_NAME, "getServiceVersion",
					"INVALID_URL_ERROR(-2004):webServiceUrl=" + webServiceUrl + ", webServiceUrl=" + webServiceUrl);

			return -2004;
		}
		
		// Update the service address.
		webService.Address = webServiceUrl;
		soapUser.action = ACTION_GETSERVICEVERSION;
		
		GetServiceVersion getServiceVersion = new GetServiceVersion();
		GetServiceVersionResponse getServiceVersionResponse = webService.GetServiceVersion(getServiceVersion);
				
		// Handle the response.
		if (getServiceVersionResponse == null ||
				getServiceVersionResponse.GetServiceVersionResult == null)
		{
			ErrorGenerator.logError(PACKAGE_NAME,  CLASS_NAME, "getServiceVersion",
					"CRITICAL_ERROR(-4000):activateProductResponse=" + getServiceVersionResponse);
			
			return -4000;
		}
		
		RequestStatus requestStatusResponse = getServiceVersionResponse.GetServiceVersionResult;
		// serviceVersion is written only when the status is successful with Code 0, and on any
		// error its fields keep their previous values.
		if (!requestStatusResponse.Success)
		{
			retCode = serverOrClientToUserCode(requestStatusResponse);
		}
		else
		{
			if (requestStatusResponse.Code != 0)
			{
				retCode = handleServerCode(requestStatusResponse.Code, requestStatusResponse.ServiceCode);
			}
			else
			{
				// Get the content from the response
				serviceVersion.mainServiceVersion = getServiceVersionResponse.serviceVersion;
				serviceVersion.commonGACVersion = getServiceVersionResponse.commonGacVersion;
				retCode = 0;
			}
		}

		return retCode;
	}

	/**
	 * Asks the server for an update to localSoftwareVersion for the given product type and fills
	 * updateInfo. On a clean status the return value is whatever ResponseParser.getUpdateInfo
	 * returns.
	 */
	@Override
	public int getUpdate(int productType, String localSoftwareVersion, SoftwareUpdateInfo updateInfo)
	{
		if (!isInitialized)
		{
			ErrorGenerator.logError(PACKAGE_NAME,  CLASS_NAME, "getUpdate",
					"USAGE_ERROR(-10010):isInitialized=" + isInitialized);

			return -10010;
		}

		int retCode = -1;

		// Get the web service url.
		String webServiceUrl = getWebServiceUrl();
		if (webServiceUrl == null || webServiceUrl.isEmpty())
		{
			ErrorGenerator.logError(PACKAGE_NAME,  CLASS_NAME, "getUpdate",
					"INVALID_URL_ERROR(-2004):webServiceUrl=" + webServiceUrl + ", webServiceUrl=" + webServiceUrl);

			return -2004;
		}
		
		// Update the service address.
		webService.Address = webServiceUrl;
		soapUser.action = ACTION_GETUPDATE;
		
		GetUpdateRequest getUpdateRequest = new GetUpdateRequest(productType, localSoftwareVersion);
		GetUpdateResponse getUpdateResponse = webService.GetUpdate(getUpdateRequest);
				
		// Handle the response.
		if (getUpdateResponse == null ||
				getUpdateResponse.GetUpdateResult == null)
		{
			ErrorGenerator.logError(PACKAGE_NAME,  CLASS_NAME, "getUpdate",
					"CRITICAL_ERROR(-4000):activateProductResponse=" + getUpdateResponse);
			
			return -4000;
		}
		
		RequestStatus requestStatusResponse = getUpdateResponse.GetUpdateResult;
		if (!requestStatusResponse.Success)
		{
			retCode = serverOrClientToUserCode(requestStatusResponse);
		}
		else
		{
			// Only Success with Code 0 reaches the parser, and on any other status this method
			// leaves updateInfo as it was.
			if (requestStatusResponse.Code != 0)
			{
				retCode = handleServerCode(requestStatusResponse.Code, requestStatusResponse.ServiceCode);
			}
			else
			{
				// Get the content from the response
				retCode = ResponseParser.getUpdateInfo(getUpdateResponse, updateInfo);
			}
		}

		return retCode;
	}

	/**
	 * Uses the settings and service identifier that initialize stores in soapUser.
	 */
	public String getWebServiceUrl()
	{
		return soapUser.secureServiceSettings.getWebServiceUrl(soapUser.serviceIdentifier);
	}

	/**
	 * Rejects null settings with -4000, otherwise configures the shared SoapUser and builds the
	 * stub from it. A second call builds a new stub on the same SoapUser.
	 */
	@Override
	public int initialize(ISecureServiceSettings secureServiceSettings)
	{
		if (secureServiceSettings == null)
		{
			ErrorGenerator.logError(PACKAGE_NAME,  CLASS_NAME, "initialize",
					"CRITICAL_ERROR(-4000):secureServiceSettings=" + secureServiceSettings);

			return -4000;
		}

		// Initialize the SOAP user.
		soapUser.pluginId = pluginId;
		soapUser.responseNamespace = SOAP_NAMESPACE_OF_BeoPortal;
		soapUser.commonTypesNamespace = SOAP_NAMESPACE_OF_BeoPortalCommonProxyTypes;
		// This identifier comes from the common library's ServiceCodes, not from the generated
		// ServiceCodes that responses carry.
		soapUser.serviceIdentifier = ConstantsUtils.getInstance().getServiceIdentifier(org.braranix.servicecomponentcommon.common.ServiceCodes.SOFTWARE_UPDATE_SERVICE);
		soapUser.secureServiceSettings = secureServiceSettings;

		// Built only after soapUser is filled in, and it holds the same SoapUser that later calls
		// change.
		webService = new SoftwareUpdateProductServiceSoap(soapUser);

		// Set last, so a rejected argument leaves the request methods returning -10010.
		isInitialized = true;
		
		return 0;
	}

}
