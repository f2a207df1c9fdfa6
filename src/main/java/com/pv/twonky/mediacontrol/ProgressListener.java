package com.pv.twonky.mediacontrol;

/**
 * Listener for long running MediaControl operations. It may provide an
 * opportunity to cancel a running operation by returning <code>true</code>.
 */
public interface ProgressListener {
	/**
	 * Called while an operation is running. This method should return
	 * <code>true</code> to cancel an ongoing MediaControl operation, or
	 * <code>false</code> if the current operation should continue.
	 * 
	 * @param milliseconds
	 *            the elapsed time in milliseconds.
	 * @return <code>true</code> if the MediaControl operation should be aborted, or
	 *         <code>false</code> if it should be given more time to complete.
	 */
	boolean onTimeout(int milliseconds);
}
