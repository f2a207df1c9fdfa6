package org.braranix.productcontroller.source;

import java.util.List;

import org.braranix.productcontroller.product.BrowseData;
import org.braranix.utilities.CustomException;

/**
 * 
 * This interface will act as base interface for all type of source like dlna, net radio  source. 
 */
public interface ISource 
{

	public enum SourceType
	{
		MUSIC_SOURCE,
		NET_RADIO,
		AUX_SOURCE,
		DLNA_SOURCE,
		LINE_IN,
		GUIDE,
		STAND_BY,
		DLNA_REMOTE_SOURCE,
	    BNR_REMOTE_SOURCE,
	    AIRPLAY_SOURCE,
	    DEFAULT_SOURCE,
	    DEEZER;
	    
	}
	
	/**
	 * List of play commands
	 *
	 */
	public enum PlayCommand 
	{
		PLAY_PAUSE,
		PLAY_STOP,
		PLAYQUEUE,
		FAVORITE,
		SEEK,
		NEXT_PREVIOUS,
		REMOVE_PLAYBACK_ICON;
	}

	
	/**
	 * List of error code
	 */
	public enum SourceErrorCode 
	{
		BROWSING_FAIL,
		NO_CONTENT_FOUND,
		SERVER_OFFLINE_ERROR,
		GO_TO_PARENT_FAIL,
		WEAK_NETWORK_CONNECTION,
		TUNE_IN_AUTHENTICATION_ERROR,
		DEEZER_AUTHENTICATION_ERROR;
	}

	// all methods definitions  
	public BrowseResultHolder browse() throws CustomException;

	/**
	 * Implementations may return null when the source has no browsable content.
	 */
	public BrowseResultHolder browseData(BrowseData browse, int from, int to) throws CustomException;

	/**
	 * Implementations may do nothing here when they run no background work.
	 */
	public void cancelTask();

	public void setSourceId(String sourceId);

	public String getSourceId();

	public String getName();

	public void setName(String name);
	
	/**
	 * Sources that return false here offer no search.
	 */
	public boolean isSearchable();
	
	/**
	 * The result lists the controls this source supports, such as only PLAY_STOP for line-in.
	 */
	public List<PlayCommand> getPlayCommands();
	
	/**
	 * Return type of source.
	 * @return {@link SourceType}
	 */
	public SourceType getSourceType();
	
}
