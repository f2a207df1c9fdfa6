/*
 * Copies fields from the registration service's SOAP response objects into the wrapper response
 * types. Each method returns 0 after copying. It returns -4000 and logs a warning when either
 * argument is null, and the output is then left untouched.
 */
package org.braranix.nongphcore;

import org.braranix.nongphcore.corenongphregistrationservice.RegisterProductResponse;
import org.braranix.nongphcore.corenongphregistrationservice.RenewPassphraseResponse;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;

public class ResponseParser {

	/**
	 * Log entries from this class are tagged with the name CoreNonGPHWebClient.
	 */
	private static final String CLASS_NAME = "CoreNonGPHWebClient";
	private static final String PACKAGE_NAME = "org.braranix.nongphcore";

	/**
	 * Copies the account-management URL and certificate together with the device id and
	 * passphrase. These are plain reference assignments, so null fields in the SOAP response stay
	 * null in the wrapper.
	 */
	public static int getRegisterProduct(RegisterProductResponse registerProductResponseIn,
			org.braranix.nongphcore.wrapper.RegisterProductResponse registerProductResponseOut) {

		int errorCode = -4000;

		if (registerProductResponseIn != null && registerProductResponseOut != null) {
			registerProductResponseOut.accountManagementUrl = registerProductResponseIn.accountManagementUrl;
			registerProductResponseOut.deviceId = registerProductResponseIn.deviceId;
			registerProductResponseOut.devicePassphrase = registerProductResponseIn.devicePassphrase;
			registerProductResponseOut.accountManagementCertificate = registerProductResponseIn.accountManagementCertificate;
			errorCode = 0;

		} else {
			ErrorGenerator.logWarn(PACKAGE_NAME, CLASS_NAME, "getRegisterProduct", "registerProductResponse");
		}

		return errorCode;

	}

	/**
	 * Only the new device passphrase is carried over.
	 */
	public static int getRenewedPassphrase(RenewPassphraseResponse renewPassphraseResponse,
			org.braranix.nongphcore.wrapper.RenewPassphraseResponse renewPassphraseResponseOut) {

		int errorCode = -4000;

		if (renewPassphraseResponse != null && renewPassphraseResponseOut != null) {
			renewPassphraseResponseOut.newDevicePassphrase = renewPassphraseResponse.newDevicePassphrase;
			errorCode = 0;
		} else {
			ErrorGenerator.logWarn(PACKAGE_NAME, CLASS_NAME, "getRenewedPassphrase", "renewPassphraseResponse");
		}

		return errorCode;
	}

}
