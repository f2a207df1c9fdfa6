package com.garlemex.sdk.network.connect.event;

import android.os.Bundle;

/** Replacement of the streaming SDK's sign-in dialog listener (stubs/). */
public interface DialogListener {

	/** Signed in; the values hold access_token and expires. */
	void onComplete(Bundle values);

	void onCancel();

	void onException(Exception exception);
}
