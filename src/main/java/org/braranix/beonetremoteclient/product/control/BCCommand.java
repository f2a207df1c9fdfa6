/*
 * Holds one remote-control command for a product: its type, the resource path and payload given at
 * construction, and whether continuous operation is supported. Sending is a POST through the
 * product's HTTP client on its serial queue. The key and open-mode hooks here are empty, so keyTap
 * does nothing unless a subclass fills them in.
 */
package org.braranix.beonetremoteclient.product.control;

import java.io.IOException;
import java.util.HashMap;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.json.JSONException;

public class BCCommand implements IBCCommandProtocol
{
    private String               PACKAGE_NAME            = "org.braranix.beonetremoteclient.product.control";
    private String               CLASS_NAME              = "BCCommand";

    private BCProduct            product                 = null;
    private String               resourcePath            = null;
    private HashMap<String, Object> payload              = null;
    private BCCommandType        type;
    private boolean              continuesSupported      = false;
    private boolean              commandIgnored          = false;

    /**
     * Stores each argument as given, without null checks; the payload map is kept by reference, so
     * later changes to it show through getPayload.
     */
    public BCCommand(BCProduct product, BCCommandType type, String resourcePath, HashMap<String, Object> payload, boolean continuesSupported)
    {
        this.product = product;
        this.type = type;
        this.resourcePath = resourcePath;
        this.payload = payload;
        this.continuesSupported = continuesSupported;
    }

    /**
     * Appends the command's label to Object's default text; for a type with no label the appended
     * text is the word null.
     */
    public String toString()
    {
        String retString =  super.toString();
        retString = retString + BCCommandTypes.stringFromType(type);
        return retString;
    }

    public BCProduct getProduct()
    {
        return product;
    }

    public String getResourcePath()
    {
        return resourcePath;
    }

    public HashMap<String, Object> getPayload()
    {
        return payload;
    }

    public boolean isContinuesSupported()
    {
        return continuesSupported;
    }

    public boolean isCommandIgnored()
    {
        return commandIgnored;
    }

    /**
     * Posts the arguments passed in, not the stored resourcePath and payload; the last two
     * arguments to the client are null.
     */
    public void performPostRequestWithResourcePath(String resourcePath,	HashMap<String, Object> payload)
    {
        JLogger.debug(PACKAGE_NAME,CLASS_NAME,"Inside: performPostRequestWithResourcePath of BCCommand");
        this.product.getHttpClient().postRequestWithPath(resourcePath, payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, null, null);
    }

    public void leaveOpenMode()throws JSONException,IOException
    {
    }

    public BCCommandType getType()
    {
        return type;
    }

    public void keyDown()
    {

    }

    public void keyUp()
    {

    }

    /**
     * keyDown runs before keyUp, so a subclass that overrides both sees the press before the
     * release.
     */
    public void keyTap()
    {
        this.keyDown();
        this.keyUp();
    }

    public void enterOpenModeWithDidLeaveBlock(BCCompletionBlock block)
    {

    }
}
