/*
 * Callback for renderer events, each passing the IRenderer concerned. Disappearing carries an
 * unregisteredListener flag, and connecting carries an isConnected flag next to a separate
 * disconnect call.
 */
package org.braranix.productcontroller.main;

import org.braranix.productcontroller.renderer.IRenderer;

public interface IProductRendererListener {

	public void onRendererAdded(IRenderer rendererProduct);

	void onRendererDisappeared(IRenderer rendererProduct,
			boolean unregisteredListener);

	void onRendererUpdated(IRenderer rendererProduct);

	void onRendererConnected(IRenderer rendererProduct, boolean isConnected);

	void onRendererDisConnected(IRenderer rendererProduct);
}
