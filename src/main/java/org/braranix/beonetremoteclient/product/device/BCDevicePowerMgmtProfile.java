/*
 * Models a product's power-management profile: the constructor derives its own request path from a
 * links dictionary, and the profile holds the standby, idle, play and sleep timeout objects set
 * through setters. The timeout classes build their request paths by appending to this profile's
 * selfPath, so a "self" link must be found here for them to work. updateProfileWithCompletionBlock
 * sends one GET and sets configured from the outcome. destroy sets a flag that makes later
 * error-only callbacks be dropped.
 */
package org.braranix.beonetremoteclient.product.device;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCServiceTypes;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCDeviceJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public class BCDevicePowerMgmtProfile implements IBCDeviceProfileProtocol {
	/**
	 * Package and class labels passed to JLogger.error when the fetch fails.
	 */
	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.device";
	private String CLASS_NAME = "BCDevicePowerMgmtProfile";
	BCProduct product;
	int version;
	private BCDevicePowerMgmtStandby standby;
	private BCDevicePowerMgmtIdleTimeout idleTimout;
	private BCDevicePowerMgmtPlayTimeout playTimout;
	private BCDevicePowerMgmtSleepTimeout sleepTimout;
	private String powerMgtPath;
	/**
	 * True after a successful fetch or a "404" error, false after any other failure and after
	 * destroy.
	 */
	private boolean configured;
	private boolean ready;
	private String selfPath;
	/**
	 * Atomic so the value written by destroy is visible to whichever thread runs the HTTP
	 * callback.
	 */
	private AtomicBoolean isDestroyed = new AtomicBoolean(false);

	/**
	 * Reads the "_links" entry of _linksDict. If that entry is absent, officialLinksDict is null
	 * and has() throws NullPointerException. Without a "self" relation, selfPath stays null.
	 */
	public BCDevicePowerMgmtProfile(BCProduct _product, int _version, HashMap<String, JSONObject> _linksDict) throws MalformedURLException {
		
		product = _product;
		version = _version;
		
		 String url = product.getHttpClient().baseUrlFromProduct(product) + product.pathForService(BCServiceTypes.BCServiceType.BCServiceTypeBeoDevice);
		 JSONObject officialLinksDict = _linksDict.get("_links");
		 if (officialLinksDict.has("self")) {
			 // Prefixes the BeoDevice service path to the path of the "self" relation.
			 selfPath =  product.pathForService(BCServiceTypes.BCServiceType.BCServiceTypeBeoDevice) + BCToolbox.pathForRelation("self", officialLinksDict); 
		 }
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

	public String getSelfPath() {
		return selfPath;
	}

	public void setSelfPath(String selfPath) {
		this.selfPath = selfPath;
	}

	public BCDevicePowerMgmtStandby getStandby() {
		return standby;
	}

	public BCDevicePowerMgmtIdleTimeout getIdleTimout() {
		return idleTimout;
	}

	public void setIdleTimout(BCDevicePowerMgmtIdleTimeout idleTimout) {
		this.idleTimout = idleTimout;
	}

	public void setStandby(BCDevicePowerMgmtStandby standby) {
		this.standby = standby;
	}
	public BCDevicePowerMgmtPlayTimeout getPlayTimout() {
		return playTimout;
	}

	public void setPlayTimout(BCDevicePowerMgmtPlayTimeout playTimout) {
		this.playTimout = playTimout;
	}

	public BCDevicePowerMgmtSleepTimeout getSleepTimout() {
		return sleepTimout;
	}

	public void setSleepTimout(BCDevicePowerMgmtSleepTimeout sleepTimout) {
		this.sleepTimout = sleepTimout;
	}
	
	
	
	@Override
	public String toString() {
		return String.format(" Version: %d", version);
	}
	
	@Override
	public BCProduct getProduct() {
		return product;
	}

	@Override
	public int getVersion() {
		return version;
	}

	@Override
	public void updateProfileWithCompletionBlock(final BCCompletionBlock completionBlock) {
		// powerMgtPath copies selfPath at call time, so a later setSelfPath affects only the next
		// update.
		powerMgtPath = selfPath ;
		product.getHttpClient().getRequestWithPath(powerMgtPath, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

			@Override
			public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json,BCCustomError error) throws JSONException, IOException, URISyntaxException{
				// On success, the payload and product go to
				// BCDeviceJsonInterpreter.updatePowerManagementProfile before configured becomes
				// true. On failure the error is logged with the product's class name.
				if (error== null) {
					BCDeviceJsonInterpreter.updatePowerManagementProfile(BCDevicePowerMgmtProfile.this, json,product);
					configured =  true;
				}
				else {
					configured =  false;
					JLogger.error(PACKAGE_NAME,CLASS_NAME,product.getClass().getName()+"Unable to get device power mangement profile payload:"+error);
				}
				// This path does not check isDestroyed, so the completion block still runs after
				// destroy.
				if (completionBlock != null) {
					completionBlock.onCompletionBlock(error);
				}
			}
			@Override
			public void onCompletionBlock(BCCustomError error) {
				// Once destroy has run, this whole callback is dropped, including the caller's
				// block.
				if (!isDestroyed.get()) {
					// An error whose message is exactly "404" sets configured to true; any other
					// error, or a null one, sets it false. getErrorMessage() must be non-null
					// here, or equals throws NullPointerException.
					if (error!=null && error.getErrorMessage().equals("404")) {
						configured = true;
					} else {
						configured = false;
					}
					if (completionBlock != null) {
						completionBlock.onCompletionBlock(error);
					}
				}
			}
		}, null);		
	}

	@Override
	public void destroy() {
		isDestroyed.set(true);
		configured = false;
	}
}
