package com.pv.twonky.mediacontrol;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.pv.twonky.metadata.MediaItemMetadata;
import com.pv.twonky.metadata.RendererMetadata;
import com.pv.util.DynamicProxy;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.EnumSet;
import java.util.Set;

/**
 * Marked for DynamicProxy reporting, so implementations may be reached through a proxy rather than
 * called directly.
 */
@DynamicProxy.ReportingInterface
public interface RendererContext {
	/**
	 * Constant for current index, indicating latest queue item.<br>
	 * Passed value to functions that accept a index range.
	 */
	int QUEUE_LAST_INDEX = Integer.MAX_VALUE;

	/** Status property name. */
	String STATUS = "DmrPropStatus";

	/**
	 * Activates dial device renderer.
	 *
	 * @param activate activation flag
	 * @param value numeric argument
	 * @return true on success, false otherwise
	 */
	@WorkerThread
	boolean activateDialDeviceRenderer(boolean activate, int value);

	/**
	 * Adds queue status listener to this renderer context.<br>
	 * Once added, it is notified on queue status changes regardless of the originator.
	 * The listener will be notified until the renderer context is closed or the listener is
	 * removed again via removeQueueStatusListener().
	 *
	 * @param l listener that will be notified on changes
	 */
	void addQueueStatusListener(@NonNull QueueStatusListener l);

	/**
	 * Adds renderer status listener to this renderer context.<br>
	 * 
	 * The listener will be notified until the renderer context is closed or the listener is
	 * removed again via removeRendererStatusListener() or removeAllRendererStatusListeners().
	 *
	 * @param l listener that will be notified on changes
	 */
	void addRendererStatusListener(@NonNull RendererStatusListener l);
	
	/**
	 * Queue given metadata and given item/uri to queue of this renderer.<br>
	 * Renderer context must be playing. The target of the queue must be this renderer or the command 
	 * will fail.<br>
	 * Does not support third-party streams.
	 * 
	 * @param metadata metadata to queue
	 * @param uri url/uri to queue
	 * @return true enqueued, false otherwise
	 */
	@WorkerThread
	boolean addToQueue(@Nullable String metadata, @Nullable String uri);
	
	/**
	 * Queue given bookmark to queue of this renderer.<br>
	 * Renderer context must be playing. The target of the queue must be this renderer or the command 
	 * will fail.
	 * 
	 * @param bookmark bookmark to append to queue
	 * @return true enqueued, false otherwise
	 */
	@WorkerThread
	boolean addToQueue(@NonNull Bookmark bookmark);
	
	/**
	 * Queue given metadata and given item/uri to queue of this renderer.<br>
	 * Renderer context must be playing. The target of the queue must be this renderer or the command 
	 * will fail.<br>
	 * Does not support third-party streams.
	 * 
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation addToQueueAsync(@Nullable String metadata, String uri, @Nullable AsyncListener<?> l, long timeout);

	/**
	 * Queue given bookmark to queue of this renderer.<br>
	 * Renderer context must be playing. The target of the queue must be this renderer or the command 
	 * will fail.
	 * 
	 * @param l optional  listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @param bookmark bookmark to append to queue
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation addToQueueAsync(@NonNull Bookmark bookmark, @Nullable AsyncListener<?> l, long timeout);

	/**
	 * Checks whether the given server context can be played on this renderer. Marked as a
	 * worker-thread call, so it must not run on the UI thread.
	 */
	@WorkerThread
	boolean canPlay(@NonNull ServerContext target);
	
	/**
	 * Same check for a bookmark given in its string form.
	 */
	@WorkerThread
	boolean canPlay(@NonNull String bookmark);
	
	/**
	 * Same check for a Bookmark object.
	 */
	@WorkerThread
	boolean canPlay(@NonNull Bookmark bookmark);

	/**
	 * Returns whether seeking by bytes is possible.
	 * 
	 * @return true on seek by bytes possible, false otherwise
	 */
	boolean canSeekBytes();

	/**
	 * Returns whether seeking by milliseconds is possible.
	 * 
	 * @return true on seek by milliseconds possible, false otherwise
	 */
	@WorkerThread
	boolean canSeekMillis();
	
