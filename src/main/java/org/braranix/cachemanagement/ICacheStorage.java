package org.braranix.cachemanagement;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Interface that defines the methods to perform cache operations
 */
interface ICacheStorage 
{
	/**
	 * Adds a bitmap to cache.
	 *
	 * @param data The key/URL to associate with the bitmap.
	 * @param bitmap The bitmap to cache.
	 * @throws IllegalAccessException the illegal access exception
	 */
	public void addBitmapToCache(final String data, Bitmap bitmap) throws IllegalAccessException;
	
	/**
	 * Get bitmap from cache.
	 *
	 * @param url the url of the cache
	 * @return the bitmap from cache,null if it's not found
	 * @throws IOException If an I/O exception occurs
	 * @throws IllegalAccessException the illegal access exception
	 */
	public Bitmap getBitmapFromCache(final String url) throws IllegalAccessException, IOException;
	
	/**
	 * Flush the cache.
	 */
	public void flush();
	
	/**
	 * Close the cache.
	 */
	public void close();
	
	/**
	 * Clears the whole cache.
	 */
	public void clearCache();
	
	/**
	 * Adds an object to the cache.
	 *
	 * @param key The key/URL to associate with the object in the cache.
	 * @param value The object to cache.
	 * @param fileExtention the file extension which is used to store the object
	 * @throws IllegalAccessException the illegal access exception
	 * @throws IOException If an I/O exception occurs
	 */
	public void addObjectToCache(String key, Object value, String fileExtention) 
			throws IllegalAccessException, IOException;
	
	/**
	 * Get object for cache.
	 *
	 * @param key the object name
	 * @param fileExtention the file extension which is used to store the object
	 * @return the object from cache.Will return null if it's not found.
	 * @throws IOException If an I/O exception occurs
	 * @throws ClassNotFoundException If class not found exception occurs then this exception will throw
	 * @throws IllegalAccessException the illegal access exception
	 */
	public Object getObjectFromCache(String key, String fileExtention) throws IOException, 
		ClassNotFoundException, IllegalAccessException;
}
