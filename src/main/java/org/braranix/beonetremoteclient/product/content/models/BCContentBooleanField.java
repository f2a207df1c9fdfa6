/*
 * Boolean value paired with an editable flag, with value-based string, hash and equality and a way
 * to make fresh copies; editable has no setter, so only contentBooleanFieldWithValue sets it.
 */
package org.braranix.beonetremoteclient.product.content.models;

public class BCContentBooleanField {

    private boolean value;

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    private boolean editable;

    public boolean isEditable() {
        return editable;
    }

    @Override
    public String toString() {
        return String.format("  Value: %s%s", this.value ? "true" : "false", this.editable ? "(editable)" : "");
    }

    @Override
    public int hashCode() {
        // Hashes the text form, e.g. value true and not editable give "true.false"; equals relies
        // on this.
        return String.format("%b.%b", this.value, this.editable).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof BCContentBooleanField) && this.hashCode() == o.hashCode();
    }

    /**
     * Returns a new field built from this field's two values.
     */
    public BCContentBooleanField copyTo(BCContentBooleanField contentBooleanField) {
        return contentBooleanFieldWithValue(this.value, this.editable);
    }

    public BCContentBooleanField contentBooleanFieldWithValue(boolean value, boolean editable) {
        BCContentBooleanField contentBooleanField = new BCContentBooleanField();
        contentBooleanField.value = value;
        contentBooleanField.editable = editable;;
        return contentBooleanField;
    }
}
