/*
 * Holds fixed lookup tables that turn numeric error codes into readable reasons, turn service
 * codes and service types into string identifiers, and turn string identifiers into credential
 * keys and back. A single shared instance is built eagerly when the class loads. Its constructor
 * fills three instance maps, while the error-reason map is a static read-only map filled in its
 * own initializer. Callers go through getInstance and then call a lookup method, and no shown
 * method changes a table after construction. Unmapped inputs give null from the three forward
 * lookups, an empty string from the reverse credential lookup, and the code's own digits from the
 * error lookup.
 */
package org.braranix.servicecomponentcommon.common;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.braranix.servicecomponentcommon.common.types.Credentials;
import org.braranix.servicecomponentcommon.common.types.Credentials.CredentialKey;
import org.braranix.servicecomponentcommon.common.types.ServiceDesc;
import org.braranix.servicecomponentcommon.common.types.ServiceDesc.ServiceType;

/**
 * The constructor is private, so outside code reaches the tables only through the object returned
 * by getInstance, and every caller shares the same three maps.
 */
public class ConstantsUtils {
	/**
	 * Static fields initialize in textual order, so this runs before errorCodeToReason is
	 * assigned. The constructor must therefore not read errorCodeToReason, which is still null at
	 * that moment.
	 */
	private final static ConstantsUtils instance = new ConstantsUtils();
	/**
	 * An anonymous HashMap subclass does the puts in its instance initializer, and the result is
	 * wrapped read-only, so any later put or remove through this reference throws
	 * UnsupportedOperationException. Each code appears once here; a repeated put would silently
	 * replace the earlier text.
	 */
	private static Map<Integer, String> errorCodeToReason = Collections.unmodifiableMap( new HashMap<Integer, String>(){
		{
			put(-1000,"The credentials are invalid.");
			put(-1001,"The passphrase has expired.");
			put(-2000,"The client certificate is invalid.");
			put(-2001,"An error has occurred at the client side.");
			put(-2002,"There is a problem in communication with the web service.");
			put(-2003,"An error occurred during security validation.");
			put(-2004,"The web service url is invalid.");
			put(-3000,"An HTTP communication error has occured.");
			put(-3001,"Communication to the server has timed-out");
			put(-3002,"A general error has occurred.");
			put(-4000,"A critical error has occured.");
			put(-4001,"One or more of the arguments are invalid.");
			put(-4002,"An error has occurred at the server side.");
			put(-4003,"Soap error.");
			put(-4004,"Not authorized to access the service.");
			put(-10010,"Usage Error");
			put(-10012,"Key not found.");
			put(-10013,"A mismatch is found in either the serial number or the product activation key.");
			put(-10014,"The requested service is not attached to this product.");
			put(-10015,"The activation key has expired.");
			put(-10016,"The product activation key is invalid.");
			put(-10017,"The subscription has expired.");
			put(-10018,"The service type does not exist.");
			put(-10019,"The specified product is not attached to the user.");
			put(-10022,"Unexpected Error");
			put(-10025,"An SSL error occurred in the communication with the web service.");
			put(-10030,"The given parameter is out of range.");
			put(-10031,"The item number is invalid");
			put(-10032,"No more retries allowed.");
			put(-10033,"Permanent Error");
			put(-10034,"No changes for the requested action.");
			put(-10035,"The Software Update Version is Invalid");
			put(-10036,"The Software Update Product type is Invalid");
			// This is the only positive key in the table, so the sign matters.
			// getErrorCodeReason(10000) returns this text, while getErrorCodeReason(-10000) falls
			// back to "-10000".
			put(10000,"The product is not activated");
			put(-10037,"Session is not open.");
            put(-10039,"Session is opened already.");
            put(-10040,"Invalid File");
			put(-10041,"File Not Found");
			put(-10045,"Size Out Of Limit");
			put(-10048,"Chunk Submission Failed");
		}
	});
	
	/**
	 * Maps each service code to the identifier string returned by getServiceIdentifier, and is
	 * filled once in the constructor.
	 */
	HashMap<ServiceCodes, String> serviceNames = new HashMap<ServiceCodes, String>();
	/**
	 * Service-type counterpart of serviceNames, read by getServiceTypeName.
	 */
	HashMap<ServiceDesc.ServiceType, String> serviceTypeNames = new HashMap<ServiceDesc.ServiceType, String>();
	/**
	 * Keyed the opposite way, from string to enum, so getCredentialKey is a direct lookup while
	 * getCredentialKeyIdentifier has to scan the values.
	 */
	HashMap<String, Credentials.CredentialKey> credentialKeys = new HashMap<String, Credentials.CredentialKey>();
	
