/*
 * Tracks the multiroom lifecycle as a state machine. The constructor fixes, for each state, the
 * states it may move to next. applyState switches state only when that table allows it, then
 * notifies each registered IBCMultiroomStateTransition delegate. The machine starts in INITIAL. A
 * separate FIFO request queue is kept alongside, and no shown code ties it to any state change.
 */
package org.braranix.beonetremoteclient.multiroom;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BCMultiroomStateMachine {

	public static enum BCMultiroomState {
		INITIAL,
		STOPPED,
		STARTED,
		SEARCHING_SYSTEM_PRODUCT,
		SYSTEM_PRODUCT_FOUND,
		SYSTEM_PRODUCT_DISAPPEARED,
		SYSTEM_PRODUCT_UNSUPPORTED,
		REQUEST_SYSTEM_STATUS,
		SYSTEM_STATUS_FAILED,
		SYSTEM_STATUS_READY,
		REQUEST_SYSTEM_STATUS_UPDATE
	}
	
	private BCMultiroomState mCurrentState;
	private final Map<BCMultiroomState, List<BCMultiroomState>> mValidTransitions;
	/**
	 * Duplicates are allowed, so a delegate added twice is called twice per transition.
	 */
	private List<IBCMultiroomStateTransition> mTransitionDelegates;
	/**
	 * Holds arbitrary objects in insertion order; ArrayDeque rejects null elements, so
	 * addObjectToQueue(null) throws NullPointerException.
	 */
	private final ArrayDeque<Object> mRequestQueue;
	
	/**
	 * 		Builds the table of allowed transitions from each state.
	 */
	public BCMultiroomStateMachine() {
		mValidTransitions = new HashMap<BCMultiroomState, List<BCMultiroomState>>();
		mRequestQueue = new ArrayDeque<Object>();
		mCurrentState = BCMultiroomState.INITIAL;
		// INITIAL and STOPPED both lead only to STARTED, so the machine must be started before any
		// search or status step.
		mValidTransitions.put(BCMultiroomState.INITIAL, Arrays.asList(BCMultiroomState.STARTED));
		mValidTransitions.put(BCMultiroomState.STOPPED, Arrays.asList(BCMultiroomState.STARTED));
		mValidTransitions.put(BCMultiroomState.STARTED, Arrays.asList(BCMultiroomState.SEARCHING_SYSTEM_PRODUCT, BCMultiroomState.SYSTEM_PRODUCT_FOUND));
		mValidTransitions.put(BCMultiroomState.SEARCHING_SYSTEM_PRODUCT, Arrays.asList(BCMultiroomState.SYSTEM_PRODUCT_FOUND,
				BCMultiroomState.SYSTEM_PRODUCT_UNSUPPORTED, BCMultiroomState.STOPPED));
		mValidTransitions.put(BCMultiroomState.SYSTEM_PRODUCT_UNSUPPORTED, Arrays.asList(BCMultiroomState.SEARCHING_SYSTEM_PRODUCT, BCMultiroomState.STOPPED));
		mValidTransitions.put(BCMultiroomState.SYSTEM_PRODUCT_FOUND, Arrays.asList(BCMultiroomState.REQUEST_SYSTEM_STATUS, BCMultiroomState.STOPPED));
		mValidTransitions.put(BCMultiroomState.REQUEST_SYSTEM_STATUS, Arrays.asList(BCMultiroomState.SYSTEM_STATUS_READY,
				BCMultiroomState.SYSTEM_STATUS_FAILED, BCMultiroomState.SYSTEM_PRODUCT_DISAPPEARED, BCMultiroomState.STOPPED));
		mValidTransitions.put(BCMultiroomState.SYSTEM_STATUS_READY, Arrays.asList(BCMultiroomState.REQUEST_SYSTEM_STATUS_UPDATE,
				BCMultiroomState.SYSTEM_PRODUCT_DISAPPEARED, BCMultiroomState.STOPPED));
		mValidTransitions.put(BCMultiroomState.REQUEST_SYSTEM_STATUS_UPDATE, Arrays.asList(BCMultiroomState.SYSTEM_STATUS_READY,
				BCMultiroomState.SYSTEM_STATUS_FAILED, BCMultiroomState.SYSTEM_PRODUCT_DISAPPEARED, BCMultiroomState.STOPPED));
		mValidTransitions.put(BCMultiroomState.SYSTEM_STATUS_FAILED, Arrays.asList(BCMultiroomState.STARTED, BCMultiroomState.REQUEST_SYSTEM_STATUS, BCMultiroomState.STOPPED));
		// A disappeared product can only go back to searching; stopping from here needs
		// SEARCHING_SYSTEM_PRODUCT first.
		mValidTransitions.put(BCMultiroomState.SYSTEM_PRODUCT_DISAPPEARED, Arrays.asList(BCMultiroomState.SEARCHING_SYSTEM_PRODUCT));
		mTransitionDelegates = new ArrayList<IBCMultiroomStateTransition>(2);
	}
	
	public BCMultiroomState getCurrentState() {
		return mCurrentState;
	}
	
	/**    
	 * 		When a state change is applied and the transition is OK, all the
	 * 		delegates registered to the Multiroom State Transition Listener
	 * 		will receive a call to the method onStateTransition() via the
	 * 		IBCMultiroomStateTransition interface. (In other words, the Multiroom
	 * 		State Machine simply calls on its registered delegates.)
	 */ 
	public boolean applyState(BCMultiroomState newState) {
		BCMultiroomState previousState = mCurrentState;
		boolean isApplyStateSuccessful = false;
		if (isTransitionValid(previousState, newState)) {
			// The state is updated before any delegate runs, so a delegate calling getCurrentState
			// already sees newState.
			mCurrentState = newState;
			
			if (!mTransitionDelegates.isEmpty()) {
				// Delegates are called in the order they were added; an exception from one
				// propagates out of applyState, leaving the new state in place and later delegates
				// uncalled.
				for (int i = 0; i < mTransitionDelegates.size(); i++) {
					mTransitionDelegates.get(i).onStateTransition(this, previousState, newState);
				}
			}
			
			isApplyStateSuccessful = true;
		}
		// False means the request was refused and neither the state nor any delegate was touched;
		// for example applying STOPPED while in STARTED returns false, since STARTED has no direct
		// path to STOPPED.
		return isApplyStateSuccessful;
	}
	
	public boolean isTransitionValid(BCMultiroomState previousState, BCMultiroomState newState) {
		if (previousState == null || newState == null || mValidTransitions == null) {
			return false;
		}
		
		List<BCMultiroomState> transitions = mValidTransitions.get(previousState);
		// Membership is exact per the table: from SYSTEM_PRODUCT_FOUND, REQUEST_SYSTEM_STATUS
		// gives true and SYSTEM_STATUS_READY gives false; no state lists itself, so re-applying
		// the current state is refused.
		return transitions != null ? transitions.contains(newState) : false;
	}
	
	public void addTransitionDelegate(IBCMultiroomStateTransition transitionDelegate) {
		mTransitionDelegates.add(transitionDelegate);
	}
	
	public void removeTransitionDelegate(IBCMultiroomStateTransition transitionDelegate) {
		mTransitionDelegates.remove(transitionDelegate);
	}
	
	public void addObjectToQueue(Object post) {
		mRequestQueue.add(post);
	}
	
	public boolean removeObjectFromQueue(Object post) {
		return mRequestQueue.remove(post);
	}
	
	public void clearRequestQueue() {
		mRequestQueue.clear();
	}
	
	public boolean isRequestQueueEmpty() {
		return mRequestQueue.isEmpty();
	}
}
