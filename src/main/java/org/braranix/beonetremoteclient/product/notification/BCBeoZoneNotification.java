/*
 * Holds a zone notification whose payload is an untyped object, together with typed views of that
 * payload. setData stores the raw object, clears every typed field, then fills the one field that
 * matches the runtime type. copyTo builds a new notification carrying the identifier, timestamp,
 * type and the typed field that matches this payload; it does not set the raw data on the copy.
 */
package org.braranix.beonetremoteclient.product.notification;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BCBeoZoneNotification extends BCBaseNotification {
 	/**
 	 * The raw payload decides which typed field copyTo carries over.
 	 */
 	private Object data;
    private String type;
 
	
    private int 		  numberData;
    private String 		  stringData;
    private List<Object>   arrayData;
    private JSONObject dictionaryData;
	
	public Object getData() {
		return data;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return type;
	}
	public void setNumberData(int numberData) {
		this.numberData = numberData;
	}
	public int getNumberData() {
		return numberData;
	}
	public void setStringData(String stringData) {
		this.stringData = stringData;
	}
	public String getStringData() {
		return stringData;
	}
	public void setArrayData(List<Object> arrayData) {
		this.arrayData = arrayData;
	}
	public List<Object> getArrayData() {
		return arrayData;
	}
	public void setDictionaryData(JSONObject dictionaryData) {
		this.dictionaryData = dictionaryData;
	}
	public JSONObject getDictionaryData() {
		return dictionaryData;
	}

	/**
	 * The copy's data field stays null, so getData on the copy returns null. The list and
	 * JSONObject are shared by reference, not duplicated.
	 */
	public BCBeoZoneNotification copyTo() {
		BCBeoZoneNotification object = new BCBeoZoneNotification();
		object.setIndentifier(this.getIdentifier());
		object.setTimestamp(this.getTimestamp());
		object.setType(this.getType());
		
		if (data instanceof Integer) {
			object.numberData = this.numberData;
		}
		else if (data instanceof String) {
			object.stringData = this.stringData;
		}
		else if (data instanceof ArrayList) {
			object.arrayData = this.arrayData;
		}
		else if (data instanceof JSONObject) {
			object.dictionaryData = this.dictionaryData;
		}
		
		return object;	
	}

	public void setData(Object data) {
		this.data = data;
		// Every typed field is reset first so that a value from an earlier payload does not
		// linger. For example, setData(5) then setData("x") leaves numberData at 0.
		this.numberData		= 0;
		this.stringData 	= null;
		this.arrayData 		= null;
		this.dictionaryData = null;
		
		if (data instanceof Integer) {
			this.numberData = (Integer) data;
		}
		else if (data instanceof String) {
			this.stringData = (String) data;
		}
		else if (data instanceof ArrayList) {
			this.arrayData = (List<Object>) data;
		}
		else if (data instanceof JSONObject) {
			this.dictionaryData = (JSONObject) data;
		}
	}
}
