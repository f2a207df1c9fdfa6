/*
 * Declares the public contract of a log reporting client: setup from a core client, opening and
 * closing a session, per-call entry and binary size limits, and submission of standard, custom,
 * log event or binary data, each tagged with an event type. Results are int codes; the shown
 * initialize implementations return 0 for success and -4001 or -4000 on error.
 */
package org.braranix.logreporting;

import java.io.File;
import java.util.ArrayList;

import org.braranix.logreporting.Types.CustomData;
import org.braranix.logreporting.Types.EventType;
import org.braranix.logreporting.Types.LogEventData;
import org.braranix.logreporting.Types.StandardData;
import org.braranix.servicecomponentcommon.common.types.ServiceVersion;
import org.braranix.servicecomponentcommon.core.IBeoPortalCoreClient;

public interface ILogReportingClient
{
	int initialize(IBeoPortalCoreClient beoPortalCoreClient);
	int openSession();
	int closeSession();
	int getMaximumNumberOfDataEntries();

	int getMaximumBinaryDataSize();

	int getServiceVersion(ServiceVersion serviceVersion);


	int submitStandardData(
	EventType eventType,
	            ArrayList<StandardData> standardDataList
	        );

	int submitCustomData(
	        EventType eventType,
	        ArrayList<CustomData> customDataList
	        );

	int submitLogEventData( 
	        EventType eventType,
	        ArrayList<LogEventData> logEventDataList
	        );

	int submitBinaryData(
	        EventType eventType,
	        String mimeType,
	        ArrayList<Byte> binaryData
	        );

	int submitBinaryData(
	        EventType eventType,
	        String mimeType,
	        File binaryData
	        );

	int submitBinaryData_Cancel();

	/**
	 * Interface fields are implicitly public static final, so this message is a shared constant
	 * for every implementer.
	 */
	String MSG_KEYS_MUST_BE_UNIQUE = "The keys in the data entries must be unique.";
}
