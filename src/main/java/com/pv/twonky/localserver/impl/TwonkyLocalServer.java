package com.pv.twonky.localserver.impl;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.pv.nmc.tm_dms_cp_j;
import com.pv.twonky.localserver.ClientDevice;
import com.pv.twonky.localserver.LocalServer;
import com.pv.twonky.localserver.LocalServerListener;
import com.pv.twonky.localserver.LocalServerOption;
import com.pv.twonky.localserver.LocalServerSettings;
import com.pv.twonky.localserver.ShareSettings;
import com.pv.twonky.mediacontrol.Bookmark;
import com.pv.twonky.mediacontrol.MediaControl;
import com.pv.twonky.mediacontrol.MediaControlResult;
import com.pv.twonky.mediacontrol.MediaControlStatusListener;
import com.pv.twonky.mediacontrol.ServerContext;
import com.pv.twonky.mediacontrol.ServerStatusListener;
import com.pv.twonky.mediacontrol.impl.MediaControlDelegate;
import com.pv.twonky.mediacontrol.impl.PlatformUtils;
import com.pv.twonky.metadata.DeviceMetadata;
import com.pv.types.tm_string_class_j;
import com.pv.util.HttpUtils;
import com.pv.util.Log;
import com.pv.util.ObserverSet;
import com.pv.util.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Common Twonky functionality across all platforms.
 *
 */
@SuppressWarnings("PMD.ShortClassName")
public abstract class TwonkyLocalServer implements LocalServer {
    /**
     * Tag for logging.
     */
    public static final String TAG = "TwonkyLocalServer";

    /**
     * Base URI of the locally running Twonky Server.
     */
    private static final String BASE_URI = "http://127.0.0.1:";

    /**
     * An instance of a delegate implementation of the MediaControl interface.
     */
    private MediaControlDelegate mMediaControl;

    /**
     * Monitors this LocalServer by monitoring the run state of a TwonkyMediaControl.
     */
    RunStateMonitor mMonitor = null;

    /**
     * URL of the RPC interface of the Twonky Server.
     */
    private String mRpcUrl = null;

    /**
     * RPC timeout (ms).
     */
    private int mRpcTimeout = 2000;       // default 2 seconds

    /**
     * A set of Observers which will be informed of LocalServer events.
     */
    private ObserverSet<LocalServerListener> mObservers = new ObserverSet<LocalServerListener>(LocalServerListener.class);

    /**
     * Monitors server scanning.
     */
    private ScanMonitor mScanMonitor = null;

    /**
     * Creates a local server and starts monitoring its run state.
     */
    public TwonkyLocalServer(MediaControlDelegate mediaControl) {
        mMediaControl = mediaControl;
        mMonitor = new RunStateMonitor();
        mMonitor.start();
    }

    public abstract void init(Object context, LocalServerSettings settings);

    /**
     * Reference to the server, used to post notifications.
     */
    private LocalServer mThis = this;
    public void setThis(LocalServer wrapped) {
        // The wrapper replaces this object as the server passed to listener callbacks.
        if(wrapped == null) throw new NullPointerException();
        mThis = wrapped;
    }

    /**
     * Cleanup resources.
     */
    @Override
    public void destroy() {
        if(mMonitor != null) {
            mMonitor.cancel();
            mMonitor = null;
        }
    }

    /**
     * True if the embedded server is currently accessible/running.
     */
    private volatile boolean mRunning;

    /**
     * True if the embedded server is currently accessible/running.
     * @see com.pv.twonky.localserver.LocalServer#isRunning()
     */
    @Override
    public boolean isRunning() {
        return mRunning;
    }
    
    /**
     * Each public call goes through this check, so callers on a stopped server get POWER_DOWN as
     * the last result along with the null, false or -1 return.
     */
    private boolean checkRunning() {
        if(!mRunning) {
            MediaControlResult.setLastResult(MediaControlResult.POWER_DOWN);
        }
        
        return mRunning;
    }
    
    /**
     * Set an option using RPC.
     * RPC command: set_option?
     * @param option Option to set 
     * @param value Option value
     * @return True if the option was successfully set.
     * @see com.pv.twonky.localserver.LocalServer#setOption(com.pv.twonky.localserver.LocalServerOption, java.lang.String)
     */
    @Override
    public boolean setOption(@NonNull LocalServerOption option, @NonNull String value) {
        boolean result = false;
        
        if(checkRunning() && option != null) {
            Log.d(TAG, "Setting server option: " + option.toString() + "=" + value + ".");
            // The value is URL-encoded, so "&", "=", "+" or spaces in it stay part of the value.
            String response = invokeRpc(RpcCommand.SET_OPTION + option.toString() + "=" + Uri.encode(value));
            if(response == null) setError(MediaControlResult.FAILED, "Error invoking RPC command \"" + RpcCommand.SET_OPTION + option.toString() + "=" + value + "\".");
            
            if(response != null) {
                result = true;
            }
        }
        
        return result;
    }

