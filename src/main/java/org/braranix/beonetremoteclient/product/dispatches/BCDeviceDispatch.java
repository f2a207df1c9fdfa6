/*
 * Holds the device-level state of one product (identity strings, software info, friendly-name data
 * and a set of per-feature profile objects) and offers two HTTP operations: renaming the product
 * and fetching its peripherals. Building, configuring and updating the profiles is passed to a
 * BCDeviceDispatchFactory created in the constructor, and the factory and the JSON interpreter
 * fill the fields through the setters. A shared atomic destroyed flag is checked before each
 * operation starts and again inside the response callbacks. This way, work started before
 * destroy() does not act on a torn-down dispatch. The ready flag is set from outside and cleared
 * by invalidateDispatchReady.
 */
package org.braranix.beonetremoteclient.product.dispatches;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCProductTypes;
import org.braranix.beonetremoteclient.product.BCServiceTypes;
import org.braranix.beonetremoteclient.product.device.BCBluetoothProfile;
import org.braranix.beonetremoteclient.product.device.BCCredentialProfile;
import org.braranix.beonetremoteclient.product.device.BCDeviceAssociationProfile;
import org.braranix.beonetremoteclient.product.device.BCDeviceDlnaSettingsProfile;
import org.braranix.beonetremoteclient.product.device.BCDeviceFactoryResetProfile;
import org.braranix.beonetremoteclient.product.device.BCDeviceHardwareInfo;
import org.braranix.beonetremoteclient.product.device.BCDeviceHarvestSettingsProfile;
import org.braranix.beonetremoteclient.product.device.BCDeviceLineInSettingsProfile;
import org.braranix.beonetremoteclient.product.device.BCDeviceLogReportingProfile;
import org.braranix.beonetremoteclient.product.device.BCDeviceModulesProfile;
import org.braranix.beonetremoteclient.product.device.BCDeviceNetworkSettingsProfile;
import org.braranix.beonetremoteclient.product.device.BCDevicePowerMgmtProfile;
import org.braranix.beonetremoteclient.product.device.BCDeviceProductFamilies;
import org.braranix.beonetremoteclient.product.device.BCDeviceProfileTypes;
import org.braranix.beonetremoteclient.product.device.BCDeviceRegionalSettingsProfile;
import org.braranix.beonetremoteclient.product.device.BCDeviceSoftwareUpdateProfile;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCDeviceJsonInterpreter;
import org.braranix.beonetremoteclient.product.types.BCProxyMasterLinkType;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device dispatch of a product: a mostly passive holder whose profile fields stay null until the
 * factory or interpreter assigns them through the setters.
 */
public class BCDeviceDispatch implements IBCDispatchProtocol {

    /**
     * Owning product; its HTTP client sends every request made here and its service path prefixes
     * the rename URL.
     */
    private BCProduct product;
    /**
     * Created in the constructor; construction, configuration checks, updates and the not-ready
     * counts are all passed to it, so replacing it through setFactory redirects all of those.
     */
    private BCDeviceDispatchFactory factory;

    /**
     * Per-feature profiles; each is null until assigned by its setter, so callers of the getters
     * must handle null.
     */
    private BCDeviceAssociationProfile associationProfile;
    private BCDeviceRegionalSettingsProfile regionalSettingsProfile;
    private BCDeviceNetworkSettingsProfile networkSettingsProfile;
    private BCDevicePowerMgmtProfile powerManagementProfile;
    private BCDeviceDlnaSettingsProfile dlnaSettingsProfile;
    private BCDeviceLineInSettingsProfile lineInSettingsProfile;
    private BCDeviceHarvestSettingsProfile harvestSettingsProfile;
    private BCDeviceProductFamilies.BCDeviceProductFamily productFamily;
    private BCDeviceFactoryResetProfile factoryResetProfile;
    private BCDeviceHardwareInfo hardwareInfo;
    private BCDeviceSoftwareUpdateProfile softwareUpdateProfile;
    private BCDeviceLogReportingProfile logReportingProfile;
    private BCBluetoothProfile bluetoothProfile;
    private BCDeviceModulesProfile modulesProfile;
    private BCCredentialProfile credentialProfile;

