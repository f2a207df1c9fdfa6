/*
 * Rebuilds a product's control dispatch: it clears the dispatch, cancels pending control tasks,
 * and creates an input sub-dispatch when the product offers the BeoInput service. It then turns
 * each zone feature type into command objects or controller objects. Commands go into two fresh
 * maps, zoneCommands and sourceCommands, which are handed to the dispatch once all features are
 * processed. Custom-command and play-queue sub-dispatches found among the features are then
 * constructed in turn, and dispatchReady reports readiness to the product only when every
 * sub-dispatch that exists is ready. An atomic destroyed flag, set by destroy and never cleared
 * here, stops all later construction work.
 */
package org.braranix.beonetremoteclient.product.dispatches;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.BCObserver;
import org.braranix.beonetremoteclient.helpers.Constants;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCService;
import org.braranix.beonetremoteclient.product.BCServiceTypes;
import org.braranix.beonetremoteclient.product.control.BCCommandType;
import org.braranix.beonetremoteclient.product.control.BCFeature;
import org.braranix.beonetremoteclient.product.control.BCFeatureType;
import org.braranix.beonetremoteclient.product.control.BCInputDispatch;
import org.braranix.beonetremoteclient.product.control.BCIrCommand;
import org.braranix.beonetremoteclient.product.control.BCZoneCommand;
import org.braranix.beonetremoteclient.product.control.BCZoneVolume;
import org.braranix.beonetremoteclient.product.control.BCZoneVolumeTypes;
import org.braranix.beonetremoteclient.product.control.customcommand.BCCustomCommandDispatch;
import org.braranix.beonetremoteclient.product.control.playqueue.BCPlayQueueDispatch;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCCinema;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCSnapshotManager;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZoneControlBufferSetup;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZoneControlDiscTrack;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZoneControlPictureFormat;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZoneControlPictureMode;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZoneControlSoundAdjustment;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZoneControlSoundMode;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZoneControlSpeakerGroup;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZoneControlSpeakerWiredSetup;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZoneControlSpeakerWirelessSetup;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZoneControlStandPosition;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works on one BCControlDispatch and its product; the two command maps are the state shared
 * between the construction loop and the per-feature builders.
 */
public class BCControlDispatchFactory implements IBCDispatchFactoryProtocol{ 
		
    /**
     * Package and class tags passed to every JLogger.debug call; CLASS_NAME is also the tag given
     * to product.dispatchReady.
     */
    private String                              PACKAGE_NAME               = "org.braranix.beonetremoteclient.product.dispatches";
    private String                              CLASS_NAME                 = "BCControlDispatchFactory";

	/**
	 * Set once by destroy and checked before building, again before sub-dispatch construction, and
	 * in the per-feature builder and the custom-command request, so work started after destroy
	 * becomes a no-op.
	 */
	private AtomicBoolean                       isDestroyed                = new AtomicBoolean(false);
	
	private BCControlDispatch                   dispatch;
	private BCProduct                           product;
	/**
	 * Keys are BCCommandType values and values are BCZoneCommand or BCIrCommand objects;
	 * nilCommands replaces both maps with new instances on every construction.
	 */
	private HashMap<Object, Object>             zoneCommands; 
	private HashMap<Object, Object>             sourceCommands; 

	/**
	 * The argument must really be a BCControlDispatch, or the cast throws ClassCastException. The
	 * product is read from it once here, so a later setDispatch does not change product.
	 */
	public BCControlDispatchFactory(IBCDispatchProtocol dispatch) {
		this.dispatch  = (BCControlDispatch) dispatch;
		this.product   = this.dispatch.getProduct();
	}
	
	public BCControlDispatch getDispatch() {
		return dispatch;
	}

	public void setDispatch(BCControlDispatch dispatch) {
		this.dispatch = dispatch;
	}

	public BCProduct getProduct() {
		return product;
	}

	public void setProduct(BCProduct product) {
		this.product = product;
	}
	public HashMap<Object, Object> getZoneCommands() {
		return zoneCommands;
	}

	/**
	 * A map set here is discarded by the next constructDispatch, which calls nilCommands before
	 * building.
	 */
	public void setZoneCommands(HashMap<Object, Object> zoneCommands) {
		this.zoneCommands = zoneCommands;
	}

	public HashMap<Object, Object> getSourceCommands() {
		return sourceCommands;
	}

