/*
 * Reads and changes one product's standby power state over HTTP. Both requests build their URL by
 * appending a relative path to the self path of the product's power management profile: the GET
 * uses selfPath and the PUT uses modifyPath. The editable flag, the allowed states and both paths
 * come from the setters and must be filled before the request methods are used. Results and errors
 * always go back through the caller's BCCompletionBlock, which may be null.
 */
package org.braranix.beonetremoteclient.product.device;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.device.BCDevicePowerMgmtStandbyPowerStates.BCDevicePowerMgmtStandbyPowerState;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCDeviceJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public class BCDevicePowerMgmtStandby {

	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.device";
	private String CLASS_NAME = "BCDevicePowerMgmtStandby";
	
	private BCProduct product = null;
	private boolean powerStateEditable;
	/**
	 * Membership is tested with contains, which uses equals, so this list must hold
	 * BCDevicePowerMgmtStandbyPowerState values for any state to count as allowed.
	 */
	private ArrayList<Object> allowedPowerStates;
	/**
	 * Relative path for the PUT, appended to the power management profile's self path.
	 */
	private String modifyPath;
	/**
	 * Relative path for the GET, appended to the same profile self path.
	 */
	private String selfPath;
	
	public BCDevicePowerMgmtStandby(BCProduct product) {
		this.product = product;
	}

	public boolean isPowerStateEditable() {
		return powerStateEditable;
	}

	public void setPowerStateEditable(boolean powerStateEditable) {
		this.powerStateEditable = powerStateEditable;
	}

	public ArrayList<Object> getAllowedPowerStates() {
		return allowedPowerStates;
	}

	public void setAllowedPowerStates(ArrayList<Object> allowedPowerStates) {
		this.allowedPowerStates = allowedPowerStates;
	}

	public String getModifyPath() {
		return modifyPath;
	}

	public void setModifyPath(String modifyPath) {
		this.modifyPath = modifyPath;
	}

	public String getSelfPath() {
		return selfPath;
	}

	public void setSelfPath(String selfPath) {
		this.selfPath = selfPath;
	}
	
	/**
	 * Fetches the current state on the concurrent queue and reports it through the two-argument
	 * callback overload with the decoded state and any error. A failure delivered through the
	 * single-error overload is forwarded without a state.
	 */
	public void powerStateWithCompletionBlock(final BCCompletionBlock completionBlock) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, product.getClass().getName() + ": " + this + "Get power state");
		final String localPath = this.product
				.getDeviceDispatch().getPowerManagementProfile().getSelfPath()
				+ selfPath;
		this.product.getHttpClient().getRequestWithPath(localPath, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
			@Override
			public void onCompletionBlock(String requestMethod,
					int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException {
				// The state starts as Undefined, so an error response still hands the caller a
				// state value rather than a decoded one.
				BCDevicePowerMgmtStandbyPowerState powerState = BCDevicePowerMgmtStandbyPowerState.BCDevicePowerMgmtStandbyPowerStateUndefined;
				if(null == error) {
					powerState = BCDeviceJsonInterpreter.powerStateFromPayload(json);
				}
				
				if(null != completionBlock) {
					completionBlock.onCompletionBlock(powerState,
							error);
				}
			}
			

			@Override
			public void onCompletionBlock(
					BCCustomError error) {
				returnResponse(completionBlock, error);
			}
		}, null);
	}
	
	/**
	 * Runs three checks in order: the state must be editable, the state must not be Undefined, and
	 * it must be in the allowed list. The first check that fails sets the error. If all pass, the
	 * PUT goes on the serial queue and its callback reports only the error.
	 */
	public void setPowerState(BCDevicePowerMgmtStandbyPowerState powerState, final BCCompletionBlock completionBlock) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, product.getClass().getName() + ":" + this + ": Set power state:"+ BCDevicePowerMgmtStandbyPowerStates.stringFromState(powerState, true));
		BCCustomError e = null;
		if(true == this.powerStateEditable) {
			if(powerState != BCDevicePowerMgmtStandbyPowerState.BCDevicePowerMgmtStandbyPowerStateUndefined) {
				if(this.allowedPowerStates.contains(powerState)) {
					HashMap<String, Object> payload = new HashMap<String, Object>();
					HashMap<String, Object> payloadData = new HashMap<String, Object>();
					// The wire body uses the short name, so Sleep is sent as {"standby":
					// {"powerState": "sleep"}}.
					payloadData.put("powerState", BCDevicePowerMgmtStandbyPowerStates.stringFromState(powerState, false));
					payload.put("standby", payloadData);
					
					final String localPath = this.product
							.getDeviceDispatch().getPowerManagementProfile().getSelfPath()
							+ this.modifyPath;
					this.product.getHttpClient().putRequestWithPath(localPath, payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {
						@Override
						public void onCompletionBlock(String requestMethod,
								int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException {
							returnResponse(completionBlock, error);
						}
						

						@Override
						public void onCompletionBlock(
								BCCustomError error) {
							returnResponse(completionBlock, error);
						}
					}, null);	
				} else {
					e = new BCCustomError("Power state is not allowed");
				}
			} else {
				e = new BCCustomError("Power state cannot be undefined");
			}
		} else {
			e = new BCCustomError("Power state is not editable");
		}
		
		// e is set only when a check failed, so the caller is answered at once. On success the
		// answer comes later from the HTTP callback.
		if(null != e) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, product.getClass().getName() + ":" + this + ":  Unable to set power state:"+ BCDevicePowerMgmtStandbyPowerStates.stringFromState(powerState, true)+ ": "+ e);
			returnResponse(completionBlock, e);
		}
		
	}

	/**
	 * A null block is tolerated, and the error is dropped in that case.
	 */
	private void returnResponse(BCCompletionBlock block, BCCustomError error) {
		if(null != block) {
			block.onCompletionBlock(error);
		}
	}
}
