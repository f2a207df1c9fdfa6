/*
 * Builds a device dispatch for a product and tracks when it and its optional sub-profiles are
 * ready. Construction fetches the device resource over HTTP. In full mode it fills the dispatch
 * from the JSON, then asks each intended sub-profile that exists but is not configured to update
 * itself. Each update completion marks that profile ready, then either re-evaluates overall
 * readiness through dispatchReady (full mode) or notifies the product (check mode). The
 * intended-profile set, the parent flag and the destroyed flag are shared by every path, and the
 * device-resource callbacks check the destroyed flag before acting.
 */
package org.braranix.beonetremoteclient.product.dispatches;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCServiceTypes;
import org.braranix.beonetremoteclient.product.device.BCDeviceProfileTypes;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCDeviceJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers drive the factory through its overridden protocol methods: construct,
 * check-and-construct, destroy and the ready flag. The remaining public methods expose progress
 * counts.
 */
public class BCDeviceDispatchFactory implements IBCDispatchProtocol {
	
	/**
	 * Written only in dispatchReady, which sets it to false on every call made before destruction.
	 */
	private boolean constructing;
	/**
	 * Set to true by every dispatchReady call made before destruction, even when that call then
	 * finds a sub-profile not yet ready.
	 */
	private boolean constructed;
	/**
	 * Any of its sub-profile getters may return null, and every scan in this class treats a null
	 * profile as nothing to update or wait for.
	 */
	private BCDeviceDispatch dispatch;
	private BCProduct product;
	/**
	 * Limits which sub-profiles are checked, updated and waited on. After construction it never
	 * contains ALL.
	 */
	private EnumSet<BCDeviceProfileTypes> intendedProfiles;
	/**
	 * Becomes true after the first device-resource response without an error, and goes back to
	 * false when the request fails. Only deviceParentProfileNotCreatedCount reads it from outside.
	 */
	private boolean isConfiguredDeviceParent;
	/**
	 * Used with CLASS_NAME as tags for the error and destroy log lines. CLASS_NAME is also the
	 * name handed to product.dispatchReady.
	 */
	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.dispatches";
	private String CLASS_NAME = "BCDeviceDispatchFactory";
	/**
	 * This factory's own flag, read by isReady and cleared by invalidateDispatchReady. It is
	 * separate from the ready state that dispatchReady sets on the dispatch.
	 */
	private boolean ready = false;
	/**
	 * Atomic so that a destroy on one thread is seen by HTTP or profile callbacks that run on
	 * another.
	 */
	private AtomicBoolean isDestroyed = new AtomicBoolean(false);
	
	/**
	 * The argument must be a BCDeviceDispatch, or the cast throws ClassCastException, and the
	 * product is taken from it. A null set, an empty set, or any set containing ALL selects every
	 * type except ALL. For example, {ALL, BLUETOOTH_PROFILE} yields all concrete profiles, not
	 * just Bluetooth.
	 */
	public BCDeviceDispatchFactory(IBCDispatchProtocol dispatch, EnumSet<BCDeviceProfileTypes> intendedProfilesParam) {
		this.dispatch = (BCDeviceDispatch)dispatch;
		this.product = dispatch.getProduct();
		if(intendedProfilesParam == null || intendedProfilesParam.isEmpty() || intendedProfilesParam.contains(BCDeviceProfileTypes.ALL)){
			intendedProfiles = EnumSet.complementOf(EnumSet.of(BCDeviceProfileTypes.ALL));
		}else{
			this.intendedProfiles = intendedProfilesParam;
		}
	}
	
	/**
	 * Returns 1 until a device-resource response arrives without an error and 0 afterwards. It
	 * returns 1 again after a failed request resets the parent flag.
	 */
	public int deviceParentProfileNotCreatedCount(){
		return isConfiguredDeviceParent ? 0 : 1;
	}
	
	public boolean isConstructing() {
		return constructing;
	}

	public boolean isConstructed() {
		return constructed;
	}

