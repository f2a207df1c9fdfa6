/*
 * Models one networked product and drives its connection lifecycle. initializeProduct builds the
 * reachability checker, the HTTP client and the control and notification dispatches. connect marks
 * the product IN_PROGRESS, fetches the service list from path "/" and creates one dispatch per
 * advertised service before constructing them all. Each dispatch reports back through
 * dispatchReady; if some profiles are still unconfigured, a background thread runs
 * retryConstruction rounds until it ends in either CONFIGURED plus dispatchesReadyForProduct, or
 * FAILED, disconnect and dispatchFailure. The isReseting flag, raised by disconnect, turns pending
 * callbacks and retry steps into no-ops, while most plain fields sit behind one fair read-write
 * lock split into getLock and setLock.
 */
package org.braranix.beonetremoteclient.product;

import static org.braranix.beonetremoteclient.product.BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent;
import static org.braranix.beonetremoteclient.product.BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCClient;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.multiroom.BCExperience;
import org.braranix.beonetremoteclient.product.BCServiceTypes.BCServiceType;
import org.braranix.beonetremoteclient.product.beolinkproduct.BCBeoLinkProduct;
import org.braranix.beonetremoteclient.product.control.BCFeature;
import org.braranix.beonetremoteclient.product.control.BCFeatureType;
import org.braranix.beonetremoteclient.product.device.BCDeviceManualLoggingNotification;
import org.braranix.beonetremoteclient.product.device.BCDeviceProfileTypes;
import org.braranix.beonetremoteclient.product.device.BCDeviceSoftwareUpdateNotification;
import org.braranix.beonetremoteclient.product.dispatches.BCContentDispatch;
import org.braranix.beonetremoteclient.product.dispatches.BCControlDispatch;
import org.braranix.beonetremoteclient.product.dispatches.BCDeviceDispatch;
import org.braranix.beonetremoteclient.product.dispatches.BCNotificationDispatch;
import org.braranix.beonetremoteclient.product.dispatches.BCSecurityDispatch;
import org.braranix.beonetremoteclient.product.dispatches.BCSystemProductDispatch;
import org.braranix.beonetremoteclient.product.dispatches.BCSystemSettingsDispatch;
import org.braranix.beonetremoteclient.product.dispatches.IBCNotificationDispatchDelegate;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCJsonInterpreter;
import org.braranix.beonetremoteclient.product.notification.BCBeoZoneNotification;
import org.braranix.beonetremoteclient.product.notification.BCButtonLidNotification;
import org.braranix.beonetremoteclient.product.notification.BCContentDvbFavoriteListChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCContentNetRadioChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCContentStbFavoriteListChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCKeyboardNotification;
import org.braranix.beonetremoteclient.product.notification.BCListenerError;
import org.braranix.beonetremoteclient.product.notification.BCMoodWheelContentChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCNetworkServiceNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingDvbChannelNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingDvbRecordingNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingExternalSourceNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingLegacyNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingNetRadioNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredMusicNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredPhotoNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredVideoNotification;
import org.braranix.beonetremoteclient.product.notification.BCNumberAndNameNotification;
import org.braranix.beonetremoteclient.product.notification.BCPlayQueueChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCProgressInformationNotification;
import org.braranix.beonetremoteclient.product.notification.BCPushButtonNotification;
import org.braranix.beonetremoteclient.product.notification.BCResourceChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCShutdownNotification;
import org.braranix.beonetremoteclient.product.notification.BCSoftwareUpdateModeChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCSourceNotification;
import org.braranix.beonetremoteclient.product.notification.BCStreamingStatusNotification;
import org.braranix.beonetremoteclient.product.notification.BCSystemProductNotification;
import org.braranix.beonetremoteclient.product.notification.BCSystemSettingsNotification;
import org.braranix.beonetremoteclient.product.notification.BCTrackpadNotification;
import org.braranix.beonetremoteclient.product.notification.BCVolumeNotification;
import org.braranix.beonetremoteclient.product.types.BCProxyMasterLinkType;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the notification delegate interface so it can act on a few notifications locally and
 * forward every one of them to notificationDispatchDelegate. As an Externalizable class it needs
 * the implicit public no-argument constructor, which copy also uses.
 */
public class BCProduct implements IBCReachabilityProtocol, Externalizable, IBCNotificationDispatchDelegate {
	/**
	 * Version tag for the serialized stream; changing it makes streams written with the old value
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
     * An enum representing various configuration states of a {@link BCProduct}.
     * Used in conjunction with the method {@link BCProduct#getConfigurationStatus()}.
     *
     */
	public enum ConfigurationStatus {

		/**
		 * A product is NOT_CONFIGURED before {@link BCProduct#connect()} or {@link BCProduct#connect(boolean)} is called.
		 */
		NOT_CONFIGURED,
		/**
		 * A product has been CONFIGURED after all dispatches of this product are ready 
		 * and delegate has been dispatchesReadyForProduct(BCProduct product) has been called.
		 */
		CONFIGURED, 
		/**
		 * A product is IN_PROGRESS while {@link BCProduct#connect()} or {@link BCProduct#connect(boolean)} is called but all dispatches are not yet ready.
		 */
		IN_PROGRESS,
		/**
		 * A product is FAILED.
		 */
		FAILED 
		};

		/**
		 * Takes the write half of getSetLock, so the assignment excludes every getter currently
		 * holding the read half.
		 */
		public void setConfigurationStatus(ConfigurationStatus configurationStatus) {
	        setLock.lock();
	        this.configurationStatus = configurationStatus;
	        setLock.unlock();
	    }

		/**
		 * The read lock is released in finally, so it is freed even though the method returns from
		 * inside the try block.
		 */
		public ConfigurationStatus getConfigurationStatus() {
	        getLock.lock();
	        try {
	            return configurationStatus;
	        } finally {
	            getLock.unlock();
	        }
	    }

	/**
	 * Public key names for the product's identity attributes.
	 */
	public static final String BC_PRODUCT_FRIENDLY_NAME = "friendlyName";
    public static final String BC_PRODUCT_HOST_NAME = "hostName";
    public static final String BC_PRODUCT_MAC_ADDRESS = "macAddress";
    public static final String BC_PRODUCT_VERSION = "version";
    public static final String BC_PRODUCT_PORT_NUMBER = "portNumber";
    /**
     * incrementErrorCount starts a reachability check only once errorCount exceeds this value,
     * that is on the fourth counted error.
     */
    private static final int NUMBER_OF_FAILUER = 3;
    /**
     * Timeout in seconds passed to isReachableWithTimeout when too many errors have been counted.
     */
    private static final int FAILURE_REACHABILITY_TIMOUT = 10;
    /**
     * Milliseconds isMultiroomSupported waits on mMultiroomLatch before returning whatever value
     * mMultiroomSupported holds at that moment.
     */
    private static final long MULTIROOM_LATCH_TIMEOUT = 15000;
    
    /**
     * Tags passed to every JLogger call in this class.
     */
    private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product";
    private String CLASS_NAME = "BCProduct";

    private final Object lock = new Object() ;

    /**
     * Fair mode hands the lock out in roughly arrival order, so a waiting setter is not starved by
     * a steady stream of readers through getLock.
     */
    private final ReentrantReadWriteLock getSetLock = new ReentrantReadWriteLock(true);
    private final Lock getLock = getSetLock.readLock();
    private final Lock setLock = getSetLock.writeLock();

    /**
     * Set to true by releaseDispatches during disconnect and back to false at the start of each
     * connectToProduct. The connect callbacks, dispatchReady, retryConstruction and
     * callRetryFinished all check it, so replies arriving after a disconnect change nothing.
     */
    private AtomicBoolean isReseting = new AtomicBoolean(false);

    protected  String friendlyName = "";
    protected String hostName = "";
    protected int portNumber = -1;
    protected BCProductTypes.BCProductType type;
    protected String jabberId = "";
    protected String activeMacAddress = "";
    /**
     * When true, isReachableWithTimeout and wakeUpWithTimeout skip the check entirely and never
     * invoke the completion block they were given.
     */
    protected boolean stopReachability = false;
    
    protected int RESPONSE_TIMEOUT = 130000;
    /**
     * Number of profiles still outstanding in the current retry round. retryConstruction sets it
     * and notifyOnCompletion decrements it; reaching exactly zero wakes the retry thread before
     * its timeout.
     */
    protected AtomicInteger countForProfiles = new AtomicInteger();