    private BCProductTypes.BCProductType productType;

    private String typeNumber;
    private String itemNumber;
    private String serialNumber;
    private String softwareVersion;
    /**
     * Stays 0 until setSoftwareUpdateProductTypeId is called.
     */
    private int softwareUpdateProductTypeId;
    /**
     * When false, peripheralsWithCompletionBlock sends no request and only logs an error.
     */
    private boolean peripheralsSupported;
    /**
     * Relative path used by peripheralsWithCompletionBlock; everything after the first "./" (minus
     * the dot) is appended to "/BeoDevice".
     */
    private String peripheralsPath;

    private String productFriendlyName;
    /**
     * List of editable field names; the rename request is sent only if it contains the string
     * "productFriendlyName".
     */
    private ArrayList<Object> productFriendlyNameEditableArray;
    /**
     * Relative modify path whose first POSITION_FOR_SLASH characters are dropped before it is
     * appended to the BeoDevice service path.
     */
    private String productFriendlyNameModifyPath;

    private String anonymousProductId;

    // Ready flag of this dispatch; cleared by invalidateDispatchReady()
    private boolean ready = false;

    /**
     * Atomic so that a destroy() on one thread is seen by HTTP callbacks running on another;
     * nothing in this class resets it to false.
     */
    private final AtomicBoolean isDestroyed = new AtomicBoolean(false);

    private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.dispatches";
    private String CLASS_NAME = "BCDeviceDispatch";
    /**
     * Number of leading characters stripped from the modify path, e.g. "./name" becomes "/name".
     */
    private int POSITION_FOR_SLASH = 1;
    /**
     * Defaults to STANDALONE until setProxyMasterLinkType changes it.
     */
    private BCProxyMasterLinkType mProxyType = BCProxyMasterLinkType.STANDALONE;

    /**
     * Only stores the product and builds the factory with the intended profile set; no request is
     * made until constructDispatch or checkAndConstructDispatch is called.
     */
    public BCDeviceDispatch(BCProduct product, EnumSet<BCDeviceProfileTypes> intendedProfiles) {

        this.product = product;
        factory = new BCDeviceDispatchFactory(this, intendedProfiles);

    }

    public BCProductTypes.BCProductType getProductType() {
        return productType;
    }

    public void setProductType(BCProductTypes.BCProductType productType) {
        this.productType = productType;
    }

    public BCCredentialProfile getCredentialProfile() {
        return credentialProfile;
    }

    public void setCredentialProfile(BCCredentialProfile credentialProfile) {
        this.credentialProfile = credentialProfile;
    }

    public void setHarvestSettingsProfile(BCDeviceHarvestSettingsProfile harvestSettingsProfile) {
        this.harvestSettingsProfile = harvestSettingsProfile;
    }

    public BCDeviceHarvestSettingsProfile getHarvestSettingsProfile() {
        return harvestSettingsProfile;
    }

    public BCDeviceModulesProfile getModulesProfile() {
        return modulesProfile;
    }

    public void setModulesProfile(BCDeviceModulesProfile modulesProfile) {
        this.modulesProfile = modulesProfile;
    }

    public BCDeviceAssociationProfile getAssociationProfile() {
        return associationProfile;
    }

    public void setAssociationProfile(BCDeviceAssociationProfile associationProfile) {
        this.associationProfile = associationProfile;
    }

    public BCDeviceFactoryResetProfile getFactoryResetProfile() {
        return factoryResetProfile;
    }

    public void setFactoryResetProfile(BCDeviceFactoryResetProfile factoryResetProfile) {
        this.factoryResetProfile = factoryResetProfile;
    }

    public BCDeviceHardwareInfo getHardwareInfo() {
        return hardwareInfo;
    }

    public void setHardwareInfo(BCDeviceHardwareInfo hardwareInfo) {
        this.hardwareInfo = hardwareInfo;
    }

    public BCDeviceLogReportingProfile getLogReportingProfile() {
        return logReportingProfile;
    }

    public void setLogReportingProfile(BCDeviceLogReportingProfile logReportingProfile) {
        this.logReportingProfile = logReportingProfile;
    }

    public BCBluetoothProfile getBluetoothProfile() {
        return bluetoothProfile;
    }

