/*
 * A play queue entry for a single track. It wraps any Object, shown as a MetaData title when it is
 * one, and keeps a container id and a source name. As in PlayQueueContainer, equality and hashing
 * rest on the entry's id. The copy constructor copies every field from another track except the
 * id, which gets the current time in milliseconds appended, so the copy compares unequal to its
 * source.
 */
package org.braranix.productcontroller.playqueue;

import java.io.Serializable;

import org.braranix.productcontroller.product.MetaData;

public class PlayQueueTrack implements Serializable,IPlayQueueObject{
	private ObjectPlayStatus trackPlayStatus = ObjectPlayStatus.NOT_PLAYED;
	/**
	 * Unlike in PlayQueueContainer, the type has no default and stays null until it is set or
	 * copied.
	 */
	private	 PlayQueueType playQueueType;
	private static final long serialVersionUID = 1L;
	private String containerId = null,playQueueTrackId,sourceName = null;


	private Object wrappedMetaData;

	public PlayQueueTrack() {}

	public PlayQueueTrack(PlayQueueTrack mPlayQueueTrack) {
		this.containerId = mPlayQueueTrack.getContainerId();
		// Example: source id "t1" copied when the clock reads 5000 gives "t15000". Two copies of
		// one source made within the same millisecond get the same id and so compare equal. A null
		// source id gives an id that starts with "null".
		this.playQueueTrackId= mPlayQueueTrack.getPlayQueueObjectId()+System.currentTimeMillis();
		this.playQueueType = mPlayQueueTrack.getPlayQueueType();
		// The wrapped object is shared, not copied, so both tracks refer to the same metadata
		// instance.
		this.wrappedMetaData = mPlayQueueTrack.getWrappedObject();
		this.trackPlayStatus = mPlayQueueTrack.getObjectPlayStatus();
		this.sourceName = mPlayQueueTrack.getSourceName();
	}

	public Object getWrappedObject() {
		return this.wrappedMetaData;
	}

	public void setWrappedObject(Object wrappedMetaData) {
		if (wrappedMetaData instanceof MetaData) {
			this.wrappedMetaData  = wrappedMetaData;
		}else{
			this.wrappedMetaData = wrappedMetaData;
		}
	}

	public PlayQueueType getPlayQueueType() {
		return playQueueType;
	}

	public void setPlayQueueType(PlayQueueType playQueueType) {
		this.playQueueType = playQueueType;
	}

	public ObjectPlayStatus getObjectPlayStatus() {
		return this.trackPlayStatus;
	}

	public void setObjectPlayStatus(ObjectPlayStatus trackPlayStatus) {
		this.trackPlayStatus  = trackPlayStatus;
	}

	public String getPlayQueueObjectId() {
		return this.playQueueTrackId;
	}

	public void setPlayQueueObjectId(String playQueueTrackId) {
		this.playQueueTrackId = playQueueTrackId;
	}

	public int hashCode()
	{
		// Throws NullPointerException if no id was set, as after the no-argument constructor.
		return playQueueTrackId.length();
	}	

	public boolean equals(Object o)
	{
		boolean result = false;

		if(this==o)
		{
			result = true;
		}
		else if(o instanceof PlayQueueTrack){
			// A null id on the other track throws NullPointerException; a null id on this track
			// gives false, because equals is called on the other track's id.
			result = ( ( (PlayQueueTrack) o ).playQueueTrackId.equals(this.playQueueTrackId) );
		}

		return result;
	}


	public String toString() {
		// Gives the title for MetaData and the object's own toString for anything else. Returns
		// null when nothing is wrapped, so printing or concatenating the result can show "null".
		if(wrappedMetaData != null){
			if (wrappedMetaData instanceof MetaData) {
				return ((MetaData) wrappedMetaData).getTitle();
			}
			return wrappedMetaData.toString();

		}else {
			return null;
		}
	}

	public String getContainerId() {
		return containerId;
	}

	public void setContainerId(String containerId) {
		this.containerId = containerId;
	}

	@Override
	public String getSourceName() {
		return sourceName;
	}

	@Override
	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

}
