package com.pv.twonky.metadata;

import com.pv.twonky.mediacontrol.MediaType;
import com.pv.util.Log;
import com.pv.util.TextUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Class to for access to resource metadata for a media object.
 * <p/>
 * This is a specialized properties map designed like an extension
 * of Map&lt;String, String&gt; so the properties can be used directly,
 * and there is a set of methods representing commonly used properties for
 * ease of use in code.
 * <p/>
 * There are many properties exposed in the MediaObjectMetadata class that apply
 * to the resource(s), but for completeness, the additional metadata will be
 * exposed here.
 */

public class MediaResource extends HashMap<String, String> {
	/**
	 * Presence of this substring anywhere in the protocol info marks a DTCP resource.
	 */
	private static final String DTCP_MIME_TYPE = "application/x-dtcp1";
	/**
	 * Matched as a substring, so any MIME type containing "/playready" counts.
	 */
	private static final String PLAYREADY_MIME_TYPE = "/playready";
	private static final String RESOURCE_PREFIX = "Resource@";
	private static final String TAG = "MediaResource";
	
	private static final long serialVersionUID = 1L;
	/**
	 * Property key for a boolean indicating if the resource can be byte seeked
	 */
	public static final String RESOURCE_CAN_BYTE_SEEK = "Resource@CanByteSeek".intern();
	/**
	 * Property key for a boolean indicating of the resource can be time seeked
	 */
	public static final String RESOURCE_CAN_TIME_SEEK = "Resource@CanTimeSeek".intern();
	/**
	 * Property key for a string containing a code indicating if the item can be
	 * copied with DTCP. Values: 0: Copying is not permitted 1: Protected copying
	 * is permitted (only one-generation-copy content can be copied) 2: Copying is
	 * not restricted (other than normal DRM protection for player)
	 */
	public static final String RESOURCE_DTCP_CAN_COPY = "Resource@DtcpCanCopy".intern();
	/**
	 * Property key for a string containing a code indicating if the item can be
	 * moved with DTCP. Values: 0: Moving of the resource is not permitted 1:
	 * Moving of the resource is permitted
	 */
	public static final String RESOURCE_DTCP_CAN_MOVE = "Resource@DtcpCanMove".intern();
	/**
	 * Property key for a string containing the duration in H:MM:SS.mmm format
	 * (e.g., 0:01:02.000).
	 */
	public static final String RESOURCE_DURATION = "Resource@Duration".intern();
	/**
	 * Property key for a boolean indicating of the resoure is transcoded
	 */
	public static final String RESOURCE_IS_TRANSCODED = "Resource@IsTranscoded".intern();
	/**
	 * Property key for the resource media type
	 * @see MediaType
	 */
	public static final String RESOURCE_MEDIA_TYPE = "Resource@MediaType".intern();
	/**
	 * Property key for the resource mime type
	 */
	public static final String RESOURCE_MIME_TYPE = "Resource@MIMEType".intern();
	/**
	 * Property key for the resource protocol info
	 */
	public static final String RESOURCE_PROTOCOL_INFO = "Resource@ProtocolInfo".intern();
	/**
	 * Property key for a string containing the resolution in WIDTHxHEIGHT format
	 * (e.g., 640x480).
	 */
	public static final String RESOURCE_RESOLUTION = "Resource@Resolution".intern();
	/**
	 * Property key for an integer containing the size
	 */
	public static final String RESOURCE_SIZE = "Resource@Size".intern();
	/**
	 * Property key for the array of time/offset pairs needed to perform timed
	 * seek.
	 */
	public static final String RESOURCE_TIME_SEEK_TABLE = "Resource@TimeSeekTable".intern();
	/**
	 * Property key for the resource URI
	 */
	public static final String RESOURCE_URI = "Resource@URI".intern();
	/**
	 * Property key for the subtitle URI
	 */
	public static final String RESOURCE_SUBTITLE_FILE_URI = "Resource@pv:subtitleFileUri".intern();
	/**
	 * Property key for the subtitle file type
	 */
	public static final String RESOURCE_SUBTITLE_FILE_TYPE = "Resource@pv:subtitleFileType".intern();
	
	/**
	 * Property key for a boolean indicating if the resource is the direct media item
	 */
	public static final String RESOURCE_DIRECT_URL = "Resource@pv:directURL".intern();
	
    /**
     * Property key for the size, in bytes, of the cleartext portion of a protected
     * resource, when DRM is not enabled.
     */
    public static final String RESOURCE_DRM_CLEAR_TEXT_SIZE = "Resource@DrmCleartextSize".intern();
	
	private String mDurationStr = null;
	private long mDuration;
    private boolean mDurationSet;
	private MediaObjectMetadata mItem;
	
