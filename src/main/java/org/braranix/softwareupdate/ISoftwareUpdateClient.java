/*
 * Defines the contract for a software-update client: initialize it with a portal core client, then
 * ask for update details, acknowledge an installed version, or read the service version, each
 * reporting an int status code.
 */
package org.braranix.softwareupdate;

import org.braranix.servicecomponentcommon.common.types.ServiceVersion;
import org.braranix.servicecomponentcommon.core.IBeoPortalCoreClient;
import org.braranix.softwareupdate.types.SoftwareUpdateInfo;

public interface ISoftwareUpdateClient {
	/**  
	 * 初始化 SoftwareUpdateClient
	 * @param beoPortalClient 
	 * @return int
	 */
	public int initialize(IBeoPortalCoreClient beoPortalClient);
	
	public int getUpdate(int updateId, String currentVersion, SoftwareUpdateInfo softwareUpdateInfo);
	
	public int acknowledgeSoftwareVersionInstalled(int updateId, String currentVersion);

	public int getServiceVersion(ServiceVersion softwareUpdateServiceVersion);
}