	@Override
	public boolean isConfigured(){
		// Returns false at the first intended profile that exists but is not configured. Null
		// profiles count as configured, so a dispatch with no sub-profiles reports true.
		for(BCDeviceProfileTypes profileType : intendedProfiles) {
			switch (profileType) {
			case ASSOCIATION_PROFILE:
				if (dispatch.getAssociationProfile() != null && !dispatch.getAssociationProfile().isConfigured()) {
					return false;
				}
				break;
			case BLUETOOTH_PROFILE:
				if (dispatch.getBluetoothProfile() != null && !dispatch.getBluetoothProfile().isConfigured()) {
					return false;
				}
				break;
			case CREEDENTIALS_PROFILE:
				if (dispatch.getCredentialProfile() != null && !dispatch.getCredentialProfile().isConfigured()) {
					return false;
				}
				break;
			case DLNA_SETTINGS_PROFILE:
				if (dispatch.getDlnaSettingsProfile() != null && !dispatch.getDlnaSettingsProfile().isConfigured()) {
					return false;
				}
				break;
			case FACTORY_RESET_PROFILE:
				if (dispatch.getFactoryResetProfile() != null
						&& !dispatch.getFactoryResetProfile().isConfigured()) {
					return false;
				}
				break;
			case LINEIN_SETTINGS_PROFILE:
				if (dispatch.getLineInSettingsProfile() != null
						&& !dispatch.getLineInSettingsProfile().isConfigured()) {
					return false;
				}
				break;
			case LOG_REPORTING_PROFILE:
				if (dispatch.getLogReportingProfile() != null && !dispatch.getLogReportingProfile().isConfigured()) {
					return false;
				}
				break;
			case MODULES_PROFILE:
				if (dispatch.getModulesProfile() != null && !dispatch.getModulesProfile().isConfigured()) {
					return false;
				}
				break;
			case NETWORK_SETTINGS_PROFILE:
				if (dispatch.getNetworkSettingsProfile() != null
						&& !dispatch.getNetworkSettingsProfile().isConfigured()) {
					return false;
				}
				break;
			case POWER_MANAGEMENT_PROFILE:
				if (dispatch.getPowerManagementProfile() != null
						&& !dispatch.getPowerManagementProfile().isConfigured()) {
					return false;
				}
				break;
			case REGIONAL_SETTINGS_PROFILE:
				if (dispatch.getRegionalSettingsProfile() != null
						&& !dispatch.getRegionalSettingsProfile().isConfigured()) {
					return false;
				}
				break;
			case SOFTWARE_UPDATE_PROFILE:
				if (dispatch.getSoftwareUpdateProfile() != null
						&& !dispatch.getSoftwareUpdateProfile().isConfigured()) {
					return false;
				}
				break;
			case HARVEST_SETTINGS_PROFILE:
				if (dispatch.getHarvestSettingsProfile() != null
						&& !dispatch.getHarvestSettingsProfile().isConfigured()) {
					return false;
				}
				break;
			// Types not handled above never block configuration.
			default:
				break;

			}
			
		}
		
		return true;
	}
	
	@Override
	public void checkAndConstructDispatch(){
		// Does nothing after destroy. Otherwise it re-requests the device resource only when some
		// intended, present profile is still unconfigured, and runs in check mode.
		if(!isDestroyed.get()){
			if(!isConfigured()){
				constructDispatch(true);
			}
		}
	}
	
	/*
	 * Constructs the device profile
	 */
	@Override
	public void constructDispatch(){
		// Full mode: the JSON is interpreted into the dispatch and readiness is reported through
		// dispatchReady, unless the factory has been destroyed.
		if(!isDestroyed.get()){
			constructDispatch(false);
		}
	}	
	
	/*
	 * Requests the device resource from the product and reports the result to the given block
	 */
	public void update(final BCCompletionBlock block){
		// Fetches the same device path as construction but does not read the response body or
		// touch any profile or readiness flag. Only the error is passed to the caller's block,
		// which may be null.
		final String selfPath = product.pathForService(BCServiceTypes.BCServiceType.BCServiceTypeBeoDevice);

		product.getHttpClient().getRequestWithPath(selfPath, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, 
				new BCCompletionBlock() {
					
					@Override
					public void onCompletionBlock(BCCustomError error) {
						if (!isDestroyed.get()) {
							// The error-only path always logs before forwarding, and both paths
							// stay silent once the factory is destroyed.
							JLogger.error(PACKAGE_NAME, CLASS_NAME, "Error in updating device profile...");
							if (block != null) {
								block.onCompletionBlock(error);
							}
						}
					}

					@Override
					public void onCompletionBlock(String method, int httpStatusCode, JSONObject responseJson,
							BCCustomError customError) throws JSONException, IOException, URISyntaxException {
						
						if(!isDestroyed.get()){
							if(block != null){
								block.onCompletionBlock(customError);
							}
						}
					}
		}, null);
		
	}

