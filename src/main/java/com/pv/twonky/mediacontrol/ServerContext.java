package com.pv.twonky.mediacontrol;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.pv.twonky.metadata.Metadata;
import com.pv.twonky.metadata.ServerMetadata;
import com.pv.util.DynamicProxy;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Marked with DynamicProxy.ReportingInterface; implementations may be handed out wrapped in a
 * proxy (see TraceMode.wrap), so callers should not depend on the concrete class.
 */
@DynamicProxy.ReportingInterface
public interface ServerContext {
	/**
	 * Add a listener for server state changes.
	 * @param serverStatusListener Listener to register; must be non-{@code null}.
	 */
	void addServerStatusListener(@NonNull ServerStatusListener serverStatusListener);

	/**
	 * Remove a listener for server state change.
	 * @param serverStatusListener Listener to de-register.
	 * 				Passing a {@code null} here isn't an error but has no effect.
	 */
	void removeServerStatusListener(@Nullable ServerStatusListener serverStatusListener);

	/**
	 * Drops every registered listener, including ones added by other callers sharing this context.
	 */
	void removeAllServerStatusListeners();
	
	/**
	 * Re-announces the servers already known to this context to the registered listeners.
	 */
	void fireKnownServers();
	/**
	 * Test if the server to which this context has "attached", as determined by some
	 * internal heuristic, is online.
	 * @return {@code true} if the Twonky server this context has "attached" to is
	 * 			online, {@code false} otherwise.
	 */
	boolean isServerOnline();

	/**
	 * To explicitly close the resource.
	 * Sets the resource to CLOSED state
	 */

	void close();

	/**
	 * Test if this resource has been previously closed.
	 * @return {@code true} if this resource has already been closed, {@code false} otherwise.
	 */
	boolean isClosed();

	/**
	 * Get device information for the device currently attached to (as an XML String).
	 *
	 * @return String representation of an XML document, or {@code null}.
	 */
	@Nullable
	String getDeviceInfo();

	/**
	 * Returns an array of supported sorting methods if sorting is available.
	 * @return Array of supported sorting methods or {@code null} if sorting is not supported.
	 */
	@Nullable
	String[] getSortCapabilities();

	/**
	 * Sort option applied to later browsing; returns false when the option is not accepted.
	 */
	public boolean setSortOption(@Nullable String sortOption);

	/**
	 * Gets the capabilities of the search indicating which fields can be used in a search query.
	 * @return Array of supported search capabilities or {@code null} if searching is not supported.
	 */
	@Nullable
	String[] getSearchCapabilities ();

	/**
	 * <b>==Synchronous==</b>
	 * Attempts to wake up the server.
	 *
	 * @return {@code true} on success; {@code false} otherwise.
	 */
	@WorkerThread
	boolean wakeUpServer();

	/**
	 * <b>==Synchronous==</b>
	 * Tests whether the current item is a directory.
	 *
	 * @return {@code true} if the current item is a directory, {@code false} otherwise.
	 */
	@WorkerThread
	boolean isDirectory();

	/**
	 * <b>==Synchronous==</b>
	 * Moves to the item at the given index of the current level.
	 * @param position of index to be set
	 * @return {@code true} on success, {@code false} otherwise.
	 */
	@WorkerThread
	boolean goIndex(int position);

	/**
	 * Asynchronous form of goIndex. The result is reported to the listener; timeout bounds the
	 * wait, and a null return means the operation was not started.
	 */
	@Nullable
	AsyncOperation goIndexAsync(int position, @Nullable AsyncListener<?> listener, long timeout);

	/**
	 * <b>==Synchronous==</b>
	 * Navigates into the directory at the current position.
	 * @return {@code true} if the client has successfully navigated to a directory, {@code false} otherwise.
	 */
	@WorkerThread
	boolean goDirectory();

	/**
	 * Asynchronous form of goDirectory, with the same listener, timeout and null-return rules as
	 * goIndexAsync.
	 */
	@Nullable
	AsyncOperation goDirectoryAsync(@Nullable AsyncListener<?> listener, long timeout);

	/**
	 * <b>==Synchronous==</b>
	 * Navigates to the home container of the server.
	 * @return {@code true} on success, {@code false} otherwise.
	 */
	@WorkerThread
	boolean goHome();

