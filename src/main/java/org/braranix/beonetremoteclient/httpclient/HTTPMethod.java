/*
 * Runs one HTTP request through the shared client and turns the outcome into responder callbacks.
 * Either run, from an executor, or makeRequest, inline, drives doMakeRequest, which executes the
 * request, checks the status code and the Device-Jid header, and then hands success to
 * doHandleSuccess or builds an error report itself. doHandleSuccess buffers the body and parses it
 * as a JSON object; subclasses override it to read the body differently. Nearly every callback
 * first checks the thread's interrupt flag, so a cancelled task stays silent.
 */
package org.braranix.beonetremoteclient.httpclient;

import ch.boye.httpclientandroidlib.Header;
import ch.boye.httpclientandroidlib.HttpEntity;
import ch.boye.httpclientandroidlib.ParseException;
import ch.boye.httpclientandroidlib.StatusLine;
import ch.boye.httpclientandroidlib.client.HttpResponseException;
import ch.boye.httpclientandroidlib.client.config.RequestConfig;
import ch.boye.httpclientandroidlib.client.methods.CloseableHttpResponse;
import ch.boye.httpclientandroidlib.client.methods.HttpUriRequest;
import ch.boye.httpclientandroidlib.entity.BufferedHttpEntity;
import ch.boye.httpclientandroidlib.impl.client.CloseableHttpClient;
import ch.boye.httpclientandroidlib.protocol.BasicHttpContext;
import ch.boye.httpclientandroidlib.protocol.HttpContext;
import ch.boye.httpclientandroidlib.util.EntityUtils;

import java.io.IOException;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.json.JSONException;
import org.json.JSONObject;

public class HTTPMethod implements Runnable {
	
	private final static String PACKAGE_NAME = "org.braranix.beonetremoteclient.httpclient";
	private final static String CLASS_NAME = "HTTPMethod";
	
	/**
	 * May stay null, and every callback site checks it first, so a request can run with nobody
	 * listening.
	 */
	protected BCConnectionManager.IHTTPResponder responder;
	
	protected final CloseableHttpClient httpClient;
	/**
	 * A fresh context per instance, so cookies or auth state from execute are not shared with
	 * other requests.
	 */
	protected final HttpContext context;
	protected HttpUriRequest uriRequest;
	protected RequestConfig config;
	protected final String id;
	protected final String expectedReceiverJid;
	private String payload;
	
	private boolean logRequestUri = false;
	
	/**
	 * Both the client and the request must be non-null; id, expected JID, responder and payload
	 * may be null. The payload is only used in log text.
	 */
	public HTTPMethod(CloseableHttpClient httpclient, HttpUriRequest uriRequest, String id, String expectedReceiverJid, BCConnectionManager.IHTTPResponder responder, boolean logRequest, String payload) {
		super();
		
		if ((httpclient == null) || (uriRequest == null)) {
			throw new NullPointerException();
		}
		
		this.httpClient = httpclient;
		this.uriRequest = uriRequest;
		this.id = id;
		this.expectedReceiverJid = expectedReceiverJid;
		this.logRequestUri = logRequest;
		this.payload = payload;
		if (responder != null) {
			this.responder = responder;
		}
		this.context = new BasicHttpContext();
	}
	
	/**
	 * Turns request logging off and uses an empty payload.
	 */
	public HTTPMethod(CloseableHttpClient httpclient, HttpUriRequest uriRequest, String id, String expectedReceiverJid, BCConnectionManager.IHTTPResponder responder) {
		this(httpclient, uriRequest, id, expectedReceiverJid, responder,false,"");
	}
	
	/**
	 * Any IOException is reported with code 1, because no status line is available. taskCompleted
	 * still fires after success, error or exception, unless the thread was interrupted.
	 */
	@Override
	public void run() {
		try {
			this.doMakeRequest();
		} catch (IOException e) {
			if (this.responder != null && !Thread.currentThread().isInterrupted()) {
				this.responder.error(this.uriRequest.getURI(), e, true,1);
			}
		} finally {
			if (this.responder != null && !Thread.currentThread().isInterrupted()) {
				this.responder.taskCompleted();
			}
		}
	}
	
	/**
	 * Same as run, but the caller gets the IOException and taskCompleted is never called.
	 */
	public void makeRequest() throws IOException {
		this.doMakeRequest();
	}
	
