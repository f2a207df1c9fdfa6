package org.braranix.lazyload.imagemanager;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import org.cytarex.logmanager.JLogger;

/**
 * This class provides methods to load images from url and Uri
 * 
 * 
 */

public class ImageLoader {

	private Context mContext;
	private static final String CLASS_NAME = "ImageLoader";
	private static final String PACKAGE_NAME = "org.braranix.lazyload.imagemanager";
	private ContentResolver contentResolver;
	private boolean isViewPagerMode;

	/***********************************************************************************************************************************************************************************************************
	 *Method Name:ImageLoader 
	 *Constructor Name:ImageLoader 
	 *Return Type:void 
	 *Usage:Constructor of class ImageLoader , initializing context to mContext 
	 **********************************************************************************************************************************************************************************************************/
	public ImageLoader(Context mContext,ContentResolver contentResolver) {
		this.mContext = mContext;
		this.contentResolver = contentResolver;
	}

	public Bitmap loadImageFromURI(String imageUrl, boolean isViewPagerMode) {
		// Stored in a field because decodeFile reads it. One loader instance should therefore not
		// be shared across concurrent calls.
		this.isViewPagerMode = isViewPagerMode;
		Bitmap bitmap = null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "loadImageFromURI() "+imageUrl);
		try {
			if (imageUrl.startsWith("content:")) {
				Uri uri = Uri.parse(imageUrl);
				InputStream in = contentResolver.openInputStream(uri);
				// Content URIs are decoded at full size. The downscaling in decodeFile applies
				// only to file paths and downloads.
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					if (in != null) {
						in.close();
					}
				}
			} else {
				// A path holding spaces or other characters that are illegal in a URI makes
				// URI.create throw IllegalArgumentException, which is caught below and gives null.
				URI imgUrl = URI.create("file://" + imageUrl);
				bitmap = getBitmap(imgUrl);
			}
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "loadImageFromURI() "+bitmap);
		} 
		catch (IllegalArgumentException illegalArgumentException) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "loadImageFromURI() : catch Exception " + illegalArgumentException.toString());
			bitmap = null;
		} 
		catch (Exception exception) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "loadImageFromURI() : catch Exception " + exception.toString());
			bitmap = null;
		}
		return bitmap;
	}

	/***********************************************************************************************************************************************************************************************************
	 *Method Name:loadImageFromURL 
	 *Return Type:Bitmap 
	 *Parameters:String imageUrl 
	 *Url of the image 
	 *Usage:To download the image from provided url 
	 **********************************************************************************************************************************************************************************************************/

	public Bitmap loadImageFromURL(String imageUrl, boolean isViewPagerMode) {
		this.isViewPagerMode = isViewPagerMode;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "loadImageFromURL()");
		return getBitmapFromURL(imageUrl);
	}

	/***********************************************************************************************************************************************************************************************************
	 *Method Name:getBitmap 
	 *Return Type:Bitmap 
	 *Parameters:URI 
	 *file uri of the image 
	 *Usage:To decode the image stored in the local file referenced by the uri
	 **********************************************************************************************************************************************************************************************************/
	private Bitmap getBitmap(URI url) {
		// new File(URI) requires an absolute, hierarchical "file" URI, otherwise it throws
		// IllegalArgumentException.
		File f = new File(url);
		Bitmap b = decodeFile(f);
		return b;
	}
	/**
	 * Downloads to a unique temporary file in the external cache directory, then decodes that
	 * file and deletes it. Any Throwable gives a null result.
	 */
	private Bitmap getBitmapFromURL(String imageUrl) {
		String imageUrlCopy = imageUrl;
		// Temporary file the downloaded image is written to before decoding
		File f = null;
		Bitmap bitmap = null;
		try {
			f = File.createTempFile("tempFile", null, mContext.getExternalCacheDir());
			URL url = new URL(imageUrlCopy);
			InputStream is = null;

			// openConnection only yields an HttpURLConnection for http and https URLs. Other
			// schemes fail the cast, which is caught below and gives null.
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			try {
				connection.setInstanceFollowRedirects(true);
				// Connect and read timeouts are each 60 seconds, in milliseconds.
				connection.setConnectTimeout(60000);
				connection.setReadTimeout(60000);
				connection.setDoInput(true);
				connection.connect();
				is = connection.getInputStream();

				OutputStream os = new FileOutputStream(f);
				copyStream(is, os);
				os.close();
				connection.disconnect();

				// Decoding happens from the finished file rather than the network stream, because
				// decodeFile opens the source twice: once for bounds and once for pixels.
				bitmap = decodeFile(f);
			} finally {
				// disconnect may already have run inside the try. The finally block repeats it so
				// the connection is also released when an exception is thrown.
				connection.disconnect();
				if (is != null) {
					is.close();
				}
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
		} finally {
			if (f != null) {
				f.delete();
			}
		}
		return bitmap;
	}
	/***********************************************************************************************************************************************************************************************************
	 *Method Name:copyStream 
	 *Return Type:void 
	 *Parameters:InputStream is,OutputStream os 
	 *input stream,output stream 
	 *Usage:to copy the input stream of the downloaded image to output stream 
	 **********************************************************************************************************************************************************************************************************/
	private void copyStream(InputStream is, OutputStream os) {
		// Read errors are logged and swallowed. A partial file may then be left behind and
		// decoded, or decode to null.
		try {
			final int bufferSize = 1024;

			byte[] bytes = new byte[bufferSize];
			for (;;) {

				int count = is.read(bytes, 0, bufferSize);
				if (count == -1) {
					break;
				}

				os.write(bytes, 0, count);

			}
		} catch (Exception ex) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME,ex.getMessage());
		}
	}

	/***********************************************************************************************************************************************************************************************************
	 *Method Name:decodeFile 
	 *Return Type:Bitmap 
	 *Parameters:File f 
	 *Downloaded file of the image 
	 *Usage:To decode the file from fileoutput stream to bitmap and return the bitmap
	 **********************************************************************************************************************************************************************************************************/
	private Bitmap decodeFile(File f) {
		try {
			// decode image size, just the bounds
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;

			FileInputStream streamBouds = new FileInputStream(f);
			BitmapFactory.decodeStream(streamBouds, null, o);
			streamBouds.close();

			int width_tmp = o.outWidth;
			int height_tmp = o.outHeight;
			int scale = 1;

			/*
			 * If called from ViewPager we do not scale the heigth or width
			 */
			if (!isViewPagerMode) {
				// Halves both dimensions while each half stays at least 70 pixels. Example:
				// 1000x800 -> 500x400 -> 250x200 -> 125x100, then stops because 62 < 70, so scale
				// = 8. Images under 140 pixels on either side keep scale 1. If the bounds pass
				// failed, outWidth and outHeight are -1, which also keeps scale 1.
				while (true) {
					if (width_tmp / 2 < 70 || height_tmp / 2 < 70) {
						break;
					}
					width_tmp /= 2;
					height_tmp /= 2;
					scale *= 2;
				}
			}

			JLogger.error(PACKAGE_NAME, CLASS_NAME, "Scale: "+scale);
			// decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// BitmapFactory subsamples by inSampleSize, so a scale of 8 decodes about one eighth
			// of each dimension.
			o2.inSampleSize = scale;

			FileInputStream MYStream = new FileInputStream(f);
			Bitmap bitmap2 = BitmapFactory.decodeStream(MYStream, null, o2);
			MYStream.close();
			return bitmap2;

		} catch (FileNotFoundException exception) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, exception.getMessage());
			exception.printStackTrace();

		} catch (IOException ioe) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, ioe.getMessage());
			ioe.printStackTrace();
		}
		return null;
	}
}
