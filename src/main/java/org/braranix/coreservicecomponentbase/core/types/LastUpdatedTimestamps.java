/*
 * Plain holder of two public, mutable Date fields recording last-update times.
 */
package org.braranix.coreservicecomponentbase.core.types;

import java.util.Date;

public class LastUpdatedTimestamps 
{
	public Date accountManagementEndpointInfoLastUpdated;
	public Date passphraseLastUpdated;
}
