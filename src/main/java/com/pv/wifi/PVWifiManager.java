package com.pv.wifi;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;

import com.pv.util.Log;
import com.pv.util.ObserverSet;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Wifi singleton class. All interactions with the Android WIFI API should go through this
 * class. To begin using this class, invoke init(Context).
 */
public class PVWifiManager
{
   /**
    * Callback interface which clients can implement to receive updates regarding the wifi network.
    */
   public interface Observer
   {
      public void onNetworkChanged(String networkSSID, String networkBSSID);

      public void onNetworkConnection(boolean networkConnected);
   }

   public static final String TAG = "PVWifiManager";
   public static final String NO_NETWORK_BSSID = "--.--.--.--.--.--";

   /// Singleton instance
   private static PVWifiManager sInstance = null;

   /// Wi-Fi lock for preventing radio from going to sleep while we're in an active Wi-Fi session 
   private WifiManager.WifiLock mWifiLock = null;
   private WifiManager.MulticastLock mMulticastLock = null;

   /// Android application context
   private Context mContext = null;
   /// True if the wifi state has been initialized
   private boolean mWifiStateInitialized = false;
   private boolean mIsNetworkConnected = false;
   private BroadcastReceiver mWifiReceiver = null;

   /// Information about the currently attached network
   private NetworkInfo mNetworkInfo = null;
   private WifiInfo mWifiInfo = null;
   private String mNetworkSSID = "";
   private String mNetworkBSSID = NO_NETWORK_BSSID;

   /// Set of observers for the PVWifiManager
   private ObserverSet<Observer> mObservers = new ObserverSet<Observer>( Observer.class );

   /**
    * Returns an instance of this singleton class.
    */
   public static PVWifiManager getInstance()
   {
      // This lazy creation is not synchronized. Concurrent first calls could construct two
      // instances.
      if ( sInstance == null )
         sInstance = new PVWifiManager();
      return sInstance;
   }

   /**
    * Initializes the PVWifiManager. This method should be called as soon as
    * possible, preferably in the Application.onCreate method.
    * 
    * @param ctx application context (If running on Android, inside an Activity,
    *        Service, Application, or other class which extends android.content.Context.)
    */
   public void init( Context ctx )
   {
      // Repeated calls are no-ops until close() clears mContext. The context passed to later calls
      // is ignored.
      if ( mContext == null )
      {
         Log.d( TAG, "Initializing." );
         mContext = ctx;
         // The receiver is registered before the initial connectivity query. A broadcast can
         // therefore arrive before mWifiStateInitialized is set below.
         setupWiFiBroadcastReceiver();
         createWifiLocks();

         // Query whether or not the network is connected, as well
         // as the active network. We do this by querying the
         // connectivity manager rather than the wifi manager.
         ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService( Context.CONNECTIVITY_SERVICE );
         NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

         // A null active network, such as airplane mode, counts as disconnected.
         mIsNetworkConnected = ( networkInfo != null && networkInfo.isConnected() );
         if ( mIsNetworkConnected )
         {
            Log.i( TAG, "Initializing network information" );
            WifiInfo wifiInfo = getWifiInfo();
            mNetworkInfo = networkInfo;
            // This mirrors the receiver rule: WifiInfo is kept only while the network reports
            // CONNECTED.
            mWifiInfo = networkInfo.getState() == NetworkInfo.State.CONNECTED ? wifiInfo : null;

            // Set the SSID & BSSID
            if ( mWifiInfo != null )
            {
               mNetworkSSID = mWifiInfo.getSSID();
               mNetworkBSSID = mWifiInfo.getBSSID();
            }

            Log.i( TAG, "Initial wifi state set. State=" + mNetworkInfo );
            // mWifiStateInitialized stays false when not connected, so the first wifi broadcast
            // seeds the state.
            mWifiStateInitialized = true;
         }
      }
   }

