/*
 * Keeps a tab view and a RendererDataModel per renderer id in two insertion-ordered maps, so tab
 * order follows discovery order. Each tab's tag holds its id, which onClick and
 * setCurrentSelection use to find the renderer and the selected tab. A selection id can be set
 * before its renderer appears; addDevice applies it when the matching tab is added. Taps on tabs
 * or the handle go to the listener, and nothing reacts until setListner has been called.
 */
package com.braranix.app11.customviews;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.dataModel.RendererDataModel;
import com.braranix.app11.fragmentListeners.ICustomRendererTabsListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.cytarex.logmanager.JLogger;

/**
 * The renderer tab bar: one tab per discovered renderer, the selected renderer's name and the
 * tab bar handle. Taps are forwarded to the listener set through setListner.
 */
public class CustomRendererTabs extends LinearLayout implements View.OnClickListener {

	private static final String PACKAGE_NAME = "com.braranix.app11.customviews";
	private static final String CLASS_NAME = "CustomRendererTabs";
	private final LinearLayout tabLayout;
	/**
	 * tabs and devices always hold the same keys. Both are filled together in addDevice and
	 * emptied together in deleteDevice and clearAllDevices.
	 */
	private final LinkedHashMap<String, View> tabs = new LinkedHashMap<String, View>();
	private final LinkedHashMap<String, RendererDataModel> devices = new LinkedHashMap<String, RendererDataModel>();
	private ICustomRendererTabsListener listener;
	private Activity activity;
	private String selectionId;

	public CustomRendererTabs(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.customdevicelist, this);
		tabLayout = (LinearLayout) findViewById(R.id.deviceListScrollViewLayout);
		findViewById(R.id.tabbarHandle).setOnClickListener(this);
	}

	public void setListner(ICustomRendererTabsListener listener, int screenHeight, Activity activity) {
		this.listener = listener;
		this.activity = activity;
	}

	public void addDevice(RendererDataModel device) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "addDevice " + device.getId());
		// A known id is ignored, so repeated discovery adds no second tab and the first model is
		// kept.
		if (tabs.containsKey(device.getId())) {
			return;
		}
		View tab = LayoutInflater.from(getContext()).inflate(R.layout.deviceimageptototype, tabLayout, false);
		ImageView image = (ImageView) tab.findViewById(R.id.devicePrototypeImage);
		// Without a device image, the layout's default image stays.
		if (device.getDeviceImage() != null) {
			image.setImageDrawable(device.getDeviceImage());
		}
		tab.setTag(device.getId());
		tab.setOnClickListener(this);
		tabLayout.addView(tab);
		tabs.put(device.getId(), tab);
		devices.put(device.getId(), device);
		// Applies a selection recorded earlier by setSelectionID now that its tab exists.
		if (device.getId().equals(selectionId)) {
			setCurrentSelection(selectionId);
		}
		if (listener != null) {
			listener.onDeviceTabCreated(device.getId());
			// The listener gets the new id first, then the full ordered id list.
			listener.onDeviceTabListLoaded(new ArrayList<String>(tabs.keySet()));
		}
	}

	public void deleteDevice(String id) {
		// An unknown id changes nothing.
		View tab = tabs.remove(id);
		devices.remove(id);
		if (tab != null) {
			tabLayout.removeView(tab);
		}
	}

	public void clearAllDevices() {
		tabs.clear();
		devices.clear();
		tabLayout.removeAllViews();
	}

	public void setSelectionID(String id) {
		// Only recorded here. Tabs are marked when setCurrentSelection runs or when the matching
		// device is added.
		selectionId = id;
	}

	public void setCurrentSelection(String id) {
		for (View tab : tabs.values()) {
			// Exactly the tab with this id is selected. null selects none, since equals(null) is
			// false.
			tab.setSelected(tab.getTag().equals(id));
		}
	}

	public void removeAllSelection() {
		selectionId = null;
		setCurrentSelection(null);
	}

	public void showOverlay(String productId) {
		setOverlay(productId, View.VISIBLE);
	}

	public void removeOverlay(String productId) {
		setOverlay(productId, View.GONE);
	}

	private void setOverlay(String productId, int visibility) {
		View tab = tabs.get(productId);
		if (tab != null) {
			// The overlay and the progress indicator show or hide together; unknown ids are
			// ignored.
			tab.findViewById(R.id.overlay).setVisibility(visibility);
			tab.findViewById(R.id.devicePrototypeProgressDialog).setVisibility(visibility);
		}
	}

	public void changeImageOnRendererDisConnected(final String productId) {
		final View tab = tabs.get(productId);
		// Needs the activity from setListner; before that the call does nothing. Posting to the UI
		// thread lets other threads call it.
		if (tab != null && activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					tab.findViewById(R.id.devicePrototypeImage).setAlpha(0.5f);
				}
			});
		}
	}

	@Override
	public void onClick(View view) {
		if (listener == null) {
			return;
		}
		if (view.getId() == R.id.tabbarHandle) {
			listener.onTabbarHandleClicked();
		} else {
			// The tag is the renderer id set in addDevice. A tab that has been removed finds no
			// device and is ignored.
			RendererDataModel device = devices.get(view.getTag());
			if (device != null) {
				// Undoes the half alpha set when the renderer disconnected.
				view.findViewById(R.id.devicePrototypeImage).setAlpha(1f);
				listener.onDeviceTapped(device);
			}
		}
	}
}
