/*
 * Starts and cancels image fetching for a lazy list by wrapping each request in an ImageLoaderTask
 * and submitting it to the shared TaskManager. Every task submitted here uses the single
 * ImageManager built in the constructor. taskFuture keeps only the most recent submission, which
 * is the one cancelImageDownload can cancel.
 */
package org.braranix.lazyload.handler;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.concurrent.Future;

import org.cytarex.logmanager.JLogger;
import org.braranix.lazyload.ILazyDataLoader;
import org.braranix.lazyload.ILazyListView;
import org.braranix.lazyload.LazyListConfigurator;
import org.braranix.lazyload.LazyListData;
import org.braranix.lazyload.imagemanager.IImageProcessor;
import org.braranix.lazyload.imagemanager.ImageManager;
import org.braranix.threadpoolmanager.IRejectedTaskListener;
import org.braranix.threadpoolmanager.TaskManager;
import org.braranix.utilities.Constants;
import org.braranix.utilities.CustomException;

/**
 * LazyListHandler submits image loading tasks to the TaskManager.
 */
public class LazyListHandler implements Constants, IRejectedTaskListener
{
    private final static String PACKAGE_NAME = "org.braranix.lazyload.handler";
    private final static String CLASS_NAME = "LazyListHandler";

    /**
     * Overwritten by each loadImages call, so cancel reaches only the latest task; it is null
     * until the first submission.
     */
    public Future<?> taskFuture;
    private TaskManager taskManager = TaskManager.getInstance();
    private ILazyDataLoader lazyDataLoader;

    private ImageManager imageManager;

    public LazyListHandler(Context context, LazyListConfigurator configurator, ILazyDataLoader lazyDataLoader, File cacheDir, ContentResolver contentResolver)
    {
        this.lazyDataLoader = lazyDataLoader;
        imageManager =  new ImageManager(context, cacheDir, contentResolver);
    }

	@SuppressLint("UseSparseArrays")
	public void loadImages(
			ILazyListView listView,
			List<LazyListData> listLazyData,
			IImageProcessor imageProcessor,
			boolean isWifiEnabled
			) throws CustomException
	{
        JLogger.debug(PACKAGE_NAME, CLASS_NAME,"loadImages()");
        assert(lazyDataLoader != null) : "ILazyDataLoader is NULL.";

        // A null list is rejected here, before the interrupted flag is touched or a task is built.
        if(listLazyData == null) {
        	throw new CustomException("Null arraylist of data.");
        }

        // Clears any earlier cancel request before the new task runs.
        lazyDataLoader.setTaskInterrupted(false);

        // Constructing the task resets the shared thread id to 0, so a list view task that is
        // still running stops at its next item.
        taskFuture = taskManager.submit(new ImageLoaderTask(listView, lazyDataLoader, listLazyData, imageManager, imageProcessor, isWifiEnabled));
    }

	public void cancelImageDownload() throws CustomException
	{
        JLogger.debug(PACKAGE_NAME, CLASS_NAME,"cancelImageDownload()");
        assert(lazyDataLoader != null) : "ILazyDataLoader is NULL.";

        // The flag is set before the shared id is cleared; the running task sets it back to false
        // once it notices the cleared id.
        lazyDataLoader.setTaskInterrupted(true);
        ImageLoaderTask.cancelImageDownload();

        // Cancel the running task, if any
        if (taskFuture != null)
        {
            taskManager.cancel(taskFuture);
        }
    }

    @Override
    public void onTaskRejected(Runnable rejectedTask)
    {
        // Rejected tasks reaching this listener are only logged and are not retried.
        JLogger.error(PACKAGE_NAME, CLASS_NAME,"Task Rejected" + rejectedTask);
    }
}
