/*
 * Gives the SOAP layer a typed array of KeyValueOfStandardEventTypesstringHXUfQSqO items by
 * filling in the LiteralArrayVector hooks for item name, item class and item namespace. The array
 * is mapped under the service proxy namespace, but getElementNameSpace gives a separate common
 * types namespace for its items.
 */
package org.braranix.logreportingproductservice;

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

	public void register(SoapSerializationEnvelope envelope) {
		super.register(envelope,"http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy","ArrayOfKeyValueOfStandardEventTypesstringHXUfQSqO");
		// Registering the item type here means one register call on the array adds both mappings
		// to the envelope.
		new KeyValueOfStandardEventTypesstringHXUfQSqO().register(envelope);
	}

	@Override
	public Object getProperty(int index) {
		return get(index);
	}

	protected String getElementNameSpace() {
		return "http://beoportal.bang-olufsen.com/Beo.Portal.Common.Proxy.Types/";
	}
}
