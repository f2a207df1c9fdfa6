/*
 * Bridges Java callers to a native DLNA renderer control point: almost every operation is a static
 * native method that takes an int context id, returns an int status, and writes any results into
 * holder objects. A caller gets an id from createContext, registers listeners, issues commands,
 * and finally calls deleteContext. Three static maps hold listeners shared by all threads: status
 * and queue listeners are keyed by context id and guarded by locking each map, and renderer-state
 * listeners are keyed by a name. The static callback and fire methods are entry points that look
 * up the listener for a key and forward the event; nothing in this class calls them itself.
 */
package com.pv.nmc;

import com.pv.types.tm_boolean_class_j;
import com.pv.types.tm_byte_array_class_j;
import com.pv.types.tm_int32_class_j;
import com.pv.types.tm_string_class_j;
import com.pv.util.Log;

import java.util.HashMap;
import java.util.Locale;

/**
 * DLNA Renderer Control Point; the work is done in native code.
 * 
 */
public class tm_dmr_cp_j 
{
	/**
	 * Log tag, the simple class name, used by every Log.d call below.
	 */
	private static final String TAG = tm_dmr_cp_j.class.getSimpleName();
		
	/**
     * Call before using the DMR Control Point
	 * @return context Id, or Integer.MIN_VALUE if no context could be created
     */
    public static int createContext()
    {
		// The holder starts at Integer.MIN_VALUE and the native call writes the new id into its
		// Value field, because a Java int argument cannot carry a result back.
		tm_int32_class_j context = new tm_int32_class_j(Integer.MIN_VALUE);
		// Only status 0 counts as success; on any other status the holder is ignored and
		// Integer.MIN_VALUE is returned, so callers detect failure by comparing with that value.
		if (tm_dmr_cp_j.tm_dmrcp_create_context_jni(context) == 0) 
			return context.Value;
		else
			return Integer.MIN_VALUE;
    }

    /**
     * Once the DMR Control Point is no longer needed, this call should be made to release resources.
	 * @param nContext - The context Id returned by createContext()
     */
    public static void deleteContext(int nContext)
    {
    	// The native status is discarded, and no listener map is changed here, so status and queue
    	// listeners registered for nContext stay mapped until they are unregistered or
    	// onContextsInvalid runs.
    	tm_dmr_cp_j.tm_dmrcp_delete_context_jni(nContext);
    }
    
    /**
     * Removes all registered callbacks.
     */
    public static void onContextsInvalid()
    {
    	// Remove all callback entries
    	statusListeners.clear();
    	// Renderer-state listeners are keyed by name rather than by context, yet they are dropped
    	// here as well, so every name must register again afterwards.
    	rendererStateListeners.clear();
    	queueListeners.clear();
    }    

    /**
     * Registers a callback function for asynchronous notification of status updates.
     * Passing a null listener unregisters the context.
     *
     * @param nContext - The context Id that will receive the reported status updates.
     * @param clientListener - The function to be called.
     * @return the native result code, 0 on success
     */
    public static int tm_dmrcp_register_callback_j(int nContext, tm_dmr_cp_statusListenerInterface clientListener)
    {
    	// Both branches overwrite this, so the initial 0 is never returned as such.
    	int ret = 0;
    	
    	// A null listener selects the unregister path instead of being stored.
    	if(clientListener != null)
    	{
    		// Locale.US keeps the %d formatting independent of the device locale.
    		Log.d(TAG, String.format(Locale.US, "tm_dmr_cp_j.tm_dmrcp_register_callback_j(): %d, %s\n", nContext, clientListener.toString()));
    		synchronized(tm_dmr_cp_j.statusListeners)
    		{
    			// The listener goes into the map before native registration so that an event
    			// delivered during or right after registration already finds it; put replaces any
    			// earlier listener for the same context.
    			tm_dmr_cp_j.statusListeners.put(nContext, clientListener);
    		}
    		
        	ret = tm_dmrcp_register_callback_jni(nContext);
        	// Any nonzero status is treated as failure and undone; the removal leaves the context
        	// with no status listener at all, including one that the put above may have replaced.
        	if(ret != 0)
        	{
        		synchronized(tm_dmr_cp_j.statusListeners)
        		{
        			tm_dmr_cp_j.statusListeners.remove(nContext);
        		}
        	}
    	}
    	else // Unregister
    	{
    		Log.d(TAG, "tm_dmr_cp_j.tm_dmrcp_register_callback_j unregistering context: " + nContext);

    		// Native unregistration comes before removing the map entry, so events arriving until
    		// then still reach the listener; the entry is removed whatever status the native call
    		// returns, and that status is what the caller gets.
    		ret = tm_dmrcp_unregister_callback_jni(nContext);
    		
    		synchronized(tm_dmr_cp_j.statusListeners)
    		{
    			tm_dmr_cp_j.statusListeners.remove(nContext);
    		}
    	}
    	
    	return ret;
    }

