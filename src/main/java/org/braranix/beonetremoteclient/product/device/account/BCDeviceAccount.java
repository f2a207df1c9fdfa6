/*
 * Describes one account held on a device, with identity, credentials, display text, login type,
 * active state and the paths for deleting or modifying it. Every member is a private field with a
 * plain getter and setter, so values are stored exactly as given and nothing is checked or
 * derived. List fields are handed out as the same objects, not copies, so changes made through a
 * getter show up here. The three boolean fields read false until a setter runs, and every
 * reference field reads null.
 */
package org.braranix.beonetremoteclient.product.device.account;

import java.util.ArrayList;

import org.braranix.beonetremoteclient.product.types.BCDeviceCredentialLoginType;

public class BCDeviceAccount {

    private String identifier;
    /**
     * Names of editable fields, kept as raw strings; nothing here ties them to the field names of
     * this class.
     */
    private ArrayList<String> editableFields;
    private String serviceName;    
    private String userName;
    /**
     * Held as a plain String and returned unchanged, so any caller with this object can read it.
     */
    private String passphrase;
    private String displayName;
    /**
     * Typed login value, while the allowed choices below are kept as strings, so comparing the two
     * needs a conversion outside this class.
     */
    private BCDeviceCredentialLoginType loginType;
    private boolean active;
    /**
     * Both editability flags are separate from the values they refer to; setting one does not lock
     * or unlock any setter here.
     */
    private boolean loginTypeEditable;
    private boolean activeStateEditable;
    private ArrayList<String> allowedLoginType;
    /**
     * Paths are stored as given; nothing here builds, checks or combines them.
     */
    private String deletePath;
    private String modifyPath;
    /**
     * Opaque string stored and returned unchanged.
     */
    private String token;

    public String getIdentifier() {
        return identifier;
    }
    
    public ArrayList<String> getEditableFields() {
        return editableFields;
    }

    public void setEditableFields(ArrayList<String> editableFields) {
        this.editableFields = editableFields;
    }
    
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
    
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassphrase() {
        return passphrase;
    }

    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public BCDeviceCredentialLoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(BCDeviceCredentialLoginType loginType) {
        this.loginType = loginType;
    }

    public boolean isActive() {
        return active;
    }
    
    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isLoginTypeEditable() {
        return loginTypeEditable;
    }

    public void setLoginTypeEditable(boolean loginTypeEditable) {
        this.loginTypeEditable = loginTypeEditable;
    }

    public boolean isActiveStateEditable() {
        return activeStateEditable;
    }

    public void setActiveStateEditable(boolean activeStateEditable) {
        this.activeStateEditable = activeStateEditable;
    }

    public ArrayList<String> getAllowedLoginType() {
        return allowedLoginType;
    }
    
    public void setAllowedLoginType(ArrayList<String> allowedLoginType) {
        this.allowedLoginType = allowedLoginType;
    }

    public String getDeletePath() {
        return deletePath;
    }

    public void setDeletePath(String deletePath) {
        this.deletePath = deletePath;
    }

    public String getModifyPath() {
        return modifyPath;
    }

    public void setModifyPath(String modifyPath) {
        this.modifyPath = modifyPath;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
