/*
 * Turns the JSON payloads of device notifications into typed notification objects, with one static
 * factory per notification kind and no state kept between calls. Most factories read required keys
 * with the throwing getters, so a missing required key ends the call with a JSONException.
 * Optional keys are read only after a has() check, and otherwise fall back to defaults such as -1,
 * 0 or null. The now-playing factories finish by calling shared helpers that copy the play queue
 * id and the error into the notification, and for the two DVB kinds also the play queue item id. A
 * few factories return null instead of an object when their gating key is absent, so callers must
 * check the result.
 */
package org.braranix.beonetremoteclient.product.jsoninterpreters;

import java.util.ArrayList;

import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.multiroom.BCExperience;
import org.braranix.beonetremoteclient.product.BCServiceTypes;
import org.braranix.beonetremoteclient.product.BCSource;
import org.braranix.beonetremoteclient.product.content.models.BCContentTunerInformation;
import org.braranix.beonetremoteclient.product.content.models.mood.BCContentMoodWheelItem;
import org.braranix.beonetremoteclient.product.device.BCDeviceManualLoggingNotification;
import org.braranix.beonetremoteclient.product.device.BCDeviceSoftwareUpdateNotification;
import org.braranix.beonetremoteclient.product.notification.BCButtonLidNotification;
import org.braranix.beonetremoteclient.product.notification.BCContentChangedBaseNotification;
import org.braranix.beonetremoteclient.product.notification.BCContentNetRadioChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCKeyboardNotification;
import org.braranix.beonetremoteclient.product.notification.BCKeyboardNotificationTypes;
import org.braranix.beonetremoteclient.product.notification.BCListenerError;
import org.braranix.beonetremoteclient.product.notification.BCMoodWheelContentChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCNetworkDelayType;
import org.braranix.beonetremoteclient.product.notification.BCNetworkServiceNotification;
import org.braranix.beonetremoteclient.product.notification.BCNetworkServiceStatus;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingBaseNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingDvbChannelNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingDvbRecordingNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingExternalSourceNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingLegacyNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingNetRadioNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingNotificationError;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingNotificationErrorTypes;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingNotificationProgramInfo;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredMusicNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredPhotoNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredVideoNotification;
import org.braranix.beonetremoteclient.product.notification.BCNumberAndNameNotification;
import org.braranix.beonetremoteclient.product.notification.BCPlayQueueChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCProgressInformationNotification;
import org.braranix.beonetremoteclient.product.notification.BCPushButtonNotification;
import org.braranix.beonetremoteclient.product.notification.BCResourceChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCShutdownNotification;
import org.braranix.beonetremoteclient.product.notification.BCShutdownReasons;
import org.braranix.beonetremoteclient.product.notification.BCSoftwareUpdateModeChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCSourceNotification;
import org.braranix.beonetremoteclient.product.notification.BCStreamingStatusNotification;
import org.braranix.beonetremoteclient.product.notification.BCSystemProductNotification;
import org.braranix.beonetremoteclient.product.notification.BCSystemSettingsNotification;
import org.braranix.beonetremoteclient.product.notification.BCTrackpadNotification;
import org.braranix.beonetremoteclient.product.notification.BCTrackpadNotificationTypes;
import org.braranix.beonetremoteclient.product.notification.BCVolumeNotification;
import org.braranix.beonetremoteclient.product.notification.BCVolumeNotificationType;
import org.braranix.beonetremoteclient.product.types.BCPlayState;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method is static and reads only its arguments, so calls are independent of each other and
 * need no particular order.
 */
public class BCNotificationJsonInterpreter {

    // / Convenience method to retrieve an integer from either an Integer or a String object. Note that this does NOT parse doubles.
    // / @param object The object that contains the integer.
    // / @return The integer or -1 if the object is neither an Integer or a String
    private static int integerFromNumberOrString(Object object) {
        // An Integer is unboxed and a String goes through Integer.parseInt, which throws
        // NumberFormatException for text such as "12.5" or "abc" rather than returning -1. Any
        // other type, such as a Double or a Long, yields -1. For example "42" gives 42 and
        // Boolean.TRUE gives -1.
        return (object instanceof Integer) ? ((Integer) object).intValue() : (object instanceof String) ? Integer.parseInt(object.toString())
                : -1;
    }

