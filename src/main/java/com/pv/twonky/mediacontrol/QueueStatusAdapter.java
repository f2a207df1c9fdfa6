/*
 * Gives every QueueStatusListener callback an empty body, so a subclass overrides only the queue
 * events it needs. It is abstract though it declares no abstract method, so it is only ever used
 * through a subclass.
 */
package com.pv.twonky.mediacontrol;

/**
 * Empty implementation of QueueStatusListener.
 */
public abstract class QueueStatusAdapter implements QueueStatusListener {
	/**
	 * Each body is empty: a subclass registered with RendererContext.addQueueStatusListener that
	 * does not override a callback simply drops that event.
	 */
	public void onQueueCleared(RendererContext context) { }
	public void onQueueItemAdded(RendererContext context, int index, int count) { }
	public void onQueueItemMoved(RendererContext context, int from, int to) { }
	public void onQueueItemRemoved(RendererContext context, int index, int count) { }
	public void onQueuePlaying(RendererContext context, int index, int count) { }
	public void onQueueShuffled(RendererContext context, int count) { }
	public void onQueueStopped(RendererContext context) { }
	public void onQueueOutOfSync(RendererContext context, int especiallySkipped) { }
	public void onQueueThirdPartyStop(RendererContext context, int lastQueueItem, int lastPlayedQueueItem) {}
	public void onQueueItemNotSupported(RendererContext context, int errorCode, int index) {}
	public void onQueueItemPlaybackFailed(RendererContext context, int errorCode, int index) {}
	public void onQueueItemPreloadStarted(RendererContext context, int itemIndex, int mediaDuration) {}
	public void onQueueItemPreloadFinished(RendererContext context, int itemIndex, int mediaDuration) {}
	public void onQueueItemPreloadFailed(RendererContext context, int itemIndex, int mediaDuration) {}
}
