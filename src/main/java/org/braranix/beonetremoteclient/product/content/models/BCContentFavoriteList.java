/*
 * Favorite list entry that can be browsed and added to a play queue. The factory fills the base
 * identifier and name from the given string field and also keeps that field object. toString and
 * the play-queue map read the field object, while get and getValue read the base name. Delete and
 * subitem paths are only stored here.
 */
package org.braranix.beonetremoteclient.product.content.models;

import java.util.HashMap;

import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;

public class BCContentFavoriteList extends BCContentBase implements IBCPlayQueueAddableItemProtocol {

    /**
     * Set by the factory or setFieldName; setFieldName does not change the base name, so
     * afterwards getName and fieldName.getValue() can differ.
     */
    private BCContentStringField fieldName;    
    
    public BCContentStringField getFieldName() {
		return fieldName;
	}

	public void setFieldName(BCContentStringField name) {
		this.fieldName = name;
	}

	public int getNumberOfItems() {
		return numberOfItems;
	}

	public void setNumberOfItems(int numberOfItems) {
		this.numberOfItems = numberOfItems;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isDeletable() {
		return deletable;
	}

	public void setDeletable(boolean deletable) {
		this.deletable = deletable;
	}

	public String getDeletePath() {
		return deletePath;
	}

	public void setDeletePath(String deletePath) {
		this.deletePath = deletePath;
	}

	public String getSubitemsPath() {
		return subitemsPath;
	}

	public void setSubitemsPath(String subitemsPath) {
		this.subitemsPath = subitemsPath;
	}

	public boolean isPrimary() {
		return primary;
	}

	public void setPrimary(boolean primary) {
		this.primary = primary;
	}

	private int numberOfItems;

    private boolean editable;

    private boolean deletable;
    
    private boolean primary;

    private String deletePath;

    private String subitemsPath;

    /**
     * Needs fieldName set; the no-argument and four-argument constructors leave it null, so call
     * the factory or setFieldName first.
     */
    public String toString() {
        String s = String.format("Identifier: %s  Name: %s%s", this.getIdentifier(), fieldName.getValue(), fieldName.isEditable() ? " (editable)" : "");
        return s;
    }

    public BCContentFavoriteList(){}
    
    public BCContentFavoriteList(String identifier,String name, String normalizedName,String selfPath){
    	super(identifier,name,normalizedName,selfPath,null);
    }
    
    /**
     * Passes an empty normalized name and null images to the base; primary is not set here and
     * stays false.
     */
    public static BCContentFavoriteList contentFavoriteListWithIdentifier(String identifier, BCContentStringField name,
            int numberOfItems, boolean editable, boolean deletable, String deletePath, String subitemsPath,String selfPath) {
        BCContentFavoriteList contentFavoriteList = new BCContentFavoriteList(identifier,name.getValue(),"",selfPath);
        contentFavoriteList.fieldName = name;
        contentFavoriteList.numberOfItems = numberOfItems;
        contentFavoriteList.editable = editable;
        contentFavoriteList.deletable = deletable;
        contentFavoriteList.deletePath = deletePath;
        contentFavoriteList.subitemsPath = subitemsPath;
        
        return contentFavoriteList;
    }

    @Override
    public String dictionaryKeyForPlayQueue() {
        return "favoriteList";
    }

    /**
     * Builds the map stored under "favoriteList": id, the name from fieldName and numberOfItems as
     * a boxed Integer.
     */
    @Override
    public HashMap<Object, Object> dictionaryValueForPlayQueue() {
        HashMap<Object, Object> dictionaryValue = new HashMap<Object, Object>();

        dictionaryValue.put("id", getIdentifier());
        dictionaryValue.put("name", fieldName.getValue());
        dictionaryValue.put("numberOfItems", numberOfItems);

        return dictionaryValue;
    }

    @Override
    public Object getValue(String value) {
        Object result = null;

        // Keys match exactly and case-sensitively; an unknown key leaves result null, and a null
        // key throws NullPointerException.
        if (value.compareTo("id") == 0)
            result = this.getIdentifier();
        else if (value.compareTo("name") == 0)
            result = this.getName();
        else if (value.compareTo("numberOfItems") == 0)
            result = numberOfItems;

        return result;
    }

    @Override
    public String get(String value) {
        String result = null;

        // Same keys as getValue, but numberOfItems comes back as text, e.g. 12 gives "12".
        if (value.compareTo("id") == 0)
            result = this.getIdentifier();
        else if (value.compareTo("name") == 0)
            result = this.getName();
        else if (value.compareTo("numberOfItems") == 0)
            result = String.valueOf(numberOfItems);

        return result;
    }
}
