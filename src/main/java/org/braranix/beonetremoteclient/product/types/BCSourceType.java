/*
 * Immutable description of a source: its kind from the nested Types enum, an integer connector and
 * an optional BCExternalSourceType. All three are fixed by the constructor. hasExternalSource
 * reports whether the external part was supplied, because getExternalSource otherwise returns
 * null. Types converts between constants and display literals, several of which contain spaces or
 * dots.
 */
package org.braranix.beonetremoteclient.product.types;

public class BCSourceType {

    private final Types mType;
    /**
     * Stored exactly as given, with no range check in this class.
     */
    private final int mConnector;
    private final BCExternalSourceType mExternalSource;

    public BCSourceType(final Types type, final int connector, final BCExternalSourceType externaltype) {
        mType = type;
        mConnector = connector;
        mExternalSource = externaltype;
    }

    public Types getType() {
        return mType;
    }

    public int getConnector() {
        return mConnector;
    }

    public BCExternalSourceType getExternalSource() {
        return mExternalSource;
    }

    /**
     * Check this before using getExternalSource, which returns whatever reference the constructor
     * received, including null.
     */
    public boolean hasExternalSource() {
        return mExternalSource != null;
    }

    /**
     * Literals differ from constant names: AV_IN is "AV IN", A_AUX is "A.AUX" and NETRADIO is "NET
     * RADIO". Parsing and printing both use the literal.
     */
    public enum Types {
        TV("TV"),
        RADIO("RADIO"),
        TUNEIN("TUNEIN"),
        AV_IN("AV IN"),
        LINE_IN("LINE IN"),
        A_AUX("A.AUX"),
        BLUETOOTH("BLUETOOTH"),
        HOMEMEDIA("HOMEMEDIA"),
        RECORDINGS("RECORDINGS"),
        WEBMEDIA("WEBMEDIA"),
        YOUTUBE("YOUTUBE"),
        A_MEM("A.MEM"),
        CD("CD"),
        NETRADIO("NET RADIO"),
        MUSIC("MUSIC"),
        SPOTIFY("SPOTIFY"),
        DEEZER("DEEZER"),
        QPLAY("QPLAY"),
        HDMI("HDMI"),
        MATRIX("MATRIX"),
        PATTERNPLAY("PATTERNPLAY"),
        MOODWHEEL("MOOD WHEEL"),
        UNKNOWN("UNKNOWN");

        private final String mLiteral;

        Types(String string) {
            mLiteral = string;
        }

        public static Types fromString(String string) {
            if (string != null) {
                for (Types b : Types.values()) {
                    if (string.equalsIgnoreCase(b.mLiteral)) {
                        return b;
                    }
                }
            }
            // Matching ignores case and uses the literal, so "net radio" gives NETRADIO, but
            // "NETRADIO", "A_AUX" or null give UNKNOWN.
            return UNKNOWN;
        }

        public String toString() {
            return mLiteral;
        }

    }
}