	/**
	 * The resource keeps a back reference to its owner, used for the duration fallback.
	 */
	MediaResource(MediaObjectMetadata item, int index) {
		mItem = item;

		// Copies only Resource@ keys, taking the value at this resource's index; empty values are
		// left out, so get returns null for them.
		for (String key : item.keySet()) {
			if (key == null) {
				continue;
			}
			if (!key.startsWith(RESOURCE_PREFIX)) {
				continue;
			}
			String val = item.getValue(key, index);
			if (!TextUtils.isEmpty(val)) {
				put(key, val);
			}
		}		
	}

	/**
	 * Create a new media item using the metadata for an existing content item
	 * @param url the url of the new item
	 * @param metadata the metadata for item
	 * @return the new item
	 */
	public static MediaResource newMediaItem(String url,
			String metadata) {
		MediaResource ret = null;
		MediaItemMetadata contentItem;
		// Empty metadata starts from a fresh item with no resources.
		if (TextUtils.isEmpty(metadata)) {
			contentItem = new MediaItemMetadata(null);
		}
		else {
			// The cast assumes the parsed metadata is an item; anything else throws
			// ClassCastException.
			contentItem = (MediaItemMetadata) Metadata.parse(metadata);
		}
		if (contentItem != null) {
			if (TextUtils.isEmpty(url)) {
				// Without a URL the default resource is returned, and having none is an error.
				ret = contentItem.getDefaultMediaItem();
				if (ret == null) {
					throw new IllegalArgumentException("no URL specified and no resources in the metadata");
				}
			} else {
				// see if the media item is already in the metadata
				List<String> urls = contentItem.getValues(MediaResource.RESOURCE_URI);
				if (urls != null) {
					for (String u : urls) {
						if (url.equals(u)) {
							ret = contentItem.getResources().get(url);
							break;
						}
					}
				}
				if (ret == null) {
					// add the media item to the node metadata
					int i = urls == null ? 0 : urls.size();
					contentItem.setValue(RESOURCE_URI, i, url);
					// process the new media item
					contentItem.propertiesChanged();
					ret = contentItem.getResources().get(url);
				}
			}
		}
		return ret;
	}
	
	/**
	 * Convenience factory method to get the direct media item given an existing content item's metadata
	 * @param metadata the content item metadata
	 * @return the item, or null if none is flagged as the direct media item
	 */
	public static MediaResource getDirectMediaResource(String metadata) {
		MediaItemMetadata contentItem;
		if (TextUtils.isEmpty(metadata)) {
			contentItem = new MediaItemMetadata(null);
		}
		else {
			// The parsed item is used without a null check.
			contentItem = (MediaItemMetadata) Metadata.parse(metadata);
		}
		return contentItem.getDirectMediaItem();
	}

	/**
	 * Get the URL for this resource
	 * @return the URL, or null
	 */
	public String getUrl() {
		return get(RESOURCE_URI);
	}
	
	/**
	 * Convenience method to access the containing media object's metadata
	 * @return the MediaObjectMetadata of the owning object. May be null for cloned items
	 */
	public MediaObjectMetadata getMediaObjectMetadata() {
		return mItem;
	}
	/**
	 * Get the protocolInfo string
	 * @return the protocol info (e.g. http-get:*:video/mpeg:*), or null if not specified
	 */
	public String getProtocolInfo() {
		return get(RESOURCE_PROTOCOL_INFO);
	}
	/**
	 * Get the MIME type
	 * @return the MIME type, or null if none is specified
	 */
	public String getMimeType() {
		return get(RESOURCE_MIME_TYPE);
	}
	/**
	 * Get the media type
	 * @return the media type
	 * @see MediaType
	 */
	public MediaType getMediaType() {
		return MediaType.fromString(get(RESOURCE_MEDIA_TYPE));
	}
	/**
	 * Check if the resources can be byte seek
	 * @return true if the resource can be byte seek, false otherwise
	 */
	public boolean canSeekBytes() {
		return getAsBoolean(RESOURCE_CAN_BYTE_SEEK, false);
	}
	/**
	 * Check if the resource can be time seeked
	 * @return true if the resource can be time seek, false otherwise
	 */
	public boolean canSeekMillis() {
		return getAsBoolean(RESOURCE_CAN_TIME_SEEK, false);
	}
	/**
	 * Check if the DTCP item can be copied
	 * @return true if the item can be copied, false otherwise
	 */
	public boolean canDtcpCopy() {
		// The stored value is a 0/1/2 code; read as a boolean, only values that asBoolean accepts
		// as true count.
		return getAsBoolean(RESOURCE_DTCP_CAN_COPY, false);
	}
	/**
	 * Check if the DTCP item can be moved
	 * @return true if the item can be moved, false otherwise
	 */
	public boolean canDtcpMove() {
		return getAsBoolean(RESOURCE_DTCP_CAN_MOVE, false);
	}
	/**
	 * Check if the item is transcoded
	 * @return true if the item is transcoded, false otherwise
	 */
	public boolean isTranscoded() {
		return getAsBoolean(RESOURCE_IS_TRANSCODED, false);
	}
	
