/*
 * Plain data holder for an account listing: a list of BCDeviceAccount entries plus create and self
 * paths, stored and returned through accessors with no checks and no copying.
 */
package org.braranix.beonetremoteclient.product.device.account;

import java.util.ArrayList;

public class BCSpotifyAccount {

    /**
     * The getter hands out this exact list, so any change a caller makes to it also alters this
     * holder.
     */
    private ArrayList<BCDeviceAccount> listOfAccounts;
    private String createPath;
    private String selfPath;

    public ArrayList<BCDeviceAccount> getListOfAccounts() {
        return listOfAccounts;
    }

    public void setListOfAccounts(ArrayList<BCDeviceAccount> listOfAccounts) {
        this.listOfAccounts = listOfAccounts;
    }

    public String getCreatePath() {
        return createPath;
    }

    public void setCreatePath(String createPath) {
        this.createPath = createPath;
    }

    public String getSelfPath() {
        return selfPath;
    }

    public void setSelfPath(String selfPath) {
        this.selfPath = selfPath;
    }
}
