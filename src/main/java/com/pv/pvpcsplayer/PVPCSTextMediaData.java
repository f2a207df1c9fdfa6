/*
 * Decodes one serialized text-track sample from a byte array into a start time, an end time and
 * either a decoded string or a bitmap, and exposes them through the TextMediaData getters. The
 * constructor copies the bytes into a Parcel and parses them at once, throwing
 * IllegalArgumentException when parsing fails, so every constructed instance holds parsed data.
 * Fields are read in a fixed order: type, start, end, then a payload whose layout depends on the
 * type.
 */
package com.pv.pvpcsplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class PVPCSTextMediaData implements PlayerInterface.TextMediaData {

	private static void LOG(String msg) {
		PVLogger.i("PVPCSPlayer", msg);
	}

	private static final int UTF8_ENCODING = 0;
	private static final int UTF16_ENCODING = 1;

	private int mTextMediaType;
	private int mStartTime;
	private int mEndTime;
	private String mTextString;
	private Bitmap mImgBitmap;
	private Parcel mParcel = Parcel.obtain();
	
	public PVPCSTextMediaData(byte[] bytes) {
		// An empty array leaves no data available, so parsing returns false and the constructor
		// throws.
		mParcel.unmarshall(bytes, 0, bytes.length);		
		if(!parseParcel())	
			throw new IllegalArgumentException("parseParcel() fails");
	}
	
	private boolean parseParcel() {
		mParcel.setDataPosition(0);
		if (mParcel.dataAvail() == 0) {
			return false;
		}

		// first read Text Media Type
		mTextMediaType = mParcel.readInt();
		
		mStartTime = mParcel.readInt();

		mEndTime = mParcel.readInt();

		// String payload layout: an encoding flag (0 for UTF8, 1 for UTF-16, anything else fails),
		// an ignored length, then a byte array decoded into mTextString.
		if (mTextMediaType == PlayerInterface.TextMediaData.MEDIA_TYPE_STRING){
			// read out text encoding
			String encoding = "UTF8";
			int textEncoding = mParcel.readInt();
			if(textEncoding == UTF8_ENCODING)
				encoding = "UTF8";
			else if(textEncoding == UTF16_ENCODING)
				encoding = "UTF-16";
			else
				return false;

			// text length, not used
			mParcel.readInt();

			byte[] byteArray = mParcel.createByteArray();
			// Any exception while decoding, such as one raised by the reader, is reported as a
			// parse failure rather than passed on.
			try {
				ByteArrayInputStream bais = new ByteArrayInputStream(byteArray);
				InputStreamReader isr = new InputStreamReader(bais, encoding);
				Reader in = new BufferedReader(isr);
				StringBuffer stBuffer = new StringBuffer();
				int ch;
				while ((ch = in.read()) > -1) {
					stBuffer.append((char) ch);
				}
				in.close();
				mTextString = stBuffer.toString();
				LOG("Parsed TextString: " + mTextString);
			} catch (Exception e) {
				return false;
			}
		}
		else if(mTextMediaType == PlayerInterface.TextMediaData.MEDIA_TYPE_IMAGE){
			// image type, not used
			mParcel.readInt();
			// Image payload: an ignored int, a size, then the byte array; only the first imgSize
			// bytes are decoded, so a size of 100 decodes bytes 0 to 99.
			int imgSize = mParcel.readInt();
			LOG("Parsing TextImg, dataLen:" + imgSize);
			byte[] imgData = mParcel.createByteArray();
			if(imgData != null)
			{
				LOG("created Byte Array:" + imgData.length);
			}
			else
			{
				LOG("Error, no image data!");
				return false;
			}
			mImgBitmap = BitmapFactory.decodeByteArray(imgData, 0, imgSize);
			if(mImgBitmap != null)
			{
				LOG("TextImg bitmap: width:" + mImgBitmap.getWidth() + " height:" + mImgBitmap.getHeight());
			}
			else
			{
				LOG("Error creating bitmap");
				return false;
			}
		}
		// any other media type (e.g. clear) carries no payload
		return true;
	}


	@Override
	public int getTextMediaType() {
		return  mTextMediaType;
	}

	@Override
	public int getStartTime() {
		return  mStartTime;
	}

	@Override
	public int getEndTime() {
		return  mEndTime;
	}

	@Override
	public String getTextString() {
		return  mTextString;
	}

	@Override
	public Bitmap getBitmap() {
		return  mImgBitmap;
	}
}
