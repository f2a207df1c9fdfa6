/*
 * Wraps a SOAP account-management service for product activation, deactivation, activation checks,
 * subscription status, attached services, service version and credentials, turning every outcome
 * into an int status code. initialize must run first: it fills the shared soapUser with
 * namespaces, the service identifier and the settings, builds webService around it, and sets
 * isInitialized. Each operation then checks that flag, reads the endpoint URL from the settings,
 * sets webService.Address and soapUser.action, and sends its request. The returned RequestStatus
 * is mapped through serverOrClientToUserCode or handleServerCode, and on success ResponseParser or
 * direct assignment fills the caller's output object.
 */
package org.braranix.beoaccountmanagement.webclient;

import java.util.Vector;

import org.braranix.beoaccountmanagement.ResponseParser;
import org.braranix.beoaccountmanagement.wrapper.ActivateProductRequest;
import org.braranix.beoaccountmanagement.wrapper.GetSubscriptionStatusRequest;
import org.braranix.beoaccountmanagement.wrapper.RequestCredentialsRequest;
import org.braranix.beoaccountmanagementproductservice.ActivateProductResponse;
import org.braranix.beoaccountmanagementproductservice.BeoAccountManagementProductServiceSoap;
import org.braranix.beoaccountmanagementproductservice.DeactivateProduct;
import org.braranix.beoaccountmanagementproductservice.DeactivateProductResponse;
import org.braranix.beoaccountmanagementproductservice.GetAttachedServices;
import org.braranix.beoaccountmanagementproductservice.GetAttachedServicesResponse;
import org.braranix.beoaccountmanagementproductservice.GetServiceVersion;
import org.braranix.beoaccountmanagementproductservice.GetServiceVersionResponse;
import org.braranix.beoaccountmanagementproductservice.GetSubscriptionStatusResponse;
import org.braranix.beoaccountmanagementproductservice.IsActivated;
import org.braranix.beoaccountmanagementproductservice.IsActivatedResponse;
import org.braranix.beoaccountmanagementproductservice.RequestCredentialsResponse;
import org.braranix.beoaccountmanagementproductservice.RequestStatus;
import org.braranix.beoaccountmanagementproductservice.ServiceCodes;
import org.braranix.servicecomponentcommon.common.ConstantsUtils;
import org.braranix.servicecomponentcommon.common.ISecureServiceSettings;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.common.types.Credentials;
import org.braranix.servicecomponentcommon.common.types.ServiceDesc;
import org.braranix.servicecomponentcommon.common.types.ServiceVersion;
import org.braranix.servicecomponentcommon.common.types.SubscriptionStatus;
import org.braranix.servicecomponentcommon.wcfsoapgenerator.plugin.SoapUser;

public class BeoAccountManagementWebClient implements IBeoAccountManagementWebClient
{

	private static final String PACKAGE_NAME = "org.braranix.beoaccountmanagement.webclient";
	private static final String CLASS_NAME = "BeoAccountManagementWebClient";

	/**
	 * Each ACTION_ constant is this prefix plus an operation name, and an operation stores its
	 * constant in soapUser.action just before its own call, so the action sent always matches the
	 * method being invoked.
	 */
	private final String ACTION_NAMESPACE = "http://portal.example/Beo.Portal.BeoAccountManagement.Proxy/IBeoAccountManagementProductService/";
	private final String ACTION_ACTIVATEPRODUCT = ACTION_NAMESPACE + "ActivateProduct";
	private final String ACTION_ISPRODUCTACTIVATED = ACTION_NAMESPACE + "IsActivated";
	private final String ACTION_DEACTIVATEPRODUCT = ACTION_NAMESPACE + "DeactivateProduct";
	private final String ACTION_GETSUBSTATUS = ACTION_NAMESPACE + "GetSubscriptionStatus";
	private final String ACTION_GETATTACHEDSERVICES = ACTION_NAMESPACE + "GetAttachedServices";
	private final String ACTION_REQUESTCREDENTIALS = ACTION_NAMESPACE + "RequestCredentials";
	private final String ACTION_GETSERVICEVERSION = ACTION_NAMESPACE + "GetServiceVersion";

