/*
 * Holds a device's Bluetooth settings: its name, on/off status, current discoverability mode, the
 * allowed modes, two editability flags and two paths. The mode fields use
 * BCBluetoothDiscoverableEnum, whose companion class maps each constant to and from a string, so
 * text from elsewhere has to pass through that mapping before it is stored here. Every accessor
 * stores or returns the value unchanged, and the allowed-modes list is shared with callers, not
 * copied.
 */
package org.braranix.beonetremoteclient.product.device.bluetooth;

import java.util.ArrayList;

import org.braranix.beonetremoteclient.product.device.bluetooth.BCDeviceBluetoothDiscoverable.BCBluetoothDiscoverableEnum;

public class BCBluetoothDeviceSettings {
    private String deviceName;
    /**
     * The boolean getter for this field is named isBluetoothStatus; the field is false until set.
     */
    private boolean bluetoothStatus;
    /**
     * Null until set; a string lookup that finds no match also gives null, and this setter would
     * store it unchanged.
     */
    private BCBluetoothDiscoverableEnum discoverabilityMode;
    /**
     * Holds enum constants, not strings; nothing here checks that the current mode appears in this
     * list.
     */
    private ArrayList<BCBluetoothDiscoverableEnum> allowedDiscoverabilityModes;
    /**
     * Both flags default to false and do not block any setter in this class.
     */
    private boolean bluetoothStatusEditable;
    private boolean discoverabilityModeEditable;
    /**
     * Paths are kept as given; nothing here builds or uses them.
     */
    private String selfPath;
    private String modifyPath;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isBluetoothStatus() {
        return bluetoothStatus;
    }

    public void setBluetoothStatus(boolean bluetoothStatus) {
        this.bluetoothStatus = bluetoothStatus;
    }

    public BCBluetoothDiscoverableEnum getDiscoverabilityMode() {
        return discoverabilityMode;
    }

    public void setDiscoverabilityMode(BCBluetoothDiscoverableEnum discoverabilityMode) {
        this.discoverabilityMode = discoverabilityMode;
    }

    public ArrayList<BCBluetoothDiscoverableEnum> getAllowedDiscoverabilityModes() {
        return allowedDiscoverabilityModes;
    }

    public void setAllowedDiscoverabilityModes(ArrayList<BCBluetoothDiscoverableEnum> allowedDiscoverabilityModes) {
        this.allowedDiscoverabilityModes = allowedDiscoverabilityModes;
    }

    public boolean isBluetoothStatusEditable() {
        return bluetoothStatusEditable;
    }

    public void setBluetoothStatusEditable(boolean bluetoothStatusEditable) {
        this.bluetoothStatusEditable = bluetoothStatusEditable;
    }

    public boolean isDiscoverabilityModeEditable() {
        return discoverabilityModeEditable;
    }

    public void setDiscoverabilityModeEditable(boolean discoverabilityModeEditable) {
        this.discoverabilityModeEditable = discoverabilityModeEditable;
    }

    public String getSelfPath() {
        return selfPath;
    }

    public void setSelfPath(String selfPath) {
        this.selfPath = selfPath;
    }

    public String getModifyPath() {
        return modifyPath;
    }

    public void setModifyPath(String modifyPath) {
        this.modifyPath = modifyPath;
    }
}
