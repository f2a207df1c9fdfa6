/*
 * Common KvmSerializable base holding the XML namespace shared by the service's request and
 * response types.
 */
package org.braranix.softwareupdateprductservice;

import org.braranix_ksoap2.serialization.KvmSerializable;

public abstract class BaseObject implements KvmSerializable {

	protected static final String NAMESPACE = "http://portal.example/Portal.SoftwareUpdateService.Proxy";

	public BaseObject() {
		super();
	}
}
