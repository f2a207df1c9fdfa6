/*
 * Bridges a native RUIS control point to Java. Native methods create contexts, navigate by index
 * or bookmark, and extract metadata. Status events return through tm_ruiscp_callback_function_j
 * and are routed by context number to listeners held in a static map. A caller first obtains a
 * context from createContext, then registers a listener with tm_ruiscp_register_callback_j, then
 * uses the native calls with that context.
 */
package com.pv.nmc;

import com.pv.types.tm_int32_class_j;
import com.pv.types.tm_string_class_j;
import com.pv.util.Log;

import java.util.HashMap;
import java.util.LinkedList;

public class tm_ruis_cp_j
{
	final private static String TAG = tm_ruis_cp_j.class.getSimpleName();

	/**
	 * Maps each context number to one listener; put replaces any earlier listener for the same
	 * context. The callback and registration paths lock on the map itself.
	 */
	private static HashMap<Integer, tm_dms_cp_statusListenerInterface> listeners = new HashMap<Integer, tm_dms_cp_statusListenerInterface>();
	/**
	 * Context numbers available for reuse; createContext takes from the head of this list before
	 * asking native code for a new one.
	 */
	private static LinkedList<Integer> reusableContexts = new LinkedList<Integer>();
	
	/**
	 * Removes every listener, so later events for any context find none and are dropped.
	 * reusableContexts is left unchanged, and callers must register again for any context they
	 * keep using.
	 */
	public static void onContextsInvalid()
	{
		listeners.clear();
	}
	
	public static native int tm_ruiscp_register_callback_jni(int nContext);
	/**
	 * Looks up the listener while holding the map lock but calls it only after releasing the lock,
	 * so other threads registering listeners are not blocked for the length of the callback.
	 */
	public static void tm_ruiscp_callback_function_j(int nContext, int nEvent, String strCurrentPositionBookmark)
	{
		tm_dms_cp_statusListenerInterface listener = null;
		
		synchronized (listeners)
		{
			listener = listeners.get(nContext);
		}
		
		// An event for a context with no registered listener, including one arriving after
		// onContextsInvalid, is ignored.
		if (null != listener)
		{
			listener.statusCallback(nContext, nEvent, strCurrentPositionBookmark);
		}
	}

	// Context
	final public static int RUISCP_DEFAULT_CONTEXT = 0;
	public static native int tm_ruiscp_create_context_jni(tm_int32_class_j nContext);

	// cp control
	public static native int tm_ruiscp_get_bookmark_jni(int nContext, int nBookmarkIndex, tm_string_class_j strBookmark);
	public static native int tm_ruiscp_get_compatible_uis(int nContext, int nDmr, tm_string_class_j strCompatibleUisList);
	public static native int tm_ruiscp_get_count_jni(int nContext, tm_int32_class_j nTotalItem);
	public static native int tm_ruiscp_get_index_jni(int nContext, tm_int32_class_j nCurrentItemIndex);
	public static native int tm_ruiscp_go_bookmark_jni(int nContext, String strBookmarkId);
	public static native int tm_ruiscp_go_index_jni(int nContext, int nDestinationItemIndex);

	// extraction engine
	public static native int tm_ruiscp_extract_metadata_jni(int nContext, String strDirectPath, int nStartIndex, int nItemCount, tm_string_class_j strMetadata);

	// file transfer
	final static public int FT_TRANSFER_TYPE_UPLOAD   = 0;
	final static public int FT_TRANSFER_TYPE_DOWNLOAD = 1;
	final static public int FT_TRANSFER_TYPE_CANCEL   = 2;
	final static public int FT_TRANSFER_STATUS_PREPARING = 0;
	final static public int FT_TRANSFER_STATUS_ACTIVE    = 1;
	final static public int FT_TRANSFER_STATUS_COMPLETED = 2;
	final static public int FT_TRANSFER_STATUS_CANCELLED = 3;
	final static public int FT_TRANSFER_STATUS_FAILED    = 4;
	
	final static public int RUISCP_DTCP_COPY = 0;
	final static public int RUISCP_DTCP_MOVE = 1;

	// playlist maker
	final public static int PLAYLIST_FORMAT_WPL = 0;
	final public static int PLAYLIST_TYPE_INVALID = 0;
	final public static int PLAYLIST_TYPE_MUSIC = 1;
	final public static int PLAYLIST_TYPE_PICTURE = 2;
	final public static int PLAYLIST_TYPE_VIDEO = 4;
	final public static int PLAYLIST_TYPE_MIXED = 8;

	// event report mode
	final public static String EVENT_CONTAINERIDS_NO           = "NO_REPORT";
	final public static String EVENT_CONTAINERIDS_REPORT       = "REPORT_EACH_ID";
	final public static String EVENT_CONTAINERIDS_PASSTHROUGH  = "PASSTHROUGH";
	final public static String EVENT_BOOKMARK_CONTAINERID_REPORT = "REPORT_BOOKMARK_ID";

