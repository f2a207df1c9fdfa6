/*
 * Sends a wired speaker's type and sound format to the product as an HTTP PUT, through the
 * product's HTTP client. The request path is built from a fixed zone sound base path plus the
 * modify path carried by the speaker model. The outcome is reported only as an error, or the lack
 * of one, through the caller's completion block.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;

import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundSpeakerWiredSetup;
import org.json.JSONException;
import org.json.JSONObject;

public class BCZoneControlSpeakerWiredSetup extends BCZoneControl {

	/**
	 * Kept alongside the base class so this class can reach the product's HTTP client directly.
	 */
	BCProduct product;
	String speakerWiredSetupPath = null;

	public BCZoneControlSpeakerWiredSetup(BCProduct product) {
		super(product, BCZoneControlTypes.BCZoneControlType.BCZoneControlTypeWiredSpeakerSetup);
		this.product = product;
		// Ends in a slash, so any suffix appended to it must not start with one.
		this.speakerWiredSetupPath = "/BeoZone/Zone/Sound/SpeakerWiredSetup/";
	}

	public void presetWithCompletionBlock(BCCompletionBlock completionBlock)
	{
		super.presetWithCompletionBlock(completionBlock);
	}

	/**
	 * Set the wired speakers type and sound format
	 * 
	 * @param speakerWiredSetup
	 * @param type
	 * @param sound
	 * @param completionBlock
	 */
	public void modifyWiredSpeakerTypeAndSound(
			BCZoneSoundSpeakerWiredSetup speakerWiredSetup, String type,
			String sound, final BCCompletionBlock completionBlock) {

		if (speakerWiredSetup != null) {
			String speakerWiredSetupModifypath = speakerWiredSetup
					.getModifyPath();

			// The first character of the model's modify path is dropped before appending, so a
			// modify path of "/Left" gives "/BeoZone/Zone/Sound/SpeakerWiredSetup/Left".
			String path = speakerWiredSetupPath
					+ speakerWiredSetupModifypath.substring(1,
							speakerWiredSetupModifypath.length());

			// The body sent is {"speaker": {"type": type, "sound": sound}}; null type or sound
			// values are put into the map as they are.
			HashMap<String, Object> speakerMap = new HashMap<String, Object>();

			HashMap<String, Object> speaker = new HashMap<String, Object>();

			speaker.put("type", (Object) type);
			speaker.put("sound", (Object) sound);

			speakerMap.put("speaker", (Object) speaker);

			// Uses the serial queue, and both callback overloads forward only the error to the
			// caller; any response payload is discarded.
			product.getHttpClient()
					.putRequestWithPath(
							path,
							speakerMap,
							BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,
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
			// With no model, no request is made and the error is delivered to the block at once,
			// on the calling thread.
			BCCustomError error = new BCCustomError(
					"BCZoneSoundSpeakerWiredSetup is null");
			if (completionBlock != null) {
				completionBlock.onCompletionBlock(error);
			}
		}

	}

}
