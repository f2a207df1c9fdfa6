/*
 * Performs multiroom operations for one product and reports each outcome to the caller through a
 * BCCompletionBlock. Joining and the one-way join go through the product's control dispatch.
 * Linking sources first changes the system product through the system product dispatch and then
 * reads the zone source list again. Expanding an experience and deleting a listener send their own
 * requests to /BeoZone/Zone/ActiveSources, using the create or delete path carried by the
 * experience or listener. Invalid input is answered at once with a BCCustomError and no request is
 * made.
 */
package org.braranix.beonetremoteclient.product.dispatches;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.multiroom.BCExperience;
import org.braranix.beonetremoteclient.multiroom.BCListener;
import org.braranix.beonetremoteclient.multiroom.BCSystemProduct;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCSource;
import org.braranix.beonetremoteclient.product.control.BCCommandType;
import org.braranix.beonetremoteclient.product.control.BCZoneCommand;
import org.json.JSONException;
import org.json.JSONObject;

public class BCMultiroomDispatch {
	private static final String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.dispatches";
	private static final String CLASS_NAME = "BCMultiroomDispatch";

	/**
	 * Set once by the constructor; every operation reaches the product's dispatches and HTTP
	 * client through it.
	 */
	private BCProduct product;

	/**
	 * Get the product reference
	 * 
	 * @return the product
	 */
	public BCProduct getProduct() {
		return product;
	}

	/**
	 * Create the BCMultiroomDispatch object
	 * 
	 * @param aProduct
	 *            for which multiroom APIs is to handle
	 */
	public BCMultiroomDispatch(BCProduct aProduct) {
		product = aProduct;
	}

