/*
 * One entry of a DVB favorite list: a position number held as an integer field, the channel at
 * that position, and edit and delete flags with a delete path. For the play queue it builds a map
 * under "favoriteListChannel" with the entry id, the number's value and a nested channel map. That
 * channel map is built from the channel's triplet, tuner, identifier, name and Gracenote id.
 */
package org.braranix.beonetremoteclient.product.content.models.dvb;

import java.util.HashMap;

import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentIntegerField;
import org.braranix.beonetremoteclient.product.content.models.BCContentTunerInformation;
import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;

public class BCContentDvbFavoriteListChannel extends BCContentBase implements IBCPlayQueueAddableItemProtocol {
	private static final long serialVersionUID = 1L;

	private BCContentIntegerField number;
	private BCContentDvbChannel channel;

	private boolean editable;
	private boolean deletable;
	private String deletePath;

	public BCContentIntegerField getNumber() {
		return number;
	}

	public void setNumber(BCContentIntegerField number) {
		this.number = number;
	}

	public BCContentDvbChannel getChannel() {
		return channel;
	}

	public boolean isEditable() {
		return editable;
	}

	public boolean isDeletable() {
		return deletable;
	}

	public String getDeletePath() {
		return deletePath;
	}

	public void setDeletePath(String deletePath) {
		this.deletePath = deletePath;
	}

	@Override
	public String toString() {
		// Both number and channel must be set before printing. The channel is printed with its own
		// toString.
		return String.format("  Identifier: %s  Number: %d%s  Channel: %s",
				new Object[] { getIdentifier(), number.getValue(),
						number.isEditable() ? "(editable)" : "", channel });
	}

	public static BCContentDvbFavoriteListChannel contentDvbFavoriteListChannelWithIdentifier(
			String identifier, BCContentIntegerField number,
			BCContentDvbChannel channel, boolean editable, boolean deletable,
			String deletePath, String selfPath) {

		// The entry's own name is left empty; a readable name comes from the channel.
		BCContentDvbFavoriteListChannel contentDvbFavoriteListChannel = new BCContentDvbFavoriteListChannel(
				identifier, "", "", selfPath);
		contentDvbFavoriteListChannel.number = number;
		contentDvbFavoriteListChannel.channel = channel;
		contentDvbFavoriteListChannel.editable = editable;
		contentDvbFavoriteListChannel.deletable = deletable;
		contentDvbFavoriteListChannel.deletePath = deletePath;
		return contentDvbFavoriteListChannel;
	}

	private BCContentDvbFavoriteListChannel(String identifier, String name,
			String normalizedName, String selfPath) {
		super(identifier, name, normalizedName, selfPath, null);
	}

	@Override
	public String dictionaryKeyForPlayQueue() {

		return "favoriteListChannel";
	}

	@Override
	public HashMap<Object, Object> dictionaryValueForPlayQueue() {

		HashMap<Object, Object> dictionaryValue_favoriteListChannel = new HashMap<Object, Object>();
		HashMap<Object, Object> dictionaryValue_channel = new HashMap<Object, Object>();
		HashMap<Object, Object> dictionaryValue_dvb = null;
		

		// The triplet is written only when all three ids differ from -1. For example, onId 1 with
		// tsId -1 writes no triplet.
		if((channel.getOriginalNetworkId()!=-1&&channel.getTransportStreamId()!=-1&&channel.getServiceId()!=-1)){
			HashMap<Object, Object> dictionaryValue_triplet = new HashMap<Object, Object>();
			dictionaryValue_dvb = new HashMap<Object, Object>();

			dictionaryValue_triplet.put("onId", channel.getOriginalNetworkId());
			dictionaryValue_triplet.put("tsId", channel.getTransportStreamId());
			dictionaryValue_triplet.put("serviceId", channel.getServiceId());
			dictionaryValue_dvb.put("triplet", dictionaryValue_triplet);
		}

		// The dvb map is created only when it is needed, so it exists only when a triplet or a
		// defined tuner was found.
		if (channel.getTuner() != BCContentTunerInformation.BCContentTuner.BCCONTENTTUNER_UNDEFINED){
			if(dictionaryValue_dvb == null)
				dictionaryValue_dvb = new HashMap<Object, Object>();
			// The tuner goes out as the string from getStringFromTunerType, not as the enum value.
			dictionaryValue_dvb.put("tuner", BCContentTunerInformation
					.getStringFromTunerType(channel.getTuner()));
		}

		// With no triplet and an undefined tuner, the channel map has no "dvb" key at all.
		if (dictionaryValue_dvb != null)
			dictionaryValue_channel.put("dvb", dictionaryValue_dvb);

		dictionaryValue_channel.put("id", channel.getIdentifier());
		dictionaryValue_channel.put("name", channel.getName());

		// A Gracenote id is nested as gracenote.id only when it is non-null.
		if (channel.getGracenoteId() != null) {
			HashMap<Object, Object> dictionaryValue_gracenote = new HashMap<Object, Object>();

			dictionaryValue_gracenote.put("id", channel.getGracenoteId());

			dictionaryValue_channel.put("gracenote", dictionaryValue_gracenote);
		}

		dictionaryValue_favoriteListChannel.put("id", getIdentifier());

		// Stores the number field's value, not the field object, and needs number to be non-null.
		dictionaryValue_favoriteListChannel.put("number", number.getValue());

		dictionaryValue_favoriteListChannel.put("channel", dictionaryValue_channel);

		return dictionaryValue_favoriteListChannel;
	}

	@Override
	public Object getValue(String key) {

		// Gives the number field and channel objects themselves, and null for any other key. The
		// key must not be null.
		return (key.compareTo("number") == 0) ? number 
				: (key.compareTo("channel") == 0) ? channel
						: null;

	}

	@Override
	public String get(String key) {
		
		return "";
	}
}
