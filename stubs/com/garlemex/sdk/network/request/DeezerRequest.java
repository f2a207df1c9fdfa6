package com.garlemex.sdk.network.request;

import android.os.Bundle;

/** Replacement of the streaming SDK's request (stubs/): a service path, its parameters and the HTTP method. */
public class DeezerRequest {

	private final String servicePath;
	private final Bundle params;
	private final String httpMethod;

	public DeezerRequest(String servicePath) {
		this(servicePath, null, "GET");
	}

	public DeezerRequest(String servicePath, Bundle params, String httpMethod) {
		this.servicePath = servicePath;
		this.params = params;
		this.httpMethod = httpMethod;
	}

	public String getDeezerServicePath() {
		return servicePath;
	}

	public Bundle getParams() {
		return params;
	}

	public String getHttpMethod() {
		return httpMethod;
	}
}
