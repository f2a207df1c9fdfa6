/*
 * Holds the credentials reply, with a RequestStatus at index 0 and a Credentials object at index
 * 1. Both are complex types that the envelope builds and hands to setProperty. register maps this
 * class and then each nested type, so all three are known before a reply is parsed.
 */
package org.braranix.beoaccountmanagementproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class RequestCredentialsResponse extends BaseObject {

	public RequestStatus RequestCredentialsResult;
	public Credentials credentials;

	public Object getProperty(int index) {

		Object resp = null;

		switch (index) {

		case 0:
			resp = this.RequestCredentialsResult;
			break;
		case 1:
			resp = this.credentials;
			break;

		}

		return resp;
	}

	public int getPropertyCount() {
		return 2;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {

		switch (index) {

		case 0:
			info.name = "RequestCredentialsResult";
			info.type = RequestStatus.class;
			break;
		case 1:
			info.name = "credentials";
			info.type = Credentials.class;
			break;

		}
	}

	public void setProperty(int index, Object value) {
		switch (index) {

		case 0:
			this.RequestCredentialsResult = (RequestStatus) value;
			break;
		case 1:
			this.credentials = (Credentials) value;
			break;

		}
	}

	public void register(SoapSerializationEnvelope envelope) {
		// Turns adornments off on the envelope itself. The setting therefore stays for everything
		// that envelope handles afterwards, not only this reply.
		envelope.setAddAdornments(false);
		envelope.addMapping("http://service.example/Beo.Portal.BeoAccountManagement.Proxy/", "RequestCredentialsResponse",
				this.getClass());
		RequestStatus subtype = new RequestStatus();
		subtype.register(envelope);
		Credentials subtype1 = new Credentials();
		subtype1.register(envelope);
	}
}
