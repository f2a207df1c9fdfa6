package com.garlemex.sdk.network.request.event;

/** Replacement of the streaming SDK's listener of an asynchronous request (stubs/). */
public interface JsonRequestListener {

	/** The answer, turned into a model object (or a list of them). */
	void onResult(Object result, Object requestId);

	/** An answer that is no model object, as the service sent it. */
	void onUnparsedResult(String response, Object requestId);

	void onException(Exception exception, Object requestId);
}
