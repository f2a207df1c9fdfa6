/*
 * Reads a long-lived notification response as a stream of lines and delivers each complete JSON
 * object's "notification" member to the responder. Lines are joined until they parse, and the read
 * loop stops at end of stream or when the thread is interrupted. Everything else, including the
 * JID and status checks, comes from the parent class.
 */
package org.braranix.beonetremoteclient.httpclient;

import ch.boye.httpclientandroidlib.HttpEntity;
import ch.boye.httpclientandroidlib.StatusLine;
import ch.boye.httpclientandroidlib.client.methods.HttpUriRequest;
import ch.boye.httpclientandroidlib.impl.client.CloseableHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationHTTPMethod extends HTTPMethod {

	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.httpclient";
	private String CLASS_NAME = "NotificationHTTPMethod";

	/**
	 * Holds the lines read since the last object that parsed. It is an instance field, so one
	 * instance must not read two streams at once.
	 */
	private StringBuilder outputBuffer = new StringBuilder();
	
	public NotificationHTTPMethod(CloseableHttpClient httpclient,
			HttpUriRequest uriRequest, String id, String expectedReceiverJid,
			BCConnectionManager.IHTTPResponder responder) {
		super(httpclient, uriRequest, id, expectedReceiverJid, responder);
	}
	
	/**
	 * Replaces the parent's single-object parse and runs until the stream ends or the thread is
	 * interrupted.
	 */
	@Override
	protected void doHandleSuccess(HttpEntity responseEntity, StatusLine status) {
				
		JLogger.info("com.profile.creation.time", "ProfileCreation", "Notification service started ");
		
		JSONObject json;
		BufferedReader bufferedReader = null;
		try {

			// InputStreamReader without a charset uses the platform default, unlike the parent's
			// UTF-8.
			bufferedReader = new BufferedReader(new InputStreamReader(responseEntity.getContent()));
			
			String output;
			this.outputBuffer.setLength(0);
			
			while (!Thread.currentThread().isInterrupted() && ((output = bufferedReader.readLine()) != null)) {
								
				// Lines are joined with no newline. For example, "{" then "\"notification\":{}}"
				// parses as one object on the second line.
				this.outputBuffer.append(output);
				
				try {
					
					// Try to parse as JSON. If that fails continue reading until we have data
					json = new JSONObject(this.outputBuffer.toString());
					
					if (json.has("notification")) {
						json = json.getJSONObject("notification");
						
						if (json != null) {
							if (Thread.currentThread().isInterrupted()) break;
							if (this.responder != null && !Thread.currentThread().isInterrupted()) {
								this.responder.response(this.uriRequest.getURI(), json);
							}
						}
					}

				} catch (JSONException e) {
					// Partial data in recent buffer
					continue;
				}
				
				// The buffer is cleared after any object that parses, even one with no
				// "notification" key.
				this.outputBuffer.setLength(0);
				
			}

		} catch (IOException e) {
			if (this.responder != null && !Thread.currentThread().isInterrupted()) {
				this.responder.error(this.uriRequest.getURI(), e, true,1);
			}
		} finally {
			if (bufferedReader != null) {
				try { bufferedReader.close(); } catch (IOException e) {}
			}
		}
	}
}
