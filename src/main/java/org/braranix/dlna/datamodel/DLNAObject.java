/*
 * Wraps a Twonky Bookmark together with device and browse fields that callers fill in through
 * setters. Only the bookmark is fixed at construction, and it alone decides equality and hash
 * code. Metadata lives in the inner DLNAMetaData class. Because that class is non-static, it can
 * only be created through an existing object, as getInstanceOfMetaData() does, and it is then
 * attached with setMetaData().
 */
package org.braranix.dlna.datamodel;

import java.util.List;

import com.pv.twonky.mediacontrol.Bookmark;

/**
 * A DLNA server, renderer, directory or item, addressed through its Twonky bookmark. Two objects
 * made from the same bookmark are equal.
 */
public class DLNAObject implements IDLNAServerObject, IDLNARendererObject {

	/**
	 * The browse step this object belongs to; it is stored through setBrowseLevel and read back
	 * unchanged.
	 */
	public enum BrowseLevel {
		ROOT_DIRECTORY, DIRECTORY, TRACKS
	}

	/**
	 * Kind of content a metadata entry stands for, kept in DLNAMetaData's dataType field.
	 */
	public enum DLNA_LAYOUT {
		DLNA_ARTIST, DLNA_ALBUM, DLNA_AUDIO, DLNA_DIRECTORY, DLNA_FOLDER, DLNA_PLAYLIST
	}

	/**
	 * Final and the only value the constructor sets. Null is accepted, as the stub passes it, and
	 * equality then falls back to identity.
	 */
	private final Bookmark twonkyObject;
	private String deviceName;
	private String deviceLogoUrl;
	private String deviceId;
	private String macAddress;
	private String productType;
	private boolean isOnline;
	private boolean isDirectory;
	private boolean isCanSeek;
	/**
	 * Plain int kept beside browseLevel. Nothing here keeps the two in step, so each is set on its
	 * own.
	 */
	private int level;
	private BrowseLevel browseLevel;
	private DLNAMetaData metaData;

	public DLNAObject(Bookmark twonkyObject) {
		this.twonkyObject = twonkyObject;
	}

	/**
	 * Returns a new, empty metadata object bound to this instance. It is not stored, so it stays
	 * detached until passed to setMetaData().
	 */
	public DLNAMetaData getInstanceOfMetaData() {
		return new DLNAMetaData();
	}

	public String getDeviceName() { return deviceName; }

	public void setDeviceName(String deviceName) { this.deviceName = deviceName; }

	public String getDeviceLogoUrl() { return deviceLogoUrl; }

	public void setDeviceLogoUrl(String deviceLogoUrl) { this.deviceLogoUrl = deviceLogoUrl; }

	public String getDeviceId() { return deviceId; }

	public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

	public String getMacAddress() { return macAddress; }

	public void setMacAddress(String macAddress) { this.macAddress = macAddress; }

	public String getProductType() { return productType; }

	public void setProductType(String productType) { this.productType = productType; }

	public boolean isOnline() { return isOnline; }

	public void setOnline(boolean isOnline) { this.isOnline = isOnline; }

	public boolean isDirectory() { return isDirectory; }

	public void setDirectory(boolean isDirectory) { this.isDirectory = isDirectory; }

	public boolean isCanSeek() { return isCanSeek; }

	public void setCanSeek(boolean isCanSeek) { this.isCanSeek = isCanSeek; }

	public int getLevel() { return level; }

	public void setLevel(int level) { this.level = level; }

	public BrowseLevel getBrowseLevel() { return browseLevel; }

	public void setBrowseLevel(BrowseLevel browseLevel) { this.browseLevel = browseLevel; }

	public Bookmark getTwonkyObject() { return twonkyObject; }

	public DLNAMetaData getMetaData() { return metaData; }

	public void setMetaData(DLNAMetaData mDataObject) { this.metaData = mDataObject; }

	@Override
	public boolean equals(Object o) {
		// The same instance is always equal, which also covers an object without a bookmark
		// compared with itself.
		if (this == o)
			return true;
		// Otherwise the objects are equal only when both are DLNAObjects and this side's bookmark
		// equals the other's. A null bookmark on this side makes the object equal to nothing but
		// itself. A null on the other side is passed to Bookmark.equals, which under the Object
		// contract returns false.
		return twonkyObject != null && o instanceof DLNAObject && twonkyObject.equals(((DLNAObject) o).twonkyObject);
	}

	@Override
	public int hashCode() {
		// Matches equals: the hash is based on the bookmark when there is one and on identity
		// otherwise. Two objects built from equal bookmarks therefore land in the same hash
		// bucket, while bookmark-less objects behave like plain objects in sets and maps.
		return twonkyObject != null ? twonkyObject.hashCode() : System.identityHashCode(this);
	}

	/**
	 * Metadata of a browsed item or a queued track.
	 */
	public class DLNAMetaData {
		/**
		 * Every field starts null, 0 or false and changes only through its setter; no value is
		 * checked.
		 */
		private String title;
		private String album;
		private String artist;
		/**
		 * Duration is kept as text, not a number, so its format is whatever the setter received.
		 */
		private String totalDuration;
		private String contentType;
		private int resourceCount;
		private DLNA_LAYOUT dataType;
		/**
		 * List of MIME types, stored by reference and null until set.
		 */
		private List<String> mimeType;
		private String logoUrl;
		private String url;
		private boolean fromTracks;

		public String getTitle() { return title; }

		public void setTitle(String title) { this.title = title; }

		public String getAlbum() { return album; }

		public void setAlbum(String album) { this.album = album; }

		public String getArtist() { return artist; }

		public void setArtist(String artist) { this.artist = artist; }

		public String getTotalDuration() { return totalDuration; }

		public void setTotalDuration(String totalDuration) { this.totalDuration = totalDuration; }

		public String getContentType() { return contentType; }

		public void setContentType(String contentType) { this.contentType = contentType; }

		public void setResourceCount(int resourceCount) { this.resourceCount = resourceCount; }

		public DLNA_LAYOUT getDataType() { return dataType; }

		public void setDataType(DLNA_LAYOUT dataType) { this.dataType = dataType; }

		public List<String> getMimeType() { return mimeType; }

		public void setMimeType(List<String> mimeType) { this.mimeType = mimeType; }

		public String getLogoUrl() { return logoUrl; }

		public void setLogoUrl(String logoUrl) { this.logoUrl = logoUrl; }

		public String getUrl() { return url; }

		public void setUrl(String url) { this.url = url; }

		public boolean isFromTracks() { return fromTracks; }

		public void setFromTracks(boolean fromTracks) { this.fromTracks = fromTracks; }
	}
}
