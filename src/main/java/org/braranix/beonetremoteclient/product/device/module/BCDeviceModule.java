/*
 * Groups a device module's name with its application, bootloader and hardware descriptions. All
 * four fields are stored and returned unchanged, start as null, and the getters return the same
 * objects the setters received.
 */
package org.braranix.beonetremoteclient.product.device.module;

import org.braranix.beonetremoteclient.product.device.BCDeviceHardwareInfo;

public class BCDeviceModule {
    private String moduleName;
    private BCDeviceModuleApplication application;
    private BCDeviceModuleBootloader bootloader;
    /**
     * The hardware type comes from the parent device package, not from this module package.
     */
    private BCDeviceHardwareInfo hardware;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public BCDeviceModuleApplication getApplication() {
        return application;
    }

    public void setApplication(BCDeviceModuleApplication application) {
        this.application = application;
    }

    public BCDeviceModuleBootloader getBootloader() {
        return bootloader;
    }

    public void setBootloader(BCDeviceModuleBootloader bootloader) {
        this.bootloader = bootloader;
    }

    public BCDeviceHardwareInfo getHardware() {
        return hardware;
    }

    public void setHardware(BCDeviceHardwareInfo hardware) {
        this.hardware = hardware;
    }
}
