package org.braranix.utilities;

/**
 * Constants shared by the classes that implement this interface.
 */
public interface Constants {

	/** The Android SDK level of the device the app runs on. */
	int SDK_VERSION = android.os.Build.VERSION.SDK_INT;
}
