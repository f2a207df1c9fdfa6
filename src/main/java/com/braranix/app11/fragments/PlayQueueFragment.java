/*
 * Shows either the play queue view or a favorites header, chosen from the net radio browse status,
 * and turns shuffle and repeat taps into commands. Controllers are fetched in onAttach only when
 * the host is MainActivity. onCreateView then uses them to seed the repeat and shuffle icons, so
 * it relies on that attach step. For the listed BNR-style renderer types, a tap sends a command to
 * the BNR controller. For other renderers, the requested mode goes to the play queue controller
 * and the generic listener is asked to refresh its pager.
 */
package com.braranix.app11.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.App11Application;
import com.braranix.app11.IApp11Controller;
import com.braranix.app11.MainActivity;
import com.braranix.app11.customviews.CustomFavoriteHeader;
import com.braranix.app11.customviews.CustomPlayQueueView;
import com.braranix.app11.fragmentListeners.ICustomFavoriteHeaderListner;
import com.braranix.app11.fragmentListeners.ICustomPlayQueueListner;
import com.braranix.app11.fragmentListeners.IGenericFragmentCallBackListner;

import org.cytarex.logmanager.JLogger;
import org.braranix.bnrcontroller.BNRController;
import org.braranix.playqueuecomponent.IPlayQueueController;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.renderer.IRenderer;

