/*
 * Request wrapper whose constructor fills the inherited product type id and installed version, so
 * GetSoapParams on the base class can send them without separate field assignments.
 */
package org.braranix.softwareupdate.wrapper;

import org.braranix.softwareupdateprductservice.AcknowledgeSoftwareVersionInstalled;

public class AcknowledgeSoftwareVersionInstalledRequest extends AcknowledgeSoftwareVersionInstalled {

	public AcknowledgeSoftwareVersionInstalledRequest(int softwareUpdateProductTypeId, String installedVersion) {

		try {
			this.softwareUpdateProductTypeId = softwareUpdateProductTypeId;
			this.installedVersion = installedVersion;
		} catch (Exception e) {
			if (this.installedVersion != null) {
				this.installedVersion = null;
			}
		}
	}
}