    /**
     * Retrieves the value for one option.
     * RPC command: get_option?
     * @param option Server option
     * @return Value of the option or null if the option is not set yet (shouldn't happen!) or an error happened.
     * @see com.pv.twonky.localserver.LocalServer#getOption(com.pv.twonky.localserver.LocalServerOption)
     */
    @Override
    public String getOption(LocalServerOption option) {
        String result = null;
        
        if(checkRunning()) {
            result = invokeRpc(RpcCommand.GET_OPTION + option.toString());
            
            try {
                // The RPC text is read as ISO-8859-1 bytes and decoded again with the platform
                // default charset, which for a UTF-8 default turns UTF-8 bytes read as Latin-1
                // back into proper characters.
                if(result != null) result = new String(result.getBytes("ISO-8859-1"));
            } 
            catch (UnsupportedEncodingException e) {
                setError(MediaControlResult.FAILED, "Error converting RPC result to ISO-8859-1.");
                result = null;
            }
        }
        
        return result;
    }

    /**
     * Get all the server options.
     * @return Server options.
     * @see com.pv.twonky.localserver.LocalServer#getAllOptions()
     */
    @Override
    public Map<LocalServerOption, String> getAllOptions() {
        Map<LocalServerOption, String> allOptions = null;
        
        if(checkRunning()) {
            String result = invokeRpc(RpcCommand.GET_ALL_OPTIONS);
    
            if(result != null) {
                allOptions = new HashMap<LocalServerOption, String>();
                String[] options = result.split("\n");
                for(String option : options) {
                    // Only lines of the form "key=value" are kept; the line is split at its first
                    // "=", so a value may itself contain "=". A key that is not a known option is
                    // dropped.
                    String[] kv = option.split("=", 2);
                    if(kv.length == 2) {
                        LocalServerOption lso = getOptionFromString(kv[0]);
                        if(lso != null) {
                            String value = null;
                            try {
                                value = new String(kv[1].getBytes("ISO-8859-1"));
                            } 
                            catch (UnsupportedEncodingException e) {
                                setError(MediaControlResult.FAILED, "Error converting RPC result to ISO-8859-1.");
                                value = null;
                            }
                            if(value != null) { 
                                allOptions.put(lso, value);
                            }
                        }
                    }
                }
            }
        }
        
        return allOptions;
    }

    /**
     * Returns the version of the Twonky Server.
     * RPC: version
     * @see com.pv.twonky.localserver.LocalServer#getVersion()
     */
    @Override
    public String getVersion() {
        return checkRunning() ? invokeRpc(RpcCommand.VERSION) : null;
    }
    
    /**
     * Add a LocalServer observer.
     * @param listener LocalServer observer to add.
     * @see com.pv.twonky.localserver.LocalServer#addLocalServerListener(com.pv.twonky.localserver.LocalServerListener)
     */
    @Override
    public void addLocalServerListener(LocalServerListener listener) {
        mObservers.add(listener);
    }

    /**
     * Remove a LocalServer observer.
     * @param listener LocalServer observer to remove.
     * @see com.pv.twonky.localserver.LocalServer#removeLocalServerListener(com.pv.twonky.localserver.LocalServerListener)
     */
    @Override
    public void removeLocalServerListener(LocalServerListener listener) {
        mObservers.remove(listener);
    }
 
    /**
     * Returns a LocalServerOption from a String.
     * @param option Server option as String.
     * @return LocalServerOption enum.
     */
    protected LocalServerOption getOptionFromString(String option) {
        return LocalServerOption.fromString(option);
    }

    /**
     * Make an RPC request.  Request is sent to the Twonky RPC interface through JNI and result is returned.
     * List of available RPCs can be found at {@link com.pv.twonky.localserver.impl.TwonkyLocalServer.RpcCommand}.
     * @param command RPC command to send to the Twonky Server.
     * @return RPC response from server.
     */
    public static String invokeRpc(String command) {
        Log.d(TAG, "Invoke RPC: " + command);
        String response = tm_dms_cp_j.tm_dmscp_invoke_server_rpc_jni(null, "/rpc/" + command, null);
        Log.d(TAG, "RPC response: " + response);
        return response;
    }