   /**
    * Closes the PVWifiManager, freeing up all internal locks and releasing its
    * internal application Context reference. You should call this as soon as
    * the Application is stopped or when it no longer needs to access the WifiManager.
    */
   public void close()
   {
      if ( mContext != null )
      {
         Log.d( TAG, "Closing." );
         closeWiFiBroadcastReceiver();
         // Both locks are reference counted, and each release call drops one count, so this loops
         // until no hold remains.
         while ( isWifiLockHeld() )
            releaseWifiLock();
         while ( isMulticastLockHeld() )
            releaseMulticastLock();
         // The locks are kept, so a later init() reuses them. Only the receiver is recreated.
         mContext = null;
      }
   }

   /**
    * Returns true if WiFi is currently enabled.
    */
   public boolean isWifiEnabled()
   {
      // This throws IllegalStateException before init() or after close().
      checkContext();
      WifiManager wifiMan = (WifiManager) getContext().getSystemService( Context.WIFI_SERVICE );
      return wifiMan.getWifiState() == WifiManager.WIFI_STATE_ENABLED;
   }

   /**
    * Returns true if the WiFi network is currently connected to an access point.
    */
   public boolean isWifiConnected()
   {
      // The BSSID check is done first, so a null BSSID returns false before isWifiEnabled() can
      // throw on a closed manager.
      return ( mNetworkBSSID != null && isWifiEnabled() && !mNetworkBSSID.equals( NO_NETWORK_BSSID ) );
   }

   /**
    * Returns true if the WiFi network is secure.
    */
   public boolean isWifiSecure()
   {
      if ( isWifiConnected() )
      {
         // Security is determined by scanning the network to find the capabilities for all hotspots
         WifiManager wifiMan = (WifiManager) getContext().getSystemService( Context.WIFI_SERVICE );
         List<ScanResult> hotSpots = wifiMan.getScanResults();
         if ( hotSpots != null )
         {
            // Check if the current hotspot is secure
            for ( Iterator<ScanResult> iter = hotSpots.iterator(); iter.hasNext(); )
            {
               ScanResult hotSpot = iter.next();
               // The match is against the cached BSSID, not a fresh one. If the scan list lacks
               // the current access point, this method reports false.
               if ( hotSpot.BSSID.equals( mNetworkBSSID ) )
               {
                  Log.d( TAG, "hotSpot = " + hotSpot.toString() );

                  // WEP or WPA capabilities count as a secured connection.
                  if ( hotSpot.capabilities.contains( "WEP" ) || hotSpot.capabilities.contains( "WPA" ) )
                  {
                     Log.d( TAG, "WIFI connection is secure" );
                     return true;
                  }
                  else
                     Log.d( TAG, "WIFI connection is not secure !!!" );
               }
            }
         }
      }
      return false;
   }

   /**
    * Gets the SSID of the WiFi network.
    */
   public String getNetworkSSID()
   {
      return mNetworkSSID;
   }

   /**
    * Gets the BSSID of the WiFi network.
    */
   public String getNetworkBSSID()
   {
      return mNetworkBSSID;
   }

   /**
    * Gets the set of observers attached to this WiFi manager.
    */
   public Set<Observer> getObservers()
   {
      return mObservers;
   }

   /**
    * This constructor is declared to be private, since this class
    * is only accessed via the singleton instance. We do this
    * to ensure properly construction of the WifiManager and to
    * prevent application-level code from re-instantiating
    * the WifiManager.
    */
   private PVWifiManager()
   {
      Log.d( TAG, "Singleton constructed." );
   }

