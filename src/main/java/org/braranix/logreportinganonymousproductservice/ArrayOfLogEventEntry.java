/*
 * List of LogEventEntry items for the anonymous service, supplying the item name, class and
 * namespace that its LiteralArrayVector base needs.
 */
package org.braranix.logreportinganonymousproductservice;

import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class ArrayOfLogEventEntry extends LiteralArrayVector {
	@Override
	protected String getItemDescriptor() {
		return "LogEventEntry";
	}

	@Override
	protected Class getElementClass() {
		return LogEventEntry.class;
	}

	public void register(SoapSerializationEnvelope envelope) {
		super.register(envelope,
				"http://services.vendor.example/Vendor.LogReportingService.Proxy",
				"ArrayOfLogEventEntry");
		(new LogEventEntry()).register(envelope);
	}

	/**
	 * Unlike the key/value arrays, log entries sit in the log reporting proxy types namespace, so
	 * changing this alters how every entry element is qualified.
	 */
	@Override
	protected String getElementNameSpace() {
		return "http://services.vendor.example/Vendor.LogReportingService.Proxy.Types/";
	}

	@Override
	public Object getProperty(int index) {
			return this.get(index);
	}
}
