/*
 * Copies the new-version details of a getUpdate web-service response into a caller-supplied
 * SoftwareUpdateInfo: binary URL, availability flag, version string and custom key-value
 * parameters.
 */
package org.braranix.softwareupdate;

import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.softwareupdate.types.CustomParameterMap;
import org.braranix.softwareupdate.types.SoftwareUpdateInfo;
import org.braranix.softwareupdateprductservice.GetUpdateResponse;
import org.braranix.softwareupdateprductservice.KeyValueOfstringstring;

public class ResponseParser {

	private static final String PACKAGE_NAME = "org.braranix.softwareupdate";
	private static final String CLASS_NAME = "ResponseParser";

	public static int getUpdateInfo(GetUpdateResponse response, SoftwareUpdateInfo updateInfo) {

		// When either argument is null, a warning is logged and -4000 is returned with nothing
		// written; otherwise updateInfo is filled and the result is 0.
		if ((updateInfo == null) || (response == null)) {
			ErrorGenerator.logWarn(PACKAGE_NAME, CLASS_NAME, "getSoftwareUpdateInfo", "SoftwareUpdateInfo :"
					+ updateInfo + " GetUpdateResponse" + response);
			return -4000;
		}

		// A fresh map replaces whatever the object held, so reusing an info object never carries
		// over keys from an earlier response.
		updateInfo.customParameters = new CustomParameterMap();
		updateInfo.url = response.newVersionDetails.BinaryUrl;
		updateInfo.isAvailable = response.newVersionDetails.IsAvailable;
		updateInfo.version = response.newVersionDetails.Version;
		int size = response.newVersionDetails.CustomParameters.size();
		for (int iterator = 0; iterator < size; iterator++) {
			// Each list element is cast to KeyValueOfstringstring, and its Key and Value are put
			// into the map in list order.
			KeyValueOfstringstring keyValuePair = (KeyValueOfstringstring) response.newVersionDetails.CustomParameters.get(iterator);
			updateInfo.customParameters.put(keyValuePair.Key, keyValuePair.Value);
		}

		return 0;
	}
}