	/**
	 * Runs once, when the static instance field is created. The puts here are all that the lookups
	 * can return, so a code, type or identifier left out here makes its lookup return null.
	 */
	private ConstantsUtils() {
		serviceNames.put(ServiceCodes.UNDEFINED, "UNDEFINED");
		serviceNames.put(ServiceCodes.SECURITY_VALIDATOR_CORE_SERVICE, "SECURITY_VALIDATOR_CORE_SERVICE");
		// Identifiers do not always equal the enum constant's name.
		// NON_GPH_REGISTRATION_CORE_SERVICE maps to "NONGPH_REGISTRATION_CORE_SERVICE", so name()
		// cannot stand in for this table.
		serviceNames.put(ServiceCodes.NON_GPH_REGISTRATION_CORE_SERVICE, "NONGPH_REGISTRATION_CORE_SERVICE");
		serviceNames.put(ServiceCodes.GPH_REGISTRATION_CORE_SERVICE, "GPH_REGISTRATION_CORE_SERVICE");
		serviceNames.put(ServiceCodes.SAP_CACHE_CORE_SERVICE, "SAP_CACHE_CORE_SERVICE");
		serviceNames.put(ServiceCodes.ADMIN_CORE_SERVICE, "ADMIN_CORE_SERVICE");
		serviceNames.put(ServiceCodes.BEOACCOUNT_MANAGEMENT_SERVICE, "BEOACCOUNT_MANAGEMENT_SERVICE");
		serviceNames.put(ServiceCodes.BEOACCOUNT_MANAGEMENT_ADMIN_SERVICE, "BEOACCOUNT_MANAGEMENT_ADMIN_SERVICE");
		serviceNames.put(ServiceCodes.BEOACCOUNT_MANAGEMENT_UI_SERVICE, "BEOACCOUNT_MANAGEMENT_UI_SERVICE");
		serviceNames.put(ServiceCodes.SOFTWARE_UPDATE_SERVICE, "SOFTWARE_UPDATE_SERVICE");
		serviceNames.put(ServiceCodes.SOFTWARE_UPDATE_ADMIN_SERVICE, "SOFTWARE_UPDATE_ADMIN_SERVICE");
		// Another dropped underscore: NET_RADIO_SERVICE gives "NETRADIO_SERVICE", whereas
		// NET_RADIO_LIVE_SERVICE further down keeps its underscores in "NET_RADIO_LIVE_SERVICE".
		serviceNames.put(ServiceCodes.NET_RADIO_SERVICE, "NETRADIO_SERVICE");
		serviceNames.put(ServiceCodes.NET_RADIO_SCHEDULER_SERVICE, "NETRADIO_SCHEDULER_SERVICE");
		serviceNames.put(ServiceCodes.NET_RADIO_ADMIN_SERVICE, "NETRADIO_ADMIN_SERVICE");
		serviceNames.put(ServiceCodes.LOG_REPORTING_SERVICE, "LOGREPORTING_SERVICE");
		serviceNames.put(ServiceCodes.LOG_REPORTING_ADMIN_SERVICE, "LOGREPORTING_ADMIN_SERVICE");
		serviceNames.put(ServiceCodes.PUC_SERVICE, "PUC_SERVICE");
		serviceNames.put(ServiceCodes.PUC_SCHEDULER_SERVICE, "PUC_SCHEDULER_SERVICE");
		serviceNames.put(ServiceCodes.PUC_ADMIN_SERVICE, "PUC_ADMIN_SERVICE");
		serviceNames.put(ServiceCodes.BEOPORTAL_ADMIN_SERVICE, "BEOPORTAL_ADMIN_SERVICE");
		serviceNames.put(ServiceCodes.CD_METADATA_SERVICE, "CD_METADATA_SERVICE");
		serviceNames.put(ServiceCodes.CD_METADATA_ADMIN_SERVICE, "CD_METADATA_ADMIN_SERVICE");
		serviceNames.put(ServiceCodes.LOG_REPORTING_ANONYMOUS_SERVICE, "LOG_REPORTING_ANONYMOUS_SERVICE");
		serviceNames.put(ServiceCodes.NET_TV_SERVICE, "NET_TV_SERVICE");
		serviceNames.put(ServiceCodes.NET_TV_ADMIN_SERVICE, "NET_TV_ADMIN_SERVICE");
		serviceNames.put(ServiceCodes.NET_TV_SAP_SERVICE, "NET_TV_SAP_SERVICE");
		serviceNames.put(ServiceCodes.NET_TV_SCHEDULER_SERVICE, "NET_TV_SCHEDULER_SERVICE");
		serviceNames.put(ServiceCodes.NET_TV_BP2_SUPPORT_SERVICE, "NET_TV_BP2_SUPPORT_SERVICE");
		serviceNames.put(ServiceCodes.CLEANUP_TIMER_SERVICE, "CLEANUP_TIMER_SERVICE");
		serviceNames.put(ServiceCodes.SETTINGS_SERVICE, "SETTINGS_SERVICE");
		serviceNames.put(ServiceCodes.SETTINGS_SUBMITTER_SERVICE, "SETTINGS_SUBMITTER_SERVICE");
		serviceNames.put(ServiceCodes.SETTINGS_ADMIN_SERVICE, "SETTINGS_ADMIN_SERVICE");
		serviceNames.put(ServiceCodes.HEARTBEAT_ADMIN_SERVICE, "HEARTBEAT_ADMIN_SERVICE");
		serviceNames.put(ServiceCodes.HEARTBEAT_MONITORING_TIMER_SERVICE, "HEARTBEAT_MONITORING_TIMER_SERVICE");
		serviceNames.put(ServiceCodes.HEARTBEAT_SERVICE, "HEARTBEAT_SERVICE");
		serviceNames.put(ServiceCodes.HEARTBEAT_TIMER_SERVICE, "HEARTBEAT_TIMER_SERVICE");
		serviceNames.put(ServiceCodes.NET_RADIO_LIVE_SERVICE, "NET_RADIO_LIVE_SERVICE");
		serviceNames.put(ServiceCodes.NET_RADIO_LIVE_ADMIN_SERVICE, "NET_RADIO_LIVE_ADMIN_SERVICE");
		serviceNames.put(ServiceCodes.SUPPORT_ADMIN_SERVICE, "SUPPORT_ADMIN_SERVICE");
		serviceNames.put(ServiceCodes.SUPPORT_SERVICE, "SUPPORT_SERVICE");
		serviceNames.put(ServiceCodes.TIME_CORE_SERVICE, "TIME_CORE_SERVICE");
		
		// Here each string matches the constant's own name. For example, SERVICETYPE_NETTV gives
		// "SERVICETYPE_NETTV".
		serviceTypeNames.put(ServiceType.SERVICETYPE_UNDEFINED, "SERVICETYPE_UNDEFINED");
		serviceTypeNames.put(ServiceType.SERVICETYPE_MUSICSERVICE, "SERVICETYPE_MUSICSERVICE");
		serviceTypeNames.put(ServiceType.SERVICETYPE_NRADIOSTATIONSUPDATE, "SERVICETYPE_NRADIOSTATIONSUPDATE");
		serviceTypeNames.put(ServiceType.SERVICETYPE_SOFTWAREUPDATE, "SERVICETYPE_SOFTWAREUPDATE");
		serviceTypeNames.put(ServiceType.SERVICETYPE_LOGREPORTING, "SERVICETYPE_LOGREPORTING");
		serviceTypeNames.put(ServiceType.SERVICETYPE_PUCFILESUPDATE, "SERVICETYPE_PUCFILESUPDATE");
		serviceTypeNames.put(ServiceType.SERVICETYPE_CDMETADATA, "SERVICETYPE_CDMETADATA");
		serviceTypeNames.put(ServiceType.SERVICETYPE_ANONYMOUS_LOGREPORTING, "SERVICETYPE_ANONYMOUS_LOGREPORTING");
		serviceTypeNames.put(ServiceType.SERVICETYPE_NETTV, "SERVICETYPE_NETTV");
		serviceTypeNames.put(ServiceType.SERVICETYPE_NETRADIOLIVE, "SERVICETYPE_NETRADIOLIVE");
		serviceTypeNames.put(ServiceType.SERVICETYPE_SUPPORT, "SERVICETYPE_SUPPORT");
		serviceTypeNames.put(ServiceType.SERVICETYPE_GRACENOTE_SDK, "SERVICETYPE_GRACENOTE_SDK");
		serviceTypeNames.put(ServiceType.SERVICETYPE_DEEZER_MUSICSERVICE, "SERVICETYPE_DEEZER_MUSICSERVICE");
		serviceTypeNames.put(ServiceType.SERVICETYPE_SPOTIFY_MUSICSERVICE, "SERVICETYPE_SPOTIFY_MUSICSERVICE");
		serviceTypeNames.put(ServiceType.SERVICETYPE_GRACENOTE_MOODCHANNEL, "SERVICETYPE_GRACENOTE_MOODCHANNEL");
		serviceTypeNames.put(ServiceType.SERVICETYPE_TUNEIN, "SERVICETYPE_TUNEIN");
		serviceTypeNames.put(ServiceType.SERVICETYPE_GRACENOTE_EYE_Q, "SERVICETYPE_GRACENOTE_EYE_Q");
		
		// Each identifier is the enum constant's name without the CREDENTIALKEY_ prefix, so
		// "PUC_SERVICE_URL" gives CREDENTIALKEY_PUC_SERVICE_URL. Keys are matched as exact,
		// case-sensitive strings.
		credentialKeys.put("UNKNOWN", CredentialKey.CREDENTIALKEY_UNKNOWN);
		credentialKeys.put("NET_RADIO_SERVICE_URL", CredentialKey.CREDENTIALKEY_NET_RADIO_SERVICE_URL);
		credentialKeys.put("NET_RADIO_SERVICE_CERTIFICATE", CredentialKey.CREDENTIALKEY_NET_RADIO_SERVICE_CERTIFICATE);
		credentialKeys.put("NET_RADIO_SERVICE_LOGO_ROOT_URL", CredentialKey.CREDENTIALKEY_NET_RADIO_SERVICE_LOGO_ROOT_URL);
		credentialKeys.put("SOFTWARE_UPDATE_SERVICE_URL", CredentialKey.CREDENTIALKEY_SOFTWARE_UPDATE_SERVICE_URL);
		credentialKeys.put("SOFTWARE_UPDATE_SERVICE_CERTIFICATE", CredentialKey.CREDENTIALKEY_SOFTWARE_UPDATE_SERVICE_CERTIFICATE);
		credentialKeys.put("LOG_REPORTING_SERVICE_URL", CredentialKey.CREDENTIALKEY_LOG_REPORTING_SERVICE_URL);
		credentialKeys.put("LOG_REPORTING_SERVICE_CERTIFICATE", CredentialKey.CREDENTIALKEY_LOG_REPORTING_SERVICE_CERTIFICATE);
		credentialKeys.put("ANONYMOUS_LOG_REPORTING_SERVICE_URL", CredentialKey.CREDENTIALKEY_ANONYMOUS_LOG_REPORTING_SERVICE_URL);
		credentialKeys.put("ANONYMOUS_LOG_REPORTING_SERVICE_CERTIFICATE", CredentialKey.CREDENTIALKEY_ANONYMOUS_LOG_REPORTING_SERVICE_CERTIFICATE);
		credentialKeys.put("PUC_SERVICE_URL", CredentialKey.CREDENTIALKEY_PUC_SERVICE_URL);
		credentialKeys.put("PUC_SERVICE_CERTIFICATE", CredentialKey.CREDENTIALKEY_PUC_SERVICE_CERTIFICATE);
		credentialKeys.put("PUC_SERVICE_FILE_ROOT_URL", CredentialKey.CREDENTIALKEY_PUC_SERVICE_FILE_ROOT_URL);
		credentialKeys.put("CD_METADATA_SERVICE_URL", CredentialKey.CREDENTIALKEY_CD_METADATA_SERVICE_URL);
		credentialKeys.put("CD_METADATA_SERVICE_CERTIFICATE", CredentialKey.CREDENTIALKEY_CD_METADATA_SERVICE_CERTIFICATE);
		credentialKeys.put("CD_METADATA_SERVICE_COVER_ROOT_URL", CredentialKey.CREDENTIALKEY_CD_METADATA_SERVICE_COVER_ROOT_URL);
		credentialKeys.put("NET_TV_SERVICE_URL", CredentialKey.CREDENTIALKEY_NET_TV_SERVICE_URL);
		credentialKeys.put("NET_TV_SERVICE_CERTIFICATE", CredentialKey.CREDENTIALKEY_NET_TV_SERVICE_CERTIFICATE);
		credentialKeys.put("NET_RADIO_SERVICE_METADATA_CACHE_ROOT_URL", CredentialKey.CREDENTIALKEY_NET_RADIO_SERVICE_METADATA_CACHE_ROOT_URL);
		credentialKeys.put("NET_RADIO_SERVICE_LOGO_CACHE_ROOT_URL", CredentialKey.CREDENTIALKEY_NET_RADIO_SERVICE_LOGO_CACHE_ROOT_URL);
		credentialKeys.put("NET_RADIO_LIVE_SERVICE_URL", CredentialKey.CREDENTIALKEY_NET_RADIO_LIVE_SERVICE_URL);
		credentialKeys.put("NET_RADIO_LIVE_SERVICE_CERTIFICATE", CredentialKey.CREDENTIALKEY_NET_RADIO_LIVE_SERVICE_CERTIFICATE);
		credentialKeys.put("SUPPORT_SERVICE_URL", CredentialKey.CREDENTIALKEY_SUPPORT_SERVICE_URL);
		credentialKeys.put("SUPPORT_SERVICE_CERTIFICATE", CredentialKey.CREDENTIALKEY_SUPPORT_SERVICE_CERTIFICATE);
		credentialKeys.put("GRACENOTE_SDK_LICENSE_FILE", CredentialKey.CREDENTIALKEY_GRACENOTE_SDK_LICENSE_FILE);
		credentialKeys.put("DEEZER_MUSIC_SERVICE_APPLICATION_ID", CredentialKey.CREDENTIALKEY_DEEZER_MUSIC_SERVICE_APPLICATION_ID);
		credentialKeys.put("DEEZER_MUSIC_SERVICE_APPLICATION_SECRET_KEY", CredentialKey.CREDENTIALKEY_DEEZER_MUSIC_SERVICE_APPLICATION_SECRET_KEY);
		credentialKeys.put("SPOTIFY_MUSIC_SERVICE_APPLICATION_KEY", CredentialKey.CREDENTIALKEY_SPOTIFY_MUSIC_SERVICE_APPLICATION_KEY);
		credentialKeys.put("GRACENOTE_MOODCHANNEL_APPLICATION_ID", CredentialKey.CREDENTIALKEY_GRACENOTE_MOODCHANNEL_APPLICATION_ID);
		credentialKeys.put("GRACENOTE_MOODCHANNEL_ENDPOINT_URL", CredentialKey.CREDENTIALKEY_GRACENOTE_MOODCHANNEL_ENDPOINT_URL);
		credentialKeys.put("GRACENOTE_MOODCHANNEL_SECRET_TOKEN", CredentialKey.CREDENTIALKEY_GRACENOTE_MOODCHANNEL_SECRET_TOKEN);
		credentialKeys.put("GRACENOTE_MOODCHANNEL_USER_ID", CredentialKey.CREDENTIALKEY_GRACENOTE_MOODCHANNEL_USER_ID);
		credentialKeys.put("TUNEIN_ACCOUNT_ENDPOINT_URL", CredentialKey.CREDENTIALKEY_TUNEIN_ACCOUNT_ENDPOINT_URL);
		credentialKeys.put("TUNEIN_BROWSING_ENDPOINT_URL", CredentialKey.CREDENTIALKEY_TUNEIN_BROWSING_ENDPOINT_URL);
		credentialKeys.put("TUNEIN_PARTNER_ID", CredentialKey.CREDENTIALKEY_TUNEIN_PARTNER_ID);
		credentialKeys.put("TUNEIN_PASSWORD", CredentialKey.CREDENTIALKEY_TUNEIN_PASSWORD);
	    credentialKeys.put("TUNEIN_UNIQUE_PRODUCT_IDENTIFIER", CredentialKey.CREDENTIALKEY_TUNEIN_UNIQUE_PRODUCT_IDENTIFIER);
	    credentialKeys.put("TUNEIN_USERNAME", CredentialKey.CREDENTIALKEY_TUNEIN_USERNAME);
	    credentialKeys.put("GRACENOTE_SDK_CLIENT_ID", CredentialKey.CREDENTIALKEY_GRACENOTE_SDK_CLIENT_ID);
	    credentialKeys.put("GRACENOTE_SDK_CLIENT_ID_TAG", CredentialKey.CREDENTIALKEY_GRACENOTE_SDK_CLIENT_ID_TAG);
	    credentialKeys.put("GRACENOTE_EYE_Q_CLIENT_ID", CredentialKey.CREDENTIALKEY_GRACENOTE_EYE_Q_CLIENT_ID);
	    credentialKeys.put("GRACENOTE_EYE_Q_CLIENT_ID_TAG", CredentialKey.CREDENTIALKEY_GRACENOTE_EYE_Q_CLIENT_ID_TAG);
		credentialKeys.put("GRACENOTE_EYE_Q_ENDPOINT_URL", CredentialKey.CREDENTIALKEY_GRACENOTE_EYE_Q_ENDPOINT_URL);
		credentialKeys.put("DEEZER_MUSIC_SERVICE_ENDPOINT_URL", CredentialKey.CREDENTIALKEY_DEEZER_MUSIC_SERVICE_ENDPOINT_URL);
		credentialKeys.put("DEEZER_MUSIC_SERVICE_REDIRECT_URI", CredentialKey.CREDENTIALKEY_DEEZER_MUSIC_SERVICE_REDIRECT_URI);
	}
    