	/**
	 * Clears queue of this renderer context.<br>
	 * This operation will fail if the renderer context is from a third party.
	 * 
	 * @return true cleared, false otherwise
	 */
	@WorkerThread
	boolean clearQueue();
	
	/**
	 * Clears queue of this renderer context.<br>
	 * This operation will fail if the renderer context is from a third party.
	 * 
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation clearQueueAsync(@Nullable AsyncListener<?> l, long timeout);
	
	/**
	 * Clones given amount of bookmarks from queue as specified.<br>
	 * The renderer may be anyone but must not necessarily be this object's renderer.
	 *  
	 * @param source bookmark of renderer to take items from
	 * @param destination bookmark of renderer to put items to
	 * @param index index of first item in queue, must be valid
	 * @param count items to transfer
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation cloneQueueAsync(@NonNull Bookmark source, @NonNull Bookmark destination, int index, int count, @Nullable AsyncListener<? super int[]> l, long timeout);

	/**
	 * Closes the renderer context and frees all associated resources.<br>
	 * All listeners will be removed and the associated renderer is
	 * released. The context must not be used after calling close.<br><br>
	 * May be called more than once.
	 */
	void close();

	/**
	 * Constructs metadata asynchronously.
	 *
	 * @param worldId source world id
	 * @param title title
	 * @param objectType object type
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation createMetadataAsync(@NonNull String worldId, @Nullable String title, @IntRange(from=0) int objectType, @Nullable String creator, @Nullable String description, @Nullable String appName, @Nullable String locationName, @Nullable String genre, @Nullable String language, @Nullable String date, @Nullable AsyncListener<? super String[]> l, long timeout);
	
	/**
	 * Constructs metadata string.
	 *
	 * @param worldId source world id
	 * @param title title
	 * @param objectType object type
	 * @param creator creator
	 * @param description description
	 * @param appName optional app name
	 * @param locationName optional location name
	 * @param genre optional genre
	 * @param language optional language
	 * @param date optional date
	 */
	@WorkerThread
	@Nullable
	String createMetadataString(@NonNull String worldId, @Nullable String title, @IntRange(from=0) int objectType, @Nullable String creator, @Nullable String description, @Nullable String appName, @Nullable String locationName, @Nullable String genre, @Nullable String language, @Nullable String date);

	/**
	 * Constructs metadata and returns url.
	 *
	 * @param worldId source world id
	 * @param title title
	 * @param objectType object type
	 * @param creator creator
	 * @param description description
	 * @param appName optional app name
	 * @param locationName optional location name
	 * @param genre optional genre
	 * @param language optional language
	 * @param date optional date
	 */
	@WorkerThread
	@Nullable
	String createMetadataUrl(@NonNull String worldId, @Nullable String title, @IntRange(from=0) int objectType, @Nullable String creator, @Nullable String description, @Nullable String appName, @Nullable String locationName, @Nullable String genre, @Nullable String language, @Nullable String date);

	/**
	 * Constructs renderless metadata string.
	 *
	 * @param worldId source world id
	 * @param title title
	 * @param objectType object type
	 * @param creator creator
	 * @param description description
	 * @param appName optional app name
	 * @param locationName optional location name
	 * @param genre optional genre
	 * @param language optional language
	 * @param date optional date
	 */
	@WorkerThread
	@Nullable
	String createRenderlessMetadataString(@NonNull String worldId, @Nullable String title, @IntRange(from=0) int objectType, @Nullable String creator, @Nullable String description, @Nullable String appName, @Nullable String locationName, @Nullable String genre, @Nullable String language, @Nullable String date);

	/**
	 * Constructs renderless metadata and returns url.
	 *
	 * @param worldId source world id
	 * @param title title
	 * @param objectType object type
	 * @param creator creator
	 * @param description description
	 * @param appName optional app name
	 * @param locationName optional location name
	 * @param genre optional genre
	 * @param language optional language
	 * @param date optional date
	 */
	@WorkerThread
	@Nullable
	String createRenderlessMetadataUrl(@NonNull String worldId, @Nullable String title, @IntRange(from=0) int objectType, @Nullable String creator, @Nullable String description, @Nullable String appName, @Nullable String locationName, @Nullable String genre, @Nullable String language, @Nullable String date);

