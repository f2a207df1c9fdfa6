/*
 * Wraps the cinema mode controls of a product zone over HTTP: getCinemaModeList reads all modes
 * and the active one, getActiveCinemaPreset refreshes only the active mode, and
 * setActiveCinemaPreset changes it. The list of modes and the active mode are cached in fields
 * shared by all three calls. getActiveCinemaPreset can only match the active id against a cached
 * list, so getCinemaModeList (or setCinemaModeList) must run first. Every result comes back
 * asynchronously through the caller's BCCompletionBlock, which may be null.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCCinemaJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public class BCCinema {

	protected static final String CLASS_NAME = "BCCinema";
	protected static final String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.control.zonecontrol";

	private BCProduct	product;
	/**
	 * Cached modes. Stays null until setCinemaModeList is called, and getActiveCinemaPreset treats
	 * null as a wrong call order.
	 */
	private ArrayList<BCCinemaPreset> cinemaModeList;
	/**
	 * Last known active mode, taken from the interpreter's result or matched by id. It keeps its
	 * old value when a refresh finds no match.
	 */
	private	BCCinemaPreset	activeCinemaMode;	
	
	public BCCinema(BCProduct product)
	{
		this.product = product;
	}
	
	public void setCinemaModeList(ArrayList<BCCinemaPreset> cinemaModeList)
	{
		this.cinemaModeList = cinemaModeList;
	}

	/**
	 * Reads from the concurrent queue, so it can overlap with other reads. On success the
	 * interpreter gets this instance and returns the active mode. On error the list and active
	 * mode are left as they were, and whatever is cached (possibly null) is passed back with the
	 * error.
	 */
	public void getCinemaModeList(final BCCompletionBlock completionBlock)
	{
		// Request cinema resources zone
		product.getHttpClient().getRequestWithPath("/BeoZone/Zone/Cinema", BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, 
				new BCCompletionBlock() {

					@Override
					public void onCompletionBlock(String requestMethod, int responseCode, JSONObject JSONResponse, BCCustomError customError)
							throws JSONException, IOException, URISyntaxException {
						
						// Check error
						if (customError == null)
						{
							JLogger.debug(PACKAGE_NAME, CLASS_NAME, "in completion block of getCinemaModeList");

							// Parse response
							activeCinemaMode = BCCinemaJsonInterpreter.parseCinemaModesFromPayload(BCCinema.this, JSONResponse);
						}
						
						// Send back response
						if (completionBlock != null) completionBlock.onCompletionBlockForCinemaModeList(cinemaModeList, activeCinemaMode, customError);	
					}

					// Error-only callback from the HTTP client. It forwards the error alone, with
					// no list or active mode.
					@Override
					public void onCompletionBlock(BCCustomError customError) {
						returnResponse(completionBlock, customError);
					}
				}
				, null);
		
	}

	public void getActiveCinemaPreset(final BCCompletionBlock completionBlock)
	{
		// Request active cinema mode
		product.getHttpClient().getRequestWithPath("/BeoZone/Zone/Cinema/Active", BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, 
				new BCCompletionBlock() {

					@Override
					public void onCompletionBlock(String requestMethod, int responseCode, JSONObject JSONResponse, BCCustomError customError)
							throws JSONException, IOException, URISyntaxException {
						
						// Check error
						if (customError == null)
						{
							// A null list means the modes were never loaded, so the active id has
							// nothing to match against.
							if (cinemaModeList != null) 
							{
								JLogger.debug(PACKAGE_NAME, CLASS_NAME, "in completion block of getCinemaModeList");
	
								// Parse response
								String activeMode = JSONResponse.getString("active");
								// Linear search by id, stopping at the first equal id. If the list
								// holds ids "a" and "b" and the reply says "c", activeCinemaMode
								// keeps its previous value, which may still be null.
								for(final BCCinemaPreset mode : cinemaModeList) {
									if (mode.getId().equals(activeMode)) {
										activeCinemaMode = mode;
										break;
									}
								}
							}
							else
							{
								// Replaces the null success error, so the caller gets the cached
								// active mode together with this error.
								customError = new BCCustomError("Invalid sequence of call");
							}
						}
						
						// Send back response
						if (completionBlock != null) completionBlock.onCompletionBlock(activeCinemaMode, customError);	
					}

					@Override
					public void onCompletionBlock(BCCustomError customError) {
						returnResponse(completionBlock, customError);
					}
				}
				, null);
	}

	/**
	 * Writes through the serial queue, so this write is ordered with the other writes sent on that
	 * queue. A null preset or id fails at once with no request sent. The cached activeCinemaMode
	 * is not updated here; call getActiveCinemaPreset afterwards to refresh it.
	 */
	public void setActiveCinemaPreset(BCCinemaPreset cinemaPreset, final BCCompletionBlock completionBlock)
	{
		// Check arguments
		if ((cinemaPreset == null) || (cinemaPreset.getId() == null))
		{
			BCCustomError cinemaModeError = new BCCustomError("Invalid arguments");
			returnResponse(completionBlock, cinemaModeError);			
			return;
		}
		
		HashMap<String, Object> payload = new HashMap<String, Object> ();
		// Request body is a single "active" key holding the preset id, the same key that
		// getActiveCinemaPreset reads back.
		payload.put("active", cinemaPreset.getId());
		
		product.getHttpClient().putRequestWithPath("/BeoZone/Zone/Cinema/Active", payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, 
				new BCCompletionBlock() {

					@Override
					public void onCompletionBlock(String requestMethod, int responseCode, JSONObject JSONResponse, BCCustomError customError)
							throws JSONException, IOException, URISyntaxException {
						
						// The response body is ignored; only success or the error is reported.
						returnResponse(completionBlock, customError);
					}

					@Override
					public void onCompletionBlock(BCCustomError customError) {
						returnResponse(completionBlock, customError);
					}
				}
				, null);
	}
	
	/**
	 * Single exit for error-only results, so a null completionBlock is simply skipped.
	 */
	private void returnResponse(BCCompletionBlock completionBlock, BCCustomError customError)
	{
		if (completionBlock != null) completionBlock.onCompletionBlock(customError);
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		
		// Returns an empty string when the list is null or empty; otherwise each mode adds "name
		// id ", keeping a trailing space.
		if(cinemaModeList != null && !cinemaModeList.isEmpty()) {
			for(final BCCinemaPreset cinemaMode : cinemaModeList) {
				sb.append(cinemaMode.getFriendlyName() + " " + cinemaMode.getId() + " ");
			}
		}
		
		return sb.toString();
	}

}
