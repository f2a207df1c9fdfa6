package net.hockeyapp.android;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

/**
 * Stand-in for the feedback service's screen: shows the names of the attached files; no message is
 * sent since the service is gone.
 */
public class FeedbackActivity extends Activity {

	static final String EXTRA_ATTACHMENTS = "net.hockeyapp.android.attachments";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringBuilder text = new StringBuilder("Feedback\nAttachments:");
		Parcelable[] attachments = getIntent().getParcelableArrayExtra(EXTRA_ATTACHMENTS);
		if (attachments != null) {
			for (Parcelable attachment : attachments) {
				text.append('\n').append(((Uri) attachment).getLastPathSegment());
			}
		}
		TextView view = new TextView(this);
		view.setText(text);
		setContentView(view);
	}
}
