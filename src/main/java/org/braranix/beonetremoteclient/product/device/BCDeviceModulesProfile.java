/*
 * Holds the list of modules loaded on a device and refreshes it from the product's HTTP API. The
 * constructor forms selfPath from "/BeoDevice" and the "self" link.
 * updateProfileWithCompletionBlock GETs that path, passes the payload to a JSON interpreter that
 * is given this object, then sets configured and calls the caller's block. The name lookups search
 * the module list as it stands after the last refresh. destroy sets a flag that stops new requests
 * and mutes callbacks.
 */
package org.braranix.beonetremoteclient.product.device;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.device.module.BCDeviceModule;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCDeviceJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <code>BCDeviceModulesProfile</code> represents all module profile responses
 * for loaded modules on device
 * 
 */
public class BCDeviceModulesProfile implements IBCDeviceProfileProtocol 
{

	/**
	 * Tag values passed to the logger with each error.
	 */
	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.device";
	private String CLASS_NAME = BCDeviceModulesProfile.class.getSimpleName();

	/**
	 * Checked before the request is sent and in both callbacks, so after destroy no request starts
	 * and no block is called.
	 */
	private AtomicBoolean isDestroyed = new AtomicBoolean(false);

	/**
	 * Starts empty, so the name lookups return null until a payload fills it or setModules
	 * replaces it.
	 */
	private ArrayList<BCDeviceModule> modules = new ArrayList<BCDeviceModule>();

	private BCProduct product;
	private int version;
	/**
	 * Already carries the "/BeoDevice" prefix; null when the links have no "self" entry.
	 */
	private String selfPath;
	private boolean ready;

	private boolean configured;

	public BCDeviceModulesProfile(BCProduct aProduct, int aVersion,
			JSONObject linksDict) {
		product = aProduct;
		version = aVersion;
		if (linksDict.has("self")) {
			selfPath = "/BeoDevice"
					+ BCToolbox.pathForRelation("self", linksDict);
		}
	}

	public ArrayList<BCDeviceModule> getModules() {
		return modules;
	}

	public void setModules(ArrayList<BCDeviceModule> modules) {
		this.modules = modules;
	}

	public String getSelfPath() {
		return selfPath;
	}

	public void setSelfPath(String selfPath) {
		this.selfPath = selfPath;
	}

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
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
	public void updateProfileWithCompletionBlock(
			final BCCompletionBlock completionBlock) {

		if (false == isDestroyed.get()) {
			String requestPath = selfPath;
			// If "./" occurs, the path is cut to start at its slash: "/BeoDevice./x" has "./" at
			// index 10, giving "/x". If it is absent, indexOf gives -1 and substring(0) keeps the
			// whole path.
			int index = requestPath.indexOf("./");
			requestPath = requestPath.substring(index + 1);

			product.getHttpClient().getRequestWithPath(requestPath,
					BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
					new BCCompletionBlock() {

						@Override
						public void onCompletionBlock(String method,
								int responseCode, JSONObject payload,
								BCCustomError error) throws JSONException,
								IOException, URISyntaxException {

							if (false == isDestroyed.get()) {
								if (error == null) {
									BCDeviceJsonInterpreter
											.updateModulesProfile(
													BCDeviceModulesProfile.this,
													payload);									
									// Set only after the interpreter returns, so a thrown
									// exception leaves configured as it was.
									configured = true;
								} else {
									configured = false;

									// The error is logged here and also passed to the caller's
									// block below.
									JLogger
											.error(
													PACKAGE_NAME,
													CLASS_NAME,
													product.getClass()
															.getName()
															+ "Unable to get device credential mangement profile payload:"
															+ error);
								}

								// Checked again because destroy may run while the payload is being
								// interpreted.
								if (completionBlock != null
										&& false == isDestroyed.get()) {
									completionBlock.onCompletionBlock(error);
								}
							}
						}

						@Override
						public void onCompletionBlock(
								BCCustomError error) {
							if (false == isDestroyed.get()) {
								configured = false;
								if (completionBlock != null)
									completionBlock
											.onCompletionBlock(error);
							}

						}
						
					}, null);
		}
	}

	public boolean isConfigured() {
		return configured;
	}

	public BCDeviceModule getFEPModule() {
		return getModuleByName("FEP");
	}

	/**
	 * Linear scan that returns the first module whose name equals moduleName exactly, with case
	 * significant, or null when none matches.
	 */
	private BCDeviceModule getModuleByName(String moduleName) {
		BCDeviceModule result = null;

		for (int i = 0, len = modules.size(); i < len; i++) {
			BCDeviceModule module = modules.get(i);
			if (module.getModuleName().equals(moduleName)) {
				result = module;
				break;
			}
		}

		return result;
	}

	public BCDeviceModule getS800Module() {
		return getModuleByName("s800");
	}

	public BCDeviceModule getWPLModule() {
		return getModuleByName("WPL");
	}

	@Override
	public void destroy() {

		// Requests already sent still complete, but their callbacks now drop the result.
		this.isDestroyed.set(true);
		this.configured = false;
	}

}
