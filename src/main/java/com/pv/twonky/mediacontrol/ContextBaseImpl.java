package com.pv.twonky.mediacontrol;

import com.pv.nmc.tm_device_icon_j;
import com.pv.nmc.tm_dmr_cp_j;
import com.pv.nmc.tm_dms_cp_j;
import com.pv.nmc.tm_nmc_async_bestThumbnailListenerInterface;
import com.pv.nmc.tm_nmc_async_resultListenerInterface;
import com.pv.nmc.tm_nmc_common_j;
import com.pv.nmc.tm_nmc_downloadListenerInterface;
import com.pv.nmc.tm_nmc_metadataListenerInterface;
import com.pv.nmc.tm_nmc_progressListenerInterface;
import com.pv.nmc.tm_nmc_uploadListenerInterface;
import com.pv.twonky.filetransfer.FileTransfers;
import com.pv.twonky.metadata.Metadata;
import com.pv.types.tm_int32_class_j;
import com.pv.types.tm_string_class_j;
import com.pv.util.Log;
import com.pv.util.TextUtils;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Wraps a native context handle and ties it to a global validation counter, so that one
 * invalidation closes every wrapper created before it without touching each one.
 */
abstract class ContextBaseImpl
{
	private static final String TAG = "ContextBaseImpl";

	/*
	 * Increment the validation counting, closing everything
	 * that was open before this, and all current caches.
	 */
	static void invalidateAllContexts()
	{
		// advance the counter
		sValidation++;

		// clear caches
		tm_dmr_cp_j.onContextsInvalid();
		// The native caches are cleared after the counter has advanced, so wrappers made from the
		// old contexts already fail checkValid.
		tm_dms_cp_j.onContextsInvalid();
		tm_nmc_common_j.onContextsInvalid();

		// clear any async operation handles that were previously valid
		AsyncHandlerBase.onContextsInvalid();

		// close all pending file transfers
		FileTransfers.getFileTransferQueue().closeAll();
	}

	/**
	 * Creates a wrapper for a native context, valid until the next invalidation.
	 *
	 * @param c
	 *            the native context
	 */
	ContextBaseImpl(int c)
	{
		mContext = c;
		mValidAt = sValidation;
	}

	/**
	 * Close invalidates the context so that methods on the object return errors.
	 */
	public void close()
	{
		// only the first close on a still valid context releases it
		if (mValidAt == sValidation) {
			// Setting the stamp one below the current counter marks only this wrapper closed, and
			// the guard above keeps doClose from running twice.
			mValidAt = sValidation - 1;
			doClose();
		}
	}

	abstract void doClose();

	/**
	 * Tells if the context is closed
	 * 
	 * @return true if the context is closed
	 */
	public boolean isClosed()
	{
		// A wrapper is closed either when close() ran on it or when invalidateAllContexts advanced
		// the counter after it was created.
		return mValidAt != sValidation;
	}

	/**
	 * Sugar, as this is used by all methods on this class.
	 * 
	 * @param res
	 *            the result error code, true or false.
	 * @return true or false, depending on whether the MediaControlResult is an error.
	 */
	static boolean check(int res)
	{
		return MediaControlResult.check(res);
	}

	/**
	 * Check that the context is valid.
	 * 
	 * Also is the convenience method for setting the LastResult on contexts
	 * that have been closed and then they try to call methods on them.
	 * 
	 * @return true if the context was valid, else false
	 */
	boolean checkValid()
	{
		// check if the context has been invalidated since we were created
		boolean ret = (mValidAt == sValidation);
		if (!ret) {
			// Records CONTEXT_CLOSED as the last result, so callers that get false or null back
			// can tell a closed context from a native failure.
			MediaControlResult.setLastResult(MediaControlResult.CONTEXT_CLOSED);
		}
		return ret;
	}

	/**
	 * @return a string the is an identifier for the object
	 */
	@Override
	public String toString()
	{
		String str = getClass().getSimpleName();
		str += "_";
		str += mContext;

		if (isClosed()) {
			str += "[CLOSED]";
		}

		return str;
	}