    public void setBluetoothProfile(BCBluetoothProfile bluetoothProfile) {
        this.bluetoothProfile = bluetoothProfile;
    }

    public BCDeviceSoftwareUpdateProfile getSoftwareUpdateProfile() {
        return softwareUpdateProfile;
    }

    public void setSoftwareUpdateProfile(
            BCDeviceSoftwareUpdateProfile softwareUpdateProfile) {
        this.softwareUpdateProfile = softwareUpdateProfile;
    }

    public String getPeripheralsPath() {
        return peripheralsPath;
    }

    public void setPeripheralsPath(String peripheralsPath) {
        this.peripheralsPath = peripheralsPath;
    }

    public BCDeviceDispatchFactory getFactory() {
        return factory;
    }

    public String getTypeNumber() {
        return typeNumber;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public BCDeviceProductFamilies.BCDeviceProductFamily getProductFamily() {
        return productFamily;
    }

    public BCProxyMasterLinkType getProxyMasterLinkType() {
        return mProxyType;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public int getSoftwareUpdateProductTypeId() {
        return softwareUpdateProductTypeId;
    }

    public boolean isPeripheralsSupported() {
        return peripheralsSupported;
    }

    public BCDevicePowerMgmtProfile getPowerManagementProfile() {
        return powerManagementProfile;
    }

    public BCDeviceDlnaSettingsProfile getDlnaSettingsProfile() {
        return dlnaSettingsProfile;
    }

    public BCDeviceLineInSettingsProfile getLineInSettingsProfile() {
        return lineInSettingsProfile;
    }

    public BCDeviceRegionalSettingsProfile getRegionalSettingsProfile() {
        return regionalSettingsProfile;
    }

    public BCDeviceNetworkSettingsProfile getNetworkSettingsProfile() {
        return networkSettingsProfile;
    }

    public void setFactory(BCDeviceDispatchFactory factory) {
        this.factory = factory;
    }

    public void setTypeNumber(String typeNumber) {
        this.typeNumber = typeNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setProductFamily(
            BCDeviceProductFamilies.BCDeviceProductFamily productFamily) {
        this.productFamily = productFamily;
    }

    public void setProxyMasterLinkType(BCProxyMasterLinkType proxyType) {
        this.mProxyType = proxyType;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setSoftwareUpdateProductTypeId(int softwareUpdateProductTypeId) {
        this.softwareUpdateProductTypeId = softwareUpdateProductTypeId;
    }

    public void setPeripheralsSupported(boolean peripheralsSupported) {
        this.peripheralsSupported = peripheralsSupported;
    }

    public void setPowerManagementProfile(
            BCDevicePowerMgmtProfile powerManagementProfile) {
        this.powerManagementProfile = powerManagementProfile;
    }

    public void setDlnaSettingsProfile(BCDeviceDlnaSettingsProfile dlnaSettingsProfile) {
        this.dlnaSettingsProfile = dlnaSettingsProfile;
    }

    public void setLineInSettingsProfile(
            BCDeviceLineInSettingsProfile lineInSettingsProfile) {
        this.lineInSettingsProfile = lineInSettingsProfile;
    }

    public void setRegionalSettingsProfile(
            BCDeviceRegionalSettingsProfile regionalSettingsProfile) {
        this.regionalSettingsProfile = regionalSettingsProfile;
    }

    public void setNetworkSettingsProfile(
            BCDeviceNetworkSettingsProfile networkSettingsProfile) {
        this.networkSettingsProfile = networkSettingsProfile;
    }

    public String getAnonymousProductId() {
        return anonymousProductId;
    }

    public void setAnonymousProductId(String anonymousProductId) {
        this.anonymousProductId = anonymousProductId;
    }

    public String getProductFriendlyName() {
        return productFriendlyName;
    }

    public void setProductFriendlyName(String productFriendlyName) {
        this.productFriendlyName = productFriendlyName;
    }

    public ArrayList<Object> getProductFriendlyNameEditableArray() {
        return productFriendlyNameEditableArray;
    }

    public void setProductFriendlyNameEditableArray(
            ArrayList<Object> productFriendlyNameEditableArray) {
        this.productFriendlyNameEditableArray = productFriendlyNameEditableArray;
    }

    public String getProductFriendlyNameModifyPath() {
        return productFriendlyNameModifyPath;
    }

    public void setProductFriendlyNameModifyPath(
            String productFriendlyNameModifyPath) {
        this.productFriendlyNameModifyPath = productFriendlyNameModifyPath;
    }

    /**
     * Number of profiles the factory still reports as not ready.
     */
    public int deviceNotReadyProfileCount() {
        return factory.deviceProfilesNotReadyCount();
    }

    @Override
    public BCProduct getProduct() {
        return product;
    }

    /**
     * After destroy() this returns without calling the factory, so the block is never invoked.
     */
    public void update(BCCompletionBlock block) {
        if (isDestroyed.get()) {
            return;
        }
        factory.update(block);
    }

    @Override
    public void constructDispatch() {
        if (isDestroyed.get()) {
            return;
        }
        factory.constructDispatch();
    }

    /**
     * Not guarded by the destroyed flag; after destroy() it still asks the factory.
     */
    @Override
    public boolean isConfigured() {
        return factory.isConfigured();
    }

    /**
     * Number of parent profiles the factory reports as not yet created.
     */
    public int deviceParentProfileNotCreatedCount() {
        return factory.deviceParentProfileNotCreatedCount();
    }

    /**
     * Asks the factory to construct only while it reports itself unconfigured, so repeated calls
     * after configuration do nothing.
     */
    @Override
    public void checkAndConstructDispatch() {
        if (isDestroyed.get()) {
            return;
        }
        if (!isConfigured()) {
            factory.checkAndConstructDispatch();
        }
    }

    /**
     * Sends a PUT to rename the product and, on success, re-reads the reply into this dispatch.
     * For a modify path "./x" and service path P, the request goes to P + "/x". Invalid or
     * non-editable input reports an error to the completion block synchronously, without any
     * request. If the dispatch is destroyed, the method returns silently.
     */
    public void modifyProductFriendlyName(String newName,
                                          final BCCompletionBlock completionBlock) {

        if (isDestroyed.get()) {
            return;
        }
        String path = null;

        // A null modify path makes length() throw NullPointerException here, before any completion
        // block runs.
        String productFriendlyNameModifyPath = this.productFriendlyNameModifyPath;
        // Paths of length 0 or 1 leave path null, which leads to the "Invalid arguments" branch.
        // String.valueOf turns a null service path into the text "null".
        if (productFriendlyNameModifyPath.length() > POSITION_FOR_SLASH) {
            path = new StringBuilder(String.valueOf(product.pathForService(BCServiceTypes.BCServiceType.BCServiceTypeBeoDevice))).append(productFriendlyNameModifyPath.substring(POSITION_FOR_SLASH, productFriendlyNameModifyPath.length())).toString();
        }

        // Both a non-empty name and a built path are required; a null or empty name takes the
        // "Invalid arguments" branch.
        if ((newName != null) && (path != null) && (newName.length() > 0)) {
            if ((productFriendlyNameEditableArray != null) && (productFriendlyNameEditableArray.contains("productFriendlyName"))) {
                // Payload is nested: {"productFriendlyName": {"productFriendlyName": newName}}.
                HashMap<String, Object> payload = new HashMap<String, Object>();
                HashMap<String, Object> productFriendlyNameDict = new HashMap<String, Object>();
                productFriendlyNameDict.put("productFriendlyName", newName);
                payload.put("productFriendlyName", productFriendlyNameDict);
                // The serial queue keeps successive rename requests in the order they were issued.
                product.getHttpClient().putRequestWithPath(path,
                        payload,
                        BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,
                        new BCCompletionBlock() {

                            @Override
                            public void onCompletionBlock(BCCustomError error) {
                                if (completionBlock != null)
                                    completionBlock.onCompletionBlock(error);
                            }

                            @Override
                            public void onCompletionBlock(String method, int responseCode, JSONObject jsonObject, BCCustomError error) throws JSONException, IOException, URISyntaxException {
                                if (isDestroyed.get()) {
                                    return;
                                }
                                if (error == null) {
                                    // On success the response body is interpreted into this
                                    // dispatch and the BeoDevice profiles are refreshed, so the
                                    // fields already reflect the device's reply when the caller's
                                    // block runs.
                                    BCDeviceJsonInterpreter.constructDispatch(BCDeviceDispatch.this, jsonObject, null, product);
                                    factory.updateBeoDeviceProfiles(BCDeviceDispatch.this, true);
                                }

                                // Checked again because destroy() may have run while the reply was
                                // being interpreted.
                                if (!isDestroyed.get() && completionBlock != null) {
                                    completionBlock.onCompletionBlock(error);
                                }
                            }
                        },
                        null);
            } else {
                // The name is not editable: the error is logged and returned synchronously, and no
                // request is sent.
                if (!isDestroyed.get()) {
                    BCCustomError error = new BCCustomError("Friendly name not editable");
                    JLogger.error(PACKAGE_NAME, CLASS_NAME, product + " Friendly name not editable:" + error);
                    if (completionBlock != null)
                        completionBlock.onCompletionBlock(error);
                }
            }
        } else {
            // Reached for a null or empty name or for a modify path too short to build a URL.
            if (!isDestroyed.get()) {
                BCCustomError error = new BCCustomError("Invalid arguments");
                JLogger.error(PACKAGE_NAME, CLASS_NAME, product + "Unable to modify product name :" + error);
                if (completionBlock != null)
                    completionBlock.onCompletionBlock(error);
            }
        }
    }

    /**
     * Fetches the peripherals list and passes it, or null with an error, to the completion block.
     * The info log is written even when the dispatch is already destroyed.
     */
    public void peripheralsWithCompletionBlock(final BCCompletionBlock completionBlock) {
        JLogger.info(PACKAGE_NAME, CLASS_NAME, "Get Peripherals for product " + product.getFriendlyName());
        if (isDestroyed.get()) {
            return;
        }

        if (peripheralsSupported) {
            String path = peripheralsPath;
            // For "./peripherals", location is 0 and substring(1) gives "/peripherals", so the
            // request goes to "/BeoDevice/peripherals". Without "./", location is -1 and the whole
            // path is appended unchanged. A null peripheralsPath throws here.
            int location = path.indexOf("./");
            path = "/BeoDevice" + path.substring(location + 1);

            // Uses the concurrent queue, so this read may overlap other requests, unlike the
            // serial rename.
            product.getHttpClient().getRequestWithPath(path,
                    BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
                    new BCCompletionBlock() {

                        @Override
                        public void onCompletionBlock(String method, int responseCode, JSONObject jsonObject, BCCustomError error) throws JSONException, IOException, URISyntaxException {
                            if (isDestroyed.get()) {
                                return;
                            }
                            // Stays null when the request failed, so the caller receives (null,
                            // error).
                            ArrayList<Object> peripherals = null;

                            if (error == null) {
                                peripherals = BCDeviceJsonInterpreter.peripheralsFromPayload(jsonObject);
                            }

                            if (!isDestroyed.get() && completionBlock != null) {
                                completionBlock.onCompletionBlock(peripherals, error);
                            }
                        }

                    }, null);
        } else {
            // Unsupported peripherals are only logged; the completion block is not called in this
            // branch.
            if (!isDestroyed.get()) {
                BCCustomError error = new BCCustomError("Peripherals is not supported");
                JLogger.error(PACKAGE_NAME, CLASS_NAME, "Unable to get peripherals: " + error);
            }
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    /**
     * Sets the flag returned by isReady.
     */
    public void setReady(boolean value) {
        ready = value;
    }

    /**
     * Sets isReady to false.
     */
    @Override
    public void invalidateDispatchReady() {
        ready = false;
    }

    @Override
    public void destroy() {
        // Logs the previous flag value, so a repeated destroy() call shows up in the log as true.
        JLogger.info(PACKAGE_NAME, CLASS_NAME, "destroy: destroying deviceDispatch with isDestroyed: " + isDestroyed.get());

        // Set before the factory is torn down, so callbacks arriving during teardown already see
        // the dispatch as destroyed and skip their work.
        isDestroyed.set(true);
        factory.destroy();
    }
}
