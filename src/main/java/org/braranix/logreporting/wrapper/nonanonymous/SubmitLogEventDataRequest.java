/*
 * Builds a log event submission. The session key is copied and the event type is translated
 * through Utils. Each LogEventData becomes one LogEventEntry, in list order, carrying its
 * translated entry type, its timestamp and its value.
 */
package org.braranix.logreporting.wrapper.nonanonymous;

import java.util.ArrayList;

import org.braranix.logreporting.Types.EventType;
import org.braranix.logreporting.Types.LogEventData;
import org.braranix.logreporting.Types.SessionDesc;
import org.braranix.logreportingproductservice.ArrayOfLogEventEntry;
import org.braranix.logreportingproductservice.DateTimeOffset;
import org.braranix.logreportingproductservice.LogEventDataProductProxy;
import org.braranix.logreportingproductservice.LogEventEntry;
import org.braranix.logreportingproductservice.SubmitLogEventData;

public class SubmitLogEventDataRequest extends SubmitLogEventData {

	public SubmitLogEventDataRequest(SessionDesc desc, EventType eventType,
			ArrayList<LogEventData> logEntries) {

		this.eventData = new LogEventDataProductProxy();

		sessionKey = desc.sessionKey;
		this.eventData.EventType = Utils.getInstance().translateWrapperEventType(eventType);
		this.eventData.PayLoad = new ArrayOfLogEventEntry();

		for (LogEventData logEventData : logEntries) {
			LogEventEntry log = new LogEventEntry();

			log.LogEntryType = Utils.getInstance().translateClientLogEntryType(logEventData.logEntryType);
			
			// UTC time plus the local offset in minutes
			DateTimeOffset time = new DateTimeOffset();
			time.DateTime = logEventData.logTimestamp.utcTime;
			// The narrowing cast keeps small offsets as they are, such as 120 for two hours, but a
			// value beyond the short range, like 40000, wraps to -25536.
			time.OffsetMinutes = (short) logEventData.logTimestamp.localTimeOffset;
			log.LogTime = time;
			
			log.LogValue = logEventData.logValue;

			this.eventData.PayLoad.add(log);
		}

		// Spare capacity is trimmed only once every entry is added. A null list fails earlier, in
		// the loop, with NullPointerException.
		this.eventData.PayLoad.trimToSize();
	}

}
