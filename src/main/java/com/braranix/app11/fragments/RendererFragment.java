/*
 * Shows the discovered renderers as tabs, plus a header for the selected renderer and its playback
 * source, and keeps both in step with a helper that reports renderers being added, removed,
 * updated and selected. Controllers come from the application in onCreate, and views are looked up
 * in onCreateView, where the helper is also created. The helper gets this fragment as its listener
 * only between onStart and onStop. Helper and controller callbacks may arrive off the UI thread,
 * so most view updates are posted through the activity and dropped while the fragment is detached.
 * A static callback listener carries selection, touch-blocking and source-tap events out to the
 * host, and changeSource cross-fades between the renderer list and the header using a drag
 * fraction.
 */
package com.braranix.app11.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.AnalyticsManager;
import com.braranix.app11.App11Application;
import com.braranix.app11.MainActivity;
import com.braranix.app11.customviewHelper.ICustomRendererView;
import com.braranix.app11.customviews.CustomRendererTabs;
import com.braranix.app11.customviews.CustomRendererView;
import com.braranix.app11.dataModel.RendererDataModel;
import com.braranix.app11.fragmentListeners.ICustomRendererTabsListener;
import com.braranix.app11.fragmentListeners.IGenericFragmentCallBackListner;
import com.braranix.app11.fragments.helper.IRendererFragmentHelperListener;
import com.braranix.app11.fragments.helper.RendererFragmentHelper;

import java.util.ArrayList;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.product.types.BCPlayState;
import org.braranix.playbackcomponent.controller.IPlaybackController;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.product.ProductType;
import org.braranix.productcontroller.renderer.IRenderer;

