/*
 * Keeps a device's regional settings (date and time, date-time mode, daylight saving, time zone,
 * country, language, region) as seven maps and sends changes to the device over its HTTP client.
 * The constructor derives a base path from the "self" link. updateProfileWithCompletionBlock GETs
 * that path and hands this profile and the JSON to
 * BCDeviceJsonInterpreter.regionalSettingsFromPayload. Each modify method reads its map's
 * "/relation/modify" path and "editable" list, PUTs a nested payload on the serial queue, then
 * re-fetches the whole profile before calling back. destroy sets a flag that the modify methods
 * and their callbacks check first, so later calls and late replies never reach the caller.
 */
package org.braranix.beonetremoteclient.product.device;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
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
import org.json.JSONException;
import org.json.JSONObject;

public class BCDeviceRegionalSettingsProfile implements IBCDeviceProfileProtocol {
	/**
	 * Both names are passed as the source tags on every JLogger.error call in this class.
	 */
	private final String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.device";
	private final String CLASS_NAME = "BCDeviceRegionalSettingsProfile";

	/**
	 * The product supplies the HTTP client for every GET and PUT here; version is only handed back
	 * by getVersion.
	 */
	BCProduct product;
	int version;

	/**
	 * Base path of the form "/BeoDevice" plus the self relation; each modify path is appended to
	 * it, and the refresh GET uses it unchanged. It stays null when the links carry no "self"
	 * entry.
	 */
	String regionalSettingsPath;
	/**
	 * Set true only after a GET in updateProfileWithCompletionBlock returns without error, and set
	 * false on any failure and by destroy. ready, by contrast, changes only through setReady.
	 */
	private boolean configured;
	private boolean ready;
	/**
	 * Each map describes one setting. The modify methods read these keys from it:
	 * "/relation/modify" (a String path), "editable" (a list of field names) and, for mode and
	 * daylight saving, "value" (a list of allowed values). All seven start empty, so a modify call
	 * only logs an error until a map holding "/relation/modify" is put in place.
	 */
	HashMap<String, Object> dateTimeMap = new HashMap<String, Object>();
	HashMap<String, Object> dateTimeModeMap = new HashMap<String, Object>();
	HashMap<String, Object> dayLightSavingMap = new HashMap<String, Object>();
	HashMap<String, Object> timeZoneMap = new HashMap<String, Object>();
	HashMap<String, Object> countryMap = new HashMap<String, Object>();
	HashMap<String, Object> languageMap = new HashMap<String, Object>();
	HashMap<String, Object> regionMap = new HashMap<String, Object>();
    /**
     * The flag is atomic so that a set by destroy on one thread is seen by callbacks running on
     * any other thread.
     */
    private AtomicBoolean isDestroyed = new AtomicBoolean(false);

	public boolean isConfigured() {
		return configured;
	}

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public HashMap<String, Object> getDateTimeMap() {
		return dateTimeMap;
	}

	/**
	 * Each setter stores the given reference as-is. Passing null makes the matching modify method
	 * log "Invalid argument" and return without a callback.
	 */
	public void setDateTimeMap(HashMap<String, Object> dateTimeMap) {
		this.dateTimeMap = dateTimeMap;
	}

	public HashMap<String, Object> getDateTimeModeMap() {
		return dateTimeModeMap;
	}

	public void setDateTimeModeMap(HashMap<String, Object> dateTimeModeMap) {
		this.dateTimeModeMap = dateTimeModeMap;
	}

	public HashMap<String, Object> getdayLightSavingMap() {
		return dayLightSavingMap;
	}

	public void setdayLightSavingMap(HashMap<String, Object> dayLightSavingMap) {
		this.dayLightSavingMap = dayLightSavingMap;
	}

	public HashMap<String, Object> getTimeZoneMap() {
		return timeZoneMap;
	}

	public void setTimeZoneMap(HashMap<String, Object> timeZoneMap) {
		this.timeZoneMap = timeZoneMap;
	}

	public HashMap<String, Object> getCountryMap() {
		return countryMap;
	}

	public void setCountryMap(HashMap<String, Object> countryMap) {
		this.countryMap = countryMap;
	}

	public HashMap<String, Object> getLanguageMap() {
		return languageMap;
	}

	public void setLanguageMap(HashMap<String, Object> languageMap) {
		this.languageMap = languageMap;
	}

	public HashMap<String, Object> getRegionMap() {
		return regionMap;
	}

	public void setRegionMap(HashMap<String, Object> regionMap) {
		this.regionMap = regionMap;
	}