    protected String itemNumber = "";
    protected String typeNumber = "";
    protected boolean discovered = false;
    protected boolean connected = false;
    /**
     * Set to true by destroy; callRetryFinished returns early without touching status or delegate
     * when this is true.
     */
    protected boolean disappeared;
    protected ArrayList<BCService> services;
    protected BCExperience primaryExperience;
    protected BCExperience secondaryExperience;
    /**
     * Previous experiences, saved by setPrimaryExperience and setSecondaryExperience each time the
     * current value is replaced.
     */
    protected BCExperience mLastPrimaryExperience;
    protected BCExperience mLastSecondaryExperience;
    protected IBCProductDelegate delegate;
    protected BCReachability reachability = null;
    protected IBCHttpClient httpClient = null;
    /**
     * Ordered list whose first entry is reported by getActiveMacAddress; hasMacAddress and
     * compareMacList search it.
     */
    protected List<String> mMacAddressList = new ArrayList<String>();
    protected BCProxyMasterLinkType mProxyType = BCProxyMasterLinkType.STANDALONE;
    protected ConfigurationStatus configurationStatus = ConfigurationStatus.NOT_CONFIGURED;
    protected BCMultiroomProductRole mMultiroomRole = BCMultiroomProductRole.NO_ACTIVE_SOURCE;
    /**
     * One-shot latch counted down the first time isMultiroomSupportedPriv runs. A CountDownLatch
     * cannot be reset, so after the first configuration isMultiroomSupported never blocks again,
     * even across reconnects.
     */
    private final CountDownLatch mMultiroomLatch = new CountDownLatch(1);
    /**
     * Written just before the status becomes CONFIGURED, by dispatchReady or callRetryFinished.
     */
    private boolean mMultiroomSupported;
    /**
     * Thread started by dispatchReady when dispatches are ready but not all configured. The same
     * Thread object serves as the monitor that retryConstruction waits on and that
     * notifyOnCompletion notifies.
     */
    private Thread profileReConstructionThread;
    /**
     * Set by initializeProduct and cleared by destroy. isReachableWithTimeout, wakeUpWithTimeout
     * and connectToProduct call initializeProduct lazily while it is false.
     */
    private boolean initialized = false;

    public BCProxyMasterLinkType getProxyMasterLinkType() {
        return mProxyType;
    }

    public void setProxyMasterLinkType(BCProxyMasterLinkType proxyType) {
        mProxyType = proxyType;
    }

    /**
     * Compares the product id of the primary experience's source with this product's jabberId:
     * equal gives MASTER, any other id gives LISTENER. For example, a source id "p1" on product
     * "p1" is MASTER and on product "p2" is LISTENER. No multiroom support or a missing
     * experience, source or id gives NO_ACTIVE_SOURCE. The support check may block for up to 15
     * seconds before the first configuration.
     */
    public BCMultiroomProductRole getMultiroomRole() {
    	if (isMultiroomSupported() && (primaryExperience != null && primaryExperience.getSource() != null && primaryExperience.getSource().getProductJabberId() != null))
    	{
    		return (primaryExperience.getSource().getProductJabberId().equals(jabberId)) ? 
    				BCMultiroomProductRole.MASTER : BCMultiroomProductRole.LISTENER;	
    	}
    	else
    		return BCMultiroomProductRole.NO_ACTIVE_SOURCE;
    }
    
