package org.braranix.cachemanagement;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * This class holds objects in memory (LRU - least recently used cache).
 * Currently this is a simple not sized class holding at most 1024 * 1024 entries.
 * 
 */
class ObjectLRUCacheStorage implements ICacheStorage {
    /**
     * No sizeOf override exists, so each entry weighs 1 and the limit is a count of 1048576
     * entries, whatever the objects' size.
     */
    private LruCache<String, Object> objectCache = new LruCache<String, Object>(1024 * 1024);

    /**
     * Creating a new memory cache
     */
    @SuppressLint("NewApi")
    public ObjectLRUCacheStorage() {

    }

    /**
     * Adds a bitmap to the cache. Throws exception because memory cache is for
     * storing non-bitmap objects.
     * 
     * @param data
     *            The unique identifier for the bitmap
     * @param bitmap
     *            The bitmap to cache
     * @throws IllegalAccessException
     */
    @Override
    public void addBitmapToCache(String data, Bitmap bitmap)
            throws IllegalAccessException {
        // This storage holds objects only, so bitmap calls always throw.
        throw new IllegalAccessException(
                "Can't add bitmap to class that accesses memory cache for Mood!");
    }

    /**
     * Get a bitmap from the memory cache.
     * Throws exception because memory cache is for storing non-bitmap objects.
     * 
     * @param data
     *            The unique identifier for the cache entry
     * @return never returns normally
     * @throws IllegalAccessException
     */
    @Override
    public Bitmap getBitmapFromCache(String data) throws IllegalAccessException {
        throw new IllegalAccessException(
                "Can't get bitmap from class that accesses memory cache for Mood!");
    }

    /**
     * Clearing up the cache
     */
    @Override
    public void clearCache() {
        objectCache.evictAll();
    }

    /**
     * Right now not making sense for memory cache.
     */
    @Override
    public void flush() {
    }

    /**
     * Right now not making sense for memory cache.
     */
    @Override
    public void close() {
    }

    @Override
    public void addObjectToCache(String key, Object moodHolder, String fileExtention)
            throws IllegalArgumentException {
        // Null or empty keys and null values are rejected. The file extension is ignored, and an
        // existing key is overwritten.
        if (key == null || "".equals(key) || moodHolder == null) {
            throw new IllegalArgumentException("Please provide proper parameters");
        }
        if (objectCache != null) {
            objectCache.put(key, moodHolder);
        }

    }

    @Override
    public Object getObjectFromCache(String key, String fileExtention) throws IllegalArgumentException {
        // The same key check as in addObjectToCache. A miss returns null, which cannot be confused
        // with a stored value because null values are refused.
        if (key == null || "".equals(key)) {
            throw new IllegalArgumentException("Please provide proper parameters");
        }
        Object objectFromCache = null;
        if (objectCache != null) {
            objectFromCache = objectCache.get(key);
        }
        return objectFromCache;
    }

}