	/**
	 * The links map must hold a JSONObject under "_links". If that key is absent, the has call
	 * below throws a NullPointerException.
	 */
	public BCDeviceRegionalSettingsProfile(BCProduct product, int version, HashMap<String, JSONObject> links)
			throws MalformedURLException {
		this.product = product;
		this.version = version;
		JSONObject linksDictionary = (JSONObject) links.get("_links");
		if (linksDictionary.has("self"))
			regionalSettingsPath = "/BeoDevice" + BCToolbox.pathForRelation("self", linksDictionary);

	}

	/**
	 * 
	 * @param dateTime
	 *            - date and time string
	 * @param completionBlock
	 */
	public void modifyDateAndTime(final String dateTime, final BCCompletionBlock completionBlock) {
        // Once destroyed, the call returns silently and completionBlock is never invoked.
        if(isDestroyed.get()) {
            return;
        }
		// A null value or a null map is logged and dropped, and the caller gets no callback.
		if (dateTime == null || dateTimeMap == null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "dateTime Invalid argument");
			return;
		}

		// Without a modify relation the change is refused, logged, and the caller is not called
		// back.
		if (dateTimeMap.containsKey("/relation/modify")) {

			String modifyPath = (String) dateTimeMap.get("/relation/modify");

			// The first character of the relation is dropped before it is appended. For example, a
			// base path of "/BeoDevice/rs/" and a relation of "./dateTime" give
			// "/BeoDevice/rs/dateTime".
			String path = regionalSettingsPath + modifyPath.substring(1, modifyPath.length());

			// The map must contain an "editable" list; otherwise contains throws a
			// NullPointerException. When "dateTime" is not listed, nothing is sent and the caller
			// gets no callback.
			if (((ArrayList) dateTimeMap.get("editable")).contains("dateTime")) {
				// The body nests the value under its own field name, as {"dateTime": {"dateTime":
				// value}}. The other modify methods build the same shape with their own key.
				HashMap<String, Object> payload = new HashMap<String, Object>();
				HashMap<String, Object> valueMap = new HashMap<String, Object>();
				valueMap.put("dateTime", dateTime);
				payload.put("dateTime", valueMap);
				// PUTs go on the serial queue, while the refresh GET in
				// updateProfileWithCompletionBlock uses the concurrent queue.
				product.getHttpClient().putRequestWithPath(path, payload,
						BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,
						new BCCompletionBlock() {
					@Override
					public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error)
							throws JSONException, IOException, URISyntaxException {
                        if(isDestroyed.get()) {
                            return;
                        }

						// After a PUT, the whole profile is re-fetched so the maps reflect what
						// the device actually stored, and only the result of that refresh reaches
						// the caller. A failed PUT reports its own error instead.
						updateProfileWithCompletionBlock(new BCCompletionBlock() {
							@Override
							public void onCompletionBlock(BCCustomError error) {
                                // This check is repeated because the refresh can finish after
                                // destroy even when the PUT reply came in before it.
                                if(isDestroyed.get()) {
                                    return;
                                }

								if (completionBlock != null) {
									completionBlock.onCompletionBlock(error);
								}

							}
						});
					}
					@Override
					public void onCompletionBlock(BCCustomError error) {
						if (!isDestroyed.get() && completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}
				}, null);
			}
		} else {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "Not able to modify dateTime.");
		}

	}

	/**
	 * 
	 * @param dateTimeMode
	 *            - {@link BCDeviceRegionalSettingsValues.BCDeviceDateTimeMode}
	 * @param completionBlock
	 *            - completion block
	 */
	public void modifyDateTimeMode(BCDeviceRegionalSettingsValues.BCDeviceDateTimeMode dateTimeMode,
			final BCCompletionBlock completionBlock) {
        // The same destroyed, null and relation checks as in modifyDateAndTime apply; each drops
        // the call without a callback.
        if(isDestroyed.get()) {
            return;
        }
		if (dateTimeMode == null || dateTimeModeMap == null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "dateTimeMode Invalid argument");
			return;
		}

		if (dateTimeModeMap.containsKey("/relation/modify")) {

			String modifyPath = (String) dateTimeModeMap.get("/relation/modify");

			String path = regionalSettingsPath + modifyPath.substring(1, modifyPath.length());

			// contains compares the enum constant itself with the list entries. A match therefore
			// needs the "value" list to hold BCDeviceDateTimeMode objects, not strings. A mode
			// that is not listed is dropped without a log or a callback.
			ArrayList<Object> valueArray = (ArrayList) dateTimeModeMap.get("value");
			if (valueArray.contains(dateTimeMode)) {

				// The enum is converted to the device's string form only for the payload; the
				// allowed-value check above uses the enum object.
				String dateTimeModeString = BCDeviceRegionalSettingsValues.stringFromdateTimeMode(dateTimeMode);
				// The editable check happens after the value check. Both must pass before anything
				// is sent.
				if (((ArrayList) dateTimeModeMap.get("editable")).contains("dateTimeMode")) {
					HashMap<String, Object> payload = new HashMap<String, Object>();
					HashMap<String, Object> valueMap = new HashMap<String, Object>();
					valueMap.put("dateTimeMode", dateTimeModeString);
					payload.put("dateTimeMode", valueMap);
					product.getHttpClient().putRequestWithPath(path, payload,
							BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,
							new BCCompletionBlock() {
						@Override
						public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json,
								BCCustomError error) throws JSONException, IOException, URISyntaxException {
                            if(isDestroyed.get()) {
                                return;
                            }

							// As in modifyDateAndTime, the caller hears only the outcome of the
							// profile refresh, not the PUT's own status.
							updateProfileWithCompletionBlock(new BCCompletionBlock() {
								@Override
								public void onCompletionBlock(BCCustomError error) {
                                    if(isDestroyed.get()) {
                                        return;
                                    }

									if (completionBlock != null) {
										completionBlock.onCompletionBlock(error);
									}

								}
							});
						}
						@Override
						public void onCompletionBlock(BCCustomError error) {
							if (!isDestroyed.get() && completionBlock != null) {
								completionBlock.onCompletionBlock(error);
							}
						}
					}, null);
				}
			}
		} else {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "Not able to modify dateTimeMode.");
		}
	}

	/**
	 * 
	 * @param timeZone
	 *            - time zone string
	 * @param completionBlock
	 */
	public void modifyTimeZone(final String timeZone, final BCCompletionBlock completionBlock) {
        // The time zone string is sent exactly as given. It is not compared against any list of
        // allowed values, only against the editable list.
        if(isDestroyed.get()) {
            return;
        }
		if (timeZone == null || timeZoneMap == null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "TimeZone Invalid argument");
			return;
		}

		if (timeZoneMap.containsKey("/relation/modify")) {

			String modifyPath = (String) timeZoneMap.get("/relation/modify");

			String path = regionalSettingsPath + modifyPath.substring(1, modifyPath.length());

			// The editable field name is "timeZone", and the same key is used for the payload.
			if (((ArrayList) timeZoneMap.get("editable")).contains("timeZone")) {
				HashMap<String, Object> payload = new HashMap<String, Object>();
				HashMap<String, Object> valueMap = new HashMap<String, Object>();
				valueMap.put("timeZone", timeZone);
				payload.put("timeZone", valueMap);
				product.getHttpClient().putRequestWithPath(path, payload,
						BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,
						new BCCompletionBlock() {
					@Override
					public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error)
							throws JSONException, IOException, URISyntaxException {
                        if(isDestroyed.get()) {
                            return;
                        }

						// A successful PUT leads to a full refresh, whose error, or null, is what
						// the caller receives.
						updateProfileWithCompletionBlock(new BCCompletionBlock() {
							@Override
							public void onCompletionBlock(BCCustomError error) {
                                if(isDestroyed.get()) {
                                    return;
                                }

								if (completionBlock != null) {
									completionBlock.onCompletionBlock(error);
								}

							}
						});
					}

					@Override
					public void onCompletionBlock(BCCustomError error) {
						if (!isDestroyed.get() && completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}
				}, null);

			}
		} else {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "Not able to modify Time Zone.");
		}
	}

	/**
	 * 
	 * @param daylightSaving
	 *            - {@link BCDeviceRegionalSettingsValues.BCDeviceDaylightSaving}
	 * @param completionBlock
	 */
	public void modifyDaylightSaving(BCDeviceRegionalSettingsValues.BCDeviceDaylightSaving daylightSaving,
			final BCCompletionBlock completionBlock) {
        // Same guard order as the other modify methods: destroyed flag first, then null checks,
        // then the modify relation.
        if(isDestroyed.get()) {
            return;
        }
		if (daylightSaving == null || dayLightSavingMap == null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "Day Light Saving Invalid argument");
			return;
		}

		if (dayLightSavingMap.containsKey("/relation/modify")) {

			String modifyPath = (String) dayLightSavingMap.get("/relation/modify");

			String path = regionalSettingsPath + modifyPath.substring(1, modifyPath.length());

			// As with the date-time mode, the "value" list must hold BCDeviceDaylightSaving
			// constants for contains to match. A non-matching value is dropped without any
			// callback.
			ArrayList<Object> valueArray = (ArrayList) dayLightSavingMap.get("value");
			if (valueArray.contains(daylightSaving)) {

				// The enum is mapped to its device string for the payload, under the key
				// "daylightSaving".
				String daylightSavingString = BCDeviceRegionalSettingsValues.stringFromDaylightSaving(daylightSaving);

				// The editable key is spelled "daylightSaving", matching the payload key rather
				// than the field name dayLightSavingMap.
				if (((ArrayList) dayLightSavingMap.get("editable")).contains("daylightSaving")) {
					HashMap<String, Object> payload = new HashMap<String, Object>();
					HashMap<String, Object> valueMap = new HashMap<String, Object>();
					valueMap.put("daylightSaving", daylightSavingString);
					payload.put("daylightSaving", valueMap);
					product.getHttpClient().putRequestWithPath(path, payload,
							BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,
							new BCCompletionBlock() {
						@Override
						public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json,
								BCCustomError error) throws JSONException, IOException, URISyntaxException {
                            if(isDestroyed.get()) {
                                return;
                            }

							updateProfileWithCompletionBlock(new BCCompletionBlock() {
								@Override
								public void onCompletionBlock(BCCustomError error) {
                                    if(isDestroyed.get()) {
                                        return;
                                    }

									if (completionBlock != null) {
										completionBlock.onCompletionBlock(error);
									}

								}
							});
						}
						@Override
						public void onCompletionBlock(BCCustomError error) {
							if (!isDestroyed.get() && completionBlock != null) {
								completionBlock.onCompletionBlock(error);
							}
						}
					}, null);
				}
			}
		} else {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "Not able to modify Day Light Saving.");
		}
	}

	/**
	 * 
	 * @param country
	 *            - human readable country string form
	 * @param completionBlock
	 */
	public void modifyCountry(final String country, final BCCompletionBlock completionBlock) {
        // The country is passed in readable form and translated to a code before it is sent.
        if(isDestroyed.get()) {
            return;
        }
		if (country == null || countryMap == null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "Country Invalid argument");
			return;
		}

		if (countryMap.containsKey("/relation/modify")) {

			String modifyPath = (String) countryMap.get("/relation/modify");

			String path = regionalSettingsPath + modifyPath.substring(1, modifyPath.length());
			// The lookup uses the readable name as the key into getCountryValues. The payload
			// carries the resulting code, not the name the caller supplied.
			String countryCode = (String) BCDeviceRegionalSettingsValues.getCountryValues().get(country);
			// The code is looked up before the editable check, but it is only used if "country" is
			// editable.
			if (((ArrayList) countryMap.get("editable")).contains("country")) {
				HashMap<String, Object> payload = new HashMap<String, Object>();
				HashMap<String, Object> valueMap = new HashMap<String, Object>();
				valueMap.put("country", countryCode);
				payload.put("country", valueMap);
				product.getHttpClient().putRequestWithPath(path, payload,
						BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,
						new BCCompletionBlock() {
					@Override
					public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error)
							throws JSONException, IOException, URISyntaxException {
                        if(isDestroyed.get()) {
                            return;
                        }

						updateProfileWithCompletionBlock(new BCCompletionBlock() {
							@Override
							public void onCompletionBlock(BCCustomError error) {
                                if(isDestroyed.get()) {
                                    return;
                                }

								if (completionBlock != null) {
									completionBlock.onCompletionBlock(error);
								}

							}
						});
					}
					@Override
					public void onCompletionBlock(BCCustomError error) {
						if (!isDestroyed.get() && completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}
				}, null);
			}
		} else {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "Not able to modify country.");
		}
	}

	/**
	 * 
	 * @param languageCode
	 *            - language code
	 * @param completionBlock
	 */
	public void modifyLanguage(final String languageCode, final BCCompletionBlock completionBlock) {
        // The language code is sent unchanged. Only the editable list gates the request.
        if(isDestroyed.get()) {
            return;
        }
		if (languageCode == null || languageMap == null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "Language Invalid argument");
			return;
		}

		if (languageMap.containsKey("/relation/modify")) {

			String modifyPath = (String) languageMap.get("/relation/modify");

			String path = regionalSettingsPath + modifyPath.substring(1, modifyPath.length());

			// When "language" is missing from the editable list, the method returns without
			// logging and without a callback.
			if (((ArrayList) languageMap.get("editable")).contains("language")) {
				HashMap<String, Object> payload = new HashMap<String, Object>();
				HashMap<String, Object> valueMap = new HashMap<String, Object>();
				valueMap.put("language", languageCode);
				payload.put("language", valueMap);
				product.getHttpClient().putRequestWithPath(path, payload,
						BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,
						new BCCompletionBlock() {
					@Override
					public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error)
							throws JSONException, IOException, URISyntaxException {
                        if(isDestroyed.get()) {
                            return;
                        }

						updateProfileWithCompletionBlock(new BCCompletionBlock() {
							@Override
							public void onCompletionBlock(BCCustomError error) {
                                if(isDestroyed.get()) {
                                    return;
                                }

								if (completionBlock != null) {
									completionBlock.onCompletionBlock(error);
								}

							}
						});
					}
					@Override
					public void onCompletionBlock(BCCustomError error) {
						if (!isDestroyed.get() && completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}
				}, null);
			}
		} else {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "Not able to modify language.");
		}
	}

	/**
	 * Follows the same flow as modifyLanguage, using the key "region". The region string is sent
	 * as given and is not checked against any allowed values.
	 */
	public void modifyRegion(final String region, final BCCompletionBlock completionBlock) {
        if(isDestroyed.get()) {
            return;
        }
		if (region == null || regionMap == null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "Region Invalid argument");
			return;
		}

		if (regionMap.containsKey("/relation/modify")) {

			String modifyPath = (String) regionMap.get("/relation/modify");

			String path = regionalSettingsPath + modifyPath.substring(1, modifyPath.length());

			// The region is sent only if "region" is listed as editable. Otherwise nothing is sent
			// and nothing is logged.
			if (((ArrayList) regionMap.get("editable")).contains("region")) {
				HashMap<String, Object> payload = new HashMap<String, Object>();
				HashMap<String, Object> valueMap = new HashMap<String, Object>();
				valueMap.put("region", region);
				payload.put("region", valueMap);
				product.getHttpClient().putRequestWithPath(path, payload,
						BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,
						new BCCompletionBlock() {
					@Override
					public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error)
							throws JSONException, IOException, URISyntaxException {
                        if(isDestroyed.get()) {
                            return;
                        }

						// The caller receives the refresh result once the PUT reply arrives.
						updateProfileWithCompletionBlock(new BCCompletionBlock() {
							@Override
							public void onCompletionBlock(BCCustomError error) {
                                if(isDestroyed.get()) {
                                    return;
                                }

								if (completionBlock != null) {
									completionBlock.onCompletionBlock(error);
								}

							}
						});
					}
					@Override
					public void onCompletionBlock(BCCustomError error) {
						if (!isDestroyed.get() && completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}
				}, null);
			}
		} else {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "Not able to modify region.");
		}
	}

	/**
	 * 
	 * @see org.braranix.beonetremoteclient.product.device.IBCDeviceProfileProtocol#getProduct()
	 */

	@Override
	public BCProduct getProduct() {
		return product;
	}

	/**
	 * 
	 * @see org.braranix.beonetremoteclient.product.device.IBCDeviceProfileProtocol#getVersion()
	 */

	@Override
	public int getVersion() {
		return version;
	}

	/**
	 * Re-reads the whole regional-settings resource and updates configured from the result. In
	 * both callback paths completionBlock receives the error, so null means the GET succeeded and
	 * the payload was handed to the interpreter. Unlike the modify methods, this method does not
	 * check the destroyed flag.
	 */
	@Override
	public void updateProfileWithCompletionBlock(final BCCompletionBlock completionBlock) {

		// The GET targets the base path itself; the modify methods PUT to paths built from it.
		String path = regionalSettingsPath;

		product.getHttpClient().getRequestWithPath(path,
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
				new BCCompletionBlock() {
			@Override
			public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error)
					throws JSONException, IOException, URISyntaxException {
				// configured is set true before the interpreter runs, so it is already true while
				// the payload is being applied.
				if (error == null) {
					configured = true;
					BCDeviceJsonInterpreter.regionalSettingsFromPayload(
						BCDeviceRegionalSettingsProfile.this, json);

				} else {
					configured = false;
				}
				if (completionBlock != null) {
					completionBlock.onCompletionBlock(error);
				}
			}

			// This overload carries only an error; configured is cleared before the caller is
			// told.
			@Override
			public void onCompletionBlock(BCCustomError error) {
				configured = false;
				if (completionBlock != null) {
					completionBlock.onCompletionBlock(error);
				}
			}
		}, null);
	}

	/**
	 * 
	 * @see org.braranix.beonetremoteclient.product.device.IBCDeviceProfileProtocol#destroy()
	 */

	@Override
	public void destroy() {
        // After this, the modify methods return at once, and pending PUT callbacks return early
        // without calling their caller back.
        isDestroyed.set(true);
		configured = false;
	}

}