	/**
	 * <b>==Synchronous==</b>
	 * Query the server to determine what kind of thumbnail URI is pointed to by
	 * a URI relative to the server to which this context is "attached".
	 *
	 * @param thumbnailType Type of the thumbnail to query, one of DEVICE, ITEM_ON_SERVER,
	 * 						ITEM_ON_RENDERER, ITEM_IN_QUEUE.
	 * @param relPath Any String that is a relative path to a thumbnail.
	 * @param recursionDepth Number of children to check; use 0 to avoid getting bitten
	 * 						 by certain completely broken servers.
	 * @param getScaledSize Whether to retrieve scaled size.
	 * @return Result object with sub-fields, or {@code null}.
	 */
	@Nullable
	ThumbnailInfo getBestThumbnailUri(@NonNull ThumbnailType thumbnailType,
									  @Nullable String relPath,
									  int recursionDepth,
									  boolean getScaledSize);

	/**
	 * <b>==Asynchronous==</b>
	 * Query the server to determine what kind of thumbnail URI is pointed to by
	 * a URI relative to the server to which this context is "attached".
	 *
	 * @param thumbnailType Type of the thumbnail to query, one of DEVICE, ITEM_ON_SERVER,
	 * 						ITEM_ON_RENDERER, ITEM_IN_QUEUE.
	 * @param relPath Any String that is a relative path to a thumbnail.
	 * @param recursionDepth Number of children to check; use 0 to avoid getting bitten
	 * 						 by certain completely broken servers.
	 * @param getScaledSize Whether to retrieve scaled size.
	 * @return the pending operation, or {@code null}
	 */
	@Nullable
	AsyncOperation getBestThumbnailUriAsync(@NonNull ThumbnailType thumbnailType,
											@NonNull String relPath,
											int recursionDepth,
											boolean getScaledSize,
											@Nullable AsyncListener<? super ThumbnailInfo> listener,
											long timeout);

	/**
	 * <b>==Synchronous==</b>
	 * Returns a scaled URL of the image at the current position.
	 * @param width desired by the user
	 * @param height desired by the user
	 * @param mode Treatment of the aspect ratio: stretched, filled, cropped, letterboxed.
	 * @return original URL not a scaled one, if server doesn't support scaled URL
	 */
	@WorkerThread
	@Nullable
	String getScaledImageUrl(int width, int height, @NonNull ImageScaleMode mode);

	/**
	 * <b>==Synchronous==</b>
	 * Returns URL(s) of the specified type of server.
	 * @param serverType type
	 * @return the URLs, or {@code null}
	 */
	@Nullable
	String[] getServerUrls(@NonNull ServerType serverType);

	/**
	 * <b>==Asynchronous==</b>
	 * Returns URL(s) of the specified type of server.
	 * @param serverType type
	 * @return the pending operation, or {@code null}
	 */
	@Nullable
	AsyncOperation getServerUrlsAsync(@NonNull ServerType serverType, @Nullable AsyncListener<? super String> listener, long timeout);

	/**
	 * Returns the global number of items to request.
	 * @return count
	 */
	int getGlobalItemRequestCount();

	/**
	 * Sets the global number of items to request.
	 * @param totalItems items of media collection
	 * @return {@code true} if items is valid
	 */
	boolean setGlobalItemRequestCount(int totalItems);

	/**
	 * Returns the number of items to request.
	 * @return count
	 */
	int getItemRequestCount();

	/**
	 * Sets the number of totalItems which is the actual number of media items to retrieve.
	 * @param totalItems items of media collection
	 * @return {@code true} if items is valid
	 */
	boolean setItemRequestCount(int totalItems);

	/**
	 * <b>==Synchronous==</b>
	 * Returns the metadata of the current media item including the media URI.
	 *
	 * @return metadata of a media item
	 */
	@WorkerThread
	@Nullable
	String getMetadata();

	/**
	 * <b>==Synchronous==</b>
	 * Returns the metadata of the current media item including the media URI.
	 *
	 * @return the metadata, or {@code null}
	 */
	@WorkerThread
	@Nullable
	Metadata loadMetadata();

