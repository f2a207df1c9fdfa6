package org.braranix.utilities;

import android.graphics.Bitmap;

/**
 * Callers depend on this contract: null urls throw, image failures return null, text failures
 * throw CustomException.
 */
public interface IHttpClient {

	public String getHttpResponseFromUrl (String httpUrl, String language) throws CustomException;

	public Bitmap downLoadImageFromUrl(final String imageUrl) throws CustomException;
	/**
	 * Sends http post request to server and receives response
	 * @param httpUrl
	 * @param language
	 * @param postJsonString
	 * @return String response
	 * @throws CustomException
	 */
	public String postHttpRequest (String httpUrl, String language, String postJsonString) throws CustomException ;
}
