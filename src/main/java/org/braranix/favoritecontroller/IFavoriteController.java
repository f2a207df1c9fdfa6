/*
 * Declares the favorites service: adding, removing and reordering BrowseData favorites, paged
 * browsing from an offset, a current play position with current, previous and next favorite
 * lookups, and Deezer track favorite add, remove and check calls. Its listener type,
 * IFavoriteControllerListener, has callbacks named for these same operations.
 */
package org.braranix.favoritecontroller;

import java.util.List;

import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioFavoriteList;
import org.braranix.deezerlibrary.deezer.DeezerRequestType;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.product.MetaData;

/**
 * 
 * <H1>IFavoriteController</H1>
 * 
 * <h3>Description</h3>
 * 
 * It provides a layer of services for creating and maintaining favorites together with
 * simple listing and navigation in favorites.
 *
 */
public interface IFavoriteController {
	void addToFavorites(BrowseData browseData);
	void setFavoriteControllerListener( IFavoriteControllerListener controllerListener);
	List<BrowseData> getFavoriteList();
	void setCurrentPlayPosition(int currentPlayPosition);
	int getCurrentPlayPosition();
	int getGeneralFavoriteSize();
	void removeFavorite(BrowseData bd);
	/**
	 * One of two overloads: this one takes only the start offset, while the other also names a
	 * favorite to select.
	 */
	void browseFavorites(int from);
	void addToDeezerFavoriteTrack(String trackId);
	void removeFromDeezerFavoriteTrack(String trackId);
	void checkForDeezerFavorite(int requestId, DeezerRequestType requestType,
			 String deezerObjectId, String albumId, String artistId);
	BCContentNetRadioFavoriteList getBNRFavoriteList(int currentPlayPosition);
	void setCurrentFavoriteId(String bcUnsolicitedNextFavoriteId);
	MetaData getCurrentFavorite();
	MetaData getPreviousFavorite();
	MetaData getNextFavorite();
	/**
	 * Takes the already reordered list together with the from and to positions.
	 */
	void rearrangeFavorites(List<BrowseData> rearrangedFavorites, int from,
			int to);
	void browseFavorites(int from, BrowseData favoriteToSelect);
}
