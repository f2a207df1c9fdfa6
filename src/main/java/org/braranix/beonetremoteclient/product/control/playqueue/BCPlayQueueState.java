package org.braranix.beonetremoteclient.product.control.playqueue;

/** Abstract the product's play queue state
 * 
 *
 */
public enum BCPlayQueueState {
	/**
	 * Undefined has no string form; stateFromString returns it for any unknown text.
	 */
	BCPlayQueueStateUndefined,
    BCPlayQueueStateStop, 
    BCPlayQueueStatePause, 
    BCPlayQueueStatePlay, 
    BCPlayQueueStatePlayNow // Special state to indicate temporary playing state
}
