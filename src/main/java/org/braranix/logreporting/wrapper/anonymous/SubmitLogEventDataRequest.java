/*
 * Builds an anonymous log-event submission. The session key and translated event type are copied,
 * and each LogEventData becomes a LogEventEntry with a translated entry type, a timestamp and a
 * value, appended in list order. No list check is made here: an empty list gives an empty payload,
 * and a null list throws at the loop.
 */
package org.braranix.logreporting.wrapper.anonymous;

import java.util.ArrayList;

import org.braranix.logreporting.Types.EventType;
import org.braranix.logreporting.Types.LogEventData;
import org.braranix.logreporting.Types.SessionDesc;
import org.braranix.logreportinganonymousproductservice.ArrayOfLogEventEntry;
import org.braranix.logreportinganonymousproductservice.DateTimeOffset;
import org.braranix.logreportinganonymousproductservice.LogEventDataProductProxy;
import org.braranix.logreportinganonymousproductservice.LogEventEntry;
import org.braranix.logreportinganonymousproductservice.SubmitLogEventData;

public class SubmitLogEventDataRequest extends SubmitLogEventData
{
	
	public SubmitLogEventDataRequest(SessionDesc sessionDesc, EventType inputEventType, ArrayList<LogEventData> logEventData)
	{
		super();
		eventData = new LogEventDataProductProxy();
		
		sessionKey = sessionDesc.sessionKey;
	    eventData.EventType = Utils.getInstance().translateWrapperEventType(inputEventType);
	  	      	
	    eventData.PayLoad = new ArrayOfLogEventEntry();
	    
	    for(LogEventData data : logEventData)
	    {
	    	LogEventEntry entry = new LogEventEntry();
	    	
	    	entry.LogEntryType = Utils.getInstance().translateClientLogEntryType(data.logEntryType);
	    
	    	// The timestamp is split into UTC time and an offset in minutes. The short cast keeps
	    	// only the low 16 bits, so offsets between -32768 and 32767 pass unchanged, e.g. 120
	    	// stays 120.
	    	DateTimeOffset offset = new DateTimeOffset();
	    	offset.DateTime = data.logTimestamp.utcTime;
	    	offset.OffsetMinutes = (short)data.logTimestamp.localTimeOffset;
	    	
	    	entry.LogTime = offset;
	    	entry.LogValue = data.logValue;
	    	eventData.PayLoad.add(entry);
	    }
	    
	    eventData.PayLoad.trimToSize();
	    
	}
}
