/*
 * Acts as the play queue front end for the product that is currently selected. Most operations
 * look up that product's renderer queue at the moment they run and delegate to it, doing nothing
 * or returning a default when no product is selected. Adds, clears, object-based reorders and
 * remote fetches start a new thread per call, so they return at once and report back, when they
 * report at all, through the IPlayQueueControllerListener set by the caller. Folder adds go
 * through a browse controller whose results come back to onDataLoaded, which filters playable
 * items, wraps them as PlayQueueTrack objects and appends them as planned entries. Queue update
 * events from the queue layer are forwarded to the same listener through onPlayQueueUpdated.
 */
package org.braranix.playqueuecomponent;

import java.util.ArrayList;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredMusicNotification;
import org.braranix.browsecomponent.browsecontroller.BrowseController;
import org.braranix.browsecomponent.browsecontroller.IBrowseController;
import org.braranix.browsecomponent.browsecontroller.IBrowseControllerListener;
import org.braranix.dlna.controller.IDLNAController;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.playqueue.BNRMusicPlayqueue;
import org.braranix.productcontroller.playqueue.IPlayQueue;
import org.braranix.productcontroller.playqueue.IPlayQueueListener;
import org.braranix.productcontroller.playqueue.IPlayQueueModes;
import org.braranix.productcontroller.playqueue.IPlayQueueObject;
import org.braranix.productcontroller.playqueue.LocalMusicPlayQueue;
import org.braranix.productcontroller.playqueue.PlayQueueTrack;
import org.braranix.productcontroller.playqueue.PlayqueueResultHolder;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.productcontroller.renderer.IRenderer;
import org.braranix.productcontroller.source.ISource;
import org.braranix.utilities.CustomException;
import org.braranix.utilities.ItemType;

/**
 * The Class PlayQueueController.
 */

public class PlayQueueController implements IPlayQueueController, IBrowseControllerListener,IPlayQueueListener {

	private final static String CLASS_NAME = "PlayQueueController1";

	private final static String PACKAGE_NAME = "org.braranix.playqueuecomponent";

	/** The product controller. */
	private IProductController productController = null;

	/** The local play queue listener. */
	private ILocalPlayQueueListener localPlayQueueListener = null;

	/**
	 * Receives the asynchronous results and change notifications from this controller. Every
	 * callback to it is guarded by a null check, so leaving it unset just drops them. It is read
	 * from the worker threads started by the methods below.
	 */
	private IPlayQueueControllerListener playQueueControllerListener = null;

	/** The DLNA controller. */
	private IDLNAController dlnaController;

	/** The browse controller. */
	private IBrowseController browseController;

	/**
	 * Holds the now-playing or first queue item found by fetchNowPlayingItem. That method clears
	 * it on the calling thread, then its worker thread writes it before passing it to the
	 * listener.
	 */
	private IPlayQueueObject firstItemInPQ;

	/**
	 * Instantiates a new play queue controller.
	 * 
	 * @param productController
	 *            the product controller
	 * @param dlnaController
	 *            the DLNA controller instance
	 */
	public PlayQueueController(IProductController productController,
			IDLNAController dlnaController) {
		// This form leaves browseController null, and addFoldersToPlayQueue creates one lazily. It
		// also registers this instance through the static LocalMusicPlayQueue.setListener, which
		// is how onPlayQueueUpdated can be reached.
		this.productController = productController;
		this.dlnaController = dlnaController;
		LocalMusicPlayQueue.setListener(this);

	}

