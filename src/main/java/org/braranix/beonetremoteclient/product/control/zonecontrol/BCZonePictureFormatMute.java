/*
 * Tracks and changes the zone picture mute for one product. getMuteState GETs the mute resource,
 * lets the JSON interpreter work on this object, and reports the muted flag. setMuteState PUTs a
 * new value on the serial queue. Errors from either go to the caller through returnResponse.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;

import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public class BCZonePictureFormatMute 
{
	/**
	 * Changes only through setMuted or code given this object; a successful setMuteState leaves it
	 * as it was until the next getMuteState.
	 */
	private boolean muted;
	private boolean muteEditable;
	private String muteModifyPath;
	private BCProduct product;
	
	public BCZonePictureFormatMute(BCProduct product)
	{
		this.product = product;
	}
	
	public boolean isMuted() 
	{
		return muted;
	}

	public void setMuted(boolean muted) 
	{
		this.muted = muted;
	}

	public boolean isMuteEditable() 
	{
		return muteEditable;
	}

	public void setMuteEditable(boolean muteEditable) 
	{
		this.muteEditable = muteEditable;
	}

	public String getMuteModifyPath() 
	{
		return muteModifyPath;
	}

	public void setMuteModifyPath(String muteModifyPath) 
	{
		this.muteModifyPath = muteModifyPath;
	}

	public void getMuteState(final BCCompletionBlock completionBlock)
	{
		product.getHttpClient().getRequestWithPath("/BeoZone/Zone/Picture/Format/Mute", BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, 
				new BCCompletionBlock() 
				{
					@Override
					public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException 
					{
						if(error == null)
						{
							// The interpreter gets this object and muted is read afterwards, so
							// the caller receives whatever value the interpreter leaves there, as
							// a boolean.
							BCJsonInterpreter.muteStateFromPayload(json, BCZonePictureFormatMute.this);
							if(completionBlock != null)
								completionBlock.onCompletionBlock(muted);
						}
						else
							returnResponse(completionBlock, error);
					}
					
					@Override
					public void onCompletionBlock(BCCustomError error) 
					{
						returnResponse(completionBlock, error);				
					}
					
				}, null);
	}
	
	public void setMuteState(boolean newMuteState, final BCCompletionBlock completionBlock)
	{
		HashMap<String, Object> payload = new HashMap<String,Object>();
		HashMap<String, Object> muteState = new HashMap<String,Object>();
		muteState.put("mute", newMuteState);
		// The body is {"mute": {"mute": true}} when muting, with the same key nested twice.
		payload.put("mute", muteState);
		
		// Only the error overload is overridden here, so the caller's block is reached through
		// that path alone.
		product.getHttpClient().putRequestWithPath("/BeoZone/Zone/Picture/Format/Mute", payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, 
				new BCCompletionBlock() 
				{
					
					@Override
					public void onCompletionBlock(BCCustomError error) 
					{
						returnResponse(completionBlock, error);				
					}
					
				}, null);
	}
	
	/**
	 * A null completion block drops the outcome.
	 */
	private void returnResponse(BCCompletionBlock completionBlock, BCCustomError error)
	{
		if(completionBlock != null)
			completionBlock.onCompletionBlock(error);
	}
	
}
