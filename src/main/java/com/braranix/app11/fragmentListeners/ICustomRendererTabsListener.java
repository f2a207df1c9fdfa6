/*
 * Tabs are identified by renderer id strings: a single id as each tab is created, and the whole
 * list once loading ends.
 */
package com.braranix.app11.fragmentListeners;

import com.braranix.app11.dataModel.RendererDataModel;

import java.util.ArrayList;

/** Callbacks from CustomRendererTabs. */
public interface ICustomRendererTabsListener {

	void onDeviceTapped(RendererDataModel device);

	void onDeviceTabCreated(String rendererID);

	void onHandleDragListener();

	void onTabbarHandleClicked();

	void onDeviceTabListLoaded(ArrayList<String> deviceTabIDList);
}
