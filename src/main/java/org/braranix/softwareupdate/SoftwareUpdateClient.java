/*
 * Wraps the software-update web client with an initialization check, credential loading and a
 * bounded retry loop. initialize must succeed first: it requires a registered portal client, keeps
 * that client as the settings source, hands this object to the web client and loads the service
 * URL and certificate. Each public call then makes up to three web requests. Between attempts it
 * reloads credentials, renews the passphrase or simply repeats, depending on the error code. A
 * non-negative web result is reported as 0, codes outside the three groups are returned unchanged,
 * and exhausted retries give -10032.
 */
package org.braranix.softwareupdate;

import java.io.UnsupportedEncodingException;
import java.security.cert.X509Certificate;
import java.util.HashMap;

import org.cytarex.logmanager.JLogger;
import org.braranix.servicecomponentcommon.common.ClientBase;
import org.braranix.servicecomponentcommon.common.ConstantsUtils;
import org.braranix.servicecomponentcommon.common.ServiceCodes;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.common.types.Credentials;
import org.braranix.servicecomponentcommon.common.types.ServiceDesc;
import org.braranix.servicecomponentcommon.common.types.ServiceVersion;
import org.braranix.servicecomponentcommon.core.IBeoPortalCoreClient;
import org.braranix.servicecomponentcommon.core.IBeoPortalCoreServiceSettings;
import org.braranix.softwareupdate.types.SoftwareUpdateInfo;
import org.braranix.softwareupdate.webclient.ISoftwareUpdateWebClient;
import org.braranix.softwareupdate.webclient.SoftwareUpdateWebClient;

public class SoftwareUpdateClient extends ClientBase implements ISoftwareUpdateClient {

	private final static String PACKAGE_NAME = "org.braranix.softwareupdate";
	private final static String CLASS_NAME = "SoftwareUpdateClient";

	/**
	 * Performs the actual requests; it is assigned in a constructor and linked back to this client
	 * in initialize.
	 */
	private ISoftwareUpdateWebClient softwareUpdateWebClient;

	/**
	 * Bounds each loop: retryCount starts at 3 and the do-while continues only while the
	 * pre-decremented count stays above 0, so there are at most three requests per call.
	 */
	private final int WEBSERVICE_CALL_RETRIES = 3;

	/**
	 * Constructor
	 */
	public SoftwareUpdateClient() {
		super(ServiceCodes.SOFTWARE_UPDATE_SERVICE, ServiceDesc.ServiceType.SERVICETYPE_SOFTWAREUPDATE);
		softwareUpdateWebClient = new SoftwareUpdateWebClient();
		// Both constructors register the URL and certificate keys in the inherited credentialKeys
		// list; loadCredentialsFromStorage reads exactly these two.
		credentialKeys.add(Credentials.CredentialKey.CREDENTIALKEY_SOFTWARE_UPDATE_SERVICE_URL);
		credentialKeys.add(Credentials.CredentialKey.CREDENTIALKEY_SOFTWARE_UPDATE_SERVICE_CERTIFICATE);
	}

	/**
	 * Constructor
	 */
	public SoftwareUpdateClient(ISoftwareUpdateWebClient softwareUpdateWebClient) {
		super(ServiceCodes.SOFTWARE_UPDATE_SERVICE, ServiceDesc.ServiceType.SERVICETYPE_SOFTWAREUPDATE);
		// Uses the given web client instead of constructing SoftwareUpdateWebClient; the rest of
		// the setup matches the default constructor.
		this.softwareUpdateWebClient = softwareUpdateWebClient;
		credentialKeys.add(Credentials.CredentialKey.CREDENTIALKEY_SOFTWARE_UPDATE_SERVICE_URL);
		credentialKeys.add(Credentials.CredentialKey.CREDENTIALKEY_SOFTWARE_UPDATE_SERVICE_CERTIFICATE);
	}

	/**
	 * @return boolean true, if every dot-separated part of the current version (e.g. x.y.z) is an
	 *         integer, Return false, if version consists of alphabets or special character.
	 */
	private boolean isCurrentVersionProperlyFormatted(String currentVersion) {
		// The dot is escaped because split takes a regex; with a bare dot every string would split
		// into an empty array and pass the check.
		String regex = "\\."; // split a string on the delimiter (dot)
		// split drops trailing empty strings, so "1.2." passes, while "1..2" and "" leave an empty
		// part that fails to parse.
		String[] versionNumbers = currentVersion.split(regex);

		for (String number : versionNumbers) {
			try {
				// parseInt accepts a leading sign, so "1.-2" passes; a part beyond int range, such
				// as 99999999999, fails.
				Integer.parseInt(number);
			} catch (NumberFormatException nfe) {
				return false;
			}
		}

		return true;
	}

