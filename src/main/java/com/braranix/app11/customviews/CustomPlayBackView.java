/*
 * A custom playback panel that inflates its layout into itself, forwards play, pause, stop,
 * previous and next taps to an ICustomPlayBackViewListener, and turns circular drags on a volume
 * wheel into a volume between 0 and 1. A drag runs through onTouch: ACTION_DOWN prepares an
 * erasing paint and the track drawable, each ACTION_MOVE goes through drawVolume to redraw the
 * wheel and report the level, and ACTION_UP clears that per-gesture state. The show*Icon methods
 * switch the visible control and set isPLayTouched, which decides what the shared play/pause
 * delegate button reports on its next click. Volume and playback state are static, so every
 * instance shares them.
 */
package com.braranix.app11.customviews;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.customviewHelper.TouchSupressHelper;
import com.braranix.app11.fragmentListeners.ICustomPlayBackViewListener;

import org.cytarex.logmanager.JLogger;

/**
 * This class shows the play back view, containing volume controls, play back controls etc
 */
public class CustomPlayBackView extends LinearLayout implements View.OnTouchListener, View.OnClickListener
{
	private static final String CLASS_NAME = "CustomPlayBackView";

	private static final String PACKAGE_NAME = "com.braranix.app11.customviews";

	/**
	 * Wheel level from 0 to 1, static and so shared by all instances; drags change it in steps,
	 * setVolumeForHardKey overwrites it, and the listener is given 1 minus this value.
	 */
	static float volume = 1;

	/**
	 * Angle in degrees, clockwise from straight up, of the previous touch point about the wheel
	 * centre; recomputed on every move.
	 */
	private float previousAngle = 90;

	/**
	 * Angle of the current touch point, in the same 0 to 360 degree frame as previousAngle.
	 */
	private float currentAngle = 0;

	/**
	 * Last touch position of a drag; the next move measures its turn against it.
	 * releaseAnimationParams does not reset it.
	 */
	private PointF previousPointF = null;

	/**
	 * Wheel centre in the parent's coordinates; null makes the next move recompute centre and arc
	 * bounds, and releaseAnimationParams sets it back to null after each drag.
	 */
	private PointF center = null;

	/**
	 * True while the delegate button should report play; showPauseIcon clears it so the next click
	 * reports pause or stop instead.
	 */
	private boolean isPLayTouched = true;

	public static enum STATE
	{
		PLAY, PAUSE, STOP
	}

	/**
	 * Static, so the last icon shown by any instance decides it; playbackControlsEnabled uses it
	 * to restore the matching icon.
	 */
	public static STATE state = STATE.PLAY;

	/**
	 * When true, pause actions become stop actions: the stop icon replaces pause and delegate
	 * clicks report onStopClicked.
	 */
	private boolean isStopModeEnabled = false;

	private ICustomPlayBackViewListener customPlaybackInterfaceimpl;

	/**
	 * Gate for the show*Icon methods; while false they change nothing.
	 */
	private boolean playbackControlModeEnabled;

	/**
	 * Volume in whole percent as of the last move, used to skip listener updates when the level
	 * has not changed.
	 */
	private int previousVolume = 0;

	private static final long ALPHA_ANIMATION_TIMING = 150;

	/**
	 * Counts moves handled by drawVolume since the last release; the volume changes only once it
	 * exceeds 5, so the first six moves of each drag only track the finger.
	 */
	private int isFirstPointOfContact = 0;

	/**
	 * When true the wheel is replaced by up/down buttons and drags no longer change the volume.
	 */
	private boolean isIntegratedSetup;

	public enum IntegratedSetUpMode
	{
		VOL_UP_PRESSED, VOL_UP_RELEASED, VOL_DOWN_PRESSED, VOL_DOWN_RELEASED
	}

	/**
	 * Set once the posted size capture in the constructor has run; setListner checks it so a
	 * listener set later still gets onViewCreated.
	 */
	protected boolean isViewCreated = false;

	private boolean isUserInteractionStarted;

	public CustomPlayBackView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a root returns that root, so parent is this view itself and later lookups
		// search the inflated children.
		this.parent = inflater.inflate(R.layout.customplayback, this);