	/**
	 * A value that means an invalid context.
	 */
	static final int BAD_CONTEXT_ID = -1;

	/**
	 * A value that means no context.
	 */
	static final int NO_CONTEXT = 0;

	/**
	 * The native context handle.
	 */
	int mContext;

	/**
	 * The context's creation time in terms of "contexts invalid" events.
	 */
	private int mValidAt;

	/**
	 * Every wrapper compares its own mValidAt against this value; incrementing it makes all
	 * existing wrappers report closed at once.
	 */
	static int sValidation = 0;
	
	/**
	 * The number of icons this device has
	 * 
	 * @return the number of icons this
	 */
	public int getIconCount()
	{
		// Returns 0 both for a closed context and for a failed native call, so a count of 0 does
		// not separate those cases.
		int i = 0;
		if (checkValid()) {
			tm_int32_class_j count = new tm_int32_class_j(0);
			int res = tm_device_icon_j.tm_get_device_icon_count_jni(mContext, count);
			if (check(res)) {
				i = count.Value;
			}
		}
		return i;
	}

	/**
	 * This function collects and returns icon information about this device.
	 * 
	 * @param icon
	 *            the icon number in the range
	 * @return information about the icon
	 */

	public IconInfo getIconInfo(int icon)
	{
		// Stays null when the context is closed or the native call fails.
		IconInfo info = null;
		if (checkValid()) {

			tm_int32_class_j width = new tm_int32_class_j(0);
			tm_int32_class_j height = new tm_int32_class_j(0);
			tm_string_class_j mimetype = new tm_string_class_j(null);
			tm_string_class_j url = new tm_string_class_j(null);

			int res = tm_device_icon_j.tm_get_device_icon_info_jni(mContext, icon, width, height, mimetype, url);
			if (check(res)) {
				info = new IconInfo(width.Value, height.Value, mimetype.Value, url.Value);
			}
		}
		return info;
	}

	/**
	 * This function sets a listener that gets notified when a connection times out.
	 * 
	 * @param callback
	 *            the ProgressListener notified of the progress
	 * @param updateInterval
	 *            the value passed on to the native layer
	 * @return true if the listener was set.
	 */
	public boolean setProgressListener(final ProgressListener callback, int updateInterval)
	{
		boolean ret;
		if (!checkValid()) {
			ret = false;
		} else {
			// A null callback passes a null interface to the native layer, which is how an
			// existing listener is removed.
			tm_nmc_progressListenerInterface pif = null;
			if (callback != null) {
				pif = new tm_nmc_progressListenerInterface() {
					@Override
					public boolean progressCallback(int nAsyncCommandId, int nProgressState)
					{
						// Returning true for any state other than the timeout keeps the native
						// operation going; on a timeout the listener's return value decides.
						boolean f = true;

						// only the timeout state is forwarded to the listener
						if (nProgressState == 65536) {
							f = callback.onTimeout(nAsyncCommandId);
						}
						return f;
					}
				};
			}
			int n = doSetProgressListener(pif, updateInterval);
			ret = check(n);
		}
		return ret;
	}

	/**
	 * @param pif
	 * @param updateInterval
	 * @return the status from the JNI call.
	 */
	abstract int doSetProgressListener(tm_nmc_progressListenerInterface pif, int updateInterval);

	/**
	 * Try to get an information record back from the context about something.
	 */
	public String ioCtl(String param, String def)
	{
		if (checkValid()) {
			// The native result is discarded, so a failed call still falls back to def unless it
			// wrote a non-empty string.
			String str = null;
			tm_string_class_j j = new tm_string_class_j(str);

			check(doIoCtl(param, j));

			if (j.Value != null && j.Value.length() != 0) {
				def = j.Value;
			}
		}
		return def;
	}