    /**
     * Registers for progress callback function.
     * Passing a null listener unregisters the context.
     * @param nContext - The context Id that will receive the reported progress.
     * @param clientListener - The function to be called.
     * @param nCallbackInterval - Time value in milliseconds passed to the native registration.
     * @return the native result code, 0 on success
     */
    public static int tm_dmrcp_register_progress_callback_j ( int nContext, tm_nmc_progressListenerInterface clientListener, int nCallbackInterval)
    {
    	int iRet = 0;
		if(clientListener != null)
		{
			// Progress listeners are kept by tm_nmc_common_j, not in this class's maps, under the
			// same context id, and are stored before the native call for the same reason as status
			// listeners.
			tm_nmc_common_j.registerProgressListener(nContext, clientListener);
			// nCallbackInterval is forwarded unchanged as the native timeout argument.
			iRet = tm_dmr_cp_j.tm_dmrcp_register_progress_callback(nContext, nCallbackInterval);

			if(iRet != 0)
			{
				// A nonzero native status undoes the Java-side registration, so no listener stays
				// stored for a context the native side did not accept.
				tm_nmc_common_j.unregisterProgressListener(nContext);
			}
		}
		else
		{
			// Unregister the listener
			tm_nmc_common_j.unregisterProgressListener(nContext);

			// Unlike the status and queue paths, the Java listener is removed from tm_nmc_common_j
			// before native unregistration runs.
			iRet = tm_dmr_cp_j.tm_dmrcp_unregister_progress_callback(nContext);
		}

        return iRet;
    }
    
	/**
     * Callback function to be called when playstate status has changed.
     *
     * @param nContext	The context Id that will receive the reported status updates.
     * @param nPlayState	the current playstate of the transport
     * @param strMetadata	the xml metadata of the current track
     */
    public static void tm_dmrcp_callback_function_j(int nContext, int nPlayState, String strMetadata)
	{
		// Every status event is logged, including its full metadata string.
		Log.d(TAG, String.format(Locale.US, "tm_dmr_cp_j.tm_dmrcp_callback_function_j(): %d, %d, %s\n", nContext, nPlayState, strMetadata));

		tm_dmr_cp_statusListenerInterface listener = null;

		// Only the lookup holds the lock; the listener is called after it is released, so a slow
		// listener does not hold up registration on other threads.
		synchronized(tm_dmr_cp_j.statusListeners)
		{
			listener = tm_dmr_cp_j.statusListeners.get(nContext);
		}

		// Events for a context with no registered listener are dropped without notice.
		if(listener != null)
		{
			// The listener runs on whatever thread called this method.
			listener.statusCallback(nContext, nPlayState, strMetadata);
		}
	}


    /////////////////////////////////
    //// Queue callback functions
    /////////////////////////////////
    
