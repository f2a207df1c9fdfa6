/*
 * Callback that BCMultiroomStateMachine.applyState invokes on registered delegates after each
 * accepted transition.
 */
package org.braranix.beonetremoteclient.multiroom;

public interface IBCMultiroomStateTransition {

	public abstract void onStateTransition(BCMultiroomStateMachine machine, 
			BCMultiroomStateMachine.BCMultiroomState previousState, BCMultiroomStateMachine.BCMultiroomState newState);	
}
