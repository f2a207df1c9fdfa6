/*
 * Contract for a typed remote command that can be tapped once, or pressed and released as separate
 * events.
 */
package org.braranix.beonetremoteclient.product.control;

import java.io.IOException;

import org.json.JSONException;

public interface IBCCommandProtocol extends IBCOpenModeProtocol {
	public BCCommandType getType();
    public void keyTap() throws JSONException, IOException;
    public void keyDown() throws JSONException, IOException;
    public void keyUp() throws JSONException, IOException;
}
