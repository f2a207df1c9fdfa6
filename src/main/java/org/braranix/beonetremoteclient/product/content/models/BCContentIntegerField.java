/*
 * Integer value paired with an editable flag, with value-based string, hash and equality; editable
 * has no setter, so only the static factory sets it.
 */
package org.braranix.beonetremoteclient.product.content.models;

public class BCContentIntegerField {

    private int value;
                                      
    public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
	

	public boolean isEditable() {
		return editable;
	}
	
    private boolean editable;

    public String toString() {
        // For example 5 editable gives " Value: 5 (editable)".
        String s = String.format(" Value: %d%s", this.value, this.editable ? " (editable)" : "");
        return s;
    }

    @Override
    public int hashCode() {
        // Hashes the text form, e.g. 5 and editable give "5.true"; equals compares these hashes.
        return String.format("%d.%b", this.value, this.editable).hashCode();
    }


    @Override
    public boolean equals(Object o) {
        return (o instanceof BCContentIntegerField) && this.hashCode() == o.hashCode();
    }

    /**
     * Returns a new field built from this field's value and flag.
     */
    public BCContentIntegerField copyTo(BCContentIntegerField contentIntegerField) {
        return BCContentIntegerField.contentIntegerFieldWithValue(this.value, this.editable);
    }

    public static BCContentIntegerField contentIntegerFieldWithValue(int value, boolean editable) {
        BCContentIntegerField contentIntegerField = new BCContentIntegerField();
        contentIntegerField.value = value;
        contentIntegerField.editable = editable;;
        return contentIntegerField;
    }
}
