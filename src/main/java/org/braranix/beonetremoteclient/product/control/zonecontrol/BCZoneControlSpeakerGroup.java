/*
 * Controls the speaker groups of a zone through HTTP requests on
 * "/BeoZone/Zone/Sound/SpeakerGroup/": it reads the list of groups, the contents of one group and
 * the active group index, and writes the active index, a group's friendly name and one speaker's
 * settings. Group and list-item models supply their own self or modify paths; the first character
 * is cut off and the rest is appended to the base path. Methods that need a model object report a
 * BCCustomError through the caller's block instead of sending a request when that object is null.
 * All requests go on the concurrent queue with a null token.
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
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundSpeakerGroup;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundSpeakerGroupList;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundSpeakerGroupListItem;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCSoundJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public class BCZoneControlSpeakerGroup extends BCZoneControl implements IBCZoneControlSpeakerGroupProtocol 		
{
	/**
	 * Base path ending in a slash; every request URL in this class starts with it.
	 */
	String speakerGroupPath = null;
	/**
	 * Kept beside the superclass reference so the methods here can reach the HTTP client.
	 */
	BCProduct product;

	public BCZoneControlSpeakerGroup(BCProduct p)
	{
		// Registers this control with BCZoneControl as the speaker-group control type.
		super(p, BCZoneControlTypes.BCZoneControlType.BCZoneControlTypeSpeakerGroup);
		product = p;
		speakerGroupPath =  "/BeoZone/Zone/Sound/SpeakerGroup/";
	}
	
	
	public ArrayList<BCZoneControlPreset> getPreset() {
		return null;
	}

	public BCZoneControlPreset getActivePreset() {
		return null;
	}

	/**
	 * Delegates to the BCZoneControl implementation, which is the only behaviour here.
	 */
	public void presetWithCompletionBlock(BCCompletionBlock complitionBlock) {
		
		      super.presetWithCompletionBlock(complitionBlock);
	}

	public void enterOpenModeWithDidLeaveBlock(BCCompletionBlock block) {

	}

	public void leaveOpenMode() {

	}

   /**
    * Fetches every speaker group at the base path; on error the caller receives a null list with
    * the error.
    */
   public void getSpeakerGroup(final BCCompletionBlock completionBlock) {
		
		String path = this.speakerGroupPath;
		
		product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

			
			// Array of BCZoneSoundSpeakerGroup ,BCCustomError
			public void onCompletionBlock(String method, int statusCode, JSONObject payload, BCCustomError error) throws JSONException, IOException, URISyntaxException {
				
				ArrayList<BCZoneSoundSpeakerGroup> speakerGroup = null;
				if (error == null) {
					speakerGroup = BCSoundJsonInterpreter.speakerGroupFromPayload(payload);
				}
				
				if (completionBlock != null) {
					completionBlock.onCompletionBlockForSpeakerGroup(speakerGroup, error);
				}
			}
			

		}, null);
  }
   
 public void getSpeakerGroupList(final BCZoneSoundSpeakerGroup speakerGroup, final BCCompletionBlock completionBlock) 
 {
	    String path = null;
		
		if ((speakerGroup != null) ) {
			path = speakerGroup.getSelfPath();
			
			// Drops the first character because speakerGroupPath already ends with '/': a self
			// path "/x" becomes speakerGroupPath + "x". An empty self path would make substring
			// throw, and a null one a NullPointerException.
			String relativePath = path.substring(1, path.length());
			
			path = this.speakerGroupPath + relativePath;
			
			product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

				
				// BCZoneSoundSpeakerGroupList ,BCCustomError
				public void onCompletionBlock(String method, int statusCode, JSONObject payload, BCCustomError error) throws JSONException, IOException, URISyntaxException {
					
					BCZoneSoundSpeakerGroupList speakerGroupList = null;
					if (error == null) {
						speakerGroupList = BCSoundJsonInterpreter.speakerGroupListFromPayload(payload);
					}
					
					if (completionBlock != null) {
						completionBlock.onCompletionBlockForSpeakerGroupList(speakerGroupList, error);
					}
				}
				

			}, null);
		}
		else
		{
			// No request is sent; the error goes through the single-argument callback, not the
			// list callback the success path uses.
			BCCustomError error = new BCCustomError("BCZoneSoundSpeakerGroup is null");

			  if(completionBlock != null)
			  {
				  completionBlock.onCompletionBlock(error);
			  }
		}
 }
 
 public void getActiveSpeakerGroup(final BCCompletionBlock completionBlock)
 {
	     String path = this.speakerGroupPath + "Active";
			
			product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

				
				// Active Order in the List ,BCCustomError
				public void onCompletionBlock(String method, int statusCode, JSONObject payload, BCCustomError error) throws JSONException, IOException, URISyntaxException {
					
					// Index of the active group, defaulting to 0 on error, so 0 alone does not
					// prove success.
					int active = 0;
					if (error == null) {
						active = payload.getInt("active");
					}
					
					if (completionBlock != null) {
						completionBlock.onCompletionBlock(active, error);
					}
				}
				

			}, null);
 }
 
 public void setActiveSpeakerGroup(int active, final BCCompletionBlock completionBlock)
 {
      	String path = this.speakerGroupPath + "Active";
		
		HashMap map = new HashMap();
		
		// Body such as {"active": 2}, sent with PUT to the "Active" leaf.
		map.put("active", active);
   
            // send the request to the given path converted over to JSON
      product.getHttpClient().putRequestWithPath(path, map, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
    	   
    	   public void onCompletionBlock(String method, int statusCode, JSONObject payload, BCCustomError error) throws JSONException
    	   {  	   	  		        		   
    		   if (completionBlock != null) {
    			   completionBlock.onCompletionBlock(error);
    		   }
    	   }
      }, null);
    
 }
 
 public void modifyFriendlyNameForCurrentSpeakerGroup (BCZoneSoundSpeakerGroup speakerGroup, String friendlyName, final BCCompletionBlock completionBlock)
 { 
    	  
        String path = null;
		
		if ((speakerGroup != null) ) {
			// Uses the group's modify path rather than its self path, trimmed the same way as in
			// getSpeakerGroupList.
			path = speakerGroup.getModifyPath();
			
			String relativePath = path.substring(1, path.length());
			
			path = this.speakerGroupPath + relativePath;
			
			HashMap map = new HashMap();

			// The group's id travels in the body next to the new name, e.g. {"id": ...,
			// "friendlyName": "Living"}.
			map.put("id", speakerGroup.getId());

			map.put("friendlyName", friendlyName);
			
			product.getHttpClient().putRequestWithPath(path, map, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

				
				public void onCompletionBlock(String method, int statusCode, JSONObject payload, BCCustomError error) throws JSONException, IOException, URISyntaxException {
					
					
					if (completionBlock != null) {
						completionBlock.onCompletionBlock(error);
					}
				}
				

			}, null);
			
		}
		else
		{
			BCCustomError error = new BCCustomError("BCZoneSoundSpeakerGroup is null");

			  if(completionBlock != null)
			  {
				  completionBlock.onCompletionBlock(error);
			  }
		}
 }
 
 public void modifyValuesForCurrentSpeakerGroup(int speakerGroupId, BCZoneSoundSpeakerGroupListItem speakerGroupListItem, String role, int distance, int level, String sound, final BCCompletionBlock completionBlock)
 {
	    String path = null;
		
		if ((speakerGroupListItem != null) ) {
			path = speakerGroupListItem.getModifyPath();
			
			String relativePath = path.substring(1, path.length());
			
			// The id of the group whose list holds the item goes between the group path and the
			// item's relative path, e.g. "/BeoZone/Zone/Sound/SpeakerGroup/2/" + relativePath.
			path = this.speakerGroupPath + speakerGroupId + "/" + relativePath;
			
			HashMap map = new HashMap();

			// The speaker settings are nested one level down: {"speaker": {"role": ...,
			// "distance": ..., "level": ..., "sound": ...}}.
			HashMap speaker = new HashMap();

			speaker.put("role", role);

			speaker.put("distance", distance);
			
			speaker.put("level", level);
			
			speaker.put("sound", sound);

			map.put("speaker", speaker);

			
			product.getHttpClient().putRequestWithPath(path, map, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

				
				// Only the error is passed on; the response payload and status are discarded.
				public void onCompletionBlock(String method, int statusCode, JSONObject payload, BCCustomError error) throws JSONException, IOException, URISyntaxException {
					
					
					if (completionBlock != null) {
						completionBlock.onCompletionBlock(error);
					}
				}
				

			}, null);
			
		}
		else
		{
			// Raised when the list item is null; speakerGroupId is not checked.
			BCCustomError error = new BCCustomError("BCZoneSoundSpeakerGroupListItem is null");

			  if(completionBlock != null)
			  {
				  completionBlock.onCompletionBlock(error);
			  }
		}
 }
 

}
