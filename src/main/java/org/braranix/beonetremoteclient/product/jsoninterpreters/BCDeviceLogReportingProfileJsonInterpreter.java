/*
 * Copies the "profile.logReporting" part of a JSON payload into an existing
 * BCDeviceLogReportingProfile in place, so nothing is returned and the caller keeps ownership of
 * the profile. Each of the three sections (automatic anonymous reporting, manual reporting, debug
 * logging) is optional and handled independently; a missing section leaves the matching values in
 * the profile untouched.
 */
package org.braranix.beonetremoteclient.product.jsoninterpreters;

import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.device.BCDeviceLogReportingProfile;
import org.json.JSONException;
import org.json.JSONObject;

public class BCDeviceLogReportingProfileJsonInterpreter {
    
    public static void logReportingProfileFromPayload(BCDeviceLogReportingProfile profile, JSONObject json, BCProduct product) throws JSONException{
                
                    // "profile" and its "logReporting" object are required; without them
                    // JSONException is thrown before any value is changed.
                    JSONObject logReporting = json.getJSONObject("profile").getJSONObject("logReporting");
                    
                    if (logReporting.has("automaticAnonymousLogReporting")){
                        
                        JSONObject automaticAnonymousLogReporting = logReporting.getJSONObject("automaticAnonymousLogReporting");

                        // The flag sits inside a section object of the same name, so the key
                        // appears twice in the path.
                        boolean autoLogReporting = automaticAnonymousLogReporting.getBoolean("automaticAnonymousLogReporting");
                        profile.getLogReporting().setAutomaticAnonymousLogReporting(autoLogReporting);
                        
                        // The modify path is set only when _links exists; otherwise any path
                        // already stored stays.
                        if (automaticAnonymousLogReporting.has("_links")){
                            JSONObject autoLogReportingLink = automaticAnonymousLogReporting.getJSONObject("_links");
                            profile.getLogReporting().setAutoLogReportingModifyPath(BCToolbox.pathForRelation("/relation/modify", autoLogReportingLink));
                        }
                            
                    }
                    
                    if (logReporting.has("manualLogReporting")){
                        
                        JSONObject mannualLR = logReporting.getJSONObject("manualLogReporting");
                        // The manual state is required once the section exists; progress is
                        // optional and, when absent, any earlier progress value remains.
                        profile.getLogReporting().setManualLogReportingState(mannualLR.getString("state"));
                        
                        if (mannualLR.has("progress"))
                            profile.getLogReporting().setManualLogReportingProgress(mannualLR.getString("progress"));
                        
                        // Unlike the other two sections, manual reporting requires _links, so a
                        // section without it throws after state and progress were already written.
                        JSONObject mannualLRLink = mannualLR.getJSONObject("_links");
                        profile.getLogReporting().setManualLogReportingActionPath(BCToolbox.pathForRelation("/relation/action", mannualLRLink));
                    }
                    
                    if (logReporting.has("debugLogging")){
                        
                        JSONObject debuglogging = logReporting.getJSONObject("debugLogging");
                        
                        profile.getLogReporting().setDebugLogging(debuglogging.getBoolean("debugLogging"));

                        // The debug modify path is optional, as in the automatic section.
                        if (debuglogging.has("_links")){
                            JSONObject debugloggingLink = debuglogging.getJSONObject("_links");
                            profile.getLogReporting().setDebugLoggingModifyPath(BCToolbox.pathForRelation("/relation/modify", debugloggingLink));
                        }
                            
                    }
                   
    }

}
