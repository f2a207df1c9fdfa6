/*
 * Plain data holder for one account listing: a list of BCDeviceAccount entries plus create and
 * self path strings, each set and read through accessors that neither validate nor copy.
 */
package org.braranix.beonetremoteclient.product.device.account;

import java.util.ArrayList;

public class BCDeezerAccount {

    /**
     * The getter returns this same list object, so a caller that mutates it changes this holder's
     * contents.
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
