/*
 * Immutable holder describing an external source device by a category list, display name,
 * manufacturer and model. All values are set once in the constructor and read back through
 * getters. The nested Categories enum converts between constants and their display literals.
 * BCSourceType carries an instance of this class as an optional part.
 */
package org.braranix.beonetremoteclient.product.types;

import java.util.List;

public class BCExternalSourceType {

    private final List<Categories> mCategoryList;
    private final String mDisplayName;
    private final String mManufacturer;
    private final String mModel;

    public BCExternalSourceType(final List<Categories> categories, final String displayName, final String manufacturer, final String model) {
        // The list reference is stored as passed, so changes the caller makes to that list later
        // show through getCategoryList.
        mCategoryList = categories;
        mDisplayName = displayName;
        mManufacturer = manufacturer;
        mModel = model;
    }

    public List<Categories> getCategoryList() {
        return mCategoryList;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getManufacturer() {
        return mManufacturer;
    }

    public String getModel() {
        return mModel;
    }

    /**
     * Literals may contain spaces or hyphens, such as "SET-TOP BOX" for SET_TOP_BOX, so parsing
     * and printing use the literal rather than the constant name.
     */
    public enum Categories {
        BLU_RAY("BLU-RAY"),
        DVD("DVD"),
        HDMI_MATRIX("HDMI MATRIX"),
        HDMI_SWITCHER("HDMI SWITCHER"),
        GAMING_CONSOLE("GAMING CONSOLE"),
        OTHER("OTHER"),
        PROJECTOR("PROJECTOR"),
        SCREEN("SCREEN"),
        SET_TOP_BOX("SET-TOP BOX"),
        UNKNOWN("UNKNOWN");

        private final String mLiteral;

        private Categories(final String string) {
            mLiteral = string;
        }

        public static Categories fromString(String string) {
            if (string != null) {
                for (Categories b : Categories.values()) {
                    if (string.equalsIgnoreCase(b.mLiteral)) {
                        return b;
                    }
                }
            }
            // Matching ignores case and uses the literal, so "set-top box" gives SET_TOP_BOX,
            // while "SET_TOP_BOX" or null gives UNKNOWN.
            return UNKNOWN;
        }

        public String toString() {
            return mLiteral;
        }
    }
}
