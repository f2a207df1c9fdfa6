/*
 * Shared zone-control contract that builds on open mode: it gives both synchronous and
 * callback-based access to the active preset and the preset list, renaming of a preset, and
 * parsing of a zone-specific preset from a JSON object.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

import java.util.ArrayList;

import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.product.control.IBCOpenModeProtocol;
import org.json.JSONException;
import org.json.JSONObject;

public interface IBCZoneControlProtocol extends IBCOpenModeProtocol {

	public BCZoneControlPreset getActivePreset();
	public void getActivePreset(BCCompletionBlock completionBlock);
	public ArrayList<BCZoneControlPreset> getPreset();
	public void modifyFriendlyName(String friendlyName, BCZoneControlPreset preset, final BCCompletionBlock completionBlock);
	public void setPreset(BCZoneControlPreset activePreset);
	public void presetWithCompletionBlock(BCCompletionBlock completionBlock);
	public void parseZoneSpecificPreset(JSONObject presetDict)throws JSONException;

}