    // / Extract volume-related values from payload
    // / @param payload The payload dictionary containing the values
    // / @return Initialized BCVolumeNotification object
    public static BCVolumeNotification volumeNotificationFromPayload(JSONObject payload) throws JSONException {
        // Note that the payload (notification) has two keys; one for speaker and one for headphone. Headphone may not be
        // present, so we extract speaker first, create a new whole notification object, and then we parse headphone, if present.

        JSONObject speakerDictionary = payload.getJSONObject("speaker");
        // The speaker block and its level and muted keys are required. getJSONObject, getInt and
        // getBoolean throw JSONException if any of them is missing, so a payload without speaker
        // fails as a whole.
        int speakerLevel = speakerDictionary.getInt("level");
        boolean speakerMuted = speakerDictionary.getBoolean("muted");

        // -1 marks a range the device did not send. It stays for both bounds unless range is
        // present, and once range is present both minimum and maximum must be there.
        int speakerRangeMin = -1;
        int speakerRangeMax = -1;

        if (speakerDictionary.has("range")) {
            JSONObject speakerRange = speakerDictionary.getJSONObject("range");
            speakerRangeMin = speakerRange.getInt("minimum");
            speakerRangeMax = speakerRange.getInt("maximum");
        }

        // Example: {"speaker":{"level":30,"muted":false}} gives a speaker of (30, false, -1, -1)
        // and, with no headphone key, a null headphone.
        BCVolumeNotificationType speaker = new BCVolumeNotificationType(speakerLevel, speakerMuted, speakerRangeMin, speakerRangeMax);

        // Headphone stays null when its key is absent, so readers of the notification must treat
        // null as having no headphone data.
        BCVolumeNotificationType headphone = null;
        if (payload.has("headphone")) {
            JSONObject headphoneDictionary = payload.getJSONObject("headphone");
            int headphoneLevel = headphoneDictionary.getInt("level");
            boolean headphoneMuted = headphoneDictionary.getBoolean("muted");

            int headphoneRangeMin = -1;
            int headphoneRangeMax = -1;

            // Same range rule as the speaker: both bounds are required once range exists,
            // otherwise both stay -1.
            if (headphoneDictionary.has("range")) {
                JSONObject headphoneRange = headphoneDictionary.getJSONObject("range");
                headphoneRangeMin = headphoneRange.getInt("minimum");
                headphoneRangeMax = headphoneRange.getInt("maximum");
            }

            headphone = new BCVolumeNotificationType(headphoneLevel, headphoneMuted, headphoneRangeMin, headphoneRangeMax);
        }

        return new BCVolumeNotification(speaker, headphone);
    }

    // / Extract source-related values from payload
    // / @param payload The payload dictionary containing the values
    // / @return Initialized BCSourceNotification object
    public static BCSourceNotification sourceNotificationFromPayload(JSONObject payload) throws JSONException {
        // Each experience starts null and stays null when neither its plain key nor its experience
        // key appears.
        BCExperience primaryExperience = null;
        BCExperience secondaryExperience = null;

        BCSourceNotification notification = new BCSourceNotification();

        // The plain primary and secondary keys carry only a source identifier. Each one therefore
        // gets a bare experience wrapping a BCSource with just that identifier and all other
        // constructor arguments null.
        if (payload.has("primary")) {
            BCSource primarySource = new BCSource();
            primarySource.setIdentifier(payload.getString("primary"));
            primaryExperience = new BCExperience(primarySource, null, null, null, null, null, null);
        }

        if (payload.has("secondary")) {
            BCSource secondarySource = new BCSource();
            secondarySource.setIdentifier(payload.getString("secondary"));
            secondaryExperience = new BCExperience(secondarySource, null, null, null, null, null, null);
        }

        // The full experience objects are read after the plain ids. When a payload carries both
        // primary and primaryExperience, the one parsed by BCJsonInterpreter replaces the bare
        // one; reordering these blocks would invert that precedence.
        if (payload.has("primaryExperience")) {
            JSONObject experiencePayload = payload.getJSONObject("primaryExperience");
            primaryExperience = BCJsonInterpreter.extractExperienceFromPayload(experiencePayload, false);
        }

        if (payload.has("secondaryExperience")) {
            JSONObject experiencePayload = payload.getJSONObject("secondaryExperience");
            secondaryExperience = BCJsonInterpreter.extractExperienceFromPayload(experiencePayload, false);
        }

        // The setters run even for null values, so a side not mentioned in the payload is
        // explicitly null on the returned notification.
        notification.setPrimaryExperience(primaryExperience);
        notification.setSecondaryExperience(secondaryExperience);

        return notification;
    }