	/**
	 * When isCheckingAndConstructing is false (full mode), the dispatch is filled from the JSON
	 * and progress is reported through dispatchReady. When it is true (check mode), the dispatch
	 * is used as already built and each step calls product.notifyOnCompletion instead.
	 */
	private void constructDispatch(final boolean isCheckingAndConstructing){
		final String selfPath = product.pathForService(BCServiceTypes.BCServiceType.BCServiceTypeBeoDevice);
		product.getHttpClient().getRequestWithPath(selfPath, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,  
				new BCCompletionBlock() {
					
					@Override
					public void onCompletionBlock( String requestMethod, int httpStatusCode,
							JSONObject responseJson, BCCustomError error) throws JSONException,
							IOException, URISyntaxException {
						if(!isDestroyed.get()){
							// A response whose error is non-null takes no branch here, so it
							// updates no profile and sends no notification.
							if(error == null){
								if(!isCheckingAndConstructing){
							    	// The absolute resource URL passed in is the client's base URL
							    	// for this product followed by the device path.
							    	BCDeviceJsonInterpreter.constructDispatch(dispatch, responseJson, product.getHttpClient().baseUrlFromProduct(product) + selfPath, product);
							    	
								    if(isLogMoreInfo()){
								    	JLogger.info("com.profile.creation.time", "ProfileCreation", "BCDEVICE_PROFILE is created, now preparing sub profile.");
								    }
								}
							    // Runs in both modes. In check mode it is the only work done with
							    // the response.
							    updateBeoDeviceProfiles(dispatch, isCheckingAndConstructing);
							    // The flip happens once per successful fetch after a reset. Only
							    // in check mode does it also notify the product; full mode leaves
							    // reporting to dispatchReady.
							    if(!isConfiguredDeviceParent){
							    	isConfiguredDeviceParent = true;
							    	if(isCheckingAndConstructing){
							    		product.notifyOnCompletion();
							    	}
							    }
							}
						}
						
					}
					
					@Override
					public void onCompletionBlock(BCCustomError error) {
						if(!isDestroyed.get()){
							JLogger.error(PACKAGE_NAME, CLASS_NAME, " Unable to get device dispatch payload: " + error);
							// Reset so deviceParentProfileNotCreatedCount returns 1 again.
							isConfiguredDeviceParent = false;
							// Full mode still runs dispatchReady, so the product can be told the
							// dispatch is ready if every intended, present profile is already
							// ready despite the failed fetch.
							if(!isCheckingAndConstructing){
								dispatchReady();
							}else{
								product.notifyOnCompletion();
							}
						}
					}
				}, null);
	}

	void updateBeoDeviceProfiles(final BCDeviceDispatch dispatch, boolean isCheckingAndConstructing) {
		
		// Uses the factory's own intended set. The private overload takes the set as a parameter.
		updateBCDeviceProfiles(dispatch, isCheckingAndConstructing, intendedProfiles);
		
	}

