package org.braranix.cachemanagement;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Process-wide singleton holding memory, disk and object caches; setCacheDirectory must be called
 * before any cache use, otherwise the cache fields stay null.
 */
public class CacheManager
{
    private static final String TAG = "com.braranix.CacheManager";
    private static CacheManager instance = null;

    private ICacheStorage diskCache = null;
    private ICacheStorage memoryCache = null;
    private ICacheStorage objectCache = null;

    private ImageCacheParams cacheParams = null;

    private final Object diskCacheLock = new Object();

    /**
     * Starts true so that disk reads block until initDiskCache has run; clearCache sets it again
     * while the disk cache is rebuilt.
     */
    private boolean isDiskCacheStarting = true;

    private CacheManager()
    {

    }

    /**
     * Method to set the cache directory in cache params.
     * 
     * @param directory the cacheD Directory.
     * @throws NullPointerException the null pointer exception
     * @throws FileNotFoundException If file not found exception occurs then it will throw
     */
    public void setCacheDirectory(File directory) throws NullPointerException, FileNotFoundException
    {
        // A directory with no parent makes getParentFile return null, which throws
        // NullPointerException on the next check.
        if (null == directory)
        {
            throw new NullPointerException("Please specify cache direcory!");
        } else if (!directory.getParentFile().exists())
        {
            throw new FileNotFoundException("No parent directory exists!");
        } else
        {
            // Every call replaces the params and builds fresh caches, discarding the contents of
            // the previous memory and object caches.
            cacheParams = new ImageCacheParams(directory);
            init();
        }
    }

    /**
     * Method to check whether cache directory is initailized or not. If
     * initialised then it simply returns otherwise it throws exception.
     * 
     * @throws NullPointerException the null pointer exception
     * @throws FileNotFoundException If file not found exception occurs then it will throw
     */
    public void getCacheDirectory() throws NullPointerException, FileNotFoundException
    {
        if (null == cacheParams || null == cacheParams.getCacheDir())
        {
            throw new NullPointerException("Cache direcory not specified!");
        } else if (!cacheParams.getCacheDir().exists())
        {
            throw new FileNotFoundException("No such file or directory!");
        }
    }

