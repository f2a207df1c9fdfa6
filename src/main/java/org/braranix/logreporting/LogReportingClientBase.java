package org.braranix.logreporting;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.braranix.logreporting.Types.ChunkType;
import org.braranix.logreporting.Types.CustomData;
import org.braranix.logreporting.Types.EventType;
import org.braranix.logreporting.Types.LogEventData;
import org.braranix.logreporting.Types.SessionDesc;
import org.braranix.logreporting.Types.StandardData;
import org.braranix.logreporting.webclient.ILogReportingWebClient;
import org.braranix.servicecomponentcommon.common.ClientBase;
import org.braranix.servicecomponentcommon.common.ConstantsUtils;
import org.braranix.servicecomponentcommon.common.ServiceCodes;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.common.types.ServiceDesc;
import org.braranix.servicecomponentcommon.common.types.ServiceVersion;

/**
 * Base client for the log reporting service. It tracks one session at a time, checks the client
 * and session state before each call, and wraps every web client operation in the same retry loop
 * around webClientInstance.
 */
public abstract class LogReportingClientBase extends ClientBase implements ILogReportingClient {

	/* helper string for constructing error messages */
	private static final String CLASS_NAME = "LogReportingClientBase";
	private static final String PACKAGE_NAME = "org.braranix.logreporting";

	/** Error used whenever the number of data entries supersedes maximum */
	public static final String MSG_SIZE_OUTOFLIMIT = "The size of the data being submitted is outside the limits.";

	/** The progress of the submission; represents initial value */
	public final static int PROGRESS_START_VALUE = 0;

	/** The progress of the submission; represents final value */
	public final static int PROGRESS_END_VALUE = 100;

	/**
	 * Largest chunk in bytes for binary uploads. Data longer than this is split. Data of exactly
	 * this size still goes out as one complete chunk, because the split only happens when the size
	 * is strictly greater.
	 */
	public static final int MAX_BUFFER_SIZE = 63000;

	/**
	 * Upper bound applied locally to the record limit the service reports when a session opens.
	 */
	public static final int LOCAL_MAX_NOF_RECORDS = 150;

	/** web service call attempts */
	public static final int WEBSERVICE_CALL_RETRIES = 3;

	/** flag indicating whether submit of binary data was cancelled */
	private boolean isCancelled = false;

	/** flag indicating whether binary data is being submitted */
	private boolean isSubmittingBinaryData = false;

	/** flag indicating whether a session is opened */
	private boolean isSessionOpen = false;

	/** local copy of session description used for current open session */
	private SessionDesc currentSessionDesc;

	/** The actual Web Service Client object used to connect to the Log Reporting service */
	protected ILogReportingWebClient webClientInstance;

	/**
	 * Constructor for LogReportingClientBase
	 */
	public LogReportingClientBase(ServiceCodes serviceCode, ServiceDesc.ServiceType serviceType, ILogReportingWebClient webClient) {
		// The web client is stored as given. Every service operation uses it, so it must be
		// non-null before any call is made.
		super(serviceCode, serviceType); /* initialize base class */
		this.webClientInstance = webClient;
	}

	/**
	 * Opens a session and fills currentSessionDesc from the service. Returns -10039 if a session
	 * is already open, -4001 if the client is not initialized, a service or credential error code
	 * on failure, and 0 on success.
	 */
	@Override
	public int openSession() {
		/* step 1: check if session is already open */
		int returnVal = 0;
		int retryCount;

		if(true == isSessionOpen) {
			returnVal = -10039;
			ErrorGenerator.logWarn(PACKAGE_NAME, CLASS_NAME, "openSession ", " SESSION_OPENED_ALREADY(-10039):isSessionOpen" + this.isSessionOpen);
			return returnVal;
		}

		/* step 2: check if service client is correctly initialized */
		if(false == isInitialized) {
			returnVal = -4001;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "openSession ", " INVALID_ARGUMENT_ERROR(-4001):isInitialized" + this.isInitialized);
			return returnVal;
		}

		/* step 3: call openSession on the web client */
		/* perform multiple retries if there are network timeout issues */
		for(retryCount = WEBSERVICE_CALL_RETRIES;;) {

			ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "openSession ", "Requesting openSession");

			/* create session descriptor object that the web client will assign values to */
			this.currentSessionDesc = new SessionDesc();

			/* do the actual web client call to the service operation */
			returnVal = this.webClientInstance.openSession(currentSessionDesc);

