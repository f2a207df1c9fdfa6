/*
 * Builds an anonymous standard-event submission. The session key and translated event type are
 * copied. Each StandardData becomes a pair whose key is the translated standard entry type and
 * whose value is the data string, appended in list order.
 */
package org.braranix.logreporting.wrapper.anonymous;

import java.util.ArrayList;

import org.braranix.logreporting.Types.EventType;
import org.braranix.logreporting.Types.SessionDesc;
import org.braranix.logreporting.Types.StandardData;
import org.braranix.logreportinganonymousproductservice.ArrayOfKeyValueOfStandardEventTypesstringHXUfQSqO;
import org.braranix.logreportinganonymousproductservice.KeyValueOfStandardEventTypesstringHXUfQSqO;
import org.braranix.logreportinganonymousproductservice.StandardEventDataProductProxy;
import org.braranix.logreportinganonymousproductservice.SubmitStandardEventData;

public class SubmitStandardEventDataRequest extends SubmitStandardEventData
{
	public SubmitStandardEventDataRequest(SessionDesc sessionDesc, EventType inputEventType, ArrayList<StandardData> standardData)
	{
		super();
		
		eventData = new StandardEventDataProductProxy();
		
        sessionKey = sessionDesc.sessionKey;
      	eventData.EventType = Utils.getInstance().translateWrapperEventType(inputEventType);
      	      	
      	eventData.PayLoad = new ArrayOfKeyValueOfStandardEventTypesstringHXUfQSqO();
      	
      	// An empty list yields an empty payload; a null list throws NullPointerException here
      	// because nothing checks it first.
      	for(StandardData stData : standardData)
      	{
      		KeyValueOfStandardEventTypesstringHXUfQSqO kvofset = new KeyValueOfStandardEventTypesstringHXUfQSqO();
      		// Each entry gets its own pair, so repeated entry types produce repeated keys rather
      		// than one merged pair.
      		kvofset.Key = Utils.getInstance().translateClientStandardEntryType(stData.standardEntryTypeKey);   
      		kvofset.Value = stData.standardDataValue;
      		eventData.PayLoad.add(kvofset);
      	}
        // Trims the payload's capacity to its size after all pairs are added.
        eventData.PayLoad.trimToSize();
	}
}
