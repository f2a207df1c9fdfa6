package com.braranix.app11.beoportal;

import java.io.UnsupportedEncodingException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.common.types.Credentials;
import org.braranix.servicecomponentcommon.common.types.ProdDesc;
import org.braranix.servicecomponentcommon.core.IBeoPortalCoreSettingsStorage;
import org.braranix.servicecomponentcommon.cryptography.Base64;

/**
 * This class implements the IBeoPortalCoreSettings Interface for NonGPH Products.
 */
public class NonGPHCoreSettingsStorage implements IBeoPortalCoreSettingsStorage {

    private static final String CLASS_NAME = "NonGPHCoreSettingsStorage";
    private static final String PACKAGE_NAME = "org.braranix.coreservicecomponentbase.nongphcoresettingsstorage";
    protected String productCategory;
    protected String coreServiceIdentifier;
    protected ProdDesc prodDesc;
    private IBeoPortalSettingsStorageListener iBeoPortalSettingsStorageListener;
    protected X509Certificate certificate;
    protected HashMap<String, Object> iniData;
    protected HashMap<String, Credentials> credentialsData;

    /**
     * Constructor
     */
    public NonGPHCoreSettingsStorage(String category, String coreServiceIdentifier, ProdDesc prodDesc,
                                     HashMap<String, Object> iniData, X509Certificate x509Certificate, String filePath) {
        this.productCategory = category;
        this.coreServiceIdentifier = coreServiceIdentifier;
        this.iniData = iniData;
        this.certificate = x509Certificate;
        this.prodDesc = prodDesc;
        // Credentials are kept only in memory, in this map, and start out empty for each instance.
        this.credentialsData = new HashMap<String, Credentials>();
    }

    /**
     * This method returns the currently stored web service SSL certificate.
     *
     * @param serviceType The Web Service Identifier
     * @return X509Certificate
     */
    @Override
    public X509Certificate getWebServiceCertificate(String serviceType) {
        // Only the two known service identifiers map to stored certificates; any other returns
        // null. A null serviceType throws NullPointerException.
        if (serviceType.compareTo("NONGPH_REGISTRATION_CORE_SERVICE") == 0)
            return (X509Certificate) iniData.get("NonGPHCoreCer");
        else if (serviceType.compareTo("BEOACCOUNT_MANAGEMENT_SERVICE") == 0)
            return (X509Certificate) iniData.get("BeoAccountManagementCer");
        else
            return null;
    }

    /**
     * Api to get the device ID.
     *
     * @return the stored device ID, or null if none
     */
    @Override
    public String getWebServiceDeviceId() {
        String deviceId = null;
        // The device id lives in the properties of this storage's own core service identifier.
        // Null is returned when no properties are stored for it.
        Properties props = (Properties) readIni(coreServiceIdentifier);
        if (props != null)
            deviceId = props.getProperty("DeviceId");
        return deviceId;
    }

    /**
     * This method returns the currently stored passphrase.
     *
     * @return String Passphrase
     */
    @Override
    public String getWebServicePassphrase() {
        Properties props = (Properties) readIni(coreServiceIdentifier);

        String secureHash = null;
        if (props != null)
            secureHash = props.getProperty("Passphrase");

        return secureHash;
    }

    /**
     * This method returns the currently stored URL that will be used when making contact with the web service.
     *
     * @param serviceType The Web Service type
     * @return String Web Service URL
     */
    @Override
    public String getWebServiceUrl(String serviceType) {
        String serverUrl = null;
        // Unlike the device id and passphrase, the URL is looked up by the given service type. A
        // type other than the two known identifiers returns null.
        Properties props = (Properties) readIni(serviceType);
        if (props != null)
            serverUrl = props.getProperty("ServerUrl");

        return serverUrl;
    }

    /**
     * Not supported for NonGPH products; always throws.
     */
    @Override
    public String getEncryptedCheckSum() {
        throw new RuntimeException("Operation Not Spported");
    }

    /**
     * This method returns the currently stored encryption key.
     *
     * @return String AES Key
     */
    @Override
    public String getPlatformSpecificEncryptionKey() {
        String key = null;

        Properties props = (Properties) readIni(coreServiceIdentifier);
        if (props != null)
            key = props.getProperty("EncryptionKey");

        return key;

    }

    /**
     * This method returns the credentials for the specified Web Service Identifier
     *
     * @param WebServiceIdentifier The Web Service Identifier
     * @return Credentials
     */
    @Override
    public Credentials getWebServiceCredentials(String WebServiceIdentifier) {

        Credentials credntials = credentialsData.get(WebServiceIdentifier);
        return credntials;
    }

    /**
     * Not supported for NonGPH products; always throws.
     *
     * @param KeyIDM The encrypted IDM key
     */
    @Override
    public void setKeyIDM(String KeyIDM) {
        throw new RuntimeException("Operation Not Spported");
    }

    /**
     * This method stores an SSL certificate associated with the Web Service Identifier.
     *
     * @param serviceType
     * @param certificate
     */
    @Override
    public void setWebServiceCertificate(String serviceType, X509Certificate certificate) {
        // The single certificate field is overwritten for every service type, even one not stored
        // in iniData. The listener is notified either way.
        this.certificate = certificate;

        if (serviceType.compareTo("NONGPH_REGISTRATION_CORE_SERVICE") == 0)
            iniData.put("NonGPHCoreCer", certificate);
        else if (serviceType.compareTo("BEOACCOUNT_MANAGEMENT_SERVICE") == 0)
            iniData.put("BeoAccountManagementCer", certificate);

        if (this.iBeoPortalSettingsStorageListener != null) {
            this.iBeoPortalSettingsStorageListener.onSettingsStorageChanged();
        }
    }