		playBackFragmentBackground = (LinearLayout) parent.findViewById(R.id.playBackFragmentBackground);
		playBackFragmentBackground.setOnTouchListener(new TouchSupressHelper());

		play = (ImageButton) parent.findViewById(R.id.playcontrol);
		// Play, stop and pause use onTouch, which returns true for every event, so they produce no
		// clicks of their own; play taps arrive through playPauseTouchDelegate.
		play.setOnTouchListener(this);
		stop = (ImageButton) parent.findViewById(R.id.stopcontrol);
		stop.setOnTouchListener(this);
		pause = (ImageButton) parent.findViewById(R.id.pauseControl);
		pause.setOnTouchListener(this);

		previous = (ImageButton) parent.findViewById(R.id.previouscontrol);
		next = (ImageButton) parent.findViewById(R.id.nextControl);
		previous.setOnClickListener(this);
		next.setOnClickListener(this);

		volumeImage = (ImageView) parent.findViewById(R.id.volume);
		volumeImage.setOnTouchListener(this);

		greyImage = (ImageView) parent.findViewById(R.id.controlvolumewheelmaximumtrack);
		greyImage.setOnTouchListener(this);

		volumeParent = (RelativeLayout) parent.findViewById(R.id.volumeParentId);
		volumeParent.setOnTouchListener(this);

