/*
 * Callbacks for renderer events, each passing the affected IRenderer: connection, disconnection,
 * addition and disappearance.
 */
package org.braranix.browsecomponent.browsecontroller;

import org.braranix.productcontroller.renderer.IRenderer;

public interface IRendererDiscoveryListener {
	void onRendererConnected(IRenderer newRenderer);

	void onRendererDisConnected(IRenderer oldRenderer);

	void onRendererAdd(IRenderer gmapRenderer);

	void onRendererDisappeared(IRenderer oldRenderer);
}
