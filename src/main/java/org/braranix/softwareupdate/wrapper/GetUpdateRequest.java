/*
 * Request wrapper whose constructor sets the inherited product type id and previous version, ready
 * for the base GetSoapParams to serialize.
 */
package org.braranix.softwareupdate.wrapper;

import org.braranix.softwareupdateprductservice.GetUpdate;

public class GetUpdateRequest extends GetUpdate {
	public GetUpdateRequest(int softwareUpdateProductTypeId, String previousVersion) {

		try {
			this.softwareUpdateProductTypeId = softwareUpdateProductTypeId;
			this.previousVersion = previousVersion;
		} catch (Exception e) {
			if (this.previousVersion != null) {
				this.previousVersion = null;
			}
		}
	}
}
