/*
 * Builds a custom event submission from a session descriptor, an event type and a list of
 * key/value entries. The session key is copied and the event type goes through the Utils
 * singleton. Each entry becomes one string pair in the payload.
 */
package org.braranix.logreporting.wrapper.nonanonymous;

import java.util.ArrayList;

import org.braranix.logreporting.Types.CustomData;
import org.braranix.logreporting.Types.EventType;
import org.braranix.logreporting.Types.SessionDesc;
import org.braranix.logreportingproductservice.ArrayOfKeyValueOfstringstring;
import org.braranix.logreportingproductservice.CustomEventDataProductProxy;
import org.braranix.logreportingproductservice.KeyValueOfstringstring;
import org.braranix.logreportingproductservice.SubmitCustomEventData;

public class SubmitCustomEventDataRequest extends SubmitCustomEventData {

  public SubmitCustomEventDataRequest(SessionDesc desc, EventType eventType, ArrayList<CustomData> customEntries) {
    this.eventData = new CustomEventDataProductProxy();
    
    sessionKey = desc.sessionKey;
    this.eventData.EventType = Utils.getInstance().translateWrapperEventType(eventType);
    this.eventData.PayLoad = new ArrayOfKeyValueOfstringstring();
    
    // Entries are added in list order and duplicate keys stay as separate pairs. An empty list
    // sends an empty payload, while a null list throws NullPointerException.
    for (CustomData customData : customEntries) {
      KeyValueOfstringstring keyValue = new KeyValueOfstringstring();
      keyValue.Key = customData.customDataKey;
      keyValue.Value = customData.customDataValue;
      
      this.eventData.PayLoad.add(keyValue);
    }
  }

}
