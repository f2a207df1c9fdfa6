/*
 * Describes one browsable entry, either a media server or an item inside it, with device fields, a
 * directory flag, a numeric level and a BrowseLevel category. BrowseContent fills these from a
 * twonky Bookmark and attaches DLNAMetaData carrying the title, album, artist, duration, URL and
 * MIME types.
 */
package org.braranix.dlna.datamodel;

import com.pv.twonky.mediacontrol.Bookmark;

/**
 * This interface is used for defining the server and it's content meta data
 * 
 * 
 */
public interface IDLNAServerObject {

	public String getDeviceName();

	public String getDeviceLogoUrl();

	public String getDeviceId();

	public String getProductType();

	public boolean isOnline();

	public boolean isDirectory();

	public int getLevel();

	public void setDeviceName(String deviceName);

	public void setDirectory(boolean isDirectory);

	public void setDeviceLogoUrl(String deviceLogoUrl);

	public void setDeviceId(String deviceId);

	public void setProductType(String productType);

	public void setOnline(boolean isOnline);

	public void setLevel(int level);

	public DLNAObject.BrowseLevel getBrowseLevel();

	public void setBrowseLevel(DLNAObject.BrowseLevel browseLevel);

	public Bookmark getTwonkyObject();

	public DLNAObject.DLNAMetaData getMetaData();

	public void setMetaData(DLNAObject.DLNAMetaData mDataObject);
}
