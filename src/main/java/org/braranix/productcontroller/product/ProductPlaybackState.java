package org.braranix.productcontroller.product;

/**
 * <pre>Enum class for product playback state</pre>
 */

public enum ProductPlaybackState {

	/**
	 * Playback state kept per product; Product starts in STOP.
	 */
	PLAY,PAUSE,STOP,DEFAULT

}