	/**
	 * <b>==Synchronous==</b>
	 * Returns the device metadata including its name, icon, model, etc.
	 *
	 * @return the device metadata, or {@code null}
	 */
	@WorkerThread
	@Nullable
	ServerMetadata loadDeviceMetadata();

	/**
	 * <b>==Asynchronous==</b>
	 * Loads the metadata of a media item including the media URI.
	 *
	 * @return the pending operation, or {@code null}
	 */
	@Nullable
	AsyncOperation getMetadataAsync(int uiFlags, int startIndex, boolean loadBookmark, @Nullable AsyncListener<? super String> listener, long timeout);

	/**
	 * <b>==Synchronous==</b>
	 * Updates a specific metadata value of an object on device.
	 * @param subCommand - metadata value to be updated.
	 * @param request IOCTLContentSource.MDK_*
	 * @param value to be updated for a metadata key.
	 * @return {@code true} if the metadata is successfully updated, {@code false} otherwise.
	 */
	@WorkerThread
	boolean setMetadata(@Nullable String subCommand, int request, String value);

	/**
	 * <b>==Asynchronous==</b>
	 * Updates a specific metadata value of an object on device.
	 * @param subCommand - metadata value to be updated.
	 * @param request IOCTLContentSource.MDK_*
	 * @param value to be updated for a metadata key.
	 * @return the pending operation, or {@code null}
	 */
	@Nullable
	AsyncOperation setMetadataAsync(@Nullable String subCommand, int request,
									@Nullable String value,
									@Nullable AsyncListener<?> listener,
									long timeout);

	/**
	 * <b>==Synchronous==</b>
	 * Supports login to the Twonky server.
	 * @param login username used for login
	 * @param password password used for login
	 * @return result of the login operation
	 */
	@NonNull
	@WorkerThread
	MediaControlResult multiuserLogin(@Nullable String login, @Nullable String password);

	/**
	 * <b>==Synchronous==</b>
	 * Supports logout from the Twonky server.
	 * @return result of the logout operation
	 */
	@NonNull
	@WorkerThread
	MediaControlResult multiuserLogout();

	/**
	 * <b>==Synchronous==</b>
	 * Checks if the provided username and password are allowed to access the device.
	 * @param username to be used for access
	 * @param password to be used for access
	 * @return result of the multiuserCheckAccess operation
	 */
	@NonNull
	@WorkerThread
	MediaControlResult multiuserCheckAccess(@Nullable String username, @Nullable String password);

	/**
	 * <b>==Synchronous==</b>
	 * 		Creation of a new playlist on the server.
	 * @param playlistName name of the new playlist, displayed on the server
	 * @param parentBookmarkPath to the playlist
	 * @return path of the created playlist, or {@code null}
	 */
	@Nullable
	String createPlaylist(@Nullable String playlistName, @Nullable String parentBookmarkPath);

	/**
	 * <b>==Synchronous==</b>
	 * 		Creation of a new playlist on the server.
	 * @param playlistName name of the new playlist, displayed on the server
	 * @param parentBookmark reference to the playlist
	 * @return bookmark of the created playlist, or {@code null}
	 */
	@Nullable
	Bookmark createPlaylist(@Nullable String playlistName, @NonNull Bookmark parentBookmark);

	/**
	 * Creates a playlist under the area for the given media type rather than under an explicit
	 * parent.
	 */
	@Nullable
	Bookmark createPlaylist(@Nullable String playlistName, @NonNull MediaType mediaType);

	/**
	 *
	 * @param playlistPath indicating which playlist to go to
	 * @param targetPath indicating which item to add to playlist
	 * @return The index of the added item.
	 */
	int addContainerToPlaylist(@Nullable String playlistPath, @Nullable String targetPath);

	/**
	 *
	 * @param playlistBookmark indicating which playlist to go to
	 * @param targetBookmark indicating which item to add to playlist
	 * @return The index of the added item.
	 */
	int addContainerToPlaylist(@NonNull Bookmark playlistBookmark, @NonNull Bookmark targetBookmark);

	/**
	 * Returns the path of the current item.
	 *
	 * @return Path of the current item, or {@code null}.
	 */
	@Nullable
	String getItemPath();