    /**
     * Returns null both for a null payload and for a payload without listenerError. When
     * listenerError exists, jid and reason are both required and a missing one throws
     * JSONException.
     */
    public static BCListenerError listenerErrorFromPayload(JSONObject payload) throws JSONException {
        BCListenerError listenerError = null;

        if (payload != null) {
            if (payload.has("listenerError")) {
                JSONObject error = payload.getJSONObject("listenerError");

                String jid = error.getString("jid");
                String reason = error.getString("reason");

                listenerError = new BCListenerError(jid, reason);
            }
        }

        return listenerError;
    }

    /**
     * The payload is the raw type string rather than a JSON object. Mapping it to a type,
     * including what an unrecognised string becomes, is left to
     * BCKeyboardNotificationTypes.typeFromString.
     */
    public static BCKeyboardNotification keyboardNotificationFromPayload(String payload) {
        String typeString = payload;
        BCKeyboardNotification notification = new BCKeyboardNotification();
        notification.setType(BCKeyboardNotificationTypes.typeFromString(typeString));

        return notification;
    }

    /**
     * Same as the keyboard case: the raw string is handed to
     * BCTrackpadNotificationTypes.typeFromString.
     */
    public static BCTrackpadNotification trackpadNotificationFromPayload(String payload) {
        String typeString = payload;
        BCTrackpadNotification notification = new BCTrackpadNotification();
        notification.setType(BCTrackpadNotificationTypes.typeFromString(typeString));

        return notification;
    }

    public static BCNumberAndNameNotification numberAndNameNotificationFromPayload(JSONObject payload) throws JSONException {
        // number is fetched untyped with get, which throws JSONException if absent, so it can be
        // converted from either a JSON number or a quoted string. For example
        // {"number":"7","name":"News"} and {"number":7,"name":"News"} both give 7, while a
        // fractional number gives -1.
        Object numberObject = payload.get("number");
        String nameString = payload.getString("name");

        BCNumberAndNameNotification notification = new BCNumberAndNameNotification();
        notification.setNumber(integerFromNumberOrString(numberObject));
        notification.setName(nameString);

        return notification;
    }

    public static BCNowPlayingDvbChannelNotification nowPlayingDvbChannelNotificationFromPayload(JSONObject payload,
            BCNowPlayingDvbChannelNotification.BCNowPlayingDvbChannelNotificationType type) throws JSONException {
        // number and name are required. The triplet ids default to 0, and the tuner and gracenote
        // id default to null; those defaults reach the notification when dvb, its triplet or
        // tuner, or gracenote is absent.
        int numberInteger = payload.getInt("number");
        String nameString = payload.getString("name");
        int originalNetworkIdInteger = 0;
        int transportStreamIdInteger = 0;
        int serviceIdInteger = 0;
        BCContentTunerInformation.BCContentTuner tuner = null;

        String graceNoteId = null;

        if (payload.has("dvb")) {
            JSONObject dvb = payload.getJSONObject("dvb");

            // A present triplet must hold all of onId, tsId and serviceId; a partial triplet
            // throws rather than filling the rest with 0.
            if (dvb.has("triplet")) {
                JSONObject tripletDictionary = dvb.getJSONObject("triplet");

                originalNetworkIdInteger = tripletDictionary.getInt("onId");
                transportStreamIdInteger = tripletDictionary.getInt("tsId");
                serviceIdInteger = tripletDictionary.getInt("serviceId");
            }

            // The tuner string is converted by BCContentTunerInformation.getTunerTypeFromString,
            // and unknown strings get whatever that method returns.
            if (dvb.has("tuner")) {
                tuner = BCContentTunerInformation.getTunerTypeFromString(dvb.getString("tuner"));
            }
        }

        if (payload.has("gracenote")) {
            JSONObject graceNoteDictionery = payload.getJSONObject("gracenote");
            graceNoteId = graceNoteDictionery.getString("id");
        }

        BCNowPlayingDvbChannelNotification notification = new BCNowPlayingDvbChannelNotification();
        notification.setType(type);
        notification.setNumber(numberInteger);
        notification.setName(nameString);
        notification.setOriginalNetworkId(originalNetworkIdInteger);
        notification.setTransportStreamId(transportStreamIdInteger);
        notification.setServiceId(serviceIdInteger);
        notification.setTuner(tuner);
        notification.setGracenoteId(graceNoteId);

        // Once programInfo is present, title, startTime, endTime and category are all required and
        // only description is optional. Both times go through BCToolbox.dateFromIso8601, so they
        // must be in the form that method accepts.
        if (payload.has("programInfo")) {
            JSONObject programInfoDictionary = payload.getJSONObject("programInfo");
            String titleString = programInfoDictionary.getString("title");
            String startTimeString = programInfoDictionary.getString("startTime");
            String endTimeString = programInfoDictionary.getString("endTime");
            String categoryString = programInfoDictionary.getString("category");

            BCNowPlayingNotificationProgramInfo programInfo = new BCNowPlayingNotificationProgramInfo();
            programInfo.setTitle(titleString);
            programInfo.setStartTime(BCToolbox.dateFromIso8601(startTimeString));
            programInfo.setEndTime(BCToolbox.dateFromIso8601(endTimeString));
            programInfo.setCategory(categoryString);

            if (programInfoDictionary.has("description")) {
                String descriptionString = programInfoDictionary.getString("description");
                programInfo.setDescription_(descriptionString);
            }

            notification.setProgramInfo(programInfo);
        }

        // These helpers run last, and each sets its field even when the key is absent by storing
        // null, so the queue ids and the error reflect this payload alone.
        nowPlayingPlayQueueIdInNotification(notification, payload);
        nowPlayingPlayQueueItemIdInNotification(notification, payload);
        nowPlayingErrorInNotification(notification, payload);

        return notification;
    }

