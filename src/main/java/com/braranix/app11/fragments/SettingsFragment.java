/*
 * Builds the settings screen as a lazily loaded list. The root rows are a log report entry, an
 * About directory, TuneIn login and sign-up or a TuneIn logout row, an optional Deezer row and an
 * info row. onCreateView measures the screen and configures the list, then loadView points a
 * CustomBrowseViewController at the root level. The list calls back into loadData, which uses
 * directoryID to decide which rows to build and then adds them to the list view. Taps arrive in
 * onFileClicked and onDirectoryClicked. Network work (country fetch, TuneIn logout) runs on worker
 * threads and returns through runOnUiThread, sharing one progressBar field that the list supplies
 * in onHolderObjectUpdated.
 */
package com.braranix.app11.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.App11Application;
import com.braranix.app11.SettingScreenActivity;
import com.braranix.app11.customviewHelper.BrowseListHolder;
import com.braranix.app11.customviews.CustomBrowseViewController;
import com.braranix.app11.customviews.ICustomSlideButtonListener;
import com.braranix.app11.fragmentListeners.ICustomBrowseListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.lazyload.ILazyDataLoader;
import org.braranix.lazyload.ILazyListView;
import org.braranix.lazyload.LazyListConfigurator;
import org.braranix.lazyload.LazyListData;
import org.braranix.lazyload.LazyListView;
import org.braranix.lazyload.imagemanager.IImageProcessor;
import org.braranix.lazyload.imagemanager.ImageProcessor;
import org.braranix.netradio.controller.INetRadioController;
import org.braranix.netradio.tunein.TuneInCountryDetails;
import org.braranix.utilities.CustomException;
import org.braranix.utilities.ItemType;
import org.braranix.utilities.SharedPref;

/**
 * The fragment is its own listener for browse events, data loading, image processing and slide
 * buttons, and most of those callbacks have empty bodies.
 */
