/*
 * Embedded binary kinds whose literal equals the constant name; fromString parses it ignoring case
 * and toString returns it.
 */
package org.braranix.beonetremoteclient.product.types;

public enum BCEmbeddedBinaryType {
    SPOTIFY_EMBEDDED_SDK("SPOTIFY_EMBEDDED_SDK"),
    UNKNOWN("UNKNOWN");
    private final String mLiteral;

    BCEmbeddedBinaryType(String string) {
        mLiteral = string;
    }

    public static BCEmbeddedBinaryType fromString(String string) {
        if (string != null) {
            for (BCEmbeddedBinaryType b : BCEmbeddedBinaryType.values()) {
                if (string.equalsIgnoreCase(b.mLiteral)) {
                    return b;
                }
            }
        }
        // Null or unrecognised input, such as "spotify_sdk", maps to UNKNOWN rather than throwing.
        return UNKNOWN;
    }

    public String toString() {
        return mLiteral;
    }
}