    /**
     * Call before using the queue functions.
     * Passing a null listener unregisters the context.
     * @param nContext - The context Id that will receive the reported status updates.
     * @param clientListener - The function to be called.
     * @return the native result code, 0 on success
     */
    public static int tm_queue_register_callback_j(int nContext, tm_dmr_cp_queueListenerInterface clientListener)
    {
    	int ret = 0;
    	
    	// Same store-then-register and rollback sequence as the status registration, applied to
    	// the queue map, with the same loss of any replaced listener on failure.
    	if(clientListener != null)
    	{
    		Log.d(TAG, String.format(Locale.US, "tm_dmr_cp_j.tm_queue_register_callback_j(): %d, %s\n", nContext, clientListener.toString()));
    		synchronized(tm_dmr_cp_j.queueListeners)
    		{
    			tm_dmr_cp_j.queueListeners.put(nContext, clientListener);
    		}
    		
        	ret = tm_queue_register_callback_jni(nContext);
        	if(ret != 0)
        	{
        		synchronized(tm_dmr_cp_j.queueListeners)
        		{
        			tm_dmr_cp_j.queueListeners.remove(nContext);
        		}
        	}
    	}
    	else // Unregister
    	{
    		Log.d(TAG, "tm_dmr_cp_j.tm_dmrcp_register_callback_j unregistering context: " + nContext);

    		// As with status listeners, native unregistration precedes map removal, and the map
    		// entry is removed regardless of the returned status.
    		ret = tm_queue_unregister_callback_jni(nContext);
    		
    		synchronized(tm_dmr_cp_j.queueListeners)
    		{
    			tm_dmr_cp_j.queueListeners.remove(nContext);
    		}
    	}
    	
    	return ret;
    } 

	/**
	 * Callback function to be called when queue events occur.
	 *
	 * @param nContext		The context Id that will receive the reported status updates.
	 * @param nPlayState		the current playstate of the transport
	 * @param nPlayIndex		The current play index of the queue.
	 * @param nRemaining		The number of mutation remaining before the queue is synced.
	 */
	public static void tm_queue_callback_function_j(int nContext, int nPlayState, int nPlayIndex, int nRemaining)
	{
		// No value is checked here; tm_dmr_cp_queueListenerInterface defines play states 0 and 1
		// alongside event codes 1001 to 1013 for the nPlayState parameter, and all of them pass
		// through unchanged.
		Log.d(TAG, String.format(Locale.US, "tm_dmr_cp_j.tm_queue_callback_function_j(): %d, %d, %d, %d\n", nContext, nPlayState, nPlayIndex, nRemaining));

		tm_dmr_cp_queueListenerInterface listener = null;

		synchronized(tm_dmr_cp_j.queueListeners)
		{
			// The lookup holds the lock and the call happens outside it, as in the status
			// callback; an unmapped context drops the event.
			listener = tm_dmr_cp_j.queueListeners.get(nContext);
		}

		if(listener != null)
		{
			listener.queueCallback(nContext, nPlayState, nPlayIndex, nRemaining);
		}
	}	

    
	///////////////////////////////////
	///// Renderer state callback
	///////////////////////////////////	
	private static HashMap<String, tm_dmr_cp_rendererStateListenerInterface> rendererStateListeners = new HashMap<String, tm_dmr_cp_rendererStateListenerInterface>();

	/**
	 * Listeners here are keyed by an arbitrary name, one per name; a null callback is ignored, so
	 * unlike the context-based registration, passing null does not unregister, and put replaces
	 * any listener already under that name.
	 */
	public static void tm_dmrcp_register_state_callback(String name, tm_dmr_cp_rendererStateListenerInterface callback)
	{
		synchronized(rendererStateListeners)
		{
			if(callback != null)
			{
				rendererStateListeners.put(name, callback);
			}
		}
	}
	
	public static void tm_dmrcp_unregister_state_callback(String name)
	{
		synchronized(rendererStateListeners)
		{
			// A null name is skipped, so a listener stored under a null key can only be removed by
			// onContextsInvalid.
			if(name != null)
				rendererStateListeners.remove(name);
		}
	}
	/**
	 * Returns the listener's answer, or false when no listener is registered under name, so a
	 * false result cannot tell a missing listener from a negative answer.
	 */
	public static boolean tm_dmrcp_fire_state_callback(String name, int state)  
	{
		boolean Im_Alive = false;
		
		synchronized(rendererStateListeners)
		{
			// Unlike the status and queue callbacks, the listener runs while the map lock is held,
			// so registrations from other threads wait for it; a listener that registers or
			// unregisters on the same thread does not deadlock, because Java monitors are
			// reentrant.
			tm_dmr_cp_rendererStateListenerInterface callback = rendererStateListeners.get(name);
			if(callback != null)
				Im_Alive = callback.rendererStateCallback(name, state);
		}
		return Im_Alive;
	}
    
    
	/**
	 * Equals 65536, a different value from Integer.MIN_VALUE, which createContext returns on
	 * failure.
	 */
	public static final int DMRCP_DEFAULT_CONTEXT = 0x10000;

