/*
 * Sends bass and treble updates for a zone to the product as an HTTP PUT. The product is kept in a
 * field, and its HTTP client is used on a path built from the fixed base in adjustmentPath plus
 * the adjustment's modify path. The caller learns the outcome only through its completion block.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

import java.util.HashMap;

import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundAdjustment;
import org.json.JSONException;
import org.json.JSONObject;

public class BCZoneControlSoundAdjustment extends BCZoneControl {

	/**
	 * Kept alongside the base class copy so getHttpClient can be called here.
	 */
	BCProduct product;
	String adjustmentPath;
	public BCZoneControlSoundAdjustment(BCProduct product) {
		super(product, BCZoneControlTypes.BCZoneControlType.BCZoneControlTypeSoundAdjustment);
		this.product = product;
		adjustmentPath= "/BeoZone/Zone/Sound/Adjustment/";
	}
	
	@Override
	public void presetWithCompletionBlock(BCCompletionBlock complitionBlock) {
		super.presetWithCompletionBlock(complitionBlock);
		
	}
	
	
	/**
	 *This PUT method updates zone speaker adjustments for bass  and treble values. 
	 *
	 *Parameters {	"adjustment": 	
	 *          						{		     		
	 * 		            					"bass": Integer,		     		
	 * 		            					"treble": Integer,
	 * 		            				}
	 *	            				}
	 *@param bass: speaker adjustment bass , treble: speaker adjustment treble, zoneSoundAdjustment: BCZoneSoundAdjustment, completionBlock: BCCompletionBlock
	 */
	public void modifyAdjustmentValues(final int bass, final int treble, final BCZoneSoundAdjustment zoneSoundAdjustment, final BCCompletionBlock completionBlock)
	{
		if(zoneSoundAdjustment != null)
			{
			String adjustmentModifyPath = zoneSoundAdjustment.getModifyPath();
			// Drops the first character of the modify path, so "/Bass" gives
			// "/BeoZone/Zone/Sound/Adjustment/Bass" with a single slash; an empty modify path
			// makes substring throw, and a null one throws before any request.
			final String path = adjustmentPath +  adjustmentModifyPath.substring(1, adjustmentModifyPath.length());

			// The body is nested as {"adjustment": {"bass": bass, "treble": treble}}; both ints
			// are sent as given with no range check.
			final HashMap<String, Object> adjustmentMap = new HashMap<String,Object>();
			final HashMap<String, Object> adjustment = new HashMap<String, Object> ();
			adjustment.put("bass", bass);
			adjustment.put("treble", treble);
			adjustmentMap.put("adjustment", adjustment);
			// Goes on the concurrent queue with a null thread id as the last argument.
			product.getHttpClient().putRequestWithPath(path,adjustmentMap, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,new BCCompletionBlock() {
				
				@Override
				public void onCompletionBlock(String RequestMethod, int responseCode,
						JSONObject jsonInfo, BCCustomError error) throws JSONException {
					// Only the error reaches the caller; the response code and JSON are dropped,
					// and a null completion block means the result is ignored.
					if(completionBlock != null)
						completionBlock.onCompletionBlock(error);
				}
			}, null);
		}
		else
		{
			// A null adjustment is reported at once through the completion block, and no request
			// is made.
			BCCustomError error = new BCCustomError("BCZoneSoundAdjustment is null");
			if(completionBlock != null)
				completionBlock.onCompletionBlock(error);
		}

	}

	

}
