/*
 * Translates integrate role strings such as "integratedMaster" to enum constants and back, using
 * two tables filled when the class loads. Unmapped input gives null.
 */
package org.braranix.beonetremoteclient.multiroom;

import java.util.HashMap;

public class BCIntegrateRoleTypes {
	
	private static HashMap<String, BCIntegrateRoleType> stringEnumMapping;
	private static HashMap<BCIntegrateRoleType, String> enumStringMapping;
	
	static {
		stringEnumMapping = new HashMap<String, BCIntegrateRoleType>();
		enumStringMapping = new HashMap<BCIntegrateRoleType, String>();
		
		stringEnumMapping.put("none", BCIntegrateRoleType.BCINTEGRATEROLETYPE_NONE);
		stringEnumMapping.put("integratedMaster", BCIntegrateRoleType.BCINTEGRATEROLETYPE_MASTER);
		stringEnumMapping.put("integratedSlave", BCIntegrateRoleType.BCINTEGRATEROLETYPE_SLAVE);
		
		enumStringMapping.put(BCIntegrateRoleType.BCINTEGRATEROLETYPE_NONE, "none");
		enumStringMapping.put(BCIntegrateRoleType.BCINTEGRATEROLETYPE_MASTER, "integratedMaster");
		enumStringMapping.put(BCIntegrateRoleType.BCINTEGRATEROLETYPE_SLAVE, "integratedSlave");
	}
	
	/**
	 * UNDEFINED has no table entry, so it and null both give null.
	 */
	public static String getStringFromEnum(BCIntegrateRoleTypes.BCIntegrateRoleType integrateRoleType) {
		return enumStringMapping.get(integrateRoleType);
	}
	
	/**
	 * Case-sensitive, and never returns UNDEFINED: unknown strings give null.
	 */
	public static BCIntegrateRoleTypes.BCIntegrateRoleType getEnumFromString(String string) {
		return stringEnumMapping.get(string);
	}
	
	
	
	public enum BCIntegrateRoleType {
		BCINTEGRATEROLETYPE_NONE,
		BCINTEGRATEROLETYPE_MASTER,
		BCINTEGRATEROLETYPE_SLAVE,
		
		/**
		 * Has no string form in either table.
		 */
		BCINTEGRATEROLETYPE_UNDEFINED;
	}
}