	public void setSourceCommands(HashMap<Object, Object> sourceCommands) {
		this.sourceCommands = sourceCommands;
	}
	
    /**
     * Counts a missing sub-dispatch as configured, so a dispatch with no input, custom-command or
     * play-queue sub-dispatch is always configured.
     */
    @Override
    public boolean isConfigured() {
        return  (dispatch.getInputDispatch()        == null || dispatch.getInputDispatch().isConfigured())        && 
                (dispatch.getCustomCommandDispatch() == null || dispatch.getCustomCommandDispatch().isConfigured()) &&
                (dispatch.getPlayQueueDispatch()     == null || dispatch.getPlayQueueDispatch().isConfigured());
    }

    /**
     * Returns 0 to 3 using the same three checks as isConfigured, which is true exactly when this
     * is 0. For example, an unconfigured input dispatch, a configured play-queue dispatch and no
     * custom dispatch give 1.
     */
    public int controlProfilesNotReadyCount() {
    	int counter = 0;
    	if (dispatch.getInputDispatch()        != null && !dispatch.getInputDispatch().isConfigured())        counter++;
    	if (dispatch.getCustomCommandDispatch() != null && !dispatch.getCustomCommandDispatch().isConfigured()) counter++;
    	if (dispatch.getPlayQueueDispatch()     != null && !dispatch.getPlayQueueDispatch().isConfigured())     counter++;
        
        return counter;
    }    
    
    /**
     * Rebuilds only when some sub-dispatch is unconfigured, and passes true so the sub-dispatches
     * are also only checked and rebuilt where needed.
     */
    @Override
    public void checkAndConstructDispatch()  {
        if (!isConfigured()) constructDispatch(true);
    }
    
    /**
     * Unconditional rebuild; passing false makes every existing sub-dispatch run its own full
     * constructDispatch as well.
     */
    @Override
    public void constructDispatch()  {
        constructDispatch(false);
    }
    
