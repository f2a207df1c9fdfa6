/*
 * Controls a motorized stand's motions, such as turning or lifting, through HTTP requests under
 * "/BeoZone/Zone/Stand". When a preset is parsed, parseZoneSpecificPreset fills a map from each
 * supported motion type to its path and name. performStandMotion and getStandMotionDirection look
 * up that map, so they fail with a "not supported" error until a preset has been parsed. Reading a
 * direction passes this instance to a JSON interpreter, which updates standDirection, and that
 * field is then reported to the caller.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCJsonInterpreter;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCZoneControlStandJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public class BCZoneControlStandPosition extends BCZoneControl implements
		IBCZoneControlStandPositionProtocol {
	/**
	 * Holds the last direction read from the product; the getDirection callback reports this
	 * field, so it is shared state between requests.
	 */
	private BCZoneControlStandDirections.BCZoneControlStandDirection standDirection;
	private boolean directionEditable;
	
	/**
	 * Used only as tags for the logger call in sendStandCommand.
	 */
	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.control.zonecontrol";
	private String CLASS_NAME = "BCZoneControlStandPosition";

	/**
	 * Contains all stand motions that are supported, this information is
	 * provided by the preset.
	 */
	private HashMap<BCStandMotionTypes.BCStandMotionType, BCSupportedStandMotions> standPresetInformation;

	
	/**
	 * Replaces the whole map; null is allowed and makes every motion type unsupported.
	 */
	protected void setStandPresetInformation(
			HashMap<BCStandMotionTypes.BCStandMotionType, BCSupportedStandMotions> standPresets) {
		standPresetInformation = standPresets;
	}
	
	protected HashMap<BCStandMotionTypes.BCStandMotionType, BCSupportedStandMotions> getStandPresetInformation(){
		return standPresetInformation;
	}


	public boolean isDirectionEditable() {
		return directionEditable;
	}

	public BCZoneControlStandDirections.BCZoneControlStandDirection getStandDirection() {
		return standDirection;
	}

	/**
	 * Returns a new list each time, so callers cannot change the preset map through it; the order
	 * follows the HashMap's keys and is not fixed.
	 */
	public ArrayList<BCStandMotionTypes.BCStandMotionType> getSupportedMotionTypes() {
		Set<BCStandMotionTypes.BCStandMotionType> setOfSupportedMotions = null;
		if(standPresetInformation != null){
			setOfSupportedMotions = standPresetInformation.keySet();
		}
		
		if (setOfSupportedMotions == null) {
			return new ArrayList<BCStandMotionTypes.BCStandMotionType>();
		}
		return new ArrayList<BCStandMotionTypes.BCStandMotionType>(setOfSupportedMotions);
	}

	public void setStandDirection(BCZoneControlStandDirections.BCZoneControlStandDirection standDirection) {
		this.standDirection = standDirection;
	}

	public void setDirectionEditable(boolean directionEditable) {
		this.directionEditable = directionEditable;
	}

	public BCZoneControlStandPosition(BCProduct product) {
		super(product, BCZoneControlTypes.BCZoneControlType.BCZoneControlTypeStandPosition);
	}

	/**
	 * Posts {motionName: {"direction": wireString}} to "/BeoZone/Zone/Stand" plus motionPath. For
	 * example, the path "/Turn" and the name "turn" with STEPPOSITIVE post {"turn": {"direction":
	 * "stepPositive"}} to "/BeoZone/Zone/Stand/Turn".
	 */
	private void sendStandCommand(BCZoneControlStandDirections.BCZoneControlStandDirection direction,
			String motionPath, String motionName,
			final BCCompletionBlock completionBlock) {

		if (motionPath != null) {
			// Convert direction enum to string
			String standMotionAction = BCZoneControlStandDirections.getStringForStandDirection(direction);

			HashMap<String, Object> payload = new HashMap<String, Object>();

			HashMap<String, Object> directionPayload = new HashMap<String, Object>();
			directionPayload.put("direction", standMotionAction);
			payload.put(motionName, directionPayload);

			String path = "/BeoZone/Zone/Stand" + motionPath;

			getProduct()
					.getHttpClient()
					.postRequestWithPath(path, payload,
							BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,
							new BCCompletionBlock() {
								@Override
								public void onCompletionBlock(String internal,
                                                              int connectionID,
                                                              JSONObject jsonPayload,
										BCCustomError error)
										throws JSONException, IOException,
										URISyntaxException {
									returnResponse(completionBlock, error);
								}
								@Override
								public void onCompletionBlock(
                                        BCCustomError error) {
									returnResponse(completionBlock, error);
								}
							}, null);

		} else {
			// The error is sent to the caller before it is logged.
			returnResponse(completionBlock, new BCCustomError("Direction "
					+ motionName + " not supported"));
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "Direction "
					+ motionName + " not supported");
		}
	}

	/**
	 * 
	 * @return all stand presets
	 */
	public ArrayList<BCZoneControlPreset> getPreset() {
		return super.getPreset();
	}

	/**
	 * 
	 * @return the active preset
	 */
	public BCZoneControlPreset getActivePreset() {
		return super.getActivePreset();
	}

	public void enterOpenModeWithDidLeaveBlock(BCCompletionBlock block) {
	}

	public void leaveOpenMode() {
	}

	/**
	 * Get current stand motion direction.
	 * 
	 * @param motionType
	 * @param completionBlock
	 */
	public void getStandMotionDirection(BCStandMotionTypes.BCStandMotionType motionType,
			final BCCompletionBlock completionBlock) {

		// A missing preset map, a motion type that is not a key, and a key mapped to null all give
		// the same "Stand does not support" error.
		if (standPresetInformation != null) {
			if (standPresetInformation.containsKey(motionType)) {
				BCSupportedStandMotions motion = standPresetInformation
						.get(motionType);

				if (motion != null) {
					getDirection(motion.getMotionPath(),
							motion.getMotionName(), completionBlock);
				} else {
					returnResponse(completionBlock, new BCCustomError("Stand does not support "
							+ motionType.toString() + " motion"));
				}
			} else {
				returnResponse(completionBlock, new BCCustomError("Stand does not support "
						+ motionType.toString() + " motion"));
			}
		} else {
			returnResponse(completionBlock, new BCCustomError("Stand does not support "
					+ motionType.toString() + " motion"));
		}
	}

	/**
	 * Reads the current direction with a GET on the concurrent queue, unlike motion commands,
	 * which go on the serial queue.
	 */
	private void getDirection(String motionPath, final String motionName,
			final BCCompletionBlock completionBlock) {

		String path = "/BeoZone/Zone/Stand" + motionPath;

		getProduct()
				.getHttpClient()
				.getRequestWithPath(path,
						BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
						new BCCompletionBlock() {

							@Override
							public void onCompletionBlock(String internal,
                                                          int connectionID,
                                                          JSONObject jsonPayload,
									BCCustomError error) throws JSONException,
									IOException, URISyntaxException {
								// On success, the interpreter stores the parsed direction on this
								// instance, and that field is then reported. When the
								// four-argument callback has a non-null error, that error is
								// passed to the caller.
								if (error == null) {

									// Receive JSON payload here
									BCJsonInterpreter
											.standDirectionFromPayload(
													motionName,
													BCZoneControlStandPosition.this,
													jsonPayload);

									// On success the two-argument overload is used, passing the
									// direction together with a null error.
									if (completionBlock != null) {
										completionBlock
												.onCompletionBlock(
														BCZoneControlStandPosition.this.standDirection,
														error);
									}
								} else {
									returnResponse(completionBlock, error);
								}
							}

							// The error-only overload forwards the error unchanged, without
							// touching standDirection.
							@Override
							public void onCompletionBlock(final BCCustomError error) {
								if (completionBlock != null) {
									completionBlock
											.onCompletionBlock(error);
								}
							}
						}, null);
	}

	/**
	 * Perform stand motion
	 * 
	 * @param motionType
	 * @param motionDirection
	 * @param completionBlock
	 */
	public void performStandMotion(BCStandMotionTypes.BCStandMotionType motionType,
			BCZoneControlStandDirections.BCZoneControlStandDirection motionDirection,
			BCCompletionBlock completionBlock) {

		// Like getStandMotionDirection, this resolves the motion's path and name from the preset
		// map before anything is sent.
		if (standPresetInformation != null) {
			if (standPresetInformation.containsKey(motionType)) {
				BCSupportedStandMotions supportedMotion = standPresetInformation
						.get(motionType);
				if (supportedMotion != null) {
					// The direction is not checked here; one with no wire string is sent as a null
					// direction value.
					sendStandCommand(motionDirection,
							supportedMotion.getMotionPath(),
							supportedMotion.getMotionName(), completionBlock);
					return;
				}
			} else {
				returnResponse(completionBlock, new BCCustomError(
						"Stand does not support " + motionType.toString()
								+ " motion"));
			}
		} else {
			returnResponse(completionBlock, new BCCustomError(
					"Stand does not support " + motionType.toString()
							+ " motion"));
		}
	}

	@Override
	public void parseZoneSpecificPreset(JSONObject json) throws JSONException {

		// A null json leaves the existing preset information as it is; otherwise the parsed map
		// replaces it entirely.
		if (json != null) {
			// Get the stand motion information
			HashMap<BCStandMotionTypes.BCStandMotionType, BCSupportedStandMotions> standMotions = BCZoneControlStandJsonInterpreter
					.getStandPresetsFromPayload(json);
			setStandPresetInformation(standMotions);

		}

	}

	/**
	 * Shared helper that delivers an error-only result and skips a null block.
	 */
	private void returnResponse(BCCompletionBlock completionBlock,
			BCCustomError error) {
		if (completionBlock != null) {
			completionBlock.onCompletionBlock(error);
		}
	}

}
