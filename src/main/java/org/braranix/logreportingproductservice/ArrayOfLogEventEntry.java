/*
 * Typed SOAP array of LogEventEntry items, built on LiteralArrayVector. Unlike the key/value
 * arrays, its items live in the service's own types namespace, and registering the array also
 * registers LogEventEntry.
 */
package org.braranix.logreportingproductservice;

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
		super.register(envelope,"http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy","ArrayOfLogEventEntry");
		new LogEventEntry().register(envelope);
	}

	@Override
	public Object getProperty(int index) {
		return get(index);
	}

	protected String getElementNameSpace() {
		return "http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy.Types/";
	}
}
