/*
 * Two timeout-bound operations, one to wake the product and one to test whether it is reachable,
 * each reporting through a completion block.
 */
package org.braranix.beonetremoteclient.product;

import org.braranix.beonetremoteclient.BCCompletionBlock;

public interface IBCReachabilityProtocol {
	public void wakeUpWithTimeout(int timeOut,BCCompletionBlock completion);
	public void isReachableWithTimeout(int timeOut,BCCompletionBlock completion);
}