	/**
	 * One listener per context id; the registration and callback methods lock on this map object
	 * itself before reading or writing it.
	 */
	private static HashMap<Integer, tm_dmr_cp_statusListenerInterface> statusListeners = new HashMap<Integer, tm_dmr_cp_statusListenerInterface>();
	/**
	 * Same locking rule as statusListeners, applied to queue listeners.
	 */
	private static HashMap<Integer, tm_dmr_cp_queueListenerInterface> queueListeners = new HashMap<Integer, tm_dmr_cp_queueListenerInterface>();
	
	/**
	 * Plain string constants; no method in this class reads them, so they matter only where
	 * callers pass them to the native methods that take a String tag.
	 */
	public static final String PROP_STATUS = "DmrPropStatus";
	public static final String PROP_MAX_RESOLUTION = "DmrPropMaxResolution";
	public static final String PROP_CONTRAST = "DmrPropContrast";
	public static final String PROP_BRIGHTNESS = "DmrPropBrightness";
	public static final String PROP_LOUDNESS = "DmrPropLoudness";
	public static final String PROP_CURRENT_TRANSPORT_ACTIONS = "DmrPropCurrentTransportActions";
	public static final String PROP_BYTE_POSITION = "DmrPropBytePosition";
	public static final String NETWORK_NOTIFICATION_XML = "DmrXmlNotification";
	public static final String NETWORK_NOTIFICATION_BOOKMARK = "DmrBookmarkNotification";
	public static final String IOCTL_PRELOAD_NOTIFICATIONS = "DMRPreloadNotifications";
	public static final String IOCTL_SET_UPDATE_NOTIFICATION = "DMRSetUpdateNotification";
	public static final String IOCTL_GET_UPDATE_NOTIFICATION = "DMRGetUpdateNotification";
	public static final String IOCTL_SET_NETWORK_NOTIFICATION = "DMRSetNetworkNotification";
	public static final String IOCTL_GET_NETWORK_NOTIFICATION = "DMRGetNetworkNotification";
	public static final String IOCTL_SET_SLIDESHOW_TERMINATION = "DMRSetSlideshowTermination";
	public static final String IOCTL_SET_SLIDESHOW_TRANS_WAITTIME = "DMRSetSlideshowTransWaitTime";
	public static final String IOCTL_GET_SLIDESHOW_TRANS_WAITTIME = "DMRGetSlideshowTransWaitTime";
	public static final String IOCTL_PLAYS_ALL = "DMRPlaysAll";
	public static final String IOCTL_SHOW_DIAL_DEVICES = "DMRShowDialDevices";
	public static final String IOCTL_SET_SLIDESHOW_DELAY = "DMRSetSlideshowDelay";
	public static final String IOCTL_GET_SLIDESHOW_DELAY = "DMRGetSlideshowDelay";
	public static final String IOCTL_ACTIVATE = "DMRActivate";
	public static final String IOCTL_CAN_PLAY = "DMRCanPlay";
	public static final String IOCTL_QUEUE_IS_ACTIVE = "DMRIsQueueIsActive";
	public static final String IOCTL_LAUNCH_TWONKY = "DMRLaunchTwonky";
	public static final String IOCTL_CLEAR_PLAY_HISTORY = "DMRClearPlayHistory";
	public static final String IOCTL_RELOAD_HAS_TWONKY = "DMRReloadHasTwonky";

	
	/**
	 * Normal play mode.
	 */
	public final static int PLAY_NORMAL = 0;
	
	/**
	 * Shuffle the queue order before playing.
	 */
	public final static int PLAY_SHUFFLE = 1;
	
	/**
	 * Select the play index randomly (i.e. random repeat mode).
	 */
	public final static int PLAY_RANDOM= 2;

	/**
	 * Flags occupy bits 8 to 11 while the play modes use only 0 to 2, so a mode and flags can be
	 * OR-ed without overlap: PLAY_SHUFFLE | PLAY_FLAG_REPEAT_QUEUE is 1 | 0x200 = 0x201 = 513, and
	 * masking with 0xFF gives back 1.
	 */
	public final static int PLAY_FLAG_CONSUME = 0x100;
	public final static int PLAY_FLAG_REPEAT_QUEUE = 0x200;
	public final static int PLAY_FLAG_REPEAT_SINGLE = 0x400;
	public final static int PLAY_FLAG_KEEP_SETUP = 0x800;

