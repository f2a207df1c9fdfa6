/*
 * Holds the client-side copy of one device's network settings profile and sends changes to the
 * device through the product's HTTP client. The constructor fixes a base path from the "self"
 * link, and every request path here is built from that base, sometimes with sub-paths taken from
 * the wired or wireless interface objects appended. Each modify or fetch method builds a nested
 * map payload and issues a PUT, GET or DELETE. Most of them hand the reply JSON to
 * BCDeviceJsonInterpreter, which writes the parsed values back into this object before the
 * caller's completion block runs. Wireless network edits first send a PEM-encoded public key to
 * the security profile to obtain a session, then encrypt the passphrase for that session. An
 * atomic destroyed flag is checked before and after the asynchronous steps, so callbacks arriving
 * after destroy() change no state and usually notify no caller.
 */
package org.braranix.beonetremoteclient.product.device;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCDeviceJsonInterpreter;
import org.braranix.beonetremoteclient.security.BCSecurity;
import org.braranix.beonetremoteclient.security.BCSession;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the device profile protocol, so getProduct, getVersion,
 * updateProfileWithCompletionBlock and destroy are the entry points that generic profile code
 * uses; the rest is specific to network settings.
 */
public class BCDeviceNetworkSettingsProfile implements IBCDeviceProfileProtocol {

	/**
	 * Tag strings passed to JLogger with every log line this class writes.
	 */
	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.device";
	private String CLASS_NAME = "BCDeviceNetworkSettingsProfile";

	/**
	 * Profile version given at construction and reported unchanged by getVersion.
	 */
	int version;
	boolean internetReachable;
	private boolean ready;
	/**
	 * networkSettingsPath is the base for every request; the other paths are kept as plain
	 * properties and filled in by the setters.
	 */
	String activeInterface, beoPortalStatus, deezerStatus, tuneInstatus, networkSettingsPath,createPath,
	networkSettingsModifyPath;
	BCDeviceNetworkSettingsWiredInterface deviceNetworkSettingsWiredInterface;
	BCDeviceNetworkSettingsWirelessInterface deviceNetworkSettingsWirelessInterface;
	/**
	 * Names of settings the device reports as editable; modifyActiveInterface only sends a change
	 * when this list contains "activeInterface".
	 */
	ArrayList<Object> networkSettingsEditableArray = new ArrayList<Object>();
	/**
	 * Values the device accepts for the active interface; modifyActiveInterface rejects any
	 * requested enum value not contained here.
	 */
	ArrayList<Object> networkSettingsValueArray = new ArrayList<Object>();
	/**
	 * Replaced or filled through the setter by wirelessNetworksFromPayload after a network list
	 * fetch or a wireless network edit.
	 */
	ArrayList<BCDeviceNetworkSettingsWirelessNetwork>wirelessNetworksList = new ArrayList<BCDeviceNetworkSettingsWirelessNetwork>();
	/**
	 * An AtomicBoolean, so the value set by destroy() is seen by callbacks whichever thread runs
	 * them.
	 */
	private AtomicBoolean isDestroyed = new AtomicBoolean(false);
	BCProduct product;

	/**
	 * Expects links to map "_links" to the links JSON object; if that entry is missing, has() is
	 * called on null and throws NullPointerException. Without a "self" relation
	 * networkSettingsPath stays null.
	 */
	public BCDeviceNetworkSettingsProfile(BCProduct product, int version, HashMap<String,JSONObject> links) throws MalformedURLException {
		this.product = product;
		this.version = version;
		JSONObject linksDictionary = links.get("_links");
		if(linksDictionary.has("self"))
			networkSettingsPath = "/BeoDevice" +BCToolbox.pathForRelation("self", linksDictionary);
	}

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public String getActiveInterface() {
		return activeInterface;
	}

	public void setActiveInterface(String activeInterface) {
		this.activeInterface = activeInterface;
	}

	public boolean isInternetReachable() {
		return internetReachable;
	}

	public void setInternetReachable(boolean internetReachable) {
		this.internetReachable = internetReachable;
	}

	public BCDeviceNetworkSettingsWiredInterface getDeviceNetworkSettingsWiredInterface() {
		return deviceNetworkSettingsWiredInterface;
	}

