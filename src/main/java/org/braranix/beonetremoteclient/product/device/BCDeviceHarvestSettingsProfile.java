/*
 * Holds a device's harvest settings and forwards harvest actions to per-service account objects.
 * The resource path is the product's BeoDevice service path plus the self link.
 * updateProfileWithCompletionBlock GETs that path and passes the payload to
 * BCDeviceJsonInterpreter. modifyHarvestAction picks the account for a service from
 * harvestAccounts and hands it this profile's path. After destroy(), fetch results are dropped
 * without reporting.
 */
package org.braranix.beonetremoteclient.product.device;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCServiceTypes;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCDeviceJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public class BCDeviceHarvestSettingsProfile implements IBCDeviceProfileProtocol 
{
	private BCProduct product;
	private int version;
	private String harvestSettingPath;
	private boolean ready;
	private boolean configured;
	/**
	 * Keyed by service and must be set before modifyHarvestAction, which calls containsKey on it
	 * directly, so a null map throws.
	 */
	private HashMap<BCDeviceHarvestService, BCDeviceHarvestAccount> harvestAccounts;
	private AtomicBoolean isDestroyed = new AtomicBoolean(false);


	public enum BCDeviceHarvestService
	{
		DEEZER
	};

	/**
	 * @param harvestSettingPath the harvestSettingPath to set
	 */
	protected void setHarvestSettingPath(String harvestSettingPath) {
		this.harvestSettingPath = harvestSettingPath;
	}


	/**
	 * @return the harvestAccounts
	 */
	public HashMap<BCDeviceHarvestService, BCDeviceHarvestAccount> getHarvestAccounts() {
		return harvestAccounts;
	}


	/**
	 * @param harvestAccounts the harvestAccounts to set
	 */
	public void setHarvestAccounts(
			HashMap<BCDeviceHarvestService, BCDeviceHarvestAccount> harvestAccounts) {
		this.harvestAccounts = harvestAccounts;
	}


	/**
	 * @return the harvestSettingPath
	 */
	public String getHarvestSettingPath() {
		return harvestSettingPath;
	}


	public boolean isConfigured() {
		return configured;
	}


	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	/**
	 * links is the link object itself rather than a map holding "_links". Without a "self"
	 * relation the path stays null.
	 */
	public BCDeviceHarvestSettingsProfile(BCProduct product,int version,JSONObject links){
		this.product = product;
		this.version = version;
		if(links.has("self"))
			harvestSettingPath = product
			.pathForService(BCServiceTypes.BCServiceType.BCServiceTypeBeoDevice)
			+ BCToolbox.pathForRelation("self", links);
	}

	/**
	 * Leaves product and path null, and updateProfileWithCompletionBlock dereferences product, so
	 * such an instance cannot fetch.
	 */
	public BCDeviceHarvestSettingsProfile() {
	}


	public BCProduct getProduct() {
		return product;
	}
	public int getVersion() {
		return version;
	}

	public void updateProfileWithCompletionBlock(
			final BCCompletionBlock completionBlock) {

		product.getHttpClient().getRequestWithPath(harvestSettingPath, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
			@Override
			public void onCompletionBlock(String method, int statusCode, JSONObject payload ,BCCustomError responseError) throws JSONException, IOException, URISyntaxException {
				// A destroyed profile neither applies the payload nor calls completionBlock, so a
				// fetch started before destroy() never reports.
				if (!isDestroyed.get())
				{
					if(responseError==null){
						BCDeviceJsonInterpreter.harvestSettingsFromPayload(BCDeviceHarvestSettingsProfile.this, payload);
						configured=true;
					}
					else{
						configured = false;
					}
					// Checked again after interpreting, so a destroy() that happens in between
					// still suppresses the callback.
					if (!isDestroyed.get())
					{
						returnResponse(responseError, completionBlock);
					}

				}
			}
			@Override
			public void onCompletionBlock(BCCustomError responseError) {
				if (!isDestroyed.get())
				{
					configured = false;
					returnResponse(responseError, completionBlock);
				}
			}
		}, null);

	}

	public void modifyHarvestAction(BCDeviceHarvestService service,BCDeviceHarvestActionValues.BCDeviceHarvestAction action,final BCCompletionBlock completionBlock)
	{
		// An unknown service is reported at once as an "Invalid arguments" error with no request.
		// A known one is delegated together with this profile's path.
		if(harvestAccounts.containsKey(service)) {
			harvestAccounts.get(service).modifyHarvestAction(product, harvestSettingPath, action, completionBlock);
		}
		else {
			returnResponse(new BCCustomError("Invalid arguments"), completionBlock);
		}
	}


	public void destroy() 
	{
		isDestroyed.set(true);
		configured = false;
	}

	/**
	 * Single place that guards against a null callback before reporting.
	 */
	private void returnResponse(BCCustomError responseError, BCCompletionBlock completionBlock)
	{
		if (completionBlock != null)
		{
			completionBlock.onCompletionBlock(responseError);
		}
	}



}
