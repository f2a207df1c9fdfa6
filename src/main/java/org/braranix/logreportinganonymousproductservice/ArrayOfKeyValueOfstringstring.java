/*
 * List of string key/value pairs for the anonymous service; the overrides give its base class the
 * item name, class and namespace.
 */
package org.braranix.logreportinganonymousproductservice;

import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class ArrayOfKeyValueOfstringstring extends LiteralArrayVector {

  @Override
	protected String getItemDescriptor() {
		return "KeyValueOfstringstring";
	}

	@Override
	protected Class getElementClass() {
		return KeyValueOfstringstring.class;
	}

	public void register(SoapSerializationEnvelope envelope) {
		super.register(envelope,
				"http://services.vendor.example/Vendor.LogReportingService.Proxy",
				"ArrayOfKeyValueOfstringstring");
		(new KeyValueOfstringstring()).register(envelope);
	}

	/**
	 * Items use the common proxy types namespace, not the service namespace that register uses for
	 * the array itself.
	 */
	@Override
	protected String getElementNameSpace() {
		return "http://services.vendor.example/Vendor.Common.Proxy.Types/";
	}

	@Override
	public Object getProperty(int index) {
		return this.get(index);
	}
}
