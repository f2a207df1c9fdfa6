package org.braranix.beonetremoteclient.product.control.playqueue.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cytarex.logmanager.JLogger;

/**
 * <p>BCPlayQueueItemBehaviours contains the possible values for BCPlayQueueItem.behaviour</p>
 */
public class BCPlayQueueItemBehaviours
{
	private static String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.control.playqueue.models";
	private static String CLASS_NAME = "BCPlayQueueItemBehaviours";
	
	public static enum BCPlayQueueItemBehaviour 
	{
		BCPlayQueueItemBehaviourUndefined,
	    /**
	     * The item was added in a planned and specific intention, i.e. the user actively chose to listen to it now
	     */
	    BCPlayQueueItemBehaviourPlanned,
	    /**
	     * The item was added in an impulsive and unintentional matter, i.e. The user added it because saw it passing by in the lists
	     */
	    BCPlayQueueItemBehaviourImpulsive
	};
	
	/**
	 * Each list holds the wire string at index 0 and the friendly display string at index 1;
	 * stringFromBehaviour and behaviourFromString depend on that order. Undefined has no entry.
	 */
	static HashMap<BCPlayQueueItemBehaviour, ArrayList<String>> behaviours = new HashMap<BCPlayQueueItemBehaviour, ArrayList<String>>();
	static ArrayList<String> behaviourData;
	
	static { 
		behaviourData = new ArrayList<String>();
		behaviourData.add("planned");
		behaviourData.add("Planned");
		behaviours.put(BCPlayQueueItemBehaviour.BCPlayQueueItemBehaviourPlanned, behaviourData);
		
		behaviourData = new ArrayList<String>();
		behaviourData.add("impulsive");
		behaviourData.add("Impulsive");
		behaviours.put(BCPlayQueueItemBehaviour.BCPlayQueueItemBehaviourImpulsive, behaviourData);
	}
	
	/**
	 * friendly picks index 1, for example "Planned", otherwise index 0, "planned". Undefined or
	 * null has no entry and returns null.
	 */
	public static String stringFromBehaviour(BCPlayQueueItemBehaviour behaviour, boolean friendly)
	{
		String retString = null;
		
		synchronized (behaviours) 
		{
			ArrayList<String> array = behaviours.get(behaviour);
			if(array != null)
			{
				int index = (friendly ? 1 : 0 );
				retString = array.get(index);
			}
		}

		return retString;
	}
	
	public static BCPlayQueueItemBehaviour behaviourFromString(String behaviourString)
	{
		BCPlayQueueItemBehaviour returnValue = BCPlayQueueItemBehaviour.BCPlayQueueItemBehaviourUndefined;
		
		synchronized (behaviours) 
		{
			for (Iterator<Map.Entry<BCPlayQueueItemBehaviour, ArrayList<String>>> it = behaviours.entrySet().iterator(); it.hasNext();) 
			{
				Map.Entry<BCPlayQueueItemBehaviour, ArrayList<String>> entry = it.next();
				
				// Only the index-0 wire string is compared, case-sensitively, so "Planned" does
				// not match and is logged as undefined.
				if(entry.getValue().get(0).equals(behaviourString))
				{
					returnValue = entry.getKey();
					break;
				}
				
			}
			
			// The warning is logged for every unmatched string, including null.
			if(BCPlayQueueItemBehaviour.BCPlayQueueItemBehaviourUndefined == returnValue)
			{
				JLogger.warn(PACKAGE_NAME, CLASS_NAME, "Undefined play queue item behaviour:" + behaviourString);
			}
		}
		
		return returnValue;
	} 
}
