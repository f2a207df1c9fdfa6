/*
 * Asks the product to play a disc track by posting to the device's DiscTrack path, either with a
 * track number or with no payload. Both requests use the serial queue. They report only an error,
 * null on success, through the caller's completion block.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;

import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager.BCHttpClientQueue;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This zone control sends disc track requests to the product.
 */
public class BCZoneControlDiscTrack {
    private BCProduct product;

    public BCZoneControlDiscTrack(BCProduct product) {
        this.product = product;
    }

    /**
     * Request to play disc track with number.
     * @param trackNumber
     */
    public void discTrackNumber(int trackNumber, final BCCompletionBlock completionBlock) {
        HashMap<String, Object> payload = new HashMap<String, Object>();
        // The number is sent as given, with no range check. For example, 4 becomes a payload whose
        // discTrack entry is 4.
        payload.put("discTrack", trackNumber);

        this.product.getHttpClient().postRequestWithPath("/BeoZone/Zone/Device/DiscTrack", payload, BCHttpClientQueue.BCHttpClientQueueSerial,
                new BCCompletionBlock() {
                    @Override
                    public void onCompletionBlock(String method, int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException {
                        BCZoneControlDiscTrack.this.returnResponse(completionBlock, error);
                    }

                    @Override
                    public void onCompletionBlock(BCCustomError error) {
                        BCZoneControlDiscTrack.this.returnResponse(completionBlock, error);
                    }
                }, null);
    }

    /**
     * Request a track from disc without giving a track number.
     */
    public void discTrack(final BCCompletionBlock completionBlock) {
        // Same path and queue as discTrackNumber, but the payload is null, so no track number is
        // sent.
        this.product.getHttpClient().postRequestWithPath("/BeoZone/Zone/Device/DiscTrack", null, BCHttpClientQueue.BCHttpClientQueueSerial,
                new BCCompletionBlock() {
                    @Override
                    public void onCompletionBlock(String method, int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException {
                        BCZoneControlDiscTrack.this.returnResponse(completionBlock, error);
                    }

                    @Override
                    public void onCompletionBlock(BCCustomError error) {
                        BCZoneControlDiscTrack.this.returnResponse(completionBlock, error);
                    }
                }, null);
    }

    /**
     * Shared by both requests and both callback variants. A null block means the result is
     * dropped.
     */
    private void returnResponse(BCCompletionBlock completionBlock, BCCustomError error) {
        if (completionBlock != null) {
            completionBlock.onCompletionBlock(error);
        }
    }
}