    public static BCNowPlayingDvbRecordingNotification nowPlayingDvbRecordingNotificationFromPayload(JSONObject payload) throws JSONException {
        // All four keys are required, and dateTime is converted with BCToolbox.dateFromIso8601
        // before being stored.
        String nameString = payload.getString("name");
        String channelString = payload.getString("channel");
        String categoryString = payload.getString("category");
        String dateTimeString = payload.getString("dateTime");

        BCNowPlayingDvbRecordingNotification notification = new BCNowPlayingDvbRecordingNotification();
        notification.setName(nameString);
        notification.setChannel(channelString);
        notification.setCategory(categoryString);
        notification.setDateTime(BCToolbox.dateFromIso8601(dateTimeString));

        // Same programInfo rules as the channel notification: four required keys and an optional
        // description.
        if (payload.has("programInfo")) {
            JSONObject programInfoDictionary = payload.getJSONObject("programInfo");
            String titleString = programInfoDictionary.getString("title");
            String startTimeString = programInfoDictionary.getString("startTime");
            String endTimeString = programInfoDictionary.getString("endTime");
            String category = programInfoDictionary.getString("category");

            BCNowPlayingNotificationProgramInfo programInfo = new BCNowPlayingNotificationProgramInfo();
            programInfo.setTitle(titleString);
            programInfo.setStartTime(BCToolbox.dateFromIso8601(startTimeString));
            programInfo.setEndTime(BCToolbox.dateFromIso8601(endTimeString));
            programInfo.setCategory(category);

            if (programInfoDictionary.has("description")) {
                String descriptionString = programInfoDictionary.getString("description");
                programInfo.setDescription_(descriptionString);
            }

            notification.setProgramInfo(programInfo);
        }

        nowPlayingPlayQueueIdInNotification(notification, payload);
        nowPlayingPlayQueueItemIdInNotification(notification, payload);
        nowPlayingErrorInNotification(notification, payload);

        return notification;
    }

    public static BCNowPlayingExternalSourceNotification nowPlayingExternalSourceNotification(JSONObject payload) throws JSONException {
        // connector is required; getInt throws JSONException when it is absent or not numeric.
        Integer connectorInteger = payload.getInt("connector");

        BCNowPlayingExternalSourceNotification notification = new BCNowPlayingExternalSourceNotification();
        notification.setConnector(connectorInteger);

        // Only the error and play queue id helpers run here. The play queue item id is not read
        // for this kind, so it keeps the new notification's initial value.
        nowPlayingErrorInNotification(notification, payload);
        nowPlayingPlayQueueIdInNotification(notification, payload);

        return notification;
    }

