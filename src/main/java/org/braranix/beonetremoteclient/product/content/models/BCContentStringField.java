/*
 * String value paired with an editable flag, with text-based hash and equality; editable has no
 * setter, so only the static factory sets it.
 */
package org.braranix.beonetremoteclient.product.content.models;

public class BCContentStringField {

    private String value;

    
    public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isEditable() {
		return editable;
	}

	private boolean editable;

    public String toString() {
        String s = String.format("  Value: %s%s", this.value, this.editable ? "(editable)" : "");
        return s;
    }


    @Override
    public int hashCode() {
        // E.g. "Rock" not editable hashes "Rock.false"; a null value formats as "null".
        return String.format("%s.%b", this.value, this.editable).hashCode();
    }


    @Override
    public boolean equals(Object o) {
        return (o instanceof BCContentStringField) && this.hashCode() == o.hashCode();
    }


    /**
     * Goes through the factory, so a value emptied by setValue("") comes back as "Unknown" in the
     * copy.
     */
    public BCContentStringField copyTo(BCContentStringField contentStringField) {
        return BCContentStringField.contentStringFieldWithValue(this.value, this.editable);
    }


    public static BCContentStringField contentStringFieldWithValue(String value, boolean editable) {
        BCContentStringField contentStringField = new BCContentStringField();
        contentStringField.value = value;
        contentStringField.editable = editable;
        // An empty string is stored as "Unknown"; null is kept as null.
        if (value != null && value.isEmpty())
            contentStringField.value = "Unknown";
        return contentStringField;
    }

}