	/**
	 * These sit at bits 20 and 21, clear of the play-mode and play-flag bits above.
	 */
	public final static int SKIP_TO_NEXT = 0x100000;
	public final static int SKIP_TO_PREVIOUS = 0x200000;
	/**
	 * SEEK_CAP_TIME and SEEK_CAP_BYTES are distinct single bits, so a combined value of 3 would
	 * carry both, and each can be tested with a bitwise AND.
	 */
	public final static int SEEK_CAP_NONE = 0;
	public final static int SEEK_CAP_TIME   =1;
	public final static int SEEK_CAP_BYTES = 2;	
	

	///////////////////////////////////////////////////////////////
	////  Native JNI Methods
	///////////////////////////////////////////////////////////////	
	public static native int tm_dmrcp_create_context_jni(tm_int32_class_j context);
	
	/**
	 * deleteContext wraps this call and discards its status.
	 */
	public static native int tm_dmrcp_delete_context_jni(int context);	
	
	/**
	 * Kept private so that registration goes only through tm_dmrcp_register_callback_j, which
	 * keeps statusListeners in step with the native side.
	 */
	private static native int  tm_dmrcp_register_callback_jni(int context);
	
	private static native int  tm_dmrcp_unregister_callback_jni(int context);
    
    /**
     * Package-private; in this class only tm_dmrcp_register_progress_callback_j calls it, pairing
     * it with the listener store in tm_nmc_common_j.
     */
    static native int  tm_dmrcp_register_progress_callback(int context, int timeout);
    
    static native int  tm_dmrcp_unregister_progress_callback(int context);

    /**
     * These take no context and touch no Java map; listeners registered by name stay in place
     * while callbacks are switched off.
     */
    public static native void tm_dmrcp_enable_renderer_state_callbacks();
    
    public static native void tm_dmrcp_disable_renderer_state_callbacks();
    
    public static native void tm_dmrcp_fire_known_devices_jni(int context);
    
    /**
     * The synchronous calls return a status directly; each async variant also takes a result
     * listener, a timeout, and an int holder named request that the native side can write into, as
     * createContext does with its holder.
     */
    public static native int tm_dmrcp_play_jni(int context, int trackIndex);
	
	public static native int tm_dmrcp_play_from_position_jni(int context, int trackIndex, long positionOrTime);
	
	/**
	 * The bookmark variant names the item by a string as well as by trackIndex.
	 */
	public static native int tm_dmrcp_play_bookmark_from_position_async_jni(int context, String bookmark, int trackIndex, long positionOrTime, tm_nmc_async_resultListenerInterface<?> listener, int timeout, tm_int32_class_j request);
	
	public static native int tm_dmrcp_play_from_position_async_jni(int context, int trackIndex, long positionOrTime, tm_nmc_async_resultListenerInterface<?> listener, int timeout, tm_int32_class_j request);
	
	public static native int tm_dmrcp_pause_jni(int context, boolean isPause);
	
	public static native int tm_dmrcp_pause_async_jni(int context, boolean isPause, tm_nmc_async_resultListenerInterface<?> listener, int timeout, tm_int32_class_j request);
	
	public static native int tm_dmrcp_stop_jni(int context);
	
	public static native int tm_dmrcp_stop_async_jni(int context, tm_nmc_async_resultListenerInterface<?> listener, int timeout, tm_int32_class_j request);
	
	public static native int tm_dmrcp_go_index_jni(int context, int trackIndex);
	
	public static native int tm_dmrcp_go_bookmark_jni(int context, String bookmark);
	
	public static native int tm_dmrcp_seek_bytes_jni(int context, long bytes);
	
	public static native int tm_dmrcp_seek_bytes_async_jni(int context, long bytes, tm_nmc_async_resultListenerInterface<?> listener, int timeout, tm_int32_class_j request);
	
	public static native int tm_dmrcp_seek_time_jni(int context, long timeSecs);
	
	public static native int tm_dmrcp_seek_time_async_jni(int context, long timeSecs, tm_nmc_async_resultListenerInterface<?> listener, int timeout, tm_int32_class_j request);
	
	public static native int tm_dmrcp_seek_percent_jni(int context, int timeSecs);
	
