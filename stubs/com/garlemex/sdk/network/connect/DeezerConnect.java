package com.garlemex.sdk.network.connect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.garlemex.sdk.network.connect.event.DialogListener;
import com.garlemex.sdk.network.request.DeezerRequest;
import com.garlemex.sdk.network.request.event.OAuthException;

/**
 * Replacement of the streaming SDK's connection (stubs/: the SDK is not served). Requests go to the
 * base URL that the system property "garlemex.api.url" gives (the service's own address when it is
 * unset), with the request's parameters and the access token in the query. Sign-in is a plain
 * stand-in dialog: "Sign in" asks the service's /oauth/token for a token.
 */
public class DeezerConnect {

	/** The system property that points the SDK at a service, e.g. http://127.0.0.1:8123 */
	public static final String BASE_URL_PROPERTY = "garlemex.api.url";
	private static final String ACCESS_TOKEN = "access_token";
	private static final int TIMEOUT_MS = 30000;

	private final String appId;
	private String accessToken;

	public DeezerConnect(String appId) {
		this.appId = appId;
	}

	public static String getBaseUrl() {
		return System.getProperty(BASE_URL_PROPERTY, "http://api.garlemex.com");
	}

	/** Shows the sign-in dialog; the listener hears the result on the main thread. */
	public void authorize(final Activity activity, final String[] permissions, final DialogListener listener) {
		new AlertDialog.Builder(activity).setTitle("Sign in").setMessage("Streaming service sign-in (stand-in)")
				.setPositiveButton("Sign in", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						signIn(permissions, listener);
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onCancel();
					}
				}).show();
	}

	private void signIn(final String[] permissions, final DialogListener listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Bundle params = new Bundle();
					params.putString("app_id", appId);
					params.putString("perms", String.join(",", permissions));
					JSONObject answer = new JSONObject(requestSync(new DeezerRequest("/oauth/token", params, "GET")));
					accessToken = answer.getString(ACCESS_TOKEN);
					final Bundle values = new Bundle();
					values.putString(ACCESS_TOKEN, accessToken);
					values.putString("expires", answer.optString("expires", "0"));
					main.post(new Runnable() {
						@Override
						public void run() {
							listener.onComplete(values);
						}
					});
				} catch (final Exception e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							listener.onException(e);
						}
					});
				}
			}
		}, "SignIn").start();
	}

	public void logout(Context context) {
		accessToken = null;
	}

	public boolean isSessionValid() {
		return accessToken != null;
	}

	public String getAccessToken() {
		return accessToken;
	}

	void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * Sends the request and returns the body of the answer. An answer whose "error" is of type
	 * OAuthException throws one; an HTTP error with an empty body throws IOException.
	 */
	public String requestSync(DeezerRequest request) throws OAuthException, IOException {
		StringBuilder query = new StringBuilder();
		Bundle params = request.getParams();
		if (params != null) {
			for (String key : params.keySet()) {
				query.append(key).append('=').append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8")).append('&');
			}
		}
		if (accessToken != null && (params == null || !params.containsKey(ACCESS_TOKEN))) {
			query.append(ACCESS_TOKEN).append('=').append(URLEncoder.encode(accessToken, "UTF-8"));
		}
		String path = request.getDeezerServicePath();
		URL url = new URL(getBaseUrl() + (path.startsWith("/") ? "" : "/") + path + (query.length() > 0 ? "?" + query : ""));
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try {
			connection.setRequestMethod(request.getHttpMethod() == null ? "GET" : request.getHttpMethod());
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			int status = connection.getResponseCode();
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			String body = in == null ? "" : read(in);
			if (body.trim().startsWith("{")) {
				try {
					JSONObject error = new JSONObject(body).optJSONObject("error");
					if (error != null && "OAuthException".equals(error.optString("type"))) {
						throw new OAuthException(error.optString("message"), error.optString("code"));
					}
				} catch (JSONException e) {
					// not JSON after all: the body is returned as it is
				}
			}
			if (status >= 400 && body.length() == 0) {
				throw new IOException("HTTP " + status);
			}
			return body;
		} finally {
			connection.disconnect();
		}
	}

	private static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
