/*
 * Factory the app supplies so the manager can create concrete AnyDownloadNotification objects,
 * with parameters matching that class's constructor.
 */
package com.pv.download;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

public interface DownloadNotificationListener {
	public AnyDownloadNotification createNotification(Context context,
			NotificationManager manager, AnyDownloadItem item, Intent intent,
			boolean failed);
}
