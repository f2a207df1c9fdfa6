/*
 * Fetches a batch of images on a background thread and hands each bitmap to a callback. The
 * constructor used sets the mode: list view mode delivers through ILazyDataLoader, and view pager
 * mode delivers through IImageLoader. loadImages picks the matching loop from isViewPagerMode.
 * Both loops call ImageManager.fetchImage once per item and keep going after an item fails. List
 * view mode stops when a static thread id, shared by all tasks, no longer equals this task's own
 * id; view pager mode instead polls IImageLoader.isTaskInterrupted.
 */
package org.braranix.lazyload.handler;

import android.graphics.Bitmap;

import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.lazyload.ILazyDataLoader;
import org.braranix.lazyload.ILazyListView;
import org.braranix.lazyload.LazyListData;
import org.braranix.lazyload.imagemanager.IImageLoader;
import org.braranix.lazyload.imagemanager.IImageProcessor;
import org.braranix.lazyload.imagemanager.ImageManager;
import org.braranix.utilities.CustomException;

/**
 * ImageLoaderTask is a runnable task to fetch images asynchronously.
 * Fetched images are handed to the ILazyDataLoader (list view mode)
 * or the IImageLoader (view pager mode).
 */
public class ImageLoaderTask implements Runnable 
{
    private static final String PACKAGE_NAME = "org.braranix.lazyload.handler";
    private static final String CLASS_NAME = "ImageLoaderTask";
    private ILazyListView lazyListView;
    private ILazyDataLoader lazyDataLoader;
    private List<LazyListData> listLazyListData;
    private ImageManager imageManager;
    private IImageProcessor imageProcessor;
    private boolean isWifiEnabled;
    private IImageLoader imageLoader;
    private boolean isViewPagerMode;

    /**
     * Id of the thread running this task, recorded when run starts and compared with
     * staticCurrentThreadId before each list item.
     */
    private long currentThreadId;
    /**
     * Shared by every instance, it holds the thread id of the task whose run began last, or 0
     * after any constructor or cancelImageDownload. Java thread ids are positive, so 0 never
     * matches a running task and acts as a stop signal for list view mode.
     */
    private static long staticCurrentThreadId;

