/*
 * Acts as a callback object: each on… method takes one shape of request result, such as raw JSON
 * with a request method and integer status, lists of products, sources, sessions or presets, or
 * zone sound, play queue and power-management models, most of them paired with a BCCustomError.
 * Every default body except the picture-format action one only writes one info log line with the
 * request thread id, so a subclass must override the overloads it needs to act on results. The
 * constructors all end in the three-argument one, which fixes the more-logging flag, the
 * volume-command flag, the request thread id and the creating thread's name. The timeout starts at
 * 15000 and is replaced only by the two timeout constructors or by code in this package.
 */
package org.braranix.beonetremoteclient;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.multiroom.BCExperience;
import org.braranix.beonetremoteclient.multiroom.BCSystemProduct;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCService;
import org.braranix.beonetremoteclient.product.BCSource;
import org.braranix.beonetremoteclient.product.beolinkproduct.BCBeoLinkProduct;
import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentList;
import org.braranix.beonetremoteclient.product.content.models.BCContentPlayPointer;
import org.braranix.beonetremoteclient.product.control.BCCommandType;
import org.braranix.beonetremoteclient.product.control.BCFeature;
import org.braranix.beonetremoteclient.product.control.playqueue.BCPlayQueueState;
import org.braranix.beonetremoteclient.product.control.playqueue.BCPlayqueueRandomEnum;
import org.braranix.beonetremoteclient.product.control.playqueue.BCPlayqueueRepeatEnum;
import org.braranix.beonetremoteclient.product.control.playqueue.models.BCPlayQueueList;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCCinemaPreset;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCPictureFormatPapActions;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCSnapshot;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZoneControlPreset;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZoneControlStandDirections;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZonePictureFormat2D3DPreset;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundAdjustment;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundBufferSetup;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundMode;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundModeItem;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundSpeakerGroup;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundSpeakerGroupList;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundSpeakerWiredSetup;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundSpeakerWirelessSetup;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundVolume;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundVolumeHeadphone;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundVolumeRange;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundVolumeSpeaker;
import org.braranix.beonetremoteclient.product.device.BCDeviceDlnaSettingsServer;
import org.braranix.beonetremoteclient.product.device.BCDevicePowerMgmtIdleTimeout;
import org.braranix.beonetremoteclient.product.device.BCDevicePowerMgmtPlayTimeout;
import org.braranix.beonetremoteclient.product.device.BCDevicePowerMgmtStandbyPowerStates;
import org.braranix.beonetremoteclient.product.device.bluetooth.BCBluetoothDevice;
import org.braranix.beonetremoteclient.product.dispatches.BCZoneSystemSettings;
import org.braranix.beonetremoteclient.security.BCSession;
import org.json.JSONException;
import org.json.JSONObject;

public class BCCompletionBlock {

	/**
	 * Set once by the constructor chain: the string constructors store the caller's value as
	 * given, and every other constructor stores an empty string. The log lines read this field
	 * directly, so a null passed to a string constructor prints as null even though the getter
	 * returns an empty string.
	 */
	private final String controllerRequestThreadId;
	/**
	 * Holds the name of the thread that ran the constructor, not the name of the thread that later
	 * invokes a callback.
	 */
	private final String processorIdentifier;
	/**
	 * These are the tag and the source name passed to JLogger on every log call in this class.
	 */
	private static final String PACKAGE_NAME = "org.braranix.beonetremoteclient";
	/**
	 * Taken from the class literal, so instances of a subclass still log under BCCompletionBlock
	 * rather than under their own simple name.
	 */
	private static final String CLASS_NAME = BCCompletionBlock.class.getSimpleName();

	/**
	 * When set, enables extra logging of profile related info for every completion block.
	 */
	public static boolean allowExtraProfileLogs = false;
	/**
	 * Returns true when this instance was built with the flag or when the static switch is on.
	 * Because the switch is static, turning it on affects every instance at once, including ones
	 * already built.
	 */
	public boolean isLogMoreInfo() {
		return this.canLogMoreInfo || allowExtraProfileLogs;
	}