public class SettingsFragment extends Fragment implements
ICustomBrowseListViewListener, ILazyDataLoader, IImageProcessor,
ICustomSlideButtonListener {

	private View settingsfragmentlayout;

	private CustomBrowseViewController customBrowseViewController;
	private LazyListView lazyListView;
	private LazyListConfigurator lazyListConfigurator;
	private ProgressBar progressBar;
	/**
	 * Selects what loadData builds: null means the root level, "ABOUT" means the About level, and
	 * any other id loads nothing.
	 */
	private String directoryID = null;

	/**
	 * Screen height in pixels, read in init and passed to the controller's constructor.
	 */
	private int height;

	private FrameLayout settingsListViewsContainer;

	private static final String LOG_REPORT = "logReport";
	/**
	 * Shared by the TuneIn, sign-up, Deezer and info rows, so ids are not unique; onFileClicked
	 * dispatches on item type instead.
	 */
	private static final String SETTINGS_ID = "TUNEINSETTING";
	private static final String ABOUT_ID = "ABOUT";

	private List<TuneInCountryDetails> tuneInCountriesList;
	/**
	 * Both fields are filled on the worker thread in loadFirstLevelSettingsData; the user name is
	 * also shown in the TuneIn logout row text.
	 */
	private String sharedPreferenceUserName;
	private String sharedPreferencePassword;

	/** To store logcat debug values */
	private String PACKAGE_NAME = "com.braranix.app11.fragments";
	private String CLASS_NAME = "SettingsFragment";

	/**
	 * Rebuilt from scratch on every root-level load.
	 */
	private ArrayList<LazyListData> firstLevelSettingsList;
	
	/**
	 * Tells logoutConfirmation which account to name in its message and which logout to run.
	 */
	private enum SettingSourceType
    {
        DEEZER_LOGOUT,TUNEIN_LOGOUT
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment returns this view to the framework itself.
		settingsfragmentlayout = inflater.inflate(
				R.layout.settingsfragmentlayout, container, false);
		// init has to run before loadView, because the controller's constructor takes the
		// container, height and configurator that init sets up.
		init(settingsfragmentlayout);
		// Drops any controller from an earlier view, so loadView builds a new one bound to the
		// freshly inflated container.
		customBrowseViewController = null;
		loadView();
		return settingsfragmentlayout;

	}

	/**
	 * The controller is created once per fragment view and reused. Clearing its stack before loading null makes the
	 * view always return to the root settings level.
	 */
	private void loadView() {
		settingsfragmentlayout
		.setBackgroundResource(R.drawable.queuebox);

		// load settings view
		if (customBrowseViewController == null) {
			// The fragment itself is passed in for several of the controller's callback roles.
			customBrowseViewController = new CustomBrowseViewController(
					getActivity(), this,
					settingsListViewsContainer, height, this, this,
					lazyListConfigurator, this,
					CustomBrowseViewController.BrowseViewMode.SETTINGS_ADAPTER);
		}
		
		// Reset before loading, so that when the list asks loadData for rows it builds the root
		// level.
		directoryID = null;
		customBrowseViewController.clearStack();
		// A null holder means there is no clicked parent row; the list starts at the initial
		// settings layout.
		customBrowseViewController.loadListView(null,
				LazyListData.LayoutType.SETTINGS_INITIAL_LEVEL);
	}

	/**
	 * Reads the screen height, finds the list container and sets up the
	 * list configurator.
	 * 
	 * @param settingsfragmentlayout2 the inflated fragment layout
	 */
	private void init(View settingsfragmentlayout2) {

		DisplayMetrics displaymetrics = new DisplayMetrics();

		// getActivity() must be non-null here, which holds because init is only called from
		// onCreateView.
		getActivity().getWindowManager().getDefaultDisplay()
		.getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;

		settingsListViewsContainer = (FrameLayout) settingsfragmentlayout2
				.findViewById(R.id.settingsListViewsContainer);

		lazyListConfigurator = new LazyListConfigurator();
		// Images and over-scroll are on and drag-reordering is off for this list.
		lazyListConfigurator.setImageConfigurator(true);
		lazyListConfigurator.setDragConfigurator(false);
		lazyListConfigurator.setOverScrollConfigurator(true);
	}

	/**
	 * Cell touch events get no reaction on this screen.
	 */
	@Override
	public void onBrowseViewCellTouched(String errorMessage,
			boolean isGreyCellToched) {

	}

	@Override
	public void onFileClicked(BrowseListHolder view, LazyListData lazyListData) {
		
		// Rows are routed by item type. Types not listed here, for example LOG_REPORT, ABOUT_TEXT
		// or INFO, reach default and do nothing.
		switch(lazyListData.getItemType())
		{
		case LEGAL:
			
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onFileClicked: SETTING_LEGAL ");
			
			((SettingScreenActivity) getActivity()).showLegalDialog();
			
			break;
			
		case TUNEIN_LOGIN:
			
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onFileClicked: SETTINGS_LOGIN");
			
			((SettingScreenActivity) getActivity()).showTuneInCredentialsDialog();
			
			break;
			
		case TUNEIN_SIGNUP:
			
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onFileClicked: SETTINGS_SIGNUP");
			
			// Assumes onHolderObjectUpdated has already supplied progressBar. The spinner stays up
			// until closeProgressBar runs in the fetch thread.
			progressBar.setVisibility(View.VISIBLE);
			
			Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
			progressBar.startAnimation(animation);
			
			fetchCountryListFromTuneIn();
			break;
		
		case TUNEIN_LOGOUT:
			
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onFileClicked: SETTINGS_LOGOUT");
			
			logoutConfirmation(SettingSourceType.TUNEIN_LOGOUT); 
			break;
		
		
			
		case DEEZER_LOGIN:
			
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onFileClicked: Deezer Login Tapped");
			((SettingScreenActivity)getActivity()).loginToDeeezer();
			break;
		
		case DEEZER_LOGOUT:
			
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onFileClicked: Deezer Logout Tapped");
			logoutConfirmation(SettingSourceType.DEEZER_LOGOUT);
			break;
			
		default:
            break;
			
		}

	}


	
	
	/**
	 * Fetch country list from tune in service.
	 */
	private void fetchCountryListFromTuneIn() {

		// Captured before the thread starts, so the worker keeps a reference even if getActivity()
		// later returns null.
		final SettingScreenActivity settingScreenActivity = (SettingScreenActivity) getActivity();
		new Thread(new Runnable() {

			@Override
			public void run() {

				// A successful result is cached in the field and reused on later taps; a null
				// result leaves the field null, so the next tap fetches again.
				if (tuneInCountriesList == null) {

					tuneInCountriesList = settingScreenActivity
							.fetchCountriesFromTuneIn();
				}

				// Hides the spinner before branching, so it stops whether the fetch succeeded or
				// failed.
				closeProgressBar();

				// If the fragment has been detached in the meantime, neither the failure dialog
				// nor the sign-up intent is shown.
				if (getActivity() == null) {
					return;
				}

				// A null list means the fetch failed, which shows the failure dialog; otherwise
				// the countries go to the sign-up flow. Both calls are made from the worker
				// thread.
				if (tuneInCountriesList == null) {

					settingScreenActivity
							.showSignUpSuccessfulOrFailedDialog(settingScreenActivity.getResources()
									.getString(
											org.braranix.dlna.R.string.SIGN_UP_FAILED_FETCH_COUNTRY),
											false);

				} else {

					settingScreenActivity
							.callSignUpIntent(tuneInCountriesList);

				}
			}

		}, "FetchCountryListThread").start();
	}

	/**
	 * Close list view progress bar
	 */
	private void closeProgressBar() {

		// Wrapped in runOnUiThread because callers include worker threads. The null check covers a
		// fragment that has been detached.
		if (getActivity() != null) {

			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {

					// progressBar is null until a holder has been delivered through
					// onHolderObjectUpdated.
					if (progressBar != null) {

						progressBar.clearAnimation();

						progressBar.setVisibility(View.GONE);
					}
				}
			});
		}
	}

	/**
	 * Create A popup that ask's user whether he/she want to logout from
	 * account.
	 */
	private void logoutConfirmation(final SettingSourceType sourceType) {

		// A new untitled dialog is built on every call.
		final Dialog logoutDialog = new Dialog(getActivity());
		logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View creditview = LayoutInflater.from(getActivity()).inflate(
				com.garvilin.BeoMusic.R.layout.logout_confirmation, null);

		logoutDialog.setContentView(creditview);

		TextView logoutText = (TextView) logoutDialog
				.findViewById(com.garvilin.BeoMusic.R.id.logoutText);
		
		// The logo keeps the layout's image unless this is a Deezer logout, which swaps in the
		// Deezer logo below.
		ImageView logoutImageLogo = (ImageView) logoutDialog
                .findViewById(com.garvilin.BeoMusic.R.id.tuneInLogo);
		
		String text = null;
		
		if (sourceType == SettingSourceType.TUNEIN_LOGOUT)
		{
		
		// Both accounts' names live in the same preference group under different keys: USERNAME
		// for TuneIn and DEEZER_USERNAME for Deezer.
		text = SharedPref.getPreferences(
		
		getActivity().getApplicationContext(),
		
		"TUNE_IN_SETTINGS_MAIN_KEY",
		
		"USERNAME");
		}
		
		else if (sourceType == SettingSourceType.DEEZER_LOGOUT)
		
		{
		    text = SharedPref.getPreferences(
	    
                getActivity().getApplicationContext(),
        
                "TUNE_IN_SETTINGS_MAIN_KEY",
                
                "DEEZER_USERNAME");
		    
		  logoutImageLogo.setImageResource(R.drawable.deezerlogo);
		}

		// The message is the localized prefix, a space, the name and " ?", for example
		// "<LOG_OUT_ACCOUNT> user1 ?".
		logoutText.setText(getString(org.braranix.dlna.R.string.LOG_OUT_ACCOUNT)
				+ " " + text + " ?");

		Button logoutButton = (Button) logoutDialog
				.findViewById(com.garvilin.BeoMusic.R.id.logoutButton);

		logoutButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The dialog is dismissed first, then the shared spinner is shown while the chosen
				// logout runs.
				logoutDialog.dismiss();

				progressBar.setVisibility(View.VISIBLE);

				Animation animation = AnimationUtils.loadAnimation(
						getActivity(), R.anim.rotate);
				progressBar.startAnimation(animation);

				 if (sourceType == SettingSourceType.TUNEIN_LOGOUT)
		            {
				logoutTuneIn();
		            }
				 else if (sourceType == SettingSourceType.DEEZER_LOGOUT)
             {
				     logoutDeezer();
             }

			}
		});

		
		Button cancelButton = (Button) logoutDialog.findViewById(com.garvilin.BeoMusic.R.id.cancelButton);
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Cancel only closes the dialog; no logout runs.
				logoutDialog.dismiss();
			}
		});
		

		logoutDialog.show();

	}
	
	/**
	 * Deezer logout is handed entirely to the host activity, and nothing in this fragment hides
	 * the spinner afterwards.
	 */
	private void logoutDeezer()
	{
	    JLogger.debug(PACKAGE_NAME, CLASS_NAME, "logoutDeezer");    
	    ((SettingScreenActivity)getActivity()).logoutFromDeezer();
	}

	/**
	 * Logout from TuneIn account
	 * by calling interface method in new thread.
	 */
	private void logoutTuneIn() {

			// The TuneIn logout call blocks, so it runs on its own thread, and the result is
			// applied on the UI thread.
			new Thread(new Runnable() {

						@Override
						public void run() {

							// The net radio controller is taken from the application object,
							// reached through the activity on the worker thread.
							INetRadioController netRadioController = ((App11Application)(getActivity().getApplication())).getNetRadioControllerInstance();

							final boolean isLogoutSuccessful = netRadioController
									.logoutTuneInAccount();

							JLogger.debug(PACKAGE_NAME, CLASS_NAME,
									"SettingsFragment: logoutTuneIn Result: "
											+ isLogoutSuccessful);
							
							// If the fragment has been detached, the result is only logged.
							if (getActivity() != null) 
							{

								getActivity().runOnUiThread(new Runnable() {

									@Override
									public void run() 
									{

										// Already on the UI thread, so the spinner is hidden
										// directly rather than through closeProgressBar.
										progressBar.setVisibility(View.GONE);

										((SettingScreenActivity) (getActivity()))
												.logoutSuccessful(isLogoutSuccessful);

										if (isLogoutSuccessful) 
										{
										    // reload settings view
	                                        customBrowseViewController = null;
	                                        directoryID = null;
	                                        loadView();
											
										} 
										else 
										{
											// On failure the list is left as it is and an error
											// popup is shown.
											showLogoutFailPopup();
										}
									}
								});
							}
						}
					}, "LogoutTuneInThread").start();
		
	}

	/**
	 * A one-button error dialog; OK only dismisses it.
	 */
	private void showLogoutFailPopup() {

		final Dialog logoutFailedDialog = new Dialog(getActivity());
		logoutFailedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View logoutView = LayoutInflater.from(getActivity()).inflate(
				com.garvilin.BeoMusic.R.layout.logout_failed, null);

		logoutFailedDialog.setContentView(logoutView);

		Button logoutButton = (Button) logoutFailedDialog
				.findViewById(com.garvilin.BeoMusic.R.id.okButton);

		logoutButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				logoutFailedDialog.dismiss();
			}
		});

		logoutFailedDialog.show();

	}

	/**
	 * Remembers the clicked directory and loads its list view.
	 */

	@Override
	public void onDirectoryClicked(BrowseListHolder browseListHolder,
			LazyListData lazyListData) {

		// Must be set before loadListView, because the list's call to loadData reads directoryID
		// to choose its rows. The About row's id "ABOUT" matches the check there.
		directoryID = lazyListData.getId();

		customBrowseViewController.loadListView(browseListHolder,
				LazyListData.LayoutType.SETTINGS_INITIAL_LEVEL);

	}

	@Override
	public void onHeaderViewClicked(BrowseListHolder item) {
	}

	@Override
	public void onHolderObjectUpdated(BrowseListHolder browseListHolder) {
		// This is the only place progressBar is assigned, so any tap handler that uses it depends
		// on this callback having run first. Each new holder replaces the earlier reference.
		progressBar = (ProgressBar) browseListHolder
				.findViewById(R.id.progressBar1);
		Animation animation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.rotate);
		progressBar.startAnimation(animation);

	}

	/**
	 * The position argument is not used. The list view is kept in a field so later addData calls,
	 * including those from worker threads, can reach it.
	 */
	@Override
	public void loadData(ILazyListView listView, int position) {

		this.lazyListView = (LazyListView) listView;

		// The root level is built on a worker thread after a pause, while the About level is built
		// right away on the calling thread.
		if (directoryID == null) {

			new Thread(new Runnable() {

				@Override
				public void run() {

					try {
						// Waits 200 ms before building the root rows. An interruption is only
						// printed, and loading goes ahead.
						Thread.sleep(200);
					} catch (InterruptedException e) {

						e.printStackTrace();
					}
					loadFirstLevelSettingsData();
				}
			}, "loadData").start();

		} else if (directoryID.equals("ABOUT")) {
			loadAboutData();

		}
	}

	/**
	 * Builds two non-directory rows. Legal has item type LEGAL, which opens the legal dialog in
	 * onFileClicked; the About text row has type ABOUT_TEXT, which reaches default there.
	 */
	private void loadAboutData() {

		List<LazyListData> mLazyListDatas = new ArrayList<LazyListData>();

		LazyListData mLegal = new LazyListData();
		mLegal.setId("Legal");
		mLegal.setText(getString(org.braranix.dlna.R.string.LEGAL));
		mLegal.setLayoutTypeSettings(LazyListData.LayoutType.SETTINGS_ABOUT);
		mLegal.setItemType(org.braranix.utilities.ItemType.LEGAL);
		mLegal.setIsDirectory(false);
		mLazyListDatas.add(mLegal);

		LazyListData mAbout = new LazyListData();
		mAbout.setId("ABOUT");
		mAbout.setText(getString(org.braranix.dlna.R.string.ABOUT));
		mAbout.setItemType(org.braranix.utilities.ItemType.ABOUT_TEXT);
		mAbout.setLayoutTypeSettings(LazyListData.LayoutType.SETTINGS_ABOUT);
		mAbout.setIsDirectory(false);
		mLazyListDatas.add(mAbout);

		try {
			lazyListView.addData(1, mLazyListDatas);
		} catch (CustomException e) {

			e.printStackTrace();
		}
		// Hides the spinner directly on the thread that called loadData.
		if (progressBar.getVisibility() != View.GONE) {
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs on the loadData worker thread. Rows are added in this order: log report, About, TuneIn
	 * rows, an optional Deezer row, then info. Logged out with Deezer support gives six rows (log
	 * report, About, login, sign-up, Deezer, info); logged in without Deezer support gives four.
	 */
	private void loadFirstLevelSettingsData() {
		sharedPreferenceUserName = SharedPref.getPreferences(
				getActivity().getApplicationContext(),
				"TUNE_IN_SETTINGS_MAIN_KEY",
				"USERNAME");
		sharedPreferencePassword = SharedPref.getPreferences(
				getActivity().getApplicationContext(),
				"TUNE_IN_SETTINGS_MAIN_KEY",
				"PASSWORD");

		firstLevelSettingsList = new ArrayList<LazyListData>();

		LazyListData logReportData = new LazyListData();
		logReportData.setId(LOG_REPORT);
		logReportData.setItemType(ItemType.LOG_REPORT);
		logReportData.setText(getString(org.braranix.dlna.R.string.SUBMIT_LOG_REPORT));
		logReportData.setLayoutTypeSettings(LazyListData.LayoutType.SETTINGS_INITIAL_LEVEL);
		logReportData.setIsDirectory(false);
		firstLevelSettingsList.add(logReportData);

		LazyListData aboutdata = new LazyListData();
		aboutdata.setId(ABOUT_ID);
		aboutdata.setItemType(ItemType.ABOUT);
		aboutdata.setText(getString(org.braranix.dlna.R.string.ABOUT));
		aboutdata.setLayoutTypeSettings(LazyListData.LayoutType.SETTINGS_INITIAL_LEVEL);
		aboutdata.setIsDirectory(true);
		firstLevelSettingsList.add(aboutdata);

		LazyListData lazyListData = new LazyListData();
		lazyListData.setId(SETTINGS_ID);
		lazyListData.setIsDirectory(false);

		// The login and sign-up rows appear only when both stored credentials are null; if either
		// one is present, a single logout row appears instead.
		if (sharedPreferenceUserName == null
				&& sharedPreferencePassword == null) {
			
			JLogger.debug(
					PACKAGE_NAME,
					CLASS_NAME,
					"SettingsFragment: sharedPreferenceUserName == null && sharedPreferencePassword == null");
			// updateTextForLoginLogout reads the sharedPreferenceUserName field, so the
			// preferences above must be loaded first.
			updateTextForLoginLogout(lazyListData, true);
			lazyListData.setItemType(ItemType.TUNEIN_LOGIN);
			lazyListData.setLayoutTypeSettings(LazyListData.LayoutType.SETTINGS_INITIAL_LEVEL);
			firstLevelSettingsList.add(lazyListData);

			LazyListData signUpData = new LazyListData();
			signUpData.setId(SETTINGS_ID);
			signUpData.setText(getString(org.braranix.dlna.R.string.SIGN_UP_TUNEIN));
			signUpData.setLayoutTypeSettings(LazyListData.LayoutType.SETTINGS_INITIAL_LEVEL);
			signUpData.setIsDirectory(false);
			signUpData.setItemType(ItemType.TUNEIN_SIGNUP);
			firstLevelSettingsList.add(signUpData);

		} else {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "SettingsFragment: else");
			updateTextForLoginLogout(lazyListData, false);
			lazyListData.setItemType(ItemType.TUNEIN_LOGOUT);
			lazyListData.setLayoutTypeSettings(LazyListData.LayoutType.SETTINGS_INITIAL_LEVEL);
			firstLevelSettingsList.add(lazyListData);
			
		}
		
		// The Deezer row takes its text and item type from updateTextForDeezerLoginLogout and uses
		// its own SETTINGS_DEEZER layout.
		if(((SettingScreenActivity)(getActivity())).isDeezerSupportedProductAdded())
        {
		    LazyListData deezerLazyListData = new LazyListData();
            deezerLazyListData.setId(SETTINGS_ID);
            updateTextForDeezerLoginLogout(deezerLazyListData);
            deezerLazyListData.setLayoutTypeSettings(LazyListData.LayoutType.SETTINGS_DEEZER);
            deezerLazyListData.setIsDirectory(false);
            firstLevelSettingsList.add(deezerLazyListData);
            
            // The info row comes last whether or not the Deezer row was added.
            LazyListData infodata = new LazyListData();
            infodata.setId(SETTINGS_ID);
            infodata.setText(getActivity().getResources()
                    .getString(
                            org.braranix.dlna.R.string.SIGN_UP_TUNEIN_DETAIL_ADD_FAV));
            infodata.setLayoutTypeSettings(LazyListData.LayoutType.SETTINGS_INITIAL_LEVEL);
            infodata.setItemType(ItemType.INFO);
            infodata.setIsDirectory(false);
            firstLevelSettingsList.add(infodata);        
        }
		
		else
        {
		    LazyListData infodata = new LazyListData();
            infodata.setId(SETTINGS_ID);
            infodata.setText(getActivity().getResources()
                    .getString(
                            org.braranix.dlna.R.string.SIGN_UP_TUNEIN_DETAIL_ADD_FAV));
            infodata.setLayoutTypeSettings(LazyListData.LayoutType.SETTINGS_INITIAL_LEVEL);
            infodata.setItemType(ItemType.INFO);
            infodata.setIsDirectory(false);
            firstLevelSettingsList.add(infodata); 
        }

		// Passes the finished list on for insertion on the UI thread.
		onFirstLevelSettingsDataLoaded(firstLevelSettingsList);

	}
	
	private void onFirstLevelSettingsDataLoaded(final ArrayList<LazyListData> firstLevelSettingsList)
    {

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onFirstLevelSettingsDataLoaded firstLevelSettingsList " + firstLevelSettingsList);
        
        Activity activity = getActivity();
        
        // When the fragment is detached, the built rows are discarded and the list is not updated.
        if(activity != null)
        {
        activity.runOnUiThread(new Runnable() 
        {
            
            @Override
            public void run() 
            {
        
                try 
                {
                    // Rows are added, then the spinner is hidden; a CustomException from addData
                    // is only printed.
                    lazyListView.addData(1, firstLevelSettingsList);
                    
                    closeProgressBar();
                    
                } 
                
                catch (CustomException e) 
                {
                    e.printStackTrace();
                }
            }
        });
        }
      
    
    }
	
	private void updateTextForDeezerLoginLogout(LazyListData lazyListData)
    {
	    // A valid or restored Deezer session produces a logout row such as "<LOG_OUT_DEEZER>
	    // (user1)"; otherwise the row becomes a Deezer login entry.
	    if(((SettingScreenActivity)(getActivity())).isDeezerSessionValid() || ((SettingScreenActivity)(getActivity())).isDeezerSessionRestored())
        {
	        String deeezerUsername = SharedPref.getPreferences(
	        
                                            getActivity().getApplicationContext(),
                
                                            "TUNE_IN_SETTINGS_MAIN_KEY",
                        
                                            "DEEZER_USERNAME");
	        
	        lazyListData.setText(getString(org.braranix.dlna.R.string.LOG_OUT_DEEZER) + " ("+ deeezerUsername +")");
            lazyListData.setItemType(ItemType.DEEZER_LOGOUT);
        }
	    
	    else
	    {
	        lazyListData.setText(getString(org.braranix.dlna.R.string.DEEZER_LOGIN));
            lazyListData.setItemType(ItemType.DEEZER_LOGIN);        
	    }
    }

	
	private void updateTextForLoginLogout(LazyListData lazyListData,
			boolean isShowLoginText) {
		// true gives the plain login label. false gives the logout label with the stored name, for
		// example "<LOGOUT_TUNEIN>( user1 )".
		if (isShowLoginText) {
			
			JLogger.debug(
					PACKAGE_NAME,
					CLASS_NAME,
					"SettingsFragment: sharedPreferenceUserName == null && sharedPreferencePassword == null");
			lazyListData.setText(getString(org.braranix.dlna.R.string.TUNEIN_LOGIN));
		} else {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "SettingsFragment: else");
			lazyListData.setText(getString(org.braranix.dlna.R.string.LOGOUT_TUNEIN)
					+ "( " + sharedPreferenceUserName + " )");
		}
	}

	/**
	 * Always false, and setTaskInterrupted ignores its argument, so this loader never reports an
	 * interrupted task.
	 */
	@Override
	public boolean isTaskInterrupted() {
		return false;
	}

	/**
	 * No image processing is done here; every call returns null.
	 */
	@Override
	public Bitmap doProcessing(Bitmap bitmapImage, ImageProcessor imageProcessor)
			throws CustomException {
		return null;
	}

	@Override
	public void onImageDownload(ILazyListView lazyListView, int position,
			Bitmap bitmapImage, LazyListData lazyListData) {

	}

	@Override
	public void setTaskInterrupted(boolean isTaskInterrupted) {

	}

	/**
	 * Scroll, first-item and over-scroll events do nothing on this screen.
	 */
	@Override
	public void onListViewScrolling() {

	}

	@Override
	public void onListViewFirstItemMovedUp() {

	}

	@Override
	public void onListViewOverScrolled() {

	}

	/**
	 * The delete, animation, search, play-queue, drag, add-to-queue and Deezer-favourite callbacks
	 * all have empty bodies, so those list actions have no effect here.
	 */
	@Override
	public void mockDeleteMessage() {

	}

	@Override
	public void onSplitAnimationStarted() {

	}

	@Override
	public void onSplitAnimationCompleted() {

	}

	@Override
	public void onSearchClicked() {

	}

	@Override
	public void onClearPlayqueue() {

	}

	@Override
	public void onDeleteSelected(LazyListData lazyListData) {

	}

	@Override
	public void onItemDropped(int originalPosition, int droppedPositon) {

	}

	@Override
	public void onDeletedButtonClicked(LazyListData lazyListData,
			int deletedPosition, final View view) {

	}

	@Override
	public void onAddToPlayQueueSelected(LazyListData lazyListData) {

	}

	@Override
	public void onAddToDeezerFavorite(LazyListData item) {
        
	}

}
