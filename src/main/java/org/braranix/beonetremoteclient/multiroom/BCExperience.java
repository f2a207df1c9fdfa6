/*
 * Holds one experience: a source, its listeners, create and delete paths, last-used time,
 * supported JIDs and play state. Getters return the stored objects themselves, and copyTo
 * transfers every field into another instance.
 */
package org.braranix.beonetremoteclient.multiroom;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.braranix.beonetremoteclient.product.BCSource;
import org.braranix.beonetremoteclient.product.types.BCPlayState;

public class BCExperience {
	
	private BCSource source;
	private ArrayList<BCListener> listenerList;
	private String createPath;
	private Date lastUsed;
	private ArrayList<String> supportedJidValues;
	private String deletePath;
	/**
	 * Defaults to NONE, so getState returns NONE unless a non-null play state was given.
	 */
	private BCPlayState mPlayState = BCPlayState.NONE;
	
	
	public BCExperience(BCSource source, ArrayList<BCListener> listenerList, String createPath, Date lastUsed, ArrayList<String> supportedJidValues, String deletePath, BCPlayState playState) {
		super();
		this.source = source;
		this.listenerList = listenerList;
		this.createPath = createPath;
		this.lastUsed = lastUsed;
		this.supportedJidValues = supportedJidValues;
		this.deletePath = deletePath;
		// A null playState keeps the NONE default rather than storing null.
		if (playState != null) {
			mPlayState = playState;
		}
	}
	
	/**
	 * Leaves every field null except the play state.
	 */
	public BCExperience() {
		// empty
	}
	
	public ArrayList<String> getSupportedJidValues() {
		return supportedJidValues;
	}

	public String getDeletePath() {
		return deletePath;
	}

	public Date getLastUsed() {
		return lastUsed;
	}

	public BCSource getSource() {
		return source;
	}

	public ArrayList<BCListener> getListenerList() {
		return listenerList;
	}
	
	public String getCreatePath() {
		return createPath;
	}
		
	public BCPlayState getState() {
		return mPlayState;
	}

	/**
	 * Copies references only, so both instances then share the same listener and JID lists.
	 */
	public void copyTo(BCExperience destExp) {
		destExp.createPath = this.createPath;
		destExp.lastUsed = this.lastUsed;
		destExp.listenerList = this.listenerList;
		destExp.source = this.source;
		destExp.supportedJidValues = this.supportedJidValues;
		destExp.deletePath = this.deletePath;
		destExp.mPlayState = this.mPlayState;
	}

	/**
	 * Copies into a new list, so later changes to the argument do not reach this experience. A
	 * null argument throws NullPointerException.
	 */
	public void setListenerList(List<BCListener> listeners) {
		this.listenerList = new ArrayList<BCListener>(listeners);		
	}

}
