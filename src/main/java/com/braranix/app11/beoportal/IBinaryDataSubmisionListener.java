/*
 * Declares a single no-argument callback for listeners of binary data submission.
 */
package com.braranix.app11.beoportal;

public interface IBinaryDataSubmisionListener {
	
	public void onBinaryDataSubmitted();
}