    /**
     * List view mode constructor; imageLoader stays null and isViewPagerMode stays false.
     * Resetting the shared id to 0 makes any list view task already running stop at its next item.
     */
    public ImageLoaderTask(ILazyListView lazyListView,
    		ILazyDataLoader lazyDataLoader,
            List<LazyListData> listLazyListData,
            ImageManager imageManager,
            IImageProcessor imageProcessor,
            boolean isWifiEnabled)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "ImageLoaderTask() constructor 1");
        this.lazyListView = lazyListView;
        this.listLazyListData = listLazyListData;
        this.lazyDataLoader = lazyDataLoader;
        this.imageManager = imageManager;
        this.imageProcessor = imageProcessor;
        this.isWifiEnabled = isWifiEnabled;

        ImageLoaderTask.staticCurrentThreadId = 0;
    }

    /**
     * Clears the shared id so a running list view task stops at its next item check; view pager
     * tasks never read it.
     */
    public static void cancelImageDownload()
    {
        ImageLoaderTask.staticCurrentThreadId = 0;
    }

	/**
	 * View pager mode constructor; lazyListView and lazyDataLoader stay null. Like the other
	 * constructor, it clears the shared id.
	 */
	public ImageLoaderTask(IImageLoader imageLoader, List<LazyListData> listLazyListData,
			ImageManager imageManager,IImageProcessor imageProcessor,boolean isWifiEnabled, boolean isViewPagerMode) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "ImageLoaderTask() constructor 2");
		this.listLazyListData = listLazyListData;
        this.imageLoader = imageLoader;
	    this.imageManager = imageManager;
		this.imageProcessor = imageProcessor;
		this.isViewPagerMode = isViewPagerMode;
		this.isWifiEnabled = isWifiEnabled;
		ImageLoaderTask.staticCurrentThreadId = 0;
	}

	@Override
	public void run() 
	{        
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "in run() method.");
        // Claims the shared id for this thread before looping. For example, task A on thread 42
        // sets it to 42; if a later constructor sets it to 0, A's next check sees 42 != 0 and
        // stops.
        ImageLoaderTask.staticCurrentThreadId = Thread.currentThread().getId();
        currentThreadId = Thread.currentThread().getId();
        // These checks run only when assertions are enabled.
        assert((imageManager != null) || (null != listLazyListData)) : "ImageLoaderTask initialised with NULL parameters.";

        if (false == isViewPagerMode) {
            assert(lazyDataLoader != null) : "ILazyDataLoader is null.";
        } else {
            assert(imageLoader != null) : "IImageLoader is null.";
        }

        // Lowers this worker's priority so image fetching yields to foreground threads.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "run() for loop size = " + listLazyListData.size());

        loadImages();

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "in run() method.----------- completed");
	}

    private void loadImages()
    {
        if (false ==  isViewPagerMode)
        {
            loadImagesForListView();
        }
        else
        {
            loadImagesForViewPager();
        }
    }

    private void loadImagesForViewPager()
    {
        Bitmap bmp = null;

        for (LazyListData eachData: listLazyListData)
        {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "current imageIndex = " + eachData.getLogoIndex());
            // Cancellation is polled once per item, so a fetch already under way finishes first.
            if (imageLoader.isTaskInterrupted())
            {
                JLogger.debug(PACKAGE_NAME, CLASS_NAME, "The task is cancelled");
                break;
            }

            bmp = null;
            try
            {
                JLogger.debug(PACKAGE_NAME, CLASS_NAME, "ImageLoaderTask : image url " + eachData.getLogoUrl());

                bmp = imageManager.fetchImage(imageProcessor, eachData.getLogoUrl(), eachData.getId(), isWifiEnabled, isViewPagerMode );

                JLogger.debug(PACKAGE_NAME, CLASS_NAME, "ImageLoaderTask : image loaded" + bmp);
            }
            catch(CustomException e)
            {
                JLogger.error(PACKAGE_NAME, CLASS_NAME,"Null ImageURL or itemId.");
                e.printStackTrace();
            }
            catch(Exception e)
            {
                JLogger.error(PACKAGE_NAME, CLASS_NAME,"Caught Exception.");
                e.printStackTrace();
            }
            catch (Throwable e)
            {
                JLogger.error(PACKAGE_NAME, CLASS_NAME,"Caught throwable.");
                e.printStackTrace();
            }

            JLogger.debug(PACKAGE_NAME, CLASS_NAME,"ImageLoaderTask : run isViewPagerMode :"+isViewPagerMode);

            // After a failed fetch bmp is still null here, so the logo is cleared and the callback
            // receives null for that item before the loop moves on.
            eachData.setLogo(bmp);
            imageLoader.onImageDownload(bmp, eachData);
        } // end of for loop
    }

    private void loadImagesForListView()
    {
        Bitmap bmp = null;
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "loadImagesForListView ");

        for (LazyListData eachData: listLazyListData)
        {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME," current imageIndex = " + eachData.getLogoIndex());
            JLogger.debug(PACKAGE_NAME, CLASS_NAME," static currentThreadId:" + ImageLoaderTask.staticCurrentThreadId);
            JLogger.debug(PACKAGE_NAME, CLASS_NAME," currentThreadId:" + currentThreadId);

            // Continues only while no newer task or cancel has overwritten the shared id.
            if (currentThreadId == ImageLoaderTask.staticCurrentThreadId)
            {
                try
                {
                    JLogger.debug(PACKAGE_NAME, CLASS_NAME,"ImageLoaderTask : image url " + eachData.getLogoUrl());

                    // Items that already hold a logo are skipped with no fetch and no callback.
                    if(eachData.getLogo() == null)
                    {
                        bmp = imageManager.fetchImage(imageProcessor, eachData.getLogoUrl(), eachData.getId(), isWifiEnabled, isViewPagerMode );
                        JLogger.debug(PACKAGE_NAME, CLASS_NAME,"ImageLoaderTask : image loaded" + bmp);

                        // A null result is neither stored nor delivered, so the item keeps a null
                        // logo.
                        if(bmp != null)
                        {
                            JLogger.debug(PACKAGE_NAME, CLASS_NAME,"ImageLoaderTask : run isViewPagerMode :" + isViewPagerMode);

                            // Deliver only from the thread that started this task
                            if (currentThreadId == Thread.currentThread().getId())
                            {
                                // Locks on the item so this write does not interleave with other
                                // code that synchronizes on the same item.
                                synchronized (eachData)
                                {
                                    eachData.setLogo(bmp);
                                }

                                lazyDataLoader.onImageDownload(lazyListView, eachData.getLogoIndex(), bmp, eachData);
                            }
                        }
                    }
                }
                catch(CustomException e)
                {
                    JLogger.error(PACKAGE_NAME, CLASS_NAME,"Null ImageURL or itemId.");
                    e.printStackTrace();
                }
                catch(Exception e)
                {
                    JLogger.error(PACKAGE_NAME, CLASS_NAME,"Caught Exception.");
                    e.printStackTrace();
                }
                catch (Throwable e)
                {
                    JLogger.error(PACKAGE_NAME, CLASS_NAME,"Caught throwable.");
                    e.printStackTrace();
                }
            }
            else
            {
                // Resets the interrupted flag that LazyListHandler.cancelImageDownload set, so the
                // loader no longer reads as interrupted once this task has stopped.
                lazyDataLoader.setTaskInterrupted(false);
                JLogger.debug(PACKAGE_NAME, CLASS_NAME," The task canceled------------------");
                break;
            }
        } //end of for loop
        JLogger.debug(PACKAGE_NAME, CLASS_NAME," The task completed------------------");
    }
}
