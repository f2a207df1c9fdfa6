/*
 * Builds a standard event submission from a session descriptor, an event type and a list of
 * StandardData. Each item becomes one pair whose key is the entry type translated through the
 * Utils singleton and whose value is copied as is. The payload keeps list order.
 */
package org.braranix.logreporting.wrapper.nonanonymous;

import java.util.ArrayList;

import org.braranix.logreporting.Types.EventType;
import org.braranix.logreporting.Types.SessionDesc;
import org.braranix.logreporting.Types.StandardData;
import org.braranix.logreportingproductservice.ArrayOfKeyValueOfStandardEventTypesstringHXUfQSqO;
import org.braranix.logreportingproductservice.KeyValueOfStandardEventTypesstringHXUfQSqO;
import org.braranix.logreportingproductservice.StandardEventDataProductProxy;
import org.braranix.logreportingproductservice.SubmitStandardEventData;

public class SubmitStandardEventDataRequest extends SubmitStandardEventData {

	public SubmitStandardEventDataRequest(SessionDesc desc, EventType eventType, ArrayList<StandardData> standardData) {
		this.eventData = new StandardEventDataProductProxy();
		
		sessionKey = desc.sessionKey;
		
		this.eventData.EventType = Utils.getInstance().translateWrapperEventType(eventType);
		this.eventData.PayLoad = new ArrayOfKeyValueOfStandardEventTypesstringHXUfQSqO();
		
		for (StandardData customData : standardData) {
		  KeyValueOfStandardEventTypesstringHXUfQSqO keyValue = new KeyValueOfStandardEventTypesstringHXUfQSqO();
		  // Only the key is translated; the value string passes through unchanged, and repeated
		  // entry types produce repeated pairs.
		  keyValue.Key = Utils.getInstance().translateClientStandardEntryType(customData.standardEntryTypeKey);
		  keyValue.Value = customData.standardDataValue;
		  
		  this.eventData.PayLoad.add(keyValue);
		}
		
		// Trimming runs after the loop, so spare capacity is dropped once, whatever the list size.
		this.eventData.PayLoad.trimToSize();
	}

}
