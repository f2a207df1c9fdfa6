/*
 * Data type pairing a string-to-string key/value array with a service description, read and
 * written by index through the property methods, with 0 as the dictionary and 1 as the service.
 */
package org.braranix.beoaccountmanagementproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

@SuppressWarnings("serial")
public class Credentials extends BaseObject {


	public ArrayOfKeyValueOfstringstring CredentialsDictionary;
	public ServiceDescProductProxy Service;

	@Override
	public Object getProperty(int index) {
		switch(index){
		case 0:
			return CredentialsDictionary;
		case 1:
			return Service;
		}
		// Any other index returns null, and getPropertyInfo leaves info untouched for it.
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info){
		switch(index){
		case 0:
			info.name = "CredentialsDictionary";
			info.type = ArrayOfKeyValueOfstringstring.class;
			break;
		case 1:
			info.name = "Service";
			info.type = ServiceDescProductProxy.class;
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch(index){
		case 0:
			CredentialsDictionary = (ArrayOfKeyValueOfstringstring)value;
			break;
		case 1:
			Service = (ServiceDescProductProxy)value;
			break;
		}
	}

	/**
	 * Also registers both nested types, and the array in turn registers its element type, so one
	 * call here maps every element a Credentials value contains.
	 */
	public void register(SoapSerializationEnvelope envelope){
		envelope.addMapping(NAMESPACE, "Credentials", this.getClass());
		new ArrayOfKeyValueOfstringstring().register(envelope);
		new ServiceDescProductProxy().register(envelope);
	}
}