	/**
	 * Instantiates a new play queue controller.
	 * 
	 * @param productController
	 *            the product controller
	 * @param dlnaController
	 *            the DLNA controller instance
	 * @param browseController
	 *            the browse controller instance
	 */
	public PlayQueueController(IProductController productController,
			IDLNAController dlnaController, IBrowseController browseController) {
		// The browse controller must be non-null here because the listener is registered on it at
		// once. Unlike the two-argument form, this one does not call
		// LocalMusicPlayQueue.setListener.
		this.productController = productController;
		this.dlnaController = dlnaController;
		this.browseController = browseController;
		this.browseController.setBrowseControllerListener(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * org.braranix.playqueuecomponent.IPlayQueueController#getPlayQueue()
	 */
	public List<IPlayQueueObject> getPlayQueue() {
		// Returns null, not an empty list, when no product is selected. Otherwise the list comes
		// straight from the queue's getList.
		List<IPlayQueueObject> listPlayQueueObject = null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : getCurrentPlayqueue");

		IPlayQueue currPlayQueue = getCurrentPlayqueue();
		if (null != currPlayQueue) {
			listPlayQueueObject = currPlayQueue.getList();
		}

		return listPlayQueueObject;
	}

	/**
	 * Resolves the queue fresh on every call from the product controller's current selection, so a
	 * change of selection between calls is picked up. A selected product is expected to have a
	 * renderer, because getRenderer is dereferenced without a check.
	 */
	private IPlayQueue getCurrentPlayqueue() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : getCurrentPlayqueue");
		IPlayQueue playQueue = null;
		IProduct selectedProduct = productController.getSelectedProduct();
		if (null != selectedProduct) {
			playQueue = selectedProduct.getRenderer().getPlayQueue();
		}
		return playQueue;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.braranix.playqueuecomponent.IPlayQueueController#getCurrentPlayingSongIndex
	 * ()
	 */
	public int getCurrentPlayingSongIndex() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : getCurrentPlayingSongIndex");

		// Defaults to 0 when no queue exists, and a caller cannot tell that apart from the first
		// track being current.
		int playIndex = 0;
		IPlayQueue currPlayQueue = getCurrentPlayqueue();
		if (null != currPlayQueue) {
			playIndex = currPlayQueue.getCurrentPlayingTrackIndex();
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : getCurrentPlayingSongIndex " + playIndex);

		return playIndex;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.braranix.playqueuecomponent.IPlayQueueController#
	 * rearrangePlayQueue(int, int)
	 */
	public void rearrangePlayQueue(int sourceIndex, int destinationIndex) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : rearrangePlayQueue : sourceIndex "
						+ sourceIndex + " destinationIndex " + destinationIndex);

		// Index-based reordering runs on the caller's thread, unlike the object-based overload
		// further down.
		IPlayQueue currPlayQueue = getCurrentPlayqueue();
		if (null != currPlayQueue) {
			currPlayQueue.rearrangePlayQueueList(sourceIndex, destinationIndex);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.braranix.playqueuecomponent.IPlayQueueController#setRepeatMode(boolean
	 * )
	 */
	public void setRepeatMode(boolean isEnabled) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : setRepeatMode");

		IPlayQueue currPlayQueue = getCurrentPlayqueue();
		if (null != currPlayQueue) {
			// Both mode setters do nothing when either the queue or its modes object is missing.
			IPlayQueueModes playQueueModes = currPlayQueue.getPlayModes();
			if (null != playQueueModes) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"PlayQueueController : setRepeatMode : if(playQueueModes != null) "
								+ isEnabled);
				playQueueModes.setRepeatMode(isEnabled);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.braranix.playqueuecomponent.IPlayQueueController#setShuffleMode(boolean)
	 */
	public void setShuffleMode(boolean isEnabled) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : setShuffleMode");

		IPlayQueue currPlayQueue = getCurrentPlayqueue();
		if (null != currPlayQueue) {
			IPlayQueueModes playQueueModes = currPlayQueue.getPlayModes();
			if (null != playQueueModes) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"PlayQueueController : setShuffleMode : if(playQueueModes != null) "
								+ isEnabled);
				playQueueModes.setShuffleMode(isEnabled);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.braranix.playqueuecomponent.IPlayQueueController#isShuffleMode()
	 */
	public boolean isShuffleMode() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : isShuffleMode");

		// Returns false when there is no queue or no modes object, so an absent queue reads as
		// shuffle off.
		boolean isShuffleMode = false;
		IPlayQueue currPlayQueue = getCurrentPlayqueue();
		if (null != currPlayQueue) {
			IPlayQueueModes playQueueModes = currPlayQueue.getPlayModes();
			if (null != playQueueModes) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"PlayQueueController : isShuffleMode : (playQueueModes != null)");
				isShuffleMode = playQueueModes.isSuffleMode();
			}
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : isShuffleMode " + isShuffleMode);

		return isShuffleMode;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.braranix.playqueuecomponent.IPlayQueueController#isRepeatMode()
	 */
	public boolean isRepeatMode() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : isRepeatMode ");

		// Same fallback as isShuffleMode: a missing queue or modes object reads as repeat off.
		boolean isRepeatMode = false;
		IPlayQueue currPlayQueue = getCurrentPlayqueue();
		if (null != currPlayQueue) {
			IPlayQueueModes playQueueModes = currPlayQueue.getPlayModes();
			if (null != playQueueModes) {
				isRepeatMode = playQueueModes.isRepeatMode();
			}
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : isRepeatMode " + isRepeatMode);

		return isRepeatMode;
	}

	public void rearrangePlayQueue(
			final IPlayQueueObject srcPlayQueueObject,
			final IPlayQueueObject destPlayQueueObject, final boolean isLastItem) {
		// The assert fires only when the JVM runs with assertions enabled. The reorder runs on a
		// new named thread, so the call returns before the list changes, and two quick calls may
		// apply in either order.
		assert (null !=productController);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : rearrangePlayQueue");
		Thread t = new Thread(new Runnable() {

			public void run() {
				IPlayQueue currPlayQueue = getCurrentPlayqueue();
				if (null != currPlayQueue) {
					currPlayQueue.rearrangePlayQueueList(srcPlayQueueObject,
							destPlayQueueObject, isLastItem);
				}
			};
		}, "rearrangePlayQueue");
		t.start();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.braranix.playqueuecomponent.IPlayQueueController#
	 * addToPlayQueueImpulsive (org.braranix.productcontroller.playqueue.IPlayQueueObject)
	 */
	public void addToPlayQueueImpulsive(
			final IPlayQueueObject playQueueObject) throws CustomException {
		// The null check runs on the caller's thread so the CustomException reaches the caller.
		// Everything after it runs on a worker thread.
		if (null == playQueueObject) {
			throw new CustomException();
		}
		Thread t = new Thread(new Runnable() {

			public void run() {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"PlayQueueController : addToPlayQueueImpulsive "
								+ playQueueObject);

				// The queue is resolved inside the thread, so it belongs to the product selected
				// when the thread runs, not when the call was made.
				IPlayQueue currPlayQueue = getCurrentPlayqueue();
				if (null != currPlayQueue) {
					currPlayQueue.addToListImpulsive(playQueueObject);
				}
				// The listener is told of the add even when no queue was found and nothing was
				// added.
				if (playQueueControllerListener != null) {
					playQueueControllerListener
							.onObjectImpulsivelyAddedToPlayQueue();
				}
			};
		}, "addtoPlayQueueImpulsiveThread");

		t.start();

	}

	public void addtoPlayQueueImpulsive(
			final List<IPlayQueueObject> listPlayQueueObject)
			throws CustomException {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : addToPlayQueueImpulsive "
						+ listPlayQueueObject);
		// As in the single-object form, only a null list is rejected synchronously. An empty list
		// still starts a thread and still triggers onListImpulsivelyAddedToPlayQueue.
		if (null == listPlayQueueObject) {
			throw new CustomException("No metadata list Found");
		}

		Thread t = new Thread(new Runnable() {

			public void run() {

				IPlayQueue currPlayQueue = getCurrentPlayqueue();
				if (null != currPlayQueue) {
					currPlayQueue.addToListImpulsive(listPlayQueueObject);
				}
				if (playQueueControllerListener != null) {
					playQueueControllerListener
							.onListImpulsivelyAddedToPlayQueue();
				}
			};
		}, "addtoPlayQueueImpulsiveThread");

		t.start();

	}

