package org.braranix.beonetremoteclient.discovery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCProductTypes;
import org.braranix.beonetremoteclient.product.BCService;
import org.braranix.beonetremoteclient.product.dispatches.BNRThreadFactory;
import org.braranix.beonetremoteclient.product.types.BCProxyMasterLinkType;

/**
 * Discovered service containing all the details about the service.
 * 
 */
public class BCDiscoveryService {

	private BCProxyMasterLinkType		mProxyMasterLinkType	= BCProxyMasterLinkType.STANDALONE;
	private ArrayList<BCService>		supportedServices		= new ArrayList<BCService>();
	private String						serviceName;
	private String						friendlyName;
	private String						hostName;
	private int							portNumber;
	private ArrayList<String>			macAddress				= new ArrayList<String>();
	private String						jabberID;
	private String						typeNumber;
	private String						itemNumber;
	private BCProductTypes.BCProductType	type;
	/**
	 * Shared between the caller thread and the timer thread, so reads in checkDisappearance see
	 * the latest value set before expiry.
	 */
	private AtomicBoolean				disappearing			= new AtomicBoolean(
																		false);
	/**
	 * One single-thread executor per scheduled timer; it is null whenever no timer is pending.
	 */
	private ScheduledExecutorService	timerserviceLost;
	private IRemoveDiscoveryService		removeServiceListener;
	private boolean						updatesIgnored;

	/**
	 * Constructor.
	 */
	public BCDiscoveryService(IRemoveDiscoveryService removeServiceListener) {
		this.removeServiceListener = removeServiceListener;
	}

	/**
	 * Gets the JabberID.
	 * 
	 * @return The jabber id
	 */
	public String getJabberID() {
		return jabberID;
	}

	/**
	 * Sets the JabberID.
	 * 
	 * @param jabberID
	 *            - the new jabber id
	 */
	public void setJabberID(String jabberID) {
		this.jabberID = jabberID;
	}

	/**
	 * Gets the BCProductType.
	 * 
	 * @return The type
	 */
	public BCProductTypes.BCProductType getType() {
		return type;
	}

	/**
	 * Sets the BCProductType.
	 * 
	 * @param type
	 *            - the new type
	 */
	public void setType(BCProductTypes.BCProductType type) {
		this.type = type;
	}

	/**
	 * Returns the proxy master link type.
	 * 
	 * @return The proxy master link type.
	 */
	public BCProxyMasterLinkType getProxyMasterLinkType() {
		return mProxyMasterLinkType;
	}

	/**
	 * Sets the proxy master link type.
	 * 
	 * @param proxyType
	 *            - the new proxy type
	 */
	public void setProxyMasterLinkType(BCProxyMasterLinkType proxyType) {
		this.mProxyMasterLinkType = proxyType;
	}

	/**
	 * Returns the supported services ArrayList.
	 * 
	 * @return The supported services
	 */
	public ArrayList<BCService> getSupportedServices() {
		return supportedServices;
	}

	/**
	 * Sets the supported services ArrayList.
	 * 
	 * @param services
	 *            - the services to be set
	 */
	public void setSupportedServices(ArrayList<BCService> services) {
		// Stores the caller's list itself, so later changes by the caller show up here and in
		// products built from it.
		supportedServices = services;
	}

	/**
	 * Returns the name of the service.
	 * 
	 * @return The name of the service
	 */
	public String getServiceName() {
		return serviceName;
	}

	/**
	 * Sets the name of the service.
	 * 
	 * @param serviceName
	 *            - the new service name
	 */
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	/**
	 * Returns the friendly name.
	 * 
	 * @return The friendly name
	 */
	public String getFriendlyName() {
		return friendlyName;
	}

	/**
	 * Sets the friendly name.
	 * 
	 * @param friendlyName
	 *            - the new friendly name
	 */
	public void setFriendlyName(String friendlyName) {
		this.friendlyName = friendlyName;
	}

	/**
	 * Returns the host name.
	 * 
	 * @return The host name
	 */
	public String getHostName() {
		return hostName;
	}

	/**
	 * Sets the host name.
	 * 
	 * @param hostName
	 *            - the new host name
	 */
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	/**
	 * Returns the port number.
	 * 
	 * @return The port number
	 */
	public int getPortNumber() {
		return portNumber;
	}

	/**
	 * Sets the port number.
	 * 
	 * @param portNumber
	 *            - the new port number
	 */
	public void setPortNumber(int portNumber) {
		this.portNumber = portNumber;
	}

	/**
	 * Adds a MAC address.
	 * 
	 * @param address
	 *            - the addresses to be added
	 */
	public synchronized void addMacAddress(List<String> address) {
		// Appends without removing duplicates; call clearMacAddresses first to replace the list.
		macAddress.addAll(address);
	}

	/**
	 * Clear MAC addresses.
	 */
	public synchronized void clearMacAddresses() {
		macAddress.clear();
	}

	/**
	 * Returns the type number.
	 * 
	 * @return The type number
	 */
	public String getTypeNumber() {
		return typeNumber;
	}

	/**
	 * Sets the type number.
	 * 
	 * @param typeNumber
	 *            - the new type number
	 */
	public void setTypeNumber(String typeNumber) {
		this.typeNumber = typeNumber;
	}

