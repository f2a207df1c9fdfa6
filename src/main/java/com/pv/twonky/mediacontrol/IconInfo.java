package com.pv.twonky.mediacontrol;

import com.pv.util.TextUtils;

import java.io.Serializable;

/**
 * A class containing information about an icon.
 */
public class IconInfo implements Serializable
{
	/**
	 * Public mutable fields; equals and hashCode read them, so changing an instance after placing
	 * it in a hash set or as a map key will lose it.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The icon width, in pixels.
	 */
	public int width;

	/**
	 * The icon height, in pixels.
	 */
	public int height;

	/**
	 * The icon mime type.
	 */
	public String mimeType;

	/**
	 * The icon url.
	 */
	public String url;

	/**
	 * Default empty constructor
	 */
	public IconInfo()
	{
	}

	/**
	 * Copy constructor
	 * 
	 * @param src
	 */
	public IconInfo(IconInfo src)
	{
		width = src.width;
		height = src.height;
		mimeType = src.mimeType;
		url = src.url;
	}

	/**
	 * Constructor with all parameters in one place
	 * 
	 * @param width
	 * @param height
	 * @param mimeType
	 * @param url
	 */
	public IconInfo(int width, int height, String mimeType, String url)
	{
		this.width = width;
		this.height = height;
		this.mimeType = mimeType;
		this.url = url;
	}

	@Override
	public int hashCode()
	{
		// Every field that equals compares is also mixed into the hash, so equal icons always get
		// equal hash codes; the extra numbers just weight the fields.
		return (width * 7 + height * 13 + TextUtils.hashCode(url, 23) + TextUtils.hashCode(mimeType, 31));
	}

	@Override
	public boolean equals(Object obj)
	{
		// trivial case
		if (obj == this)
			return true;

		// validate class
		else if (obj == null || obj.getClass() != this.getClass()) {
			return false;
		}

		// force cast
		IconInfo oo = (IconInfo) obj;

		// do a null safe check of each member
		return (this.width == oo.width && this.height == oo.height && TextUtils.areEqual(this.url, oo.url) && TextUtils
				.areEqual(this.mimeType, oo.mimeType));
	}

	@Override
	public String toString()
	{
		return "{IconInfo " + url + " (" + width + "x" + height + ") " + mimeType + "}";
	}
}