    /**
     * @return the RPC timeout.
     */
    protected int getRpcTimeout() {
        return mRpcTimeout;
    }

    /**
     * Set an error status, with an optional description.
     * @param err Error code.
     * @param description Short description of error.
     */
    public void setError(MediaControlResult err, String description) {
        MediaControlResult.setLastResult(err);
        
        Log.w(TAG, (! TextUtils.isEmpty(description)) ? err + ": " + description : err.toString() );
    }
    
    /**
     * Get the full path of the RPC interface including the port number.
     * @return RPC url including full path
     */
    public String getRpcUrl() {
        // The URL is cached only once it is non-null, so calls made before the info file exists
        // retry the lookup.
        if(mRpcUrl == null) {
            mRpcUrl = getServerRpcUrl();
        }
        
        Log.d(TAG, "Returning RPC URL " + mRpcUrl + ".");
        
        return mRpcUrl;
    }

    /**
     * Clean up after previous run so that in case the previous run was not properly shut down,
     * the new one can start without complaining there already is one running on that port.
     */
    public void cleanupPrevRun() {
        Log.d(TAG, "Clean up from previous server run.");
        String url = getServerRpcUrl();
        if(url != null) {
            Log.d(TAG, "RPC information available, sending RPC stop.");
            // The stop request is sent with the RPC timeout and a retry count of 1, and the info
            // file is deleted whether or not the request succeeds.
            HttpUtils.sendHttpRequestWithRetries(url + "/stop", getRpcTimeout(), 1);
        }
        
        deleteRpcInfoFile();
    }
    
    /**
     * Deletes the RPC information file.  Should only be used in the unlikely event that the media server is otherwise 
     * hung and unable to communicate (ie, stopped from within).
     */
    public void deleteRpcInfoFile() {
        File dbInfoFile = new File(PlatformUtils.instance().getDataDir() + File.separator + getRpcInfoFile());
        if(dbInfoFile.exists()) {
            Log.d(TAG, "Deleting RPC info file " + dbInfoFile.getAbsolutePath() + ".");
            boolean deleted = dbInfoFile.delete();
            if(!deleted) Log.w(TAG, "Was not able to delete RPC info file" + dbInfoFile.getAbsolutePath() + ".");
        }
    }
    
    /**
     * Builds the URL of the Twonky server RPC interface from the port in the RPC info file.
     * This should be done right after starting the server.
     * @return RPC URL of the Twonky server, or null if it is not available yet.
     */
    public String getServerRpcUrl() {
        Log.d(TAG, "Getting server RPC url.");
        FileInputStream dbInfoFile  = null;
        String portNum = null;
        String url = null;
        boolean serverUp = false;
        
        try {
            File infoFile = new File(PlatformUtils.instance().getDataDir() + File.separator + getRpcInfoFile());
            // The info file's existence is used as the sign that the server has started and
            // written its RPC port.
            if(infoFile.exists()) serverUp = true;
        } catch (Throwable th) {
            setError(MediaControlResult.FAILED, "Error finding server RPC info file.");
        }
        
        if(!serverUp) {
            Log.d(TAG, "Server RPC info file is not ready.");
        }
        else {
            try {
                dbInfoFile = new FileInputStream(PlatformUtils.instance().getDataDir() + File.separator + getRpcInfoFile());

                portNum = getRpcPort(dbInfoFile);
            } 
            catch (Exception e) {
                setError(MediaControlResult.FAILED, "Error reading from server RPC info file.");
            }
            finally {
                try {
                    if(dbInfoFile != null) dbInfoFile.close();
                } catch (Exception e) {
                    setError(MediaControlResult.FAILED, "Error closing server RPC info file stream.");
                }
            }

            if(portNum != null) {
                Log.d(TAG, "Server RPC URL = " + BASE_URI + portNum + getRpcPath());
                url = BASE_URI + portNum + getRpcPath();
            }
            else {
                Log.d(TAG, "Server RPC URL is not ready.");
            }
        }

        return url;
    }
    
