/*
 * Holds one parsed software-update mode of a device: the current mode, two string lists and the
 * path used to change the mode. The profile reads getModifyPath() when it builds the PUT URL for a
 * mode change. Identity (hashCode, equals) depends on the mode alone.
 */
package org.braranix.beonetremoteclient.product.device;

import java.util.ArrayList;

public class BCDeviceSoftwareUpdateMode {
    private BCDeviceSoftwareUpdateModes.BCDeviceSoftwareUpdateAvailableModes softwareUpdatemode;
    private ArrayList<String> modeValueList;
    private ArrayList<String> editableList;
    private String modifyPath;

    public BCDeviceSoftwareUpdateModes.BCDeviceSoftwareUpdateAvailableModes getSoftwareUpdatemode() {
        return softwareUpdatemode;
    }

    public void setSoftwareUpdatemode(BCDeviceSoftwareUpdateModes.BCDeviceSoftwareUpdateAvailableModes softwareUpdatemode) {
        this.softwareUpdatemode = softwareUpdatemode;
    }

    public ArrayList<String> getEditableList() {
        return editableList;
    }

    public void setEditableList(ArrayList<String> editableList) {
        this.editableList = editableList;
    }

    public ArrayList<String> getModeValueList() {
        return modeValueList;
    }

    public void setModeValueList(ArrayList<String> modeValueList) {
        this.modeValueList = modeValueList;
    }
    public String getModifyPath() {
        return modifyPath;
    }

    public void setModifyPath(String modifyPath) {
        this.modifyPath = modifyPath;
    }


    /**
     * Arguments come in the order mode, editable list, mode value list, path. This differs from
     * the field order above, and both lists are ArrayList<String>, so swapped lists still compile.
     */
    public BCDeviceSoftwareUpdateMode(BCDeviceSoftwareUpdateModes.BCDeviceSoftwareUpdateAvailableModes softwareUpdatemode,ArrayList<String> editableList,ArrayList<String> modeValueList,String modifyPath) {

        this.softwareUpdatemode = softwareUpdatemode;
        this.editableList = editableList;
        this.modeValueList = modeValueList;
        this.modifyPath=modifyPath;
    }

    @Override
    public String toString() {

        return "softwareUpdatemode" + softwareUpdatemode;
    }

    @Override
    public int hashCode() {

        // Formatting with %s turns a null mode into the text null, so the hash is defined even
        // without a mode.
        final String tempHash = String.format("%s", softwareUpdatemode);
        return tempHash.hashCode();
    }

    @Override
    public boolean equals(Object obj) {

        // Two instances compare equal when their hash codes match, so the lists and the path play
        // no part.
        if (obj instanceof BCDeviceSoftwareUpdateMode) {

            if (this.hashCode() == obj.hashCode()) {

                return true;
            }
        }

        return false;
    }
}
