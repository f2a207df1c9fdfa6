/*
 * Sits between the UI and the audio back ends. It turns playback commands into calls on a Player,
 * a VolumeManager, the BNR controller and the play queue, and passes player and volume callbacks
 * on to one IPlaybackControllerListener. Most commands start a new thread on every call, so two
 * quick calls may overlap and finish in either order, while the getters answer on the caller's
 * thread. The renderer's local-DLNA flag is shared state: playTrack sets it and
 * onRemotePlaybackStarted clears it. That flag decides what stop passes and whether next and
 * previous use the local queue or the BNR controller. Set the listener before sending playback
 * commands, because several paths call it directly.
 */
package org.braranix.playbackcomponent.controller;

import android.media.AudioManager;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioFavoriteList;
import org.braranix.bnrcontroller.IBNRController;
import org.braranix.bnrcontroller.VolumeCommand;
import org.braranix.dlna.controller.IDLNAController;
import org.braranix.favoritecontroller.IFavoriteController;
import org.braranix.playbackcomponent.player.IPlayer;
import org.braranix.playbackcomponent.player.IPlayerListener;
import org.braranix.playbackcomponent.player.Player;
import org.braranix.playbackcomponent.volumemanager.IVolume;
import org.braranix.playbackcomponent.volumemanager.IVolumeListener;
import org.braranix.playbackcomponent.volumemanager.VolumeManager;
import org.braranix.playqueuecomponent.IPlayQueueController;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.playqueue.IPlayQueueObject;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.productcontroller.product.ProductPlaybackState;
import org.braranix.productcontroller.product.ProductType;
import org.braranix.productcontroller.renderer.IRenderer;
import org.braranix.productcontroller.renderer.LocalRenderer;
import org.braranix.productcontroller.source.DLNASource;
import org.braranix.productcontroller.source.ISource;
import org.braranix.productcontroller.source.MusicSource;
import org.braranix.utilities.CustomException;

/**
 * It registers itself as the listener of the Player and VolumeManager it holds, so their callbacks
 * come back here and are forwarded to playbackControllerListener.
 */
public class PlaybackController implements IPlaybackController, IVolumeListener, IPlayerListener {

	private static final String PACKAGE_NAME = "org.braranix.playbackcomponent.controller";
	private static final String CLASS_NAME = "PlaybackController";

	/**
	 * Gives the current, next and previous tracks, and is told which entry is now playing after
	 * next and previous.
	 */
	private IPlayQueueController playQueueController = null;
	private VolumeManager volumeManager = null;
	private Player player = null;

	/**
	 * The only listener; each call to setPlaybackControllerListener replaces it.
	 */
	private IPlaybackControllerListener playbackControllerListener = null;
	private IProductController productController = null;
	private IBNRController bnrController = null;
	
	private IFavoriteController favoriteController;

	/**
	 * bnrController and productController are assigned before initPlayer and initVolumeManager
	 * because both of those read the fields; moving the assignments below them would hand null to
	 * the new Player and VolumeManager.
	 */
	public PlaybackController(IPlayQueueController playQueueController, AudioManager audioManager,
			IProductController productController, IDLNAController dlnaController, IBNRController bnrController,
			IFavoriteController favoriteController) {
		this.playQueueController = playQueueController;
		
		this.productController = productController;
		this.bnrController = bnrController;
		this.favoriteController = favoriteController;
		initPlayer(productController, dlnaController);
		initVolumeManager(audioManager, dlnaController);

	}

	/**
	 * Takes a ready-made Player and IVolume instead of building them. It still registers this
	 * object as the player's listener and wraps the IVolume in a VolumeManager that reports back
	 * here.
	 */
	public PlaybackController(IPlayQueueController playQueueController, AudioManager audioManager,
			IProductController productController, IDLNAController dlnaController, IBNRController bnrController,
			IFavoriteController favoriteController, Player player, IVolume volume) {
		this.playQueueController = playQueueController;
		
		this.productController = productController;

		this.bnrController = bnrController;
		this.favoriteController = favoriteController;
		this.player = player;
		this.player.setPlayerListener(this);

		volumeManager = new VolumeManager(productController, volume);
		volumeManager.setVolumeListener(this);

	}

