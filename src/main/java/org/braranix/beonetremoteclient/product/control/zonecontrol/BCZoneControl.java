/*
 * Reads and changes one kind of zone setting on a product (picture format or mode, sound mode,
 * speaker group, stand position, sound adjustment, or wired or wireless speaker setup) over the
 * product's HTTP client. The constructor uses the type to pick a service base path, an active
 * path, a JSON root key and an IR command for entering the setting's mode, and later requests are
 * built from those fields. presetWithCompletionBlock fetches the preset list and the active preset
 * and caches both. getActivePreset looks up the active identifier in that cached list, so it gives
 * a useful result only after a fetch. setPreset and modifyFriendlyName write changes back with PUT
 * requests, and results and errors reach callers through BCCompletionBlock callbacks.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager.BCHttpClientQueue;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.control.BCCommandType;
import org.braranix.beonetremoteclient.product.control.BCIrCommand;
import org.braranix.beonetremoteclient.product.control.IBCCommandProtocol;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundAdjustment;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundSpeakerWiredSetup;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundSpeakerWirelessSetup;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCJsonInterpreter;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCSoundJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is the parent zone control class.
 * Depending on its type it uses a different service path, root key and open mode enter command.
 *
 * Mode, Format, Speaker Group, Stand
 *
 */
public class BCZoneControl implements IBCZoneControlProtocol {
    /**
     * Package and class names passed as the source tags of every log line written here.
     */
    private String PACKAGE_NAME = BCZoneControl.class.getPackage().getName();
    private String CLASS_NAME =  BCZoneControl.class.getSimpleName();

    private BCProduct product;
    private BCZoneControlTypes.BCZoneControlType type;
    /**
     * Cached presets. The list starts empty, and each successful fetch or each setPresets call
     * replaces it whole rather than merging into it.
     */
    private ArrayList<BCZoneControlPreset> presets;
    private IBCCommandProtocol openModeEnterCommand;
    /**
     * Used as the GET target when fetching, and as the prefix of rename paths in
     * modifyFriendlyName.
     */
    private String basePath;
    /**
     * Read by getActivePreset and written by setPreset. The adjustment and speaker setup cases in
     * the constructor do not assign it.
     */
    private String activePath;
    /**
     * JSON key under which the fetch response holds the preset list. It also selects which fetch
     * route presetWithCompletionBlock takes.
     */
    private String rootKey;
    /**
     * Null until a preset fetch or getActivePreset stores a value.
     */
    private BCZoneControlPreset activePreset;

    public BCZoneControl(BCProduct product, BCZoneControlTypes.BCZoneControlType type) {
        this.product = product;
        this.type = type;

        this.presets = new ArrayList<BCZoneControlPreset>();

        BCCommandType openModeEnterCommandType = null;
        String openModeEnterCommand = null;
        // Each case fixes the IR command type and name, the paths and the root key. A type without
        // a case, such as buffer setup, reaches default and leaves all of these null, so its
        // subclass works from a path of its own.
        switch (type) {
            case BCZoneControlTypePictureFormat:
                openModeEnterCommandType = BCCommandType.BCCommandTypePictureFormat;
                openModeEnterCommand = "PICTURE_FORMAT";
                basePath = "/BeoZone/Zone/Picture/Format";
                activePath = "/BeoZone/Zone/Picture/Format/Active";
                rootKey = "format";
                break;
            case BCZoneControlTypeSpeakerGroup:
                openModeEnterCommandType = BCCommandType.BCCommandTypeSpeaker;
                openModeEnterCommand = "SPEAKER";
                basePath = "/BeoZone/Zone/Sound/SpeakerGroup/";
                activePath = "/BeoZone/Zone/Sound/SpeakerGroup/Active/";
                rootKey = "speakerGroup";
                break;
            case BCZoneControlTypePictureMode:
                openModeEnterCommandType = BCCommandType.BCCommandTypePictureMode;
                openModeEnterCommand = "PICTURE_MODE";
                basePath = "/BeoZone/Zone/Picture/Mode";
                activePath = "/BeoZone/Zone/Picture/Mode/Active";
                rootKey = "mode";
                break;
            case BCZoneControlTypeSoundMode:
                openModeEnterCommandType = BCCommandType.BCCommandTypeSoundMode;
                openModeEnterCommand = "SOUND_MODE";
                basePath = "/BeoZone/Zone/Sound/Mode/";
                activePath = "/BeoZone/Zone/Sound/Mode/Active";
                rootKey = "mode";
                break;
            case BCZoneControlTypeStandPosition:
                openModeEnterCommandType = BCCommandType.BCCommandTypeStand;
                openModeEnterCommand = "STAND";
                basePath = "/BeoZone/Zone/Stand";
                activePath = "/BeoZone/Zone/Stand/Active";
                rootKey = "stand";
                break;
            // Adjustment and the two speaker setup types get no active path. They are read whole
            // through their own fetch methods, not as presets.
            case BCZoneControlTypeSoundAdjustment:
                openModeEnterCommandType = BCCommandType.BCCommandTypeSoundAdjustment;
                openModeEnterCommand = "SOUND_ADJUSTMENT";
                basePath = "/BeoZone/Zone/Sound/Adjustment/";
                rootKey = "adjustment";
                break;
            case BCZoneControlTypeWiredSpeakerSetup:
                openModeEnterCommandType = BCCommandType.BCCommandTypeSoundSpeakerWiredSetup;
                openModeEnterCommand = "SPEAKER_WIRED_SETUP";
                basePath = "/BeoZone/Zone/Sound/SpeakerWiredSetup/";
                rootKey = "speakerWiredSetup";
                break;
            case BCZoneControlTypeWirelessSpeakerSetup:
                openModeEnterCommandType = BCCommandType.BCCommandTypeSoundSpeakerWirelessSetup;
                openModeEnterCommand = "SPEAKER_WIRELESS_SETUP";
                basePath = "/BeoZone/Zone/Sound/SpeakerWirelessSetup/";
                rootKey = "speakerWirelessSetup";
                break;
            default:
                break;
        }

        // The IR command is built for every type from whatever command type and name were set
        // above. setOpenModeEnterCommand can replace it later.
        this.openModeEnterCommand = new BCIrCommand(product, openModeEnterCommandType, openModeEnterCommand, false);
    }