	/**
	 * Writes the item at the given position of the bookmark to the stream. It returns false on
	 * failure, and the caller keeps ownership of the stream.
	 */
	boolean download(@Nullable String bookmark, int position, @NonNull OutputStream o);
	
	/**
	 * Configures pre-buffering notifications.
	 *
	 * @param playing set onPlaying notification
	 * @param preloading set onPreloading notification
	 */
	@WorkerThread
	boolean enablePreloadNotifications(boolean playing, boolean preloading);
	
	/**
	 * Writes the current queue to the stream in the given playlist format. The caller owns and
	 * closes the stream.
	 */
	@WorkerThread
	boolean exportQueue(@NonNull PlaylistFormat fmt, @NonNull OutputStream o);
	
	/**
	 * Extracts metadata from the bookmark.
	 * 
	 * @param bookmark optional bookmark string to parse
	 * @param bookmarkPosition position in bookmark
	 * @return metadata string
	 */
	@Nullable
	@WorkerThread
	String extractMetadata(@Nullable String bookmark, int bookmarkPosition);

	/**
	 * Loads the active queue item's metadata as a parsed object, or null when it cannot be loaded.
	 */
	@WorkerThread
	@Nullable
	MediaItemMetadata loadQueueItemMetadata();

	/**
	 * Queue counterpart of extractMetadata, reading from a queue bookmark at the given position.
	 */
	@WorkerThread
	@Nullable
	String extractQueueItemMetadata(@Nullable String bookmark, int bookmarkPosition);

	/**
	 * Fires notification of known devices.
	 */
	@WorkerThread
	void fireKnownDevices();
	
	/**
	 * Follow-me to client.
	 * 
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation followMeAsync(@Nullable AsyncListener<? super Object> l, long timeout, Bookmark bookmark);

	/**
	 * Returns activation url.
	 * 
	 * @return string
	 */
	@WorkerThread
	@Nullable
	String getActivationUrl();

	/**
	 * Unlike the async variant, this takes a possibly null objectId without a nullability
	 * annotation. It has no worker-thread annotation but returns its result directly.
	 */
	@Nullable
	ThumbnailInfo getBestThumbnailUri(@NonNull ThumbnailType type, String objectId, int purposeID, boolean fullResFiles);

	/**
	 * Asynchronous form of getBestThumbnailUri. The result is delivered to the listener as a
	 * ThumbnailInfo.
	 */
	@Nullable
	AsyncOperation getBestThumbnailUriAsync(@NonNull ThumbnailType type, @Nullable String objectId, int purposeID, boolean fullResFiles, @Nullable AsyncListener<? super ThumbnailInfo> l, long timeout);
	
	/**
	 * Returns bookmark of open item.
	 * 
	 * @return bookmark or null on error
	 */
	@WorkerThread
	@Nullable
	Bookmark getBookmark();
	
	/**
	 * Number of media item key/value pairs in this context.
	 * 
	 * @return count
	 */
	int getCount();

	/**
	 * Actions the renderer currently allows. Compare with RendererAction.toBits, where a
	 * seek-by-time or seek-by-byte action also counts as plain SEEK.
	 */
	@WorkerThread
	EnumSet<RendererAction> getCurrentTransportActions();

	/**
	 * Returns device info.
	 * 
	 * @return device info xml or null
	 */
	@Nullable
	@WorkerThread
	String getDeviceInfo();
	
	/**
	 * Returns global slideshow delay in milliseconds.
	 * 
	 * @return delay time in milliseconds
	 */
	long getGlobalSlideshowDelay();

	/**
	 * Returns global slideshow transition wait time.
	 *
	 * @return wait time in milliseconds
	 */
	long getGlobalSlideshowTransitionWaitTime();
	
	/**
	 * Returns number of configured icons.
	 * 
	 * @return number of icon entries
	 */
	int getIconCount();