	/**
	 * The flag only chooses between checkAndConstructDispatch and constructDispatch on the
	 * sub-dispatches; the command tables themselves are rebuilt in both modes.
	 */
	private void constructDispatch(boolean isCheckingAndConstructing)    {
	  if (!isDestroyed.get()) {
        // Resets the dispatch and drops its ready state first, so nothing reports ready while the
        // tables are being rebuilt.
        dispatch.nullDispatch();
        dispatch.invalidateDispatchReadyForControlDispatch();
        
        JLogger.debug(PACKAGE_NAME , CLASS_NAME , "inside: constructDispatch of BCControlDispatchFactory");
        // Broadcasts a cancel request for this product's control tasks through the observer
        // singleton, using the notification name given here.
        BCObserver.getInstance().callCancelTasks("BCNotificationcontrolDispatchCancelTasks", product);
        ArrayList<BCService> service = product.getServices();
        // contains relies on BCService equality with a freshly built service of the BeoInput type.
        // An input dispatch that already exists is kept, not replaced.
        if(service.contains(BCService.serviceWithType(BCServiceTypes.BCServiceType.BCServiceTypeBeoInput)) && dispatch.getInputDispatch() == null) { // must first time nil and not if already set
            dispatch.setInputDispatch(new BCInputDispatch(product));
        }
        
        // The list belongs to the dispatch and is appended to in place. These seven internal
        // features are added on every construction, so their controllers and the TRACK IR command
        // are always built. InternalJoin has no case in constructCommandsFromFeature and adds
        // nothing.
        ArrayList<BCFeature> features = dispatch.getZoneFeatures();
        features.add(BCFeature.featureWithType(BCFeatureType.BCFeatureTypeInternalTrack));
        features.add(BCFeature.featureWithType(BCFeatureType.BCFeatureTypeInternalJoin));
        features.add(BCFeature.featureWithType(BCFeatureType.BCFeatureTypeSoundSpeakerWirelessSetup));
        features.add(BCFeature.featureWithType(BCFeatureType.BCFeatureTypeSoundSpeakerWiredSetup));
        features.add(BCFeature.featureWithType(BCFeatureType.BCFeatureTypeSpeakerGroup));
        features.add(BCFeature.featureWithType(BCFeatureType.BCFeatureTypeSoundAdjustment));
        features.add(BCFeature.featureWithType(BCFeatureType.BCFeatureTypeSoundMode));

        // Must run before the loop, because constructCommandsFromFeature writes into the
        // zoneCommands and sourceCommands fields.
        nilCommands();
        for (int i = 0; i < features.size(); i++) {
        	
        	   // build the commands for every feature
            constructCommandsFromFeature(features.get(i).getType());
            
            // The custom-command dispatch, snapshot manager and cinema are replaced with new
            // instances on each pass. The play-queue dispatch is created only if absent, so an
            // existing one keeps its state across rebuilds.
            if (BCFeatureType.BCFeatureTypeCustom == features.get(i).getType()) {
                dispatch.setCustomCommandDispatch(new BCCustomCommandDispatch(product));
            }
            else if (BCFeatureType.BCFeatureTypePlayQueue == features.get(i).getType()) {
                if (dispatch.getPlayQueueDispatch() == null)
                dispatch.setPlayQueueDispatch(new BCPlayQueueDispatch(product));
            }
            else if (BCFeatureType.BCFeatureTypeSnapshot == features.get(i).getType()) {
                dispatch.setSnapshotManager(new BCSnapshotManager(product));
            }
            else if (BCFeatureType.BCFeatureTypeCinema == features.get(i).getType()) {
                dispatch.setCinema(new BCCinema(product));
            }
        }
        // Hands the finished maps to the dispatch only after every feature has been processed, so
        // the dispatch never sees a half-filled table from this pass.
        dispatch.setZoneCommands(zoneCommands);
        dispatch.setSourceCommands(sourceCommands);
        
        // Checked again because destroy may have run while the tables were built; the
        // sub-dispatches are then left unconstructed.
        if (!isDestroyed.get()) {
            // Each sub-dispatch that exists gets the check-only or full variant, matching how this
            // construction was started.
            if(dispatch.getInputDispatch() != null ) {
                if (isCheckingAndConstructing) {
                	dispatch.getInputDispatch().checkAndConstructDispatch();
                }
                else {
                	dispatch.getInputDispatch().constructDispatch();
                }
            }
            
            if(dispatch.getCustomCommandDispatch() != null ) {
                if (isCheckingAndConstructing) {
        	       dispatch.getCustomCommandDispatch().checkAndConstructDispatch();
                }
                else {
        	       dispatch.getCustomCommandDispatch().constructDispatch();
                }
            }   
            
            if(dispatch.getPlayQueueDispatch() != null ) {
                if (isCheckingAndConstructing) {
        	       dispatch.getPlayQueueDispatch().checkAndConstructDispatch();
                }
                else {
        	       dispatch.getPlayQueueDispatch().constructDispatch();
                }
            }   
            
            // There are no dependent dispatches
            if(dispatch.getInputDispatch() == null && 
               dispatch.getCustomCommandDispatch() == null &&
               dispatch.getPlayQueueDispatch() == null) {
                // With no sub-dispatches nothing else can hold readiness back, so readiness is
                // reported at once. Otherwise this method does not report readiness.
                dispatchReady();
            }
        }
	  }
	}    

	/**
	 * Replaces rather than clears the maps, so a map already handed to the dispatch keeps its old
	 * contents.
	 */
	void nilCommands() {
		zoneCommands = new HashMap<Object,Object>();
		sourceCommands = new HashMap<Object,Object>();
	}

	/**
	 * Ignores absent sub-dispatches and requires isReady on each one present. Each call that
	 * passes sets the dispatch ready and notifies the product again, tagged with CLASS_NAME.
	 */
	public void dispatchReady() {

		boolean dispatchesReady = true;
		if (dispatch.getInputDispatch() != null && !dispatch.getInputDispatch().isReady())                   dispatchesReady = false;
		if (dispatch.getCustomCommandDispatch() != null && !dispatch.getCustomCommandDispatch().isReady())   dispatchesReady = false;
		if (dispatch.getPlayQueueDispatch() != null && !dispatch.getPlayQueueDispatch().isReady())           dispatchesReady = false;

		if (dispatchesReady) {
			dispatch.setReady(true);
			product.dispatchReady(CLASS_NAME);
		}
	}