    /**
     * Rescan music, pictures and video folders for valid content.
     * @see com.pv.twonky.localserver.LocalServer#rescan()
     */
    @Override
    public boolean rescan() {
        boolean result = false;
        
        if(checkRunning()) {
            // A running monitor is interrupted first, which reports a cancel, before a new rescan
            // starts its own monitor on the RPC thread.
            if(isScanning()) stopScanMonitor();
            // The RPC runs on its own thread, so true only means the rescan was started, not that
            // it succeeded.
            Thread rpcThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    invokeRpc(RpcCommand.RESCAN);
                    Log.d(TAG, "Server rescan requested.");
                    startScanMonitor();
                }
            });
            rpcThread.start();
            result = true;
        }
        
        return result;
    }

    @Override
    public boolean isScanning() {
        return mScanMonitor != null ? true : false;
    }
    
    /**
     * Get server friendly name.  
     * Executes RPC get_option?friendlyname
     * @return name of server
     */
    @Override
    public String getName() {
        String name = null;
        
        if(checkRunning()) {
            name = invokeRpc(RpcCommand.GET_OPTION + "friendlyname");
            Log.d(TAG, "Get server name: \"" + name + "\".");
        }
        return name;
    }
    
    /**
     * Set server friendly name.
     * Executes RPC friendlyname
     * @param name Friendly name for the server.
     * @return True if the server name was set.
     */
	@Override
    public boolean setName(String name) {
        return checkRunning() ? setOption(LocalServerOption.FRIENDLY_NAME, name) : false;
    }
    
    /**
     * Set share settings for the server.
     * Executes RPC content_directory?.
     * @param settings Settings to use for shares.
     * @return True if the share settings were set.
     */
	@Override
    public boolean setShareSettings(ShareSettings settings) {
        boolean result = false;
        
        if(checkRunning()) {
            Log.d(TAG, "Server share settings " + settings.toString() + " requested.");
            result = setOption(LocalServerOption.CONTENT_DIRECTORY, settings.toString());
        }
        
        return result;
    }
    
    /**
     * Get current share settings for the server.
     * Executes RPC get_option?content_directory
     * @return Share settings for the server.
     */
	@Override
    public ShareSettings getCurrentShareSettings() {
        ShareSettings settings = null;
        
        if(checkRunning()) {
            String settingsStr = getOption(LocalServerOption.CONTENT_DIRECTORY);
            if(settingsStr == null || settingsStr.equals("")) {
                settings = getDefaultShareSettings();
            }
            else {
                settings = new ShareSettings(settingsStr);
            }
        }
        
        return settings;
    }
    
    /**
     * Get music share count for server.
     * Executes RPC info_status
     * @return Music share count for the server, -1 if error.
     */
	@Override
    public int getMusicShareCount() {
        int count = -1;
        
        if(checkRunning()) {
            InfoStatus info = new InfoStatus(true);
            String status = invokeRpc(RpcCommand.INFO_STATUS);
            info.parseStatus(status);
            Log.d(TAG, "Get music share count: " + info.getMusicShares() + ".");
            count = info.getMusicShares();
        }
        
        return count;
    }
    
    /**
     * Get picture share count for server.
     * Executes RPC info_status
     * @return Picture share count for the server, -1 if error.
     */
	@Override
    public int getPictureShareCount() {
        int count = -1;
        
        if(checkRunning()) {
            InfoStatus info = new InfoStatus(true);
            String status = invokeRpc(RpcCommand.INFO_STATUS);
            info.parseStatus(status);
            Log.d(TAG, "Get photo share count: " + info.getPictureShares() + ".");
            count = info.getPictureShares();
        }
        
        return count;
    }
    
    /**
     * Get video share count for server.
     * Executes RPC info_status
     * @return Video share count for the server, -1 if error.
     */
	@Override
    public int getVideoShareCount() {
        int count = -1;
        
        if(checkRunning()) {
            InfoStatus info = new InfoStatus(true);
            String status = invokeRpc(RpcCommand.INFO_STATUS);
            info.parseStatus(status);
            Log.d(TAG, "Get video share count: " + info.getVideoShares() + ".");
            count = info.getVideoShares();
        }
        
        return count;
    }

    /**
     * Block or allow access from devices.
     * @param device Discovered device to change settings for.
     * @param block True to block device access, false to allow device access.
     * @return True if the operation was successful.
     * @see com.pv.twonky.localserver.LocalServer#blockDeviceAccess(com.pv.twonky.localserver.ClientDevice.DiscoveredDevice, boolean)
     */
    @Override
    public boolean blockDeviceAccess(ClientDevice.DiscoveredDevice device, boolean block) {
        boolean result = false;
        
        if(checkRunning() && device != null) {
            // The enabled parameter is the inverse of block: "0" blocks the device and "1" allows
            // it.
            String command = MessageFormat.format(RpcCommand.CHANGE_DEVICE, device.getDeviceKey(), device.getDeviceId(), block ? "0" : "1");
            String ret = invokeRpc(command);
            result = ret != null;
        }
        
        return result;
    }
    
    /**
     * Get discovered devices.  Devices that have made connections to the server.
     * @return List of discovered devices.
     * @see com.pv.twonky.localserver.LocalServer#getDiscoveredDevices()
     */
    @Override
    public Collection<ClientDevice.DiscoveredDevice> getDiscoveredDevices() {
        List<ClientDevice.DiscoveredDevice> discoveredDevices = null;
        
        if(checkRunning()) {
            discoveredDevices = new ArrayList<ClientDevice.DiscoveredDevice>();
            String devicesString = invokeRpc(RpcCommand.DISCOVERED_DEVICES);
            // Device records are separated by a line of ten "#" characters. A record that cannot
            // be parsed is logged and skipped, and the rest are still returned.
            String[] deviceStrings = devicesString != null ? devicesString.split("##########\n") : new String[0];
            for(String deviceString : deviceStrings) {
                Log.v(TAG, "device: " + deviceString);
                try {
                    discoveredDevices.add(new DiscoveredDeviceImpl(deviceString));
                }
                catch(IllegalArgumentException e) {
                    Log.w(TAG, "Was not able to parse discovered device from data: " + deviceString, e);
                }
            }
        }
        
        return discoveredDevices;
    }
    
    /**
     * Get devices supported by the server.
     * @return List of supported devices.
     * @see com.pv.twonky.localserver.LocalServer#getSupportedDevices()
     */
    @Override
    public Collection<ClientDevice.SupportedDevice> getSupportedDevices() {
        List<ClientDevice.SupportedDevice> supportedDevices = null;
        
        if(checkRunning()) {
            supportedDevices = new ArrayList<ClientDevice.SupportedDevice>();
            String devicesString = invokeRpc(RpcCommand.SUPPORTED_DEVICES);
            String [] deviceStrings = devicesString != null ? devicesString.split("\n") : new String[0];
            for(String deviceString : deviceStrings) {
                String[] properties = deviceString.split(",");
                // Each line must hold at least two comma-separated fields; a line with fewer, such
                // as a trailing empty line, is skipped.
                if(properties.length < 2) continue;
                supportedDevices.add(new SupportedDeviceImpl(properties[0].trim(), properties[1].trim()));
            }
        }
        
        return supportedDevices;
    }
    
    /**
     * Clear discovered devices.
     * @see com.pv.twonky.localserver.LocalServer#clearDiscoveredDevices()
     */
    @Override
    public void clearDiscoveredDevices() {
        invokeRpc(RpcCommand.RESET_CLIENTS);
    }
    
    /**
     * Get a bookmark for a local file.
     * @param path Full path of local file.
     * @return a Bookmark or null if path does not point to a local file.
     */
    @Override
    public String getLocalFileBookmark(String path) {
        String result = null;
        
        if(checkRunning()) {
            tm_string_class_j strBookmark = new tm_string_class_j(null);
            int err = tm_dms_cp_j.tm_dmscp_get_bookmark_for_local_file_jni(path, strBookmark);
            if(MediaControlResult.check(err)) {
                result = strBookmark.Value;
            }
        }
        
        return result;
    }
    
    /**
     * Get local path to a shared file.
     * @param objectID Twonky object id of a shared file.
     * @return Path of the local file as shared on the server.
     */
    @Override
    public String getLocalFileUrl(String objectID) {
        return checkRunning() ? invokeRpc(RpcCommand.GET_PATH + objectID) : null;
    }
    
    /**
     * Delete a local file.
     * @param objectID Twonky object id of file to delete.
     * @return True if file was successfully deleted.
     * @see com.pv.twonky.localserver.LocalServer#deleteLocalFile(java.lang.String)
     */
    @Override
    public boolean deleteLocalFile(String objectID) {
        boolean result = false;
        
        if(checkRunning()) {
            boolean deleted = false;
            
            // The path comes from the server, and the bookmark call after the delete lets the
            // native layer update its view of that path; any failure leaves the result false.
            String path = getLocalFileUrl(objectID);
            try {
                File file2Delete = new File(path);
                if(file2Delete.exists()) {
                    deleted = file2Delete.delete();
                    getLocalFileBookmark(path);
                }
            } catch(Exception e) {
                // do nothing
            }
            
            result = deleted;
        }
        
        return result;
    }

    /**
     * Make a server-managed directory shared or unshared.
     * @param dir Managed directory.
     * @param enabled sharing.
     */
    @Override
    public String setServerManagedDirectorySharing(ServerManagedDirectory dir, boolean enabled) {
        return checkRunning() ? invokeRpc(RpcCommand.SERVER_MANAGED_DIR + dir.toString() + "=" + (enabled ? "1" : "0")) : null;
    }

    /**
     * Name of the file used to store RPC port information.
     * @return RPC info filename.
     */
    protected String getRpcInfoFile() {
        return "db.info";
    }
    
    /**
     * Get the port number of the RPC interface.
     * @param dbInfoFile File which contains RPC information.
     * @return Port of RPC.
     * @throws IOException
     */
    protected String getRpcPort(InputStream dbInfoFile) throws IOException {
        String port = null;
        
        BufferedReader reader = new BufferedReader(new InputStreamReader(dbInfoFile), 4096);
        
        String line = reader.readLine();
        
        while(line != null) {
            // Looks for a line "sp:<port>". A port of "0" means no RPC port is available yet, and
            // a line with more than one ":" is ignored.
            String[] tokens = line.split(":");
            if(tokens.length == 2) {
                if(tokens[0].equals("sp")) {
                    port = tokens[1];
                    if(port.equals("0")) port = null;
                    break;
                }
            }
            
            line = reader.readLine();
        }
        
        return port;
    }
    
    /**
     * @return the path use to reach the RPC interface.
     */
    protected String getRpcPath() {
        return "/rpc";
    }
    
    /**
     * Start the server scanning monitor and let it run, reporting scan progress and completion.
     */
    protected void startScanMonitor() {
        if(!isScanning()) {
            mScanMonitor = new ScanMonitor();
            mScanMonitor.start();
        }
    }
    
    /**
     * Stop the server scanning monitor.
     */
    protected void stopScanMonitor() {
        if(mScanMonitor != null) {
            mScanMonitor.interrupt();
            mScanMonitor = null;
        }
    }
    
    /**
     * Get stream status.
     * @return True if media is being streamed by the local server.
     */
    @Override
    public boolean isStreamActive() {
        return tm_dms_cp_j.upnp_client_db_get_stream_active();
    }
    
    /**
     * Get the set of local server listeners.
     * @return Set of local server listeners.
     */
    protected ObserverSet<LocalServerListener> getObserverSet()
    {
        return mObservers;
    }
    
    /**
     * Listens for changes in run state, and determines if the local server is running.
     * <p>
     * This should not be used by applications to determine if the local server is running.
     * The LocalServer may be paused while running and {@link LocalServer#isRunning()} should be used by applications instead.
     * The only purpose of the RunStateMonitor is to reduce the time delay between LocalServer termination and LocalServerListener.onLocalServerStopping callback.
     * @see MediaControl#stop()
     * @see MediaControl#getRunState()
     */
    private class RunStateMonitor
        extends Thread
        implements MediaControlStatusListener, ServerStatusListener
    {
        private boolean mCheckStart;
        private boolean mCheckStop;
        private boolean mCancelled = false;
     
        public RunStateMonitor()
        {
        	// The thread is a daemon, so it never keeps the process alive; it registers for run
        	// state changes before start() is called.
        	super(TwonkyLocalServer.class.getSimpleName() + ":" + RunStateMonitor.class.getSimpleName());
            setDaemon(true);
            mMediaControl.addStateListener(this);
        }
        
        public void cancel() {
        	// The flag is set before notifyAll(), but the waiting loop also needs a check flag to
        	// leave wait(), so cancelling takes effect only after the next state event.
        	mCancelled = true;
        	synchronized(this) {
        		notifyAll();
        	}
        }
        
        @Override
        public void run()
        {
            boolean checkStart, checkStop;
            ServerContext context = null;
            
            while(!mCancelled)
            {
                synchronized (this)
                {
                    // The loop guards against spurious wake-ups; cancel() also calls notifyAll(),
                    // but the thread only leaves this loop once a check flag is set.
                    while (!mCheckStart && !mCheckStop) // in case of spurious notifications
                    {
                        try { wait(); } catch (InterruptedException ignore) { }
                    }
                    
                    // Both flags are copied and cleared under the lock, so any event that arrives
                    // during the check that follows sets them again and causes another pass.
                    checkStart = mCheckStart; mCheckStart = false;
                    checkStop = mCheckStop; mCheckStop = false;
                }
                
                boolean wasRunning = mRunning;
                
                // Anything other than RUNNING clears the flag at once, whatever triggered the
                // wake-up, so a stop is reported even if a start check was also pending.
                if(mMediaControl.getRunState() != MediaControl.RunState.RUNNING)
                {
                    mRunning = false;
                }
                else if (checkStart && (checkStop ||!mRunning))
                {
                    // The server context is kept across loop passes and only recreated once it is
                    // closed, so the status listener is not added again on every check.
                    if((context == null) || context.isClosed())
                    {
                        context = mMediaControl.createServerContext();
                        if(context != null) context.addServerStatusListener(this);
                    }
                    
                    if(context != null)
                    {
                        boolean ownServerFound = false;
                        int i = context.getCount();
                        // Counts down from getCount() - 1 to 0 and stops at the first device whose
                        // IS_LOCAL_DEVICE metadata is "true"; an empty context leaves the server
                        // marked as not running.
                        while(( --i >= 0) && !ownServerFound)
                        {
                            if(context.goIndex(i))
                            {
                                String isLocal = context.extractMetadata(DeviceMetadata.IS_LOCAL_DEVICE, 0);
                                if("true".equals(isLocal))
                                {
                                    ownServerFound = true;
                                    // Once the local server is found, detection events are no
                                    // longer needed, so the listener is removed to stop further
                                    // onServerDetected wake-ups.
                                    context.removeServerStatusListener(this);
                                }
                            }
                        }
                        
                        mRunning = ownServerFound;
                    }
                    else
                    {
                        // No context could be created, so the start check is re-armed and retried
                        // after 500 ms; this write to mCheckStart happens outside the monitor
                        // lock.
                        mRunning = false;
                        mCheckStart = true;
                        try { Thread.sleep(500); } catch (InterruptedException e) { }
                    }
                }
                
                // Listeners are notified only on a transition, compared with the value read at the
                // top of this pass, so repeated checks never send a duplicate started or stopping
                // event.
                if (mRunning && !wasRunning)
                {
                    mObservers.proxy().onLocalServerStarted(mThis);
                }
                else if (wasRunning && !mRunning)
                {
                    mObservers.proxy().onLocalServerStopping(mThis);
                }
            }
        }
        
        @Override
        public void onRunStateChanged(MediaControl.RunState state)
        {
            synchronized (this)
            {
                switch(state)
                {
                    case RUNNING:
                        // A RUNNING state arms a start check when none is pending, or when a stop
                        // is pending, so that a stop followed by a restart is checked again.
                        if (mCheckStop || !mCheckStart)
                        {
                            mCheckStart = true;
                            notifyAll();
                        }
                        break;
                        
                    case TERMINATING:
                    case STOPPED:
                        if (!mCheckStop)
                        {
                            mCheckStop = true;
                            notifyAll();
                        }
                        break;
                }
            }
        }
        
        @Override
        public void onServerDetected(ServerContext context, Bookmark server)
        {
            synchronized (this)
            {
                // A detected server only triggers a check while the local server is still believed
                // stopped; once it is found, the listener is removed anyway.
                if (!mRunning && !mCheckStart)
                {
                    mCheckStart = true;
                    notifyAll();
                }
            }
        }
        
        @Override
        public void onNetworkConfigurationChanged()
        {
        }
        
        @Override
        public void onServerLost(ServerContext context, Bookmark server)
        {
        }
        
        @Override
        public void onContainerItemCountUpdated(ServerContext context, Bookmark containerId)
        {
        }
        
        @Override
        public void onServerUpdated(ServerContext context, Bookmark server, Set<Bookmark> changesInContainers)
        {
        }
        
        @Override
        public void onCriticalError(String reason)
        {
            synchronized (this)
            {
                // A critical error is handled as a stop request; the run loop then reads the run
                // state again before it changes mRunning.
                mCheckStop = true;
                notifyAll();
            }
        }
        
        @Override
        public void onServerOfflineLoaded(ServerContext context, Bookmark server)
        {
        }
        
        @Override
        public void onRestartPending(String reason)
        {
        }
    }
        
    /**
     * Monitors scan progress.
     */
    private class ScanMonitor extends Thread {
        private int POLL_INTERVAL = 5000;
        
        /**
         * Ask server for scan status and send appropriate notifications based on changes in status.
         */
        @Override
        public synchronized void run() {
            Log.d(TAG, "Server scan monitor starting.");
            getObserverSet().proxy().onLocalServerScanStarted(mThis);
            
            InfoStatus info = new InfoStatus(true);
            
            // info starts with scanning set to true, so the first status poll always happens; the
            // loop ends once a dbupdate line no longer contains "...".
            while(info.isScanning() && !this.isInterrupted()) {
                String status = invokeRpc(RpcCommand.INFO_STATUS);
                // A null response ends monitoring with a scan error; mScanMonitor is cleared
                // first, so isScanning() is false when listeners are called.
                if(status == null) {
                    Log.w(TAG, "Server scan error.");
                    mScanMonitor = null;
                    getObserverSet().proxy().onLocalServerScanError(mThis);
                    return;
                }
                info.parseStatus(status);
                
                Log.d(TAG, "Server scan status: "+ info + ".");
                
                getObserverSet().proxy().onLocalServerScanProgress(mThis, info.getMusicShares(), info.getVideoShares(), info.getPictureShares());
                
                if(info.isScanning()) {
                    try {
                        // Interrupting the thread through stopScanMonitor() during this sleep is
                        // reported as a cancel, not as a completion.
                        sleep(POLL_INTERVAL); 
                    } catch (InterruptedException e) {
                        Log.d(TAG, "Server scan monitor canceled.");
                        getObserverSet().proxy().onLocalServerScanCanceled(mThis);
                        mScanMonitor = null;
                        return;
                    }
                }
                else {
                    break;
                }
            }
            
            Log.d(TAG, "Server scan monitor done.");
            mScanMonitor = null;
            getObserverSet().proxy().onLocalServerScanCompleted(mThis);
        }
    }

    private static class InfoStatus {
        private boolean mScanning = false;
        private int mMusic = 0;
        private int mPictures = 0;
        private int mVideos = 0;
        
        /**
         * Create with an initial scanning state.
         * @param isScanning Initial scanning state.
         */
        public InfoStatus(boolean isScanning) {
            mScanning = isScanning;
        }
        
        /**
         * Parse Twonky-format server status to get running state and number of media being scanned.
         * @param serverResponse Twonky-format server status.
         */
        public void parseStatus(String serverResponse) {
            if(serverResponse != null) {
                // Takes the text after "dbupdate|" up to the end of the line. For example
                // "dbupdate|scanning..." sets scanning to true and "dbupdate|done" sets it to
                // false. If the line is missing, the previous state is kept.
                Pattern p = Pattern.compile("dbupdate\\|([^\\r\\n]*)");
                Matcher m = p.matcher(serverResponse);
                
                if(m.find()) {
                    String infoString = m.group(1);
                    if(infoString != null) {
                        if(infoString.contains("...")) 
                            mScanning = true;
                        else 
                            mScanning = false;
                    }
                }
                
                // An empty digit group, as in "musictracks|" with no digits, makes Integer.valueOf
                // throw NumberFormatException. The counts keep their previous values when the key
                // is absent.
                p = Pattern.compile("musictracks\\|([0-9]*)");
                m = p.matcher(serverResponse);
                
                if(m.find()) {
                    mMusic = Integer.valueOf(m.group(1));
                }
                
                p = Pattern.compile("pictures\\|([0-9]*)");
                m = p.matcher(serverResponse);
                
                if(m.find()) {
                    mPictures = Integer.valueOf(m.group(1));
                }
                
                p = Pattern.compile("videos\\|([0-9]*)");
                m = p.matcher(serverResponse);
                
                if(m.find()) {
                    mVideos = Integer.valueOf(m.group(1));
                }
            }
        }
        /**
         * Are we currently scanning for media?
         * @return True if the server is currently scanning for media to add to its library.
         */
        public boolean isScanning() {
            return mScanning;
        }
        
        /**
         * @return Music share count.
         */
        public int getMusicShares() {
            return mMusic;
        }
        
        /**
         * @return Picture share count.
         */
        public int getPictureShares() {
            return mPictures;
        }
        
        /**
         * @return Video share count.
         */
        public int getVideoShares() {
            return mVideos;
        }
        
        @Override
        public String toString() {
            return "{ music=" + mMusic + ", videos=" + mVideos + ", pictures=" + mPictures + ", scanning=" + mScanning + " }";
        }
    }
    
    /**
     * Commands that can be sent to the Twonky Server via RPC.
     */
    public static class RpcCommand {
        // Server commands
        public static final String VERSION = "version";
        public static final String STOP = "stop";
        public static final String GET_PATH = "get_path?id=";
        
        // LocalServerOptions
        public static final String SET_OPTION = "set_option?";
        public static final String GET_OPTION = "get_option?";
        
        // Device control
        public static final String DISCOVERED_DEVICES = "info_connected_clients";
        public static final String CHANGE_DEVICE = "client_change?key={0}&id={1}&enabled={2}";
        public static final String RESET_CLIENTS = "resetclients";
        public static final String SUPPORTED_DEVICES = "info_clients";
        
        public static final String SERVER_MANAGED_DIR = "server_managed_dir?";
        public static final String GET_ALL_OPTIONS = "get_all";
        public static final String RESCAN = "rescan";
        public static final String INFO_STATUS = "info_status";
        public static final String SHARE_LOCAL_FILE = "share_local_file?";
    }
}