	@Override
	public int getUpdate(int platformId, String currentVersion, SoftwareUpdateInfo softwareUpdateInfo) {

		// Not being initialized gives -10010 before the version is examined. A malformed version
		// then gives -10035 without any web request, and a null version throws
		// NullPointerException from split.
		if (!isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getUpdate", "Not Initialized");
			return -10010;
		} else if (!isCurrentVersionProperlyFormatted(currentVersion)) {
			return -10035;
		}

		// Cleared before any request, so if the web client returns an error without writing the
		// object, the caller reads false rather than a leftover value.
		softwareUpdateInfo.isAvailable = false;

		int retryCount = WEBSERVICE_CALL_RETRIES;
		int result;
		do {
			ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "getUpdate", "Requesting getUpdate");
			result = softwareUpdateWebClient.getUpdate(platformId, currentVersion, softwareUpdateInfo);

			// Any non-negative result from the web client, not only 0, is reported to the caller
			// as 0.
			if (result >= 0) {
				return 0;
			}

			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getUpdate", "getUpdate Failed. Error code and reason=("
					+ result + ") " + ConstantsUtils.getInstance().getErrorCodeReason(result));
			// The error code picks the recovery before the next attempt. Each recovery group first
			// asks checkRetries with the remaining count, and a failed reload or renewal ends the
			// call with that failure's own code.
			switch (result) {
			// reload credentials and retry
			case -2004:
			case -2003:
			case -2002:
			case -2001:
			case -2000:
			case 404:
				if (!checkRetries(retryCount)) {
					logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "getUpdate");
					return -10032;
				}
				JLogger.info(PACKAGE_NAME, CLASS_NAME, "Trying to load credentials..");
				// Reloads with the flag set to true, unlike the false passed in initialize, and
				// propagates any negative result.
				result = loadCredentials(true);
				if (result < 0) {
					return result;
				}
				break;
			// renew the passphrase and retry
			case -1001:
			case -1000:

				if (!checkRetries(retryCount)) {
					logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "getUpdate");
					return -10032;
				}

				// Renewal goes through the portal settings object stored in initialize.
				result = beoPortalCoreServiceSettings.renewPassphrase();
				if (result < 0) {
					return result;
				}
				break;

			// plain retry
			case -3002:
			// Example: -3000 on every attempt sends requests while retryCount is 3, 2 and 1, and
			// the loop ends after the third.
			case -3001:
			case -3000:
				if (!checkRetries(retryCount)) {
					logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "getUpdate");

