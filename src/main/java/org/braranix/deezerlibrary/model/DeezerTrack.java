/*
 * Holds one track as plain mutable fields with pass-through getters and setters, nesting its
 * album, its artist and another track of the same type. Nothing is validated or copied. The
 * country list is stored and returned as the same reference, so changes made through
 * getAvailable_countries() show in the track itself.
 */
package org.braranix.deezerlibrary.model;

import java.io.Serializable;
import java.util.List;

/**
 * A track of the streaming service, read field by field from its JSON object; alternative is the track offered in its place.
 */
public class DeezerTrack implements IDeezerData, Serializable {

	/**
	 * Fixed serial version. Nested album, artist and alternative objects are serialized with the
	 * track, so their classes must stay compatible too.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Underscore names follow the JSON keys field by field. A reader that maps keys to fields by
	 * name loses any field whose name is changed here.
	 */
	private DeezerAlbum album;
	/**
	 * Same type as the holder, so tracks can chain. A null here ends the chain, and serializing a
	 * track writes the whole chain.
	 */
	private DeezerTrack alternative;
	private DeezerArtist artist;
	/**
	 * Kept as given and null until set; an empty list and a missing one are different values here.
	 */
	private List<String> available_countries;
	/**
	 * Floats, unlike the other numbers, so fractional values survive. Unset, they read 0.0.
	 */
	private float bpm;
	private int disk_number;
	private int duration;
	private boolean explicit_lyrics;
	private float gain;
	private int id;
	private String isrc;
	private String link;
	private String preview;
	private int rank;
	private boolean readable;
	/**
	 * Kept as raw text with no date parsing, so any format passes through unchanged.
	 */
	private String release_date;
	private String title;
	private int track_position;

	public DeezerAlbum getAlbum() {
		return album;
	}

	public void setAlbum(DeezerAlbum album) {
		this.album = album;
	}

	public DeezerTrack getAlternative() {
		return alternative;
	}

	public void setAlternative(DeezerTrack alternative) {
		this.alternative = alternative;
	}

	public DeezerArtist getArtist() {
		return artist;
	}

	public void setArtist(DeezerArtist artist) {
		this.artist = artist;
	}

	public List<String> getAvailable_countries() {
		return available_countries;
	}

	public void setAvailable_countries(List<String> available_countries) {
		this.available_countries = available_countries;
	}

	public float getBpm() {
		return bpm;
	}

	public void setBpm(float bpm) {
		this.bpm = bpm;
	}

	public int getDisk_number() {
		return disk_number;
	}

	public void setDisk_number(int disk_number) {
		this.disk_number = disk_number;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public boolean isExplicit_lyrics() {
		return explicit_lyrics;
	}

	public void setExplicit_lyrics(boolean explicit_lyrics) {
		this.explicit_lyrics = explicit_lyrics;
	}

	public float getGain() {
		return gain;
	}

	public void setGain(float gain) {
		this.gain = gain;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIsrc() {
		return isrc;
	}

	public void setIsrc(String isrc) {
		this.isrc = isrc;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPreview() {
		return preview;
	}

	public void setPreview(String preview) {
		this.preview = preview;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public boolean isReadable() {
		return readable;
	}

	public void setReadable(boolean readable) {
		this.readable = readable;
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

	public int getTrack_position() {
		return track_position;
	}

	public void setTrack_position(int track_position) {
		this.track_position = track_position;
	}
}
