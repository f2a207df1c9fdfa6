/*
 * Connects one networked audio product to the generic product-controller interface. It takes the
 * product's BCProduct from its renderer and sends transport, volume, source, queue and power
 * requests through that product's control and device dispatches. Notifications from the product
 * are relayed to a single now-playing listener. Asynchronous library calls that must finish before
 * a method returns follow the sequence prepareWait, request, waitOnThread, and the request's
 * completion callback calls notifyThread. setCurrentProduct must run before most commands, because
 * they read the product and bcProduct fields it sets. Several notification handlers call
 * smartNowPlayingListener without a null check, so the listener must be set before notifications
 * arrive.
 */
package org.braranix.bnrcontroller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.multiroom.BCExperience;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCProductTypes;
import org.braranix.beonetremoteclient.product.BCSource;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.content.models.BCContentPlayPointer;
import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioFavoriteList;
import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioTuneInStation;
import org.braranix.beonetremoteclient.product.content.models.netradio.IBCContentNetRadioStationProtocol;
import org.braranix.beonetremoteclient.product.control.BCCommandType;
import org.braranix.beonetremoteclient.product.control.BCZoneCommand;
import org.braranix.beonetremoteclient.product.control.BCZoneVolume;
import org.braranix.beonetremoteclient.product.control.playqueue.BCPlayQueue;
import org.braranix.beonetremoteclient.product.control.playqueue.BCPlayQueueDispatch;
import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;
import org.braranix.beonetremoteclient.product.control.playqueue.models.BCPlayQueueItem;
import org.braranix.beonetremoteclient.product.control.playqueue.models.BCPlayQueueItemBehaviours;
import org.braranix.beonetremoteclient.product.device.BCDeviceDlnaSettingsProfile;
import org.braranix.beonetremoteclient.product.device.BCDeviceDlnaSettingsServer;
import org.braranix.beonetremoteclient.product.device.BCDevicePowerMgmtProfile;
import org.braranix.beonetremoteclient.product.device.BCDevicePowerMgmtStandby;
import org.braranix.beonetremoteclient.product.device.BCDevicePowerMgmtStandbyPowerStates;
import org.braranix.beonetremoteclient.product.dispatches.BCControlDispatch;
import org.braranix.beonetremoteclient.product.dispatches.BCDeviceDispatch;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingNetRadioNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredMusicNotification;
import org.braranix.beonetremoteclient.product.notification.BCPlayQueueChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCProgressInformationNotification;
import org.braranix.beonetremoteclient.product.notification.BCSourceNotification;
import org.braranix.beonetremoteclient.product.notification.BCVolumeNotification;
import org.braranix.beonetremoteclient.product.notification.BCVolumeNotificationType;
import org.braranix.beonetremoteclient.product.types.BCPlayState;
import org.braranix.productcontroller.playqueue.IPlayQueueObject;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.productcontroller.product.ProductType;
import org.braranix.productcontroller.renderer.BNRRenderer;
import org.braranix.utilities.BeoRemoteNotificationHandler;
import org.braranix.utilities.Constants;
import org.braranix.utilities.NotificationDelegate;
import org.json.JSONException;

/**
 * Controller for one product at a time. The overridden notification callbacks each wrap their work
 * in a catch-all, so a failure while handling one notification is logged and does not reach the
 * handler that delivered it.
 */
public class BNRController extends NotificationDelegate implements IBNRController, Constants {

	private static final String CLASS_NAME = "BNRController";	
	private static final String PACKAGE_NAME = "org.braranix.bnrcontroller";
	/**
	 * Set only by playBNRNetRadio and returned by getCurrentPlayingStation. It stays null until a
	 * station has been played through this controller.
	 */
	private MetaData currentPlayingStation;
	/**
	 * Generic product whose renderer caches the volume range, the current volume and the progress
	 * that the getters below read and update.
	 */
	private IProduct product;
	/**
	 * Library product taken from the renderer in setCurrentProduct. The lookup helpers return null
	 * while it is null, so commands that go through them do nothing.
	 */
	private BCProduct bcProduct;
	private BeoRemoteNotificationHandler beoRemoteNotificationHandler = null;
	
	/**
	 * isPlaying compares this to PlayerStatusPlaying, so while it is null isPlaying returns false.
	 */
	private BNRPlayerStatus currentStatus;
	ISmartNowPlayingListener smartNowPlayingListener = null;
	
	/**
	 * Written by the background fetch in requestToFetchVolume. The parameter of setBNRVolume and
	 * the local in getBNRVolume share its name and hide it inside those methods.
	 */
	private int volume = 0;
	/**
	 * Last known position. Progress notifications write it, and getCurrentProgress overwrites it
	 * with the renderer's value when one is available.
	 */
	private int propertyCurrentProgress;
	/**
	 * Last maximum read from the renderer or from the product's range reply. getMaxVolume replaces
	 * a value of zero or below with 90.
	 */
	private int maxVolume;
	/**
	 * Last minimum read from the renderer or from the product's range reply. getMinVolume raises a
	 * negative value to 0 before returning it.
	 */
	private int minVolume;
	private final Object resultLock = new Object();
	/**
	 * Set by notifyThread and cleared by prepareWait and at the end of waitOnThread. A completion
	 * that fires before waitOnThread starts waiting still ends the wait, because the loop checks
	 * this flag before it waits.
	 */
	private boolean resultArrived;

