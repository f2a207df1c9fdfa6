package com.pv.twonky.metadata;

import com.pv.twonky.mediacontrol.Bookmark;
import com.pv.twonky.mediacontrol.MediaType;
import com.pv.util.Log;
import com.pv.util.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Base class for media object metadata
 */

public abstract class MediaObjectMetadata extends Metadata {
	private static final String TAG = "MediaObjectMetadata";
	/**
	 * Property key for the album
	 */
    public static final String ALBUM = "Album".intern();
	/**
	 * Property key for the number of album properties
	 */
    public static final String ALBUM_COUNT = "Album.Count".intern();
	/**
	 * Property key for the album art URI
	 */
    public static final String ALBUM_ART_URI = "AlbumArtURI".intern();
	/**
	 * Property key for the number of album art URI properties
	 */
    public static final String ALBUM_ART_URI_COUNT = "AlbumArtURI.Count".intern();
	/**
	 * Property key for the artist
	 */
    public static final String ARTIST = "Artist".intern();
	/**
	 * Property key for the number of artist properties
	 */
    public static final String ARTIST_COUNT = "Artist.Count".intern();
	/**
	 * Property key for the media object creator
	 */
    public static final String CREATOR = "Creator".intern();
	/**
	 * Property key for the media object date, in yyyy-MM-dd format
	 */
    public static final String DATE = "Date".intern();
	/**
	 * Property key for the genre
	 */
    public static final String GENRE = "Genre".intern();
	/**
	 * Property key for the number of genre properties
	 */
    public static final String GENRE_COUNT = "Genre.Count".intern();
	/**
	 * Property key for the media object type
	 * @see MediaType
	 */
    public static final String MEDIA_TYPE = "MediaType".intern();
	/**
	 * Property key for the object id unique to the server
	 */
    public static final String OBJECT_ID = "Object@id".intern();
	/**
	 * Property key for the originating server bookmark. This is the
	 * upnp bookmark for the original server for this object
	 */
    public static final String ORIGIN_SERVER_BOOKMARK = "OriginServerBookmark".intern();
	/**
	 * Property key for parent id unique to the server
	 */
    public static final String PARENT_ID = "Object@parentID".intern();
	/**
	 * Property key for string that can be used as a bookmark to access this
	 * media object from any device (the original server bookmark).
	 * Note: this isn't set for container players
	 */
    public static final String PERSISTENT_BOOKMARK = "PersistentBookmark".intern();
	/**
	 * Property key for the number of resources.
	 */
    public static final String RESOURCE_COUNT = "Resource.Count".intern();
	/**
	 * Property key for the user rating (as an integer)
	 */
    public static final String USER_RATING = "UserRating".intern();
	/**
	 * Property key for the twonky.wellKnownBookmark (prepare for use with av:x_pvwkURI 
	 * for example. Apart from p:x_pvwkURI, it can be used anywhere in Twonky URIs. 
	 */
    public static final String THIS_WELLKNOWN_BOOKMARK = "thisWellKnownBookmark".intern();
    
    /**
     * Property key for the id of the controller that is associated with the object, if any.
     */
        public static final String CONTROLLER_ID = "pv:controllerID".intern();