	private void initPlayer(IProductController productController, IDLNAController dlnaController) {
		// These asserts check only when the JVM runs with assertions enabled; otherwise a null
		// reaches the Player constructor unchecked.
		assert productController != null;
		assert dlnaController != null;

		player = new Player(productController, dlnaController, bnrController);

		player.setPlayerListener(this);
	}

	private void initVolumeManager(AudioManager audioManager, IDLNAController dlnaController) {
		assert audioManager != null;
		assert dlnaController != null;
		volumeManager = new VolumeManager(productController, audioManager, dlnaController, bnrController);
		volumeManager.setVolumeListener(this);
	}

	@Override
	public void setPlaybackControllerListener(IPlaybackControllerListener playbackControllerListener) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackController : setPlaybackControllerListener");
		this.playbackControllerListener = playbackControllerListener;
	}

	/**
	 * The listener hears the source type before the BNR controller is asked to play. Null metadata
	 * does nothing, and no listener call is made.
	 */
	@Override
	public void playBNRNetRadioStation(final MetaData metaData) {
		new Thread(new Runnable() {

			@Override
			public void run() {

				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackController : playBNRNetRadioStation ");
				if (metaData != null) {
					playbackControllerListener.onNowPlayingSourceListenerLocal(metaData.getMetaDataType());
					playRadioStation(metaData);
				}
			}
		}, "playBNRNetRadioStation").start();

	}

	@Override
	public void playFavorite(int folderPosition) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackController : playFavorite ");
		playFavorites(folderPosition);
	}

	/**
	 * The listener is told Favorite_Radio before the list is fetched, so it is notified even when
	 * the folder has no list and nothing plays. The play position comes from the favorite
	 * controller at run time, not from the caller.
	 */
	private void playFavorites(final int folderPosition) {
		new Thread(new Runnable() {

			@Override
			public void run() {
			
				playbackControllerListener.onNowPlayingSourceListenerLocal(MetaData.MetaDataType.Favorite_Radio);
				int playPosition = favoriteController.getCurrentPlayPosition();

				BCContentNetRadioFavoriteList favoriteList = favoriteController.getBNRFavoriteList(folderPosition);
				if(favoriteList != null) {
					bnrController.playFavorites(favoriteList, playPosition);
				}
			}
		}, "playFavorites").start();
	}

	private void playRadioStation(MetaData metaData) {
		bnrController.playBNRNetRadio(metaData);
	}

	/**
	 * Reads both the current queue track and the selected product on the worker thread. If either
	 * is null, nothing happens and no callback fires.
	 */
	@Override
	public void play() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackController : play ");
		new Thread(new Runnable() {

			@Override
			public void run() {

				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "play ");
				IPlayQueueObject playQueueObject = playQueueController.getCurrentTrack();
				IProduct currentProduct = getCurrentProduct();

				if (playQueueObject != null && currentProduct != null) {
					playTrack(playQueueObject, currentProduct);
					
				}
			}
		}, "CurrentTrackThread").start();

	}

	/**
	 * Only queue entries that wrap a MetaData are played; any other wrapped object is skipped
	 * without a callback. Callers include play, next, previous and onSongComplete, and the last of
	 * these runs on the player's callback thread rather than a new one.
	 */
	private void playTrack(IPlayQueueObject playQueueObject, IProduct specifiedProduct) {
		assert player != null;
		

		if (playQueueObject != null) {
			
			Object object = playQueueObject.getWrappedObject();
			
			if (object instanceof MetaData) {
				
				// Marks the renderer as local DLNA before playback starts. Later stop calls pass
				// true, and next and previous take the local queue path for this renderer.
				setProductStatus(specifiedProduct, true);
					
				MetaData metaData = (MetaData)playQueueObject.getWrappedObject();
				playbackControllerListener.onNowPlayingSourceListenerLocal(((MetaData) object).getMetaDataType());
				
				JLogger.debug(PACKAGE_NAME, "VERIFYSTOPCALLBACK","playTrack "+metaData.getTitle()+"Product" +specifiedProduct.getRenderer().getName());
				
				// BNR products keep their own playing source; only other product types have the
				// default source set before the player gets the track.
				if (!specifiedProduct.getType().isBnr()) {
					setDefaultCurrentPlayingSource(specifiedProduct);
				}
				JLogger.debug(PACKAGE_NAME, "MultipleRenderer","metadata"+((MetaData) playQueueObject.getWrappedObject()).getUrl() + "Product "+specifiedProduct.getRenderer().getName());
				player.play(playQueueObject,specifiedProduct);
			}
		}
	}

	private void setDefaultCurrentPlayingSource(IProduct specifiedProduct) {
		productController.setDefaultPlayingSource(specifiedProduct);
	}

	/**
	 * The false argument is passed on to the player as it stands; the player state is changed on a
	 * worker thread, not the caller's.
	 */
	@Override
	public void pause() {
		assert player != null;

		new Thread(new Runnable() {

			@Override
			public void run() {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackController : pause");
				player.pause(false);
			}
		}, "PausePlayerThread").start();

	}

	/**
	 * On a LocalRenderer in STOP state there is nothing to resume, so the current queue track is
	 * played again from the start. Every other renderer, and a local one in any other state, gets
	 * player.resume. Without a selected product nothing happens.
	 */
	@Override
	public void resume() {
		assert player != null;

		new Thread(new Runnable() {

			@Override
			public void run() {
				IProduct selectedProduct = productController.getSelectedProduct();
				if (selectedProduct != null) {
				
					IRenderer renderer = selectedProduct.getRenderer();
					if (renderer instanceof LocalRenderer) {
						
						if (selectedProduct.getCurrentPlaybackState() == ProductPlaybackState.STOP) { 
							player.play(playQueueController.getCurrentTrack(),getCurrentProduct());
						} else {
							player.resume(false);
						}
					} else {
					
						player.resume(false);
					}
				}
			}
		}, "ResumeThread").start();
	}

	@Override
	public void stop() {
		// isLocalDlna is read inside the thread, so the flag used is the one in force when the
		// thread runs, not when stop was called.
		assert player != null;

		new Thread(new Runnable() {

			@Override
			public void run() {
				player.stop(isLocalDlna());
			}
		}, "StopThread").start();
	}

	/**
	 * Routing: a local-DLNA renderer with a valid source advances the local queue, and any other
	 * case goes to the BNR controller. No selected product, or a product without a renderer, does
	 * nothing.
	 */
	@Override
	public void next() {

		new Thread(new Runnable() {

			@Override
			public void run() {
				
				IProduct currProduct = getCurrentProduct();
				
				if(currProduct != null ) {
					
					IRenderer renderer = currProduct.getRenderer();
					if(renderer != null) {
						if(renderer.isLocalDlna()) {
							
							if (isCurrentSourceValid()) {

								IPlayQueueObject nextTrack = playQueueController.getNextTrack();
								// The listener is told before the null check, so it fires even at
								// the end of the queue, where the player is then stopped.
								playbackControllerListener.onNextTrackGivenForPlayback();
								if (nextTrack != null) {
									// Playback starts before the queue records the new current
									// song. A failure to record it is only logged, so the queue
									// pointer can lag behind what is playing.
									playTrack(nextTrack, getCurrentProduct());
									try {
										playQueueController.setCurrentPlayingSong(nextTrack);
									} catch (CustomException e) {
										JLogger.error(PACKAGE_NAME, CLASS_NAME, "nextTrack is null");
									}

								} else {

									player.stop(isLocalDlna());
								}

							} else {
								JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackController : bnrNext ");
								bnrNext();
							}
						} else {
							
							JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackController : bnrNext ");
							bnrNext();
						}
					
					}
				} 
			}
		}, "NextThread").start();
	}

	/**
	 * Same routing as next, except that a null previous track stops nothing and plays nothing; the
	 * listener has already been told either way.
	 */
	@Override
	public void previous() {

		new Thread(new Runnable() {

			@Override
			public void run() {
			
				IProduct currProduct = getCurrentProduct();
				
				if(currProduct != null ) {
					
					IRenderer renderer = currProduct.getRenderer();
					if(renderer != null) {
						if(renderer.isLocalDlna()) {
							if (isCurrentSourceValid()) {

								IPlayQueueObject previousTrack = playQueueController.getPrevTrack();
								playbackControllerListener.onPreviousTrackGivenForPlayback();
								if (previousTrack != null) {
									playTrack(previousTrack, getCurrentProduct());
									try {
										playQueueController.setCurrentPlayingSong(previousTrack);
									} catch (CustomException e) {
										JLogger.error(PACKAGE_NAME, CLASS_NAME, "previousTrack is null");
									}

								}
							} else {
								JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackController : bnrPrevious ");
								bnrPrevious();
							}
						} else {
						
							JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackController : bnrPrevious ");
							bnrPrevious();
						}
					}
					
				} 
			}
		}, "PreviousThread").start();
	}

	// The local play queue drives playback only for music/DLNA sources or the local product, never for BNR A9.
	private boolean isCurrentSourceValid() {
		// Example: a BNR_A9 product playing a MusicSource gives false; a Local product gives true
		// whatever its source; any other type gives true only with a MusicSource or DLNASource.
		boolean result = false;

		IProduct selectedProduct = productController.getSelectedProduct();
		if (selectedProduct != null) {
			ISource currentPlayingSource = selectedProduct.getCurrentPlayingSource();
			if ((selectedProduct.getType() != ProductType.BNR_A9)
					&& ((currentPlayingSource instanceof MusicSource) || (currentPlayingSource instanceof DLNASource) || selectedProduct
							.getType() == ProductType.Local)) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Clamps into 0..max before setting, with the maximum read on the worker thread each time.
	 * With a maximum of 100: 42 sets 42, -5 sets 0 and 150 sets 100.
	 */
	@Override
	public void setVolume(final int volume) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				assert volumeManager != null;

				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlaybackController : setVolume: volume set initially" + volume);
				int maxVolume = volumeManager.getMaxVolume();
				if (volume >= 0 && volume <= maxVolume) {
					volumeManager.setCurrentVolume(volume);
				} else if (volume < 0) {
					volumeManager.setCurrentVolume(0);
				} else if (volume > maxVolume) {
					volumeManager.setCurrentVolume(maxVolume);

				}
			}
		}, "SetVolumeThread").start();

	}

	@Override
	public int getVolume() {
		assert volumeManager != null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackController : getVolume");
		// Answers on the caller's thread from the VolumeManager, so a setVolume still running on
		// its thread may not be reflected yet.
		return volumeManager.getVolume();
	}

	@Override
	public int getMaximumVolume() {
		assert volumeManager != null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackController : getMaximumVolume");
		return volumeManager.getMaxVolume();
	}

	@Override
	public boolean isPlaying() {
		assert player != null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackController : isPlaying");
		return player.isPlaying();
	}

	@Override
	public int getCurrentProgress() {
		assert player != null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackController : getCurrentProgress");
		return player.getCurrentProgress();
	}

	/**
	 * The seek runs on a worker thread and passes the queue's current track as read when the
	 * thread runs.
	 */
	@Override
	public void setCurrentProgress(final int progress) {
		assert player != null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackController : setCurrentProgress");

		new Thread(new Runnable() {

			@Override
			public void run() {
				player.setCurrentProgress(progress, playQueueController.getCurrentTrack());
			}
		}, "CurrentProgressThread").start();
	}

	@Override
	public IPlayQueueObject getCurrentSongPlayQueueObject() {
		assert playQueueController != null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackController : getCurrentSongPlayQueueObject");
		return playQueueController.getCurrentTrack();
	}

	/**
	 * Maps PREPARED, PLAYING, PAUSED and STOPPED one-to-one to listener statuses and keeps the
	 * product id. Any other status is dropped. Each case checks the listener for null, because the
	 * assert above is skipped when assertions are off.
	 */
	@Override
	public void onPlayerSuccess(org.braranix.playbackcomponent.player.IPlayerListener.PlayerSuccessStatus status,
			String productId) {
		assert playbackControllerListener != null;

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackController : onPlayerSuccess " + status.toString());

		switch (status) {
		case PREPARED:
			if (playbackControllerListener != null) {
				playbackControllerListener.onPlayerCurrentStatus(
						IPlaybackControllerListener.PlayerStatus.PREPARED, productId);
			}
			break;

		case PLAYING:
			if (playbackControllerListener != null) {
				playbackControllerListener.onPlayerCurrentStatus(
						IPlaybackControllerListener.PlayerStatus.PLAYING, productId);
			}
			break;
		case PAUSED:
			if (playbackControllerListener != null) {
				playbackControllerListener.onPlayerCurrentStatus(IPlaybackControllerListener.PlayerStatus.PAUSED,
						productId);
			}
			break;

		case STOPPED:
			if (playbackControllerListener != null) {
				playbackControllerListener.onPlayerCurrentStatus(
						IPlaybackControllerListener.PlayerStatus.STOPPED, productId);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Maps each known player error to the listener error of the same name, leaving out the product
	 * id. Unmatched errors, or a missing listener, produce no callback.
	 */
	@Override
	public void onPlayerError(org.braranix.playbackcomponent.player.IPlayerListener.PlayerErrorStatus error, String productId) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"PlayBackController : onPlayerError");
		if (playbackControllerListener != null) {

			switch (error) {
			case ERROR:
				playbackControllerListener
						.onPlayerError(IPlaybackControllerListener.PlayerError.ERROR);

				break;

			case NETWORKERROR:
				playbackControllerListener
						.onPlayerError(IPlaybackControllerListener.PlayerError.NETWORKERROR);
				break;
			case PLAYERERROR:
				playbackControllerListener
						.onPlayerError(IPlaybackControllerListener.PlayerError.PLAYERERROR);
				break;

			case REMOTE_CONNECTION_ERROR:
				playbackControllerListener.onPlayerError(IPlaybackControllerListener.PlayerError.REMOTE_CONNECTION_ERROR);
				break;
			
			case SEEK_MODE_NOT_SUPPORTED:
				playbackControllerListener.onPlayerError(IPlaybackControllerListener.PlayerError.SEEK_MODE_NOT_SUPPORTED);
				break;
			
			case TRACK_NOT_SUPPORTED:
				playbackControllerListener.onPlayerError(IPlaybackControllerListener.PlayerError.TRACK_NOT_SUPPORTED);
				break;

			default:
				break;
			}

		}

	}

	/**
	 * Called by the VolumeManager; the value is forwarded unchanged and dropped if no listener is
	 * set.
	 */
	@Override
	public void onVolumeUpdated(int volume) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"PlaybackController : onVolumeUpdated: volume set after conversion" + volume);
		if (playbackControllerListener != null) {
			playbackControllerListener.onVolumeUpdated(volume);
		}
	}

	/**
	 * With no BNR controller the skip is only logged.
	 */
	private void bnrNext() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlaybackController : bnrNext: ");
		if (bnrController != null) {
			bnrController.next();

		}
	}

	private void bnrPrevious() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlaybackController : bnrPrevious: ");
		if (bnrController != null) {
			bnrController.previous();

		}
	}

	/**
	 * Asks the player's native instance directly instead of the Player wrapper. It is false when
	 * no native instance exists.
	 */
	@Override
	public boolean isLocalPlaying() {

		IPlayer mediaPlayer = player.getNAtivePlayerInstance();
		boolean result = false;

		if (mediaPlayer != null) {
			result = mediaPlayer.isPlaying();
		}
		return result;
	}

	/**
	 * Pauses rather than stops the native instance, and does nothing when there is none.
	 */
	@Override
	public void stopNative() {
		IPlayer mediaPlayer =player.getNAtivePlayerInstance();
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
	}

	
	@Override
	public void onSongComplete(String productId) {

		// The next track is chosen per product id, not from the selected product, so a product
		// that finishes in the background can still advance.
		IPlayQueueObject playQueueObject =playQueueController.getNextTrackForSongComplete(productId);
	JLogger.debug(PACKAGE_NAME, "VERIFYSTOPCALLBACK","next song on song complete "+playQueueObject);
		JLogger.debug(PACKAGE_NAME, "VERIFYSTOPCALLBACK","next song on song complete 1 "+playQueueObject);
		
		IProduct specifiedProduct = productController.getProductFromId(productId);

		if (specifiedProduct != null) {

			IRenderer currentRenderer = specifiedProduct.getRenderer();
			if (currentRenderer != null) {

				JLogger.debug(PACKAGE_NAME, "VERIFYSTOPCALLBACK","next song on song complete 3 "+playQueueObject+ "Product" +specifiedProduct.getRenderer().getName());
				
				// Local renderer: the listener is told true before the next track is checked, so
				// it also fires at the end of the queue. Other renderers advance only when DLNA is
				// enabled, and the listener hears false only when a next track exists. A renderer
				// without DLNA does nothing.
				if (currentRenderer.getRendererType() == ProductType.Local) {
					JLogger.debug(PACKAGE_NAME, "VERIFYSTOPCALLBACK","next song on song complete : local play "+playQueueObject+ "Product" +specifiedProduct.getRenderer().getName());

					playbackControllerListener.onSongComplete(true);
					if (playQueueObject != null) {
						playTrack(playQueueObject,specifiedProduct);
					}

				} else {
					JLogger.debug(PACKAGE_NAME, "VERIFYSTOPCALLBACK","next song on song complete 4 "+playQueueObject+ "Product" +specifiedProduct.getRenderer().getName());
					if (currentRenderer.isDlnaEnabled()) {
						JLogger.debug(PACKAGE_NAME, "VERIFYSTOPCALLBACK","next song on song complete : DLNA play "+playQueueObject+ "Product" +specifiedProduct.getRenderer().getName());
						if (playQueueObject != null) {
							playTrack(playQueueObject, specifiedProduct);
							playbackControllerListener.onSongComplete(false);
						}
					}

				}
			}
		}
	}

	/**
	 * The selected product, which may be null; callers check for null before use.
	 */
	private IProduct getCurrentProduct() {
		IProduct selectedProduct = productController.getSelectedProduct();
	return selectedProduct;
	}

	/**
	 * Releases the player's resources; later player calls depend on how Player handles a disposed
	 * state.
	 */
	@Override
	public void disposeNative() {
		player.dispose();

	}

	@Override
	public void onRemotePlaybackStarted(String productId) {
		// Looks up the product with getProductForProductId, a different call from the
		// getProductFromId used in onSongComplete.
		IProduct specifiedProduct = productController.getProductForProductId(productId);
		setProductStatus(specifiedProduct,false);
	}
	/**
	 * true is passed only from playTrack and false only from onRemotePlaybackStarted. Only false
	 * resets the play queue index for that product. A null product or renderer leaves everything
	 * unchanged.
	 */
	private void setProductStatus(IProduct specifiedProduct, boolean isLocalDlna) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"PlaybackController : setProductStatus ");
		if (specifiedProduct != null) {
			JLogger.debug(PACKAGE_NAME,CLASS_NAME,"PlaybackController : setProductStatus : specifiedProduct != null");
			IRenderer renderer = specifiedProduct.getRenderer();
			if (renderer != null) {
				JLogger.debug(PACKAGE_NAME,CLASS_NAME,"PlaybackController : setProductStatus : specifiedProduct != null : renderer != null");
				renderer.setLocalDlna(isLocalDlna);
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,"setProductStatus  : " + isLocalDlna);
				if (!isLocalDlna) {
					JLogger.debug(PACKAGE_NAME,CLASS_NAME,"PlaybackController : setProductStatus  : specifiedProduct != null : renderer != null : !isLocalDlna");
					playQueueController.resetPlayIndex(specifiedProduct);
       
					
				}
			}
		}

	}
	
	/**
	 * Gives false when there is no selected product or it has no renderer, so stop then passes
	 * false.
	 */
	private boolean isLocalDlna() {
		boolean isLocalDlna = false;
		IProduct selectedProduct =productController.getSelectedProduct();
		if (selectedProduct != null) {
			IRenderer currentRenderer = selectedProduct.getRenderer();
			if (currentRenderer != null) {
				isLocalDlna =  currentRenderer.isLocalDlna();
			}
		}
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"PlaybackController : isLocalDlna " + isLocalDlna);
		return isLocalDlna;
	}
	
	/**
	 * Forwarded directly to the listener on the caller's thread.
	 */
	@Override
	public void onDLNARendererPlaying(String macAddress) {
		playbackControllerListener.onDLNARendererPlaying(macAddress);
		
	}
	
	/**
	 * The command is applied by the VolumeManager on a new thread. Repeated commands may overlap,
	 * and any volume change comes back through onVolumeUpdated.
	 */
	@Override
	public void updateIntegrateVolume(final VolumeCommand command) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlaybackController : updateIntegrateVolume " + command);

		new Thread(new Runnable() {

			@Override
			public void run() {
				volumeManager.updateIntegrateVolume(command);
			}
		}, "updateIntegrateVolume").start();		
	}

}