	/**
	 * Returns the bookmark of the current item.
	 *
	 * @return Bookmark of the current item, or {@code null}.
	 */
	@Nullable
	@WorkerThread
	Bookmark getBookmark();

	/**
	 * Asynchronous form of getBookmark; the bookmark is delivered to the listener.
	 */
	@Nullable
	AsyncOperation getBookmarkAsync(@Nullable AsyncListener<? super Bookmark> listener, long timeout);

	/**
	 * Bookmark for the current position that may be valid only temporarily, unlike a well-known
	 * bookmark.
	 */
	@Nullable
	Bookmark getTempBookmark();

	/**
	 * Returns the number of items in a directory, an object or a playlist.
	 * The path indicates the playlist.Usually path specifies a playlist, in case of a directory or object it
	 * specifies the playlist of a parent directory.
	 *
	 * @param playlistPath to get the number of items
	 * @return number of items in a directory, an object or a playlist
	 */
	int getNumPlaylistItems(@Nullable String playlistPath);

	/**
	 * Returns the number of items in a directory, an object or a playlist.
	 * The path indicates the playlist.Usually path specifies a playlist, in case of a directory or object it
	 * specifies the playlist of a parent directory.
	 *
	 * @param playlistBookmark to get the number of items
	 * @return a non-negative value on success, negative on error
	 */
	int getNumPlaylistItems(@NonNull Bookmark playlistBookmark);

	/**
	 * Returns the position of the item in a playlist.
	 *
	 * @param itemPath path of item in a playlist
	 * @return zero based position of the item in the specified playlist
	 */
	int getPlaylistItemPosition(@Nullable String itemPath);

	/**
	 * Returns the position of the item in a playlist.
	 *
	 * @param itemBookmark bookmark of item in a playlist
	 * @return zero based position of the item in the specified playlist
	 */
	int getPlaylistItemPosition(@NonNull Bookmark itemBookmark);

	/**
	 * Move the specified playlist item to a given position.
	 *
	 * @param itemPath indicating which playlist item to move
	 * @param position indicating the position of the playlist item.
	 * @return negative on error otherwise a positive number is returned
	 */
	int movePlaylistItem(String itemPath, int position);

	/**
	 * Move the specified playlist item to a given position.
	 *
	 * @param playlistBookmark indicating which playlist item to move
	 * @param position indicating the position of the playlist item.
	 * @return negative on error otherwise a positive number is returned
	 */
	int movePlaylistItem(@NonNull Bookmark playlistBookmark, int position);

	/**
	 * Browse to the given bookmark, sorting the container with the given sort option.
	 * @param bookmark - can be either a well known bookmark or a temporary bookmark
	 * @param sortOption on the data container when its created
	 * @param result notification to return result
	 * @return {@code true} on success, {@code false} otherwise
	 */
	@WorkerThread
	boolean goBookmarkSorted(@Nullable Bookmark bookmark, @Nullable String sortOption, boolean result);

	/**
	 * Asynchronous form of goBookmarkSorted; the Boolean outcome is delivered to the listener.
	 */
	@Nullable
	AsyncOperation goBookmarkSortedAsync(@NonNull Bookmark bookmark, @Nullable String sortOption, boolean result, @Nullable AsyncListener<? super Boolean> listener, long timeout);

	/**
	 * Builds a Bookmark from a raw path string; returns null when no bookmark can be formed.
	 */
	@Nullable
	Bookmark createBookmark(@Nullable String path);

	/**
	 * <b>==Synchronous==</b>
	 * Browse through the contents of the selected server. This function starts from the server root and automatically goes to the first valid bookmark provided to it.
	 * From the root of the server a valid play bookmark URI like: ".,music".
	 * This call can also to be used to open a playlist directly: ".,picture/playlists/..."
	 * @param bookmark can be either a well known bookmark or a temporary bookmark
	 * @return {@code true} on success, {@code false} otherwise
	 */
	@WorkerThread
	boolean goBookmark(@NonNull Bookmark bookmark);

