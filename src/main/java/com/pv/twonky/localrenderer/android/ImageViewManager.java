/*
 * Loads one image from an "http:" URL or a local path on a background AsyncTask, shrinks it toward
 * the display size, applies EXIF rotation, and then shows it in an ImageSwitcher or hands it to
 * DownloadListeners. play() posts a DownloadBitmapTask to the UI thread. The task holds
 * mDownloadLock for its whole run, downloads into a per-instance temp file, and records any
 * failure cause in mLastError, which onPostExecute reports through mListeners. The volatile
 * mDownloadCancelled flag is polled at several checkpoints; stopDownload and cleanup set it, while
 * play, resume and a non-null setImageSwitcher clear it. pause, resume and disablePlayback only
 * wait up to three seconds for the UI thread to run an empty task.
 */
package com.pv.twonky.localrenderer.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import com.pv.util.FileUtils;
import com.pv.util.Log;
import com.pv.util.NumberUtils;
import com.pv.util.ObserverSet;
import com.pv.util.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class ImageViewManager {

    private static final String TAG = "ImageViewManager"; //$NON-NLS-1$
    private Context mContext;
    /**
     * Held for the whole of doInBackground, so only one task at a time uses the shared decode
     * buffer, the options object and the temp file; cleanup takes it briefly just to wait for a
     * running task.
     */
    private ReentrantLock mDownloadLock;
    /**
     * Written by caller threads and read on the task's background thread; volatile makes each
     * change visible there without locking.
     */
    private volatile boolean mDownloadCancelled;

    private ImageSwitcher mImageSwitcher;
    private Object mRequestLock;

    /**
     * Scratch buffer handed to the decoder as inTempStorage; cleanup sets it and mBfOpt to null,
     * and setImageSwitcher allocates them again.
     */
    private byte[] mByteArrayForBitmap;
    private BitmapFactory.Options mBfOpt;

    /**
     * Set on the background thread and read in onPostExecute to tell listeners why the bitmap is
     * null; each task first resets it to UNKNOWN.
     */
    private ImageLoadFailure mLastError;

    public ImageViewManager(Context context, ImageSwitcher imageSwitcher) {
        this(context, imageSwitcher, null);
    }

    public ImageViewManager(Context context, ImageSwitcher imageSwitcher, Display display) {
        mRequestLock = new Object();
        mDownloadLock = new ReentrantLock();
        mDownloadCancelled = false;
        mLastError = ImageLoadFailure.UNKNOWN;
        mContext = null;
        mDisplay = null;
        imgBitmap = null;
        mListeners = new ObserverSet<DownloadListener>(DownloadListener.class);

        if (context == null) {
            throw new NullPointerException();
        }

        mContext = context;
        // With no display given, screen size for downsampling comes from the default display of
        // the window service.
        mDisplay = (display == null) ? ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay() : display;
        mImageSwitcher = imageSwitcher;
        mByteArrayForBitmap = new byte[16384]; // 16KB buffer for decoding each bitmap
        mBfOpt = new BitmapFactory.Options();

        Log.d(TAG, "new ImageViewManager"); //$NON-NLS-1$
    }

    public void addDownloadListener(DownloadListener l) {
        mListeners.add(l);
    }

    public void removeDownloadListener(DownloadListener l) {
        mListeners.remove(l);
    }

    public ImageSwitcher getImageSwitcher() {
        return mImageSwitcher;
    }

    /**
     * A non-null view re-arms the cancel flag, reallocates what cleanup released, and reposts an
     * already loaded bitmap to the new view on the UI thread; a null view runs cleanup.
     */
    public void setImageSwitcher(ImageSwitcher view) {
        mImageSwitcher = view;
        if (mImageSwitcher != null) {
            mDownloadCancelled = false;
            if (mByteArrayForBitmap == null) {
                mByteArrayForBitmap = new byte[16384]; // 16 KB buffer for decoding each bitmap
            }
            if (mBfOpt == null) {
                mBfOpt = new BitmapFactory.Options();
            }
            if (imgBitmap != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside the runnable because the switcher may have been set
                        // to null before the UI thread runs it.
                        if (mImageSwitcher != null) {
                            BitmapDrawable dNew = new BitmapDrawable(mContext.getResources(), imgBitmap);
                            mImageSwitcher.setImageDrawable(dNew);
                            mImageSwitcher.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } else {
            cleanup();
        }
        Log.d(TAG, "setImageView"); //$NON-NLS-1$
    }

    public void stopDownload(boolean stop) {
        mDownloadCancelled = stop;
        Log.d(TAG, "stopDownload"); //$NON-NLS-1$
    }

    /**
     * Sets the cancel flag first so a running task stops at its next checkpoint, then waits up to
     * three seconds for the lock; the lock is released at once because only the wait matters, and
     * on timeout cleanup goes on anyway.
     */
    public void cleanup() {
        Log.d(TAG, "cleanup"); //$NON-NLS-1$
        mDownloadCancelled = true;

        try {
            if (mDownloadLock.tryLock(3, TimeUnit.SECONDS)) {
                mDownloadLock.unlock();
            }
        } catch (InterruptedException e) {
            // ignore
        }

        File temp = new File(getTempFile());
        try {
            temp.delete();
        } catch (Exception e) {
            // ignore
        }
        imgBitmap = null;
        mByteArrayForBitmap = null;
        mBfOpt = null;
        System.gc();
    }

    /**
     * Returns true only when the latch reached zero within three seconds; a timeout or an
     * interrupt gives false.
     */
    private boolean waitForLatch(CountDownLatch latch) {
        boolean bReturnValue = false;
        Log.d(TAG, "waitForLatch"); //$NON-NLS-1$
        try {
            boolean bLatch = latch.await(3, TimeUnit.SECONDS);
            if (!bLatch) {
                Log.d(TAG, "waitForlatch timed out!"); //$NON-NLS-1$
            }
            bReturnValue = bLatch;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return bReturnValue;
    }

    /**
     * The empty runnable runs after work already queued on the UI thread, so this returns once
     * that work is done, or after three seconds.
     */
    public void disablePlayback() {
        Log.d(TAG, "disablePlayback"); //$NON-NLS-1$
        final CountDownLatch latch = new CountDownLatch(1);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                latch.countDown();
            }
        });
        waitForLatch(latch);
    }

    public int pause() {
        Log.d(TAG, "pause"); //$NON-NLS-1$
        // Holding mRequestLock serializes this with play and resume.
        synchronized (mRequestLock) {
            // Pausing is not supported; this only syncs with the UI thread
            final CountDownLatch latch = new CountDownLatch(1);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    latch.countDown();
                }
            });
            waitForLatch(latch);
            return 0;
        }
    }

    /**
     * Returns 0 at once; the result arrives later through the switcher or the listeners. The task
     * is created and executed on the UI thread, as AsyncTask requires.
     */
    public int play(final String url) {
        mDownloadCancelled = false;
        Log.d(TAG, "play"); //$NON-NLS-1$
        synchronized (mRequestLock) {
            final String imageUrl = url;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new DownloadBitmapTask().execute(imageUrl);
                }
            });
            return 0;
        }
    }

    public int resume() {
        mDownloadCancelled = false;
        Log.d(TAG, "resume"); //$NON-NLS-1$
        synchronized (mRequestLock) {
            final CountDownLatch latch = new CountDownLatch(1);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    latch.countDown();
                }
            });
            waitForLatch(latch);
            return 0;
        }
    }

    /**
     * Does not set the cancel flag, so a download already running keeps going.
     */
    public int stop() {
        Log.d(TAG, "stop"); //$NON-NLS-1$
        disablePlayback();
        return 0;
    }

    /**
     * Stored in mLastError; UNKNOWN is also the value each task starts with.
     */
    public enum ImageLoadFailure {
        UNKNOWN,
        DOWNLOAD_INTERRUPTED,
        BAD_IMAGE_DIMENSIONS,
        MALFORMED_URL,
        DOWNLOAD_CANCELLED,
        IO_ERROR,
        OUT_OF_MEMORY,
    }

    /**
     * Both callbacks are called from onPostExecute, and so run on the UI thread.
     */
    public interface DownloadListener {
        public void onImageLoadFailure(ImageLoadFailure error);
        public void onImageDownloaded(Bitmap imgBitmap);
    }

    private class DownloadBitmapTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        @TargetApi(13)
        protected Bitmap doInBackground(String... url) {
            Log.d(TAG, "doInBackground"); //$NON-NLS-1$
            mLastError = ImageLoadFailure.UNKNOWN;
            try {
                // Polls the lock once a second, so a queued task can give up when cancelled
                // instead of blocking until the running task ends.
                while (!mDownloadLock.tryLock(1, TimeUnit.SECONDS)) {
                    if (mDownloadCancelled) {
                        return null;
                    }
                }
            } catch (InterruptedException e) {
                mLastError = ImageLoadFailure.DOWNLOAD_INTERRUPTED;
                return null;
            }

            try {
                if (url.length != 1) {
                    Log.e(TAG, "Invalid argument passed to DownloadBitmapTask");
                    mLastError = ImageLoadFailure.MALFORMED_URL;
                    return null;
                }
                String imageLocation = url[0];
                if (TextUtils.isEmpty(imageLocation)) {
                    Log.e(TAG, "URL is empty"); //$NON-NLS-1$
                    mLastError = ImageLoadFailure.MALFORMED_URL;
                    return null;
                }
                InputStream is = null;
                String filename = imageLocation;
                try {
                    // Only an "http:" prefix is downloaded; any other string is opened as a local
                    // file path.
                    if (imageLocation.startsWith("http:")) { //$NON-NLS-1$
                        HttpURLConnection connection = (HttpURLConnection)new URL(imageLocation).openConnection();
                        connection.setRequestMethod("GET"); //$NON-NLS-1$
                        // writeFile throws IOException("cancelled") if cancellation comes
                        // mid-copy, which ends up reported as IO_ERROR.
                        writeFile(connection.getInputStream(), getTempFile());
                        filename = getTempFile();
                    }
                    is = new FileInputStream(filename);
                    System.gc();
                    if (mDownloadCancelled) {
                        mLastError = ImageLoadFailure.DOWNLOAD_CANCELLED;
                        return null;
                    }
                    // First pass: inJustDecodeBounds fills only outWidth and outHeight and returns
                    // no pixels. They are zeroed first so an undecodable header leaves 0 instead
                    // of the previous image's size.
                    mBfOpt.inTempStorage = mByteArrayForBitmap;
                    mBfOpt.inSampleSize = 1;
                    mBfOpt.outHeight = mBfOpt.outWidth = 0;
                    mBfOpt.inJustDecodeBounds = true;
                    imgBitmap = BitmapFactory.decodeStream(is, null, mBfOpt);

                    // A width that is not positive means the header could not be parsed.
                    if (mBfOpt.outWidth <= 0) {
                        mLastError = ImageLoadFailure.BAD_IMAGE_DIMENSIONS;
                        throw new IOException("Could not decode image dimensions for " + imageLocation);
                    }

                    // Second cancellation checkpoint, placed before the costly full decode.
                    if (mDownloadCancelled) {
                        return null;
                    }

                    int screenWidth = 0, screenHeight = 0;
                    if (mDisplay != null) {
                        if (android.os.Build.VERSION.SDK_INT >= 13) {
                            Point displaySize = new Point();
                            mDisplay.getSize(displaySize);
                            screenWidth = displaySize.x;
                            screenHeight = displaySize.y;
                        } else {
                            screenWidth = mDisplay.getWidth();
                            screenHeight = mDisplay.getHeight();
                        }
                    }
                    // Each ratio is NumberUtils.roundUpDivide of image size by screen size, and
                    // the larger becomes inSampleSize so both sides fit; ratios of 4 and 2 give 4.
                    // With no known screen size, the image is decoded at full size (inSampleSize
                    // 1).
                    if (screenWidth > 0 && screenHeight > 0) {
                        int scaleW = NumberUtils.roundUpDivide(mBfOpt.outWidth, screenWidth);
                        int scaleH = NumberUtils.roundUpDivide(mBfOpt.outHeight, screenHeight);
                        mBfOpt.inSampleSize = (scaleW > scaleH) ? scaleW : scaleH;
                    }
                    mBfOpt.inJustDecodeBounds = false;

                    // The bounds pass consumed the stream and a FileInputStream cannot rewind, so
                    // the file is opened again for the pixel pass.
                    is.close();
                    is = new FileInputStream(filename);
                    imgBitmap = BitmapFactory.decodeStream(is, null, mBfOpt);

                    // When ExifInterfaceWrapper reports a positive rotation, the decoded bitmap is
                    // copied into a new, rotated one; postScale(1, 1) leaves the scale unchanged.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                        ExifInterfaceWrapper exif = new ExifInterfaceWrapper(filename);
                        int rotationAmount = exif.GetRotationAmount();

                        if (rotationAmount > 0) {
                            Matrix matrix = new Matrix();

                            matrix.postScale((float) 1, (float) 1);
                            matrix.postRotate(rotationAmount);

                            Log.d(TAG, "Rotated image by " + rotationAmount + " degrees");

                            imgBitmap = Bitmap.createBitmap(imgBitmap, 0, 0, imgBitmap.getWidth(), imgBitmap.getHeight(), matrix, true);
                        }
                    }
                } catch (MalformedURLException e) {
                    Log.e(TAG, e.toString());
                    mLastError = ImageLoadFailure.MALFORMED_URL;
                    imgBitmap = null;
                } catch (IOException e) {
                    Log.e(TAG, e.toString());
                    mLastError = ImageLoadFailure.IO_ERROR;
                    imgBitmap = null;
                } catch (OutOfMemoryError e) {
                    Log.e(TAG, e.toString());
                    mLastError = ImageLoadFailure.OUT_OF_MEMORY;
                    imgBitmap = null;
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    mLastError = ImageLoadFailure.UNKNOWN;
                    imgBitmap = null;
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        Log.e(TAG, e.toString());
                    }
                }
                // Runs after every task, including local-path loads, where no temp file was
                // written and the delete has no effect.
                File file = new File(getTempFile());
                try {
                    file.delete();
                } catch (Exception e) {
                    // ignore
                }
                return imgBitmap;
            } finally {
                // Releases the lock on every return path, including the early ones above.
                mDownloadLock.unlock();
            }
        }

        @Override
        protected void onPostExecute(Bitmap imgBitmap) {
            Log.d(TAG, "onPostExecute"); //$NON-NLS-1$

            if (mDownloadCancelled) {
                Log.d(TAG, "Image download cancelled");
                return;
            }
            if (mImageSwitcher == null) {
                Log.d(TAG, "No imageview found"); //$NON-NLS-1$
                if (imgBitmap == null) {
                    Log.d(TAG, "Bitmap could not be downloaded"); //$NON-NLS-1$
                    mListeners.proxy().onImageLoadFailure(mLastError);
                } else {
                    mListeners.proxy().onImageDownloaded(imgBitmap);
                }
                return;
            }

            if (imgBitmap == null) {
                mImageSwitcher.setVisibility(View.INVISIBLE);
                mListeners.proxy().onImageLoadFailure(mLastError);
                return;
            }

            mImageSwitcher.setVisibility(View.VISIBLE);
            // The cast requires every view the switcher holds to be an ImageView; showNext then
            // swaps it in.
            ImageView iv = (ImageView) mImageSwitcher.getNextView();
            iv.setImageBitmap(imgBitmap);
            mImageSwitcher.showNext();
            mListeners.proxy().onImageDownloaded(imgBitmap);
        }
    }

    /**
     * One file per manager, named after this object's hashCode in the "twonky" temp directory, so
     * each download overwrites the last.
     */
    private String getTempFile() {
        File tmpDir = FileUtils.getTempDirectory(mContext, "twonky");
        return tmpDir + File.separator + hashCode();
    }

    /**
     * Copies in 4 KB chunks and checks the cancel flag after each one; the writer is closed on
     * every path before an IOException is rethrown.
     */
    private void writeFile(InputStream in, String filename) throws IOException {
        OutputStream writer = null;
        try {
            byte[] buf = new byte[4096];
            int readlen;

            writer = new FileOutputStream(filename);
            while ((readlen = in.read(buf)) > 0) {
                writer.write(buf, 0, readlen);

                if (mDownloadCancelled) {
                    writer.close();
                    throw new IOException("cancelled");
                }
            }

            writer.close();
        } catch (IOException ioe) {
            if (writer != null) {
                try { writer.close(); } catch (Exception e) { /* ignore */ }
            }
            throw ioe;
        }
    }

    private ObserverSet<DownloadListener> mListeners;

    /**
     * The last loaded bitmap, kept so setImageSwitcher can show it on a new view; written on the
     * background thread and read on the UI thread.
     */
    private Bitmap imgBitmap;
    /**
     * Source of the screen size that limits the decoded resolution.
     */
    private Display mDisplay;
}
