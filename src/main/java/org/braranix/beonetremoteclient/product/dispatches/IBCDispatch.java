/*
 * Steps a dispatch uses to build itself and check whether it is configured.
 */
package org.braranix.beonetremoteclient.product.dispatches;

public interface IBCDispatch {

	public void constructDispatch();

	public boolean isConfigured();

	public void checkAndConstructDispatch();
}