	/**
	 * indexNr is expected in the range 0 to getIconCount()-1. The method returns null when no icon
	 * info is available for that index.
	 */
	@Nullable
	IconInfo getIconInfo(int indexNr);
	
	/**
	 * Zero-based index of each object in given parent folder, range of 0 to count-1.
	 * 
	 * @return index or -1 on error
	 */
	int getIndex();

	/**
	 * Returns number of remaining items in queue.
	 * 
	 * @return remaining items
	 */
	@WorkerThread
	int getItemsRemaining();

	/**
	 * Returns max. spec volume in db.
	 * 
	 * @return volume
	 */
	@WorkerThread
	int getMaxVolumeDb();
	
	/**
	 * @return metadata string
	 */
	@Nullable
	@WorkerThread
	String getMetadata();

	/**
	 * Returns metadata string of current playing item.
	 *
	 * @param childrenOffset offset
	 * @param childrenCount amount
	 * @param childrenFilter children filter
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return operation to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation getMetadataAsync(int childrenOffset, int childrenCount, boolean childrenFilter, @Nullable AsyncListener<? super String> l, long timeout);

	/**
	 * Returns min. spec volume in db.
	 * 
	 * @return volume
	 */
	@WorkerThread
	int getMinVolumeDb();

	/**
	 * Returns parental rating level.
	 * 
	 * @return rating level or 0
	 */
	@WorkerThread
	int getParentalRating();
	
	/**
	 * Returns item's play index.
	 * 
	 * @return absolute index or -1 on error
	 */
	@WorkerThread
	int getPlayIndex();
	
	/**
	 * Returns play modes.
	 * 
	 * @return modes or null
	 */
	@Nullable
	EnumSet<PlayMode> getPlayModes();
	
	/**
	 * @return protocol info string
	 */
	@Nullable
	@WorkerThread
	String getProtocolInfo();

	/**
	 * Bookmark of the active queue item, or null when none is available.
	 */
	@Nullable
	@WorkerThread
	Bookmark getQueueItemBookmark();
	
	/**
	 * Number of items in this renderer.
	 * 
	 * @return count or 0 on error/empty
	 */
	@WorkerThread
	int getQueueItemCount();

	/**
	 * Index of the active queue item within the renderer's queue.
	 */
	@WorkerThread
	int getQueueItemIndex();

	/**
	 * Returns metadata string of active queue item.
	 *
	 * @return metadata string
	 */
	@Nullable
	@WorkerThread
	String getQueueItemMetadata();

	/**
	 * Returns metadata of queue items.
	 *
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation getQueueItemMetadataAsync(int childrenOffset, int childrenCount, boolean childrenFilter, @Nullable AsyncListener<? super String> l, long timeout);

	/**
	 * Queue-item counterpart of getScaledImageUrl, returning the scaled image URL for the active
	 * queue item.
	 */
	@Nullable
	@WorkerThread
	String getQueueScaledImageUrl(int width, int height, @NonNull ImageScaleMode mode);

	/**
	 * Returns scaled image url for current item.
	 *
	 * @param width target width
	 * @param height target height
	 * @return url
	 */
	@Nullable
	@WorkerThread
	String getScaledImageUrl(int width, int height, @NonNull ImageScaleMode mode);
	
	/**
	 * Returns slideshow delay of all slideshow items.
	 * 
	 * @return delay time in milliseconds
	 */
	@WorkerThread
	long getSlideshowDelay();

	/**
	 * Returns slideshow wait time between slides.
	 * 
	 * @return wait time in milliseconds
	 */
	@WorkerThread
	long getSlideshowTransitionWaitTime();
	
	/**
	 * Never holds null fields when non-null: RendererState replaces missing values with UNKNOWN
	 * and empty strings.
	 */
	@Nullable
	@WorkerThread
	RendererState getState();

	/**
	 * Global counterpart of setPauseSlideshowWhenDone. It sits among the getters but is a setter.
	 */
	boolean setGlobalPauseSlideshowWhenDone(boolean pauseWhenDone);

	/**
	 * Returns volume.
	 *
	 * @return volume
	 */
	@WorkerThread
	int getVolumeDb();