	/**
	 * Returns the item number.
	 * 
	 * @return The item number
	 */
	public String getItemNumber() {
		return itemNumber;
	}

	/**
	 * Sets the item number.
	 * 
	 * @param itemNumber
	 *            - the new item number
	 */
	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	/**
	 * Check if the product is disappearing.
	 * 
	 * @return boolean value true or false
	 */
	public boolean isDisappearing() {
		return disappearing.get();
	}

	/**
	 * Must be true when the timer fires for the listener to be told the service is lost.
	 */
	public void setDisappearing(boolean disappearing) {
		this.disappearing.set(disappearing);
	}

	/**
	 * Returns the given flag unchanged.
	 */
	public boolean isUpdatesIgnored(boolean ignoreUpdate) {
		// The stored updatesIgnored field plays no part in the result.
		return ignoreUpdate;
	}

	public void setUpdatesIgnored(boolean updatesIgnored) {
		this.updatesIgnored = updatesIgnored;
	}

	/**
	 * Converts the discovered service to a BCProduct.
	 * 
	 * @return The BCProduct
	 */
	public BCProduct product() {
		BCProduct product = new BCProduct();
		product.setFriendlyName(friendlyName);
		product.setHostName(hostName);
		product.setPortNumber(portNumber);
		// Passes the live MAC list, and line 296 the live services list, so the product sees later
		// edits to this service.
		product.addMacAddress(macAddress);
		product.setTypeNumber(typeNumber);
		product.setItemNumber(itemNumber);
		product.setJabberId(jabberID);
		product.setType(type);
		product.setProxyMasterLinkType(mProxyMasterLinkType);
		product.setDiscovered(true);
		product.setServices(supportedServices);

		return product;
	}

	/**
	 * Copies this BCDiscoveryService object to a new BCDiscoveryService object.
	 * 
	 * @return The copy (a new BCDiscoveryService instance)
	 */
	public BCDiscoveryService copy() {
		// Carries the same listener, so a copy schedules removal through the same callback.
		// Services, type, jabber id, disappearing state and timer are not copied.
		BCDiscoveryService copy = new BCDiscoveryService(removeServiceListener);
		copy.setServiceName(serviceName);
		copy.setFriendlyName(friendlyName);
		copy.setHostName(hostName);
		copy.setPortNumber(portNumber);
		copy.addMacAddress(macAddress);
		copy.setTypeNumber(typeNumber);
		copy.setItemNumber(itemNumber);
		copy.setProxyMasterLinkType(mProxyMasterLinkType);

		return copy;
	}

	/**
	 * Compares MAC address.
	 * 
	 * @param mac
	 *            - the MAC address to compare.
	 * @return true if contained in the MAC address list, false otherwise
	 */
	public boolean compareByMac(String mac) {
		if (mac != null) {
			// Exact string match, so case and separator format must agree with the stored entries.
			if (macAddress.contains(mac)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Compares MAC addresses.
	 * 
	 * @param macArray
	 *            - the MAC address list to compare.
	 * @return true if all are contained in the MAC address list, false
	 *         otherwise
	 */
	public boolean compareMacList(ArrayList<String> macArray) {
		// An empty or null list never matches, even though every element of an empty list would
		// trivially be contained.
		if (macArray != null && macArray.size() > 0) {
			for (int i = 0; i < macArray.size(); ++i) {
				if (!compareByMac(macArray.get(i))) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Return the MAC address list.
	 * 
	 * @return The MAC address
	 */
	public ArrayList<String> getMacAddress() {
		return macAddress;
	}

	/**
	 * Schedule the disappearance timer before removing the service.
	 */
	public void scheduleTimer() {
		// If the timer already running, stop and schedule it again
		stopLostTimer();
		JLogger.debug(
				"com.garvilin.beomoment.NetworkConnectivity",
				"NetworkConnectivity",
				"schedulimg timer for "
						+ serviceName);
		// A fresh executor each time, since stopLostTimer shuts the previous one down and it
		// cannot be reused.
		timerserviceLost = Executors
				.newSingleThreadScheduledExecutor(new BNRThreadFactory(
						"BCDiscovery ServiceLost Timer"));
		// After 3000 ms the listener is notified only if the service is still marked disappearing,
		// giving it 3 seconds to reappear.
		timerserviceLost.schedule(new Runnable() {
			@Override
			public void run() {
				checkDisappearance();
			}
		}, 3000, TimeUnit.MILLISECONDS);
	}

	/**
	 * After the timer expires, notifies the listener if the service is still
	 * disappearing.
	 */
	private void checkDisappearance() {
		JLogger.debug(
				"com.garvilin.beomoment.NetworkConnectivity",
				"NetworkConnectivity",
				"timer expired for " + serviceName);
		// An interrupt from shutdownNow in stopLostTimer stops a run that is already under way
		// from reporting the loss.
		if (this != null
				&& disappearing.get()
				&& !Thread.currentThread().isInterrupted()
				&& removeServiceListener != null) {
			removeServiceListener.serviceLostTimerExpired(this);
		}
	}

	/**
	 * Stop the timer to prevent the service from being removed.
	 */
	public void stopLostTimer() {
		if (timerserviceLost != null) {
			// Cancels the pending check and interrupts a running one; the executor thread then
			// ends.
			timerserviceLost.shutdownNow();
			timerserviceLost = null;
		}
	}
}
