/*
 * Validates and stores a product description and a settings store, then forwards activation,
 * subscription, credential and version requests to an account management web client, which
 * initialize sets up with this object itself. Most forwarded requests first require a stored
 * device id and then run a bounded retry loop that sorts negative result codes into server,
 * endpoint and passphrase groups. Endpoint failures call renewAccountManagementEndpointInfo, which
 * asks a subclass for a new URL and certificate and writes them to the settings store; passphrase
 * failures call renewPassphrase. Subclasses supply registration, passphrase renewal, endpoint
 * lookup and the core version through the abstract internal methods. settingsStorage is assigned
 * by initialize, so methods that read it depend on that call, or a subclass assignment, having
 * happened first.
 */
package org.braranix.coreservicecomponentbase.core;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import org.braranix.beoaccountmanagement.webclient.BeoAccountManagementWebClient;
import org.braranix.beoaccountmanagement.webclient.IBeoAccountManagementWebClient;
import org.braranix.coreservicecomponentbase.core.types.LastUpdatedTimestamps;
import org.braranix.servicecomponentcommon.common.ConstantsUtils;
import org.braranix.servicecomponentcommon.common.ISecureServiceSettings;
import org.braranix.servicecomponentcommon.common.ServiceCodes;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.common.types.Credentials;
import org.braranix.servicecomponentcommon.common.types.ProdDesc;
import org.braranix.servicecomponentcommon.common.types.ServiceDesc;
import org.braranix.servicecomponentcommon.common.types.ServiceVersion;
import org.braranix.servicecomponentcommon.common.types.SubscriptionStatus;
import org.braranix.servicecomponentcommon.core.BeoPortalCoreServiceVersion;
import org.braranix.servicecomponentcommon.core.IBeoPortalCoreClient;
import org.braranix.servicecomponentcommon.core.IBeoPortalCoreServiceSettings;
import org.braranix.servicecomponentcommon.core.IBeoPortalCoreSettingsStorage;

/**
 * One object serves both as the client API and as the settings source handed to the account
 * management web client in initialize; most of the settings getters simply delegate to
 * settingsStorage.
 */
public abstract class BeoPortalCoreClientBase implements IBeoPortalCoreClient, IBeoPortalCoreServiceSettings, ISecureServiceSettings {

	// ******************************************************************************************************************************
	// Class attributes
	// ******************************************************************************************************************************

	private static final String CLASS_NAME = "BeoPortalCoreClientBase";
	private static final String PACKAGE_NAME = "org.braranix.coreservicecomponentbase.core";

	// ******************************************************************************************************************************
	// Instance attributes
	// ******************************************************************************************************************************

	protected IBeoPortalCoreSettingsStorage   settingsStorage;
	/**
	 * Sets the starting value of each retry loop's counter; with 3, a persistently retryable error
	 * leads to at most three web client calls (see the trace in activateProduct).
	 */
	protected final int              WEBSERVICE_CALL_RETRIES = 3;
	/**
	 * Placeholder with an empty serial number; initialize replaces it only when validation passes,
	 * and getProductDescription returns whichever is current.
	 */
	protected ProdDesc               product = new ProdDesc("", ProdDesc.ProductType.PRODUCTTYPE_BEOSOUND_MOMENT_JUKEBOX);
	/**
	 * Only renewAccountManagementEndpointInfo writes to this, after it stores a changed endpoint.
	 */
	private   LastUpdatedTimestamps  lastUpdatedTimestamps = new LastUpdatedTimestamps();
	private   boolean                isMemoryResponsible;
	
	/**
	 * Every forwarded request goes through this client; the first constructor creates a default
	 * BeoAccountManagementWebClient, the second takes one from the caller.
	 */
	private   IBeoAccountManagementWebClient beoAccountManagementWebClient;

	// ******************************************************************************************************************************
	// Public methods
	// ******************************************************************************************************************************

	/**
	 * Creates the core client implementation
	 * 
	 * @param isMemoryResponsible Flag stored as the memory responsibility of this instance
	 */
	public BeoPortalCoreClientBase(boolean isMemoryResponsible) {
		this.isMemoryResponsible=isMemoryResponsible;
		beoAccountManagementWebClient = new BeoAccountManagementWebClient();
	}

	/**
	 * Creates the core client implementation
	 * 
	 * @param isMemoryResponsible Flag stored as the memory responsibility of this instance
	 * @param beoAccountManagementWebClient The account management web client to use
	 */
	public BeoPortalCoreClientBase(boolean isMemoryResponsible, IBeoAccountManagementWebClient beoAccountManagementWebClient) {
		this.isMemoryResponsible=isMemoryResponsible;
		this.beoAccountManagementWebClient = beoAccountManagementWebClient;
	}