	/**
	 * Comes from the boolean constructors; the constructors taking a thread id or a timeout store
	 * false here.
	 */
	private final boolean canLogMoreInfo;
    public boolean getShouldProcessVolCmd() {
        return this.shouldProcessVolCmd;
    }
    /**
     * Can be true only through the two- or three-argument boolean constructors; every other
     * constructor ends up passing false.
     */
    private final boolean shouldProcessVolCmd;
	/**
	 * Package-private and not final, so the value may change after construction. No unit or range
	 * is checked here, and zero or negative values are stored as given.
	 */
	int timeout = 15000;

	public int getTimeout() {
		return this.timeout;
	}

	public String getProcessorIdentifier() {
		// Null and an empty name both become an empty string, so callers can concatenate the
		// result without a null check.
		return (processorIdentifier == null || processorIdentifier.length() == 0) ? "" : processorIdentifier;
	}

	public String getControllerRequestThreadId(){
		// Null and an empty id both map to an empty string, and any non-empty id is returned
		// unchanged.
		return (controllerRequestThreadId == null || controllerRequestThreadId.length() == 0 || controllerRequestThreadId == "") ? "" : controllerRequestThreadId;
	}

	/**
	 * Delegates down the chain no-arg → (false) → (false, false) → (false, false, ""), so both
	 * flags are false, the thread id is empty and the timeout stays 15000.
	 */
	public BCCompletionBlock() {
		this(false);
	}

	public BCCompletionBlock(boolean canLogMoreInfo) {
		this(canLogMoreInfo, false);
	}

	public BCCompletionBlock(boolean canLogMoreInfo, boolean shouldProcessVolCmd) {
		this(canLogMoreInfo, shouldProcessVolCmd, "");
	}

	/**
	 * Delegates with false and then overwrites the default timeout with the given value once the
	 * chain has finished.
	 */
	public BCCompletionBlock(boolean canLogMoreInfo, int timeout) {
		this(false);
		this.timeout = timeout;
	}

	public BCCompletionBlock(String requestThreadId){
		this(false, false, requestThreadId);
	}

	/**
	 * Example: ("req-7", 5000) runs this("req-7"), which runs (false, false, "req-7"); the 15000
	 * initializer runs inside that chain, and then this body sets the timeout to 5000.
	 */
	public BCCompletionBlock(String requestThreadId, int timeout){
		this(requestThreadId);
		this.timeout = timeout;
	}

	/**
	 * This is the only constructor that assigns the final fields, and every other constructor ends
	 * here. The thread name is read at this moment, from whichever thread builds the block.
	 */
	public BCCompletionBlock(boolean canLogMoreInfo, boolean shouldProcessVolCmd, String controllerRequestThreadId){
		this.canLogMoreInfo = canLogMoreInfo;
        this.shouldProcessVolCmd = shouldProcessVolCmd;
        this.processorIdentifier = Thread.currentThread().getName();
		this.controllerRequestThreadId = controllerRequestThreadId;
	}

	/**
	 * Receives a raw JSON result along with the request method and its status. Unlike most
	 * overloads it declares JSON, IO and URI exceptions, so an override may let them reach whoever
	 * calls it.
	 */
	public void onCompletionBlock(String requestMethod, int requestStatus, JSONObject resultobj,  BCCustomError error) throws JSONException, IOException, URISyntaxException {

		// Every logging callback writes this same text, so a log line identifies the request
		// thread but not which callback ran.
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}

	/**
	 * Overrides of this callback may throw checked JSON and IO exceptions.
	 */
	public void onCompletionBlockWithBCService(ArrayList<BCService> bcService, BCCustomError error) throws JSONException, IOException {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}

