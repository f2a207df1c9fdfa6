/*
 * Controls one zone's speaker or headphone volume on a product by sending HTTP requests to paths
 * chosen by the volume type. The constructor picks those paths and checks the zone features and
 * services. It then fixes, once, how holding the up/down keys behaves: a continuous-level POST,
 * repeated IR taps driven by a timer, or only a logged warning. The four key methods feed press
 * and release events into that choice. The read methods fetch range, level and muted state
 * asynchronously and cache them in fields; the notification setters update the same cache without
 * a request. The object registers itself for the cancel-tasks notification when built.
 */
package org.braranix.beonetremoteclient.product.control;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.BCObserver;
import org.braranix.beonetremoteclient.IBCClientListener;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCService;
import org.braranix.beonetremoteclient.product.BCServiceTypes;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public class BCZoneVolume implements IBCZoneVolumeProtocol, IBCClientListener {
	/**
	 * Both tags are passed to every JLogger call in this class.
	 */
	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.control";
	private String CLASS_NAME = "BCZoneVolume";
	
	private BCProduct product;
	private BCZoneVolumeTypes.BCZoneVolumeType volumeType;
	/**
	 * Both bounds start at 0 and change only when rangeWithCompletionBlock gets a reply without
	 * error; setRange does not update them.
	 */
	private int rangeMinimum, rangeMaximum;
	/**
	 * level is cached from levelWithCompletionBlock or setLevelFromNotification and is not changed
	 * by setLevel; defaultVolume is filled by getSpeakerDefaultVolumeLevel.
	 */
	private int defaultVolume, level;

	private boolean muted;
	/**
	 * Assigned once in the constructor to one of three strategies and not null after it; press
	 * calls pass released=false, release calls pass true.
	 */
	private BCCompletionBlock upDownCommandBlock = null;
	private boolean continuousAdjustmentSupported = false;
	private boolean continuousTimeoutSupported = false;
	/**
	 * Starts true, so a timeout goes with each continuous press whenever the product supports it,
	 * unless a caller turns it off.
	 */
	private boolean continuousTimeoutEnabled = true;
	private boolean absoluteAdjustmentSupported = false;
	/**
	 * Sent unchanged as continuousLevelTimeout; read each time a payload is built, so a new value
	 * applies from the next press.
	 */
	private int mContinuousLevelTimeout = 1000;

	// Incremental adjustment support
	private BCCommandType stepCommand;
	/**
	 * Rebuilt on every press in the IR strategy and tapped by upDownStepTimer until release.
	 */
	private BCIrCommand upDownStepCommand;
	/**
	 * upDownStepTimer drives the IR repeats; stepTimer is the one cancelTasks stops.
	 */
	private Timer stepTimer, upDownStepTimer;

	/**
	 * All five paths are set by the type switch in the constructor; the range, level and muted
	 * paths end with a slash, the other two do not.
	 */
	private String rangePath;
	private String levelPath;
	private String mutedPath;
	private String defaultVolumePath;
	private String continuousLevelActionPath;

	public BCZoneVolume(BCProduct product, BCZoneVolumeTypes.BCZoneVolumeType type) {
		this.product = product;
		this.volumeType = type;

		this.rangeMinimum = 0;
		this.rangeMaximum = 0;
		this.defaultVolume = 0;
		this.level = 0;
		this.muted = false;

		// Absolute adjustment
		switch(volumeType) {
			case BCZoneVolumeTypeSpeaker: {
				checkIsAbsoluteVolumeCommandSupported(product);
				rangePath = "/BeoZone/Zone/Sound/Volume/Speaker/Range/";
				levelPath = "/BeoZone/Zone/Sound/Volume/Speaker/Level/";
				mutedPath = "/BeoZone/Zone/Sound/Volume/Speaker/Muted/";
				defaultVolumePath = "/BeoZone/Zone/Sound/Volume/Speaker/DefaultLevel";
				continuousLevelActionPath = "/BeoZone/Zone/Sound/Volume/Speaker/ContinuousLevelAction";
			} break;
			case BCZoneVolumeTypeHeadphone: {
				checkIsAbsoluteVolumeCommandSupported(product);
				rangePath = "/BeoZone/Zone/Sound/Volume/Headphone/Range/";
				levelPath = "/BeoZone/Zone/Sound/Volume/Headphone/Level/";
				mutedPath = "/BeoZone/Zone/Sound/Volume/Headphone/Muted/";
				defaultVolumePath = "/BeoZone/Zone/Sound/Volume/Headphone/DefaultLevel";
				continuousLevelActionPath = "/BeoZone/Zone/Sound/Volume/Headphone/ContinuousLevelAction";
			} break;
		}

		// Set up nicer up/down functionality
		if( (BCZoneVolumeTypes.BCZoneVolumeType.BCZoneVolumeTypeSpeaker == volumeType 
				&& product.getControlDispatch().getZoneFeatures().contains(
						BCFeature.featureWithType(BCFeatureType.BCFeatureTypeVolumeContinuous)))
						|| (BCZoneVolumeTypes.BCZoneVolumeType.BCZoneVolumeTypeHeadphone == volumeType 
						&& product.getControlDispatch().getZoneFeatures().contains(
								BCFeature.featureWithType(BCFeatureType.BCFeatureTypeVolumeContinuousHeadphone)))) {
			continuousAdjustmentSupported = true;

			// The timeout feature is checked only inside this branch, so without continuous
			// support continuousTimeoutSupported stays false.
			if( (BCZoneVolumeTypes.BCZoneVolumeType.BCZoneVolumeTypeSpeaker == volumeType 
					&& product.getControlDispatch().getZoneFeatures().contains(
							BCFeature.featureWithType(BCFeatureType.BCFeatureTypeVolumeContinuousTimeout)))
							|| (BCZoneVolumeTypes.BCZoneVolumeType.BCZoneVolumeTypeHeadphone == volumeType 
							&& product.getControlDispatch().getZoneFeatures().contains(
									BCFeature.featureWithType(BCFeatureType.BCFeatureTypeVolumeContinuousHeadphoneTimeout)))) {
				continuousTimeoutSupported = true;
			}

			upDownCommandBlock = new BCCompletionBlock() {
				@Override
				public void onCompletionBlock(BCCommandType commandType, boolean released){
					// A release, or a command other than up or down, sends the action "none".
					String continuousLevelAction = "none";
					if(!released) {
						if(BCCommandType.BCCommandTypeVolumeUp == commandType) {
							continuousLevelAction = "continuousUp";
						} else if(BCCommandType.BCCommandTypeVolumeDown == commandType) {
							continuousLevelAction = "continuousDown";
						}
					}

					HashMap<String, Object> payload = new HashMap<String, Object>();
					payload.put("continuousLevelAction", continuousLevelAction);

					// Example: pressing up with timeout supported and enabled sends
					// {continuousLevelAction: "continuousUp", continuousLevelTimeout: 1000}; the
					// release sends only {continuousLevelAction: "none"}.
					if(continuousTimeoutSupported && continuousTimeoutEnabled  && !released) {
						payload.put("continuousLevelTimeout", mContinuousLevelTimeout);
					}

					// Posted on the prioritized queue with a block built from true; no result is
					// passed back to the key-method caller.
					product.getHttpClient().postRequestWithPath(continuousLevelActionPath, payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueuePrioritizedTask, new BCCompletionBlock(true), null);                  
				}
			};

		} else if(product.getServices().contains(BCService.serviceWithType(BCServiceTypes.BCServiceType.BCServiceTypeBeoOneWay))) {
			continuousAdjustmentSupported = true;

			upDownCommandBlock = new BCCompletionBlock() {
				@Override
				public void onCompletionBlock(BCCommandType commandType, boolean released){
					if(!released) {
						// irCommand stays null for a command other than up or down.
						String irCommand = null;
						if(BCCommandType.BCCommandTypeVolumeUp == commandType)
							irCommand = "VOLUME_UP";
						else if(BCCommandType.BCCommandTypeVolumeDown == commandType)
							irCommand = "VOLUME_DOWN";

						upDownStepCommand = new BCIrCommand(product, commandType, irCommand, false);
						try {
							startUpDownStepTimer();
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						// Release stops the repeating timer started by the press.
						upDownStepTimer.cancel();
					}
				}
			};

		} else {
			// Last strategy: with no continuous support, every press and release only logs a
			// warning.
			upDownCommandBlock = new BCCompletionBlock() {
				@Override
				public void onCompletionBlock(BCCommandType commandType, boolean released){
					JLogger.warn(PACKAGE_NAME, CLASS_NAME, BCZoneVolumeTypes.stringFromType(volumeType) + "zone volume: Continuous adjustment not supported");
				}
			};
		}

		// cancelTasks below is the callback for this notification.
		BCObserver.getInstance().addListener("BCNotificationcontrolDispatchCancelTasks", this);
	}

	public boolean isAbsoluteAdjustmentSupported() {
		return absoluteAdjustmentSupported;
	}

	/**
	 * Sets absoluteAdjustmentSupported at the first zone feature of type VolumeLevel and stops
	 * looking; if none matches, the flag stays false.
	 */
	private void checkIsAbsoluteVolumeCommandSupported(BCProduct product) {
		List<BCFeature> productFeatures = product.getControlDispatch().getZoneFeatures();

		for (int i = 0, size = productFeatures.size(); i < size; i++) {
			if (productFeatures.get(i).getType() == BCFeatureType.BCFeatureTypeVolumelevel) {
				absoluteAdjustmentSupported = true;
				return;
			}
		}
	}

	public void setContinuousLevelTimeout(int continuousTimeout) {
		mContinuousLevelTimeout = continuousTimeout;
	}

	public boolean isContinuousLevelTimeoutSupported() {
		return continuousTimeoutSupported;
	}

	/**
	 * When disabled, continuous presses carry no timeout field, even if the product supports it.
	 */
	public void setContinuousTimeoutEnabled(boolean enabled) {
		continuousTimeoutEnabled = enabled; 
	}

	public BCProduct getProduct() {
		return product;
	}

	public BCZoneVolumeTypes.BCZoneVolumeType getType() {
		return volumeType;
	}

	/**
	 * Updates the cached level without any request, so getLevel reflects pushed changes.
	 */
	public void setLevelFromNotification(int volumeLevel) {
		level = volumeLevel;
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"setlevelNotifcation: "+volumeLevel);
	}

	public void setMutedFromNotification(boolean mutedNotifcation) {
		muted = mutedNotifcation;
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"setMutedNotifcation: "+mutedNotifcation);
	}

	@Override
	public int getRangeMinimum() {
		return this.rangeMinimum;
	}

	@Override
	public int getRangeMaximum() {
		return this.rangeMaximum;
	}

	@Override
	public int getLevel() {
		return this.level;
	}

	@Override
	public void setLevel(int levelValue, final BCCompletionBlock completionBlock) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME,"BCProduct:"+BCZoneVolumeTypes.stringFromType(volumeType) + "zone volume: Set level");
		HashMap<String, Object> payload = new HashMap<String, Object>();
		payload.put("level", levelValue);

		BCConnectionManager.BCHttpClientQueue bcHttpClientQueue = BCConnectionManager.BCHttpClientQueue.BCHttpClientQueuePrioritizedTask;
		if(completionBlock != null && completionBlock.getShouldProcessVolCmd()) {
			bcHttpClientQueue = BCConnectionManager.BCHttpClientQueue.BCHttpClientQueuePrioritisedVolumeTask;
		}
		product.getHttpClient().putRequestWithPath(levelPath, payload, bcHttpClientQueue, 
				new BCCompletionBlock(true) {

			@Override
			public void onCompletionBlock(String httpMethod,
					int httpStatusCode, JSONObject body,
					BCCustomError error) throws JSONException,
			IOException, URISyntaxException {
				returnResponse(completionBlock, error);
			}
			
			@Override
			public void onCompletionBlock(BCCustomError error) {
				returnResponse(completionBlock, error);
			}
		}, null);
	}

	@Override
	public boolean isMuted() {
		return false;
	}

	@Override
	public void rangeWithCompletionBlock(final BCCompletionBlock completionBlock) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, product.getClass().getName() + ":" + BCZoneVolumeTypes.stringFromType(volumeType) + "zone volume: Get range");

		product.getHttpClient().getRequestWithPath(rangePath, 
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

			@Override
			public void onCompletionBlock(String httpMethod,
					int httpStatusCode, JSONObject body,
					BCCustomError error) throws JSONException,
			IOException {
				if( error == null ) {
					Object[] minMaxVolumeLevels = BCJsonInterpreter.volumeRangeFromPayload(body);
					// The interpreter returns a two-element array cast to Integer; if it returns
					// {0, 90}, rangeMinimum becomes 0, rangeMaximum 90, and the caller receives
					// both boxed.
					rangeMinimum = (Integer) minMaxVolumeLevels[0];
					rangeMaximum = (Integer) minMaxVolumeLevels[1];

					if(completionBlock != null) {
						completionBlock.onCompletionBlock(Integer.valueOf(rangeMinimum), Integer.valueOf(rangeMaximum));
					}
				}
			}
		}, null);   

	}

	@Override
	public void levelWithCompletionBlock(final BCCompletionBlock completionBlock) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, product.getClass().getName() + ":" + BCZoneVolumeTypes.stringFromType(volumeType) + "zone volume: Get level");

		product.getHttpClient().getRequestWithPath(levelPath,
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

			@Override
			public void onCompletionBlock(String httpMethod,
					int httpStatusCode, JSONObject body,
					BCCustomError error) throws JSONException,
			IOException, URISyntaxException {
				// The base handler runs first, then the parsed level is cached and handed to the
				// caller, only when there is no error.
				super.onCompletionBlock(httpMethod, httpStatusCode, body, error);
				if( error == null ) {
					int newLevel = BCJsonInterpreter.volumeLevelFromPayload(body);
					level = newLevel;

					if(completionBlock != null) {
						completionBlock.onCompletionBlock(level);
					}
				}
			}
		}, null);    

	}

	@Override
	public void mutedWithCompletionBlock(final BCCompletionBlock completionBlock) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, product.getClass().getName() + ":" + BCZoneVolumeTypes.stringFromType(volumeType) + "zone volume: Get muted");

		product.getHttpClient().getRequestWithPath(mutedPath, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
				new BCCompletionBlock() {

			@Override
			public void onCompletionBlock(String httpMethod,
					int httpStatusCode, JSONObject body,
					BCCustomError error) throws JSONException,
			IOException, URISyntaxException {
				super.onCompletionBlock(httpMethod, httpStatusCode, body, error);    
				if( error == null ) {
					// The parsed flag replaces the cached muted value before the caller is told.
					boolean newMuted = BCJsonInterpreter.volumeMutedFromPayload(body);
					muted = newMuted;

					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Mute value: " + muted);

					if(completionBlock != null) {
						completionBlock.onCompletionBlock(muted);
					}
				}
			}
		}, null);

	}

	@Override
	public void setMuted(boolean mute) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, product.getClass().getName() + ":" + BCZoneVolumeTypes.stringFromType(volumeType) + 
				"zone volume: Set Muted" + mute);
		HashMap<String, Object> payload = new HashMap<String, Object>();
		payload.put("muted", mute);

		// Queued serially with no completion block, so the outcome is not reported and the cached
		// muted flag changes only through a later read or notification.
		product.getHttpClient().putRequestWithPath(mutedPath, payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, null, null);
	}


	@Override
	public void setRange(int rangeMutiMin, int rangMax) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, product.getClass().getName() + ":" + BCZoneVolumeTypes.stringFromType(volumeType) + "zone volume: Set Min Range:" + rangeMutiMin + "Set max range:" + rangMax);

		HashMap<String, Object> payload = new HashMap<String, Object>();

		// Example: setRange(0, 70) sends {"range": {"minimum": 0, "maximum": 70}}.
		HashMap<String, Object> range = new HashMap<String, Object>();
		range.put("minimum", rangeMutiMin);
		range.put("maximum", rangMax);
		payload.put("range", range);

		product.getHttpClient().putRequestWithPath(rangePath, payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, null, null);

	}

	@Override
	public void increaseKeyDown() throws JSONException, IOException {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, BCZoneVolumeTypes.stringFromType(volumeType) +" volume raise started for product: " + product.getFriendlyName());
		// Every key method only logs and hands the command and released flag to
		// upDownCommandBlock, which holds the strategy chosen at construction.
		upDownCommandBlock.onCompletionBlock(BCCommandType.BCCommandTypeVolumeUp, false);
	}

	@Override
	public void increaseKeyUp() {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, BCZoneVolumeTypes.stringFromType(volumeType) +" volume raise released for product: " + product.getFriendlyName());
		upDownCommandBlock.onCompletionBlock(BCCommandType.BCCommandTypeVolumeUp, true);
	}

	@Override
	public void decreaseKeyDown() throws JSONException, IOException {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, BCZoneVolumeTypes.stringFromType(volumeType) +" volume decrease started for product: " + product.getFriendlyName());
		upDownCommandBlock.onCompletionBlock(BCCommandType.BCCommandTypeVolumeDown, false);
	}
	
	/**
	 * Forwards the error, or null on success, only when the caller gave a block.
	 */
	private void returnResponse(BCCompletionBlock block, BCCustomError error) {
		if(block != null) {
			block.onCompletionBlock(error);
		}		
	}

	@Override
	public void decreaseKeyUp() {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, BCZoneVolumeTypes.stringFromType(volumeType) +" volume decrease released for product: " + product.getFriendlyName());
		upDownCommandBlock.onCompletionBlock(BCCommandType.BCCommandTypeVolumeDown, true);
	}

	/**
	 * Cancels any earlier timer, sends one tap at once, and then repeats the tap every 150 ms
	 * until the timer is cancelled.
	 */
	private void startUpDownStepTimer() throws JSONException, IOException {

		// Cancelling the earlier timer keeps two presses without a release from leaving two timers
		// tapping at once.
		if(upDownStepTimer != null) {
			upDownStepTimer.cancel();
		}

		// The first tap goes out at once, so the first change does not wait for the 150 ms delay.
		performUpDownStepCommand();

		// java.util.Timer runs the task on its own background thread. Example: a key held for 500
		// ms gives taps at 0, 150, 300 and 450 ms, four in all.
		upDownStepTimer = new Timer();
		upDownStepTimer.schedule(new TimerTask() {           

			@Override
			public void run() {
				try {
					// Exceptions are caught and printed inside run, so one failed tap does not end
					// the timer thread and repeats go on.
					performUpDownStepCommand();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}, 150, 150);
	}

	private void performUpDownStepCommand() throws JSONException, IOException {
		upDownStepCommand.keyTap();
	}

	/**
	 * Reads defaultVolumePath, which matches this object's volume type. With an error in the HTTP
	 * reply, the caller still receives the cached defaultVolume, 0 if never fetched. The
	 * error-only callback forwards the error instead.
	 */
	public void getSpeakerDefaultVolumeLevel(final BCCompletionBlock block) {

		product.getHttpClient().getRequestWithPath(defaultVolumePath, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
				new BCCompletionBlock() {

			@Override
			public void onCompletionBlock(String httpMethod, int httpStatusCode, JSONObject body, BCCustomError error) throws JSONException {
				super.onCompletionBlock(BCZoneVolume.this.level);
				if( error == null ) {
					defaultVolume = BCJsonInterpreter.deafultVolumeFromPayload(body);
				} 
				if(block != null){
					block.onCompletionBlock(defaultVolume);
				}
			}

			@Override
			public void onCompletionBlock(BCCustomError error) {
				super.onCompletionBlock(error);

				if(block != null){
					block.onCompletionBlock(error);
				}
			}
		}, null);    
	}

	/**
	 * Set the speaker default volume level
	 * @param defualtLevel
	 * @param block
	 */

	public void setSpeakerDefaultVolumeLevel(int defualtLevel, final BCCompletionBlock block) {

		// PUTs {"defaultLevel": n} on the serial queue; the caller's block is called, with a null
		// error, only when the reply has no error.
		HashMap<String, Object> payload = new HashMap<String, Object>();
		payload.put("defaultLevel", defualtLevel);

		product.getHttpClient().putRequestWithPath(
				defaultVolumePath, payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, 
				new BCCompletionBlock() {

			@Override
			public void onCompletionBlock(String httpMethod,
					int httpStatusCode, JSONObject body,
					BCCustomError error) throws JSONException, IOException,
					URISyntaxException {
				super.onCompletionBlock(httpMethod,
						httpStatusCode, body,
						error);
				if(error == null){
					if(block != null){
						block.onCompletionBlock(error);
					}
				}
			}

			@Override
			public void onCompletionBlock(BCCustomError error) {
				super.onCompletionBlock(error);
			}

		}, null);
	}

	@Override
	public void cancelTasks(BCProduct product) {
		if(stepTimer != null) {
			stepTimer.cancel();
		}
	}

	/**
	 * Both lifecycle callbacks leave this object unchanged.
	 */
	@Override
	public void willEnterForeground() {
	}

	@Override
	public void didEnterBackground() {
	}

}
