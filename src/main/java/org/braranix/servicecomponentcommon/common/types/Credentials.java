/*
 * Holds a map from CredentialKey to string values together with the ServiceDesc they belong to,
 * and is Serializable. getCredential looks up one key and returns it in a fresh single-entry map,
 * or null when the key is absent. The nested enum gives each key a fixed integer code. equals and
 * hashCode both use the same two fields, so equal objects hash alike.
 */
package org.braranix.servicecomponentcommon.common.types;

import java.io.Serializable;
import java.util.HashMap;

public class Credentials implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Nothing here assigns this map; whoever builds the object must set it, because getCredential
	 * reads it directly.
	 */
	public HashMap<CredentialKey, String> credentials;
	public ServiceDesc serviceDesc;

	/**
	 * The result holds at most one entry: a present key is copied with its stored value, which may
	 * itself be null, and a missing key gives null rather than an empty map, so callers must check
	 * for null.
	 */
	public HashMap<CredentialKey, String> getCredential(CredentialKey key) {
		HashMap<CredentialKey, String> TestCredentials = null;

		if (credentials.containsKey(key)) {
			TestCredentials = new HashMap<CredentialKey, String>();
			TestCredentials.put(key, credentials.get(key));
		}

		return TestCredentials;
	}

	/**
	 * Each constant carries an explicit hex code, running one step at a time from 0x0000 for the
	 * unknown key up to 0x002C; getValue returns that code.
	 */
	public enum CredentialKey {
		CREDENTIALKEY_UNKNOWN(0x0000),
		CREDENTIALKEY_NET_RADIO_SERVICE_URL(0x0001), // String
		CREDENTIALKEY_NET_RADIO_SERVICE_CERTIFICATE(0x0002), // String
		CREDENTIALKEY_NET_RADIO_SERVICE_LOGO_ROOT_URL(0x0003), // String
		CREDENTIALKEY_SOFTWARE_UPDATE_SERVICE_URL(0x0004), // String
		CREDENTIALKEY_SOFTWARE_UPDATE_SERVICE_CERTIFICATE(0x0005), // String
		CREDENTIALKEY_LOG_REPORTING_SERVICE_URL(0x0006), // String
		CREDENTIALKEY_LOG_REPORTING_SERVICE_CERTIFICATE(0x0007), // String
		CREDENTIALKEY_ANONYMOUS_LOG_REPORTING_SERVICE_URL(0x0008), // String
		CREDENTIALKEY_ANONYMOUS_LOG_REPORTING_SERVICE_CERTIFICATE(0x0009), // String
		CREDENTIALKEY_PUC_SERVICE_URL(0x000A), // String
		CREDENTIALKEY_PUC_SERVICE_CERTIFICATE(0x000B), // String
		CREDENTIALKEY_PUC_SERVICE_FILE_ROOT_URL(0x000C), // String
		CREDENTIALKEY_CD_METADATA_SERVICE_URL(0x000D), // String
		CREDENTIALKEY_CD_METADATA_SERVICE_CERTIFICATE(0x000E), // String
		CREDENTIALKEY_CD_METADATA_SERVICE_COVER_ROOT_URL(0x000F), // String
		CREDENTIALKEY_NET_TV_SERVICE_URL(0x0010), // String
		CREDENTIALKEY_NET_TV_SERVICE_CERTIFICATE(0x0011), // String
		CREDENTIALKEY_NET_RADIO_SERVICE_METADATA_CACHE_ROOT_URL(0x0012), // String
		CREDENTIALKEY_NET_RADIO_SERVICE_LOGO_CACHE_ROOT_URL(0x0013), // String
		CREDENTIALKEY_NET_RADIO_LIVE_SERVICE_URL(0x0014), // String
		CREDENTIALKEY_NET_RADIO_LIVE_SERVICE_CERTIFICATE(0x0015), // String
		CREDENTIALKEY_SUPPORT_SERVICE_URL(0x0016), // String
		CREDENTIALKEY_SUPPORT_SERVICE_CERTIFICATE(0x0017), // String
		CREDENTIALKEY_GRACENOTE_SDK_LICENSE_FILE(0x0018), // String
		CREDENTIALKEY_DEEZER_MUSIC_SERVICE_APPLICATION_ID(0x0019), // String
		CREDENTIALKEY_DEEZER_MUSIC_SERVICE_APPLICATION_SECRET_KEY(0x001A), // String
		CREDENTIALKEY_SPOTIFY_MUSIC_SERVICE_APPLICATION_KEY(0x001B), // String
		CREDENTIALKEY_GRACENOTE_MOODCHANNEL_APPLICATION_ID(0x001C), // String
		CREDENTIALKEY_GRACENOTE_MOODCHANNEL_ENDPOINT_URL(0x001D), // String
		CREDENTIALKEY_GRACENOTE_MOODCHANNEL_SECRET_TOKEN(0x001E), // String
		CREDENTIALKEY_GRACENOTE_MOODCHANNEL_USER_ID(0x001F), // String
		CREDENTIALKEY_TUNEIN_PARTNER_ID(0x0020), // String
		CREDENTIALKEY_TUNEIN_BROWSING_ENDPOINT_URL(0x0021), // String
		CREDENTIALKEY_TUNEIN_ACCOUNT_ENDPOINT_URL(0x0022), // String
		CREDENTIALKEY_TUNEIN_UNIQUE_PRODUCT_IDENTIFIER(0x0023), // String
		CREDENTIALKEY_TUNEIN_USERNAME(0x0024), // String
		CREDENTIALKEY_TUNEIN_PASSWORD(0x0025), // String
		CREDENTIALKEY_GRACENOTE_SDK_CLIENT_ID(0x0026), // String
		CREDENTIALKEY_GRACENOTE_SDK_CLIENT_ID_TAG(0x0027), // String
		CREDENTIALKEY_GRACENOTE_EYE_Q_ENDPOINT_URL(0x0028), // String
		CREDENTIALKEY_GRACENOTE_EYE_Q_CLIENT_ID(0x0029), // String
		CREDENTIALKEY_GRACENOTE_EYE_Q_CLIENT_ID_TAG(0x002A), // String
		CREDENTIALKEY_DEEZER_MUSIC_SERVICE_ENDPOINT_URL(0x002B), // String
		CREDENTIALKEY_DEEZER_MUSIC_SERVICE_REDIRECT_URI(0x002C), // String

		/**
		 * FINAL_CREDENTIALKEY_MAX reuses the last key's code, so both report 0x002C; reading that
		 * constant here works because enum constants are initialised in declaration order.
		 */
		FINAL_CREDENTIALKEY_MAX(CREDENTIALKEY_DEEZER_MUSIC_SERVICE_REDIRECT_URI.getValue());

		int value;

		CredentialKey(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * Standard 31-multiplier combination: with both fields null the result is 31 * (31 * 1 + 0) +
	 * 0 = 961.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((credentials == null) ? 0 : credentials.hashCode());
		result = prime * result + ((serviceDesc != null) ? serviceDesc.hashCode() : 0);

		return result;
	}

	/**
	 * Each field counts null as equal only to null, and the exact-class check means an instance of
	 * a subclass never equals a Credentials.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		Credentials other = (Credentials) obj;
		if (credentials == null) {
			if (other.credentials != null) {
				return false;
			}
		}
		else if (!credentials.equals(other.credentials)) {
			return false;
		}
		if (serviceDesc == null) {
			if (other.serviceDesc != null) {
				return false;
			}
		}
		else if (!serviceDesc.equals(other.serviceDesc)) {
			return false;
		}
		return true;
	}

}
