/*
 * Fetches a product's play queue state over HTTP in up to two requests and stores the results in
 * the owning dispatch. The first request reads the active play queue from the zone's PlayQueue
 * resource. A second request reads the managed queues, but only when the control dispatch lists
 * the play queue management feature. Both run concurrently and both write the shared isConfigured
 * flag, so its final value depends on which answer lands last. Readiness is reported only by the
 * management request, or at once when that feature is absent; in check-and-construct mode each
 * answer calls notifyOnCompletion instead.
 */
package org.braranix.beonetremoteclient.product.control.playqueue;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCServiceTypes;
import org.braranix.beonetremoteclient.product.control.BCFeature;
import org.braranix.beonetremoteclient.product.control.BCFeatureType;
import org.braranix.beonetremoteclient.product.dispatches.IBCDispatchFactoryProtocol;
import org.braranix.beonetremoteclient.product.dispatches.IBCDispatchProtocol;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCPlayQueueJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public class BCPlayQueueDispatchFactory implements IBCDispatchFactoryProtocol {
	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.control.playqueue";
	private String CLASS_NAME = "BCPlayQueueDispatchFactory";

	// Internal data
	BCProduct product;

	// Dispatch to populate
	BCPlayQueueDispatch dispatch;

	// Used to indicate the factory was properly constructed
	private boolean isConfigured = false;

	/**
	 * Checked at the top of every callback that stores results; once set, nothing here clears it.
	 */
	private AtomicBoolean isDestroyed = new AtomicBoolean(false);
	
	/**
	 * Creates an object used to construct the dispatch
	 * 
	 * @param dispatch
	 *            The object to be populated
	 */
	public BCPlayQueueDispatchFactory(IBCDispatchProtocol dispatch) {
		// The cast requires a BCPlayQueueDispatch; any other dispatch type fails here with a
		// ClassCastException.
		this.dispatch = (BCPlayQueueDispatch) dispatch;
		this.product = this.dispatch.getProduct();
	}

	public BCPlayQueueDispatch getDispatch() {
		return dispatch;
	}

	public void setDispatch(BCPlayQueueDispatch dispatch) {
		this.dispatch = dispatch;
	}

	public BCProduct getProduct() {
		return product;
	}

	public void setProduct(BCProduct product) {
		this.product = product;
	}

	/**
	 * Will perform the construction of the dispatch
	 */
	private void constructDispatch(final boolean isCunstructing) {
		if (isDestroyed.get()) {
			return;
		}

		// Only the path of the product's base URL is kept, followed by the BeoZone service path,
		// and "Zone/PlayQueue" is appended with no separator, so the service path must end in a
		// slash. For example, an empty base path and a service path of /BeoZone/ give
		// /BeoZone/Zone/PlayQueue.
		URI baseUrl = URI.create(
				product.getHttpClient().baseUrlFromProduct(product).getPath() +
				product.pathForService(BCServiceTypes.BCServiceType.BCServiceTypeBeoZone));
		final String playQueuePath = baseUrl + "Zone/PlayQueue";
		
		// First perform a request to get the active play queue.
		BCCompletionBlock completionBlock = new BCCompletionBlock() {
			@Override
			public void onCompletionBlock(String path, int httpCode, JSONObject json, BCCustomError error)
					throws JSONException, IOException, URISyntaxException {

				if (isDestroyed.get()) {
					return;
				}

				// On success the active queue is parsed and stored, and the factory is marked
				// configured; on failure only the flag is cleared, with nothing logged.
				if (error == null) {
					dispatch.setActivePlayQueue(BCPlayQueueJsonInterpreter.activePlayQueueFromPayload(json,
							playQueuePath, product));

					if (isLogMoreInfo()) {
						JLogger.info("com.profile.creation.time", "ProfileCreation", "ZONE_PLAY_QUEUE_PROFILE is configured & ready for use.");
					}
					isConfigured = true;
				} else {
					isConfigured = false;
				}
				// In check mode the product is notified whatever the outcome; in plain mode this
				// request never reports readiness.
				if (isCunstructing) {
					product.notifyOnCompletion();
				}
			}

			@Override
			public void onCompletionBlock(BCCustomError error) {

				if (isDestroyed.get()) {
					return;
				}

				// If we have a 404, this is OK, but no play queues exist
				if (error.getMessage().equals("404")) {
					isConfigured = true;
				} else {
					isConfigured = false;
				}

				if (isCunstructing) {
					product.notifyOnCompletion();
				}
			}
		};

		product.getHttpClient().getRequestWithPath(playQueuePath, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
				completionBlock, null);

		// Logged right after the request is queued, so it shows whatever the dispatch held at that
		// moment.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Constructed active play queue:" + dispatch.getActivePlayQueue());

		
		
		// Handle the case where the play queue is configured (properties inside the features property)
		if (product.getControlDispatch().getZoneFeatures()
				.contains(BCFeature.featureWithType(BCFeatureType.BCFeatureTypePlayQueueManagement))) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, product + "Constructing play queues");

			final String managementPath = baseUrl + "Zone/PlayQueue/Management";
			// Perform a request to get the management play queues
			completionBlock = new BCCompletionBlock() {
				@Override
				public void onCompletionBlock(String path, int httpCode, JSONObject json, BCCustomError error)
						throws JSONException, IOException, URISyntaxException {

					if (isDestroyed.get()) {
						return;
					}

					if (error == null) {
						// The management path is turned into a URI for the interpreter, so a path
						// that is not a valid URI throws URISyntaxException from this callback.
						dispatch.setPlayQueues(BCPlayQueueJsonInterpreter.playQueuesFromPayload(json, new URI(
								managementPath), product));
						
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, product + "Constructed play queues:" + dispatch.getPlayQueues());

						isConfigured = true;
						
						if (isLogMoreInfo()) {
							JLogger.info("com.profile.creation.time", "ProfileCreation", "ZONE_PLAY_QUEUE_MANAGEMENT_PROFILE is configured & ready for use.");
						}
						
						// In plain mode readiness comes only from here, after the queues have been
						// stored.
						if (!isCunstructing)
						{
							dispatchReady();
						}
					} else {
						JLogger.error(PACKAGE_NAME, CLASS_NAME, product + "Unable to get play queues:" + error);
						isConfigured = false;
						
						if (!isCunstructing) {
							dispatchReady();
						}
					}

					if (isCunstructing) {
						product.notifyOnCompletion();
					}

				}

				@Override
				public void onCompletionBlock(BCCustomError error) {
					if (isDestroyed.get()) {
						return;
					}

					// Leaves the factory unconfigured, then reports through dispatchReady or
					// notifyOnCompletion according to the mode.
					isConfigured = false;

					if (!isCunstructing) {
						dispatchReady();
					} else {
						product.notifyOnCompletion();
					}
				}
			};

			product.getHttpClient().getRequestWithPath(managementPath,
					BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, completionBlock, null);
		} else {
			// Without the management feature, plain mode reports readiness at once without waiting
			// for the active queue answer, so activePlayQueue may still be unset when listeners
			// run.
			if (!isCunstructing) {
				// No play queues, so no need to wait for an answer
				dispatchReady();
			}
		}

	}

	@Override
	public void constructDispatch() {
		// The destroyed check is done inside the private method before anything is sent.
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

		if (!isConfigured) {
			// Fetches again only while not configured, including after a failed earlier fetch.
			constructDispatch(true);
		}
	}

	/**
	 * Marks this dispatch ready, then forwards to the control dispatch's factory.
	 */
	void dispatchReady() {
		dispatch.setReady(true);
		product.getControlDispatch().getFactory().dispatchReady();
	}

	/**
	 * Every public entry point, and every callback that stores results, returns early after this.
	 */
	public void destroy() {
		isDestroyed.set(true);
		isConfigured = false;
	}
}