	public static native int tm_dmrcp_seek_percent_async_jni(int context, int percent, tm_nmc_async_resultListenerInterface<?> listener, int timeout, tm_int32_class_j request);
	
	/**
	 * Several values come back at once: the state into its int holder and two strings into their
	 * holders, with bufLen passed alongside as a plain int.
	 */
	public static native int tm_dmrcp_get_state_jni(int context, tm_int32_class_j state, int nIndex, tm_string_class_j trackUrl, int bufLen, tm_string_class_j trackPduri);
	
	public static native int tm_dmrcp_set_playmode_jni(int context, int playmode);
	
	public static native int tm_dmrcp_set_playmode_async_jni(int context, int playmode, tm_nmc_async_resultListenerInterface<?> listener, int timeout, tm_int32_class_j request);
	
	public static native int tm_dmrcp_get_playmode_jni(int context, tm_int32_class_j playmode);
	
	public static native int tm_dmrcp_get_count_jni(int context, tm_int32_class_j count);
	
	public static native int tm_dmrcp_get_index_jni(int context, tm_int32_class_j index);
	
	public static native int tm_dmrcp_get_bookmark_jni(int context, tm_string_class_j bookmark);

	public static native int tm_dmrcp_get_metadata_jni(int context, int index, tm_byte_array_class_j metadata);

	/**
	 * The listener bound ? super byte[] means results arrive as byte arrays, matching the
	 * byte-array holder filled by the synchronous form.
	 */
	public static native int tm_dmrcp_get_metadata_async_jni(int context, int index, int expectedItemCount, boolean alternative, tm_nmc_async_resultListenerInterface<? super byte[]> listener, int connTimeout, tm_int32_class_j request);

	/**
	 * Most item fields travel as raw byte arrays rather than strings; this synchronous form
	 * returns two results, the metadata bytes and a title string, through its two holders.
	 */
	public static native int tm_dmrcp_create_metadata_jni(int context, String itemName, String bookmark, int trackDuration, 
			byte[] fileDate, byte[] pieceSize, byte[] audioBookmark, byte[] musicChannels, byte[] musicDuration, byte[] series, 
			byte[] trackNumber, tm_byte_array_class_j metadataOut, tm_string_class_j properTitleOut);

	/**
	 * The asynchronous form delivers its result as a String array instead of filling the two
	 * holders.
	 */
	public static native int tm_dmrcp_create_metadata_async_jni(int context, String itemName, String bookmark, int trackDuration, 
			byte[] fileDate, byte[] pieceSize, byte[] audioBookmark, byte[] musicChannels, byte[] musicDuration, byte[] series, 
			byte[] trackNumber, tm_nmc_async_resultListenerInterface<? super String[]> listener, int connTimeout, tm_int32_class_j request);

	public static native int tm_dmrcp_set_metadata_jni(int context, String tag, int flags, byte[] metadata);

	public static native int tm_dmrcp_set_metadata_async_jni(int context, String tag, int flags, byte[] metadata, tm_nmc_async_resultListenerInterface<?> listener, int connTimeout, tm_int32_class_j request);

    /**
     * Two holders receive the lower and upper bounds in one call, so callers can check a value
     * before passing it to tm_dmrcp_set_volume_db_jni.
     */
    public static native int tm_dmrcp_get_volume_db_range_jni(int context, tm_int32_class_j volDBMinOut, tm_int32_class_j volDBMaxOut);
	
    public static native int tm_dmrcp_get_volume_db_jni(int context, tm_int32_class_j volume);

    public static native int tm_dmrcp_set_volume_db_jni(int context, int volume);

    public static native int tm_dmrcp_set_volume_db_async_jni(int context, int volume, tm_nmc_async_resultListenerInterface<?> listener, int connTimeout, tm_int32_class_j request);
	
    public static native int tm_dmrcp_get_volume_percent_jni(int context, tm_int32_class_j volume);

    public static native int tm_dmrcp_set_volume_percent_jni(int context, int volume);

    public static native int tm_dmrcp_set_volume_percent_async_jni(int context, int volume, tm_nmc_async_resultListenerInterface<?> listener, int connTimeout, tm_int32_class_j request);
    
    public static native int tm_dmrcp_reset_audiobook_position_jni(int context);
    
