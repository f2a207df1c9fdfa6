package com.garlemex.sdk.network.request;

import org.json.JSONArray;
import org.json.JSONObject;

import android.os.AsyncTask;

import com.garlemex.sdk.network.connect.DeezerConnect;
import com.garlemex.sdk.network.request.event.JsonRequestListener;

/**
 * Replacement of the streaming SDK's asynchronous request (stubs/): sends the request off the main
 * thread and hands the answer, as model objects where it holds them, to the listener.
 */
public class AsyncDeezerTask extends AsyncTask<DeezerRequest, Void, Object> {

	private final DeezerConnect connect;
	private final JsonRequestListener listener;
	private String response;

	public AsyncDeezerTask(DeezerConnect connect, JsonRequestListener listener) {
		this.connect = connect;
		this.listener = listener;
	}

	@Override
	protected Object doInBackground(DeezerRequest... requests) {
		try {
			response = connect.requestSync(requests[0]);
			String body = response.trim();
			if (body.startsWith("{")) {
				JSONObject json = new JSONObject(body);
				JSONArray data = json.optJSONArray("data");
				return data != null ? JsonUtils.deserializeArray(data) : JsonUtils.deserializeObject(json);
			}
			return null;
		} catch (Exception e) {
			return e;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result instanceof Exception) {
			listener.onException((Exception) result, null);
		} else if (result != null) {
			listener.onResult(result, null);
		} else {
			listener.onUnparsedResult(response, null);
		}
	}
}
