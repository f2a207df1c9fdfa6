/*
 * Replacement for the modified kSOAP2 library (see serialization/KvmSerializable): only a field type
 * in the service classes; nothing assigns or calls it.
 */
package org.braranix_ksoap2.transport;

public interface ISoapNormalizedXML {
}
