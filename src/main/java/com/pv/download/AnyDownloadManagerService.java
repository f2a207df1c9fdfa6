/*
 * Android service that holds the process-wide DownloadManager in a static field and closes it when
 * the app's task is removed or the service is destroyed. getDownloadManagerInstance is
 * synchronized on the class and builds a new manager when none exists or the previous one was
 * closed. The service does not support binding. It returns START_NOT_STICKY and stops itself when
 * restarted with a null intent.
 */
package com.pv.download;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pv.util.Log;

import java.util.ArrayList;
import java.util.Map;

public abstract class AnyDownloadManagerService extends Service {
    private static final String TAG = "DownloadManagerService";

    private static DownloadManager downloadManager = null;

    public static final synchronized DownloadManager getDownloadManagerInstance(
            Application app,
            DownloadNotificationListener notificationListener,
            ArrayList<Map.Entry<String, DownloadManager.CategoryInfo>> categoryList) {

        // The arguments are used only when a new manager is created and are ignored otherwise.
        if (downloadManager == null || downloadManager.isClosed()) {
            downloadManager = new DownloadManager(app, notificationListener, categoryList);
        }
        return downloadManager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.v(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent i, int flags, int startId) {
        Log.v(TAG, "onStartCommand i=" + i + ", flags = " + flags + ", startId=" + startId);
        if (i == null) {
            Log.v(TAG,
                    "Not starting sticky as the service was re-started with null intent");
            stopSelf();
        }
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.i(TAG, "onTaskRemoved");
        // The field is nulled after closing so the next getDownloadManagerInstance call builds a
        // fresh manager.
        if (downloadManager != null) {
            downloadManager.close();
            downloadManager = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "onDestroy");

        if (downloadManager != null) {
            downloadManager.close();
            downloadManager = null;
        }
    }
}