	/**
	 * Try to get an information record back from the context about something.
	 */
	public int ioCtl(String param, int def)
	{
		if (checkValid()) {
			int val = def;
			String str = null;
			tm_string_class_j j = new tm_string_class_j(str);

			check(doIoCtl(param, j));

			if (j.Value != null && j.Value.length() != 0) {
				try {
					// A non-numeric reply is logged and def is returned, so callers never see a
					// parse exception.
					val = Integer.parseInt(j.Value);
				}
				catch (Exception e) {
					Log.w("ContextBaseImpl", "ioCtl(" + param + ") returned a non-integer value: " + j.Value);
				}
			}

			return val;
		}
		return def;
	}

	/**
	 * Set an information record on the context
	 */
	public boolean ioCtl(String param)
	{
		if (!checkValid()) {
			return false;
		}

		// The out string is ignored here; only the status code is reported.
		tm_string_class_j j = new tm_string_class_j(null);
		int n = doIoCtl(param, j);
		return check(n);
	}

	/**
	 * The JNI method that does All of the ioCtl stuff.
	 * This can either get or set a parameter.
	 * 
	 * @param param
	 * @param result
	 *            on return should be a string
	 * @return the JNI status code
	 */
	abstract int doIoCtl(String param, tm_string_class_j result);

	public AsyncOperation ioCtlAsync(String valueName, AsyncListener<? super String> l, long timeout)
	{

		// check for validate
		if (!checkValid()) {
			return null;
		}

		// make the handler
		AsyncHandler.IdentityHandler<String> workHandler = new AsyncHandler.IdentityHandler<String>(l);

		// The id holder is filled in by the native call and identifies the async operation that
		// wrap() returns.
		boolean isSuccess = check(doIoCtlAsync(valueName, workHandler, AsyncHandler.toInt(timeout),
				workHandler.getIdHolder()));

		// if failure
		if (!isSuccess) {
			// The handler is released only when the native call did not accept it; on success it
			// stays registered until the result arrives.
			workHandler.release(); // nuke the handler
		}

		// make the wrapper and done
		return isSuccess ? workHandler.wrap() : null;
	}

	public AsyncOperation ioCtlIntAsync(String valueName, AsyncListener<? super Integer> l, long timeout)
	{

		// check for validate
		if (!checkValid()) {
			return null;
		}

		// make the handler
		AsyncHandler.StringToIntHandler workHandler = new AsyncHandler.StringToIntHandler(l);

		boolean isSuccess = check(doIoCtlAsync(valueName, workHandler, AsyncHandler.toInt(timeout),
				workHandler.getIdHolder()));

		// if failure
		if (!isSuccess) {
			workHandler.release(); // nuke the handler
		}

		// make the wrapper and done
		return isSuccess ? workHandler.wrap() : null;
	}

	/**
	 * The method to do the Async version of the IOCtl.
	 * 
	 * @param param
	 * @param listener
	 * @param timeout
	 * @param lRef
	 * @return the status of calling the jni
	 */
	abstract int doIoCtlAsync(String param, tm_nmc_async_resultListenerInterface<? super String> listener,
			int timeout, tm_int32_class_j lRef);

	/**
	 * Loop all the thumbnails and return the best one.
	 * 
	 * @param type
	 *            requested a type of thumbnail
	 * @param mimeType
	 *            optional mimeType
	 * @param maxEdgeLength
	 *            maximum edge length of the image
	 * @param ignoreDefault
	 *            whether to ignore the default thumbnail
	 * @return information about the best thumbnail, or null.
	 */
	public ThumbnailInfo getBestThumbnailUri(ThumbnailType type, String mimeType, int maxEdgeLength, boolean ignoreDefault)
	{
		boolean check;
		if (!checkValid()) {
			return null;
		}

		tm_string_class_j uri = new tm_string_class_j(null);
		tm_int32_class_j orgImageWidth = new tm_int32_class_j(0);
		tm_int32_class_j orgImageHeight = new tm_int32_class_j(0);
		tm_int32_class_j scaledImageWidth = new tm_int32_class_j(0);
		tm_int32_class_j scaledImageHeight = new tm_int32_class_j(0);

		// The local named check shadows the static check method; the call on the right still
		// resolves to the method.
		check = check(tm_nmc_common_j.getBestThumbnailUri(mContext, type.mCode, mimeType, maxEdgeLength,
				ignoreDefault, uri, orgImageWidth, orgImageHeight, scaledImageWidth, scaledImageHeight));
		return check ? new ThumbnailInfo(uri.Value, orgImageWidth.Value, orgImageHeight.Value,
				scaledImageWidth.Value, scaledImageHeight.Value) : null;
	}