	private void updateBCDeviceProfiles(final BCDeviceDispatch dispatch, final boolean isCheckingAndConstructing, EnumSet<BCDeviceProfileTypes> localIntendedProfiles) {
		
		// Counted before any update starts, using the same test as the loop below. It is true
		// exactly when the loop will start no update, so no completion callback would otherwise
		// report readiness.
		final boolean noUpdateStarted = deviceProfilesNotReadyCount() == 0;
		for(BCDeviceProfileTypes profileType : localIntendedProfiles) {
			switch (profileType) {
			case ASSOCIATION_PROFILE:
			
				if (dispatch.getAssociationProfile() != null && !dispatch.getAssociationProfile().isConfigured()) {
	
					// Each update is asynchronous. The loop only starts them, so several profiles
					// can be updating at once.
					dispatch.getAssociationProfile().updateProfileWithCompletionBlock(new BCCompletionBlock() {
	
						@Override
						public void onCompletionBlock(BCCustomError error) {
	
							// The profile is marked ready whatever the error, so a failed update
							// still lets overall readiness complete.
							dispatch.getAssociationProfile().setReady(true);
							if (isLogMoreInfo() && dispatch.getAssociationProfile().isConfigured()){
     			    				JLogger.info("com.profile.creation.time", "ProfileCreation", "ASSOCIATION_PROFILE is configured & ready for use.");
     			    			}
							// In full mode every completion triggers a fresh scan of all intended
							// profiles, and only the scan run after the last profile becomes ready
							// reaches the product. In check mode the product is notified once per
							// completed profile.
							if(!isCheckingAndConstructing){
								dispatchReady();
							}else{
								product.notifyOnCompletion();
							}
	
						}
	
					});
	
				}
				break;
	
			case BLUETOOTH_PROFILE:
				if (dispatch.getBluetoothProfile() != null && !dispatch.getBluetoothProfile().isConfigured()) {
					dispatch.getBluetoothProfile().updateProfileWithCompletionBlock(new BCCompletionBlock() {

						@Override
						public void onCompletionBlock(BCCustomError error) {
							dispatch.getBluetoothProfile().setReady(true);
							if (isLogMoreInfo() && dispatch.getBluetoothProfile().isConfigured()){
     			    				JLogger.info("com.profile.creation.time", "ProfileCreation", "BLUETOOTH_PROFILE is configured & ready for use.");
     			    			}
							if(!isCheckingAndConstructing){
								dispatchReady();
							}else{
								product.notifyOnCompletion();
							}
						}

					});
				}
				break;
	
			case CREEDENTIALS_PROFILE:
				if (dispatch.getCredentialProfile() != null && !dispatch.getCredentialProfile().isConfigured()) {
					dispatch.getCredentialProfile().updateProfileWithCompletionBlock(new BCCompletionBlock() {
	
						@Override
						public void onCompletionBlock(BCCustomError error) {
							dispatch.getCredentialProfile().setReady(true);
							if (isLogMoreInfo() && dispatch.getCredentialProfile().isConfigured()){
     			    				JLogger.info("com.profile.creation.time", "ProfileCreation", "CREEDENTIALS_PROFILE is configured & ready for use.");
     			    			}
							if(!isCheckingAndConstructing){
								dispatchReady();
							}else{
								product.notifyOnCompletion();
							}
						}
	
					});
				}
				break;
	
			case DLNA_SETTINGS_PROFILE:
				if (dispatch.getDlnaSettingsProfile() != null && !dispatch.getDlnaSettingsProfile().isConfigured()) {
					dispatch.getDlnaSettingsProfile().updateProfileWithCompletionBlock(new BCCompletionBlock() {
	
						@Override
						public void onCompletionBlock(BCCustomError error) {
							dispatch.getDlnaSettingsProfile().setReady(true);
							if (isLogMoreInfo() && dispatch.getDlnaSettingsProfile().isConfigured()){
     			    				JLogger.info("com.profile.creation.time", "ProfileCreation", "DLNA_SETTINGS_PROFILE is configured & ready for use.");
     			    			}
							if(!isCheckingAndConstructing){
								dispatchReady();
							}else{
								product.notifyOnCompletion();
							}
						}
	
					});
				}
				break;
	
			case FACTORY_RESET_PROFILE:
				if (dispatch.getFactoryResetProfile() != null && !dispatch.getFactoryResetProfile().isConfigured()) {
					dispatch.getFactoryResetProfile().updateProfileWithCompletionBlock(new BCCompletionBlock() {
	
						@Override
						public void onCompletionBlock(BCCustomError error) {
							dispatch.getFactoryResetProfile().setReady(true);
							if (isLogMoreInfo() && dispatch.getFactoryResetProfile().isConfigured()){
     			    				JLogger.info("com.profile.creation.time", "ProfileCreation", "FACTORY_RESET_PROFILE is configured & ready for use.");
     			    			}
							if(!isCheckingAndConstructing){
								dispatchReady();
							}else{
								product.notifyOnCompletion();
							}
						}
	
					});
				}
				break;
	
			case LINEIN_SETTINGS_PROFILE:
				if (dispatch.getLineInSettingsProfile() != null && !dispatch.getLineInSettingsProfile().isConfigured()) {
					dispatch.getLineInSettingsProfile().updateProfileWithCompletionBlock(new BCCompletionBlock() {
	
						@Override
						public void onCompletionBlock(BCCustomError error) {
							dispatch.getLineInSettingsProfile().setReady(true);
							if (isLogMoreInfo() && dispatch.getLineInSettingsProfile().isConfigured()){
     			    				JLogger.info("com.profile.creation.time", "ProfileCreation", "LINEIN_SETTINGS_PROFILE is configured & ready for use.");
     			    			}
							if(!isCheckingAndConstructing){
								dispatchReady();
							}else{
								product.notifyOnCompletion();
							}
						}
	
					});
				}
				break;
	
			case LOG_REPORTING_PROFILE:
				if (dispatch.getLogReportingProfile() != null && !dispatch.getLogReportingProfile().isConfigured()) {
					dispatch.getLogReportingProfile().updateProfileWithCompletionBlock(new BCCompletionBlock() {
	
						@Override
						public void onCompletionBlock(BCCustomError error) {
							dispatch.getLogReportingProfile().setReady(true);
							if (isLogMoreInfo() && dispatch.getLogReportingProfile().isConfigured()){
     			    				JLogger.info("com.profile.creation.time", "ProfileCreation", "LOG_REPORTING_PROFILE is configured & ready for use.");
     			    			}
							if(!isCheckingAndConstructing){
								dispatchReady();
							}else{
								product.notifyOnCompletion();
							}
						}
	
					});
				}
				break;
	
			case MODULES_PROFILE:
				if (dispatch.getModulesProfile() != null && !dispatch.getModulesProfile().isConfigured()) {
					dispatch.getModulesProfile().updateProfileWithCompletionBlock(new BCCompletionBlock() {
	
						@Override
						public void onCompletionBlock(BCCustomError error) {
							dispatch.getModulesProfile().setReady(true);
							if (isLogMoreInfo() && dispatch.getModulesProfile().isConfigured()){
     			    				JLogger.info("com.profile.creation.time", "ProfileCreation", "MODULES_PROFILE is configured & ready for use.");
     			    			}
							if(!isCheckingAndConstructing){
								dispatchReady();
							}else{
								product.notifyOnCompletion();
							}
						}
	
					});
				}
				break;
	
			case NETWORK_SETTINGS_PROFILE:
				if (dispatch.getNetworkSettingsProfile() != null && !dispatch.getNetworkSettingsProfile().isConfigured()) {
					dispatch.getNetworkSettingsProfile().updateProfileWithCompletionBlock(new BCCompletionBlock() {
	
						@Override
						public void onCompletionBlock(BCCustomError error) {
							dispatch.getNetworkSettingsProfile().setReady(true);
							if (isLogMoreInfo() && dispatch.getNetworkSettingsProfile().isConfigured()){
     			    				JLogger.info("com.profile.creation.time", "ProfileCreation", "NETWORK_SETTINGS_PROFILE is configured & ready for use.");
     			    			}
							if(!isCheckingAndConstructing){
								dispatchReady();
							}else{
								product.notifyOnCompletion();
							}
						}
	
					});
				}
				break;
	
			case POWER_MANAGEMENT_PROFILE:
				if (dispatch.getPowerManagementProfile() != null && !dispatch.getPowerManagementProfile().isConfigured()) {
					dispatch.getPowerManagementProfile().updateProfileWithCompletionBlock(new BCCompletionBlock() {
	
						@Override
						public void onCompletionBlock(BCCustomError error) {
							dispatch.getPowerManagementProfile().setReady(true);
							if (isLogMoreInfo() && dispatch.getPowerManagementProfile().isConfigured()){
     			    				JLogger.info("com.profile.creation.time", "ProfileCreation", "POWER_MANAGEMENT_PROFILE is configured & ready for use.");
     			    			}
							if(!isCheckingAndConstructing){
								dispatchReady();
							}else{
								product.notifyOnCompletion();
							}
						}
	
					});
				}
				break;
	
			case REGIONAL_SETTINGS_PROFILE:
				if (dispatch.getRegionalSettingsProfile() != null && !dispatch.getRegionalSettingsProfile().isConfigured()) {
					dispatch.getRegionalSettingsProfile().updateProfileWithCompletionBlock(new BCCompletionBlock() {
	
						@Override
						public void onCompletionBlock(BCCustomError error) {
	
							dispatch.getRegionalSettingsProfile().setReady(true);
							if (isLogMoreInfo() && dispatch.getRegionalSettingsProfile().isConfigured()){
     			    				JLogger.info("com.profile.creation.time", "ProfileCreation", "REGIONAL_SETTINGS_PROFILE is configured & ready for use.");
     			    			}
							if(!isCheckingAndConstructing){
								dispatchReady();
							}else{
								product.notifyOnCompletion();
							}
						}
	
					});
				}
				break;
	
			case SOFTWARE_UPDATE_PROFILE:
				if (dispatch.getSoftwareUpdateProfile() != null && !dispatch.getSoftwareUpdateProfile().isConfigured()) {
					dispatch.getSoftwareUpdateProfile().updateProfileWithCompletionBlock(new BCCompletionBlock() {
	
						@Override
						public void onCompletionBlock(BCCustomError error) {
	
							dispatch.getSoftwareUpdateProfile().setReady(true);
							if (isLogMoreInfo() && dispatch.getSoftwareUpdateProfile().isConfigured()){
     			    				JLogger.info("com.profile.creation.time", "ProfileCreation", "SOFTWARE_UPDATE_PROFILE is configured & ready for use.");
     			    			}
							if(!isCheckingAndConstructing){
								dispatchReady();
							}else{
								product.notifyOnCompletion();
							}
						}
	
					});
				}
				break;
				
			case HARVEST_SETTINGS_PROFILE:
				if (dispatch.getHarvestSettingsProfile() != null && !dispatch.getHarvestSettingsProfile().isConfigured()) {
					dispatch.getHarvestSettingsProfile().updateProfileWithCompletionBlock(new BCCompletionBlock() {
	
						@Override
						public void onCompletionBlock(BCCustomError error) {
							// Among the sub-profile callbacks in this method, only this one skips
							// its work after destroy.
							if(!isDestroyed.get()){
								dispatch.getHarvestSettingsProfile().setReady(true);
								if (isLogMoreInfo() && dispatch.getHarvestSettingsProfile().isConfigured()){
									JLogger.info("com.profile.creation.time", "ProfileCreation", "HARVEST_SETTINGS_PROFILE is configured & ready for use.");
								}
								if(!isCheckingAndConstructing){
									dispatchReady();
								}else{
									product.notifyOnCompletion();
								}
							}
						}
	
					});
				}
				break;
			// Unhandled types start no update.
			default:
				break;
			}
		}
		
		// If the dispatch holds none of the checked sub-profiles, or no update was started, no
		// completion callback may ever run. Readiness is then reported here directly, but only in
		// full construction mode.
		if(checkDeviceProfilesNull() || noUpdateStarted) {
			if(!isCheckingAndConstructing){
				dispatchReady();
			}
		}
		
	}
	