	/**
	 * Returns volume in percent.
	 *
	 * @return volume
	 */
	@WorkerThread
	int getVolumePercent();

	/**
	 * Opens given bookmark.
	 *
	 * @param bookmark bookmark to open item from
	 * @return true on success, false on failure
	 */
	@WorkerThread
	boolean goBookmark(@NonNull Bookmark bookmark);

	/**
	 * Go index.
	 *
	 * @param position position in open bookmark
	 * @return true on success, false on failure
	 */
	@WorkerThread
	boolean goIndex(int position);
	
	/**
	 * Sets queue item bookmark.
	 * 
	 * @param bookmark bookmark to set
	 * @return true on success, false otherwise
	 */
	@WorkerThread
	boolean goQueueItemBookmark(@NonNull Bookmark bookmark);
	
	/**
	 * Selects queue item by given index.
	 * 
	 * @param position index of item to go to
	 * @return true on success, false otherwise
	 */
	@WorkerThread
	boolean goQueueItemIndex(int position);

	/**
	 * Imports queue from stream.
	 *
	 * @param fmt playlist format
	 * @param i player queue input
	 * @return true on success, false on failure
	 */
	@WorkerThread
	boolean importQueue(@NonNull PlaylistFormat fmt, @NonNull InputStream i);

	/**
	 * Issues an IOCTL command.
	 * 
	 * @param cmdName command name
	 * @return success
	 */
	@WorkerThread
	boolean ioCtl(@Nullable String cmdName);
	
	/**
	 * Run command of given name and given int value.
	 * 
	 * @param cmd
	 * @param arg number argument
	 * @return command result
	 */
	@WorkerThread
	int ioCtl(@Nullable String cmd, int arg);

	/**
	 * Run command of given name and given string value.
	 * 
	 * @param name
	 * @param argStr string argument
	 * @return command result
	 */
	@Nullable
	@WorkerThread
	String ioCtl(@Nullable String name, @Nullable String argStr);
	
	/**
	 * Run command of given name asynchronously.
	 * 
	 * @param name
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation ioCtlAsync(@Nullable String name, @Nullable AsyncListener<? super String> l, long timeout);

	/**
	 * Run command of given name asynchronously with int result.
	 * 
	 * @param name
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation ioCtlIntAsync(@Nullable String name, @Nullable AsyncListener<? super Integer> l, long timeout);

	/**
	 * Checks whether the renderer context is closed.
	 * 
	 * @return true if closed
	 */
	boolean isClosed();

	/**
	 * Current mute state of the renderer, matching setMuted.
	 */
	boolean isMuted();

	/**
	 * Returns true if queue of this object's renderer is managed by this instance.
	 * 
	 * @return true if this object manages this renderer's queue, false otherwise
	 */
	@WorkerThread
	boolean isQueueControlled();

	/**
	 * Gets whether the renderer is still present and available.<br>
	 *
	 * @return true if available, false otherwise
	 */
	@WorkerThread
	boolean isRendererOnline();

	/**
	 * Loads renderer metadata from renderer.
	 *
	 * @return renderer metadata if successful, null otherwise
	 */
	@Nullable
	@WorkerThread
	RendererMetadata loadDeviceMetadata();
	
	/**
	 * Moves item to other position.<br>
	 * This can be used to manage the play queue.
	 * 
	 * @param toIndex 0 for top, 1 for second item, etc.
	 * @return true moved, false on error
	 */
	@WorkerThread
	boolean moveItemToIndex(int toIndex);

	/**
	 * Moves item to other position.<br>
	 * This can be used to manage the play queue. For synchronous access
	 * use {@link #moveItemToIndex(int) moveItemToIndex(int toIndex)}.
	 * 
	 * @param toIndex select 0 for top, 1 for second, etc.
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation moveItemToIndexAsync(int toIndex, @Nullable AsyncListener<?> l, long timeout);

	/**
	 * Pauses item's playback.
	 *
	 * @return true on success, false on failure
	 */
	@WorkerThread
	boolean pause();