   /**
    * Table-driven features build a map from command type to a two-element list, [resource path or
    * IR name, continuesSupported], which the add helpers unpack. Clear, Setup, Eject, TogglePower,
    * Mots and OneWayJoin go into zoneCommands and the other table features into sourceCommands.
    * Volume, sound, picture, stand, speaker, buffer and disc-track features instead install
    * controller objects on the dispatch.
    */
   void constructCommandsFromFeature(BCFeatureType feature) {
      if (!isDestroyed.get()) {	
      JLogger.debug(PACKAGE_NAME , CLASS_NAME , "inside constructCommandsFromFeature of BCControlDispatchFactory for feature: " + feature);
        switch (feature) {
        	// Numeric commands, 0 - 9
        	case BCFeatureTypeDigits: {
        		// Assumes BCCommandTypeDigit0 to Digit9 are declared consecutively in the enum.
        		// For digit 3 the key is Digit0.ordinal()+3, and values()[key] is the fourth digit
        		// type. Reordering the enum would map wrong types or overrun values().
        		for (int digit = 0; digit <= 9; digit++) { // use ordinal to get commandtype
        			int key = BCCommandType.BCCommandTypeDigit0.ordinal()+digit;
        			BCCommandType type = BCCommandType.values()[key];
        			HashMap<String, Object> data = new HashMap<String,Object>();
        			// The digit commands are the only ones built here with a payload, {"digits":
        			// n}, and none of them supports continuous sending.
        			data.put("digits", digit);
        			addZoneCommandWithType(type, "/BeoZone/Zone/Digits", data, false, sourceCommands);
        		}
        		break;
        	}
        	case BCFeatureTypeCursor: {
        		// Index 0 of each list is the zone resource path and index 1 the
        		// continuesSupported flag. The order matters because addZoneCommands reads the
        		// elements by position.
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();
        		
        		ArrayList<Object> temp_select = new ArrayList<Object>();
        		temp_select.add("/BeoZone/Zone/Cursor/Select");
        		temp_select.add(true);
        		commandData.put(BCCommandType.BCCommandTypeSelect, temp_select);

        		ArrayList<Object> temp_Cursorup = new ArrayList<Object>();
        		temp_Cursorup.add("/BeoZone/Zone/Cursor/Up");
        		temp_Cursorup.add(true);
        		commandData.put(BCCommandType.BCCommandTypeUp, temp_Cursorup);

        		ArrayList<Object> temp_Cursordown = new ArrayList<Object>();
        		temp_Cursordown.add("/BeoZone/Zone/Cursor/Down");
        		temp_Cursordown.add(true);
        		commandData.put(BCCommandType.BCCommandTypeDown, temp_Cursordown);

        		ArrayList<Object> temp_Cursorleft = new ArrayList<Object>();
        		temp_Cursorleft.add("/BeoZone/Zone/Cursor/Left");
        		temp_Cursorleft.add(true);
        		commandData.put(BCCommandType.BCCommandTypeLeft, temp_Cursorleft);

        		ArrayList<Object> temp_Cursorright = new ArrayList<Object>();
        		temp_Cursorright.add("/BeoZone/Zone/Cursor/Right");
        		temp_Cursorright.add(true);
        		commandData.put(BCCommandType.BCCommandTypeRight, temp_Cursorright);

        		ArrayList<Object> temp_Cursorexit = new ArrayList<Object>();
        		temp_Cursorexit.add("/BeoZone/Zone/Cursor/Exit");
        		// Exit is the one cursor command marked as not continuous; the five others accept
        		// continuous sending.
        		temp_Cursorexit.add(false);
        		commandData.put(BCCommandType.BCCommandTypeExit, temp_Cursorexit);

        		addZoneCommands(commandData, sourceCommands);
        		break;
        	}
        	case BCFeatureTypeBack: {
        		ArrayList <Object> commandList;
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();

        		commandList = new ArrayList<Object>();
        		commandList.add("/BeoZone/Zone/Cursor/Back");
        		commandList.add(false);
        		commandData.put(BCCommandType.BCCommandTypeBack, commandList);  
        		addZoneCommands(commandData, sourceCommands);
        		break;
        	}
        	case BCFeatureTypePageTab: {
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();

        		ArrayList<Object> temp_CursorPageUp = new ArrayList<Object>();
        		temp_CursorPageUp.add("/BeoZone/Zone/Cursor/PageUp");
        		temp_CursorPageUp.add(true);
        		commandData.put(BCCommandType.BCCommandTypePageUp, temp_CursorPageUp);

        		ArrayList<Object> temp_CursorPageDown = new ArrayList<Object>();
        		temp_CursorPageDown.add("/BeoZone/Zone/Cursor/PageDown");
        		temp_CursorPageDown.add(true);
        		commandData.put(BCCommandType.BCCommandTypePageDown, temp_CursorPageDown);
        		addZoneCommands(commandData, sourceCommands);
        		break;
        	}
        	case BCFeatureTypeClear: {
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();

        		ArrayList<Object> temp_CursorClear = new ArrayList<Object>();
        		temp_CursorClear.add("/BeoZone/Zone/Cursor/Clear");
        		temp_CursorClear.add(false);
        		commandData.put(BCCommandType.BCCommandTypeClear, temp_CursorClear);  
        		// Unlike the other cursor-area commands, Clear is stored in zoneCommands rather
        		// than sourceCommands.
        		addZoneCommands(commandData, zoneCommands);
        		break;
        	}
        	case BCFeatureTypePlay: {
        		ArrayList <Object> commandList;
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();

        		commandList = new ArrayList<Object>();
        		commandList.add("/BeoZone/Zone/Stream/Play");
        		commandList.add(true);
        		commandData.put(BCCommandType.BCCommandTypePlay, commandList);  
        		addZoneCommands(commandData, sourceCommands);
        		break;
        	}
        	case BCFeatureTypeStop: {
        		ArrayList <Object> commandList;
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();

        		commandList = new ArrayList<Object>();
        		commandList.add("/BeoZone/Zone/Stream/Stop");
        		commandList.add(true);
        		commandData.put(BCCommandType.BCCommandTypeStop, commandList);  
        		addZoneCommands(commandData, sourceCommands);
        		break;
        	}
        	case BCFeatureTypePause: {
        		ArrayList <Object> commandList;
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();

        		commandList = new ArrayList<Object>();
        		commandList.add("/BeoZone/Zone/Stream/Pause");
        		commandList.add(true);
        		commandData.put(BCCommandType.BCCommandTypePause, commandList);  
        		addZoneCommands(commandData, sourceCommands);
        		break;
        	}        
        	case BCFeatureTypeWind: {
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();

        		ArrayList<Object> temp_StreamWind = new ArrayList<Object>();
        		temp_StreamWind.add("/BeoZone/Zone/Stream/Wind");
        		temp_StreamWind.add(true);
        		commandData.put(BCCommandType.BCCommandTypeWind, temp_StreamWind);  

        		ArrayList<Object> temp_StreamRewind = new ArrayList<Object>();
        		temp_StreamRewind.add("/BeoZone/Zone/Stream/Rewind");
        		temp_StreamRewind.add(true);
        		commandData.put(BCCommandType.BCCommandTypeRewind, temp_StreamRewind);  
        		addZoneCommands(commandData, sourceCommands);
        		break;
        	}
        	case BCFeatureTypeSkip: {
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();
        		
        		ArrayList<Object> commandList = new ArrayList<Object>();
        		// These resource paths come from Constants instead of inline literals, so they
        		// change only where Constants defines them.
        		commandList.add(Constants.BC_JSON_RESOURCE_ZONE_ZONE_STREAM_FORWARD);
        		commandList.add(true);
        		commandData.put(BCCommandType.BCCommandTypeSkipForward, commandList);
        		
        		ArrayList<Object> commandList1 = new ArrayList<Object>();
        		commandList1.add(Constants.BC_JSON_RESOURCE_ZONE_ZONE_STREAM_BACKWARD);
        		commandList1.add(true);
        		commandData.put(BCCommandType.BCCommandTypeSkipBackward, commandList1);  

        		addZoneCommands(commandData, sourceCommands);
        		break;
        	}
        	case BCFeatureTypeStep: {
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();

        		ArrayList<Object> temp_Stepup = new ArrayList<Object>();
        		temp_Stepup.add("/BeoZone/Zone/List/StepUp");
        		temp_Stepup.add(true);
        		commandData.put(BCCommandType.BCCommandTypeStepUp, temp_Stepup);  

        		ArrayList<Object> temp_Stepdown = new ArrayList<Object>();
        		temp_Stepdown.add("/BeoZone/Zone/List/StepDown");
        		temp_Stepdown.add(true);
        		commandData.put(BCCommandType.BCCommandTypeStepDown, temp_Stepdown);  
        		addZoneCommands(commandData, sourceCommands);
        		break;
        	}
        	case BCFeatureTypePreviousElement:{
        		ArrayList <Object> commandList;
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();

        		commandList = new ArrayList<Object>();
        		commandList.add("/BeoZone/Zone/List/PreviousElement");
        		commandList.add(false);
        		// The previous-element resource is registered under the ChannelSwap command type,
        		// so callers look it up by that type.
        		commandData.put(BCCommandType.BCCommandTypeChannelSwap, commandList);  
        		addZoneCommands(commandData, sourceCommands);
        		break;
        	}
        	case BCFeatureTypeShuffle:{
        		ArrayList <Object> commandList;
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();

        		commandList = new ArrayList<Object>();
        		commandList.add("/BeoZone/Zone/List/Shuffle");
        		commandList.add(false);
        		// Shuffle is registered under the Random command type.
        		commandData.put(BCCommandType.BCCommandTypeRandom, commandList);  
        		addZoneCommands(commandData, sourceCommands);
        		break;
        	}
        	case BCFeatureTypeRepeat:{
        		ArrayList <Object> commandList;
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();

        		commandList = new ArrayList<Object>();
        		commandList.add("/BeoZone/Zone/List/Repeat");
        		commandList.add(false);
        		commandData.put(BCCommandType.BCCommandTypeRepeat, commandList);  
        		addZoneCommands(commandData, sourceCommands);
        		break;
        	}
        	case BCFeatureTypeRoot:{
        		ArrayList <Object> commandList;
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();

        		commandList = new ArrayList<Object>();
        		commandList.add("/BeoZone/Zone/Menu/Root");
        		commandList.add(true);
        		// The menu root resource answers the Menu command type and supports continuous
        		// sending.
        		commandData.put(BCCommandType.BCCommandTypeMenu, commandList);  
        		addZoneCommands(commandData, sourceCommands);
        		break;
        	}
        	case BCFeatureTypeSetup:{
        		ArrayList <Object> commandList;
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();

        		commandList = new ArrayList<Object>();
        		commandList.add("/BeoZone/Zone/Menu/Setup");
        		commandList.add(false);
        		commandData.put(BCCommandType.BCCommandTypeSetup, commandList);  
        		addZoneCommands(commandData, zoneCommands);
        		break;
        	}
        	case BCFeatureTypeText:{
        		ArrayList <Object> commandList;
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();

        		commandList = new ArrayList<Object>();
        		commandList.add("/BeoZone/Zone/Menu/Text");
        		commandList.add(false);
        		commandData.put(BCCommandType.BCCommandTypeText, commandList);  
        		addZoneCommands(commandData, sourceCommands);
        		break;
        	}
        	case BCFeatureTypeInformation:{
        		ArrayList <Object> commandList;
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();

        		commandList = new ArrayList<Object>();
        		commandList.add("/BeoZone/Zone/Device/Information");
        		commandList.add(false);
        		commandData.put(BCCommandType.BCCommandTypeInformation, commandList);  
        		addZoneCommands(commandData, sourceCommands);
        		break;
        	}
        	case BCFeatureTypeEject:{
        		ArrayList <Object> commandList;
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();

        		commandList = new ArrayList<Object>();
        		commandList.add("/BeoZone/Zone/Device/Eject");
        		commandList.add(false);
        		commandData.put(BCCommandType.BCCommandTypeEject, commandList);  

        		addZoneCommands(commandData, zoneCommands);
        		break;
        	}
        	case BCFeatureTypeTogglePower:{
        		ArrayList <Object> commandList;
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();

        		commandList = new ArrayList<Object>();
        		commandList.add("/BeoZone/Zone/Device/TogglePower");
        		commandList.add(false);
        		// The toggle-power resource is registered under the Standby command type.
        		commandData.put(BCCommandType.BCCommandTypeStandby, commandList);

        		addZoneCommands(commandData, zoneCommands);
        		break;
        	}

        	case BCFeatureTypeRecord:{
        		ArrayList <Object> commandList;
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();

        		commandList = new ArrayList<Object>();
        		commandList.add("/BeoZone/Zone/Record/Record");
        		commandList.add(false);
        		commandData.put(BCCommandType.BCCommandTypeRecord, commandList);  
        		addZoneCommands(commandData, sourceCommands);
        		break;
        	}

        	case BCFeatureTypeGeneric:{
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();

        		ArrayList<Object> temp_genericyellow = new ArrayList<Object>();
        		temp_genericyellow.add("/BeoZone/Zone/Generic/Yellow");
        		temp_genericyellow.add(true);
        		commandData.put(BCCommandType.BCCommandTypeYellow, temp_genericyellow);  

        		ArrayList<Object> temp_genericgreen = new ArrayList<Object>();
        		temp_genericgreen.add("/BeoZone/Zone/Generic/Green");
        		temp_genericgreen.add(true);
        		commandData.put(BCCommandType.BCCommandTypeGreen, temp_genericgreen);  

        		ArrayList<Object> temp_genericred = new ArrayList<Object>();
        		temp_genericred.add("/BeoZone/Zone/Generic/Red");
        		temp_genericred.add(true);
        		commandData.put(BCCommandType.BCCommandTypeRed, temp_genericred);  

        		ArrayList<Object> temp_genericblue = new ArrayList<Object>();
        		temp_genericblue.add("/BeoZone/Zone/Generic/Blue");
        		temp_genericblue.add(true);
        		commandData.put(BCCommandType.BCCommandTypeBlue, temp_genericblue);  
        		addZoneCommands(commandData, sourceCommands);
        		break;
        	}

        	case BCFeatureTypeVolume : {
        		// One volume feature yields two controllers, one for the speaker volume type and
        		// one for the headphone volume type.
        		dispatch.setZoneSpeakerVolume(new BCZoneVolume(product, BCZoneVolumeTypes.BCZoneVolumeType.BCZoneVolumeTypeSpeaker));
        		dispatch.setZoneHeadphoneVolume(new BCZoneVolume(product, BCZoneVolumeTypes.BCZoneVolumeType.BCZoneVolumeTypeHeadphone));
        		break;
        	}
        	case BCFeatureTypeSoundMode: {
        		dispatch.setZoneSoundMode(new BCZoneControlSoundMode(product));
        		break;
        	}
        	case BCFeatureTypeSpeakerGroup: {
        		dispatch.setZoneSpeakerGroup(new BCZoneControlSpeakerGroup(product));
        		break;
        	}
        	case BCFeatureTypePictureMode: {
        		dispatch.setZonePictureMode(new BCZoneControlPictureMode(product));
        		break;
        	}
        	case BCFeatureTypePictureFormat: {
        		dispatch.setZonePictureFormat(new BCZoneControlPictureFormat(product));
        		break;
        	}
        	case BCFeatureTypeStand: {
        		dispatch.setZoneStandPosition(new BCZoneControlStandPosition(product));
        		break;
        	}
        	case BCFeatureTypeInternalTrack:{
        		ArrayList <Object> commandList;
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();

        		commandList = new ArrayList<Object>();
        		// "TRACK" is an IR command name, not a resource path, so this entry goes through
        		// addIrCommands and becomes a BCIrCommand.
        		commandList.add("TRACK");
        		commandList.add(false);
        		commandData.put(BCCommandType.BCCommandTypeTrack, commandList);  
        		addIrCommands(commandData, sourceCommands);
        		break;
        	}
        	case BCFeatureTypeSoundAdjustment: {
        		dispatch.setZoneSoundAdjustment(new BCZoneControlSoundAdjustment(product));
        		break;
        	}
        	case BCFeatureTypeSoundSpeakerWiredSetup: {
        		dispatch.setZoneSpeakerWiredSetup(new BCZoneControlSpeakerWiredSetup(product));
        		break;
        	}
        	case BCFeatureTypeSoundSpeakerWirelessSetup: {
        		dispatch.setZoneSpeakerWirelessSetup(new BCZoneControlSpeakerWirelessSetup(product));
        		break;
        	}
        	case BCFeatureTypeBufferSetup : {
        		dispatch.setZoneBufferSetup(new BCZoneControlBufferSetup(product));
        		break;
        	}
        	case BCFeatureTypeMots: {
        		ArrayList <Object> commandList;
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();

        		commandList = new ArrayList<Object>();
        		commandList.add("/BeoZone/Zone/Device/Mots");
        		commandList.add(false);
        		commandData.put(BCCommandType.BCCommandTypeMots, commandList);  
        		addZoneCommands(commandData, zoneCommands);
        		break;
        	}
        	case BCFeatureTypeDiscTrack: {
        		dispatch.setDiscTrack(new BCZoneControlDiscTrack(product));
        		break;
        	}
        	case BCFeatureTypeOneWayJoin:{
        		ArrayList <Object> commandList;
        		HashMap<BCCommandType, ArrayList<Object>> commandData = new HashMap<BCCommandType, ArrayList<Object>>();

        		commandList = new ArrayList<Object>();
        		commandList.add("/BeoZone/Zone/Device/OneWayJoin");
        		commandList.add(false);
        		commandData.put(BCCommandType.BCCommandTypeOneWayJoin, commandList);  

        		addZoneCommands(commandData, zoneCommands);
        		break;
        	}
        	// Types with no case add nothing here, among them InternalJoin and the Custom,
        	// PlayQueue, Snapshot and Cinema types that the construction loop handles itself.
        	default:
        		break;
        }
      }
	}

