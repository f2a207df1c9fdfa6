/*
 * Two-field data type mapped to the CountryDesc element, read and written by index through the
 * property methods, with 0 as the id and 1 as the name.
 */
package org.braranix.beoaccountmanagementproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

@SuppressWarnings("serial")
public class CountryDesc extends BaseObject {


	public int CountryId;
	public String CountryName;

	@Override
	public Object getProperty(int index) {
		switch(index){
		case 0:
			return CountryId;
		case 1:
			return CountryName;
		}
		
		// Any index other than 0 or 1 returns null.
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
			info.name = "CountryId";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 1:
			info.name = "CountryName";
			info.type = String.class;
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch(index){
		case 0:
			// Parses the value's text, so "42" becomes 42; a null value throws
			// NullPointerException and non-numeric text throws NumberFormatException.
			CountryId = Integer.parseInt(value.toString());
			break;
		case 1:
			CountryName = (String)value;
			break;
		}
	}

	public void register(SoapSerializationEnvelope envelope){
		envelope.addMapping(NAMESPACE, "CountryDesc", this.getClass());
	}
}
