/*
 * Device metadata for a media server, with property key names and a cached map from well-known
 * bookmark kinds to bookmarks inside the server. getWellKnownBookmarks builds that map on first
 * use by pairing two string lists by position. propertiesChanged drops the cache so the next call
 * rebuilds it, and tags the object type as server. Both methods touch the cache under the instance
 * lock.
 */
package com.pv.twonky.metadata;

import com.pv.twonky.mediacontrol.Bookmark;
import com.pv.twonky.mediacontrol.ObjectType;
import com.pv.twonky.mediacontrol.WellKnownBookmark;
import com.pv.util.TextUtils;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ServerMetadata extends DeviceMetadata {
    //String Keys
    public static final String AGGREGATING = "aggregating".intern();
    public static final String DTCP_MOVE_SUPPORT = "dtcpMoveSupport".intern();
    public static final String DTCP_PUSH_SUPPORT = "dtcpPushSupport".intern();
    public static final String DTCP_COPY_SUPPORT = "dtcpCopySupport".intern();
    public static final String IS_PROXY_SERVER = "isProxyServer".intern();
    public static final String PLAYLIST_SUPPORT = "playlistSupport".intern();
    public static final String WELL_KNOWN_BOOKMARK = "wellKnownBookmark".intern();
    public static final String WELL_KNOWN_BOOKMARK_COUNT = "wellKnownBookmark.Count".intern();
    public static final String WELL_KNOWN_BOOKMARK_CONTAINER = "wellKnownBookmark@realContainerId".intern();

    public static final String UPLOAD_SUPPORT_AV = "uploadSupportAV".intern();
    public static final String UPLOAD_SUPPORT_IMAGE = "uploadSupportImage".intern();
    public static final String UPLOAD_SUPPORT_AUDIO = "uploadSupportAudio".intern();

    //Special HashMap key for server metadata
    public static final String KNOWN_SERVER = "knownServer".intern();

    // Consumed data
    private Map<WellKnownBookmark, Bookmark> mWellKnownBookmarks;

    public ServerMetadata(Bookmark deviceBookmark) {
        super(deviceBookmark);
    }

    /**
     * Returns an empty map when either list is missing. Keys are compared by reference, so lookups
     * must use the instance that toWellKnownBookmark returns.
     */
    public synchronized Map<WellKnownBookmark, Bookmark> getWellKnownBookmarks() {
        if (mWellKnownBookmarks == null) {
            mWellKnownBookmarks = new IdentityHashMap<WellKnownBookmark, Bookmark>();
            List<String> wellKnowns = getStringListMap().get(WELL_KNOWN_BOOKMARK);
            List<String> containers = getStringListMap().get(WELL_KNOWN_BOOKMARK_CONTAINER);

            if (wellKnowns != null && containers != null) {
                Iterator<String> iter = null;
                String bookmarkBase = null;

                // Container IDs are appended to the server bookmark with a "," delimiter
                Bookmark server = getBookmark();
                // With no server bookmark, iter stays null and every recognised name maps to a
                // null bookmark.
                if (server != null) {
                    iter = containers.iterator();
                    bookmarkBase = server.toString() + ",";
                }

                // The i-th name pairs with the i-th container ID. The container is taken before
                // the name is checked, so unrecognised names still use up their slot and keep
                // later pairs aligned. With server "S", names [a,b,c] and containers ["12",""]: a
                // maps to "S,12", b maps to null because its ID is empty, and c maps to null
                // because the list is used up.
                for (String wk : wellKnowns) {
                    WellKnownBookmark wkb = WellKnownBookmark.toWellKnownBookmark(wk);
                    Bookmark bk = null;
                    if (iter != null && iter.hasNext()) {
                        String bkString = iter.next();
                        if (!TextUtils.isEmpty(bkString)) {
                            bk = Bookmark.toBookmarkOrNull(bookmarkBase + bkString);
                        }
                    }
                    if (wkb != null) {
                        mWellKnownBookmarks.put(wkb, bk);
                    }
                }
            }
        }

        return mWellKnownBookmarks;
    }

    @Override
    public void propertiesChanged() {
        super.propertiesChanged();
        // Cleared under the same lock as the getter, after super has run, so the next call
        // rebuilds the map from the updated lists.
        synchronized (this) {
            mWellKnownBookmarks = null;
        }
        put(OBJECT_TYPE, ObjectType.SERVER.toString());
    }
}
