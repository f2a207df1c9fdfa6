/*
 * Serializable data holder for one album, with a plain getter and setter per field. Number fields
 * read 0 and available reads false until set, and the artist and alternative album are nested
 * objects kept by reference.
 */
package org.braranix.deezerlibrary.model;

import java.io.Serializable;

/**
 * An album of the streaming service, read field by field from its JSON object; alternative is the album offered in its place.
 */
public class DeezerAlbum implements IDeezerData, Serializable {

	/**
	 * Fixed stream version: objects serialized earlier can be read back only while this value and
	 * the field layout stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Same type as the album itself, so serializing an album also writes its alternative, and that
	 * one's alternative in turn.
	 */
	private DeezerAlbum alternative;
	/**
	 * Serializing an album writes its artist too, so DeezerArtist must be serializable, or writing
	 * fails with NotSerializableException.
	 */
	private DeezerArtist artist;
	/**
	 * Reads false until set, so an album whose availability was never filled in looks unavailable.
	 */
	private boolean available;
	private String cover;
	private int duration;
	private int fans;
	private int genre_id;
	private int id;
	private String label;
	private String link;
	private int nb_tracks;
	private int rating;
	private String record_type;
	/**
	 * Kept as the text given; nothing here parses it into a date.
	 */
	private String release_date;
	private String title;

	public DeezerAlbum getAlternative() {
		return alternative;
	}

	public void setAlternative(DeezerAlbum alternative) {
		this.alternative = alternative;
	}

	public DeezerArtist getArtist() {
		return artist;
	}

	public void setArtist(DeezerArtist artist) {
		this.artist = artist;
	}

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getFans() {
		return fans;
	}

	public void setFans(int fans) {
		this.fans = fans;
	}

	public int getGenre_id() {
		return genre_id;
	}

	public void setGenre_id(int genre_id) {
		this.genre_id = genre_id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public int getNb_tracks() {
		return nb_tracks;
	}

	public void setNb_tracks(int nb_tracks) {
		this.nb_tracks = nb_tracks;
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public String getRecord_type() {
		return record_type;
	}

	public void setRecord_type(String record_type) {
		this.record_type = record_type;
	}

	public String getRelease_date() {
		return release_date;
	}

	public void setRelease_date(String release_date) {
		this.release_date = release_date;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
