/*
 * Callback that receives each task the thread pool refuses to run.
 */
package org.braranix.threadpoolmanager;

public interface IRejectedTaskListener {
	public void onTaskRejected(Runnable rejectedTask);
}
