package org.braranix.cachemanagement;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * Contains parameters for all cache storages
 * 
 * 
 */
class ImageCacheParams {
    /*
     * DEFAULT VALUES
     */
    public static final int DEFAULT_MEM_CACHE_SIZE = 1024 * 1024 * 10; // 10MB
    /**
     * Sizes are kept in bytes as int, so a size must stay below about 2 GB.
     */
    public static final int DEFAULT_DISK_CACHE_SIZE = 1024 * 1024 * 20; // 20MB
    /**
     * PNG is lossless, so the quality of 100 below has no effect on output with this default
     * format.
     */
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
    public static final int DEFAULT_COMPRESS_QUALITY = 100;
    public static final boolean DEFAULT_MEM_CACHE_ENABLED = true;
    public static final boolean DEFAULT_DISK_CACHE_ENABLED = true;
    public static final boolean DEFAULT_CLEAR_DISK_CACHE_ON_START = false;
    public static final boolean DEFAULT_INIT_DISK_CACHE_ON_CREATE = true;
    /**
     * Index of the single value stored per disk cache entry.
     */
    public static final int DISK_CACHE_INDEX = 0;

    /*
     * MEMORY CACHE SIZE
     */
    private int memCacheSize = DEFAULT_MEM_CACHE_SIZE;

    /*
     * DISK CACHE SIZE
     */
    private int diskCacheSize = DEFAULT_DISK_CACHE_SIZE;

    /*
     * DISK DIR
     */
    private File diskCacheDir = null;

    /*
     * FORMAT AND QUALITY OF SAVED COMPRESSED IMAGE
     */
    private Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    private int compressQuality = DEFAULT_COMPRESS_QUALITY;

    /*
     * SETTING FLAGS MEMORY CACHE ENABLED, DISK CACHE ENABLED
     */
    private boolean isMemCacheEnabled = DEFAULT_MEM_CACHE_ENABLED;
    private boolean isDiskCacheEnabled = DEFAULT_DISK_CACHE_ENABLED;

    /*
     * FLAGS FOR CLEARING CACHE ON START AND INIT ON CREATE
     */
    private boolean isClrDskCacheOnStart = DEFAULT_CLEAR_DISK_CACHE_ON_START;
    private boolean isInitDskCacheOnCreate = DEFAULT_INIT_DISK_CACHE_ON_CREATE;

    /**
     * Create a set of image cache parameters.
     * 
     * @param diskCacheDir
     *            The directory used by the disk cache.
     */
    public ImageCacheParams(File diskCacheDir) {
        // The directory is only stored here; nothing is created or checked. It may be null until
        // setCacheDirectory is called.
        this.diskCacheDir = diskCacheDir;
    }

    /**
     * Sets the memory cache size based on a percentage of the app's memory class.
     * Eg. setting percent to 0.2 would set the memory cache to one fifth of the available
     * memory. Throws {@link IllegalArgumentException} if percent is < 0.05 or > .8.
     * memCacheSize is stored in {@link ImageCacheParams#memCacheSize}
     * 
     * @param context
     *            Context to use to fetch memory class
     * @param percent
     *            Percent of memory class to use to size memory cache
     */

    private void setMemCacheSizePercent(Context context, float percent) {
        // The range check runs before the system service is queried, so an out-of-range percent
        // fails without touching the context.
        if (percent < 0.05f || percent > 0.8f) {
            throw new IllegalArgumentException("setMemCacheSizePercent - percent must be "
                    + "between 0.05 and 0.8 (inclusive)");
        }
        // Memory class is in megabytes, so this converts to bytes. Example: a 64 MB memory class
        // at 0.2 gives round(0.2 * 64 * 1048576) = 13421773 bytes. Whatever the percent, the
        // result replaces the 10 MB default.
        memCacheSize = Math.round(percent * getMemoryClass(context) * 1024 * 1024);
    }

    /**
     * Sets the cache size as a percentage of the app's memory class.
     * Only supported for the memory cache; the disk cache throws
     * {@link IllegalArgumentException}.
     * 
     * @param context
     *            Context used to get information about the available
     *            resources.
     * @param percent
     *            Between 0.05 and 0.8 (inclusive).
     * @param strorage
     *            Selects memory or disk cache size.
     * @throws Exception
     */
    public void setCacheSizePercent(Context context, float percent, CacheStorage strorage)
            throws Exception {
        // Only the memory case changes anything. Asking for disk throws, and
        // CACHE_STORAGE_MEM_DISK or any other value leaves both sizes as they were.
        switch (strorage) {
        case CACHE_STORAGE_MEMORY:
            setMemCacheSizePercent(context, percent);
            break;
        case CACHE_STORAGE_DISK:
            // Disk cache size can only be set in bytes
            throw new IllegalArgumentException("Cannot set disk cache size percent!");
        default:
            break;
        }
    }