	/**
	 * Get the number of bytes in the resource
	 * @return the number of bytes in the resource, or 0 if it is unknown
	 */
	public int getNumBytes() {
		// Returned as an int, so sizes above Integer.MAX_VALUE cannot be represented.
		return getAsInt(RESOURCE_SIZE, 0);
	}

	/**
	 * Check if the resource is a DTCP resource
	 * @return true if the resource is DTCP protected, false otherwise
	 */
	public boolean isDtcpResource() {
		boolean ret = false;
		String pi = getProtocolInfo();
		if (pi != null && pi.length() > 0) {
			ret = pi.indexOf(DTCP_MIME_TYPE) >= 0;
		}
		return ret;
	}

	/**
	 * Check if the resource is a PlayReady resource.
	 * @return true if the resource is a PlayReady resource, false otherwise.
	 */
	public boolean isPlayReadyResource() {
		boolean ret = false;
		String pi = getProtocolInfo();
		if (pi != null && pi.length() > 0) {
			ret = pi.indexOf(PLAYREADY_MIME_TYPE) >= 0;
		}
		return ret;
	}

	/**
	 * Get the image width
	 * @return the image width, or 0 if it isn't specified
	 */
	public int getWidth() {
		int ret = 0;
		
		try {
			String res = get(RESOURCE_RESOLUTION);
			if (res != null) {
				int x = res.indexOf('x');
				// Needs digits on both sides of the 'x'. For "640x480" x=3 and the width is 640;
				// "x480" or "640x" gives 0.
				if (x > 0 && x != res.length() - 1) {
					ret = Integer.parseInt(res.substring(0, x));
				}
			}
		} catch (Exception e) {
			Log.w(TAG, "exception parsing resolution", e);
		}
		
		return ret;
	}
	/**
	 * Get the image height
	 * @return the image height, or 0 if it isn't specified
	 */
	public int getHeight() {
		int ret = 0;
		
		try {
			String res = get(RESOURCE_RESOLUTION);
			if (res != null) {
				int x = res.indexOf('x');
				if (x > 0) {
					// Everything after the first 'x' is parsed; "640x" throws, and the exception
					// is logged with 0 returned.
					ret = Integer.parseInt(res.substring(x + 1));
				}
			}
		} catch (Exception e) {
			Log.w(TAG, "exception parsing resolution", e);
		}
		
		return ret;
	}
	
	/**
	 * Get the duration
	 * @return the duration in milliseconds, or 0 if the duration cannot be determined
	 */
	public long getDuration() {
		if (!mDurationSet) {
			mDurationSet = true;
			mDurationStr = get(RESOURCE_DURATION);
			// Without a resource duration, fall back to the owning item's duration, cached along
			// with its string.
			if (TextUtils.isEmpty(mDurationStr)) {
				// we use the item-specified duration, if any.
				if (mItem != null && mItem instanceof MediaItemMetadata) {
					mDuration = ((MediaItemMetadata)mItem).getDuration();
					mDurationStr = ((MediaItemMetadata)mItem).getDurationStr();
				} else {
					// Left unset so a duration added later is still seen.
					mDurationSet = false;
					mDuration = 0L;
				}
				return  mDuration;
			}
            try {
                mDuration = TextUtils.parseDuration(mDurationStr);
            }
            catch (IllegalArgumentException e) {
                // An unparsable string is cached as 0 with the raw text kept.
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
			getDuration();
		}
		return mDurationStr;
	}
	
	/**
	 * Get the subtitle URI
	 * @return a String containing the URI of the subtitle file
	 */
	public String getSubtitleFileUri() {
		return get(RESOURCE_SUBTITLE_FILE_URI);
	}
	
	/**
	 * Get the subtitle type
	 * @return a String containing the subtitle file type
	 */
	public String getSubtitleFileType() {
		return get(RESOURCE_SUBTITLE_FILE_TYPE);
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		s.append(getClass().getSimpleName());
		s.append(": ");
		// The URL is also printed among the entries below, since it is stored under RESOURCE_URI.
		s.append(getUrl());
		
		for (Entry<String, String> entry : this.entrySet()) {
			s.append("\n   ");
			s.append(entry.getKey());
			s.append(": ");
			s.append(entry.getValue());
		}
		return s.toString();
	}
	
	/**
	 * Get the value as a boolean
	 * 
	 * @param attr
	 *            the full name of the attribute
	 * @param def the default value
	 * @return if the first value starts with 'true', 'yes', '1', etc, then this returns true, false otherwise
	 */
	public boolean getAsBoolean(String attr, boolean def) {
		// Parsing and defaults follow Metadata.asBoolean, so the map and the metadata treat values
		// alike.
		return Metadata.asBoolean(get(attr), def);
	}
	
	/**
	 * Get the value as an integer
	 * 
	 * @param attr the full name of the attribute
	 * @param def the default value
	 * @return the integer value, or def if the value can't be converted to an integer
	 */
	public int getAsInt(String attr, int def) {
		return Metadata.asInt(get(attr), def);
	}

}
