/*
 * Fetches the product's custom command list over HTTP and stores it in the owning dispatch, while
 * tracking whether the fetch succeeded and whether the factory was destroyed. Both public entry
 * points lead into the private constructDispatch, whose flag chooses how completion is reported. A
 * plain construction marks the dispatch ready and tells the control dispatch's factory.
 * Check-and-construct calls the product's notifyOnCompletion instead. destroy sets a flag that is
 * checked before the request is sent and at the top of the four-argument callback.
 */
package org.braranix.beonetremoteclient.product.control.customcommand;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.dispatches.IBCDispatchFactoryProtocol;
import org.braranix.beonetremoteclient.product.dispatches.IBCDispatchProtocol;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public class BCCustomCommandDispatchFactory implements IBCDispatchFactoryProtocol {
	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.control.customcommand";
	private String CLASS_NAME = "BCCustomCommandDispatchFactory";
	
	private BCCustomCommandDispatch dispatch;
	private BCProduct product;

	// Used to indicate the factory was properly constructed
	private boolean isConfigured = false;

	/**
	 * Read both by callers and by the HTTP callback; nothing in this class ever clears it once
	 * set.
	 */
	private AtomicBoolean isDestroyed = new AtomicBoolean(false);

	public BCCustomCommandDispatchFactory(IBCDispatchProtocol dispatch) {
		// The cast requires a BCCustomCommandDispatch; any other IBCDispatchProtocol fails here
		// with a ClassCastException.
		this.dispatch = (BCCustomCommandDispatch) dispatch;
		this.product = this.dispatch.getProduct();
	}

	public BCCustomCommandDispatch getDispatch() {
		return dispatch;
	}

	public void setDispatch(BCCustomCommandDispatch dispatch) {
		this.dispatch = dispatch;
	}

	public BCProduct getProduct() {
		return product;
	}

	public void setProduct(BCProduct product) {
		this.product = product;
	}

	/**
	 * isCheckingAndConstructing is true only when called from checkAndConstructDispatch, and it
	 * decides whether completion goes to notifyOnCompletion or to dispatchReady.
	 */
	private void constructDispatch(final boolean isCheckingAndConstructing) {
		if (isDestroyed.get()) {
			return;
		}

		BCCompletionBlock completionBlock = new BCCompletionBlock() {
			@Override
			public void onCompletionBlock(String path, int httpCode, JSONObject json, BCCustomError error)
					throws JSONException, IOException {

				if (isDestroyed.get()) {
					return;
				}

				// The parsed commands are stored before readiness is reported, so code reached
				// through dispatchReady or notifyOnCompletion can already read the list.
				if (error == null) {
					dispatch.setCustomCommands(BCJsonInterpreter.customCommandsFromPayload(json, product));
					
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, product + "Constructed custom commands:" + dispatch.getCustomCommands());
					if (!isCheckingAndConstructing) {
						dispatchReady();
					}
					else {
						product.notifyOnCompletion();
					}
					
					// isConfigured is set after the notification calls, so code that runs
					// synchronously from them still sees false.
					isConfigured = true;
					
					if (isLogMoreInfo()) {
						JLogger.info("com.profile.creation.time", "ProfileCreation", "ZONE_CUSTOM_COMMANDS_PROFILE is configured & ready for use.");
					}	
				} else {
					JLogger.error(PACKAGE_NAME, CLASS_NAME, product + "Unable to get custom commands:" + error);
					isConfigured = false;
					if (!isCheckingAndConstructing) {
						dispatchReady();
					}
					else {
						product.notifyOnCompletion();
					}
				}
			}

			@Override
			public void onCompletionBlock(BCCustomError error) {
				JLogger.error(PACKAGE_NAME, CLASS_NAME, product + "Unable to get custom commands:" + error);
				isConfigured = false;
				if (isCheckingAndConstructing) {
					product.notifyOnCompletion();
				}
				else
					dispatchReady();
			}

		};

		// The request only queues the call; the answer arrives through one of the callbacks above,
		// so constructDispatch returns before the list is set.
		product.getHttpClient().getRequestWithPath("/BeoZone/Zone/Custom/Commands",
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, completionBlock, null);
	}

	@Override
	public void constructDispatch() {
		if (isDestroyed.get()) {
			return;
		}

		constructDispatch(false);
	}

	@Override
	public boolean isConfigured() {
		return isConfigured;
	}

	@Override
	public void checkAndConstructDispatch() {
		if (isDestroyed.get()) {
			return;
		}

		// Skips the request once a fetch has succeeded; after a failed fetch, calling this again
		// retries.
		if (!isConfigured) {
			constructDispatch(true);
		}
	}

	/**
	 * Marks this dispatch ready, then forwards to the control dispatch's factory so that readiness
	 * propagates upward.
	 */
	void dispatchReady() {
		dispatch.setReady(true);
		product.getControlDispatch().getFactory().dispatchReady();
	}

	/**
	 * Every entry point returns early after this, so the factory cannot be reused.
	 */
	public void destroy() {
		isDestroyed.set(true);
		isConfigured = false;
	}
}