	/**
	 * <b>==Asynchronous==</b>
	 * Browse through the contents of the selected server. This function starts from the server root and automatically goes to the first valid bookmark provided to it.
	 * This call can also to be used to open a playlist directly: ".,picture/playlists/..."
	 * @param bookmark can be either a well known bookmark or a temporary bookmark
	 * @return the pending operation, or {@code null}
	 */
	@Nullable
	AsyncOperation goBookmarkAsync(@NonNull Bookmark bookmark,
								   @Nullable AsyncListener<?> listener,
								   long timeout);

	/**
	 * Registers a listener for progress of the given stage; returns false if it could not be set.
	 */
	public boolean setProgressListener(@Nullable ProgressListener listener, int stage);

	/**
	 * <b>==Synchronous==</b>
	 * Navigates to the parent container.
	 * @return {@code true} on success, {@code false} otherwise
	 */
	@WorkerThread
	boolean goParent();

	/**
	 * <b>==Asynchronous==</b>
	 * Navigates to the parent container.
	 */
	@Nullable
	AsyncOperation goParentAsync(@Nullable AsyncListener<?> listener,
								 long timeout);

	/**
	 * Asynchronous form of the String ioCtl query; the String result goes to the listener.
	 */
	@Nullable
	AsyncOperation ioCtlAsync(@Nullable String field, @Nullable AsyncListener<? super String> listener, long timeout);

	/**
	 * Deletes the object at the bookmark rather than the current position, unlike deleteObject.
	 */
	@Nullable
	AsyncOperation deleteObjectAsync(@NonNull Bookmark bookmark,
									 @Nullable AsyncListener<?> listener,
									 long timeout);

	/**
	 * Retrieve the well known bookmark corresponding to the given category.
	 *
	 * @param category of the well known bookmark
	 * @return well known bookmark matching the category, or {@code null}.
	 */
	@Nullable
	Bookmark getKnownBookmarkMapping(@NonNull WellKnownBookmark category);

	/**
	 * <b>==Asynchronous==</b>
	 * Flushes and reloads the metadata of the server.
	 * @return the pending operation, or {@code null}
	 */
	@Nullable
	AsyncOperation flushAndReloadMetadataAsync(@Nullable AsyncListener<?> listener,
											   long timeout);

	/**
	 * <b>==Asynchronous==</b>
	 * Reloads the metadata of the server.
	 * @return the pending operation, or {@code null}
	 */
	@Nullable
	AsyncOperation reloadMetadataAsync(@Nullable AsyncListener<?> listener,
									   long timeout);

	/**
	 * Turns rating-based content browsing off; returns whether the change took effect.
	 */
	boolean disableRatingContentBrowsing();

	/**
	 * Counterpart of disableRatingContentBrowsing.
	 */
	boolean enableRatingContentBrowsing();

	/**
	 * Set the playback position on an audiobook to the beginning.
	 *
	 * @return true if the reset of the position was successful.
	 */
	@WorkerThread
	boolean resetAudiobookPosition();

	/**
	 * Set the playback position on an audiobook to the beginning.
	 *
	 * @return the pending operation, or {@code null}
	 */
	@Nullable
	AsyncOperation resetAudiobookPositionAsync(@Nullable AsyncListener<?> listener, long timeout);

	/**
	 * Integer-result form of ioCtlAsync.
	 */
	@Nullable
	AsyncOperation ioCtlIntAsync(@Nullable String field,
								 @Nullable AsyncListener<? super Integer> listener,
								 long timeout);

	/**
	 * <b>==Synchronous==</b>
	 * Query the server's IOCONTROL Interface.
	 *
	 * @param subCommand Command to be performed (see IOControl.*)
	 * @return a String, depending on the command.
	 */
	@WorkerThread
	@Nullable
	String ioCtl(@Nullable String subCommand, @Nullable String subCommandData);

	/**
	 * Variant for subcommands without data that report only success or failure.
	 */
	@WorkerThread
	boolean ioCtl(@Nullable String subCommand);

	/**
	 * <b>==Synchronous==</b>
	 * Query the server's IOCONTROL Interface.
	 *
	 * @param subCommand Command to be performed (see IOControl.*)
	 * @return an integer, depending on the command.
	 */
	@WorkerThread
	int ioCtl(@Nullable String subCommand, int subCommandData);

	/**
	 * Depth of the current position in the browse hierarchy.
	 */
	@WorkerThread
	public int getLevel();

