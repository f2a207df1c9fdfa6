/*
 * Receives source appearance and removal events, which BrowseController forwards from its product
 * controller.
 */
package org.braranix.browsecomponent.browsecontroller;

import org.braranix.productcontroller.source.ISource;

public interface ISourceDiscoveryListener {

	void onSourceAdded(ISource source);

	void onSourceDisappeared(ISource source);


}