					return -10032;
				}
				break;

			// Codes outside the three groups end the call at once without another attempt.
			default:
				return result;

			}
		} while (--retryCount > 0);

		return 0;
	}

	@Override
	public int acknowledgeSoftwareVersionInstalled(int platformId, String currentVersion) {
		// Same retry scheme as getUpdate, but the version string is passed to the web client
		// without a format check.
		if (!isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "acknowledgeSoftwareVersionInstalled", "Not Initialized");
			return -10010;
		}

		int retryCount = WEBSERVICE_CALL_RETRIES;
		int result;
		do {
			ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "acknowledgeSoftwareVersionInstalled", "Requesting acknowledgeSoftwareVersionInstalled");
			result = softwareUpdateWebClient.acknowledgeSoftwareVersionInstalled(platformId, currentVersion);
			if (result >= 0) {
				return 0;
			}

			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "acknowledgeSoftwareVersionInstalled",
					"acknowledgeSoftwareVersionInstalled Failed. Error code and reason=(" + result + ") "
							+ ConstantsUtils.getInstance().getErrorCodeReason(result));

			switch (result) {
			// reload credentials and retry
			case -2004:
			case -2003:
			case -2002:
			case -2001:
			case -2000:
			case 404:
				if (!checkRetries(retryCount)) {
					logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "acknowledgeSoftwareVersionInstalled");
					return -10032;
				}
				result = loadCredentials(true);
				if (result < 0) {
					return result;
				}
				break;
			// renew the passphrase and retry
			case -1001:
			case -1000:
				if (!checkRetries(retryCount)) {
					logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "acknowledgeSoftwareVersionInstalled");
					return -10032;
				}

				result = beoPortalCoreServiceSettings.renewPassphrase();
				if (result < 0) {
					return result;
				}
				break;

			// plain retry
			case -3002:
			case -3001:
			case -3000:
				if (!checkRetries(retryCount)) {
					logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "acknowledgeSoftwareVersionInstalled");

					return -10032;
				}
				break;

			default:
				return result;

			}
		} while (--retryCount > 0);

		return 0;
	}

	@Override
	protected int loadCredentialsFromStorage() {

		Credentials credentials = null;
		String dupCredUrl = this.webServiceUrl;
		X509Certificate dupCredCert = this.webServiceCertificate;

		credentials = beoPortalCoreServiceSettings.getWebServiceCredentialsFromStorage(serviceType);

		// -4001 when the portal has nothing stored for this service type.
		if (credentials == null) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "loadCredentialsFromStorage",
					"Credential Parameter NULL");
			return -4001;
		}

		HashMap<Credentials.CredentialKey, String> inputparams = credentials.getCredential(Credentials.CredentialKey.CREDENTIALKEY_SOFTWARE_UPDATE_SERVICE_URL);

		// A missing or empty entry leaves webServiceUrl as it was, so a URL from an earlier load
		// survives.
		if (inputparams != null && inputparams.size() != 0) {
			String input = inputparams.get(Credentials.CredentialKey.CREDENTIALKEY_SOFTWARE_UPDATE_SERVICE_URL);
			this.webServiceUrl = input;
		}

		inputparams = credentials.getCredential(Credentials.CredentialKey.CREDENTIALKEY_SOFTWARE_UPDATE_SERVICE_CERTIFICATE);

		if (inputparams != null && inputparams.size() != 0) {
			String input = inputparams.get(Credentials.CredentialKey.CREDENTIALKEY_SOFTWARE_UPDATE_SERVICE_CERTIFICATE);
			try {
				// The certificate arrives as text and is turned into UTF-8 bytes before parsing;
				// the field is replaced only when the conversion does not throw.
				X509Certificate webServiceCertificate = generateCertificateFromByteArray(input.getBytes("UTF-8"));
				this.webServiceCertificate = webServiceCertificate;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		// Tests the fields rather than the values just read, so values from an earlier load count;
		// -4001 results only when a field is null after this pass.
		if ((webServiceCertificate == null) || (webServiceUrl == null)) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "loadCredentialsFromStorage",
					"Certificate or Url Null..");
			return -4001;
		}

		ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "loadCredentialsFromStorage",
				"New Credentials Received From BeoPortal");

		return 0;
	}

	@Override
	public int initialize(IBeoPortalCoreClient beoPortalClient) {

		// An unregistered portal client fails with -4001 before any state changes.
		if (!beoPortalClient.isRegistered()) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "initialize", "initialize Failed");
			return -4001;
		}

		// The portal client must also implement IBeoPortalCoreServiceSettings or this cast throws
		// ClassCastException; the retry loops use it to renew the passphrase.
		beoPortalCoreServiceSettings = (IBeoPortalCoreServiceSettings) beoPortalClient;
		softwareUpdateWebClient.initialize(this);

		// isInitialized becomes true whatever this load returns, so a later call can still reload
		// credentials through the -2000 to -2004 branch.
		loadCredentials(false);
		isInitialized = true;
		return 0;
	}

	@Override
	public int getServiceVersion(ServiceVersion softwareUpdateServiceVersion) {

		// Same retry scheme again; the caller's ServiceVersion object goes straight to the web
		// client, and only the status code is returned here.
		if (!isInitialized) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getServiceVersion", "Not Initialized");
			return -10010;
		}

		int retryCount = WEBSERVICE_CALL_RETRIES;
		int result;
		do {
			ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "getServiceVersion", "Requesting getServiceVersion");
			result = softwareUpdateWebClient.getServiceVersion(softwareUpdateServiceVersion);
			if (result >= 0) {
				return 0;
			}

			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getServiceVersion",
					"getServiceVersion Failed. Error code and reason=(" + result + ") "
							+ ConstantsUtils.getInstance().getErrorCodeReason(result));

			switch (result) {
			// reload credentials and retry
			case -2004:
			case -2003:
			case -2002:
			case -2001:
			case -2000:
			case 404:
				if (!checkRetries(retryCount)) {
					logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "getServiceVersion");
					return -10032;
				}
				result = loadCredentials(true);
				if (result < 0) {
					return result;
				}
				break;
			// renew the passphrase and retry
			case -1001:
			case -1000:
				if (!checkRetries(retryCount)) {
					logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "getServiceVersion");
					return -10032;
				}

				result = beoPortalCoreServiceSettings.renewPassphrase();
				if (result < 0) {
					return result;
				}
				break;

			// plain retry
			case -3002:
			case -3001:
			case -3000:
				if (!checkRetries(retryCount)) {
					logRetryExhaustedError(PACKAGE_NAME, CLASS_NAME, "getServiceVersion");

					return -10032;
				}
				break;

			default:
				return result;

			}
		} while (--retryCount > 0);

		return 0;
	}

	/**
	 * Shared by all three retry loops to log the exhaustion just before they return -10032.
	 */
	protected void logRetryExhaustedError(String packageName, String className, String methodName) {
		ErrorGenerator.logWarn(packageName, className, methodName,
				"RETRY_ATTEMPTS_EXHAUSTED_ERROR(-10032): No more retries allowed.");
	}

}
