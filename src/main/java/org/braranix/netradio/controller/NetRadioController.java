/*
 * Gives callers one entry point to net radio browsing, search, favorites, account handling and
 * sign-up. It holds one ITuneInWrapper and one TuneInFilterHandler, passes those calls straight to
 * the wrapper and returns its results unchanged. The quality, reliability and locale setters
 * instead write into the filter handler, the same object handed to the wrapper at construction. As
 * an ITuneInListener, it relays the wrapper's error-code and missing-credential callbacks to the
 * INetRadioControllerListener given through setListener.
 */
package org.braranix.netradio.controller;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.netradio.tunein.ITuneInListener;
import org.braranix.netradio.tunein.ITuneInWrapper;
import org.braranix.netradio.tunein.TuneInCountryDetails;
import org.braranix.netradio.tunein.TuneInCredentials;
import org.braranix.netradio.tunein.TuneInFilterHandler;
import org.braranix.netradio.tunein.TuneInWrapper;
import org.braranix.utilities.stub.HttpClientStub;

/**
 * Implements basic Net radio controller that uses a wrapper to browse or search.
 */
public class NetRadioController implements INetRadioController, ITuneInListener{
    
    /**
     * Both constants are used only as the tags passed to each JLogger.debug call.
     */
    private static final String CLASS_NAME = "MainActivity";
    private static final String PACKAGE_NAME = "org.braranix.netradiodemo";
    /**
     * Created by either init overload, so every forwarding method below can use it without a null
     * check.
     */
    private ITuneInWrapper tuneInWrapper;
    /**
     * The same instance the wrapper was built with, so the filter setters below change the object
     * that wrapper holds.
     */
    private TuneInFilterHandler tuneInFilterHandler;
    /**
     * Stays null until setListener runs; both callback methods dereference it unchecked, so a
     * callback arriving earlier throws NullPointerException.
     */
    private INetRadioControllerListener netRadioListener;


    /**
     * Constructor.
     * 
     * @param context the application context.
     */
    public NetRadioController(Context context) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "");
        // Must run before the next line, because the wrapper only exists once init has built it.
        this.init(context);
        // Registers this controller so the wrapper's error and missing-credential callbacks arrive
        // here and are relayed to netRadioListener.
        this.tuneInWrapper.setListener(this);
       
    }
    
    /**
     * Constructor.
     * 
     * @param context the application context.
     * @param httpClientStub the HTTP client used by the wrapper.
     */
    public NetRadioController(Context context, HttpClientStub httpClientStub) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "");
        // Builds the filter handler with its built-in defaults and gives the wrapper the supplied
        // HTTP client.
        this.init(context,httpClientStub);
       
    }

    /**
     * Initialize tune in wrapper and tune in filter handler.
     * 
     * @param context
     */
    private void init(Context context) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "init");
        
        // Initialize tune in filter handler
        tuneInFilterHandler = new TuneInFilterHandler(context);
        
        // Tune In wrapper initialization.
        this.tuneInWrapper = new TuneInWrapper(tuneInFilterHandler,context);
        
    }
    
    /**
     * Initialize tune in wrapper and tune in filter handler.
     * 
     * @param context
     * @param httpClientStub
     */
    private void init(Context context,HttpClientStub httpClientStub) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "init");
        
        // Initialize tune in filter handler
        tuneInFilterHandler = new TuneInFilterHandler();
        
        // Tune In wrapper initialization.
        this.tuneInWrapper = new TuneInWrapper(tuneInFilterHandler,context,httpClientStub);
        
    }

    @Override
    public List<NetRadioData> browse() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "browse");
        return tuneInWrapper.browse();
    }

    @Override
    public List<NetRadioData> browseData(String browsingUrl, int startIndex, int count) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "browseData");
        return tuneInWrapper.browseData(browsingUrl, startIndex, count);
    }

    @Override
    public List<NetRadioData> search(String searchString) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "search");
        return tuneInWrapper.search(searchString);
    }

    @Override
    public List<NetRadioData> searchByUrl(String searchByUrl) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "searchByNetRadioId");
        return tuneInWrapper.searchByUrl(searchByUrl);
    }

    @Override
    public NetRadioData describeStation(String stationId) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "searchByNetRadioId");
        return tuneInWrapper.describeStation(stationId);
    }


    @Override
    public void setQuality(String quality) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "setQuality");
        // Stored as given, with no validation, null included.
        tuneInFilterHandler.setCurrentQuality(quality);
    }
    
    @Override
    public void setReliability(String reliability) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "setReliability");
        tuneInFilterHandler.setCurrentReliability(reliability);
    }
    
    @Override
    public void setLocale(String locale) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "setLocale");
        tuneInFilterHandler.setCurrentLocale(locale);
    }

	@Override
	public void setTuneInDetails(TuneInCredentials tuneInCredentials) {
	
		tuneInWrapper.setTuneInDetails(tuneInCredentials);
	}

	@Override
	public boolean validateTuneInLogin(String uName, String password) {
		
		return tuneInWrapper.validateTuneInLogin(uName,password);
	}

	@Override
	public List<NetRadioData> browseFavorites(String browsingUrl) {
		
		return tuneInWrapper.browseFavorites(browsingUrl);
	}
	
	@Override
	public List<NetRadioData> browseFavorites() {
		
		return tuneInWrapper.browseFavorites();
	}

	@Override
	public void addToFavorites(String preSetnumber) {
		tuneInWrapper.addToFavorites(preSetnumber);
		
	}

	@Override
	public void removeFromFavorites(String presetId) {
		tuneInWrapper.removeFromFavorites(presetId);
		
	}

	@Override
	public List<NetRadioData> browseFolderList() {
		return tuneInWrapper.browseFolderList();
	}

	@Override
	public boolean logoutTuneInAccount() {
		return tuneInWrapper.logoutTuneInAccount();
	}

	@Override
	public void rearrangeFavorites(String presetIdNumber, int fromPos, int toPos) {
		tuneInWrapper.rearrangeFavorites(presetIdNumber,fromPos,toPos);
		
	}

	@Override
	public void onErrorCodeDetected() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NetRadioController : onErrorCodeDetected ");
		// Relays to the listener, which must already be set through setListener.
		netRadioListener.onErrorCodeDetected();
	}

	@Override
	public TuneInCredentials onTuneInCredentialsNotAvailable() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NetRadioController : onTuneInCredentialsNotAvailable");
		// Whatever credentials the listener returns, null included, go back unchanged to the
		// caller, which is the wrapper when it has been registered.
		return netRadioListener.onTuneInCredentialsNotAvailable();
	}

	@Override
	public void setListener(INetRadioControllerListener netRadioListener) {
		// Replaces any earlier listener; passing null makes later callbacks throw.
		this.netRadioListener=netRadioListener;
		
	}
	
	@Override
	public HashMap<TuneInWrapper.TuneInSignUpValues, String> signUpTuneInAccount(String userName,
            String password, String emailId, String city, String countryId) {
		
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NetRadioController : signUpTuneInAccount");
		// The map keyed by TuneInWrapper.TuneInSignUpValues comes back from the wrapper unchanged.
		return tuneInWrapper.signUpTuneInAccount(userName,password,emailId,city,countryId);
	}
	
	@Override
	public List<TuneInCountryDetails> fetchCountriesFromTuneIn() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NetRadioController : signUpTuneInAccount");
		return tuneInWrapper.fetchCountriesFromTuneIn();
		
	}
}
