/*
 * Base for the status-bar notification of one download item; subclasses build and post the
 * Notification in update(), which the constructor calls at once. Each instance takes the next id
 * from a static counter. That id serves as the notification id for cancel under the
 * NOTIFICATION_NAME tag, and as the PendingIntent request code. initNotification fills the click
 * intent with the item's details and sets flags; the ongoing flag applies until done is set by a
 * failure, cancel or done().
 */
package com.pv.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public abstract class AnyDownloadNotification {
	protected static final String NOTIFICATION_NAME = "DownloadNotification";
	protected static final String TAG = "DownloadNotification";
	/**
	 * Starts at 0 and is incremented for each new notification.
	 */
	private static int globalId;

	public static final String INTENT_NOTIFICATION = "notification";
	public static final String INTENT_NAME = "name";
	public static final String INTENT_TARGET_NAME = "targetName";
	public static final String INTENT_KEY = "key";
	public static final String INTENT_FILE = "file";
	public static final String INTENT_URL = "url";
	public static final String INTENT_COMPLETE = "complete";
	public static final String INTENT_ERROR = "error";

	protected Context context;
	protected NotificationManager manager;
	protected AnyDownloadItem item;
	protected int id;
	protected boolean canceled;
	protected boolean done;
	protected boolean failed;
	protected Intent intent;
	protected long time;

	protected AnyDownloadNotification(Context context,
			NotificationManager manager, AnyDownloadItem item, Intent intent,
			boolean failed) {
		id = globalId++;
		time = System.currentTimeMillis();

		this.context = context;
		this.manager = manager;
		this.item = item;
		this.intent = intent;
		this.failed = failed;

		// A notification created for a failure is finished from the start, so it is never marked
		// ongoing.
		if (failed)
			done = true;

		update();
	}

	protected void initNotification(Notification notification) {

		if (intent != null) {
			// cloneFilter copies only the filter-relevant parts of the intent (action, data, type,
			// component, categories), not its extras.
			Intent intent = this.intent.cloneFilter();
			String name = item.getName();

			intent.putExtra(INTENT_NOTIFICATION, true);
			if (name != null)
				intent.putExtra(INTENT_NAME, name);
			intent.putExtra(INTENT_TARGET_NAME, item.getTargetName());
			intent.putExtra(INTENT_KEY, item.getUniqueKey());
			intent.putExtra(INTENT_FILE, item.getTargetFile());
			intent.putExtra(INTENT_URL, item.getContentLocation());
			intent.putExtra(INTENT_COMPLETE, item.isCompleted());
			if (failed) {
				intent.putExtra(INTENT_ERROR, item.getErrorCode());
			}

			// The notification id is used as request code, so each notification keeps its own
			// PendingIntent with its own extras.
			PendingIntent cIntent = PendingIntent
					.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT
							| PendingIntent.FLAG_IMMUTABLE);

			notification.contentIntent = cIntent;
		}
		// Auto-cancel removes the notification when tapped, and alert-once keeps repeated updates
		// from alerting again.
		notification.flags = Notification.FLAG_ONLY_ALERT_ONCE
				| Notification.FLAG_AUTO_CANCEL;

		// Only an unfinished download keeps the notification ongoing.
		if (!done) {
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
		}
	}

	public abstract void update();

	public void cancel() {
		manager.cancel(NOTIFICATION_NAME, id);
		canceled = true;
		done = true;
	}

	public void done(boolean failed) {
		this.failed = failed;
		done = true;
		update();
	}
}
