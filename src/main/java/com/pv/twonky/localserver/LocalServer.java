package com.pv.twonky.localserver;

import com.pv.util.DynamicProxy;

import java.util.Collection;
import java.util.Map;

/**
 * Marked as a reporting interface for DynamicProxy.
 */
@DynamicProxy.ReportingInterface
public interface LocalServer
{
    public static enum ServerManagedDirectory
    {
        VIDEO_DIR("video"),
        MUSIC_DIR("music"),
        PICTURE_DIR("picture");

        /**
         * The lowercase value is returned by toString(), not the enum name.
         */
        String mValue;

        private ServerManagedDirectory(String value)
        {
            mValue = value;
        }

        @Override
        public String toString()
        {
            return mValue;
        }
    }

    /**
     * @return True if the stream buffer is active
     */
    public boolean isStreamActive();

    /**
     *
     * @return the current music share count
     */
    public int getMusicShareCount();

    /**
     *
     * @return the current picture share count
     */
    public int getPictureShareCount();

    /**
     *
     * @return the current video share count
     */
    public int getVideoShareCount();

    /**
     * @return true if the server is currently scanning
     */
    public boolean isScanning();

    /**
     * @return true if the server is currently running
     */
    public boolean isRunning();

    /**
     * @return the locally friendly name
     */
    public String getName();

    /**
     * Sets the local friendly name
     *
     * @param name String with new name
     *
     * @return True if the server accepted the new name
     */
    public boolean setName(String name);

    /**
     * Returns the value of a server option
     *
     * @param key
     *
     * @return the value
     */
    public String getOption(LocalServerOption key);

    /**
     * Sets the value of a server option
     *
     * @param key
     * @param value
     */
    public boolean setOption(LocalServerOption key, String value);

    /**
     * Retrieves all options and their values from the LocalServer
     * @return Map<LocalServerOption, String> map of options and their values
     */
    public Map<LocalServerOption, String> getAllOptions();

    /**
     * Gets the local server version
     *
     * @return version string
     */
    public String getVersion();

    /**
     * Add a local server listener
     *
     * @param listener
     */
    public void addLocalServerListener(LocalServerListener listener);

    /**
     * Removes a local server listener
     *
     * @param listener
     */
    public void removeLocalServerListener(LocalServerListener listener);

    /**
     * Destroy the localserver
     */
    public void destroy();

    /**
     * Causes the local server to reload / rescan all the media in the content directory
     *
     * @see LocalServerListener#onLocalServerScanStarted(LocalServer)
     * @see LocalServerListener#onLocalServerScanCompleted(LocalServer)
     *
     * @return Calls scan and sends notifications to onLocalServerScanStarted on any attached listeners.
     */
    public boolean rescan();

    /**
     * @return returns the devices that have been discovered by the broadcaster plugin
     */
    public Collection<ClientDevice.DiscoveredDevice> getDiscoveredDevices();


    /**
     * @return returns the devices that are supported by the broadcaster
     */
    public Collection<ClientDevice.SupportedDevice> getSupportedDevices();

    /**
     * Clears discovered devices from internal table
     */
    public void clearDiscoveredDevices();


    /**
     * Returns the uniform resource locator to this content that can be passed to the broadcaster
     * plugin.
     *
     * @param filepath
     * @return the URL
     */
    public String getLocalFileUrl(String filepath);

    /**
     * Creates a toggle bookmark (adds a bookmark if not present, remove
     * if present) for the given file.
     *
     * @param filepath
     */
    public String getLocalFileBookmark(String filepath);

    /**
     * Deletes the file located at the given filepath. Note: This will only delete files from the
     * share locations.
     *
     * @param filepath
     * @return true if the file was successfully deleted.
     */
    public boolean deleteLocalFile(String filepath);

    /**
     * @return Returns the ShareSettings object that can be used to add
     *         and remove shares
     */
    public ShareSettings getCurrentShareSettings();

    /**
     * Counterpart of getCurrentShareSettings() returning the default share layout.
     */
    public ShareSettings getDefaultShareSettings();

    /**
     * @param shareSettings This object should be created based on the information in the existing
     *        ShareSettings object returned by getCurrentShareSettings. You should then add or
     *        remove shares and toggle the media types shared as necessary before submitting it
     *        here.
     *
     * @return true if the server accepted the new share settings.
     */
    public boolean setShareSettings(ShareSettings shareSettings);

    /**
     * Blocks or unblocks access to the local server for the given device
     *
     * @param device the device to block or unblock access to
     * @param minimalAccess <code>True</code> - enable minimal access, <code>False</code> - disable
     *        <b>all</b> access!
     *
     * @return True if the request to change security settings succeeded
     */
	public boolean blockDeviceAccess(ClientDevice.DiscoveredDevice device, boolean minimalAccess);

    /**
     * Enables or disables use of the serer's secure folder for the given content type
     *
     * @param category
     * @param enable
     */
	public String setServerManagedDirectorySharing(ServerManagedDirectory category, boolean enable);
}
