package org.braranix.cachemanagement;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;

/**
 * This class holds bitmaps in memory (LRU - least recently used cache).
 * 
 */
class MemoryLRUCacheStorage implements ICacheStorage {
    private static String TAG = "com.braranix.jukeboxapp.model.cachemanager.MemoryLRUCacheStorage";
    private LruCache<String, Bitmap> memoryLruCache = null;

    /**
     * Creating a new memory cache
     * 
     * @param cacheParams
     *            The cache parameters to initialize the cache
     */
    @SuppressLint("NewApi")
    public MemoryLRUCacheStorage(ImageCacheParams cacheParams) {
        // The capacity is read once, at construction, from the memory size in bytes. Later changes
        // to the parameters do not resize this cache.
        memoryLruCache = new LruCache<String, Bitmap>(
                cacheParams.getCacheSize(CacheStorage.CACHE_STORAGE_MEMORY)) {
            /**
             * Measure item size in bytes rather than units which is more
             * practical for a bitmap
             * cache
             */
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Because entries are weighed in bytes, the capacity above acts as a byte budget
                // and not as an entry count.
                return getBitmapSize(bitmap);
            }
        };
    }

    /**
     * Adds a bitmap to the cache
     * 
     * @param key
     *            The unique identifier for the bitmap
     * @param bitmap
     *            The bitmap to cache
     */
    @SuppressLint("NewApi")
    @Override
    public void addBitmapToCache(String key, Bitmap bitmap) {
        if (memoryLruCache != null) {
            // An existing entry is never replaced. A second bitmap under the same key is dropped,
            // and the get also marks the old entry as recently used.
            if (memoryLruCache.get(key) == null) {
                memoryLruCache.put(key, bitmap);
            }
        }
    }

    /**
     * Get the bitmap stored under the key in the memory cache.
     * 
     * @param key
     *            The unique identifier for the cache entry
     * @return The cached bitmap or null if the image was not found
     */
    @SuppressLint("NewApi")
    @Override
    public Bitmap getBitmapFromCache(String key) {
        Bitmap memBitmap = null;

        if (memoryLruCache != null) {
            memBitmap = memoryLruCache.get(key);

            if (memBitmap != null) {
                // MemoryCache hit
                Log.d(TAG, "getBitmapFromCache() Memory cache hit");
                return memBitmap;
            }
        }

        return null;
    }

    /**
     * Clearing up the cache
     */
    @SuppressLint("NewApi")
    @Override
    public void clearCache() {
        if (memoryLruCache != null) {
            memoryLruCache.evictAll();
            Log.d(TAG, "clearCache() Memory cache cleared");
        }
    }

    /**
     * Right now not making sense for memory cache
     */
    @Override
    public void flush() {
    }

    /**
     * Right now not making sense for memory cache
     */
    @Override
    public void close() {
    }

    /**
     * Get the size in bytes of a bitmap.
     * 
     * @param bitmap
     * @return size of bitmap in bytes
     */
    @TargetApi(12)
    private int getBitmapSize(Bitmap bitmap) {
        // On API 12 and later getByteCount is used; before that, row bytes times height gives the
        // same byte count.
        return Utils.hasHoneycombMR1() ? bitmap.getByteCount() : bitmap.getRowBytes()
                * bitmap.getHeight();
    }

    @Override
    public void addObjectToCache(String data, Object moodHolder, String fileExtention)
            throws IllegalAccessException {
        // This storage holds bitmaps only, so object calls always throw instead of failing
        // quietly.
        throw new IllegalAccessException(
                "Can't add mood to class that accesses memory cache for bitmap!");

    }

    @Override
    public Object getObjectFromCache(String data, String fileExtention)
            throws IllegalAccessException {
        throw new IllegalAccessException(
                "Can't get mood from class that accesses memory cache for bitmap!");
    }

}