	/**
	 * The instance is built during class initialization, so every call returns the same fully
	 * filled object without any further setup.
	 */
	public static ConstantsUtils getInstance() {
        return instance;
    }     

	/**
	 * Here containsKey followed by get gives the same result as a plain get, because no entry
	 * stores a null value. A code with no entry, or a null argument, returns null.
	 */
	public String getServiceIdentifier(ServiceCodes serviceCode) {
		String serviceIdentifier = null;
		if (serviceNames.containsKey(serviceCode)) {
			serviceIdentifier = serviceNames.get(serviceCode);
		}
		
		return serviceIdentifier;
	}
	
	/**
	 * Follows the same pattern as getServiceIdentifier, but over serviceTypeNames: a mapped type
	 * returns its stored name, and anything else returns null.
	 */
	public String getServiceTypeName(ServiceType serviceType) {
		String serviceTypeName = null;
		if (serviceTypeNames.containsKey(serviceType)) {
			serviceTypeName = serviceTypeNames.get(serviceType);
		}
		
		return serviceTypeName;
	}
	
	/**
	 * An unknown, differently cased or null identifier returns null rather than
	 * CREDENTIALKEY_UNKNOWN, so callers must handle null themselves. For example, "unknown"
	 * returns null while "UNKNOWN" returns CREDENTIALKEY_UNKNOWN.
	 */
	public CredentialKey getCredentialKey(String credentialKeyIdentifier) {
		CredentialKey credentialKey = null;
		if (credentialKeys.containsKey(credentialKeyIdentifier)) {
			credentialKey = credentialKeys.get(credentialKeyIdentifier);
		}
		
		return credentialKey;
	}
	