			if(returnVal >= 0) {
				break;
			}

			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "openSession ", "openSession Failed " + ConstantsUtils.getInstance().getErrorCodeReason(returnVal));
			// Error groups. The -3000 range is returned unchanged once retries run out. The -2000
			// range and 404 reload credentials and then retry. The -1000 range renews the
			// passphrase and then retry. Those last two groups return -10032 when retries run out.
			// Any other negative code is returned at once.
			switch(returnVal) {
			case -3002:
			case -3001:
			case -3000:
				if(!checkRetries(retryCount)){
					return returnVal;
				}
				break;
			case -2004:
			case -2003:
			case -2001:
			case -2000:
			case 404:
				if(!checkRetries(retryCount)) {
					return -10032;
				}
				ErrorGenerator.logInfo(PACKAGE_NAME, CLASS_NAME, "openSession", "Retrying..Attempt =" + retryCount);
				returnVal = loadCredentials(true);
				if(returnVal < 0) {
					return returnVal;
				}
				break;
			case -1001:
			case -1000:
				if(!checkRetries(retryCount)) {
					return -10032;
				}
				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "openSession", "Open session failed... Retrying.. " + "Attempt=" + retryCount);
				returnVal = this.beoPortalCoreServiceSettings.renewPassphrase();
				if(returnVal < 0) {
					return returnVal;
				}
				break;
			default:
				return returnVal;
			}
			// The counter starts at WEBSERVICE_CALL_RETRIES, so the loop ends on success, on an
			// early return, or after three failed attempts.
			retryCount--;
			if(retryCount <= 0){
				return (returnVal < 0) ? returnVal : -10032;
			}
		}

		// The service's record limit is capped at LOCAL_MAX_NOF_RECORDS. If the service reports
		// 500, the session uses 150.
		if (currentSessionDesc.sessionSettings.maxRecordsLimit > LOCAL_MAX_NOF_RECORDS) {
			currentSessionDesc.sessionSettings.maxRecordsLimit = LOCAL_MAX_NOF_RECORDS;
		}
		ErrorGenerator.logInfo(PACKAGE_NAME, CLASS_NAME, "openSession", "Session opened with session key=" + this.currentSessionDesc.sessionKey);
		this.isSessionOpen = true;

		return 0;
	}

	/**
	 * Uploads binary data held in memory. Data larger than MAX_BUFFER_SIZE is sent as numbered
	 * chunks followed by a LAST_CHUNK marker. Smaller data is sent as one COMPLETE_CHUNK. The
	 * method needs an open session, because the size limit is read from currentSessionDesc.
	 */
	@Override
	public int submitBinaryData(EventType inputEventType, String fileName, ArrayList<Byte> binaryData) {
		int returnVal = 0;
		int remainingBytes = 0;
		int submittedBytes = 0;
		int chunk = 0;
		int alreadySubmittedLength = 0;
		int binaryDataSize = 0;
		ChunkType chunkType = ChunkType.FIRST_CHUNK;

		/* step 1: check if session is already open */
		if(false == isSessionOpen) {
			returnVal = -10037;
			ErrorGenerator.logWarn(PACKAGE_NAME, CLASS_NAME, "submitBinaryData ", " SESSION_NOT_OPEN_ERROR(-10037):isSessionOpen" + this.isSessionOpen);
			return returnVal;
		}

		/* step 2: check if service client is correctly initialized */
		if(false == isInitialized) {
			returnVal = -4001;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitBinaryData ", " INVALID_ARGUMENT_ERROR(-4001):isInitialized" + this.isInitialized);
			return returnVal;
		}

		/* step 2: validate input argument of binary event type */
		if(EventType.EVENTTYPE_UNDEFINED == inputEventType) {
			returnVal = -4001;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitBinaryData ", " INVALID_ARGUMENT_ERROR(-4001):inputEventType" + EventType.EVENTTYPE_UNDEFINED);
			return returnVal;
		}

		binaryDataSize = binaryData.size();
		/* step 3: check if binary data size supersedes max limit */
		if(binaryData.isEmpty() || (binaryDataSize > this.currentSessionDesc.sessionSettings.binaryDataSizeLimit)) {
			returnVal = -10045;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitBinaryData ", " SIZE_OUT_OF_LIMIT(-10045):binaryDataSize" + binaryDataSize
					+ "currentSessionDesc.sessionSettings.binaryDataSizeLimit = " + this.currentSessionDesc.sessionSettings.binaryDataSizeLimit);
			return returnVal;
		}

		/* step 4: submit only if submission was not cancelled */
		if(false == isCancelled)
		{
			if(LogReportingClientBase.MAX_BUFFER_SIZE < binaryDataSize) {
				/* step 5: calculate the number of chunks to be submitted */
				int numOfChunks = (binaryDataSize / LogReportingClientBase.MAX_BUFFER_SIZE);
				remainingBytes = binaryDataSize % LogReportingClientBase.MAX_BUFFER_SIZE;
				if(remainingBytes == 0){
					numOfChunks--;
				}
				/* step 6: start submitting each chunk */
				int chunkNumber = 0;
				// toIndex holds the end of the previous slice. Each pass moves it forward by
				// MAX_BUFFER_SIZE, and Math.min clips it so the final slice stops at the end of
				// the data.
				int toIndex = alreadySubmittedLength;
				for(chunkNumber = chunk; chunkNumber <= numOfChunks; chunkNumber++) {

					alreadySubmittedLength = toIndex;
					toIndex = toIndex + LogReportingClientBase.MAX_BUFFER_SIZE;
					// The whole list is converted to an array on every pass, so the cost grows
					// with the number of chunks times the data size.
					Byte[] temp = Arrays.copyOfRange(binaryData.toArray(new Byte[binaryData.size()]), alreadySubmittedLength, Math.min(toIndex, binaryDataSize));
					byte[] chunkBuffer = convertBytetoPrimitive(temp);
					boolean chunkSubmitSuccessful = this.internal_SubmitBinaryData(inputEventType, chunkNumber, chunkType, fileName, chunkBuffer);
					if(false == chunkSubmitSuccessful) {
						/* TODO: take care of the error scenario */
						return -10048;
					}
					submittedBytes += LogReportingClientBase.MAX_BUFFER_SIZE;
					// Only chunk 0 carries FIRST_CHUNK. Every later data chunk is marked
					// INTERMEDIATE_CHUNK.
					chunkType = ChunkType.INTERMEDIATE_CHUNK;
				}
				if(false == isCancelled) {
					/* Now submit last chunk with last chunk flag enabled */
					chunkType = ChunkType.LAST_CHUNK;
					// The closing LAST_CHUNK carries no bytes. Its id is the value chunkNumber has
					// after the loop, which is one past the last data chunk.
					boolean lastChunkSubmitSuccessful = internal_SubmitBinaryData(inputEventType, chunkNumber, chunkType, fileName, null);
					if(!lastChunkSubmitSuccessful) {
						return -10048;
					}
				}

			}else{
				chunkType = ChunkType.COMPLETE_CHUNK;
				byte[] chunkBuffer = convertBytetoPrimitive(binaryData.toArray(new Byte[binaryData.size()]));
				// A single complete chunk is always sent with chunk id 1, unlike the split path,
				// which numbers its chunks from 0.
				final boolean returnBool = internal_SubmitBinaryData(inputEventType, 1, chunkType, fileName, chunkBuffer);
				if(false == returnBool) {
					/* TODO: take care of the error scenario */
					return -10048;
				}
			}
		}
		return 0;

	}
	/**
	 * Unboxes each element in order. A null element in the array throws NullPointerException.
	 */
	private byte[] convertBytetoPrimitive(Byte[] temp) {
		int index = 0;
		byte[] bytes = new byte[temp.length];
		for (Byte b : temp) {
			bytes[index++] = b;
		}
		return bytes;
	}

	/**
	 * Uploads a file by reading it in pieces of up to MAX_BUFFER_SIZE bytes. The file is checked
	 * for existence and readability before the session check, so a missing file reports -10041
	 * even when no session is open.
	 */
	@Override
	public int submitBinaryData(EventType inputEventType, String fileName, File binaryDataFile) {
		int returnVal = 0;
		boolean isLastChunk = false;
		int chunkNumber = 1;
		ChunkType chunkType = ChunkType.FIRST_CHUNK;
		int submittedBytes = 0;

		try {
			/* step-0: check if service client is correctly initialized */
			if(false == isInitialized) {
				returnVal = -4001;
				ErrorGenerator.logWarn(PACKAGE_NAME, CLASS_NAME, "submitBinaryData ", " INVALID_ARGUMENT_ERROR(-4001):isInitialized" + this.isInitialized);
				return returnVal;
			}
			if(!binaryDataFile.exists()) {
				returnVal = -10041;
				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitBinaryData ", " FILE_NOT_FOUND(-10041):binaryDataFile.exists() " + binaryDataFile.exists());
				return returnVal;
			}else if(!binaryDataFile.canRead()) {
				returnVal = -10040;
				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitBinaryData ", " FILE_ERROR(-10040):binaryDataFile.canRead() " + binaryDataFile.canRead());
				return returnVal;
			}

			/* step 0: check if session is already open */
			if(false == this.isSessionOpen) {
				returnVal = -10037;
				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitBinaryData ", " SESSION_NOT_OPEN_ERROR(-10037):isSessionOpen " + this.isSessionOpen);
				return returnVal;
			}

			/* get status and size of the input binary data */
			long binaryDataSize = binaryDataFile.length();

			/* step 1: validate inputEventType parameter */
			if(EventType.EVENTTYPE_UNDEFINED == inputEventType) {
				returnVal = -4001;
				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitBinaryData ", " INVALID_ARGUMENT_ERROR(-4001):inputEventType " + inputEventType);
				return returnVal;
			}

			/* check if binary data exceeds maximum number of bytes */
			if((0 == binaryDataSize) || (binaryDataSize > this.currentSessionDesc.sessionSettings.binaryDataSizeLimit)) {
				returnVal = -10045;
				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitBinaryData ", " SIZE_OUT_OF_LIMIT(-10045):fileSize " + binaryDataSize);
				return returnVal;
			}

			// read file and submit
			FileInputStream fis = new FileInputStream(binaryDataFile);
			do {
				byte[] tempBuffer = new byte[LogReportingClientBase.MAX_BUFFER_SIZE];
				int readCount = fis.read(tempBuffer);

				/* check cancelled flag and stop submitting further */
				if(true == this.isCancelled) {
					break;
				}

				if(readCount > 0) {
					/* increment submitted bytes size variable */
					submittedBytes += readCount;
					int availableByte = fis.available();
					// A piece counts as the last one when available() reports no more bytes right
					// after the read.
					if(availableByte == 0) {
						isLastChunk = true;
					}
				}else { // read <= 0 aka reached end of file
					// TODO check if some problem has happened
					isLastChunk = true;
				}

				/* determine the type of the chunk being sent */
				if(isLastChunk && (1 == chunkNumber)) {
					chunkType = ChunkType.COMPLETE_CHUNK;
				}else if(false == isLastChunk && (chunkNumber > 1)) {
					chunkType = ChunkType.INTERMEDIATE_CHUNK;
				}else if(isLastChunk && (1 < chunkNumber)) {
					chunkType = ChunkType.LAST_CHUNK;
				}

				ErrorGenerator.logInfo(PACKAGE_NAME, CLASS_NAME, "SubmitBinarydata", "Submitting" + readCount + "bytes, chunk=" + chunkNumber + ", CHUNKTYPE=" + chunkType);

				/* sending input buffer to web service client */
				final boolean retBool = internal_SubmitBinaryData(inputEventType, chunkNumber, chunkType, fileName, Arrays.copyOf(tempBuffer, Math.max(readCount, 0)));

				/* stop if the chunk could not be submitted */
				if(!retBool) {
					// The stream is closed before returning -10048 so the file handle is released
					// when a chunk fails.
					fis.close();
					returnVal = -10048;
					return returnVal;
				}
				/* increment chunk number */
				chunkNumber++;
			}while(!isLastChunk);
			fis.close();
		}catch (FileNotFoundException e) {
			ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "submitBinaryData ", "Exception", e);
			return -10041;
		}catch (IOException e) {
			// An IOException is logged and reported as FILE_ERROR(-10040).
			ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "submitBinaryData ", "Exception", e);
			return -10040;
		}

		return 0;
	}

	/**
	 * Sends log event records with the shared retry loop. The size check below only logs, so an
	 * empty or oversized list is still submitted.
	 */
	@Override
	public int submitLogEventData(EventType inputEventType, ArrayList<LogEventData> logEventData) {
		int returnVal = -4001;
		int retryCount;

		/* step 1: check if session is already open */
		if(false == this.isSessionOpen) {
			returnVal = -10037;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitLogEventData ", " SESSION_NOT_OPEN_ERROR(-10037):isSessionOpen " + this.isSessionOpen);
			return returnVal;
		}

		/* step 2: check if service client is correctly initialized */
		if(false == this.isInitialized) {
			returnVal = -4001;
			ErrorGenerator.logWarn(PACKAGE_NAME, CLASS_NAME, "submitLogEventData ", " INVALID_ARGUMENT_ERROR(-4001):isInitialized" + this.isInitialized);
			return returnVal;
		}

		/* step 2: validate input argument of event type */
		if(EventType.EVENTTYPE_UNDEFINED == inputEventType) {
			returnVal = -4001;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitLogEventData ", " INVALID_ARGUMENT_ERROR(-4001):inputEventType " + inputEventType);
			return returnVal;
		}

		/* step 3: check if number of entries supersedes max limit; only logged */
		if(logEventData.isEmpty() || (logEventData.size() > this.currentSessionDesc.sessionSettings.maxRecordsLimit)) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitLogEventData ", " SIZE_OUT_OF_LIMIT(-10045):logEventData " + logEventData);
		}

		/* step 4: call submitLogEventData on the web client */
		/* perform multiple retries if there are network timeout issues */
		for(retryCount = WEBSERVICE_CALL_RETRIES;;) {

			ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "submitLogEventData ", "Requesting submitLogEventData");

			/* do the actual web client call to the service operation */
			returnVal = this.webClientInstance.submitLogEventData(this.currentSessionDesc, inputEventType, logEventData);

			if(returnVal >= 0) {
				break;
			}

			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitLogEventData ", "submitLogEventData Failed " + ConstantsUtils.getInstance().getErrorCodeReason(returnVal));
			switch(returnVal) {
			case -3002:
			case -3001:
			case -3000:
				if(!checkRetries(retryCount)){
					return returnVal;
				}
				break;
			case -2004:
			case -2003:
			case -2001:
			case -2000:
			case 404:
				if(!checkRetries(retryCount)) {
					return -10032;
				}
				returnVal = loadCredentials(true);
				if(returnVal < 0) {
					return returnVal;
				}
				break;

			case -1001:
			case -1000:
				if(!checkRetries(retryCount)) {
					return -10032;
				}
				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "openSession", "submitLogEventData failed... Retrying.. " + "Attempt=" + retryCount);
				returnVal = this.beoPortalCoreServiceSettings.renewPassphrase();
				if(returnVal < 0) {
					return returnVal;
				}
				break;
			default:
				return returnVal;
			}
			retryCount--;
			if(retryCount <= 0){
				return (returnVal < 0) ? returnVal : -10032;
			}
		}

		return 0;
	}

	/**
	 * Sends standard data records. A list with entries that are equal under equals and hashCode is
	 * refused before any service call.
	 */
	@Override
	public int submitStandardData(EventType inputEventType, ArrayList<StandardData> standardData) {
		int returnVal = -4001;
		int retryCount;

		/* step 1: check if session is already open */
		if(false == this.isSessionOpen) {
			returnVal = -10037;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitStandardData ", " SESSION_NOT_OPEN_ERROR(-10037):isSessionOpen " + this.isSessionOpen);
			return returnVal;
		}

		/* step 2: check if service client is correctly initialized */
		if(false == this.isInitialized) {
			returnVal = -4001;
			ErrorGenerator.logWarn(PACKAGE_NAME, CLASS_NAME, "submitStandardData ", " INVALID_ARGUMENT_ERROR(-4001):isInitialized" + this.isInitialized);
			return returnVal;
		}

		/* step 3: validate input argument of event type */
		if(EventType.EVENTTYPE_UNDEFINED == inputEventType) {
			returnVal = -4001;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitStandardData ", " INVALID_ARGUMENT_ERROR(-4001):inputEventType " + inputEventType);
			return returnVal;
		}

		/* step 4: check if number of entries supersedes max limit; only logged */
		if(standardData.isEmpty() || (standardData.size() > this.currentSessionDesc.sessionSettings.maxRecordsLimit)) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitStandardData ", " SIZE_OUT_OF_LIMIT(-10045):standardData " + standardData);
		}

		/* step 5: check for duplicate entries */
		Set<StandardData> uniqueSet = new HashSet<StandardData>();
		uniqueSet.addAll(standardData);
		if(uniqueSet.size() != standardData.size()) {
			// Duplicates return the positive code 10038 rather than a negative error code.
			returnVal = 10038;
			return returnVal;
		}else {

			/* step 5: call submitStandardData on the web client */
			/* perform multiple retries if there are network timeout issues */
			for(retryCount = WEBSERVICE_CALL_RETRIES;;) {
				ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "submitStandardData ", "Requesting submitStandardData");

				/* do the actual web client call to the service operation */
				returnVal = this.webClientInstance.submitStandardData(this.currentSessionDesc, inputEventType, standardData);

				if(returnVal >= 0) {
					break;
				}

				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitStandardData ", "submitStandardData Failed " + ConstantsUtils.getInstance().getErrorCodeReason(returnVal));
				switch(returnVal) {
					case -3002:
					case -3001:
					case -3000:
						if(!checkRetries(retryCount)){
							return returnVal;
						}
						break;
					case -2004:
					case -2003:
					case -2001:
					case -2000:
					case 404:
						if(!checkRetries(retryCount)) {
							return -10032;
						}
						returnVal = loadCredentials(true);
						if(returnVal < 0) {
							return returnVal;
						}
						break;

					case -1001:
					case -1000:
						if(!checkRetries(retryCount)) {
							return -10032;
						}
						returnVal = this.beoPortalCoreServiceSettings.renewPassphrase();
						if(returnVal < 0) {
							return returnVal;
						}
						break;
					default:
						return returnVal;
				}
				retryCount--;
				if(retryCount <= 0){
					break;
				}
			}

		}

		return 0;
	}

	/**
	 * Sends custom data records. Unlike the other record submits, an empty or oversized list is
	 * refused here, and the method returns -4001.
	 */
	@Override
	public int submitCustomData(EventType inputEventType, ArrayList<CustomData> customData) {
		int returnVal = -4001;
		int retryCount;

		/* step 1: check if session is already open */
		if(false == this.isSessionOpen) {
			returnVal = -10037;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitCustomData ", " SESSION_NOT_OPEN_ERROR(-10037):isSessionOpen " + this.isSessionOpen);
			return returnVal;
		}

		/* step 2: check if service client is correctly initialized */
		if(false == this.isInitialized) {
			returnVal = -4001;
			ErrorGenerator.logWarn(PACKAGE_NAME, CLASS_NAME, "submitCustomData ", " INVALID_ARGUMENT_ERROR(-4001):isInitialized" + this.isInitialized);
			return returnVal;
		}

		/* step 3: validate input argument of event type */
		if(EventType.EVENTTYPE_UNDEFINED == inputEventType) {
			returnVal = -4001;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitCustomData ", " INVALID_ARGUMENT_ERROR(-4001):inputEventType " + inputEventType);
			return returnVal;
		}

		/* step 4: check if number of entries supersedes max limit */
		if(customData.isEmpty() || (customData.size() > this.currentSessionDesc.sessionSettings.maxRecordsLimit)) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitCustomData ", " SIZE_OUT_OF_LIMIT(-10045):customData " + customData);
			return returnVal;
		}else {

			/* step 5: check for duplicate entries */
			Set<CustomData> uniqueSet = new HashSet<CustomData>();
			uniqueSet.addAll(customData);
			if(uniqueSet.size() != customData.size()) {
				returnVal = 10038;
				return returnVal;
			}else {

				/* step 5: call submitCustomData on the web client */
				/* perform multiple retries if there are network timeout issues */

				for(retryCount = WEBSERVICE_CALL_RETRIES;;) {

					ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "submitCustomData ", "Requesting submitCustomData");

					/* do the actual web client call to the service operation */
					returnVal = this.webClientInstance.submitCustomData(this.currentSessionDesc, inputEventType, customData);

					if(returnVal >= 0) {
						break;
					}

					ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "submitCustomData ", "submitCustomData Failed " + ConstantsUtils.getInstance().getErrorCodeReason(returnVal));
					switch(returnVal) {
						case -3002:
						case -3001:
						case -3000:
							if(!checkRetries(retryCount)){
								return returnVal;
							}
							break;
						case -2004:
						case -2003:
						case -2001:
						case -2000:
						case 404:
							if(!checkRetries(retryCount)) {
								return -10032;
							}
							returnVal = loadCredentials(true);
							if(returnVal < 0) {
								return returnVal;
							}
							break;

						case -1001:
						case -1000:
							if(!checkRetries(retryCount)) {
								return -10032;
							}
							returnVal = this.beoPortalCoreServiceSettings.renewPassphrase();
							if(returnVal < 0) {
								return returnVal;
							}
							break;
						default:
							return returnVal;
					}
					retryCount--;
					if(retryCount <= 0){
						break;
					}
				}

			}
		}

		return 0;
	}

	/**
	 * Closes the open session on the service. The session flag is cleared only after the retry
	 * loop ends, so an early error return leaves the session marked open.
	 */
	@Override
	public int closeSession() {
		int returnVal = 0;
		int retryCount ;
		/* step 1: check if service client is correctly initialized */
		if(false == this.isInitialized) {
			returnVal = -4001;
			ErrorGenerator.logWarn(PACKAGE_NAME, CLASS_NAME, "closeSession ", " INVALID_ARGUMENT_ERROR(-4001):isInitialized" + this.isInitialized);
			return returnVal;
		}

		if(false == this.isSessionOpen) {
			returnVal = -10037;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "closeSession ", " SESSION_NOT_OPEN_ERROR(-10037):isSessionOpen " + this.isSessionOpen);
			return returnVal;
		}

		/* step 3: call closeSession on the web client */
		for(retryCount = WEBSERVICE_CALL_RETRIES;;) {

			ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "closeSession ", "Requesting closeSession");

			/* do the actual web client call to the service operation */
			returnVal = this.webClientInstance.closeSession(currentSessionDesc);

			if(returnVal >= 0) {
				break;
			}

			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "closeSession ", "closeSession Failed " + ConstantsUtils.getInstance().getErrorCodeReason(returnVal));
			switch(returnVal) {
			case -3002:
			case -3001:
			case -3000:
				if(!checkRetries(retryCount)){
					return returnVal;
				}
				break;
			case -2004:
			case -2003:
			case -2001:
			case -2000:
			case 404:
				if(!checkRetries(retryCount)) {
					return -10032;
				}
				returnVal = loadCredentials(true);
				if(returnVal < 0) {
					return returnVal;
				}
				break;

			case -1001:
			case -1000:
				if(!checkRetries(retryCount)) {
					return -10032;
				}
				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "closeSession", "Retrying.. " + "Attempt=" + retryCount);

				returnVal = this.beoPortalCoreServiceSettings.renewPassphrase();
				if(returnVal < 0) {
					return returnVal;
				}
				break;
			default:
				return returnVal;
			}
			retryCount--;
			if(retryCount <= 0){ break; }

		}

		this.isSessionOpen = false;

		// currentSessionDesc is kept after closing so the session key can still be logged. The
		// next openSession replaces it.
		ErrorGenerator.logInfo(PACKAGE_NAME, CLASS_NAME, "closeSession", "Session closed for session key=" + this.currentSessionDesc.sessionKey);

		return 0;
	}

	/**
	 * Returns the session's binary size limit, or a negative error code. Callers must treat
	 * negative results as errors, not as sizes.
	 */
	@Override
	public int getMaximumBinaryDataSize() {
		/* step 1: check if service client is correctly initialized */
		if(false == isInitialized) {
			int returnVal = -4001;
			ErrorGenerator.logWarn(PACKAGE_NAME, CLASS_NAME, "getMaximumBinaryDataSize ", " INVALID_ARGUMENT_ERROR(-4001):isInitialized" + this.isInitialized);
			return returnVal;
		}

		if(false == isSessionOpen) {
			int returnVal = -10037;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getMaximumBinaryDataSize ", " SESSION_NOT_OPEN_ERROR(-10037):isSessionOpen " + this.isSessionOpen);
			return returnVal;
		}

		/* return binary data size limit for the current open session */
		return this.currentSessionDesc.sessionSettings.binaryDataSizeLimit;
	}

	/**
	 * Returns the record limit after the cap of 150 applied in openSession, or a negative error
	 * code.
	 */
	@Override
	public int getMaximumNumberOfDataEntries() {
		/* step 1: check if service client is correctly initialized */
		if(false == this.isInitialized) {
			int returnVal = -4001;
			ErrorGenerator.logWarn(PACKAGE_NAME, CLASS_NAME, "getMaximumNumberOfDataEntries ", " INVALID_ARGUMENT_ERROR(-4001):isInitialized" + this.isInitialized);
			return returnVal;
		}

		if(false == this.isSessionOpen) {
			int returnVal = -10037;
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getMaximumNumberOfDataEntries ", " SESSION_NOT_OPEN_ERROR(-10037):isSessionOpen " + this.isSessionOpen);
			return returnVal;
		}

		/* return current session description attributes */
		return this.currentSessionDesc.sessionSettings.maxRecordsLimit;
	}

	@Override
	public int submitBinaryData_Cancel() {
		// TODO: implementation.
		return 0;
	}

	/**
	 * Fetches the service version into serviceVersionObj using the same retry rules. This is the
	 * only service call here that does not need an open session.
	 */
	@Override
	public int getServiceVersion(ServiceVersion serviceVersionObj) {
		int returnVal = 0;
		int retryCount = 0;

		/* step 1: check if service client is correctly initialized */
		if(false == isInitialized) {
			returnVal = -4001;
			ErrorGenerator.logWarn(PACKAGE_NAME, CLASS_NAME, "getServiceVersion ", " INVALID_ARGUMENT_ERROR(-4001):isInitialized" + this.isInitialized);
			return returnVal;
		}

		for(retryCount = WEBSERVICE_CALL_RETRIES;;) {
			ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "getServiceVersion ", "Requesting getServiceVersion");

			/* do the actual web client call to the service operation */
			returnVal = this.webClientInstance.getServiceVersion(serviceVersionObj);

			if(returnVal >= 0) {
				break;
			}

			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getServiceVersion ", "getServiceVersion Failed " + ConstantsUtils.getInstance().getErrorCodeReason(returnVal));
			switch(returnVal) {
				case -3002:
				case -3001:
				case -3000:
					if(!checkRetries(retryCount)){
						return returnVal;
					}
					break;
				case -2004:
				case -2003:
				case -2001:
				case -2000:
				case 404:
					if(!checkRetries(retryCount)) {
						return -10032;
					}
					returnVal = loadCredentials(true);
					if(returnVal < 0) {
						return returnVal;
					}
					break;

				case -1001:
				case -1000:
					if(!checkRetries(retryCount)) {
						return -10032;
					}
					returnVal = this.beoPortalCoreServiceSettings.renewPassphrase();
					if(returnVal < 0) {
						return returnVal;
					}
					break;
				default:
					return returnVal;
			}
			retryCount--;
			if(retryCount <= 0){
				break;
			}
		}

		return 0;
	}

	/**
	 * This method is used as an interface to the web client call since the
	 * caller needs to perform multiple retries.
	 * 
	 * @return - false if a chunk submission error could not be recovered,
	 *         true otherwise (also when cancelled)
	 */
	public boolean internal_SubmitBinaryData(EventType inputEventType, int chunkId, ChunkType chunkType, String fileName, byte[] byteBuffer) {
		int status = 0;
		boolean loadCredentialsSuccess = false;
		int retryCount = 0;
		/* perform multiple retries if there are network timeout issues */

		for(retryCount = LogReportingClientBase.WEBSERVICE_CALL_RETRIES;;) {

			// check cancelled flag and stop submitting further
			if(true == this.isCancelled) {
				break;
			}

			ErrorGenerator.logDebug(PACKAGE_NAME, CLASS_NAME, "internal_SubmitBinaryData ", "Requesting submitBinaryData for Chunk Submission");

			/* do the actual web client call to the service operation */
			status = this.webClientInstance.submitBinaryData(this.currentSessionDesc, inputEventType, chunkId, chunkType, fileName, byteBuffer);

			if(status >= 0) {
				break;
			}

			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "internal_SubmitBinaryData ", "Submit Binary Data Failed " + ConstantsUtils.getInstance().getErrorCodeReason(status));

			switch(status) {
			case -3002:
			case -3001:
			case -3000:
				if(!checkRetries(retryCount)) {
					return false;
				}
				break;
			case -2004:
			case -2003:
			case -2001:
			case -2000:
			case 404:
				if(!checkRetries(retryCount)) {
					return false;
				}
				loadCredentialsSuccess = (this.loadCredentials(true) >= 0);
				if(!loadCredentialsSuccess) {
					return false;
				}
				break;
			case -1001:
			case -1000:
				if(!checkRetries(retryCount)) {
					return false;
				}
				int val = this.beoPortalCoreServiceSettings.renewPassphrase();
				if(val < 0) {
					return false;
				}
				break;
			default:
				return false;
			}
			retryCount--;
			if(retryCount <= 0){
				return false;
			}
		}
		return true;
	}

	/**
	 * Reports completion as the negation of isSubmittingBinaryData.
	 */
	public boolean isSubmitBinaryDataComplete() {
		return (!this.isSubmittingBinaryData);
	}
}
