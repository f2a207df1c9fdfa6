/*
 * Holds the constants for the anonymous client. They are its own plugin id, the same status codes
 * and message texts as ILogReportingWebClient, and SOAPAction strings under the anonymous
 * service's prefix. This class does not implement that interface, so these fields are separate
 * copies and must be kept in step with it by hand.
 */
package org.braranix.logreporting.webclient.anonymous;

public class GlobalMembersAnonymousLogReportingWebClient
{
	/**
	 * Differs from the id in ILogReportingWebClient so that the two plugin families stay distinct.
	 */
	public static final String pluginId = "ANONYMOUSLOGREPORTINGSOAPPLUGIN";
	
	// Status codes returned from LogReportingAnonymousSvc
		public static final int STATUS_SESSION_KEY_INVALID = 1000;
		/**
		 * The values 1000 to 1005 equal the non-anonymous codes, so a server status means the same
		 * thing whichever set it is checked against.
		 */
		public static final int STATUS_SESSION_KEY_EXPIRED = 1001;
		public static final int STATUS_SESSION_ALREADY_CLOSED = 1002;
		public static final int STATUS_OPEN_SESSION_NOT_ALLOWED = 1003;
		public static final int STATUS_SIZE_OUT_OF_LIMIT = 1004;
		public static final int STATUS_CHECKSUM_INVALID = 1005;
	
		//error messages correspoding to the status codes
		public static final String MSG_SESSION_KEY_INVALID = "The session key is invalid.";
		public static final String MSG_SESSION_KEY_EXPIRED = "The session has expired.";
		public static final String MSG_SESSION_ALREADY_CLOSED = "The session is already closed.";
		public static final String MSG_OPEN_SESSION_NOT_ALLOWED = "This product is not allowed to open a session.";
		public static final String MSG_SIZE_OUT_OF_LIMIT = "The data size is out of limit.";
		public static final String MSG_CHECKSUM_INVALID = "The checksum is invalid.";

		/**
		 * Operation names match the non-anonymous actions, but the prefix names the anonymous
		 * service contract; using the other family's action string would address a different
		 * service operation.
		 */
		public static final String ACTION_NAMESPACE = "http://logportal.example/Beo.Portal.LogReportingService.Proxy/ILogReportingAnonymousProductService/";
		public static final String ACTION_OPENSESSION = ACTION_NAMESPACE + "OpenSession";
		public static final String ACTION_CLOSESESSION = ACTION_NAMESPACE + "CloseSession";
		public static final String ACTION_GETSERVICEVERSION = ACTION_NAMESPACE + "GetServiceVersion";
		public static final String ACTION_SUBMITBINARYEVENTDATA = ACTION_NAMESPACE + "SubmitBinaryEventData";
		public static final String ACTION_SUBMITCUSTOMEVENTDATA = ACTION_NAMESPACE + "SubmitCustomEventData";
		public static final String ACTION_SUBMITLOGEVENTDATA = ACTION_NAMESPACE + "SubmitLogEventData";
		public static final String ACTION_SUBMITSTANDARDEVENTDATA = ACTION_NAMESPACE + "SubmitStandardEventData";
}
