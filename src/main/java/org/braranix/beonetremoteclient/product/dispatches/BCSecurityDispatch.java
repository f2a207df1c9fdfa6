/*
 * Builds the product's security profile by asking the security service path for a session. On
 * success it makes a BCSecurity from the session link in the reply. constructDispatch(false)
 * reports to the product by setting ready and calling product.dispatchReady.
 * checkAndConstructDispatch retries only when the dispatch is not configured, and reports through
 * product.notifyOnCompletion instead. isConfigured records whether the last attempt succeeded, and
 * after destroy any reply that arrives is ignored.
 */
package org.braranix.beonetremoteclient.product.dispatches;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCServiceTypes;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCJsonInterpreter;
import org.braranix.beonetremoteclient.security.BCSecurity;
import org.json.JSONException;
import org.json.JSONObject;

public class BCSecurityDispatch implements IBCDispatchProtocol {

	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.dispatches";
	private String CLASS_NAME = "BCSecurityDispatch";

	private BCProduct product;
	private BCSecurity securityProfile;
	private boolean ready;

	/**
	 * Returns the BCProduct associated with this dispatch, this reference can
	 * be for example used to get information of the product.
	 * 
	 * @return product Article of this security dispatch, look at BCProduct to
	 *         see details.
	 */
	@Override
	public BCProduct getProduct() {
		return product;
	}

	/**
	 * Returns the security profile object
	 * 
	 * @return security object
	 */
	public BCSecurity getSecurityProfile() {
		return securityProfile;
	}

	public BCSecurityDispatch(BCProduct aProduct) {
		this.product = aProduct;
	}

	/**
	 * Sets the BCSecurity profile object to the dispatch
	 * 
	 * @param securityProfile
	 *            object
	 */
	public void setSecurityProfile(BCSecurity securityProfile) {
		this.securityProfile = securityProfile;
	}

	@Override
	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	/**
	 * True only after a reply without error has produced a security profile. It is cleared by any
	 * failed attempt and by destroy.
	 */
	private boolean isConfigured = false;

	/**
	 * Read inside the HTTP callbacks so that a reply arriving after destroy changes nothing. No
	 * method ever sets it back to false.
	 */
	private AtomicBoolean isDestroyed = new AtomicBoolean(false);

	@Override
	public void constructDispatch() {
		constructDispatch(false);

	}

	@Override
	public boolean isConfigured() {
		return isConfigured;
	}

	@Override
	public void checkAndConstructDispatch() {
		// When the dispatch is already configured, nothing is sent and the product gets no
		// notification.
		if (!isConfigured) {
			constructDispatch(true);
		}

	}

	/**
	 * The flag only chooses which notification the product gets. false sets ready and calls
	 * product.dispatchReady with the class name. true calls product.notifyOnCompletion and leaves
	 * ready alone. Both callbacks send exactly one of the two.
	 */
	public void constructDispatch(final boolean isCheckingAndConstructing) {

		JLogger.info("security", "BCProduct", "Re-constructing securityDispatch ");

		String path = product
				.pathForService(BCServiceTypes.BCServiceType.BCServiceTypeBeoSecurity);

		product.getHttpClient().getRequestWithPath(path,
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
				new BCCompletionBlock() {

					@Override
					public void onCompletionBlock(String path, int httpStatus,
							JSONObject response, BCCustomError error)
							throws JSONException, IOException,
							URISyntaxException {

						// After destroy, a reply creates no profile and sends neither
						// notification.
						if (!isDestroyed.get()) {
							if (error == null) {
								String sessionUri = BCJsonInterpreter
										.linkFromSession(response);
								securityProfile = new BCSecurity(product,
										sessionUri);
								isConfigured = true;
								if (isLogMoreInfo()) {
									JLogger.info(
											"com.profile.creation.time",
											"ProfileCreation",
										"Security is configured & ready for use.");
								}

							} else {
								// The profile from an earlier success is kept, but the dispatch
								// counts as not configured, so checkAndConstructDispatch will try
								// again.
								isConfigured = false;
							}

							if (!isCheckingAndConstructing) {
								dispatchReady();
							} else {
								product.notifyOnCompletion();
							}

						}
					}

					@Override
					public void onCompletionBlock(BCCustomError result) {
						if (!isDestroyed.get()) {
							isConfigured = false;
							if (!isCheckingAndConstructing) {
								dispatchReady();
							} else {
								product.notifyOnCompletion();
							}
						}

					}
				}, null);

	}

	private void dispatchReady() {
		setReady(true);
		product.dispatchReady(CLASS_NAME);
	}

	@Override
	public void invalidateDispatchReady() {
	}

	@Override
	public void destroy() {
		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"destroy: destroying securityDispatch with isDestroyed: "
						+ isDestroyed.get());
		isDestroyed.set(true);
		isConfigured = false;
	}

	/**
	 * Returns 1 when no profile is configured and 0 otherwise. For example, after destroy it
	 * returns 1, because destroy clears isConfigured.
	 */
	public int securityProfileNotCreatedCount() {
		if (isConfigured)
			return 0;
		else
			return 1;
	}

}
