/*
 * Receives an async best-thumbnail result with URI, MIME type and resolution.
 */
package com.pv.nmc;

public interface tm_nmc_async_bestThumbnailListenerInterface {
    void resultCallback(int requestId, int errorCode, String uri, String mimeType, String resolution, int context);
}
