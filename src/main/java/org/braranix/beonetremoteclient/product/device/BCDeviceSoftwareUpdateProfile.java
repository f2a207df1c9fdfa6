/*
 * Keeps a device's software-update profile in step with the device over HTTP and changes its mode
 * and state. updateProfileWithCompletionBlock fetches the profile with a GET on the concurrent
 * queue, hands the response to the JSON interpreter and sets configured. Mode and state changes
 * are PUTs on the serial queue, sent to selfPath plus a modify path taken from softwareUpdate, so
 * softwareUpdate must already be set before either change is called. destroy() sets a shared flag
 * that the callbacks check before acting, so responses arriving after destruction change nothing
 * and mostly reach no caller.
 */
package org.braranix.beonetremoteclient.product.device;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCDeviceSoftwareUpdateJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public class BCDeviceSoftwareUpdateProfile implements
	IBCDeviceProfileProtocol {

    private int version;
    private String name;
    private String selfPath;
    /**
     * Source of the modify paths for mode and state changes; null until set.
     */
    private BCDeviceSoftwareUpdate softwareUpdate;
    private BCProduct product;
    /**
     * True only after a GET that returned no error; any failure or destroy() sets it back to
     * false.
     */
    private boolean configured;
    private boolean ready;
    /**
     * Package and class tags passed to JLogger with each log line.
     */
    private String Package_Name="org.braranix.beonetremoteclient.product.device";
    private String Class_Name="BCDeviceSoftwareUpdateProfile";
	/**
	 * Read by the asynchronous callbacks and written by destroy(), hence atomic; nothing in this
	 * class ever sets it back to false.
	 */
	private AtomicBoolean isDestroyed = new AtomicBoolean(false);

	public boolean isReady() {

		return ready;
	}

	public void setReady(boolean ready) {

		this.ready = ready;
	}
	public void setVersion(int version) {

		this.version = version;
	}

	public String getName() {

		return name;
	}

	public void setName(String name) {

		this.name = name;
	}
	public BCDeviceSoftwareUpdate getSoftwareUpdate() {

		return softwareUpdate;
	}

	public void setSoftwareUpdate(BCDeviceSoftwareUpdate softwareUpdate) {

		this.softwareUpdate = softwareUpdate;
	}

	public String getSelfPath() {

		return selfPath;
	}

	public void setSelfPath(String selfPath) {

		this.selfPath = selfPath;
	}

	public boolean isConfigured() {

		return configured;
	}

    /**
     * The links map must hold a "_links" object. selfPath is taken from its self relation and
     * stays null when that relation is absent.
     */
    public BCDeviceSoftwareUpdateProfile(BCProduct product, int version,HashMap<String,JSONObject> links) {

		this.product = product;
		this.version = version;
		JSONObject mLink = links.get("_links");
		if (mLink.has("self")) {
			selfPath = BCToolbox.pathForRelation("self",
					mLink);
		}
	}


    /**
     * Fetches the profile at /BeoDevice plus selfPath and passes threadId through to the HTTP
     * client.
     */
    private void getSoftewareUpdateProfile(final BCCompletionBlock block,String threadId) {
        product.getHttpClient().getRequestWithPath(
                "/BeoDevice" + selfPath,
                BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
                new BCCompletionBlock() {
                    @Override
                    public void onCompletionBlock(BCCustomError error) {
                        // The error-only callback marks the profile unconfigured and passes the
                        // error on, unless the profile has been destroyed.
                        if (!isDestroyed.get()) {
                            configured = false;

                            if (block != null) {

                                block.onCompletionBlock(error);
                            }
                        }
                    }

                    @Override
                    public void onCompletionBlock(String requestMethod,
                                                  int statusCode, JSONObject responseObject,
                                                  BCCustomError error) throws JSONException,
                            IOException, URISyntaxException {
                        if (!isDestroyed.get()) {

                            if (error == null) {

                                // The interpreter is called before configured is set and before
                                // the block runs, so the block fires only after the payload has
                                // been handed over.
                                BCDeviceSoftwareUpdateJsonInterpreter.softwareUpdateProfileFromPayload(
                                        BCDeviceSoftwareUpdateProfile.this,
                                        responseObject, product);
                                configured = true;
                            }
                            else {

                                configured = false;
                            }

                            // Checked again because destroy() may run while the payload is being
                            // interpreted; a destroyed profile then reports nothing.
                            if (!isDestroyed.get() && block != null) {
                                block.onCompletionBlock(error);
                            }
                        }
                    }
                }, threadId);
    }


    /**
     * Sends a nested body such as {"mode":{"mode":"automatic"}}, then refreshes the whole profile
     * so local state is re-read from the device.
     */
    public void modifySoftwareUpdateMode(
            BCDeviceSoftwareUpdateModes.BCDeviceSoftwareUpdateAvailableModes availableMode,final BCCompletionBlock block) {
        if (!isDestroyed.get()) {
            HashMap<String, Object> mJsonStateObject = new HashMap<String, Object>();
            HashMap<String, Object> mJsonModeObject = new HashMap<String, Object>();
            String mStringMode = null;
            String stateurlStr = null;
            // A null mode maps to null text, which becomes the inner value.
            mStringMode = BCDeviceSoftwareUpdateModes.stringFromAvailbaleMode(availableMode);
            // The self path ends in a slash that the modify path already supplies
            stateurlStr = "/BeoDevice" + getSelfPath().substring(0, getSelfPath().length() - 1) + getSoftwareUpdate().getSoftwareUpdateMode().getModifyPath();
            mJsonStateObject.put("mode", mStringMode);
            mJsonModeObject.put("mode", mJsonStateObject);
            product.getHttpClient().putRequestWithPath(stateurlStr, mJsonModeObject,
                    BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,
                    new BCCompletionBlock() {
                        @Override
                        public void onCompletionBlock(String requestMethod,
                                                      int statusCode, JSONObject responseObject, BCCustomError error) throws JSONException, IOException, URISyntaxException {

                            // Whether or not the PUT reported an error, the profile is refreshed,
                            // and the caller receives the refresh's error rather than the PUT's.
                            if (!isDestroyed.get()) {

                                BCDeviceSoftwareUpdateProfile.this
                                        .updateProfileWithCompletionBlock(new BCCompletionBlock() {

                                            @Override
                                            public void onCompletionBlock(
                                                    BCCustomError error) {
                                                if (!isDestroyed.get() && block != null) {
                                                    block.onCompletionBlock(error);
                                                }
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onCompletionBlock(BCCustomError error) {
                            // When the client reports through the error-only callback, no refresh
                            // happens and the error goes straight to the caller.
                            if (!isDestroyed.get() && block != null) {
                                block.onCompletionBlock(error);
                            }
                        }
                    }, null);
        }
    }

    /**
     * Sends the enum constant's name in a nested body, for example
     * {"state":{"state":"downloading"}}, to the state's modify path on the serial queue.
     */
    public void modifySoftwareUpdateState(BCDeviceSoftwareUpdateStates state,final BCCompletionBlock block, String threadId){

        if(!isDestroyed.get()) {

            HashMap<String, Object> mJsonObject = new HashMap<String, Object>();
            HashMap<String, Object> mJsonStateObject = new HashMap<String, Object>();
            String stateurlStr = null;
            // The self path ends in a slash that the modify path already supplies
            stateurlStr = "/BeoDevice" + getSelfPath().substring(0, getSelfPath().length() - 1) + getSoftwareUpdate().getSoftwareUpdateState().getModifyfPath();

            mJsonObject.put("state", state.toString());
            mJsonStateObject.put("state", mJsonObject);
            product.getHttpClient().putRequestWithPath(stateurlStr,
                    mJsonStateObject, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,
                    new BCCompletionBlock() {

                        @Override
                        public void onCompletionBlock(BCCustomError error) {
                            if (block != null) {
                                block.onCompletionBlock(error);
                            }
                        }

                        @Override
                        public void onCompletionBlock(String requestMethod,
                                                      int statusCode, JSONObject responseObject,
                                                      BCCustomError error) throws JSONException,
                                IOException, URISyntaxException {

                            if (!isDestroyed.get()) {

                                // On success the response is only logged and the block is not
                                // called; only an error reaches it.
                                if (error == null) {

                                    JLogger.info(Package_Name, Class_Name, "setSoftwareUpdateState " + responseObject.toString());

                                }
                                else if (block != null) {

                                    block.onCompletionBlock(error);
                                }
                            }
                        }
                    }, null);
        }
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
	public void updateProfileWithCompletionBlock(BCCompletionBlock completionBlock) {

		// Delegates to the GET with no thread id.
		getSoftewareUpdateProfile(completionBlock,null);

	}
	@Override
    public String toString() {
		return "name " + name + ",version " + version;
	}

	@Override
	public int hashCode() {
		// Identity is name and version: name x at version 2 hashes the text "x.2", and a null name
		// formats as "null".
		final String tempHash = String.format("%s.%d", name, version);
		return tempHash.hashCode();
	}

	@Override
	public boolean equals(Object obj) {

		// Equal when hash codes match, so other fields such as selfPath and the software update
		// are ignored.
		if (obj instanceof BCDeviceSoftwareUpdateProfile) {

			if (this.hashCode() == obj.hashCode()) {

				return true;
			}
		}

		return false;
	}

	@Override
	public void destroy() {

		// Requests already sent still complete, but the callbacks that check the flag drop their
		// results.
		isDestroyed.set(true);
		configured = false;

	}

}