	@Nullable
	@WorkerThread
	public String getLevelName();

	/**
	 * Position within the current level, as set by goIndex.
	 */
	public int getIndex();

	/**
	 * Number of items at the current level; may contact the server, so keep it off the main
	 * thread.
	 */
	@WorkerThread
	int getCount();

	/**
	 * Unlike the other async calls, the listener type is exactly Integer, not a wildcard.
	 */
	@Nullable
	AsyncOperation getCountAsync(@Nullable AsyncListener<Integer> listener, long timeout);

	/**
	 * Media type of the current level, or null when it cannot be determined.
	 */
	@Nullable
	MediaType getCurrentLevelMediaType();

	/**
	 * Tests whether two bookmarks refer to the same device; either argument may be null.
	 */
	boolean isSameDevice(@Nullable Bookmark first, @Nullable Bookmark second);

	/**
	 * Upload a stream of bytes to the server.
	 *
	 * @param inputStream input stream
	 * @param target remote target path in DLNAUAER form (e.g., {@code .,Photos\All}) where this file is to be uploaded or {@code null} for server's current directory
	 * @param filename name under which this file is to be stored on the server
	 * @param totalSize total size of the file to be uploaded or (-1) if total size is unknown
	 * @param flags IOControl.*
	 * @return path of the uploaded file in DLNAUAER form, or {@code null}; note that the extension of
	 * {@code filename}
	 * may get changed if it doesn't match the content-type as indicated by the supplied flags.
	 */
	@Nullable
	Bookmark upload(@NonNull InputStream inputStream,
					@NonNull String target, @Nullable String filename,
					int flags, int totalSize);

	/**
	 * Upload a stream of bytes to the server.
	 *
	 * @param inputStream input stream
	 * @param target remote target path in DLNAUAER form (e.g., {@code .,Photo\All}) where this file is to be uploaded or null for server's current directory
	 * @param filename name under which this file is to be stored on the server
	 * @param totalSize total size of the file to be uploaded or (-1) if total size is unknown
	 * @param flags IOControl.*
	 * @return path of the uploaded file in DLNAUAER form, or {@code null}; note that the extension of {@code filename}
	 * may get changed if it doesn't match the content-type as indicated by the supplied flags.
	 */
	@Nullable
	Bookmark upload(@NonNull InputStream inputStream,
					@NonNull String target, @Nullable String filename,
					int flags, int totalSize, @Nullable UploadCallback uploadCallback);

	/**
	 * Progress callbacks for upload. isAborted is polled during the upload, and returning true
	 * from it cancels the transfer.
	 */
	interface UploadCallback {
		void onComplete(Bookmark target);
		boolean isAborted(Bookmark target);
		/**
		 * totalSize is -1 when the upload size is unknown, so progress cannot then be turned into
		 * a percentage.
		 */
		void onOngoing(Bookmark path, int totalSize, int uploadProgress);
		void onStarted(Bookmark target);
		void onAborted(Bookmark target);
		void onFailed(Bookmark target);
	}

	/**
	 * Uploads a playlist described by psf asynchronously; the created playlist's bookmark goes to
	 * the listener.
	 */
	@Nullable
	AsyncOperation uploadPlaylistAsync(@Nullable String psf,
									   @Nullable AsyncListener<? super Bookmark> listener, long timeout);

	/**
	 * Uploads a playlist stream in the given format into target for media type mt.
	 */
	@Nullable
	Bookmark uploadPlaylist(@NonNull InputStream in,
							@NonNull String target, @NonNull MediaType mt,
							@NonNull PlaylistFormat psf, int flags, int totalSize);

	/**
	 * Extracts metadata for a path, with behaviour selected by flags.
	 */
	@Nullable
	@WorkerThread
	String extractMetadata(@Nullable String path, int flags);

	/**
	 * Removes the item at the bookmark from its playlist; returns false on failure.
	 */
	boolean removeFromPlaylist(@NonNull Bookmark bookmark);

	boolean removeFromPlaylist(@Nullable String path);

	/**
	 * Asynchronous form of search.
	 */
	@Nullable
	AsyncOperation searchAsync(@Nullable String query,
							   @Nullable AsyncListener<?> listener,
							   long timeout);

