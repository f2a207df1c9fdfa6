package net.hockeyapp.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import net.hockeyapp.android.objects.FeedbackUserDataElement;

/**
 * Stand-in for the feedback service (its server is gone): showFeedbackActivity opens a plain
 * feedback screen that lists the attached files; nothing is sent. The plain screen has no subject,
 * e-mail or name fields, so their settings change nothing.
 */
public class FeedbackManager {

	public static void register(Context context, String appIdentifier) {
	}

	public static void setRequireSubject(FeedbackUserDataElement element) {
	}

	public static void setRequireUserEmail(FeedbackUserDataElement element) {
	}

	public static void setRequireUserName(FeedbackUserDataElement element) {
	}

	public static void showFeedbackActivity(Context context, Uri... attachments) {
		Intent intent = new Intent(context, FeedbackActivity.class);
		intent.putExtra(FeedbackActivity.EXTRA_ATTACHMENTS, attachments);
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
