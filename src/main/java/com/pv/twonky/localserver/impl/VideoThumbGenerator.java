/*
 * Produces JPEG thumbnails, at quality 50, for video and image files at the request of a native
 * media library, which the constructor registers this object with and release unregisters. Both
 * public entry points check their arguments and refuse an output file that already exists. They
 * classify the input by its extension and then hand off to a private worker. The video worker
 * takes a thumbnail from the media store, or creates one from the file, and stretches it to the
 * requested size. The image worker decodes a subsampled bitmap, scales it in a mode read from the
 * output path, rotates it and writes it out. Both workers delete the output again when the result
 * is non-zero.
 */
package com.pv.twonky.localserver.impl;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.pv.nmc.tm_nmc_common_j;
import com.pv.nmc.tm_nmc_thumbnailGeneratorInterface;
import com.pv.twonky.mediacontrol.ImageScaleMode;
import com.pv.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class VideoThumbGenerator implements tm_nmc_thumbnailGeneratorInterface {

	private static final String TAG = "VideoThumbGenerator";
	
	/**
	 * Requests no larger than 96 on both sides use the micro thumbnail kind; a larger width or
	 * height switches the video path to the mini kind.
	 */
	private static final int MICRO_THUMBNAIL_WIDTH = 96;
	private static final int MICRO_THUMBNAIL_HEIGHT = 96;
		
	/**
	 * generateImageThumbnail accepts only these four rotations; any other value makes it return 2
	 * without work.
	 */
	private	static final int ROTATION_0 = 0;
	private	static final int ROTATION_90 = 90;
	private	static final int ROTATION_180 = 180;
	private	static final int ROTATION_270 = 270;
	
	/**
	 * String.matches must match the whole path, hence the leading and trailing ".*". Each pattern
	 * looks for a directory segment such as "/160x120scalecrop/". Because the digits are optional,
	 * "/xscalecrop/" matches as well.
	 */
	private static final String PATTERN_SCALE_CROP = ".*/\\d*x\\d*scalecrop/.*";
	private static final String PATTERN_IGNORE_ASPECT_RATIO = ".*/\\d*x\\d*ignoreaspectratio/.*";
	private static final String PATTERN_PAD = ".*/\\d*x\\d*scalepad/.*"; 
	
	/**
	 * Supplies the Context for media store queries; release sets it to null.
	 */
	private TwonkyLocalServerImpl mMediaServer;
	
	/**
	 * Registering in the constructor means the library can call back as soon as the object exists.
	 */
	public VideoThumbGenerator(TwonkyLocalServerImpl mediaServer) {
		mMediaServer = mediaServer;		
		tm_nmc_common_j.registerTwonkyThumbnailGenerator(this);
	}
	
	/**
	 * Unregisters by passing null, then drops the server reference.
	 */
	public void release() {
		tm_nmc_common_j.registerTwonkyThumbnailGenerator(null);
		mMediaServer = null;				
	}
	
	@Override
	public int generateVideoThumbnail(String inFile, String outFile, int widthRequest, int heightRequest, int imagetype) {

		// 2 is returned for a null path, a width or height of zero or less, or an input that is
		// not classified as video.
		int retval = 2;

		Log.i(TAG, "generateVideoThumbnail, infile=" + inFile);
		
		if (inFile != null && outFile != null && widthRequest > 0 && heightRequest > 0) {

			File targetFile = new File(outFile);		
			// An existing target is never overwritten; the call returns 412 and leaves the file
			// alone.
			if (targetFile.exists()) {
				Log.w(TAG, "generateVideoThumbnail, target file already exists: " + outFile);
				retval = 412;
			} else {
				String type = MediaType.getMediaType(inFile);
				if (type.equals(MediaType.VIDEO)) {
					// Preset so that an OutOfMemoryError thrown during generation makes the call
					// return 8.
					retval = 8;
					try {
						retval = generateThumbnailFromVideo(inFile, outFile, widthRequest, heightRequest);
					} catch (OutOfMemoryError e) {
						// keep the previous result
					}
					Log.d(TAG, "generateVideoThumbnail result=" + retval);
				} else{
					Log.w(TAG, "generateVideoThumbnail, infile has invalid type!!!");
				}
			}
		}
		
		return retval;
	}
	
	/**
	 * Classifies a file by the extension found in its URI path. The values are compared with
	 * equals, so only the strings matter.
	 */
	private static class MediaType {
		
		private static String AUDIO = "audio";
		private static String VIDEO = "video";
		private static String IMAGE = "photo";
		private static String OTHER = "other";
		
		/**
		 * Retrieves the media type from the path of the given url.
		 * 
		 * @param url
		 *            the url of the file we want to check
		 * @return the media type of the given file
		 */
		public static String getMediaType(String url) {
			
			String ret = OTHER;
			
			// Query and fragment parts are not part of the path. For a URI without a path, getPath
			// gives null, which counts as OTHER.
			String path = Uri.parse(url).getPath();
			
			if (path == null) {
				ret = OTHER;			
			} else {
				
				// Lower-casing lets ".MP4" or ".Jpg" match.
				path = path.toLowerCase();
				
				if (path.endsWith(".mp3")) {
					ret = AUDIO;
				} else if (path.endsWith(".mp4")) {
					ret = VIDEO;				
				} else if (path.endsWith(".m4v")) {
					ret = VIDEO;
				} else if (path.endsWith(".3gp")) {
					ret = VIDEO;				
				} else if (path.endsWith(".3g2")) {
					ret = VIDEO;				
				} else if (path.endsWith(".m4a")) {
					ret = AUDIO;				
				} else if (path.endsWith(".mov")) {
					ret = VIDEO;				
				} else if (path.endsWith(".wmv")) {
					ret = VIDEO;				
				} else if (path.endsWith(".wma")) {
					ret = AUDIO;				
				} else if (path.endsWith(".asf")) {
					ret = VIDEO;				
				} else if (path.endsWith(".bmp")) {
					ret = IMAGE;				
				} else if (path.endsWith(".gif")) {
					ret = IMAGE;				
				} else if (path.endsWith(".jpg")) {
					ret = IMAGE;				
				} else if (path.endsWith(".jpeg")) {
					ret = IMAGE;				
				} else if (path.endsWith(".png")) {
					ret = IMAGE;
				} else if (path.indexOf(".ism") != -1) {
					ret = VIDEO;
				} else if (path.indexOf(".tts") != -1 || path.indexOf(".m2ts") != -1 || path.indexOf(".mts") != -1) {
					ret = VIDEO;				
				} else if (path.indexOf(".ts") != -1 || path.indexOf(".m2t") != -1) {
					ret = VIDEO;
				} else if (path.indexOf(".mkv") != -1) {
					ret = VIDEO;
				} else if (path.indexOf(".avi") != -1) {
					ret = VIDEO;
				} else if (path.indexOf(".divx") != -1) {
					ret = VIDEO;
				} else {
					ret = OTHER; // Unknown File type.
				}
			}
			
			return ret;
		}
	}    
	
	
	@Override
	public int generateImageThumbnail(String inFile, String outFile, int widthRequest, int heightRequest, int rotation) {
	
		int retval = 2;
		
		Log.i(TAG, "generateImageThumbnail, infile=" + inFile + ", outFile=" + outFile + " targetWidth=" + widthRequest + " targetheight=" + heightRequest + " rotation=" + rotation);

		if (inFile != null && outFile != null && widthRequest > 0 && heightRequest > 0 ) {
			// Only the four multiples of 90 set this flag; without it the call returns 2.
			boolean rotationValid = false;
			switch (rotation) {
			case ROTATION_0:
			case ROTATION_90:
			case ROTATION_180:
			case ROTATION_270:
				rotationValid = true;
				break;
			}
					
			if (rotationValid) {				
				File targetFile = new File(outFile);		
				if (targetFile.exists()) {
					Log.w(TAG, "generateImageThumbnail, target file already exists: " + outFile);
					retval = 412;
				} else {
					String type = MediaType.getMediaType(inFile);
					if (type.equals(MediaType.IMAGE)) {
						// 8 survives an OutOfMemoryError; any other exception from the worker
						// becomes 14.
						retval = 8;
						try {
							retval = generateThumbnailFromImage(inFile, outFile, widthRequest, heightRequest, rotation);
						} catch (OutOfMemoryError e) {
							// keep the previous result
						} catch (Exception e) {
							retval = 14;
						}
						Log.d(TAG, "generateThumbnailFromImage result=" + retval);
						
					} else {
						Log.w(TAG, "generateImageThumbnail, infile has invalid type!!!");
					}
				}				
			}
		}
		
		return retval;
	}

	private int generateThumbnailFromVideo(String inFile, String outFile, int widthRequest, int heightRequest) {
		int retval = 0;	// no error

		Log.i(TAG, "generateThumbnailFromVideo, infile=" + inFile + ", outFile=" + outFile);
		
		// Below SDK level 8 the call returns 412 at once and nothing is written.
		if (Build.VERSION.SDK_INT < 8) {
			return 412; // generating thumbnails from video is not supported on android before 2.2
			
		}
		
		// True when either side exceeds 96. For example, 120x80 selects the mini kind, while 96x96
		// selects micro.
		boolean miniThumb =  (widthRequest > MICRO_THUMBNAIL_WIDTH || heightRequest > MICRO_THUMBNAIL_HEIGHT);
		
		// First check if we can find a thumbnail in video provider 
		
		File file = new File(inFile);
		
		int id = -1;
		
		try {
			// A failed lookup leaves id at -1. The store load below still runs, and any exception
			// it throws is turned into null.
			id = findVideoInMediaStoreByName(file);
		} catch (Exception e){
			Log.i(TAG, "generateThumbnailFromVideo, no matching mediastore item found for: " + inFile);
		}
		
		int kind = miniThumb ? MediaStore.Images.Thumbnails.MINI_KIND : MediaStore.Images.Thumbnails.MICRO_KIND;
		Bitmap storeThumb = loadBitmapFromStore(id, kind);

		Bitmap thumb;
		if (storeThumb != null) {
			thumb = storeThumb;
		} else {
			// the video was not found in the media store, use createVideoThumbnail instead
			
			kind = miniThumb ? MediaStore.Images.Thumbnails.MINI_KIND : MediaStore.Images.Thumbnails.MICRO_KIND;
			// Falls back to decoding a frame straight from the file when the store has no bitmap.
			thumb = ThumbnailUtils.createVideoThumbnail(inFile, kind);
		}
		
		if (thumb == null) {
			retval = 14;
		}
		if (thumb != null) {
			
			Bitmap result = null;
			try { 
				// The aspect ratio is ignored here, so 320x240 requested as 100x100 is stretched.
				// A false filter flag means no smoothing.
				result = Bitmap.createScaledBitmap(thumb, widthRequest, heightRequest, false);
			} catch (IllegalArgumentException e) {
				// The finally block still recycles the source. No file exists yet, so skipping the
				// deletion step below loses nothing.
				return 2;
			} finally {
				// Bitmap.createScaledBitmap can return its input unchanged when the size already
				// matches; recycling it then would destroy the result.
				if (result != thumb) {
					thumb.recycle();
				}
			}
			
			if (result != null && outFile != null) {
				
				FileOutputStream os = null;
				try {
					File fo = new File(outFile);
					if (!fo.exists()) {
						fo.createNewFile();
					}
					os = new FileOutputStream(fo);
					// compress to jpeg with 50% quality
					boolean success = result.compress(Bitmap.CompressFormat.JPEG, 50, os);
					if (!success) {
						retval = 14;							
					}
				} catch (IOException e) {
					retval = 14;
				} finally {
					result.recycle();
					closeQuietly(os);
				}
				
			}
		}

		// A non-zero result removes any partly written output, so a later request is not refused
		// by the existence check.
		if (retval != 0) {
			File targetFile = new File(outFile);		
			if (targetFile.exists()) {
				targetFile.delete();
			}
		}
			
		return retval;
	}	
	
	/**
	 * Close failures are swallowed so that they cannot replace the result already computed.
	 */
	private void closeQuietly(OutputStream os) {
		if (os != null) {
			try {
				os.close();
			} catch (IOException e) {
				// intentionally not logged
			}
		}
	}

	/**
	 * Decodes an image file into a bitmap, subsampled to roughly the requested size. 
	 * @param filepath The file path of the image. 
	 * @param targetWidth The requested width.
	 * @param targetHeight The requested height. 
	 * @return The decoded bitmap or null if decoding failed.
	 */

	private Bitmap decodeBitmap(String filepath, int targetWidth, int targetHeight)
	{
		Bitmap bitmap = null;
		FileInputStream fis = null;
		
		try {
			fis = new FileInputStream(filepath);

			// decode source
			FileDescriptor fd = fis.getFD();
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// The first pass decodes bounds only, allocating no pixels; outWidth or outHeight of
			// -1 means the file could not be read as an image.
			opt.inSampleSize = 1;
			opt.inJustDecodeBounds = true;
			
			BitmapFactory.decodeFileDescriptor(fd, null, opt);
			if (opt.mCancel || opt.outWidth == -1 || opt.outHeight == -1) {
				return null;
			}			
			
			// The second pass uses a power-of-two subsample, so the decoded bitmap stays near, but
			// not below, the request on at least one side.
			opt.inSampleSize = calculateInSampleSize(opt, targetWidth, targetHeight);
			opt.inJustDecodeBounds = false;
			opt.inDither = false;
			opt.inPreferredConfig = Bitmap.Config.ARGB_8888;

			bitmap = BitmapFactory.decodeFileDescriptor(fd, null, opt);

		} catch (IOException e) {
			Log.e(TAG, "decodeBitmap ioException=", e);
			return null;			
		} catch(OutOfMemoryError e) {
			Log.e(TAG, "decodeBitmap oom=" + e);
			return null;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					// do nothing if this fails
				}
			}
		}
		
		return bitmap;
	}

	/**
	 * Only CROP narrows the source. For example, 400x200 into 100x100 has source aspect 2 against
	 * target 1, so fullWidth is 200 and skip is 100, giving the rect (100,0,300,200).
	 */
	private Rect calculateSourceRect(int originalWidth, int originalHeight, int destinationWidth, int destinationHeight, ImageScaleMode scalemode) {
		switch (scalemode) {
		case IGNORE_ASPECT_RATIO:
			return new Rect(0, 0, originalWidth, originalHeight);
		case CROP:
			float sourceAspectRatio = ((float)originalWidth) / originalHeight;
			float destAspectRatio = ((float)destinationWidth) / destinationHeight; 
			if (sourceAspectRatio > destAspectRatio) {
				// use whole height, crop width
				int fullWidth = (int) (destAspectRatio * originalHeight);
				int skipLeftAndRight = (originalWidth - fullWidth) / 2;
				return new Rect(skipLeftAndRight, 0, skipLeftAndRight + fullWidth, originalHeight);
			} else {
				// use whole width, crop top and bottom 
				int fullHeight = (int) (originalWidth / destAspectRatio);
				int skipTopAndBottom = (originalHeight - fullHeight) / 2;
				return new Rect(0, skipTopAndBottom, originalWidth, skipTopAndBottom + fullHeight);
			}
		case PAD:
			
			return new Rect(0, 0, originalWidth, originalHeight); 
		case DEFAULT:
			return new Rect(0, 0, originalWidth, originalHeight);			
		}
		return new Rect(0, 0, originalWidth, originalHeight);
		
	}

	/**
	 * Every mode fills the whole target except PAD, which returns a centred band or column.
	 */
	private Rect calculateDestinationRect(int originalWidth, int originalHeight, int destinationWidth, int destinationHeight, ImageScaleMode scalemode) {
		
		switch (scalemode) {
		case IGNORE_ASPECT_RATIO:
			return new Rect(0, 0, destinationWidth, destinationHeight);
		case CROP:
			return new Rect(0, 0, destinationWidth, destinationHeight);
		case PAD:
			int width, height, top, left;
			// PAD fits the source side that is relatively longer, compared with the target shape,
			// to the matching target side and centres the other one. For example, 400x200 into
			// 100x100 gives aspect 0.5, height 50 and top 25, so a
			// 100x50 band sits in the middle. The rest of the canvas stays transparent because it
			// is never drawn.
			if ((long) originalWidth * destinationHeight > (long) originalHeight * destinationWidth) {
				// horizontal 
				float aspect = ((float)originalHeight) / originalWidth;
				width = destinationWidth;
				height = (int) (destinationWidth * aspect);
				top = destinationHeight/2 - height/2;
				left = 0;
			} else {
				// vertical
				float aspect = ((float)originalWidth) / originalHeight;
				height = destinationHeight;
				width = (int) (destinationHeight * aspect);
				left = destinationWidth/2 - width/2;
				top = 0;		
			}
			return new Rect(left, top, left + width, top + height);
		case DEFAULT:
			return new Rect(0, 0, destinationWidth, destinationHeight);
		}
		return new Rect(0, 0, destinationWidth, destinationHeight);				
	}
	

	/**
	 * CROP and IGNORE_ASPECT_RATIO draw the chosen source rect onto a new target-sized bitmap. PAD
	 * draws onto a full target canvas whose unpainted margins stay transparent. The two fallback
	 * branches return a plain stretch, which may be the input itself.
	 */
	private Bitmap createScaledBitmap(Bitmap bitmap, int targetWidth, int targetHeight, ImageScaleMode scalemode) {
		Rect sourceRect;
		Rect destinationRect;
		Bitmap ret;
		switch (scalemode) {
		case CROP:
		case IGNORE_ASPECT_RATIO:
			sourceRect = calculateSourceRect(bitmap.getWidth(), bitmap.getHeight(), targetWidth, targetHeight, scalemode);
			destinationRect = calculateDestinationRect(bitmap.getWidth(), bitmap.getHeight(), targetWidth, targetHeight, scalemode);
			ret = Bitmap.createBitmap(destinationRect.width(), destinationRect.height(), Bitmap.Config.ARGB_8888);
			break;
		case PAD:
			sourceRect = calculateSourceRect(bitmap.getWidth(), bitmap.getHeight(), targetWidth, targetHeight, scalemode);
			destinationRect = calculateDestinationRect(bitmap.getWidth(), bitmap.getHeight(), targetWidth, targetHeight, scalemode);
			ret = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
			break;
		case DEFAULT:
			return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false);
		default:
			return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false);
		}
		Canvas canvas = new Canvas(ret);
		// FILTER_BITMAP_FLAG smooths the sampling while the bitmap is drawn into the destination
		// rect.
		canvas.drawBitmap(bitmap, sourceRect, destinationRect, new Paint(Paint.FILTER_BITMAP_FLAG));		
		return ret;
	}	
	
	private int generateThumbnailFromImage(String inFile, String outFile, int widthRequest, int heightRequest, int rotation) {
		
		int retval = 0;	// no error
				
		Log.i(TAG, "generateThumbnailFromImage, infile=" + inFile);

		if (outFile == null) {
			retval = 2;
			return retval;
		}
		
		// The mode comes from the output path, so the caller chooses cropping or padding through
		// the directory it writes to.
		ImageScaleMode scalemode = parseScaleMode(outFile);
		
		Bitmap bitmap = decodeBitmap(inFile, widthRequest, heightRequest);
		
		if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
			retval = 14;
		} else {
			
			Bitmap tmpThumb = null;
			Bitmap thumb = null;
			try {
				tmpThumb = createScaledBitmap(bitmap, widthRequest, heightRequest, scalemode);
				// The identity check keeps the source alive when the scaled result is the same
				// object.
				if (tmpThumb != bitmap) {
					bitmap.recycle();
				}
				if (rotation != ROTATION_0) {
					// Rotation happens after scaling, so 90 or 270 swaps the sides. For example, a
					// 160x120 request comes out as a 120x160 JPEG.
					thumb = rotateBitmap(tmpThumb, rotation);
					if (thumb != tmpThumb) {
						tmpThumb.recycle();
					}
				} else {
					thumb = tmpThumb;
				}					
			} catch (java.lang.IllegalArgumentException e) {
				// 2 is returned before any output exists, so the deletion step is not needed.
				Log.d(TAG, "generateThumbnailFromImage IllegalArgument1 e=" + e.getMessage());
				thumb = null;
				retval = 2;
				return retval;
			}
			
			if (thumb != null) {
				
				FileOutputStream os = null;
				try {
					File fo = new File(outFile);
					if (!fo.exists()) {
						fo.createNewFile();
					}
					os = new FileOutputStream(fo);
					// compress to jpeg with 50% quality
					boolean success = thumb.compress(Bitmap.CompressFormat.JPEG, 50, os);
					if (!success) {
						retval = 14;
					}
				} catch (java.io.IOException e) {
					Log.d(TAG, "generateThumbnailFromImage IOException e=" + e.getMessage());
					retval = 14;
				} finally {
					// The thumbnail is recycled and the stream closed whether or not compression
					// succeeded.
					thumb.recycle();

					try {
						if (os != null) {
							os.close();
						}
					} catch (IOException e) {
						// do nothing if this fails						
					}
				}					
			}
		}

		if (retval != 0) {
			File targetFile = new File(outFile);		
			if (targetFile.exists()) {
				targetFile.delete();
			}
		}
		
		return retval;
	}
	

	
	/**
	 * Calculates the in-sample size for the given image options and returns
	 * the result.
	 * 
	 * @param options the image options
	 * @param reqWidth required width of the image
	 * @param reqHeight required height of the image
	 * @return the new in-sample size
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// The size is doubled while both halved sides still exceed the request. For example,
		// 4000x3000 requested at 160x120 stops at 16, decoding to 250x187. A 32 would make the
		// height about 93, which is below 120.
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}	
	
	/**
	 * The rotation is about the origin; createBitmap shifts the result into view and filters it,
	 * since the last argument is true.
	 */
	private static Bitmap rotateBitmap(Bitmap originalBitmap, int degrees) {
		Matrix mat = new Matrix();
		mat.postRotate(degrees);

		Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), mat, true);

		return rotatedBitmap;
	}

	
	/**
	 * Finds the media store id of the video whose title matches the given file name without extension. 
	 * @param file The video file; only its name is used. 
	 * @return the video id of the matching item or -1 if there is not exactly one such item.
	 */
	private int findVideoInMediaStoreByName(File file) {
			
		// The result stays -1 unless exactly one row matches, so duplicate titles fall back to
		// decoding the file itself.
		int videoId = -1;
		
		if (file == null) {
			Log.w(TAG, "findVideoInMediaStoreByTitle, file is null");			
		} else {
			Log.i(TAG, "findVideoInMediaStoreByTitle, file=" + file.getName());
			Uri mediaStoreUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
			String mediaColumns[] = new String[] {MediaStore.Video.VideoColumns._ID, MediaStore.Video.VideoColumns.TITLE, MediaStore.Video.VideoColumns.SIZE};
			// The title is the name with only its last extension removed; for example,
			// "trip.day1.mp4" is searched as "trip.day1".
			String title = getFileTitle(file.getName());
			if (title != null) {
				String sel = MediaStore.Video.VideoColumns.TITLE + "=?";
				String[] selectionArg = new String[] {title};
	
				// The title is bound as a selection argument rather than joined into the selection
				// string.
				Cursor cursor = mMediaServer.getContext().getContentResolver().query(mediaStoreUri, mediaColumns, sel, selectionArg, null);
				
				if (cursor != null) {
					if (cursor.getCount() == 1) {
						if (cursor.moveToFirst()) {
							videoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID));
						}
					}
					Log.i(TAG, "findVideoInMediaStoreByTitle, videoId = " + videoId);
					cursor.close();
				}
			}			
		}
		
		return videoId;
	}
	
	/**
	 * Returns the name unchanged when it contains no dot.
	 */
	private static String getFileTitle(String filename) {
		if (filename == null) {
			return null;
		} else {
			int index = filename.lastIndexOf(".");
			if (index != -1) {
				filename = filename.substring(0, index);
			}
			return filename;
		}
	}

	/**
	 * Any exception becomes null, so callers need only a null check.
	 */
	private Bitmap loadBitmapFromStore(int id, int kind) {
		Bitmap bitmap = null;
		try {
			
			bitmap = MediaStore.Video.Thumbnails.getThumbnail(mMediaServer.getContext().getContentResolver(),
					id, kind, null);
		} catch (Exception e) {
			// ignore
		}
		return bitmap;
	}	

	/**
	 * The patterns are tried in order: crop, then ignore-aspect-ratio, then pad. A path matching
	 * none of them gets DEFAULT, which is a plain stretch.
	 */
	private ImageScaleMode parseScaleMode(String outfile) {
		if (outfile.matches(PATTERN_SCALE_CROP)) {
			return ImageScaleMode.CROP;
		} else if (outfile.matches(PATTERN_IGNORE_ASPECT_RATIO)) {
			return ImageScaleMode.IGNORE_ASPECT_RATIO;
		} else if (outfile.matches(PATTERN_PAD)) {
			return ImageScaleMode.PAD;
		} else {
			return ImageScaleMode.DEFAULT;
		}
	}
	
	

}
