/*
 * Describes a SOAP array whose items are KeyValueOfstringstring entries, giving the
 * LiteralArrayVector base the element class and item name. Registering it also registers the
 * element type, so both mappings reach the envelope in one call.
 */
package org.braranix.nongphcore.corenongphregistrationservice;

import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class ArrayOfKeyValueOfstringstring extends LiteralArrayVector {
	private static final long serialVersionUID = 1L;

	@Override
	@SuppressWarnings("rawtypes")
	protected Class getElementClass() {
		return KeyValueOfstringstring.class;
	}

	@Override
	protected String getItemDescriptor() {
		return "KeyValueOfstringstring";
	}

	public void register(SoapSerializationEnvelope envelope) {
		super.register(envelope,
				BaseObject.NAMESPACE, "ArrayOfKeyValueOfstringstring");

		new KeyValueOfstringstring().register(envelope);
	}

}