    /**
     * Get Singleton instance of cache controller
     */
    public synchronized static CacheManager getInstance()
    {
        if (instance == null)
        {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * For Memory and Disk all caches initialization
     */
    private void init()
    {
        if (cacheParams.isCacheEnabled(CacheStorage.CACHE_STORAGE_MEMORY))
        {
            initMemoryCache();
        }

        try
        {
            // Disk init is skipped unless requested on create; isDiskCacheStarting is then released
            // below and disk reads find no disk cache until some later initDiskCache call.
            if (cacheParams.isInitCacheOnCreate(CacheStorage.CACHE_STORAGE_DISK))
            {
                initDiskCache();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        synchronized (diskCacheLock)
        {
            isDiskCacheStarting = false;
            diskCacheLock.notifyAll();
        }

        initObjectCache();
    }

    /**
     * Initializes the object cache.
     */
    private void initObjectCache()
    {
        // Here we can determine what type of object cache to storage we wants
        // object.
        objectCache = new ObjectLRUCacheStorage();
    }

    /**
     * Initializes the memory cache.
     */
    private void initMemoryCache()
    {
        // Here we can determine what type of cache storage we wants memory.
        memoryCache = new MemoryLRUCacheStorage(cacheParams);
    }

    /**
     * Initializes the disk cache. Note that this includes disk access so this
     * should not be executed on the main/UI thread.
     */

    private void initDiskCache()
    {
        synchronized (diskCacheLock)
        {
            // Assigning the new storage, clearing the flag and calling notifyAll all happen under
            // the lock, so a woken reader always sees the new disk cache.
            diskCache = null;
            // Here we can determine what type of cache storage we wants disk.
            diskCache = new DiskLRUCacheStorage(cacheParams);
            isDiskCacheStarting = false; // Finished initialization
            diskCacheLock.notifyAll(); // Wake any waiting threads
        }
    }

    /**
     * Adds a bitmap to both memory and disk cache.
     * 
     * @param url The URL of the bitmap.
     * @param bitmap The bitmap to cache.
     * @throws IllegalArgumentException the illegal argument exception
     * @throws IllegalAccessException the illegal access exception
     */
    public void addBitmapToCache(final String url, final Bitmap bitmap) throws IllegalArgumentException,
            IllegalAccessException
    {
        if (null == url || null == bitmap)
        {
            throw new IllegalArgumentException("Please provide proper parameters");
        }

        // Only the memory cache is checked; the disk cache may still be null when the memory cache
        // is enabled but disk init did not run, and the disk write is then skipped.
        if (null == memoryCache)
        {
            throw new NullPointerException("Cache directory is not initalized!");
        }

        // Memory and disk entries share one hashed key, so a disk hit can be promoted into memory
        // under the same key.
        final String key = Utils.hashKeyForDisk(url);
        memoryCache.addBitmapToCache(key, bitmap);

        synchronized (diskCacheLock)
        {
            if (null != diskCache)
            {
                diskCache.addBitmapToCache(key, bitmap);
            }
        }

    }

    /**
     * Adds an object to the object cache and the disk cache.
     * 
     * @param moodUrl the url of the resource for which the object is added
     * @param objectHolder The object to cache.
     * @param fileExtention the filr extention with which the file needs to be written
     * @throws IOException If an I/O exception occurs
     * @throws IllegalAccessException the illegal access exception
     */
    public void addObjectToCache(String moodUrl, Object objectHolder, String fileExtention) throws IOException,
            IllegalAccessException, NullPointerException
    {
        // The key is hashed before the null checks, so an uninitialised cache and a null url fail
        // in a different order here than in the getters.
        String key = Utils.hashKeyForDisk(moodUrl);
        if (null == objectCache)
        {
            throw new NullPointerException("Cache directory is not initalized!");
        }
        if (null == diskCache)
        {
            throw new NullPointerException("Cache directory is not initalized!");
        }
        objectCache.addObjectToCache(key, objectHolder, fileExtention);
        diskCache.addObjectToCache(key, objectHolder, fileExtention);
    }

    /**
     * Get object from cache.
     * 
     * @param objectName the object name
     * @param fileExtention the file extension which is used to store the object to write
     * @return the object from cache, null if it's not found
     * @throws IOException If an I/O exception occurs
     * @throws ClassNotFoundException If class not found exception occurs then this exception will throw
     * @throws IllegalArgumentException the illegal argument exception
     * @throws IllegalAccessException the illegal access exception
     */
    public Object getObjectFromCache(String objectName, String fileExtention) throws IllegalArgumentException,
            IllegalAccessException, IOException, ClassNotFoundException, NullPointerException
    {

        if (null == objectName || objectName.equals(""))
        {
            throw new IllegalArgumentException("Please provide proper parameters");
        }

        String key = Utils.hashKeyForDisk(objectName);
        if (null == objectCache)
        {
            throw new NullPointerException("Cache directory is not initalized!");
        }
        // Try and retrieve from the object cache
        Object object = objectCache.getObjectFromCache(key, fileExtention);

        // A miss in the object cache falls through to the disk cache, which may block until disk
        // initialisation finishes.
        if (object == null)
        {
            // Not found in object cache, check the disk cache
            object = getObjectFromDiskCache(key, fileExtention);
            if (null != object)
            {
                // Found in disk cache, add to object cache for faster access
                objectCache.addObjectToCache(key, object, fileExtention);
            }
        }
        return object;
    }

    /**
     * Retrieves the bitmap from memory cache synchronously.
     * 
     * @param data The key/URL to associate with the bitmap.
     * @return the bitmap from memory cache.
     * @throws IllegalAccessException the illegal access exception
     * @throws IOException If an I/O exception occurs
     */
    private Bitmap getBitmapFromMemCache(String data) throws IllegalAccessException, IOException
    {
        Bitmap bmp = null;
        if (null != memoryCache)
        {
            bmp = memoryCache.getBitmapFromCache(data);
        }
        return bmp;
    }

    /**
     * Get bitmap from cache.
     * 
     * @param url the url of the cache
     * @return the bitmap from cache,null if it's not found
     * @throws IllegalArgumentException the illegal argument exception
     * @throws IllegalAccessException the illegal access exception
     * @throws IOException If an I/O exception occurs
     */
    public Bitmap getBitmapFromCache(final String url) throws IllegalArgumentException, IllegalAccessException,
            IOException
    {

        if (null == url || ("").equals(url))
        {
            throw new IllegalArgumentException("Please provide proper parameters");
        }

        if (null == memoryCache)
        {
            throw new NullPointerException("Cache directory is not initalized!");
        }

        final String key = Utils.hashKeyForDisk(url);
        Bitmap bitmap = null;

        // Try and retrieve from the memory cache
        bitmap = getBitmapFromMemCache(key);

        if (null == bitmap)
        {
            // Not found in memory cache, check the disk cache
            bitmap = getBitmapFromDiskCache(key);
            if (null != bitmap)
            {
                // Found in disk cache, add to memory for faster access
                memoryCache.addBitmapToCache(key, bitmap);
            }
        }
        return bitmap;
    }

    /**
     * Retrieves the bitmap from disk cache synchronously. Should *not* be
     * called directly from the main/UI thread.
     * 
     * @param data The key/URL to associate with the bitmap.
     * @return the bitmap from disk cache.
     * @throws IllegalAccessException the illegal access exception
     * @throws IOException If an I/O exception occurs
     */
    private Bitmap getBitmapFromDiskCache(String data) throws IllegalAccessException, IOException
    {
        // Waits on diskCacheLock, which wait() releases, until initDiskCache signals completion;
        // an interrupt is printed and the loop keeps waiting.
        synchronized (diskCacheLock)
        {
            // Wait for disk cache to initialize
            while (isDiskCacheStarting)
            {
                try
                {
                    diskCacheLock.wait();
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }

            return null == diskCache ? null : diskCache.getBitmapFromCache(data);
        }
    }

    /**
     * Retrieves the Object from disk cache synchronously. Should *not* be
     * called directly from the main/UI thread.
     * 
     * @param imageUrl The key to associate with the Object.
     * @param objectFileExtension the object file extension
     * @return the object from disk cache.
     * @throws IOException If an I/O exception occurs
     * @throws ClassNotFoundException If class not found exception occurs then this exception will throw
     * @throws IllegalAccessException the illegal access exception
     */
    private Object getObjectFromDiskCache(String imageUrl, String objectFileExtension) throws IOException,
            ClassNotFoundException, IllegalAccessException
    {
        synchronized (diskCacheLock)
        {
            // Wait for disk cache to initialize
            while (isDiskCacheStarting)
            {
                try
                {
                    diskCacheLock.wait();
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
            return null == diskCache ? null : diskCache.getObjectFromCache(imageUrl, objectFileExtension);
        }
    }

    /**
     * Clears the memory, object and disk cache stored in the device
     */
    public void clearCache()
    {
        // Throws NullPointerException when called before setCacheDirectory, because the cache
        // fields are still null.
        memoryCache.clearCache();
        synchronized (diskCacheLock)
        {
            // Setting the flag first makes readers that arrive during the rebuild wait instead of
            // reading from the deleted cache.
            isDiskCacheStarting = true;
            if (null != diskCache)
            {
                diskCache.clearCache();
            }
            initDiskCache(); // create cache directory
        }
        objectCache.clearCache();
    }

    /**
     * Flushes the disk cache. Note that this includes disk access so this
     * should not be executed on the main/UI thread.
     */
    public void flush()
    {
        synchronized (diskCacheLock)
        {
            if (null != diskCache)
            {
                diskCache.flush();
            }
        }
    }

    /**
     * Closes the disk cache. Note that this includes disk access so this
     * should not be executed on the main/UI thread.
     */
    public void close()
    {
        synchronized (diskCacheLock)
        {
            if (null != diskCache)
            {
                diskCache.close();
            }
        }
    }

}