    public static native int tm_dmrcp_reset_audiobook_position_async_jni(int context, tm_nmc_async_resultListenerInterface<?> listener, int connTimeout, tm_int32_class_j request);

    public static native int tm_dmrcp_get_mute_jni(int context, tm_boolean_class_j mute);

    public static native int tm_dmrcp_set_mute_jni(int context, boolean mute);

    public static native int tm_dmrcp_set_group_mute_async_jni(int context, boolean mute, tm_nmc_async_resultListenerInterface<?> listener, int connTimeout, tm_int32_class_j request);

    public static native int tm_dmrcp_set_mute_async_jni(int context, boolean mute, tm_nmc_async_resultListenerInterface<?> listener, int connTimeout, tm_int32_class_j request);
    
    public static native int tm_dmrcp_set_group_volume_async_jni(int context, int volume, tm_nmc_async_resultListenerInterface<?> listener, int connTimeout, tm_int32_class_j request);    

    public static native int tm_dmrcp_load_metadata_jni(int context, tm_nmc_metadataListenerInterface clientListener, int timeout);

    /**
     * The width is a String here, while tm_dmrcp_get_scaled_image_url_jni below takes an int
     * height.
     */
    public static native int tm_dmrcp_queue_get_scaled_image_url_jni(int context, String width, int index, tm_string_class_j scaledImgUrl);
    
    public static native int tm_dmrcp_get_scaled_image_url_jni(int context, String imgUrl, int targetHeight, tm_string_class_j scaledImgUrlOut);

	public static native int tm_dmrcp_get_device_info_jni(int context, int index, tm_string_class_j deviceInfoOut);
    
	///////////////////////////////////////////////////////////////
	////  Queue JNI Methods
	///////////////////////////////////////////////////////////////	
    
	private static native int tm_queue_register_callback_jni(int context);
	
	/**
	 * Private, like its register counterpart; only tm_queue_register_callback_j calls it, which
	 * keeps queueListeners in step with the native side.
	 */
	private static native int tm_queue_unregister_callback_jni(int context);
    
    public static native int tm_queue_get_count_jni(int context, tm_int32_class_j count);
    
    public static native int tm_queue_get_index_jni(int context, tm_int32_class_j index);
    
    /**
     * Fills two holders in one call, a queue index and a play index.
     */
    public static native int tm_queue_get_playindex_jni(int context, tm_int32_class_j index, tm_int32_class_j playIndex);
    
    public static native int tm_queue_get_bookmark_jni(int context, int index, tm_string_class_j bookmark);
    
    public static native int tm_queue_go_index_jni(int context, int index);
	
	public static native int tm_queue_go_bookmark_jni(int context, String bookmark);
	
	public static native int tm_queue_clear_async_jni(int context, tm_nmc_async_resultListenerInterface<?> listener, int connTimeout, tm_int32_class_j request);

	public static native int tm_queue_clear_jni(int context);
	
	public static native int tm_queue_delete_item_jni(int context);
    
    public static native int tm_queue_delete_by_context_async_jni(int context, tm_nmc_async_resultListenerInterface<?> listener, int connTimeout, tm_int32_class_j request);

    public static native int tm_queue_delete_by_bookmark_async_jni(int context, String bookmark, tm_nmc_async_resultListenerInterface<?> listener, int connTimeout, tm_int32_class_j request);

    public static native int tm_queue_get_metadata_jni(int context, int index, tm_byte_array_class_j metadata);

	public static native int tm_queue_extract_metadata_jni(int context, String bookmark, int providedSize, tm_byte_array_class_j metadata);

    public static native int tm_queue_get_metadata_async_jni(int context, int index, int expectedItemCount, boolean alternative, tm_nmc_async_resultListenerInterface<? super byte[]> listener, int connTimeout, tm_int32_class_j request);
    
    public static native int tm_queue_add_metadata_jni(int context, String metadata, String serviceId, String serviceType);

    public static native int tm_queue_add_metadata_async_jni(int context, byte[] metadata, String serviceId, String serviceType, tm_nmc_async_resultListenerInterface<? super String> listener, int connTimeout, tm_int32_class_j request);
   
    public static native int tm_queue_add_bookmark_jni(int context, String bookmark);
    
    public static native int tm_queue_add_bookmark_async_jni(int context, String bookmark, tm_nmc_async_resultListenerInterface<?> listener, int connTimeout, tm_int32_class_j request);    
    
