/*
 * Converts mood wheel item and mood JSON objects into content models: the item parser reads id and
 * ring, then passes its nested "mood" object to the mood parser.
 */
package org.braranix.beonetremoteclient.product.jsoninterpreters;

import org.braranix.beonetremoteclient.product.content.models.mood.BCContentMood;
import org.braranix.beonetremoteclient.product.content.models.mood.BCContentMoodWheelItem;
import org.braranix.beonetremoteclient.product.content.models.moodwheel.BCContentMoodWheelItemRings;
import org.json.JSONException;
import org.json.JSONObject;

public class BCMoodJsonInterpreter {
	
    /**
     * @param payload
     * @return The MoodWheelItem represented by the JSON payload
     * @throws JSONException
     */
    public static BCContentMoodWheelItem contentMoodWheelItemFromPayload(JSONObject payload) throws JSONException {
        
        String identifierString = payload.getString("id");
        String ringNameString = payload.getString("ring");
        
        JSONObject moodObject = payload.getJSONObject("mood");
        BCContentMood mood = contentMoodFromPayload(moodObject);
        
        // The ring name is converted to a ring value by BCContentMoodWheelItemRings.ringFromString
        // before the item is built.
        BCContentMoodWheelItem moodItem = new BCContentMoodWheelItem(identifierString, BCContentMoodWheelItemRings.ringFromString(ringNameString), mood);  
        
        return moodItem;
    }

    /**
     * @param payload
     * @return A Mood represented by the JSON payload
     * @throws JSONException 
     */
    public static BCContentMood contentMoodFromPayload(JSONObject payload) throws JSONException {

        String nameString = payload.getString("name");
        // The key is spelled "graceNote" here and its id is read as an integer; a missing name,
        // graceNote or id throws JSONException.
        JSONObject GraceNoteObject = payload.getJSONObject("graceNote");
        Integer gracenoteIdInteger = GraceNoteObject.getInt("id");

        BCContentMood mood = new BCContentMood();
        mood.setName(nameString);
        mood.setGracenoteId(gracenoteIdInteger);

        return mood;
    }	

}