	// RUIS bookmarks
	final public static String RUIS_BOOKMARK_MUSIC             = ".,music";
	final public static String RUIS_BOOKMARK_MUSIC_ALBUMS      = ".,music/albums";
	final public static String RUIS_BOOKMARK_MUSIC_ARTISTINDEX = ".,music/artistindex";
	final public static String RUIS_BOOKMARK_MUSIC_ARTISTS     = ".,music/artists";
	final public static String RUIS_BOOKMARK_MUSIC_ALL         = ".,music/all";
	final public static String RUIS_BOOKMARK_MUSIC_ARTISTALBUM = ".,music/artistalbum";
	final public static String RUIS_BOOKMARK_MUSIC_PLAYLISTS   = ".,music/playlists";
	final public static String RUIS_BOOKMARK_MUSIC_GENRE       = ".,music/genre";
	final public static String RUIS_BOOKMARK_MUSIC_GENREARTISTALBUM   = ".,music/genreartistalbum";
	final public static String RUIS_BOOKMARK_MUSIC_FOLDERS     = ".,music/folders";
	final public static String RUIS_BOOKMARK_PICTURES          = ".,picture";
	final public static String RUIS_BOOKMARK_PICTURES_ALBUMS   = ".,picture/albums";
	final public static String RUIS_BOOKMARK_PICTURES_DATE     = ".,picture/date";
	final public static String RUIS_BOOKMARK_PICTURES_KEYWORDS = ".,picture/keywords";
	final public static String RUIS_BOOKMARK_PICTURES_ALL      = ".,picture/all";
	final public static String RUIS_BOOKMARK_PICTURES_PLAYLISTS= ".,picture/playlists";
	final public static String RUIS_BOOKMARK_PICTURES_FOLDERS  = ".,picture/folders";
	final public static String RUIS_BOOKMARK_VIDEO             = ".,video";
	final public static String RUIS_BOOKMARK_VIDEO_ALL         = ".,video/all";
	final public static String RUIS_BOOKMARK_VIDEO_SERIES      = ".,video/series";
	final public static String RUIS_BOOKMARK_VIDEO_ALBUMS      = ".,video/albums";
	final public static String RUIS_BOOKMARK_VIDEO_ACTORS      = ".,video/actors";
	final public static String RUIS_BOOKMARK_VIDEO_GENRE       = ".,video/genre";
	final public static String RUIS_BOOKMARK_VIDEO_FOLDERS     = ".,video/folders";
	final public static String RUIS_BOOKMARK_PLAYLISTS         = ".,playlists";
	final public static String RUIS_BOOKMARK_MUSIC_RATING     = ".,music/rating";
	final public static String RUIS_BOOKMARK_PICTURES_RATING  = ".,picture/rating";
	final public static String RUIS_BOOKMARK_VIDEO_RATING     = ".,video/rating";


	//iocontrols
	final public static String RUISCP_IOCTL_ENABLE_PROXY                  = "EnableRUISProxy";
	final public static String RUISCP_IOCTL_DISABLE_PROXY                 = "DisableRUISProxy";
	final public static String RUISCP_IOCTL_SET_ITEM_CACHE                = "SetRUISItemCache";
	final public static String RUISCP_IOCTL_GET_ITEM_CACHE                = "GetRUISItemCache";
	final public static String RUISCP_IOCTL_SET_SERVER_CONTAINERID_EVENT_MODE = "SetContainerIDEvtMode";
	final public static String RUISCP_IOCTL_GET_UPLOAD_PROTOCOL_INFO      = "GetRUISUploadProtocolInfo";
	final public static String RUISCP_IOCTL_GET_KNOWN_BOOKMARK_MAPPING    = "GetKnownBookmarkMapping";
	final public static String RUISCP_IOCTL_GET_ITEM_PATH                 = "GetItemPath";
	final public static String RUISCP_IOCTL_GET_LEVEL_MEDIATYPE           = "GetLevelMediaType";

	final public static int NMC_SERVER_LIST_TYPE_WEBDAV = 0;
	final public static int NMC_SERVER_LIST_TYPE_PROXY  = 1;

	/**
	 * Returns a context number, preferring a recycled one. For example, with reusableContexts
	 * holding [5, 7], the call returns 5 and leaves [7]. With the list empty, it asks native code
	 * and uses the value written into the holder only when that call returns 0. In every other
	 * case it returns Integer.MIN_VALUE, which callers must treat as failure.
	 */
	public static int createContext()
	{
		Log.d(TAG, "tm_ruis_cp_j.createContext()");
		int context = Integer.MIN_VALUE;
		// The whole check-then-take-or-create step runs under the list lock, so two concurrent
		// callers cannot take the same recycled number.
		synchronized(reusableContexts)
		{
			if (reusableContexts.size() > 0)
			{
				context = reusableContexts.removeFirst().intValue();
			}
			else
			{
				tm_int32_class_j context_reference = new tm_int32_class_j(Integer.MIN_VALUE);
				if (0 == tm_ruiscp_create_context_jni(context_reference)) {
					context = context_reference.Value;
				}
			}
		}
		return context;
	}
	
	/**
	 * Stores the listener before calling native registration, so an event delivered as soon as
	 * registration takes effect already finds it. If native registration returns non-zero, the
	 * entry is removed again and that code is returned. A null listener unregisters the context
	 * without calling native code and returns 14.
	 */
	public static int tm_ruiscp_register_callback_j(int nContext, tm_dms_cp_statusListenerInterface theListener)
	{
		int result;
		if (null != theListener)
		{
			synchronized (listeners)
			{
				listeners.put(nContext, theListener);
			}
			result = tm_ruiscp_register_callback_jni(nContext);
			if (0 != result)
			{
				synchronized (listeners)
				{
					listeners.remove(Integer.valueOf(nContext));
				}
			}
		}
		else
		{
			synchronized (listeners)
			{
				listeners.remove(Integer.valueOf(nContext));
				result = 14;
			}
		}
		return result;
	}
}