	public void addToPlayqueuePlanned(
			final List<IPlayQueueObject> playQueueObject) throws CustomException {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : addToPlayqueuePlanned "
						+ playQueueObject);

		// This list overload runs on the caller's thread and passes the list through without a
		// null check. The single-object overload below hands its work to a thread instead.
		IPlayQueue currPlayQueue = getCurrentPlayqueue();
		if (null != currPlayQueue) {
			currPlayQueue.addToListPlanned(playQueueObject);
		}

	}


	public void removeFromPlayQueue(IPlayQueueObject playQueueObject)
			throws CustomException {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : removeFromPlayQueue " + playQueueObject);

		// Removal runs on the caller's thread. With no selected product the call does nothing and
		// raises no error.
		IPlayQueue currPlayQueue = getCurrentPlayqueue();
		if (null != currPlayQueue) {
			currPlayQueue.removeFromList(playQueueObject);
		}

	}

	public void clearPlayQueue() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : clearPlayQueue ");

		// The reset runs on a worker thread and no listener is notified, so callers see the empty
		// queue only through later queries.
		Thread t = new Thread(new Runnable() {

			public void run() {

				IPlayQueue currPlayQueue = getCurrentPlayqueue();
				if (null != currPlayQueue) {
					currPlayQueue.resetList();
				}
			}
		}, "clearPlayQueue");

		t.start();
	}

	public void addToPlayQueuePlanned( final IPlayQueueObject playQueueObject)
			throws CustomException {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : addToPlayQueuePlanned "
						+ playQueueObject);

		// Runs on its own thread and sends no completion callback.
		Thread t = new Thread(new Runnable() {

			public void run() {

				IPlayQueue currPlayQueue = getCurrentPlayqueue();
				if (null != currPlayQueue) {
					currPlayQueue.addToListPlanned(playQueueObject);
				}
			}
		}, "addToPlayQueuePlanned");

		t.start();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.braranix.playqueuecomponent.IPlayQueueController#addFoldersToPlayQueue(
	 * org.braranix.productcontroller.source.ISource,
	 * org.braranix.productcontroller.product
	 * .BrowseData)
	 */
	public void addFoldersToPlayQueue(ISource source, BrowseData browseData)
			throws CustomException {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : addFoldersToPlayQueue");

		// Both arguments are checked before any browse state is touched.
		if (null == source || null == browseData) {
			throw new CustomException("Source or browse data is null");
		}
		// Created lazily for instances built with the two-argument constructor. It is registered
		// with this object as listener, so browse results come back to onDataLoaded.
		if (null == browseController) {
			browseController = new BrowseController(productController,
					dlnaController);
			browseController.setBrowseControllerListener(this);
		}
		browseController.setCurrentSource(source);
		// Only directories are browsed. A non-directory BrowseData sets the current source and
		// then adds nothing.
		if (browseData.isDirectory()) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"PlayQueueController : browseSourceData");
			// The browse result is delivered later through the onDataLoaded callback, which
			// appends the items as planned entries.
			browseController.browseSourceData(browseData, 0, -1, "", true);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.braranix.playqueuecomponent.IPlayQueueController#getCurrentTrack()
	 */
	public PlayQueueTrack getCurrentTrack() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : getCurrentTrack() ");
		PlayQueueTrack playQueueTrack = null;
		IPlayQueue currPlayQueue = getCurrentPlayqueue();

		if (null != currPlayQueue) {
			// Both a null current item and an item that is not a PlayQueueTrack yield null,
			// because instanceof is false for them.
			IPlayQueueObject playQueueObject = currPlayQueue.getCurrentTrack();
			if (playQueueObject instanceof PlayQueueTrack) {
				playQueueTrack = (PlayQueueTrack) playQueueObject;
			}

		}

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : getCurrentTrack() : playQueueTrack  "
						+ playQueueTrack);
		return playQueueTrack;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.braranix.playqueuecomponent.IPlayQueueController#getNextTrack()
	 */

	public PlayQueueTrack getNextTrack() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : getNextTrack() ");
		PlayQueueTrack playQueueTrack = null;
		IPlayQueue currPlayQueue = getCurrentPlayqueue();
		if (null != currPlayQueue) {
			// Applies the same advance rule as a finished song, on the selected product's queue.
			IPlayQueueObject playQueueObject = currPlayQueue
					.getNextTrackForSongComplete();
			if (playQueueObject instanceof PlayQueueTrack) {
				playQueueTrack = (PlayQueueTrack) playQueueObject;
			}
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : getNextTrack() : playQueueTrack  "
						+ playQueueTrack);
		return playQueueTrack;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.braranix.playqueuecomponent.IPlayQueueController#getPrevTrack()
	 */
	public PlayQueueTrack getPrevTrack() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : getPrevTrack() ");
		PlayQueueTrack playQueueTrack = null;

		IPlayQueue currPlayQueue = getCurrentPlayqueue();
		if (null != currPlayQueue) {
			IPlayQueueObject playQueueObject = currPlayQueue.getPrevTrack();
			if (playQueueObject instanceof PlayQueueTrack) {
				playQueueTrack = (PlayQueueTrack) playQueueObject;
			}
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : getPrevTrack() : playQueueTrack  "
						+ playQueueTrack);

		return playQueueTrack;
	}

	/* (non-Javadoc)
	 * @see org.braranix.playqueuecomponent.IPlayQueueController#getNextTrackForSongComplete(java.lang.String)
	 */

	public PlayQueueTrack getNextTrackForSongComplete(String productId) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : getNextTrackForSongComplete()  : product ID "+ productId);
		PlayQueueTrack playQueueTrack = null;
		// Unlike getNextTrack, this looks up the queue by product id, so it works for a product
		// other than the selected one.
		IPlayQueue currPlayQueue = getSpecifiedPlayQueue(productId);
		if (null != currPlayQueue) {
			IPlayQueueObject playQueueObject = currPlayQueue
					.getNextTrackForSongComplete();
			if (playQueueObject instanceof PlayQueueTrack) {
				playQueueTrack = (PlayQueueTrack) playQueueObject;
			}
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : getNextTrackForSongComplete()  : playQueueTrack "
						+ playQueueTrack);
		return playQueueTrack;
	}

	public PlayQueueTrack getCurrentPlayingSong() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : getCurrentPlayingSong() ");
		PlayQueueTrack playQueueTrack = null;
		IPlayQueue currPlayQueue = getCurrentPlayqueue();
		if (null != currPlayQueue) {
			// Uses the same lookup and cast rule as getCurrentTrack.
			IPlayQueueObject playQueueObject = currPlayQueue.getCurrentTrack();
			if(playQueueObject instanceof PlayQueueTrack){
				playQueueTrack =  (PlayQueueTrack)playQueueObject;
			}
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : getCurrentPlayingSong() : playQueueTrack  "
						+ playQueueTrack);
		return playQueueTrack;

	}

	public void setCurrentPlayingSong(IPlayQueueObject playQueueObject)
			throws CustomException {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : setCurrentPlayingSong "
						+ playQueueObject);
		IPlayQueue currPlayQueue = getCurrentPlayqueue();
		if (null != currPlayQueue) {
			currPlayQueue.setCurrentPlayingTrack(playQueueObject);
		}

	}

	public List<PlayQueueTrack> getImplicitPlayQueue() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : getImplicitPlayQueue ");

		IPlayQueue currPlayQueue = getCurrentPlayqueue();
		// An absent queue gives an empty list rather than null, in contrast to getPlayQueue.
		// Otherwise the shuffle-ordered list is converted element by element.
		List<PlayQueueTrack> playQueueList = (null == currPlayQueue) ? new ArrayList<PlayQueueTrack>()
				: convertListPlayQueueObjectToPlayQueueTrack(currPlayQueue.getShuffleListPlayQueue());

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : getImplicitPlayQueue : playQueueList "
						+ playQueueList);
		return playQueueList;
	}

	private List<PlayQueueTrack> convertListPlayQueueObjectToPlayQueueTrack(
			List<IPlayQueueObject> listPlayQueue) {
		List<PlayQueueTrack> listPlayQueueTrack = new ArrayList<PlayQueueTrack>();
		// Keeps the source order and size. A null input list would throw NullPointerException from
		// the loop.
		for (IPlayQueueObject playQueueObject : listPlayQueue) {

			listPlayQueueTrack
					.add(convertListPlayQueueToPlayQueueTrack(playQueueObject));

		}
		return listPlayQueueTrack;
	}

	private PlayQueueTrack convertListPlayQueueToPlayQueueTrack(
			IPlayQueueObject obj) {
		// This is a plain cast, so any element that is not a PlayQueueTrack throws
		// ClassCastException and aborts the whole conversion.
		PlayQueueTrack playQueueTrack = (PlayQueueTrack) obj;
		return playQueueTrack;
	}

	/* (non-Javadoc)
	 * @see org.braranix.playqueuecomponent.IPlayQueueController#setLocalPlayQueueListener(org.braranix.playqueuecomponent.ILocalPlayQueueListener)
	 */

	public void setLocalPlayQueueListener(
			ILocalPlayQueueListener localPlayQueueListener) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : setLocalPlayQueueListener");
		this.localPlayQueueListener = localPlayQueueListener;

	}

	@Override
	public void setPlayQueueControllerListener(
			IPlayQueueControllerListener playQueueControllerListener) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : setPlayQueueControllerListener");
		this.playQueueControllerListener = playQueueControllerListener;

	}
	
	public int getPlayqueueTotalCount(){
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : getPlayqueueTotalCount ");

		IPlayQueue playQueue = getCurrentPlayqueue();
		// Only a BNRMusicPlayqueue reports a total. Every other queue type, and a missing queue,
		// yields 0.
		if (null != playQueue && playQueue instanceof BNRMusicPlayqueue) {
			return (((IPlayQueue)playQueue).getPlayqueueTotalCount());
		}
		return 0;

	}

	public void resetPlayIndex(IProduct specifiedProduct) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : resetPlayIndex " + specifiedProduct);

		// Targets the given product rather than the selection. It checks the product, renderer and
		// queue for null in turn, so any missing link makes this a no-op.
		if (null != specifiedProduct) {
			IRenderer renderer = specifiedProduct.getRenderer();
			if (null != renderer) {
				IPlayQueue playQueue = renderer.getPlayQueue();
				if (null != playQueue) {
					playQueue.resetPlayIndex();
				}
			}
		}
	}

	public void browsePlayQueue(final int offset,final int count) {
		JLogger.debug(PACKAGE_NAME, "SHPLAYQUEUE",
				"PlayQueueController : browsePlayQueue : offset " + offset );
		// The fetch runs on a worker thread. The listener gets the page of objects and the overall
		// total, and nothing is reported if the queue returns no holder.
		Thread t = new Thread(new Runnable() {

			public void run() {
				IPlayQueue playQueue = getCurrentPlayqueue();
				if (null != playQueue) {
					PlayqueueResultHolder playqueueResultHolder = playQueue.browsePlayQueue(offset,count);
					if (playQueueControllerListener != null
							&& playqueueResultHolder != null) {
						playQueueControllerListener
								.onPlayQueueLoaded(playqueueResultHolder
										.getListPlayQueueObject(),playqueueResultHolder
										.getTotalCount());
					}
				}
			};
		}, "browsePlayQueue");
		t.start();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.braranix.browsecomponent.browsecontroller.IBrowseControllerListener#onDataLoadError
	 * (org.braranix.browsecomponent.browsecontroller.IBrowseController.BrowseErrorCode
	 * )
	 */

	@Override
	public void onDataLoadError(IBrowseController.BrowseErrorCode browseFail) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.braranix.browsecomponent.browsecontroller.IBrowseControllerListener#onDataLoaded
	 * (int, org.braranix.productcontroller.product.BrowseData, java.util.List,
	 * java.lang.String, int)
	 */

	@Override
	public void onDataLoaded(int totalCount, BrowseData browseData,
			List<BrowseData> listBrowseData, String requestId,
			int albumCount) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : onDataLoaded ");

		// Collects only playable leaf entries, skipping directories, disabled cells and the three
		// header item types.
		List<MetaData> listMetadata = new ArrayList<MetaData>();
		for (BrowseData browseItem : listBrowseData) {
			if (browseItem.isDirectory() == false) {
				ItemType browseDataItemType = browseItem.getItemType();
				if (browseItem.isCellEnabled()
						&& (browseDataItemType != ItemType.HEADER_TEXT)
						&& (browseDataItemType != ItemType.HEADER_TEXT_SUBTEXT)
						&& (browseDataItemType != ItemType.HEADER)) {
					listMetadata.add(browseItem.getMetadata());
				}
				// This title log runs for every non-directory item, including the ones filtered
				// out above.
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"PlayQueueController : onDataLoaded "
								+ browseItem.getMetadata().getTitle());
			}
		}
		List<IPlayQueueObject> listPlayQueueObject = converListOfMetaDataToListPlayQueueObject(listMetadata);
		// The queue is resolved after the conversion, so it belongs to whichever product is
		// selected when the browse result arrives.
		IPlayQueue currPlayQueue = getCurrentPlayqueue();
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : current playqueue= " + currPlayQueue);
		if (null != currPlayQueue) {
			currPlayQueue.addToListPlanned(listPlayQueueObject);
		}
		// The local listener receives the converted list even when no queue was found to add it
		// to.
		if (localPlayQueueListener != null) {
			localPlayQueueListener.onListAddToPlayQueue(listPlayQueueObject);
		}

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : viewpagerModified : view pager list ");
		// Raised last, after both the queue add and the local listener call.
		if (playQueueControllerListener != null) {
			playQueueControllerListener.onQueueUpdated();
		}
	}

	private List<IPlayQueueObject> converListOfMetaDataToListPlayQueueObject(
			List<MetaData> listMetadata) {

		List<IPlayQueueObject> listPlayQueueTrack = new ArrayList<IPlayQueueObject>();
		// i counts positions, so items converted within the same millisecond still get distinct
		// ids.
		int i = 0;
		for (MetaData metaData : listMetadata) {
			IPlayQueueObject playQueueTrack = new PlayQueueTrack();
			// Unique id: metadata id + current time + position in the list
			String metaDataId = metaData.getMetaDataId() + System.currentTimeMillis() + i++;
			
			// The result is assigned to a String, so the parts are joined as text rather than
			// added: id "a1", time 1000 and position 2 give "a110002".
			playQueueTrack.setPlayQueueObjectId(metaDataId);
			playQueueTrack.setWrappedObject(metaData);
			// Each track is tagged with the selected product's browsing source name, looked up
			// again for each item.
			playQueueTrack.setSourceName(getCurrentBrowsingSourceName());
			listPlayQueueTrack.add(playQueueTrack);

		}
		return listPlayQueueTrack;
	}

	private String getCurrentBrowsingSourceName() {
		// Stays at its initial value when no product is selected or the product has no browsing
		// source.
		String name = "";
		IProduct currProduct = productController.getSelectedProduct();

		if (null != currProduct) {
			ISource browsingSource = currProduct.getBrowsingSource();
			if (null != browsingSource) {
				name = browsingSource.getName();
			}
		}
		return name;
	}
	
	
	/**
	 * Looks up the product by id instead of by selection and null-checks the renderer, so an
	 * unknown id or a product without a renderer gives null.
	 */
	private IPlayQueue getSpecifiedPlayQueue(String productId){
		IPlayQueue specifiedPlayQueue = null;
		IProduct product = productController.getProductFromId(productId);
		if(null != product){
			IRenderer renderer = product.getRenderer();
			if(null != renderer){
				specifiedPlayQueue = renderer.getPlayQueue();
			}
		}
		return specifiedPlayQueue;
	}

	/**
	 * Getting previous play queue Object.
	 */
	@Override
	public void getPreviousPQ() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueController : getPreviousPQ");
		Thread t = new Thread(new Runnable() {

			public void run() {
				IPlayQueue playQueue = getCurrentPlayqueue();
				// Only a BNRMusicPlayqueue supports fetching the previous queue. For any other
				// type the thread ends with no callback.
				if (null != playQueue && playQueue instanceof BNRMusicPlayqueue) {
					// Taken before the fetch so that sleepThread can pad the total wait to at
					// least 500 ms.
					long startRequestTimeInMillies = System.currentTimeMillis();

					PlayqueueResultHolder previousPQResultHolder = ((BNRMusicPlayqueue) playQueue)
							.getPreviousPlayQueue();

					if (previousPQResultHolder != null
							&& playQueueControllerListener != null) {

						sleepThread(startRequestTimeInMillies);
						playQueueControllerListener
								.onPreviousPlayqueueFetched(
										previousPQResultHolder
												.getListPlayQueueObject(),
										previousPQResultHolder.getTotalCount());
					}

				}
			};
		}, "getPreviousPQ");
		t.start();

	}
	
	/**
	 * Sleeps so that at least 500 ms pass since the given start time.
	 */
	private void sleepThread(long startRequestTimeInMillies) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BrowseTask : sleepThread");

		// Example: a fetch that took 120 ms leads to a 380 ms sleep, while one that took 500 ms or
		// more returns at once. An interruption is printed and the method returns without
		// finishing the sleep.
		long resultDiff = System.currentTimeMillis() - startRequestTimeInMillies;
		if(resultDiff < 500){
			try {
				Thread.sleep(500 - (resultDiff));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void fetchNowPlayingItem(
			final BCNowPlayingStoredMusicNotification notification) {
		// Cleared before the type check, so a queue that is not a BNRMusicPlayqueue leaves it null
		// and no callback is sent.
		firstItemInPQ = null;
		final IPlayQueue playQueue = getCurrentPlayqueue();
		if ((null != playQueue) && (playQueue instanceof BNRMusicPlayqueue)) {

			Thread t = new Thread(new Runnable() {

				public void run() {

					// The now-playing lookup is tried first, and the first queue item is fetched
					// only when it yields null. If both yield null, the listener still receives
					// null together with the original notification.
					firstItemInPQ = ((BNRMusicPlayqueue) playQueue)
							.setNowPlayId();
					if (firstItemInPQ == null)
						firstItemInPQ = ((BNRMusicPlayqueue) playQueue)
								.fetchFirstPQItem();

					if (playQueueControllerListener != null) {
						playQueueControllerListener.onNowPlayingItemReceived(
								firstItemInPQ, notification);
					}
				}
			}, "fetchNowPlayingItem");
			t.start();

		}
		

	}
	@Override
	public void onPlayQueueUpdated(String productID) {
		// Relays the queue layer's update event unchanged, keyed by the product id it came with.
		if (playQueueControllerListener != null) {
			playQueueControllerListener.onPlayQueueUpdated(productID);
		}
	}
}
