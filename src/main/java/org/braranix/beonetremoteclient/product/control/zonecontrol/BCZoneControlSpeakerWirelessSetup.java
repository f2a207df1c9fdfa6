/*
 * Drives the wireless speaker setup of a zone through three HTTP calls under one fixed base path.
 * A PUT starts a scan for wireless speakers, a PUT sets a found speaker's type, sound format and
 * association, and a POST persists the setup. Each call reports back only an error, or null,
 * through the caller's completion block, and ignores any response payload.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;

import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundSpeakerWirelessSetup;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundSpeakerWirelessSetupSpeaker;
import org.json.JSONException;
import org.json.JSONObject;

public class BCZoneControlSpeakerWirelessSetup extends BCZoneControl {

	BCProduct product;

	/**
	 * Base for every request in this class; the methods append suffixes taken from the speaker
	 * models, or post to it directly.
	 */
	String speakerWirelessSetupPath = null;

	public BCZoneControlSpeakerWirelessSetup(BCProduct product) {
		super(product, BCZoneControlTypes.BCZoneControlType.BCZoneControlTypeWirelessSpeakerSetup);
		this.product = product;
		this.speakerWirelessSetupPath = "/BeoZone/Zone/Sound/SpeakerWirelessSetup/";
	}

	public void presetWithCompletionBlock(BCCompletionBlock completionBlock)
	{
		super.presetWithCompletionBlock(completionBlock);
	}
	
	/**
	 * Trigger a new scan for wireless speakers
	 */
	public void scanForWirelessSpeakers(String scan,
			final BCCompletionBlock completionBlock) {

		// The scan goes to the base path itself with the body {"speakerWirelessSetup": {"scan":
		// scan}}.
		String path = speakerWirelessSetupPath;

		HashMap<String, Object> speakerWirelessSetupMap = new HashMap<String, Object>();

		HashMap<String, Object> speakerWirelessSetup = new HashMap<String, Object>();

		speakerWirelessSetup.put("scan", scan);
		speakerWirelessSetupMap.put("speakerWirelessSetup",
				speakerWirelessSetup);

		// The scan request uses the concurrent queue, while persist uses the serial one.
		product.getHttpClient()
				.putRequestWithPath(
						path,
						speakerWirelessSetupMap,
						BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
						new BCCompletionBlock() {
							@Override
							public void onCompletionBlock(String internal,
                                                          int connectionID,
                                                          JSONObject jsonPayload,
									BCCustomError error) throws JSONException,
                                    IOException, URISyntaxException {
								if (completionBlock != null) {
									completionBlock.onCompletionBlock(error);
								}

							}
							@Override
							public void onCompletionBlock(BCCustomError error) {
								if (completionBlock != null) {
									completionBlock.onCompletionBlock(error);
								}
							}
						}, null);

	}

	/**
	 * Set the wireless speakers type, sound format and associate it to the
	 * master speaker
	 */
	public void modifyWirelessSpeakerTypeAndAssociate(
			BCZoneSoundSpeakerWirelessSetupSpeaker speakerWirelessSetupSpeaker,
			String type, boolean associate, String sound,
			final BCCompletionBlock completionBlock) {

		if (speakerWirelessSetupSpeaker != null) {
			String speakerModifyPath = speakerWirelessSetupSpeaker
					.getSpeakerModifyPath();

			// As in the wired setup, the first character of the speaker's modify path is dropped,
			// so "/Rear" becomes "/BeoZone/Zone/Sound/SpeakerWirelessSetup/Rear".
			String path = speakerWirelessSetupPath
					+ speakerModifyPath.substring(1,
							speakerModifyPath.length());

			HashMap<String, Object> speakerMap = new HashMap<String, Object>();

			HashMap<String, Object> speaker = new HashMap<String, Object>();

			speaker.put("type", type);
			// The boolean is autoboxed into the map, so it is serialized as a boolean and not as a
			// string.
			speaker.put("associate", associate);
			speaker.put("sound", sound);

			// Final body: {"speaker": {"type": type, "associate": associate, "sound": sound}}.
			speakerMap.put("speaker", speaker);

			product.getHttpClient()
					.putRequestWithPath(
							path,
							speakerMap,
							BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
							new BCCompletionBlock() {
								@Override
								public void onCompletionBlock(String internal,
                                                              int connectionID,
                                                              JSONObject jsonPayload,
										BCCustomError error)
										throws JSONException, IOException,
										URISyntaxException {
									if (completionBlock != null) {
										completionBlock.onCompletionBlock(error);
									}
								}
								
								@Override
								public void onCompletionBlock(BCCustomError error) {
									if (completionBlock != null) {
										completionBlock.onCompletionBlock(error);
									}
								}
							}, null);

		} else {
			BCCustomError error = new BCCustomError(
					"BCZoneSoundSpeakerWirelessSetupSpeaker is null");
			if (completionBlock != null) {
				completionBlock.onCompletionBlock(error);
			}
		}

	}

	/**
	 * Persist the wireless speaker setup
	 */
	public void persistWirelessSpeaker(
			BCZoneSoundSpeakerWirelessSetup wirelessSetup,
			final BCCompletionBlock block) {

		// Both the model and its persist path must be present. A persist path beginning with "."
		// posts to the base path itself; any other path is appended unchanged, without dropping a
		// first character. For example, "Persist" gives
		// "/BeoZone/Zone/Sound/SpeakerWirelessSetup/Persist".
		if (wirelessSetup != null && wirelessSetup.getPersistPath() != null) {
			String path;
			if (wirelessSetup.getPersistPath().startsWith(".")) {
				path = speakerWirelessSetupPath;
			} else {
				path = speakerWirelessSetupPath
						+ wirelessSetup.getPersistPath();
			}

			// The POST carries an empty body; the target path alone selects the action.
			product.getHttpClient()
					.postRequestWithPath(
							path,
							new HashMap<String, Object>(),
							BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,
							new BCCompletionBlock() {
								@Override
								public void onCompletionBlock(
										String internal,
                                        int connectionID,
                                        JSONObject jsonPayload,
										BCCustomError error)
										throws JSONException, IOException,
										URISyntaxException {
									if (block != null) {
										block.onCompletionBlock(error);
									}
								}
								@Override
								public void onCompletionBlock(
                                        BCCustomError error) {
									if (block != null) {
										block.onCompletionBlock(error);
									}
								}
							}, null);
		} else if (block != null) {
			block.onCompletionBlock(new BCCustomError(
					"WirelessSetup is null or Persist path is null"));
		}

	}
}
