/*
 * Callback the settings storage calls after each setter that changes a stored value.
 */
package com.braranix.app11.beoportal;

public interface IBeoPortalSettingsStorageListener {
	public void onSettingsStorageChanged();
}