	/**
	 * Pauses item's playback.
	 *
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation pauseAsync(@Nullable AsyncListener<? super Object> l, long timeout);

	/**
	 * Plays a bookmark.
	 *
	 * @param modes list of playback modes to use
	 * @return true success, false on failure
	 */
	@WorkerThread
	boolean play(@NonNull Set<PlayMode> modes);

	/**
	 * Plays a bookmark.
	 *
	 * @param modes playback modes to use
	 * @return true success, false on failure
	 */
	@WorkerThread
	boolean play(@NonNull PlayMode... modes);

	/**
	 * The modes set may be empty. pos is in milliseconds, as in the varargs overload.
	 */
	@Nullable
	AsyncOperation playBookmarkFromPositionAsync(@NonNull Bookmark bookmark, long pos, Set<PlayMode> modes, @Nullable AsyncListener<? super Object> l, long timeout);

	/**
	 * Play a bookmark from a provided position with the provided {@link PlayMode modes}.
	 * 
	 * @param bookmark {@link Bookmark} to play
	 * @param pos position to start playback at in milliseconds
	 * @param l optional listener on success or error
	 * @param timeout optional timeout for operation, or 0 if none
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation playBookmarkFromPositionAsync(@NonNull Bookmark bookmark, long pos, @Nullable AsyncListener<? super Object> l, long timeout, PlayMode... modes);

	/**
	 * Set-based form of playFromPosition. pos is the start position in milliseconds.
	 */
	@WorkerThread
	boolean playFromPosition(long pos, @NonNull Set<PlayMode> modes);

	/**
	 * Plays bookmark from position synchronously and with given play modes.
	 *
	 * @return true on success, false on failure
	 */
	@WorkerThread
	boolean playFromPosition(long pos, @NonNull PlayMode... modes);

	/**
	 * Plays the current bookmark at a certain time and with given play modes.
	 *
	 * @param pos position to start playback in milliseconds
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation playFromPositionAsync(long pos, @Nullable AsyncListener<? super Object> l, long timeout, PlayMode... modes);

	/**
	 * Plays the current bookmark at a certain time and with given play modes.
	 *
	 * @param pos position to start playback in milliseconds
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation playFromPositionAsync(long pos, @NonNull Set<PlayMode> modes, @Nullable AsyncListener<? super Object> l, long timeout);

	/**
	 * Queue counterpart of download, writing the queue item at indexBytes to the caller's stream.
	 */
	@WorkerThread
	boolean queueItemdownload(@Nullable String bookmark, int indexBytes, @NonNull OutputStream o);

	/**
	 * @return true if renderer is twonky based
	 */
	@WorkerThread
	boolean reloadHasTwonkyInfo();

	/**
	 * Removes all queue status listeners.
	 */
	void removeAllQueueStatusListeners();

	/**
	 * Clears every renderer status listener at once, unlike removeRendererStatusListener, which
	 * removes one.
	 */
	void removeAllRendererStatusListeners();

	/**
	 * Synchronous form of removeFromQueueAsync without a bookmark.
	 */
	@WorkerThread
	boolean removeFromQueue();

	/**
	 * Attempts to remove item from queue.
	 * 
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation removeFromQueueAsync(@Nullable AsyncListener<?> l, long timeout);

	/**
	 * Attempts to remove item from queue by given bookmark.
	 * 
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @param bookmark bookmark of item to remove
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation removeFromQueueAsync(@NonNull Bookmark bookmark, @Nullable AsyncListener<?> l, long timeout);

	/**
	 * Removes queue status listener.
	 * 
	 * @param listener listener to remove
	 */
	void removeQueueStatusListener(@Nullable QueueStatusListener listener);

	/**
	 * Accepts null, matching removeQueueStatusListener.
	 */
	void removeRendererStatusListener(@Nullable RendererStatusListener listener);

	/**
	 * Resets current audiobook position.
	 *
	 * @return true success, false otherwise
	 */
	@WorkerThread
	boolean resetAudiobookPosition();

	/**
	 * Resets current audiobook position.
	 *
	 * @return future to await result but can be ignored if listeners were added
	 */
	AsyncOperation resetAudiobookPositionAsync(@Nullable AsyncListener<?> l, long timeout);