	/**
	 * Counts intended profiles that exist but are not configured; null profiles are not counted.
	 * Example: intended {BLUETOOTH_PROFILE, MODULES_PROFILE}, with Bluetooth present and
	 * unconfigured and Modules null, returns 1.
	 */
	public int deviceProfilesNotReadyCount(){
		int count = 0;
		for(BCDeviceProfileTypes profileType : intendedProfiles) {
			switch (profileType) {
			case ASSOCIATION_PROFILE:
				if (dispatch.getAssociationProfile() != null && !dispatch.getAssociationProfile().isConfigured()) {
					count++;
				}
				break;
			case BLUETOOTH_PROFILE:
				if (dispatch.getBluetoothProfile() != null && !dispatch.getBluetoothProfile().isConfigured()) {
					count++;
				}
				break;
			case CREEDENTIALS_PROFILE:
				if (dispatch.getCredentialProfile() != null && !dispatch.getCredentialProfile().isConfigured()) {
					count++;
				}
				break;
			case DLNA_SETTINGS_PROFILE:
				if (dispatch.getDlnaSettingsProfile() != null && !dispatch.getDlnaSettingsProfile().isConfigured()) {
					count++;
				}
				break;
			case FACTORY_RESET_PROFILE:
				if (dispatch.getFactoryResetProfile() != null
						&& !dispatch.getFactoryResetProfile().isConfigured()) {
					count++;
				}
				break;
			case LINEIN_SETTINGS_PROFILE:
				if (dispatch.getLineInSettingsProfile() != null
						&& !dispatch.getLineInSettingsProfile().isConfigured()) {
					count++;
				}
				break;
			case LOG_REPORTING_PROFILE:
				if (dispatch.getLogReportingProfile() != null && !dispatch.getLogReportingProfile().isConfigured()) {
					count++;
				}
				break;
			case MODULES_PROFILE:
				if (dispatch.getModulesProfile() != null && !dispatch.getModulesProfile().isConfigured()) {
					count++;
					
				}
				break;
			case NETWORK_SETTINGS_PROFILE:
				if (dispatch.getNetworkSettingsProfile() != null
						&& !dispatch.getNetworkSettingsProfile().isConfigured()) {
					count++;
				}
				break;
			case POWER_MANAGEMENT_PROFILE:
				if (dispatch.getPowerManagementProfile() != null
						&& !dispatch.getPowerManagementProfile().isConfigured()) {
					count++;
				}
				break;
			case REGIONAL_SETTINGS_PROFILE:
				if (dispatch.getRegionalSettingsProfile() != null
						&& !dispatch.getRegionalSettingsProfile().isConfigured()) {
					count++;
				}
				break;
			case SOFTWARE_UPDATE_PROFILE:
				if (dispatch.getSoftwareUpdateProfile() != null
						&& !dispatch.getSoftwareUpdateProfile().isConfigured()) {
					count++;
				}
				break;
			case HARVEST_SETTINGS_PROFILE:
				if (dispatch.getHarvestSettingsProfile() != null
						&& !dispatch.getHarvestSettingsProfile().isConfigured()) {
					count++;
				}
				break;
			default:
				break;
			}
		}
		return count;
	}
	
