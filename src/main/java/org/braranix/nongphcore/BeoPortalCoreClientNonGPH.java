/*
 * Wraps a SOAP web client with retry handling for product registration, passphrase renewal,
 * account-management endpoint renewal and service-version lookup, on top of the inherited core
 * client base. initialize must run first: it runs the base setup and, only if that returns a
 * non-negative code, initializes the web client with the same settings storage. Each internal call
 * makes up to three attempts, retrying only on specific negative codes after asking the inherited
 * checkRetries, and otherwise returns the web client's code. Registration and passphrase renewal
 * write the device id and passphrase they obtain into the shared settingsStorage, where later
 * calls read them back.
 */
package org.braranix.nongphcore;

import java.security.cert.X509Certificate;
import java.util.HashMap;

import org.braranix.beoaccountmanagement.webclient.IBeoAccountManagementWebClient;
import org.braranix.coreservicecomponentbase.core.BeoPortalCoreClientBase;
import org.braranix.nongphcore.webclient.CoreNonGPHWebClient;
import org.braranix.nongphcore.webclient.ICoreWebClientNonGPH;
import org.braranix.servicecomponentcommon.common.ConstantsUtils;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.common.types.ProdDesc;
import org.braranix.servicecomponentcommon.common.types.ServiceVersion;
import org.braranix.servicecomponentcommon.core.IBeoPortalCoreSettingsStorage;

public class BeoPortalCoreClientNonGPH extends BeoPortalCoreClientBase {
	private ICoreWebClientNonGPH coreWebClient;

	private static final String PACKAGE_NAME = "org.braranix.nongphcore";

	private static final String CLASS_NAME = "BeoPortalCoreClientNonGPH";

	public BeoPortalCoreClientNonGPH(boolean isFirstProcess) {
		super(isFirstProcess);
		coreWebClient = new CoreNonGPHWebClient();

	}

	/**
	 * Lets the caller supply both the web client and the account-management client instead of the
	 * CoreNonGPHWebClient that the single-argument constructor builds.
	 */
	public BeoPortalCoreClientNonGPH(boolean isFirstProcess, ICoreWebClientNonGPH iCoreWebClient,
			IBeoAccountManagementWebClient accountManagementClient) {
		super(isFirstProcess, accountManagementClient);
		coreWebClient = iCoreWebClient;

	}

	public void dispose() {

	}

	public int initialize(ProdDesc prodDesc, IBeoPortalCoreSettingsStorage settingsStorage) {
		int errorCode = super.initialize(prodDesc, settingsStorage);

		// A negative code from the base setup is returned as is, and the web client is then never
		// initialized.
		if (errorCode >= 0) {
			errorCode = coreWebClient.initialize(settingsStorage);
		}

		return errorCode;
	}

	/**
	 * accountManagementUrl and accountManagementCertificate are out parameters filled by the web
	 * client; the device id and passphrase it returns go to settingsStorage rather than to the
	 * caller.
	 */
	public int internalRegisterProduct(StringBuffer accountManagementUrl, StringBuffer accountManagementCertificate) {
		int errorCode = 0;

		// Allows three attempts in all, and each transient failure uses up one of them.
		int retries = 3;
		StringBuffer deviceId = new StringBuffer();
		StringBuffer devicePassphrase = new StringBuffer();

		do {

			ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "registerProduct",
					"Requesting registerProduct");

			errorCode = coreWebClient.registerProduct(product, deviceId, devicePassphrase, accountManagementUrl,
					accountManagementCertificate);

			if (errorCode >= 0) {
				break;
			}

			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "registerProduct",
					"registerProduct Failed :: Reason :- "
							+ ConstantsUtils.getInstance().getErrorCodeReason(errorCode));

