/*
 * Builds an anonymous custom-event submission. The session key and translated event type are
 * copied, and each CustomData becomes a string key/value pair appended to the payload in list
 * order. A null or empty list is logged and the constructor returns early, leaving eventData and
 * sessionKey as the superclass left them.
 */
package org.braranix.logreporting.wrapper.anonymous;

import java.util.ArrayList;

import org.braranix.logreporting.Types.CustomData;
import org.braranix.logreporting.Types.EventType;
import org.braranix.logreporting.Types.SessionDesc;
import org.braranix.logreportinganonymousproductservice.ArrayOfKeyValueOfstringstring;
import org.braranix.logreportinganonymousproductservice.CustomEventDataProductProxy;
import org.braranix.logreportinganonymousproductservice.KeyValueOfstringstring;
import org.braranix.logreportinganonymousproductservice.SubmitCustomEventData;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;

public class SubmitCustomEventDataRequest extends SubmitCustomEventData
{
	private static final String CLASS_NAME = "SubmitCustomEventDataRequest";
	private static final String PACKAGE_NAME = "org.braranix.logreporting.wrapper.anonymous";
	
	public SubmitCustomEventDataRequest(SessionDesc sessionDesc, EventType inputEventType, ArrayList<CustomData> customData)
	{
		super();
		if(customData == null || customData.size() == 0)
		{
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "SubmitCustomEventDataRequest", "invalid parameters");
			return;
		}
		
		eventData = new CustomEventDataProductProxy();
		
        sessionKey = sessionDesc.sessionKey;
      	eventData.EventType = Utils.getInstance().translateWrapperEventType(inputEventType);
      	      	
      	eventData.PayLoad = new ArrayOfKeyValueOfstringstring();
      	
      	// Duplicate keys are all kept, e.g. two entries keyed A yield two separate pairs in the
      	// payload.
      	for(CustomData cd : customData)
      	{
      		KeyValueOfstringstring kvss = new KeyValueOfstringstring();
      		kvss.Key = cd.customDataKey;
      		kvss.Value = cd.customDataValue;
      		eventData.PayLoad.add(kvss);
      	}
      	// Trims the payload's capacity to its size once every pair has been added.
      	eventData.PayLoad.trimToSize();
	}
}
