package org.braranix.logreporting;

import java.io.File;
import java.util.ArrayList;

import org.braranix.logreporting.Types.CustomData;
import org.braranix.logreporting.Types.EventType;
import org.braranix.logreporting.Types.LogEventData;
import org.braranix.logreporting.Types.StandardData;
import org.braranix.servicecomponentcommon.common.types.ServiceVersion;
import org.braranix.servicecomponentcommon.core.IBeoPortalCoreClient;

//! Interface of LogReporting Client
public interface ILogReportingClientBase
{

	//! Initialize LogReportingClient
	/*!
	 \param beoPortalCoreClient The corresponding beoPortalCoreClient
	 This function initialize LogReportingClient
	 */
	public int Initialize(IBeoPortalCoreClient beoPortalCoreClient);

	//! Open a new LogReporting session
	/*!
	 This function opens a new LogReporting session.
	 */
	public int OpenSession();

	//! Close the current LogReporting session
	/*!
	 This function closes the current LogReporting session.
	 */
	public int CloseSession();

	//! Get maximum number of data entries per call
	/*!
	 \return Maximum number of data entries per call

	 This function Get maximum number of data entries per call
	 */
	public int GetMaximumNumberOfDataEntries();

	//! Get maximum binary data size
	/*!
	 \return Maximum binary data size

	 This function Get maximum binary data size
	 */
	public int GetMaximumBinaryDataSize();

	//! Get the WebServiceVersion
	/*!
	 \param serviceVersion ServiceVersion object containing major and string args

	 This function Get the WebServiceVersion
	 */
	public int GetServiceVersion(ServiceVersion serviceVersion);

	//
	// Standard Data 
	//

	//! Submit a standard data log event
	/*!
	 \param eventType event type

	 This function Submit a standard data log event
	 */
	public int SubmitStandardData(EventType eventType, ArrayList<StandardData> standardDataList);

	//
	// Custom Data
	//

	//! Submit a custom data log event
	/*!
	 \param eventType event type

	 This function Submit a custom data log event
	 */
	public int SubmitCustomData(EventType eventType, ArrayList<CustomData> customDataList);

	//
	// Event Data
	//

	//! Submit a log event data log event
	/*!
	 \param eventType event type

	 This function Submit a log event data log event
	 */
	public int SubmitLogEventData(EventType eventType, ArrayList<LogEventData> logEventDataList);

	//
	// Binary Data
	//

	//! Submit a binary data log event
	/*!
	 \param eventType event type
	 \param mimeType type of the HTTP Multipart upload data
	 \param binaryData binary data buffer to submit
	 This function Submit a binary data log event
	 */
	public int SubmitBinaryData(EventType eventType, String mimeType, ArrayList<Byte> binaryData);

	//! Submit a binary data log event
	/*!
	 \param eventType event type
	 \param mimeType type of the HTTP Multipart upload data
	 \param filebinaryDatapath path to file to submit
	 This function Submit a binary data log event
	 */
	public int SubmitBinaryData(EventType eventType, String mimeType, File filebinaryDatapath);

	//! Cancel the current binary data log event
	/*!
	 This function cancels the current upload of binary data.
	 */
	public void SubmitBinaryData_Cancel();

	/**
	 * Releases resources held by the client.
	 */
	public void dispose();

}
