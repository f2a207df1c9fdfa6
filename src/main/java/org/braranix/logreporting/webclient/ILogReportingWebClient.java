/*
 * Declares the contract for a log-reporting SOAP client. A caller initializes it with service
 * settings, and optionally a language, then opens a session. Batches of custom, standard,
 * log-event or binary data are submitted under that session, which is then closed. Every operation
 * returns an int status instead of a result object, and the submit and close calls each take the
 * same SessionDesc type that openSession takes. The constants hold the plugin id, the server's
 * numeric status codes with matching message texts, the XML namespaces for serialized requests,
 * and SOAPAction strings built from one shared prefix.
 */
package org.braranix.logreporting.webclient;

import java.util.ArrayList;

import org.braranix.logreporting.Types.ChunkType;
import org.braranix.logreporting.Types.CustomData;
import org.braranix.logreporting.Types.EventType;
import org.braranix.logreporting.Types.LogEventData;
import org.braranix.logreporting.Types.SessionDesc;
import org.braranix.logreporting.Types.StandardData;
import org.braranix.servicecomponentcommon.common.ISecureServiceSettings;
import org.braranix.servicecomponentcommon.common.types.ServiceVersion;

public interface ILogReportingWebClient 
{	
	/**
	 * Plugin id for this client family; the anonymous family uses a different id, kept in
	 * GlobalMembersAnonymousLogReportingWebClient.
	 */
	final static String pluginId = "LOGREPORTINGSOAPPLUGIN";
	
	// Status codes returned from the product service
	final static int STATUS_SESSION_KEY_INVALID = 1000;
	/**
	 * The codes run from 1000 to 1005, and each pairs by suffix with a MSG_ text below.
	 * GlobalMembersAnonymousLogReportingWebClient repeats the same values, so changing only one
	 * set makes the two client families disagree.
	 */
	final static int STATUS_SESSION_KEY_EXPIRED = 1001;
	final static int STATUS_SESSION_ALREADY_CLOSED = 1002;
	final static int STATUS_OPEN_SESSION_NOT_ALLOWED = 1003;
	final static int STATUS_SIZE_OUT_OF_LIMIT = 1004;
	final static int STATUS_CHECKSUM_INVALID = 1005;
	
	//error messages correspoding to the status codes
	final static String MSG_SESSION_KEY_INVALID = "The session key is invalid.";
	/**
	 * Texts are tied to codes only by name; nothing in this interface maps one to the other, so
	 * each implementation must do that pairing itself.
	 */
	final static String MSG_SESSION_KEY_EXPIRED = "The session has expired.";
	final static String MSG_SESSION_ALREADY_CLOSED = "The session is already closed.";
	final static String MSG_OPEN_SESSION_NOT_ALLOWED = "This product is not allowed to open a session.";
	final static String MSG_SIZE_OUT_OF_LIMIT = "The data size is out of limit.";
	final static String MSG_CHECKSUM_INVALID = "The checksum is invalid.";
	
	
	/**
	 * XML namespaces compare as literal strings, so each of these must match the service contract
	 * character for character or the serialized elements will not be recognized.
	 */
	public static final String SOAP_NAMESPACE_OF_BPLRPTE = "http://logportal.example/Beo.Portal.LogReportingService.Proxy.Types.Enums/";
	public static final String SOAP_NAMESPACE_OF_BPLRPT = "http://logportal.example/Beo.Portal.LogReportingService.Proxy.Types/";
	public static final String SOAP_NAMESPACE_OF_BeoPortal = "http://logportal.example/Beo.Portal.LogReportingService.Proxy";
	public static final String SOAP_NAMESPACE_OF_BPDCSS = "http://schemas.datacontract.org/2004/07/System";
	public static final String SOAP_NAMESPACE_OF_BeoPortal2 = "http://logportal.example/Beo.Portal.LogReportingService.Proxy/Imports";
	public static final String SOAP_NAMESPACE_OF_BeoPortalCommonProxyTypes = "http://logportal.example/Beo.Portal.Common.Proxy.Types/";
	public static final String SOAP_NAMESPACE_OF_BeoPortalCommonProxyTypesEnums = "http://logportal.example/Beo.Portal.Common.Proxy.Types.Enums/";
	public static final String SOAP_NAMESPACE_OF_BeoPortalMicrosoftSchemas = "http://schemas.microsoft.com/2003/10/Serialization/";

	/**
	 * Each ACTION_ constant appends an operation name to this prefix, which is why the prefix ends
	 * in a slash, e.g. the prefix plus "OpenSession" gives the OpenSession action string.
	 */
	public static final String ACTION_NAMESPACE = "http://logportal.example/Beo.Portal.LogReportingService.Proxy/ILogReportingProductService/";
	public static final String ACTION_OPENSESSION = ACTION_NAMESPACE + "OpenSession";
	public static final String ACTION_CLOSESESSION = ACTION_NAMESPACE + "CloseSession";
	public static final String ACTION_GETSERVICEVERSION = ACTION_NAMESPACE + "GetServiceVersion";
	public static final String ACTION_SUBMITBINARYEVENTDATA = ACTION_NAMESPACE + "SubmitBinaryEventData";
	public static final String ACTION_SUBMITCUSTOMEVENTDATA = ACTION_NAMESPACE + "SubmitCustomEventData";
	public static final String ACTION_SUBMITLOGEVENTDATA = ACTION_NAMESPACE + "SubmitLogEventData";
	public static final String ACTION_SUBMITSTANDARDEVENTDATA = ACTION_NAMESPACE + "SubmitStandardEventData";

	/**
	 * Both overloads return an int status; the second also takes a language string.
	 */
	public int initialize(ISecureServiceSettings serviceSettings);
	public int initialize(ISecureServiceSettings serviceSettings, String language);
	/**
	 * The session calls and all four submit calls take a SessionDesc and report their outcome only
	 * through the returned int.
	 */
	public int openSession(SessionDesc sessionDesc);
	public int closeSession(SessionDesc sessionDesc);
	/**
	 * The ServiceVersion comes in as a parameter while the return value is an int status.
	 */
	public int getServiceVersion(ServiceVersion serviceVersion);
	public int submitCustomData(SessionDesc session, EventType inputEventType, ArrayList<CustomData> customData);
	public int submitStandardData(SessionDesc session, EventType standardDataEventType, ArrayList<StandardData> standardData);
	public int submitLogEventData(SessionDesc session, EventType logEventEventType, ArrayList<LogEventData> logEventData);
	/**
	 * Binary data is sent one piece at a time, with chunkId and chunkType identifying the piece
	 * and fileName naming the file it belongs to.
	 */
	public int submitBinaryData(SessionDesc session, EventType eventType, int chunkId, ChunkType chunkType, String fileName, byte[] binaryData);
}
