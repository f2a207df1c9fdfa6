/*
 * Callback told when an ISource is added or disappears.
 */
package org.braranix.productcontroller.main;

import org.braranix.productcontroller.source.ISource;

public interface IProductSourceListener {

	public void onSourceAdded(ISource product);

	void onSourceDisappeared(ISource product);

}