	/**
	 * initialize copies both namespaces into soapUser, one for response elements and one for the
	 * common proxy types.
	 */
	private final String SOAP_NAMESPACE_OF_BeoPortalBeoAccountManagementProxy = "http://portal.example/Beo.Portal.BeoAccountManagement.Proxy/";
	private final String SOAP_NAMESPACE_OF_BeoPortalCommonProxyTypes = "http://portal.example/Beo.Portal.Common.Proxy.Types/";

	/**
	 * Status codes that the account-management service itself reports; actMgmtServerToClientCode
	 * turns them into client codes from -10013 to -10019, for example 1203 becomes -10015.
	 */
	private static final int STATUS_SERIALNUMBERORACTIVATIONKEY_MISMATCH = 1200;
	private static final int STATUS_SERVICE_NOTATTACHED_TOPRODUCT = 1201;
	private static final int STATUS_ACTIVATIONKEY_EXPIRED = 1203;
	private static final int STATUS_INVALID_PRODUCTACTIVATIONKEY = 1205;
	private static final int STATUS_SUBSCRIPTION_EXPIRED = 1300;
	private static final int STATUS_SERVICETYPE_NOTEXISTING = 1301;
	private static final int STATUS_PRODUCT_NOTATTACHED_TOUSER = 1408;

	/**
	 * The same object is handed to the service constructor in initialize; every operation later
	 * overwrites its action field, so it is mutable state shared by all calls on this instance.
	 */
	private SoapUser soapUser = new SoapUser();
	/**
	 * Stays null until initialize succeeds; operations only touch it after the isInitialized
	 * check.
	 */
	public BeoAccountManagementProductServiceSoap webService;

	/**
	 * Guards every operation: while false they log and return -10010 before any network work.
	 */
	private boolean isInitialized = false;

	@Override
	public int initialize(ISecureServiceSettings settings)
	{
		// Returns 0 on success and -4000 when settings is null; a second call builds a new
		// webService on the same soapUser.
		int errorCode = 0;

		if (settings == null)
		{
			// null entry parameters
			errorCode = -4000;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "initialize ", "invalid entry parameters : CRITICAL_ERROR(-4000):settings=" + settings);
			return errorCode;
		}

		soapUser.responseNamespace = SOAP_NAMESPACE_OF_BeoPortalBeoAccountManagementProxy;
		soapUser.commonTypesNamespace = SOAP_NAMESPACE_OF_BeoPortalCommonProxyTypes;
		// The identifier chosen here is the key getWebServiceUrl later uses to look up this
		// service's URL in the settings.
		soapUser.serviceIdentifier = ConstantsUtils.getInstance().getServiceIdentifier(
				org.braranix.servicecomponentcommon.common.ServiceCodes.BEOACCOUNT_MANAGEMENT_SERVICE);
		soapUser.secureServiceSettings = settings;
		webService = new BeoAccountManagementProductServiceSoap(soapUser);

