/*
 * Wraps the zone's 2D/3D picture-format resource for one product. getListOf2D3DPictureFormats
 * reads the resource over HTTP and stores the parsed preset list, and setActive2D3DPictureFormat
 * writes a chosen preset's id back. Both send their outcome to the caller's completion block, with
 * returnResponse carrying errors and tolerating a null block. Reads go on the concurrent queue and
 * writes on the serial one.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public class BCZonePictureFormat2D3D 
{
	
	/**
	 * Each successful fetch replaces this list rather than adding to it, and the getter returns
	 * the field itself.
	 */
	private ArrayList<BCZonePictureFormat2D3DPreset> presetArray;
	private boolean isActiveEditable;
	private String modifyPath;
	private BCZonePictureFormat2D3DPreset active2D3DPreset;
	private BCProduct product;
	
	public BCZonePictureFormat2D3D(BCProduct product)
	{
		this.product = product;
		presetArray = new ArrayList<BCZonePictureFormat2D3DPreset>();
	}
	
	public ArrayList<BCZonePictureFormat2D3DPreset> getPresetArray() 
	{
		return presetArray;
	}
	public boolean isActiveEditable() 
	{
		return isActiveEditable;
	}
	public String getModifyPath() 
	{
		return modifyPath;
	}

	public void setActiveEditable(boolean isActiveEditable) 
	{
		this.isActiveEditable = isActiveEditable;
	}

	public void setModifyPath(String modifyPath) 
	{
		this.modifyPath = modifyPath;
	}
	
	public void getListOf2D3DPictureFormats(final BCCompletionBlock completionBlock)
	{
		product.getHttpClient().getRequestWithPath("/BeoZone/Zone/Picture/Format/2d3d", BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, 
				new BCCompletionBlock() 
				{
					@Override
					public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException 
					{
						if(error == null)
						{
							// A blank preset is made before each parse and passed to the
							// interpreter with this object. The same instance then goes to the
							// caller as the active preset, so no earlier result object is reused.
							active2D3DPreset = new BCZonePictureFormat2D3DPreset(null, null);
							presetArray = BCJsonInterpreter.listOf2D3DPresetsFromPayload(json, active2D3DPreset, BCZonePictureFormat2D3D.this);
							if(completionBlock != null)
								completionBlock.onCompletionBlock(presetArray, active2D3DPreset);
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
	
	public void setActive2D3DPictureFormat(BCZonePictureFormat2D3DPreset preset,final BCCompletionBlock completionBlock)
	{
		// A null preset sends no request and never calls the completion block.
		if(preset != null)
		{
			HashMap<String, Object> payload = new HashMap<String,Object>();
			HashMap<String, Object> activePresetDictionary = new HashMap<String,Object>();
			activePresetDictionary.put("active", preset.getId());
			// The body sent is {"2d3d": {"active": id}}, where id comes from preset.getId().
			payload.put("2d3d", activePresetDictionary);
			
			product.getHttpClient().putRequestWithPath("/BeoZone/Zone/Picture/Format/2d3d", payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, 
					new BCCompletionBlock() 
					{
						
						@Override
						public void onCompletionBlock(BCCustomError error) 
						{
							returnResponse(completionBlock, error);				
						}
						
					}, null);
		}
	}
	
	/**
	 * Forwards only the error to the caller; a null completion block drops the outcome.
	 */
	private void returnResponse(BCCompletionBlock completionBlock, BCCustomError error)
	{
		if(completionBlock != null)
			completionBlock.onCompletionBlock(error);
	}

}
