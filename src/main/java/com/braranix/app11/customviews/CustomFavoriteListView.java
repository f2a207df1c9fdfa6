/*
 * Plain LinearLayout subclass that adds no behaviour beyond its XML-inflatable constructor.
 */
package com.braranix.app11.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomFavoriteListView extends LinearLayout {

	public CustomFavoriteListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
