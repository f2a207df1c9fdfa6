package org.braranix.netradio.tunein;

import java.util.HashMap;
import java.util.List;

import org.braranix.netradio.controller.NetRadioData;

/**
 * Interface for the TuneIn wrapper.
 */
public interface ITuneInWrapper{

    /**
     * Browses flat list of categories.
     */
    public List<NetRadioData> browse();
    
    /**
     * Browses the data available on the URL.
     * 
     * @param url
     * @param startIndex
     * @param count
     */
    public List<NetRadioData> browseData(String url, int startIndex, int count);

    /**
     * Search by given free search string term.
     * 
     * @param term
     */
    public List<NetRadioData> search(String term);

    /**
     * Search by given URL encoded full query.
     * 
     * @param searchQuery
     */
    public List<NetRadioData> searchByUrl(String searchQuery);
    
    
    /**
     * Describe station
     * @param stationId
     */
    public NetRadioData describeStation(String stationId);

	/**
	 * set the tunein credentials.
	 * 
	 * @param tuneInCredentials
	 */
	public void setTuneInDetails(TuneInCredentials tuneInCredentials);

	/**
	 * Validate the username and password.
	 * 
	 * @param uName
	 * @param password
	 */
	public boolean validateTuneInLogin(String uName, String password);

	/**
	 * Gets the favorites..
	 * 
	 * @param favUrl
	 */
	public List<NetRadioData> browseFavorites(String favUrl);
	
	/**
	 * Gets the favorites..
	 */
	public List<NetRadioData> browseFavorites();

	/**
	 * Add presets to the favorite..
	 * preSetnumber = PRESET_ID.
	 * 
	 * @param preSetnumber
	 */
	public void addToFavorites(String preSetnumber);
	
	/**
	 * Remove from favorites..
	 * 
	 * @param selectedStationId
	 */
	public void removeFromFavorites(String selectedStationId);
	
	/**
	 * Fetch the folder list.
	 */
	public List<NetRadioData> browseFolderList();

	/**
	 * Logout TuneIn account..
	 */
	public boolean logoutTuneInAccount();
	
	/**
	 * Rearrange favorites...
	 * @param presetId
	 * @param fromPos 
	 * @param toPos
	 */
	public void rearrangeFavorites(String presetId, int fromPos, int toPos);
	
	/**
	 * Set the listener
	 * 
	 * @param tuneInControllerListener
	 * */
	public void setListener(ITuneInListener tuneInControllerListener);
	
	/**
	 * Sign up the TuneIn Account
	 * 
	 * @param userName
	 * @param password
	 * @param emailId
	 * @param city 
	 * @param countryId 
	 */
	public HashMap<TuneInWrapper.TuneInSignUpValues, String> signUpTuneInAccount(String userName, String password, String emailId, String city, String countryId);
	
	/**
	 * Returns the countries offered for sign up, built from the wrapper's response.
	 */
	public List<TuneInCountryDetails> fetchCountriesFromTuneIn();
	
}