    public static BCNowPlayingStoredMusicNotification nowPlayingStoredMusicNotificationFromPayload(JSONObject payload) throws JSONException {
        // name, duration, artist, album and genre are required. Everything after them is optional
        // and read only when its key is present.
        String nameString = payload.getString("name");
        Integer durationInteger = payload.getInt("duration");
        String artistString = payload.getString("artist");
        String albumString = payload.getString("album");
        String genreString = payload.getString("genre");

        BCNowPlayingStoredMusicNotification notification = new BCNowPlayingStoredMusicNotification();
        notification.setName(nameString);
        notification.setDuration(durationInteger);
        notification.setArtist(artistString);
        notification.setAlbum(albumString);
        notification.setGenre(genreString);

        // Each image array goes to BCContentJsonInterpreter.contentImagesFromPayload as it is,
        // including an empty array. The net radio factory, by contrast, skips empty image arrays.
        if (payload.has("artistImage")) {
            JSONArray artistImageArray = payload.getJSONArray("artistImage");
            notification.setArtistImages(BCContentJsonInterpreter.contentImagesFromPayload(artistImageArray));
        }

        if (payload.has("albumImage")) {
            JSONArray albumImageArray = payload.getJSONArray("albumImage");
            notification.setAlbumImages(BCContentJsonInterpreter.contentImagesFromPayload(albumImageArray));
        }

        if (payload.has("trackId")) {
            String trackID = payload.getString("trackId");
            notification.setTrackId(trackID);
        }

        if (payload.has("artistId")) {
            String artistID = payload.getString("artistId");
            notification.setArtistId(artistID);
        }

        if (payload.has("albumId")) {
            String albumID = payload.getString("albumId");
            notification.setAlbumId(albumID);
        }

        if (payload.has("trackImage")) {
            JSONArray trackImageArray = payload.getJSONArray("trackImage");
            notification.setTrackImages(BCContentJsonInterpreter.contentImagesFromPayload(trackImageArray));
        }

        // Unlike the helper used by the DVB factories, this sets the item id only when the key
        // exists and never writes null.
        if (payload.has("playQueueItemId")) {
            notification.setPlayQueueItemId(payload.getString("playQueueItemId"));
        }

        nowPlayingErrorInNotification(notification, payload);
        nowPlayingPlayQueueIdInNotification(notification, payload);

        // The optional mood wheel item is parsed by
        // BCMoodJsonInterpreter.contentMoodWheelItemFromPayload; a moodWheelItem that is not an
        // object makes getJSONObject throw.
        if (payload.has("moodWheelItem")) {
            JSONObject moodItemObject = payload.getJSONObject("moodWheelItem");
            BCContentMoodWheelItem moodItem = BCMoodJsonInterpreter.contentMoodWheelItemFromPayload(moodItemObject);
            notification.setMoodItem(moodItem);
        }

        return notification;
    }

    public static BCNowPlayingNetRadioNotification nowPlayingNetRadioNotificationFromPayload(JSONObject payload) throws JSONException {
        // name, genre, country and languages are required, and languages is kept as one string,
        // not split.
        String nameString = payload.getString("name");
        String genreString = payload.getString("genre");
        String countryString = payload.getString("country");
        String languagesString = payload.getString("languages");

        BCNowPlayingNetRadioNotification notification = new BCNowPlayingNetRadioNotification();
        notification.setName(nameString);
        notification.setGenre(genreString);
        notification.setCountry(countryString);
        notification.setLanguages(languagesString);

        if (payload.has("image")) {
            JSONArray imageArray = payload.getJSONArray("image");
            // An empty image array is skipped, so images are set only when at least one entry
            // exists; for example "image": [] leaves them unset.
            if (imageArray.length() > 0) {
                notification.setImages(BCContentJsonInterpreter.contentImagesFromPayload(imageArray));
            }
        }

        if (payload.has("liveDescription")) {
            notification.setLiveDescription(payload.getString("liveDescription"));
        }

        if (payload.has("playQueueItemId")) {
            notification.setPlayQueueItemId(payload.getString("playQueueItemId"));
        }

        nowPlayingErrorInNotification(notification, payload);
        nowPlayingPlayQueueIdInNotification(notification, payload);

        return notification;
    }

    public static BCNowPlayingLegacyNotification nowPlayingLegacyNotificationFromPayload(JSONObject payload) throws JSONException {
        // trackNumber is the only field of this kind and is required.
        Integer trackNumberInteger = payload.getInt("trackNumber");

        BCNowPlayingLegacyNotification notification = new BCNowPlayingLegacyNotification();
        notification.setTrackNumber(trackNumberInteger);

        nowPlayingErrorInNotification(notification, payload);
        nowPlayingPlayQueueIdInNotification(notification, payload);

        return notification;
    }

