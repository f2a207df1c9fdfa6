package org.braranix.logreportinganonymousproductservice;

import org.braranix_ksoap2.serialization.KvmSerializable;

/**
 * Base for the SOAP data classes, which index their fields by position through KvmSerializable.
 */
public abstract class BaseObject implements KvmSerializable {

	/**
	 * Every class has a reference to the Service Namespace.
	 */
	protected static final String NAMESPACE = "http://services.vendor.example/Vendor.LogReportingService.Proxy";

	
}
