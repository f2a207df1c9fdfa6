/*
 * Button that reads the customFont attribute of the TextViewCustomFont styleable and, when it is
 * present, loads that asset path as its typeface.
 */
package com.braranix.app11.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.garvilin.BeoMusic.R;

public class ButtonCustomFont extends Button {

	private TypedArray styledAttrs;
	private String fontName;
	private Typeface typeface;

	public ButtonCustomFont(Context context, AttributeSet attrs) {
		super(context, attrs);

		styledAttrs = context.obtainStyledAttributes(attrs,
				R.styleable.TextViewCustomFont);
		fontName = styledAttrs.getString(R.styleable.TextViewCustomFont_customFont);
		// The attributes are released as soon as the name is read. When there is no font name, the
		// default typeface stays.
		styledAttrs.recycle();

		if (fontName != null) {
			typeface = Typeface.createFromAsset(context.getAssets(), fontName);
			setTypeface(typeface);
		}
	}

}