	public void setDeviceNetworkSettingsWiredInterface(
			BCDeviceNetworkSettingsWiredInterface deviceNetworkSettingsWiredInterface) {
		this.deviceNetworkSettingsWiredInterface = deviceNetworkSettingsWiredInterface;
	}

	public BCDeviceNetworkSettingsWirelessInterface getDeviceNetworkSettingsWirelessInterface() {
		return deviceNetworkSettingsWirelessInterface;
	}

	public void setDeviceNetworkSettingsWirelessInterface(
			BCDeviceNetworkSettingsWirelessInterface deviceNetworkSettingsWirelessInterface) {
		this.deviceNetworkSettingsWirelessInterface = deviceNetworkSettingsWirelessInterface;
	}

	public ArrayList<Object> getNetworkSettingsEditableArray() {
		return networkSettingsEditableArray;
	}

	public void setNetworkSettingsEditableArray(
			ArrayList<Object> networkSettingsEditableArray) {
		this.networkSettingsEditableArray = networkSettingsEditableArray;
	}

	public ArrayList<Object> getNetworkSettingsValueArray() {
		return networkSettingsValueArray;
	}

	public void setNetworkSettingsValueArray(
			ArrayList<Object> networkSettingsValueArray) {
		this.networkSettingsValueArray = networkSettingsValueArray;
	}

	public String getNetworkSettingsModifyPath() {
		return networkSettingsModifyPath;
	}

	public void setNetworkSettingsModifyPath(String networkSettingsModifyPath) {
		this.networkSettingsModifyPath = networkSettingsModifyPath;
	}

	public String getBeoPortalStatus() {
		return beoPortalStatus;
	}

	public void setBeoPortalStatus(String beoPortalStatus) {
		this.beoPortalStatus = beoPortalStatus;
	}

	public String getDeezerStatus() {
		return deezerStatus;
	}

	public void setDeezerStatus(String deezerStatus) {
		this.deezerStatus = deezerStatus;
	}

	public String getTuneInstatus() {
		return tuneInstatus;
	}

	public void setTuneInstatus(String tuneInstatus) {
		this.tuneInstatus = tuneInstatus;
	}

	public String getNetworkSettingsPath() {
		return networkSettingsPath;
	}

	public void setNetworkSettingsPath(String networkSettingsPath) {
		this.networkSettingsPath = networkSettingsPath;
	}

	public ArrayList<BCDeviceNetworkSettingsWirelessNetwork> getWirelessNetworksList() {
		return wirelessNetworksList;
	}

	public void setWirelessNetworksList(
			ArrayList<BCDeviceNetworkSettingsWirelessNetwork> wirelessNetworksList) {
		this.wirelessNetworksList = wirelessNetworksList;
	}

	public String getCreatePath() {
		return createPath;
	}

	public void setCreatePath(String createPath) {
		this.createPath = createPath;
	}
	@Override
	public String toString() {
		// Calls toString on both interface objects, so both must be set first or this throws
		// NullPointerException.
		String s = ("Active Interface: "+activeInterface + "Interner Reachable: " + internetReachable + 
				"WiredInterface : " + deviceNetworkSettingsWiredInterface.toString() + "Wireless Interface :" + deviceNetworkSettingsWirelessInterface.toString()
				+ "BeoPortal status : " + beoPortalStatus + "deezer Status : " + deezerStatus + "Tune In status : " + tuneInstatus);
		return s;
	}

	/**
	 * True only after the last profile refresh parsed successfully; a failed refresh or destroy()
	 * sets it back to false.
	 */
	private boolean configured;

	public boolean isConfigured() {
		return configured;
	}

	@Override
	public BCProduct getProduct() {
		return product;
	}

	@Override
	public int getVersion() {
		return version;
	}

