/*
 * Reads and changes the picture-format PAP action of a product's zone over HTTP, using the fixed
 * resource path "/BeoZone/Zone/Picture/Format/Pap". getPapAction with a callback sends a GET and
 * hands the reply to BCJsonInterpreter together with this instance; it then reports the papAction
 * field to the caller. setPapAction with a callback rejects unsupported actions locally, and
 * otherwise sends a PUT with the chosen action. Every failure goes through returnResponse, so a
 * null completion block is tolerated everywhere.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public class BCZonePictureFormatPap {
	
	/**
	 * Source of the HTTP client for both requests; set once by the constructor.
	 */
	private BCProduct product = null;
	private final String PACKAGENAME = "org.braranix.beonetremoteclient.product.control.zonecontrol";
	private final String CLASSNAME = "BCPictureFormatPap";
	/**
	 * Last known PAP action; the asynchronous GET path reports this field's value after the JSON
	 * interpreter has run.
	 */
	private BCPictureFormatPapActions.BCPictureFormatPapAction papAction;
	private boolean actionEditable;
	private String modifyPath;
	
	public BCZonePictureFormatPap(BCProduct product) {
		this.product = product;
	}

	public BCPictureFormatPapActions.BCPictureFormatPapAction getPapAction() {
		return papAction;
	}
	
	public void setPapAction(BCPictureFormatPapActions.BCPictureFormatPapAction papAction) {
		this.papAction = papAction;
	}
	
	public boolean isActionEditable() {
		return actionEditable;
	}
	
	public void setActionEditable(boolean actionEditable) {
		this.actionEditable = actionEditable;
	}
	
	public String getModifyPath() {
		return modifyPath;
	}

	public void setModifyPath(String modifyPath) {
		this.modifyPath = modifyPath;
	}

	/**
	 * Asynchronous read on the concurrent queue, so it may overlap other requests; the result
	 * arrives only through completionBlock, never as a return value.
	 */
	public void getPapAction(final BCCompletionBlock completionBlock) {
		product.getHttpClient().getRequestWithPath(
				"/BeoZone/Zone/Picture/Format/Pap", 
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, 
				new BCCompletionBlock() {

					@Override
					public void onCompletionBlock(String requestMethod,
							int responseCode, JSONObject jsonObject,
							BCCustomError error) throws JSONException,
							IOException, URISyntaxException {

						// A null error means the device answered; otherwise the error is logged
						// and forwarded instead of parsing the payload.
						if (error == null) {
							// The interpreter receives this instance rather than returning a
							// value, so the papAction passed on the next line is whatever the
							// field holds once this call returns.
							BCJsonInterpreter.pictureFormatPapActionFromPlayload(BCZonePictureFormatPap.this, jsonObject);
							if(completionBlock != null) {
								completionBlock.onCompletionBlock(papAction, error);
							}							
						} else {
							JLogger.error(PACKAGENAME, CLASSNAME, "Error :-"
									+ error.getErrorMessage());
							returnResponse(completionBlock, error);
						}
					}

					@Override
					public void onCompletionBlock(BCCustomError error) {
						JLogger.error(PACKAGENAME, CLASSNAME, "Error :-"
								+ error.getErrorMessage());
						returnResponse(completionBlock, error);
					}

				}, null);
	}
	
	public void setPapAction(BCPictureFormatPapActions.BCPictureFormatPapAction action, final BCCompletionBlock completionBlock) {		
		// Null and the UNDEFINED constant are refused before any request is made, and the caller
		// gets an "Operation not supported" error.
		if (action == null || action == BCPictureFormatPapActions.BCPictureFormatPapAction.BCPICTUREFORMATPAPACTION_UNDEFINED) {
			JLogger.info(PACKAGENAME, CLASSNAME, "setPapAction: action:" + action + " not supported");
			BCCustomError error = new BCCustomError("Operation not supported");
			returnResponse(completionBlock, error);
			return;
		}

		// Builds the nested body {"pap": {"action": <text>}}, where the text comes from
		// BCPictureFormatPapActions.stringFromType.
		HashMap<String, Object> pap_payload = new HashMap<String, Object>();
		HashMap<String, Object> action_payload = new HashMap<String, Object>();
		action_payload.put("action", BCPictureFormatPapActions.stringFromType(action));
		pap_payload.put("pap", action_payload);

		// Writes go on the serial queue, so successive PAP changes reach the device in call order.
		// The local papAction field is not updated here.
		product.getHttpClient().putRequestWithPath(
				"/BeoZone/Zone/Picture/Format/Pap",
				pap_payload, 
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, 
				new BCCompletionBlock() {
					@Override
					public void onCompletionBlock(String requestMethod, int responseCode,JSONObject jsonObject, BCCustomError error) throws JSONException, IOException,	URISyntaxException {
						// Passes on the request's error, which is null when the PUT succeeded, so
						// callers see success as a null error.
						returnResponse(completionBlock, error);
					}

					@Override
					public void onCompletionBlock(BCCustomError error) {
						JLogger.error(PACKAGENAME, CLASSNAME, "Error :-"
								+ error.getErrorMessage());
						returnResponse(completionBlock, error);
					}
				}, null);
	}
	
	/**
	 * Single exit for error-style replies; it does nothing when no completion block was given.
	 */
	private void returnResponse(final BCCompletionBlock completionBlock, BCCustomError error) {
		if (completionBlock != null) {
			completionBlock.onCompletionBlock(error);
		}
	}
}
