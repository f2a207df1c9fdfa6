/*
 * Translates standby power states to and from two strings per state. Index 0 holds the short name
 * used in request bodies and parsing, and index 1 holds a longer label used in log text. The
 * static table is filled once when the class loads, and each lookup locks on that table. Undefined
 * has no entry, so it converts to null, and any string that matches no short name converts back to
 * Undefined with a warning.
 */
package org.braranix.beonetremoteclient.product.device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.cytarex.logmanager.JLogger;

public class BCDevicePowerMgmtStandbyPowerStates {

	private static String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.device";
	private static String CLASS_NAME = "BCDevicePowerMgmtStandbyPowerStates";

	public enum BCDevicePowerMgmtStandbyPowerState {
		BCDevicePowerMgmtStandbyPowerStateUndefined, 
		BCDevicePowerMgmtStandbyPowerStateStandby, 
		BCDevicePowerMgmtStandbyPowerStateAllStandby, 
		BCDevicePowerMgmtStandbyPowerStateSleep, 
		BCDevicePowerMgmtStandbyPowerStateShallowSleep, 
		BCDevicePowerMgmtStandbyPowerStateDeepSleep, 
		BCDevicePowerMgmtStandbyPowerStateOn
	}

	/**
	 * Maps each defined state to a two-element list: the short name, then the label.
	 */
	private static HashMap<BCDevicePowerMgmtStandbyPowerState, ArrayList<String>> states = new HashMap<BCDevicePowerMgmtStandbyPowerState, ArrayList<String>>();

	/**
	 * Scratch reference used only while the static block fills the table. It is pointed at a new
	 * list before each entry, so every state keeps its own list.
	 */
	private static ArrayList<String> statesData;
	
	static {
		statesData = new ArrayList<String>();
		statesData.add("standby");
		statesData.add("Standby");
		BCDevicePowerMgmtStandbyPowerStates.states
				.put(BCDevicePowerMgmtStandbyPowerState.BCDevicePowerMgmtStandbyPowerStateStandby,
						statesData);
		statesData = new ArrayList<String>();
		statesData.add("allStandby");
		statesData.add("All standby");
		BCDevicePowerMgmtStandbyPowerStates.states
				.put(BCDevicePowerMgmtStandbyPowerState.BCDevicePowerMgmtStandbyPowerStateAllStandby,
						statesData);
		statesData = new ArrayList<String>();
		statesData.add("sleep");
		statesData.add("Sleep");
		BCDevicePowerMgmtStandbyPowerStates.states
				.put(BCDevicePowerMgmtStandbyPowerState.BCDevicePowerMgmtStandbyPowerStateSleep,
						statesData);
		statesData = new ArrayList<String>();
		statesData.add("shallowSleep");
		statesData.add("Shallow sleep");
		BCDevicePowerMgmtStandbyPowerStates.states
				.put(BCDevicePowerMgmtStandbyPowerState.BCDevicePowerMgmtStandbyPowerStateShallowSleep,
						statesData);
		statesData = new ArrayList<String>();
		statesData.add("deepSleep");
		statesData.add("Deep sleep");
		BCDevicePowerMgmtStandbyPowerStates.states
				.put(BCDevicePowerMgmtStandbyPowerState.BCDevicePowerMgmtStandbyPowerStateDeepSleep,
						statesData);
		statesData = new ArrayList<String>();
		statesData.add("on");
		statesData.add("On");
		BCDevicePowerMgmtStandbyPowerStates.states
				.put(BCDevicePowerMgmtStandbyPowerState.BCDevicePowerMgmtStandbyPowerStateOn,
						statesData);
	}

	/**
	 * Selects index 1 when longVersion is true and index 0 otherwise. For example, DeepSleep gives
	 * "Deep sleep" or "deepSleep", and Undefined gives null because it has no entry.
	 */
	public static String stringFromState(BCDevicePowerMgmtStandbyPowerState state, Boolean longVersion) {
		String output = null;
		synchronized (BCDevicePowerMgmtStandbyPowerStates.states) {
			ArrayList<String> array = BCDevicePowerMgmtStandbyPowerStates.states
					.get(state);
			if (null != array) {
				output = array.get(longVersion ? 1 : 0);
			}
		}

		return output;
	}

	/**
	 * Compares only against the short names, exactly and case-sensitively. For example,
	 * "shallowSleep" yields ShallowSleep, while "Shallow sleep" or null yields Undefined and logs
	 * a warning.
	 */
	public static BCDevicePowerMgmtStandbyPowerState stateFromString(String state) {
		BCDevicePowerMgmtStandbyPowerState output = BCDevicePowerMgmtStandbyPowerState.BCDevicePowerMgmtStandbyPowerStateUndefined;
		synchronized (BCDevicePowerMgmtStandbyPowerStates.states) {
			Set<java.util.Map.Entry<BCDevicePowerMgmtStandbyPowerState,ArrayList<String>>> set = BCDevicePowerMgmtStandbyPowerStates.states.entrySet();
			Iterator<java.util.Map.Entry<BCDevicePowerMgmtStandbyPowerState,ArrayList<String>>> it = set.iterator();
			while(it.hasNext()) {
				Map.Entry<BCDevicePowerMgmtStandbyPowerState,ArrayList<String>> entry = it.next();
				if(entry.getValue().get(0).equals(state)) {
					output = (BCDevicePowerMgmtStandbyPowerState)entry.getKey();
					// The short names are distinct, so the first match is the only one, and the
					// map's iteration order does not change the result.
					break;
				}
			}
		}
		
		if(BCDevicePowerMgmtStandbyPowerState.BCDevicePowerMgmtStandbyPowerStateUndefined == output) {
			JLogger.warn(PACKAGE_NAME, CLASS_NAME, "Undefined device power management standby power state: "+ state);
		}

		return output;
	}
	
}
