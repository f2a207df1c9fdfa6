/*
 * Plain value holder for a software-update profile's name, version, parsed software update and a
 * path. Its identity comes from name and version, as in the profile class.
 */
package org.braranix.beonetremoteclient.product.device;

public class BCDeviceSoftwareUpdateProfileContent {

    private int version;
    private String name;
    /**
     * Exposed through getSelfPath and setSelfPath, so the self path and the modify path are one
     * field here.
     */
    private String modifyPath;
    private BCDeviceSoftwareUpdate softwareUpdate;

    public String getName() {

        return name;
    }

    public void setName(String name) {

        this.name = name;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public BCDeviceSoftwareUpdate getSoftwareUpdate() {

        return softwareUpdate;
    }

    public String getSelfPath() {

        return modifyPath;
    }

    public void setSelfPath(String selfPath) {

        this.modifyPath = selfPath;
    }

    /**
     * No setter exists for the software update, so the parsed update can only be supplied here.
     */
    public BCDeviceSoftwareUpdateProfileContent(String name,
                                                       int version,BCDeviceSoftwareUpdate softwareUpdateParsed, String modifyPath) {

        this.name = name;
        this.version = version;
        this.softwareUpdate =softwareUpdateParsed;
        this.modifyPath = modifyPath;
    }

    @Override
    public String toString() {
        return "name "+name+",version "+version;
    }

    @Override
    public int hashCode() {
        // Name x at version 3 hashes the text "x.3", and equals below treats matching hashes as
        // equal.
        final String tempHash = String.format("%s.%d", name, version);
        return tempHash.hashCode();
    }

    @Override
    public boolean equals(Object obj) {

        if (obj instanceof BCDeviceSoftwareUpdateProfileContent) {

            if (this.hashCode() == obj.hashCode()) {

                return true;
            }
        }

        return false;
    }

}
