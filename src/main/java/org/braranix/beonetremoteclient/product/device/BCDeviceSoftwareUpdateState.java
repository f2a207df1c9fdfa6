/*
 * Holds the device's reported software-update state: the state constant, a progress number, an
 * info map, an error object, two string lists and the path that state changes are sent to. The
 * profile reads getModifyfPath() to build its state-change PUT URL. Identity comes from state and
 * progress only.
 */
package org.braranix.beonetremoteclient.product.device;

import java.util.ArrayList;
import java.util.HashMap;

public class BCDeviceSoftwareUpdateState {

    private BCDeviceSoftwareUpdateStates state;
    private ArrayList<String> editableList;
    private ArrayList<String> modeValueList;
    /**
     * Stored as given; no range is enforced here.
     */
    private int progress;
    private HashMap<String, String> softwareUpdateInfo;
    /**
     * Read through getModifyfPath, whose spelling differs from the setter's.
     */
    private String modifyPath;
    private BCDeviceSoftwareUpdateError softwareUpdateError;

    public BCDeviceSoftwareUpdateStates getState() {

        return state;
    }

    public void setState(BCDeviceSoftwareUpdateStates state) {

        this.state = state;
    }

    public int getProgress() {

        return progress;
    }

    public void setProgress(int progress) {

        this.progress = progress;
    }


    public HashMap<String, String> getSoftwareUpdateInfo() {

        return softwareUpdateInfo;
    }

    public void setSoftwareUpdateInfo(HashMap<String, String> softwareUpdateInfo) {

        this.softwareUpdateInfo = softwareUpdateInfo;
    }

    public String getModifyfPath() {

        return modifyPath;
    }

    public void setModifyPath(String modifyPath) {

        this.modifyPath = modifyPath;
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
    public BCDeviceSoftwareUpdateError getSoftwareUpdateError() {

        return softwareUpdateError;
    }

    public void setSoftwareUpdateError(BCDeviceSoftwareUpdateError softwareUpdateError) {

        this.softwareUpdateError = softwareUpdateError;
    }

    /**
     * Arguments run state, progress, info, error, path, editable list, mode value list. Both lists
     * are ArrayList<String>, so swapping them still compiles.
     */
    public BCDeviceSoftwareUpdateState(BCDeviceSoftwareUpdateStates state,
                                              int progress, HashMap<String, String> softwareUpdateInfo, BCDeviceSoftwareUpdateError softwareUpdateError, String modifyPath, ArrayList<String> editableList, ArrayList<String> modeValueList) {

        this.state = state;
        this.editableList = editableList;
        this.progress = progress;
        this.softwareUpdateInfo = softwareUpdateInfo;
        this.softwareUpdateError = softwareUpdateError;
        this.modifyPath = modifyPath;
        this.modeValueList = modeValueList;
    }

    @Override
    public String toString() {

        return "state " + state + ",progress " + progress;
    }

    @Override
    public int hashCode() {

        // State downloading at progress 40 hashes the text "downloading.40"; a null state formats
        // as "null".
        final String tempHash = String.format("%s.%d", state, progress);
        return tempHash.hashCode();
    }

    @Override
    public boolean equals(Object obj) {

        // Matching hash codes make two states equal, so info, error, path and lists are not
        // compared.
        if (obj instanceof BCDeviceSoftwareUpdateState) {

            if (this.hashCode() == obj.hashCode()) {

                return true;
            }
        }

        return false;
    }
}