    /**
     * This method sets the Device ID.
     *
     * @param deviceId
     */
    @Override
    public void setWebServiceDeviceId(String deviceId) {
        Properties props = (Properties) readIni(coreServiceIdentifier);
        // When no properties exist for the identifier, the value is dropped silently, but the
        // listener is still notified.
        if (props != null)
            props.put("DeviceId", deviceId);
        // Device Id is set, notify the listener.
        if (this.iBeoPortalSettingsStorageListener != null) {
            this.iBeoPortalSettingsStorageListener.onSettingsStorageChanged();
        }

    }

    /**
     * This method stores the passphrase, Base64 encoded.
     *
     * @param secureHash The passphrase
     */
    @Override
    public void setWebServicePassphrase(String secureHash) {
        try {
            Properties props = (Properties) readIni(coreServiceIdentifier);
            if (props != null)
                props.put("Passphrase", new String(Base64.encode(secureHash.getBytes("UTF-8"), 0)));
            // Passphrase is set, notify the listener.
            if (this.iBeoPortalSettingsStorageListener != null) {
                this.iBeoPortalSettingsStorageListener.onSettingsStorageChanged();
            }
        } catch (UnsupportedEncodingException e) {
            ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "setWebServicePassphrase", e.getMessage(), e);
        }
    }

    /**
     * This method stores the URL that will be used when making contact with the web service.
     *
     * @param serviceType    The Web Service Identifier
     * @param webServicePath Web service URL
     */
    @Override
    public void setWebServiceUrl(String serviceType, String webServicePath) {
        Properties props = (Properties) readIni(serviceType);
        if (props != null)
            props.put("ServerUrl", webServicePath);
        // Web Service Url is set, notify the listener.
        if (this.iBeoPortalSettingsStorageListener != null) {
            this.iBeoPortalSettingsStorageListener.onSettingsStorageChanged();
        }
    }

    /**
     * This method sets the credentials for the specified Web Service Identifier
     *
     * @param WebServiceIdentifier The Web Service Identifier
     * @param Credentials          Credentials
     */
    @Override
    public void setWebServiceCredentials(String WebServiceIdentifier, Credentials Credentials) {
        // An existing entry for the same identifier is replaced. A null key or value is accepted
        // by HashMap.
        credentialsData.put(WebServiceIdentifier, Credentials);
        // Web Service Credentials is set, notify the listener.
        if (this.iBeoPortalSettingsStorageListener != null) {
            this.iBeoPortalSettingsStorageListener.onSettingsStorageChanged();
        }

    }

    /**
     * Returns the settings object for one of the two known identifiers, or null for any other.
     * Callers cast the result to Properties. A null identifier throws NullPointerException.
     */
    public Object readIni(String WebServiceIdentifier) {
        Object obj = null;
        if (WebServiceIdentifier.compareTo("NONGPH_REGISTRATION_CORE_SERVICE") == 0)
            obj = iniData.get("NonGPHCoreSettings");
        else if (WebServiceIdentifier.compareTo("BEOACCOUNT_MANAGEMENT_SERVICE") == 0)
            obj = iniData.get("BeoAccountManagementSettings");
        return obj;
    }

    public void writeIni(String WebServiceIdentifier, HashMap<String, String> values) {
    }

    @Override
    public HashMap<String, String> getWebServiceNameSpace(
            String WebServiceIdentifier) {
        // Always returns a map, which is empty for unknown identifiers, a missing entry, or an
        // entry that is not a Properties object.
        HashMap<String, String> hmp = new HashMap<String, String>();
        Object retVal = null;
        if (iniData != null) {
            try {
                if (WebServiceIdentifier
                        .equals("BEOACCOUNT_MANAGEMENT_SERVICE")) {
                    retVal = iniData.get("BAMProductServiceNSMap");
                    if (retVal != null && retVal instanceof Properties)
                        convertToHashMap((Properties) retVal, hmp);
                } else if (WebServiceIdentifier
                        .equals("NONGPH_REGISTRATION_CORE_SERVICE")) {
                    retVal = iniData.get("NCGPHServiceNSMap");
                    if (retVal != null && retVal instanceof Properties)
                        convertToHashMap((Properties) retVal, hmp);
                } else if (WebServiceIdentifier
                        .equals("LOGREPORTING_SERVICE")) {
                    retVal = iniData.get("nonAnonymouslogReportingSettingsMap");
                    if (retVal != null && retVal instanceof Properties)
                        convertToHashMap((Properties) retVal, hmp);
                } else if (WebServiceIdentifier
                        .equals("LOG_REPORTING_ANONYMOUS_SERVICE")) {
                    retVal = iniData.get("anonymouslogReportingSettingsMap");
                    if (retVal != null && retVal instanceof Properties)
                        convertToHashMap((Properties) retVal, hmp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return hmp;
    }

    private void convertToHashMap(Properties props, HashMap<String, String> temp) {
        // Keys and values are cast to String, so a Properties object holding other object types
        // throws ClassCastException.
        Iterator<Map.Entry<Object, Object>> iterator = props.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Object, Object> map = iterator.next();
            temp.put((String) map.getKey(), (String) map.getValue());
        }
    }

    public ProdDesc getProdDesc() {
        return prodDesc;
    }

    public void setBeoPortalSettingsStorageListener(
            IBeoPortalSettingsStorageListener iBeoPortalSettingsStorageListener) {
        this.iBeoPortalSettingsStorageListener = iBeoPortalSettingsStorageListener;
    }

}