	/**
	 * SimpleDateFormat is not thread-safe; every use locks on this shared instance.
	 */
	private static DateFormat sDateFormatter;
	static
	{
		// Locale.US keeps the parse independent of the device locale.
		sDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US); 
	}
	private String[] mAlbumArtUris;
	private String[] mAlbums;
	private String[] mArtists;

	private Date mDate;
	
	private boolean mDateSet;
	private String[] mGenres;
	
	/**
	 * Keys are substrings matched with contains in HashMap order, not longest first, so a protocol
	 * info matching two keys gets whichever entry iterates first.
	 */
	private static Map<String, String> sMediaTypeMap = new HashMap<String, String>();
	static {
		sMediaTypeMap.put("application/vnd.ms-wpl", MediaType.PLAYLIST.toString());
		sMediaTypeMap.put("audio/x-mpegurl", MediaType.PLAYLIST.toString());
		sMediaTypeMap.put("video/", MediaType.VIDEO.toString());
		sMediaTypeMap.put("audio/", MediaType.AUDIO.toString());
		sMediaTypeMap.put("image/", MediaType.IMAGE.toString());
		sMediaTypeMap.put("application/ogg", MediaType.AUDIO.toString());
		// Note: xml is unhandled
	}
	private MediaResource mDefaultMediaItem;
	private MediaResource mDirectMediaItem;
	private Map<String, MediaResource> mMediaItems;
	/**
	 * Declared but not used by the code here; synchronized methods lock on the instance instead.
	 */
	private static final Object mLock = new Object();
	
	MediaObjectMetadata(Bookmark bookmark) {
		super(bookmark);
	}

	/**
	 * Get the title
	 * @return the title, or null
	 */
	@Override
	public String getName() {
		return get(TITLE);
	}

	/**
	 * Get the media type
	 * @return the media type, or null if there isn't one
	 */
	public MediaType getMediaType() {
		// May be null when no MEDIA_TYPE was set or it is not recognized.
		return MediaType.fromString(get(MEDIA_TYPE));
	}
		
	/**
	 * Get the first resource that is flagged as the direct media item (i.e. NoProxy),
	 * or null if none is found
	 * @return the direct media resource, or null
	 */
	public MediaResource getDirectMediaItem() {
		// call this so that mDirectMediaItem is set
		getResources();
		// getResources sets this field only while building the map, so the call above must come
		// first.
		return mDirectMediaItem;
	}
	
	/**
	 * Get the default resource--the first one if no resources are flagged as the direct media item,
	 * or the direct media item
	 * @return the default media resource, or null
	 */
	public MediaResource getDefaultMediaItem() {
		// call this so that mDefaultMediaItem is set
		getResources();
		return mDefaultMediaItem;
	}

	/**
	 * Get the map of media items (mapped by URL)
	 * @return the map of MediaItem objects, mapped by URL
	 */
	public synchronized Map<String, MediaResource> getResources() {
		// Built lazily once per property set; propertiesChanged nulls it to force a rebuild.
		if (mMediaItems == null) {
			// LinkedHashMap keeps resources in index order for iteration and toString.
			mMediaItems = new LinkedHashMap<String, MediaResource>();
			int count = getNumValues(MediaResource.RESOURCE_URI);
			for (int i=0; i<count; ++i) {
				MediaResource mediaResource = new MediaResource(this, i);
				// Resources with the same URL overwrite one another, so the map can hold fewer
				// entries than count.
				mMediaItems.put(mediaResource.getUrl(), mediaResource);
				// A later direct resource overrides an earlier one, so the last flagged resource
				// wins, and it also becomes the default.
				if (getAsBoolean(MediaResource.RESOURCE_DIRECT_URL, i, false)) {
					mDirectMediaItem = mediaResource;
					mDefaultMediaItem = mediaResource;
				}
				else if (i==0) {
					// Index 0 is the default only until a direct resource is found.
					mDefaultMediaItem = mediaResource;
				}
			}
		}
		return mMediaItems;
	}

	/**
	 * Get the date as a Date
	 * @return the Date, or null if there isn't one
	 */
	public synchronized Date getDate() {
		// The flag is set first so a failed parse is logged once and null is cached.
		if (!mDateSet) {
			mDateSet = true;
			String dateStr = get(DATE);
			if (!TextUtils.isEmpty(dateStr)) {
				try {
					// Guards the shared static formatter across all instances.
					synchronized (sDateFormatter) {
						mDate = sDateFormatter.parse(dateStr);
					}						
				}
				catch (Exception e) {
                    Log.w(TAG, "Exception parsing date: " + dateStr, e);
				}
			}
		}
		return mDate;
	}
	
	/**
	 * Get the genre string
	 * @return the genre string, or null if there isn't one
	 */
	public String getGenre() {
		return get(GENRE);
	}
	
	/**
	 * Get the array of genres
	 * @return the array of genres
	 */
	public synchronized String[] getGenres() {
		if (mGenres == null) {
			// Cached until propertiesChanged; the same array is handed to every caller.
			mGenres = getAsStringArray(GENRE);
		}
		return mGenres;
	}
	
	/**
	 * Get the artist string--if there are multiple artists, this will return the first one
	 * @return the artist string, or null if there isn't one
	 */
	public String getArtist() {
		return get(ARTIST);
	}
	
	/**
	 * Get the array of artists
	 * @return the array of artists, never null
	 */
	public synchronized String[] getArtists() {
		if (mArtists == null) {
			mArtists = getAsStringArray(ARTIST);
		}
		return mArtists;
	}

	/**
	 * Get the album string--if there are multiple albums, this will return the first one
	 * @return the album string, or null if there isn't one
	 */
	public String getAlbum() {
		return get(ALBUM);
	}
	
	/**
	 * Get the array of albums
	 * @return the array of albums, never null
	 */
	public synchronized String[] getAlbums() {
		if (mAlbums == null) {
			mAlbums = getAsStringArray(ALBUM);
		}
		return mAlbums;
	}
	
	/**
	 * Get the album art uri string--if there are multiple album art uris, this will return the first one
	 * @return the album art uri string, or null if there isn't one
	 */
	public String getAlbumArtUri() {
		return get(ALBUM_ART_URI);
	}
	
	/**
	 * Get the array of album art uris
	 * @return the array of album art uris, never null
	 */
	public synchronized String[] getAlbumArtUris() {
		if (mAlbumArtUris == null) {
			mAlbumArtUris = getAsStringArray(ALBUM_ART_URI);
		}
		return mAlbumArtUris;
	}
	
	@Override
	public synchronized void propertiesChanged() {
		super.propertiesChanged();
		
		// Drop every derived cache so getters rebuild from the changed properties.
		mDate = null;
		mGenres = null;
		mArtists = null;
		mAlbums = null;
		mAlbumArtUris = null;
		mDateSet = false;
		mMediaItems = null;
		mDirectMediaItem = null;
		mDefaultMediaItem = null;
		
		// we set the resource mime type and media type values
		List<String> protocolInfos = getStringListMap().get(MediaResource.RESOURCE_PROTOCOL_INFO);
		if (protocolInfos != null) {
			int i = 0;
			for (String protocolInfo : protocolInfos) {
				String mimeType = getMimeType(protocolInfo);
				if (!TextUtils.isEmpty(mimeType)) {
					// Written back into the property map, so MediaResource copies it with the
					// other Resource@ keys.
					setValue(MediaResource.RESOURCE_MIME_TYPE, i, mimeType);
				}
				String mediaType = getMediaType(protocolInfo);
				if (!TextUtils.isEmpty(mediaType)) {
					setValue(MediaResource.RESOURCE_MEDIA_TYPE, i, mediaType);
					// The object's own media type comes only from the first resource.
					if (i==0) {
						put(MEDIA_TYPE, mediaType);
					}
				}
				++i;
			}
		}
	}

	private String getMimeType(String protocolInfo) {
		if (protocolInfo != null) {
			// A typical string is: http-get:*:video/mpeg:*
			int i = protocolInfo.indexOf(':');
			// indexOf gives -1 when absent; after ++ that is 0, which fails the test.
			if (++i > 0) {
				i = protocolInfo.indexOf(':', i);
				if (++i > 0) {
					int j = protocolInfo.indexOf(':', i);
					if (j > 0) {
						return protocolInfo.substring(i, j);
					}
				}
			}
		}
		return null;
	}

	private String getMediaType(String protocolInfo) {
		if (protocolInfo != null) {
			for (Map.Entry<String, String> entry : sMediaTypeMap.entrySet()) {
				if (protocolInfo.contains(entry.getKey())) {
					return entry.getValue();
				}
			}
		}
		return null;
	}

	@Override
	void addToString(StringBuilder s) {
		int count = getResources().size();
		// Item metadata always reports its count, even zero; containers only report when they have
		// resources.
		if (count > 0 || this instanceof MediaItemMetadata) {
			s.append(count);
			s.append(" resource");
			if (count == 0) {
				// Zero gives "0 resources"; one gives "1 resource: " with the entry on the same
				// line.
				s.append("s\n");
			}
			else {
				if (count == 1) {
					s.append(": ");
				}
				else {
					s.append("s:\n  ");
				}
				
				for (MediaResource mi : getResources().values()) {
					s.append(mi.toString());
					s.append("\n  ");
				}
			}
		}
	}
	
	/**
	 * Get the persistent bookmark as a string. Transient bookmarks result in a null value.
	 * @return the persistent bookmark string, or null
	 */
	public String getPersistentBookmarkString() {
		return get(PERSISTENT_BOOKMARK);
	}

}
