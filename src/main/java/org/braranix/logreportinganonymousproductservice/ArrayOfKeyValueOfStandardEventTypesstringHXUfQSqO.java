/*
 * Serializable list of KeyValueOfStandardEventTypesstringHXUfQSqO items for the anonymous service.
 * It tells its LiteralArrayVector base the item element name, the item class and the item
 * namespace.
 */
package org.braranix.logreportinganonymousproductservice;

import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class ArrayOfKeyValueOfStandardEventTypesstringHXUfQSqO extends LiteralArrayVector {
	@Override
	protected String getItemDescriptor() {
		return "KeyValueOfStandardEventTypesstringHXUfQSqO";
	}

	@Override
	protected Class getElementClass() {
		return KeyValueOfStandardEventTypesstringHXUfQSqO.class;
	}

	/**
	 * Registers the array type under the service namespace and then the item type, so one call
	 * lets the envelope map both levels when parsing.
	 */
	public void register(SoapSerializationEnvelope envelope) {
		super.register(envelope,
				"http://services.vendor.example/Vendor.LogReportingService.Proxy",
				"ArrayOfKeyValueOfStandardEventTypesstringHXUfQSqO");
		(new KeyValueOfStandardEventTypesstringHXUfQSqO()).register(envelope);
	}

	@Override
	protected String getElementNameSpace() {
		return "http://services.vendor.example/Vendor.Common.Proxy.Types/";
	}

	@Override
	public Object getProperty(int index) {
			return this.get(index);
	}
}