	/**
	 * Reverse lookup by a linear scan over the values that stops at the first equal key. The
	 * position of the match then indexes the array of keys taken just before the scan. With no
	 * match the result stays the empty string, not the null the other lookups return. Suppose
	 * CREDENTIALKEY_PUC_SERVICE_URL sits at position 7 in iteration order: the loop stops with
	 * index 7 and returns keys[7], "PUC_SERVICE_URL".
	 */
	public String getCredentialKeyIdentifier(CredentialKey credentialKey) {
		String credentialKeyIdentifier = "";
		// keySet and values of the same HashMap iterate in matching order
		String[] keys = credentialKeys.keySet().toArray(new String[0]);
		Collection<CredentialKey> values = credentialKeys.values();		
		// Counts the values passed so far. It is incremented only after a mismatch, so on a match
		// it still points at the matching entry's slot in keys.
		int index = 0;
		for (CredentialKey key : values) {
			// equals is called on the stored value, which is never null, and not on the argument.
			// A null argument therefore never matches and the method returns "" instead of
			// throwing.
			if (key.equals(credentialKey)) {
				credentialKeyIdentifier = keys[index];
				break;
			}
			
			index++;
		}		

		return credentialKeyIdentifier;
	}
	
	 /**
	  * Never returns null. A known code gives its text, and any other code gives the number itself
	  * in decimal.
	  */
	 public String getErrorCodeReason(int code) {
		    // The int is autoboxed to Integer for the lookup, so -4004 returns "Not authorized to
		    // access the service."
		    String result = errorCodeToReason.get(code);
		    if (result == null) {
		    	// Fallback by string concatenation: code 42 yields "42", and -10011, which the
		    	// table lacks, yields "-10011".
		    	result = ""+code;
		    }
		    return result;
	 }
	
}