    public static BCProgressInformationNotification progressInformationNotificationFromPayload(JSONObject payload) throws JSONException {
        // state is required and mapped with BCPlayState.fromString.
        String stateString = payload.getString("state");

        BCProgressInformationNotification notification = new BCProgressInformationNotification();
        notification.setState(BCPlayState.fromString(stateString));
        // position and totalDuration are preset to -1, so a payload without them yields -1, which
        // readers can tell apart from a real 0. For example, a payload with state and position 12
        // but no totalDuration gives 12 and -1.
        notification.setPosition(-1);
        notification.setTotalDuration(-1);

        if (payload.has("position")) {
            Integer positionInteger = payload.getInt("position");
            notification.setPosition(positionInteger);
        }

        if (payload.has("totalDuration")) {
            Integer totalDurationInteger = payload.getInt("totalDuration");
            notification.setTotalDuration(totalDurationInteger);
        }

        // startTime and seekSupported keep the notification's defaults when absent; a present
        // startTime goes through BCToolbox.dateFromIso8601.
        if (payload.has("startTime")) {
            String startTimeString = payload.getString("startTime");
            notification.setStartTime(BCToolbox.dateFromIso8601(startTimeString));
        }

        if (payload.has("seekSupported")) {
            boolean seekSupportedBoolean = payload.getBoolean("seekSupported");
            notification.setSeekSupported(seekSupportedBoolean);
        }

        if (payload.has("playQueueItemId")) {
            notification.setPlayQueueItemId(payload.getString("playQueueItemId"));
        }

        // The play queue ids are set inline here rather than through the now-playing helpers, and
        // only when present, so an absent key writes nothing.
        if (payload.has("playQueueId")) {
            notification.setPlayQueueId(payload.getString("playQueueId"));
        }

        return notification;
    }

    public static BCPlayQueueChangedNotification playQueueChangedNotificationFromPayload(JSONObject payload) throws JSONException {
        // revision is required, and the notification carries nothing else.
        Integer revisionInteger = payload.getInt("revision");

        BCPlayQueueChangedNotification notification = new BCPlayQueueChangedNotification();
        notification.setRevision(revisionInteger);

        return notification;
    }

    public static BCMoodWheelContentChangedNotification moodWheelItemChangedNotificationFromPayload(JSONObject payload) throws JSONException {
        // contentId is the only field and is required.
        String contentId = payload.getString("contentId");

        BCMoodWheelContentChangedNotification notification = new BCMoodWheelContentChangedNotification();
        notification.setContentId(contentId);

        return notification;
    }

    public static BCContentNetRadioChangedNotification favoriteListChangedNotificationFromPayload(JSONObject payload) throws JSONException {
        // Same shape as the mood wheel change, with only a required contentId, but wrapped in a
        // net radio content change notification.
        String contentId = payload.getString("contentId");

        BCContentNetRadioChangedNotification notification = new BCContentNetRadioChangedNotification();
        notification.setContentId(contentId);

        return notification;
    }

    public static BCDeviceSoftwareUpdateNotification softwareUpdateNotificationFromPayload(JSONObject payload) throws JSONException {
        BCDeviceSoftwareUpdateNotification notification = new BCDeviceSoftwareUpdateNotification();

        // state is required; progress is optional and left at its default when absent.
        notification.setState(payload.getString("state"));

        if (payload.has("progress")) {
            notification.setProgress(payload.getInt("progress"));
        }

        // Inside updateInfo, version is required, and so is the releaseDescription object with
        // both its short and long texts; a partial updateInfo throws JSONException.
        if (payload.has("updateInfo")) {
            JSONObject updateInfo = payload.getJSONObject("updateInfo");
            notification.setUpdatedVersion(updateInfo.getString("version"));

            JSONObject releaseDescription = updateInfo.getJSONObject("releaseDescription");
            notification.setUpdatedReleaseInformationShort(releaseDescription.getString("short"));
            notification.setUpdatedReleaseInformationLong(releaseDescription.getString("long"));
        }

        // An error block needs state, code and text, and all three are read with getString.
        if (payload.has("error")) {
            JSONObject error = payload.getJSONObject("error");
            notification.setErrorState(error.getString("state"));
            notification.setErrorCode(error.getString("code"));
            notification.setErrorText(error.getString("text"));
        }

        return notification;
    }

    public static BCDeviceManualLoggingNotification manualLoggingNotificationFromPayload(JSONObject payload) throws JSONException {
        BCDeviceManualLoggingNotification notification = new BCDeviceManualLoggingNotification();

        // state is required and progress optional, matching the software update notification
        // without its update and error blocks.
        notification.setState(payload.getString("state"));

        if (payload.has("progress")) {
            notification.setProgress(payload.getInt("progress"));
        }

        return notification;
    }

    public static BCButtonLidNotification buttonLidNotificationFromPayload(JSONObject payload) throws JSONException {
        BCButtonLidNotification buttonLidNotification = new BCButtonLidNotification();
        // The lidPosition string is stored unchanged through setListStatus, with no mapping to a
        // type.
        buttonLidNotification.setListStatus(payload.getString("lidPosition"));
        return buttonLidNotification;
    }

