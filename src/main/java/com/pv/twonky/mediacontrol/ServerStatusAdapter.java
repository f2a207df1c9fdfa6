/*
 * Supplies empty bodies for all five ServerStatusListener callbacks, so a subclass overrides only
 * the server events it needs and ignores the rest.
 */
package com.pv.twonky.mediacontrol;

import java.util.Set;

public abstract class ServerStatusAdapter implements ServerStatusListener {

	@Override
	public void onServerDetected(ServerContext serverContext, Bookmark bookmark) {
	}

	/**
	 * The set of modified containers is ignored here.
	 */
	@Override
	public void onServerUpdated(ServerContext serverContext, Bookmark bookmark, Set<Bookmark> bookmarks) {
	}

	@Override
	public void onServerLost(ServerContext serverContext, Bookmark bookmark) {
	}

	@Override
	public void onContainerItemCountUpdated(ServerContext serverContext, Bookmark bookmark) {
	}

	@Override
	public void onServerOfflineLoaded(ServerContext serverContext, Bookmark bookmark) {
	}
}