	/**
	 * Fetches the custom command list asynchronously on the concurrent HTTP queue and returns
	 * before the reply arrives. Only a reply without error stores the interpreted commands, marks
	 * the dispatch ready and notifies the product; on error nothing is reported. It is not called
	 * from the construction path in this class.
	 */
	public void constructCustomCommands() {
      if (!isDestroyed.get()) {   
	       JLogger.debug(PACKAGE_NAME , CLASS_NAME , "inside: constructCustomCommands of BCControlDispatchFactory");
	       product.getHttpClient().getRequestWithPath("/BeoZone/Zone/Custom/Commands" , 
	                                                  BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, 
	                                                  new BCCompletionBlock() {
	          @Override
	          public void onCompletionBlock(String request, int response, JSONObject json, BCCustomError error) throws JSONException {
	        	  if (error == null) {
	        		  // Parses the JSON payload with the product as context and stores the result
	        		  // on the dispatch, separately from the sourceCommands map.
	        		  dispatch.setSourceCustomCommands(BCJsonInterpreter.customCommandsFromPayload(json, product));
	        		  JLogger.debug(PACKAGE_NAME , CLASS_NAME , "sourceCustomCommands: " + sourceCommands.toString());
	        		  dispatch.setReady(true);
	        		  product.dispatchReady(CLASS_NAME);
	        	  }
	          }
	       }, null);
      }
	}

