/*
 * Reads and changes a zone's sound volume settings through the product's HTTP client, using fixed
 * paths under "/BeoZone/Zone/Sound/Volume/". Each public speaker or headphone method appends a
 * leaf name (Range, Level, ContinuousLevelAction, Muted) to the speaker or headphone base path and
 * hands the result to one shared private helper, so both outputs share the same request and
 * parsing code. Getters send a GET on the concurrent queue; their callback parses the payload only
 * when no error arrived, then passes the value together with the error to the caller's block.
 * Modifiers build a HashMap body, send it with PUT (POST for the continuous level action) and
 * report only the error. A null completion block is allowed: the request is still sent and the
 * outcome is dropped.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;

import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundVolume;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundVolumeHeadphone;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundVolumeRange;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundVolumeSpeaker;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCSoundJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public class BCZoneControlSoundVolume {

	/**
	 * Supplies the HTTP client for every request; it is set once in the constructor and never
	 * replaced.
	 */
	BCProduct product;

	/**
	 * Each base path ends with a slash so a leaf name can be appended directly, e.g.
	 * speakerVolumePath + "Range" gives "/BeoZone/Zone/Sound/Volume/Speaker/Range".
	 */
	String volumePath;
	String speakerVolumePath;
	String headphoneVolumePath;

	public BCZoneControlSoundVolume(BCProduct p) {
		product = p;
		volumePath = "/BeoZone/Zone/Sound/Volume/";
		speakerVolumePath = "/BeoZone/Zone/Sound/Volume/Speaker/";
		headphoneVolumePath = "/BeoZone/Zone/Sound/Volume/Headphone/";
	}
	
	/**
	 * Reads the combined volume resource at the base path; the token is passed unchanged to the
	 * HTTP client, as in every method of this class.
	 */
	public void getVolume(final BCCompletionBlock completionBlock, final String token) {
		
	      String path = volumePath;
			
			product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

				
				// BCZoneSoundVolume ,BCCustomError
				public void onCompletionBlock(String method, int statusCode, JSONObject payload, BCCustomError error) throws JSONException, IOException, URISyntaxException {
					
					// Stays null when the response carries an error, so the caller gets (null,
					// error) and the interpreter only ever sees payloads from successful
					// responses.
					BCZoneSoundVolume volume = null;
					if (error == null) {
						volume = BCSoundJsonInterpreter.volumeFromPayload(payload);
					}
					
					if (completionBlock != null) {
						completionBlock.onCompletionBlockForVolume(volume, error);
					}
				}
				

			}, token);
	      
	      
	}
	
	/**
	 * Same flow as getVolume, but for the speaker resource, parsed into a speaker-specific model
	 * and delivered through the speaker-volume callback.
	 */
	public void getSpeakerVolume(final BCCompletionBlock completionBlock, final String token) {
	      
	      String path = speakerVolumePath;
			
			product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

				
				// BCZoneSoundVolumeSpeaker ,BCCustomError
				public void onCompletionBlock(String method, int statusCode, JSONObject payload, BCCustomError error) throws JSONException, IOException, URISyntaxException {
					
					BCZoneSoundVolumeSpeaker volume = null;
					if (error == null) {
						volume = BCSoundJsonInterpreter.speakerVolumeFromPayload(payload);
					}
					
					if (completionBlock != null) {
						completionBlock.onCompletionBlockForSpeakerVolume(volume, error);
					}
				}
				

			}, token);
	      
	      
	}
	
	/**
	 * Same flow as getVolume for the headphone resource, delivered through the headphone-volume
	 * callback.
	 */
	public void getHeadphoneVolume(final BCCompletionBlock completionBlock, final String token) {
	      
	      String path = headphoneVolumePath;
			
			product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

				
				// BCZoneSoundVolumeHeadphone ,BCCustomError
				public void onCompletionBlock(String method, int statusCode, JSONObject payload, BCCustomError error) throws JSONException, IOException, URISyntaxException {
					
					BCZoneSoundVolumeHeadphone volume = null;
					if (error == null) {
						volume = BCSoundJsonInterpreter.headphoneVolumeFromPayload(payload);
					}
					
					if (completionBlock != null) {
						completionBlock.onCompletionBlockForHeadphoneVolume(volume, error);
					}
				}
				

			}, token);
	      
	      
	}
	
	/**
	 * Speaker and headphone range reads share getVolumeRange and differ only in the base path, so
	 * both yield the same range model type.
	 */
	public void getSpeakerVolumeRange(final BCCompletionBlock completionBlock, final String token) {

	      String path = this.speakerVolumePath + "Range";
			
			this.getVolumeRange(path, completionBlock, token);
	}

	public void getHeadphoneVolumeRange(final BCCompletionBlock completionBlock, final String token) {

	      String path = this.headphoneVolumePath + "Range";
			
			this.getVolumeRange(path, completionBlock, token);
	}

	/**
	 * The minimum and maximum are forwarded to the request body without any checks here.
	 */
	public void modifySpeakerVolumeRange(int minimumRange, int maximumRange, final BCCompletionBlock completionBlock, final String token) {

	     String path = this.speakerVolumePath + "Range";
			
		 this.modifyVolumeRange(path, minimumRange, maximumRange, completionBlock, token);
	}
	
	public void modifyHeadphoneVolumeRange(int minimumRange, int maximumRange, final BCCompletionBlock completionBlock, final String token) {

	     String path = this.headphoneVolumePath + "Range";
			
		 this.modifyVolumeRange(path, minimumRange, maximumRange, completionBlock, token);
	}

	/**
	 * Level reads deliver a bare int via getVolumeLevel rather than a model object.
	 */
	public void getSpeakerVolumeLevel(final BCCompletionBlock completionBlock, final String token) {

	     String path = this.speakerVolumePath + "Level";
			
		 this.getVolumeLevel(path, completionBlock, token);
	}
	
	public void getHeadphoneVolumeLevel(final BCCompletionBlock completionBlock, final String token) {

	     String path = this.headphoneVolumePath + "Level";
			
		 this.getVolumeLevel(path, completionBlock, token);
	}

	public void modifySpeakerVolumeLevel(int level, final BCCompletionBlock completionBlock, final String token) {
		 
		 String path = this.speakerVolumePath + "Level";
			
		 this.modifyVolumeLevel(path, level, completionBlock, token);
	}

	public void modifyHeadphoneVolumeLevel(int level, final BCCompletionBlock completionBlock, final String token) {
		 
		 String path = this.headphoneVolumePath + "Level";
			
		 this.modifyVolumeLevel(path, level, completionBlock, token);
	}
	
	public void getSpeakerVolumeContinuousLevelAction(final BCCompletionBlock completionBlock, final String token) {

	     String path = this.speakerVolumePath + "ContinuousLevelAction";
			
		 this.getVolumeContinuousLevelAction(path, completionBlock, token);
	}

	public void getHeadphoneVolumeContinuousLevelAction(final BCCompletionBlock completionBlock, final String token) {

	     String path = this.headphoneVolumePath + "ContinuousLevelAction";
			
		 this.getVolumeContinuousLevelAction(path, completionBlock, token);
	}
	
	/**
	 * Declares JSONException and IOException only because modifyVolumeContinuousLevelAction
	 * declares them, so callers of either output must handle both.
	 */
	public void modifySpeakerVolumeContinuousLevelAction(String continuousLevelAction, final BCCompletionBlock completionBlock, final String token) throws JSONException, IOException {
		
		String path = this.speakerVolumePath + "ContinuousLevelAction";
			
		this.modifyVolumeContinuousLevelAction(path, continuousLevelAction, completionBlock, token);		
	}
	
	public void modifyHeadphoneVolumeContinuousLevelAction(String continuousLevelAction, final BCCompletionBlock completionBlock, final String token) throws JSONException, IOException {
		
		 String path = this.headphoneVolumePath + "ContinuousLevelAction";
			
		 this.modifyVolumeContinuousLevelAction(path, continuousLevelAction, completionBlock, token);		
	}
	
	
	/**
	 * Muted reads deliver a boolean through the generic callback, for either output.
	 */
	public void getSpeakerVolumeMuted(final BCCompletionBlock completionBlock, final String token) {

	     String path = this.speakerVolumePath + "Muted";
			
		 this.getVolumeMuted(path, completionBlock, token);
	}

	public void getHeadphoneVolumeMuted(final BCCompletionBlock completionBlock, final String token) {

	     String path = this.headphoneVolumePath + "Muted";
			
		 this.getVolumeMuted(path, completionBlock, token);
	}
	
	public void modifySpeakerVolumeMuted(boolean muted, final BCCompletionBlock completionBlock, final String token) {
		 
		 String path = this.speakerVolumePath + "Muted";
			
		 this.modifyVolumeMuted(path, muted, completionBlock, token);
	}

	public void modifyHeadphoneVolumeMuted(boolean muted, final BCCompletionBlock completionBlock, final String token) {
		 
		 String path = this.headphoneVolumePath + "Muted";
			
		 this.modifyVolumeMuted(path, muted, completionBlock, token);
	}
	
	
	/**
	 * Shared GET for both Range paths; the payload goes to volumeRangeFromPayload only on success.
	 */
	private void getVolumeRange(String path, final BCCompletionBlock completionBlock, final String token) {
	
		product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

			
			// BCZoneSoundVolumeRange ,BCCustomError
			public void onCompletionBlock(String method, int statusCode, JSONObject payload, BCCustomError error) throws JSONException, IOException, URISyntaxException {
				
				BCZoneSoundVolumeRange volumeRange = null;
				if (error == null) {
					volumeRange = BCSoundJsonInterpreter.volumeRangeFromPayload(payload);
				}
				
				if (completionBlock != null) {
					completionBlock.onCompletionBlockForVolumeRange(volumeRange, error);
				}
			}
			

		}, token);
	       
	}
	
	
	private void modifyVolumeRange(String path, int minimumRange, int maximumRange, final BCCompletionBlock completionBlock, final String token) {

				    // Builds a nested body: minimumRange 10 and maximumRange 90 produce {"range":
				    // {"minimum": 10, "maximum": 90}}.
				    HashMap map = new HashMap();

				    HashMap range = new HashMap();

				    range.put("minimum", minimumRange);

				    range.put("maximum",maximumRange);

				    map.put("range", range);
		       
		                // send the request to the given path converted over to JSON
		          product.getHttpClient().putRequestWithPath(path, map, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
		        	   
		        	   // Status code and response payload are ignored; the caller only learns
		        	   // whether an error occurred, through the single-argument callback.
		        	   public void onCompletionBlock(String method, int statusCode, JSONObject payload, BCCustomError error) throws JSONException
		        	   {  	   	  		        		   
		        		   if (completionBlock != null) {
		        			   completionBlock.onCompletionBlock(error);
		        		   }
		        	   }
		          }, token);
		
	}
	
	
	private void getVolumeLevel(String path, final BCCompletionBlock completionBlock, final String token) {
			
			product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

				
				// Volume Level Integer ,BCCustomError
				public void onCompletionBlock(String method, int statusCode, JSONObject payload, BCCustomError error) throws JSONException, IOException, URISyntaxException {
					
					// Defaults to 0 on error, which looks like a real level, so callers must check
					// the error first. A missing "level" key makes getInt throw JSONException out
					// of this callback, which its throws clause allows.
					int level = 0;
					if (error == null) {
						level = payload.getInt("level");
					}
					
					if (completionBlock != null) {
						completionBlock.onCompletionBlock(level, error);
					}
				}
				

			}, token);
			
							
	}
	
    private void modifyVolumeLevel(String path, int level, final BCCompletionBlock completionBlock, final String token) {
		
    	    // Flat body, e.g. level 35 gives {"level": 35}.
    	    HashMap map = new HashMap();
    	
    	    map.put("level", level);
       
                // send the request to the given path converted over to JSON
          product.getHttpClient().putRequestWithPath(path, map, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
        	   
        	   // As with the range update, only the error is forwarded and the response payload is
        	   // discarded.
        	   public void onCompletionBlock(String method, int statusCode, JSONObject payload, BCCustomError error) throws JSONException
        	   {  	   	  		        		   
        		   if (completionBlock != null) {
        			   completionBlock.onCompletionBlock(error);
        		   }
        	   }
          }, token);
		
}

	
    private void getVolumeContinuousLevelAction(String path, final BCCompletionBlock completionBlock, final String token) {
			
			product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

				
				// Continuous Level Action String ,BCCustomError
				public void onCompletionBlock(String method, int statusCode, JSONObject payload, BCCustomError error) throws JSONException, IOException, URISyntaxException {
					
					// Null on error; on success it is read from the "continuousLevelAction" key,
					// and getString throws JSONException if that key is absent.
					String continuousLevelAction = null;
					if (error == null) {
						continuousLevelAction = payload.getString("continuousLevelAction");
					}
					
					if (completionBlock != null) {
						completionBlock.onCompletionBlock(continuousLevelAction, error);
					}
				}
				

			}, token);
			
							
	}
	
    /**
     * Unlike the other modifiers this one declares checked exceptions and uses POST rather than
     * PUT.
     */
    private void modifyVolumeContinuousLevelAction(String path, String continuousLevelAction, final BCCompletionBlock completionBlock, final String token) throws JSONException, IOException {
		
		    HashMap map = new HashMap();
		
		    // The string is put into the body as given, e.g. {"continuousLevelAction": value}.
		    map.put("continuousLevelAction", continuousLevelAction);
	   
	        product.getHttpClient().postRequestWithPath(path, map, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
	        	   
           public void onCompletionBlock(String method, int statusCode, JSONObject payload, BCCustomError error) throws JSONException
           {  	   	  		        		   
	        		   if (completionBlock != null) {
	        			   completionBlock.onCompletionBlock(error);
	        		   }
	        	   }
	          }, token);
		
    }
    
    private void getVolumeMuted(String path, final BCCompletionBlock completionBlock, final String token) {
			
			product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

				
				// Muted bool ,BCCustomError
				public void onCompletionBlock(String method, int statusCode, JSONObject payload, BCCustomError error) throws JSONException, IOException, URISyntaxException {
					
					// False on error, which cannot be told apart from "not muted" without checking
					// the error argument.
					boolean muted = false;
					if (error == null) {
						muted = payload.getBoolean("muted");
					}
					
					if (completionBlock != null) {
						completionBlock.onCompletionBlock(muted, error);
					}
				}
				

			}, token);
	   
	}
    
    
	private void modifyVolumeMuted(String path, boolean muted, final BCCompletionBlock completionBlock, final String token) {
			
	            HashMap map = new HashMap();
	
	            // A boolean body such as {"muted": true}, sent with PUT.
	            map.put("muted", muted);
	       
	                // send the request to the given path converted over to JSON
	          product.getHttpClient().putRequestWithPath(path, map, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
	        	   
	        	   public void onCompletionBlock(String method, int statusCode, JSONObject payload, BCCustomError error) throws JSONException
	        	   {  	   	  		        		   
	        		   if (completionBlock != null) {
	        			   completionBlock.onCompletionBlock(error);
	        		   }
	        	   }
	          }, token);
	}

}
