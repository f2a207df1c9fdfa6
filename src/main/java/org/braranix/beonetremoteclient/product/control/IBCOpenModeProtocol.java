package org.braranix.beonetremoteclient.product.control;

import java.io.IOException;

import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.json.JSONException;

/**
 * Products may have an Open Mode support that allows them to handle configuration in a different way in open mode than in closed mode.
 *
 */
public interface IBCOpenModeProtocol {

    /**
     * Enter open mode, callback once the user has left open mode
     * @param didLeaveBlock The callback block that will be called back when leaving open mode
     */
    public void enterOpenModeWithDidLeaveBlock(BCCompletionBlock didLeaveBlock);

    /**
     * Leave open mode
     * @throws IOException 
     * @throws JSONException 
     */
    public void leaveOpenMode() throws JSONException, IOException;
}