public class PlayQueueFragment extends Fragment implements ICustomPlayQueueListner, ICustomFavoriteHeaderListner {
	private static final String CLASS_NAME = "PlayQueueFragment";
	private static final String PACKAGE_NAME = "com.braranix.app11" + ".fragments";
	private CustomPlayQueueView customPlayQueueView;
	private CustomFavoriteHeader customFavoriteHeader;
	private MainActivity mainActivity;
	private IGenericFragmentCallBackListner iGenericFragmentCallBackListner;
	/**
	 * Read once at attach time. netRadioSelected later switches the views directly without
	 * updating this field.
	 */
	private boolean isNetRadioSelected = false;
	private IPlayQueueController playQueueController = null;
	private BNRController bnrController;
	private IProductController productController;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Any other host leaves every controller null.
		if (activity != null && activity instanceof MainActivity) {
			this.mainActivity = (MainActivity) activity;
			IApp11Controller app11Controller = mainActivity.getApp11Controller();
			if (app11Controller != null) {
				isNetRadioSelected = app11Controller.getNetRadioBrowseStatus();
			}
			initController();

		}
	}

	private void initController() {
		App11Application app11Application = getApplicationInstance();
		if (app11Application != null) {
			playQueueController = app11Application.getPlayqueueControllerInstance();
			productController = app11Application.getProductControllerInstance();
			bnrController = app11Application.getBNRControllerInstance();
		}
	}

	/**
	 * Returns null before attach or for a host that is not MainActivity, and initController then
	 * fetches nothing.
	 */
	private App11Application getApplicationInstance() {
		App11Application app11Application = null;
		if (mainActivity != null) {
			app11Application = (App11Application) mainActivity.getApplication();
		}
		return app11Application;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.playqueuefragmentview, container, false);
		customPlayQueueView = (CustomPlayQueueView) view.findViewById(R.id.PlayQueueView);
		customPlayQueueView.setICustomPlayQueueListner(this);
		customFavoriteHeader = (CustomFavoriteHeader) view.findViewById(R.id.favoriteHeader);
		customFavoriteHeader.setListner(this);
		customPlayQueueView.setRepeatMode(playQueueController.isRepeatMode());
		customPlayQueueView.setShuffleMode(playQueueController.isShuffleMode());
		IProduct selectedProduct = productController.getSelectedProduct();
		// The repeat and shuffle icons are removed when the selected product's type reports BNR,
		// after their modes were set above.
		if (selectedProduct != null && selectedProduct.getType().isBnr()) {
			customPlayQueueView.removeRepeatShuffleIcon();
		}
		init();
		return view;
	}

	private void init() {
		toggleViews(isNetRadioSelected);
	}

	/**
	 * Same switch as toggleViews, open to outside callers. The views exist only after
	 * onCreateView.
	 */
	public void init(boolean showFavorite) {
		if (showFavorite) {
			customFavoriteHeader.setVisibility(View.VISIBLE);
			customPlayQueueView.setVisibility(View.GONE);
		} else {
			customFavoriteHeader.setVisibility(View.GONE);
			customPlayQueueView.setVisibility(View.VISIBLE);
		}
	}

	public void setGenericListener(IGenericFragmentCallBackListner iGenericFragmentCallBackListner) {
		this.iGenericFragmentCallBackListner = iGenericFragmentCallBackListner;
	}

	@Override
	public void onPlayQueueClicked(boolean isPlayQueueOpened) {
		iGenericFragmentCallBackListner.onPlayQueuePressed(isPlayQueueOpened);
	}

	/**
	 * Favorites reuse the play queue callback, passing the header's status as the opened flag.
	 */
	@Override
	public void favoritePressed(boolean status) {
		iGenericFragmentCallBackListner.onPlayQueuePressed(status);
	}

	@Override
	public void lowRadioQualityPressed(boolean status) {

	}

	@Override
	public void mediumRadioQualityPressed(boolean status) {

	}

	@Override
	public void highRadioQualityPressed(boolean status) {

	}

	@Override
	public void onShuffleClicked(boolean isEnabled) {
		// Does nothing unless a selected product, its renderer and the renderer type are all
		// present.
		IProduct selectedProduct = productController.getSelectedProduct();
		if (selectedProduct != null) {
			IRenderer renderer = selectedProduct.getRenderer();
			if (renderer != null) {
				if (renderer.getRendererType() != null) {
					switch (renderer.getRendererType()) {
						// These renderer types get a plain shuffle command. isEnabled is not
						// passed on.
						case BNR_SH:
						case BNR_EZ2MKII:
						case BEOPLAY_A6:
						case BNR_A9:
						case SOUND_LINK:
							bnrController.shuffle();
							break;
						default:
							JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueFragment : onShuffleClicked " + isEnabled);
							// Other renderers store the requested mode in the play queue
							// controller, then the pager is refreshed when a listener is set.
							this.playQueueController.setShuffleMode(isEnabled);
							if (iGenericFragmentCallBackListner != null) {
								iGenericFragmentCallBackListner.updateViewPagerList();
							}
							break;
					}
				}
			}
		}
	}

	@Override
	public void onRepeatClicked(boolean isEnabled) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueFragment : onRepeatClicked " + isEnabled);
		IProduct selectedProduct = productController.getSelectedProduct();
		if (selectedProduct != null) {
			IRenderer renderer = selectedProduct.getRenderer();
			if (renderer != null) {
				if (renderer.getRendererType() != null) {
					// Same routing as shuffle: the listed types get a repeat command without the
					// flag, and the others store the mode and refresh.
					switch (renderer.getRendererType()) {
						case BNR_SH:
						case BNR_EZ2MKII:
						case BEOPLAY_A6:
						case BNR_A9:
						case SOUND_LINK:
							bnrController.repeat();
							break;
						default:
							this.playQueueController.setRepeatMode(isEnabled);
							if (iGenericFragmentCallBackListner != null) {
								iGenericFragmentCallBackListner.updateViewPagerList();
							}
							break;
					}
				}
			}
		}

	}

	@Override
	public void netRadioSelected(boolean selectedStatus) {
		// The views are null until onCreateView, so an earlier call is ignored. View creation then
		// uses the status read at attach time.
		if (customFavoriteHeader != null && customPlayQueueView != null) {
			toggleViews(selectedStatus);
		}
	}

	/**
	 * Exactly one of the two views is visible after each call.
	 */
	private void toggleViews(boolean selectedStatus) {
		if (selectedStatus) {
			customFavoriteHeader.setVisibility(View.VISIBLE);
			customPlayQueueView.setVisibility(View.GONE);
		} else {
			customFavoriteHeader.setVisibility(View.GONE);
			customPlayQueueView.setVisibility(View.VISIBLE);
		}
	}

}
