/*
 * Client for a SOAP registration service: it registers a product, renews a device passphrase or
 * endpoint URL and certificate, and reads the service version, turning every reply into an int
 * status code. initialize must succeed before any other call; it reads the service's certificate
 * and URL from the given settings and builds one SoapUser and one service proxy, which every later
 * call reuses. Each operation points the proxy at the stored URL, writes its action URI into the
 * shared soapUser, sends a request wrapper and checks the returned RequestStatus. A null reply
 * gives -4000, a failed or nonzero status goes through the private code translators, and a clean
 * reply is appended to the caller's output buffers with 0 returned. The class also acts as the
 * ISecureServiceSettings handed to soapUser, so its getters supply the device ID, passphrase, URL
 * and certificate.
 */
package org.braranix.nongphcore.webclient;

import java.security.cert.X509Certificate;
import java.util.HashMap;

import org.braranix.nongphcore.ResponseParser;
import org.braranix.nongphcore.corenongphregistrationservice.CoreNonGPHRegistrationServiceSoap;
import org.braranix.nongphcore.corenongphregistrationservice.GetServiceVersion;
import org.braranix.nongphcore.corenongphregistrationservice.GetServiceVersionResponse;
import org.braranix.nongphcore.corenongphregistrationservice.RegisterProductResponse;
import org.braranix.nongphcore.corenongphregistrationservice.RenewAccountManagementEndpointInfoResponse;
import org.braranix.nongphcore.corenongphregistrationservice.RenewPassphraseResponse;
import org.braranix.nongphcore.corenongphregistrationservice.RequestStatus;
import org.braranix.nongphcore.corenongphregistrationservice.ServiceCodes;
import org.braranix.nongphcore.wrapper.RegisterProductRequest;
import org.braranix.nongphcore.wrapper.RenewAccountManagementEndpointInfoRequest;
import org.braranix.nongphcore.wrapper.RenewPassphraseRequest;
import org.braranix.servicecomponentcommon.common.ConstantsUtils;
import org.braranix.servicecomponentcommon.common.ISecureServiceSettings;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.common.types.ProdDesc;
import org.braranix.servicecomponentcommon.common.types.ServiceVersion;
import org.braranix.servicecomponentcommon.cryptography.Base64;
import org.braranix.servicecomponentcommon.wcfsoapgenerator.plugin.SoapUser;

/**
 * Implements both the client interface and ISecureServiceSettings; the second role lets initialize
 * pass this object as soapUser.secureServiceSettings.
 */