   /**
    * Creates the Android wifi locks.
    */
   @SuppressLint( "Wakelock" )
   private void createWifiLocks()
   {
      WifiManager wifiMan = (WifiManager) getContext().getSystemService( Context.WIFI_SERVICE );

      if ( mWifiLock == null )
      {
         Log.d( TAG, "Creating wifi lock." );
         // API 3 added lock modes; older platforms only have the single-argument form.
         if ( Build.VERSION.SDK_INT >= 3 )
            mWifiLock = wifiMan.createWifiLock( WifiManager.WIFI_MODE_FULL, TAG );
         else
            mWifiLock = wifiMan.createWifiLock( TAG );
         // Reference counting means each acquire() needs a matching release(). acquireWifiLock()
         // only acquires when the lock is not held, so in practice the count stays at most 1.
         mWifiLock.setReferenceCounted( true );
      }
      // Multicast locks exist from API 4. Below that, mMulticastLock stays null and the multicast
      // methods do nothing.
      if ( mMulticastLock == null && Build.VERSION.SDK_INT >= 4 )
      {
         Log.d( TAG, "Creating multicast lock." );
         mMulticastLock = wifiMan.createMulticastLock( TAG );
         mMulticastLock.setReferenceCounted( true );
      }
   }

   /**
    * Acquires the wifi lock, which keeps the device from powering off the WiFi radio.
    * To release the wi-fi lock, call releaseWifiLock().
    */
   public void acquireWifiLock()
   {
      // Acquiring only when not held keeps a single hold, so one releaseWifiLock() call fully
      // releases it.
      if ( mWifiLock != null && !mWifiLock.isHeld() )
      {
         Log.i( TAG, "Acquiring wifi lock." );
         mWifiLock.acquire();
      }
   }

   /**
    * Returns true if the wifi lock is held.
    */
   public boolean isWifiLockHeld()
   {
      return ( mWifiLock != null ? mWifiLock.isHeld() : false );
   }

   /**
    * Releases the wifi lock. You must call acquireWifiLock() prior to calling
    * this method.
    */
   public void releaseWifiLock()
   {
      if ( isWifiLockHeld() )
      {
         Log.i( TAG, "Releasing wifi lock." );
         mWifiLock.release();
      }
   }

   /**
    * Acquires the multicast lock, which allows your device to receive multicast packets.
    * Most devices will not receive multicast packets unless this lock is held.
    * To release the multicast lock, call releaseMulticastLock().
    */
   public void acquireMulticastLock()
   {
      // As with the wifi lock, only a single hold is taken.
      if ( mMulticastLock != null && !mMulticastLock.isHeld() )
      {
         Log.i( TAG, "Acquiring multicast lock." );
         mMulticastLock.acquire();
      }
   }

   /**
    * Returns true if the multicast lock is held.
    */
   public boolean isMulticastLockHeld()
   {
      return ( mMulticastLock != null ? mMulticastLock.isHeld() : false );
   }

   /**
    * Releases the multicast lock. You must call acquireMulticastLock()
    * prior to calling this method.
    */
   public void releaseMulticastLock()
   {
      if ( isMulticastLockHeld() )
      {
         Log.i( TAG, "Releasing multicast lock." );
         mMulticastLock.release();
      }
   }

