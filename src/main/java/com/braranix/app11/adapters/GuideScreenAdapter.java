/*
 * Pages through an array of drawable ids, one ViewPager page per id, each page inflated from the
 * same layout and showing that image.
 */
package com.braranix.app11.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvilin.BeoMusic.R;

public class GuideScreenAdapter extends PagerAdapter {

	private LayoutInflater layoutInfalter;
	private int[] guideScreenImages;

	public GuideScreenAdapter(Context context, int[] guideScreens) {
		layoutInfalter = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.guideScreenImages = guideScreens;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View itemView = layoutInfalter.inflate(
				R.layout.app11_guide_viewpager_item, null);

		ImageView imageView = (ImageView) itemView
				.findViewById(R.id.viewpager_imageView);

		// A zero id means no image, so the page keeps the layout's default.
		if (guideScreenImages[position] != 0)
			imageView.setImageResource(guideScreenImages[position]);

		if (container != null)
			((ViewPager) container).addView(itemView);

		return itemView;
	}

	@Override
	public int getCount() {
		// A null array gives an empty pager.
		return guideScreenImages != null ? guideScreenImages.length : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page is matched by the inflated view itself, the object instantiateItem returns.
		return view.equals((View) object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

}
