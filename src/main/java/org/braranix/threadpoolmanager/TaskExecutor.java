/*
 * Single shared thread pool with five core threads, up to ten threads and a queue of ten slots,
 * built once in the static block and reached through getInstance. Rejected tasks go to a handler
 * with no listener, so they are logged and dropped without an exception to the caller. Its submit
 * for a plain Runnable empties the queue before handing the task on, so only the newest waiting
 * task from that path is kept. Execute and the other submit overloads reach the queue without
 * clearing it.
 */
package org.braranix.threadpoolmanager;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.cytarex.logmanager.JLogger;

class TaskExecutor extends ThreadPoolExecutor {
	private static BlockingQueue<Runnable> workQueue = null;
	private static RejectedTaskHandler rejectedTaskHandler = null;
	private static ThreadFactory threadFactory = null;
	private static TaskExecutor instance = null;
	private static final int CORE_POOL_SIZE;
	private static final int MAXIMUM_POOL_SIZE;
	private static final int KEEP_ALIVE_TIME;
	private static final TimeUnit TIME_UNIT;
	static {
		// New tasks start a thread while fewer than five run, then wait in the queue; only when
		// the queue is full do threads grow toward ten, and past that the rejection handler is
		// called.
		CORE_POOL_SIZE = 5;
		MAXIMUM_POOL_SIZE = 10;
		// Threads beyond the core five end after 10 ms idle.
		KEEP_ALIVE_TIME = 10;
		TIME_UNIT = TimeUnit.MILLISECONDS;
		workQueue = new ArrayBlockingQueue<Runnable>(MAXIMUM_POOL_SIZE);

		rejectedTaskHandler = new RejectedTaskHandler(null);
		threadFactory = Executors.defaultThreadFactory();
		instance = new TaskExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_TIME, TIME_UNIT, workQueue, threadFactory, rejectedTaskHandler);
	}

	private TaskExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler rejectedTaskHandler) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, workQueue, threadFactory, rejectedTaskHandler);
	}

	public static TaskExecutor getInstance() {
		return instance;
	}

	@Override
	public Future<?> submit(Runnable task) {

		// Capacity is logged before and after clearing; for a queue holding 3 tasks this shows 7,
		// then 10.
		JLogger.debug("org.braranix.threadpoolmanager", "TaskExecutor", "remaing capacity:" + getQueue().remainingCapacity());
		// Discard tasks still waiting in the queue before adding the new one
		getQueue().clear();
		JLogger.debug("org.braranix.threadpoolmanager", "TaskExecutor", "remaing capacity:" + getQueue().remainingCapacity());

		JLogger.debug("org.braranix.threadpoolmanager", "TaskExecutor", "getActiveCount:" + this.getActiveCount());
		JLogger.debug("org.braranix.threadpoolmanager", "TaskExecutor", "getCorePoolSize:" + this.getCorePoolSize());
		JLogger.debug("org.braranix.threadpoolmanager", "TaskExecutor", "getTaskCount:" + this.getTaskCount());
		JLogger.debug("org.braranix.threadpoolmanager", "TaskExecutor", "getMaximumPoolSize:" + this.getMaximumPoolSize());

		return super.submit(task);
	}

	@Override
	protected void afterExecute(Runnable task, Throwable thrown) {
		super.afterExecute(task, thrown);
	}

	@Override
	protected void beforeExecute(Thread thread, Runnable task) {
		super.beforeExecute(thread, task);
	}

	@Override
	protected void finalize() {
		super.finalize();
	}

	@Override
	protected void terminated() {
		super.terminated();
	}
}
