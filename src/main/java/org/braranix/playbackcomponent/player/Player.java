/*
 * Routes playback commands to one of several backend players and relays their callbacks to a
 * single listener while keeping each product's playback state in step. The backend is picked from
 * the product's type and, for some types, from its current playing source. The result is stored in
 * the shared player field, so later calls reuse the last selection when no product is known. The
 * full constructor builds the native, DLNA and BNR backends, while the stub constructor sends
 * every call to the stub. Callbacks reach the outside only after setPlayerListener has been
 * called.
 */
package org.braranix.playbackcomponent.player;

import com.pv.twonky.mediacontrol.Bookmark;

import org.cytarex.logmanager.JLogger;
import org.braranix.bnrcontroller.IBNRController;
import org.braranix.dlna.controller.IDLNAPlaybackManager;
import org.braranix.playbackcomponent.player.stub.PlayerStub;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.playqueue.IPlayQueueObject;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.productcontroller.product.ProductPlaybackState;
import org.braranix.productcontroller.renderer.IRenderer;
import org.braranix.productcontroller.source.ISource;
import org.braranix.productcontroller.source.NetRadioSource;
import org.braranix.productcontroller.source.RemoteSource;
import org.braranix.utilities.Constants;

/**
 * Acts as the model listener for the native, DLNA and stub backends, turning their raw statuses
 * and error codes into listener events.
 */
public class Player implements IPlayerModelListener, Constants {

	/** The class name. */
	private static final String CLASS_NAME = "Player";
	
	/** The package name. */
	private static final String PACKAGE_NAME = "org.braranix.playbackcomponent.player";
	
	/** The native player. */
	private IPlayer nativePlayer = null;
	
	/** The player listener. */
	private IPlayerListener playerListener = null;

	/** The product controller. */
	private IProductController productController = null;

	/** The dlna player. */
	private IPlayer dlnaPlayer = null;

	/** The bnr player. */
	private IPlayer bnrPlayer = null;
	
	/** The player. */
	private IPlayer player = null;

	/** The player stub. */
	private IPlayer playerStub = null;
	
	/** The bnr controller. */
	private IBNRController bnrController = null;

	/**
	 * Instantiates a new player.
	 * 
	 * @param productContoller
	 *            the product contoller
	 * @param dlnaPlaybackManager
	 *            the dlna playback manager
	 * @param bnrController
	 *            the bnr controller
	 */
	public Player(IProductController productContoller,
			IDLNAPlaybackManager dlnaPlaybackManager,
			IBNRController bnrController) {
	
		this.productController = productContoller;
		
		// Must be assigned before initBNRPlayer runs, because that method reads this field when it
		// builds the BNR backend.
		this.bnrController = bnrController;
		
		// Init native player
		initNativePlayer();

		// Init DLNA Player
		initDLNAPlayer(dlnaPlaybackManager);

		// Init BNR player
		initBNRPlayer();
	}

	/**
	 * Instantiates a new player backed by the given stub.
	 * 
	 * @param productController
	 *            the productcontroller
	 * @param dlnaPlaybackManager
	 *            the dlna playback manager
	 * @param playetStub
	 *            the player stub
	 */
	public Player(IProductController productController,
			IDLNAPlaybackManager dlnaPlaybackManager, IPlayer playetStub) {

		// The native, DLNA and BNR backends stay null with this constructor, so routing always
		// returns the stub and dispose has nothing to release.
		this.playerStub = playetStub;
		// Registering this object lets stub callbacks travel the same status and error mapping as
		// the real backends.
		playerStub.setPlayerListener(this);
		this.productController = productController;		
	}

	/**
	 * Inits the bnr player.
	 */
	private void initBNRPlayer() {
		// Both controllers are passed in, and no model listener is registered on this backend
		// here.
		bnrPlayer = new BNRPlayer(bnrController, productController);
	}