	/**
	 * Resumes from pause position.
	 *
	 * @return true success, false otherwise
	 */
	@WorkerThread
	boolean resume();

	/**
	 * Resumes from pause position.
	 * 
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation resumeAsync(@Nullable AsyncListener<? super Object> l, long timeout);

	/**
	 * Sets item play position.
	 * 
	 * @param bytes bytes from start
	 * @return true success, false otherwise
	 */
	@WorkerThread
	boolean seekBytes(long bytes);

	/**
	 * Sets item play position.
	 * 
	 * @param bytes bytes from start
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation seekBytesAsync(long bytes, @Nullable AsyncListener<? super Object> l, long timeout);

	/**
	 * Sets item play position.
	 * 
	 * @param positionMillis position in milliseconds
	 * @return true success, false otherwise
	 */
	@WorkerThread
	boolean seekMillis(long positionMillis);

	/**
	 * Sets item play position.
	 * 
	 * @param position position in milliseconds
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation seekMillisAsync(long position, @Nullable AsyncListener<? super Object> l, long timeout);

	/**
	 * Seeks to percent.
	 * 
	 * @param percent percent value between 0 and 100
	 * @return true success, false otherwise
	 */
	@WorkerThread
	boolean seekPercent(int percent);

	/**
	 * Seeks to percent.
	 * 
	 * @param percent percent value between 0 and 100
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation seekPercentAsync(int percent, @Nullable AsyncListener<? super Object> l, long timeout);

	/**
	 * Global counterpart of setSlideshowDelay, with the delay in milliseconds as returned by
	 * getGlobalSlideshowDelay.
	 */
	boolean setGlobalSlideshowDelay(long delay);

	/**
	 * Global counterpart of setSlideshowTransitionWaitTime, in milliseconds.
	 */
	boolean setGlobalSlideshowTransitionWaitTime(long waitTime);
	
	/**
	 * Sets muted state of a group.
	 * 
	 * @param muted true to mute
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation setGroupMutedAsync(boolean muted, @NonNull Bookmark group, int childrenOffset, int childrenCount, @Nullable AsyncListener<?> l, long timeout);

	/**
	 * Sets group volume.
	 * 
	 * @param vol volume in percent 0-100
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation setGroupVolumePercentAsync(int vol, @NonNull Bookmark group, int childrenOffset, int childrenCount, @Nullable AsyncListener<?> l, long timeout);

	/**
	 * Sets metadata string.
	 * 
	 * @param bookmark item to set metadata for or null for current
	 * @param indexBytes index
	 * @param metadata metadata to set
	 * @return true success, false otherwise
	 */
	@WorkerThread
	boolean setMetadata(@Nullable String bookmark, int indexBytes, @Nullable String metadata);
	
	/**
	 * Sets metadata string.
	 * 
	 * @param bookmark item to set metadata for or null for current
	 * @param indexBytes index
	 * @param metadata metadata to set
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation setMetadataAsync(@Nullable String bookmark, int indexBytes, @Nullable String metadata, @Nullable AsyncListener<?> l, long timeout);

	/**
	 * Sets slideshow items slideshow delay.
	 *
	 * @param delay delay time in milliseconds
	 * @return true on success, false on failure
	 */
	@WorkerThread
	boolean setSlideshowDelay(long delay);

	/**
	 * Sets slideshow transition wait time between two slides.
	 *
	 * @param waitTime time in milliseconds to wait between two slides
	 * @return true on success, false on failure
	 */
	@WorkerThread
	boolean setSlideshowTransitionWaitTime(long waitTime);

	/**
	 * Sets mute state.
	 * 
	 * @param ch true for mute
	 * @return true success, false otherwise
	 */
	@WorkerThread
	boolean setMuted(boolean ch);

	/**
	 * Sets muted state.
	 * 
	 * @param ch true to mute
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation setMutedAsync(boolean ch, @Nullable AsyncListener<? super Object> l, long timeout);

	/**
	 * Sets whether the renderer pauses when the slideshow has reached the end of the collection.
	 * 
	 * @param pause switches to pause mode
	 * @return true success, false otherwise
	 */
	@WorkerThread
	boolean setPauseSlideshowWhenDone(boolean pause);

