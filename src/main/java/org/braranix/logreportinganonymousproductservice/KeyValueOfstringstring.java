/*
 * One string-to-string pair sent and received over SOAP and mapped under the common-types
 * namespace. Index 0 is Key and index 1 is Value in every accessor, and other indexes are ignored
 * or yield null.
 */
package org.braranix.logreportinganonymousproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class KeyValueOfstringstring extends BaseObject
{
    public String Key;
    public String Value;
	@Override
	public Object getProperty(int propertyIndex) {
		switch(propertyIndex){
		case 0: return Key;
		case 1: return Value;

		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
		switch(propertyIndex){
		case 0: info.name = "Key"; info.type = String.class; info.namespace ="http://portal.example/Beo.Portal.Common.Proxy.Types/"; break;
		case 1: info.name = "Value"; info.type = String.class; info.namespace ="http://portal.example/Beo.Portal.Common.Proxy.Types/"; break;

		}
	}

	@Override
	public void setProperty(int index, Object value) {
        switch(index){
		// A null value is stored as null, and a value that is not a String throws
		// ClassCastException.
		case 0: Key = (String) value; break;
		case 1: Value = (String) value; break;

		}
		
	}

	public void register(SoapSerializationEnvelope envelope) 
	{
		envelope.addMapping("http://portal.example/Beo.Portal.Common.Proxy.Types/", "KeyValueOfstringstring", this.getClass());
		
	}
}
