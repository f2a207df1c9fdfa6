/*
 * Contract for a software-update web client: it is set up with secure service settings, then
 * queries for an update, acknowledges an installed version or reads the service version, each
 * returning an int status.
 */
package org.braranix.softwareupdate.webclient;

import org.braranix.servicecomponentcommon.common.ISecureServiceSettings;
import org.braranix.servicecomponentcommon.common.types.ServiceVersion;
import org.braranix.softwareupdate.types.SoftwareUpdateInfo;

public interface ISoftwareUpdateWebClient
{
	public int initialize(ISecureServiceSettings secureServiceSettings);
	
	public int getUpdate(int productType, String localSoftwareVersion, SoftwareUpdateInfo updateInfo);

	public int acknowledgeSoftwareVersionInstalled(int productType, String softwareVersionName);

	public int getServiceVersion(ServiceVersion serviceVersion);
}