    /**
     * Stores the caller's list object, not a copy, so later changes to that list show through
     * getPreset.
     */
    protected void setPresets(ArrayList<BCZoneControlPreset> presets) {
        this.presets = presets;
    }

    //==========================================================================================
    // Getters and Setter
    //==========================================================================================

    /**
     * Return the assigned product.
     */
    public BCProduct getProduct() {
        return this.product;
    }

    /**
     * Returns the type of this zone control.
     * return BCZoneControlType
     */
    public BCZoneControlTypes.BCZoneControlType getType() {
        return this.type;
    }

    /**
     * Return the command for entering a settings mode.
     */
    public IBCCommandProtocol getOpenModeEnterCommand() {
        return this.openModeEnterCommand;
    }

    /**
     * Set the open mode enter command.
     */
    public void setOpenModeEnterCommand(IBCCommandProtocol openModeEnterCommand) {
        this.openModeEnterCommand = openModeEnterCommand;
    }

    /**
     * Fetch presets from the service.
     * Once the presets have been fetched they are available from the preset property.
     * Adjustment and speaker setup types are fetched and returned through their own callbacks.
     *
     * @param completionBlock
     */
    public void presetWithCompletionBlock(final BCCompletionBlock completionBlock) {
        // These three root keys go to fetch methods that report through their own callback
        // variants. They leave the cached presets and the active preset untouched.
        if (rootKey.equals("adjustment")) {
            this.getAdjustment(completionBlock);
        } else if (rootKey.equals("speakerWiredSetup")) {
            this.getSpeakerWiredSetup(completionBlock);
        } else if (rootKey.equals("speakerWirelessSetup")) {
            this.getSpeakerWirelessSetup(completionBlock);
        } else {
            JLogger.info(PACKAGE_NAME, CLASS_NAME, this.getProduct() + ": " + BCZoneControlTypes.stringFromType(this.getType()) + " zone control: Presets");
            this.getProduct().getHttpClient().getRequestWithPath(this.basePath, BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
                @Override
                public void onCompletionBlock(String method, int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException {
                    if (error == null) {
                        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "in completion block of presets");

                        // A blank preset goes to the interpreter together with the payload and the
                        // root key. That same object is then stored as the active preset, so
                        // whatever the interpreter writes into it becomes the cached active
                        // preset.
                        ArrayList<BCZoneControlPreset> presets = new ArrayList<BCZoneControlPreset>();
                        BCZoneControlPreset activePreset = new BCZoneControlPreset(0, null,0, null,false);
                        presets = (ArrayList<BCZoneControlPreset>) BCJsonInterpreter.presetsFromPayload(json, rootKey, activePreset);
                        // The cache is replaced before the subclass hook and the callback run, so
                        // both already see the new presets.
                        BCZoneControl.this.presets = presets;
                        BCZoneControl.this.activePreset = activePreset;
                        // Hook for subclasses to read fields beyond the preset list; the base
                        // version does nothing. If it throws JSONException, the callback below is
                        // not reached.
                        BCZoneControl.this.parseZoneSpecificPreset(json);

                        if (completionBlock != null) {
                            completionBlock.onCompletionBlock(BCZoneControl.this.presets, BCZoneControl.this.activePreset);
                        }
                    } else {
                        // On a request error the earlier presets and active preset are kept and
                        // only the error is passed on.
                        BCZoneControl.this.returnResponse(completionBlock, error);
                    }
                }
                @Override
                public void onCompletionBlock(BCCustomError error) {
                    // Error-only variant of the callback; it forwards the error the same way.
                    BCZoneControl.this.returnResponse(completionBlock, error);
                }
            }, null);
        }
    }

    /**
     * Set a preset i.e. a sound mode, picture mode, a position of the product, picture format or speaker(s) in use.
     * The identifier of the preset is written to the active path of this zone control.
     * @param preset
     */
    public void setPreset(BCZoneControlPreset preset) {
        // A null preset is ignored: no request is sent and no error is reported.
        if (preset == null) {
            return;
        }

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, this.product.getClass().getName()+":" + BCZoneControlTypes.stringFromType(this.type) + "Zone Control: Set Preset: " + preset.getFriendlyName() + "(" + preset.getIdentifier() + ")");

        HashMap<String,Object> payload = new HashMap<String,Object>();
        // Only the identifier is sent. For example, a preset with identifier 3 produces a payload
        // whose active entry is 3.
        payload.put("active", preset.getIdentifier());
        // No completion block is passed, so callers get no report of the outcome. The change shows
        // up only in a later fetch or getActivePreset.
        this.product.getHttpClient().putRequestWithPath(this.activePath, payload, BCHttpClientQueue.BCHttpClientQueueSerial, null, null);
    }

    /**
     * Fetch the active preset and pass it to the completion block.
     * The active preset is looked up among the presets returned by the presetWithCompletionBlock method.
     *
     * @param completionBlock
     */
    public void getActivePreset(final BCCompletionBlock completionBlock) {
        this.product.getHttpClient().getRequestWithPath(this.activePath, BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
            @Override
            public void onCompletionBlock(String method, int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException {
                if (error == null) {
                    // Only an identifier is read from the response. It is then matched against the
                    // list cached by the last preset fetch.
                    int id = BCJsonInterpreter.activePresetFromPayload(json);
                    // If no cached preset has this identifier, for example because presets were
                    // never fetched, activePreset keeps its earlier value. That value may be null,
                    // and it is what the callback receives.
                    for (BCZoneControlPreset preset : BCZoneControl.this.presets) {
                        if (preset.getIdentifier() == id) {
                            BCZoneControl.this.activePreset = preset;
                            break;
                        }
                    }

                    if (completionBlock != null) {
                        completionBlock.onCompletionBlock(BCZoneControl.this.activePreset);
                    }
                } else {
                    BCZoneControl.this.returnResponse(completionBlock, error);
                }
            }

            @Override
            public void onCompletionBlock(BCCustomError error) {
                BCZoneControl.this.returnResponse(completionBlock, error);
            }
        }, null);
    }

    /**
     * Modify the friendly name of a preset.
     * This method is exposed so that an end user may change the e.g. stand positions to more friendly names that makes sense to him/her.
     * Only presets whose friendly name is editable can be renamed.
     *
     * @param friendlyName
     * @param preset
     */
    public void modifyFriendlyName(String friendlyName, BCZoneControlPreset preset, final BCCompletionBlock completionBlock) {
        BCCustomError error = null;

        // Arguments are checked before any request. A null preset, a null name or an empty name is
        // reported as invalid, and a preset whose name is not editable is refused.
        if (preset == null || friendlyName == null || friendlyName.length() <= 0) {
            error = new BCCustomError("Invalid arguments");
        } else if (preset.isFriendlyNameEditable() == false) {
            error = new BCCustomError("Friendly name is not editable");
        } else {
            HashMap<String,Object> payload = new HashMap<String,Object>();
            payload.put("id", preset.getIdentifier());
            payload.put("friendlyName", friendlyName);

            // The rename target is the base path with the preset's own modify path appended.
            String path = this.basePath + preset.getModifyPath();

            this.product.getHttpClient().putRequestWithPath(path, payload, BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {
                @Override
                public void onCompletionBlock(String method, int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException {
                    // This parameter shadows the outer error variable, which stays null on this
                    // branch. The check after the request therefore does not report again, and
                    // this callback alone reports the outcome, with a null error on success.
                    BCZoneControl.this.returnResponse(completionBlock, error);
                }

                @Override
                public void onCompletionBlock(BCCustomError error) {
                    BCZoneControl.this.returnResponse(completionBlock, error);
                }
            }, null);
        }

        // Only validation failures get here. They are reported synchronously, before this method
        // returns.
        if (error != null) {
            this.returnResponse(completionBlock, error);
        }
    }

    /**
     * Enter the open mode.
     * NB. This method does nothing in the Super.
     */
    public void enterOpenModeWithDidLeaveBlock(BCCompletionBlock block) {
    }

    /**
     * Leave the open mode.
     * NB. This method does nothing in the Super.
     */
    public void leaveOpenMode() throws JSONException, IOException {
    }

    /**
     * Return the array (as an ArrayList) of BCZoneControlPresets available for this product.
     * @return ArrayList<BCZoneControlPreset>
     */
    public ArrayList<BCZoneControlPreset> getPreset() {
        return this.presets;
    }

    /**
     * Method for subclasses to parse the zone specific JsonItems.
     * NB. This method does nothing in the Super.
     *
     * @param payload
     */
    public void parseZoneSpecificPreset(JSONObject payload) throws JSONException{
    }

    /**
     * Return the active preset.
     *
     */
    public BCZoneControlPreset getActivePreset() {
        // Returns the cached value without sending a request; it is null before any fetch.
        return this.activePreset;
    }

    /**
     * Fetches the whole adjustment object from the base path. On error the adjustment handed on is
     * null and the error is forwarded; on success the error is null.
     */
    private void getAdjustment(final BCCompletionBlock completionBlock) {
     this.product.getHttpClient().getRequestWithPath(this.basePath, BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
         @Override
         public void onCompletionBlock(String method, int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException {
             BCZoneSoundAdjustment adjustment = null;
             if(error == null) {
                 adjustment = BCSoundJsonInterpreter.adjustmentFromPayload(json);
             }
             if(completionBlock != null) {
                 completionBlock.onCompletionBlockForAdjustment(adjustment, error);
             }
         }
     }, null);
    }

    /**
     * Follows the getAdjustment pattern but parses a list of wired speaker setups, which is null
     * when the request failed.
     */
    private void getSpeakerWiredSetup(final BCCompletionBlock completionBlock) {
        this.product.getHttpClient().getRequestWithPath(this.basePath, BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
            @Override
            public void onCompletionBlock(String method, int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException {
                ArrayList<BCZoneSoundSpeakerWiredSetup> speakerWiredSetup = null;
                if(error == null) {
                    speakerWiredSetup = BCSoundJsonInterpreter.speakerWiredSetupFromPlayload(json);
                }
                if(completionBlock != null) {
                    completionBlock.onCompletionBlockForSpeakerWiredSetup(speakerWiredSetup, error);
                }
            }
        }, null);
    }

    /**
     * Same pattern for the wireless speaker setup, which is parsed into a single object rather
     * than a list.
     */
    private void getSpeakerWirelessSetup(final BCCompletionBlock completionBlock) {
        this.product.getHttpClient().getRequestWithPath(this.basePath, BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
            @Override
            public void onCompletionBlock(String method, int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException {
                BCZoneSoundSpeakerWirelessSetup speakerWirelessSetup = null;
                if(error == null) {
                    speakerWirelessSetup = BCSoundJsonInterpreter.speakerWirelessSetupFromPlayload(json);
                }
                if(completionBlock != null) {
                    completionBlock.onCompletionBlockForSpeakerWirelessSetup(speakerWirelessSetup, error);
                }
            }
        }, null);
    }

    /**
     * Shared error path. A null completion block means the error goes unreported.
     */
    private void returnResponse(BCCompletionBlock completionBlock, BCCustomError error) {
        if (completionBlock != null) {
            completionBlock.onCompletionBlock(error);
        }
    }
}
