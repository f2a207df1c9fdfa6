/*
 * Common serializable interface for play queue entries. Each entry wraps an arbitrary Object,
 * carries a String id and a source name, and records whether it is IMPULSIVE or PLANNED and
 * whether it is PLAYED or NOT_PLAYED.
 */
package org.braranix.productcontroller.playqueue;

import java.io.Serializable;

public interface IPlayQueueObject extends Serializable{

	Object getWrappedObject();

	void setWrappedObject(Object wrappedObject);

	PlayQueueType getPlayQueueType();

	void setPlayQueueType(PlayQueueType playQueueType);

	ObjectPlayStatus getObjectPlayStatus();

	void setObjectPlayStatus(ObjectPlayStatus trackPlayStatus);

	String getPlayQueueObjectId();

	void setPlayQueueObjectId(String playQueueTrackId);

	String getSourceName();

	void setSourceName(String sourceName);

	//type of play queue
	public enum PlayQueueType{
		IMPULSIVE,PLANNED;
	}

	//state in which object has been played or not
	public enum ObjectPlayStatus {
		PLAYED, NOT_PLAYED;
	}
}
