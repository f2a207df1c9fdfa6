package org.braranix.lazyload.dragsort;

public interface IDragDropListener {

	   /**
	    * Invoked when an item is long pressed.
	    */
	   void onItemLongPressed();

	    /**
	     * Invoked when Item is Dropped
	     */
	    void onItemDropped();

}