    /**
     * Blocks until the latch opens or the timeout passes. A timeout throws nothing; the boolean
     * from await is ignored and the current field value, false until configuration sets it, is
     * returned.
     */
    public boolean isMultiroomSupported() {
    	boolean retValue = false;
    	try {
    		mMultiroomLatch.await(MULTIROOM_LATCH_TIMEOUT, TimeUnit.MILLISECONDS);
    		retValue = mMultiroomSupported;
		} catch (InterruptedException e) {
			// Restores the interrupt status that await cleared, so callers up the stack can still
			// see the interruption; the method then returns false.
			Thread.currentThread().interrupt();
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "Could not retrieve isMultiroomSupported state - Thread was interrupted.");
		}
    	return retValue;
    }
    
    /**
     * Reports support when any system feature from the control dispatch has type
     * BCFeatureTypeProducts, and false when the feature list is null. The finally block opens the
     * latch on every exit path, including an exception from getSystemFeatures, so threads waiting
     * in isMultiroomSupported are always released.
     */
    private final boolean isMultiroomSupportedPriv() {
    	try 
    	{
    		boolean retValue = false;
    		ArrayList<BCFeature> featureList = controlDispatch.getSystemFeatures();
    		if (featureList != null)
    		{
    			for (BCFeature feature : featureList) {
    	    		if (feature.getType() == BCFeatureType.BCFeatureTypeProducts) {
    	    			retValue = true;
    	    		}
    			}

                return retValue;	
    		}
    	}
    	finally
    	{
    		mMultiroomLatch.countDown();
    	}

    	// Reached only when getSystemFeatures returned null.
    	return false;
    }
    
    
    /**
     * Result type of getMultiroomRole.
     */
    public enum BCMultiroomProductRole {
    	NO_ACTIVE_SOURCE,
		MASTER,
		LISTENER
    }
    
    public boolean isStopReachability() {
        return stopReachability;
    }

    public void setStopReachability(boolean stopReachability) {
        this.setLock.lock();
        this.stopReachability = stopReachability;
        this.setLock.unlock();
    }

    /**
     * Used by getMultiroomRole to tell whether this product is the source of its primary
     * experience.
     */
    public String getJabberId(){
        this.getLock.lock();
        try {
            return jabberId;
        } finally {
            this.getLock.unlock();
        }
    }

    public void setJabberId(String jabberId) {
        this.setLock.lock();
        this.jabberId = jabberId;
        this.setLock.unlock();
    }


    private ArrayList<BCBeoLinkProduct> beoLinkProducts;

    /**
     * Both system dispatches are created fresh in every successful connect callback. dispatchReady
     * and isConfigured never look at them.
     */
    protected BCSystemProductDispatch systemProductDispatch;
    protected BCSystemSettingsDispatch systemSettingsDispatch;

    /**
     * Receiver of every forwarded notification. Each forwarding method below dereferences it
     * directly, so it has to be set before notifications start arriving.
     */
    protected IBCNotificationDispatchDelegate notificationDispatchDelegate;
    /**
     * Notification and control dispatches are created in initializeProduct and survive disconnect.
     * Content, device and security are created only when the service list advertises them, and
     * releaseDispatches destroys them.
     */
    protected BCNotificationDispatch notificationDispatch;
    protected BCControlDispatch controlDispatch;
    protected BCContentDispatch contentDispatch;
    protected BCDeviceDispatch deviceDispatch;
    protected BCSecurityDispatch securityDispatch;

    /**
     * Returns the stored list itself; the read lock only guards reading the reference, not later
     * use of the list.
     */
    public final ArrayList<BCBeoLinkProduct> getBeoLinkProducts(){
        this.getLock.lock();
        try{
            return this.beoLinkProducts;
        } finally {
            this.getLock.unlock();
        }
    }

    /**
     * Unlike most getters these dispatch accessors take no lock.
     */
    public BCSystemProductDispatch getSystemProductDispatch() {
        return systemProductDispatch;
    }

    public void setSystemProductDispatch(
            BCSystemProductDispatch systemProductDispatch) {
        this.systemProductDispatch = systemProductDispatch;
    }


    public BCSystemSettingsDispatch getSystemSettingsDispatch() {
        return systemSettingsDispatch;
    }


    public void setSystemSettingsDispatch(
            BCSystemSettingsDispatch systemSettingsDispatch) {
        this.systemSettingsDispatch = systemSettingsDispatch;
    }

    /**
     * Replaces the list reference under the write lock; the caller's list is stored as given.
     */
    public void setBeoLinkProducts(ArrayList<BCBeoLinkProduct> beoLinkProducts) {
        this.setLock.lock();
        this.beoLinkProducts = beoLinkProducts;
        this.setLock.unlock();
    }

    public boolean isDisappeared() {
        return disappeared;
    }

    public void setDisappeared(boolean disappeared) {
        this.setLock.lock();
        this.disappeared = disappeared; 
        this.setLock.unlock();
    }



    /**
     * isConfigured logs a line for the first unconfigured dispatch, so building this string, for
     * example in connectToProduct's log call, can itself write log output.
     */
    public String toString() {
        StringBuilder text = new StringBuilder(1000);
        text.append(" isConfigured: ");
        text.append(isConfigured());
        text.append(" friendly name: ");
        text.append(this.friendlyName);
        text.append(" host name: ");
        text.append(this.hostName);
        text.append(" mac address: ");
        text.append(this.macTostring());
        text.append(" initialized: ");
        text.append(this.initialized);

        return text.toString();
    }

    public BCProductTypes.BCProductType getType() {
        this.getLock.lock();
        try {
            return type;
        } finally {
            this.getLock.unlock();
        }
    }

    public void setType(BCProductTypes.BCProductType type) {
        this.setLock.lock();
        this.type = type;
        this.setLock.unlock();
    }

    public String getFriendlyName() {
        this.getLock.lock();
        try {
            return friendlyName;
        } finally {
            this.getLock.unlock();
        }
    }

    public void setFriendlyName(String value) {
        this.setLock.lock();
        this.friendlyName = value;
        this.setLock.unlock();
    }

    public String getHostName() {
        this.getLock.lock();
        try {
            return hostName;
        } finally {
            this.getLock.unlock();
        }
    }

    public void setHostName(String value) {
        this.setLock.lock();
        this.hostName = value;
        this.setLock.unlock();
    }

    public int getPortNumber() {
        
        this.getLock.lock();        
        try {
            return portNumber;
        } finally {
            this.getLock.unlock();
        }
    }

    public void setPortNumber(int value) {
        this.setLock.lock();
        this.portNumber = value;
        this.setLock.unlock();
    }
    
    /**
     * Returns the live list, so a caller that changes it also changes what hasMacAddress,
     * compareMacList and getActiveMacAddress see.
     */
    public final List<String> getMacAddressList() {
        this.getLock.lock();
        try {
            return mMacAddressList;
        }
        finally
        {
        	this.getLock.unlock();
        }
    }

    /**
     * Replaces the list reference, whereas addMacAddress appends to the current list and keeps any
     * duplicates. copy relies on addMacAddress to fill its fresh list.
     */
    public void setMacAddress(List<String> macAdress) {
        mMacAddressList = macAdress;
    }

    public void addMacAddress(List<String> addresses) {
        mMacAddressList.addAll(addresses);
    }

    /**
     * Returns the first address in the list, or a fixed fallback string when the list is empty.
     */
    public String getActiveMacAddress() {
        this.getLock.lock();
        try {
        	if(mMacAddressList.size() > 0){
        		return mMacAddressList.get(0);
        	} else {
        		return "00:00:00:00:00:00";
        	}
        } finally {
            this.getLock.unlock();
        }
    }

    public String getTypeNumber() {
        this.getLock.lock();
        try {
            return typeNumber;
        } finally {
            this.getLock.unlock();
        }
    }

    public void setTypeNumber(String typeNumber) {
        this.setLock.lock();
        this.typeNumber = typeNumber;
        this.setLock.unlock();
    }

    public void setItemNumber(String itemNumber) {
        this.setLock.lock();
        this.itemNumber = itemNumber;
        this.setLock.unlock();
    }

    public String getItemNumber() {
        this.getLock.lock();
        try {
            return itemNumber;
        } finally {
            this.getLock.unlock();
        }
    }
    
    public boolean isDiscovered() {
        
        this.getLock.lock();
        try {
            return discovered;
        } finally {
            this.getLock.unlock();
        }
    }

    public void setDiscovered(boolean value) {
        this.setLock.lock();
        this.discovered = value;
        this.setLock.unlock();
    }
    
    /**
     * The flag is set at the start of connectToProduct, before services are fetched. So true means
     * a connect was started and no disconnect has happened since, not that configuration finished.
     */
    public boolean isConnected() {
        
        this.getLock.lock();
        try {
            return connected;
        } finally {
            this.getLock.unlock();
        }
    }

    /**
     * Protected, so outside code changes the flag only through connect, disconnect and destroy.
     */
    protected void setConnected(boolean connected) {
        this.setLock.lock();
        this.connected = connected;
        this.setLock.unlock();
    }

    public ArrayList<BCService> getServices() {
        this.getLock.lock();
        try {
            return services;
        } finally {
            this.getLock.unlock();
        }
    }

    /**
     * This method sets Services
     * 
     * @param  services array list of services 
     * 
     */
    public void setServices(ArrayList<BCService> services) {
        this.setLock.lock();
        this.services = services;
        this.setLock.unlock();
    }

    public BCExperience getPrimaryExperience() {
        this.getLock.lock();
        try{
            return primaryExperience;
        } finally {
            this.getLock.unlock();
        }
    }

    /**
     * The old primary becomes mLastPrimaryExperience inside the same write-locked block, so both
     * fields change together. Setting A and then B leaves B current and A as the last value.
     */
    public void setPrimaryExperience(BCExperience experience) {
        this.setLock.lock();
        mLastPrimaryExperience = primaryExperience;
        primaryExperience = experience;
        this.setLock.unlock();
    }

    /**
     * Read without the lock, unlike getPrimaryExperience.
     */
    public BCExperience getLastPrimaryExperience(){
    	return mLastPrimaryExperience;
    }
    
    public BCExperience getSecondaryExperience() {
        this.getLock.lock();
        try{
            return  secondaryExperience;
        } finally {
            this.getLock.unlock();
        }
    }

    /**
     * Same rotation as setPrimaryExperience, applied to the secondary experience fields.
     */
    public void setSecondaryExperience(BCExperience experience) {
        this.setLock.lock();
        mLastSecondaryExperience = secondaryExperience;
        secondaryExperience = experience;
        this.setLock.unlock();
    }

    public BCExperience getLastSecondaryExperience(){
    	return mLastSecondaryExperience;
    }
    
    public IBCProductDelegate getProductDelegate() {

        this.getLock.lock();
        try {
            return delegate;
        } finally {
            this.getLock.unlock();
        }
    }

    /**
     * The delegate receives dispatchesReadyForProduct and dispatchFailure. dispatchReady starts no
     * retry and sends no callback while it is null.
     */
    public void setProductDelegate(IBCProductDelegate productDelegate) {
        this.setLock.lock();
        this.delegate = productDelegate;
        this.setLock.unlock();
    }

    
    public BCNotificationDispatch getNotificationDispatch() {

        this.getLock.lock();
        try {
            return notificationDispatch;
        } finally {
            this.getLock.unlock();
        }
    }

    public void setNotificationDispatch(
            BCNotificationDispatch notificationDispatch) {
        this.setLock.lock();
        this.notificationDispatch = notificationDispatch;
        this.setLock.unlock();
    }

    public BCControlDispatch getControlDispatch() {

        this.getLock.lock();
        try {
            return controlDispatch;
        } finally {
            this.getLock.unlock();
        }
    }

    public void setControlDispatch(BCControlDispatch controlDispatch) {
        this.setLock.lock();
        this.controlDispatch = controlDispatch;
        this.setLock.unlock();
    }

    public BCContentDispatch getContentDispatch() {

        this.getLock.lock();
        try {
            return contentDispatch;
        } finally {
            this.getLock.unlock();
        }
    }

    public void setContentDispatch(BCContentDispatch contentDispatch) {
        this.setLock.lock();
        this.contentDispatch = contentDispatch;
        this.setLock.unlock();
    }

    public BCDeviceDispatch getDeviceDispatch() {

        this.getLock.lock();
        try {
            return deviceDispatch;
        } finally {
            this.getLock.unlock();
        }
    }

    public void setDeviceDispatch(BCDeviceDispatch deviceDispatch) {
        this.setLock.lock();
        this.deviceDispatch = deviceDispatch;
        this.setLock.unlock();
    }
    
    
    public BCSecurityDispatch getSecurityDispatch() {

        this.getLock.lock();
        try {
            return securityDispatch;
        } finally {
            this.getLock.unlock();
        }
    }
    
    public void setSecurityDispatch(BCSecurityDispatch securityDispatch) {
        this.setLock.lock();
        this.securityDispatch = securityDispatch;
        this.setLock.unlock();
    }
    
    public IBCNotificationDispatchDelegate getNotificationDispatchDelegate() {
        this.getLock.lock();
        try {
            return notificationDispatchDelegate;
        } finally {
            this.getLock.unlock();
        }
    }

    public void setNotificationDispatchDelegate(
            IBCNotificationDispatchDelegate notificationDispatchDelegate) {
        this.setLock.lock();
        this.notificationDispatchDelegate = notificationDispatchDelegate;
        this.setLock.unlock();
    }

    /**
     * Null before initializeProduct and after destroy.
     */
    public BCReachability getReachablitiy() {
        this.getLock.lock();
        try {
            return reachability;
        } finally {
            this.getLock.unlock();
        }
    }

    public void setReachability(BCReachability reachablitiy) {
        this.setLock.lock();
        this.reachability = reachablitiy;
        this.setLock.unlock();
    }

    /**
     * Obtained from BCConnectionManager in initializeProduct and destroyed by destroy.
     */
    public IBCHttpClient getHttpClient() {
        this.getLock.lock();
        try {
            return httpClient;
        } finally {
            this.getLock.unlock();
        }
    }

    public void setHttpClient(IBCHttpClient httpClient) {
        this.setLock.lock();
        this.httpClient = httpClient;
        this.setLock.unlock();
    }


    /**
     * checks if the product is initialized
     * 
     * @return boolean 
     */

    public boolean isInitialized(){
        return this.initialized;
    }

    /**
     * Reset to false at each connect and set to true when the fetched services include BeoContent.
     */
    private boolean contentAvailable = false;

    /**
     * checks if product has the BeoContent service
     * 
     * @return boolean 
     */
    public boolean isContentAvailable(){
        return this.contentAvailable;
    }

    /**
     * This method initialize the product
     * 
     */
    public void initializeProduct() {
        // Passes -1, which falls outside the accepted range, so the notification dispatch keeps
        // its own default pool size.
        initializeProduct(-1);
    }
    
    /**
     * Creates a fresh services list, the reachability checker, the per-product HTTP client and the
     * control and notification dispatches. The pool size is applied only for values 2 to 5: a
     * value of 3 is set, while 1 or 8 leaves the default. initialized is set only after all of
     * these objects exist.
     */
    public void initializeProduct(int notificationCorePoolSize){
        JLogger.info(PACKAGE_NAME, CLASS_NAME,"initialize product called for = " + getFriendlyName());
        this.services = new ArrayList<BCService>();
        this.reachability = new BCReachability(this);

        this.httpClient  = BCConnectionManager.getInstance().getConnections(this);

        this.controlDispatch  = new BCControlDispatch(this);
        this.notificationDispatch = new BCNotificationDispatch(this);
        
        if(notificationCorePoolSize >= 2 && notificationCorePoolSize <= 5){
        	this.notificationDispatch.setNotificationCorePoolSize(notificationCorePoolSize);
        }
        
        this.initialized = true;
    }

    /**
     * pings the product
     * 
     * @param  block completion block
     * 
     */
    public void pingProduct(BCCompletionBlock block){
    	// Does not initialize lazily, so reachability is null here unless initializeProduct ran
    	// earlier.
    	this.reachability.pingProduct(block);	
    }
    
    /**
     * check for product reachability
     * 
     * @param seconds timeout
     * @param block completion block
     * 
     */
    public void isReachableWithTimeout(int seconds, BCCompletionBlock block) {
        // Lazy initialization lets a reachability check work before connect has been called.
        if(this.initialized == false)
            this.initializeProduct();

        // If stopReachability is true the block is never called, so callers waiting on it get no
        // answer.
        if (!stopReachability)
        	this.reachability.isReachableWithTimeout(seconds, block);

    }

    /**
     * check for product reachability and wake up if needed
     * 
     * @param seconds timeout
     * @param block completion block
     * 
     */
    public void wakeUpWithTimeout(int seconds, BCCompletionBlock block) {
        if(this.initialized == false)
            this.initializeProduct();

        if (!stopReachability)
        	this.reachability.isReachableWithTimeout(seconds, true, block);

    }
    
    public void connect()  {

    	// Default connect starts the notification channel.
    	connect(true);

    }
    
    public void connect(final boolean canStartNofification){
 
    	// Without an explicit profile set, the device dispatch is asked for every profile type.
    	final EnumSet<BCDeviceProfileTypes> intendedProfiles = EnumSet.of(BCDeviceProfileTypes.ALL);
    	connectToProduct(canStartNofification, intendedProfiles);
    }
    
    public void connect(final boolean canStartNofification, EnumSet<BCDeviceProfileTypes> intendedProfiles)
    {
    	// A null profile set falls back to the same ALL set that connect(boolean) uses.
    	if (intendedProfiles == null)
    		connect(canStartNofification);
    	else
    		connectToProduct(canStartNofification, intendedProfiles);
    }

    /**
     * Steps run in this order: status IN_PROGRESS; isReseting cleared so that callbacks from this
     * attempt count; lazy initialization, so the HTTP client exists before the request; connected
     * raised and contentAvailable reset; then the asynchronous service fetch. Everything after
     * that happens inside the callback, on whatever thread the HTTP client delivers it.
     */
    private void connectToProduct(final boolean canStartNofification, final EnumSet<BCDeviceProfileTypes> intendedProfiles){
    	JLogger.info("com.profile.creation.time", "ProfileCreation", "Preparing profiles");
    	this.setConfigurationStatus(ConfigurationStatus.IN_PROGRESS);
    	isReseting.set(false);
    	JLogger.info(PACKAGE_NAME, CLASS_NAME,"Connecting: " + this);

        if(this.initialized == false)
            this.initializeProduct();

        this.connected = true;
        this.contentAvailable = false;
        this.servicesWithCompletionBlock(new BCCompletionBlock() {

            public void onCompletionBlockWithBCService(ArrayList<BCService> service,BCCustomError error) throws JSONException,IOException {
            	// A reply that lands after disconnect raised isReseting builds no dispatches.
            	if(!isReseting.get())
            	{
                // With an error, or a null or empty service list, this branch is skipped and no
                // dispatches are built.
                if (error == null && service != null && !service.isEmpty()) {
                	JLogger.debug(PACKAGE_NAME,CLASS_NAME,"inside completionBlock of servcie: ");

                	// When false, the notification channel stays unconnected while the dispatches
                	// are still constructed.
                	if(canStartNofification) {
                		notificationDispatch.connect();
                	}

                    // Checks the services field, assigned just before this callback to the same
                    // list it receives, against a service built from each type in turn.
                    if(services.contains(BCService.serviceWithType(BCServiceType.BCServiceTypeBeoContent))){
                        contentAvailable = true;
                        contentDispatch = new BCContentDispatch(BCProduct.this);
                    }

                    if(services.contains(BCService.serviceWithType(BCServiceType.BCServiceTypeBeoDevice))){
                    	// Only the device dispatch receives the requested profile set.
                    	deviceDispatch = new BCDeviceDispatch(BCProduct.this, intendedProfiles);
                    }

                    if(services.contains(BCService.serviceWithType(BCServiceType.BCServiceTypeBeoSecurity))){
                    	securityDispatch = new BCSecurityDispatch(BCProduct.this);
                    }

                    // Both system dispatches are created whatever services were advertised.
                    systemProductDispatch = new BCSystemProductDispatch(BCProduct.this);
                    systemSettingsDispatch = new BCSystemSettingsDispatch(BCProduct.this);

                    JLogger.info(PACKAGE_NAME,CLASS_NAME,"calling Construct Dispatch: ");
                    // Runs on the callback's thread; each dispatch later reports through
                    // dispatchReady.
                    constructDispatches();
                   
                }

            }
            }

			// Error-only path from the service request: forwards the failure to the delegate
			// unless a disconnect has happened meanwhile.
			public void onCompletionBlock(BCCustomError error) {
				if(!isReseting.get()){
					handleDispatchFailure(BCProduct.this, error);
				}
			}

        });   
    }

    /**
     * This method disconnects the product
     * 
     *
     */
    public void disconnect() {
        // Does nothing unless a connect was started. The status drops to NOT_CONFIGURED first.
        // releaseDispatches then raises isReseting and interrupts the retry thread before
        // destroying dispatches, so no late callback reconfigures the product. Control and
        // notification dispatches remain, to be reused by the next connect.
        if (this.connected) {
            JLogger.info(PACKAGE_NAME, CLASS_NAME,"Disconnecting = " + this.getFriendlyName());
            this.setConfigurationStatus(ConfigurationStatus.NOT_CONFIGURED);
            this.connected = false;
            releaseDispatches();
            if (notificationDispatch != null)
                notificationDispatch.disconnect();	
        }	
    }

    /**
     * Cancels all reachability tasks in queue
     * 
     *
     */
    public void cancelReachabilityTasks(){
    	// Safe to call before initializeProduct because of the null check on reachability.
    	if(reachability != null){
    		reachability.cancelTasks();
    	}
    }

    /**
     * This method cancels the requests on the serial queue of this product
     * 
     *
     */
    public void cancelRequestsOnSerialQueue(){
    	// Cancellation runs on a new named thread so the caller does not block; the method returns
    	// before the queue is actually cleared.
    	Thread cancelSerialQueueTaskThread = new Thread(new Runnable() {
			public void run() {
				cancelRequestsOnSerialQueueTask();
				
			}
		}, "cancelSerialQueueTaskThread");
    	cancelSerialQueueTaskThread.start();

    }
    
    /**
     * Reads httpClient when the background thread runs, not when cancellation was requested.
     */
    private void cancelRequestsOnSerialQueueTask(){
    	httpClient.cancelRequestsOnQueue(BCHttpClientQueueSerial);
    }
    
    /**
     * This method cancels the requests on the concurrent queue of this product
     * 
     *
     */
    public void cancelRequestsOnConcurrentQueue(){
    	// Same pattern as cancelRequestsOnSerialQueue, applied to the concurrent queue.
    	Thread cancelConcurrentQueueTaskThread = new Thread(new Runnable() {
			public void run() {
				cancelRequestsOnConcurrentQueueTask();
				
			}
		}, "cancelConcurrentQueueTaskThread");
    	cancelConcurrentQueueTaskThread.start();
    }

    private void cancelRequestsOnConcurrentQueueTask(){
    	httpClient.cancelRequestsOnQueue(BCHttpClientQueueConcurrent);
    }
    
    /**
     * This method construct the dispatches for product
     * 
     *
     */
    public void constructDispatches(){
        // Every existing dispatch is marked not ready before any construction starts. Because
        // dispatchReady requires all flags to be set, a dispatch that finishes quickly cannot see
        // a sibling still carrying a ready flag from an earlier connect.
        JLogger.debug(PACKAGE_NAME ,CLASS_NAME, "inside construct dispatches of BCProduct");

        this.notificationDispatch.setReady(false);
        this.controlDispatch.setReady(false);

        if(this.contentDispatch != null)
            this.contentDispatch.setReady(false); 

        if(this.deviceDispatch != null)
            this.deviceDispatch.setReady(false);

        // Notification and control dispatches are created by initializeProduct, so they are
        // constructed without a null check; the others only if this connect created them.
        this.notificationDispatch.constructDispatch();
        this.controlDispatch .constructDispatch();

        if(this.contentDispatch != null)
            this.contentDispatch.constructDispatch();

        if(this.deviceDispatch != null)
            this.deviceDispatch.constructDispatch();
        
        if(this.securityDispatch != null)
            this.securityDispatch.constructDispatch();
        

    }

    /**
     * Called when a dispatch has become ready; once all dispatches are ready the delegate
     * is notified, or the construction of missing profiles is retried.
     * @param callingSource caller string 
     * 
     *
     */
    public void dispatchReady(String callingSource) { 
    	if (!isReseting.get()) { 
        JLogger.debug(PACKAGE_NAME ,CLASS_NAME, callingSource + " dispatchReady");
        boolean ready = true;
        if(!(notificationDispatch == null || (notificationDispatch != null && notificationDispatch.isReady())))
            ready = false;
        if(!(controlDispatch == null || (controlDispatch != null && controlDispatch.isReady())))
            ready = false;

        if(!(contentDispatch == null || (contentDispatch != null && contentDispatch.isReady())))
            ready = false;
        if(!(deviceDispatch == null || (deviceDispatch != null && deviceDispatch.isReady())))
            ready = false;
        if(!(securityDispatch == null || (securityDispatch != null && securityDispatch.isReady())))
            ready = false;
        // isReseting is read again because a disconnect may have run while the readiness flags
        // were being checked.
        if(!isReseting.get() && ready) {
            if (this.delegate != null) {
                JLogger.info(PACKAGE_NAME,CLASS_NAME,"Dispatches Ready for product: " + this.getFriendlyName() + " isConfigured = " +this.isConfigured());
                // Each readiness event gives the retry loop a fresh budget of attempts.
                retryCount = 0;
                if(!this.isConfigured() && !isReseting.get()) {
                	// Retrying blocks in timed waits, so it runs on its own thread instead of the
                	// dispatch's calling thread. The field is overwritten on each event, and
                	// notifyOnCompletion wakes only the most recent thread.
                	profileReConstructionThread = new Thread(new Runnable() {

                        public void run() {
                        	if(!isReseting.get()){
                            JLogger.info(PACKAGE_NAME,CLASS_NAME,"retryConstruction() called and isConfigured = " +isConfigured());

                            retryConstruction("dispatchready");
                        }
                        }
                    },"profileReConstructionThread");
                	profileReConstructionThread.start();
                } else {
                	if(!isReseting.get()){
                	// Computed before the status changes and the delegate is called, so code
                	// reacting to dispatchesReadyForProduct finds the latch already open.
                	mMultiroomSupported = isMultiroomSupportedPriv();
                	this.setConfigurationStatus(ConfigurationStatus.CONFIGURED);
                    this.delegate.dispatchesReadyForProduct(this);  
                	}
                }
            } else {
                JLogger.info(PACKAGE_NAME ,CLASS_NAME,"Dispatches Ready for product: " + this.getFriendlyName() + " but callback is not resgister.");
            }
        }
    }
    }

    /**
     * Checks dispatches in a fixed order: notification, control, content, device, security. It
     * logs the first one that exists and reports not configured, then returns false. Null
     * dispatches count as configured, and the system dispatches are not checked.
     */
    private boolean isConfigured()
    {
        if((this.notificationDispatch != null && !this.notificationDispatch.isConfigured())){
            JLogger.info(PACKAGE_NAME,CLASS_NAME, "notificationDispatch.isConfigured() " +this.notificationDispatch.isConfigured());
        }
        else if(this.controlDispatch != null && !this.controlDispatch.isConfigured()){
            JLogger.info(PACKAGE_NAME,CLASS_NAME, "controlDispatch.isConfigured()= " +this.controlDispatch.isConfigured());
        }
        else if(this.contentDispatch != null && !this.contentDispatch.isConfigured()){
            JLogger.info(PACKAGE_NAME,CLASS_NAME, "contentDispatch.isConfigured()= " +this.contentDispatch.isConfigured());
        }
        else if(this.deviceDispatch != null && !this.deviceDispatch.isConfigured()){
            JLogger.info(PACKAGE_NAME,CLASS_NAME,"deviceDispatch.isConfigured()= " +this.deviceDispatch.isConfigured());
        }
        else if(this.securityDispatch != null && !this.securityDispatch.isConfigured()){
            JLogger.info(PACKAGE_NAME,CLASS_NAME,"securityDispatch.isConfigured()= " +this.securityDispatch.isConfigured());
        }
        else {
            return true;
        }
        return false;
    }

    /**
     * Counts down the profiles still being constructed and wakes the retry thread
     * once none are left.
     * 
     *
     */
    public void notifyOnCompletion(){
    	// Decrements the outstanding count and wakes the retry thread only when it reaches exactly
    	// zero; negative values do nothing. The field is copied to a local first, because
    	// interruptRetryThread may set it to null between the check and the synchronized block.
    	// Holding the thread's monitor is required for notify, which would otherwise throw
    	// IllegalMonitorStateException.
    	int remainingCount = countForProfiles.decrementAndGet();
    	JLogger.info(PACKAGE_NAME,CLASS_NAME,"notifyOnCompletion remainingCount = " +remainingCount);
    	if(remainingCount ==0){
    		Thread retryThread = profileReConstructionThread;
    		if(retryThread != null) {
    			synchronized (retryThread) {
    				retryThread.notify();
    			}
    		}

    	}
    }

    /**
     * Sums the not-created and not-ready profile counts of every dispatch, stores the total, then
     * re-triggers construction and waits for completions before recursing. For example, content 1,
     * device 2 plus 0, control 0 plus 1 and security 0 give 4, so four notifyOnCompletion calls
     * wake the thread early.
     */
    public void retryConstruction(String caller) {
    	if(!isReseting.get()){
            JLogger.info(PACKAGE_NAME,CLASS_NAME,"retryConstruction entry : countForProfiles " +countForProfiles.get() + " caller = " +caller);

    		int profilesNotCreatedCount = 0;
        if (this.contentDispatch != null) {
                profilesNotCreatedCount = this.contentDispatch.contentNotReadyProfileCount();
            }
            JLogger.info(PACKAGE_NAME,CLASS_NAME,"retryConstruction after contentDispatch profilesNotCreatedCount = " +profilesNotCreatedCount);

        if (this.deviceDispatch != null) {
                profilesNotCreatedCount += this.deviceDispatch.deviceParentProfileNotCreatedCount();
                profilesNotCreatedCount += this.deviceDispatch.deviceNotReadyProfileCount();
            }
            JLogger.info(PACKAGE_NAME,CLASS_NAME,"retryConstruction after device profilesNotCreatedCount = " +profilesNotCreatedCount);

        if (this.controlDispatch != null){
                profilesNotCreatedCount += this.controlDispatch.controlParentProfileNotCreatedCount();
                profilesNotCreatedCount += this.controlDispatch.controlProfilesNotReadyCount();
            }
            JLogger.info(PACKAGE_NAME,CLASS_NAME,"retryConstruction after control profilesNotCreatedCount = " +profilesNotCreatedCount);

        if (this.securityDispatch != null)
                profilesNotCreatedCount += this.securityDispatch.securityProfileNotCreatedCount();

            JLogger.info(PACKAGE_NAME,CLASS_NAME,"retryConstruction after security profilesNotCreatedCount = " +profilesNotCreatedCount);

    		// The count is stored before construction restarts, so completions from this round
    		// decrement from the right total.
    		countForProfiles.set(profilesNotCreatedCount);

    		retryCount++;

    		JLogger.info(PACKAGE_NAME,CLASS_NAME,"Re-constructing of remaining profiles.. : Retry Number- " + retryCount + " remaining profile count = " +profilesNotCreatedCount);
    		// dispatchReady resets the counter to 0 and each call adds one, so the sixth call
    		// stops here and at most five rounds of checkAndConstructDispatch run.
    		if(retryCount >= 6)
    		{
    			JLogger.info(PACKAGE_NAME,CLASS_NAME,"Re-constructing of remaining profiles.. : returning");
    			callRetryFinished();
    			return;
    		}

    		try{
    			if(this.controlDispatch != null)
    				this.controlDispatch.checkAndConstructDispatch();
    			if(this.contentDispatch != null)
    				this.contentDispatch.checkAndConstructDispatch();
    			if(this.deviceDispatch != null)
    				this.deviceDispatch.checkAndConstructDispatch();
    			if(this.securityDispatch != null)
    				this.securityDispatch.checkAndConstructDispatch();

    			// Construction proceeds asynchronously, so the product is usually still
    			// unconfigured right after the calls above and the thread waits.
    			if(!isConfigured()) {
    				try {
    					// wait until notifyOnCompletion wakes this thread or the timeout elapses
    					synchronized (Thread.currentThread()) {
    						// wait releases the thread's own monitor, the same object
    						// notifyOnCompletion notifies. The 12 second timeout lets the loop
    						// continue if some completions never arrive, and a spurious wakeup
    						// simply starts the next round. An interrupt from interruptRetryThread
    						// or destroyRetryThread ends the retry without reaching
    						// callRetryFinished.
    						Thread.currentThread().wait(12000L);
        				}
    				} catch (InterruptedException e) {
						JLogger.logException(PACKAGE_NAME,CLASS_NAME,"InterruptedException occurred in retry", e);
    					return;
					}
    				// Each round adds a stack frame; the retryCount limit bounds the depth.
    				retryConstruction("Sleep");	  		
    			} else {
    				callRetryFinished();
    			}
    		}
    		catch(Exception ex)
    		{
    			JLogger.logException(PACKAGE_NAME,CLASS_NAME,"Exception occurred in retry", ex);
    			// An exception also leads to another round, still bounded because every call
    			// increments retryCount.
    			retryConstruction("Catch");
    		}

    	}
    }

    
    /**
     * Skips everything when the product has disappeared or is already CONFIGURED, for example
     * because dispatchReady finished first. Otherwise a configured product gets multiroom
     * detection, CONFIGURED and dispatchesReadyForProduct. Anything else gets FAILED, a disconnect
     * and a dispatchFailure carrying the message "Retry Profiles failed!".
     */
    private void callRetryFinished(){
    	if(!isReseting.get()){
    		JLogger.debug(PACKAGE_NAME ,CLASS_NAME, "callRetryFinished");
        if ((isDisappeared() || getConfigurationStatus() == ConfigurationStatus.CONFIGURED)) {
                JLogger.info(PACKAGE_NAME,CLASS_NAME,"callRetryFinished(): Product " + friendlyName + " has disappeared or was already configured.");
                return;
            }
        if (isConfigured() && !isReseting.get()) {
    			mMultiroomSupported = isMultiroomSupportedPriv();
    			this.setConfigurationStatus(ConfigurationStatus.CONFIGURED);
        	delegate.dispatchesReadyForProduct(this);  
        } else if(!isReseting.get()){
        	this.setConfigurationStatus(ConfigurationStatus.FAILED);
        	// The disconnect runs before the delegate hears of the failure, so by then the
        	// optional dispatches have already been released.
        	disconnect();
    		handleDispatchFailure(BCProduct.this, new BCCustomError("Retry Profiles failed!"));
    	}
    }
    }
    
    /**
     * Without a delegate the failure is dropped silently.
     */
    private void handleDispatchFailure(BCProduct product,
			BCCustomError bcCustomError) {
        if (this.delegate != null) {
            this.delegate.dispatchFailure(product, bcCustomError);    
        }
    }

    /**
     * Issues a GET for "/" on the concurrent queue and parses the reply into services with
     * BCJsonInterpreter. On an error the services field becomes null, and the error is passed to
     * the caller's block together with that null.
     */
    private void servicesWithCompletionBlock(final BCCompletionBlock completionBlock) {
        this.httpClient.getRequestWithPath("/", BCHttpClientQueueConcurrent, new BCCompletionBlock() {

            public void onCompletionBlock(String path, int tag, JSONObject json,BCCustomError error) throws JSONException, IOException {

                ArrayList<BCService> servicesArray = null;

                if (error == null) {
                    servicesArray = BCJsonInterpreter.servicesFromPayload(json, BCProduct.this);
                }

                // Assigned before the callback runs, so the connect callback can test the services
                // field directly.
                BCProduct.this.services = servicesArray;
                if(completionBlock != null)
                    completionBlock.onCompletionBlockWithBCService(BCProduct.this.services ,error);
            }

			public void onCompletionBlock( BCCustomError error) {
				// Transport-level failure goes straight to the delegate; this path does not check
				// isReseting.
				handleDispatchFailure(BCProduct.this, error);

			}
        }, null);
    }

    /**
     * Find path for the service
     * 
     * @param  serviceType type of the service
     *  
     * @return String
     * 
     */
    public String pathForService(BCServiceType serviceType) {

        String path = null;

        for (BCService service : this.services) {
            if (service.getType() == serviceType) {
                path = "/" + service.getPath();
                break;
            }
        }

        return path;
    }

    public void didReceiveUnknownNotification(BCProduct product, BCBeoZoneNotification notification) {
        // Pure forwarder, like most notification methods below; they all require
        // notificationDispatchDelegate to be set.
        notificationDispatchDelegate.didReceiveUnknownNotification(product, notification);

    }

