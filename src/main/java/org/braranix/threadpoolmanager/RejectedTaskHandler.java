/*
 * Rejection handler for the pool: it logs each refused task as an error and, when a listener was
 * given, passes the task on to it. The task itself is not retried or run, and the caller gets no
 * exception.
 */
package org.braranix.threadpoolmanager;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import org.cytarex.logmanager.JLogger;

class RejectedTaskHandler implements RejectedExecutionHandler {

	private final static String CLASS_NAME = "RejectedTaskHandler";
	private final static String PACKAGE_NAME = "org.braranix.threadpoolmanager";
	/**
	 * Null means rejections are only logged.
	 */
	private IRejectedTaskListener listener = null;

	public RejectedTaskHandler(IRejectedTaskListener rejectedTaskListener) {
		this.listener = rejectedTaskListener;
	}

	@Override
	public void rejectedExecution(Runnable runnableTask, ThreadPoolExecutor threadPool) {
		JLogger.error(PACKAGE_NAME, CLASS_NAME, "Task Rejected!!!");
		if (listener != null) {
			listener.onTaskRejected(runnableTask);
		}
	}
}
