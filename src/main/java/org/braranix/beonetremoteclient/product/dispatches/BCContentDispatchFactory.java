/*
 * Loads a product's content source profiles over HTTP and fills them into its BCContentDispatch.
 * The two construct entry points share one request method, and a boolean argument picks how
 * completion is reported: a plain construct marks the dispatch ready and tells the product, while
 * check-and-construct calls product.notifyOnCompletion. The isConfigured flag records whether the
 * last response succeeded, and the dispatch reads it through isConfigured and
 * profileNotCreatedCount. Once destroy has run, new requests are not sent and late responses are
 * dropped.
 */
package org.braranix.beonetremoteclient.product.dispatches;

import java.net.MalformedURLException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCServiceTypes;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCContentJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public class BCContentDispatchFactory implements IBCDispatchFactoryProtocol {

    /**
     * Used only as tags for logger calls.
     */
    private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.dispatches";
    private String CLASS_NAME = "BCContentDispatchFactory";
    private BCContentDispatch dispatch;
    private BCProduct product;
    private boolean isConfigured = false;
    /**
     * Atomic because it is set by destroy and read inside HTTP callbacks.
     */
    private AtomicBoolean isDestroyed = new AtomicBoolean(false);
    private boolean constructing;
    private boolean constructed;
    

    /**
     * Example: configured gives 0 profiles missing; unconfigured, or destroyed, gives 1.
     */
    public int profileNotCreatedCount() {
        return  isConfigured ? 0 : 1;
    }
    
    public boolean isConstructing() {
        return this.constructing;
    }
    
    public boolean isConstructed() {
        return this.constructed;
    }

    /**
     * Casts to BCContentDispatch, so any other dispatch type throws ClassCastException; the
     * product is read once here, so a later setProduct on the dispatch does not reach this
     * factory.
     */
    public BCContentDispatchFactory(IBCDispatchProtocol dispatch){
        this.dispatch = (BCContentDispatch)dispatch;
        product = dispatch.getProduct();
    }

    /**
     * Issues a GET on the product's content service path through the concurrent queue; all results
     * arrive through the callbacks below.
     */
    public void constructDispatch(final boolean isCheckingAndConstructing) {
        if (!isDestroyed.get()) {
            JLogger.info(PACKAGE_NAME, "BCProduct", "Re-constructing contentDispatch  ");

            product.getHttpClient().getRequestWithPath(
                    product.pathForService(BCServiceTypes.BCServiceType.BCServiceTypeBeoContent),
                    BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
                            new BCCompletionBlock() {
    
                                @Override
                                public void onCompletionBlock(String request, int response, JSONObject json, BCCustomError error) throws JSONException,
                                        MalformedURLException {
    
                                    // Checked again because destroy can run while the request is
                                    // still pending.
                                    if (!isDestroyed.get()) {
                                        if (error == null) {
                                            // Replaces the dispatch's map outright with the parsed
                                            // profiles.
                                            dispatch.sourceProfiles = BCContentJsonInterpreter.contentSourceProfilesFromPayload(json, product);
                                            isConfigured = true;
                                            if (isLogMoreInfo()) {
                                                JLogger.info("com.profile.creation.time", "ProfileCreation", "CONTENT_PROFILE is configured & ready for use.");
                                            }
                                            // On a plain construct the dispatch is marked ready
                                            // whether the fetch succeeds or fails, so ready alone
                                            // does not mean profiles exist.
                                            if (!isCheckingAndConstructing) {
                                                dispatchReady();
                                            }
                                        } else {
                                            JLogger.error(PACKAGE_NAME, CLASS_NAME, product + "Unable to get content source profiles:" + error);
                                            isConfigured = false;
                                            if (!isCheckingAndConstructing) {
                                                dispatchReady();
                                            }
                                        }
        
                                        // Check-and-construct never calls dispatchReady; it only
                                        // notifies the product.
                                        if (isCheckingAndConstructing) {
                                            product.notifyOnCompletion();
                                        }
                                    }
                                }
    
                                @Override
                                public void onCompletionBlock(BCCustomError error) {
                                    if (!isDestroyed.get()) {
                                        JLogger.error(PACKAGE_NAME, CLASS_NAME, product + "Unable to get content source profiles:" + error);
                                        isConfigured = false;
    
                                        if (!isCheckingAndConstructing) {
                                            dispatchReady();
                                        }
                                        else {
                                            product.notifyOnCompletion();
                                        }
                                    }
                                }
                            }
            , null);
        }
    }

    @Override
    public void constructDispatch() {
        if (!isDestroyed.get()) {
            constructDispatch(false);
        }
    }

    @Override
    public boolean isConfigured() {
        return isConfigured;
    }

    @Override
    public void checkAndConstructDispatch() {
        if (!isConfigured) {
            constructDispatch(true);
        }
    }

    /**
     * Sets constructed, marks the dispatch ready, then tells the product, passing this class's
     * name.
     */
    private void dispatchReady() {
        constructing = false;
        constructed = true;
        dispatch.setReady(true);
        product.dispatchReady(CLASS_NAME);
    }

    /**
     * Clears only the constructed flag; isConfigured and the ready flag are left alone.
     */
    public void resetContentDispatchFlag() {
       this.constructed = false;
    }
    
    public void destroy() {
        JLogger.info(PACKAGE_NAME, CLASS_NAME, "destroy: destroying contentDispatchFactory with isDestroyed: " + isDestroyed.get());
        // Set before isConfigured is cleared, so a callback that runs afterwards sees the
        // destroyed flag and exits.
        isDestroyed.set(true);
        isConfigured = false;
    }
}
