/*
 * Declares what the activities and fragments may ask of the application's controller: panel
 * animation setup, network changes, play queue notifications and state, net radio browse and play
 * flags, and favorites browsing and editing. MainActivity calls initCustomAnimationListener only
 * after its container has a non-zero height. It forwards network changes through
 * onNetworkStateChanged and onWifiNetworkChanged.
 */
package com.braranix.app11;

import android.os.Handler;
import android.widget.ImageButton;

import com.braranix.app11.customviews.CustomAnimationListner;

import java.util.List;

import org.braranix.productcontroller.product.BrowseData;

/** The application's controller as the activities and list fragments see it (App11Controller). */
public interface IApp11Controller {

	/**
	 * MainActivity passes a fresh Handler and 0 for reducedHeightLimit.
	 */
	void initCustomAnimationListener(CustomAnimationListner customAnimationListner, ImageButton settingImageButton, Handler handler,
			int reducedHeightLimit);

	void onNetworkStateChanged(boolean wifiState);

	void onWifiNetworkChanged();

	void onSongDeletedFromPlayQueue(int position);

	void notifyPlayQueue();

	void setNetRadioBrowseStatus(boolean state);

	boolean getNetRadioBrowseStatus();

	boolean getNetRadioPlayStatus();

	void setPlayQueueStatus(boolean isPlayQueueOpen);

	void takePlayQueueSnapShot();

	void onPlayQueueItemClick();

	void notifyPlayQueueDelete();

	void playFavorite(int groupPosition, int childPosition);

	void browseFavorites(int favoriteType);

	void browseFavorites(int favoriteType, BrowseData browseData);

	void addToFavorites(BrowseData browseData);

	void removeFromFavorites(BrowseData browseData);

	void rearrangeFavorites(List<BrowseData> browseData, int oldPosition, int newPosition);

	int getGeneralFavoriteSize();

	boolean getDragHandleDragingState();

	void onBrowseViewCellTouched(String string, boolean isEnable);
}
