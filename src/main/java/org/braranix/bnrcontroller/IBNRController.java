package org.braranix.bnrcontroller;

import java.util.ArrayList;

import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioFavoriteList;
import org.braranix.beonetremoteclient.product.device.BCDeviceDlnaSettingsServer;
import org.braranix.productcontroller.playqueue.IPlayQueueObject;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.product.MetaData;

/**
 * Controls playback, volume and source on a remote BNR product from the app.
 */
public interface IBNRController {

	/**
	 * Play the given object
	 */
	public void play(Object objectToLoad);

	/**
	 * Stop all player if its in play state
	 */
	public void stop();

	/**
	 * pause the playing player
	 */
	public void pause();

	/**
	 * resume the paused player otherwise do nothing
	 */
	public void resume();

	/**
	 * Specify weather the object being played is currently playing or not. If
	 * there is no object being played currently then return false otherwise
	 * verify if the object being played is in paused or stopped state then
	 * return false otherwise return true.
	 * 
	 * @return
	 */
	public boolean isPlaying();

	/**
	 * Update the volume of remote BNR product
	 * @param volumeCommand
	 */
	public void updateIntegrateVolume(VolumeCommand volumeCommand);

	/**
	 * Set the volume on remote BNR product
	 * @param volume
	 */
	public void setBNRVolume(int volume);

	/**
	 * Mute remote BNR
	 */
	public void mute();

	/**
	 * Unmute remote BNR
	 */
	public void unMute();

	/**
	 * Get the current volume of BNR
	 * @return
	 */
	public int getBNRVolume();

	/**
	 * Get the max volume for BNR
	 * @return
	 */
	public int getMaxBNRVolume();
	
	/**
	 * Seek to a position in a particular item
	 * @param progress
	 */
	public boolean seekTo(int progress, IPlayQueueObject playQueueObject);
	
	/**
	 * Get the current playing station
	 * @return
	 */
	public MetaData getCurrentPlayingStation();
	
	/**
	 * Play favorite list
	 * @param favoriteList
	 * @param currentStationIndex
	 */
	public void playFavorites(BCContentNetRadioFavoriteList favoriteList,
			int currentStationIndex);
	
	/**
	 * Set the current favorite list of tunein (Its number, eg Favorite1, Favorite2 etc)
	 * @param number
	 */
	public void setCurrentFavoriteListNumber(int number);
	
	/**
	 * Play next item
	 */
	public void next();

	/**
	 * Play previous item
	 */
	public void previous();

	/**
	 * Repeat
	 */
	public void repeat();

	/**
	 * Shuffle
	 */
	public void shuffle();
	
	/**
	 * Set the smart now playing listener
	 * @param listener
	 */
	public void setSmartNowPlayingListener(ISmartNowPlayingListener listener);
	
	/**
	 * Sets the product later calls act on; the interface implies nothing about what happens before
	 * it is set.
	 */
	public void setCurrentProduct(IProduct ctrlProduct);
	
	/**
	 * Takes an untyped object, so the caller must pass a net radio item the implementation
	 * understands.
	 */
	public void playBNRNetRadio(Object obj);
		
	/**
	 * Set the active source by its id
	 */
	public void setActiveSourceForId(String sourceId);
	
	/**
	 * Set the power state of EZ2 Integrated mode
	 */
	public void setPowerStateOfEZ2();
	
	/**
	 * Set the power state of HH1/A9 Integrated mode
	 */
	public void setPowerStateOfHH1OrA9();
	
	/**
	 * Get the supported mime types of the product
	 */
	public ArrayList<String> getSupportedMimeType(BCProduct product);
	
	/**
	 * Return the current progress of player
	 */
	public int getCurrentProgress();
	
	/**
	 * Get status whether integrated setup is connected or not
	 */
    public boolean getIsIntegratedSetUpConnected(BCProduct product);
    
    /**
	 * @return currently selected media server
	 */
	BCDeviceDlnaSettingsServer getSelectedMusicServer(BCProduct bcProduct);
}
