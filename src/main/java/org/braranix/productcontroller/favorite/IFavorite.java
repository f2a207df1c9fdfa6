/*
 * Declares the operations on a favorites list of BrowseData items. Single items can be added or
 * removed, entries read in pages as a BrowseResultHolder, and whole lists deleted, reordered or
 * replaced. A net radio content profile can also be supplied.
 */
package org.braranix.productcontroller.favorite;

import java.util.List;

import org.braranix.beonetremoteclient.product.content.BCContentNetRadioProfile;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.source.BrowseResultHolder;

public interface IFavorite {

	public void addFavorite(BrowseData browseData);

	public void removeFavorite(BrowseData browseData);

	public BrowseResultHolder browse(int index, int count);

	public List<BrowseData> getFavoriteList();

	public void deleteAllFavorites(List<BrowseData> listBrowseItems);

	public void rearrangeFavorites(List<BrowseData> listBrowseItems,
			int fromPosition, int toPosition);

	public void replaceAllFavorites(List<BrowseData> listBrowsedItems,
			List<BrowseData> listFavorites);

	public void setNetRadioContentProfile(BCContentNetRadioProfile contentProfile);
}
