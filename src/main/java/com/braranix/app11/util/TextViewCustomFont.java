/*
 * TextView that applies the asset font named by its customFont attribute, which it reads through
 * the TextViewCustomFont styleable, when that attribute is set.
 */
package com.braranix.app11.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;

public class TextViewCustomFont extends TextView {

	private TypedArray styledAttrs;
	private String fontName;
	private Typeface typeface;

	public TextViewCustomFont(Context mcontext, AttributeSet attrs) {
		super(mcontext, attrs);

		styledAttrs = mcontext.obtainStyledAttributes(attrs,
				R.styleable.TextViewCustomFont);
		fontName = styledAttrs.getString(R.styleable.TextViewCustomFont_customFont);
		// The styled attributes are recycled before the font loads. Without a customFont value,
		// the view keeps its default typeface.
		styledAttrs.recycle();

		if (fontName != null) {
			typeface = Typeface.createFromAsset(mcontext.getAssets(), fontName);
			setTypeface(typeface);
		}
	}

}
