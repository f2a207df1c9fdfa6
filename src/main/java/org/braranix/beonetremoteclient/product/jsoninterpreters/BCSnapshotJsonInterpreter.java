/*
 * Turns a JSON snapshot payload into BCSnapshot objects and hands them to a BCSnapshotManager.
 * parseSnapshotFromPayload reads the "snapshot" object, passes the create-relation path to the
 * manager when links are present, then builds one snapshot for each list entry. The manager always
 * receives a newly built list, which is empty when the payload has no "snapshot" key.
 */
package org.braranix.beonetremoteclient.product.jsoninterpreters;

import java.util.ArrayList;

import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCSnapshot;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCSnapshotManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BCSnapshotJsonInterpreter {
	private static String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.jsoninterpreters";
	private static String CLASS_NAME = "BCSnapshotJsonInterpreter";	
	
	public static void parseSnapshotFromPayload(BCSnapshotManager snapshotManager, JSONObject jsonSnapshots) throws JSONException {
		ArrayList<BCSnapshot> snapshots = new ArrayList<BCSnapshot>();
		
		if(jsonSnapshots.has("snapshot")){
			JSONObject snapshotListData = jsonSnapshots.getJSONObject("snapshot");
			// Once "snapshot" exists, its "list" key is required: org.json's getJSONArray throws
			// JSONException when it is missing or not an array.
			JSONArray snapshotListItems = snapshotListData.getJSONArray("list");
			
			if(snapshotListData.has("_links")){
				JSONObject links = snapshotListData.getJSONObject("_links");
				// This is set before the list is parsed, so a JSONException from a bad entry later
				// leaves the manager with the new create path but not a new list.
				String createSnapshotPath = BCToolbox.pathForRelation("/relation/create", links);
				snapshotManager.setCreatePath(createSnapshotPath);
			}
			
			for (int i=0; i< snapshotListItems.length(); i++) {
				JSONObject snapshotData = snapshotListItems.getJSONObject(i);
				
				String identifier 		= null;
				Integer digit			= null;
				String persistPath		= null;
				String activatePath		= null;
				
				BCSnapshot snapshot;
				
				if(snapshotData.has("id")){
					identifier = snapshotData.getString("id");
				}				
				if(snapshotData.has("digit")){
					digit = snapshotData.getInt("digit");
				}
				
				if (snapshotData.has("_links")) {
					JSONObject links = snapshotData.getJSONObject("_links");
					persistPath = BCToolbox.pathForRelation("/relation/persist", links);
					activatePath = BCToolbox.pathForRelation("/relation/activate", links);
				}
				
				// An entry is kept only when all four values are non-null. For example, an entry
				// with "id" and "digit" but no "_links" is dropped without notice, and the rest of
				// the list is still read.
				if(digit != null && identifier != null && persistPath != null && activatePath != null){
					snapshot = new BCSnapshot(identifier, digit, persistPath, activatePath);
					snapshots.add(snapshot);
				}
			}
		}
		
		snapshotManager.setSnapshotList(snapshots);
	}
}