	/**
	 * Start an Async operation that will loop all the thumbnails and return the best one.
	 * 
	 * @param type
	 *            requested a type of thumbnail
	 * @param mimeType
	 *            optional mimeType
	 * @param maxEdgeLength
	 *            maximum edge length of the image
	 * @param ignoreDefault
	 *            whether to ignore the default thumbnail
	 * @param listener
	 *            a listener of type ThumbnailInfo that receives the result
	 * @param timeout
	 *            for the operation
	 * @return an AsyncOperation that if not null is the handle to the AsyncOperation running on the JNI
	 */
	public AsyncOperation getBestThumbnailUriAsync(ThumbnailType type, String mimeType, int maxEdgeLength,
			boolean ignoreDefault, AsyncListener<? super ThumbnailInfo> listener, long timeout)
	{
		boolean check;
		if (!checkValid()) {
			return null;
		}

		BestThumbnailAsyncHandler workHandler = new BestThumbnailAsyncHandler(listener);
		// The null argument sits in the position of mimeType's neighbour in the native signature
		// and is passed as it stands.
		check = check(tm_nmc_common_j.tm_nmc_get_best_thumbnail_uri_async_jni(mContext, type.mCode, mimeType,
				maxEdgeLength, null, ignoreDefault, workHandler, AsyncHandler.toInt(timeout), workHandler.getIdHolder()));

		// if failure
		if (!check) {
			workHandler.release(); // nuke the handler
		}

		return check ? workHandler.wrap() : null;
	}

	/**
	 * The listener class of an operation returning a ThumbnailInfo object.
	 */
	private static class BestThumbnailAsyncHandler extends AsyncHandlerBase<ThumbnailInfo> implements
			tm_nmc_async_bestThumbnailListenerInterface
	{
		public BestThumbnailAsyncHandler(AsyncListener<? super ThumbnailInfo> listener)
		{
			super(listener);
		}

		@Override
		public void resultCallback(int nContext, int nAsyncId, String uri, String originalSize, String scaledSize,
				int status)
		{
			MediaControlResult result = MediaControlResult.toResult(status);
			ThumbnailInfo res = null;
			// An empty or null uri yields a null ThumbnailInfo, but the status is still delivered
			// to the listener.
			if (!TextUtils.isEmpty(uri)) {
				int orgWidth = 0, orgHeight = 0;
				int scaledWidth = 0, scaledHeight = 0;
				
				// sizes come as "<width>x<height>"
				if (originalSize != null) {
					try {
						int ix = originalSize.indexOf('x');
						// Only positive indexes count, so "x10" or a missing 'x' leaves both sizes
						// at 0; for example "640x480" gives width 640 and height 480.
						if (ix > 0) {
							orgWidth = Integer.parseInt(originalSize.substring(0, ix));
							orgHeight = Integer.parseInt(originalSize.substring(ix+1));
						}
					}
					catch (Exception e) {
						Log.w("AsyncHandler", "invalid originalSize: " + originalSize);
					}
				}
				
				if (scaledSize != null) {
					try {
						int ix = scaledSize.indexOf('x');
						if (ix > 0) {
							scaledWidth = Integer.parseInt(scaledSize.substring(0, ix));
							scaledHeight = Integer.parseInt(scaledSize.substring(ix+1));
						}
					}
					catch (Exception e) {
						Log.w("AsyncHandler", "invalid scaledSize: " + scaledSize);
					}					
				}
				res = new ThumbnailInfo(uri, orgWidth, orgHeight, scaledWidth, scaledHeight);
			}
			notifyResult(result, res);
		}
	}

