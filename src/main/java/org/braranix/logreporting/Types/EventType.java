package org.braranix.logreporting.Types;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The numbers are wire values looked up by forValue; keep each one unique and unchanged.
 */
public enum EventType implements Serializable {
	EVENTTYPE_UNDEFINED (0), 
	EVENTTYPE_LEGAL (1), 
	EVENTTYPE_PROD_INFO (2), 
	EVENTTYPE_NET_STATISTICS (3), 
	EVENTTYPE_FAILURE_COUNTERS (4), 
	EVENTTYPE_PRE_WARNINGS (5), 
	EVENTTYPE_PATTERNS_OF_USE (6), 
	EVENTTYPE_ENVIRONMENT_DATA (7),  
	BINARY (8), 
	EVENTTYPE_PRODUCT_ACTIVATION (9), 
	EVENTTYPE_USER_DATA (10);

	private static HashMap<Integer, EventType> mappings;
	/**
	 * Created lazily because the constructors run before ordinary static field initialisers, and
	 * they need this map.
	 */
	private static synchronized HashMap<Integer, EventType> getMappings(){
		if(mappings == null){
			mappings = new HashMap<Integer, EventType>();
		}
		return mappings;
	}

	/**
	 * The event type can be one of the following values 
	 * 
	 * <ul>
	 * <li><b>EVENTTYPE_LEGAL</b> - Event type Id “Legal”</li>
	 * <li><b>EVENTTYPE_PROD_INFO</b> - Event type ID “Product Info”</li>
	 * <li><b>EVENTTYPE_NET_STATISTICS</b> - Event type ID “Network Statistics”</li>
	 * <li><b>EVENTTYPE_FAILURE_COUNTERS</b> - Event type ID “Failure Counters”</li>
	 * <li><b>EVENTTYPE_PRE_WARNINGS</b> - Event type ID “Pre Warnings”</li>
	 * <li><b>EVENTTYPE_PATTERNS_OF_USE</b> - Event type ID “Patterns of Use”</li>
	 * <li><b>EVENTTYPE_ENVIRONMENT_DATA</b> - Event type ID “Environment Data”</li>
	 * <li><b>BINARY</b> - Event type ID “Binary”</li>
	 * <li><b>EVENTTYPE_PRODUCT_ACTIVATION</b> - Event type ID “Product Activation”</li>
	 * <li><b>EVENTTYPE_USER_DATA</b> - Event type ID “User Data”</li>
	 * </ul>
	 * 
	 * @param intValue Event type
	 */
	EventType(int intValue) {
		this.intValue = intValue;
		// Each constant adds itself as it is built; reusing a number would silently replace the
		// earlier entry.
		getMappings().put(intValue, this);
	}
	private int intValue;

	/**
	 * <p>The event type can be one of the following values</p>
	 * <ul>
	 * <li><b>EVENTTYPE_LEGAL</b> - Event type Id “Legal”</li>
	 * <li><b>EVENTTYPE_PROD_INFO</b> - Event type ID “Product Info”</li>
	 * <li><b>EVENTTYPE_NET_STATISTICS</b> - Event type ID “Network Statistics”</li>
	 * <li><b>EVENTTYPE_FAILURE_COUNTERS</b> - Event type ID “Failure Counters”</li>
	 * <li><b>EVENTTYPE_PRE_WARNINGS</b> - Event type ID “Pre Warnings”</li>
	 * <li><b>EVENTTYPE_PATTERNS_OF_USE</b> - Event type ID “Patterns of Use”</li>
	 * <li><b>EVENTTYPE_ENVIRONMENT_DATA</b> - Event type ID “Environment Data”</li>
	 * <li><b>BINARY</b> - Event type ID “Binary”</li>
	 * <li><b>EVENTTYPE_PRODUCT_ACTIVATION</b> - Event type ID “Product Activation”</li>
	 * <li><b>EVENTTYPE_USER_DATA</b> - Event type ID “User Data”</li>
	 * </ul>
	 * 
	 * @return Event type
	 */
	public int getValue()
	{
		return intValue;
	}

	/**
	 * Returns null for an unregistered number, for example 11 or any negative value.
	 */
	public static EventType forValue(int value) {
		return getMappings().get(value);
	}
}
