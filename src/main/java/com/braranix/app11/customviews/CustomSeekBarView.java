/*
 * Shows track progress in a SeekBar whose max and progress are milliseconds, and mirrors both as
 * m:ss text. The owner sets the length first, then feeds positions. While the user drags, the
 * elapsed text updates live, and on release the dropped position is reported to the listener.
 * setViews switches which parts are visible for a given mode.
 */
package com.braranix.app11.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.fragmentListeners.ICustomSeekBarViewListener;

import java.util.Locale;

/**
 * The now-playing seek bar with the elapsed and total time, or a favourites text in its place.
 * Lengths and positions are given in milliseconds; a position the user drags to goes to the
 * listener in milliseconds.
 */
public class CustomSeekBarView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

	public enum SeekViewModes {
		DEFAULT_PLAYING, ENABLE_SEEKBAR, DISABLE_SEEKBAR, ENABLE_FAV_TEXT, DISABLE_FAV_TEXT, ENABLE_FAV_ICON, ENABLE_PLAYQUEUEIMAGE, DISABLE_PLAYQUEUEIMAGE, ERROR_MESSAGE
	}

	private final SeekBar seekBar;
	private final TextView timingText;
	private final TextView maxValueText;
	private final TextView favouriteText;
	private final View seekBarParent;
	private ICustomSeekBarViewListener listener;

	public CustomSeekBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.seekbarcontrol, this);
		seekBar = (SeekBar) findViewById(R.id.customSeekbar);
		seekBar.setOnSeekBarChangeListener(this);
		timingText = (TextView) findViewById(R.id.timingTextView);
		maxValueText = (TextView) findViewById(R.id.seekBarMaxValueTextView);
		favouriteText = (TextView) findViewById(R.id.favouriteTextView);
		seekBarParent = findViewById(R.id.seekBarbackground);
	}

	public void setListner(ICustomSeekBarViewListener listener) {
		this.listener = listener;
	}

	public void setSongLength(float lengthInMilliSec) {
		// The cast drops any fractional millisecond, since the seek bar works in whole
		// milliseconds.
		seekBar.setMax((int) lengthInMilliSec);
		maxValueText.setText(formatTime(lengthInMilliSec));
	}

	public void updateSongTiming(float positionInMilliSec) {
		seekBar.setProgress((int) positionInMilliSec);
		timingText.setText(formatTime(positionInMilliSec));
	}

	/** The song length in seconds. */
	public int getMaxDuration() {
		// Integer division truncates: a max of 125999 ms gives 125.
		return seekBar.getMax() / 1000;
	}

	public void setViews(SeekViewModes mode) {
		switch (mode) {
		case DEFAULT_PLAYING:
			favouriteText.setVisibility(View.GONE);
			seekBarParent.setVisibility(View.VISIBLE);
			seekBar.setEnabled(true);
			break;
		case ENABLE_SEEKBAR:
			seekBarParent.setVisibility(View.VISIBLE);
			seekBar.setEnabled(true);
			break;
		case DISABLE_SEEKBAR:
			seekBarParent.setVisibility(View.GONE);
			seekBar.setEnabled(false);
			break;
		case ENABLE_FAV_TEXT:
			favouriteText.setVisibility(View.VISIBLE);
			break;
		case DISABLE_FAV_TEXT:
			favouriteText.setVisibility(View.GONE);
			break;
		// ENABLE_FAV_ICON, the two play queue image modes and ERROR_MESSAGE change nothing here.
		default:
			break;
		}
	}

	private static String formatTime(float milliSec) {
		// Minutes are not wrapped into hours: 125000 ms gives 125 s and "2:05", while 3725000 ms
		// gives "62:05". Locale.US keeps the digits ASCII whatever the device locale.
		int seconds = (int) (milliSec / 1000);
		return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		// Programmatic progress is already shown by updateSongTiming, so only drags need the text
		// refreshed here.
		if (fromUser) {
			timingText.setText(formatTime(progress));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		if (listener != null) {
			// Once per release, this reports the position in milliseconds first and then signals
			// that the seek is finished.
			listener.getSongPlayPosition(bar.getProgress());
			listener.onSeekBarChanged();
		}
	}
}
