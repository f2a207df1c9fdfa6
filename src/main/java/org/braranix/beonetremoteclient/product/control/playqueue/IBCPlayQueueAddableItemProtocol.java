package org.braranix.beonetremoteclient.product.control.playqueue;

/**
 * <p>BCPlayQueueAddableItemProtocol describes an object which can be added to the Beolink Core Playqueue</p>
 */
public interface IBCPlayQueueAddableItemProtocol
{
	/**
	 * Implement this method to return a key for the dictionary object that will be sent to the play
	 * queue when adding an item
	 *
	 * return output
	 *     This value should point to the ID of an item in a multi room contents destination
	 *
	 */	
	public String dictionaryKeyForPlayQueue();
    /**
     * Implement this method to return an object (could be a dictionary) that will be sent to the play 
     * queue when adding an item
     * 
     * return
     * 		This object should identify a specific item in a specific multi room contents destination
     * 
     */
    public Object dictionaryValueForPlayQueue();

}