	public void onCompletionBlockWithBCSource(ArrayList<BCSource> sources, BCCustomError error) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}

	public void onCompletionBlockWithBCFeature(ArrayList<BCFeature> bcFeature, BCCustomError error) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	/**
	 * Signals completion with neither a result nor an error.
	 */
	public void onCompletionBlock() {
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlock(BCCustomError error) {
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	/**
	 * The ArrayList<Object> and List<BCContentBase> overloads erase to ArrayList and List, which
	 * lets both exist. An argument declared as ArrayList<Object> picks this one, while one typed
	 * List<BCContentBase> picks the next.
	 */
	public void onCompletionBlock(ArrayList<Object> object) {
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlock(List<BCContentBase> object) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlock(ArrayList<BCZoneControlPreset> presets, BCZoneControlPreset activePreset) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	/**
	 * The two preset-list overloads erase to the same ArrayList first parameter, so only the type
	 * of the active preset keeps them distinct.
	 */
	public void onCompletionBlock(ArrayList<BCZonePictureFormat2D3DPreset>presets, BCZonePictureFormat2D3DPreset activePreset){
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlock(BCZoneControlPreset activePreset){
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}

	/**
	 * The two direction overloads are told apart by their trailing parameters: an error here, a
	 * motion path and name in the next.
	 */
	public void onCompletionBlock(BCZoneControlStandDirections.BCZoneControlStandDirection direction, BCCustomError error) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}

	public void onCompletionBlock(BCZoneControlStandDirections.BCZoneControlStandDirection direction, String motionPath, String motionName) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}

	/**
	 * A call with two int arguments resolves here through boxing, since no (int, int) overload
	 * exists.
	 */
	public void onCompletionBlock(Integer minimum, Integer maximum) {
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
		
	}
	
	/**
	 * Java picks among the single int, boolean and Integer-pair overloads by primitive type and
	 * argument count.
	 */
	public void onCompletionBlock(int level) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlock(boolean value) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	/**
	 * Although it is named differently, it writes the same log text as the completion callbacks.
	 */
	public void onDidLeaveBlock() {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlock(BCContentList contentList , BCCustomError error) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	/**
	 * Carries two experiences plus an error in a single call.
	 */
	public void onCompletionBlock(BCExperience primary , BCExperience secondary, BCCustomError error) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	/**
	 * Reachable and unreachable use separate names because both take a single BCProduct and could
	 * not be overloads.
	 */
	public void onCompletionBlockProductReachable(BCProduct product ) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlockProductUnreachable(BCProduct product ) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}

	public void onCompletionBlock(BCPlayQueueState state , BCCustomError error) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}

	/**
	 * Logs and then forwards the error to onCompletionBlock(BCCustomError). Because that call is
	 * virtual, a subclass overriding the error-only overload also receives play queue list errors,
	 * and with both defaults in place two identical log lines appear.
	 */
	public void onCompletionBlock(BCPlayQueueList items,  BCCustomError error) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
		onCompletionBlock(error);
	}
	
	public void onCompletionBlock(BCDevicePowerMgmtStandbyPowerStates.BCDevicePowerMgmtStandbyPowerState powerstate,  BCCustomError error) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	/**
	 * Like the single-argument pair above, the ArrayList<Object> and List<BCContentBase> variants
	 * with an error are chosen by the declared type of the first argument.
	 */
	public void onCompletionBlock(ArrayList<Object> object , BCCustomError error) {
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlock(List<BCContentBase> object , BCCustomError error) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	/**
	 * Pairs a command type with a flag marking whether it was released.
	 */
	public void onCompletionBlock(BCCommandType commandType, boolean released){
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	/**
	 * Many overloads share the (X, BCCustomError) shape. A call whose first argument is a bare
	 * null literal matches several of them and does not compile, so such a null must be cast.
	 */
	public void onCompletionBlock(String pin, BCCustomError error){
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlock(BCSession sessionInfo, BCCustomError error){
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlock(BCContentPlayPointer playPointer, BCCustomError error){
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlockForBeoLinkProducts(ArrayList<BCBeoLinkProduct> products, BCCustomError error){
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlockForSpeakerGroup(ArrayList<BCZoneSoundSpeakerGroup> speakerGroup, BCCustomError error){
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlockForSpeakerGroupList(BCZoneSoundSpeakerGroupList speakerGroupList, BCCustomError error){
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	/**
	 * The (int, error) and (boolean, error) overloads are picked by primitive type; an Integer
	 * argument is unboxed to reach this one.
	 */
	public void onCompletionBlock(int value, BCCustomError error){
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlockForSpeakerWiredSetup(ArrayList<BCZoneSoundSpeakerWiredSetup> speakerWiredSetup, BCCustomError error){
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlockForSpeakerWirelessSetup(BCZoneSoundSpeakerWirelessSetup speakerWirelessSetup, BCCustomError error){
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlockForVolume(BCZoneSoundVolume zoneSoundVolume, BCCustomError error){
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlockForSpeakerVolume(BCZoneSoundVolumeSpeaker zoneSoundVolumeSpeaker, BCCustomError error){
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlockForHeadphoneVolume(BCZoneSoundVolumeHeadphone zoneSoundVolumeHeadphone, BCCustomError error){
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlockForVolumeRange(BCZoneSoundVolumeRange zoneSoundVolumeRange, BCCustomError error){
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlock(boolean value, BCCustomError error){
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlockForAdjustment(BCZoneSoundAdjustment zoneSoundAdjustment, BCCustomError error){
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlockForMode(BCZoneSoundMode zoneSoundMode, BCCustomError error){
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlockForModeItem(BCZoneSoundModeItem zoneSoundModeItem, BCCustomError error){
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}

	/**
	 * The settings arrive as a map keyed twice by strings, ending in lists of DLNA servers.
	 */
	public void onCompletionBlockForDlnaSettings(HashMap<String, HashMap<String, ArrayList<BCDeviceDlnaSettingsServer>>> deviceDlnaSettings, BCCustomError customError){

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}

	/**
	 * Receives the random state of the play queue together with an error.
	 */
	public void onComletionBlockForRandomState(BCPlayqueueRandomEnum.BCPlayqueueRandom random, BCCustomError error) {
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
		
	}

	/**
	 * Receives the repeat state of the play queue together with an error.
	 */
	public void onComletionBlockForRepeatState(BCPlayqueueRepeatEnum.BCPlayqueueRepeat repeat, BCCustomError error) {
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
		
	}
	
	public void onCompletionBlockForBluetoothDevices(ArrayList<BCBluetoothDevice> deviceList, BCCustomError error){

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlock(BCZoneSoundBufferSetup bufferSetup, BCCustomError error){
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	/**
	 * The sleep timer duration arrives as a plain int with no unit checked here.
	 */
	public void onCompletionBlockForSleepTimeout(int sleepTimerDuration, BCCustomError error){
		
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}

	public void onCompletionBlockForIdleTimeout(BCDevicePowerMgmtIdleTimeout idleTimeout, BCCustomError error) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlockForPlayTimeout(BCDevicePowerMgmtPlayTimeout playTimeout, BCCustomError error) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	public void onCompletionBlockForSessions(ArrayList<BCSession> activeSessions, BCCustomError error) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}

	public void onCompletionBlockForSnapshot(ArrayList<BCSnapshot> snapshotList, BCCustomError error) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}

	/**
	 * Unlike every other callback in this class, the default body is empty, so nothing is logged
	 * for this result unless a subclass overrides it.
	 */
	public void onCompletionBlock(BCPictureFormatPapActions.BCPictureFormatPapAction action, BCCustomError error) {}

	/**
	 * Receives the full cinema preset list along with the one that is active.
	 */
	public void onCompletionBlockForCinemaModeList(ArrayList<BCCinemaPreset>cinemaModeList, BCCinemaPreset activeCinemaPreset, BCCustomError error) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}

	/**
	 * Receives only the active cinema preset.
	 */
	public void onCompletionBlock(BCCinemaPreset activeCinemaMode, BCCustomError error) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}
	
	/**
	 * Receives the list of system products.
	 */
	public void onCompletionBlockForSystemProducts(ArrayList<BCSystemProduct> systemProducts, BCCustomError error) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}


	/**
	 * Receives the zone system settings.
	 */
	public void onCompletionBlock(BCZoneSystemSettings bcSystemSettings, BCCustomError error) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, " CompletionBlock RequestThreadId: " + controllerRequestThreadId);
	}

}