public class CoreNonGPHWebClient implements ICoreWebClientNonGPH,
		ISecureServiceSettings {
	/**
	 * Server result code that nonCoreGPHServiceCodes maps to -10034.
	 */
	private static final int STATUS_NO_CHANGES = 1000;
	/**
	 * PACKAGE_NAME and CLASS_NAME only label the ErrorGenerator.logError entries.
	 */
	private static final String PACKAGE_NAME = CoreNonGPHWebClient.class
			.getPackage().getName();
	private static final String CLASS_NAME = CoreNonGPHWebClient.class.getSimpleName();

	/**
	 * Assigned only by a successful initialize and used solely to delegate getWebServiceNameSpace.
	 */
	private ISecureServiceSettings settings;
	private CoreNonGPHRegistrationServiceSoap webService;
	private X509Certificate webServiceCertificate;
	private String webServiceUrl;
	/**
	 * Copied into soapUser.pluginId during initialize.
	 */
	private String pluginId = "NONGPHCORESOAPPLUGIN";
	/**
	 * These two constants are exposed through getWebServiceDeviceId and getWebServicePassphrase,
	 * the latter after Base64 encoding.
	 */
	private final String WEB_SERVICE_DEVICE_ID = "";
	private final String WEB_SERVICE_DEVICE_PASSPHRASE = "";
	/**
	 * Each operation appends its name to this prefix and stores the result in soapUser.action just
	 * before sending.
	 */
	private final String ACTION_NAMESPACE = "http://portal.example/Beo.Portal.CoreService.Proxy/ICoreNonGPHRegistrationService/";
	private final String ACTION_GET_SERVICEVERSION = ACTION_NAMESPACE
			+ "GetServiceVersion";
	private final String ACTION_REGISTER_PRODUCT = ACTION_NAMESPACE
			+ "RegisterProduct";
	private final String ACTION_RENEW_ACCMNGT_ENDPOINTINFO = ACTION_NAMESPACE
			+ "RenewAccountManagementEndpointInfo";
	private final String ACTION_RENEW_PASSPHRASE = ACTION_NAMESPACE
			+ "RenewPassphrase";
	/**
	 * Given to soapUser as its response and common types namespaces.
	 */
	private final String SOAP_NAMESPACE_OF_BeoPortalCoreProxy = "http://portal.example/Beo.Portal.CoreService.Proxy/";
	private final String SOAP_NAMESPACE_OF_BeoPortalCommonProxyTypes = "http://portal.example/Beo.Portal.Common.Proxy.Types/";
	private boolean isInitialized = false;
	/**
	 * One instance shared by the proxy and every operation; only its action field changes after
	 * initialize.
	 */
	private SoapUser soapUser = new SoapUser();

	@Override
	public int initialize(ISecureServiceSettings settings) {
		// Starts at -4001 so that the missing-certificate and empty-URL branches, which only log,
		// return that code.
		int result = -4001;
		
		if(settings == null) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "initialize", "CRITICAL_ERROR: Settings=" + settings);
			result = -4000;
		} else {
			// The certificate, the URL and soapUser.serviceIdentifier are all looked up with the
			// same service identifier.
			webServiceCertificate = settings.getWebServiceCertificate(ConstantsUtils.getInstance().getServiceIdentifier(org.braranix.servicecomponentcommon.common.ServiceCodes.NON_GPH_REGISTRATION_CORE_SERVICE));
			
			if(webServiceCertificate == null) {
				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "initialize", "INVALID_ARGUMENT_ERROR(-4001): webServiceCertificate=" + webServiceCertificate);
			} else {
				webServiceUrl = settings.getWebServiceUrl(ConstantsUtils.getInstance().getServiceIdentifier(org.braranix.servicecomponentcommon.common.ServiceCodes.NON_GPH_REGISTRATION_CORE_SERVICE));
				
				// A null or empty URL is rejected just like a missing certificate, with -4001.
				if(webServiceUrl == null || webServiceUrl.isEmpty()) {
					ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "initialize", "INVALID_ARGUMENT_ERROR(-4001): Web Service URL empty");
				} else {
					// soapUser must be fully filled in before the proxy is built, because the
					// constructor receives it.
					soapUser.pluginId = pluginId;
					soapUser.responseNamespace = SOAP_NAMESPACE_OF_BeoPortalCoreProxy;
					soapUser.commonTypesNamespace = SOAP_NAMESPACE_OF_BeoPortalCommonProxyTypes;
					soapUser.serviceIdentifier = ConstantsUtils.getInstance().getServiceIdentifier(org.braranix.servicecomponentcommon.common.ServiceCodes.NON_GPH_REGISTRATION_CORE_SERVICE);
					// Points at this object, not at the passed settings, so lookups through
					// soapUser reach this class's getters, which return null until isInitialized
					// is set at the end of this block.
					soapUser.secureServiceSettings = this;
					this.settings = settings;
					webService = new CoreNonGPHRegistrationServiceSoap(soapUser);
					isInitialized = true;
					result = 0;
				}
			}
		}

		return result;
	}

	@Override
	public int registerProduct(ProdDesc prodDesc, StringBuffer deviceId,
			StringBuffer passphrase, StringBuffer webserviceUrl,
			StringBuffer webserviceCertificate) {
		
		int result;
		
		// Every operation returns -10010 without any network call until initialize has succeeded.
		if(!isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "registerProduct", "USAGE_ERROR(-10010): isInitialized=" + isInitialized);
			result = -10010;
		} else {
			// The address always comes from the URL stored by initialize; the webserviceUrl
			// parameter is only an output that receives the URL in the reply.
			webService.Address = webServiceUrl;
			soapUser.action = ACTION_REGISTER_PRODUCT;
			RegisterProductRequest registerProductRequest = new RegisterProductRequest(prodDesc);
			RegisterProductResponse registerProductResponse = webService.RegisterProduct(registerProductRequest);
			
			// A missing reply and a reply without a status are both treated as critical and return
			// -4000.
			if(registerProductResponse == null || registerProductResponse.RegisterProductResult == null) {
				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "registerProduct", "CRITICAL_ERROR(-4000): registerProductResponse=" + registerProductResponse);
				result = -4000;
			} else {
				RequestStatus requestStatus = registerProductResponse.RegisterProductResult;
				
				// If Success is false, serverOrClientToUserCode translates the code. If Success is
				// true but Code is nonzero, it is still an error: for example, Code 1000 with
				// service code NON_GPH_REGISTRATION_CORE_SERVICE returns -10034.
				if(!requestStatus.Success) {
					result = serverOrClientToUserCode(requestStatus);
				} else {
					if(requestStatus.Code != 0) {
						result = handleServerCode(requestStatus.Code, requestStatus.ServiceCode);
					} else {
						org.braranix.nongphcore.wrapper.RegisterProductResponse registerProductResponseOut = new org.braranix.nongphcore.wrapper.RegisterProductResponse();
						// The parser fills the wrapper; a negative result is returned unchanged
						// and leaves the output buffers untouched, while any nonnegative result
						// becomes 0 after the appends.
						result = ResponseParser.getRegisterProduct(registerProductResponse, registerProductResponseOut);
						
						if(result >= 0) {
							// Values are appended, so any earlier content of the caller's buffers
							// stays in front of them.
							deviceId.append(registerProductResponseOut.getDeviceId());
							passphrase.append(registerProductResponseOut.getDevicePassphrase());
							webserviceUrl.append(registerProductResponseOut.getWebServiceUrl());
							// The certificate is read from the raw reply, not from the parser's
							// wrapper.
							webserviceCertificate.append(new String(registerProductResponse.accountManagementCertificate));
							result = 0;
						}
					}
				}
			}			
		}
		
		return result;
	}

	@Override
	public int renewAccountManagementEndpointInfo(String deviceId,
			String passphrase, String oldUrl,X509Certificate oldCertificate, StringBuffer newUrl,
			StringBuffer newCertificate) {
		
		int result;
		
		if(!isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "renewAccountManagementEndpointInfo", "USAGE_ERROR(-10010): isInitialized=" + isInitialized);
			result = -10010;
		} else {
			webService.Address = webServiceUrl;
			soapUser.action = ACTION_RENEW_ACCMNGT_ENDPOINTINFO;
			// The request carries the device credentials plus the current URL and certificate that
			// are being replaced.
			RenewAccountManagementEndpointInfoRequest renewAccountManagementEndpointInfoRequest = new RenewAccountManagementEndpointInfoRequest(deviceId, passphrase, oldUrl, oldCertificate);
			RenewAccountManagementEndpointInfoResponse renewResponseObj = new RenewAccountManagementEndpointInfoResponse();
			
			renewResponseObj = webService.RenewAccountManagementEndpointInfo(renewAccountManagementEndpointInfoRequest);
			if(renewResponseObj == null || renewResponseObj.RenewAccountManagementEndpointInfoResult == null) {
				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "renewAccountManagementEndpointInfo", "CRITICAL_ERROR(-4000): renewResponseObj=" + renewResponseObj);
				result = -4000;
			} else {
				RequestStatus requestStatus = renewResponseObj.RenewAccountManagementEndpointInfoResult;
				
				if(!requestStatus.Success) {
					result = serverOrClientToUserCode(requestStatus);
				} else {
					if(requestStatus.Code != 0) {
						result = handleServerCode(requestStatus.Code, requestStatus.ServiceCode);
					} else {
						// On a clean status both values are copied straight from the reply without
						// going through ResponseParser.
						newCertificate.append(new String(renewResponseObj.newCertificate));
						newUrl.append(renewResponseObj.newUrl);
						result = 0;
					}
				}
			}
		}
		
		return result;
	}

	@Override
	public int renewPassphrase(String deviceId, String oldDevicePassphrase,
			StringBuffer newDevicePassphrase) {
		
		int result;
		
		if(!isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "renewPassphrase", "USAGE_ERROR(-10010): isInitialized=" + isInitialized);
			result = -10010;
		} else {
			webService.Address = webServiceUrl;
			soapUser.action = ACTION_RENEW_PASSPHRASE;
			// Only the device ID and its current passphrase are sent; the new passphrase comes
			// back in the reply.
			RenewPassphraseRequest renewPassphraseRequest = new RenewPassphraseRequest(deviceId, oldDevicePassphrase);
			RenewPassphraseResponse renewPassphraseResponse = new RenewPassphraseResponse();
			
			renewPassphraseResponse = webService.RenewPassphrase(renewPassphraseRequest);
			
			if(renewPassphraseResponse == null || renewPassphraseResponse.RenewPassphraseResult == null) {
				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "renewPassphrase", "CRITICAL_ERROR(-4000): renewPassphraseResponse=" + renewPassphraseResponse);
				result = -4000;
			} else {
				RequestStatus requestStatus = renewPassphraseResponse.RenewPassphraseResult;
				
				if(!requestStatus.Success) {
					result = serverOrClientToUserCode(requestStatus);
				} else {
					if(requestStatus.Code != 0) {
						result = handleServerCode(requestStatus.Code, requestStatus.ServiceCode);
					} else {
						org.braranix.nongphcore.wrapper.RenewPassphraseResponse renewPassphraseResponseOut = new org.braranix.nongphcore.wrapper.RenewPassphraseResponse();
						// As in registerProduct, a negative parser result is passed through and
						// the output buffer is left as it was.
						result = ResponseParser.getRenewedPassphrase(renewPassphraseResponse,renewPassphraseResponseOut);
						
						if(result >= 0) {
							newDevicePassphrase.append(renewPassphraseResponseOut.getNewDevicePassphrase());
							result = 0;
						}
					}
				}
			}
		}
		
		return result;
	}

	@Override
	public int getServiceVersion(ServiceVersion serviceVersion) {
		int result;
		
		if(!isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getServiceVersion", "USAGE_ERROR(-10010): isInitialized=" + isInitialized);
			result = -10010;
		} else {
			webService.Address = webServiceUrl;
			soapUser.action = ACTION_GET_SERVICEVERSION;
			// The version request has no fields; only the action URI set above tells it apart.
			GetServiceVersion getServiceVersionRequest = new GetServiceVersion();
			GetServiceVersionResponse getServiceVersionResponse = new GetServiceVersionResponse();
			
			getServiceVersionResponse = webService.GetServiceVersion(getServiceVersionRequest);
			
			if(getServiceVersionResponse == null || getServiceVersionResponse.GetServiceVersionResult == null) {
				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getServiceVersion", "CRITICAL_ERROR(-4000): getServiceVersionResponse=" + getServiceVersionResponse);
				result = -4000;
			} else {
				RequestStatus requestStatus = getServiceVersionResponse.GetServiceVersionResult;
				
				if(!requestStatus.Success) {
					result = serverOrClientToUserCode(requestStatus);
				} else {
					if(requestStatus.Code != 0) {
						result = handleServerCode(requestStatus.Code, requestStatus.ServiceCode);
					} else {
						// Writes into the caller's ServiceVersion object instead of returning a
						// new one.
						serviceVersion.mainServiceVersion = getServiceVersionResponse.serviceVersion;
						serviceVersion.commonGACVersion = getServiceVersionResponse.commonGacVersion;
						result = 0;
					}
				}
			}
		}
		
		return result;
	}

	@Override
	public String getWebServiceDeviceId() {
		String deviceId;
		
		if(!isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getWebServiceDeviceId", "USAGE_ERROR(-10010): isInitialized=" + isInitialized);
			deviceId = null;
		} else {
			// Returns a fresh String copy of the constant, or null before initialize.
			deviceId = new String(WEB_SERVICE_DEVICE_ID);
		}

		return deviceId;
	}

	@Override
	public String getWebServicePassphrase() {
		String passphrase;
		
		if(!isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getWebServicePassphrase", "USAGE_ERROR(-10010): isInitialized=" + isInitialized);
			passphrase = null;
		} else {
			// getBytes uses the platform default charset; the Base64 text is then trimmed of
			// surrounding whitespace before it is returned.
			byte[] passphraseRaw = WEB_SERVICE_DEVICE_PASSPHRASE.getBytes();
			passphrase = new String(Base64.encode(passphraseRaw, 0)).trim();
		}

		return passphrase;
	}

	@Override
	public String getWebServiceUrl(String serviceIdentifier) {
		String url;
		
		if(!isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getWebServiceUrl", "USAGE_ERROR(-10010): isInitialized=" + isInitialized);
			url = null;
		} else {
			// The serviceIdentifier argument is ignored; the single URL stored by initialize is
			// returned for any identifier.
			url = webServiceUrl;
		}

		return url;
	}

	@Override
	public X509Certificate getWebServiceCertificate(String serviceIdentifier) {
		X509Certificate certificate;
		
		if(!isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getWebServiceCertificate", "USAGE_ERROR(-10010): isInitialized=" + isInitialized);
			certificate = null;
		} else {
			// As with the URL, the same stored certificate is returned whatever identifier is
			// passed.
			certificate = webServiceCertificate;
		}

		return certificate;
	}

	@Override
	public HashMap<String, String> getWebServiceNameSpace(String serviceIdentifier) {
		// Needs a successful initialize first, since this.settings is only assigned there and this
		// getter has no isInitialized check.
		return this.settings.getWebServiceNameSpace(serviceIdentifier);
	}
	
	/**
	 * Routes a server code by its service: a null service is treated as UNDEFINED, this service's
	 * own codes go to nonCoreGPHServiceCodes, and all others go to otherServerCodeToClient.
	 */
	private int handleServerCode(int resultCode, ServiceCodes serviceCode) {
		int returnCode;
		
		if(serviceCode == null) {
			serviceCode = ServiceCodes.UNDEFINED;
		}
		
		switch (serviceCode) {
		case NON_GPH_REGISTRATION_CORE_SERVICE:
			returnCode = nonCoreGPHServiceCodes(resultCode);
			break;
		default:
			returnCode = otherServerCodeToClient(resultCode, serviceCode);
			break;
		}
		
		return returnCode;
	}
	
	/**
	 * Translates the NonGPH Core specific server error codes.
	 */
	private int nonCoreGPHServiceCodes(int resultCode) {
		int returnCode;
		
		// The mapping is 1000 to -10034, 1 to -4002 and 3 to -4001; any other code, including 2,
		// also falls back to -4002.
		switch (resultCode) {
		case STATUS_NO_CHANGES:
			returnCode = -10034;
			break;
		case 1:
			returnCode = -4002;
			break;
		case 3:
			returnCode = -4001;
			break;
		default:
			returnCode = -4002;
			break;
		}
		
		return returnCode;
	}

	/**
	 * Translates the server error codes from other services than the
	 * NonGPHCore service into 'user friendly' error codes from the
	 * NonGPHCore API.
	 */
	private int otherServerCodeToClient(int serverCode, ServiceCodes serviceCode) {
		int returnCode;
		
		if(serviceCode == null) {
			serviceCode = ServiceCodes.UNDEFINED;
		}
		
		// UNDEFINED codes get the generic ErrorGenerator mapping and security-validator codes get
		// their own table. Any other service returns -4002 whatever the code.
		switch (serviceCode) {
		case UNDEFINED:
			returnCode = ErrorGenerator.getGenericCode(serverCode);
			break;
		case SECURITY_VALIDATOR_CORE_SERVICE:
			returnCode = ErrorGenerator.getSecurityValidatorCoreServiceCode(serverCode);
			break;
		default:
			returnCode = -4002;
			break;
		}
		
		return returnCode;
	}
	
	/**
	 * Switches between handling a server or client code.
	 * 
	 * Client codes have a null service code.
	 * 
	 * @param requestStatus Used to decide which code to translate (server or client)
	 * @return a user friendly error code
	 */
	private int serverOrClientToUserCode(RequestStatus requestStatus) {
		int returnCode;
		
		// Takes the same server path as a successful status with a nonzero code, so Code 1000 with
		// this service's code returns -10034 whether Success is true or false. With no service
		// code, Code is treated as a client code instead.
		if(requestStatus.ServiceCode != null) {
			returnCode = handleServerCode(requestStatus.Code, requestStatus.ServiceCode);
		} else {
			returnCode = ErrorGenerator.clientCodeToUserCode(requestStatus.Code); 
		} 
		
		return returnCode;
	}
}
