/*
 * Both fields are created at construction, so a caller can pass a fresh instance and read back two
 * non-null results.
 */
package org.braranix.servicecomponentcommon.core;

import org.braranix.servicecomponentcommon.common.types.ServiceVersion;

/**
 * Versions of the two core services, filled in place by getServiceVersion.
 */
public class BeoPortalCoreServiceVersion {
	public ServiceVersion BeoAccountManagementServiceVersion = new ServiceVersion();
	public ServiceVersion CoreServiceVersion = new ServiceVersion();
}