			// Codes -3000 to -3002 are retried once checkRetries accepts the remaining count; if
			// it refuses, the exhaustion is logged and -10032 returned. Any other negative code is
			// returned at once. For example, a first-attempt -3001 leaves retries at 2 and the
			// loop runs again.
			switch (errorCode) {
			case -3002:
			case -3001:
			case -3000:
				if (!checkRetries(retries)) {
					logRetryError("internalRegisterProduct");
					return -10032;
				}
				retries--;
				break;
			default:
				return errorCode;

			}

		} while (retries > 0);

		// After a successful call the buffers hold the id and passphrase the web client filled in;
		// they are saved here for later calls such as internalRenewPassphrase.
		settingsStorage.setWebServicePassphrase(devicePassphrase.toString());
		settingsStorage.setWebServiceDeviceId(deviceId.toString());

		return 0;

	}

	/**
	 * Asks for a fresh account-management URL and certificate, written into the two StringBuffer
	 * parameters, using the stored device id and the given passphrase.
	 */
	public int internalRenewAccountManagementEndpointInfo(String devicePassphrase, String accountManagementUrl,
			X509Certificate clientCertificate, StringBuffer newAccountManagementUrl,
			StringBuffer newWebServiceCertificate) {
		int errorCode = 0;
		int retries = 3;

		String deviceId = settingsStorage.getWebServiceDeviceId();
		String passphrase = devicePassphrase;

		do {

			ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "renewAccountManagementEndpointInfo",
					"Requesting renewAccountManagementEndpointInfo");

			errorCode = coreWebClient.renewAccountManagementEndpointInfo(deviceId, passphrase, accountManagementUrl,
					clientCertificate, newAccountManagementUrl, newWebServiceCertificate);

			if (errorCode >= 0) {
				break;
			}

			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "renewAccountManagementEndpointInfo",
					"renewAccountManagementEndpointInfo Failed :: Reason :- "
							+ ConstantsUtils.getInstance().getErrorCodeReason(errorCode));

			// Only -3002 is treated as transient here; -3000 and -3001 fall to the default and are
			// returned at once.
			switch (errorCode) {

			case -3002:
				if (!checkRetries(retries)) {
					logRetryError("internalRenewAccountManagementEndpointInfo");
					return -10032;
				}
				break;

			// -10034 ends the call with a warning rather than an error log and is returned without
			// a retry.
			case -10034: {
				ErrorGenerator.logWarn(PACKAGE_NAME, CLASS_NAME, "internalRenewAccountManagementEndpointInfo",
						ConstantsUtils.getInstance().getErrorCodeReason(errorCode));

				return errorCode;
			}
			// -1001 triggers one passphrase renewal for this attempt. Because
			// internalRenewPassphrase saves the new passphrase to settingsStorage before returning
			// 0, the next pass of the loop sends that value. A failed renewal's code is returned
			// in place of -1001.
			case -1001: {

				if (!checkRetries(retries)) {
					logRetryError("internalRenewAccountManagementEndpointInfo");
					return -10032;
				}

				// Renew the passphrase and retry with the new one
				int tempErrorCode = internalRenewPassphrase();
				if (tempErrorCode >= 0) {
					passphrase = getWebServicePassphrase();
				} else {
					return tempErrorCode;
				}

				break;
			}

			default:
				return errorCode;
			}

			// Both retry cases use up an attempt here, so a -1001, then a -3002, then another
			// -1001 consume all three.
			retries--;

		} while (retries > 0);

		ErrorGenerator.logInfo(PACKAGE_NAME, CLASS_NAME, "internalRenewAccountManagementEndpointInfo",
				"EndPoint Renewed successfully");
		return 0;

	}

	/**
	 * Exchanges the stored device id and passphrase for a new passphrase and overwrites the stored
	 * one with it.
	 */
	public int internalRenewPassphrase() {

		int errorCode = 0;
		int retries = 3;
		StringBuffer NewPassPhrase = new StringBuffer();

		String deviceId = settingsStorage.getWebServiceDeviceId();
		String ExistingPassPhrase = settingsStorage.getWebServicePassphrase();

		// Returns -4000 only when both values are missing; if just one is null, the request is
		// still sent.
		if (deviceId == null && ExistingPassPhrase == null)
		{
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "internalRenewPassphrase", "CRITICAL_ERROR(-4000): deviceId="+deviceId+", existingPassphrase="+ExistingPassPhrase);
			return -4000;
		}
		

		do {

			ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "renewPassphrase",
					"Requesting renewPassphrase");

			errorCode = coreWebClient.renewPassphrase(deviceId, ExistingPassPhrase, NewPassPhrase);

			if (errorCode >= 0) {
				break;
			}

			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "renewPassphrase",
					"renewPassphrase Failed :: Reason :- "
							+ ConstantsUtils.getInstance().getErrorCodeReason(errorCode));

			// Only -3002 is retried; every other negative code is returned unchanged.
			switch (errorCode) {
			case -3002:
				if (!checkRetries(retries)) {
					logRetryError("internalRenewPassphrase");
					return -10032;
				}
				break;
			default: {
				return errorCode;

			}

			}

			retries--;

		} while (retries > 0);

		//Store the new passphrase retrieved from the web service
		settingsStorage.setWebServicePassphrase(NewPassPhrase.toString());
		ErrorGenerator.logInfo(PACKAGE_NAME, CLASS_NAME, "internalRenewPassphrase", "PassPhrase was renewed successfully");
		return 0;

	}

	/**
	 * The web client fills the caller's serviceVersion object; this method returns only the status
	 * code.
	 */
	public int internalGetServiceVersion(ServiceVersion serviceVersion) {
		int errorCode = 0;
		int retries = 3;

		do {

			ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "getServiceVersion",
					"Requesting getServiceVersion");

			errorCode = coreWebClient.getServiceVersion(serviceVersion);

			if (errorCode >= 0) {
				break;
			}

			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getServiceVersion",
					"getServiceVersion Failed :: Reason :- "
							+ ConstantsUtils.getInstance().getErrorCodeReason(errorCode));

			// Uses the same transient set as registration: -3000, -3001 and -3002 are retried and
			// all others returned.
			switch (errorCode) {
			case -3002:
			case -3001:
			case -3000:
				if (!checkRetries(retries)) {
					logRetryError("internalGetServiceVersion");
					return -10032;
				}
				break;
			default:
				return errorCode;

			}

			retries--;
		} while (retries > 0);
		ErrorGenerator.logInfo(PACKAGE_NAME, CLASS_NAME, "internalGetServiceVersion", "Service Version Obtained successfully");
		return 0;
	}

	/**
	 * Tags the inherited retry-exhausted log entry with this class's package and class names.
	 */
	private void logRetryError(String apiName) {
		logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, apiName);
	}

	/**
	 * Only delegates to the base implementation.
	 */
	public HashMap<String, String> getWebServiceNameSpace(String serviceIdentifier) {
		return super.getWebServiceNameSpace(serviceIdentifier);
	}

}
