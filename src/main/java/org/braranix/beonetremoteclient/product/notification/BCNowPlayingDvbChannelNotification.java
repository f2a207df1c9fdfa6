/*
 * Describes the DVB channel that is now playing. It records the TV or radio type, channel number
 * and name, tuner, gracenote id, program info, and the triplet of original network, transport
 * stream and service ids. Every field is filled through setters after construction, and toString
 * combines them with the base text.
 */
package org.braranix.beonetremoteclient.product.notification;

import org.braranix.beonetremoteclient.product.content.models.BCContentTunerInformation;

public class BCNowPlayingDvbChannelNotification extends BCNowPlayingBaseNotification {
	public enum BCNowPlayingDvbChannelNotificationType {
		BCNOWPLAYINGDVBCHANNELNOTIFICATIONTYPE_TV,
		BCNOWPLAYINGDVBCHANNELNOTIFICATIONTYPE_RADIO
	}
	
	/**
	 * Stays null until setType is called; toString switches on it.
	 */
	private BCNowPlayingDvbChannelNotificationType type;
	private String gracenoteId;
	private BCContentTunerInformation.BCContentTuner tuner;
	
	private int number;
	private String name;
	
	/**
	 * These three ids are printed joined by dots as the triplet. For example, 1, 1051 and 28006
	 * print as "1.1051.28006".
	 */
	private int originalNetworkId;
	private int transportStreamId;
	private int serviceId;
	
	public BCNowPlayingDvbChannelNotificationType getType() {
		return type;
	}
	
	public String getGracenoteId() {
		return gracenoteId;
	}

	public void setGracenoteId(String gracenoteId) {
		this.gracenoteId = gracenoteId;
	}

	public BCContentTunerInformation.BCContentTuner getTuner() {
		return tuner;
	}

	public void setTuner(BCContentTunerInformation.BCContentTuner tuner) {
		this.tuner = tuner;
	}

	public void setType(BCNowPlayingDvbChannelNotificationType type) {
		this.type = type;
	}
	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public int getOriginalNetworkId() {
		return originalNetworkId;
	}
	public void setOriginalNetworkId(int originalNetworkId) {
		this.originalNetworkId = originalNetworkId;
	}
	public int getTransportStreamId() {
		return transportStreamId;
	}
	public void setTransportStreamId(int transportStreamId) {
		this.transportStreamId = transportStreamId;
	}
	public int getServiceId() {
		return serviceId;
	}
	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}
	
	private BCNowPlayingNotificationProgramInfo programInfo;
	
	public BCNowPlayingNotificationProgramInfo getProgramInfo() {
		return programInfo;
	}
	
	public void setProgramInfo(BCNowPlayingNotificationProgramInfo programInfo) {
		this.programInfo = programInfo;
	}
	
	/**
	 * Both type and programInfo must be set before this is called: a null type throws
	 * NullPointerException at the switch, and a null programInfo throws when its toString is
	 * called.
	 */
	public String toString(){
		String typeString = null;
		
		switch (type) {
		case BCNOWPLAYINGDVBCHANNELNOTIFICATIONTYPE_TV:
			typeString = "TV";
			break;
		case BCNOWPLAYINGDVBCHANNELNOTIFICATIONTYPE_RADIO:
			typeString = "Radio";
			break;
		}

		
		// Example output: "Playqueue Id: q1  Type: TV  Number: 5  Name: News  Triplet: 1.2.3
		// Program info: …", with two spaces between fields.
		return String.format("%s  Type: %s  Number: %d  Name: %s  Triplet: %d.%d.%d  Program info: %s", super.toString(), typeString, number, name, originalNetworkId, transportStreamId, serviceId, programInfo.toString());
	}
}
