package com.pv.twonky.mediacontrol;

import com.pv.nmc.tm_nmc_common_j;

import java.util.HashMap;
import java.util.Map;

/**
 * Translates internal result codes into a common result, held per thread for
 * the last executed operation.
 */
public enum MediaControlResult {
	SUCCESS(0),
	UNKNOWN_ERROR(-1),
	/** The requested item does not exist. */
	INVALID_INDEX(1),
	/** Invalid parameter passed. */
	INVALID_PARAM(2),
	DEVICE_GONE(3),
	/** The device is not ready for access from this client instance. */
	DEVICE_NOT_ACTIVATED(4),
	INVALID_DEVICE(5),
	NO_RESPONSE(6),
	BAD_RESPONSE(7),
	OUT_OF_MEMORY(8),
	NOT_FOUND(9),
	BUFFER_TOO_SMALL(10),
	POWER_DOWN(11),
	DUPLICATE(12),
	NOT_IMPLEMENTED(13),
	FAILED(14),
	USER_ABORTED(20),
	REJECTED_BROKEN_ACTION(21),
	OUT_OF_RESOURCES(22),
	LOST_CONNECTION(23),
	UPLOAD_RESPONSE_CODE_UNKNOWN(24),
	NO_SUPPORTED_OBJECTS(25),
	CONTEXT_AMBIGUITY(26),
	TIMEOUT(27),
	CANCELED(28),
	NOT_AVAILABLE(29),
	/**  200  Operation succeeded. Command accepted. */
	HTTP_OK(200),
	/**  402  Invalid Arguments */
	INVALID_ARGS_RESPONSE(402),
	/**  412  Precondition Failed */
	PRECONDITION_FAILED(412),
	/**  500  Internal Error */
	INTERNAL_ERROR(500),
	/**  501  Action failed */
	ACTION_FAILED_RESPONSE(501),
	/**  602  Argument Value out of range */
	OUT_OF_RANGE_RESPONSE(602),
	/**  602  Action not implemented */
	ACTION_NOT_IMPLEMENTED(602),
	/**  701  Transition not available  */
	TRANSITION_NOT_AVAILABLE(701),
	/**  702  Invalid Current tag value */
	INVALID_CURRENT_TAG_VALUE_RESPONSE(702),
	/**  703  Invalid New tag value */
	INVALID_NEW_TAG_VALUE_RESPONSE(703),
	/**  704  Required tag */
	REQUIRED_TAG_RESPONSE(704),
	/**  705  Read only tag */
	READ_ONLY_TAG_RESPONSE(705),
	/**  706  Parameter mismatch */
	PARAMETER_MISMATCH_RESPONSE(706),
	/**  710  Seek mode not supported */
	SEEK_MODE_NOT_SUPPORTED(710),
	/**  711  Illegal seek target */
	ILLEGAL_SEEK_TARGET(711),
	/**  712  Bad metadata response */
	BAD_METADATA_RESPONSE(712),
	/**  713  Restricted parentID error */
	RESTRICTED_PARENT_RESPONSE(713),
	/**  714  Illegal mime-type */
	ILLEGAL_MIME_TYPE(714),
	/**  716  Resource not found */
	ERR_RESOURCE_NOT_FOUND(716),
	/**  717  Play speed not supported */
	UNSUPPORTED_PLAY_SPEED(717),
	/**  718  Invalid Instance ID */
	INVALID_INSTANCEID(718),
	/**  801  External device or media not accessible. */
	ACCESS_DENIED(801),
	/**  901  Can't send control commands to closed context. */
	CONTEXT_CLOSED(901);

private static Map<Integer, MediaControlResult> sMap;
	
	/**
	 * Unknown codes fall back to UNKNOWN_ERROR.
	 */
	public static MediaControlResult toResult(int code)
	{
		// Lazily built without synchronization; racing first calls build equal maps.
		if (sMap == null)
		{
			sMap = new HashMap<Integer, MediaControlResult>();
			// Codes that appear twice keep the constant listed last: 602 resolves to
			// ACTION_NOT_IMPLEMENTED, never OUT_OF_RANGE_RESPONSE.
			for (MediaControlResult result : MediaControlResult.values())
				sMap.put(result.mCode, result);
		}
		MediaControlResult result = sMap.get(code);
		if (result == null)
			result = UNKNOWN_ERROR;
		// Its return value is discarded here, so only whatever side effect the call has matters.
		tm_nmc_common_j.castBoolReturn(code);
		return result;
	}
	/*
	 * Result of the last executed operation on the current thread
	 */
	private static final ThreadLocal<MediaControlResult> sLastResult = new ThreadLocal<MediaControlResult>() {
		@Override
		protected MediaControlResult initialValue() {
			return MediaControlResult.SUCCESS;
		}
	};
	/**
	 * Returns the last result for the current thread.
	 * @return Result code for last operation
	 */
	public static MediaControlResult getLastResult()
	{
		return sLastResult.get();
	}
	/**
	 * Sets the last result value; <code>null</code> is stored as SUCCESS.
	 * @param result The result to be set
	 * @return the previous result
	 */
	public static MediaControlResult setLastResult(MediaControlResult result)
	{
		MediaControlResult last = sLastResult.get();
		sLastResult.set(result == null ? MediaControlResult.SUCCESS : result);
		return last;
	}
	/**
	 * Clears the result code of the current thread.
	 * @return the previous result
	 */
	public static MediaControlResult clearLastResult()
	{
		return setLastResult(MediaControlResult.SUCCESS);
	}
	/**
	 * Return true if the last result on the current thread is not SUCCESS
	 * @return TRUE if the last operation had an error or FALSE in the other case
	 */
	public static boolean hasErrorResult()
	{
		return getLastResult() != SUCCESS;
	}
	/**
	 * Stores the translated result code for the current thread and returns
	 * TRUE if the raw code is SUCCESS ("0")
	 * @param errorcode the raw result code
	 * @return TRUE if the code is 0
	 */
	public static boolean check(int errorcode)
	{
		// Stores the result even on success, so a successful call clears an earlier error on this
		// thread.
		setLastResult(toResult(errorcode));
		// Success is the raw code 0 only; HTTP_OK (200) still counts as failure here.
		return errorcode == 0;
	}
	private final int mCode;
	MediaControlResult(int code) {
		mCode = code;
	}
	/**
	 * Return the result code of the current result object
	 * @return the result code
	 */
	public int getResultCode()
	{
		return mCode;
	}
}
