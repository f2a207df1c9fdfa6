/*
 * Holds one artist as plain mutable fields, each with a getter and setter that store and return
 * the value unchanged. Nothing is checked or derived, and an unset field keeps its Java default.
 */
package org.braranix.deezerlibrary.model;

import java.io.Serializable;

/**
 * An artist of the streaming service, read field by field from its JSON object.
 */
public class DeezerArtist implements IDeezerData, Serializable {

	/**
	 * Fixed serial version: serialized artists stay readable only while the field set stays
	 * compatible with this number.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String link;
	private String name;
	/**
	 * Counts are ints and read 0 until set, the same value an artist with no albums or fans would
	 * carry.
	 */
	private int nb_album;
	private int nb_fan;
	private String picture;
	private boolean radio;
	private String tracklist;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNb_album() {
		return nb_album;
	}

	public void setNb_album(int nb_album) {
		this.nb_album = nb_album;
	}

	public int getNb_fan() {
		return nb_fan;
	}

	public void setNb_fan(int nb_fan) {
		this.nb_fan = nb_fan;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public boolean isRadio() {
		return radio;
	}

	public void setRadio(boolean radio) {
		this.radio = radio;
	}

	public String getTracklist() {
		return tracklist;
	}

	public void setTracklist(String tracklist) {
		this.tracklist = tracklist;
	}
}
