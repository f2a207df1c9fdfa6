package net.hockeyapp.android.objects;

/** Stand-in for the feedback service's field settings: whether a field is shown on the feedback screen. */
public enum FeedbackUserDataElement {
	DONT_SHOW, OPTIONAL, REQUIRED
}
