/*
 * A horizontal scroll view that tracks each touch gesture and tells a registered listener about
 * scrolling. A gesture's start point is recorded when the finger goes down or first moves. When
 * the finger lifts, that start point is compared with the lift point to set a direction flag.
 * Later scroll changes forward events to the listener, and once scrolling settles with no finger
 * down, the direction is reported once.
 */
package com.braranix.app11.customviews;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.customviewHelper.ICustomHorizontalScrollListener;

import org.cytarex.logmanager.JLogger;

public class CustomHorizontalScrollView extends HorizontalScrollView
{
	private static final String PACKAGE_NAME = "com.braranix.app11.customviews";

	private static final String CLASS_NAME = "CustomHorizontalScrollView";

	private ICustomHorizontalScrollListener iCustomHorizontalScrollListener;

	/**
	 * Start point of the current gesture: null between gestures, set on down or first move,
	 * cleared on up.
	 */
	private PointF downPointX = null;

	private boolean currentlyScrolling;

	private boolean currentlyTouching = false;

	private boolean isLeftMOvement;

	private MotionEvent event;

	/**
	 * Limits onTouchRemoved to one call per gesture and is reset on each ACTION_DOWN.
	 */
	private boolean isCallBackForScrollSent = false;

	public CustomHorizontalScrollView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		// When inflate is given a root and attaches to it, it returns that root, so this holds
		// this view.
		HorizontalScrollView horizontalScrollView = null;
		// create the layout inflater
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// inflate the view from the XML resource
		horizontalScrollView = (HorizontalScrollView) inflater.inflate(
				R.layout.custom_horizontalscrollview, this);
		if (null != horizontalScrollView)
		{
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Horizontal ScrollView Inflated");
		}
	}

	public void setiCustomHorizontalScrollListener(
			final ICustomHorizontalScrollListener iCustomHorizontalScrollListener)
	{
		this.iCustomHorizontalScrollListener = iCustomHorizontalScrollListener;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent ev)
	{
		this.event = ev;
		switch (ev.getAction())
		{
			case MotionEvent.ACTION_UP:
				// Example: down at x=200, up at x=120 gives 80 > 0 and sets the flag false; an up
				// at or right of x=200 sets it true.
				if ((downPointX.x - ev.getX()) > 0)
				{
					isLeftMOvement = false;
				}
				else
				{
					isLeftMOvement = true;
				}
				currentlyTouching = false;
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "SOURCE view Action UP");
				downPointX = null;
				break;
			case MotionEvent.ACTION_MOVE:

				// Only the first move records a start, and only if no down point was recorded.
				if (null == downPointX)
				{
					downPointX = new PointF(ev.getX(), ev.getY());
					currentlyTouching = true;

				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt)
	{
		// Both callbacks run on every scroll change, passing the last touch event seen here.
		if (iCustomHorizontalScrollListener != null)
		{
			iCustomHorizontalScrollListener.onScroll();
			iCustomHorizontalScrollListener.onScrollStopped(event);
		}
		// Example: l=300, oldl=298 is a delta of 2 and counts as scrolling; a delta of 0 or 1
		// counts as stopped.
		if (Math.abs(l - oldl) > 1)
		{
			currentlyScrolling = true;
		}
		else // scroll delta of at most one pixel: treated as stopped
		{
			currentlyScrolling = false;
			// The direction is reported only once the finger is lifted and the listener has not
			// yet been told during this gesture.
			if (!currentlyTouching && (!isCallBackForScrollSent))
			{
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "SCROLLING STOPPED");
				if (iCustomHorizontalScrollListener != null)
				{
					iCustomHorizontalScrollListener.onTouchRemoved(isLeftMOvement);
					isCallBackForScrollSent = true;
				}
			}
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev)
	{
		switch (ev.getAction())
		{
			// Down begins a new gesture, so the next settled scroll may report again.
			case MotionEvent.ACTION_DOWN:
				currentlyTouching = true;
				isCallBackForScrollSent = false;
				if (null == downPointX)
				{
					downPointX = new PointF(ev.getX(), ev.getY());
				}
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

}
