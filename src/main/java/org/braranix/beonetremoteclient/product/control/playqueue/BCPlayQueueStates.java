/*
 * Maps play queue states to and from their text forms, using a static table filled once when the
 * class loads. Each state except Undefined has a two-element list: index 0 holds the short string
 * used for lookups and index 1 the friendly label. stringFromState picks the index from the
 * friendly flag, and stateFromString scans the table comparing only the short string. Both lock on
 * the map while reading it.
 */
package org.braranix.beonetremoteclient.product.control.playqueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BCPlayQueueStates {
	/**
	 * BCPlayQueueStateUndefined has no entry, so it has no string form.
	 */
	static HashMap<BCPlayQueueState, ArrayList<String>> states = new HashMap<BCPlayQueueState, ArrayList<String>>();
	/**
	 * Reused as a cursor while the table is filled; after the static block it refers to the
	 * PlayNow list.
	 */
	static ArrayList<String> statesData = new ArrayList<String>();
	static {		
        statesData.add("stop");
        statesData.add("Stopped");
        states.put(BCPlayQueueState.BCPlayQueueStateStop, statesData);
        
        // A fresh list is made before each put because the map keeps the list object itself;
        // reusing one list would leave every state sharing the last pair.
        statesData = new ArrayList<String>();
        statesData.add("pause");
        statesData.add("Paused");        
        states.put(BCPlayQueueState.BCPlayQueueStatePause, statesData);
        
        statesData = new ArrayList<String>();
        statesData.add("play");
        statesData.add("Playing");
        states.put(BCPlayQueueState.BCPlayQueueStatePlay, statesData);
        
        statesData = new ArrayList<String>();
        statesData.add("playnow");
        statesData.add("Playing temporarily");
        states.put(BCPlayQueueState.BCPlayQueueStatePlayNow, statesData);
    };
	
	/**
	 * Pause with friendly true gives "Paused" and with false gives "pause"; Undefined or null has
	 * no entry and returns null.
	 */
	public static String stringFromState(BCPlayQueueState state, boolean friendly) {
        String string = null;
        synchronized (states) {
			ArrayList<String> array = states.get(state);
			if (array != null) {
				string = array.get(friendly ? 1 : 0);
			}
		}
        return string;
    }

    /**
     * Matching is exact and case-sensitive against index 0: "play" gives Play, while "Playing" or
     * null gives Undefined. Since the short strings are all distinct, the map's iteration order
     * does not change the result.
     */
    public static BCPlayQueueState stateFromString(String string) {
        BCPlayQueueState state = BCPlayQueueState.BCPlayQueueStateUndefined;
        synchronized (states) {
	        Iterator<Map.Entry<BCPlayQueueState, ArrayList<String>>> it = states.entrySet().iterator();
	        while(it.hasNext()) {
	        	Map.Entry<BCPlayQueueState, ArrayList<String>> entry = it.next();
	        	if (entry.getValue().get(0).equals(string)) {
	        		state = entry.getKey();
	        		break;
	        	}
	        }	        
        }
        return state;
    }
}
