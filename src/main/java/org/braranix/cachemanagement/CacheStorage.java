package org.braranix.cachemanagement;

/**
 * The CacheStorage enum is representing cache storage operation to perform the
 * caching operation for the image and object.
 */
public enum CacheStorage
{
    
    /** The memory LRU. */
    CACHE_STORAGE_MEMORY,
    
    /** The file LRU. */
    CACHE_STORAGE_DISK,
    /** The memory and file LRU. */
    CACHE_STORAGE_MEM_DISK
}
