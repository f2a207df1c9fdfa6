package org.braranix.netradio.controller;

import java.util.HashMap;
import java.util.List;

import org.braranix.netradio.tunein.TuneInCountryDetails;
import org.braranix.netradio.tunein.TuneInCredentials;
import org.braranix.netradio.tunein.TuneInWrapper;

/**
 * Interface to provide access to Net Radio browsing & search.
 */
public interface INetRadioController {
    
    /**
     * Browses flat Net radio data.
     */
    public List<NetRadioData> browse();
    
    /**
     * Browses the data from the browsing url.
     * 
     * @param browsingUrl
     * @param startIndex
     * @param count
     */
    public List<NetRadioData> browseData(String browsingUrl, int startIndex, int count);
    
    /**
     * Search flat Net radio data by search string.
     * 
     * @param term
     */
    public List<NetRadioData> search(String term);
    
    /**
     * Search flat Net radio data by url encoded search string.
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
     * Sets the quality for browsing
     * 
     * @param quality
     */
    public void setQuality(String quality);
    
    /**
     * Sets the reliability for browsing
     * 
     * @param reliability
     */
    public void setReliability(String reliability);
    
    /**
     * Sets the current locale for browsing.
     * 
     * @param locale
     */
    public void setLocale(String locale);
    
    /**
     * Sets the details required to log into tunein.
     * 
     * @param tuneInCredentials
     */
    public void setTuneInDetails(TuneInCredentials tuneInCredentials);
    
    /**
     * Check the tunein login credentials
     * 
     * @param uName
     * @param password
     */
    public boolean validateTuneInLogin(String uName, String password);

    /**
     * Browses all favorites if Account is available...
     * 
     * @param browsingUrl
     */
    public List<NetRadioData> browseFavorites(String browsingUrl);

    /**
     * Browses all favorites if Account is available...
     */
    public List<NetRadioData> browseFavorites();
    
    /**
     * Adds to the favorites..
     * @param preSetnumber
     */
    public void addToFavorites(String preSetnumber);

    /**
     * Removes from the favorite..
     * @param selectedStationId
     */
    public void removeFromFavorites(String selectedStationId);

    /**
     * Fetches the folder list.
     */
    public List<NetRadioData> browseFolderList();

    /**
     * Logs out of the TuneIn account.
     */
    public boolean logoutTuneInAccount();

    /**
     * Rearrange the favorites.
     * 
     * @param preSetnumber
     * @param fromPos
     * @param toPos
     */
    public void rearrangeFavorites(String preSetnumber, int fromPos, int toPos);

    /**
     * Set listener for interaction with the logical Activity.
     * 
     * @param netRadioListener
     */
    public void setListener(INetRadioControllerListener netRadioListener);

    /**
     * Signs up a TuneIn account.
     * 
     * @param userName 
     * @param password 
     * @param emailId 
     * @param city 
     * @param countryId 
     */
    public HashMap<TuneInWrapper.TuneInSignUpValues, String> signUpTuneInAccount(String userName,
            String password, String emailId, String city, String countryId);

    /**
     * Fetch the countries to be displayed in the spinner..
     */
    public List<TuneInCountryDetails> fetchCountriesFromTuneIn();     
}
