/*
 * A play queue entry for a container. It wraps a BrowseData and holds two lists of PlayQueueTrack
 * entries, a track list and a shuffle list, both set from outside. New instances start as PLANNED
 * and NOT_PLAYED. Identity rests on the container id: equals compares ids and hashCode is the id's
 * length. The id must therefore be set before the object is compared or put in a hash-based
 * collection.
 */
package org.braranix.productcontroller.playqueue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.braranix.productcontroller.product.BrowseData;

public class PlayQueueContainer implements IPlayQueueObject, Serializable{

	private ObjectPlayStatus trackPlayStatus = ObjectPlayStatus.NOT_PLAYED;
	private PlayQueueType playQueueType = PlayQueueType.PLANNED;
	private String playQueueContainerId,sourceName;
	private static final long serialVersionUID = 1L;
	/**
	 * Both lists are null until their setters run. The getters return the stored list itself, so
	 * changes made through the returned list change this container.
	 */
	private  ArrayList<PlayQueueTrack> listPlayQueueTrack,listShufflePlayQueueTracks = null;
	private BrowseData wrappedBrowseData;

	@Override
	public String getPlayQueueObjectId() {
		return this.playQueueContainerId;
	}

	@Override
	public void setPlayQueueObjectId(String playQueueContainerId) {
		this.playQueueContainerId = playQueueContainerId;		
	}

	@Override
	public PlayQueueType getPlayQueueType() {
		return playQueueType;
	}

	@Override
	public void setPlayQueueType(PlayQueueType playQueueType) {
		this.playQueueType = playQueueType;
	}

	@Override
	public ObjectPlayStatus getObjectPlayStatus() {
		return trackPlayStatus;
	}

	@Override
	public void setObjectPlayStatus(ObjectPlayStatus trackPlayStatus) {
		this.trackPlayStatus = trackPlayStatus;
	}

	@Override
	public Object getWrappedObject() {
		return wrappedBrowseData;
	}

	@Override
	public void setWrappedObject(Object wrappedObject) {
		// The cast throws ClassCastException for anything that is not a BrowseData; null passes
		// the cast and is stored.
		wrappedBrowseData = (BrowseData) wrappedObject;
	}

	public List<PlayQueueTrack> getListPlayQueueTrack() {
		return this.listPlayQueueTrack;
	}

	public void setListPlayQueueTrack(
			ArrayList<PlayQueueTrack> listPlayQueueTrack) {
		this.listPlayQueueTrack = listPlayQueueTrack;
	}

	public List<PlayQueueTrack> getListShufflePlayQueueTracks() {
		return listShufflePlayQueueTracks;
	}

	public void setListShufflePlayQueueTracks(
			ArrayList<PlayQueueTrack> listShufflePlayQueueTracks) {
		this.listShufflePlayQueueTracks = listShufflePlayQueueTracks;
	}

	public int hashCode()
	{
		// Throws NullPointerException if the id was never set. Ids of equal length share a hash:
		// "ab" and "cd" both give 2, and equals still tells them apart.
		return playQueueContainerId.length();
	}	

	public boolean equals(Object o)
	{
		boolean result = false;

		if(this==o)
		{
			result = true;
		}
		else if(o instanceof PlayQueueContainer){
			// Only ids are compared, so two containers with the same id are equal even if their
			// tracks differ. A null id on the other container throws NullPointerException.
			result = ( ( (PlayQueueContainer) o ).playQueueContainerId.equals(this.playQueueContainerId) );
		}

		return result;
	}

	@Override
	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;	
	}

	@Override
	public String getSourceName() {
		return sourceName;
	}
}