	/**
	 * Sends the one-way join as a key tap on the zone command, if the control dispatch offers that
	 * command. Nothing is reported back to the caller: a missing control dispatch, command map or
	 * command is only logged.
	 */
	public void oneWayJoin() {
		BCZoneCommand joinCommand = null;
		if ((product.getControlDispatch() == null)
				|| (product.getControlDispatch().getZoneCommands() == null)) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME,
					"oneWayJoin() error in sending command");
			return;
		}
		joinCommand = (BCZoneCommand) product.getControlDispatch().getZoneCommands()
				.get(BCCommandType.BCCommandTypeOneWayJoin);
		if (joinCommand != null) {
			joinCommand.keyTap();

		} else {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "oneWayJoin() command not supported");
		}
	}

	/**
	 * The user join an existing Experience, joining will create a local
	 * Listener / Source / with same Zone voffset as the Experience.
	 * 
	 * Joining an Experience means that the product will join (Zone) the active
	 * source of the experience.
	 * 
	 * @param experience
	 *            Experience to be joined, ie the active source of an
	 *            Experience.
	 * @param completionBlock
	 *            result which contain error information
	 */
	public void joinExperience(BCExperience experience,
			final BCCompletionBlock completionBlock) {
		// The experience's source becomes the zone's active source. The error from the control
		// dispatch is passed on to the caller unchanged, so a null error means the join succeeded.
		if (experience != null) {
			product.getControlDispatch().zoneSetActiveSources(
					experience.getSource(), null, new BCCompletionBlock() {

						@Override
						public void onCompletionBlock(BCCustomError aError) {
							JLogger.debug(PACKAGE_NAME, CLASS_NAME, "joinExperience: onCompletionBlock : Error = "+aError);
							returnResponse(completionBlock, aError);
						}
					});
		} else {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "joinExperience: Invalid argument");
			BCCustomError error = new BCCustomError("Invalid arguments");
			returnResponse(completionBlock, error);
		}
	}

	/**
	 * Create a Listener with products Jabber Id for the specified Experience
	 * 
	 * @param experience
	 *            Experience to be extended
	 * @param systemProduct
	 *            product which is expanded
	 * @param completionBlock
	 *            result which contain error information
	 */
	public void expandExperienceOnProduct(BCExperience experience,
			final BCProduct systemProduct,
			final BCCompletionBlock completionBlock) {
		// Both arguments are checked before the Jabber ID test, so a null experience or product
		// gives "Invalid arguments" and no request is sent.
		if ((systemProduct != null) && (experience != null)) {
			ArrayList<String> jidList = experience.getSupportedJidValues();
			// Only a product whose Jabber ID is in the experience's supported list can be added.
			// Any other product gets "Operation not supported" and no request is sent.
			if (jidList.contains(systemProduct.getJabberId())) {
				// The path is the base path plus the experience's create path. The body is
				// {"listener":{"jid":<Jabber ID>}}, so it names only the product that will be
				// added.
				String path = "/BeoZone/Zone/ActiveSources"
						+ experience.getCreatePath();
				HashMap<String, Object> payload = new HashMap<String, Object>();
				HashMap<String, Object> listener = new HashMap<String, Object>();
				listener.put("jid", systemProduct.getJabberId());
				payload.put("listener", listener);
				product.getHttpClient().postRequestWithPath(path, payload,
						BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,
						new BCCompletionBlock() {
							@Override
							public void onCompletionBlock(String path,
									int httpStatus, JSONObject response,
									BCCustomError error) throws JSONException,
									IOException, URISyntaxException {
								// Both callbacks reduce the result to the error alone, so the
								// caller never sees the HTTP status or the response body.
								returnResponse(completionBlock,error);
							}

							@Override
							public void onCompletionBlock(BCCustomError result) {
								returnResponse(completionBlock, result);
							}
						}, null);
			} else {
				JLogger.error(PACKAGE_NAME, CLASS_NAME, "createListenerWithSystemProduct : error occured due to invalid Jid");
				BCCustomError error = new BCCustomError("Operation not supported");
				returnResponse(completionBlock, error);
			}
		} else {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "createListenerWithSystemProduct : error occured due to invalid argument");
			BCCustomError error = new BCCustomError("Invalid arguments");
			returnResponse(completionBlock, error);
		}
	}

	/**
	 * Link the local sources with the systemProduct specified
	 * 
	 * @param systemProduct
	 *            system product to be linked
	 * @param borrowSource
	 *            parameter whether borrow source is needed or not
	 * @param completionBlock
	 *            result containing error key
	 */
	public void linkSourcesFromProduct(final BCSystemProduct systemProduct,
			boolean borrowSource, final BCCompletionBlock completionBlock) {
		if (systemProduct != null) {
			// The product's current integrated flag and IR reroute are passed back unchanged, so
			// only borrowSource is really chosen by the caller. The system product dispatch puts
			// each value in the request only if the system product marks that field as editable.
			product.getSystemProductDispatch().modifyProduct(systemProduct,
					systemProduct.isIntegrated(), borrowSource,
					systemProduct.getIrReroute(), new BCCompletionBlock() {

						@Override
						public void onCompletionBlock(BCCustomError aError) {

							// The zone source list is fetched again only after the modify
							// succeeds. The caller then gets the new list through
							// onCompletionBlockWithBCSource, while a failure at either step
							// arrives through onCompletionBlock.
							if (aError == null) {

								product.getControlDispatch()
										.zoneSourcesWithCompletionBlock(
												new BCCompletionBlock() {

													@Override
													public void onCompletionBlockWithBCSource(
															ArrayList<BCSource> aSourceList,
															BCCustomError aError) {
														// The list goes straight to the caller rather than
														// through returnResponse, because that helper calls
														// only the error callback.
														if (completionBlock != null) {
															JLogger.error(
																	PACKAGE_NAME,
																	CLASS_NAME,
																	"linkSourcesFromProduct: Source list recieved: ");
															completionBlock
																	.onCompletionBlockWithBCSource(
																			aSourceList,
																			aError);
														}
													}

													@Override
													public void onCompletionBlock(
															BCCustomError aError) {
														JLogger.error(PACKAGE_NAME, CLASS_NAME, "linkSourcesFromProduct: Error occured: "+aError.toString());
														returnResponse(completionBlock, aError);
													}
												});

							} else {
								JLogger.error(PACKAGE_NAME, CLASS_NAME, "linkSourcesFromProduct: Error occured: " +aError.toString());
								returnResponse(completionBlock, aError);
							}
						}
					});
		} else {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "linkSourcesFromProduct: Invalid argument");
			BCCustomError error = new BCCustomError("Invalid arguments");
			returnResponse(completionBlock, error);
		}
	}

	/**
	 * Every path in this class reports through this helper. With a null completion block the
	 * outcome is dropped, and nothing is thrown.
	 */
	private void returnResponse(BCCompletionBlock completionBlock,
			BCCustomError error) {
		if (completionBlock != null) {
			completionBlock.onCompletionBlock(error);
		}
	}

	/**
	 * Delete the specified listener, if available
	 * 
	 * @param listener
	 *            to be deleted
	 * @param completionBlock
	 *            parameter
	 */
	public void deleteListener(BCListener listener,
			final BCCompletionBlock completionBlock) {
		// The listener passed in is used only for its Jabber ID. The delete path comes from the
		// first listener in the product's primary experience with the same Jabber ID.
		if (listener != null) {
			BCListener listenerToBeDeleted = null;
			if (product.getPrimaryExperience() != null) {
				for (BCListener listenerFromList : product
						.getPrimaryExperience().getListenerList()) {
					if (listenerFromList.getJabberId().equals(
							listener.getJabberId())) {
						listenerToBeDeleted = listenerFromList;
						break;
					}
				}
			}
			// No primary experience, no listener with that Jabber ID, or a match without a delete
			// path all give "Operation not supported", and no request is sent.
			if ((listenerToBeDeleted != null)
					&& (listenerToBeDeleted.getDeletePath() != null)) {
				// The delete path of the matching listener is added to the active-sources base
				// path, and the request goes on the serial queue.
				String path = "/BeoZone/Zone/ActiveSources"
						+ listenerToBeDeleted.getDeletePath();
				product.getHttpClient().deleteRequestWithPath(path,
						BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,
						new BCCompletionBlock() {
							@Override
							public void onCompletionBlock(String path,
									int httpStatus, JSONObject response,
									BCCustomError error) throws JSONException,
									IOException, URISyntaxException {
								returnResponse(completionBlock,error);
							}

							@Override
							public void onCompletionBlock(BCCustomError result) {
								returnResponse(completionBlock,result);
							}
						}, null);
			} else {
				JLogger.error(PACKAGE_NAME, CLASS_NAME, "deleteListener: listener cannot be deleted");
				BCCustomError error = new BCCustomError("Operation not supported");
				returnResponse(completionBlock, error);
			}

		} else {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "deleteListener: listener is null");
			BCCustomError error = new BCCustomError("Invalid arguments");
			returnResponse(completionBlock, error);
		}

	}
}
