/*
 * Binds the renderer header layout and routes taps on its handle to an ICustomRendererView
 * listener. The owner pushes text and images in through the setters. The handle is reached in two
 * ways: by a real click on its parent view, or through onSourceAnimationSurfaceClicked, which
 * hit-tests a screen x coming from an overlaying surface and then calls onClick itself. With no
 * listener set, taps are dropped.
 */
package com.braranix.app11.customviews;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.customviewHelper.ICustomRendererView;

import org.braranix.productcontroller.product.IProduct;

/**
 * The source header shown over the renderer tabs: the selected renderer's image and name, the
 * source being browsed and the source chooser handle.
 */
public class CustomRendererView extends RelativeLayout implements View.OnClickListener {

	private final ImageView sourceImage;
	private final TextView deviceName;
	private final TextView sourceText;
	private final ImageView sourceHeaderHandle;
	private ICustomRendererView listener;

	public CustomRendererView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as the root attaches the layout's views as children, which is why
		// the findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.customrendererview, this);
		sourceImage = (ImageView) findViewById(R.id.imageViewLogoImage);
		deviceName = (TextView) findViewById(R.id.deviceText);
		sourceText = (TextView) findViewById(R.id.sourceNameTextView);
		sourceHeaderHandle = (ImageView) findViewById(R.id.sourceHeaderHandle);
		// The click target is the handle's parent view, so the whole area around the arrow counts
		// as the handle; onClick passes the tap on to the listener.
		findViewById(R.id.rendererViewHandleParent).setOnClickListener(this);
	}

	public void setListener(ICustomRendererView listener, Activity activity) {
		this.listener = listener;
	}

	public void setSourceData(String source) {
		sourceText.setText(source);
	}

	/**
	 * Turns the source chooser arrow to the source list's state; true when the tap at x lies on the
	 * chooser handle, which then handles it.
	 */
	public boolean onSourceAnimationSurfaceClicked(float x, boolean isSourceOpen) {
		sourceHeaderHandle.setImageResource(isSourceOpen ? R.drawable.sourcechooserup : R.drawable.sourcechooser);
		View handle = findViewById(R.id.rendererViewHandleParent);
		int[] location = new int[2];
		handle.getLocationOnScreen(location);
		// Both x and the handle's left edge are screen coordinates. A handle at left 600 with
		// width 120 accepts x from 600 to 720. An x of 0 or less, or a handle not yet laid out
		// (width 0), never matches.
		boolean onHandle = x > 0 && handle.getWidth() > 0 && x >= location[0] && x <= location[0] + handle.getWidth();
		if (onHandle) {
			onClick(handle);
		}
		return onHandle;
	}

	public void setDefaultForSourceHeader() {
		sourceText.setText("");
		sourceHeaderHandle.setImageResource(R.drawable.sourcechooser);
	}

	public void setDeviceName(String name) {
		deviceName.setText(name);
	}

	public void setSourceImage(IProduct product, boolean isLocalPlaying) {
		// Local playback takes precedence. Otherwise a product without a renderer leaves the
		// current image as it is.
		if (isLocalPlaying) {
			sourceImage.setImageResource(R.drawable.tabbardevicephonestopped);
		} else if (product != null && product.getRenderer() != null) {
			setSourceImageView(product.getRenderer().getRendererImage());
		}
	}

	public void setSourceImageView(Drawable drawable) {
		sourceImage.setImageDrawable(drawable);
	}

	@Override
	public void onClick(View view) {
		if (listener != null) {
			listener.onSourceHeaderHandleClicked();
		}
	}
}