	/**
	 * Sets play modes.
	 * 
	 * @param modes play modes to set
	 * @return true on success, false on failure
	 */
	boolean setPlayModes(@NonNull Set<PlayMode> modes);
	
	/**
	 * Sets play modes.
	 * 
	 * @param modes play modes to set
	 * @return true on success, false on failure
	 */
	boolean setPlayModes(@NonNull PlayMode... modes);
	
	/**
	 * Sets play modes.
	 * 
	 * @param modes play modes to set
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation setPlayModesAsync(@NonNull Set<PlayMode> modes, @Nullable AsyncListener<? super Object> l, long timeout);

	/**
	 * Sets play modes.
	 * 
	 * @param modes play modes to set
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation setPlayModesAsync(@Nullable AsyncListener<? super Object> l, long timeout, PlayMode... modes);
	
	/**
	 * Registers progress listener.
	 * 
	 * @param l listener to register
	 * @param minIntervalInSeconds interval in seconds in which progress will be refreshed
	 * @return result of operation
	 */
	boolean setProgressListener(@NonNull ProgressListener l, int minIntervalInSeconds);

	/**
	 * Synchronous form of setQueueItemMetadataAsync. rangeMax may be QUEUE_LAST_INDEX to mean the
	 * latest queue item.
	 */
	@WorkerThread
	boolean setQueueItemMetadata(@Nullable String metadata, int rangeMax, @Nullable String bookmark);

	/**
	 * Sets queue item metadata.
	 * 
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation setQueueItemMetadataAsync(@Nullable String metadata, int rangeMax, @Nullable String bookmark, @Nullable AsyncListener<?> l, long timeout);
	
	/**
	 * Sets item volume.
	 * 
	 * @param volumeDb item volume in db
	 * @return true on success, false on failure
	 */
	@WorkerThread
	boolean setVolumeDb(int volumeDb);

	/**
	 * Sets volume.
	 * 
	 * @param volumeDb volume in db
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation setVolumeDbAsync(int volumeDb, @Nullable AsyncListener<?> l, long timeout);
	
	/**
	 * Sets volume in percent.
	 * 
	 * @param percent volume value between 0 and 100
	 * @return true success, false otherwise
	 */
	@WorkerThread
	boolean setVolumePercent(int percent);

	/**
	 * Sets volume in percent.
	 * 
	 * @param percent percent value between 0 and 100
	 */
	@Nullable
	AsyncOperation setVolumePercentAsync(int percent, @Nullable AsyncListener<?> l, long timeout);
	
	/**
	 * Plays next queue item.
	 * 
	 * @return index or -1 on error or empty queue
	 */
	@WorkerThread
	int skipNext();
	
	/**
	 * Plays next queue item.
	 * 
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation skipNextAsync(@Nullable AsyncListener<? super int[]> l, long timeout);
	
	/**
	 * Plays previous queue item.
	 * 
	 * @return index or -1 on error or empty queue
	 */
	@WorkerThread
	int skipPrevious();
	
	/**
	 * Plays previous queue item.
	 * 
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation skipPreviousAsync(@Nullable AsyncListener<? super int[]> l, long timeout);
	
	/**
	 * Select queue item by given index position. Returns false on error.
	 * 
	 * @param position 0-based index
	 * @param autoplay if item should be played
	 * @return true on success, false otherwise
	 */
	@WorkerThread
	boolean skipToQueueIndex(int position, boolean autoplay);

	/**
	 * Stops execution.
	 * 
	 * @return true stopped, false on error
	 */
	@WorkerThread
	boolean stop();

	/**
	 * Stops execution.
	 * 
	 * @param l optional listener to be called when done
	 * @param timeout optional maximal execution time, 0 for no timeout
	 * @return future to await result but can be ignored if listeners were added
	 */
	@Nullable
	AsyncOperation stopAsync(@Nullable AsyncListener<? super Object> l, long timeout);

	/**
	 * Wakes up renderer.
	 *
	 * @return true on success, false on failure
	 */
	@WorkerThread
	boolean wakeUpRenderer();
}
