/*
 * Keeps radio and music favorites in step across the TuneIn server (through INetRadioController),
 * the favorite store of the selected product's renderer (IFavorite), and Deezer
 * (IDeezerController). Calls that fetch or change favorites start a new thread and report back
 * only through the listener, so the listener should be set before they are used. Browsing the
 * first level fills the shared fields generalFolderList, ez2FavoriteList and
 * isGeneralFolderExistsOnFirstLevel, which later calls read. playPosition is an index into the
 * renderer's favorite list, moved by the next, previous, set and rearrange calls and clamped by
 * the getters.
 */
package org.braranix.favoritecontroller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.content.models.BCContentIntegerField;
import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioFavoriteList;
import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioFavoriteListStation;
import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioTuneInStation;
import org.braranix.beonetremoteclient.product.content.models.netradio.IBCContentNetRadioStationProtocol;
import org.braranix.browsecomponent.browsecontroller.IBrowseController;
import org.braranix.deezerlibrary.controller.IDeezerController;
import org.braranix.deezerlibrary.deezer.DeezerBrowseResultHolder;
import org.braranix.deezerlibrary.deezer.DeezerFavoriteCheckResponse;
import org.braranix.deezerlibrary.deezer.DeezerRequestType;
import org.braranix.netradio.controller.INetRadioController;
import org.braranix.netradio.controller.NetRadioData;
import org.braranix.productcontroller.favorite.BNRFavorite;
import org.braranix.productcontroller.favorite.IFavorite;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.productcontroller.product.ProductType;
import org.braranix.productcontroller.renderer.IRenderer;
import org.braranix.productcontroller.source.BrowseResultHolder;
import org.braranix.productcontroller.source.DeezerSource;
import org.braranix.productcontroller.source.ISource;

/**
 * TuneIn and renderer operations are chosen from the selected product and its browsing source each
 * time a thread runs, not when the call is made, so a change of selection in between changes where
 * the work goes.
 */
public class FavoriteController implements IFavoriteController{

	/*
	 * Private Constants
	 */
	private final static String CLASS_NAME = "FavoriteController";
	private final static String PACKAGE_NAME = "org.braranix.favoritecontroller";
	/*
	 * Private variables
	 */
	private IProductController productController = null;
	/**
	 * When null, addToFavorites, removeFavorite and rearrangeFavorites do nothing, and
	 * fetchFavoritesFromEZ2 returns null even if a renderer store exists.
	 */
	private IFavoriteControllerListener favoriteControllerListener = null;
	private IDeezerController deezerController = null;
	/**
	 * Not range checked when set; getCurrentPlayPosition, getCurrentFavorite, getNextFavorite and
	 * getPreviousFavorite clamp it into 0..size-1 of a non-empty renderer list and write the
	 * clamped value back.
	 */
	private int playPosition = 0;
	/**
	 * Favorites of the default TuneIn folder, or the whole first level when no default folder is
	 * listed there; set to null at the start of each first-level browse and left null when the
	 * folder is empty or the fetch fails.
	 */
	private List<BrowseData> generalFolderList;
	/**
	 * Written by fetchFavoriteListWithGeneralFolderFavorites and read later in the same browse to
	 * decide whether other first-level folders are listed.
	 */
	private boolean isGeneralFolderExistsOnFirstLevel;
	private List<BrowseData> ez2FavoriteList;
	private INetRadioController netRadioController = null;
	/**
	 * Starts true so the first checkForDeezerFavorite call runs; it is false while a check is
	 * running.
	 */
	private boolean isCheckForFavoriteRequestProcessed = true;
	