	private boolean checkDeviceProfilesNull() {
		
		/*
		 * True when the dispatch holds none of the checked device sub-profiles, so that
		 * readiness can still be reported for products without them.
		 */
		if(dispatch.getAssociationProfile() == null && dispatch.getBluetoothProfile() == null && dispatch.getCredentialProfile() == null
				&& dispatch.getDlnaSettingsProfile() == null && dispatch.getFactoryResetProfile() == null && dispatch.getLineInSettingsProfile() == null
				&& dispatch.getLogReportingProfile() == null && dispatch.getModulesProfile() == null && dispatch.getNetworkSettingsProfile() == null
				&& dispatch.getPowerManagementProfile() == null && dispatch.getHarvestSettingsProfile() == null){
			return true;
		}
		
		return false;
	}
	
	public void dispatchReady() {
		
		// Ignored after destroy, so late callbacks cannot report a torn-down dispatch as ready.
		if(!isDestroyed.get()){
			constructing = false;
			constructed = true;
	
			boolean dispatchReady = true;
			
			// Readiness is judged by isReady, not isConfigured, because the update callbacks set
			// ready even when an update failed. A null profile never blocks.
			for(BCDeviceProfileTypes profileType : intendedProfiles) {
				switch (profileType) {
				case ASSOCIATION_PROFILE:
					if (dispatch.getAssociationProfile() != null && !dispatch.getAssociationProfile().isReady()) {
						dispatchReady = false;
					}
					break;
	
				case BLUETOOTH_PROFILE:
					if (dispatch.getBluetoothProfile() != null && !dispatch.getBluetoothProfile().isReady()) {
						dispatchReady = false;
					}
					break;
	
				case CREEDENTIALS_PROFILE:
					if (dispatch.getCredentialProfile() != null && !dispatch.getCredentialProfile().isReady()) {
						dispatchReady = false;
					}
					break;
	
				case DLNA_SETTINGS_PROFILE:
					if (dispatch.getDlnaSettingsProfile() != null && !dispatch.getDlnaSettingsProfile().isReady()) {
						dispatchReady = false;
					}
					break;
	
				case FACTORY_RESET_PROFILE:
					if (dispatch.getFactoryResetProfile() != null && !dispatch.getFactoryResetProfile().isReady()) {
						dispatchReady = false;
					}
					break;
	
				case LINEIN_SETTINGS_PROFILE:
					if (dispatch.getLineInSettingsProfile() != null && !dispatch.getLineInSettingsProfile().isReady()) {
						dispatchReady = false;
					}
					break;
	
				case LOG_REPORTING_PROFILE:
					if (dispatch.getLogReportingProfile() != null && !dispatch.getLogReportingProfile().isReady()) {
						dispatchReady = false;
					}
					break;
	
				case MODULES_PROFILE:
					if (dispatch.getModulesProfile() != null && !dispatch.getModulesProfile().isReady()) {
						dispatchReady = false;
					}
					break;
	
				case NETWORK_SETTINGS_PROFILE:
					if (dispatch.getNetworkSettingsProfile() != null && !dispatch.getNetworkSettingsProfile().isReady()) {
						dispatchReady = false;
					}
					break;
	
				case POWER_MANAGEMENT_PROFILE:
					if (dispatch.getPowerManagementProfile() != null && !dispatch.getPowerManagementProfile().isReady()) {
						dispatchReady = false;
					}
					break;
	
				case REGIONAL_SETTINGS_PROFILE:
					if (dispatch.getRegionalSettingsProfile() != null && !dispatch.getRegionalSettingsProfile().isReady()) {
						dispatchReady = false;
					}
					break;
	
				case SOFTWARE_UPDATE_PROFILE:
					if (dispatch.getSoftwareUpdateProfile() != null && !dispatch.getSoftwareUpdateProfile().isReady()) {
						dispatchReady = false;
					}
					break;
					
				case HARVEST_SETTINGS_PROFILE:
					if (dispatch.getHarvestSettingsProfile() != null && !dispatch.getHarvestSettingsProfile().isReady()) {
						dispatchReady = false;
					}
					break;
				default:
					break;
	
				}
				
			}
			
			// Checked again because destroy may run on another thread while the scan above is in
			// progress.
			if(!isDestroyed.get()){
				if(dispatchReady){
					// Example: intended {BLUETOOTH_PROFILE, MODULES_PROFILE}, with Bluetooth ready
					// and Modules null, gives dispatchReady true. The dispatch is then marked
					// ready and the product is told, with CLASS_NAME as the sender.
					dispatch.setReady(true);
					product.dispatchReady(CLASS_NAME);
				}
			}
		}

	}
	
	
	void configureUnwantedProfiles(){
		
		EnumSet.complementOf(intendedProfiles);
	}

