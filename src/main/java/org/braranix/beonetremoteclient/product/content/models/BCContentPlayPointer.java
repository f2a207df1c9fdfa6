/*
 * Position of the play pointer in a play queue, together with the id of the queue item there.
 */
package org.braranix.beonetremoteclient.product.content.models;

public class BCContentPlayPointer {

    private String playqueueItemId;

    public String getPlayqueueItemId() {
		return playqueueItemId;
	}

	public int getPlayPointerPosition() {
		return playPointerPosition;
	}

	private int playPointerPosition;
   
  
               
    /**
     * Only way to set the fields; with no setters, the pointer cannot change after this.
     */
    public static BCContentPlayPointer contentPlayPointer(String playqueueItemId, int playPointerPosition) {
        BCContentPlayPointer contentPlayPointer = new BCContentPlayPointer();
        contentPlayPointer.playqueueItemId = playqueueItemId;
        contentPlayPointer.playPointerPosition = playPointerPosition;
        return contentPlayPointer;
    }
}
