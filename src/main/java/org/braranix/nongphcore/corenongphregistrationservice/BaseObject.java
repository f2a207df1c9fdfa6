/*
 * Base for the service's serializable SOAP types, holding the XML namespace that the array type
 * registers under.
 */
package org.braranix.nongphcore.corenongphregistrationservice;

import org.braranix_ksoap2.serialization.KvmSerializable;

public abstract class BaseObject implements KvmSerializable {
	protected final static String NAMESPACE = "http://beoportal.bang-olufsen.com/Beo.Portal.CoreService.Proxy/";
}
