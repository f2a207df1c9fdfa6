package org.braranix.servicecomponentcommon.common.types;

import java.io.Serializable;

/** 
 * \~English
 * Service descriptors (shipped in service package)
 * \~Danish
 * Tjenestebeskrivelser (udsendte i tjenestepakken)
 */
public class ServiceDesc implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * \~English
	 * Service type enumerator
	 * \~Danish
	 * Tjenestetype enumerator
	 */	 
	public enum ServiceType {
		/** 
		 * Unknown (service type not assigned)
		 */ 
		SERVICETYPE_UNDEFINED (0),
		/** 
		 * Music service (Deezer/Deezer Offline, Grundig MusicServer)
		 */ 
		SERVICETYPE_MUSICSERVICE (1),
		/** 
		 * NRadioStationsUpdate (Product Care module)
		 */ 
		SERVICETYPE_NRADIOSTATIONSUPDATE (2),
		/** 
		 * Software update (Product Care module)
		 */ 
		SERVICETYPE_SOFTWAREUPDATE (3),
		/** 
		 * Log reporting (MPL GAC Reporting service)
		 */ 
		SERVICETYPE_LOGREPORTING (4),
		/** 
		 * PUC files update (Product Care module)
		 */ 
		SERVICETYPE_PUCFILESUPDATE (5),
        /** 
	     * CD metadata (service provider extension info)
	     */ 
		SERVICETYPE_CDMETADATA (6),
        /** 
	     * Anonymous Log reporting (MPL GAC Anonymous Reporting service)
	     */ 
		SERVICETYPE_ANONYMOUS_LOGREPORTING (7),
        /** 
	     * NetTV service. This service category covers 'SwitchNetTVStationCmd' (CippoNetTV extension)
	     * and Favorite list support.
	     */ 
		SERVICETYPE_NETTV (8),
        /** 
	     * NetRadio Live service. This service category covers
	     * 'SwitchNetRadioLiveStationCmd' (CippoNetRadioLive extension), 
	     * 'RequestNetRadioCommercialRights' (CippoNetRadioLive extension).
	     * Add a service of this type to your missing services list and the local
	 	 * NetRadio app will change choice list for the user, e.g. different shoutcast
	 	 * music listing depending on which user is currently logged in. This service
	 	 * content is subject to the "NetRadio Live Commercial Rights" terms and condition.
	     */ 
		SERVICETYPE_NETRADIOLIVE (9),
		  /** 
	     *  Support service
	     */ 
		SERVICETYPE_SUPPORT (10),
		 /** 
	     *  Gracenote (Gracenote SDK services such as ParseDirect and Artist.View. Not needed when using Deezer or Spotify)
	     */ 
		SERVICETYPE_GRACENOTE_SDK (11),
		 /** 
	     *  Deezer Music Serve (required service account with Deezer that MPL enables Deezer music in user's BeoApp11. TagInfo called MUSIC_SERVICE_DEEZER)
	     */ 
		SERVICETYPE_DEEZER_MUSICSERVICE (12),
		 /** 
	     *  Spotify Music Service (required service account with Spotify that MPL enables Spotify music in user's MusicLib. TagInfo called MUSIC_SERVICE_SPOTIFY)
	     */ 
		SERVICETYPE_SPOTIFY_MUSICSERVICE (13),
		 /** 
	     *  Gracenote Mood Channel (Gracenote Mood service). Compared to generic Gracenote service, 
	     *  a Gracenote Mood-specific service type should be used since the Mood service uses 
	     *  another API than other Gracenote services (Gracenote SDK services such as ParseDirect and Artist.View).
	     *  The Mood service ID indicates that a Gracenote Mood account is needed - MPL will not provide username/password automatically.
	     */ 
		SERVICETYPE_GRACENOTE_MOODCHANNEL (14),
	     /** 
	     *  TuneIn internet radio music service
	     */ 
		SERVICETYPE_TUNEIN (15),
	     /** 
	     *  Gracenote Eye Q (not news or Eyestream)
	     */ 
		SERVICETYPE_GRACENOTE_EYE_Q (16),
		/**
		 * Marker defining last service type value in MPL
		 */
		FINAL_SERVICETYPE_MAX (SERVICETYPE_GRACENOTE_EYE_Q.getValue());
		/**
		 * FINAL_SERVICETYPE_MAX carries the same number as SERVICETYPE_GRACENOTE_EYE_Q (16); a
		 * service type added after 16 needs this marker moved, plus branches in setServiceType and
		 * isServiceTypeKnown, and in canServiceTypeRequestCredentials if it applies.
		 */
		int value;
		ServiceType(int value) { this.value = value; }
		public int getValue() { return value; }
	};

	public ServiceType serviceType;  //!< Service type enumerated value (see enum for a list of values)
	public String serviceDescription;    //!< Service description (string)
	public String serviceTypeName;    //!< Service type name (string)

	/**
	 * Description and type name start as empty strings, not null, so a freshly built descriptor
	 * equals another fresh one.
	 */
	public ServiceDesc() {
		super();
		serviceDescription = "";
		serviceTypeName = "";
		serviceType = ServiceType.SERVICETYPE_UNDEFINED;
	}

	/**
	 * Unlike ProdDesc.setProductType, any number that is not 1 to 16, for example 0, 17 or -5,
	 * resets serviceType to SERVICETYPE_UNDEFINED. The chain is exclusive, so at most one branch
	 * runs.
	 */
	public void setServiceType(int value) {
		if (value == ServiceType.SERVICETYPE_MUSICSERVICE.getValue())
			serviceType = ServiceType.SERVICETYPE_MUSICSERVICE;
		else if (value == ServiceType.SERVICETYPE_NRADIOSTATIONSUPDATE.getValue())
			serviceType = ServiceType.SERVICETYPE_NRADIOSTATIONSUPDATE;
		else if (value == ServiceType.SERVICETYPE_SOFTWAREUPDATE.getValue())
			serviceType = ServiceType.SERVICETYPE_SOFTWAREUPDATE;
		else if (value == ServiceType.SERVICETYPE_LOGREPORTING.getValue())
			serviceType = ServiceType.SERVICETYPE_LOGREPORTING;		
		else if (value == ServiceType.SERVICETYPE_PUCFILESUPDATE.getValue())
			serviceType = ServiceType.SERVICETYPE_PUCFILESUPDATE;	
		else if (value == ServiceType.SERVICETYPE_CDMETADATA.getValue())
			serviceType = ServiceType.SERVICETYPE_CDMETADATA;
		else if (value == ServiceType.SERVICETYPE_ANONYMOUS_LOGREPORTING.getValue())
			serviceType = ServiceType.SERVICETYPE_ANONYMOUS_LOGREPORTING;
		else if (value == ServiceType.SERVICETYPE_NETTV.getValue())
			serviceType = ServiceType.SERVICETYPE_NETTV;
		else if (value == ServiceType.SERVICETYPE_NETRADIOLIVE.getValue())
			serviceType = ServiceType.SERVICETYPE_NETRADIOLIVE;
		else if (value == ServiceType.SERVICETYPE_SUPPORT.getValue())
			serviceType = ServiceType.SERVICETYPE_SUPPORT;
		else if (value == ServiceType.SERVICETYPE_GRACENOTE_SDK.getValue())
			serviceType = ServiceType.SERVICETYPE_GRACENOTE_SDK;
		else if (value == ServiceType.SERVICETYPE_DEEZER_MUSICSERVICE.getValue())
			serviceType = ServiceType.SERVICETYPE_DEEZER_MUSICSERVICE;
		else if (value == ServiceType.SERVICETYPE_SPOTIFY_MUSICSERVICE.getValue())
			serviceType = ServiceType.SERVICETYPE_SPOTIFY_MUSICSERVICE;
		else if (value == ServiceType.SERVICETYPE_GRACENOTE_MOODCHANNEL.getValue())
			serviceType = ServiceType.SERVICETYPE_GRACENOTE_MOODCHANNEL;
		else if (value == ServiceType.SERVICETYPE_TUNEIN.getValue())
			serviceType = ServiceType.SERVICETYPE_TUNEIN;
		else if (value == ServiceType.SERVICETYPE_GRACENOTE_EYE_Q.getValue())
			serviceType = ServiceType.SERVICETYPE_GRACENOTE_EYE_Q;
		else
			serviceType = ServiceType.SERVICETYPE_UNDEFINED;
	}
	
	/**
	 * Check if this service type is known (is not just defined in this client service's code)
	 */
	public static boolean isServiceTypeKnown(int serviceTypeId) {
		// Covers values 1 to 16; SERVICETYPE_UNDEFINED (0) is treated as unknown, as is any number
		// above 16.
		return serviceTypeId == ServiceType.SERVICETYPE_ANONYMOUS_LOGREPORTING.getValue() ||
				serviceTypeId == ServiceType.SERVICETYPE_CDMETADATA.getValue() || 
				serviceTypeId == ServiceType.SERVICETYPE_DEEZER_MUSICSERVICE.getValue() ||
				serviceTypeId == ServiceType.SERVICETYPE_GRACENOTE_MOODCHANNEL.getValue() || 
				serviceTypeId == ServiceType.SERVICETYPE_GRACENOTE_SDK.getValue() ||
				serviceTypeId == ServiceType.SERVICETYPE_LOGREPORTING.getValue() ||
				serviceTypeId == ServiceType.SERVICETYPE_MUSICSERVICE.getValue() ||
				serviceTypeId == ServiceType.SERVICETYPE_NETRADIOLIVE.getValue() ||
				serviceTypeId == ServiceType.SERVICETYPE_NETTV.getValue() ||
				serviceTypeId == ServiceType.SERVICETYPE_NRADIOSTATIONSUPDATE.getValue() ||
				serviceTypeId == ServiceType.SERVICETYPE_PUCFILESUPDATE.getValue() ||
				serviceTypeId == ServiceType.SERVICETYPE_SOFTWAREUPDATE.getValue() ||
				serviceTypeId == ServiceType.SERVICETYPE_SPOTIFY_MUSICSERVICE.getValue() ||
				serviceTypeId == ServiceType.SERVICETYPE_SUPPORT.getValue() ||
				serviceTypeId == ServiceType.SERVICETYPE_TUNEIN.getValue() ||
				serviceTypeId == ServiceType.SERVICETYPE_GRACENOTE_EYE_Q.getValue();
	}
	
	/**
	 * Check if this service may need to have its credentials requested before it is used
	 */
	public static boolean canServiceTypeRequestCredentials(int serviceTypeId) {
		// Only the Gracenote, Spotify, Deezer and TuneIn types answer true; every other value,
		// including unknown numbers, answers false.
		return serviceTypeId == ServiceType.SERVICETYPE_GRACENOTE_SDK.getValue() ||
				serviceTypeId == ServiceType.SERVICETYPE_SPOTIFY_MUSICSERVICE.getValue() ||
				serviceTypeId == ServiceType.SERVICETYPE_DEEZER_MUSICSERVICE.getValue() ||
				serviceTypeId == ServiceType.SERVICETYPE_GRACENOTE_MOODCHANNEL.getValue() ||
				serviceTypeId == ServiceType.SERVICETYPE_TUNEIN.getValue() ||
				serviceTypeId == ServiceType.SERVICETYPE_GRACENOTE_EYE_Q.getValue();
	}

	/**
	 * Combines the same three fields that equals compares, so equal descriptors hash alike; null
	 * fields add 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((serviceDescription == null) ? 0 : serviceDescription
						.hashCode());
		result = prime * result
				+ ((serviceType == null) ? 0 : serviceType.hashCode());
		result = prime
				* result
				+ ((serviceTypeName == null) ? 0 : serviceTypeName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ServiceDesc other = (ServiceDesc) obj;
		if (serviceDescription == null) {
			if (other.serviceDescription != null)
				return false;
		} else if (!serviceDescription.equals(other.serviceDescription))
			return false;
		// Enum constants are singletons, so comparing them by reference is exact.
		if (serviceType != other.serviceType)
			return false;
		if (serviceTypeName == null) {
			if (other.serviceTypeName != null)
				return false;
		} else if (!serviceTypeName.equals(other.serviceTypeName))
			return false;
		return true;
	}
}
