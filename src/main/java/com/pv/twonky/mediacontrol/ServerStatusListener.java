package com.pv.twonky.mediacontrol;

import java.util.Set;

/**
 * Server discovery and update callbacks registered through ServerContext.addServerStatusListener.
 */
public interface ServerStatusListener {
	/**
	 * Signal that a new server has been detected on the network.
	 * @param server Server which has been detected.
	 * @param bookmark Bookmark of the server.
	 */
	void onServerDetected(ServerContext server, Bookmark bookmark);
	
	/**
	 * Signal that a server has been loaded while offline.
	 * @param server Server which has been loaded.
	 * @param bookmark Bookmark of the server.
	 */
	void onServerOfflineLoaded(ServerContext server, Bookmark bookmark);
	
	/**
	 * Signal that a server has been updated i.e. its invalidate notification has been initiated. 
	 * @param server Server which has been updated.
	 * @param bookmark Bookmark of the server.
	 * @param bookmarks the set of the modified containers.
	 */
	void onServerUpdated(ServerContext server, Bookmark bookmark, Set<Bookmark> bookmarks);

	/**
	 * Signal that a server has been lost i.e. its detach notification has been initiated. 
	 * @param server Server which has been lost.
	 * @param bookmark Bookmark of the server.
	 */
	void onServerLost(ServerContext server, Bookmark bookmark);
	
	/** Signal that a container has been updated i.e. the number of children has changed
	 * @param server associated with the container.
	 * @param bookmark associated with the container.
	 */
	void onContainerItemCountUpdated(ServerContext server, Bookmark bookmark);
}
