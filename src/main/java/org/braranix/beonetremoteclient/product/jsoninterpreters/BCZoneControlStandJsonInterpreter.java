/*
 * Finds which stand motions a product supports by looking at the "_links" of a payload. It builds
 * a map from stand motion type to a BCSupportedStandMotions that pairs the resolved path with a
 * lowercase motion name. The four relations (tilt, turn, rotate and lift) are checked
 * independently, so any subset can appear. Without "_links" the returned map is empty.
 */
package org.braranix.beonetremoteclient.product.jsoninterpreters;

import java.util.HashMap;

import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCStandMotionTypes.BCStandMotionType;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCSupportedStandMotions;
import org.json.JSONException;
import org.json.JSONObject;

public class BCZoneControlStandJsonInterpreter {

	/**
	 * Returns a new map each call. For example, links holding only the tilt and lift relations
	 * give a two-entry map keyed by BCSTANDMOTIONTYPE_TILT and BCSTANDMOTIONTYPE_LIFT.
	 */
	public static HashMap<BCStandMotionType, BCSupportedStandMotions> getStandPresetsFromPayload(JSONObject jsonLinks) throws JSONException {
		HashMap<BCStandMotionType, BCSupportedStandMotions> standPresetsInformation = new HashMap<BCStandMotionType, BCSupportedStandMotions>();
		
		if(jsonLinks.has("_links")){
			JSONObject links = jsonLinks.getJSONObject("_links");
			
			// The has check keeps absent relations out of the map, so callers can use containsKey
			// to test whether a motion is supported.
			if(links.has("/relation/standmotion/tilt")){
				String tiltPath = BCToolbox.pathForRelation("/relation/standmotion/tilt", links);
				standPresetsInformation.put(BCStandMotionType.BCSTANDMOTIONTYPE_TILT, new BCSupportedStandMotions(tiltPath, "tilt"));
			}
			
			if(links.has("/relation/standmotion/turn")){
				String turnPath = BCToolbox.pathForRelation("/relation/standmotion/turn", links);
				standPresetsInformation.put(BCStandMotionType.BCSTANDMOTIONTYPE_TURN, new BCSupportedStandMotions(turnPath, "turn"));
			}
			
			if(links.has("/relation/standmotion/rotate")){
				String rotatePath = BCToolbox.pathForRelation("/relation/standmotion/rotate", links);
				standPresetsInformation.put(BCStandMotionType.BCSTANDMOTIONTYPE_ROTATE, new BCSupportedStandMotions(rotatePath, "rotate"));
			}
			
			if(links.has("/relation/standmotion/lift")){
				String liftPath = BCToolbox.pathForRelation("/relation/standmotion/lift", links);
				standPresetsInformation.put(BCStandMotionType.BCSTANDMOTIONTYPE_LIFT, new BCSupportedStandMotions(liftPath, "lift"));
			}
		}	
		return standPresetsInformation;
	}
}