	/**
	 * Map from an inputstream to the NMC upload listener.
	 */
	static class UploadStreamWrapper implements tm_nmc_uploadListenerInterface
	{
		public UploadStreamWrapper(InputStream is)
		{
			if (is == null) {
				throw new NullPointerException();
			}
			mStream = is;
		}

		private InputStream mStream;
		private final static String TAG = "UploadStreamWrapper";

		@Override
		public int uploadCallback(byte[] buf)
		{
			// Returns the bytes read, 0 at end of stream, or -1 when the buffer is null or reading
			// fails.
			int ret = -1;
			try {
				if (buf != null) {
					int good = 0;
					// Keeps reading until the buffer is full or the stream ends, because a single
					// read may return fewer bytes than asked for.
					do {
						int n = mStream.read(buf, good, buf.length - good);
						if (n <= 0) {
							// end of file
							break;
						}
						good += n;
					} while (good < buf.length);

					ret = good;
				} else {
					Log.e(TAG, "Upload buffer null");
				}
			}
			catch (EOFException e) {
				// end of stream
				ret = 0;
			}
			catch (Exception e) {
				ret = -1;
				Log.w(TAG, "Exception reading from InputStream.", e);
			}

			return ret;
		}
	}

/**
 * Adds start, progress, completion, failure and abort notifications on top of the plain stream
 * upload.
 */
public static class ReportingUploadStreamWrapper extends UploadStreamWrapper
{
	
	public static final int MAXIMUM_TIMES_TO_REPORT_PROGRESS = 16;

	public static final int DEFAULT_REPORT_THRESHOLD = 5*1024;

	/**
	 * @param cb the callback notified of the upload state
	 * @param is the stream to upload from
	 * @param numBytes the total number of bytes to upload
	 */
	public ReportingUploadStreamWrapper(ServerContext.UploadCallback cb, InputStream is, int numBytes)
	{
		super(is);
		mNumBytes = numBytes;
		mCallback = cb;
		// Reports progress about 16 times per upload; for example 160000 bytes gives a threshold
		// of 10000, while 16 bytes or fewer fall back to 5 KiB.
		threshold = (numBytes > MAXIMUM_TIMES_TO_REPORT_PROGRESS) ? (numBytes
				/ MAXIMUM_TIMES_TO_REPORT_PROGRESS) : DEFAULT_REPORT_THRESHOLD;
	}

	/**
	 * The destination bookmark.
	 */
	private Bookmark mBookmark = null;

	/**
	 * The number of bytes total to read.
	 */
	private int mNumBytes = 0;

	/**
	 * The accumulation of bytes read by uploadCallback.
	 */
	private int mReadCount = 0;

	private int threshold = 0;
	
	private int progressCounter = 0;

	/**
	 * The callback passed in to the ReportingUploadStreamWrapper.
	 */
	private volatile ServerContext.UploadCallback mCallback = null;

