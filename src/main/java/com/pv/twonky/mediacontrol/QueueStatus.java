package com.pv.twonky.mediacontrol;

/**
 * Queue status.<br>
 */
public enum QueueStatus {
	/** Unknown queue status */
	UNKNOWN,
	/** Queue on server has been cleared */
	CLEARED,
	/** Item was added to queue */
	ITEM_ADDED,
	/** Item was moved within queue */
	ITEM_MOVED,
	/** Item was removed from queue */
	ITEM_REMOVED,
	/** Queue playback started */
	PLAYING,
	/** Queue was shuffled on server */
	SHUFFLED,
	/** Queue playback stopped */
	STOPPED,
	/** Server and local queue are probably out of sync, re-filling the queue is recommended */
	OUT_OF_SYNC,
	/** Third party stopped the twonky instance's playback. */
	THIRD_PARTY_STOP,
	/** Item preloading/pre-buffering started. */
	PRELOAD_STARTED,
	/** Item has finished preloading/pre-buffering. */
	PRELOAD_FINISHED,
	/** Preload of item failed. */
	PRELOAD_FAILED;
	
	/**
	 * Maps action code to queue status enum value.
	 * 
	 * @param code queue action code
	 * @return queue status enum value
	 */
	static QueueStatus toQueueStatus(int code) {
		// Codes not listed here, including any unrecognised future code, map to UNKNOWN rather
		// than failing. THIRD_PARTY_STOP has no code here, so this method never returns it.
		switch (code) {
		case 1:
			return PLAYING;
		case 0:
			return STOPPED;
		case 1001:
			return CLEARED;
		case 1002:
			return SHUFFLED;
		case 1003:
			return ITEM_REMOVED;
		case 1004:
			return ITEM_ADDED;
		case 1005:
			return ITEM_MOVED;
		case 1006:
			return OUT_OF_SYNC;
		case 1010:
			return PRELOAD_STARTED;
		case 1011:
			return PRELOAD_FINISHED;
		case 1012:
			return PRELOAD_FAILED;
		default:
			return UNKNOWN;
		}
	}
}
