/*
 * Common base for the service's KvmSerializable data types, holding the proxy namespace that
 * subclasses pass to addMapping when they register.
 */
package org.braranix.logreportingproductservice;

import org.braranix_ksoap2.serialization.KvmSerializable;

public abstract class BaseObject implements KvmSerializable {

	protected static final String NAMESPACE = "http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy";
}