	public enum BNRPlayerStatus {
		PlayerStatusPlaying, PlayerStatusPaused, PlayerStatusStopped
	};

	public BNRController() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : BNRController()");
		// resultLock is the monitor for waitOnThread and notifyThread, shared with no other class.
		// Blocking calls are serialized on this controller, so only one of them waits on it at a time.
		beoRemoteNotificationHandler =BeoRemoteNotificationHandler.getInstance();
		// Notifications that the shared handler forwards reach the overridden callbacks of this
		// class.
		beoRemoteNotificationHandler.addListener(this);
	}

	@Override
	public void setSmartNowPlayingListener(ISmartNowPlayingListener smartNowPlayingListener) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : setSmartNowPlayingListener() "+smartNowPlayingListener);
		this.smartNowPlayingListener = smartNowPlayingListener;
	}

	@Override
	public void setCurrentProduct(IProduct product) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : setCurrentBCProduct() "+bcProduct);
		this.product = product;
		bcProduct = (BCProduct) ((BNRRenderer) product.getRenderer()).getBCObject();
		// Sends this product's notification and product callbacks to the shared handler, which
		// forwards them to registered listeners such as this controller.
		bcProduct.setNotificationDispatchDelegate(beoRemoteNotificationHandler);
		bcProduct.setProductDelegate(beoRemoteNotificationHandler);

	}

	@Override
	public MetaData getCurrentPlayingStation() {
		return currentPlayingStation;
	}
	
	@Override
	public void setCurrentFavoriteListNumber(int items){
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : setCurrentFavoriteListNumber "+items);
	}

	@Override
	public ArrayList<String> getSupportedMimeType(BCProduct bcProduct) {
		ArrayList<String> listString = null;
		BCPlayQueue bcPlayQueue = getPlayQueueFromBNR();
		if (bcPlayQueue != null){
			ArrayList<Object> listSupported = bcPlayQueue.getSupportedMediaTypes();
			if(listSupported != null){
				listString = new ArrayList<String>();
				Iterator<Object> iterator = listSupported.iterator();
				while(iterator.hasNext()){
					Object obj = iterator.next();
					if(obj instanceof String){
						listString.add((String)obj);
					}
				}
			}
		}
		return listString;
	}
	
	@Override
	public void setBNRVolume(int volume) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : setBNRVolume() "+volume);
		BCZoneVolume zoneVolume = getBCZoneVolume(null);
		if (zoneVolume != null) {
			if (volume < getMinVolume()) {
				volume = 0;
			}
			if (volume > getMaxVolume()) {
				volume = getMaxVolume();
			}
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : setBNRVolume() Actually sending: " + volume);
			zoneVolume.setLevel(volume,new BCCompletionBlock(true, true));
		}
	}

	@Override
	public int getBNRVolume() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : getBNRVolume() ");
		int volume = 0;
		if(product !=null){
			volume = ((BNRRenderer)product.getRenderer()).getCurrentVolume();
		}
		requestToFetchVolume();
		if(volume < 0)
			volume = 0;
		if(volume >90)
			volume =90;
		return volume;
	}


	/**
	 * Runs on a thread named CurrentVolume. It holds the controller's monitor while it waits, so
	 * it queues with the synchronized methods such as seekTo and clearPlayQueue. After the wait it
	 * writes the volume field to the renderer, even when no zone volume was found.
	 */
	private void requestToFetchVolume() {
		new Thread(new Runnable() {

			@Override
			public void run() {

				BCZoneVolume zoneVolume = getBCZoneVolume(null);
				if (zoneVolume != null) {

					synchronized (BNRController.this) {
						// Clears any leftover signal from an earlier completion, so this wait ends
						// only on this request's reply or on the timeout.
						prepareWait();
						try {
							zoneVolume.levelWithCompletionBlock(new BCCompletionBlock() {
								@Override
								public void onCompletionBlock(int level) {
									try {
										JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : getBNRVolume() levelWithCompletionBlock: level: " + level);
										// Writes the controller's volume field, not a local, so
										// the value is still there after the wait ends.
										volume = level;
										notifyThread();
									} catch (Exception e) {
										e.printStackTrace();
									}

								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
						waitOnThread();
					}
					// Limits whatever volume holds once the wait ends: the fresh reply, or the
					// earlier field value if no reply came in time. As in setBNRVolume, a value
					// below the minimum becomes 0.
					if (volume < getMinVolume()) {
						volume = 0;
					}
					if (volume > getMaxVolume()) {
						volume = getMaxVolume();
					}
				}
				((BNRRenderer) product.getRenderer()).setCurrentVolume(volume);
			}
		}, "CurrentVolume").start();

		
	}

	@Override
	public int getMaxBNRVolume() {
		return getMaxVolume();
	}

	@Override
	public int getCurrentProgress() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : getCurrentProgress ");
		if (product != null){
			if(product.getRenderer() instanceof BNRRenderer){
				propertyCurrentProgress = ((BNRRenderer)product.getRenderer()).getCurrentProgress();
			}
		}
		if(propertyCurrentProgress < 0)
			propertyCurrentProgress = 0;
		return propertyCurrentProgress;
	}

	@Override
	public boolean isPlaying() {
		return this.currentStatus == BNRPlayerStatus.PlayerStatusPlaying ? true : false;
	}

	@Override
	public void play(Object newMetaData) {
		
	}

	@Override
	public void resume() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController  :PlayCommand: resume() ");
		executeCommand(BCCommandType.BCCommandTypePlay);
	}

	@Override
	public void pause() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController  :PlayCommand: pause() ");
		executeCommand(BCCommandType.BCCommandTypePause);
	}

	@Override
	public void stop() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController  :PlayCommand: stop() ");
		executeCommand(BCCommandType.BCCommandTypeStop);
	}

	@Override
	public void next() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController  :PlayCommand: next() ");
		executeCommand(BCCommandType.BCCommandTypeSkipForward);
	}

	@Override
	public void previous() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController  :PlayCommand: previous() ");
		executeCommand(BCCommandType.BCCommandTypeSkipBackward);
	}

	@Override
	public void shuffle() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController  : shuffle() ");
		executeCommand(BCCommandType.BCCommandTypeRandom);
	}

	@Override
	public void repeat() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController  : repeat() ");
		executeCommand(BCCommandType.BCCommandTypeRepeat);
	}

	@Override
	public synchronized boolean seekTo(int seekPosition, final IPlayQueueObject playQueueObject) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController  : seekTo() " + seekPosition + "  playqueueobject= "
				+ playQueueObject);
		boolean statusOfSeek = false; 
		seekPosition = seekPosition/1000;
		MetaData metaData = null;
		if(playQueueObject != null)
		metaData = (MetaData) playQueueObject.getWrappedObject();
		if (metaData != null) {
			Object objectPlayQueueItem = metaData.getWrappedObject();
			if (objectPlayQueueItem instanceof BCPlayQueueItem) {
				BCPlayQueueItem bcPlayQueueItem = (BCPlayQueueItem) objectPlayQueueItem;
				BCContentPlayPointer bcContentPlayPointer = BCContentPlayPointer.contentPlayPointer(
						bcPlayQueueItem.getIdentifier(), seekPosition);
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : setPlayPointer  " + bcPlayQueueItem.getIdentifier());
				if ((bcProduct.getControlDispatch() != null)
						&& (bcProduct.getControlDispatch().getPlayQueueDispatch() != null)) {
					BCPlayQueue activePlayqueue = bcProduct.getControlDispatch().getPlayQueueDispatch().getActivePlayQueue();
					if (activePlayqueue != null) {
						try {
							// Cleared before setPlayPointer so that a completion arriving before
							// waitOnThread is not missed and an old signal does not end this wait.
							prepareWait();
							activePlayqueue.setPlayPointer(bcContentPlayPointer, new BCCompletionBlock() {

								@Override
								public void onCompletionBlock(BCCustomError error) {
									try {
										if (error == null) {
											JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRMusicPlayqueue : setPlayPointerForActivePlayQueue");
										} else {
											JLogger.debug(PACKAGE_NAME, CLASS_NAME,
													"BNRMusicPlayqueue : setPlayPointerForActivePlayQueue Error " + error);
										}
										notifyThread();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							waitOnThread();
							// Set once the wait ends, whether the callback reported an error or no
							// callback came. The method returns false only when a lookup fails or
							// an exception is thrown before this point.
							statusOfSeek = true; 
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

				}
			}
		}
		return statusOfSeek;
		
	}

	@Override
	public void playFavorites(BCContentNetRadioFavoriteList favoriteList, int playPosition) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : playFavorites");
		if (favoriteList != null) {
			if (product.getType() == ProductType.BNR_EZ2MKI) {
				clearPlayQueue(getPlayQueueFromBNR());
			}
			BCPlayQueue activePlayQueue = getPlayQueueFromBNR();
			addToPlayQueueImpulsive(activePlayQueue, favoriteList, playPosition);
		}		
	}

	@Override
	public void playBNRNetRadio(Object newTrack) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : playBNRNetRadio");
		if (newTrack != null && newTrack instanceof MetaData) {
			currentPlayingStation = (MetaData) newTrack;
			IBCPlayQueueAddableItemProtocol bcAddableItemProtocol = createBCNetRadioStation((MetaData) newTrack);
			if (product.getType() == ProductType.BNR_EZ2MKI) {
				clearPlayQueue(getPlayQueueFromBNR());
			}
			BCPlayQueue activePlayQueue = getPlayQueueFromBNR();
			addToPlayQueueImpulsive(activePlayQueue, bcAddableItemProtocol, 0);
		}
	}
	
	@Override
	public void volumeNotification(BCProduct bcProduct, BCVolumeNotification volumeNotification) {
		try{
			JLogger.debug(PACKAGE_NAME, "EZ2Debug",CLASS_NAME + "  : volumeNotification "+bcProduct.getFriendlyName());
			volumeNotificationRequest(bcProduct, volumeNotification);
		}
		catch(Exception e){
			JLogger.error(PACKAGE_NAME, "EZ2Debug",CLASS_NAME + "  : volumeNotification Exception");
			e.printStackTrace();
		}
		
	}

	/**
	 * A muted speaker is reported as 0 whatever its level, so level 35 while muted reports 0.
	 * Negative levels are not forwarded, and nothing is sent while no listener is set.
	 */
	private void volumeNotificationRequest(BCProduct bcProduct, BCVolumeNotification volumeNotification) {

		if (volumeNotification != null) {
			BCVolumeNotificationType speaker = volumeNotification.getSpeaker();
			if (speaker != null) {
				int volume = 0;
				if (speaker.isMuted()) {
					volume = 0;
				} else {
					volume = speaker.getLevel();
				}
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME + "  : volumeNotification " + volume);
				if (smartNowPlayingListener != null) {
					if (volume >= 0) {
						smartNowPlayingListener.onNowPlayingVolumeUpdate(volume, bcProduct.getActiveMacAddress());
					}
				}
			}
		}

	}

	@Override
	public void nowPlayingNetRadioNotification(BCProduct bcProduct, BCNowPlayingNetRadioNotification netRadioNotification) {
		try {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : nowPlayingNetRadioNotificationWithProduct for " +bcProduct.getFriendlyName());
			netradioMetadataNotificationRequest(bcProduct,netRadioNotification);
		} catch (Exception e) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME,CLASS_NAME + "  : nowPlayingNetRadioNotification Exception");
			e.printStackTrace();
		}
	}
	
	/**
	 * Reports the source as "tunein" before anything else, even when the notification is null. The
	 * station name is read only for the log line.
	 */
	private void netradioMetadataNotificationRequest(BCProduct bcProduct,BCNowPlayingNetRadioNotification netRadioNotification){
		smartNowPlayingListener.onNowPlayingSourceListener("tunein", bcProduct.getActiveMacAddress());
		String arttist = null;
		if (netRadioNotification != null) {
			arttist = netRadioNotification.getName();
			smartNowPlayingListener.onSmartNowPlayingMetadata(bcProduct.getActiveMacAddress(), netRadioNotification);
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME + " : nowPlayingNetRadioNotification" + arttist);
	}

	@Override
	public void nowPlayingStoredMusicNotification(BCProduct bcProduct, BCNowPlayingStoredMusicNotification storedMusicNotification) {
		try {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : nowPlayingStoredMusicNotificationWithProduct for " + bcProduct.getFriendlyName());
			musicMetadataNotificationRequest(bcProduct, storedMusicNotification);
		} catch (Exception e) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME,CLASS_NAME + "  : nowPlayingStoredMusicNotification Exception");
			e.printStackTrace();
		}
	}

	/**
	 * Starts an asynchronous active-source query that does not wait and then forwards the metadata
	 * at once, so the listener can get the metadata before the source report from that query.
	 */
	private void musicMetadataNotificationRequest(BCProduct bcProduct, BCNowPlayingStoredMusicNotification storedMusicNotification) {

		getBNRActiveSource(bcProduct);
		if (storedMusicNotification != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME + " : nowPlayingStoredMusicNotification::" + storedMusicNotification.getAlbum());
			smartNowPlayingListener.onSmartNowPlayingMetadata(bcProduct.getActiveMacAddress(), storedMusicNotification);
		}
	}

	@Override
	public void sourceNotification(BCProduct bcProduct, BCSourceNotification bcSourceNotification) {
		try{
			if (bcSourceNotification != null && bcSourceNotification.getPrimaryExperience() != null&& bcSourceNotification.getPrimaryExperience().getSource() != null){
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : nowPlayingSourceNotification" + bcSourceNotification.getPrimaryExperience().getSource().getFriendlyName()+" Pro"+bcProduct.getFriendlyName());
			}
			sourceNotificationRequest(bcProduct,bcSourceNotification);
		}
		catch(Exception e){
			JLogger.error(PACKAGE_NAME, CLASS_NAME,CLASS_NAME + "  : sourceNotification Exception");
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the inverse of absolute-volume support, so a product that supports absolute
	 * adjustment gives false and one that does not gives true. When no zone volume is found, the
	 * default of true is inverted to false.
	 */
	private  boolean getIsIntegratedSetUpConnected_(BCProduct bcProduct) {
		BCZoneVolume zoneBCAbsouteCommands = getBCZoneVolume(bcProduct);
		boolean isSetUpConnected = true;
		if (zoneBCAbsouteCommands != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,"getIsAbsoluteVolume zoneBCAbsouteCommands.isAbsoluteAdjustmentSupported() = "+ zoneBCAbsouteCommands.isAbsoluteAdjustmentSupported()+ " for product "+bcProduct.getFriendlyName()+" "+bcProduct.getHostName());
			isSetUpConnected = zoneBCAbsouteCommands.isAbsoluteAdjustmentSupported();
		}
		return !isSetUpConnected;
	}

	@Override
	public  boolean getIsIntegratedSetUpConnected(BCProduct bcProduct) {
		return getIsIntegratedSetUpConnected_(bcProduct);
	}
	
	/**
	 * A null notification reports nothing. With a primary experience, the source is reported by
	 * friendly name, or by identifier when the name is null. Sources whose identifier starts with
	 * "line" in any case are also reported as PLAY. With no primary experience, the product is
	 * reported as STOPPED.
	 */
	private void sourceNotificationRequest(BCProduct bcProduct,BCSourceNotification bcSourceNotification) {
		if (bcSourceNotification != null) {

			if (bcSourceNotification.getPrimaryExperience() != null) {
				if(bcSourceNotification.getPrimaryExperience().getSource().getFriendlyName() == null){
									
					smartNowPlayingListener.onNowPlayingSourceListener(bcSourceNotification.getPrimaryExperience()
							.getSource().getIdentifier(),bcProduct.getActiveMacAddress());
				}
				else{
				
					smartNowPlayingListener.onNowPlayingSourceListener(bcSourceNotification.getPrimaryExperience()
							.getSource().getFriendlyName(),bcProduct.getActiveMacAddress());
				}
				if (bcSourceNotification != null && bcSourceNotification.getPrimaryExperience() != null&& bcSourceNotification.getPrimaryExperience().getSource() != null) {
					if(bcSourceNotification.getPrimaryExperience().getSource().getIdentifier().toLowerCase(Locale.US).startsWith("line")){
						smartNowPlayingListener.onSmartNowPlayingPlayStatus(bcProduct.getActiveMacAddress(),BCPlayState.PLAY, null);
					}
				}
			} else {
				smartNowPlayingListener.onSmartNowPlayingPlayStatus(bcProduct.getActiveMacAddress(),BCPlayState.STOP, null);
			}
			
		}
	}

	@Override
	public void progressInformationNotification(BCProduct bcProduct, BCProgressInformationNotification progressInformationNotification) {
		try {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : progressInformationNotification +++ "+bcProduct.getFriendlyName());
			progressNotificationRequest(bcProduct,progressInformationNotification);
		} catch (Exception e) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME,CLASS_NAME + "  : progressInformationNotification Exception");
			e.printStackTrace();
		}

	}
	
	/**
	 * The play state is forwarded with the whole notification only when it is non-null. The
	 * position is cached either way for getCurrentProgress.
	 */
	private void progressNotificationRequest(BCProduct bcProduct, BCProgressInformationNotification progressInformationNotification) {
		
		if (progressInformationNotification != null) {
			BCPlayState bcPlaystate = progressInformationNotification.getState();
			if (bcPlaystate != null) {
				smartNowPlayingListener.onSmartNowPlayingPlayStatus(bcProduct.getActiveMacAddress(), bcPlaystate, progressInformationNotification);
				
			}
			propertyCurrentProgress = progressInformationNotification.getPosition();
		}
		
	
	}
	
	@Override
	public void playQueueChangedNotification(BCProduct bcProduct, BCPlayQueueChangedNotification notificationData) {
		try{
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME + " : playQueueChangedNotification ");
			playqueueChangedNotificationRequest(bcProduct, notificationData);
		}catch(Exception e){
			JLogger.error(PACKAGE_NAME, CLASS_NAME,CLASS_NAME + "  : playQueueChangedNotification Exception");
			e.printStackTrace();
		}
	}
	
	/**
	 * Forwards the change with the product and its active MAC address; no filtering happens here.
	 */
	private void playqueueChangedNotificationRequest(BCProduct bcProduct, BCPlayQueueChangedNotification notificationData) {
		smartNowPlayingListener.onSHPlayQueueChangeNotification(bcProduct, bcProduct.getActiveMacAddress(), notificationData);
	}
	
	/**
	 * Reads the renderer's minimum. A negative value starts a MinimumVolume thread that asks the
	 * product for its range and stores the minimum in the field and the renderer. Meanwhile this
	 * call returns 0: a renderer value of -1 gives 0 now and the fetched minimum on later calls.
	 * With no product or renderer it returns 0.
	 */
	private int getMinVolume() {
		int minVol = 0;
		if (product != null && product.getRenderer() != null) {
			minVol = product.getRenderer().getMinimumVolume();
			minVolume = minVol;
			if (minVolume < 0) {

				new Thread(new Runnable() {

					@Override
					public void run() {

						BCZoneVolume zoneVolume = getBCZoneVolume(null);
						if (zoneVolume != null) {
							synchronized (BNRController.this) {
								prepareWait();
								try {
									zoneVolume.rangeWithCompletionBlock(new BCCompletionBlock() {
										@Override
										public void onCompletionBlock(Integer minimum, Integer maximum) {
											minVolume = minimum;
											product.getRenderer().setMinimumVolume(minVolume);
											notifyThread();
										}
									});
								} catch (Exception e) {
									e.printStackTrace();
								}
								waitOnThread();
							}
						}

					}
				}, "MinimumVolume").start();

			}

			if (minVolume < 0) {
				minVolume = 0;
			}
			minVol = minVolume;
		}

		return minVol;
	}

	/**
	 * Same pattern as getMinVolume, but a value of zero or below triggers the fetch on a
	 * MaximumVolume thread. 90 is used whenever no product or renderer exists or no positive
	 * maximum is known yet, so a renderer value of 0 returns 90 on this call.
	 */
	private int getMaxVolume() {
		int maxVol;
		if (product != null && product.getRenderer() != null) {
			maxVol = product.getRenderer().getMaximumVolume();
			maxVolume = maxVol;
			if (maxVolume <= 0) {

				new Thread(new Runnable() {

					@Override
					public void run() {

						BCZoneVolume zoneVolume = getBCZoneVolume(null);
						if (zoneVolume != null) {
							synchronized (BNRController.this) {
								prepareWait();
								try {
									zoneVolume.rangeWithCompletionBlock(new BCCompletionBlock() {

										@Override
										public void onCompletionBlock(Integer minimum, Integer maximum) {
											try {
													maxVolume = maximum;
													product.getRenderer().setMaximumVolume(maxVolume);
													notifyThread();
											}catch (Exception e) {
												e.printStackTrace();
											}
										}
									});
								} catch (Exception e) {
									e.printStackTrace();
								}
								waitOnThread();
							}
						}

					}
				}, "MaximumVolume").start();

			}
		} else {
			maxVol = 90;
			maxVolume = maxVol;
		}

		if (maxVolume <= 0) {
			maxVolume = 90;
		}
		return maxVolume;
	}
	
	/**
	 * A null argument means the current product. The method returns null as soon as the product or
	 * its control dispatch is missing.
	 */
	private BCZoneVolume getBCZoneVolume(BCProduct bcProduct) {
		BCZoneVolume zoneVolume = null;
		if (bcProduct == null){
			bcProduct = this.bcProduct;
		}
		if (bcProduct != null) {
			BCControlDispatch bcControlDispatch = bcProduct.getControlDispatch();
			if (bcControlDispatch != null) {
				zoneVolume = (BCZoneVolume) bcControlDispatch.getZoneSpeakerVolume();
			}
		}
		return zoneVolume;
	}
	
	private void executeCommand(BCCommandType typeOfCommand) {
		BCZoneCommand bcZoneCommand = getBCZoneCommand(typeOfCommand);
		if (bcZoneCommand != null) {
			keyUpDown(bcZoneCommand);
		}
	}
	
	/**
	 * Sends a press and a release back to back, so each call counts as one complete key press.
	 */
	private void keyUpDown(BCZoneCommand bcZoneCommand) {
		if (bcZoneCommand != null) {
			bcZoneCommand.keyDown();
			bcZoneCommand.keyUp();
		}
	}

	/**
	 * Looks in the source command map, keyed by BCCommandType. It returns null when the map is
	 * missing, the key is absent or the value is not a BCZoneCommand.
	 */
	private BCZoneCommand getBCZoneCommand(BCCommandType bcCommandType) {
		BCZoneCommand bcZoneCommand = null;
		if (bcProduct != null) {
			BCControlDispatch bcControlDispatch = bcProduct.getControlDispatch();
			if (bcControlDispatch != null) {
				HashMap<Object, Object> commadnSupported = bcControlDispatch.getSourceCommands();
				if (commadnSupported != null && commadnSupported.containsKey(bcCommandType)) {
					Object obejct = commadnSupported.get(bcCommandType);
					if (obejct instanceof BCZoneCommand) {
						bcZoneCommand = (BCZoneCommand) commadnSupported.get(bcCommandType);
					}
				}
			}
		}
		return bcZoneCommand;
	}
	
	/**
	 * Does not wait for the reply. The callback reports the primary source with the secondary
	 * source or null, plus the error, and reports nothing when there is no primary source.
	 */
	private void getBNRActiveSource(final BCProduct  bcProduct) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : getBNRActiveSource");
		try {
			bcProduct.getControlDispatch().zoneActiveSourcesWithCompletionBlock(new BCCompletionBlock() {
				@Override
				public void onCompletionBlock(BCExperience primarySource, BCExperience secondarySource, BCCustomError error) {
					if (primarySource != null) {
						try {
							JLogger.debug(PACKAGE_NAME, CLASS_NAME,"getBNRActiveSource Source Name  : " + primarySource.getSource().getFriendlyName());
							smartNowPlayingListener.onNowPlayingSourceListener(primarySource.getSource(),secondarySource!=null?secondarySource.getSource():null,error ,bcProduct.getActiveMacAddress());
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null for null metadata. The metadata id is passed in both identifier positions, with
	 * an empty string, an empty image list and the album as the other arguments.
	 */
	private IBCContentNetRadioStationProtocol createBCNetRadioStation(MetaData metaData) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : createBCNetRadioStation");
		IBCContentNetRadioStationProtocol netRadioStation = null;
		ArrayList<BCContentImage> bcContentImages = new ArrayList<BCContentImage>();
		if (metaData != null) {
			netRadioStation = BCContentNetRadioTuneInStation.stationWithIdentifier(metaData.getMetaDataId(), metaData.getTitle(),
					metaData.getMetaDataId(), "", bcContentImages, metaData.getAlbum());
		}
		return netRadioStation;
	}
	
	/**
	 * Synchronized and blocking, and a null queue returns at once. waitOnThread is outside the try
	 * block, so it also runs when addItem throws. In that case no callback signals and the call
	 * lasts until the timeout.
	 */
	private synchronized void addToPlayQueueImpulsive(BCPlayQueue activePlayqueue, IBCPlayQueueAddableItemProtocol bcitemProtocol,int playPosition) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : addToPlayQueueImpulsive" + activePlayqueue);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : addToPlayQueueImpulsive playposition" + playPosition);
		if (activePlayqueue != null) {
			try {
				prepareWait();
				activePlayqueue.addItem(bcitemProtocol,BCPlayQueueItemBehaviours.BCPlayQueueItemBehaviour.BCPlayQueueItemBehaviourImpulsive, true, playPosition,
						new BCCompletionBlock() {
							@Override
							public void onCompletionBlock(BCCustomError error) {
								try {
									if (error != null) {
										JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : addToBNRPlayQueue Error " + error);
									} else {
										JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : addToBNRPlayQueue onCompletionBlock");
									}
									notifyThread();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}, "");
			} catch (JSONException e) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : addToBNRPlayQueue Exception :");
				e.printStackTrace();
			} catch (Exception e) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : addToBNRPlayQueue Exception : ");
				e.printStackTrace();
			}
			waitOnThread();
		}
	}
	
	/**
	 * Returns null as soon as the product, control dispatch or play-queue dispatch is missing.
	 */
	private BCPlayQueue getPlayQueueFromBNR() {
		BCPlayQueue playQueue = null;
		if (bcProduct != null) {
			BCControlDispatch bcControlDispatch = bcProduct.getControlDispatch();
			if (bcControlDispatch != null) {
				BCPlayQueueDispatch playQueueDispatch = bcControlDispatch.getPlayQueueDispatch();
				if (playQueueDispatch != null) {
					playQueue = playQueueDispatch.getActivePlayQueue();
				}
			}
		}
		return playQueue;
	}
	
	/**
	 * Same blocking pattern as addToPlayQueueImpulsive. The callback signals the waiter whether or
	 * not an error came back.
	 */
	private synchronized void clearPlayQueue(BCPlayQueue activePlayqueue) {
		if (activePlayqueue != null) {
			try {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : clearPlayQueue " + activePlayqueue.getIdentifier());
				prepareWait();
				activePlayqueue.clearWithCompletionBlock(new BCCompletionBlock() {

					@Override
					public void onCompletionBlock(BCCustomError error) {
						try {
							JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : clearPlayQueue Error " + error);
							notifyThread();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
			waitOnThread();
		}
	}
	
	
	// Blocks until a completion callback calls notifyThread() or 5 seconds pass.
	private void waitOnThread() {
		// The wait ends once a completion has been signalled or after 5 seconds. Callers cannot
		// tell these apart.
		try {
			synchronized (resultLock) {
				// The remaining time is recomputed from a fixed deadline after each wake-up, so
				// spurious or early wake-ups never extend the total wait.
				long deadline = System.currentTimeMillis() + 5000;
				long remaining = 5000;
				while (!resultArrived && remaining > 0) {
					resultLock.wait(remaining);
					remaining = deadline - System.currentTimeMillis();
				}
				// Consumes the signal so the next blocking call starts cleared, even if its own
				// prepareWait were skipped.
				resultArrived = false;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The flag is set under the lock before notifyAll, so a waiter that has not started waiting
	 * yet still sees the signal when it checks the flag.
	 */
	private void notifyThread() {
		synchronized (resultLock) {
			resultArrived = true;
			resultLock.notifyAll();
		}

	}

	/**
	 * Must run before the request is issued; if it ran after, a fast completion's signal would be
	 * wiped out.
	 */
	private void prepareWait() {
		synchronized (resultLock) {
			resultArrived = false;
		}
	}
	
	/**
	 * Same lookup as getBCZoneCommand, but it reads the zone command map instead of the source
	 * command map.
	 */
	private BCZoneCommand getBCZoneCommandForSourcePowerState(BCCommandType bcCommandType) {
		BCZoneCommand bcZoneCommand = null;
		if (bcProduct != null) {
			BCControlDispatch bcControlDispatch = bcProduct.getControlDispatch();
			if (bcControlDispatch != null) {
				HashMap<Object, Object> commadnSupported = bcControlDispatch.getZoneCommands();
				if (commadnSupported != null && commadnSupported.containsKey(bcCommandType)) {
					Object obejct = commadnSupported.get(bcCommandType);
					if (obejct instanceof BCZoneCommand) {
						bcZoneCommand = (BCZoneCommand) commadnSupported.get(bcCommandType);
					}
				}
			}
		}
		return bcZoneCommand;
	}
	private void executeCommandForSourcePowerState(BCCommandType typeOfCommand) {
		BCZoneCommand bcZoneCommand = getBCZoneCommandForSourcePowerState(typeOfCommand);
		if (bcZoneCommand != null) {
			keyUpDown(bcZoneCommand);
		}
	}

	@Override
	public void setPowerStateOfEZ2(){
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRController : setPowerStateOfEZ2 ");
		executeCommandForSourcePowerState(BCCommandType.BCCommandTypeStandby);
	}

	@Override
	public void setPowerStateOfHH1OrA9() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"setPowerState : onCompletionBlock");
		if (bcProduct != null) {
			BCDeviceDispatch bcDeviceDispatch = bcProduct.getDeviceDispatch();
			if (bcDeviceDispatch != null) {
				BCDevicePowerMgmtProfile bcDevicePowerMgmtProfile = bcDeviceDispatch.getPowerManagementProfile();
				if (bcDevicePowerMgmtProfile != null) {
					BCDevicePowerMgmtStandby bcDevicePowerMgmtStandby = bcDevicePowerMgmtProfile.getStandby();
					if (bcDevicePowerMgmtStandby != null) {
						bcDevicePowerMgmtStandby.setPowerState(BCDevicePowerMgmtStandbyPowerStates.BCDevicePowerMgmtStandbyPowerState.BCDevicePowerMgmtStandbyPowerStateStandby,
								new BCCompletionBlock() {
									@Override
									public void onCompletionBlock(BCCustomError error) {
										super.onCompletionBlock(error);
										if (error != null) {
											JLogger.error(PACKAGE_NAME, CLASS_NAME,"setPowerState BCCustom Error : "+ error.getMessage());
										} else {
											JLogger.debug(PACKAGE_NAME, CLASS_NAME,"setPowerState successful!");
										}
										JLogger.debug(PACKAGE_NAME, CLASS_NAME,"BNRControllersetPowerState : onCompletionBlock");
									}
								});
					}
				}
			}
		}
	}
	
	@Override
	public void setActiveSourceForId(String sourceString) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"setActiveSourceForId  " + sourceString);
		BCSource bcSource = BCSource.sourceWithName(sourceString);
		if (bcSource.getIdentifier().toLowerCase(Locale.US).startsWith("line")) {
			if(bcProduct.getType() == BCProductTypes.BCProductType.BCProductTypeBeoSoundEssence){
				String jabberLineIn = "line-in:" + bcProduct.getTypeNumber() + "." +bcProduct.getItemNumber()+ "." + bcProduct.getDeviceDispatch().getSerialNumber() + "@" +"products.example";
				bcSource.setIdentifier(jabberLineIn);
			}else{
				bcSource.setIdentifier("linein:" + bcProduct.getJabberId());
			}
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"setActiveSourceForId  " + bcSource);
		if (bcSource != null) {
			setActiveSource(bcSource);
		}
	}
	
	/**
	 * Synchronized and blocking. It sets only a primary source, passing null for the secondary.
	 * Errors from the callback and thrown exceptions are only logged.
	 */
	private synchronized void setActiveSource(BCSource bcSource) {
		try {
			BCControlDispatch bcControlDispatch = bcProduct.getControlDispatch();
			if(bcControlDispatch!=null)
			{
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,"setActiveSource BCSource " + bcSource);
				if (bcSource != null) {
					prepareWait();
					bcControlDispatch.zoneSetActiveSources(bcSource, null, new BCCompletionBlock() {

						@Override
						public void onCompletionBlock(BCCustomError error) {
							if (error != null) {
								JLogger.error(PACKAGE_NAME, CLASS_NAME,"setActiveSource BCCustom Error : "+ error.getMessage());

							} else {
								JLogger.debug(PACKAGE_NAME, CLASS_NAME,"setActiveSource successful!");
							}
							notifyThread();
						}
					});
					waitOnThread();
				}
			}
			
		} catch (Exception e) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME,"Exception in setActiveSource : ");
			e.printStackTrace();
		}
	}
	
	@Override
	public void updateIntegrateVolume(VolumeCommand volume) {
		try {
			BCZoneVolume bcZoneVolume = getBCZoneVolume(null);
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,"updateIntegrateVolume VolumeCommand " + volume);
			if (bcZoneVolume != null) {
				switch (volume) {
				case DECREASE_VOLUME_KEY_DOWN:
					bcZoneVolume.decreaseKeyDown();
					break;
				case DECREASE_VOLUME_KEY_UP:
					bcZoneVolume.decreaseKeyUp();
					break;
				case INCREASE_VOLUME_KEY_DOWN:
					bcZoneVolume.increaseKeyDown();
					break;
				case INCREASE_VOLUME_KEY_UP:
					bcZoneVolume.increaseKeyUp();
					break;

				}

			}
		} catch (Exception e) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME,"updateIntegrateVolume Exception " + e.toString());
		}

	}

	@Override
	public void mute() {
		try {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME + " : mute" +bcProduct.getFriendlyName());
			getBCZoneVolume(null).setMuted(true);
		} catch (Exception e) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME,"mute Exception " + e.toString());
		}
	}

	@Override
	public void unMute() {
		try {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME + " : unMute" +bcProduct.getFriendlyName());
			getBCZoneVolume(null).setMuted(false);
		} catch (Exception e) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME,"unMute Exception " + e.toString());
		}

	}

	@Override
	public void receiveDlnaContentChangedNotification(BCProduct bcProduct) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME +" : receiveDlnaContentChangedNotification "+bcProduct.getFriendlyName());
		super.receiveDlnaContentChangedNotification(bcProduct);
		smartNowPlayingListener.onDlnaContentChangedNotification(bcProduct);

	}

	@Override
	public BCDeviceDlnaSettingsServer getSelectedMusicServer(BCProduct bcProduct) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME +" : getSelectedMusicServer "+bcProduct.getFriendlyName());
		BCDeviceDlnaSettingsServer selectedServer = null;
		if (bcProduct != null) {
			BCDeviceDispatch bcDeviceDispatch = bcProduct.getDeviceDispatch();
			if (bcDeviceDispatch != null) {
				BCDeviceDlnaSettingsProfile settingsProfile = bcDeviceDispatch.getDlnaSettingsProfile();
				if (settingsProfile != null) {
					List<BCDeviceDlnaSettingsServer> list = settingsProfile.getServerList();
					if (list != null) {
						Iterator<BCDeviceDlnaSettingsServer> iterator = list.iterator();
						while (iterator.hasNext()) {
							BCDeviceDlnaSettingsServer next = iterator.next();
							if (next != null && next.isSelected()) {
								selectedServer = next;
							}
						}
					}
				}
			}
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME +" : getSelectedMusicServer : selectedServer "+selectedServer);
		return selectedServer;
	}
}
