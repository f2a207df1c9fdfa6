/*
 * Maps the login-type strings "standard", "facebook" and "token" to enum constants and back:
 * toString gives the literal and fromString matches it ignoring case.
 */
package org.braranix.beonetremoteclient.product.types;

public enum BCDeviceCredentialLoginType {

    STANDARD("standard"),
    FACEBOOK("facebook"),
    TOKEN("token");

    private String mLiteral;

    BCDeviceCredentialLoginType(String string) {
        mLiteral = string;
    }

    public String toString() {
        return mLiteral;
    }

    public static BCDeviceCredentialLoginType fromString(String string) {
        if (string != null) {
            for (BCDeviceCredentialLoginType b : BCDeviceCredentialLoginType.values()) {
                if (string.equalsIgnoreCase(b.mLiteral)) {
                    return b;
                }
            }
        }
        // A null or unmatched string falls back to STANDARD, so "TOKEN" yields TOKEN but "oauth"
        // yields STANDARD.
        return STANDARD;
    }
}
