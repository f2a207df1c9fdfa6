/*
 * Wraps a DiskLruCache opened in the directory taken from ImageCacheParams and passes bitmap and
 * object operations through to it. The constructor leaves the cache null when reading the
 * directory fails, disk caching is disabled, usable space is not above the configured disk size,
 * or opening fails. In that case the bitmap, flush, close and clear calls do nothing. close and
 * clearCache also set the field to null, after which this instance stays inactive; CacheManager
 * gets a working disk cache again by constructing a new instance.
 */
package org.braranix.cachemanagement;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.IOException;

class DiskLRUCacheStorage implements ICacheStorage
{
    private static String TAG = "com.braranix.jukeboxapp.model.cachemanager.DiskLruCacheStorage";
    private DiskLruCache diskLruCache = null;
    private ImageCacheParams cacheParams = null;

    /**
     * A constructor that will create an DiskLruCacheStorage object with the DiskLruCache.
     * 
     * @param cacheParams the cache params
     */
    public DiskLRUCacheStorage(ImageCacheParams cacheParams)
    {
        this.cacheParams = cacheParams;
        if (null == diskLruCache || diskLruCache.isClosed())
        {
            File diskCacheDir = null;

            try
            {
                // Any exception while reading the directory ends construction with no cache open.
                diskCacheDir = cacheParams.getCacheDir();
            } catch (Exception e2)
            {
                e2.printStackTrace();
                return;
            }

            if (cacheParams.isCacheEnabled(CacheStorage.CACHE_STORAGE_DISK) && diskCacheDir != null)
            {
                if (!diskCacheDir.exists())
                {
                    // Creates the directory, with any missing parents, before the free-space check
                    // measures it.
                    diskCacheDir.mkdirs();
                }

                // The comparison is strict: with a configured size of 10 MB and exactly 10 MB
                // usable, the cache is not opened.
                if (Utils.getUsableSpace(diskCacheDir) > cacheParams.getCacheSize(CacheStorage.CACHE_STORAGE_DISK))
                {
                    try
                    {
                        diskLruCache = DiskLruCache.open(diskCacheDir, 1, 1,
                                cacheParams.getCacheSize(CacheStorage.CACHE_STORAGE_DISK));
                    } catch (IOException e)
                    {
                        try
                        {
                            // On open failure, the directory is cleared in the params object,
                            // which CacheManager shares.
                            cacheParams.setCacheDirectory(null);
                        } catch (Exception e1)
                        {
                            e1.printStackTrace();
                        }
                        Log.e(TAG, "DiskLRUCacheStorage() initDiskCache - " + e);
                    }
                }
            }
        }
    }

    @Override
    public void addBitmapToCache(final String url, Bitmap bitmap)
    {
        if (null != diskLruCache)
        {
            diskLruCache.addBitmapToDiskCache(url, bitmap, cacheParams);
        }
    }

    @Override
    public Bitmap getBitmapFromCache(final String url) throws IOException
    {
        Bitmap bitmap = null;

        if (null != diskLruCache)
        {
            bitmap = diskLruCache.getBitmapFromCache(url);
        }

        return bitmap;
    }

    @Override
    public void flush()
    {
        if (null != diskLruCache)
        {
            try
            {
                diskLruCache.flush();
            } catch (IOException e)
            {
                Log.e(TAG, "flush() - " + e);
            }
        }
    }

    @Override
    public void close()
    {
        if (null != diskLruCache)
        {
            try
            {
                if (!diskLruCache.isClosed())
                {
                    diskLruCache.close();
                    // Setting the field to null after closing makes later bitmap, flush and clear
                    // calls on this instance do nothing.
                    diskLruCache = null;
                }
            } catch (IOException e)
            {
                Log.e(TAG, "close() - " + e);
            }
        }
    }

    @Override
    public void clearCache()
    {
        if (null != diskLruCache && !diskLruCache.isClosed())
        {
            try
            {
                diskLruCache.delete();
            } catch (IOException e)
            {
                Log.e(TAG, "clearCache() - " + e);
            }
            // The field is set to null even when delete throws, so this instance stays inactive
            // after any clear attempt.
            diskLruCache = null;
        }
    }

    @Override
    public void addObjectToCache(String key, Object object, String fileExtention) throws IllegalAccessException,
            IOException
    {
        // This passes straight through with no null check, so when no cache is open, the resulting
        // NullPointerException reaches the caller.
        diskLruCache.addObjectToCache(key, object, fileExtention);
    }

    @Override
    public Object getObjectFromCache(String key, String fileExtention) throws ClassNotFoundException, IOException,
            IllegalAccessException
    {

        return diskLruCache.getObjectFromCache(key, fileExtention);

    }
}
