/*
 * Extends the generated GetUpdate response with a method that copies the parsed newVersionDetails
 * into a caller-supplied SoftwareUpdateInfo.
 */
package org.braranix.softwareupdate.wrapper;

import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.softwareupdate.types.SoftwareUpdateInfo;

public class GetUpdateResponse extends org.braranix.softwareupdateprductservice.GetUpdateResponse {

	private static final String PACKAGE_NAME = "org.braranix.softwareupdate.wrapper";
	private static final String CLASS_NAME = "GetUpdateResponse";

	/**
	 * Returns 0 on success or -4000 when no release details were parsed. The caller supplies a
	 * non-null softwareUpdateInfo with a non-null customParameters.
	 */
	public int getSoftwareUpdateInfo(SoftwareUpdateInfo softwareUpdateInfo) {
		int retVal = 0;

		if (newVersionDetails == null) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getSoftwareUpdateInfo", "New Version Details Null");
			retVal = -4000;
			return retVal;
		}

		// Clearing first keeps parameters from an earlier call out of this result.
		softwareUpdateInfo.customParameters.clear();

		softwareUpdateInfo.isAvailable = newVersionDetails.IsAvailable;

		// A null URL or version leaves the caller's existing value unchanged.
		if (newVersionDetails.BinaryUrl != null) {
			softwareUpdateInfo.url = newVersionDetails.BinaryUrl;
		}

		if (newVersionDetails.Version != null) {
			softwareUpdateInfo.version = newVersionDetails.Version;
		}

		if (newVersionDetails.CustomParameters != null) {
			for (int i = 0; i < newVersionDetails.CustomParameters.size(); i++) {

			}
		}
		return retVal;
	}
}
