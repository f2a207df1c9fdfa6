/*
 * Translates progress play states between enum values and strings through a static map in which
 * each entry holds a lowercase wire literal at index 0 and a readable label at index 1.
 * stringFromState reads one side of the pair for a state, and stateFromString scans the entries
 * for a matching literal. Both lookups lock on the shared map while they read it. Unlike the error
 * and trackpad tables, an unmatched string here falls back to the undefined state without logging
 * anything.
 */
package org.braranix.beonetremoteclient.product.notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BCProgressInformationNotificationStates {
    private static HashMap<BCProgressInformationNotificationState, ArrayList<String>> states = new HashMap<BCProgressInformationNotificationState, ArrayList<String>>();
    /**
     * Used by the static block only as a builder; a new list is made for every state before it
     * goes into the map.
     */
    private static ArrayList<String> statesData;

    public static enum BCProgressInformationNotificationState {
        /**
         * Not put in the map, so stringFromState gives null for it; stateFromString returns it
         * when nothing matches.
         */
        BCProgressInformationNotificationStateUndefined,
        BCProgressInformationNotificationStateStop,
        BCProgressInformationNotificationStatePause,
        BCProgressInformationNotificationStatePlay,
        BCProgressInformationNotificationStateWind,
        BCProgressInformationNotificationStateRewind
    }

    // initialize progress information notification state hash map
    static {

        statesData = new ArrayList<String>();
        statesData.add("stop");
        statesData.add("Stopped");
        states.put(BCProgressInformationNotificationState.BCProgressInformationNotificationStateStop, statesData);

        statesData = new ArrayList<String>();
        statesData.add("pause");
        statesData.add("Paused");
        states.put(BCProgressInformationNotificationState.BCProgressInformationNotificationStatePause, statesData);

        statesData = new ArrayList<String>();
        statesData.add("play");
        statesData.add("Playing");
        states.put(BCProgressInformationNotificationState.BCProgressInformationNotificationStatePlay, statesData);

        statesData = new ArrayList<String>();
        statesData.add("wind");
        statesData.add("Winding");
        states.put(BCProgressInformationNotificationState.BCProgressInformationNotificationStateWind, statesData);

        statesData = new ArrayList<String>();
        statesData.add("rewind");
        statesData.add("Rewinding");
        states.put(BCProgressInformationNotificationState.BCProgressInformationNotificationStateRewind, statesData);
    }

    public static String stringFromState(BCProgressInformationNotificationState state, boolean friendly) {
        String stateData = null;
        synchronized (states) {
            ArrayList<String> stateList = states.get(state);

            // Index 1 when friendly, e.g. Pause gives "Paused", otherwise index 0 gives "pause"; a
            // null or unmapped state leaves the result null.
            if (stateList != null)
                stateData = stateList.get(friendly ? 1 : 0);
        }

        return stateData;
    }

    public static BCProgressInformationNotificationState stateFromString(String string) {
        BCProgressInformationNotificationState state = BCProgressInformationNotificationState.BCProgressInformationNotificationStateUndefined;
        synchronized (states) {
            Iterator<Map.Entry<BCProgressInformationNotificationState, ArrayList<String>>> iter = states.entrySet()
                    .iterator();

            while (iter.hasNext()) {
                Map.Entry<BCProgressInformationNotificationState, ArrayList<String>> entry = iter.next();

                // Exact, case-sensitive match on the literal, so "Play" or "Playing" end up as
                // undefined; the map's iteration order does not matter because the literals are
                // distinct.
                if (entry.getValue().get(0).equals(string)) {
                    state = entry.getKey();
                    break;
                }
            }
        }

        return state;
    }
}
