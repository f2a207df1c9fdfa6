package com.pv.twonky.metadata;

import com.pv.twonky.mediacontrol.Bookmark;
import com.pv.util.TextUtils;

/**
 * Metadata for a media item.
 */

public class MediaItemMetadata extends MediaObjectMetadata {
	/**
	 * Maximum number of characters after the last period of the URI that are
	 * taken as the file extension
	 */
	private static final int MAX_EXTENSION_LENGTH = 7;
	/**
	 * Property key for a string containing the duration in HMS format (hh:mm:ss.nnn)
	 */
	public static final String DURATION = "pv:duration".intern();
	/**
	 * Property key for the extension portion of the URI
	 */
	public static final String EXTENSION = "pv:extension".intern();
	/**
	 * Property key for the keywords as a comma-separated string
	 */
	public static final String KEYWORDS = "pv:avKeywords".intern();
	/**
	 * Property key of the protocol info for the original resource, prior to being translated
	 * to an IP URL
	 */
	public static final String SUPPORTED = "Supported".intern();
	/**
	 * Property key of an integer track number
	 */
	public static final String TRACK_NUMBER = "TrackNumber".intern();
	/**
	 * Property key for a URI that is an alias or form of track (including the start and end
	 * offset).
	 */
	public static final String TRACK_URI = "TrackURI".intern();
	/**
     * Property key for epoch time of recording start time for scheduled recordings
     */
    public static final String SCHEDULED_START_TIME = "upnp:scheduledStartTime".intern();
    
    /**
     * Property key for the COG count for a DTCP protected object.
     */
    public static final String DTCP_COPY_COUNT = "av:COGCount".intern();
	
	// Twonky generated properties
	/**
	 * Property key for the server id if this is a play object id bookmark
	 */
	public static final String PLAYBACK_OBJECT_ID = "pv:playbackObjectId".intern();
	/**
	 * Property key for the playback bookmark if this is a play object id bookmark
	 */
	public static final String PLAYBACK_BOOKMARK = "pv:playbackBookmark".intern();
	/**
	 * Property key for the playback time offset if this is a play object id bookmark
	 */
	public static final String PLAYBACK_TIME_OFFSET = "pv:playbackTimeOffset".intern();
	/**
	 * Property key for the playback file byte offset if this is a play object id bookmark
	 */
	public static final String PLAYBACK_BYTE_OFFSET = "pv:playbackByteOffset".intern();
	/**
	 * Cached result of parsing DURATION; valid only while mDurationSet is true, and reset by
	 * propertiesChanged.
	 */
	private long mDuration;
	private String mDurationStr = null;
	private boolean mDurationSet;
	
	/**
	 * Constructor
	 * @param bookmark the bookmark used to access this metadata, may be null
	 */
	public MediaItemMetadata(Bookmark bookmark) {
		super(bookmark);
	}
	
	/**
	 * Get the play duration
	 * @return the play duration, in milliseconds, or 0 when the duration cannot be determined
	 */
	public long getDuration() {
		// The flag is set before parsing so a bad string is parsed only once and then cached as 0.
		if (!mDurationSet) {
			mDurationSet = true;
			mDurationStr = get(DURATION);
			if (TextUtils.isEmpty(mDurationStr)) {
				// An empty or missing duration is not cached, so a later value added to the map is
				// picked up on the next call.
				mDurationSet = false;
				return 0;
			}
			try {
				mDuration = TextUtils.parseDuration(mDurationStr);			
			}
			catch (IllegalArgumentException e) {
				// An unparsable duration is cached as 0, and mDurationStr keeps the raw text.
				mDuration = 0;
			}
		}
		return mDuration;
	}
	
	/**
	 * Get the duration string
	 * @return the duration string in HMS format (hh:mm:ss.nnn), or null if no duration was found
	 */
	public String getDurationStr() {
		if (!mDurationSet) {
			// Filling the string happens as a side effect of getDuration.
			getDuration();
		}
		return mDurationStr;
	}
	
	/**
	 * Convenience method to get the title string
	 * @return the title string, or null if there isn't one
	 */
	public String getTitle() {
		return get(TITLE);
	}
	
	@Override
	public void propertiesChanged() {
		super.propertiesChanged();
		// Clear the cached duration so the next getter re-reads the changed properties.
		mDurationStr = null;
		mDuration = 0;
		mDurationSet = false;
		
		// set the extension, if any
		String uri = get(MediaResource.RESOURCE_URI);
		if (uri != null) {
			uri = uri.split("[?#]", 2)[0];
			int index = uri.lastIndexOf('.');
			// lastIndexOf returns -1 when there is no period; the pre-increment turns that into 0
			// and skips it, otherwise index is the first character after the period.
			if (++index > 0) {
				// Only a short tail counts as an extension. For "a/b.mp3" (length 7), index 4 is
				// at least 7-7=0, so "mp3" is stored; a period far from the end is ignored.
				if (index >= uri.length() - MAX_EXTENSION_LENGTH) {
					// EXTENSION is only ever put, never removed here, so an earlier value stays
					// when the new URI has none.
					put(EXTENSION, uri.substring(index));
				}
			}
		}
	}
}
