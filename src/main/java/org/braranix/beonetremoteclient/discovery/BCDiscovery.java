package org.braranix.beonetremoteclient.discovery;

import com.apple.dnssd.BrowseListener;
import com.apple.dnssd.DNSSD;
import com.apple.dnssd.DNSSDEmbedded;
import com.apple.dnssd.DNSSDException;
import com.apple.dnssd.DNSSDService;
import com.apple.dnssd.QueryListener;
import com.apple.dnssd.ResolveListener;
import com.apple.dnssd.TXTRecord;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCProductTypes;
import org.braranix.beonetremoteclient.product.BCService;
import org.braranix.beonetremoteclient.product.BCServiceTypes;
import org.braranix.beonetremoteclient.product.types.BCProxyMasterLinkType;

/**
 * 
 * Class that handles MDNS service discovery and reports discovered/lost products to its delegate.
 * 
 */
public class BCDiscovery implements IDiscovery,IRemoveDiscoveryService {
	
	private BCDiscoveryDelegate delegate;
	private Browse mBrowse;
	public static final String CLASS_NAME_NETWORK_CONNECTIVITY = "NetworkConnectivity";

	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.discovery";
	private String CLASS_NAME = "BCDiscovery";
	public static final String PACKAGE_NAME_NETWORK_CONNECTIVITY = "com.garvilin.beomoment" + "." + CLASS_NAME_NETWORK_CONNECTIVITY;

	private ArrayList<BCDiscoveryService> services;
	private String globalServiceType = "_beoremote._tcp";

	private final Object lock=new Object();
	private ScheduledFuture<?> pendingStop;

	private ArrayList<String> ignoreIps;
	boolean isMDNSConfigred;
	boolean  isRestarting;
	public static final Charset ENCODING_FORMAT = Charset.forName("UTF-8");

	/**
	 * Creates the discovery with empty service and ignored IP lists.
	 */
	public BCDiscovery() {
		
		
		services = new ArrayList<BCDiscoveryService>();
		ignoreIps = new ArrayList<String>(3);
		isMDNSConfigred=false;
		isRestarting=false;



	}

	/**
	 * Adds an IP address to the ignore list.
	 * 
	 * @param ip
	 */
	public void addIPToIgnore(String ip) {
		ignoreIps.add(ip);
	}

	/**
	 * Removes an IP address from the ignore list.
	 * 
	 * @param ip
	 * @return true if the address was in the list
	 */
	public boolean removeIPToIgnore(String ip) {
		return ignoreIps.remove(ip);
	}

	/**
	 * Clears the ignore list.
	 * 
	 */
	public void clearIPToIgnore() {
		ignoreIps.clear();
	}

	/**
	 * This function sets service type.
	 * 
	 * @param serviceType Takes service type as an argument
	 */
	public void setGlobalServiceType(String serviceType) {
		globalServiceType = serviceType;
	}

	/**
	 * This function adds a new service if none exists with the given name.
	 * It also calls setServiceName() function which assigns service name.
	 * 
	 * @param serviceName Takes service name as an argument
	 */
	private void addService(String serviceName) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Added service :" + serviceName);
		