	/**
	 * Runs a search query; a null query is accepted by the signature.
	 */
	@WorkerThread
	boolean search(@Nullable String query);

	/**
	 * Asynchronous form of searchLevel; the listener here is not annotated nullable.
	 */
	@Nullable
	AsyncOperation searchLevelAsync(@Nullable String query,
									AsyncListener<?> listener,
									long timeout);

	/**
	 * Search limited to the current level, unlike search.
	 */
	@WorkerThread
	boolean searchLevel(@Nullable String query);

	/**
	 * Add media items to the playlist available via the valid Bookmark provided.
	 *
	 * @param bookmark to playlist in which the item is to be added as last entry.
	 * @param contentBookmark to where the content for the playlist exists
	 * @return number of added items.
	 */
	int addToPlaylist(@NonNull Bookmark bookmark, @NonNull Bookmark[] contentBookmark);

	/**
	 * Add a list of media items to the playlist available via the valid playlistBookmark provided.
	 *
	 * @param playlistPath to playlist in which the item is to be added as last entry.
	 * @param targetPaths items list of bookmarks that should be added to the playlist.
	 * @return number of added items.
	 */
	int addToPlaylist(@Nullable String playlistPath, @Nullable String[] targetPaths);

	/**
	 * Add a media item to the playlist available via the valid Bookmark provided.
	 *
	 * @param bookmark to playlist in which the item is to be added as last entry.
	 * @param contentBookmark to where the content for the playlist exists
	 * @return bookmark of added item, {@code null} if addToPlaylist operation is not successful
	 */
	@Nullable
	Bookmark addToPlaylist(@NonNull Bookmark bookmark, @NonNull Bookmark contentBookmark);

	/**
	 * Add a media item to the playlist available via the valid playlistBookmark provided.
	 *
	 * @param bookmark to playlist in which the item is to be added.
	 * @param contentBookmark items that should be added to the playlist.
	 * @param index for position of insertion
	 * @return bookmark of added item, {@code null} if addToPlaylist operation is not successful
	 */
	@Nullable
	Bookmark addToPlaylist(@NonNull Bookmark bookmark, @NonNull Bookmark contentBookmark, int index);

	/**
	 * Add a media item to the playlist available via the valid playlistBookmark provided.
	 *
	 * @param playlistPath to playlist in which the item is to be added as last entry. Should be converted into a string from a WellKnownBookmark or a Bookmark.
	 * @param targetPath items that should be added to the playlist. Should be converted into a string from a Bookmark.
	 * @return path of the added item, {@code null} if addToPlaylist operation is not successful
	 */
	@Nullable
	String addToPlaylist(@Nullable String playlistPath, @Nullable String targetPath);

	/**
	 * Add a media item to the playlist available via the valid playlistBookmark provided.
	 *
	 * @param playlistPath to playlist in which the item is to be added. Should be converted into a string from a WellKnownBookmark or a Bookmark.
	 * @param targetPath items that should be added to the playlist. Should be converted into a string from a Bookmark.
	 * @param index for position of insertion
	 * @return path of the added item, {@code null} if addToPlaylist operation is not successful
	 */
	@Nullable
	String addToPlaylist(@Nullable String playlistPath, @Nullable String targetPath, int index);

	/**
	 * Delete the current object.
	 *
	 * @return true if the object was deleted, false otherwise.
	 */
	boolean deleteObject();

	/**
	 * Returns the number of icons of the device.
	 * @return number of icons
	 */
	int getIconCount();

	/**
	 * Retrieve an icon of the device.
	 *
	 * @param icoIndex  (minimum value: 0).
	 * @return icon info, or {@code null}
	 */
	@Nullable
	IconInfo getIconInfo(int icoIndex);

	/**
	 * Downloads a file from the server into the given stream.
	 * @return {@code true} on success, {@code false} otherwise
	 */
	boolean download(@Nullable String filePath, int serverOffset, @NonNull OutputStream out);

	/**
	 * Retrieves the supported content formats for the specified mime type.
	 * @param mimeType mimeType of the file that has to be uploaded
	 * @return content formats for the specified mime type
	 */
	@Nullable
	String getUploadProtocolInfo(@NonNull String mimeType);

}