	/**
	 * Reads the whole body into memory and parses it as one JSON object. An empty body or no
	 * entity gives an empty JSONObject. A body such as "ok" gives a JSONException, which is
	 * reported with the real status code.
	 */
	protected void doHandleSuccess(HttpEntity entity, StatusLine statusLine) {
				
		if (this.logRequestUri)	{
			JLogger.info("com.profile.creation.time", "ProfileCreation", "Got Response from URI "+ this.uriRequest.getURI().toString());
		}

		if (this.responder != null) {
			try {
				if (entity != null) {
					// Buffering lets the body be read as a string and still be consumed
					// afterwards.
					HttpEntity bfEntity = new BufferedHttpEntity(entity);
					String json = EntityUtils.toString(bfEntity, "UTF-8");
					// Try to parse JSON
					if (json.isEmpty() || Thread.currentThread().isInterrupted()) {
						EntityUtils.consumeQuietly(bfEntity);
						if (!Thread.currentThread().isInterrupted()) {
							this.responder.response(this.uriRequest.getURI(), new JSONObject());
						}
					} else {
						this.responder.response(this.uriRequest.getURI(), new JSONObject(json));
					}
				} else {
					if (!Thread.currentThread().isInterrupted()) {
						this.responder.response(this.uriRequest.getURI(), new JSONObject());
					}
				}
				
			} catch (JSONException e) {
				if (!Thread.currentThread().isInterrupted()) {
					this.responder.error(this.uriRequest.getURI(), e, true, statusLine.getStatusCode());
				}
			} catch (ParseException e) {
				if (!Thread.currentThread().isInterrupted()) {
					this.responder.error(this.uriRequest.getURI(), e, true, statusLine.getStatusCode());
				}
			} catch (IOException e) {
				if (!Thread.currentThread().isInterrupted()) {
					this.responder.error(this.uriRequest.getURI(), e, true, statusLine.getStatusCode());
				}
			}
		}
	}
	
	/**
	 * Interrupt checks before and after execute return quietly, so a cancelled task makes no
	 * callback.
	 */
	private void doMakeRequest() throws IOException {
		if (Thread.currentThread().isInterrupted()) return;
		CloseableHttpResponse response = null;
		
		try {
			
			if (this.logRequestUri)	{
				JLogger.info("com.profile.creation.time", "ProfileCreation", "Requesting URI "+ this.uriRequest.getURI().toString() + " with payload: " + this.payload);
			}
			
			response = this.httpClient.execute(this.uriRequest,this.context);
						
			if (Thread.currentThread().isInterrupted()) return;
			StatusLine status = response.getStatusLine();
			// Only the first Device-Jid header is compared. Without the header the JIDs count as
			// matching.
			Header[] deviceHeader = response.getHeaders("Device-Jid");
			
			boolean deviceJidsMatch = true;
			
			HttpEntity entity = response.getEntity();
			
			// Check Response JID
			String responseJid = "";
			if (deviceHeader != null && deviceHeader.length > 0) {
				deviceJidsMatch = false;
				responseJid = deviceHeader[0].getValue();
				
				// A null expected JID never equals a header value, so any header present then
				// counts as a mismatch.
				if (responseJid.equals(this.expectedReceiverJid)) {
					deviceJidsMatch = true;
				}
			}
			
			// Success needs a status under 300 and a matching JID. For example, 204 with no entity
			// makes no callback at all.
			if ((status.getStatusCode() < 300) && deviceJidsMatch) {
				if (entity != null) {
					this.doHandleSuccess(entity, status);
				}
			} else {
					
				// For 404 with body "x", msg becomes "RESPONSE BODY: x\nREASON: " followed by the
				// reason phrase.
				String msg = "";
								
				if (entity != null) {
					HttpEntity bfEntity = new BufferedHttpEntity(entity);
					String body = EntityUtils.toString(bfEntity, "UTF-8");
					
					if (!body.isEmpty()) {
						msg += "RESPONSE BODY: " + body + "\n";
					}
					
					msg += "REASON: " + status.getReasonPhrase();
				}
				
				// A JID mismatch replaces the body-based text entirely, even when the status was
				// under 300.
				if (!deviceJidsMatch) {
					msg = "HTTP DEVICE JID MISMATCH: The expected receiver JID <" + this.expectedReceiverJid + "> does not match the response JID <" + responseJid + ">.";
				}
				
				if (this.responder != null && !Thread.currentThread().isInterrupted()) {
					HttpResponseException httpResponseException = new HttpResponseException(status.getStatusCode(), msg);
					// The third argument is deviceJidsMatch, so the responder can tell a mismatch
					// from an ordinary HTTP error.
					this.responder.error(this.uriRequest.getURI(), httpResponseException, deviceJidsMatch, status.getStatusCode());
				}
				if (this.logRequestUri)	{
					JLogger.info("com.profile.creation.time", "ProfileCreation", "Response error for URI "+ msg);
				}
			}
			
		} catch (IOException e) {
			// IOExceptions that come after an interrupt are swallowed, not rethrown.
			if (!Thread.currentThread().isInterrupted()) {
				
				throw e; 
			}
		} finally {
			// Runs on every path, including the early return after interruption, so the connection
			// is always released.
			if (response != null) {
				response.close();
			}
		}
	}
}
