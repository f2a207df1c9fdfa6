/*
 * Typed SOAP array of KeyValueOfstringstring pairs, built on LiteralArrayVector like the other
 * arrays here. Its register call maps the array under the service proxy namespace and then lets
 * the pair class add its own mapping, whose namespace matches getElementNameSpace.
 */
package org.braranix.logreportingproductservice;

import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class ArrayOfKeyValueOfstringstring extends LiteralArrayVector {

	private static final long serialVersionUID = 1L;

	@Override
	protected String getItemDescriptor() {
		return "KeyValueOfstringstring";
	}

	@Override
	protected Class getElementClass() {
		return KeyValueOfstringstring.class;
	}

	public void register(SoapSerializationEnvelope envelope) {
		super.register(envelope,"http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy","ArrayOfKeyValueOfstringstring");
		// Without this call the envelope would have no mapping for the pair items.
		new KeyValueOfstringstring().register(envelope);
	}

	@Override
	public Object getProperty(int index) {
		return get(index);
	}

	protected String getElementNameSpace() {
		return "http://beoportal.bang-olufsen.com/Beo.Portal.Common.Proxy.Types/";
	}
}
