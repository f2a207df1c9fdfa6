/*
 * Models a net-radio favorite list as content that can be added to a play queue. The static
 * factory builds the list from a name field, then sets its count, flags and paths through
 * inherited setters. For the play queue it becomes a "favoriteList" entry whose map holds id,
 * name, item count and an empty "netRadio" map.
 */
package org.braranix.beonetremoteclient.product.content.models.netradio;

import java.util.HashMap;

import org.braranix.beonetremoteclient.product.content.models.BCContentFavoriteList;
import org.braranix.beonetremoteclient.product.content.models.BCContentStringField;

public class BCContentNetRadioFavoriteList extends BCContentFavoriteList {
	public String toString() {
		// The "(editable)" tag comes from the name field's own flag, not the list's editable
		// setting; otherwise a single space is appended.
		String s = String.format(" Identifier: %s  Name: %s%s", getIdentifier(), getFieldName().getValue(), getFieldName().isEditable() ? "(editable)" : " ");
		
		return s;
	}
	public static BCContentNetRadioFavoriteList contentNetRadioFavoriteListWithIdentifier(String identifier, BCContentStringField name, int numberOfItems, boolean editable, boolean deletable, String deletePath, String subitemsPath, String selfPath) {
		BCContentNetRadioFavoriteList contentNetRadioFavoriteList = new BCContentNetRadioFavoriteList(identifier, name.getValue(), "", selfPath);
		
		// The whole field object is stored along with the plain value given to the constructor, so
		// toString can read the field's editable flag.
		contentNetRadioFavoriteList.setFieldName(name);
		contentNetRadioFavoriteList.setNumberOfItems(numberOfItems);
		contentNetRadioFavoriteList.setEditable(editable);
		contentNetRadioFavoriteList.setDeletable(deletable);
		contentNetRadioFavoriteList.setDeletePath(deletePath);
		contentNetRadioFavoriteList.setSubitemsPath(subitemsPath);
		contentNetRadioFavoriteList.setSelfPath(selfPath);
		
		return contentNetRadioFavoriteList;
	}
	public BCContentNetRadioFavoriteList(String identifier, String name, String normalizedName, String selfPath) {
		super(identifier, name, normalizedName, selfPath);
	}

	@Override
	public String dictionaryKeyForPlayQueue() {
		return "favoriteList";
	}
	
	@Override
	public HashMap<Object, Object> dictionaryValueForPlayQueue() {
		HashMap<Object, Object> data = new HashMap<Object, Object>();
		
		data.put("netRadio", new HashMap<String, String>());
		data.put("id", getIdentifier());
		data.put("name", getName());
		data.put("numberOfItems", getNumberOfItems());
		
		return data;
	}
	@Override
	public String get(String name) {
		return super.get(name);
	}
	

}
