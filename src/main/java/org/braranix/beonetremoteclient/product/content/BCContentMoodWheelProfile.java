/*
 * Fetches a product's mood wheel list and the track play queue of one mood from the BeoContent
 * service, turning link paths into request paths. The constructor reads the mood wheel and self
 * relation paths from the product's links. getMoodWheelList strips the leading "." from the mood
 * wheel path, prefixes "/BeoContent", and caches the result as the parent path.
 * getPlayqueueForMood appends a mood's track path to that cached parent path, or rebuilds it the
 * same way if no list has been fetched yet. Both send a concurrent-queue request and hand the
 * parsed BCContentList or the error to the caller's completion block.
 */
package org.braranix.beonetremoteclient.product.content;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.HashMap;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCServiceTypes;
import org.braranix.beonetremoteclient.product.content.models.BCContentList;
import org.braranix.beonetremoteclient.product.content.models.BCContentListOffsetCount;
import org.braranix.beonetremoteclient.product.content.models.moodwheel.BCContentMoodWheel;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCMoodWheelJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public final class BCContentMoodWheelProfile extends BCContentBaseProfile {
    private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.content";
    private String CLASS_NAME = BCContentMoodWheelProfile.class.getSimpleName();

    /**
     * Built once in the constructor and reachable only through its getter and setter; the two
     * request methods build their paths without it.
     */
    private URI baseUrl;

    private String moodWheelParentPath = null; //required to build path for mood wheel playqueue.
    private String moodWheelPath;
    private String selfPath;

    /**
     * Joins the path of the HTTP client's base URL with the BeoContent service path for baseUrl,
     * and reads both relation paths from the entry stored under the "_links" key of the given map.
     */
    public BCContentMoodWheelProfile(BCProduct product, int version, int rank, int revision, HashMap<Object, JSONObject> _links) throws MalformedURLException {
       super(product, version, rank, revision);

       this.baseUrl = URI.create(product.getHttpClient().baseUrlFromProduct(this.mProduct).getPath() + product.pathForService(BCServiceTypes.BCServiceType.BCServiceTypeBeoContent));
       this.moodWheelPath = BCToolbox.pathForRelation("/relation/moodwheelitem", _links.get("_links"));
       this.selfPath = BCToolbox.pathForRelation("self", _links.get("_links"));
    }

    /**
     * @return the moodWheelPath
     */
    public String getMoodWheelPath() {
        return moodWheelPath;
    }

    /**
     * @param moodWheelPath the moodWheelPath to set
     */
    public void setMoodWheelPath(String moodWheelPath) {
        this.moodWheelPath = moodWheelPath;
    }

    /**
     * @return the selfPath
     */
    public String getSelfPath() {
        return selfPath;
    }

    /**
     * @param selfPath the selfPath to set
     */
    public void setSelfPath(String selfPath) {
        this.selfPath = selfPath;
    }

    public URI getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(URI baseUrl) {
        this.baseUrl = baseUrl;
    }


    /**
     * Requests the mood wheel list, optionally paged, and passes the parsed list with any error to
     * completionBlock. As a side effect it records moodWheelParentPath, which getPlayqueueForMood
     * reuses.
     */
    public void getMoodWheelList(BCContentListOffsetCount offsetCount,
            final BCCompletionBlock completionBlock, String uuid) throws JSONException, IOException {

        String path = moodWheelPath;
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getMoodWheelList() moodWheelPath: " + moodWheelPath);

        // For a moodWheelPath of "./moodwheel", location is 0, substring(1) gives "/moodwheel",
        // and the path becomes "/BeoContent/moodwheel". Without "./", location is -1 and the whole
        // path is kept.
        int location = path.indexOf("./");
        String moodWheelParentPath_temp = path.substring(location + 1);

        final String prefix = "/BeoContent";
        path = prefix + moodWheelParentPath_temp;
        // Cached before the paging is added, so play queue paths built from it never carry this
        // list's offset or count.
        moodWheelParentPath =  path;

        // With a null offsetCount the request carries no paging.
        if (offsetCount != null) {
            path = BCToolbox.path(path, offsetCount);
        }

        // In either null branch only an error is logged; completionBlock is never called, so the
        // caller gets no reply.
        if (mProduct != null) {
            if (mProduct.getHttpClient() != null) {

                mProduct.getHttpClient().getMoodRequestWithPath(path,
                        BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
                        new BCCompletionBlock() {

                            @Override
                            public void onCompletionBlock(String responseType,
                                    int responseCode, JSONObject info,
                                    BCCustomError error) throws JSONException,
                                    IOException {

                                // Stays null when the request reports an error, so the caller
                                // receives a null list together with the error.
                                BCContentList moodWheelList = null;
                                if (error == null) {
                                    moodWheelList = BCMoodWheelJsonInterpreter
                                            .contentMoodWheelListFromPayload(info);
                                }

                                if (completionBlock != null) {
                                    completionBlock.onCompletionBlock(
                                            moodWheelList, error);
                                }
                            }

                            // Error-only variant of the callback, forwarded unchanged to the
                            // caller's block.
                            @Override
                            public void onCompletionBlock(BCCustomError error) {
                                if (completionBlock != null) {
                                    completionBlock.onCompletionBlock(error);
                                }
                            }
                        }, uuid);

            } else {
                JLogger.error(PACKAGE_NAME, CLASS_NAME,
                        "getMoodWheelList() product.getHttpClient() is null");
            }
        } else {
            JLogger.error(PACKAGE_NAME, CLASS_NAME,
                    "getMoodWheelList() product is null");
        }
    }


    /**
     * Requests the tracks of one mood as a content list and reports a null moodWheel through the
     * error-only callback.
     */
    public void getPlayqueueForMood(BCContentMoodWheel moodWheel, BCContentListOffsetCount offsetCount,
            final BCCompletionBlock completionBlock,final String threadId) {
        if (null != moodWheel) {
            String path = moodWheel.getTracksPath();
            // The track path is expected to hold "./". With none, location is -1 and location + 1
            // keeps the whole path.
            int location = path.indexOf("./");
            String moodWheelParentPath_temp;
            final String prefix = "/BeoContent";
            // Once getMoodWheelList has run, the cached parent path wins, so a later
            // setMoodWheelPath takes effect here only after the next list fetch. Otherwise the
            // parent path is rebuilt from moodWheelPath exactly as in getMoodWheelList.
            if (null != moodWheelParentPath) {
                moodWheelParentPath_temp = moodWheelParentPath;
            } else {
                String moodWheelPath_temp = moodWheelPath;
                int location_temp = moodWheelPath_temp.indexOf("./");
                moodWheelParentPath_temp = moodWheelPath_temp.substring(location_temp + 1);
                moodWheelParentPath_temp = prefix + moodWheelParentPath_temp;
            }

            // Skips only the "." of "./", since the parent path ends without a trailing slash.
            // For example "./tracks" gives "/tracks", appended directly to the parent path.
            path = path.substring(location + 1);
            // For example "/BeoContent/moodwheel" plus "/tracks" gives
            // "/BeoContent/moodwheel/tracks" before any paging is added.
            path = moodWheelParentPath_temp + path;

            if (offsetCount != null) {
                path = BCToolbox.path(path, offsetCount);
            }

            mProduct.getHttpClient().getMoodRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
                    new BCCompletionBlock() {
                        @Override
                        public void onCompletionBlock(String responseType, int responseCode, JSONObject info, BCCustomError error)
                                throws JSONException, IOException {

                            // Parsed with the track interpreter, not the list one used in
                            // getMoodWheelList.
                            BCContentList contentList = null;
                            if (error == null) {
                                contentList = BCMoodWheelJsonInterpreter
                                        .contentListWithMoodWheelTracksFromPayload(info);
                            }

                            if (completionBlock != null) {
                                completionBlock.onCompletionBlock(contentList, error);
                            }
                        }

                        @Override
                        public void onCompletionBlock(BCCustomError error) {
                            if (completionBlock != null) {
                                completionBlock.onCompletionBlock(error);
                            }
                        }
                    }, threadId);
        } else {
            // The request is skipped; the error is logged and then passed to completionBlock when
            // one is given.
            BCCustomError error = new BCCustomError("moodWheelItem is null");
            JLogger.error(PACKAGE_NAME, CLASS_NAME, mProduct
                    + "Unable to fetch play queue :" + error);
            if (completionBlock != null) {
                completionBlock.onCompletionBlock(error);
            }
        }
    }
}
