/*
 * Replacement for the modified kSOAP2 library (see KvmSerializable): name, namespace and type of one
 * property. Simple types travel as text; the proxies parse it in setProperty.
 */
package org.braranix_ksoap2.serialization;

public class PropertyInfo {
	public static final Class<String> STRING_CLASS = String.class;
	public static final Class<Integer> INTEGER_CLASS = Integer.class;
	public static final Class<Short> SHORT_CLASS = Short.class;
	public static final Class<Boolean> BOOLEAN_CLASS = Boolean.class;
	@SuppressWarnings("rawtypes")
	public static final Class<Enum> ENUM_CLASS = Enum.class;

	public String name;
	public String namespace;
	public Object type;
}