    public static void nowPlayingErrorInNotification(BCNowPlayingBaseNotification notification, JSONObject payload) throws JSONException {
        // The error string is mapped by BCNowPlayingNotificationErrorTypes.typeFromString and
        // wrapped with errorWithType. When the key is absent the error is set to null explicitly,
        // so calling this on a notification that already holds an error clears it.
        if (payload.has("error")) {
            notification.setError(BCNowPlayingNotificationError
                    .errorWithType(BCNowPlayingNotificationErrorTypes.typeFromString(payload.getString("error"))));
        } else {
            notification.setError(null);
        }
    }

    public static void nowPlayingPlayQueueIdInNotification(BCNowPlayingBaseNotification notification, JSONObject payload) throws JSONException {
        // Writes null when playQueueId is absent rather than leaving the field untouched, so after
        // this call the field mirrors the payload.
        String playQueueIdString = null;

        if (payload.has("playQueueId")) {
            playQueueIdString = payload.getString("playQueueId");
        }

        notification.setPlayQueueId(playQueueIdString);
    }

    public static void nowPlayingPlayQueueItemIdInNotification(BCNowPlayingBaseNotification notification, JSONObject payload) throws JSONException {
        // Same pattern for playQueueItemId: the value when present, otherwise null.
        String playQueueItemIdString = null;

        if (payload.has("playQueueItemId")) {
            playQueueItemIdString = payload.getString("playQueueItemId");
        }

        notification.setPlayQueueItemId(playQueueItemIdString);
    }

    public static BCShutdownNotification shutdownNotification(JSONObject object) throws JSONException {
        // reason is required and mapped with BCShutdownReasons.typeFromString.
        String reason = object.getString("reason");

        BCShutdownNotification notification = new BCShutdownNotification();
        notification.setReason(BCShutdownReasons.typeFromString(reason));

        return notification;
    }

    public static BCNetworkServiceNotification servcieStatusNotification(JSONObject object) throws JSONException {
        // The service name is not a value but the object's first key, and that key's object must
        // hold a status string. An empty object makes keys().next() throw NoSuchElementException;
        // with several keys, which one is taken depends on the iteration order of keys(). For
        // example {"svc":{"status":"s"}} gives the service name svc.
        String serviceName = (String) object.keys().next();
        String status = object.getJSONObject(serviceName).getString("status");
        return new BCNetworkServiceNotification(serviceName, BCNetworkServiceStatus.getServiceStatusFromString(status));
    }

    public static BCPushButtonNotification pushButtonNotificationFromPayload(JSONObject payload) throws JSONException {
        BCPushButtonNotification pushButtonNotification = new BCPushButtonNotification();
        // function is required and stored as the raw string.
        pushButtonNotification.setFunction(payload.getString("function"));
        return pushButtonNotification;
    }

    public static BCSoftwareUpdateModeChangedNotification swUpdateModeChangedNotificationFromPayload(JSONObject payload) throws JSONException {
        BCSoftwareUpdateModeChangedNotification swUpdateModeChangedNotification = new BCSoftwareUpdateModeChangedNotification();
        // mode is required and stored as the raw string, with no mapping to a type.
        swUpdateModeChangedNotification.setMode(payload.getString("mode"));
        return swUpdateModeChangedNotification;
    }

    /**
     * Fills a notification the caller already created, so one reader serves every content-changed
     * subclass; contentId is required and its absence throws JSONException.
     */
    public static void contentChangedNotificationWithType(BCContentChangedBaseNotification notification, JSONObject payload)
            throws JSONException {
        String contentIdString = payload.getString("contentId");
        notification.setContentId(contentIdString);

        // sourceId is set only when source is present, so an absent source leaves whatever the
        // passed notification already held.
        if (payload.has("source")) {
            String sourceId = payload.getString("source");
            notification.setSourceId(sourceId);
        }
    }

    public static BCResourceChangedNotification resourceChangedNotificationFromPayload(JSONObject payload) throws JSONException {
        // Returns null when service is absent, so callers must check the result; otherwise the
        // service string is mapped with BCServiceTypes.typeFromString.
        BCResourceChangedNotification resourceChangedNotification = null;
        if (payload.has("service")) {
            String service = payload.getString("service");
            BCServiceTypes.BCServiceType serviceType = BCServiceTypes.typeFromString(service);
            resourceChangedNotification = new BCResourceChangedNotification(serviceType);
        }
        return resourceChangedNotification;
    }

