/*
 * Delivers an async result of type T with request id and error code.
 */
package com.pv.nmc;

public interface tm_nmc_async_resultListenerInterface<T> {
    void resultCallback(int requestId, int errorCode, T result, int context);
}