	/**
	 * Sends a request only when the requested value is in the value array and "activeInterface" is
	 * in the editable array. If the value is allowed but the setting is not editable, no request
	 * is sent and the completion block is never called.
	 */
	public void modifyActiveInterface(BCDeviceNetworkSettingsActiveInterfaceValues.BCDeviceNetworkSettingsActiveInterface activeInterface, final BCCompletionBlock completionBlock) {
		if (isDestroyed.get()) {
			return;
		}
		
		// The active interface is changed at the profile base path itself, not at a sub-path.
		final String path = networkSettingsPath;
		if(networkSettingsValueArray != null && networkSettingsValueArray.contains(activeInterface)) {
			String activeInterfaceString = BCDeviceNetworkSettingsActiveInterfaceValues.stringFromActiveInterface(activeInterface);
			if (getNetworkSettingsEditableArray().contains("activeInterface")) {
				// Builds the payload {"profile":{"networkSettings":{"activeInterface":<string>}}}
				// from the inside out.
				HashMap<String, Object> activeInterfaceMap = new HashMap<String, Object>();
				HashMap<String, Object> networkSettingsMap = new HashMap<String, Object>();
				HashMap<String, Object> profileMap = new HashMap<String, Object>();
				activeInterfaceMap.put("activeInterface", activeInterfaceString);
				networkSettingsMap.put("networkSettings", activeInterfaceMap);
				profileMap.put("profile", networkSettingsMap);

				// The reply carries the updated settings, so it is parsed straight back into this
				// object instead of triggering a separate refresh.
				product.getHttpClient().putRequestWithPath(path, profileMap, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
					@Override
					public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error) throws JSONException,
					IOException, URISyntaxException {
						if (isDestroyed.get()) {
							return;
						}
						
						// The flag is checked again after parsing, so a destroy() that happens
						// while the payload is read suppresses the caller's callback.
						BCDeviceJsonInterpreter.networkSettingsFromPayload(BCDeviceNetworkSettingsProfile.this, json);
						if (isDestroyed.get()) {
							return;
						}

						if (completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}

					// Error-only variant: the request failed before a JSON reply, so the error is
					// relayed without touching any fields.
					@Override
					public void onCompletionBlock(BCCustomError error) {
						if (isDestroyed.get()) {
							return;
						}
						
						if(completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}

				}, null);
			}
		} else {
			// Reached when the value array is null or lacks the requested value; the caller gets
			// an error whose text names the enum value.
			if (isDestroyed.get()) {
				return;
			}
			if(completionBlock != null) {
				completionBlock.onCompletionBlock(new BCCustomError(activeInterface + " is not available."));
			}
		}
	}

