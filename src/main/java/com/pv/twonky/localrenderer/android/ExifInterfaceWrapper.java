/*
 * Reads the EXIF orientation tag of a JPEG file and turns it into a rotation in degrees: 0, 90,
 * 180 or 270, where 0 also covers any failure.
 */
package com.pv.twonky.localrenderer.android;

import android.media.ExifInterface;

import com.pv.util.Log;

import java.io.IOException;

/**
 * A wrapper class for the ExifInterface class.
 */
class ExifInterfaceWrapper
{
    @SuppressWarnings("unused")
    private final String TAG = "ExifInterfaceWrapper";

    @SuppressWarnings("unused")
    private String                 mJpegFilename;

    public ExifInterfaceWrapper(String aJpegFilename)
    {
        mJpegFilename = aJpegFilename;
    }

    /**
     * Opens the file again on every call, so nothing is cached between calls.
     */
    public int GetRotationAmount()
    {
        int rotation_el = 0; // in degrees

        try
        {
            ExifInterface exif = new ExifInterface(mJpegFilename);

            // A missing orientation tag yields 0, which falls through to the default case.
            int orientation_int = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

            Log.d(TAG, "ExifInterface orientation = " + orientation_int);

            switch(orientation_int)
            {
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation_el = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation_el = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation_el = 270;
                break;
            // Every value other than the three rotations gives 0, including mirrored orientations
            // and 0 itself.
            default: // ExifInterface.ORIENTATION_NORMAL
                break;
            }
        }
        catch(IOException ioe)
        {
            // A read error is only logged, and the method still returns 0 (no rotation).
            Log.e(TAG, ioe.toString());
        }

        return rotation_el;
    }

}