		// Makes the wheel container square, using its layout height as its width.
		RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) volumeParent.getLayoutParams();
		lps.width = lps.height;
		volumeParent.setLayoutParams(lps);

		playPauseTouchDelegate = (ImageButton) findViewById(R.id.playPauseDelegate);
		playPauseTouchDelegate.setOnClickListener(this);

		integratedControlParent = (RelativeLayout) parent.findViewById(R.id.integratedControlParent);
		integratedVolUpControl = (ImageButton) parent.findViewById(R.id.integratedVolUpControl);
		integratedVolDownControl = (ImageButton) parent.findViewById(R.id.integratedVolDownControl);

		// Same view id as greyImage, found again under a second name.
		controlvolumewheelmaximumtrack = (ImageView) parent.findViewById(R.id.controlvolumewheelmaximumtrack);

		// Each button gets its own listener instance; the listener tells up from down by view id.
		integratedVolDownControl.setOnTouchListener(new IntergratedVolumeControlOnTouchListener());
		integratedVolUpControl.setOnTouchListener(new IntergratedVolumeControlOnTouchListener());

		// Runs after the first layout pass, when greyImage has a real size;
		// drawVolume(MotionEvent) draws nothing until width and height are positive.
		parent.post(new Runnable()
		{

			@Override
			public void run()
			{
				width = greyImage.getWidth();
				height = greyImage.getHeight();

				if (null != customPlaybackInterfaceimpl)
				{
					customPlaybackInterfaceimpl.onViewCreated();
				}
				isViewCreated = true;

			}
		});
	}

	/**
	 * Builds an empty layout: nothing is inflated, no children are found and the listener argument
	 * is not stored, so the methods that use child views need the attribute constructor.
	 */
	public CustomPlayBackView(Context context, ICustomPlayBackViewListener customPlaybackInterfaceimpl)
	{
		super(context);
	}

	/**
	 * Acts only when visibility actually changes; on enabling, the track is redrawn full with
	 * drawVolume(100).
	 */
	public void enableDisableIntegratedSetup(boolean enable)
	{
		this.isIntegratedSetup = enable;
		if (enable)
		{
			if (integratedControlParent.getVisibility() == GONE)
			{
				integratedControlParent.setVisibility(VISIBLE);
				controlvolumewheelmaximumtrack.setVisibility(GONE);
				drawVolume(100);
			}
		}
		else
		{
			if (integratedControlParent.getVisibility() == VISIBLE)
			{
				integratedControlParent.setVisibility(GONE);
				controlvolumewheelmaximumtrack.setVisibility(VISIBLE);
			}
		}
	}

	/**
	 * If the view has already been laid out, onViewCreated is called at once, so the listener gets
	 * it whether set before or after layout.
	 */
	public void setListner(ICustomPlayBackViewListener listner)
	{
		this.customPlaybackInterfaceimpl = listner;
		if (isViewCreated)
		{
			if (null != customPlaybackInterfaceimpl)
			{
				customPlaybackInterfaceimpl.onViewCreated();
			}
		}
	}

	public View getPlatBackView()
	{
		return parent;
	}

	/**
	 * Its scaledDensity sizes the wheel image in drawVolume(MotionEvent); it must be set before a
	 * drag passes its six-move warm-up.
	 */
	public void setDisplayMetrics(DisplayMetrics metrics)
	{
		this.metrics = metrics;
	}

	/**
	 * Consumes every event on the wheel parts and on play, pause and stop; moves change the volume
	 * only while the integrated setup is off.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				initAnimationParams();
				break;

			case MotionEvent.ACTION_UP:
				isUserInteractionStarted = false;
				if (null != customPlaybackInterfaceimpl)
				{
					customPlaybackInterfaceimpl.dismissPopUp();
				}
				releaseAnimationParams();
				break;

			case MotionEvent.ACTION_MOVE:

				if (!isIntegratedSetup)
				{
					drawVolume(event);
					int currentVolume = (int) (volume * 100);
					// Reports when the whole percent changes, and keeps reporting while both
					// readings are 0. Example: volume 0.42 then 0.418 is 42 both times, so nothing
					// is sent.
					if (previousVolume != currentVolume || (currentVolume == 0 && previousVolume == 0))
					{
						if (null != customPlaybackInterfaceimpl)
						{
							// The listener gets the inverse of the wheel level: 0.3 here arrives
							// as 0.7.
							customPlaybackInterfaceimpl.onVolumeUpdate((1 - volume));
						}
					}
					previousVolume = currentVolume;
				}

				break;
		}

		return true;
	}

	/**
	 * Ends a drag: drops the hardware layer, paint and drawable, and resets the move counter and
	 * centre so the next drag repeats its warm-up and recomputes the centre.
	 */
	private void releaseAnimationParams()
	{
		volumeImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		isFirstPointOfContact = 0;
		paint = null;
		center = null;
		matrix = null;
		bitmap = null;
		bitmapDrawable = null;
	}

	private BitmapDrawable bitmapDrawable;

	private Matrix matrix;

	private Paint paint;

	static float centerX;

	static float centerY;

	static float left;

	static float right;

	static float top;

	static float bottom;

	private DisplayMetrics metrics;

	private Bitmap bitmap;

	private Canvas canvas;

	private int width;

	private int height;

	private View parent;

	private LinearLayout playBackFragmentBackground;

	private ImageButton play;

	private ImageButton stop;

	private ImageButton pause;

	private ImageButton previous;

	private ImageButton next;

	private ImageView volumeImage;

	private ImageView greyImage;

	private RelativeLayout volumeParent;

	private ImageButton playPauseTouchDelegate;

	private RelativeLayout integratedControlParent;

	private ImageButton integratedVolUpControl;

	private ImageButton integratedVolDownControl;

	private ImageView controlvolumewheelmaximumtrack;

	/**
	 * DST_OUT makes anything this paint draws erase the bitmap beneath it, so arcs cut a sector
	 * out of the track image instead of painting on it.
	 */
	private void initAnimationParams()
	{
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		isUserInteractionStarted = true;
		volumeImage.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.controlvolumewheelminimumtrack);
	}

	/**
	 * Redraws the wheel for one move: a fresh copy of the track bitmap, scaled to greyImage's
	 * size, has a sector erased whose size matches the new volume, and the result becomes
	 * volumeImage's background. Needs initAnimationParams to have run for this drag.
	 */
	private void drawVolume(MotionEvent event)
	{
		bitmap = bitmapDrawable.getBitmap().copy(bitmapDrawable.getBitmap().getConfig(), true);
		if (null != bitmap && width > 0 && height > 0)
		{
			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
			canvas = new Canvas(bitmap);

			float angel;

			// First move of a drag: the box of the largest circle fitting the bitmap is computed
			// in bitmap pixels, its radius scaled by display density, and the centre placed in the
			// parent's coordinates.
			if (null == center)
			{
				width = canvas.getWidth();
				height = canvas.getHeight();
				int rad;
				int cX = width >> 1;
				int cY = height >> 1;
				if (width > height)
				{
					rad = height;
				}
				else
				{
					rad = width;
				}
				centerX = width >> 1;
				centerY = height >> 1;

				float radius = rad / 2.0f;
				// Example: a 200 by 160 bitmap gives radius 80, which at density 2 becomes 160, so
				// the arc box runs from -60 to 260 across and -80 to 240 down.
				radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, getResources().getDisplayMetrics());

				left = centerX - radius;

				right = centerX + radius;

				top = centerY - radius;

				bottom = centerY + radius;
				center = new PointF(greyImage.getX() + cX, greyImage.getY() + cY);
			}

			double radians = calculateAngel(new PointF(event.getX(), event.getY()), center);
			if (radians < 0)
			{
				radians += 360;
			}
			currentAngle = (float) radians;
			if (null == previousPointF)
			{
				previousPointF = new PointF(centerX, centerY);
			}
			// On the very first move, previousPointF starts at the bitmap centre.
			angel = (float) calculateAngel(previousPointF, center);
			previousAngle = angel;
			RectF rect = new RectF(left, top, right, bottom);

			double twoPI = 2.1416;
			// signed angle change in degrees, wrapped to the range [-180, 180)
			float diff = (float) ((((int) (currentAngle - previousAngle) % 360) + 540) % 360 - 180);
			// Example: previous 350 and current 10 degrees gives (-340 % 360 + 540) % 360 - 180 =
			// 20, so value is 20/180 x 2.1416, about 0.238.
			float value = (float) ((diff / 180) * twoPI);

			// Clockwise turns give a positive value and lower the level by value times 0.085;
			// anticlockwise turns raise it by the absolute value times 0.3, both clamped to 0..1.
			// From the example, 1.0 drops to about 0.98.
			if (isFirstPointOfContact > 5)
			{
				float volumeAngel = 0;
				if (value > 0)
				{
					volume = (float) Math.max(0, Math.min(1, volume - (value * 0.085)));
				}
				else
				{
					volume = (float) Math.max(0, Math.min(1, volume - (value * 0.3)));
				}
				volumeAngel = 360 * volume;
				// Android angles run clockwise from three o'clock, so the sector starts at six
				// o'clock and its negative sweep runs anticlockwise over 360 x volume degrees; at
				// volume 0.25 a quarter is erased.
				canvas.drawArc(rect, 90, -volumeAngel, true, paint);

				int ww = bitmap.getWidth();
				int hh = bitmap.getHeight();

				if (ww <= 0 || hh <= 0)
				{
					return;
				}

				// Scales the bitmap by the text density from setDisplayMetrics before display.
				float scaleWidth = metrics.scaledDensity;
				float scaleHeight = metrics.scaledDensity;
				Matrix matrix = new Matrix();
				matrix.postScale(scaleWidth, scaleHeight);

				Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, ww, hh, matrix, true);

				volumeImage.setBackgroundDrawable(new BitmapDrawable(resizedBitmap));

				// Copies greyImage's layout params so volumeImage is laid out by the same rules in
				// volumeParent.
				volumeImage.setLayoutParams(greyImage.getLayoutParams());
			}
			isFirstPointOfContact++;

			// After the warm-up each move's turn is measured against this point.
			previousPointF = new PointF(event.getX(), event.getY());
		}

	}

	/**
	 * Sets the volume from the hard key pressed
	 * 
	 * @param vol
	 *            The volume from the hard key
	 */
	public void setVolume(int vol)
	{
		// Hard-key levels are not drawn while the up/down buttons replace the wheel.
		if (!isIntegratedSetup)
		{
			drawVolume(vol);
		}
	}

	/**
	 * Draws the wheel for a level given as a percent, without touching the shared volume field or
	 * the drag state; the track is rebuilt from the drawable on each call.
	 */
	private void drawVolume(int vol)
	{
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "drawVolume volumeFromhardKey= " + vol);
		BitmapDrawable localDraaw = (BitmapDrawable) getResources().getDrawable(R.drawable.controlvolumewheelminimumtrack);
		Bitmap local_bmap = localDraaw.getBitmap().copy(localDraaw.getBitmap().getConfig(), true);
		if (null != local_bmap)
		{
			int w = greyImage.getWidth();
			int h = greyImage.getHeight();
			// Example: a 120-pixel greyImage at density 2 gives a 240-pixel bitmap.
			w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, getResources().getDisplayMetrics());
			h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, getResources().getDisplayMetrics());

			if (w > 0 && h > 0)
			{
				local_bmap = Bitmap.createScaledBitmap(local_bmap, w, h, false);
				Canvas canvas = new Canvas(local_bmap);
				Paint local_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				local_paint.setColor(Color.WHITE);
				local_paint.setStyle(Paint.Style.FILL);
				local_paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

				int rad;
				w = canvas.getWidth();
				h = canvas.getHeight();
				if (w > h)
				{
					rad = h;
				}
				else
				{
					rad = w;
				}
				float centerX = w / 2.0f;
				float centerY = h / 2.0f;

				float radius = rad / 2.0f;
				radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, getResources().getDisplayMetrics());

				float left = centerX - radius;
				float right = centerX + radius;
				float top = centerY - radius;
				float bottom = centerY + radius;
				RectF rect = new RectF(left, top, right, bottom);

				// Erases (100 - vol) percent of the circle from six o'clock anticlockwise: vol 75
				// erases a 90-degree sector and vol 100 erases nothing.
				canvas.drawArc(rect, 90, -((100 - vol) / 100.0f * 360.0f), true, local_paint);
				volumeImage.setBackgroundDrawable(new BitmapDrawable(local_bmap));
			}
		}
	}

	/**
	 * Angle of src about center in degrees, clockwise from straight up since screen y grows
	 * downward, in 0 to 360. Example: a point directly right of center gives 90, one directly
	 * below gives 180.
	 */
	private double calculateAngel(PointF src, PointF center)
	{
		return (Math.toDegrees(Math.atan2(src.x - center.x, center.y - src.y)) + 360.0) % 360.0;
	}

	/**
	 * Previous and next go straight to the listener; every other click comes from
	 * playPauseTouchDelegate and is routed by isPLayTouched and isStopModeEnabled.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.previouscontrol:
				if (null != customPlaybackInterfaceimpl)
				{
					customPlaybackInterfaceimpl.onPreviousClicked();
				}

				break;
			case R.id.nextControl:
				if (null != customPlaybackInterfaceimpl)
				{
					customPlaybackInterfaceimpl.onNextClicked();
				}

				break;
			default:
				if (isPLayTouched)
				{
					if (null != customPlaybackInterfaceimpl)
					{
						customPlaybackInterfaceimpl.onPlayClicked();
					}
				}
				else if (!isPLayTouched)
				{
					if (!isStopModeEnabled)
					{
						if (null != customPlaybackInterfaceimpl)
						{
							customPlaybackInterfaceimpl.onPauseClicked();
						}
					}
					else if (null != customPlaybackInterfaceimpl)
					{
						customPlaybackInterfaceimpl.onStopClicked();
					}
				}
				break;
		}
	}

	/**
	 * Swaps play for pause, or for stop in stop mode, and sets state and isPLayTouched so the next
	 * delegate click reports pause or stop.
	 */
	public void showPauseIcon(boolean isAnimate)
	{
		if (playbackControlModeEnabled)
		{
			if (isAnimate)
			{
				// The animated path requires a listener and throws ClassCastException when none is
				// set.
				if (null == customPlaybackInterfaceimpl)
				{
					throw new ClassCastException("Parent class must setListner for CustomCustomPlayBackView");
				}
				// Both fades run together for ALPHA_ANIMATION_TIMING ms; play is set GONE at the
				// end of this method without waiting for its fade.
				ObjectAnimator alphaAnimator_invisible = ObjectAnimator.ofFloat(play, "alpha", 0);
				alphaAnimator_invisible.setDuration(ALPHA_ANIMATION_TIMING);
				alphaAnimator_invisible.start();

				ObjectAnimator alphaAnimator_visible;
				if (!isStopModeEnabled)
				{
					alphaAnimator_visible = ObjectAnimator.ofFloat(pause, "alpha", 1);
					state = STATE.PAUSE;
					pause.setVisibility(VISIBLE);
				}
				else
				{
					alphaAnimator_visible = ObjectAnimator.ofFloat(stop, "alpha", 1);
					state = STATE.STOP;
					stop.setVisibility(VISIBLE);
				}

				alphaAnimator_visible.setDuration(ALPHA_ANIMATION_TIMING);
				alphaAnimator_visible.start();

			}
			else
			{
				// Without animation the other icon is hidden outright and alpha reset to 1, in
				// case an earlier fade left it at 0.
				if (!isStopModeEnabled)
				{
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "showPauseIcon !isStopModeEnabled");
					stop.setVisibility(GONE);
					pause.setVisibility(VISIBLE);
					pause.setAlpha(1);
					state = STATE.PAUSE;
				}
				else
				{
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "showPauseIcon isStopModeEnabled");
					pause.setVisibility(GONE);
					stop.setVisibility(VISIBLE);
					stop.setAlpha(1);
					state = STATE.STOP;
				}

			}

			play.setVisibility(GONE);
			isPLayTouched = false;
		}
	}

	/**
	 * Shows play, hides pause and stop, and sets state to PLAY so the next delegate click reports
	 * play.
	 */
	public void showPlayIcon(boolean isAnimate)
	{
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "showPlayIcon");
		if (playbackControlModeEnabled)
		{
			if (isAnimate)
			{

				ObjectAnimator alphaAnimator_invisible;
				// Fades out whichever of pause or stop the current mode shows.
				if (!isStopModeEnabled)
				{
					alphaAnimator_invisible = ObjectAnimator.ofFloat(pause, "alpha", 0);
				}
				else
				{
					alphaAnimator_invisible = ObjectAnimator.ofFloat(stop, "alpha", 0);
				}

				alphaAnimator_invisible.setDuration(ALPHA_ANIMATION_TIMING);
				alphaAnimator_invisible.start();

				ObjectAnimator alphaAnimator_visible = ObjectAnimator.ofFloat(play, "alpha", 1);
				alphaAnimator_visible.setDuration(ALPHA_ANIMATION_TIMING);
				alphaAnimator_visible.start();
				play.setVisibility(VISIBLE);

			}
			else
			{
				play.setVisibility(VISIBLE);
				play.setAlpha(1);
			}
			pause.setVisibility(GONE);
			stop.setVisibility(GONE);
			state = STATE.PLAY;
			isPLayTouched = true;
		}
	}

	public static STATE getState()
	{
		return state;
	}

	/**
	 * Sets the volume for the hard key controlled
	 * 
	 * @param vol
	 *            The volume
	 */
	public void setVolumeForHardKey(float vol)
	{
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "CustomPlayBackView : setVolumeForHardKey " + vol);
		// Only the shared level changes; nothing is redrawn or reported, but the next drag
		// continues from this value.
		volume = vol;
	}

	public void enableNextPrevious(final boolean enableNextPrevious)
	{
		// Applied through post, so it runs on a later pass of the UI message queue; hidden buttons
		// are also disabled and made unclickable.
		parent.post(new Runnable()
		{
			@Override
			public void run()
			{
				next.setEnabled(enableNextPrevious);
				previous.setEnabled(enableNextPrevious);
				next.setClickable(enableNextPrevious);
				previous.setClickable(enableNextPrevious);

				if (!enableNextPrevious)
				{
					next.setVisibility(GONE);
					previous.setVisibility(GONE);
				}
				else
				{
					next.setVisibility(VISIBLE);
					previous.setVisibility(VISIBLE);

				}
			}
		});

	}

	public void setPlayStopModeEnabled(boolean enableStopMode)
	{
		JLogger.debug(PACKAGE_NAME, "ADVANCE_CONTROL", "setPlayStopModeEnabled enableStopMode " + enableStopMode);
		// Only records the mode; icons already shown stay until the next show*Icon or
		// playbackControlsEnabled call.
		this.isStopModeEnabled = enableStopMode;

	}

	/**
	 * Shows stop and sets state STOP, but leaves isPLayTouched true, so the next delegate click
	 * reports play.
	 */
	public void showStopIcon(boolean isAnimate)
	{
		if (playbackControlModeEnabled)
		{

			if (isAnimate)
			{
				ObjectAnimator alphaAnimator_invisible;
				if (!isStopModeEnabled)
				{
					alphaAnimator_invisible = ObjectAnimator.ofFloat(pause, "alpha", 0);
				}
				else
				{
					// In stop mode play is the icon being replaced.
					alphaAnimator_invisible = ObjectAnimator.ofFloat(play, "alpha", 0);
				}

				alphaAnimator_invisible.setDuration(ALPHA_ANIMATION_TIMING);
				alphaAnimator_invisible.start();

				ObjectAnimator alphaAnimator_visible = ObjectAnimator.ofFloat(stop, "alpha", 1);
				alphaAnimator_visible.setDuration(ALPHA_ANIMATION_TIMING);
				alphaAnimator_visible.start();
				stop.setVisibility(VISIBLE);
				stop.setAlpha(1);
			}
			else
			{
				stop.setVisibility(VISIBLE);
				stop.setAlpha(1);
				play.setVisibility(GONE);
				pause.setVisibility(GONE);

			}
			state = STATE.STOP;
			isPLayTouched = true;
		}
	}

	public boolean getIsUserIntractionStarted()
	{
		return isUserInteractionStarted;
	}

	public void clearAllAnimations()
	{
		// Clears view animations only; the ObjectAnimator fades started by the show*Icon methods
		// are property animations and are not affected.
		play.clearAnimation();
		pause.clearAnimation();
		stop.clearAnimation();
	}

	/**
	 * Turning on shows the delegate and the icon matching the shared state; turning off hides all
	 * of them and makes the show*Icon methods do nothing.
	 */
	public void playbackControlsEnabled(boolean enablePlaybackIcon)
	{
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "playbackControlsEnabled " + enablePlaybackIcon);
		if (enablePlaybackIcon)
		{
			playbackControlModeEnabled = true;
			playPauseTouchDelegate.setVisibility(VISIBLE);
			if (state == STATE.PLAY)
			{
				play.setVisibility(VISIBLE);
			}
			else
			{
				if (isStopModeEnabled)
				{
					stop.setVisibility(VISIBLE);
				}
				else
				{
					pause.setVisibility(VISIBLE);
				}
			}
		}
		else
		{
			playbackControlModeEnabled = false;
			playPauseTouchDelegate.setVisibility(GONE);
			play.setVisibility(GONE);
			pause.setVisibility(GONE);
			stop.setVisibility(GONE);
		}

	}

	public void enableDisablePrevious(boolean isEnable)
	{
		if (isEnable)
		{
			previous.setVisibility(VISIBLE);
		}
		else
		{
			previous.setVisibility(GONE);
		}

	}

	/**
	 * Dims a pressed up/down button to half opacity and tells the listener which button went down
	 * or up; ACTION_CANCEL counts as release so a cancelled press still reports a released event.
	 */
	private class IntergratedVolumeControlOnTouchListener implements View.OnTouchListener
	{

		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					v.setAlpha(0.5f);
					if (v.getId() == R.id.integratedVolUpControl)
					{
						customPlaybackInterfaceimpl.onIntegratedVolumeUpdate(IntegratedSetUpMode.VOL_UP_PRESSED);
					}
					else if (v.getId() == R.id.integratedVolDownControl)
					{
						customPlaybackInterfaceimpl.onIntegratedVolumeUpdate(IntegratedSetUpMode.VOL_DOWN_PRESSED);
					}
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					v.setAlpha(1f);
					if (v.getId() == R.id.integratedVolUpControl)
					{
						customPlaybackInterfaceimpl.onIntegratedVolumeUpdate(IntegratedSetUpMode.VOL_UP_RELEASED);
					}
					else if (v.getId() == R.id.integratedVolDownControl)
					{
						customPlaybackInterfaceimpl.onIntegratedVolumeUpdate(IntegratedSetUpMode.VOL_DOWN_RELEASED);
					}
					break;

			}
			// Returning false leaves the event unconsumed, so the button's own touch handling
			// still runs.
			return false;
		}

	}

}
