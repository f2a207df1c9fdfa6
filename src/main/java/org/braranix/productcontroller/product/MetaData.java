/*
 * A plain mutable bean. Every field starts null, false or zero until the source that builds it
 * sets it. No setter checks or copies its argument, so the list passed to setMimeType is the very
 * list kept.
 */
package org.braranix.productcontroller.product;

import java.io.Serializable;
import java.util.List;

/**
 * What is known of one playable or browsable item (a song, a station, a streaming-service track, a
 * DLNA object): its ids, texts, image, address and length, and the source's own object it wraps.
 */
public class MetaData implements Serializable {

	private static final long serialVersionUID = 1L;

	/** What kind of item this is, which decides how it is played. */
	public enum MetaDataType {
		Music, Browsed_Radio, Favorite_Radio, Non_Playable
	}

	private String metaDataId;
	private String title;
	private String album;
	private String artist;
	private String logoUrl;
	private String url;
	private MetaDataType metaDataType;
	private boolean fromTracksFolder;
	/**
	 * Typed as Object, so readers must cast it to the source's class. Because MetaData is
	 * Serializable, serializing it succeeds only when the wrapped object is serializable too.
	 */
	private Object wrappedObject;
	/**
	 * A plain long with no unit fixed here. Zero is also what an unset duration reads as, so a
	 * zero length cannot be told apart from an unknown one.
	 */
	private long totalDuration;
	/**
	 * Despite the singular name, this is a list, and it stays null until set.
	 */
	private List<String> mimeType;

	public String getMetaDataId() {
		return metaDataId;
	}

	public void setMetaDataId(String metaDataId) {
		this.metaDataId = metaDataId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public MetaDataType getMetaDataType() {
		return metaDataType;
	}

	public void setMetaDataType(MetaDataType metaDataType) {
		this.metaDataType = metaDataType;
	}

	public boolean isFromTracksFolder() {
		return fromTracksFolder;
	}

	public void setFromTracksFolder(boolean fromTracksFolder) {
		this.fromTracksFolder = fromTracksFolder;
	}

	/** The source's own object: a station, a streaming-service item, a product content or a bookmark. */
	public Object getWrappedObject() {
		return wrappedObject;
	}

	public void setWrappedObject(Object wrappedObject) {
		this.wrappedObject = wrappedObject;
	}

	public long getTotalDuration() {
		return totalDuration;
	}

	public void setTotalDuration(long totalDuration) {
		this.totalDuration = totalDuration;
	}

	public List<String> getMimeType() {
		return mimeType;
	}

	public void setMimeType(List<String> mimeType) {
		this.mimeType = mimeType;
	}
}
