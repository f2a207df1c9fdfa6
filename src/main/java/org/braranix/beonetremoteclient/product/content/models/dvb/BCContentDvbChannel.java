/*
 * Describes a DVB broadcast channel by its triplet of original network id, transport stream id and
 * service id, plus a Gracenote id and the tuner it belongs to. Instances come only from the static
 * factory, because the constructor is private. getValue exposes the three triplet numbers by key,
 * and get always gives an empty string.
 */
package org.braranix.beonetremoteclient.product.content.models.dvb;

import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentTunerInformation;

public class BCContentDvbChannel extends BCContentBase {
	private static final long serialVersionUID = 1L;

	private BCContentTunerInformation.BCContentTuner tuner;
	private int originalNetworkId;
	private int transportStreamId;
	private int serviceId;
	private String gracenoteId;

	public BCContentTunerInformation.BCContentTuner getTuner() {
		return tuner;
	}

	public String getGracenoteId() {
		return gracenoteId;
	}

	public int getOriginalNetworkId() {
		return originalNetworkId;
	}

	public int getTransportStreamId() {
		return transportStreamId;
	}

	public int getServiceId() {
		return serviceId;
	}

	@Override
	public String toString() {
		// Prints the triplet joined by dots, so ids 1, 2 and 3 appear as 1.2.3.
		return String.format("  Identifier: %s  Name: %s  Triplet)==0) %d.%d.%d",
				new Object[] { getIdentifier(), getName(), originalNetworkId,
						transportStreamId, serviceId });
	}

	public static BCContentDvbChannel contentDvbChannelWithIdentifier(
			String identifier, String name, int originalNetworkId,
			int transportStreamId, int serviceId, String gracenoteId,
			BCContentTunerInformation.BCContentTuner tuner) {
		// The normalized name and self path are left empty, and the base class gets no images.
		BCContentDvbChannel contentDvbChannel = new BCContentDvbChannel(
				identifier, name, "", "");
		contentDvbChannel.originalNetworkId = originalNetworkId;
		contentDvbChannel.transportStreamId = transportStreamId;
		contentDvbChannel.serviceId = serviceId;
		contentDvbChannel.gracenoteId = gracenoteId;
		contentDvbChannel.tuner = tuner;
		return contentDvbChannel;
	}

	private BCContentDvbChannel(String identifier, String name,
			String normalizedName, String selfPath) {
		super(identifier, name, normalizedName, selfPath, null);
	}
	
	@Override
	public Object getValue(String key){
		// Numbers come back boxed, and any other key, including "id" and "name", gives null. The
		// key must not be null.
		return (key.compareTo("onId") == 0) ? Integer.valueOf(originalNetworkId)
				: (key.compareTo("tsId") == 0) ? Integer.valueOf(transportStreamId)
						: (key.compareTo("serviceId") == 0) ? Integer.valueOf(serviceId)
								: null;
	}
	
	@Override
	public String get(String key){
		return "";
	}
}
