/*
 * Enum of proxy master-link product types whose literals equal the constant names; fromString
 * parses them ignoring case and toString returns the literal.
 */
package org.braranix.beonetremoteclient.product.types;

public enum BCProxyMasterLinkType {

    /**
     * STANDALONE is an ordinary matched value and is separate from the UNKNOWN fallback.
     */
    STANDALONE("STANDALONE"),
    BEOVISION_7("BEOVISION_7"),
    BEOVISION_8("BEOVISION_8"),
    BEOVISION_9("BEOVISION_9"),
    BEOVISION_10("BEOVISION_10"),
    BEOSYSTEM_3("BEOSYSTEM_3"),
    BEOCENTER_2("BEOCENTER_2"),
    BEOSOUND_4("BEOSOUND_4"),
    BEOSOUND_5("BEOSOUND_5"),
    BEOSOUND_3000("BEOSOUND_3000"),
    BEOSOUND_9000("BEOSOUND_9000"),
    UNKNOWN("UNKNOWN");

    private final String mLiteral;

    BCProxyMasterLinkType(String string) {
        mLiteral = string;
    }

    public String toString() {
        return mLiteral;
    }

    public static BCProxyMasterLinkType fromString(String string) {
        if (string != null) {
            for (BCProxyMasterLinkType b : BCProxyMasterLinkType.values()) {
                if (string.equalsIgnoreCase(b.mLiteral)) {
                    return b;
                }
            }
        }
        // A null or unlisted name, such as "BEOVISION_11", yields UNKNOWN, while a lowercase
        // "beosound_5" still matches BEOSOUND_5.
        return UNKNOWN;
    }
}