   /**
    * Set up the Wi-Fi broadcast receiver.
    */
   private void setupWiFiBroadcastReceiver()
   {
      // Ensure that the application context is set up
      checkContext();

      // Create the Broadcast Receiver and define the actions to perform
      // when a network change event occurs.
      if ( mWifiReceiver == null )
      {
         Log.d( TAG, "Setting up Wifi broadcast receiver." );
         mWifiReceiver = new BroadcastReceiver()
         {
            @Override
            public void onReceive( Context context, Intent intent )
            {
               // Any broadcast can cause some exception inside the receiver (i.e. NullPointerException)
               // We should catch those exceptions to prevent the whole BroadcastReceiver from dying.
               try
               {
                  if ( intent.getAction().equals( ConnectivityManager.CONNECTIVITY_ACTION ) )
                  {
                     Log.d( TAG, "Connectivity action received: " + intent.getAction() );
                     ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
                     NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

                     // See if the application no longer has network connectivity (e.g. loss of cellular connection, etc.)
                     Bundle extras = intent.getExtras();
                     // Only the true-to-false edge of EXTRA_NO_CONNECTIVITY is reported; if
                     // mIsNetworkConnected is already false, a repeated no-connectivity broadcast
                     // fires no callback.
                     if ( extras != null && mIsNetworkConnected && extras.containsKey( ConnectivityManager.EXTRA_NO_CONNECTIVITY ) && extras.getBoolean( ConnectivityManager.EXTRA_NO_CONNECTIVITY ) )
                     {
                        notifyNetworkConnectivityChanged( false );
                        mIsNetworkConnected = false;
                     }
                     else if ( networkInfo != null && networkInfo.isConnected() && mIsNetworkConnected == false )
                     {
                        // Observers are told "connected" only once the active network reports
                        // isConnected(), before mIsNetworkConnected is updated.
                        notifyNetworkConnectivityChanged( true );
                        mIsNetworkConnected = networkInfo.isConnected();
                     }

                     // Did the WiFi network change state?
                     if ( networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI )
                     {
                        Log.d( TAG, "WiFi networking change: " + networkInfo );
                        WifiInfo wifiInfo = getWifiInfo();
                        Log.d( TAG, "Current WiFi state: " + wifiInfo );

                        // Has the initial WiFi networking state been set?
                        if ( !mWifiStateInitialized )
                        {
                           mNetworkInfo = networkInfo;
                           mWifiInfo = networkInfo.getState() == NetworkInfo.State.CONNECTED ? wifiInfo : null;
                           if ( mWifiInfo != null )
                              notifyNetworkChanged( mWifiInfo.getSSID(), mWifiInfo.getBSSID() );

                           Log.i( TAG, "Initial wifi state set. State=" + mNetworkInfo );
                           mWifiStateInitialized = true;
                        }
                        else
                        {
                           // Did the state change from connected -> connected to a different network?
                           if ( mNetworkInfo != null
                                  && mNetworkInfo.getState() == NetworkInfo.State.CONNECTED
                                  && networkInfo.getState() == NetworkInfo.State.CONNECTED
                                  && mWifiInfo != null
                                  && wifiInfo != null
                                  && !(mWifiInfo.getSSID().equals( wifiInfo.getSSID() )) )
                           {
                              Log.i( TAG, "WiFi switched from network " + mWifiInfo.getSSID() + " to network " + wifiInfo.getSSID() + "." );
                              notifyNetworkChanged( wifiInfo.getSSID(), wifiInfo.getBSSID() );
                           }

                           // Did the state change from disconnected -> connected to some SSID?
                           else if ( ( mNetworkInfo == null || mNetworkInfo.getState() == NetworkInfo.State.DISCONNECTED )
                                       && (networkInfo.getState() == NetworkInfo.State.CONNECTED)
                                       && wifiInfo != null )
                           {
                              Log.i( TAG, "WiFi connected to network " + wifiInfo.getSSID() + " after having no connection." );
                              notifyNetworkChanged( wifiInfo.getSSID(), wifiInfo.getBSSID() );
                           }

                           // Did the state change from connected -> disconnected from some SSID?
                           else if ( mNetworkInfo != null
                                       && mNetworkInfo.getState() == NetworkInfo.State.CONNECTED
                                       && (networkInfo.getState() == NetworkInfo.State.DISCONNECTED)
                                       && wifiInfo != null )
                           {
                              Log.i( TAG, "WiFi disconnected from network " + ( mWifiInfo != null ? mWifiInfo.getSSID() : null ) + "." );
                              // The disconnect branch requires wifiInfo to be non-null, even
                              // though it only reports the "" / NO_NETWORK_BSSID pair. When
                              // getWifiInfo() returns null on a disconnect, the transition falls
                              // through to the "ignored" branch.
                              notifyNetworkChanged( "", NO_NETWORK_BSSID );
                           }
                           else
                           {
                              // WiFi state has not changed in any meaningful way
                              Log.d( TAG, "WiFi network transition ignored." );
                           }

                           // Remember the current network state
                           mNetworkInfo = networkInfo;
                           // mWifiInfo is kept only while CONNECTED, so the connected->connected
                           // SSID comparison above never runs against a stale WifiInfo.
                           mWifiInfo = ( networkInfo.getState() == NetworkInfo.State.CONNECTED ? wifiInfo : null );
                        }
                     }
                     else
                     {
                        Log.d( TAG, "Connectivity action ignored." );
                     }
                  }
                  else if ( intent.getAction().equals( WifiManager.WIFI_STATE_CHANGED_ACTION ) )
                  {
                     final int state = intent.getIntExtra( WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN );
                     final int oldState = intent.getIntExtra( WifiManager.EXTRA_PREVIOUS_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN );

                     Log.i( TAG, "WiFi state changed from " + getWifiStateString( oldState ) + " to " + getWifiStateString( state ) + "." );
                     WifiInfo wifiInfo = getWifiInfo();
                     Log.d( TAG, "Current WiFi state: " + wifiInfo );

                     // Has WiFi just been enabled?
                     if ( state == WifiManager.WIFI_STATE_ENABLED )
                     {
                        Log.i( TAG, "WiFi connected to network " + ( wifiInfo != null ? wifiInfo.getSSID() : null ) + " after having no connection." );
                        // Enabling wifi reports whatever getConnectionInfo() holds at this moment,
                        // which may not be an associated network yet. Later CONNECTIVITY_ACTION
                        // broadcasts refine it.
                        notifyNetworkChanged( wifiInfo != null ? wifiInfo.getSSID() : null, wifiInfo != null ? wifiInfo.getBSSID() : null );
                     }
                     // Has WiFi just been disabled?
                     else if ( state == WifiManager.WIFI_STATE_DISABLED )
                     {
                        Log.i( TAG, "WiFi disconnected from network " + ( wifiInfo != null ? wifiInfo.getSSID() : null ) + "." );
                        notifyNetworkChanged( "", NO_NETWORK_BSSID );
                        // The snapshot is cleared so the next CONNECTED broadcast is treated as
                        // disconnected->connected.
                        mNetworkInfo = null;
                        mWifiInfo = null;
                     }
                  }

                  // Supplicant connection and state changes are only logged.
                  else if ( intent.getAction().equals( WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION ) )
                  {
                     final boolean connected = intent.getBooleanExtra( WifiManager.EXTRA_SUPPLICANT_CONNECTED, false );

                     Log.i( TAG, "WiFi supplicant connection changed: " + connected );
                     Log.d( TAG, "Current WiFi state: " + getWifiInfo() );
                  }
                  else if ( intent.getAction().equals( WifiManager.SUPPLICANT_STATE_CHANGED_ACTION ) )
                  {
                     final SupplicantState state = (SupplicantState) intent.getParcelableExtra( WifiManager.EXTRA_NEW_STATE );

                     Log.i( TAG, "WiFi supplicant state changed: " + state );
                     Log.d( TAG, "Current WiFi state: " + getWifiInfo() );
                  }
               }
               catch ( Throwable err )
               {
                  Log.e( TAG, "Error receiving connectivity action: " + err, err );
               }
            }
         };
      }

      // Register the broadcast receiver in the application context
      IntentFilter receiverFilter = new IntentFilter();
      receiverFilter.addAction( ConnectivityManager.CONNECTIVITY_ACTION );
      receiverFilter.addAction( WifiManager.WIFI_STATE_CHANGED_ACTION );
      receiverFilter.addAction( WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION );
      // The receiver is registered on the context passed to init(), so that context must stay
      // valid until close() unregisters it.
      getContext().registerReceiver( mWifiReceiver, receiverFilter );

      // If Wi-Fi is disabled then we haven't actually initialized a network...
      if ( !isWifiEnabled() )
      {
         Log.w( TAG, "Wifi is disabled." );
         Log.d( TAG, "Current WiFi state: " + getWifiInfo() );
         // With wifi off there is no initial network to wait for, so later broadcasts go straight
         // to the transition comparisons instead of the seeding branch.
         mWifiStateInitialized = true;
      }
   }


