package com.pv.twonky.mediacontrol;

/**
 * Called when a queue event occurs.<br>
 */
public interface QueueStatusListener {
	/** 
	 * Queue on server has been cleared
	 * 
	 * @param ctx renderer context
	 */
	void onQueueCleared(RendererContext ctx);
	
	/** 
	 * New item has been added to queue on server
	 * 
	 * @param ctx renderer context
	 * @param position position of new item in queue
	 * @param count items in queue
	 */
	void onQueueItemAdded(RendererContext ctx, int position, int count);
	
	/** 
	 * Item has been moved within queue on server
	 * 
	 * @param ctx renderer context
	 * @param from old position in queue
	 * @param to new position in queue
	 */
	void onQueueItemMoved(RendererContext ctx, int from, int to);
	
	/** 
	 * Item has been removed from queue on server
	 * 
	 * @param ctx renderer context
	 * @param position old position in queue
	 * @param count items in queue
	 */
	void onQueueItemRemoved(RendererContext ctx, int position, int count);
	
	/**
	 * Queue playback started on server.
	 * 
	 * @param ctx renderer context
	 * @param position current queue position
	 * @param count items in queue
	 */
	void onQueuePlaying(RendererContext ctx, int position, int count);
	
	/** 
	 * Queue was shuffled on server
	 * 
	 * @param ctx renderer context
	 * @param count items in queue
	 */
	void onQueueShuffled(RendererContext ctx, int count);
	
	/** 
	 * Queue playback stopped on server
	 * 
	 * @param ctx renderer context
	 */
	void onQueueStopped(RendererContext ctx);

	/** 
	 * Queue status out-of-sync. This means that you may have inconsistent queue info on your client.
	 * It is recommended to clear and re-fill the queue.
	 * 
	 * @param ctx renderer context
	 * @param especiallySkipped amount of missed notifications
	 */
	void onQueueOutOfSync(RendererContext ctx, int especiallySkipped);
	
	/**
	 * Queue playback was stopped by a third party.
	 * 
	 * @param ctx renderer context
	 * @param lastQueueItem index of last item set
	 * @param lastPlayedQueueItem index of last started item
	 */
	void onQueueThirdPartyStop(RendererContext ctx, int lastQueueItem, int lastPlayedQueueItem);

	/**
	 * The current queue item is not supported.
	 * 
	 * @param ctx renderer context
	 * @param errorCode first notification value
	 * @param internalCounterPlayIndex second notification value
	 */
	void onQueueItemNotSupported(RendererContext ctx, int errorCode, int internalCounterPlayIndex);
	
	/**
	 * The current queue item playback failed.
	 * 
	 * @param ctx renderer context
	 * @param errorCode first notification value
	 * @param internalCounterPlayIndex second notification value
	 */
	void onQueueItemPlaybackFailed(RendererContext ctx, int errorCode, int internalCounterPlayIndex);
	
	/**
	 * Buffering of a queued item started.
	 * 
	 * @param ctx renderer context
	 * @param itemIndex index of item to be preloaded
	 * @param duration remaining value reported with the notification
	 */
	void onQueueItemPreloadStarted(RendererContext ctx, int itemIndex, int duration);

	/**
	 * Buffering of a queued item completed.
	 * 
	 * @param ctx renderer context
	 * @param itemIndex index of item
	 * @param duration remaining value reported with the notification
	 */
	void onQueueItemPreloadFinished(RendererContext ctx, int itemIndex, int duration);

	/**
	 * Buffering of a queued item failed.
	 * 
	 * @param ctx renderer context
	 * @param itemIndex index of item
	 * @param duration remaining value reported with the notification
	 */
	void onQueueItemPreloadFailed(RendererContext ctx, int itemIndex, int duration);
}
