/*
 * Public facade over the one shared pool from TaskExecutor: each method forwards to that pool, and
 * methods that take or return a time use seconds instead of the pool's own unit. The manager holds
 * no state beyond that static reference, and getInstance hands out its single instance.
 */
package org.braranix.threadpoolmanager;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.cytarex.logmanager.JLogger;

public class TaskManager {
	private final static String CLASS_NAME = "TaskManager";
	private final static String PACKAGE_NAME = "org.braranix.threadpoolmanager";
	/**
	 * Reading this field loads TaskExecutor, whose static block builds the pool, so the pool
	 * exists before the first manager call.
	 */
	private static TaskExecutor taskExecutor = TaskExecutor.getInstance();
	private static TaskManager threadPoolManager = new TaskManager();

	private TaskManager() {}

	public static TaskManager getInstance() {
		return threadPoolManager;
	}

	public int getCorePoolSize() {
		return taskExecutor.getCorePoolSize();
	}

	public void setCorePoolSize(int newCorePoolSize) {
		taskExecutor.setCorePoolSize(newCorePoolSize);
	}

	public int getMaximumPoolSize() {
		return taskExecutor.getMaximumPoolSize();
	}

	public int getPoolSize() {
		return taskExecutor.getPoolSize();
	}

	public int getLargestPoolSize() {
		return taskExecutor.getLargestPoolSize();
	}

	/**
	 * ThreadPoolExecutor throws IllegalArgumentException if the value is zero or less, or below
	 * the core size.
	 */
	public void setMaximumPoolSize(int maxPoolSize) {
		taskExecutor.setMaximumPoolSize(maxPoolSize);
	}

	public int getActiveCount() {
		return taskExecutor.getActiveCount();
	}

	public long getCompletedTaskCount() {
		return taskExecutor.getCompletedTaskCount();
	}

	/**
	 * The pool's 10 ms keep-alive converts to seconds by truncation, so this returns 0 until a
	 * longer time is set.
	 */
	public long getKeepAliveTime() {
		return taskExecutor.getKeepAliveTime(TimeUnit.SECONDS);
	}

	/**
	 * The value is read as seconds, so 2 sets a two-second idle limit for non-core threads.
	 */
	public void setKeepAliveTime(long keepAliveTime) {
		taskExecutor.setKeepAliveTime(keepAliveTime, TimeUnit.SECONDS);
	}

	public BlockingQueue<Runnable> getQueue() {
		return taskExecutor.getQueue();
	}

	public RejectedExecutionHandler getRejectedTaskHandler() {
		return taskExecutor.getRejectedExecutionHandler();
	}

	/**
	 * Each call builds a fresh handler that replaces the current one; passing null leaves rejected
	 * tasks only logged.
	 */
	public void setRejectedTaskHandler(IRejectedTaskListener rejectedTaskListener) {
		final RejectedTaskHandler rejectedTaskHandler = new RejectedTaskHandler(rejectedTaskListener);
		taskExecutor.setRejectedExecutionHandler(rejectedTaskHandler);
	}

	public ThreadFactory getThreadFactory() {
		return taskExecutor.getThreadFactory();
	}

	public void setThreadFactory(ThreadFactory threadFactory) {
		taskExecutor.setThreadFactory(threadFactory);
	}

	public boolean allowsCoreThreadTimeOut() {
		return taskExecutor.allowsCoreThreadTimeOut();
	}

	public void allowCoreThreadTimeOut(boolean value) {
		taskExecutor.allowCoreThreadTimeOut(value);
	}

	public int prestartAllCoreThreads() {
		return taskExecutor.prestartAllCoreThreads();
	}

	public boolean prestartCoreThread() {
		return taskExecutor.prestartCoreThread();
	}

	/**
	 * These reach the pool's protected hooks through package access; the pool's versions only call
	 * ThreadPoolExecutor's empty defaults, so they run nothing.
	 */
	public void beforeExecute(Thread thread, Runnable runnableTask) {
		taskExecutor.beforeExecute(thread, runnableTask);
	}

	public void afterExecute(Runnable task, Throwable thrown) {
		taskExecutor.afterExecute(task, thrown);
	}

	/**
	 * Object.finalize is declared to throw Throwable, so it is caught and printed before the
	 * shared pool's own finalize runs.
	 */
	@Override
	public void finalize() {
		try {
			super.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		taskExecutor.finalize();
	}

	public void shutdown() {
		taskExecutor.shutdown();
	}

	public List<Runnable> shutdownNow() {
		return taskExecutor.shutdownNow();
	}

	public boolean isShutdown() {
		return taskExecutor.isShutdown();
	}

	public boolean isTerminating() {
		return taskExecutor.isTerminating();
	}

	public boolean isTerminated() {
		return taskExecutor.isTerminated();
	}

	public boolean remove(Runnable task) {
		return taskExecutor.remove(task);
	}

	public void purge() {
		taskExecutor.purge();
	}

	/**
	 * The timeout is in seconds, so 3 waits up to three seconds for shutdown to finish.
	 */
	public boolean awaitTermination(long timeout) throws InterruptedException {
		return taskExecutor.awaitTermination(timeout, TimeUnit.SECONDS);
	}

	public void execute(Runnable task) {
		taskExecutor.execute(task);
	}

	/**
	 * This overload goes through TaskExecutor's submit, which clears waiting tasks first; the two
	 * overloads below reach execute without clearing.
	 */
	public Future<?> submit(Runnable task) {
		return taskExecutor.submit(task);
	}

	public Future<Object> submit(Runnable task, Object result) {
		return taskExecutor.submit(task, result);
	}

	public Future<Object> submit(Callable<Object> task) {
		return taskExecutor.submit(task);
	}

	public List<Future<Object>> invokeAll(Collection<Callable<Object>> tasks) throws InterruptedException {
		return taskExecutor.invokeAll(tasks);
	}

	/**
	 * Timeouts for both invokeAll and invokeAny are in seconds.
	 */
	public List<Future<Object>> invokeAll(Collection<Callable<Object>> tasks, long timeout) throws InterruptedException {
		return taskExecutor.invokeAll(tasks, timeout, TimeUnit.SECONDS);
	}

	public Object invokeAny(Collection<Callable<Object>> tasks) throws InterruptedException, ExecutionException {
		return taskExecutor.invokeAny(tasks);
	}

	public Object invokeAny(Collection<Callable<Object>> tasks, long timeout) throws InterruptedException, ExecutionException, TimeoutException {
		return taskExecutor.invokeAny(tasks, timeout, TimeUnit.SECONDS);
	}

	/**
	 * Done or already cancelled futures are skipped; otherwise cancel(true) may interrupt a
	 * running task, and the debug message is logged only when cancellation succeeded. A null
	 * future throws NullPointerException.
	 */
	public void cancel(Future<?> submittedTask) {
		if (!submittedTask.isDone() && !submittedTask.isCancelled()) {
			if (submittedTask.cancel(true)) {
				JLogger.debug(PACKAGE_NAME, "TaskManager", "Image download cancelled.");
			}
		}
	}
}
