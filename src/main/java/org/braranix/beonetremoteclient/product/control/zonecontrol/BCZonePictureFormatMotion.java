/*
 * Controls the zone picture's motion setting for one product. getSupportedPositions reads the
 * motion resource, lets the JSON interpreter work on this object, and reports the supported
 * positions. The three setters build a nested "motion" body that sendPictureFormatMotionCall PUTs
 * on the serial queue. A null or UNDEFINED input becomes an "Operation not supported" error, and
 * no request is sent. Failures are logged through JLogger with the package and class tags held
 * here.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZonePictureFormatMotionPositions.BCZonePictureFormatMotionPosition;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZonePictureFormatMotionScales.BCZonePictureFormatMotionScale;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public class BCZonePictureFormatMotion 
{
    /**
     * Package and class name are passed as the first two JLogger arguments on every log call in
     * this class.
     */
    private final String PACKAGENAME = "org.braranix.beonetremoteclient.product.control.zonecontrol";
    private final String CLASSNAME = "BCZonePictureFormatMotion";
    private final String ERROR_MESSAGE="No motions supported";
	/**
	 * Stays null until setSupportedPositions is called; getSupportedPositions treats null after
	 * parsing as no motions supported.
	 */
	private ArrayList<BCZonePictureFormatMotionPosition> supportedPositions;
	private BCProduct product;
	
	public BCZonePictureFormatMotion (BCProduct product)
	{
		this.product = product;
	}
	
	public ArrayList <BCZonePictureFormatMotionPosition> getSupportedPositions ()
	{
		return supportedPositions;
	}
	
	public void setSupportedPositions (ArrayList <BCZonePictureFormatMotionPosition> supportedPositions)
	{
		this.supportedPositions = supportedPositions;
	}
	
	public void getSupportedPositions (final BCCompletionBlock completionBlock)
	{
		product.getHttpClient().getRequestWithPath("/BeoZone/Zone/Picture/Format/Motion", BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() 
		{
			@Override
			public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException 
			{
				if(error == null)
				{
					// The interpreter receives this object and the response, and the positions are
					// read back from supportedPositions afterwards, so parsing runs even when
					// completionBlock is null.
					BCJsonInterpreter.pictureFormatMotionPositionFromPlayload(BCZonePictureFormatMotion.this, json);
					if(completionBlock != null)
					{
						if(supportedPositions != null)
						{
							// Copied element by element into an ArrayList<Object> for the
							// completion block, so the caller gets a new list rather than the
							// field itself.
							ArrayList<Object> supportedPositionsLocal = new ArrayList<Object>();
							for (BCZonePictureFormatMotionPosition position:supportedPositions) 
							{
								supportedPositionsLocal.add(position);
							}
							completionBlock.onCompletionBlock(supportedPositionsLocal, error);
						}
						else
						{
	                             JLogger.info(PACKAGENAME,CLASSNAME,"Error :-"+ERROR_MESSAGE);
	                             // The request succeeded but yielded no positions, so the caller
	                             // gets a BCCustomError carrying ERROR_MESSAGE instead of an empty
	                             // list.
	                             completionBlock.onCompletionBlock(new BCCustomError(ERROR_MESSAGE));						    
						}
					}
				}
				else
				{
					JLogger.error(PACKAGENAME,CLASSNAME,"Error :-"+error.getErrorMessage());
				    returnResponse(completionBlock, error);	
				}
			}

			@Override
			public void onCompletionBlock(BCCustomError error) 
			{
				 JLogger.error(PACKAGENAME,CLASSNAME,"Error :-"+error.getErrorMessage());
				 returnResponse(completionBlock, error);
			}
		}, null);
	}
	
	public void setMotionPosition (BCZonePictureFormatMotionPosition position, BCCompletionBlock completionBlock)
	{
		if(position != null && position != BCZonePictureFormatMotionPosition.BCZONEPICTUREFORMATMOTIONPOSIIOTN_UNDEFINED)
		{
			HashMap<String, Object> payload = new HashMap<String, Object>();
			HashMap<String, Object> motionPayload = new HashMap<String, Object>();
			HashMap<String,Object> positionPayload = new HashMap<String, Object>();
			// The position maps to its wire string: LEFT gives the body {"motion": {"position":
			// {"position": "left"}}}.
			positionPayload.put("position", BCZonePictureFormatMotionPositions.stringFromType(position));
			motionPayload.put("position", positionPayload);
			payload.put("motion", motionPayload);
			
			sendPictureFormatMotionCall(payload, completionBlock);
		}
		else
		{
			JLogger.info(PACKAGENAME,CLASSNAME,"setMotionPositions: Position:"+position+" not supported");
		    // A refused value is reported through the same completion block a request would use,
		    // so callers handle both cases in one place.
		    BCCustomError error = new BCCustomError("Operation not supported");
		    returnResponse(completionBlock, error);
		}
	}
	
	public void setMotionScale (BCZonePictureFormatMotionScale scale, BCCompletionBlock completionBlock)
	{
		if(scale != null && scale != BCZonePictureFormatMotionScale.BCZONEPICTUREFORMATMOTIONSCALE_UNDEFINED)
		{
			HashMap<String, Object> payload = new HashMap<String, Object>();
			HashMap<String, Object> motionPayload = new HashMap<String, Object>();
			HashMap<String,Object> scalePayload = new HashMap<String, Object>();
			// SMALLER, for example, yields {"motion": {"scale": {"scale": "smaller"}}}.
			scalePayload.put("scale", BCZonePictureFormatMotionScales.stringFromType(scale));
			motionPayload.put("scale", scalePayload);
			payload.put("motion", motionPayload);
			
			sendPictureFormatMotionCall(payload, completionBlock);
		}
		else
		{
			JLogger.info(PACKAGENAME,CLASSNAME,"setMotionScale: Scale:"+scale+" not supported");
		    BCCustomError error = new BCCustomError("Operation not supported");
		    returnResponse(completionBlock, error);
		}
	}
	
	public void setMotionPositionAndScale (BCZonePictureFormatMotionPosition position, BCZonePictureFormatMotionScale scale, BCCompletionBlock completionBlock)
	{
		// Both values must be usable. If either is null or UNDEFINED, the whole call is refused
		// and nothing partial is sent.
		if(scale != null && position != null 
				&& scale != BCZonePictureFormatMotionScale.BCZONEPICTUREFORMATMOTIONSCALE_UNDEFINED
				&& position != BCZonePictureFormatMotionPosition.BCZONEPICTUREFORMATMOTIONPOSIIOTN_UNDEFINED)
		{
			HashMap<String, Object> payload = new HashMap<String, Object>();
			HashMap<String, Object> motionPayload = new HashMap<String, Object>();
			HashMap<String, Object> scalePayload = new HashMap<String, Object>();
			HashMap<String,Object> positionPayload = new HashMap<String, Object>();
			positionPayload.put("position", BCZonePictureFormatMotionPositions.stringFromType(position));
			scalePayload.put("scale", BCZonePictureFormatMotionScales.stringFromType(scale));
			motionPayload.put("position", positionPayload);
			motionPayload.put("scale", scalePayload);
			// With UP and BIGGER the body is {"motion": {"position": {"position": "up"}, "scale":
			// {"scale": "bigger"}}}.
			payload.put("motion", motionPayload);
			
			sendPictureFormatMotionCall(payload, completionBlock);
		}
		else
		{
			JLogger.info(PACKAGENAME,CLASSNAME,"setMotionScale: Scale:"+scale+" not supported");
		    BCCustomError error = new BCCustomError("Operation not supported");
		    returnResponse(completionBlock, error);
		}
	}
	
	/**
	 * Takes the full body, including the outer motion key, and PUTs it to the motion path on the
	 * serial queue.
	 */
	private void sendPictureFormatMotionCall(HashMap<String, Object> motionPayload, 
			                                 final BCCompletionBlock completionBlock)
	{
		product.getHttpClient().putRequestWithPath("/BeoZone/Zone/Picture/Format/Motion", motionPayload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() 
		{
			@Override
			public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException 
			{
				// The success callback forwards its error argument unchanged and drops the parsed
				// JSON, so the caller only ever sees an error value.
				returnResponse(completionBlock, error);
			}

			@Override
			public void onCompletionBlock(BCCustomError error) 
			{
				 JLogger.error(PACKAGENAME,CLASSNAME,"Error :-"+error.getErrorMessage());
				 returnResponse(completionBlock, error);	
			}
		}, null);
	}
	
	/**
	 * A null completion block drops the outcome silently.
	 */
	private void returnResponse(BCCompletionBlock completionBlock, BCCustomError error)
	{
		if(completionBlock != null)
			completionBlock.onCompletionBlock(error);
	}

}