    public static BCNowPlayingStoredVideoNotification nowPlayingStoredVideoNotificationFromPayload(JSONObject payload) throws JSONException {
        // name acts as the gate: without it the method returns null instead of a notification, and
        // no other key is read.
        BCNowPlayingStoredVideoNotification notification = null;
        if (payload.has("name")) {
            String nameString = payload.getString("name");
            notification = new BCNowPlayingStoredVideoNotification();
            notification.setName(nameString);

            if (payload.has("dateTime")) {
                String dateTimeString = payload.getString("dateTime");
                notification.setDateTime(BCToolbox.dateFromIso8601(dateTimeString));
            }

            // dateTime, duration and playQueueItemId are optional. The error and play queue id
            // helpers still run and store null when their keys are absent.
            if (payload.has("duration")) {
                int durationInteger = payload.getInt("duration");
                notification.setDuration(durationInteger);
            }

            if (payload.has("playQueueItemId")) {
                notification.setPlayQueueItemId(payload.getString("playQueueItemId"));
            }
            
            nowPlayingErrorInNotification(notification, payload);
            nowPlayingPlayQueueIdInNotification(notification, payload);
        }

        return notification;
    }

    public static BCNowPlayingStoredPhotoNotification nowPlayingStoredPhotoNotificationFromPayload(JSONObject payload) throws JSONException {
        BCNowPlayingStoredPhotoNotification notification = null;
        // Same gate as the video kind: no name means a null result.
        if (payload.has("name")) {
            String nameString = payload.getString("name");
            notification = new BCNowPlayingStoredPhotoNotification();
            notification.setName(nameString);

            if (payload.has("dateTime")) {
                String dateTimeString = payload.getString("dateTime");
                notification.setDateTime(BCToolbox.dateFromIso8601(dateTimeString));
            }

            if (payload.has("playQueueItemId")) {
                notification.setPlayQueueItemId(payload.getString("playQueueItemId"));
            }

            // Both helpers run only inside the name branch, so they never touch a null
            // notification.
            nowPlayingErrorInNotification(notification, payload);
            nowPlayingPlayQueueIdInNotification(notification, payload);
        }

        return notification;
    }

    public static BCSystemSettingsNotification systemSettingsNotificationFromPayload(JSONObject payload) throws JSONException {
        BCSystemSettingsNotification notification = null;
        // Without networkDelay the result is null. With it, wired, wireless and masterlink must
        // all be present as integers.
        if (payload.has("networkDelay")) {
            JSONObject networkDelayData = payload.getJSONObject("networkDelay");
            int wiredDelay = networkDelayData.getInt("wired");
            int wirelessDelay = networkDelayData.getInt("wireless");
            int masterLinkDelay = networkDelayData.getInt("masterlink");
            BCNetworkDelayType networkDelay = new BCNetworkDelayType(wiredDelay, wirelessDelay, masterLinkDelay);
            notification = new BCSystemSettingsNotification(networkDelay);
        }
        return notification;
    }

    public static BCSystemProductNotification systemProductNotificationFromPayload(JSONObject payload) throws JSONException {
        String jid = payload.getString("jid");
        // The reason comes from BCSystemProductNotification.Reason.fromString applied to the
        // required reason string; jid is required as well.
        BCSystemProductNotification.Reason reason = BCSystemProductNotification.Reason.UNKNOWN;
        reason = BCSystemProductNotification.Reason.fromString(payload.getString("reason"));
        
        return new BCSystemProductNotification(jid, reason);
    }

    public static BCStreamingStatusNotification streamingStatusNotificationFromPayload(JSONObject payload) throws JSONException{
        // state is required and mapped with BCStreamingStatusNotification.State.fromString.
        BCStreamingStatusNotification.State state = BCStreamingStatusNotification.State.UNKNOWN;
        state = BCStreamingStatusNotification.State.fromString(payload.getString("state"));
        
        ArrayList<BCStreamingStatusNotification.Reason> reasons = new ArrayList<BCStreamingStatusNotification.Reason>();
        
        // reasons must be present as an array. Each entry is read as a string and mapped in array
        // order, keeping duplicates, so an empty array gives an empty list rather than null. For
        // example, a two-element array yields a two-element list in the same order.
        JSONArray theReasons = payload.getJSONArray("reasons");
        
        for (int i = 0 ; i < theReasons.length() ; i++)
        {
            BCStreamingStatusNotification.Reason reason = BCStreamingStatusNotification.Reason.UNKNOWN;
            reason = BCStreamingStatusNotification.Reason.fromString(theReasons.getString(i));
            
            reasons.add(reason);
        }
        
        return new BCStreamingStatusNotification(state, reasons);
    }
}
