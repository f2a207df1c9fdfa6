/*
 * Models a DVB favorite list whose name is an editable string field. The factory copies the
 * field's current value into the base name and keeps the field itself. It then sets the edit and
 * delete flags, the delete path, the channel path as the subitems path, and the item count through
 * inherited setters. Key lookups give nothing: getValue returns null and get returns an empty
 * string.
 */
package org.braranix.beonetremoteclient.product.content.models.dvb;

import org.braranix.beonetremoteclient.product.content.models.BCContentFavoriteList;
import org.braranix.beonetremoteclient.product.content.models.BCContentStringField;

public class BCContentDvbFavoriteList extends BCContentFavoriteList {
	@Override
	public String toString() {
		// Adds "(editable)" after the name when the name field is editable, and nothing otherwise.
		return String.format("%s  Identifier: %s  Name: %s%s",
				new Object[] { super.toString(), getIdentifier(),
						getFieldName().getValue(),
						getFieldName().isEditable() ? "(editable)" : "" });
	}

	public static BCContentDvbFavoriteList contentDvbFavoriteListWithIdentifier(
			String identifier, BCContentStringField name, boolean editable,
			boolean deletable, String deletePath, String channelsPath,
			String selfPath, int numberOfItems) {
		// The name field must not be null, because its value is read here to set the base name.
		BCContentDvbFavoriteList contentDvbFavoriteList = new BCContentDvbFavoriteList(
				identifier, name.getValue(), "", selfPath);

		contentDvbFavoriteList.setFieldName(name);
		contentDvbFavoriteList.setEditable(editable);
		contentDvbFavoriteList.setDeletable(deletable);
		contentDvbFavoriteList.setDeletePath(deletePath);
		contentDvbFavoriteList.setSubitemsPath(channelsPath);
		contentDvbFavoriteList.setNumberOfItems(numberOfItems);
		return contentDvbFavoriteList;
	}

	private BCContentDvbFavoriteList(String identifier, String name,
			String normalizedName, String selfPath) {
		super(identifier, name, normalizedName, selfPath);
	}

	@Override
	public Object getValue(String key) {
		
		return null;
	}

	@Override
	public String get(String key) {
		
		return "";
	}
}
