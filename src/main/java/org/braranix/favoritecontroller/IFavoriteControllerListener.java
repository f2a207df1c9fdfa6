/*
 * Callbacks for favorite operations: browse load errors, completed add, reorder and delete, a
 * loaded page of favorites given by offset and count, Deezer favorite check results with a product
 * id, and Deezer authentication errors.
 */
package org.braranix.favoritecontroller;

import java.util.List;

import org.braranix.browsecomponent.browsecontroller.IBrowseController;
import org.braranix.deezerlibrary.controller.IDeezerController;
import org.braranix.productcontroller.product.BrowseData;

public interface IFavoriteControllerListener {

	void onDataLoadError(IBrowseController.BrowseErrorCode browseErrorCode);

	void onFavoriteAdded();

	void onFavoriteReordered();

	void onFavoriteDeleted();

	void onFavoriteDataLoaded(int offset, int count, List<BrowseData> browseDataList);

	void onCheckForDeezerFavoriteResult(IDeezerController.DeezerFavoriteCheckResult result,
			int productId);

	void onDeezerAuthenticationErrorOccurred();
}
