/*
 * Play-state enum holding lowercase literals such as "play" and "rewind", parsed ignoring case by
 * fromString and returned by toString.
 */
package org.braranix.beonetremoteclient.product.types;

public enum BCPlayState {
    PLAY("play"),
    STOP("stop"),
    PAUSE("pause"),
    WIND("wind"),
    REWIND("rewind"),
    NONE("none");

    private final String mLiteral;

    BCPlayState(String string) {
        mLiteral = string;
    }

    public String toString() {
        return mLiteral;
    }

    public static BCPlayState fromString(String string) {
        if (string != null) {
            for (BCPlayState b : BCPlayState.values()) {
                if (string.equalsIgnoreCase(b.mLiteral)) {
                    return b;
                }
            }
        }
        // Null or unmatched states, such as "buffering", map to NONE, which is also the value
        // parsed from the literal "none".
        return NONE;
    }

}
