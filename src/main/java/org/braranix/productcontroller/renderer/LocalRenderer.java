/*
 * Represents the phone itself as a playback target. It stores plain renderer properties, owns a
 * LocalMusicPlayQueue built from the given id, and at construction works out which audio MIME
 * types the device can decode. That set comes from scanning every MediaCodecList entry for types
 * containing "audio", then widening each hit through a fixed alias table so that related MIME
 * names in the same group count as supported too. isMimeTypeSupported answers queries against that
 * set. The favorite, DMR object, MAC address, DLNA, local-DLNA-setter and smart-start members
 * return null or false, or ignore their argument.
 */
package org.braranix.productcontroller.renderer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cytarex.logmanager.JLogger;
import org.braranix.productcontroller.favorite.IFavorite;
import org.braranix.productcontroller.playqueue.IPlayQueue;
import org.braranix.productcontroller.playqueue.LocalMusicPlayQueue;
import org.braranix.productcontroller.product.ProductType;
import org.braranix.utilities.CustomException;

public class LocalRenderer implements IRenderer {

	private static final String CLASS_NAME = "LocalRenderer";
	private static final String PACKAGE_NAME = "org.braranix.productcontroller.renderer";
	private String name = null;
	private String rendererID = null;
	private String deviceLogoURL = null;
	private IPlayQueue playQueue;
	private ProductType rendererType = ProductType.Local;
	private boolean isConnected = true;

	private static final String AUDIO = "audio";
	/**
	 * Both volume bounds start at 0 and hold only what the setters store; nothing here checks that
	 * the minimum stays below the maximum.
	 */
	private int maxVolume;
	private int minVolume;
	private HashMap<String, Boolean> listMimeType = null;
	private Drawable rendererImage;
	private HashMap<String, String> staticSubCodecList = null;

	/**
	 * The play queue gets the rendererId argument, but the rendererID field stays null until
	 * setRendererID runs, so getRendererID, equals and hashCode depend on that later call.
	 */
	public LocalRenderer(Context applicationContext, String rendererId) {
		super();
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LocalRenderer" + " " + rendererID);
		this.playQueue = new LocalMusicPlayQueue(applicationContext, rendererId);
		// The alias table must be built before the codec scan, because getListOfSupportedCodec
		// reaches getAllSupportedSubCodecs, which reads staticSubCodecList; with the order swapped
		// that lookup would find a null map.
		this.staticSubCodecList = getSubCodecList();
		this.listMimeType = getListOfSupportedCodec();
	}

	@Override
	public IPlayQueue getPlayQueue() {
		return playQueue;
	}

	@Override
	public void setPlayQueue(IPlayQueue playQueue) {
		this.playQueue = playQueue;
	}

	@Override
	public IFavorite getFavorite() {
		return null;
	}

	@Override
	public void setFavorite(IFavorite favorite) {

	}

	@Override
	public Object getDmrObject() {
		return null;
	}

	@Override
	public void setDmrObject(Object dmrObject) {

	}

	@Override
	public String getMacAddress() {
		return null;
	}