	/**
	 * Only stores the three collaborators; nothing is fetched until a browse or change call.
	 */
	public FavoriteController(IProductController productController, INetRadioController netRadioController,IDeezerController deezerController) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : FavoriteController()");
		this.productController = productController;
		this.netRadioController = netRadioController;
		this.deezerController = deezerController;
	}
	
	@Override
	public void setFavoriteControllerListener(IFavoriteControllerListener favoriteControllerListener) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : setListener()");
		this.favoriteControllerListener=favoriteControllerListener;
		
	}

	/**
	 * Returns the renderer store's own list, or null when there is no selected product, renderer
	 * or favorite store.
	 */
	@Override
	public List<BrowseData> getFavoriteList() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : getFavoriteList()");
		IFavorite bnrFavorite = getCurrentBNRFavorite();
		return (bnrFavorite!=null)?bnrFavorite.getFavoriteList():null;
	}
	
	@Override
	public void browseFavorites(final int requestId) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : browseFavorites()");
		// Cleared before the thread starts so getGeneralFavoriteSize reports 0 while the fetch
		// runs and after it fails.
		generalFolderList = null;
		ez2FavoriteList = null;
		Thread thread = new Thread(new Runnable()  {
			@Override
			public void run() 
			{
				
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : browseFavorites() :- inside run()");
				// Fetched first because its name picks which first-level folder is treated as the
				// general one; null falls back to the title "General".
				String defaultFolderName = fetchDefaultFolderNameFromTuneInServer();
				
				List<BrowseData> tuneInFoldersList = fetchFavoritesFromTuneInServer();
				//If ez2 is selected then fetch ez2 favorites list
				if (isEZ2RendererSelected()) {
					// Read before the sync below so isReplacementOfFavoritesRequired can compare
					// it with the TuneIn list.
					ez2FavoriteList = fetchFavoritesFromEZ2();
				}
				
				if (tuneInFoldersList!=null) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : browseFavorites() :- Tune In Folders Exist");
					//fetch favorites list from general folder
					generalFolderList = fetchFavoriteListWithGeneralFolderFavorites(tuneInFoldersList, defaultFolderName);
					
					//Synchronize favorites between tuneIn and EZ2 if ez2 is selected 
					if (isEZ2RendererSelected()) {
						if (generalFolderList != null) {
							JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : browseFavorites() :- Tune In General Folder List Exist");
							IFavorite bnrFavorite = getCurrentBNRFavorite();	
							if (bnrFavorite!= null) {
								// Only when the two lists differ is the renderer's content
								// replaced with the TuneIn list, then read again so
								// ez2FavoriteList matches what the renderer now holds.
								if (isReplacementOfFavoritesRequired()) {
									//replace favorites present at ez2 server
									 bnrFavorite.replaceAllFavorites(ez2FavoriteList,generalFolderList);
									 
									//fetch ez2 favorites again
									 ez2FavoriteList = fetchFavoritesFromEZ2();
								}
							}
						} else {
							// No TuneIn general list (empty folder or empty reply), so the
							// renderer's favorites become the general list and each station id is
							// added to TuneIn, seeding TuneIn from the renderer.
							JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : browseFavorites() :- Tune In General Folder List Empty");
							if (ez2FavoriteList != null) {
								JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : browseFavorites() :- EZ2 Favorite Exist");
								generalFolderList = new ArrayList<BrowseData>();
								generalFolderList.addAll(ez2FavoriteList);
								for (BrowseData browseData: ez2FavoriteList) {
									MetaData metaData = browseData.getMetadata();
									if (metaData != null) {
										String id = metaData.getMetaDataId();
										JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN EZ2 Station Id :- "+id);
										netRadioController.addToFavorites(id);
									}
								}
							}
						}
					}
					
					// Built as header, then the general entries, then the other first-level items.
					// For example, first level [General folder, Rock folder] with General holding
					// [A, B] gives [header "General", A, B, Rock folder].
					List<BrowseData> tuneIn1stLevelListCustomized = new ArrayList<BrowseData>();
					if (tuneInFoldersList!=null)
					{
						//Add Outline Header
						BrowseData browseDataHeader = new BrowseData();
						// The header's id is the fixed text "My Favorites", while its shown name
						// is the default folder name or "General".
						browseDataHeader.setId("My Favorites");
						browseDataHeader.setDataType(BrowseData.BrowseDirectoryType.NETRADIO_HEADER);
						if (defaultFolderName == null) {
							browseDataHeader.setName("General");
						} else {
							browseDataHeader.setName(defaultFolderName);
						}
						tuneIn1stLevelListCustomized.add(browseDataHeader);
						
						//Add First Level of General Folder
						if (generalFolderList!=null)
						{
							JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : generalFolderList!=null");
							for (BrowseData browseData:generalFolderList)
							{
								JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : generalFolderList "+browseData.getMetadata().getTitle());
								tuneIn1stLevelListCustomized.add(browseData);
							}
						}
						//Add Rest Of Folders/Favorites at first Level
						if (isGeneralFolderExistsOnFirstLevel) {
							JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController :  Add Favorites/Folders other than General Folder's Favorite");
							for (BrowseData browseData:tuneInFoldersList)
							{
								// Case-insensitive like the match in
								// fetchFavoriteListWithGeneralFolderFavorites, so the folder
								// already expanded above is left out.
								if (!browseData.getMetadata().getTitle().equalsIgnoreCase(defaultFolderName==null?"General":defaultFolderName))
								{
									JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : generalFolderList "+browseData.getMetadata().getTitle());
									tuneIn1stLevelListCustomized.add(browseData);
								}
							}
						}
					}
					
					if (favoriteControllerListener!=null)
					{
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : browseFavorites() :- Favorite Data Fetched. Sending Callback.");
						// The count passed is the full list size, header included.
						favoriteControllerListener.onFavoriteDataLoaded(requestId,tuneIn1stLevelListCustomized.size(), tuneIn1stLevelListCustomized);
					}
				}
				else
				{
					if (favoriteControllerListener!=null)
					{
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : browseFavorites(browseData) :- Favorite Data Load Error.");
						// A null first-level TuneIn list is reported as NO_CONTENT_FOUND; the
						// renderer fetch above has still run.
						favoriteControllerListener.onDataLoadError(IBrowseController.BrowseErrorCode.NO_CONTENT_FOUND);
					}

				}
			}
		}, "BrowseFavoriteFirstLevel");
		thread.start();
	}

	/**
	 * Returns true when either list is null, false when both are empty, and true when only the
	 * renderer list is empty or only the general list is empty. With both non-empty, false only
	 * when sizes, first ids, last ids and every middle id match.
	 */
	private boolean isReplacementOfFavoritesRequired() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Favoritecontroller : isReplacementOfFavoritesRequired");
		int generalListSize,ez2ListSize;
		if(generalFolderList==null||ez2FavoriteList==null)
			return true;
		if(generalFolderList.isEmpty()&&ez2FavoriteList.isEmpty())
		return false;
		else if((!generalFolderList.isEmpty())&&ez2FavoriteList.isEmpty())
			return true;
		else if((!generalFolderList.isEmpty())&&(!ez2FavoriteList.isEmpty())){

			// Comparing the first and last ids first avoids the full scan in the common mismatch
			// cases. The middle entries are then handled by isAnyStationIdDifferent.
			generalListSize = generalFolderList.size();
			ez2ListSize = ez2FavoriteList.size();
			// Example: general [a, b, c] and renderer [a, x, c] have equal size 3 and matching
			// ends, so isAnyStationIdDifferent(3) compares index 1, b against x, and returns true.
			if (generalListSize==ez2ListSize)
			{
				String tuneInFirstStationId = generalFolderList.get(0).getId();
				String ez2FirstStationId = ez2FavoriteList.get(0).getId();
				if(tuneInFirstStationId.equals(ez2FirstStationId))
				{
					String tuneInLastStationId = generalFolderList.get(generalListSize-1).getId();
					String ez2LastStationId = ez2FavoriteList.get(ez2ListSize-1).getId();
					if(tuneInLastStationId.equals(ez2LastStationId))
					{
						return isAnyStationIdDifferent(generalListSize);
					}
				}

			}
		}
		return true;

	}

	/**
	 * Returns true as soon as one pair of ids differs and false when all
	 * match. Its callers treat true as "replacement required". It checks only indices 1 to size-2,
	 * because the caller has already compared the first and last ids. For size 3 only index 1 is
	 * checked, and for size 1 or 2 the loop never runs, so the result is false.
	 */
	private boolean isAnyStationIdDifferent(int size) {
		for(int i = 1; i <size-1;i++){
			// Both lists have at least size elements here, because the only caller checks that
			// their sizes are equal.
			if(!(generalFolderList.get(i).getId().equals(ez2FavoriteList.get(i).getId())))
				return true;
		}
		return false;

	}

	/**
	 * Opens one TuneIn folder by the URL stored in the item's metadata and passes the converted
	 * items on as they are, header rows included; the cached lists and the play position are not
	 * touched.
	 */
	@Override
	public void browseFavorites(final int requestId, final BrowseData browseData) {
		Thread thread = new Thread(new Runnable() 
		{
			@Override
			public void run() 
			{
				List<BrowseData> nextLevelTuneInServerData = fetchFavoritesFromTuneInServer(browseData.getMetadata().getUrl());
				if (nextLevelTuneInServerData!=null)
				{
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : browseFavorites() :- Tune In Favorites for Next Level recieved");
					if (favoriteControllerListener!=null)
					{
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : browseFavorites(browseData) :- Favorite Data Fetched. Sending Callback.");
						favoriteControllerListener.onFavoriteDataLoaded(requestId,nextLevelTuneInServerData.size(), nextLevelTuneInServerData);
					}
				}
				else
				{
					if (favoriteControllerListener!=null)
					{
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : browseFavorites(browseData) :- Favorite Data Load Error.");
						favoriteControllerListener.onDataLoadError(IBrowseController.BrowseErrorCode.NO_CONTENT_FOUND);
					}
				}
				
			}
		}, "BrowseFavoriteNextLevel");
		thread.start();
	}

	/**
	 * Null when no product is selected, which makes the Deezer test in the add and remove threads
	 * false.
	 */
	private ISource getCurrentBrowsingSource(){
		ISource curSource = null;
		IProduct selectedProduct = productController.getSelectedProduct();
		if(selectedProduct != null){
			curSource = selectedProduct.getBrowsingSource();		
		}
		return curSource;
	}
	/**
	 * Deezer sources go to Deezer only; any other source adds to the renderer store first (when
	 * the renderer check passes) and then to TuneIn.
	 */
	@Override
	public void addToFavorites(final BrowseData browseData) 
	{
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : addToFavorites()");
		if (favoriteControllerListener!=null)
		{
			Thread thread = new Thread(new Runnable() 
			{
				@Override
				public void run() 
				{
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : addToFavorites() :- Inside run()");
					if (getCurrentBrowsingSource() instanceof DeezerSource) {
						addFavoriteToDeezer(browseData);
					} else {
						//Add to favorites in EZ2 illustration
						if (isEZ2RendererSelected()) {
							addFavoriteToEZ2(browseData);
						}
						//Add to favorite in tunein
						addFavoriteToTuneInServer(browseData);
					}
					
				}
			}, "addToFavoritesThread");
			thread.start();
		}
	}

	/**
	 * The data type picks the Deezer call; any other type leaves resultHolder null, so nothing is
	 * sent. Only authorization errors produce a callback, and the listener is non-null because
	 * addToFavorites checks it.
	 */
	private void addFavoriteToDeezer(BrowseData browseData) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "addFavoriteToDeezer");
		DeezerBrowseResultHolder resultHolder = null;
		if (browseData != null) {
			if (browseData.getDataType() == BrowseData.BrowseDirectoryType.DEEZER_ALBUM) {
				resultHolder = deezerController.addFavoriteAlbum(browseData.getId());
			} else if (browseData.getDataType() == BrowseData.BrowseDirectoryType.DEEZER_ARTIST) {
				resultHolder = deezerController.addFavoriteArtist(browseData.getId());
			} else if (browseData.getDataType() == BrowseData.BrowseDirectoryType.DEEZER_RADIO) {
				resultHolder = deezerController.addFavoriteRadio(browseData.getId());
			} else if (browseData.getDataType() == BrowseData.BrowseDirectoryType.DEEZER_TRACK || browseData.getDataType() == BrowseData.BrowseDirectoryType.DEEZER_TRACK_NO_LOGO) {
				resultHolder = deezerController.addFavoriteTrack(browseData.getId());
			}
			if (resultHolder != null && resultHolder.isAuthorizationErrorOccurred()) {
				favoriteControllerListener.onDeezerAuthenticationErrorOccurred();
			}
		}
	}
	
	/**
	 * Nothing happens without a listener; otherwise the routing matches addToFavorites, with the
	 * renderer removal done before the TuneIn one.
	 */
	@Override
	public void removeFavorite(final BrowseData browseData) 
	{
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : removeFavorite()");
		if (favoriteControllerListener!=null)
		{
			Thread thread = new Thread(new Runnable() 
			{
				@Override
				public void run() 
				{
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : removeFromFavorites() :- Inside run()");
					
					if (getCurrentBrowsingSource() instanceof DeezerSource) {
						removeFavoriteFromDeezer(browseData);
					} else {
						//Remove favorite from EZ2 represenation
						if (isEZ2RendererSelected()) {
							removeFavoriteFromEZ2(browseData);
						}

						//Remove favorite from TuneIn server
						removeFavoriteFromTuneInServer(browseData);
					}
					
				}
			}, "removeFavoriteThread");
			thread.start();
		}
	}
	
	/**
	 * Matches the DEEZER_FAVORITE_ types, not the plain ones used by addFavoriteToDeezer, so a
	 * plain DEEZER_TRACK item removes nothing here.
	 */
	private void removeFavoriteFromDeezer(BrowseData browseData) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "removeFavoriteFromDeezer");
		DeezerBrowseResultHolder resultHolder = null;
		if (browseData != null) {
			if (browseData.getDataType() == BrowseData.BrowseDirectoryType.DEEZER_FAVORITE_ALBUM) {
				resultHolder = deezerController.deleteFavoriteAlbum(browseData.getId());
			} else if (browseData.getDataType() == BrowseData.BrowseDirectoryType.DEEZER_FAVORITE_ARTIST) {
				resultHolder = deezerController.deleteFavoriteArtist(browseData.getId());
			} else if (browseData.getDataType() == BrowseData.BrowseDirectoryType.DEEZER_FAVORITE_RADIO) {
				resultHolder = deezerController.deleteFavoriteRadio(browseData.getId());
			} else if (browseData.getDataType() == BrowseData.BrowseDirectoryType.DEEZER_FAVORITE_TRACK) {
				resultHolder = deezerController.deleteFavoriteTrack(browseData.getId());
			}
			if (resultHolder != null && resultHolder.isAuthorizationErrorOccurred()) {
				favoriteControllerListener.onDeezerAuthenticationErrorOccurred();
			}
		}
	}
	
	/**
	 * Runs only with a listener and a non-empty list; fromIndex must lie inside listFavorites
	 * because the moved item's id is read from it.
	 */
	@Override
	public void rearrangeFavorites(final List<BrowseData> listFavorites, final int fromIndex,final int toIndex) 
	{
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : rearrangeFavorites()");
		if (favoriteControllerListener!=null && listFavorites !=null && !listFavorites.isEmpty())
		{
			Thread thread = new Thread(new Runnable() 
			{
				@Override
				public void run() 
				{
					//Rearrange favorites in EZ2 represenation
					if (isEZ2RendererSelected()) {
						rearrangeFavoriteForEZ2(listFavorites,fromIndex,toIndex);
					}
					
					//Rearrange favorites on TuneIn server
					BrowseData browseData = listFavorites.get(fromIndex);
					String presetId = browseData.getId();
					// TuneIn receives the target as toIndex+1, and
					// rearrangeFavoriteForTuneInServer subtracts one again for the play position.
					// Moving 2 to 0 sends (id, 2, 1).
					rearrangeFavoriteForTuneInServer(presetId,fromIndex,toIndex+1);
					
				}
			}, "rearrangeFavoritesThread");
			thread.start();
		}
	}
	
	/**
	 * Stored as given; out-of-range values are clamped later by the getters.
	 */
	@Override
	public void setCurrentPlayPosition(int pos) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : setCurrentPlayPosition " + pos);
		playPosition = pos;
	}
	
	/**
	 * With a null or empty renderer list the stored value is returned unclamped. Example: size 5
	 * and playPosition 7 make both the field and the result 4.
	 */
	@Override
	public int getCurrentPlayPosition() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : getCurrentPlayPosition");
		int pos = playPosition;
		IFavorite bnrFavorite = getCurrentBNRFavorite();
		if(bnrFavorite != null)
		{
			List<BrowseData> listFavoriteStations = getListForBNRFavorite(bnrFavorite);
			if((listFavoriteStations != null) && (!listFavoriteStations.isEmpty())){
				if(playPosition < 0)
					playPosition = 0;
				else if(playPosition >= listFavoriteStations.size())
					playPosition = (listFavoriteStations.size()-1);
				
				pos = playPosition;
			}
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : getCurrentPlayPosition "+pos);
		
		return pos;
	}
	
	/**
	 * Assumes the renderer's store is a BNRFavorite; any other IFavorite fails the cast with
	 * ClassCastException. pinnedPos is passed through unchanged.
	 */
	@Override
	public BCContentNetRadioFavoriteList getBNRFavoriteList(int pinnedPos) {
		BCContentNetRadioFavoriteList favoriteList = null;
		IFavorite bnrFavorite = getCurrentBNRFavorite();
		if(bnrFavorite != null)
		{
			BNRFavorite favorite = (BNRFavorite)bnrFavorite;
			favoriteList = favorite.getBCContentNetRadioFavoriteList(pinnedPos);
		}
		
		return favoriteList;
	}

	/**
	 * Runs on a thread, so getters called straight after may still see the old position.
	 */
	@Override
	public void setCurrentFavoriteId(final String uri) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : setCurrentFavoriteId");
		Thread thread = new Thread(new Runnable() 
		{
			@Override
			public void run() 
			{
				// Counts the entries before the first one whose id equals uri. With ids [a, b, c],
				// "b" gives 1; an unknown id gives 3, which the getters later clamp to 2; no store
				// or list gives 0.
				int pos = 0;
				IFavorite bnrFavorite = getCurrentBNRFavorite();
				if(bnrFavorite != null)
				{
					List<BrowseData> listFavoriteStations = getListForBNRFavorite(bnrFavorite);
					if(listFavoriteStations != null)
					{
						for(BrowseData browseData : listFavoriteStations)
						{
							if(browseData.getId().equals(uri))
								break;
							++pos;
						}
					}
				}
				playPosition = pos;
			}
		}, "");
		thread.start();
	}

	/**
	 * Returns the metadata at the clamped position, or null when there is no store, the list is
	 * empty or the entry is null.
	 */
	@Override
	public MetaData getCurrentFavorite() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : getCurrentFavorite");
		MetaData currFavorite = null;
		IFavorite bnrFavorite = getCurrentBNRFavorite();
		if(bnrFavorite != null)
		{
			List<BrowseData> listFavoriteStations = getListForBNRFavorite(bnrFavorite);
			if((listFavoriteStations != null) && (!listFavoriteStations.isEmpty())){
				if(playPosition < 0)
					playPosition = 0;
				else if(playPosition >= listFavoriteStations.size())
					playPosition = (listFavoriteStations.size()-1);
				
				if(playPosition >= 0){
					BrowseData browseData = listFavoriteStations.get(playPosition);
					if(browseData != null)
						currFavorite = browseData.getMetadata();
				}
			}
		}
		return currFavorite;
	}
	

	/**
	 * Does not wrap: at the last index it returns null and the position stays. With size 3,
	 * position 0 becomes 1 and index 1 is returned; position 2 returns null.
	 */
	@Override
	public MetaData getNextFavorite() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : getNextFavorite");
		MetaData nextFavorite = null;
		IFavorite bnrFavorite = getCurrentBNRFavorite();
		if(bnrFavorite != null)
		{
			List<BrowseData> listFavoriteStations = getListForBNRFavorite(bnrFavorite);
			if((listFavoriteStations != null) && (!listFavoriteStations.isEmpty())){
				if(playPosition < 0)
					playPosition = 0;
				else if(playPosition >= listFavoriteStations.size())
					playPosition = (listFavoriteStations.size()-1);
				
				if((playPosition >= 0) && (playPosition < listFavoriteStations.size()-1)){
					playPosition++;
					BrowseData browseData = listFavoriteStations.get(playPosition);
					if(browseData != null)
						nextFavorite = browseData.getMetadata();
				}
			}
		}

		return nextFavorite;
	}
	
	/**
	 * Does not wrap: at index 0 it returns null; otherwise the position drops by one and that
	 * entry's metadata is returned.
	 */
	@Override
	public MetaData getPreviousFavorite() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteController : getPrevFavorite");
		MetaData prevFavorite = null;
		IFavorite bnrFavorite = getCurrentBNRFavorite();
		if(bnrFavorite != null)
		{
			List<BrowseData> listFavoriteStations = getListForBNRFavorite(bnrFavorite);
			if((listFavoriteStations != null) && (!listFavoriteStations.isEmpty()))
			{
				if(playPosition < 0)
					playPosition = 0;
				else if(playPosition >= listFavoriteStations.size())
					playPosition = (listFavoriteStations.size()-1);
				
				if((playPosition > 0) && (playPosition < listFavoriteStations.size())){
					playPosition--;
					BrowseData browseData = listFavoriteStations.get(playPosition);
					if(browseData != null)
						prevFavorite = browseData.getMetadata();
				}
			}
		}

		return prevFavorite;
	}
	
	private List<BrowseData> getListForBNRFavorite(IFavorite bnrFavorite) {
		List<BrowseData> listStations = null;
		if(bnrFavorite != null)
			listStations = bnrFavorite.getFavoriteList();
		return listStations;
	}
	
	/**
	 * Follows product, renderer, favorite store; null at any missing link, including a null
	 * productController.
	 */
	private IFavorite getCurrentBNRFavorite(){
		IFavorite currBNRFavorite = null;
		if(productController != null)
		{
			IProduct selectedProduct = productController.getSelectedProduct();
			if(selectedProduct != null)
			{
				IRenderer renderer = selectedProduct.getRenderer();
				if(renderer != null)
				{
					currBNRFavorite = renderer.getFavorite();
				}
			}
		}
		return currBNRFavorite;
	}
	
	
	
	/*
	******** Tune In Server Directly *****
	*/
	
	private String fetchDefaultFolderNameFromTuneInServer() {
		// Returns the "text" of the first folder whose "is_default" parses as true;
		// Boolean.parseBoolean accepts only "true" in any case, so other values count as false.
		// Null when no folder qualifies or the list is null.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Fetch Default Folder Name");
		List<NetRadioData> folderList = netRadioController.browseFolderList();
		if (folderList != null)
		{
			for (NetRadioData folder: folderList)
			{
				HashMap<String, String> attributesMap = folder.getAttributeMap();
				if (attributesMap!=null)
				{
					if (attributesMap.containsKey("is_default"))
					{
						String defaultFolder = attributesMap.get("is_default");
						Boolean isDefaultFolder = Boolean.parseBoolean(defaultFolder);
						if (isDefaultFolder)
						{
							return attributesMap.get("text");
						}
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Only what the renderer returns for browse(0, 20) is used, so the sync in browseFavorites
	 * compares against that result alone.
	 */
	private List<BrowseData> fetchFavoritesFromEZ2() {
		List<BrowseData> listFavorites = null;
		if (favoriteControllerListener!=null)
		{
			IFavorite bnrFavorite = getCurrentBNRFavorite();
			if (bnrFavorite != null)
			{
				BrowseResultHolder browseResultHolder = bnrFavorite.browse(0, 20);
				if (browseResultHolder!=null) {
					listFavorites = browseResultHolder.getListBrowseDatas();
				}
			}
		}
		
		return listFavorites;
	}

	private List<BrowseData> fetchFavoritesFromTuneInServer(String browsingUrl) {
		List<NetRadioData> favoriteNetRadioData = netRadioController.browseFavorites(browsingUrl);
		// The converter turns a null or empty server reply into null, which callers treat as no
		// content.
		List<BrowseData> favoriteBrowseData =  convertNetRadioDataToBrowseData(favoriteNetRadioData);
		return favoriteBrowseData;
	}

	private List<BrowseData> fetchFavoritesFromTuneInServer() {
		List<NetRadioData> favoriteNetRadioData = netRadioController.browseFavorites();
		List<BrowseData> favoriteBrowseData =  convertNetRadioDataToBrowseData(favoriteNetRadioData);
		return favoriteBrowseData;
	}
	
	/**
	 * Opens each NETRADIO_LINK whose title matches the default folder (or "General")
	 * case-insensitively and returns its non-header entries; when several match, the last one
	 * wins. Without a match the input list itself is returned.
	 */
	private List<BrowseData> fetchFavoriteListWithGeneralFolderFavorites(List<BrowseData> tuneInServerFavoritesList, String defaultFolder) {
		List<BrowseData> finalFavoriteList = null;
		String folderName;
		// Reset here so a value from an earlier browse does not carry over.
		isGeneralFolderExistsOnFirstLevel = false;
		for (BrowseData browseData: tuneInServerFavoritesList) {
			if (browseData == null) continue;
			BrowseData.BrowseDirectoryType browseDirectoryType = browseData.getDataType();
			if (browseDirectoryType == null) continue;
			
			if (browseDirectoryType.equals(BrowseData.BrowseDirectoryType.NETRADIO_LINK)) {
				MetaData metaData = browseData.getMetadata();
				if (metaData != null) {
					folderName = metaData.getTitle();
					if (folderName.equalsIgnoreCase(defaultFolder==null?"General":defaultFolder)) {
						isGeneralFolderExistsOnFirstLevel = true;
						finalFavoriteList = new ArrayList<BrowseData>();
						String browseUrlForNextLevel = metaData.getUrl();
						List<BrowseData> tuneInGeneralFolderFavorites = fetchFavoritesFromTuneInServer(browseUrlForNextLevel);
						if (tuneInGeneralFolderFavorites!=null) {
							//An empty folder comes back as a single header item
							if (tuneInGeneralFolderFavorites.size()==1) {
								BrowseData firstStationInGeneralFavoritesList = tuneInGeneralFolderFavorites.get(0);
								if (firstStationInGeneralFavoritesList!=null)
								{
									if (firstStationInGeneralFavoritesList.getDataType()==BrowseData.BrowseDirectoryType.NETRADIO_HEADER) {
										return null;
									}
								}
							}
							for (BrowseData generalBrowseData: tuneInGeneralFolderFavorites) {
								if (generalBrowseData != null) {
									JLogger.debug(PACKAGE_NAME, CLASS_NAME, "fetchFavoriteListWithGeneralFolderFavorites: generalBrowseData.getDataType() : " + generalBrowseData.getDataType()+" BrowseDirectoryType.NETRADIO_HEADER: "+BrowseData.BrowseDirectoryType.NETRADIO_HEADER);
									if (generalBrowseData.getDataType() != null && !generalBrowseData.getDataType().equals(BrowseData.BrowseDirectoryType.NETRADIO_HEADER)) {
										finalFavoriteList.add(generalBrowseData);
									}
								}
							}
						}
					}
				}
			} else {
				//An empty favorite list comes back as a single header item
				if (tuneInServerFavoritesList.size()==1) {
					if (browseDirectoryType.equals(BrowseData.BrowseDirectoryType.NETRADIO_HEADER)) {
						return null;
					}
				}
			}
		}

		if (isGeneralFolderExistsOnFirstLevel) {
			return finalFavoriteList;
		} else {
			return tuneInServerFavoritesList;
		}
	}
	
	private void addFavoriteToEZ2(BrowseData browseData) {
		if (browseData!=null) {
			IFavorite bnrFavorite = getCurrentBNRFavorite();
			if (bnrFavorite != null) {
				bnrFavorite.addFavorite(browseData);
			}
		}
	}
	
	private void addFavoriteToTuneInServer(BrowseData browseData) {
		if (browseData!=null) {
			MetaData metaData = browseData.getMetadata();
			if (metaData!=null) {
					// The metadata id comes from the converter: the guide_id, or text followed by
					// key.
					netRadioController.addToFavorites(metaData.getMetaDataId());
			}
		}
	}
	
	private void removeFavoriteFromEZ2(BrowseData browseData) {
		if (browseData!=null) {
			IFavorite bnrFavorite = getCurrentBNRFavorite();
			if (bnrFavorite != null) {
				bnrFavorite.removeFavorite(browseData);
			}
		}
	}
	
	private void removeFavoriteFromTuneInServer(BrowseData browseData) {
		if (browseData!=null) {
			MetaData metaData = browseData.getMetadata();
			if (metaData!=null) {
				netRadioController.removeFromFavorites(metaData.getMetaDataId());
			}
		}
	}
	
	private void rearrangeFavoriteForEZ2(List<BrowseData> listBNRFavorites,int fromIndex,int toIndex) {
		if (listBNRFavorites !=null) {
			IFavorite bnrFavorite = getCurrentBNRFavorite();
			if (bnrFavorite != null) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteControllerEZ2:from:"+fromIndex+" to:"+toIndex);
				// This can move playPosition before the TuneIn call also runs
				// setCurrentPlayPositionOnRearrange. After EZ2 has set playPosition to toIndex,
				// the TuneIn check (fromIndex == playPosition) matches again only when from equals
				// to. Without EZ2, playPosition ends at toIndex.
				setCurrentPlayPositionOnRearrange(fromIndex, toIndex);
				bnrFavorite.rearrangeFavorites(listBNRFavorites,fromIndex,toIndex);
			}
		}
	}
	
	/**
	 * toPosition arrives as toIndex+1, so one is subtracted before comparing with the play
	 * position. For the move 2 to 0, toPosition is 1 and the position check uses 0.
	 */
	private void rearrangeFavoriteForTuneInServer(String presetId,int fromPosition,int toPosition) {
		if (netRadioController != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteControllerServer:from:"+fromPosition+" to:"+toPosition);
			setCurrentPlayPositionOnRearrange(fromPosition, toPosition - 1);
			netRadioController.rearrangeFavorites(presetId, fromPosition, toPosition);
		}
	}

	/**
	 * Read anew on each call from the background threads, so it follows the product selected at
	 * that moment.
	 */
	private boolean isEZ2RendererSelected() {
		
		return (productController.getSelectedProduct().getType() == ProductType.BNR_EZ2MKI);
	}
	
	/**
	 * Null for a null or empty input. "link" items become browsable NETRADIO_LINK folders, "audio"
	 * items become NETRADIO_STATION entries marked as from a tracks folder, and items with no
	 * "type" key become headers.
	 */
	private List<BrowseData> convertNetRadioDataToBrowseData(List<NetRadioData> listNetRadioData) {
		List<BrowseData> list = null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "convertNetRadioDataToBrowseData"+listNetRadioData);
		if ((listNetRadioData != null) && (!listNetRadioData.isEmpty())) {
			list = new ArrayList<BrowseData>();
			for (NetRadioData netRadioData : listNetRadioData) {
				BrowseData browseData = new BrowseData();
				MetaData metaData = new MetaData();
				metaData.setMetaDataType(MetaData.MetaDataType.Favorite_Radio);
				HashMap<String, String> attributeMap = netRadioData.getAttributeMap();
				// A missing map is treated as empty, so the item becomes a header with no title
				// and an id built from no text and no key.
				if (attributeMap == null) {
					attributeMap = new HashMap<String, String>();
				}
				if (attributeMap!=null && attributeMap.containsKey("type"))
				{
					String type = attributeMap.get("type");
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Type :- "+type);
					if (type != null) {
						if (type.equals("link")) {
							browseData.setDirectory(true);
							browseData.setDataType(BrowseData.BrowseDirectoryType.NETRADIO_LINK);
						} else if (type.equals("audio")) {
							browseData.setDataType(BrowseData.BrowseDirectoryType.NETRADIO_STATION);
							metaData.setFromTracksFolder(true);
						}
					}
				}
				else
				{
					//Items without a type are treated as non-browsable headers
					browseData.setDataType(BrowseData.BrowseDirectoryType.NETRADIO_HEADER);
				}
				// A missing attribute map counts as empty. Without a guide_id, the id is
				// text followed by key, with missing parts treated as "". For example, text "Jazz"
				// and key "k1" give "Jazz" + "k1" = "Jazzk1".
				if (attributeMap.get("guide_id") != null) {
					browseData.setId(attributeMap.get("guide_id"));
					metaData.setMetaDataId(attributeMap.get("guide_id"));
				} else {
					String text = attributeMap.get("text");
					if (text == null) {
						text = "";
					} else if (text.equalsIgnoreCase("No stations or shows available") || text.contains("No results")){
						browseData.setDataType(BrowseData.BrowseDirectoryType.NETRADIO_HEADER);
					}
					String key = attributeMap.get("key");
					if (key == null) {
						key = "";
					}
					browseData.setId(text+key);
					metaData.setMetaDataId(text+key);
				}
				// Keys are matched case-sensitively: "URL" is upper case, the rest lower case;
				// "subtext" is stored as the album.
				metaData.setLogoUrl(attributeMap.get("image"));
				metaData.setUrl(attributeMap.get("URL"));
				metaData.setTitle(attributeMap.get("text"));
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Outline Text : "+metaData.getTitle());
				metaData.setAlbum(attributeMap.get("subtext"));
				browseData.setMetadata(metaData);
				list.add(browseData);
			}
		}
		return list;
	}

	
	
	/*
	 * Helpers tied to BNR classes
	 */
	
	private IBCContentNetRadioStationProtocol createBCNetRadioStation(MetaData metaData) {
		// Null for null metadata; otherwise passes the metadata id in both id positions, the
		// title, an empty string, an empty image list and the album text.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRController : createBCNetRadioStation");
		IBCContentNetRadioStationProtocol bcContentNetRadioStation = null;
		
		ArrayList<BCContentImage> listImage = new ArrayList<BCContentImage>();
		if (metaData != null)
		{
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRFavorite : createBCNetRadioStation "+metaData.getMetaDataId() + " " + metaData.getTitle());
			 bcContentNetRadioStation = BCContentNetRadioTuneInStation.stationWithIdentifier(metaData.getMetaDataId(), metaData.getTitle(), metaData.getMetaDataId(), "", listImage, metaData.getAlbum());
		}

		return bcContentNetRadioStation;
	}
	
	private BCContentNetRadioFavoriteListStation createFavoriteFromMetadata(MetaData metaData) {
		// Null when no station could be built; otherwise wraps it under the station's own
		// identifier with a new BCContentIntegerField, two true flags and two empty strings.
		BCContentNetRadioFavoriteListStation favoriteStation = null;
		IBCContentNetRadioStationProtocol station = createBCNetRadioStation(metaData);
		if (station != null) {
			favoriteStation = BCContentNetRadioFavoriteListStation.contentNetRadioFavoriteListStationWithIdentifier(station.getIdentifier(), new BCContentIntegerField(), station, true, true, "", "");
		}
		return favoriteStation;
	}
	
	private void setCurrentPlayPositionOnRearrange(int from,int to)
	{
		// Follows only the moved item itself; moving another item across the position does not
		// shift it. With playPosition 3, moving 1 to 4 leaves 3.
		if (from==playPosition)
		{
			playPosition = to;
		}
	}

	@Override
	public int getGeneralFavoriteSize() {
		// 0 until a first-level browse has set the general list, and again after one starts or
		// fails.
		return (generalFolderList!=null)?generalFolderList.size():0;
	}

	@Override
	public void addToDeezerFavoriteTrack(final String trackID) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "addToDeezerFavoriteTrack trackID "+trackID);
		// Does nothing when there is no Deezer controller; only an authorization error gives a
		// callback.
		if (deezerController!=null) {	
			Thread thread = new Thread(new Runnable() {
						@Override
						public void run() 
						{
							DeezerBrowseResultHolder resultHolder = deezerController.addFavoriteTrack(trackID);
							if (resultHolder != null && resultHolder.isAuthorizationErrorOccurred()) {
								favoriteControllerListener.onDeezerAuthenticationErrorOccurred();
							}
						}	
					}, "addToDeezerFavoriteTrack");
			thread.start();
		}
	}

	@Override
	public void removeFromDeezerFavoriteTrack(final String trackID) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "removeFromDeezerFavoriteTrack trackID "+trackID);
		// Same as addToDeezerFavoriteTrack but deletes the track; a successful delete sends no
		// callback.
		if (deezerController!=null) {
			Thread thread = new Thread(new Runnable() { 
						@Override
						public void run() 
						{
							DeezerBrowseResultHolder resultHolder = deezerController.deleteFavoriteTrack(trackID);
							if (resultHolder != null && resultHolder.isAuthorizationErrorOccurred()) {
								favoriteControllerListener.onDeezerAuthenticationErrorOccurred();
							}
						}
					}, "removeFromDeezerFavoriteTrack");
			thread.start();
		}
	}

	@Override
	public void checkForDeezerFavorite(final int trackID,final DeezerRequestType requestType, final String title, final String album, final String artist) {
		JLogger.debug(PACKAGE_NAME, "DeezerFavorite", "FavoriteController : checkForDeezerFavorite()");
		
		// While a check is running, new requests are dropped with no callback; the flag is cleared
		// before the thread starts and set again at the end of the run.
		if (isCheckForFavoriteRequestProcessed) {
			isCheckForFavoriteRequestProcessed = false;
			Thread thread = new Thread(new Runnable() {
						@Override
						public void run() 
						{	
							DeezerFavoriteCheckResponse response = deezerController.isTrackFavorite(trackID,requestType,title,album,artist);
							JLogger.debug(PACKAGE_NAME, "DeezerFavorite", "FavoriteController : checkForDeezerFavorite() result "+response.getResult());
							// An ERROR result is reported as an authentication error; any other
							// result goes out with the response's track id, so the listener can
							// match it to its request.
							if (response.getResult() == IDeezerController.DeezerFavoriteCheckResult.ERROR) {
								favoriteControllerListener.onDeezerAuthenticationErrorOccurred();
							} else {
								favoriteControllerListener.onCheckForDeezerFavoriteResult(response.getResult(),response.getTrackID());
							}
							isCheckForFavoriteRequestProcessed = true;
						}	
					}, "checkForDeezerFavorite");
			thread.start();
			
		}
	}

	
}