		// Set last, so a call rejected for null settings leaves the client unusable rather than
		// half configured.
		isInitialized = true;
		return errorCode;
	}

	@Override
	public int activateProduct(String productActivationKey)
	{
		int errorCode = 0;

		if (!isInitialized)
		{
			// client not initialized
			errorCode = -10010;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "activateProduct  ", "invalid entry parameters :  USAGE_ERROR(-10010):isInitialized=" + isInitialized);
			return errorCode;
		}

		// The URL is looked up on every call rather than stored at initialize, so whatever the
		// settings return at call time is used; null or empty gives -2004 without sending
		// anything.
		String webServiceUrl = getWebServiceUrl();
		if (webServiceUrl == null || webServiceUrl.isEmpty())
		{
			// no web service url configured
			errorCode = -2004;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "activateProduct", "invalid url found : INVALID_URL_ERROR(-2004):webServiceUrl=" + webServiceUrl
					+ ", webServiceUrl=" + webServiceUrl);
			return errorCode;
		}

		// Address and action must both be set before the call, because webService and soapUser are
		// shared by all operations and still hold the previous operation's values.
		webService.Address = webServiceUrl;
		soapUser.action = ACTION_ACTIVATEPRODUCT;

		ActivateProductRequest activateProductRequest = new ActivateProductRequest(productActivationKey);

		ActivateProductResponse activateProductResponse = webService.activateProduct(activateProductRequest);
		// A missing response or missing status block is treated as a failed exchange and yields
		// -4000.
		if (activateProductResponse == null || activateProductResponse.ActivateProductResult == null)
		{
			// failed to proccess respone
			errorCode = -4000;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "activateProduct ", "CRITICAL_ERROR(-4000):activateProductResponse=" + activateProductResponse);
			return errorCode;
		}

		RequestStatus requestStatus = activateProductResponse.ActivateProductResult;

		// Order matters: a false Success is handled first, a true Success with a nonzero Code is
		// still an error via handleServerCode, and only Success true with Code 0 reaches the
		// success path.
		if (requestStatus.Success == false)
		{
			return serverOrClientToUserCode(requestStatus);
		}
		else if (requestStatus.Code != 0)
		{
			return handleServerCode(requestStatus.Code, requestStatus.ServiceCode);
		}

		return 0;
	}

	@Override
	public int isActivated()
	{
		// Returns 0 when activated, the positive 10000 when the exchange succeeded but the product
		// is not activated, and a negative code on any failure.
		int errorCode = 0;

		if (!isInitialized)
		{
			// client not initialized
			errorCode = -10010;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "isActivated  client not initialized", "invalid entry parameters :  USAGE_ERROR(-10010):isInitialized=" + isInitialized);
			return errorCode;
		}

		String webServiceUrl = getWebServiceUrl();
		if (webServiceUrl == null || webServiceUrl.isEmpty())
		{
			// no web service url configured
			errorCode = -2004;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "initialize ", "invalid url found : INVALID_URL_ERROR(-2004):webServiceUrl=" + webServiceUrl);
			return errorCode;
		}

		webService.Address = webServiceUrl;
		soapUser.action = ACTION_ISPRODUCTACTIVATED;

		IsActivated isActivatedRequest = new IsActivated();
		// This placeholder is replaced by the service's return value two lines down.
		IsActivatedResponse isActivatedResponse = new IsActivatedResponse();

		isActivatedResponse = webService.isActivated(isActivatedRequest);
		if (isActivatedResponse == null || isActivatedResponse.IsActivatedResult == null)
		{
			// failed to proccess respone
			errorCode = -4000;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "initialize ", "CRITICAL_ERROR(-4000):isActivatedResponse=" + isActivatedResponse);
			return errorCode;
		}

		RequestStatus requestStatus = isActivatedResponse.IsActivatedResult;

		if (requestStatus.Success == false)
		{
			return serverOrClientToUserCode(requestStatus);
		}
		else if (requestStatus.Code != 0)
		{
			return handleServerCode(requestStatus.Code, requestStatus.ServiceCode);
		}

		// Checked only after the status shows success, so 10000 always means a valid answer of not
		// activated, never a transport or server error.
		if (isActivatedResponse.productIsActivated == false)
		{
			// product is not activated
			return 10000;
		}

		return 0;
	}

	@Override
	public int deactivateProduct()
	{
		// Follows the same guard, URL, action and status steps as activateProduct; the request
		// carries no fields of its own.
		int errorCode = 0;

		if (!isInitialized)
		{
			// client not initialized
			errorCode = -10010;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "deactivateProduct ", "invalid entry parameters :  USAGE_ERROR(-10010):isInitialized=" + isInitialized);
			return errorCode;
		}

		String webServiceUrl = getWebServiceUrl();
		if (webServiceUrl == null || webServiceUrl.isEmpty())
		{
			// no web service url configured
			errorCode = -2004;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "deactivateProduct ", "invalid url found : INVALID_URL_ERROR(-2004):webServiceUrl=" + webServiceUrl);
			return errorCode;
		}

		webService.Address = webServiceUrl;
		soapUser.action = ACTION_DEACTIVATEPRODUCT;

		DeactivateProduct deactivateProductRequest = new DeactivateProduct();
		DeactivateProductResponse deactivateProductResponse = new DeactivateProductResponse();

		deactivateProductResponse = webService.deactivateProduct(deactivateProductRequest);
		if (deactivateProductResponse == null || deactivateProductResponse.DeactivateProductResult == null)
		{
			// failed to proccess respone
			errorCode = -4000;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "deactivateProduct ", "invalid response found : CRITICAL_ERROR(-4000):");
			return errorCode;
		}

		RequestStatus requestStatus = deactivateProductResponse.DeactivateProductResult;

		if (requestStatus.Success == false)
		{
			return serverOrClientToUserCode(requestStatus);
		}
		else if (requestStatus.Code != 0)
		{
			return handleServerCode(requestStatus.Code, requestStatus.ServiceCode);
		}

		return 0;
	}

	@Override
	public int getSubscriptionStatus(ServiceDesc serviceDesc, SubscriptionStatus subscriptionStatus)
	{
		// Returns 0 or a negative code from the status check, or else whatever ResponseParser
		// returns after filling subscriptionStatus.
		int errorCode = 0;

		if (!isInitialized)
		{
			// client not initialized
			errorCode = -10010;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getSubscriptionStatus  ", "invalid entry parameters :  USAGE_ERROR(-10010):isInitialized="
					+ isInitialized);
			return errorCode;
		}

		String webServiceUrl = getWebServiceUrl();
		if (webServiceUrl == null || webServiceUrl.isEmpty())
		{
			// no web service url configured
			errorCode = -2004;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getSubscriptionStatus ", "invalid url found : INVALID_URL_ERROR(-2004):webServiceUrl=" + webServiceUrl);
			return errorCode;
		}

		webService.Address = webServiceUrl;
		soapUser.action = ACTION_GETSUBSTATUS;

		// The caller's service description goes into the request wrapper; the caller's
		// subscriptionStatus object receives the result.
		GetSubscriptionStatusRequest getSubscriptionStatusRequest = new GetSubscriptionStatusRequest(serviceDesc);
		GetSubscriptionStatusResponse getSubscriptionStatusResponse = new GetSubscriptionStatusResponse();

		getSubscriptionStatusResponse = webService.getSubscriptionStatus(getSubscriptionStatusRequest);
		if (getSubscriptionStatusResponse == null || getSubscriptionStatusResponse.GetSubscriptionStatusResult == null)
		{
			// failed to proccess respone
			errorCode = -4000;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getSubscriptionStatus ", "invalid response found : CRITICAL_ERROR(-4000):");
			return errorCode;
		}

		RequestStatus requestStatus = getSubscriptionStatusResponse.GetSubscriptionStatusResult;

		if (requestStatus.Success == false)
		{
			return serverOrClientToUserCode(requestStatus);
		}
		else if (requestStatus.Code != 0)
		{
			return handleServerCode(requestStatus.Code, requestStatus.ServiceCode);
		}

		// The parser's return value becomes this method's result, so a parsing failure there is
		// reported to the caller as well.
		return ResponseParser.getSubscriptionStatus(getSubscriptionStatusResponse, subscriptionStatus);
	}

	@Override
	public int getAttachedServices(Vector<SubscriptionStatus> attachedServices)
	{
		// attachedServices is the caller's vector, which ResponseParser fills only when the status
		// check passes.
		int errorCode = 0;

		if (!isInitialized)
		{
			// client not initialized
			errorCode = -10010;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getAttachedServices  ", "invalid entry parameters :  USAGE_ERROR(-10010):isInitialized="
					+ isInitialized);
			return errorCode;
		}

		String webServiceUrl = getWebServiceUrl();
		if (webServiceUrl == null || webServiceUrl.isEmpty())
		{
			// no web service url configured
			errorCode = -2004;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getAttachedServices", "invalid url found : INVALID_URL_ERROR(-2004):webServiceUrl=" + webServiceUrl);
			return errorCode;
		}

		webService.Address = webServiceUrl;
		soapUser.action = ACTION_GETATTACHEDSERVICES;

		GetAttachedServices getAttachedServicesRequest = new GetAttachedServices();
		GetAttachedServicesResponse getAttachedServicesResponse = new GetAttachedServicesResponse();

		getAttachedServicesResponse = webService.getAttachedServices(getAttachedServicesRequest);
		if (getAttachedServicesResponse == null || getAttachedServicesResponse.GetAttachedServicesResult == null)
		{
			// failed to proccess respone
			errorCode = -4000;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getAttachedServices  ", "invalid response found : CRITICAL_ERROR(-4000)"
					+ ":getAttachedServicesResponse=" + getAttachedServicesResponse);
			return errorCode;
		}

		RequestStatus requestStatus = getAttachedServicesResponse.GetAttachedServicesResult;

		if (requestStatus.Success == false)
		{
			return serverOrClientToUserCode(requestStatus);
		}
		else if (requestStatus.Code != 0)
		{
			return handleServerCode(requestStatus.Code, requestStatus.ServiceCode);
		}

		// Nothing is written to attachedServices on any earlier return path.
		return ResponseParser.getAttachedServices(getAttachedServicesResponse, attachedServices);
	}

	@Override
	public int getServiceVersion(ServiceVersion serviceVersion)
	{
		// Starts at -4000 rather than 0 because the version check further down returns errorCode
		// without assigning it, so that path reports -4000.
		int errorCode = -4000;

		if (!isInitialized)
		{
			// client not initialized
			errorCode = -10010;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getServiceVersion   ", "invalid entry parameters :  USAGE_ERROR(-10010):isInitialized="
					+ isInitialized);
			return errorCode;
		}

		String webServiceUrl = getWebServiceUrl();
		if (webServiceUrl == null || webServiceUrl.isEmpty())
		{
			// no web service url configured
			errorCode = -2004;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getServiceVersion   ", "invalid url found : INVALID_URL_ERROR(-2004):webServiceUrl=" + webServiceUrl);
			return errorCode;
		}

		webService.Address = webServiceUrl;
		soapUser.action = ACTION_GETSERVICEVERSION;

		// Like isActivated, the request has no fields; only the action and address identify the
		// operation.
		GetServiceVersion serviceVersionRequest = new GetServiceVersion();

		GetServiceVersionResponse serviceVersionResponse = webService.getServiceVersion(serviceVersionRequest);
		if (serviceVersionResponse == null || serviceVersionResponse.GetServiceVersionResult == null)
		{
			// failed to proccess respone
			errorCode = -4000;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getServiceVersion  ", "invalid response found : CRITICAL_ERROR(-4000):serviceVersionResponse="
					+ serviceVersionResponse);
			return errorCode;
		}

		RequestStatus requestStatus = serviceVersionResponse.GetServiceVersionResult;

		if (requestStatus.Success == false)
		{
			return serverOrClientToUserCode(requestStatus);
		}
		else if (requestStatus.Code != 0)
		{
			return handleServerCode(requestStatus.Code, requestStatus.ServiceCode);
		}

		// Both version strings must be present even when the status reports success; if either is
		// null, serviceVersion is left untouched and -4000 is returned.
		if (serviceVersionResponse.serviceVersion == null || serviceVersionResponse.commonGacVersion == null)
		{
			// failed to proccess respone
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getServiceVersion", "CRITICAL_ERROR(-4000):serviceVersionResponse.serviceVersion="
					+ serviceVersionResponse.serviceVersion + "serviceVersionResponse.commonGacVersion=" + serviceVersionResponse.commonGacVersion);
			return errorCode;
		}

		// Results go into the caller's object, so serviceVersion must be non-null when the
		// response is complete.
		serviceVersion.mainServiceVersion = serviceVersionResponse.serviceVersion;
		serviceVersion.commonGACVersion = serviceVersionResponse.commonGacVersion;

		return 0;
	}

	@Override
	public int requestCredentials(ServiceDesc serviceDesc, Credentials credentials)
	{
		// Returns 0 or a negative code from the status check, or ResponseParser's result after it
		// fills credentials.
		int errorCode = 0;

		if (!isInitialized)
		{
			// client not initialized
			errorCode = -10010;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "requestCredentials  ", "invalid entry parameters :  USAGE_ERROR(-10010):isInitialized="
					+ isInitialized);
			return errorCode;
		}

		String webServiceUrl = getWebServiceUrl();
		if (webServiceUrl == null || webServiceUrl.isEmpty())
		{
			// no web service url configured
			errorCode = -2004;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "requestCredentials   ", "invalid url found : USAGE_ERROR(-10010):webServiceUrl=" + webServiceUrl);
			return errorCode;
		}

		webService.Address = webServiceUrl;
		soapUser.action = ACTION_REQUESTCREDENTIALS;

		// serviceDesc chooses which service's credentials are requested; the response is parsed
		// into the caller's credentials object.
		RequestCredentialsRequest requestCredentialsRequest = new RequestCredentialsRequest(serviceDesc);
		RequestCredentialsResponse requestCredentialsResponse = new RequestCredentialsResponse();

		requestCredentialsResponse = webService.requestCredentials(requestCredentialsRequest);
		if (requestCredentialsResponse == null || requestCredentialsResponse.RequestCredentialsResult == null)
		{
			// failed to proccess respone
			errorCode = -4000;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "requestCredentials ", "invalid response found : USAGE_ERROR(-10010):requestCredentialsResponse="
					+ requestCredentialsResponse);
			return errorCode;
		}

		RequestStatus requestStatus = requestCredentialsResponse.RequestCredentialsResult;

		if (requestStatus.Success == false)
		{
			return serverOrClientToUserCode(requestStatus);
		}
		else if (requestStatus.Code != 0)
		{
			return handleServerCode(requestStatus.Code, requestStatus.ServiceCode);
		}

		// As with the other parsed results, credentials is only written when the status showed
		// Success true and Code 0.
		return ResponseParser.getCredentials(requestCredentialsResponse, credentials);
	}

	/**
	 * Depends on initialize having set secureServiceSettings and serviceIdentifier; every caller
	 * runs it only after the isInitialized check.
	 */
	private String getWebServiceUrl()
	{
		return soapUser.secureServiceSettings.getWebServiceUrl(soapUser.serviceIdentifier);
	}

	/**
	 * Maps account-management codes to client codes; the small generic codes 1, 3 and 5 become
	 * -3002, -4001 and -10012, the named statuses map one to one, and anything else, for example
	 * 42, falls to -4002.
	 */
	private int actMgmtServerToClientCode(int code)
	{
		switch (code)
		{
		case 1:
			return -3002;

		case 3:
			return -4001;

		case 5:
			return -10012;

		case STATUS_SERIALNUMBERORACTIVATIONKEY_MISMATCH:
			return -10013;

		case STATUS_SERVICE_NOTATTACHED_TOPRODUCT:
			return -10014;

		case STATUS_ACTIVATIONKEY_EXPIRED:
			return -10015;

		case STATUS_INVALID_PRODUCTACTIVATIONKEY:
			return -10016;

		case STATUS_SUBSCRIPTION_EXPIRED:
			return -10017;

		case STATUS_SERVICETYPE_NOTEXISTING:
			return -10018;

		case STATUS_PRODUCT_NOTATTACHED_TOUSER:
			return -10019;

		default:
			return -4002;
		}
	}

	/**
	 * Routes by the service that produced the code: account-management codes use the local table,
	 * others go to otherServerCodeToClient. A null serviceCode counts as UNDEFINED, so code 1300
	 * with a null service goes to the generic mapper, not to -10017.
	 */
	private int handleServerCode(int resultCode, ServiceCodes serviceCode)
	{
		if (serviceCode == null)
			serviceCode = ServiceCodes.UNDEFINED;

		int errorCode;
		switch (serviceCode)
		{
		case BEOACCOUNT_MANAGEMENT_SERVICE:
			errorCode = actMgmtServerToClientCode(resultCode);
			break;
		default:
			errorCode = otherServerCodeToClient(resultCode, serviceCode);
		}

		return errorCode;
	}

	private int otherServerCodeToClient(int serverCode, ServiceCodes serviceCode)
	{
		if (serviceCode == null)
			serviceCode = ServiceCodes.UNDEFINED;
		int returnCode;

		// UNDEFINED uses the generic mapping and the security validator uses its own; any other
		// service that is not account management gets -4002.
		switch (serviceCode)
		{
		case UNDEFINED:
			returnCode = ErrorGenerator.getGenericCode(serverCode);
			break;
		case SECURITY_VALIDATOR_CORE_SERVICE:
			returnCode = ErrorGenerator.getSecurityValidatorCoreServiceCode(serverCode);
			break;
		default:
			returnCode = -4002;
		}

		return returnCode;
	}

	/**
	 * Used only when Success is false; a non-null ServiceCode marks a server-side error routed
	 * through handleServerCode, while a null one means Code is a client code, converted directly
	 * without the UNDEFINED fallback that handleServerCode would apply.
	 */
	private int serverOrClientToUserCode(RequestStatus requestStatus)
	{
		if (requestStatus.ServiceCode != null)
			return handleServerCode(requestStatus.Code, requestStatus.ServiceCode);
		else
			return ErrorGenerator.clientCodeToUserCode(requestStatus.Code);
	}
}
