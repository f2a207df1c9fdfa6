/*
 * Wraps HttpURLConnection for three kinds of request: downloading an image into a Bitmap, a GET
 * that returns the body as text, and a POST that sends a string body as UTF-8 and returns the body
 * as text. The two text methods follow the same steps. They send an Accept-Language header, limit
 * only the connect phase to 10 seconds, screen the status with checkSpecialErrorCodes, then read
 * through getResponseStream so that a 401 body is returned instead of failing. Failures in the
 * text methods reach the caller as CustomException, while the image method logs them and returns
 * null.
 */
package org.braranix.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.cytarex.logmanager.JLogger;

public class HttpClient implements Constants, IHttpClient {
	
	// ********************************************************
	private final static String PACKAGE_NAME = "org.braranix.utilities";
	/**
	 * PACKAGE_NAME and CLASS_NAME are passed with each method name to JLogger to label its log
	 * lines.
	 */
	private final static String CLASS_NAME = "HttpClient";
	// ********************************************************
	
	// ********************************************************
	// Downloads and returns the image from the given image url. 
	// ********************************************************
	public Bitmap downLoadImageFromUrl(final String imageUrl) throws CustomException{
		
		// ********************************************************
		final String methodName = "downLoadImageFromUrl()";
		// ********************************************************
		
		JLogger. debug (PACKAGE_NAME, CLASS_NAME, methodName);
		Bitmap bmp = null;
		// Given image url parameter is null.
		if (imageUrl == null) {
			// Thrown before the try block, so a null URL reaches the caller instead of being
			// swallowed by the catch below.
			throw new CustomException("Null imageUrl passed.");
		}
		try {
			URL aURL = new URL(imageUrl);

			 HttpURLConnection connection = (HttpURLConnection) aURL.openConnection();

			try {
				// Set connection timeout.
				connection.setConnectTimeout(10000);
				connection.setDoInput(true);
				// Establish the connection.
				connection.connect();
				InputStream is = connection.getInputStream();
				// decodeStream returns null when the bytes are not a decodable image, so bmp can
				// be null even when nothing throws.
				bmp = BitmapFactory.decodeStream(is);
				is.close();
			}finally{
				connection.disconnect();
			}
			
		} catch (Exception e) {
			// Every failure ends here, including a malformed URL, an unreachable host or a read
			// error, so the caller receives null and no exception.
			JLogger. error (PACKAGE_NAME, CLASS_NAME, "Connection Error. Unable to download image.");
			e.printStackTrace();
		}
		return bmp;
	}
	
	
	// ********************************************************
	// Gets the http response from the given url.
	// ********************************************************
	public String getHttpResponseFromUrl (String httpUrl, String language) throws CustomException {		
		// ********************************************************
		final String methodName = "getHttpResponseFromUrl";
		// ********************************************************
		
		JLogger. debug (PACKAGE_NAME, CLASS_NAME, methodName);
		StringBuilder responseBuilder = new StringBuilder();
		HttpURLConnection connection = null;
		BufferedReader bufferReader = null;
		// Given url parameter is null.
		if (httpUrl == null) {
			throw new CustomException("Null httpUrl passed.");
		}
		try {
			URL url = new URL(httpUrl);
			connection = (HttpURLConnection) url.openConnection();
			// Set the requested response language.
			connection.setRequestProperty( "Accept-Language", language ); 
			// Set connection timeout.
			connection.setConnectTimeout(10000);
			connection.setDoInput(true);
			// Establish the connection.
			connection.connect();
			// Check for server status.
			int statusCode = connection.getResponseCode();
			// 200 and 401 go straight to reading. For other codes, 301, 302, 403, 404, 410 and 503
			// raise CustomException, and any remaining code falls through to the read.
			if (statusCode != HttpURLConnection.HTTP_OK && statusCode != HttpURLConnection.HTTP_UNAUTHORIZED ) {
				checkSpecialErrorCodes(statusCode);
			} 
			bufferReader = new BufferedReader(new InputStreamReader(getResponseStream(connection, statusCode)));
			String output;
			// readLine strips line endings, so lines are joined with no separator: a body of two
			// lines "a" and "b" comes back as "ab".
			while ((output = bufferReader.readLine()) != null) {
				responseBuilder.append(output);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw new CustomException (e);
		} catch (IOException e) {
			// Covers connect, status and read failures, passing the caught IOException into
			// CustomException.
			throw new CustomException(e);
		}finally{
			if (connection != null) {
				connection.disconnect();
			}
			if (bufferReader != null) {
				try {
					bufferReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return responseBuilder.toString();
	}
	

	
	/**
	 * Sends http post request to server and receives response
	 * @param httpUrl
	 * @param language
	 * @param postJsonString
	 * @return String response
	 * @throws CustomException
	 */
	public String postHttpRequest (String httpUrl, String language, String postJsonString) throws CustomException {	
		// ********************************************************
		final String methodName = "getHttpResponseFromUrl";
		// ********************************************************
		
		JLogger. debug (PACKAGE_NAME, CLASS_NAME, methodName);
		StringBuilder responseBuilder = new StringBuilder();
		HttpURLConnection con = null;
		BufferedReader br = null;
		// Given url parameter is null.
		if (httpUrl == null) {
			throw new CustomException("Null httpUrl passed.");
		}
		try {
			URL url = new URL(httpUrl);
			con = (HttpURLConnection) url.openConnection();
			// Set the requested response language.
			con.setRequestProperty( "Accept-Language", language ); 
			// Set connection timeout.
			con.setConnectTimeout(10000);
			con.setDoInput(true);
			
			// sets output post paramters.

			con.setDoOutput(true);//set output
			con.setRequestMethod("POST");
			// Establish the connection.
			con.connect();
			
			// The body must be written before getResponseCode, because reading the status sends
			// the request and the output stream cannot be used afterwards. postJsonString must be
			// non-null here.
			byte[] outputInBytes = postJsonString.getBytes("UTF-8");
			OutputStream os = con.getOutputStream();
			os.write( outputInBytes );    
			os.close();
			
			
			// Check for server status.
			int statusCode = con.getResponseCode();
			if (statusCode != HttpURLConnection.HTTP_OK && statusCode != HttpURLConnection.HTTP_UNAUTHORIZED ) {
				checkSpecialErrorCodes(statusCode);
			} 
			br = new BufferedReader(new InputStreamReader(getResponseStream(con, statusCode)));
			String output;
			while ((output = br.readLine()) != null) {
			responseBuilder.append(output);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw new CustomException (e);
			
		} 
		catch (IOException e) {
			e.printStackTrace();
			throw new CustomException(e);
			
		}finally{
			if (con != null) {
				con.disconnect();
			}
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return responseBuilder.toString();
	}

	
	
	// ********************************************************
	// Throws Custom error.
	// ********************************************************
	private void checkSpecialErrorCodes(int statusCode) throws CustomException {
		// Only these codes raise CustomException, and its message is the code as text, so 404
		// gives "404". Any other code returns normally.
		if (statusCode == 403   ||
			statusCode == 410   ||
			statusCode == 301   ||
			statusCode == 302   ||
			statusCode == 404   ||
			statusCode == 503   ||
			statusCode == 403 ) {
			throw new CustomException(""+statusCode);
		}
	}

	// Returns the error stream for a 401 answer when it has a body, else the input stream.
	private static InputStream getResponseStream(HttpURLConnection connection, int statusCode) throws IOException {
		// For a 401 the server's error body is preferred. If the 401 has no body, or the code is
		// anything else, the normal input stream is used.
		InputStream errorStream = (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) ? connection.getErrorStream() : null;
		return (errorStream != null) ? errorStream : connection.getInputStream();
	}
}