	@Override
	public int uploadCallback(byte[] buf)
	{
		int ret = -1;
		
		// check to be sure we're not aborted.
		if (mCallback != null && mCallback.isAborted(mBookmark)) {

			if (mCallback != null) {
				Log.v("ContextBaseImpl", "Calling onAborted()");
				mCallback.onAborted(mBookmark);
			}

			return ret;
		}

		if (buf != null && buf.length >= 0) {
			ret = super.uploadCallback(buf);
		} else {
			Log.e("ContextBaseImpl", "received odd buffer " + buf);

			if (mCallback != null) {
				Log.v("ContextBaseImpl", "Calling onFailed()");
				mCallback.onFailed(mBookmark);
			}
			return ret;
		}
		
		// success or failure notifications
		if (ret > 0) {
			// have we started?
			if (mReadCount == 0) {
				if ( mCallback != null ) {
					mCallback.onStarted(mBookmark);
				}
			}
			
			mReadCount += ret;
			progressCounter += ret;
			if ( progressCounter >= threshold ) {
				// lets skip callback if there is any null or race
				if ( mCallback != null ) {
					Log.v("ContextBaseImpl", "Calling onOngoing()");
					mCallback.onOngoing(mBookmark, mReadCount, mNumBytes);
					// The counter restarts from the remainder so the reporting points stay near
					// multiples of the threshold even when chunks straddle them.
					progressCounter = mReadCount % threshold;
				}
			}
		} else {
			// A return of 0 means end of stream and is reported as completion; a negative return
			// is reported as failure.
			if (mCallback != null) {
				if (ret < 0) {
					Log.v("ContextBaseImpl", "Calling onFailed()");
					mCallback.onFailed(mBookmark);
				} else {
					Log.v("ContextBaseImpl", "Calling onComplete()");
					mCallback.onComplete(mBookmark);
				}
			}
		}

		return ret;
	}
	
	/**
	 * @param bookmark
	 */
	public void setBookmark(Bookmark bookmark)
	{
		mBookmark = bookmark;
	}
	
	
	}

enum ReportingUploadState
{
	/**
	 * The upload operation has not started yet.
	 */
	NOT_STARTED,
	/**
	 * The upload operation is in progress.
	 */
	ONGOING, 
	/**
	 * The upload operation has completed successfully.
	 */
	COMPLETE, 
	/**
	 * The upload operation has failed for a reason.
	 */
	FAILED;
	}
	
	// Converts a string to its UTF-8 bytes, or null for a null string.
	static public byte[] toNullOrUtf8Bytes(String str)
	{
		// Null is returned both for a null input and if UTF-8 encoding is unavailable.
		byte[] ret = null;
		if (str != null) {
			try {
				ret = str.getBytes("UTF-8");
			}
			catch (UnsupportedEncodingException e) {
				e.printStackTrace(); // this should never happen
			}
		}

		return ret;
	}

	static class MetadataReceiver implements tm_nmc_metadataListenerInterface
	{
		final Metadata mMap;

		 MetadataReceiver(Metadata strings)
		{
			mMap = strings;
		}

		@Override
		public boolean metadataCallback(int nState, String pName, byte[] aValue, int len)
		{
			// state 1 delivers a metadata item
			if (nState == 1) {
				try {
					String val = new String(aValue, "UTF-8");
					// Interning the name lets equal metadata keys share a single string instance.
					mMap.setValue(pName.intern(), len, val);
					return true;
				}
				catch (UnsupportedEncodingException e) {
					// this should never happen
					e.printStackTrace();
				}
			}
			return false;
		}
	}

static class DownloadStreamWrapper implements tm_nmc_downloadListenerInterface
{
	private OutputStream mStream;

	/**
	 * Wraps the stream that receives the downloaded data.
	 */
	public DownloadStreamWrapper(OutputStream os)
	{
		if (os == null) {
			throw new NullPointerException();
		}
		mStream = os;
	}

	private final static String TAG = "DownloadStreamWrapper";

	@Override
	public boolean downloadCallback(byte[] buf)
	{
		// Returns false on a null buffer, on a write error, and also after the empty end buffer
		// has closed the stream.
		boolean b = false;
		if (buf == null) {
			Log.w(TAG, "null buffer received from native layer, signalling an error.");
		} else {
			if (buf.length == 0) {
				// an empty buffer marks the end of the download
				try {
					mStream.close();
				}
				catch (IOException e) {
					Log.e(TAG, "Exception closing OutputStream", e);
				}
			} else {
				try {
					mStream.write(buf);
					b = true;
				}
				catch (Exception e) {
					Log.w(TAG, "Exception writing to OutputStream.", e);
				}
			}
		}
		return b;
	}
}

}
