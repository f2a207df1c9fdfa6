/*
 * Runs the guide screen: a ViewPager over GUIDE_SCREENS, with this activity listening for page
 * changes. Page 0 is the introduction and shows its text in its own view. Later pages show their
 * line in a second text view. Every page change dims all dots but the current one, and the close
 * button only finishes the activity.
 */
package com.braranix.app11;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.adapters.GuideScreenAdapter;

/**
 * The guide: an introduction page, then one picture a page, each with its line from
 * R.array.guide_screen_text_array and a dot row showing the page.
 */
public class BeoMusicGuideScreenActivity extends Activity implements ViewPager.OnPageChangeListener {

	/**
	 * Position i here lines up with dot CIRCLES[i] and text guideTexts[i]; index 0 is the
	 * introduction page.
	 */
	private static final int[] GUIDE_SCREENS = { 0, R.drawable.guidescreen01, R.drawable.guidescreen02, R.drawable.guidescreen03,
			R.drawable.guidescreen04 };
	private static final int[] CIRCLES = { R.id.guidescreencircle0, R.id.guidescreencircle1, R.id.guidescreencircle2,
			R.id.guidescreencircle3, R.id.guidescreencircle4 };
	private String[] guideTexts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beo_music_guide_screen);
		guideTexts = getResources().getStringArray(R.array.guide_screen_text_array);
		((TextView) findViewById(R.id.guideScreen0TextView)).setText(guideTexts[0]);
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(new GuideScreenAdapter(this, GUIDE_SCREENS));
		viewPager.addOnPageChangeListener(this);
		findViewById(R.id.guide_screen_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// Called by hand so the first page gets its text and dot state at start, instead of
		// waiting for a page change.
		onPageSelected(0);
	}

	@Override
	public void onPageSelected(int position) {
		findViewById(R.id.guideScreen0TextView).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		TextView guideText = (TextView) findViewById(R.id.guideScreenTextView);
		guideText.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		// Pages past the end of guideTexts get empty text instead of an index error. For example,
		// with four strings, page 4 shows nothing.
		guideText.setText(position < guideTexts.length ? guideTexts[position] : "");
		for (int i = 0; i < CIRCLES.length; i++) {
			// Current dot fully opaque, all others at 30% alpha.
			findViewById(CIRCLES[i]).setAlpha(i == position ? 1f : 0.3f);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
