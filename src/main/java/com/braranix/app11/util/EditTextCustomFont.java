/*
 * EditText that takes an asset font path from the customFont attribute of the TextViewCustomFont
 * styleable and, if one is given, applies it as its typeface.
 */
package com.braranix.app11.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.garvilin.BeoMusic.R;

public class EditTextCustomFont extends EditText {

	private TypedArray styledAttrs;
	private String fontName;
	private Typeface typeface;

	public EditTextCustomFont(Context context, AttributeSet attrs) {
		super(context, attrs);

		styledAttrs = context.obtainStyledAttributes(attrs,
				R.styleable.TextViewCustomFont);
		fontName = styledAttrs.getString(R.styleable.TextViewCustomFont_customFont);
		// The TypedArray is recycled once the name has been read. A missing attribute gives null
		// and keeps the default typeface.
		styledAttrs.recycle();

		if (fontName != null) {
			typeface = Typeface.createFromAsset(context.getAssets(), fontName);
			setTypeface(typeface);
		}
	}
}
