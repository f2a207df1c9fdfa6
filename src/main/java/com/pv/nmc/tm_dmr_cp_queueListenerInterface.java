package com.pv.nmc;

/**
 * Callers receive these codes through nPlayState: 0 and 1 are transport states, while the 1001 to
 * 1013 range reports queue events.
 */
public interface tm_dmr_cp_queueListenerInterface 
{

	// Indicates the most recent queue updates maintained in the local queue node have been synced with the server.
	final int QUEUE_SYNC = 1006;
	
	/**
     * This function is called by the DLNA renderer control point when queue events occur.
     * 
     *
     * @param nContext		The context Id that will receive the reported status updates.
     * @param nPlayState		the current playstate of the transport
     * @param nPlayIndex		The current play index of the queue.
     * @param nRemaining		The number of mutation remaining before the queue is synced.
     */
	public void queueCallback(int nContext, int nPlayState, int nPlayIndex, int nRemaining);

	// Queue play states and events.
	final int QUEUE_PLAYING = 1;
	/**
	 * QUEUE_STOPPED and QUEUE_PLAYING are plain states; every value from 1001 up is an event code,
	 * so comparisons must not treat the field as ordered.
	 */
	final int QUEUE_STOPPED = 0;
	final int QUEUE_CLEARED = 1001;	
	final int QUEUE_SHUFFLED = 1002;
	final int QUEUE_ITEM_REMOVED = 1003;
	final int QUEUE_ITEM_ADDED = 1004;
	final int QUEUE_ITEM_MOVED = 1005;	
	final int QUEUE_THIRD_PARTY_STOP = 1007;
	
	/**
	 * Reported when the queue content is not supported by the renderer
	 */
	final int QUEUE_ITEM_NOT_SUPPORTED = 1008;

	/**
	 * Reported when playback of a queue item failed
	 */
	final int QUEUE_ITEM_PLAYBACK_FAILED = 1009;
	
	/**
	 * Reported before start item preloading of next item in the queue
	 */
	final int QUEUE_ITEM_PRELOAD_STARTED = 1010;
	
	/**
	 * Reported after preloading of next item in the queue is finished
	 */
	final int QUEUE_ITEM_PRELOAD_FINISHED = 1011;
	
	/**
	 * Reported when preloading of next item in the queue failed
	 */
	final int QUEUE_ITEM_PRELOAD_FAILED = 1012;
	
	/**
	 * Reported when the queue handler changes.
	 */
	final int QUEUE_QUEUEHANDLER_CHANGED = 1013;	
}
