/*
 * Builds BCCinemaPreset objects from the "list" array under a payload's "cinema" object, hands the
 * whole list to the given BCCinema, and returns the preset whose id equals the "active" string.
 */
package org.braranix.beonetremoteclient.product.jsoninterpreters;

import java.util.ArrayList;

import org.braranix.beonetremoteclient.product.control.zonecontrol.BCCinema;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCCinemaPreset;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BCCinemaJsonInterpreter
{
    public static BCCinemaPreset parseCinemaModesFromPayload(BCCinema bcCinemaModeManager, JSONObject jsonObject) throws JSONException {
        ArrayList<BCCinemaPreset> cinemaModeList = new ArrayList<BCCinemaPreset>();
        
        BCCinemaPreset activeCinemaMode = null;
        
        // Without a "cinema" key, nothing is parsed, the BCCinema keeps its previous list, and
        // null is returned.
        if (jsonObject.has("cinema")) {
            JSONObject jsonDictionary = jsonObject.getJSONObject("cinema");
            
            // Once "cinema" exists, a missing "list" or "active" key makes org.json throw
            // JSONException out of this method.
            JSONArray cinemaModesArray = jsonDictionary.getJSONArray("list");
            
            String activeModeString = jsonDictionary.getString("active");
            
            for(int i = 0; i < cinemaModesArray.length(); i++) {
                BCCinemaPreset cinemaMode = new BCCinemaPreset();
                
                JSONObject cinemaModeDictionary = cinemaModesArray.getJSONObject(i);
                
                String id = null;
                
                // Both fields are optional for each entry; a preset that lacks one keeps whatever
                // value a new BCCinemaPreset starts with.
                if(cinemaModeDictionary.has("friendlyName")) {
                    String name = cinemaModeDictionary.getString("friendlyName");
                    
                    cinemaMode.setFriendlyName(name);
                    
                }
                
                if(cinemaModeDictionary.has("id")) {
                    id = cinemaModeDictionary.getString("id");
                    
                    cinemaMode.setId(id);
                    
                }
                
                // An entry without an id can never be active. If several ids match, the last one
                // wins: with active "b" and ids a, b, b, the third preset is returned.
                if(id != null && id.equals(activeModeString)) {
                    activeCinemaMode = cinemaMode;
                }
                
                cinemaModeList.add(cinemaMode);
                
            }
            // The list is set even when empty, replacing any earlier one.
            bcCinemaModeManager.setCinemaModeList(cinemaModeList);
        }
        return activeCinemaMode;
    }
}
