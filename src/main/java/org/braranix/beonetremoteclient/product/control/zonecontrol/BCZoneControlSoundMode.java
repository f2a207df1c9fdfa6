package org.braranix.beonetremoteclient.product.control.zonecontrol;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundMode;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundModeItem;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCSoundJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sound mode requests go under modePath, and some calls depend on state left by earlier ones.
 */
public class BCZoneControlSoundMode extends BCZoneControl implements
		IBCZoneControlSoundModeProtocol {

	BCProduct product;
	String modePath;
	String specificModePath;

	public BCZoneControlSoundMode(BCProduct product) {
		super(product, BCZoneControlTypes.BCZoneControlType.BCZoneControlTypeSoundMode);
		this.product = product;
		modePath = "/BeoZone/Zone/Sound/Mode/";
	}

	@Override
	public void presetWithCompletionBlock(BCCompletionBlock complitionBlock) {
		super.presetWithCompletionBlock(complitionBlock);

	}

	/**
	 * This control always reports no presets; callers must handle null rather than an empty list.
	 */
	@Override
	public ArrayList<BCZoneControlPreset> getPreset() {
		return null;
	}

	/**
	 * Always null here; there is no active preset for sound mode.
	 */
	@Override
	public BCZoneControlPreset getActivePreset() {
		return null;
	}

	@Override
	public void enterOpenModeWithDidLeaveBlock(BCCompletionBlock block) {

	}

	@Override
	public void leaveOpenMode() {

	}

	
	/**
	 * Get the current sound mode.
	 *
	 * @listener completionBlock: completionBlock, threadId: thread ID
	 */
	public void getMode(final BCCompletionBlock completionBlock, String threadId)
	{
		String path = modePath;
		product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

			@Override
			public void onCompletionBlock(String RequestMethod, int responseCode, JSONObject jsonInfo, BCCustomError error) throws JSONException, IOException,URISyntaxException 
			{
				// Left null on error; the caller always receives a callback, with either a parsed
				// mode or the error.
				BCZoneSoundMode zoneSoundMode=null;
				
				if(error==null)
				{
					zoneSoundMode = BCSoundJsonInterpreter.modeFromPayload(jsonInfo);
				}
				
				if(completionBlock!=null)
				{
					completionBlock.onCompletionBlockForMode(zoneSoundMode, error);
				}
		
			}
		}, threadId);

	}
	
	/**
	 * Get a specific sound mode, addressed by the self path of the given item.
	 * The resolved path is remembered in specificModePath.
	 *
	 *@param: modeItem: the sound mode item to fetch,
	 *completionBlock: completionBlock, threadId: threadId 
	 */
	public void getSpecificMode(BCZoneSoundModeItem modeItem, final BCCompletionBlock completionBlock, String threadId)
	{
		if(modeItem != null)
		{
			String modeSelfPath = modeItem.getSelfPath();
			// Stored in a field; concurrent calls
			// on the same instance overwrite each other's value.
			specificModePath = modePath + modeSelfPath.substring(1, modeSelfPath.length());
			product.getHttpClient().getRequestWithPath(specificModePath, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
	
				@Override
				public void onCompletionBlock(String RequestMethod, int responseCode, JSONObject jsonInfo, BCCustomError error) throws JSONException, IOException,URISyntaxException 
				{
					// Null is passed through on error so the callback fires exactly once either
					// way.
					BCZoneSoundModeItem zoneSoundMode = null;
					
					if(error==null)
					{
						zoneSoundMode = BCSoundJsonInterpreter.modeItemFromPayload(jsonInfo);
					}
					
					if(completionBlock!=null)
					{
						completionBlock.onCompletionBlockForModeItem(zoneSoundMode, error);
					}
			
				}
			}, threadId);
		
		}
		else
		{
			// A null item is reported through the completion block instead of throwing, and no
			// request is made.
			BCCustomError error = new BCCustomError("BCZoneSoundModeItem is null");
			if(completionBlock != null)
				completionBlock.onCompletionBlock(error);
		}		
	}
	
	/**
	 * This PUT method updates friendly name for current mode.
	 *
	 * Parameters 	
	 *  {     		
	 *   "id": Integer,     		
	 *   "friendlyName": String	
	 *  }
	 *
	 *@param: modeItem : BCZoneSoundModeItem, friendlyName: friendly name, completionBlock: completionBlock, threadId: threadId
	 */
	public void modifyFriendlyNameForCureentSoundMode(BCZoneSoundModeItem modeItem, final String friendlyName, final BCCompletionBlock completionBlock, String threadId)
	{
		if(modeItem != null)
		{
			String modeItemModifyPath = modeItem.getModifyPath();
			// The leading character is stripped since modePath ends with a slash, so "/X" becomes
			// "/BeoZone/Zone/Sound/Mode/X".
			final String path = modePath + modeItemModifyPath.substring(1, modeItemModifyPath.length());
	
			final HashMap<String, Object> friendlyNameMap = new HashMap<String,Object>();
			friendlyNameMap.put("id", modeItem.getId());
			friendlyNameMap.put("friendlyName", friendlyName);
			product.getHttpClient().putRequestWithPath(path,friendlyNameMap, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,new BCCompletionBlock() {
				
				@Override
				public void onCompletionBlock(String RequestMethod, int responseCode,
						JSONObject jsonInfo, BCCustomError error) throws JSONException, IOException,URISyntaxException 
				{
					if(completionBlock != null)
						completionBlock.onCompletionBlock(error);
				}
			}, threadId);
		}
		else
		{
			// Same null handling as getSpecificMode: the caller gets an error callback and no
			// request goes out.
			BCCustomError error = new BCCustomError("BCZoneSoundModeItem is null");
			if(completionBlock != null)
				completionBlock.onCompletionBlock(error);
		}
	}
	
	/**
	 * This PUT method updates sound values for the current mode.
	 * The path is built from the item's self path, as getSpecificMode resolves it.
	 *
	 * Parameters {
	 *   "mode": 
	 *       {        	
	 *        "id": Integer,        	
	 *        "friendlyName": String,        	
	 *        "digit": Integer,        	
	 *        "frequencyTilt": Integer,        	
	 *        "balance": Integer,        
	 *        "loudness": Boolean        	
	 *        }}
	 *
	 *@param: modeItem : BCZoneSoundModeItem, friendlyname:friendlyname, digit:digit, frequencyTilt: frequencyTilt, balance: balance, loudness:  loudness, completionBlock: completionBlock, threadId: threadId 
	 */
	public void modifySoundModeValues(BCZoneSoundModeItem modeItem, final String friendlyname,final int digit,final int frequencyTilt,final int balance,final boolean loudness, final BCCompletionBlock completionBlock, String threadId)
	{
		if(modeItem != null)
		{
			String modeItemModifypath = modeItem.getModifyPath();
			String modeSelfPath = modeItem.getSelfPath();
			// This path is resolved from this modeItem's self path, the same way getSpecificMode
			// resolves it, so it does not depend on any earlier call.
			final String path = modePath + modeSelfPath.substring(1, modeSelfPath.length()) + modeItemModifypath.substring(1, modeItemModifypath.length());
	
			final HashMap<String, Object> modeItemMap = new HashMap<String,Object>();
			final HashMap<String, Object> modeMap = new HashMap<String, Object> ();
			modeItemMap.put("id", modeItem.getId());
			modeItemMap.put("friendlyName",friendlyname);
			modeItemMap.put("digit", digit);
			modeItemMap.put("frequencyTilt",frequencyTilt);
			modeItemMap.put("balance",balance);
			modeItemMap.put("loudness",loudness);
		
			modeMap.put("mode", modeItemMap);

			product.getHttpClient().putRequestWithPath(path,modeMap, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,new BCCompletionBlock() {
				
				@Override
				public void onCompletionBlock(String RequestMethod, int responseCode,
						JSONObject jsonInfo, BCCustomError error) throws JSONException, IOException,URISyntaxException 
				{
					if(completionBlock != null)
						completionBlock.onCompletionBlock(error);
				}
			}, threadId);
		}
		else
			{
				// A null item yields an error callback; specificModePath is not consulted.
				BCCustomError error = new BCCustomError("BCZoneSoundModeItem is null");
				if(completionBlock != null)
					completionBlock.onCompletionBlock(error);
			}
	}
	
	/**
	 * Get active sound mode.
	 *
	 *{
	 *     "active": Integer
	 *}
	 *@listener: completionBlock, threadId: threadId
	 *
	 */
	public void getActiveSoundMode(final BCCompletionBlock completionBlock, String threadId)
	{
	
		String path = modePath +"Active";
			product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
	
				@Override
				public void onCompletionBlock(String RequestMethod, int responseCode, JSONObject jsonInfo, BCCustomError error) throws JSONException, IOException,URISyntaxException 
				{
					// Stays 0 when the request failed, so callers must check the error before
					// trusting the value.
					int activeSoundMode=0;
					// Throws JSONException if the payload has no integer "active" key.
					if(error==null)
						activeSoundMode=jsonInfo.getInt("active");
	
					if(completionBlock!=null)
						completionBlock.onCompletionBlock(activeSoundMode, error);
				}
			}, threadId);

	}

	/**
	 * This PUT method updates the active sound mode.
	 *
	 * Parameters {	
	 *    	"active": Integer	
	 *    }
	 *	
	 *@param: activeSoundMode: active sound mode, completionBlock:  completionBlock, threadId: threadId
	 *
	 */
	public void setActiveSoundMode(final int activeSoundMode, final BCCompletionBlock completionBlock, String threadId)
	{
		// The same "Active" resource serves both reading and setting the active mode.
		String path = modePath + "Active";
		final HashMap<String, Object> activeSoundModeMap = new HashMap<String, Object> ();

		activeSoundModeMap.put("active",activeSoundMode);
	
		product.getHttpClient().putRequestWithPath(path,activeSoundModeMap, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,new BCCompletionBlock() {
				
				@Override
				public void onCompletionBlock(String request, int response,
						JSONObject jsonInfo, BCCustomError error) throws JSONException
				{
						if(completionBlock != null)
							completionBlock.onCompletionBlock(error);
				}
			}, threadId);
	}
	

}