    /**
     * Get the memory class of the app.
     * 
     * @param context
     * @return memory class of the app in MB
     */
    private int getMemoryClass(Context context) {
        // The context must be able to supply the activity service; the cast assumes that service
        // is an ActivityManager.
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getMemoryClass();
    }

    /**
     * @return the memCacheSize
     */
    private int getMemCacheSize() {
        return memCacheSize;
    }

    /**
     * @param memCacheSize
     *            the memCacheSize to set
     */
    private void setMemCacheSize(int memCacheSize) {
        this.memCacheSize = memCacheSize;
    }

    /**
     * @return the diskCacheSize
     */
    private int getDiskCacheSize() {
        return diskCacheSize;
    }

    /**
     * @param diskCacheSize
     *            the diskCacheSize to set
     */
    private void setDiskCacheSize(int diskCacheSize) {
        this.diskCacheSize = diskCacheSize;
    }

    /**
     * @return the diskCacheDir
     */
    private File getDiskCacheDir() {
        return diskCacheDir;
    }

    /**
     * @param diskCacheDir
     *            the diskCacheDir to set
     */
    private void setDiskCacheDir(File diskCacheDir) {
        this.diskCacheDir = diskCacheDir;
    }

    /**
     * Gets cache directory.
     * 
     * @return the diskCacheDir
     */
    public File getCacheDir() {
        return getDiskCacheDir();
    }

    /**
     * Sets cache directory where images are stored.
     * 
     * @param cacheDir
     *            the diskCacheDir to set
     */
    public void setCacheDirectory(File cacheDir) throws Exception {
        setDiskCacheDir(cacheDir);
    }