	@Override
	public int initialize(ProdDesc prodDesc, IBeoPortalCoreSettingsStorage settingsStorage) {

		int returnCode = 0;

		// validateProdDesc returns 0 or -4001; on a negative result initialize returns -4001
		// before touching product or settingsStorage, so a rejected call leaves the previous state
		// in place.
		returnCode = validateProdDesc(prodDesc);

		if (returnCode < 0) {
			return -4001;
		}

		// Both fields are set before the web client is initialized with this object, so any
		// settings it reads through this object's getters already come from the new product and
		// store; the web client's return code becomes initialize's result.
		this.product = prodDesc;
		this.settingsStorage = settingsStorage;
		
		return beoAccountManagementWebClient.initialize(this);
	}
	
	
	// ******************************************************************************************************************************
	// Public methods: IBeoPortalCoreClient interface implementation 
	// ******************************************************************************************************************************
	
	@Override
	public int activateProduct(String productActivationKey) {

		// Counts down once per attempt in the loop condition; checkRetries is handed the current
		// value before the decrement.
		int TRYCOUNT = WEBSERVICE_CALL_RETRIES;
		
		// Registration means a non-blank device id in settings storage; without one the call is
		// refused with -10010 and no web request is made.
		if(!isRegistered()) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "activateProduct", "USAGE_ERROR(-10010): isRegistered()="+ isRegistered());
			return -10010;
		}

		do {
			ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "activateProduct", "Activating Product");
			
			int returnCode = beoAccountManagementWebClient.activateProduct(productActivationKey);
			
			// Any non-negative web client result counts as success and is reported as 0.
			if(returnCode >= 0) {
				return 0;
			}

			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "activateProduct", "Activating Product Failed :: Reason :- " + ConstantsUtils.getInstance().getErrorCodeReason(returnCode));

			// Negative codes fall into three retry groups; every other negative code, listed or
			// not, is returned to the caller unchanged by the default branch.
			switch(returnCode) {
			// Server side errors: retry
			case -3002: 
			case -3001:
			case -3000:

				// Trace with a persistent -3000: checkRetries(3) is true and TRYCOUNT drops to 2;
				// checkRetries(2) is true and TRYCOUNT drops to 1; checkRetries(1) is false, so
				// -10032 is returned after three calls.
				if (!checkRetries(TRYCOUNT)) {
					logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "activateProduct");
					return -10032;
				}
				break;
				
			// Endpoint errors: renew the endpoint info, then retry
			case -2004 :
			case -2003 :
			case -2002 :
			case -2001:
			case -2000 :
			// HTTP 404 is handled like the -2000 to -2004 codes, by refreshing the stored endpoint
			// before trying again.
			case HttpURLConnection.HTTP_NOT_FOUND:
			{
				// The call is retried only if renewal returns exactly 0; a renewal that finds the
				// endpoint unchanged returns -10034, which is passed straight back, as is any
				// other renewal failure.
				int renewAccountMgmtReturnCode = renewAccountManagementEndpointInfo();

				if(renewAccountMgmtReturnCode == 0) {
					if (!checkRetries(TRYCOUNT)) {
						logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "activateProduct");
						return -10032;
					}
				} else {
					return renewAccountMgmtReturnCode;
				}
			}

			break;

			// Passphrase errors: renew the passphrase, then retry
			case -1001 :
			case -1000 :

				// The retry budget is checked before the passphrase is renewed, so the third
				// passphrase failure returns -10032 without another renewal request.
				if (!checkRetries(TRYCOUNT)) {
					logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "activateProduct");
					return -10032;
				}

				// renewPassphrase checks registration and then delegates to the subclass; a
				// negative result ends the operation with that code.
				int renewPassphraseReturnCode = renewPassphrase();

				if(renewPassphraseReturnCode >= 0) {
					// Re-trying...
				} else {
					return renewPassphraseReturnCode;
				}

				break;

			default :
				return returnCode;
			}
		} while (--TRYCOUNT > 0);

		return 0;
	}

	@Override
	public int isActivated() {

		int TRYCOUNT = WEBSERVICE_CALL_RETRIES;

		if(!isRegistered()) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "isActivated", "USAGE_ERROR(-10010): isRegistered()="+ isRegistered());
			return -10010;
		}

		do {
			ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "isActivated", "Requesting isActivated");
			
			int returnCode = beoAccountManagementWebClient.isActivated();
			
			if(returnCode >= 0) {
				// 10000 is the only non-negative value passed through as is; every other success
				// is reported as 0.
				if(returnCode == 10000) {
					return returnCode;
				}

				return 0;
			}

			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "isActivated", "isActivated Failed :: Reason :- " + ConstantsUtils.getInstance().getErrorCodeReason(returnCode));

			// Same grouping and budget as activateProduct: server errors retry, endpoint and
			// passphrase errors renew and retry, other codes return unchanged, and exhaustion
			// gives -10032.
			switch(returnCode) {
			// Server side errors: retry
			case -3002: 
			case -3001:
			case -3000:

				if (!checkRetries(TRYCOUNT)) {
					logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "isActivated");
					return -10032;
				}
				break;
				
			// Endpoint errors: renew the endpoint info, then retry
			case -2004 :
			case -2003 :
			case -2002 :
			case -2001:
			case -2000 :
			case HttpURLConnection.HTTP_NOT_FOUND:
			{
				int renewAccountMgmtReturnCode = renewAccountManagementEndpointInfo();

				if(renewAccountMgmtReturnCode == 0) {
					if (!checkRetries(TRYCOUNT)) {
						logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "isActivated");
						return -10032;
					}
				} else {
					return renewAccountMgmtReturnCode;
				}
			}

			break;

			// Passphrase errors: renew the passphrase, then retry
			case -1001 :
			case -1000 :

				if (!checkRetries(TRYCOUNT)) {
					logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "isActivated");
					return -10032;
				}

				int renewPassphraseReturnCode = renewPassphrase();

				if(renewPassphraseReturnCode >= 0) {
					// Re-trying
				} else {
					return renewPassphraseReturnCode;
				}

				break;

			default :
				return returnCode;
			}
		} while (--TRYCOUNT > 0);

		return 0;
	}

	@Override
	public int deactivateProduct() {

		int TRYCOUNT = WEBSERVICE_CALL_RETRIES;

		if(!isRegistered()) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "deactivateProduct", "USAGE_ERROR(-10010): isRegistered()="+ isRegistered());
			return -10010;
		}

		do {
			ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "deactivateProduct", "Requesting deactivateProduct");
			
			int returnCode = beoAccountManagementWebClient.deactivateProduct();
			
			if(returnCode >= 0) {
				return 0;
			}

			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "deactivateProduct", "deactivateProduct Failed :: Reason :- " + ConstantsUtils.getInstance().getErrorCodeReason(returnCode));

			// Same three-attempt scheme as activateProduct, returning -10032 when the budget runs
			// out in any retry group.
			switch(returnCode) {
			// Server side errors: retry
			case -3002: 
			case -3001:
			case -3000:

				if (!checkRetries(TRYCOUNT)) {
					logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "deactivateProduct");
					return -10032;
				}

				break;
				
			// Endpoint errors: renew the endpoint info, then retry
			case -2004 :
			case -2003 :
			case -2002 :
			case -2001:
			case -2000 :
			case HttpURLConnection.HTTP_NOT_FOUND:
			{
				int renewAccountMgmtReturnCode = renewAccountManagementEndpointInfo();

				if(renewAccountMgmtReturnCode == 0) {
					if (!checkRetries(TRYCOUNT)) {
						logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "deactivateProduct");
						return -10032;
					}
				} else {
					return renewAccountMgmtReturnCode;
				}
			}

			break;

			// Passphrase errors: renew the passphrase, then retry
			case -1001 :
			case -1000 :

				if (!checkRetries(TRYCOUNT)) {
					logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "deactivateProduct");
					return -10032;
				}

				int renewPassphraseReturnCode = renewPassphrase();

				if(renewPassphraseReturnCode >= 0) {
					// Re-trying
				} else {
					return renewPassphraseReturnCode;
				}

				break;

			default :
				return returnCode;
			}
		} while (--TRYCOUNT > 0);

		return 0;
	}

	@Override
	public int getSubscriptionStatus(ServiceDesc serviceDesc, SubscriptionStatus subscriptionStatus) {

		int TRYCOUNT = WEBSERVICE_CALL_RETRIES;

		if(!isRegistered()) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getSubscriptionStatus", "USAGE_ERROR(-10010): isRegistered()="+ isRegistered());
			return -10010;
		}

		do {
			ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "getSubscriptionStatus", "Requesting getSubscriptionStatus");
			
			// Only the status code is interpreted here; serviceDesc and subscriptionStatus are
			// handed to the web client as received, on every attempt.
			int returnCode = beoAccountManagementWebClient.getSubscriptionStatus(serviceDesc, subscriptionStatus);
			
			if(returnCode >= 0) {
				return 0;
			} 

			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getSubscriptionStatus", "getSubscriptionStatus Failed :: Reason :- " + ConstantsUtils.getInstance().getErrorCodeReason(returnCode));

			switch(returnCode) {
			// Server side errors: retry
			case -3002: 
			case -3001:
			case -3000:

				if (!checkRetries(TRYCOUNT)) {
					logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "getSubscriptionStatus");
					return -10032;
				}
				break;
				
			// Endpoint errors: renew the endpoint info, then retry
			case -2004 :
			case -2003 :
			case -2002 :
			case -2001:
			case -2000 :
			case HttpURLConnection.HTTP_NOT_FOUND:
			{
				int renewAccountMgmtReturnCode = renewAccountManagementEndpointInfo();

				if(renewAccountMgmtReturnCode == 0) {
					if (!checkRetries(TRYCOUNT)) {
						logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "getSubscriptionStatus");
						return -10032;
					}
				} else {
					return renewAccountMgmtReturnCode;
				}
			}

			break;

			// Passphrase errors: renew the passphrase, then retry
			case -1001 :
			case -1000 :

				if (!checkRetries(TRYCOUNT)) {
					logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "getSubscriptionStatus");
					return -10032;
				}

				int renewPassphraseReturnCode = renewPassphrase();

				if(renewPassphraseReturnCode >= 0) {
					// Re-trying
				} else {
					return renewPassphraseReturnCode;
				}

				break;

			default :
				return returnCode;
			}
		} while (--TRYCOUNT > 0);

		return 0;
	}

	@Override
	public int getAttachedServices(Vector<SubscriptionStatus> attachedServices) {

		int TRYCOUNT = WEBSERVICE_CALL_RETRIES;

		if(!isRegistered()) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getAttachedServices", "USAGE_ERROR(-10010): isRegistered()="+ isRegistered());
			return -10010;
		}

		do {
			ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "getAttachedServices", "Requesting getAttachedServices");
			
			// The same attachedServices vector is passed on every attempt of the loop.
			int returnCode = beoAccountManagementWebClient.getAttachedServices(attachedServices);
			
			if(returnCode >= 0) {
				return 0;
			}
			
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getAttachedServices", "getAttachedServices Failed :: Reason :- " + ConstantsUtils.getInstance().getErrorCodeReason(returnCode));

			switch(returnCode) {
			// Server side errors: retry
			case -3002: 
			case -3001:
			case -3000:

				if (!checkRetries(TRYCOUNT)) {
					logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "getAttachedServices");
					return -10032;
				}
				break;
				
			// Endpoint errors: renew the endpoint info, then retry
			case -2004 :
			case -2003 :
			case -2002 :
			case -2001:
			case -2000 :
			case HttpURLConnection.HTTP_NOT_FOUND:
			{
				int renewAccountMgmtReturnCode = renewAccountManagementEndpointInfo();

				if(renewAccountMgmtReturnCode == 0) {
					if (!checkRetries(TRYCOUNT)) {
						logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "getAttachedServices");
						// In this method, running out of retries after a successful endpoint
						// renewal returns the last web service error code rather than -10032; the
						// server and passphrase groups still return -10032.
						return returnCode;
					}
				} else {
					return renewAccountMgmtReturnCode;
				}
			}

			break;

			// Passphrase errors: renew the passphrase, then retry
			case -1001 :
			case -1000 :

				if (!checkRetries(TRYCOUNT)) {
					logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "getAttachedServices");
					return -10032;
				}

				int renewPassphraseReturnCode = renewPassphrase();

				if(renewPassphraseReturnCode >= 0) {
					// Re-trying
				} else {
					return renewPassphraseReturnCode;
				}

				break;

			default :
				return returnCode;
			}
		} while (--TRYCOUNT > 0);

		return 0;
	}
	
	// ******************************************************************************************************************************
	// Public methods :  accesses protected Attributes 
	// ******************************************************************************************************************************

	@Override
	public int getServiceVersion(BeoPortalCoreServiceVersion beoPortalCoreServiceVersions) {

		int TRYCOUNT = WEBSERVICE_CALL_RETRIES;

		if(!isRegistered()) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getServiceVersion", "USAGE_ERROR(-10010): isRegistered()="+ isRegistered());
			return -10010;
		}

		do {
			ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "getServiceVersion", "Requesting getServiceVersion");
			
			// Only the account management version field is requested from the web client; the core
			// version is obtained afterwards from the subclass.
			int returnCode = beoAccountManagementWebClient.getServiceVersion(beoPortalCoreServiceVersions.BeoAccountManagementServiceVersion);
			
			if(returnCode >= 0) {
				// Success breaks out of the loop instead of returning, so the method's result on
				// success is whatever internalGetServiceVersion returns at the end.
				break;
			}

			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getServiceVersion", "getServiceVersion Failed :: Reason :- " + ConstantsUtils.getInstance().getErrorCodeReason(returnCode));

			switch(returnCode) {
			// Server side errors: retry
			case -3002: 
			case -3001:
			case -3000:

				if (!checkRetries(TRYCOUNT)) {
					logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "getAttachedServices");
					// Here an exhausted budget returns the last web service error code rather than
					// -10032.
					return returnCode;
				}

				break;
				
			// Endpoint errors: renew the endpoint info, then retry
			case -2004 :
			case -2003 :
			case -2002 :
			case -2001:
			case -2000 :
			case HttpURLConnection.HTTP_NOT_FOUND:
			{
				int renewAccountMgmtReturnCode = renewAccountManagementEndpointInfo();

				if(renewAccountMgmtReturnCode == 0) {
					if (!checkRetries(TRYCOUNT)) {
						logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "getServiceVersion");
						return returnCode;
					}
				} else {
					return renewAccountMgmtReturnCode;
				}

			}

			break;

			// Passphrase errors: renew the passphrase, then retry
			case -1001 :
			case -1000 :

				if (!checkRetries(TRYCOUNT)) {
					logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "getServiceVersion");
					return returnCode;
				}

				int renewPassphraseReturnCode = renewPassphrase();

				if(renewPassphraseReturnCode >= 0) {
					// Re-trying
				} else {
					// A failed passphrase renewal ends the method with the original web service
					// error, not with the renewal's own code.
					return returnCode;
				}

				break;

			default :
				return returnCode;
			}

		} while (--TRYCOUNT > 0);

		// Reached after the web client call succeeds; if the subclass lookup fails, its code is
		// what the caller sees even though the account management version was already filled.
		return internalGetServiceVersion(beoPortalCoreServiceVersions.CoreServiceVersion);
	}

	@Override
	public boolean isRegistered() {

		// A null, empty or whitespace-only device id all count as unregistered; the id is read
		// from storage twice, so the check relies on settingsStorage already being set.
		if(settingsStorage.getWebServiceDeviceId() == null || settingsStorage.getWebServiceDeviceId().trim().isEmpty()) {
			return false;
		} else {
			return true;
		}
	}
	
	
	@Override
	public int register() {

		// Output buffers the subclass fills with the endpoint URL and the certificate text.
		StringBuffer webserviceUrl = new StringBuffer();
		X509Certificate x509Certificate = null;
		StringBuffer webserviceCertificate = new StringBuffer();
		
		// No registration check happens here, since this is the call that produces the endpoint
		// data; a negative result is returned unchanged and nothing is stored.
		int returnCode = internalRegisterProduct(webserviceUrl, webserviceCertificate);
		if(returnCode >= 0) {
			try {
				CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
				// The certificate text is turned into bytes with the platform default charset and
				// parsed by the standard X.509 CertificateFactory.
				InputStream in =  new ByteArrayInputStream(webserviceCertificate.toString().getBytes());
				x509Certificate = (X509Certificate) certFactory.generateCertificate(in);
			} catch (CertificateException e) {
				// On a parse failure only the stack trace is printed; x509Certificate stays null,
				// that null is stored below, and the method still returns 0.
				e.printStackTrace();
			}

			// URL and certificate are stored under the account management service identifier, the
			// same key renewAccountManagementEndpointInfo later reads back as the old values.
			settingsStorage.setWebServiceUrl(ConstantsUtils.getInstance().getServiceIdentifier(ServiceCodes.BEOACCOUNT_MANAGEMENT_SERVICE), webserviceUrl.toString());
			settingsStorage.setWebServiceCertificate(ConstantsUtils.getInstance().getServiceIdentifier(ServiceCodes.BEOACCOUNT_MANAGEMENT_SERVICE), x509Certificate);

			returnCode = 0;
		}
		
		return returnCode;
	}	
	
	@Override
	public int requestCredentials(ServiceDesc serviceDesc, Credentials credentials) {
		
		// Set by exactly one of the three branches below: unregistered, allowed service type, or
		// rejected service type.
		int returnCode=0;

		if(!isRegistered()) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "requestCredentials", "USAGE_ERROR(-10010): isRegistered()="+ isRegistered());
			returnCode=-10010;
		}
		else if (ServiceDesc.canServiceTypeRequestCredentials(serviceDesc.serviceType.getValue()))
		{
			// Only service types accepted by ServiceDesc.canServiceTypeRequestCredentials reach
			// this loop; other types fall to the final branch and get -4001 without contacting the
			// web client.
			int TRYCOUNT = WEBSERVICE_CALL_RETRIES;
			do {
				ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "requestCredentials", "Requesting requestCredentials");
				
				// Same loop shape as activateProduct, except that exhaustion in every group
				// returns the last web service error instead of -10032, and a failed passphrase
				// renewal also returns that error.
				returnCode = beoAccountManagementWebClient.requestCredentials(serviceDesc, credentials);
				
				if(returnCode >= 0) {
					return 0;
				}

				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "requestCredentials", "requestCredentials Failed :: Reason :- " + ConstantsUtils.getInstance().getErrorCodeReason(returnCode));

				switch(returnCode) {
				// Server side errors: retry
				case -3002: 
				case -3001:
				case -3000:

					if (!checkRetries(TRYCOUNT)) {
						logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "requestCredentials");
						return returnCode;
					}

					break;
					
				// Endpoint errors: renew the endpoint info, then retry
				case -2004 :
				case -2003 :
				case -2002 :
				case -2001:
				case -2000 :
				case HttpURLConnection.HTTP_NOT_FOUND:
				{
					int renewAccountMgmtReturnCode = renewAccountManagementEndpointInfo();

					if(renewAccountMgmtReturnCode == 0) {
						if (!checkRetries(TRYCOUNT)) {
							logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "requestCredentials");
							return returnCode;
						}
					} else {
						return renewAccountMgmtReturnCode;
					}
				}

				break;

				// Passphrase errors: renew the passphrase, then retry
				case -1001 :
				case -1000 :

					if (!checkRetries(TRYCOUNT)) {
						logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "requestCredentials");
						return returnCode;
					}

					int renewPassphraseReturnCode = renewPassphrase();

					if(renewPassphraseReturnCode >= 0) {
						// Re-trying
					} else {
						return returnCode;
					}

					break;

				default :
					return returnCode;
				}
			} while (--TRYCOUNT > 0);
			
			returnCode=0;
		}
		else
		{
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "requestCredentials", "USAGE_ERROR(-10010): canServiceTypeRequestCredentials()");
			returnCode=-4001;
		}
		
		return returnCode;
	}
	
	/**
	 * Gets the web Service credentials from the beoPortal cloud
	 * 
	 * @param serviceType The service type, the credentials should be retrieved for
	 * @param beoPortalService The retrieved credentials
	 * 
	 * @return 0 on success<br>
	 * 
	 * SCC_NO_MORE_RETRY_ERROR(-10032)<br>
	 * The re-trial count has been exceeded<br>
	 * 
	 * Otherwise the error code of the web service call, of the endpoint renewal
	 * or of the passphrase renewal
	 */
	@Override
	public int getWebServiceCredentialsFromBeoPortal(ServiceDesc.ServiceType serviceType, Credentials beoPortalService) {

		// Unlike requestCredentials, this path checks neither registration nor whether the service
		// type may request credentials.
		int returnCode = 0;
		// The request descriptor carries only the service type; its other fields keep whatever the
		// ServiceDesc constructor sets.
		ServiceDesc serviceDesc = new ServiceDesc();
		serviceDesc.serviceType = serviceType;

		int TRYCOUNT = WEBSERVICE_CALL_RETRIES;

		do {
			ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "requestCredentials", "Requesting Credentials");

			returnCode = beoAccountManagementWebClient.requestCredentials(serviceDesc, beoPortalService);
			
			if(returnCode >= 0) {
				// Success breaks out of the loop and the method returns 0 below, so a positive web
				// client code is not passed on.
				break;
			}

			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getWebServiceCredentialsFromBeoPortal", "getWebServiceCredentialsFromBeoPortal Failed :: Reason :- " + ConstantsUtils.getInstance().getErrorCodeReason(returnCode));

			switch(returnCode) {
			// Server side errors: retry
			case -3002: 
			case -3001:
			case -3000:

				if (!checkRetries(TRYCOUNT)) {
					logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "getWebServiceCredentialsFromBeoPortal");
					returnCode = -10032;
					return returnCode;
				}

				break;
				
			// Endpoint errors: renew the endpoint info, then retry
			case -2004 :
			case -2003 :
			case -2002 :
			case -2001:
			case -2000 :
			case HttpURLConnection.HTTP_NOT_FOUND:
			{
				// returnCode is overwritten with the renewal result, so a failed or
				// unchanged-endpoint renewal (-10034) becomes this method's return value.
				returnCode = renewAccountManagementEndpointInfo();

				// Check Web service details are updated
				if(returnCode == 0) {
					// Web service details are updated 

					if (!checkRetries(TRYCOUNT)) {
						logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "getWebServiceCredentialsFromBeoPortal");
						returnCode = -10032;
						return returnCode;
					}
				} else {
					return returnCode;
				}

			}

			break;

			// Passphrase errors: renew the passphrase, then retry
			case -1001 :
			case -1000 :

				if (!checkRetries(TRYCOUNT)) {
					logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "getWebServiceCredentialsFromBeoPortal");
					returnCode = -10032;
					return returnCode;
				}

				returnCode = renewPassphrase();

				if(returnCode >= 0) {
					// Re-trying
				} else {
					return returnCode;
				}

				break;

			default :
				return returnCode;
			}

		} while (--TRYCOUNT > 0);

		return 0;
	}

	@Override
	public Credentials getWebServiceCredentialsFromStorage(ServiceDesc.ServiceType serviceType) {
		
		// Credentials are keyed by the service type name from ConstantsUtils, the same key
		// setWebServiceCredentials writes, so a value stored through one is read back through the
		// other.
		Credentials credentials = settingsStorage.getWebServiceCredentials(ConstantsUtils.getInstance().getServiceTypeName(serviceType));

		return credentials;
	}

	@Override
	public String getWebServiceDeviceId() {
		// This is the value isRegistered tests for being non-blank.
		return settingsStorage.getWebServiceDeviceId();
	}

	@Override
	public String getWebServicePassphrase() {
		// renewAccountManagementEndpointInfo reads the passphrase through this getter and stops
		// with -4001 when it is null.
		return settingsStorage.getWebServicePassphrase();
	}
	
	@Override
	public int renewPassphrase() {

		if(!isRegistered()) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "renewPassphrase", "USAGE_ERROR(-10010): isRegistered()="+ isRegistered());
			return -10010;
		}

		// Every retry loop above calls this on -1000 or -1001, so the registration check also
		// applies inside getWebServiceCredentialsFromBeoPortal, which has no check of its own.
		return internalRenewPassphrase();
	}

	@Override
	public void setWebServiceCredentials(ServiceDesc.ServiceType serviceType, Credentials credentials) {

		// The credentials object goes to storage as received; this method applies no
		// transformation itself.
		Credentials encryptedCredentials = credentials;

		settingsStorage.setWebServiceCredentials(ConstantsUtils.getInstance().getServiceTypeName(serviceType), encryptedCredentials);

		return;
	}

	// ******************************************************************************************************************************
	// Public methods :  IBeoPortalCoreServiceSettings interface implementation
	// ******************************************************************************************************************************
	
	@Override
	public ProdDesc getProductDescription() {
		// Returns the placeholder product until initialize succeeds.
		return product;
	}
	
	@Override
	public String getPlatformSpecificEncryptionKey() {
		// This and the getters below read straight from settingsStorage on each call, with no
		// caching in this class.
		return settingsStorage.getPlatformSpecificEncryptionKey();
	}
	
	@Override
	public String getWebServiceUrl(String serviceIdentifier) {
		return settingsStorage.getWebServiceUrl(serviceIdentifier);
	}

	@Override
	public HashMap<String,String> getWebServiceNameSpace(String serviceIdentifier) 
	{
		return settingsStorage.getWebServiceNameSpace(serviceIdentifier);
	}
	
	// ******************************************************************************************************************************
	// Public methods :  ISecureServiceSettings interface implementation
	// ******************************************************************************************************************************
	
	@Override
	public X509Certificate getWebServiceCertificate(String serviceIdentifier) {
		// Holds whatever register or renewAccountManagementEndpointInfo last stored, which can be
		// null after a failed parse in register.
		return settingsStorage.getWebServiceCertificate(serviceIdentifier);
	}
	
	// ******************************************************************************************************************************
	// Public abstract methods 
	// ******************************************************************************************************************************

	public abstract int internalGetServiceVersion(ServiceVersion beoPortalServiceVersion);
	/**
	 * register treats any non-negative return as success and then parses the certificate buffer as
	 * X.509 and stores the endpoint buffer as the URL.
	 */
	public abstract int internalRegisterProduct(StringBuffer endpoint, StringBuffer certificate);
	public abstract int internalRenewPassphrase();
	/**
	 * Receives the current passphrase, URL and certificate; on a non-negative return the caller
	 * expects newUrl and newCertificate to hold the replacement, with the certificate as text that
	 * CertificateFactory can parse.
	 */
	public abstract int internalRenewAccountManagementEndpointInfo(String passphrase, String oldUrl, X509Certificate oldCertificate, StringBuffer newUrl, StringBuffer newCertificate);
	
	// ******************************************************************************************************************************
	// Protected methods
	// ******************************************************************************************************************************
	
	/**
	 * 	Renews the account management end-point url and certificate and stores them
	 * 	if they differ from the stored ones.
	 * 
	 */
	protected int renewAccountManagementEndpointInfo() {
		
		int returnCode = 0;
		String oldUrl;
		X509Certificate oldCertificate;
		StringBuffer newUrl = new StringBuffer();
		StringBuffer newCertificate = new StringBuffer();
		
		X509Certificate newX509Certificate;
		
		// A null passphrase is rejected with -4001 before any storage or subclass call; an empty
		// one is passed on.
		String passphrase = getWebServicePassphrase();
		
		if (passphrase == null) {
			returnCode = -4001;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "renewAccountManagementEndpointInfo", "INVALID_ARGUMENT_ERROR(-4001): passphrase="+passphrase);
			return returnCode;
		}
		
		// Old values are read under the same account management identifier that register writes.
		oldUrl = settingsStorage.getWebServiceUrl(ConstantsUtils.getInstance().getServiceIdentifier(ServiceCodes.BEOACCOUNT_MANAGEMENT_SERVICE));
		oldCertificate = settingsStorage.getWebServiceCertificate(ConstantsUtils.getInstance().getServiceIdentifier(ServiceCodes.BEOACCOUNT_MANAGEMENT_SERVICE));
		
		// Call interface to update new end-point details
		returnCode = internalRenewAccountManagementEndpointInfo(passphrase, oldUrl, oldCertificate, newUrl, newCertificate);
		
		// A negative subclass result is returned unchanged and nothing is stored.
		if(returnCode >= 0) {
			
			try {
				CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
				InputStream in =  new ByteArrayInputStream(newCertificate.toString().getBytes());
				// A certificate that fails to parse ends renewal with -2000 and leaves storage
				// untouched.
				newX509Certificate = (X509Certificate)certFactory.generateCertificate(in);
				
				if(newX509Certificate == null || newUrl == null)
					return -4001;
				
			} catch (CertificateException e) {
				e.printStackTrace();
				return -2000;
			}
			// Check whether there is any change in the end points
			if((oldCertificate != null && oldUrl != null) && (oldCertificate.equals(newX509Certificate)) && (oldUrl.equals(newUrl.toString())))
			{
				// When both old values exist and equal the new ones, nothing is written and -10034
				// is returned; callers only retry on 0, so an unchanged endpoint ends their
				// operation. If either old value is null, the new values are always stored.
				returnCode = -10034;
				return returnCode;
			} else {
				// Update new details to local storage 
				settingsStorage.setWebServiceCertificate(ConstantsUtils.getInstance().getServiceIdentifier(ServiceCodes.BEOACCOUNT_MANAGEMENT_SERVICE), newX509Certificate);
				settingsStorage.setWebServiceUrl(ConstantsUtils.getInstance().getServiceIdentifier(ServiceCodes.BEOACCOUNT_MANAGEMENT_SERVICE), newUrl.toString());
				
				// Updating timeStamp
				this.lastUpdatedTimestamps.accountManagementEndpointInfoLastUpdated = new Date();
			}
			// Reached after the new certificate and URL are stored and the update time is recorded
			// in lastUpdatedTimestamps.
			returnCode = 0;
		}
		return returnCode;
	}
	
	/**
	 * Checks whether one more retry is allowed and logs the retry attempt.
	 * 
	 * @param retries The number of retries left
	 */
	protected boolean checkRetries(int retries)
	{
		// Example: retries=2 gives newRetries=1, logs attempt 1 and returns true; retries=1 gives
		// 0 and returns false without logging. The argument is a copy, so callers decrement their
		// own counter in the loop condition.
		int newRetries = retries -1;

		if(newRetries <= 0)
		{
			return false;
		}
		else
		{
			ErrorGenerator.logInfo(PACKAGE_NAME, CLASS_NAME, "checkRetries", "Retry operation attempt: " + newRetries);
			return true;
		}
	}


	/**
	 * Validates the serial number length and, for B&O products, the item and type number lengths.
	 */
	private int validateProdDesc(ProdDesc prodDesc)
	{
		int returnCode=0;

		// Minimum lengths: 8 characters for the serial number, and for a B&O product also 7 for
		// the item number and 4 for the type number; a serial such as "1234567" (7 characters) is
		// rejected. The fields are read with length() directly, so a null field throws
		// NullPointerException.
		if((prodDesc.serialNumber.length() < 8) ||
				(prodDesc.getIsBeoProduct() == true && ((prodDesc.itemNumber.length() < 7) || (prodDesc.typeNumber.length() < 4))))
		{
			returnCode=-4001;
			// Logged at warning level; initialize turns any negative result from here into -4001.
			ErrorGenerator.logWarn(PACKAGE_NAME, CLASS_NAME, "validateProdDesc", "INVALID_ARGUMENT_ERROR ("+returnCode+") : prodDesc=" + prodDesc);
		}

		return returnCode;
	}
	
	/**
	 * The parameters shadow the class constants, so the log tags come from the caller's arguments;
	 * every caller in this class passes the class constants.
	 */
	protected void logRetryExhaustedError(String PACKAGE_NAME, String CLASS_NAME , String callerFunction)
	{
		ErrorGenerator.logWarn(PACKAGE_NAME, CLASS_NAME, callerFunction, "RETRY_ATTEMPTS_EXHAUSTED_ERROR(-10032): No more retries allowed.");
	}
}
