/*
 * Holds one song's identity, location, album, artist, duration, art, type and genre as plain
 * fields with getters and setters, and is Serializable so that instances can be written out or
 * passed whole. Nothing is validated or derived: each getter returns exactly what the matching
 * setter stored, or the Java default if the setter was never called.
 */
package org.braranix.localmusiclibrary.main;

import java.io.Serializable;

public class Song implements Serializable{
	
	/**
	 * A fixed value, so serialized songs can still be read after recompiling as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = -2532757660440462219L;
	private int songId;
	private String songName;
	private String songStream;
	private int position;
	
	
	private String songAlbum;
	private String songArtist;
	/**
	 * Kept as a long; the catalogue stub sets it to 36500 for every song.
	 */
	private long songDuration;
	private String albumArt;
	private String directoryType;
	private String mimeType;
	private String genre;
	
	
	public int getSongId() {
		return songId;
	}

	public void setSongId(int songId) {
		this.songId = songId;
	}

	public String getSongName() {
		return songName;
	}

	public void setSongName(String songName) {
		this.songName = songName;
	}

	public String getSongStream() {
		return songStream;
	}

	public void setSongStream(String songStream) {
		this.songStream = songStream;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public String toString() {
		return "Song [songName=" + songName + ", songInfo=" + songStream
				+ ", position=" + position + "]";
	}

	
	public void setSongAlbum(String songAlbum){
		this.songAlbum = songAlbum;
	}
	
	public String getSongAlbum(){
		return this.songAlbum ;
	}
	
	public void setSongArtist(String songArtist){
		this.songArtist = songArtist;
	}
	
	public String getSongArtist(){
		return this.songArtist ;
	}
	
	public void setSongDuration(long songDuration){
		this.songDuration = songDuration;
	}
	
	public long getSongDuration(){
		return this.songDuration ;
	}

	public String getAlbumArt() {
		return albumArt;
	}

	public void setAlbumArt(String albumArt) {
		this.albumArt = albumArt;
	}

	public String getDirectoryType() {
		return directoryType;
	}

	public void setDirectoryType(String directoryType) {
		this.directoryType = directoryType;
	}
	
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}
	
	public String getMimeType(){
		return mimeType;
	}

	
	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}
	
}