	@Override
	public void destroy() {	
		// Logs the flag's prior value, which shows whether destroy is being called a second time.
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "destroy: destroying deviceDispatchFactory with isDestroyed: " + isDestroyed.get());
		// Set before any teardown so that guarded callbacks arriving during or after destruction
		// do nothing.
		isDestroyed.set(true);
		// Each non-null sub-profile checked here is destroyed, including ones outside
		// intendedProfiles.
		if(dispatch.getPowerManagementProfile() != null){
			dispatch.getPowerManagementProfile().destroy();
		}
		if(dispatch.getCredentialProfile() != null){
			dispatch.getCredentialProfile().destroy();
		}
		if(dispatch.getNetworkSettingsProfile() != null){
			dispatch.getNetworkSettingsProfile().destroy();
		}
		if(dispatch.getDlnaSettingsProfile() != null){
			dispatch.getDlnaSettingsProfile().destroy();
		}
		if(dispatch.getBluetoothProfile() != null){
			dispatch.getBluetoothProfile().destroy();
		}
		if(dispatch.getLineInSettingsProfile() != null){
			dispatch.getLineInSettingsProfile().destroy();
		}
		if(dispatch.getRegionalSettingsProfile() != null){
			dispatch.getRegionalSettingsProfile().destroy();
		}
		if(dispatch.getFactoryResetProfile() != null){
			dispatch.getFactoryResetProfile().destroy();
		}
		if(dispatch.getAssociationProfile() != null){
			dispatch.getAssociationProfile().destroy();
		}
		if(dispatch.getModulesProfile() != null){
			dispatch.getModulesProfile().destroy();
		}
		if(dispatch.getSoftwareUpdateProfile() != null){
			dispatch.getSoftwareUpdateProfile().destroy();
		}
		if(dispatch.getLogReportingProfile() != null){
			dispatch.getLogReportingProfile().destroy();
		}
		if(dispatch.getHarvestSettingsProfile() != null){
			dispatch.getHarvestSettingsProfile().destroy();
		}
	}

	@Override
	public BCProduct getProduct() {
		// The product comes from the dispatch passed to the constructor.
		return product;
	}

	@Override
	public boolean isReady() {
		// Reflects only this factory's own flag, not the dispatch's ready state.
		return ready;
	}

	@Override
	public void invalidateDispatchReady() {
		// Clears only the factory's flag. The dispatch's ready state and every sub-profile flag
		// stay as they are.
		ready = false;
	}

}