	/**
	 * All five IPv4 strings are sent even when dhcp is true; the device decides whether to use
	 * them.
	 */
	public void modifyWiredInterface (boolean dhcp,String address,String subnetMask, String defaultGateway, String preferredDns, String alternativeDns,
			final BCCompletionBlock completionBlock) {
		if (isDestroyed.get()) {
			return;
		}

		// The path is the base plus the wired interface's modify path with its first character
		// dropped. For example, a base of "/BeoDevice/a/" and a modify path of "/wired" give
		// "/BeoDevice/a/wired". This needs the wired interface to be set and its modify path to be
		// non-null and non-empty.
		String modifyPath = deviceNetworkSettingsWiredInterface.getModifyPath();
		String path = this.networkSettingsPath + modifyPath.substring(1,modifyPath.length());

		// Payload shape:
		// {"wired":{"dhcp":<bool>,"ipv4":{"address","subnetMask","defaultGateway","preferredDns","alternativeDns"}}}.
		HashMap<String, Object> ipv4Map = new HashMap<String, Object>();
		HashMap<String, Object> wiredMap = new HashMap<String, Object>();
		HashMap<String, Object> payload = new HashMap<String, Object>();
		
		ipv4Map.put("address", address);
		ipv4Map.put("subnetMask", subnetMask);
		ipv4Map.put("defaultGateway", defaultGateway);
		ipv4Map.put("preferredDns", preferredDns);
		ipv4Map.put("alternativeDns", alternativeDns);
		wiredMap.put("dhcp", dhcp);
		wiredMap.put("ipv4", ipv4Map);
		payload.put("wired", wiredMap);

		product.getHttpClient().putRequestWithPath(path, payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
			@Override
			public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error) throws JSONException,
			IOException, URISyntaxException {
				if (isDestroyed.get()) {
					return;
				}

				// The reply is parsed as full network settings, so the wired values shown
				// afterwards are the ones the device echoed back.
				BCDeviceJsonInterpreter.networkSettingsFromPayload(BCDeviceNetworkSettingsProfile.this, json);
				if(completionBlock != null) {
					completionBlock.onCompletionBlock(error);
				}
			}
		}, null);

	}

	/**
	 * Sends only the SSID to switch to. The path is built the same way as in modifyWiredInterface,
	 * from the wireless interface's modify path.
	 */
	public void modifyWirelessInterface(String ssid,final BCCompletionBlock completionBlock) {
		if (isDestroyed.get()) {
			return;
		}

		String modifyPath = deviceNetworkSettingsWirelessInterface.getWirelessModifyPath();
		String path = this.networkSettingsPath + modifyPath.substring(1,modifyPath.length());

		ArrayList<String> wirelessEditableArray = new ArrayList<String>();

		// If the wireless interface does not list "activeNetwork" as editable, the method returns
		// without a request and without calling the completion block.
		if(deviceNetworkSettingsWirelessInterface.getWirelessEditableArray().contains("activeNetwork")) {

			HashMap<String, Object> activeNetworkMap = new HashMap<String, Object>();
			HashMap<String, Object> wirelessMap = new HashMap<String, Object>();
			HashMap<String, Object> payload = new HashMap<String, Object>();

			// Payload shape: {"wireless":{"activeNetwork":{"ssid":<ssid>}}}.
			activeNetworkMap.put("ssid", ssid);
			wirelessMap.put("activeNetwork", activeNetworkMap);
			payload.put("wireless", wirelessMap);

			product.getHttpClient().putRequestWithPath(path, payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
				@Override
				public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error) throws JSONException,
				IOException, URISyntaxException {
					if (isDestroyed.get()) {
						return;
					}

					BCDeviceJsonInterpreter.networkSettingsFromPayload(BCDeviceNetworkSettingsProfile.this, json);
					if(completionBlock != null) {
						completionBlock.onCompletionBlock(error);
					}
				}

				@Override
				public void onCompletionBlock(BCCustomError error) {
					if (isDestroyed.get()) {
						return;
					}
					if(completionBlock != null) {
						completionBlock.onCompletionBlock(error);
					}
				}

			}, null);

		}
	}

	/**
	 * Fetches the list of wireless networks the device reports, at the base path plus the wireless
	 * network path minus its first character.
	 */
	public void getWirelessNetworks(final BCCompletionBlock completionBlock) {
		if (isDestroyed.get()) {
			return;
		}
		String networksPath = this.deviceNetworkSettingsWirelessInterface.getWirelessNetworkPath();
		String path = this.networkSettingsPath + networksPath.substring(1,networksPath.length());

		product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

			@Override
			public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error) throws JSONException,IOException, URISyntaxException {
				if (isDestroyed.get()) {
					return;
				}
				// The list is parsed only when there is no error; the caller is notified in both
				// cases unless the profile was destroyed meanwhile.
				if(error == null) {
					BCDeviceJsonInterpreter.wirelessNetworksFromPayload(BCDeviceNetworkSettingsProfile.this, json);
				}
				if (isDestroyed.get()) {
					return;
				}
				if(completionBlock != null) {
					completionBlock.onCompletionBlock(error);
				}

			}
		}, null);
	}

	/**
	 * This runs in two asynchronous steps: a key exchange through the security profile, then a PUT
	 * carrying the encrypted passphrase. The caller's block fires once, from whichever step ends
	 * the chain.
	 */
	public void modifyWirelessNetworks(final BCDeviceNetworkSettingsWirelessNetwork deviceNetworkSettingsWirelessNetworkObject, final String ssid,
			final boolean configured,final String encryption,final String passphrase,final boolean dhcp,final String ipv4Address,
			final String ipv4SubnetMask, final String ipv4DefaultGateway, final String ipv4PreferredDns, final String ipv4AlternativeDns,
			final BCCompletionBlock completionBlock) {
		if (isDestroyed.get()) {
			return;
		}

		final BCSecurity security = product.getSecurityDispatch().getSecurityProfile();


		String networksPath = deviceNetworkSettingsWirelessInterface.getWirelessNetworkPath();
		String modifyPath = deviceNetworkSettingsWirelessNetworkObject.getModifyPath();
		// The wireless network path loses its first character, but the network's modify path is
		// appended whole (substring(0, length) is the full string).
		String path = this.networkSettingsPath + networksPath.substring(1,networksPath.length()) + modifyPath.substring(0,modifyPath.length());
		final String modifyPath_networks = path;

		// The public half of the pair is sent to the device as PEM text. The private half stays
		// local and is used with the session key to encrypt the passphrase.
		KeyPair keyPair = security.getPublicKey();
		PublicKey publicKey = keyPair.getPublic();
		final PrivateKey privateKey = keyPair.getPrivate();
		final String stringToStore = security.getPEMencodedvalue(publicKey);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "modifyWirelessNetworks: stringToStore: " + stringToStore);

		product.getSecurityDispatch().getSecurityProfile().sendKey(stringToStore, new BCCompletionBlock() {

			@Override
			public void onCompletionBlock(final BCSession sessionInfo, BCCustomError error) {
				if (isDestroyed.get()) {
					return;
				}
				// An empty or null passphrase is only logged as an error. The request still goes
				// ahead with whatever getEncryptedValue returns for it.
				if(passphrase == null || passphrase.length() == 0) {
					JLogger.error(PACKAGE_NAME, CLASS_NAME, "Password is empty for this SSID " + ssid);
				}
				// Only the encrypted passphrase goes into the payload. It depends on the session
				// key returned by this exchange, so it cannot be computed before sendKey replies.
				String encyptedValue = security.getEncryptedValue(privateKey, passphrase,sessionInfo.getSessionKey());
				JLogger.info(PACKAGE_NAME, CLASS_NAME, "modifyWirelessNetworks: encryptedValue: " + encyptedValue);

				// The session id is added as a query parameter, so the device can pair the request
				// with the key it received in the exchange.
				String path = modifyPath_networks + "/?sessionId=" + sessionInfo.getSessionId();
				HashMap<String, Object> payload = new HashMap<String, Object>();
				HashMap<String, Object> networkMap = new HashMap<String, Object>();
				HashMap<String, Object> ipv4Map = new HashMap<String, Object>();

				ipv4Map.put("address", ipv4Address);
				ipv4Map.put("subnetMask", ipv4SubnetMask);
				ipv4Map.put("defaultGateway", ipv4DefaultGateway);
				ipv4Map.put("preferredDns", ipv4PreferredDns);
				ipv4Map.put("alternativeDns", ipv4AlternativeDns);

				// Payload shape:
				// {"network":{"ssid","configured","encryption","passphrase","dhcp","ipv4":{...}}},
				// with the same five IPv4 keys as the wired request.
				networkMap.put("ssid", ssid);
				networkMap.put("configured", configured);
				networkMap.put("encryption", encryption);
				networkMap.put("passphrase", encyptedValue);
				networkMap.put("dhcp", dhcp);
				networkMap.put("ipv4", ipv4Map);
				
				payload.put("network", networkMap);

				product.getHttpClient().putRequestWithPath(path, payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
					@Override
					public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error) throws JSONException,
					IOException, URISyntaxException {
						if (isDestroyed.get()) {
							return;
						}

						// The reply is parsed as a wireless network list rather than as full
						// network settings, so wirelessNetworksList is what reflects this change.
						BCDeviceJsonInterpreter.wirelessNetworksFromPayload(BCDeviceNetworkSettingsProfile.this, json);
						if (isDestroyed.get()) {
							return;
						}
						if(completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}

					}

					@Override
					public void onCompletionBlock(BCCustomError error) {
						if (isDestroyed.get()) {
							return;
						}
						if(completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}
				}, null);

			}

			// Failure of the key exchange itself: the error is relayed and no PUT is sent.
			@Override
			public void onCompletionBlock(BCCustomError error) {
				if (isDestroyed.get()) {
					return;
				}
				if(completionBlock != null) {
					completionBlock.onCompletionBlock(error);
				}
			}
		});
	}

	/**
	 * Follows the same key-exchange-then-PUT flow as modifyWirelessNetworks. Every field is taken
	 * from the given network object, and the request goes to the networks collection path instead
	 * of one network's modify path.
	 */
	public void createManualWirelessNetwork(final BCDeviceNetworkSettingsWirelessNetwork deviceNetworkSettingsWirelessNetworkObject,
			final BCCompletionBlock completionBlock) {

		if (isDestroyed.get()) {
			return;
		}

		String createPathManual = "/";
		String networksPath = deviceNetworkSettingsWirelessInterface.getWirelessNetworkPath();

		// createPathManual is "/", so the path ends in "/". Adding "/?sessionId=" later gives, for
		// a base "/B/" and networks path "/n", the string "/B/n//?sessionId=<id>".
		String path = this.networkSettingsPath + networksPath.substring(1,networksPath.length()) + createPathManual.substring(0,createPathManual.length());
		final String createPath_networks = path;


		final BCSecurity security = product.getSecurityDispatch().getSecurityProfile();

		KeyPair keyPair = security.getPublicKey();
		PublicKey publicKey = keyPair.getPublic();
		final PrivateKey privateKey = keyPair.getPrivate();
		final String stringToStore = security.getPEMencodedvalue(publicKey);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "createManualWirelessNetwork: stringToStore: " + stringToStore);

		final String ssid = deviceNetworkSettingsWirelessNetworkObject.getSsid();
		final boolean configured = deviceNetworkSettingsWirelessNetworkObject.isConfigured();
		final String encryption = deviceNetworkSettingsWirelessNetworkObject.getEncryption();
		final String passphrase = deviceNetworkSettingsWirelessNetworkObject.getPassphrase();
		final boolean dhcp = deviceNetworkSettingsWirelessNetworkObject.isDhcp();
		// getIpv4Map() values are cast to String; a non-String value under any of these keys
		// throws ClassCastException here, before any request is sent.
		final String ipv4Address = (String) deviceNetworkSettingsWirelessNetworkObject.getIpv4Map().get("address");
		final String ipv4SubnetMask = (String) deviceNetworkSettingsWirelessNetworkObject.getIpv4Map().get("subnetMask");
		final String ipv4DefaultGateway = (String) deviceNetworkSettingsWirelessNetworkObject.getIpv4Map().get("defaultGateway");
		final String ipv4PreferredDns = (String) deviceNetworkSettingsWirelessNetworkObject.getIpv4Map().get("preferredDns");
		final String ipv4AlternativeDns = (String) deviceNetworkSettingsWirelessNetworkObject.getIpv4Map().get("alternativeDns");

		// Checked again after reading the network object, before the key exchange starts.
		if (isDestroyed.get()) {
			return;
		}
		product.getSecurityDispatch().getSecurityProfile().sendKey(stringToStore, new BCCompletionBlock() {

			@Override
			public void onCompletionBlock(final BCSession sessionInfo, BCCustomError error) {
				// No destroyed check runs here, so encryption and payload building still happen
				// after destroy(); the check before the PUT stops the request.
				String encyptedValue = security.getEncryptedValue(privateKey, passphrase,sessionInfo.getSessionKey());
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "createManualWirelessNetwork: encryptedValue: " + encyptedValue);

				String path = createPath_networks + "/?sessionId=" + sessionInfo.getSessionId();
				HashMap<String, Object> payload = new HashMap<String, Object>();
				HashMap<String, Object> networkMap = new HashMap<String, Object>();
				HashMap<String, Object> ipv4Map = new HashMap<String, Object>();

				ipv4Map.put("address", ipv4Address);
				ipv4Map.put("subnetMask", ipv4SubnetMask);
				ipv4Map.put("defaultGateway", ipv4DefaultGateway);
				ipv4Map.put("preferredDns", ipv4PreferredDns);
				ipv4Map.put("alternativeDns", ipv4AlternativeDns);

				networkMap.put("ssid", ssid);
				networkMap.put("configured", configured);
				networkMap.put("encryption", encryption);
				networkMap.put("passphrase", encyptedValue);
				networkMap.put("dhcp", dhcp);
				networkMap.put("ipv4", ipv4Map);
				payload.put("network", networkMap);

				if (isDestroyed.get()) {
					return;
				}
				product.getHttpClient().putRequestWithPath(path, payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
					@Override
					public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException {
						// Calls json.toString() before the destroyed check, so this logs the reply
						// even for a destroyed profile.
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BCDeviceNetworkSettings : createManualWirelessNetwork value of network settings JSON: " + json.toString());
						if (isDestroyed.get()) {
							return;
						}
						BCDeviceJsonInterpreter.wirelessNetworksFromPayload(BCDeviceNetworkSettingsProfile.this, json);
						if(completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}

					@Override
					public void onCompletionBlock(BCCustomError error) {
						if (isDestroyed.get()) {
							return;
						}

						if(completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}

				}, null);

			}

			@Override
			public void onCompletionBlock(BCCustomError error) {
				// One combined test: the error is relayed only if a block was given and the
				// profile is still live.
				if(completionBlock != null && !isDestroyed.get()) {
					completionBlock.onCompletionBlock(error);
				}
			}
		});
	}

	/**
	 * Deletes a manually added network and then refreshes the whole profile. The caller receives
	 * the refresh's error rather than the delete's. When the network has no delete path, nothing
	 * is sent and the completion block is never called.
	 */
	public void deleteManualWirelessNetwork(final BCDeviceNetworkSettingsWirelessNetwork deviceNetworkSettingsWirelessNetworkObject,
			final BCCompletionBlock completionBlock) {

		if (isDestroyed.get()) {
			return;
		}

		String networksPath = deviceNetworkSettingsWirelessInterface.getWirelessNetworkPath();
		String deletePath = deviceNetworkSettingsWirelessNetworkObject.getDeletePath();

		if(deletePath!= null) {
			// Path is the base, plus the wireless network path minus its first character, plus the
			// network's full delete path.
			String path = this.networkSettingsPath + networksPath.substring(1,networksPath.length()) + deletePath.substring(0, deletePath.length());

			String ssid = deviceNetworkSettingsWirelessNetworkObject.getSsid();
			HashMap<String, Object> payload = new HashMap<String, Object>();
			HashMap<String, Object> networkMap = new HashMap<String, Object>();

			networkMap.put("ssid", ssid);
			payload.put("networks", networkMap);

			// This is the only request here queued on the serial queue; the others use the
			// concurrent queue.
			product.getHttpClient().deleteRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {
				@Override
				public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException {
					if (isDestroyed.get()) {
						return;
					}
					// Refresh the profile after the delete, then report back
					updateProfileWithCompletionBlock(new BCCompletionBlock() {
						@Override
						public void onCompletionBlock(BCCustomError error) {
							if (isDestroyed.get()) {
								return;
							}
							if(completionBlock != null) {
								completionBlock.onCompletionBlock(error);
							}
						}
					});
				}

				// If the DELETE fails, no refresh is made and the delete error goes straight to
				// the caller.
				@Override
				public void onCompletionBlock(BCCustomError error) {
					if(completionBlock != null && !isDestroyed.get()) {
						completionBlock.onCompletionBlock(error);
					}
				}
			}, null);
		}
	}

	/**
	 * Re-reads the whole settings profile from the base path. It refreshes every field through the
	 * interpreter and records whether that worked in configured. No destroyed check runs before
	 * the GET, so a destroyed profile still issues the request, but its callback returns at once.
	 */
	@Override
	public void updateProfileWithCompletionBlock(final BCCompletionBlock completionBlock) {
		String path = this.networkSettingsPath;
		this.product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
			@Override
			public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException,
			URISyntaxException {
				if (isDestroyed.get()) {
					return;
				}
				// Only a reply without an error is parsed; an error reply leaves the old field
				// values and marks the profile unconfigured.
				if (error == null) {
					BCDeviceJsonInterpreter.networkSettingsFromPayload(BCDeviceNetworkSettingsProfile.this, json);
					// If destroy() happened during parsing, configured is left as destroy() set it
					// (false) and the caller is not told.
					if (isDestroyed.get()) {
						return;
					}
					configured = true;
				} else {
					configured = false;
				}
				if(completionBlock != null) {
					completionBlock.onCompletionBlock(error);
				}
			}

			// Error-only variant: there is no payload, so only configured is cleared before the
			// error is relayed.
			@Override
			public void onCompletionBlock(BCCustomError error) {
				if (isDestroyed.get()) {
					return;
				}
				configured = false;
				if(completionBlock != null) {
					completionBlock.onCompletionBlock(error);
				}
			}
		},null);

	}

	/**
	 * Sets the flag before clearing configured, so a refresh callback that checks the flag cannot
	 * set configured back to true afterwards. Requests already in flight are not cancelled; their
	 * callbacks return early instead.
	 */
	@Override
	public void destroy() {
		isDestroyed.set(true);
		configured = false;
	}

}
