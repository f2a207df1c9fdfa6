/*
 * Serializable holder for a thumbnail URL and its original and scaled sizes. Both equals and
 * hashCode use all five fields, so instances can serve as hash keys.
 */
package com.pv.twonky.mediacontrol;

import com.pv.util.TextUtils;

import java.io.Serializable;

public class ThumbnailInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public String url;
	public int originalWidth;
	public int originalHeight;

	public int scaledWidth;
	public int scaledHeight;
	
	public ThumbnailInfo() {		
	}
	
	/**
	 * Copies each field in turn, and a null src throws NullPointerException.
	 */
	public ThumbnailInfo(ThumbnailInfo src) {
		this.url = src.url;
		this.originalWidth = src.originalWidth;
		this.originalHeight = src.originalHeight;
		this.scaledWidth = src.scaledWidth;
		this.scaledHeight = src.scaledHeight;
	}
		
	public ThumbnailInfo(String url, int originalWidth, int originalHeight, int scaledWidth, int scaledHeight) {
		this.url = url;
		this.originalWidth = originalWidth;
		this.originalHeight = originalHeight;
		this.scaledWidth = scaledWidth;
		this.scaledHeight = scaledHeight;
	}

	@Override
	public int hashCode() {
		// Sums the fields weighted by distinct primes, and integer overflow just wraps. The fields
		// are public and mutable, so changing one after storing the object in a hash set or map
		// breaks its lookup.
		return originalWidth * 7 + originalHeight * 11 + scaledWidth * 13 + scaledHeight * 17 + TextUtils.hashCode(url, 23);
	}

	@Override
	public boolean equals(Object other) {
		boolean eq = other == this;
		if (!eq) {
			// Uses getClass instead of instanceof, so a subclass instance never equals a plain
			// ThumbnailInfo and equals stays symmetric.
			eq = other != null && other.getClass() == this.getClass();
			if (eq) {
				ThumbnailInfo odi = (ThumbnailInfo)other;
				eq = originalWidth == odi.originalWidth &&
						originalHeight == odi.originalHeight &&
						scaledWidth == odi.scaledWidth &&
						scaledHeight == odi.scaledHeight &&
						TextUtils.areEqual(url, odi.url);
			}
		}
		return eq;
	}

	@Override
	public String toString() {
		return "{ThumbnailInfo " + url + " (" + originalWidth + "x" + originalHeight + ")=>(" + scaledWidth + "x" + scaledHeight + ")}";
	}

	
	
}
