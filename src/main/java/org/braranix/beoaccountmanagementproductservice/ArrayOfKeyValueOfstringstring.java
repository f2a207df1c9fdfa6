package org.braranix.beoaccountmanagementproductservice;

import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class ArrayOfKeyValueOfstringstring extends LiteralArrayVector {

	private static final long serialVersionUID = -545542031040541047L;

	@Override
	protected String getItemDescriptor() {
		return "KeyValueOfstringstring"; //Name of the description of the elements in the vector
	}

	@Override
	protected Class<KeyValueOfstringstring> getElementClass() {
		return KeyValueOfstringstring.class; //Class of elements stored in the vector
	}

	/**
	 * Registers the array type and then its element type, so both the array and each
	 * KeyValueOfstringstring item map to classes when parsed.
	 */
	public void register(SoapSerializationEnvelope envelope){
		super.register(envelope, "http://beoportal.bang-olufsen.com/Beo.Portal.BeoAccountManagement.Proxy/", "ArrayOfKeyValueOfstringstring");
		new KeyValueOfstringstring().register(envelope);
	}
}
