/*
 * Common base for the serializable data types, giving subclasses the namespace they use in their
 * register mappings.
 */
package org.braranix.beoaccountmanagementproductservice;

import org.braranix_ksoap2.serialization.KvmSerializable;

@SuppressWarnings({ "rawtypes", "unchecked" })
public abstract class BaseObject implements KvmSerializable {
	protected static final String NAMESPACE = "http://beoportal.bang-olufsen.com/Beo.Portal.BeoAccountManagement.Proxy/";
}