/**
 * Checks if a mac address is available in a list of mac addresses
 * 
 * @param  mac mac address
 * 
 * @return true or false depending if the mac address is available
 * 
 */
    public boolean hasMacAddress( String mac ){
		// A null address returns false without searching the list.
		if( mac == null ) return false;
        return this.mMacAddressList.contains(mac);
    }

/**
 * Checks if a list of mac addresses are available in a list of mac addresses
 * 
 * @param  macList list of mac addresses
 * 
 * @return true or false depending if the mac address is available
 * 
 */    
    public boolean compareMacList( List<String> macList ){
        // Subset test: true only when the given list is non-empty and every entry appears in this
        // product's list, while extra entries of ours don't matter. With ours [a, b, c], the list
        // [a, c] gives true, [a, d] gives false and an empty list gives false.
        if( macList == null || macList.size() <= 0) return false;

        for( int i = 0; i < macList.size(); i++ ){
            if( !this.hasMacAddress(macList.get(i))) return false;
        }

        return true;
    }

    /**
     * Appends each address followed by a comma, then drops the final comma: [a, b] builds "a,b,"
     * and returns "a,b", while an empty list returns "".
     */
    public String macTostring() {
        StringBuilder string = new StringBuilder(200);
        for (int i = 0; i < mMacAddressList.size(); i++) {
            string.append(mMacAddressList.get(i));
            string.append(',');
        }

        if (string.length() > 0)
            string.deleteCharAt(string.length() - 1);

        return string.toString();
    }

    /**
     * Copies identity fields only; the new product has no dispatches, delegate, experiences or
     * services and is not initialized. Addresses are added into the copy's own freshly created
     * list, so later changes to either list leave the other untouched.
     */
    public BCProduct copy() {
        BCProduct product = new BCProduct();
        product.setFriendlyName(this.friendlyName);
        product.setHostName(this.hostName);
        product.setPortNumber(this.portNumber);
        product.setTypeNumber(this.typeNumber);
        product.setItemNumber(this.itemNumber);
        product.setType(this.type);
        product.setJabberId(this.jabberId);
        product.addMacAddress(this.mMacAddressList);
        return product;
    }


    /**
     * This method destroys the product and its registered dispatches
     * 
     */
    public void destroy() {
        JLogger.info(PACKAGE_NAME ,CLASS_NAME, "destroy: destroying product: " + this.friendlyName);
       // Disconnect runs first, so isReseting is raised and the retry thread interrupted before
       // the shared objects below are torn down.
       disconnect();
     
    	
        if(this.notificationDispatch != null ){
        	// Only the reference is dropped here; disconnect has already called the dispatch's
        	// disconnect if a connect had been started.
        	this.notificationDispatch = null;	
        }

        if(this.reachability != null){
            this.reachability.destroy();
            this.reachability = null;
        }

        if(this.controlDispatch != null){
            this.controlDispatch.nullDispatch();
            this.controlDispatch = null;
        }

        if(this.httpClient != null){
            this.httpClient.destroy();
            this.httpClient = null;
        }

        // Clearing the list object itself means any caller still holding it from getServices sees
        // an empty list.
        if(this.services != null){
            this.services.clear();
            this.services = null;
        }
        
        // With initialized false, a later connect runs initializeProduct again, and disappeared
        // makes any late callRetryFinished return early.
        this.connected = false;
        this.disappeared = true;
        this.discovered = false;
        this.initialized = false;
        this.setConfigurationStatus(ConfigurationStatus.NOT_CONFIGURED);
    }
   
    /**
     * Volume changes are forwarded with no local state change.
     */
    public void didReceiveVolumeNotification(BCProduct product, BCVolumeNotification notification) {
        notificationDispatchDelegate.didReceiveVolumeNotification(product, notification);
    }


    /**
     * A positive id rebuilds the control dispatch of the product passed in, marking it not ready
     * before construction. Both experiences are then replaced even when the new value is null,
     * with the old value kept as the last experience. The delegate receives this product rather
     * than the product argument.
     */
    public void didReceiveSourceNotification(BCProduct product, BCSourceNotification notification) {
 
        if (notification.getId() > 0) {
            product.getControlDispatch().setReady(false);
            product.getControlDispatch().constructDispatch();
        }

        if (notification.getPrimaryExperience() == null) {
            this.mLastPrimaryExperience = this.primaryExperience;
        }

        if (notification.getSecondaryExperience() == null) {
            this.mLastSecondaryExperience = this.secondaryExperience;
        }

        // A null experience in the notification clears the current one; the previous value stays
        // available through the getLast methods.
        this.setPrimaryExperience(notification.getPrimaryExperience());
        this.setSecondaryExperience(notification.getSecondaryExperience());

        
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Product:" + friendlyName + " received source notification\n" +
            "with Primary:"+notification.getPrimaryExperience()+"\n"+"and Secondary:"+notification.getSecondaryExperience());

        notificationDispatchDelegate.didReceiveSourceNotification(this, notification);
    }

    /**
     * Input notifications such as keyboard, trackpad and number-and-name pass through unchanged.
     */
    public void didReceiveKeyboardNotification(BCProduct product, BCKeyboardNotification notification) {

        notificationDispatchDelegate.didReceiveKeyboardNotification(product, notification);
    }

    public void didReceiveTrackpadNotification(BCProduct product, BCTrackpadNotification notification) {

        notificationDispatchDelegate.didReceiveTrackpadNotification(product, notification);
    }

    public void didReceiveNumberAndNameNotification(BCProduct product, BCNumberAndNameNotification notification) {

        notificationDispatchDelegate.didReceiveNumberAndNameNotification(product, notification);
    }

    public void didReceiveNowPlayingDvbChannelNotification(BCProduct product, BCNowPlayingDvbChannelNotification notification) {
        notificationDispatchDelegate.didReceiveNowPlayingDvbChannelNotification(product, notification);
    }

    public void didReceiveNowPlayingStoredMusicNotification(BCProduct product, BCNowPlayingStoredMusicNotification notification) {

        notificationDispatchDelegate.didReceiveNowPlayingStoredMusicNotification(product, notification);
    }

    public void didReceiveNowPlayingNetRadioNotification(BCProduct product, BCNowPlayingNetRadioNotification notification) {
        notificationDispatchDelegate.didReceiveNowPlayingNetRadioNotification(product, notification);
    }

    /**
     * Carries no notification object, only the product.
     */
    public void didReceiveNowPlayingEndedNotificationWithProduct(BCProduct product) {

        notificationDispatchDelegate.didReceiveNowPlayingEndedNotificationWithProduct(product);
    }

    public void didReceiveProgressInformationNotification(BCProduct product, BCProgressInformationNotification notification) {
        notificationDispatchDelegate.didReceiveProgressInformationNotification(product, notification);
    }

    public void didReceivePlayQueueChangedNotification(BCProduct product, BCPlayQueueChangedNotification notification) {
        notificationDispatchDelegate.didReceivePlayQueueChangedNotification(product, notification);
    }

    public void didReceiveMoodWheelItemChangedNotification(BCProduct product, BCMoodWheelContentChangedNotification notification) {
        notificationDispatchDelegate.didReceiveMoodWheelItemChangedNotification(product, notification);
    }

    public void didReceiveDlnaContentChangedNotification(BCProduct product) {
        notificationDispatchDelegate.didReceiveDlnaContentChangedNotification(product);
    }

    public void didReceiveFavoriteListChangedNotification(BCProduct product, BCContentNetRadioChangedNotification notification) {
        notificationDispatchDelegate.didReceiveFavoriteListChangedNotification(product, notification);
    }

    public void didReceiveNowPlayingExternalSourceNotification(BCProduct product, BCNowPlayingExternalSourceNotification notification) {
        notificationDispatchDelegate.didReceiveNowPlayingExternalSourceNotification(product, notification);
    }

    public void didReceiveNowPlayingLegacyNotification(BCProduct product, BCNowPlayingLegacyNotification notification) {
        notificationDispatchDelegate.didReceiveNowPlayingLegacyNotification(product, notification);

    }

    /**
     * Device notifications are forwarded as received, with no local bookkeeping.
     */
    public void didReceiveManualLoggingNotification(BCProduct product, BCDeviceManualLoggingNotification manualLoggingNotification){

        notificationDispatchDelegate.didReceiveManualLoggingNotification(product, manualLoggingNotification);
    }

    public void didReceiveSoftwareUpdateNotification(BCProduct product, BCDeviceSoftwareUpdateNotification softwaerUpdateNotification){
        notificationDispatchDelegate.didReceiveSoftwareUpdateNotification(product, softwaerUpdateNotification);
    }

    public void buttonLidNotification(BCProduct product, BCButtonLidNotification buttonLidNotification){
        notificationDispatchDelegate.buttonLidNotification(product, buttonLidNotification);
    }

    public void shutdownNotification(BCProduct product, BCShutdownNotification notification){
        notificationDispatchDelegate.shutdownNotification(product, notification);
    }

    public void serviceStatusNotification(BCProduct product, BCNetworkServiceNotification notification){
        notificationDispatchDelegate.serviceStatusNotification(product, notification);
    }

    public void didReceiveDeezerContentChangedNotification(BCProduct product){
        notificationDispatchDelegate.didReceiveDeezerContentChangedNotification(product);
    }

    /**
     * retryCount is reset by dispatchReady and incremented by retryConstruction. canInitiate gates
     * error counting: allowVerifyProduct opens it, starting a reachability check closes it, and a
     * reachable result reopens it.
     */
    int retryCount = 0;
    boolean canInitiate =false;
    int errorCount = 0;

    public void allowVerifyProduct(){
        canInitiate = true;
    }

    public void resetErrorCount(){
        errorCount=0;
    }

    /**
     * With the gate open, errors one to three only log. The fourth exceeds the limit, closes the
     * gate and starts a 10 second reachability check. Reachable resets the count and reopens the
     * gate. Unreachable reports a wifi state change to the shared BCClient, leaving the gate
     * closed until allowVerifyProduct. An error result is only logged.
     */
    public void incrementErrorCount() {
        if (canInitiate) {
            errorCount++;
            if (errorCount > NUMBER_OF_FAILUER) {
                JLogger.info(PACKAGE_NAME ,CLASS_NAME, "incrementErrorCount() Product Disappeared because of error, checking reachability-- " + this);
                canInitiate = false;
                // If stopReachability is true no callback arrives, so the gate stays closed until
                // allowVerifyProduct is called.
                isReachableWithTimeout(FAILURE_REACHABILITY_TIMOUT, new BCCompletionBlock() {
                    
                    public void onCompletionBlockProductReachable(BCProduct reachableProduct) {
                        JLogger.info(PACKAGE_NAME,CLASS_NAME,"incrementErrorCount product: " + friendlyName + " is reachable ");
                        errorCount = 0;
                        canInitiate = true;
                    }
                    
                    public void onCompletionBlockProductUnreachable(BCProduct reachableProduct) {
                        BCClient.sharedInstance().wifiStateChanged(true);
                    }
 
                    
                    public void onCompletionBlock(BCCustomError error) {
                        JLogger.info(PACKAGE_NAME, CLASS_NAME, "incrementErrorCount onCompletionBlock with error: " + error);
                    }
                });
            } else {
                JLogger.debug(PACKAGE_NAME ,CLASS_NAME, "increment error count is " + errorCount + " : " + this);
            }
        } else {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Product verification can not be initiated." + this);
        }
    }

    /**
     * Hardware button and update-mode notifications are forwarded unchanged.
     */
    public void pushButtonNotification(BCProduct product, BCPushButtonNotification pushButtonNotification){
        notificationDispatchDelegate.pushButtonNotification(product, pushButtonNotification);
    }

    public void swUpdateModeChangedNotification(BCProduct product, BCSoftwareUpdateModeChangedNotification swUpdateModeChangedNotification){
        notificationDispatchDelegate.swUpdateModeChangedNotification(product, swUpdateModeChangedNotification);
    }

    /**
     * Reads fields in exactly the order writeExternal writes them. Fields not written, such as the
     * delegate, dispatches, experiences and flags, keep their initializer values, so a restored
     * product is uninitialized and disconnected.
     */
    public void readExternal(ObjectInput in) throws IOException , ClassNotFoundException
    {
        this.hostName = (String) in.readObject();
        this.jabberId = (String) in.readObject();
        this.mMacAddressList = (ArrayList) in.readObject();
        this.friendlyName = (String) in.readObject();
        this.itemNumber = (String) in.readObject();
        this.type = (BCProductTypes.BCProductType) in.readObject();
        this.typeNumber = (String) in.readObject();
        this.portNumber = in.readInt();
        this.services= (ArrayList<BCService>) in.readObject();
  

    }

    /**
     * Services are written as objects, so BCService and every element type must be serializable,
     * or writeObject throws NotSerializableException.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {    
        out.writeObject( this.hostName);
        out.writeObject(this.jabberId);
        out.writeObject( this.mMacAddressList);
        out.writeObject( this.friendlyName);
        out.writeObject( this.itemNumber);
        out.writeObject(this.type);
        out.writeObject(this.typeNumber);
        out.writeInt(this.portNumber);
        out.writeObject(this.services);

    }

    /**
     * Raises isReseting before anything else, so callbacks in flight stop first. It then
     * interrupts the retry thread and destroys and clears the content, device and security
     * dispatches. The control, notification and system dispatches are kept.
     */
    private void releaseDispatches()
    {
        this.isReseting.set(true);
        interruptRetryThread();
        JLogger.info(PACKAGE_NAME ,CLASS_NAME, "releaseDispatches: releasing all dispatches of = " + this.getFriendlyName());
        if (this.contentDispatch != null) {
            this.contentDispatch.destroy();
            this.contentDispatch = null;
        }

        if (this.deviceDispatch != null) {
            this.deviceDispatch.destroy();
            this.deviceDispatch = null;
        }
        
        if (this.securityDispatch != null) {
            this.securityDispatch.destroy();
            this.securityDispatch = null;
        }
        
        JLogger.info(PACKAGE_NAME ,CLASS_NAME, "releaseDispatches: released all dispatches of = " + this.getFriendlyName());
    }

    /**
     * Stored video, photo and recording notifications pass through unchanged.
     */
    public void didReceiveNowPlayingStoredVideoNotification(BCProduct product, BCNowPlayingStoredVideoNotification notification) {

        notificationDispatchDelegate.didReceiveNowPlayingStoredVideoNotification(product, notification);
    }

    public void didReceiveNowPlayingStoredPhotoNotification(BCProduct product, BCNowPlayingStoredPhotoNotification notification) {
        notificationDispatchDelegate.didReceiveNowPlayingStoredPhotoNotification(product, notification);
    }

    public void didReceiveNowPlayingDvbRecordingNotification(BCProduct product, BCNowPlayingDvbRecordingNotification notification) {

        notificationDispatchDelegate.didReceiveNowPlayingDvbRecordingNotification(product, notification);
    }

    /**
     * Favourite-list changes are forwarded without refreshing any local dispatch.
     */
    public void didReceiveContentDvbFavoriteListChangedNotification(BCProduct product, BCContentDvbFavoriteListChangedNotification notification) {

        notificationDispatchDelegate.didReceiveContentDvbFavoriteListChangedNotification(product, notification);
    }

    public void didReceiveContentStbFavoriteListChangedNotification(BCProduct product, BCContentStbFavoriteListChangedNotification notification) {

        notificationDispatchDelegate.didReceiveContentStbFavoriteListChangedNotification(product, notification);
    }

    /**
     * Only a BeoContent resource change rebuilds a dispatch: the content dispatch is reset with
     * nullDispatch and constructed again. Other services are just forwarded, and a missing content
     * dispatch skips the rebuild.
     */
    public void resourceChangedNotification(BCProduct product, BCResourceChangedNotification resourceChangedNotification) {

        switch (resourceChangedNotification.getService()) {
            case BCServiceTypeBeoContent:
                if (this.contentDispatch != null) {
                    this.contentDispatch.nullDispatch();
                    this.contentDispatch.constructDispatch();
                }
                break;
            default:
                break;
        }

        notificationDispatchDelegate.resourceChangedNotification(product, resourceChangedNotification);
    }

    /**
     * Forwarded without refreshing the control dispatch.
     */
    public void sourceListChangedNotification(BCProduct product) {
        notificationDispatchDelegate.sourceListChangedNotification(product);
    }

    /**
     * Asks the control dispatch for the zone's active sources asynchronously and forwards the
     * notification at once without waiting, so the delegate may run before the experiences change.
     * Unlike didReceiveSourceNotification, a null primary or secondary here leaves the current
     * value in place, and an error leaves both untouched.
     */
    public void sourceExperienceChangedNotification(BCProduct product,  BCSourceNotification notification, BCListenerError listenerError) {
       
        if (this.getControlDispatch() != null) {

            this.getControlDispatch().zoneActiveSourcesWithCompletionBlock(new BCCompletionBlock() {

                public void onCompletionBlock(BCExperience primary, BCExperience secondary, BCCustomError error) {
                    if (error == null) {

                            if (primary != null) {
                                BCProduct.this.setPrimaryExperience(primary);
                            }

                            if (secondary != null) {
                                BCProduct.this.setSecondaryExperience(secondary);
                            }
                    }
                }
            });
        }
        notificationDispatchDelegate.sourceExperienceChangedNotification(product,notification,listenerError);
    }


    /**
     * System settings and product changes are forwarded without touching the system dispatches.
     */
    public void systemSettingsChangedNotification(BCProduct product, BCSystemSettingsNotification notification) {

        notificationDispatchDelegate.systemSettingsChangedNotification(product, notification);
    }

    public void systemProductChangedNotification(BCProduct product, BCSystemProductNotification notification) {

        notificationDispatchDelegate.systemProductChangedNotification(product, notification);
    }

    /**
     * Streaming status is forwarded unchanged.
     */
    public void streamingStatusNotification(BCProduct product, BCStreamingStatusNotification notification) {
        notificationDispatchDelegate.streamingStatusNotification(product, notification);
    }
    
    /**
     * Resets the status and interrupts the retry thread but keeps the field, unlike
     * interruptRetryThread. An interrupt arriving while the thread is not waiting stays pending,
     * so its next wait throws InterruptedException at once and ends the retry.
     */
    public void destroyRetryThread(){
    	JLogger.info(PACKAGE_NAME, CLASS_NAME, "destroyRetryThread: called because product: " + friendlyName + "is disappeared");
    	this.setConfigurationStatus(ConfigurationStatus.NOT_CONFIGURED);
        if (profileReConstructionThread != null) {
            synchronized (profileReConstructionThread) {
                profileReConstructionThread.interrupt();
            }
        }
    }
    
    /**
     * Synchronizes on the thread object that retryConstruction waits on; wait releases that
     * monitor, so this cannot block behind a waiting retry. Clearing the field makes
     * notifyOnCompletion ignore later completions.
     */
    private void interruptRetryThread(){
    	if (profileReConstructionThread != null) {
            synchronized (profileReConstructionThread) {
            	JLogger.info(PACKAGE_NAME ,CLASS_NAME, "interruptRetryThread: interrupting retry thread");
                profileReConstructionThread.interrupt();
                profileReConstructionThread = null;
            }
        }
    }
    
	
}
