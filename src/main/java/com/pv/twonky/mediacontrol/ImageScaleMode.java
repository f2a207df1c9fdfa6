package com.pv.twonky.mediacontrol;

/**
 * An enumeration class containing the available image scale modes.
 */
public enum ImageScaleMode {
	/**
	 * These codes are the values getCode returns, so changing them changes what the code reports
	 * for each mode.
	 */
	DEFAULT(0), IGNORE_ASPECT_RATIO(1), PAD(2), CROP(3);

	private final int mCode;

	ImageScaleMode(int c)
	{
		mCode = c;
	}

	/**
	 * @return the code for the scale mode
	 */
	public int getCode()
	{
		return mCode;
	}
}