    /**
     * @return the compressFormat
     */
    public Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }

    /**
     * @param compressFormat
     *            the compressFormat to set
     */
    public void setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
    }

    /**
     * @return the compressQuality
     */
    public int getCompressQuality() {
        return compressQuality;
    }

    /**
     * @param compressQuality
     *            the compressQuality to set
     */
    public void setCompressQuality(int compressQuality) {
        this.compressQuality = compressQuality;
    }

    /**
     * @return the isMemCacheEnabled
     */
    private boolean isMemCacheEnabled() {
        return isMemCacheEnabled;
    }

    /**
     * @param isMemCacheEnabled
     *            the isMemCacheEnabled to set
     */
    private void setMemCacheEnabled(boolean isMemCacheEnabled) {
        this.isMemCacheEnabled = isMemCacheEnabled;
    }

    /**
     * @return the isDiskCacheEnabled
     */
    private boolean isDiskCacheEnabled() {
        return isDiskCacheEnabled;
    }

    /**
     * @param isDiskCacheEnabled
     *            the isDiskCacheEnabled to set
     */
    private void setDiskCacheEnabled(boolean isDiskCacheEnabled) {
        this.isDiskCacheEnabled = isDiskCacheEnabled;
    }

    /**
     * @return the isClrDskCacheOnStart
     */
    private boolean isClrDskCacheOnStart() {
        return isClrDskCacheOnStart;
    }

    /**
     * @param strorage
     * @return true if the cache should be cleared on start
     * @throws IllegalAccessException
     *             thrown if memory cache storage type is chosen. Clearing cache
     *             on start is valid only for disk cache.
     */

    public boolean isClearCacheOnStart(CacheStorage strorage) throws IllegalAccessException {
        // Only the disk flag can be read. Memory and combined storage throw, and any other value
        // answers false.
        boolean isClear = false;
        switch (strorage) {
        case CACHE_STORAGE_MEMORY:
            throw new IllegalAccessException(
                    "isClearCacheOnStart cannot be asked for memory cache!");
        case CACHE_STORAGE_DISK:
            isClear = isClrDskCacheOnStart();
            break;
        case CACHE_STORAGE_MEM_DISK:
            throw new IllegalAccessException(
                    "isClearCacheOnStart cannot be asked for memory cache!");

        default:
            isClear = false;
            break;
        }
        return isClear;
    }

    /**
     * @param isClrDskCacheOnStart
     *            the isClrDskCacheOnStart to set
     */
    private void setClrDskCacheOnStart(boolean isClrDskCacheOnStart) {
        this.isClrDskCacheOnStart = isClrDskCacheOnStart;
    }

    /**
     * Set parameter if the cache should be cleared on start.
     * Valid for disk cache.
     * 
     * @param isClear
     * @param strorage
     * @throws Exception
     */
    public void setClearCacheOnStart(boolean isClear, CacheStorage strorage)
            throws Exception {
        // Mirrors isClearCacheOnStart: memory and combined storage throw, and any other value is
        // ignored without error.
        switch (strorage) {
        case CACHE_STORAGE_MEMORY:
            throw new IllegalAccessException(
                    "isClearCacheOnStart cannot be set for memory cache!");
        case CACHE_STORAGE_DISK:
            setClrDskCacheOnStart(isClear);
            break;
        case CACHE_STORAGE_MEM_DISK:
            throw new IllegalAccessException(
                    "isClearCacheOnStart cannot be set for memory cache!");

        default:
            break;
        }
    }

    /**
     * @return the isInitDskCacheOnCreate
     */
    private boolean isInitDskCacheOnCreate() {
        return isInitDskCacheOnCreate;
    }

    /**
     * Get parameter if the cache should be initialized on create.
     * Valid for disk cache.
     * 
     * @param strorage
     * @return true if the cache should be initialized on create
     * @throws Exception
     */
    public boolean isInitCacheOnCreate(CacheStorage strorage)
            throws Exception {
        // Unlike isClearCacheOnStart, combined storage does not throw here; it reaches the default
        // branch and answers false.
        boolean isInitCacheOnCreate = false;
        switch (strorage) {
        case CACHE_STORAGE_MEMORY:
            throw new IllegalAccessException(
                    "isInitCacheOnCreate cannot be asked for memory cache!");
        case CACHE_STORAGE_DISK:
            isInitCacheOnCreate = isInitDskCacheOnCreate();
            break;
        default:
            isInitCacheOnCreate = false;
            break;
        }
        return isInitCacheOnCreate;
    }

    /**
     * @param isInitDskCacheOnCreate
     *            the isInitDskCacheOnCreate to set
     */
    private void setInitDskCacheOnCreate(boolean isInitDskCacheOnCreate) {
        this.isInitDskCacheOnCreate = isInitDskCacheOnCreate;
    }

    /**
     * Set parameter if the cache should be initialized on create.
     * Valid for disk cache.
     * 
     * @param InitOnCreate
     * @param strorage
     * @throws Exception
     */
    public void setInitCacheOnCreate(boolean InitOnCreate, CacheStorage strorage)
            throws Exception {
        // Combined storage is ignored without error, unlike setClearCacheOnStart, which throws for
        // it.
        switch (strorage) {
        case CACHE_STORAGE_MEMORY:
            throw new IllegalAccessException(
                    "setInitCacheOnCreate cannot be asked for memory cache!");
        case CACHE_STORAGE_DISK:
            setInitDskCacheOnCreate(InitOnCreate);
            break;
        default:
            break;
        }
    }

    /**
     * Set size of specific type of cache storage.
     * 
     * @param cacheSize
     * @param strorage
     */
    public void setCacheSize(int cacheSize, CacheStorage strorage) {
        // Combined storage has no size of its own, so setting one is ignored; set memory and disk
        // separately. The size is stored without any range check.
        switch (strorage) {
        case CACHE_STORAGE_MEMORY:
            setMemCacheSize(cacheSize);
            break;
        case CACHE_STORAGE_DISK:
            setDiskCacheSize(cacheSize);
            break;
        case CACHE_STORAGE_MEM_DISK:
            break;
        default:
            break;
        }
    }

    /**
     * Get size of a specific cache storage.
     * 
     * @param strorage
     * @return the cache size, or -1 if the storage type has no size
     */
    public int getCacheSize(CacheStorage strorage) {
        // -1 stands for "no size" for combined storage or any other value, so callers must not
        // treat it as a byte count.
        int cacheSize = -1;
        switch (strorage) {
        case CACHE_STORAGE_MEMORY:
            cacheSize = getMemCacheSize();
            break;
        case CACHE_STORAGE_DISK:
            cacheSize = getDiskCacheSize();
            break;
        case CACHE_STORAGE_MEM_DISK:
            cacheSize = -1;
            break;
        default:
            cacheSize = -1;
            break;
        }
        return cacheSize;
    }

    /**
     * Enable cache
     * 
     * @param isEnabled
     * @param strorage
     */
    public void setCacheEnebled(boolean isEnabled, CacheStorage strorage) {
        // Combined storage is ignored here as well; each cache has to be enabled or disabled on
        // its own.
        switch (strorage) {
        case CACHE_STORAGE_MEMORY:
            setMemCacheEnabled(isEnabled);
            break;
        case CACHE_STORAGE_DISK:
            setDiskCacheEnabled(isEnabled);
            break;
        case CACHE_STORAGE_MEM_DISK:
            break;
        default:
            break;
        }
    }

    /**
     * Check if cache is enabled
     * 
     * @param strorage
     * @return true if the cache is enabled
     */
    public boolean isCacheEnabled(CacheStorage strorage) {
        // Combined storage always reports false, even when both caches are enabled.
        boolean isCacheEnabled = false;
        switch (strorage) {
        case CACHE_STORAGE_MEMORY:
            isCacheEnabled = isMemCacheEnabled();
            break;
        case CACHE_STORAGE_DISK:
            isCacheEnabled = isDiskCacheEnabled();
            break;
        case CACHE_STORAGE_MEM_DISK:
            isCacheEnabled = false;
            break;
        default:
            isCacheEnabled = false;
            break;
        }
        return isCacheEnabled;
    }

}
