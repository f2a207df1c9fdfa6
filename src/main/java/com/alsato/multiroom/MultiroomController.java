/*
 * Manages a multiroom group around one leader product by delegating to the shared
 * BCMultiroomClientController singleton. setActiveProduct must be called before addProduct or
 * removeProduct, since both dereference the leader's primary experience. The listener getters
 * re-fetch the leader by its jabber id and map source jids to products. The three on* hooks fan
 * changes out to every registered MultiroomCallback.
 */
package com.alsato.multiroom;

import java.util.ArrayList;
import java.util.List;

import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.controller.BCMultiroomClientController;
import org.braranix.beonetremoteclient.multiroom.BCExperience;
import org.braranix.beonetremoteclient.product.BCProduct;

public class MultiroomController implements IMultiroomController {
	
	/**
	 * Observers are notified in registration order; a callback added twice receives each event
	 * twice.
	 */
	private List<MultiroomCallback> mCallbacks = new ArrayList<MultiroomCallback>();
	private BCProduct mLeader;
	/**
	 * Obtained through getInstance, so its state is shared with any other user of that singleton.
	 */
	private BCMultiroomClientController mClientController = BCMultiroomClientController.getInstance();

    @Override
	public void addCallback(MultiroomCallback callback) {
		mCallbacks.add(callback);
		// A callback registered after the system has started would otherwise never see onReady, so
		// it is told at once.
		if (mClientController.isSystemStarted()) {
			callback.onReady();
		}
	}

    @Override
	public void removeCallback(MultiroomCallback callback) {
		mCallbacks.remove(callback);
	}

    @Override
	public void setActiveProduct(BCProduct product) {
		mLeader = product;
	}

    @Override
	public void addProduct(BCProduct speaker, final Callback callback) {
		// Expands the leader's primary experience to include the speaker; the outcome arrives
		// later through the completion block.
		mClientController.expandExperience(mLeader.getPrimaryExperience(), mLeader, speaker, new BCCompletionBlock() {
			@Override
			public void onCompletionBlock(BCCustomError error) {
				super.onCompletionBlock(error);
				// A null error means the operation succeeded.
				if (error == null) {
					callback.onSuccess();
				} else {
					callback.onFailure(error);
				}
			}
		});
	}

    @Override
	public void removeProduct(BCProduct product, final Callback callback) {
		// Removes the product from the leader's primary experience and reports the result the same
		// way addProduct does.
		mClientController.leaveExperience(mLeader.getPrimaryExperience(), mLeader, product, new BCCompletionBlock() {
			@Override
			public void onCompletionBlock(BCCustomError error) {
				super.onCompletionBlock(error);
				if (error == null) {
					callback.onSuccess();
				} else {
					callback.onFailure(error);
				}
			}
		});
	}

    @Override
	public List<BCProduct> getListeners() {
		List<BCProduct> productList = new ArrayList<BCProduct>();
		// Without a leader or an experience there is no source to query, so an empty list is
		// returned.
		if (mLeader == null || mLeader.getPrimaryExperience() == null) {
			return productList;
		}
		// Refresh the leader so its current experience is used
		mLeader = mClientController.getProductWithJid(mLeader.getJabberId());
		// The refresh overwrites mLeader itself, so a failed lookup also clears the stored leader;
		// both conditions are checked again.
		if (mLeader == null || mLeader.getPrimaryExperience() == null) {
			return productList;
		}
		// Listeners come back as jids for the leader's current source, and each jid is looked up
		// as a product.
		List<String> jids = mClientController.getListenersToSource(mLeader.getPrimaryExperience().getSource());
		if (jids != null) {
			for (String jid : jids) {
				BCProduct product = mClientController.getProductWithJid(jid);
				productList.add(product);
			}
		}
		return productList;
	}

    @Override
	public List<BCProduct> getAllowedListeners() {
		List<BCProduct> productList = new ArrayList<BCProduct>();
		if (mLeader == null || mLeader.getPrimaryExperience() == null) {
			return productList;
		}
		// Refresh the leader so its current experience is used
		mLeader = mClientController.getProductWithJid(mLeader.getJabberId());
		if (mLeader == null || mLeader.getPrimaryExperience() == null) {
			return productList;
		}
		// Follows the same path as getListeners, but asks which products are allowed to join the
		// source.
		List<String> jids = mClientController.getAllowedListenersForSource(mLeader.getPrimaryExperience().getSource());
		if (jids != null) {
			for (String jid : jids) {
				BCProduct product = mClientController.getProductWithJid(jid);
				productList.add(product);
			}
		}
		return productList;
	}

    @Override
	public void onListenersUpdated(BCExperience response) {
		for (MultiroomCallback callback : mCallbacks) {
			// Each callback gets its own list from getListeners, and that call also refreshes the
			// leader.
			callback.onListenersUpdated(getListeners());
		}
	}

    @Override
	public void onAllowedListenersUpdated() {
		for (MultiroomCallback callback : mCallbacks) {
			callback.onAllowedListenersUpdated(getAllowedListeners());
		}
	}

    @Override
	public void onReady() {
		// Forwards readiness to every observer registered at this moment.
		for (MultiroomCallback callback : mCallbacks) {
			callback.onReady();
		}
	}
}
