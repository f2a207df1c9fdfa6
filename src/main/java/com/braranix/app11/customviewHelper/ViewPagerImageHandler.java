/*
 * Runs image loading for a list of lazy-load items on the task manager's singleton instance.
 * loadImages clears the loader's interrupt flag and submits one loader task, keeping its future;
 * cancelImageDownload sets the flag and cancels that future, so a running task can be stopped
 * either way. Each instance builds its own image manager from the given context, cache folder and
 * content resolver. Rejected tasks are only logged.
 */
package com.braranix.app11.customviewHelper;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.concurrent.Future;

import org.cytarex.logmanager.JLogger;
import org.braranix.lazyload.LazyListData;
import org.braranix.lazyload.handler.ImageLoaderTask;
import org.braranix.lazyload.imagemanager.IImageLoader;
import org.braranix.lazyload.imagemanager.IImageProcessor;
import org.braranix.lazyload.imagemanager.ImageManager;
import org.braranix.threadpoolmanager.IRejectedTaskListener;
import org.braranix.threadpoolmanager.TaskManager;
import org.braranix.utilities.Constants;
import org.braranix.utilities.CustomException;

public class ViewPagerImageHandler implements Constants,IRejectedTaskListener
{
	private static final String CLASS_NAME = "ViewPagerImageHadler";
	private static final String PACKAGE_NAME = "com.braranix.app11.customviewHelper";

	/**
	 * This class would hold the interface of the callback object.
	 * It will be used to notify that the results are ready. 
	 * 
	 */
	private IImageLoader imageLoader;
	
	private ImageManager imageManager;

	private TaskManager taskManager;
	
	/**
	 * Holds only the latest submitted task; a second loadImages call overwrites it without
	 * cancelling the first.
	 */
	public Future<?> taskFuture;
	

	public ViewPagerImageHandler(Context ctx,IImageLoader imageLoader, File cacheDir, ContentResolver cr)
	{	
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "ViewPagerImageHadler()");
		
		taskManager = TaskManager.getInstance();
		
		this.imageLoader = imageLoader;
		imageManager = new ImageManager(ctx, cacheDir, cr);
	}

	@SuppressLint("UseSparseArrays")
	public void loadImages(List<LazyListData> lazyListData,IImageProcessor imageProcessor,boolean isWifiEnabled) throws CustomException
	{
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "ViewPagerImageHandler loadImages()");
		
		// The assertion only runs when assertions are enabled; otherwise a null loader fails on
		// the setTaskInterrupted call.
		assert imageLoader !=null :"ILazyDataLoader is NULL.";
		
		if(lazyListData == null)
			throw new CustomException("Null arraylist of data.");
		
		imageLoader.setTaskInterrupted(false);
		taskFuture =  taskManager.submit(new ImageLoaderTask(imageLoader,lazyListData, imageManager, imageProcessor,isWifiEnabled,true));	
	}
	
	/**
	 * It notifies the task to cancel the image download. 
	 * 
	 */
	public void cancelImageDownload() throws CustomException 
	{	
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "cancelImageDownload()");
		
		// Sanity check for private objects/variables.
		assert imageLoader !=null :"ILazyDataLoader is NULL.";
		
		imageLoader.setTaskInterrupted(true);
		
		// Before any load has been submitted, cancelling just sets the interrupt flag.
		if(taskFuture!=null)
		taskManager.cancel(taskFuture);
	}

	
	/*
	 * Logs a task that the task manager rejected.
	 * 
	 *  @param runnable - Runnable object
	 */
	@Override
	public void onTaskRejected(Runnable runnable) 
	{
		JLogger.error(PACKAGE_NAME, CLASS_NAME, "Task Rejected"+runnable);
	}
}
