/*
 * Sends text-entry commands to a product's input service over HTTP and takes part in the dispatch
 * lifecycle defined by IBCDispatchProtocol. Editing and navigation keys go through inputControl as
 * a named control posted to /BeoInput/Control. Single characters go to /BeoInput/Input and pointer
 * deltas to /BeoInput/PointerMove, all on the serial queue of the product's HTTP client with null
 * callbacks. The ready and configured flags are only reported to callers; none of the sending
 * methods consults them.
 */
package org.braranix.beonetremoteclient.product.control;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.dispatches.IBCDispatchProtocol;
import org.json.JSONException;

public class BCInputDispatch implements IBCDispatchProtocol {
	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.control";
	private String CLASS_NAME = "BCInputDispatch";
	private BCProduct product;
	/**
	 * Set by constructDispatch and cleared by invalidateDispatchReady; destroy leaves it as it is.
	 */
	private boolean ready;
	/**
	 * Set by constructDispatch or checkAndConstructDispatch, and cleared by destroy.
	 */
	private boolean isConfigured = false;
    private AtomicBoolean isDestroyed = new AtomicBoolean(false);
	
	public BCInputDispatch(BCProduct product) {
		this.product = product;
	}
	
    @Override
	public void constructDispatch()
	{
		// Both flags are set before the factory is told, so isReady() and isConfigured() already
		// return true while dispatchReady runs.
		ready = true;
        isConfigured = true;
		this.product.getControlDispatch().getFactory().dispatchReady();
		
		if(BCCompletionBlock.allowExtraProfileLogs)
		{
			JLogger.info("com.profile.creation.time", "ProfileCreation", "INPUT_PROFILE is configured & ready for use.");
		}
	}

    @Override
    public boolean isConfigured() {
        return isConfigured;
    }

    @Override
    public void checkAndConstructDispatch() {
        // Marks the dispatch as configured without setting ready or notifying the factory, unlike
        // constructDispatch.
        isConfigured = true;
    }
	
	/**
	 * Shared by every named-key method below. It wraps the control name in a one-entry payload,
	 * for example {"control": "CURSOR_UP"}, and posts it; the string is sent exactly as given.
	 */
	public void inputControl (String control) throws JSONException, IOException {
		HashMap<String, Object> payload = new HashMap<String, Object>();
		payload.put("control", control);
		
		// Posted on the serial queue with null for the last two arguments. A JSONException or
		// IOException thrown by the client reaches the caller through this method's throws clause.
		this.product.getHttpClient().postRequestWithPath("/BeoInput/Control", payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, null, null);
	}
	
	/**
	 * Post: /BeoInput/Control
	 */
	public void inputDone() throws JSONException, IOException {
		// Each command method logs the product and the command first, then delegates to
		// inputControl with a fixed upper-case name.
		JLogger.info(PACKAGE_NAME, CLASS_NAME, this.product + " Input command: Done");
		
		inputControl("DONE");
	}
	
	/**
	 * Post: /BeoInput/Control
	 */
	public void inputBackspace() throws JSONException, IOException {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, this.product + " Input command: Backspace");
		
		inputControl("BACKSPACE");
	}

	/**
	 * Post: /BeoInput/Control
	 */
	public void inputClear() throws JSONException, IOException {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, this.product + " Input command: Clear");
		
		inputControl("CLEAR");
	}
	
	/**
	 * Post: /BeoInput/Control
	 */
	public void inputHome() throws JSONException, IOException {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, this.product + " Input command: Home");
		
		inputControl("HOME");
	}
	
	/**
	 * Post: /BeoInput/Control
	 */
	public void inputEnd() throws JSONException, IOException {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, this.product + " Input command: End");
		
		inputControl("END");
	}
	
	/**
	 * Post: /BeoInput/Control
	 */
	public void inputCursorUp() throws JSONException, IOException {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, this.product + " Input command: Cursor up");
		
		inputControl("CURSOR_UP");
	}
	
	/**
	 * Post: /BeoInput/Control
	 */
	public void inputCursorDown() throws JSONException, IOException {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, this.product + " Input command: Cursor down");
		
		inputControl("CURSOR_DOWN");
	}
	
	/**
	 * Post: /BeoInput/Control
	 */
	public void inputCursorLeft() throws JSONException, IOException {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, this.product + " Input command: Cursor left");
		
		inputControl("CURSOR_LEFT");
	}
	
	/**
	 * Post: /BeoInput/Control
	 */
	public void inputCursorRight() throws JSONException, IOException {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, this.product + " Input command: Cursor right");
		
		inputControl("CURSOR_RIGHT");
	}
	
	/**
	 * Post: /BeoInput/Control
	 */
	public void inputPreviousField() throws JSONException, IOException {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, this.product + " Input command: Previous field");
		
		inputControl("PREVIOUS_FIELD");
	}
	
	/**
	 * Post: /BeoInput/Control
	 */
	public void inputNextField() throws JSONException, IOException {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, this.product + " Input command: Next field");
		
		inputControl("NEXT_FIELD");
	}
	
	/**
	 * Post: /BeoInput/Control
	 */
	public void inputPageUp() throws JSONException, IOException {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, this.product + "Input command: Page up");
		
		inputControl("PAGE_UP");
	}
	
	/**
	 * Post: /BeoInput/Control
	 */
	public void inputPageDown() throws JSONException, IOException {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, this.product + " Input command: Page down");
		
		inputControl("PAGE_DOWN");
	}
	
	/**
	 * Post: /BeoInput/Input
	 */
	public void inputCharacter(String character) throws JSONException, IOException {
		// Null or empty input sends nothing and returns quietly. A longer string is still posted
		// as a single value: for example, "ab" is sent as {"character": "ab"}.
		if (character != null && character.length() > 0) {
			HashMap<String, Object> payload = new HashMap<String, Object>();
			payload.put("character", character);
			
			this.product.getHttpClient().postRequestWithPath("/BeoInput/Input", payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, null, null);
		}
	}
	
	/**
	 * Post: /BeoInput/PointerMove
	 */
	public void inputPointerMove(int deltaX, int deltaY) throws JSONException, IOException {
		HashMap<String, Object> payload = new HashMap<String, Object>();
		HashMap<Object, Object> payloadData = new HashMap<Object, Object>();
		payloadData.put("deltaX", deltaX);
		payloadData.put("deltaY", deltaY);

		// The deltas are nested one level down, so deltaX 3 and deltaY -2 give the body
		// {"movement": {"deltaX": 3, "deltaY": -2}}.
		payload.put("movement", payloadData);
		
		this.product.getHttpClient().postRequestWithPath("/BeoInput/PointerMove", payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, null, null);
	}

	@Override
	public BCProduct getProduct() {
		return product;
	} 

	@Override
	public boolean isReady() {
		return ready;
	}
	
	@Override
	public void invalidateDispatchReady() {
		this.ready = false;
	}

    @Override
    public void destroy() {
        // Clears isConfigured but not ready, so isReady() can still return true after destroy
        // until invalidateDispatchReady is called.
        this.isDestroyed.set(true);
        isConfigured = false;
    }
}