public class RendererFragment extends Fragment implements
		ICustomRendererTabsListener, ICustomRendererView,
		IRendererFragmentHelperListener {

	private static final String TAG = "RendererFragment";
	private static final String CLASS_NAME = "RendererFragment";

	private static final String PACKAGE_NAME = "com.braranix.app11.fragments";
	/**
	 * Static, so it is shared by every instance and replaced by each call to
	 * setGenericListnerControl. onFragmentLoad, selectRenderer and the other callbacks call it
	 * directly, so it has to be set before those callbacks fire.
	 */
	private static IGenericFragmentCallBackListner iGenericFragmentCallBackListner;
	/**
	 * changeSource writes a new alpha only when it differs from the current one by more than 0.01,
	 * so small drag steps do not set nearly the same alpha again.
	 */
	private static final float ACCURACY_LEVEL = 0.01f;
	private CustomRendererTabs customDeviceListView;
	private CustomRendererView customRendererView;
	private LinearLayout deviceListScrollViewLayout;
	private TextView sourceNameText;
	private TextView rendererNameText;
	private ImageView sourceHeaderHandle;
	/**
	 * Found inside customRendererView, not the root view. Only the upper half of changeSource
	 * drives its alpha.
	 */
	RelativeLayout customDeviceListMask;
	private IPlaybackController playbackController;
	private IProductController productController;
	private RendererFragmentHelper rendererFragmentHelper;
	private MainActivity mainActivity;
	private LinearLayout textViewParentIDForRenderer;
	private TextView streamNotSupportedText;
	private LinearLayout textViewParentIDForRendererForStreamNotSupported;
	/**
	 * Set on every fresh inflate and cleared in onStart only when the connection is ON. If the
	 * connection is off at that point, the flag stays true, so the next onStart with the
	 * connection ON still takes the fresh-view branch and adds the default renderer.
	 */
	private boolean isOnCreateViewCalled;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onCreate");
		// onAttach has already run by this point, so getApplicationInstance can reach the
		// activity.
		initController();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment

		JLogger.debug(PACKAGE_NAME, TAG, "onCreateView");
		isOnCreateViewCalled = true;
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.devicesfragment, container, false);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);

		customDeviceListView = (CustomRendererTabs) view
				.findViewById(R.id.CustomDeviceListViewHandel);
		// The tab view gets this fragment as its listener, along with the full display height in
		// pixels read just above.
		customDeviceListView
				.setListner(this, displaymetrics.heightPixels, getActivity());

		// These views are looked up inside the tab view, so they must belong to its layout, not to
		// the fragment's root layout.
		deviceListScrollViewLayout = (LinearLayout) customDeviceListView
				.findViewById(R.id.deviceListScrollViewLayout);
		sourceNameText = (TextView) customDeviceListView
				.findViewById(R.id.renderer_deviceNameTextView);
		rendererNameText = (TextView) customDeviceListView
				.findViewById(R.id.rendererID_TextView);

		sourceHeaderHandle = (ImageView) customDeviceListView
				.findViewById(R.id.tabbarHandle);

		textViewParentIDForRenderer = (LinearLayout) customDeviceListView
				.findViewById(R.id.textViewParentIDForRenderer);

		textViewParentIDForRendererForStreamNotSupported = (LinearLayout) customDeviceListView
				.findViewById(R.id.textViewParentIDForRendererForStreamNotSupported);

		streamNotSupportedText = (TextView) customDeviceListView
				.findViewById(R.id.streamNotSupportedTextView);

		customRendererView = (CustomRendererView) view
				.findViewById(R.id.customRendererView);
		customRendererView.setListener(this, getActivity());
		customDeviceListMask = (RelativeLayout) customRendererView
				.findViewById(R.id.CustomDeviceListMask);

		// Created after the views are bound. onStart, onStop and most callbacks dereference the
		// helper, so they rely on onCreateView having run first.
		initHelper();

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registered on every start and cleared in onStop, so helper events reach only a started
		// fragment.
		rendererFragmentHelper.setRendererFragmentHelperListener(this);
		// A freshly created view starts the renderer list: the helper tells the controllers the fragment is loaded.
		if (isOnCreateViewCalled) {
			rendererFragmentHelper.notifyControllerOnFragmentLoad();
		}
		if (mainActivity != null) {
			JLogger.debug(PACKAGE_NAME, TAG, "onStart " + mainActivity.getConnectionStatus());
			// There are three paths. With the connection ON and a fresh view, the default renderer
			// is added once and the flag is cleared. With the connection ON and a reused view, the
			// list is rebuilt only when one of the three conditions below holds. With the
			// connection not ON, everything is torn down.
			if (mainActivity.getConnectionStatus() == App11Application.ConnectionStatus.ON) {
				if (isOnCreateViewCalled) {
					JLogger.debug(PACKAGE_NAME, TAG, "onStart isOnCreateViewCalled");
					isOnCreateViewCalled = false;
					rendererFragmentHelper.addDefaultDiscoveredRenderer();
				} else {
					// For example, on a return from the background with an unchanged list, no
					// network change and at least one renderer present, none of the conditions
					// holds and the existing tabs are kept as they are.
					if (rendererFragmentHelper.getIsRendererListChangedInBakground() || getApplicationInstance().isNetworkStateChanged() ||
							!rendererFragmentHelper.isRendererExist()) {
						JLogger.debug(PACKAGE_NAME, TAG,
								"onStart rendererFragmentHelper.getIsRendererListChangedInBakground()");
						// Teardown runs before re-adding. The background-change flag is reset
						// before addDefaultDiscoveredRenderer, so the next onStart does not
						// rebuild the list again unless something new changes it.
						rendererFragmentHelper.resetRendererState();
						customDeviceListView.clearAllDevices();
						onAllRendererRemoved();
						rendererFragmentHelper.resetRendererListChangedInBakground();
						rendererFragmentHelper.addDefaultDiscoveredRenderer();
						iGenericFragmentCallBackListner.onDiscovereredRendererAdded();
					}
				}
			} else {
				// This is the same teardown without re-adding anything. isOnCreateViewCalled is
				// left as it is.
				rendererFragmentHelper.resetRendererState();
				customDeviceListView.clearAllDevices();
				onAllRendererRemoved();
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		JLogger.debug(PACKAGE_NAME, TAG, "onStop");
		rendererFragmentHelper.setRendererFragmentHelperListener(null);

	}

	private void initHelper() {
		rendererFragmentHelper = new RendererFragmentHelper(
				getApplicationInstance());
	}

	@Override
	public void onDeviceTapped(RendererDataModel device) {
		// Selection is driven by id through the helper. The product type is then logged twice,
		// once as selected and once as browsed.
		rendererFragmentHelper.onDeviceTapped(device.getId());
		AnalyticsManager.logProductSelected(device.getType());
		AnalyticsManager.logProductBrowsed(device.getType());
	}

	/**
	 * Removes the tab overlay directly when already on the main thread, and otherwise posts the
	 * removal through the activity. Off the main thread with no activity attached, nothing is
	 * removed.
	 */
	private void removeProgressIndicator_(final String rendererId) {

		JLogger.debug(PACKAGE_NAME, TAG, "removeActivityIndicator:"
				+ rendererId);
		if (!Looper.getMainLooper().getThread()
				.equals(Thread.currentThread())) {
			Activity activityRef = getActivity();
			if(activityRef!=null){
				activityRef.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						customDeviceListView.removeOverlay(rendererId);
					}
				});
			}
		} else {
			customDeviceListView.removeOverlay(rendererId);
		}
	}

	@Override
	public void onDeviceTabCreated(String rendererID) {
		JLogger.debug(PACKAGE_NAME, "CRAI", "onDeviceTabCreated " + rendererID);

		if (rendererID != null) {

			IProduct product = productController
					.getProductForProductId(rendererID);
			if (product != null) {
				// The tab whose id equals the literal "App11" never gets an overlay. Every other
				// product is passed to showOverlay, which applies its own conditions.
				if (!rendererID.equals("App11")) {
					showOverlay(product);
				}

				BCPlayState bcPlayState = product.getCurrentPlayState();
				// Compared with ==, so any state other than PLAY, including null, reports playback
				// as not running.
				if(bcPlayState == BCPlayState.PLAY){
					updateRendererPlayStatus(true, rendererID);
				}else{
					updateRendererPlayStatus(false, rendererID);
				}
			}
		}
	}

	private boolean isDeviceConnected(IProduct product) {

		// The result is true only when the product has a renderer, that renderer reports
		// connected, and the type is BNR_EZ2MKI or its isBnr() returns true. A connected renderer
		// of any other type gives false.
		boolean result = false;
		if (product.getRenderer() != null) {
			JLogger.debug("org.braranix.productcontroller.main",
					"RendererFragment", "isDeviceConnected :  renderer != null "
							+ product.getRenderer().getName());

			if (product.getType() == ProductType.BNR_EZ2MKI
					&& product.getRenderer().isConnected()) {
				JLogger.debug(
						"org.braranix.productcontroller.main",
						"RendererFragment",
						"isDeviceConnected :  first condition ");
				result = true;
			} else {

				if (product.getType().isBnr()
						&& product.getRenderer().isConnected()) {
					JLogger.debug(
							"org.braranix.productcontroller.main",
							"RendererFragment",
							"isDeviceConnected :  second condition ");
					result = true;
				}
			}
		}
		return result;
	}

	@Override
	public void onHandleDragListener() {

	}

	public static void setGenericListnerControl(
			IGenericFragmentCallBackListner mainActivity) {
		JLogger.debug(PACKAGE_NAME, TAG, "setGenericListnerControl");
		// Stored statically, so a later call replaces the listener for all instances.
		iGenericFragmentCallBackListner = mainActivity;
	}

	public void setSourceData(final String sourceText) {
		JLogger.debug(PACKAGE_NAME, TAG, "setSourceData " + sourceText);
		Activity activityRef = getActivity();
		if(activityRef!=null){
			// Posted to the UI thread. The source text is dropped if the fragment is detached.
			activityRef.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					customRendererView.setSourceData(sourceText);
				}
			});
		}
	}

	@Override
	public boolean onSourceTapped(float yPosition,
			boolean iseNowPlayingOpen) {
		JLogger.debug(PACKAGE_NAME, TAG, "onSourceTapped");
		boolean isNowPlayingSelected = false;
		// Returns false when the view has not been created yet. Otherwise it returns whatever the
		// renderer view reports for this tap position.
		if (customRendererView != null) {
			isNowPlayingSelected = customRendererView
					.onSourceAnimationSurfaceClicked(yPosition,
							iseNowPlayingOpen);
		}
		return isNowPlayingSelected;
	}

	public void onsourceAnimationClicked(float yPosition) {
		JLogger.debug(PACKAGE_NAME, TAG, "onsourceAnimationClicked");
		// The tap's y position is forwarded unchanged to the host listener.
		iGenericFragmentCallBackListner.onSourceTapped(yPosition);
	}
	
	public void changeSource(final float survivalPercentage){
			JLogger.debug(PACKAGE_NAME, TAG, "changeSource");

			// The fraction is split at 0.5, and exactly 0.5 falls into the list branch. At p=0.25
			// the list and header texts get alpha 1-0.5=0.5, and at p=0 they are fully opaque. In
			// the other branch, p=0.75 gives the mask alpha (0.75-0.5)*2=0.5, and p=1 gives 1.
			if (survivalPercentage <= 0.5f) {

				// The swap runs only when crossing into this half. bringToFront raises the list
				// above the renderer view, which becomes GONE. In the other half the list becomes
				// INVISIBLE instead.
				if (deviceListScrollViewLayout.getVisibility()!= View.VISIBLE) {
					customDeviceListView.bringToFront();
					deviceListScrollViewLayout.setVisibility(View.VISIBLE);
					customRendererView.setVisibility(View.GONE);
				}
				float valueLevel =  (1 - (survivalPercentage * 2));
				// Only the list layout's alpha is checked, because the three header views are
				// always set together with it.
				if (Math.abs(deviceListScrollViewLayout.getAlpha()- valueLevel) > ACCURACY_LEVEL) {
					deviceListScrollViewLayout.setAlpha(valueLevel);
					sourceNameText.setAlpha(valueLevel);
					sourceHeaderHandle.setAlpha(valueLevel);
					rendererNameText.setAlpha(valueLevel);

				}

			} else {

				if (customRendererView.getVisibility()!= View.VISIBLE) {
					customRendererView.bringToFront();
					customRendererView.setVisibility(View.VISIBLE);
					deviceListScrollViewLayout.setVisibility(View.INVISIBLE);
				}
				float nowValueLevel = ((survivalPercentage -  0.5f)*2);

				if (Math.abs(customDeviceListMask.getAlpha()
						- nowValueLevel) > ACCURACY_LEVEL) {
					customDeviceListMask.setAlpha(nowValueLevel);
				}

			}
	}

	public void pushLocalMusicToSelectedRenderer() {
		JLogger.debug(PACKAGE_NAME, TAG, "pushLocalMusicToSelectedRenderer");
		// Pushing local music is delegated to the helper.
		rendererFragmentHelper.pushLocalMusicToSelectedRenderer();
	}

	public void networkStateChanged(boolean isWifiNetworkSwitchedOn) {
		JLogger.debug(PACKAGE_NAME, TAG, "networkStateChanged " + isWifiNetworkSwitchedOn + "getACtivity: " + getActivity());

		Activity activity = getActivity();
		// Ignored while detached. true takes the switched-on path and false the switched-off path.
		if(activity !=null){
			if (isWifiNetworkSwitchedOn) {
				wifiNetworkSwitchedOn();
			} else {
				wifiNetworkSwitchedOff();
			}

		}

	}

	public void updateRemoteRendererPlaybackStatus(BCPlayState playState, String rendererId){
		JLogger.debug(PACKAGE_NAME, TAG, "onSmartNowPlayingPlayStatus " + playState + " for " + rendererId);
		// PLAY maps to running, while STOP and PAUSE both map to not running. Any other state
		// leaves the display unchanged.
		switch (playState) {
		case PLAY:
			updateRendererPlayStatus(true, rendererId);
			break;
		case STOP:
		case PAUSE:
			updateRendererPlayStatus(false, rendererId);
			break;
		default:
			break;
		}
	}

	

	public void updatePlayBackStatus(boolean isPlayBackRunning, String productId){
		JLogger.debug(PACKAGE_NAME, TAG, "updatePlayBackStatusUpdate " + isPlayBackRunning + " for " + productId);
		// Also the target of onPlayStatusUpdate, which passes its arguments in the opposite order.
		updateRendererPlayStatus(isPlayBackRunning, productId);
	}

	
	public void updateNowPlayingSource(final String sourceName) {
		
		JLogger.debug(PACKAGE_NAME, TAG, "updateNowPlayingSource " + sourceName);
		Activity activity = getActivity();
		if(activity!=null){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The source row and the error row are shown one at a time. This restores the
					// source row, while errorInBNRPlayback can switch back to the error row.
					textViewParentIDForRendererForStreamNotSupported.setVisibility(View.GONE);
					textViewParentIDForRenderer.setVisibility(View.VISIBLE);
					sourceNameText.setText(sourceName);	
				}
			});
		}	
	}

	public void updateCurrentBrowsingSource(String sourceName) {

	}

	@Override
	public void onFragmentLoad() {
		JLogger.debug(PACKAGE_NAME, TAG, "onFragmentLoad ");
		// Touch in the whole app stays blocked from here until selectRenderer passes false.
		iGenericFragmentCallBackListner.disableApplicationTouch(true);
	}

	public void setDefaultHeader(){
		setDefaultForSource();
	}

	
	public void errorInBNRPlayback(final String errorMessage, final boolean isErrorLayoutNeedToDisplay) {
		JLogger.debug(PACKAGE_NAME, TAG, "errorInBNRPlayback " + errorMessage);
		if(mainActivity!=null){
			// Posted through mainActivity, which only onAttach assigns, not through getActivity.
			mainActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// true hides the source row and shows the message. false restores the source
					// row and leaves both texts unchanged.
					if (isErrorLayoutNeedToDisplay) {
						textViewParentIDForRenderer.setVisibility(View.GONE);
						textViewParentIDForRendererForStreamNotSupported.setVisibility(View.VISIBLE);
						streamNotSupportedText.setText(errorMessage);
					} else {
						textViewParentIDForRendererForStreamNotSupported.setVisibility(View.GONE);
						textViewParentIDForRenderer.setVisibility(View.VISIBLE);
					}
					
				}
			});
		}
		
	}

	
	public void wifiNetworkChanged(){		
		JLogger.debug(PACKAGE_NAME, TAG, "onWifiNetworkChanged");
		// The off path runs first, clearing the tabs, the name and the helper state, before the
		// helper is told Wi-Fi is on again. This way the tabs from the earlier network are cleared
		// before the helper's switched-on handling runs.
		wifiNetworkSwitchedOff();
		wifiNetworkSwitchedOn();
	}

	private App11Application getApplicationInstance() {
		// Valid only while attached, because getActivity returns null after the fragment is
		// detached.
		return (App11Application) getActivity().getApplication();
	}

	private void loadDeviceToRendererTabView(final RendererDataModel renderer) {
		JLogger.debug(PACKAGE_NAME, TAG, "loadDeviceToRendererTabView for: "
				+ renderer.getId());

		// Skipped when the tab view has not been created. The device is added directly on the main
		// thread and posted otherwise.
		if (customDeviceListView != null) {
			if (isMainThread()) {
				JLogger.debug(PACKAGE_NAME, TAG,
						"loadDeviceToRendererTabView for: " + renderer.getId());
				customDeviceListView.addDevice(renderer);
				customDeviceListView.invalidate();
			} else {
				Activity activityRef = getActivity();
				if(activityRef!=null){
					activityRef.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							JLogger.debug(PACKAGE_NAME, TAG,
									"loadDeviceToRendererTabView for: "
											+ renderer.getId());
							customDeviceListView.addDevice(renderer);
							customDeviceListView.invalidate();
						}
					});
				}
			}
		}
	}

	private boolean isMainThread() {
		return Looper.getMainLooper().getThread()
				.equals(Thread.currentThread());
	}

	private void removeDeviceFromRendererTabView(final RendererDataModel device) {
		JLogger.debug(PACKAGE_NAME, TAG, "removeDeviceFromRendererTabView for: "
				+ device.getId());
		// The lock is held only while posting. deleteDevice itself runs later on the UI thread,
		// matching the tab by id.
		synchronized (customDeviceListView) {
			Activity activity = getActivity();
			if(activity!=null){
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						customDeviceListView.deleteDevice(device.getId());
						customDeviceListView.invalidate();
					}
				});
			}
		}
	}

	public void selectRenderer(final IRenderer renderer) {
		JLogger.debug(PACKAGE_NAME, TAG, "selectRenderer " + renderer);
		// Apart from setTextToView, these view calls run on the calling thread. Touch is released
		// last, after the name, selection, push-music state and images are set.
		customDeviceListView.setSelectionID(renderer.getRendererID());
		setTextToView(renderer.getName());
		customDeviceListView.setCurrentSelection(renderer.getRendererID());
		rendererFragmentHelper.enableOrDisablePushMusic(renderer);
		setSourceImageView(renderer);
		customRendererView.setDeviceName(renderer.getName());

		JLogger.debug(PACKAGE_NAME, TAG, "selectRenderer disableApplicationTouch : false" + renderer);
		// This releases the block set by onFragmentLoad or onCurrentRendererRemoved.
		iGenericFragmentCallBackListner.disableApplicationTouch(false);
	}

	private void setTextToView(final String rendererName) {
		JLogger.debug(PACKAGE_NAME, TAG, "setTextToView");
		if (Looper.getMainLooper().getThread()
				.equals(Thread.currentThread())) {

			rendererNameText.setText(rendererName);
		} else {
			Activity activity = getActivity();
			if(activity!=null){
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {

						rendererNameText.setText(rendererName);
					}
				});
			}
		}
	}

	/**
	 * Only the id, type and image are copied. Adding uses all three, and removing matches by id.
	 */
	private RendererDataModel createDeviceDataModelObjectFromRenderer(
			IRenderer renderer) {
		JLogger.debug(PACKAGE_NAME, TAG,
				"createDeviceDataModelObjectFromRenderer id"
						+ renderer.getRendererID());
		RendererDataModel deviceDataModel = new RendererDataModel();
		deviceDataModel.setId(renderer.getRendererID());
		deviceDataModel.setType(renderer.getRendererType());
		deviceDataModel.setDeviceImage(renderer.getRendererImage());
		return deviceDataModel;
	}

	private void setSourceImageView(IRenderer renderer) {
		JLogger.debug(PACKAGE_NAME, TAG, "setSourceImageView");
		// The product is looked up by the renderer's id and may be null. It is passed together
		// with whether local playback is running.
		customRendererView.setSourceImage(
				productController.getProductForProductId(renderer
						.getRendererID()),
						playbackController.isLocalPlaying());
	}

	/**
	 * Initialize Controllers
	 */
	private void initController() {
		JLogger.debug(PACKAGE_NAME, TAG, "initController ");
		playbackController = getApplicationInstance()
				.getPlaybackControllerInstance();
		productController = getApplicationInstance()
				.getProductControllerInstance();
	}

	private void updateRendererPlayStatus(
			final boolean isPlayBackActiveForNowPlayingRenderer, String productID) {
		JLogger.debug(PACKAGE_NAME, TAG, "updateRendererPlayStatus " + isPlayBackActiveForNowPlayingRenderer + " for " + productID);
		Activity activity = getActivity();
		if(activity!=null){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					productController.getSelectedProduct();
				}
			});
		}
	}

	private void wifiNetworkSwitchedOn() {
		JLogger.debug(PACKAGE_NAME, TAG, "wifiNetworkSwitchedOn:  mainActivity: " + getActivity());
		rendererFragmentHelper.wifiSwitchedOn();
	}

	private void wifiNetworkSwitchedOff() {
		JLogger.debug(PACKAGE_NAME, TAG, "wifiNetworkSwitchedOff");
		// The helper is told first, then the tabs and the name are cleared, and the helper's
		// renderer state is reset last.
		rendererFragmentHelper.wifiSwitchedOff();
		customDeviceListView.clearAllDevices();
		setTextToView("");
		rendererFragmentHelper.resetRendererState();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a MainActivity. Any other activity type makes this cast throw a
		// ClassCastException.
		mainActivity = (MainActivity) activity;
		JLogger.debug(PACKAGE_NAME, TAG, "wifiNetworkSwitchedOn: onAttach:  mainActivity: " + mainActivity);

	}

	public void setBrowseViewOpen(boolean isOpen) {
		JLogger.debug(PACKAGE_NAME, TAG, "setBrowseViewOpen " + isOpen);
		rendererFragmentHelper.setBrowseViewOpen(isOpen);
	}

	@Override
	public void onRendererRemoved(IRenderer renderer) {
		JLogger.debug(PACKAGE_NAME, TAG, "onRendererRemoved " + renderer);
		// A model is built only so the tab view can find the tab by the renderer's id.
		RendererDataModel deviceDataModel = createDeviceDataModelObjectFromRenderer(renderer);
		removeDeviceFromRendererTabView(deviceDataModel);
	}

	@Override
	public void onAllRendererRemoved() {
		JLogger.debug(PACKAGE_NAME, TAG, "onAllRendererRemoved ");
		// Deselection blanks the name, resets the helper and notifies the listener. The host
		// activity is told afterwards, and only when it is attached.
		onAllRenderersDeselected();
		if(mainActivity!=null){
			mainActivity.onAllRenderersDisappeared();
		}
	}

	@Override
	public void onRendererChange() {
		JLogger.debug(PACKAGE_NAME, TAG, "onRendererChange ");
		Activity activityRef = getActivity();
		if(activityRef!=null){
			activityRef.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					// The header reset and the host notification run together on the UI thread.
					setDefaultForSource();
					iGenericFragmentCallBackListner.onRendererChanged();					
				}

			});
		}
	}

	private void setDefaultForSource(){
		customRendererView.setDefaultForSourceHeader();
	}

	@Override
	public void onCurrentRendererRemoved(final IRenderer renderer) {
		JLogger.debug(PACKAGE_NAME, TAG, "onCurrentRendererRemoved " + renderer);
		Activity activityRef = getActivity();

		if(activityRef!=null){
			activityRef.runOnUiThread(new Runnable() {
				@Override
				public void run() {	
					// The selection highlight is cleared and touch is blocked. It stays blocked
					// until a later selectRenderer releases it.
					customDeviceListView.removeAllSelection();
					iGenericFragmentCallBackListner.disableApplicationTouch(true);
					iGenericFragmentCallBackListner.rendererLost(renderer);
				}
			});
		}
	}

	@Override
	public void onRendererDisconnected(final IRenderer renderer) {
		JLogger.debug(PACKAGE_NAME, TAG, "onRendererDisConnected" + renderer);
		// The disconnected image is changed on the calling thread. The overlay removal is posted,
		// and because it then runs on the UI thread, removeProgressIndicator_ acts directly.
		customDeviceListView.changeImageOnRendererDisConnected(renderer.getRendererID());
		Activity activityRef = getActivity();
		if(activityRef!=null){
			activityRef.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					removeProgressIndicator_(renderer.getRendererID());
				}
			});
		}
	}

	@Override
	public void onRendererUpdated(IRenderer renderer) {
		final IProduct product = productController
				.getProductForProductId(renderer.getRendererID());
		// The overlay is refreshed only when the controller knows the product. The name check
		// below runs either way.
		if (product != null) {

			if (isMainThread()) {
				showOverlay(product);

			} else {

				Activity activityRef = getActivity();
				if(activityRef!=null){
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showOverlay(product);
						}
					});
				}
			}
		}

		JLogger.debug(PACKAGE_NAME, TAG, "onRendererNameChanged" + renderer);
		// The id is matched against the selected product without regard to case. Only the selected
		// renderer's name reaches the header.
		if(isCurrentProduct(renderer.getRendererID())){
			setTextToView(renderer.getName());
		}
	}

	private void showOverlay(IProduct product) {
		// The overlay appears only when the device is neither connected nor cached. For example, a
		// cached product whose renderer is disconnected gets no overlay.
		if (!isDeviceConnected(product)
				&& !product.isCached()) {
			JLogger.debug(PACKAGE_NAME, TAG,
					"onDeviceTabCreated : " + product.getRenderer());
			customDeviceListView.showOverlay(product.getProductId());
		}
	}

	@Override
	public void removeProgressIndicator(IRenderer renderer) {
		JLogger.debug(PACKAGE_NAME, TAG, "removeProgressIndicator " + renderer);
		// The overlay is removed by the renderer's id.
		removeProgressIndicator_(renderer.getRendererID());
	}

	@Override
	public void onRendererAdd(IRenderer renderer) {
		JLogger.debug(PACKAGE_NAME, TAG, "onRendererAdd " + renderer);
		RendererDataModel deviceDataModel = createDeviceDataModelObjectFromRenderer(renderer);
		// The tab is added first, then the host activity is told, if attached.
		loadDeviceToRendererTabView(deviceDataModel);
		if(mainActivity!=null){
			mainActivity.onRendererAdded();
		}
	}

	@Override
	public void onRendererSelectedByUser(final IRenderer selectedRenderer) {
		JLogger.debug(PACKAGE_NAME, TAG, "onDeviceSelectedByUser " + selectedRenderer);
		Activity activityRef = getActivity();
		if(activityRef!=null){
			activityRef.runOnUiThread(new Runnable(){
				@Override
				public void run() {					
					// Both updates run on the UI thread and are dropped while detached.
					customRendererView.setSourceImageView(selectedRenderer.getRendererImage());
					customRendererView.setDeviceName(selectedRenderer.getName());				
				}
			});
		}
	}
	@Override
	public void onPushMusicEnabled() {
		JLogger.debug(PACKAGE_NAME, TAG, "onPushMusicEnabled ");
		// Enabled maps to onBnrRendererSelected(true) and disabled to false.
		iGenericFragmentCallBackListner.onBnrRendererSelected(true);
	}

	@Override
	public void onPushMusicDisabled() {
		JLogger.debug(PACKAGE_NAME, TAG, "onPushMusicDisabled ");
		iGenericFragmentCallBackListner.onBnrRendererSelected(false);
	}

	@Override
	public void onTabbarHandleClicked() {
		// Both handles call the same host method. The tab bar handle passes true and the source
		// header handle passes false.
		iGenericFragmentCallBackListner.onTabbarHandleClicked(true);
	}

	@Override
	public void onSourceHeaderHandleClicked() {
		iGenericFragmentCallBackListner.onTabbarHandleClicked(false);
	}

	@Override
	public void onDeviceTabListLoaded(ArrayList<String> deviceTabIDList) {

	}

	private boolean isCurrentProduct(final String productId) {
		// The result is false when no product is selected. Otherwise ids are compared without
		// regard to case, so "abc" matches "ABC".
		boolean isCurrentProduct = false;
		IProduct selectedProduct = productController.getSelectedProduct();
		if ((selectedProduct != null)
				&& (selectedProduct.getProductId().compareToIgnoreCase(productId) == 0)) {
			isCurrentProduct = true;
		}
		return isCurrentProduct;
	}

	@Override
	public void onAllRenderersDeselected() {
		// Also reached through onAllRendererRemoved and through both teardown paths in onStart.
		setTextToView("");
		rendererFragmentHelper.resetRendererState();		
		iGenericFragmentCallBackListner.onAllRenderersDeselected();
	}

	@Override
	public void onPlayStatusUpdate(String rendererID, boolean isPlaying) {
		// The callback's (id, playing) arguments are passed to updatePlayBackStatus in reversed
		// order.
		updatePlayBackStatus(isPlaying, rendererID);

	}

}
