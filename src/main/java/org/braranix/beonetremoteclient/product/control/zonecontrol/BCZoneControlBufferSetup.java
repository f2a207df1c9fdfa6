/*
 * Reads and changes a product's buffer setup. It keeps its own fixed buffer setup path and skips
 * the parent's preset handling. presetWithCompletionBlock fetches and caches a
 * BCZoneSoundBufferSetup, and modifyBufferSize sends a new bufferTime, nested under a netRadio
 * key, to a path built from that object's modify path.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;

import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager.BCHttpClientQueue;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundBufferSetup;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supports getting and setting buffer size.
 */
public class BCZoneControlBufferSetup extends BCZoneControl {
    /**
     * Holds the same product that is passed to the parent constructor; getProduct below returns
     * this field.
     */
    private BCProduct product;
    private String bufferSetupPath;
    /**
     * Result of the last successful fetch. It is null until then and is left unchanged when a
     * fetch fails.
     */
    private BCZoneSoundBufferSetup bufferSetup;

    public BCZoneControlBufferSetup(BCProduct product) {
        // The buffer setup type has no case in the parent constructor, so the parent's paths and
        // root key stay null and this class uses bufferSetupPath instead.
        super(product, BCZoneControlTypes.BCZoneControlType.BCZoneControlTypeBufferSetup);
        this.bufferSetup = null;
        this.product = product;

        this.bufferSetupPath = "/BeoZone/Zone/Sound/BufferSetup";
    }

    //==========================================================================================
    // Getters and Setters
    //==========================================================================================

    /**
     * Return the assigned product.
     */
    public BCProduct getProduct() {
        return this.product;
    }

    /**
     * Return the buffersetup path.
     */
    public String getBufferSetupPath(){
        return this.bufferSetupPath;
    }

    @Override
    public void presetWithCompletionBlock(final BCCompletionBlock completionBlock) {
        this.product.getHttpClient().getRequestWithPath(this.bufferSetupPath, BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
            @Override
            public void onCompletionBlock(String method, int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException {
                if(error == null) {
                    BCZoneControlBufferSetup.this.bufferSetup = BCJsonInterpreter.bufferSetupFromPayload(json);
                }
                if(completionBlock != null) {
                    // The callback receives the cached setup together with the error. After a
                    // failed request that is the value from an earlier success, or null if there
                    // was none.
                    completionBlock.onCompletionBlock(BCZoneControlBufferSetup.this.bufferSetup, error);
                }
            }

            @Override
            public void onCompletionBlock(BCCustomError error) {
                if(completionBlock != null) {
                    completionBlock.onCompletionBlock(error);
                }
            }
        }, null);
    }

    /**
     * Modify the buffer size of a BCZoneSoundBufferSetup object.
     * The request is sent to the modify path of the given BCZoneSoundBufferSetup.
     *
     * @param soundBufferSetup
     * @param bufferSize
     * @param block
     */
    public void modifyBufferSize(BCZoneSoundBufferSetup soundBufferSetup, int bufferSize, BCCompletionBlock block) {
        if(soundBufferSetup != null) {
            String modifyPath = soundBufferSetup.getModifyPath();
            // The first character of the object's modify path is dropped before it is appended to
            // the buffer setup path, so the modify path must hold at least one character.
            String path = this.bufferSetupPath + modifyPath.substring(1, modifyPath.length());

            HashMap<String, Object> netRadio = new HashMap<String, Object>();
            HashMap<String, Object> payload = new HashMap<String, Object>();
            // The size is nested. For example, a size of 5 is sent as a netRadio entry whose
            // bufferTime is 5.
            netRadio.put("bufferTime", bufferSize);
            payload.put("netRadio", netRadio);

            // Both the full-response and the error-only callbacks pass the error on to the block.
            this.product.getHttpClient().putRequestWithPath(path, payload, BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
                @Override
                public void onCompletionBlock(String method, int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException {
                    if(block != null) {
                        block.onCompletionBlock(error);
                    }
                }

                @Override
                public void onCompletionBlock(BCCustomError error) {
                    if(block != null) {
                        block.onCompletionBlock(error);
                    }
                }
            }, null);
        } else {
            // A null setup is reported at once through the block, and no request is sent.
            BCCustomError error = new BCCustomError("BCZoneSoundBufferSetup is null");
            if(block != null) {
                block.onCompletionBlock(error);
            }
        }
    }
}
