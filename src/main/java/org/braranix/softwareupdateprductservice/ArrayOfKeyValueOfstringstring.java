/*
 * Typed array of KeyValueOfstringstring entries, giving LiteralArrayVector the item element name
 * and the element class.
 */
package org.braranix.softwareupdateprductservice;

import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class ArrayOfKeyValueOfstringstring extends LiteralArrayVector {

	@Override
	protected String getItemDescriptor() {
		return "KeyValueOfstringstring";
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected Class getElementClass() {
		return KeyValueOfstringstring.class;
	}

	/**
	 * Registers the array's XML name and then its element type, so nested pairs parse as objects.
	 */
	public void register(SoapSerializationEnvelope envelope) {
		super.register(envelope, NAMESPACE, "ArrayOfKeyValueOfstringstring");
		new KeyValueOfstringstring().register(envelope);

	}

}