	/**
	 * A later command of the same type overwrites the earlier entry in the map.
	 */
	void addIrCommandWithType(BCCommandType type, String irCommand, boolean continuesSupported, HashMap<Object, Object> dictionary) {
		dictionary.put(type, new BCIrCommand(product, type, irCommand, continuesSupported));
	}

	void addIrCommands(HashMap<BCCommandType, ArrayList<Object>> commandData, HashMap<Object, Object> dictionary) {
		for (Map.Entry<BCCommandType, ArrayList<Object>> entry : commandData.entrySet()) {
			// Index 1 must be a Boolean. Another type throws ClassCastException, and null throws
			// NullPointerException when unboxed. The map's iteration order does not matter because
			// each key is distinct.
			addIrCommandWithType(entry.getKey(), (entry.getValue().get(0).toString()), (Boolean) entry.getValue().get(1), dictionary);
		}
	}

	void addZoneCommandWithType(BCCommandType type, String resourcePath, HashMap<String, Object> payload, boolean continuesSupported, HashMap<Object, Object> dictionary) {
		dictionary.put(type, new BCZoneCommand(product, type, resourcePath, payload, continuesSupported));
	}

	void addZoneCommands(HashMap<BCCommandType, ArrayList<Object>> commandData, HashMap<Object, Object> dictionary) {
		for (Map.Entry<BCCommandType, ArrayList<Object>> entry : commandData.entrySet()) {
			// Commands built from tables get a null payload; only the digit commands pass one, via
			// addZoneCommandWithType directly.
			addZoneCommandWithType(entry.getKey(), (entry.getValue().get(0).toString()), null , (Boolean) entry.getValue().get(1), dictionary);
		}
	}

    /**
     * Sets the flag before tearing anything down, so construction already under way stops at its
     * next check. Sub-dispatches are destroyed in the order play queue, custom command, input. The
     * flag is never reset, so this factory cannot be rebuilt afterwards.
     */
    public void destroy() {
      isDestroyed.set(true);
      if (dispatch.getPlayQueueDispatch() != null) dispatch.getPlayQueueDispatch().destroy();
      if (dispatch.getCustomCommandDispatch() != null) dispatch.getCustomCommandDispatch().destroy();
      if (dispatch.getInputDispatch() != null) dispatch.getInputDispatch().destroy();
   }	    	 
	
	
}