    public static native int tm_queue_move_to_jni(int context, int index);

    public static native int tm_queue_move_to_async_jni(int context, int index, tm_nmc_async_resultListenerInterface<?> listener, int connTimeout, tm_int32_class_j request); 
    
    /**
     * The synchronous skip writes a start and an end value into two holders; the async form below
     * delivers an int array instead.
     */
    public static native int tm_queue_skip_jni(int context, int value, tm_int32_class_j playStartOut, tm_int32_class_j playEndOut);

    public static native int tm_queue_skip_async_jni(int context, int value, tm_nmc_async_resultListenerInterface<? super int[]> listener, int connTimeout, tm_int32_class_j request);
    
    public static native int tm_queue_skip_to_jni(int context, int index, boolean play);
    
    public static native int tm_queue_load_metadata_jni(int context, tm_nmc_metadataListenerInterface clientListener, int timeout);
    
    /**
     * Unlike the other methods, this one identifies source and destination by String rather than
     * by an int context id, and takes the source range as srcStartIndex and srcCount.
     */
    public static native int tm_queue_clone_async_jni(String srcCtx, String dstCtx, int srcStartIndex, int srcCount, tm_nmc_async_resultListenerInterface<? super int[]> listener, int connTimeout, tm_int32_class_j request);

    public static native int tm_queue_set_metadata_jni(int context, String whichTag, int flags, byte[] tmDmrcpDidl);

    public static native int tm_queue_set_metadata_async_jni(int context, String whichTag, int flags, byte[] tmDmrcpDidl, tm_nmc_async_resultListenerInterface<?> listener, int connTimeout, tm_int32_class_j request);	

    /**
     * maxItemCount and timeout pass straight to native code together with the download listener
     * and the target folder.
     */
    public static native int tm_queue_download_jni(int context, tm_nmc_downloadListenerInterface clientListener, String downloadFolder, int maxItemCount, int timeout);

	/**
	 * Exports the queue.
	 *
	 * @param context 	Context Id of a previously opened control point.
	 * @param timeout	timeout in milliseconds.
	 * @param clientListener	nmc export queue listener interface
	 */
	public static native int tm_dmrcp_export_queue_j(int context, int timeout, tm_nmc_downloadListenerInterface clientListener);
	
	/**
	 * Imports a queue.
	 *
	 * @param context 	Context Id of a previously opened control point.
	 * @param timeout	timeout in milliseconds.
	 * @param clientListener	nmc import queue listener interface
	 */	
	public static native int tm_dmrcp_import_queue_j(int context, int timeout, tm_nmc_uploadListenerInterface clientListener);
	
    /**
     * The holder receives the capability value, which can be compared with SEEK_CAP_NONE,
     * SEEK_CAP_TIME and SEEK_CAP_BYTES.
     */
    public static native int tm_dmrcp_get_seek_capabilities_jni(int context, tm_int32_class_j seekCaps);

	/**
	 * The synchronous form takes a level and writes its reply into a string holder; the async form
	 * below has no level and delivers a String through its listener.
	 */
	public static native int tm_dmrcp_ioctl_jni(int context, String tag, int level, tm_string_class_j response);
	
	public static native int tm_dmrcp_ioctl_async_jni(int context, String tag, tm_nmc_async_resultListenerInterface<? super String> listener, int connTimeout, tm_int32_class_j request);
    
    public static native int tm_dmrcp_get_protocol_info_jni(int context, tm_string_class_j protocolInfo);
    
    public static native int tm_dmrcp_follow_me_async_jni(int context, String toDevice, tm_nmc_async_resultListenerInterface<?> listener, int timeout, tm_int32_class_j request);
    
    public static native int tm_dmrcp_get_parental_rating_jni(int context, tm_int32_class_j rating);

    public static native int tm_dmrcp_extract_metadata_jni(int context, String baseUrl, int providedSize, int param, tm_byte_array_class_j metadata);    

    /**
     * requestId is a String and cachedSize an int, and both are passed through unchanged with the
     * listener and timeout.
     */
    public static native int tm_dmrcp_download_jni(int context, tm_nmc_downloadListenerInterface clientListener, String requestId, int cachedSize, int timeout);	
}