		// An existing entry with the same name is reused and only renamed, so repeated
		// serviceFound calls for one name never create duplicates.
		BCDiscoveryService discoveryService = serviceFromServiceName(serviceName);
		if (discoveryService==null) {
			discoveryService =new BCDiscoveryService(this);
			synchronized (services) {
				services.add(discoveryService);
			}
		}
		discoveryService.setServiceName(serviceName);
		
	}

	/**
	 * This function removes particular service
	 * 
	 * @param service BCDiscoveryService argument to remove the service
	 */
	private void removeService(BCDiscoveryService service) {
		synchronized (services) {
			if(service!=null){
				for (int i = 0; i < services.size(); i++) {
	
					if (services.get(i).getServiceName()
						.equals(service.getServiceName()))
						services.remove(services.get(i));
	
				}
			}
		}
	}

	/**
	 * This helper function is used to call the stopDiscovery function
	 */
	public void destroy() {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "destroy()");
		stopDiscovery();
	}

	/**
	 * This is a public function that starts mDNS service discovery on a background thread
	 */
	public void startDiscovery() {

		Runnable r = new Runnable() {
			public void run() {
				// Start and restart share the same lock, so a start and a stop or restart never
				// run startService or stopService at the same time.
				synchronized(lock){
					isRestarting=true;
					// A start right after stopDiscovery waits for its delayed exit, as a restart
					// does.
					if (pendingStop != null) {
						try {
							pendingStop.get();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					startService();
					isRestarting=false;
					}

			}
		};
		Thread serviceThread = new Thread(r,
				"StartDiscoveryThread");
		// Discovery threads run at priority 3, below Thread.NORM_PRIORITY, which is 5.
		serviceThread.setPriority(3);
		serviceThread.start();

	}

	/**
	 * This is a private function that initializes DNSSDEmbedded with three call-back / listener functions
	 */
	private void startService() {
		if (isMDNSConfigred==false) {
			JLogger.info(PACKAGE_NAME, CLASS_NAME, "startService");
			// Listeners left from an earlier run are cleared before init, so only this listener
			// gets onStart, onError and onEnd.
			DNSSDEmbedded.listeners.clear();
			DNSSDEmbedded.init(new DNSSDEmbedded.Listener() {
				public void onStart() {
					JLogger.info("com.profile.creation.time",
							"ProfileCreation",
							"Discovery Started");
					// The Browse starts browsing in its constructor, so discovery begins only once
					// DNSSDEmbedded reports that it has started.
					mBrowse = new Browse(globalServiceType);

				}

				public void onError() {
					JLogger.info("com.profile.creation.time",
							"ProfileCreation",
							"Error occured while starting discovery.");
				}

				public void onEnd() {
					JLogger.info("com.profile.creation.time",
							"ProfileCreation",
							"Discovery Stopped");
					DNSSDEmbedded.listeners.clear();
				}


			});
		}
	}

	/**
	 * Returns the service type that is browsed for.
	 * 
	 * @return the global service type
	 */
	public String globalServiceType() {
		synchronized (this) {
			return globalServiceType;
		}
	}

	/**
	 * This is a public function which stops DNSSDEmbedded and all the registered services.
	 */
	public void stopDiscovery() {
		synchronized(lock){
		stopService();
		}
	}

	/**
	 * This is a private function which stops DNSSDEmbedded and all the registered services.
	 * The browse release and DNSSDEmbedded exit happen one second later.
	 */
	private void stopService() {
	    JLogger.info(PACKAGE_NAME, CLASS_NAME, "Stopping Discovery");
		DNSSDEmbedded.wifiStateChanged(false);
		// A new single-thread executor is created on every stop. The browse release and
		// DNSSDEmbedded.exit run one second after wifiStateChanged(false), on that executor's
		// thread, outside the lock.
		ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
		pendingStop = timer.schedule(new Runnable() {
		    public void run() {
		    	if(mBrowse!=null){
		    		mBrowse.release();
		    		// The configured flag is cleared only when a Browse exists. If discovery never
		    		// reached onStart, the flag keeps its value.
		    		isMDNSConfigred=false;
		    	}
		    	DNSSDEmbedded.listeners.clear();
		    	DNSSDEmbedded.exit();
		    }
		}, 1, TimeUnit.SECONDS);

	}

	/**
	 * Stops and starts discovery again on a background thread, unless a restart is already running.
	 */
	public void restartDiscovery() {
		// The flag is read without the lock, so two quick calls may both pass this check. The lock
		// inside still runs the restarts one after another.
		if (isRestarting==false) {

			Runnable r = new Runnable() {
				public void run() {
					synchronized(lock){
						isRestarting=true;
						stopDiscovery();
						// startService is called only after the delayed exit scheduled by
						// stopDiscovery has run.
						try {
							pendingStop.get();
						} catch (Exception e) {
							e.printStackTrace();
						}
						startService();
						isRestarting=false;
						}
		
				}
			};
			Thread serviceThread = new Thread(r,
					"Restart Discovery Service");
			serviceThread.setPriority(3);
			serviceThread.start();
		}


	}

	/**
	 * This function return the assigned BCDiscoveryDelegate object
	 * 
	 * @return discoveryDelegate BCDiscoveryDelegate provider for discovery
	 */
	public BCDiscoveryDelegate getDelegate() {
		return delegate;
	}

	/**
	 * Sets the delegate that receives discovery callbacks.
	 * 
	 * @param delegate
	 */
	public void setDiscoveryDelegate(BCDiscoveryDelegate delegate) {
		this.delegate = delegate;
	}

	/**
	 * This function is used to get service from service name.
	 * It is used at various places where we need to find target service for given service name.
	 * 
	 * @param serviceName Represents the service name 
	 * @return BCDiscoveryService for the given service name
	 */
	private BCDiscoveryService serviceFromServiceName(String serviceName) {
 		// Lookups lock on the list itself. Code that changes services must lock the same object to
 		// stay consistent with these loops.
 		synchronized (services) {
			for (BCDiscoveryService service : services) {
				if (service.getServiceName().equals(serviceName))
					return service;
			}
			return null;
		}

	}

	/**
	 * This function is used to get service from given MAC address.
	 * It is used to find a particular service across full collection of services on the basis of supplied MAC address.
	 * 
	 * @param macAddress Represents the MAC address in the form of string 
	 * @return BCDiscoveryService for the given MAC address
	 */
	private BCDiscoveryService serviceFromMacAddress(List<String> macAddress) {
		synchronized (services) {
			for (int i = 0; i < services.size(); i++) {
				for (int index = 0; index < macAddress.size(); index++) 
				{
					if (services.get(i).compareByMac(macAddress.get(index)))
						return services.get(i);
				}
			}
			return null;
		}

	}

	/**
	 * Updates the BCDiscoveryService based on the values of the TXT record
	 * 
	 * @param service
	 * @param txtRecord
	 */
	public void updateService(BCDiscoveryService service,
			TXTRecord txtRecord) {
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "UpdateService : txtRecord : " + txtRecord);
		
		String nameTxtRecord = txtRecord.getValueAsString("name");
		String productTypeTxtRecord = txtRecord.getValueAsString("productType");
		String jabberID = txtRecord.getValueAsString("jid");

		
		//get supported service txt record values and add to BCDiscoveryService object
		byte[] byteValue = txtRecord.getValue("services");

		if(byteValue != null)
		{
			ArrayList<BCService> supportedServiceList =  new ArrayList<BCService>();
			// The services value is decoded as UTF-8 and split on commas. For example, "a,b"
			// yields two BCService entries. If the key is absent, the previous supported services
			// are kept.
			String strValue = new String(byteValue, ENCODING_FORMAT);
			//break the string on "," -> (string,string)
			String []serviceString = strValue.split(",");
			
			for(int index = 0; index < serviceString.length; index++)
			{
				//add each service
				
				supportedServiceList.add(BCService.serviceWithType(BCServiceTypes.typeFromString(serviceString[index])));
				
			}
			service.setSupportedServices(supportedServiceList);
		}

		
		// Each TXT value updates its field only when it is present and non-empty, so missing keys
		// keep the earlier values.
		if (nameTxtRecord != null && nameTxtRecord.length() > 0)
			service.setFriendlyName(nameTxtRecord);


		if (productTypeTxtRecord != null && productTypeTxtRecord.length() > 0)
			service.setType(BCProductTypes.typeFromString(productTypeTxtRecord));

		if (jabberID != null && jabberID.length() > 0)
			service.setJabberID(jabberID);

		String typeTxtRecord=txtRecord.getValueAsString("type");
		if (typeTxtRecord != null && typeTxtRecord.length() > 0)
			service.setTypeNumber(typeTxtRecord);
		
		String itemTxtRecord=txtRecord.getValueAsString("item");
		if (itemTxtRecord != null && itemTxtRecord.length() > 0)
			service.setItemNumber(itemTxtRecord);
		
		String proxyMasterLinkTypeTxtRecord=txtRecord.getValueAsString("proxyMasterLinkType");
		if (proxyMasterLinkTypeTxtRecord != null && proxyMasterLinkTypeTxtRecord.length() > 0)
			service.setProxyMasterLinkType(BCProxyMasterLinkType.fromString(proxyMasterLinkTypeTxtRecord));
	}

	/**
	 * This function is used to create/update a particular service based on the fact that service already exists in our internal collection.
	 * 
	 * @param hostInetAddress Represents the IP address
	 * @param resolve Represents the Resolve object
	 */
	private void resolvedServices(InetAddress hostInetAddress, Resolve resolve) {

		BCDiscoveryService service = serviceFromServiceName(resolve.serviceName);
		if(service==null){
			JLogger.error("com.garvilin.beomoment"
					+ "." + CLASS_NAME_NETWORK_CONNECTIVITY,
					CLASS_NAME_NETWORK_CONNECTIVITY,
					"Discovery : Service null adding service");
			addService(resolve.serviceName);
			service = serviceFromServiceName(resolve.serviceName);
		}
		String str = "00:00:00:00:00:00";
		if (resolve.txtRecord.contains("mac")) {
			str = resolve.txtRecord.getValueAsString("mac");
		}

		JLogger.info("com.garvilin.beomoment" + "."
				+ CLASS_NAME_NETWORK_CONNECTIVITY,
				CLASS_NAME_NETWORK_CONNECTIVITY,
				"Discovery : Service Resolved:- " + resolve.serviceName
						+ " serviceFromServiceName = " + service);

		// A missing "mac" key leaves the all-zero placeholder, which still splits into one entry,
		// so the MAC lookup below always runs with at least one address.
		String[] macAddresses = str.split(",");
		List<String> macAddress = Arrays.asList(macAddresses);
		if(macAddress!=null && macAddress.size()>0){
			// Matching by MAC lets a product that comes back under a new service name keep its
			// existing BCDiscoveryService instead of being reported twice. Any one of the listed
			// MACs matching is enough.
			BCDiscoveryService sameService = serviceFromMacAddress(macAddress);
			if (sameService != null) {
				// a service known by MAC under another name replaces the one found by name
				if(!sameService.getServiceName().equals(service.getServiceName())){
					synchronized (services) {
						services.remove(service);
					}
				}
				service = sameService;
				
			} 

			// The reused service takes the newly resolved name, so later name lookups
			// (serviceLost, serviceFromServiceName) find it under that name.
			service.setServiceName(resolve.serviceName);
			service.setPortNumber(resolve.port);
			// MACs are replaced rather than merged, so the service holds only the addresses from
			// the latest TXT record.
			service.clearMacAddresses();
			service.addMacAddress(macAddress);
			// The friendly name defaults to the service name first. updateService then overwrites
			// it only when the TXT "name" value is non-empty.
			service.setFriendlyName(service.getServiceName());
			updateService(service, resolve.txtRecord);
			service.isUpdatesIgnored(true); 
			service.setHostName(hostInetAddress.getHostAddress());
			
			// A service that reappears before its lost timer fires has the timer stopped, so
			// serviceLostTimerExpired never removes a product that came back.
			if(service.isDisappearing()){
				 JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BCDiscovery setDisappearing false for " + resolve.serviceName);
				 service.stopLostTimer();
				 service.setDisappearing(false);
			}

			if (ignoreIps.contains(hostInetAddress.getHostAddress())) {
				JLogger.info(PACKAGE_NAME, CLASS_NAME, "Ignoring product at " + hostInetAddress.getHostAddress());
			} else if (delegate!=null) {
				delegate.productDiscovered(service.product());
			}else{
				JLogger.error("com.garvilin.beomoment"
						+ "." + CLASS_NAME_NETWORK_CONNECTIVITY,
						CLASS_NAME_NETWORK_CONNECTIVITY, "Dleegate is not assigned. Not able to send callback.");
			}
		}else{
			// String.split always returns at least one element, so this branch is reached only if
			// the list is empty.
			services.remove(service);
		}
	}

	@Override
	public void onWifiStateChanged(boolean value) {
        JLogger.info(PACKAGE_NAME, CLASS_NAME, "Refresh Discovery... value"+value);
        DNSSDEmbedded.wifiStateChanged(value);
	}
	
	/**
	 * Removes the lost service and reports its product as disappeared.
	 */
	@Override
	public void serviceLostTimerExpired(BCDiscoveryService discoveryService) {
		// The service is removed from the list even without a delegate. Only the product callback
		// depends on the delegate being set.
		removeService(discoveryService);
		if(delegate!=null)
		{
			BCProduct product=discoveryService.product();
			product.setDiscovered(false);
			product.setDisappeared(true);
			delegate.productDisappeared(product);
		}
	}
	
	/**
	 * Inner class which is used to browse the mDNS service(s).
	 * 
	 */
    class Browse implements BrowseListener {
        int ifIndex; String regType; String domain; String serviceName; int flags;
        DNSSDService mDNSSDService; String serviceType;
        boolean isRelease=false;
        
        public Browse(String serviceType) {
            this.serviceType = serviceType; operate(); }
        
        /**
         * isRelease is set here, but the Browse itself never reads it.
         */
        public void release() { isRelease=true; stop(); }
        
        /**
         * Any earlier browse is stopped first, so calling operate again after a failed lookup
         * replaces the browse rather than adding a second one.
         */
        public void operate() { stop();
            try {
                JLogger.info(PACKAGE_NAME, "browse", serviceType);
                mDNSSDService = DNSSD.browse(serviceType, this); 
            } catch (DNSSDException e) { e.printStackTrace(); }
        }
        
        public void stop() {
            if (mDNSSDService != null) { mDNSSDService.stop(); mDNSSDService = null; } }
        
        public void serviceFound(DNSSDService browser, int flags, int ifIndex,
                                 String serviceName, String regType, String domain)
        {
            // These fields hold only the most recent found service and are read by the Resolve
            // constructor right away.
            this.flags = flags;
            this.ifIndex = ifIndex;
            this.serviceName = serviceName;
            this.regType = regType;
            this.domain = domain;
            String str = "BCDiscovery - Browse found" +
                " flags:" + ((Object)(flags)) +
                " ifIndex:" + ((Object)(ifIndex)) +
                " serviceName:" + ((Object)(serviceName)) +
                " regType:" + ((Object)(regType)) +
                " domain:" + ((Object)(domain));
            
            JLogger.info("com.garvilin.beomoment" + "."
					+ CLASS_NAME_NETWORK_CONNECTIVITY,
					CLASS_NAME_NETWORK_CONNECTIVITY, str);
            addService(serviceName);
            // addService runs before Resolve, so the entry already exists by name when
            // resolvedServices looks it up. Resolve copies the found fields from this Browse at
            // construction, before the next serviceFound overwrites them.
            new Resolve(this);
        }
        
        public void serviceLost(DNSSDService browser, int flags, int ifIndex,
                                String serviceName, String regType, String domain)
        {
            String str = "BCDiscovery - Browse lost" +
                " flags:" + ((Object)(flags)) +
                " ifIndex:" + ((Object)(ifIndex)) +
                " serviceName:" + ((Object)(serviceName)) +
                " regType:" + ((Object)(regType)) +
                " domain:" + ((Object)(domain));
            JLogger.info("com.garvilin.beomoment" + "."
					+ CLASS_NAME_NETWORK_CONNECTIVITY,
					CLASS_NAME_NETWORK_CONNECTIVITY, str);
            if (delegate!=null) {
            	JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Product Disappeared " + serviceName);
            	// A lost service is not removed at once. It is marked as disappearing and a timer
            	// is started, and removal happens in serviceLostTimerExpired unless a new resolve
            	// cancels it first. Nothing is marked when no delegate is set.
            	BCDiscoveryService service=serviceFromServiceName(serviceName);
            	if(service!=null){
            		service.setDisappearing(true);
            		service.scheduleTimer();
            	}
			}
           
        }
        
        public void operationFailed(DNSSDService service, int errorCode) {
        	JLogger.info("com.garvilin.beomoment" + "."
					+ CLASS_NAME_NETWORK_CONNECTIVITY,
					CLASS_NAME_NETWORK_CONNECTIVITY, "BCDiscovery - Browse operationFailed " + service + "(" + errorCode + ")");
        }
    }

    /**
	 * Inner class which is used to resolve the given mDNS service.
	 * 
	 */
    class Resolve implements ResolveListener {
        Browse  mBrowse;
        int ifIndex;
        String fullName;
        int flags;
        String serviceName;
        String regType;
        String domain;
        String hostName;
        int port;
        TXTRecord txtRecord;
        public Resolve(Browse b) { mBrowse = b;
            flags = mBrowse.flags;
            ifIndex = mBrowse.ifIndex;
            serviceName = mBrowse.serviceName;
            regType = mBrowse.regType;
            domain = mBrowse.domain;
            operate(); }
        public Browse getBrowse() { return mBrowse; }
        public void operate() {
            try {
            	DNSSD.resolve(flags, ifIndex, serviceName, regType, domain, this); }
            catch (Exception e) { e.printStackTrace(); } }
        
        public void operationFailed(DNSSDService service, int errorCode) {
        	JLogger.info("PACKAGE_NAME", "Resolve", "operationFailed " + service + "(" + errorCode + ")"); }
    	
    	public void serviceResolved(DNSSDService resolver, int flags, int ifIndex,
                                String fullName, String hostName, int port, TXTRecord txtRecord)
        {
            resolver.stop();
            String str =
                "serviceResolved flags:" + ((Object)(flags)) +
                " ifIndex:" + ((Object)(ifIndex)) +
                " fullName:" + ((Object)(fullName)) +
                " hostName:" + ((Object)(hostName)) +
                " port:" + ((Object)(port)) + 
                " txt: " + ((Object)(txtRecord));
            JLogger.info(PACKAGE_NAME, "Resolve", str);
            
            this.ifIndex = ifIndex;
            this.fullName = fullName;
            this.hostName = hostName;
            this.port = port;
            this.txtRecord = txtRecord;
            // The flag is set only after a successful resolve, so startService skips
            // DNSSDEmbedded.init while it stays true. It is cleared again only in the delayed stop
            // task when a Browse exists.
            isMDNSConfigred=true;
            // The resolver is stopped above before the address query starts, so each found service
            // runs one resolve and then one A-record query.
            new Query(this);
        }
    }
    
    /**
	 * Inner class which is used to query the mDNS service for IP address and record(s).
	 * 
	 */
    class Query implements QueryListener {
        DNSSDService mDNSSDService; Resolve mResolve;
        public Query(Resolve r) { mResolve = r; operate(); }
        public void operate() {
            // record type A, class IN
            try { mDNSSDService = DNSSD.queryRecord(0, mResolve.ifIndex, mResolve.hostName,
                                                    1, 1, this); }
            catch (Exception e) { e.printStackTrace(); } }
        public void operationFailed(DNSSDService service, int errorCode) {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "operationFailed " + service + "(" + errorCode + ")");
        }
        // address records
        public void queryAnswered(DNSSDService query, int flags, int ifIndex, String fullName,
                                  int rrtype, int rrclass, byte rdata[], int ttl)
        {
            String str =
                "Query result" +
                " flags:" + ((Object)(flags)) +
                " ifIndex:" + ((Object)(ifIndex)) +
                " fullName:" + ((Object)(fullName)) +
                " rrtype:" + ((Object)(rrtype)) +
                " rrclass:" + ((Object)(rrclass)) +
                " ttl:" + ((Object)(ttl)) +
                " rbyte[" + rdata.length + "]";
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, str);
            // The query is stopped after the first answer, so only the first address record
            // reported for the host is used.
            query.stop();
            
            try {
                // getByAddress accepts only 4- or 16-byte arrays. For any other length, the
                // failure branch below restarts the whole browse rather than retrying this one
                // host.
                InetAddress ip = InetAddress.getByAddress(rdata);
                JLogger.debug(PACKAGE_NAME, CLASS_NAME , "Got IP Address : " + ip.getHostAddress());
                resolvedServices(ip, mResolve);
            } catch (UnknownHostException e) {
              e.printStackTrace();
              mResolve.getBrowse().operate();
            }
            
        }
    }

}