   /**
    * Returns all the Wifi information for the currently connected network.
    */
   private WifiInfo getWifiInfo()
   {
      WifiManager wifiMan = (WifiManager) getContext().getSystemService( Context.WIFI_SERVICE );
      return ( wifiMan != null ? wifiMan.getConnectionInfo() : null );
   }

   /**
    * Gets the string name for the specified wifi state.
    */
   private static String getWifiStateString( int state )
   {
      // Unrecognized values, including WIFI_STATE_UNKNOWN, keep this default.
      String stateString = "WIFI_STATE_UNKNOWN";

      switch ( state )
      {
         case WifiManager.WIFI_STATE_DISABLING:
            stateString = "WIFI_STATE_DISABLING";
            break;
         case WifiManager.WIFI_STATE_DISABLED:
            stateString = "WIFI_STATE_DISABLED";
            break;
         case WifiManager.WIFI_STATE_ENABLING:
            stateString = "WIFI_STATE_ENABLING";
            break;
         case WifiManager.WIFI_STATE_ENABLED:
            stateString = "WIFI_STATE_ENABLED";
            break;
      }

      return stateString;
   }

   /**
    * Notify observers that the network has changed.
    *
    * @param networkSSID the SSID name of the new wifi network
    */
   @SuppressWarnings( "deprecation" )
   private void notifyNetworkChanged( String networkSSID, String networkBSSID )
   {
      // Duplicate suppression needs both SSID and BSSID to match the stored values. A null
      // networkBSSID, as the WIFI_STATE_ENABLED branch can pass, never matches, so it always
      // notifies and then stores null in mNetworkBSSID.
      if ( mNetworkSSID != null && mNetworkSSID.equals( networkSSID ) && ( networkBSSID != null && mNetworkBSSID.equals( networkBSSID ) ) )
         Log.i( TAG, "Supressing network change event as network state did not really change" );
      else
      {
         Log.i( TAG, "Notifying observers that network changed to \"" + networkSSID + "\" (" + String.valueOf( networkBSSID ) + ")" );

         // Update the current network state
         mNetworkSSID = networkSSID;
         // After this, mNetworkBSSID can be null. isWifiConnected() therefore checks for null
         // before comparing against NO_NETWORK_BSSID.
         mNetworkBSSID = networkBSSID;

         // Notify the observers of the network change
         mObservers.proxy().onNetworkChanged( networkSSID, networkBSSID );
      }
   }

   /**
    * Notify observers that the network connectivity has changed.
    *
    * @param networkConnected if true, then the device is connected to the network, otherwise it is offline
    */
   private void notifyNetworkConnectivityChanged( boolean networkConnected )
   {
      Log.i( TAG, "Notifying observers that the network is " + ( networkConnected ? "connected" : "disconnected" ) );
      // Callbacks run on the caller's thread; for broadcasts, that is the receiver's thread.
      mObservers.proxy().onNetworkConnection( networkConnected );
   }

   /**
    * Closes the WiFi broadcast receiver.
    */
   private void closeWiFiBroadcastReceiver()
   {
      if ( mWifiReceiver != null )
      {
         Log.d( TAG, "Closing wifi broadcast receiver." );
         // This must run while mContext is still set, which is why close() nulls mContext last.
         getContext().unregisterReceiver( mWifiReceiver );
         mWifiReceiver = null;
      }
   }

   /**
    * Throws an IllegalStateException if not initialized yet.
    */
   private void checkContext()
   {
      if ( getContext() == null )
         throw new IllegalStateException( "PVWifiManager not initialized." );
   }

   private Context getContext()
   {
      return mContext;
   }
}