	/**
	 * Inits the dlna player.
	 * 
	 * @param dlnaPlaybackManager
	 *            the dlna playback manager
	 */
	private void initDLNAPlayer(IDLNAPlaybackManager dlnaPlaybackManager) {
		dlnaPlayer = new DLNAPlayer(dlnaPlaybackManager);
		// Without this registration, DLNA status and error callbacks would never reach
		// onModelPlayerSuccess or the error handlers.
		dlnaPlayer.setPlayerListener(this);
	}

	/**
	 * Inits the native player.
	 */
	private void initNativePlayer() {
		nativePlayer = new NativePlayer();
		// Native player callbacks flow back through this object.
		nativePlayer.setPlayerListener(this);
	}

	/**
	 * Sets the player listener.
	 * 
	 * @param playerListener
	 *            the new player listener
	 */
	public void setPlayerListener(IPlayerListener playerListener) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME	+ " : setPlayerListener ");
		// Passing null turns off forwarding, and status callbacks then also stop updating product
		// state.
		this.playerListener = playerListener;
	}

	/**
	 * Play.
	 * 
	 * @param playQueueObject
	 *            the play queue object
	 */
	public void play(IPlayQueueObject playQueueObject , IProduct specifiedProduct) {
		
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME +  " : play");
		
		// Also overwrites the shared player field; a null specifiedProduct would fail on the next
		// line, so callers must pass a product.
		player = getCurrentPlayerInstance(true ,specifiedProduct);
			
		// The state becomes PLAY before any backend call, even when the checks below end up
		// playing nothing.
		specifiedProduct.setCurrentPlaybackState(ProductPlaybackState.PLAY) ;
			
		// The native backend plays only a MetaData URL with no device address; a null queue object
		// or another wrapped type plays nothing.
		if (player instanceof NativePlayer) {
			
			if (playQueueObject != null) {
				
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : play : NativePlayer");
								
				if (playQueueObject.getWrappedObject() instanceof MetaData) {
					
					player.play(((MetaData) playQueueObject.getWrappedObject()).getUrl(),null);
					
				}
			}
		} else if (player instanceof DLNAPlayer) {
			
			// DLNA playback targets the renderer's MAC address, so a product without a renderer
			// plays nothing.
			IRenderer selectedRenderer = specifiedProduct.getRenderer();
			if (selectedRenderer != null) {
				String deviceMacAddress = selectedRenderer.getMacAddress();
	
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME	+ " : play : DLNAPlayer");
				if (playQueueObject != null) {
					Object wrObject = playQueueObject.getWrappedObject();
					if (wrObject instanceof MetaData) {
						MetaData metaData = (MetaData) wrObject;
						// A MetaData that wraps a Bookmark plays the bookmark on the renderer; one
						// with no inner object plays its URL; an inner object of any other type
						// plays nothing.
						if(metaData.getWrappedObject() != null) {
							Object wrData = metaData.getWrappedObject();
							if(wrData instanceof Bookmark) {
							     player.play((Bookmark) wrData, deviceMacAddress);								
							}
						}else {
							// This is the same wrapped object already cast above, so the URL comes
							// from that MetaData.
							Object wrObject2 = playQueueObject.getWrappedObject();
							if (wrObject2 instanceof MetaData) {
								player.play(((MetaData)wrObject2).getUrl(),deviceMacAddress);
							}
						}								
					}
				}
			}
		} else if (player instanceof BNRPlayer) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME	+ " : play : BNRPlayer");
				// BNR and stub backends take the whole queue object and pick out what they need
				// themselves.
				player.play(playQueueObject, null);
		} else if(player instanceof PlayerStub){
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME	+ " : play : PlayerStub");
				player.play(playQueueObject, null);			
			
		}
	}

	/**
	 * Gets the current player instance.
	 * 
	 * @return the current player instance
	 */
	private IPlayer getCurrentPlayerInstance(boolean isPlayPointerSet ,IProduct product) {

		// A stub overrides all type-based routing.
		if (playerStub != null) {

			player = playerStub;
			return player;

		}
		
		// A null product leaves the field unchanged, returning the previously chosen backend, or
		// null if none was ever chosen.
		if(product != null) {
			
			// For example, BNR_A9 always maps to the BNR backend, and DLNA_DMR maps to it too when
			// isPlayPointerSet is false.
			switch (product.getType()) {
			case BNR_SH:
			case BNR_EZ2MKII:
			case BNR_A9:
			case BEOPLAY_A6:
			case SOUND_LINK:
				player = bnrPlayer;
				break;
			case BNR_EZ2MKI:
			case DLNA_DMR:
				
				// getCurrentProgress passes false, so progress for BNR_EZ2MKI and DLNA_DMR
				// products always comes from the BNR backend.
				if(!isPlayPointerSet) {
					player = bnrPlayer;
					break ;
				}
				
				// Source rules: a RemoteSource whose lowercased name contains "dlna" (e.g. "Home
				// DLNA Server") goes to DLNA, other remote sources and net radio go to BNR, other
				// source types go to DLNA, and no source goes to BNR.
				ISource playingSource = product.getCurrentPlayingSource();
				if (playingSource != null) {
					// The source name must be non-null, since it is lowercased before any test.
					String playingSourceName = playingSource.getName().toLowerCase() ;
					
					if(playingSource instanceof RemoteSource) {
						if(playingSourceName!= null && playingSourceName.contains("dlna")) {
							JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " " +
									" : getCurrentPlayerInstance RemoteSource dlna");
							player = dlnaPlayer ;							
						} else {
							JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " " +
									" : getCurrentPlayerInstance RemoteSource not dlna") ;
							player = bnrPlayer ;
						}
					} else if(playingSource instanceof NetRadioSource) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " " +
								" : getCurrentPlayerInstance NetRadioSource") ;
						player = bnrPlayer ;
					} else {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " " +
								" : getCurrentPlayerInstance not RemoteSource") ;
						player = dlnaPlayer ;
					}
				}else {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " " +
							" : getCurrentPlayerInstance null currentPlayingSource") ;
					player = bnrPlayer ;
				}
				break;				
			// Local and every unlisted type use the native backend.
			case Local:
				player = nativePlayer;
				break;
			default:
				player = nativePlayer;
				break;
			}
		}
		return player;
	}

	/**
	 * Pause.
	 */
	public void pause(boolean isPlayPointerSet) {
		
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : pause ");
		// Nothing happens when no product is selected; otherwise the state is set before the
		// backend is told to pause.
		if (getCurrentProduct() != null) {
			getCurrentProduct()
					.setCurrentPlaybackState(ProductPlaybackState.PAUSE);
			// The caller's flag decides routing for BNR_EZ2MKI and DLNA_DMR products, so it must
			// match the flag used when playback started.
			getCurrentPlayerInstance(isPlayPointerSet, getCurrentProduct()).pause();
		}
	}

	/**
	 * Resume.
	 */
	public void resume(boolean isPlayPointerSet) {
		
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME +  " : resume ");
		if (getCurrentProduct() != null) {

			getCurrentProduct()
					.setCurrentPlaybackState(ProductPlaybackState.PLAY);
			// Resuming records PLAY, the same state that play sets.
			getCurrentPlayerInstance(isPlayPointerSet, getCurrentProduct()).resume();
		}
	}

	/**
	 * Stop.
	 */
	public void stop(boolean isPlayPointerSet) {
		
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : stop ");
		if (getCurrentProduct() != null) {
			getCurrentProduct()
					.setCurrentPlaybackState(ProductPlaybackState.STOP);
			// Stop uses the same routing flag rules as pause and resume.
			getCurrentPlayerInstance(isPlayPointerSet, getCurrentProduct()).stop();
		}
	}

	/**
	 * Checks if is playing.
	 * 
	 * @return true, if is playing
	 */
	public boolean isPlaying() {
		
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME +  " : isPlaying ");
		boolean result = false;
		if (getCurrentProduct() != null) {
			// Routing here always uses the play-pointer path, so the answer comes from the same
			// backend that play would choose.
			result = getCurrentPlayerInstance(true, getCurrentProduct()).isPlaying();
		}
		// Reports false when no product is selected.
		return result;
	}

	/**
	 * Gets the current progress.
	 * 
	 * @return the current progress
	 */
	public int getCurrentProgress() {
		
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME +  " : getCurrentProgress ");
		int progress = 0;
		if (getCurrentProduct() != null) {
			progress = getCurrentPlayerInstance(false, getCurrentProduct()).getCurrentProgress();
		}
		// Reports 0 when no product is selected.
		return progress;
	}

	/**
	 * Sets the current progress.
	 * 
	 * @param progress
	 *            the progress
	 * @param playQueueObject
	 *            the play queue object
	 */
	public void setCurrentProgress(int progress, IPlayQueueObject playQueueObject) {
		
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME +  " : setCurrentProgress ");
		if (getCurrentProduct() != null) {
			// The seek position goes to the backend unchanged together with the queue object, so
			// its unit is whatever that backend expects.
			getCurrentPlayerInstance(true, getCurrentProduct()).seekTo(progress, playQueueObject);
		}
	}

	/* (non-Javadoc)
	 * @see org.braranix.playbackcomponent.player.IPlayerModelListener#onModelPlayerSuccess(org.braranix.playbackcomponent.player.IPlayerModelListener.PlayerStatus, java.lang.String)
	 */
	@Override
	public void onModelPlayerSuccess(PlayerStatus status, String deviceId) {
		
		
		// status must be non-null because it is printed here; without a listener the event is
		// dropped and no product state changes.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME +  " : onPlayerSuccess " + status.toString()  );
		
		if (playerListener != null) {
			
			switch (status) {
			// PREPARED is forwarded but leaves the product's playback state unchanged.
			case PREPARED:
				playerListener.onPlayerSuccess(IPlayerListener.PlayerSuccessStatus.PREPARED , deviceId);
				break;
			case PAUSED:
				playerListener.onPlayerSuccess(IPlayerListener.PlayerSuccessStatus.PAUSED , deviceId);
				// Playback state updates from player callbacks go to the reporting device's
				// product, or to the selected product when no device id is given.
				setPlaybackStateForDevice(deviceId, ProductPlaybackState.PAUSE);
				break;
			case PLAYING:
				playerListener.onPlayerSuccess(IPlayerListener.PlayerSuccessStatus.PLAYING , deviceId);
				setPlaybackStateForDevice(deviceId, ProductPlaybackState.PLAY);
				break;
			case STOPPED:
				playerListener.onPlayerSuccess(IPlayerListener.PlayerSuccessStatus.STOPPED , deviceId);
				setPlaybackStateForDevice(deviceId, ProductPlaybackState.STOP);
				break;
			default:
				// Statuses with no listener event only reset the product to DEFAULT.
				setPlaybackStateForDevice(deviceId, ProductPlaybackState.DEFAULT);
				break;
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.braranix.playbackcomponent.player.IPlayerModelListener#onPlayerError(java.lang.String, java.lang.String)
	 */
	@Override
	public void onPlayerError(String errorMessage, String deviceId) {
		
		
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME +  " : onPlayerError " + errorMessage  );
		
		// Errors stop the selected product, not the product of the reporting device, and do so
		// even when no listener is set.
		if (getCurrentProduct() != null) {
			getCurrentProduct().setCurrentPlaybackState(ProductPlaybackState.STOP);
		}

		if (playerListener != null) {
			playerListener.onPlayerError(IPlayerListener.PlayerErrorStatus.PLAYERERROR , deviceId);
		}

	}

	/* (non-Javadoc)
	 * @see org.braranix.playbackcomponent.player.IPlayerModelListener#onPlayerError(int, int, java.lang.String)
	 */
	@Override
	public void onPlayerError(int typeOfError, int errorCode, String deviceId) {
		
		
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME +  " : onPlayerError ");
		
		if (getCurrentProduct() != null) {
			getCurrentProduct().setCurrentPlaybackState(ProductPlaybackState.STOP);
		}

		// Error codes map as follows: -1004 becomes NETWORKERROR, -38 becomes PLAYERERROR, and any
		// other code becomes ERROR.
		switch (errorCode) {
		case -1004:
			if (playerListener != null) {
				playerListener.onPlayerError(IPlayerListener.PlayerErrorStatus.NETWORKERROR , deviceId);
			}
			break;
		case -38:
			if (playerListener != null) {
				playerListener.onPlayerError(IPlayerListener.PlayerErrorStatus.PLAYERERROR , deviceId);
			}
			break;
		default:
			if (playerListener != null) {
				playerListener.onPlayerError(IPlayerListener.PlayerErrorStatus.ERROR , deviceId);				
			}
			break;
		}
	}

	/* (non-Javadoc)
	 * @see org.braranix.playbackcomponent.player.IPlayerModelListener#onSongComplete(java.lang.String)
	 */
	@Override
	public void onSongComplete(String productID) {
		
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME +  " : onSongComplete ");	
		if (playerListener != null) {
			playerListener.onSongComplete(productID);
		}
	}
	
	@Override
	public void onErrorOccoured(DLNAPlayerErrorCode dlnaPlayerErrorCode) {
		

		// DLNA errors are forwarded without a device id and leave product state unchanged; codes
		// not listed here produce no event.
		switch(dlnaPlayerErrorCode) {
		
		case REMOTE_CONNECTION_ERROR:
		case DEVICE_LOST:
			if (playerListener != null) {
				playerListener.onPlayerError(IPlayerListener.PlayerErrorStatus.REMOTE_CONNECTION_ERROR,null);
			}
			break;
		case SEEK_MODE_NOT_SUPPORTED:			
			if (playerListener != null) {
				playerListener.onPlayerError(IPlayerListener.PlayerErrorStatus.SEEK_MODE_NOT_SUPPORTED,null);
			}		
			break;
			
		case TRACK_NOT_SUPPORTED:
			if (playerListener != null) {
				playerListener.onPlayerError(IPlayerListener.PlayerErrorStatus.TRACK_NOT_SUPPORTED,null);
			}
			break;
		}
	}

	/**
	 * Gets the native player instance.
	 * 
	 * @return the native player instance
	 */
	public IPlayer getNAtivePlayerInstance() {
		// Returns null when the object was built with a stub.
		return nativePlayer;
	}

	/**
	 * Gets the current product.
	 * 
	 * @return the current product
	 */
	private IProduct getCurrentProduct() {
		// The selected product may be null, which is why every caller checks the result first.
		return productController.getSelectedProduct();
	}

	/**
	 * Sets the playback state on the product of the reporting device, if it exists.
	 */
	private void setPlaybackStateForDevice(String deviceId, ProductPlaybackState state) {
		// For example, deviceId "dev1" updates the product registered under that id, and if no
		// product matches, nothing is changed.
		IProduct product = (deviceId != null)
				? productController.getProductForProductId(deviceId) : getCurrentProduct();
		if (product != null) {
			product.setCurrentPlaybackState(state);
		}
	}

	/**
	 * Forwards the start of remote playback to the listener.
	 */
	@Override
	public void onRemotePlaybackStarted(String deviceMacAddress) {
		// Forwarded only while a listener is set; the address passes through unchanged.
		if (playerListener != null) {
			playerListener.onRemotePlaybackStarted(deviceMacAddress);
		}
	}

	/**
	 * Dispose.
	 */
	public void dispose() {

		// The instanceof test also skips the null native player of the stub constructor, and only
		// the native backend is disposed here.
		if (nativePlayer instanceof NativePlayer) {
			((NativePlayer) nativePlayer).dispose();
		}
	}

	@Override
	public void onDLNARendererPlaying(String deviceId) {
		// Forwarded as-is with no product state change.
		if (playerListener != null) {
			playerListener.onDLNARendererPlaying(deviceId);
		}
		
	}

}