	@Override
	public void setMacAddress(String macAddress) {

	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getDeviceLogoURL() {
		return deviceLogoURL;
	}

	@Override
	public void setDeviceLogoURL(String deviceLogoURL) {
		this.deviceLogoURL = deviceLogoURL;
	}

	@Override
	public String getRendererID() {
		return rendererID;
	}

	@Override
	public void setRendererID(String rendererID) {
		this.rendererID = rendererID;
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public boolean setCurrentRenderer() throws CustomException {
		return false;
	}

	@Override
	public ProductType getRendererType() {
		return this.rendererType;
	}

	@Override
	public void setRendererType(ProductType type) {
		this.rendererType = type;
	}

	@Override
	public Drawable getRendererImage() {
		return rendererImage;
	}

	@Override
	public void setRendererImage(Drawable rendererImage) {
		this.rendererImage = rendererImage;
	}

	/**
	 * Only the length of the id feeds the hash, so ids equal under equals always hash alike, and
	 * ids of the same length share a hash.
	 */
	@Override
	public int hashCode() {
		return this.rendererID.length();
	}

	@Override
	public boolean equals(Object obj) {
		boolean isObjectEquals = false;

		if (this == obj) {
			isObjectEquals = true;
		}

		else if (obj instanceof LocalRenderer) {
			// Two renderers match on their rendererID strings alone, whatever their names or other
			// fields.
			isObjectEquals = ((LocalRenderer) obj).rendererID.equals(this.rendererID);
		}

		return isObjectEquals;
	}

	@Override
	public void setIsConnected(boolean isConnected) {
		this.isConnected = isConnected;
	}

	@Override
	public boolean isConnected() {
		return isConnected;
	}

	@Override
	public boolean isDlnaEnabled() {
		return false;
	}

	@Override
	public void setDlnaEnabled(boolean isDlnaEnabled) {

	}

	/**
	 * Holds the map built at construction, which is null on SDK levels below 16 unless replaced
	 * through setListMimeType.
	 */
	public HashMap<String, Boolean> getListMimeType() {
		return listMimeType;
	}

	public void setListMimeType(HashMap<String, Boolean> listMimeType) {
		this.listMimeType = listMimeType;
	}

	@Override
	public boolean isMimeTypeSupported(List<String> listMime) {
		// Answers true as soon as any one listed type is a key of listMimeType, and false only
		// when every listed type is missing. A null or empty list, or a null listMimeType, leaves
		// the starting value true. Example: for ["audio/x-foo", "audio/mp3"] on a device that
		// decodes audio/mpeg, the first entry sets false, and the second, present as an MP3 alias,
		// sets true and ends the loop.
		boolean isSupportedFormat = true;
		if (listMime != null && !listMime.isEmpty()) {
			for (String mimeType : listMime) {
				if (listMimeType != null) {
					if (!listMimeType.containsKey(mimeType))
						isSupportedFormat = false;
					else {
						isSupportedFormat = true;
						break;
					}
				}
			}
		}
		return isSupportedFormat;
	}

	@SuppressLint("NewApi")
	private HashMap<String, Boolean> getListOfSupportedCodec() {
		HashMap<String, Boolean> listOfMimeTypes = null;
		ArrayList<String> supportedFormat = null;
		// MediaCodecList's static index methods exist from API 16, so older devices skip the scan
		// and get null.
		if (Build.VERSION.SDK_INT >= 16) {

			supportedFormat = new ArrayList<String>();
			int numCodecs = MediaCodecList.getCodecCount();
			MediaCodecInfo codecInfo = null;
			for (int i = 0; i < numCodecs; ++i) {
				codecInfo = MediaCodecList.getCodecInfoAt(i);
				String[] codecs = codecInfo.getSupportedTypes();
				for (int j = 0; j < codecs.length; ++j) {
					// Only MIME strings containing "audio" are kept, each added once even when
					// several codecs report it.
					if (codecs[j].contains(AUDIO)) {
						if (!supportedFormat.contains(codecs[j])) {
							supportedFormat.add(codecs[j]);
						}
					}
				}
			}
			// Aliases are appended after the scan and may repeat entries already present; the
			// HashMap below folds repeats into one key. Every value is true, and
			// isMimeTypeSupported tests keys only.
			supportedFormat.addAll(getAllSupportedSubCodecs(supportedFormat));
			listOfMimeTypes = new HashMap<String, Boolean>();
			for (String mimeType : supportedFormat) {
				listOfMimeTypes.put(mimeType, true);
			}
		}
		return listOfMimeTypes;
	}

	/**
	 * Device types absent from the alias table add nothing here, though they stay in the caller's
	 * list. Example: a device reporting audio/mpeg gains audio/mpeg, audio/x-mpeg, audio/mp2 and
	 * audio/mp3, all in the MP3 group.
	 */
	private ArrayList<String> getAllSupportedSubCodecs(ArrayList<String> deviceSupportedCodecs) {
		HashMap<String, String> subCodecs = this.staticSubCodecList;
		ArrayList<String> updatedDeviceSupportedCodecs = new ArrayList<String>();
		for (int i = 0; i < deviceSupportedCodecs.size(); i++) {
			String tempCodec = deviceSupportedCodecs.get(i);
			if (tempCodec != null && subCodecs.containsKey(tempCodec)) {
				ArrayList<String> allMimeCodecForGivenCodec = getSupportedCodecForGivenCodec(
						tempCodec, subCodecs);
				updatedDeviceSupportedCodecs.addAll(allMimeCodecForGivenCodec);
			}
		}
		return updatedDeviceSupportedCodecs;
	}

	private ArrayList<String> getSupportedCodecForGivenCodec(String tempCodec,
			HashMap<String, String> subCodecs) {
		ArrayList<String> allCodecsForGivenCodec = new ArrayList<String>();
		// The result includes tempCodec itself, since its own entry matches its group; group
		// labels are compared ignoring case.
		String codecValueToMatch = subCodecs.get(tempCodec);
		Iterator<Map.Entry<String, String>> iterator = subCodecs.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, String> keyValue = iterator.next();
			String key = keyValue.getKey();
			String value = keyValue.getValue();
			if (value.equalsIgnoreCase(codecValueToMatch)) {
				allCodecsForGivenCodec.add(key);
			}
		}
		return allCodecsForGivenCodec;

	}

	/**
	 * Maps each alias MIME type to a group label; when the device reports one type, every type
	 * with the same label is added. audio/3gpp and audio/amr share AMR, while audio/amr-wb has its
	 * own AMR_WB group, so neither unlocks the other.
	 */
	private HashMap<String, String> getSubCodecList() {
		HashMap<String, String> subCodedcs = new HashMap<String, String>();
		subCodedcs.put("audio/mpeg", "MP3");
		subCodedcs.put("audio/x-mpeg", "MP3");
		subCodedcs.put("audio/mp2", "MP3");
		subCodedcs.put("audio/mp3", "MP3");

		subCodedcs.put("audio/aacp", "MP4");
		subCodedcs.put("audio/aac", "MP4");
		subCodedcs.put("audio/x-aac", "MP4");
		subCodedcs.put("audio/x-m4a", "MP4");
		subCodedcs.put("audio/mp4", "MP4");
		subCodedcs.put("audio/x-mp4", "MP4");
		subCodedcs.put("audio/mpeg-4", "MP4");
		subCodedcs.put("audio/ac3", "MP4");
		subCodedcs.put("audio/mp4a-latm", "MP4");

		subCodedcs.put("audio/wav", "WAV");
		subCodedcs.put("audio/x-wav", "WAV");
		subCodedcs.put("audio/x-aiff", "WAV");

		subCodedcs.put("audio/flac", "FLAC");
		subCodedcs.put("audio/x-flac", "FLAC");
		subCodedcs.put("audio/ogg", "FLAC");

		subCodedcs.put("audio/x-ms-wma", "WMA");
		subCodedcs.put("audio/wma", "WMA");
		subCodedcs.put("audio/wma_v1", "WMA");
		subCodedcs.put("audio/wma_v2", "WMA");
		subCodedcs.put("audio/wma_pro", "WMA");
		subCodedcs.put("audio/wma_voice", "WMA");
		subCodedcs.put("audio/wmalossless", "WMA");
		subCodedcs.put("audio/3gpp", "AMR");
		subCodedcs.put("audio/amr", "AMR");
		subCodedcs.put("audio/amr-wb", "AMR_WB");

		subCodedcs.put("audio/x-alac", "ALAC");
		subCodedcs.put("audio/alac", "ALAC");
		return subCodedcs;
	}

	/**
	 * Always reports true, while isDlnaEnabled always reports false.
	 */
	@Override
	public boolean isLocalDlna() {
		return true;
	}

	@Override
	public void setLocalDlna(boolean isRemoteDlna) {

	}

	@Override
	public int getMaximumVolume() {
		return maxVolume;
	}

	@Override
	public int getMinimumVolume() {
		return minVolume;
	}

	@Override
	public void setMaximumVolume(int maxVolume) {
		this.maxVolume = maxVolume;
	}

	@Override
	public void setMinimumVolume(int minVolume) {
		this.minVolume = minVolume;
	}

	@Override
	public void setIsSmartStart(boolean isSmartStart) {

	}

	@Override
	public boolean isSmartStart() {
		return false;
	}
}
