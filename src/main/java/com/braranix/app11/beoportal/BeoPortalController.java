/*
 * Builds a BeoPortal settings store from bundled asset properties and certificates, overlays
 * values saved in shared preferences, and uses it to drive product registration and credential
 * requests through CoreServiceClientBase and log uploads through a LogReportingClient. Each public
 * operation first calls isProductRegistered, which lazily initializes the core service. Log
 * operations lazily initialize the log client through a shared flag, then run openSession, a
 * submit or query, and closeSession, mostly on a new named thread. Results go back through the
 * listener's onResultRecieved with an Operation value. When the settings store reports a change,
 * saveSettingsObject writes its URLs, certificates and credentials to preferences, and
 * reloadSettingsWithSavedData restores them when the next controller is built.
 */
package com.braranix.app11.beoportal;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.wifi.WifiManager;

import com.braranix.app11.App11Application;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.cytarex.logmanager.JLogger;
import org.braranix.coreservicecomponentbase.coreserviceclientbase.CoreServiceClientBase;
import org.braranix.logreporting.AnonymousLogReportingClient;
import org.braranix.logreporting.ILogReportingClient;
import org.braranix.logreporting.LogReportingClient;
import org.braranix.logreporting.Types.CustomData;
import org.braranix.logreporting.Types.EventType;
import org.braranix.logreporting.Types.LogEventData;
import org.braranix.logreporting.Types.StandardData;
import org.braranix.nongphcore.BeoPortalCoreClientNonGPH;
import org.braranix.servicecomponentcommon.common.ConstantsUtils;
import org.braranix.servicecomponentcommon.common.ServiceCodes;
import org.braranix.servicecomponentcommon.common.types.Credentials;
import org.braranix.servicecomponentcommon.common.types.ProdDesc;
import org.braranix.servicecomponentcommon.common.types.ServiceDesc;
import org.braranix.servicecomponentcommon.common.types.ServiceVersion;
import org.braranix.servicecomponentcommon.core.IBeoPortalCoreClient;
import org.braranix.servicecomponentcommon.core.IBeoPortalCoreSettingsStorage;
import org.braranix.servicecomponentcommon.cryptography.Base64;
import org.braranix.servicecomponentcommon.cryptography.algorithms.AlgorithmX509;
import org.braranix.utilities.ObjectSerializer;
import org.braranix.utilities.SharedPref;

/**
 * Implements IBeoPortalSettingsStorageListener so that the settings store built in
 * getNonGPHCoreSettings can call onSettingsStorageChanged on this instance.
 */
public class BeoPortalController implements IBeoPortalSettingsStorageListener{

	private static final String CLASS_NAME = "BeoPortalController";
	private static final String PACKAGE_NAME = "com.braranix.app11.beoportal";

	/**
	 * Name of a stored account certificate file. When it exists under the App11Data folder of the
	 * internal files directory, readIniFile uses it in place of the bundled
	 * BeoAccountManagement.cer asset.
	 */
	private final static String BAM_CERTIFICATE_FILE_NAME = "BAMCERTIFICATE";
	/**
	 * Name of the stored properties file under storagePath. Its DeviceId and Passphrase override
	 * those in NonGPHCoreSettings.properties; when it is absent,
	 * BeoAccountManagementSettings.properties is loaded from the assets instead.
	 */
	private final static String BAM_STORAGE_FILE_NAME = "BAMDATA";
	/**
	 * Folder name used under both the external files directory (storagePath) and the internal
	 * files directory (for the certificate lookup).
	 */
	private final static String APP11_DATA = "App11Data";
	/**
	 * Key in readIniFile's result map under which the NonGPH core properties are stored and then
	 * read back for the server URL.
	 */
	private final static String NONGPHCORE_SETTINGS = "NonGPHCoreSettings";
	/**
	 * Asset holding the certificate passed to NonGPHCoreSettingsStorage; readIniFile also reads
	 * the same asset into its NonGPHCoreCer entry.
	 */
	private final static String NONGPHCORE_CER = "NonGPHCore.cer";
	/**
	 * Property key that supplies the URL passed to the settings store.
	 */
	private final static String SERVER_URL = "ServerUrl";
	/**
	 * Passed as the first constructor argument of NonGPHCoreSettingsStorage.
	 */
	private final static String NONGPH = "NONGPH";

	/**
	 * Static, so one listener set through setBinaryDataSubmissionListener is shared by every
	 * controller instance. resetSubmitLogReportSetting notifies it whenever a binary submission
	 * ends, whether it succeeded or failed.
	 */
	private static IBinaryDataSubmisionListener iBinaryDataSubmisionListener;

	/**
	 * Lazy-initialization flags. Each operation initializes the core service or the log client
	 * only while the matching flag is false. isProductRegistered, requestCredentials and the log
	 * methods set the flag to true after a non-negative result.
	 */
	private boolean isCoreServiceInitialized;
	private boolean isLogReportingInitialized;
	private CoreServiceClientBase coreServiceClientBase;
	private IBeoPortalCoreSettingsStorage nonGPHCoreSettings;
	private Context context;
	/**
	 * Absolute path of App11Data under the app's external files directory; readIniFile looks for
	 * BAMDATA there.
	 */
	private String storagePath = null;
	private ProdDesc prodDesc;
	private ILogReportingClient anonymousLogReportingClient;
	private ILogReportingClient nonAnonymousLogReportingClient;
	private IBeoPortalCoreClient beoPortalCoreClientNonGPH;
	/**
	 * Local registration flag, loaded from IS_REGISTERED_KEY and set after a successful
	 * register(). isProductRegistered requires both this flag and the core client's own check.
	 */
	private boolean isRegistered;
	private IBeoPortalControllerListener iBeoPortalControllerListener;

/**
 * Constructor for BeoPortalController
 * 
 * @param iBeoPortalControllerListener
 */
	public BeoPortalController(
			IBeoPortalControllerListener iBeoPortalControllerListener) {
		// The listener must also be a Context, or this cast throws ClassCastException. context has
		// to be set before the preference reads and the getSerialNumber call below.
		context = (Context) (iBeoPortalControllerListener);

		// false is passed as the default, so on a fresh install this reads false and the first
		// registerProduct call goes through registration.
		isRegistered = SharedPref.getPreferencesActivation(context,
				"IS_REGISTERED_KEY", false);

		// storagePath must be set before getNonGPHCoreSettings runs, because readIniFile builds
		// the stored BAMDATA path from it.
		File file = new File(context.getExternalFilesDir(null), APP11_DATA);
		storagePath = file.getAbsolutePath();
		this.iBeoPortalControllerListener = iBeoPortalControllerListener;
		// prodDesc must exist before getNonGPHCoreSettings, which passes it to the settings store.
		// On first run, getSerialNumber may generate and persist a new serial here.
		prodDesc=new ProdDesc(getSerialNumber(),ProdDesc.ProductType.PRODUCTTYPE_APP11_ANDROID_PHONE);
		beoPortalCoreClientNonGPH=new BeoPortalCoreClientNonGPH(true);
		// Returns null if an asset or certificate could not be read; the CoreServiceClientBase
		// below is then built with that null.
		nonGPHCoreSettings = getNonGPHCoreSettings(prodDesc,context);
		// Built from the same core client and settings object that registration, credential
		// requests and log-client initialization use later.
		coreServiceClientBase = new CoreServiceClientBase(beoPortalCoreClientNonGPH, nonGPHCoreSettings);
		// Both log clients are created uninitialized. Only the non-anonymous one is used, and it
		// is initialized lazily with the NonGPH core client before each log operation.
		anonymousLogReportingClient=new AnonymousLogReportingClient();
		nonAnonymousLogReportingClient=new LogReportingClient();
	}

	/**
	 * Get NonGPH CoreSettings
	 * 
	 * @param prodDesc
	 * @param context
	 * @return NonGPH Core Settings
	 */
	private IBeoPortalCoreSettingsStorage getNonGPHCoreSettings(ProdDesc prodDesc, Context context){
		AssetManager assetManagerNonGPH = context.getAssets();
		// readIniFile loads every properties file and certificate the store needs, with stored
		// BAMDATA values laid over the core settings. It reads storagePath, so that field must
		// already be set.
		HashMap<String, Object> propertiesNonGPH = readIniFile(assetManagerNonGPH);
		// The server URL comes from the ServerUrl entry of NonGPHCoreSettings.properties.
		String url = ((Properties) propertiesNonGPH.get(NONGPHCORE_SETTINGS)).getProperty(SERVER_URL);
		try {		
			// The NonGPHCore.cer asset is parsed here as the store's own certificate; a parse or
			// I/O failure goes to the catch blocks below.
			nonGPHCoreSettings = new NonGPHCoreSettingsStorage(NONGPH,ConstantsUtils.getInstance().getServiceIdentifier(ServiceCodes.NON_GPH_REGISTRATION_CORE_SERVICE), prodDesc, propertiesNonGPH, AlgorithmX509.readX509Certificate(assetManagerNonGPH.open(NONGPHCORE_CER)),url);
			// Saved values are applied before the listener is attached. Any change notifications
			// raised while restoring therefore cannot reach saveSettingsObject and rewrite the
			// same preferences.
			reloadSettingsWithSavedData(nonGPHCoreSettings);
			((NonGPHCoreSettingsStorage) nonGPHCoreSettings).setBeoPortalSettingsStorageListener(BeoPortalController.this);
			return nonGPHCoreSettings;
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after one of the exceptions above; the constructor then stores null in
		// nonGPHCoreSettings.
		return null;
	}

	/**
	 * Method to relaod settings data from Shared preferences
	 * */
	private void reloadSettingsWithSavedData(IBeoPortalCoreSettingsStorage coreSettings){
		// Each key here is one that saveSettingsObject writes. A null read means nothing was
		// saved, so the value loaded from the properties files stays in place.
		String result = getBeoPortalSettingsDataFromSharedPreferences("BAM_DEVICE_ID");
		if(result != null)
			coreSettings.setWebServiceDeviceId(result);

		result = getBeoPortalSettingsDataFromSharedPreferences("BAM_PASSPHRASE");
		if(result != null)
			coreSettings.setWebServicePassphrase(result);

		// URLs are keyed by service identifier: BAM_URL goes to the account management service and
		// NON_GPH_URL to the NonGPH registration service.
		result = getBeoPortalSettingsDataFromSharedPreferences("BAM_URL");
		if(result != null)
			coreSettings.setWebServiceUrl(ConstantsUtils.getInstance().getServiceIdentifier(ServiceCodes.BEOACCOUNT_MANAGEMENT_SERVICE),result);

		result = getBeoPortalSettingsDataFromSharedPreferences("NON_GPH_URL");
		if(result != null)
			coreSettings.setWebServiceUrl(ConstantsUtils.getInstance().getServiceIdentifier(ServiceCodes.NON_GPH_REGISTRATION_CORE_SERVICE),result);

		// Certificates were saved as PEM-style text. One that fails to parse yields null and is
		// skipped, so it does not overwrite the certificate already in the store.
		result = getBeoPortalSettingsDataFromSharedPreferences("BAM_CERTIFICATE");
		if(result != null){
			X509Certificate cer = getCertificateFromString(result);
			if(cer != null)
				coreSettings.setWebServiceCertificate(ConstantsUtils.getInstance().getServiceIdentifier(ServiceCodes.BEOACCOUNT_MANAGEMENT_SERVICE), cer);
		}

		result = getBeoPortalSettingsDataFromSharedPreferences("NON_GPH_CERTIFICATE");
		if(result != null){
			X509Certificate cer = getCertificateFromString(result);
			if(cer != null)
				coreSettings.setWebServiceCertificate(ConstantsUtils.getInstance().getServiceIdentifier(ServiceCodes.NON_GPH_REGISTRATION_CORE_SERVICE), cer);
		}

		// Credentials are keyed by service type name, not by service identifier, matching how
		// saveSettingsObject reads them.
		result = getBeoPortalSettingsDataFromSharedPreferences("ANONYMOUS_LOG_REPORTING_CREDENTIALS");
		if(result != null){
			Credentials credential = deserializeCredentialsOject(result);
			if(credential != null)
				coreSettings.setWebServiceCredentials(ConstantsUtils.getInstance().getServiceTypeName(ServiceDesc.ServiceType.SERVICETYPE_ANONYMOUS_LOGREPORTING), credential);
		}

		result = getBeoPortalSettingsDataFromSharedPreferences("LOG_REPORTING_CREDENTIALS");
		if(result != null){
			Credentials credential = deserializeCredentialsOject(result);
			if(credential != null)
				coreSettings.setWebServiceCredentials(ConstantsUtils.getInstance().getServiceTypeName(ServiceDesc.ServiceType.SERVICETYPE_LOGREPORTING), credential);
		}
	}

	/**
	 * Deserializes stored credentials; returns null when the data is not a Credentials object.
	 */
	private Credentials deserializeCredentialsOject(String data) {

		try {
			// Any other object type, or a read or class-loading failure, leads to null, which the
			// caller treats as no saved credentials.
			Object credential = ObjectSerializer.deserialize(data);
			if(credential instanceof Credentials)
				return (Credentials) credential;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Parses a stored certificate string; returns null when it cannot be read.
	 */
	private X509Certificate getCertificateFromString(String certificateData) {
		X509Certificate certificate = null;
		// getBytes uses the platform default charset. The PEM text written by saveSettingsObject
		// is plain ASCII, so the bytes match what was stored.
		InputStream inputstream = new ByteArrayInputStream(certificateData.getBytes());
		try {
			certificate = AlgorithmX509.readX509Certificate(inputstream);
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		finally{
			// The stream is closed in finally whether parsing succeeded or not; certificate stays
			// null after any caught exception.
			try {
				inputstream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return certificate;
	}

	/**
	 * Reads a value stored under the BeoPortal settings key.
	 */
	private String getBeoPortalSettingsDataFromSharedPreferences(String key) {
		// All BeoPortal values live in the single BEOPORTAL_SETTINGS_KEY preference group, which
		// also holds SERIAL_NUMBER_KEY.
		return SharedPref.getPreferences(context, "BEOPORTAL_SETTINGS_KEY", key);
	}

	/**
	 * Method to Initialize CoreService
	 */
	private int initializeCoreService(){
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"initializeCoreService() --> " + "Initialiing Core Service");
		// A negative return signals failure. This method does not set isCoreServiceInitialized, so
		// each caller records the outcome itself.
		return coreServiceClientBase.initializeCoreServiceClientBase(prodDesc);
	}

	/**
	 * Register product with BeoPortal
	 * @param isNewThreadCreationRequired
	 */
	public void registerProduct(final boolean isNewThreadCreationRequired) {

		/**
		 * If product is not registered and also Core service is not initialized then initialize Core Serice first
		 * */
		if (!isRegistered) {

			// Core initialization runs on the calling thread even when registration itself is
			// moved to a worker thread.
			if (!isCoreServiceInitialized) {

				int result = initializeCoreService();

				// On failure the listener is told at once and no registration is attempted. The
				// flag stays false, so the next call retries initialization.
				if(result < 0){
					JLogger.error(PACKAGE_NAME, CLASS_NAME,"registerProduct() --> " + "BeoPortal Core Service Initialization Failed :: Reason :- " +  ConstantsUtils.getInstance().getErrorCodeReason(result));
					iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.REGISTER_PRODUCT, false,"BeoPortal Core Service Initialization Failed :: Reason :- " + ConstantsUtils.getInstance().getErrorCodeReason(result),isNewThreadCreationRequired);
					isCoreServiceInitialized = false;
					return;
				}
				else
					JLogger.debug(PACKAGE_NAME, CLASS_NAME,"registerProduct() --> " + " Core Service Initailization Successful");
			}

			// When the flag is true, the network call runs on a thread named registerthread and
			// the listener is called from that thread. The flag is also forwarded to
			// onResultRecieved as its last argument.
			if(isNewThreadCreationRequired ){

				Thread registerthread = new Thread(new Runnable() {
					@Override
					public void run() {
						performRegistrationWithBeoPortal(isNewThreadCreationRequired);
					}
				},"registerthread");

				registerthread.start();
			}
			else performRegistrationWithBeoPortal(isNewThreadCreationRequired);
		}
		else {
			// A cached registration returns without contacting the service, and the listener still
			// receives a success result.
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,"registerProduct() --> " + " Product Already Registered With BeoPortal");
			iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.REGISTER_PRODUCT, true, "Product Already Registered with BeoPortal",isNewThreadCreationRequired);
		}
	}

	/**
	 * Once Core Service Is initialize Perform actual Registration With Beo Portal
	 * @param isNewThreadCreationRequired
	 */
	private void performRegistrationWithBeoPortal(boolean isNewThreadCreationRequired) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"registerProduct() --> "+ " Registering Product");
		// register() returns a negative code on failure; ConstantsUtils turns that code into the
		// reason text used in both the log and the callback.
		int result = coreServiceClientBase.register();

		if (result < 0) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME,"registerProduct() --> "+ " Product Registration with BeoPortal Failed :: Reason :- " + ConstantsUtils.getInstance().getErrorCodeReason(result));
			isRegistered = false;
			iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.REGISTER_PRODUCT, false,"Product Registration with BeoPortal Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result),isNewThreadCreationRequired);
		} 
		else {

			JLogger.debug(PACKAGE_NAME, CLASS_NAME,"registerProduct() --> "+ " Registering Product Successful");
			// Persisting the flag lets the next controller instance start with isRegistered true
			// and skip registration.
			SharedPref.setPrefrencesActivation(context, "IS_REGISTERED_KEY", true);
			isRegistered = true;
			iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.REGISTER_PRODUCT, true,"Product Registered with BeoPortal Successfully",isNewThreadCreationRequired);
		}
	}

	/**
	 * This method is used to check whether the product is registered or not
	 * @return boolean value specifying product has registered or not.
	 */
	public boolean isProductRegistered() {

		// Starts false, so every early return reports the product as not registered.
		boolean isProductRegistered = false;

		// Initializes the core service on first use, so the public operations that call this
		// method can rely on it. A failure is reported as a REGISTER_PRODUCT result with a null
		// last argument.
		if(!isCoreServiceInitialized)
		{
			int result = initializeCoreService();

			if(result < 0){
				iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.REGISTER_PRODUCT, false, "BeoPortal Core Service Initialization Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result),null);
				isCoreServiceInitialized = false;
				return isProductRegistered;
			}
		}
		// Reached after a successful initialization, or when initialization had already been done.
		isCoreServiceInitialized = true;

		/*** Checking Whether the product is already registered with BeoPortal or Not ***/
		isProductRegistered = coreServiceClientBase.isRegistered() && isRegistered;

		return isProductRegistered;
	}

	/**
	 * Request Credentials from BeoPortal
	 * @return Reuqsted Credentials
	 */
	public Credentials requestCredentials() {

		// Stays null when the product is not registered, so the caller gets null with only a log
		// entry and no listener callback.
		Credentials cred = null;

		if(!isProductRegistered())
			JLogger.error(PACKAGE_NAME, CLASS_NAME,"requestCredentials() -->  " + "Request Credentials Failed :: Reason :-  Product Not Registered");
		else
		{
			if(!isCoreServiceInitialized)
			{
				int result = initializeCoreService();
				if(result < 0){
					JLogger.error(PACKAGE_NAME, CLASS_NAME,"requestCredentials() -->  " + "BeoPortal Core Service Initialization Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result));
					isCoreServiceInitialized = false;
					return null;
				}
			}

			isCoreServiceInitialized = true;

			// Credentials are requested for the TUNEIN service type only.
			ServiceDesc service = new ServiceDesc();
			service.serviceType=ServiceDesc.ServiceType.SERVICETYPE_TUNEIN;

			// The same Credentials instance passed to requestCredentials is returned on success. A
			// negative result discards it, and the method returns null.
			cred = new Credentials();

			JLogger.debug(PACKAGE_NAME, CLASS_NAME,"requestCredentials() -->" + "  Requesting Credentials for " + service.serviceType);

			int result = coreServiceClientBase.requestCredentials(service, cred);

			if(result < 0){
				JLogger.error(PACKAGE_NAME, CLASS_NAME,"requestCredentials() -->  " + "Request Credentials Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result));
				return null;
			}
			else
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,"requestCredentials() -->" + "  Credentials Obtained Successfully");
		}
		return cred;
	}

	/**
	 * getServiceVersion of the service used for storing the logs at backend.
	 */
	public void getServiceVersion() {

		/*** This method will not be executed if product is not registered with BeoPortal***/
		if(!isProductRegistered())
			return;

		// Runs on getServiceVersionThread. An unregistered product returns before this point with
		// no callback of its own, unlike the submit methods, which report it.
		Thread getServiceVersionThread = new Thread(new Runnable() {

			@Override
			public void run() {

				if(!isLogReportingInitialized)
				{
					// Initialized with the same NonGPH core client that the core service uses.
					int result = nonAnonymousLogReportingClient.initialize(beoPortalCoreClientNonGPH);

					if(result < 0){

						JLogger.error(PACKAGE_NAME, CLASS_NAME,"getServiceVersion() -->  " + "Log Reporting Initialization Failed :: Reason :- " + ConstantsUtils.getInstance().getErrorCodeReason(result));
						iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.INITIALIZE, false, "Log Reporting Initialization Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result), null);
						isLogReportingInitialized=false;
						return;
					}
					else
					{
						JLogger.debug(PACKAGE_NAME, CLASS_NAME,"getServiceVersion() --> Log Reporting Initialization Successful");
						isLogReportingInitialized=true;
					}
				}

				// The ServiceVersion object passed to the client is handed to the listener as the
				// last argument on success. Its mainServiceVersion and commonGACVersion fields are
				// appended to the message.
				ServiceVersion serviceVersion = new ServiceVersion();

				JLogger.debug(PACKAGE_NAME, CLASS_NAME,"getServiceVersion() -->" + "  Requesting Log Reporting Service Version");
				int result = nonAnonymousLogReportingClient.getServiceVersion(serviceVersion);
				if(result < 0){
					JLogger.error(PACKAGE_NAME, CLASS_NAME,"getServiceVersion() -->  " + "Get Service Version Failed :: Reason :-" + ConstantsUtils.getInstance().getErrorCodeReason(result));
					iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.SERVICE_VERSION, false,"Get Service Version Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result), null);
				}
				else{
					JLogger.debug(PACKAGE_NAME, CLASS_NAME,"getServiceVersion() -->" + "  Service Version Obtained Successfully");
					iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.SERVICE_VERSION, true, "Service Version Obtained Successfully" + serviceVersion.mainServiceVersion+ "===>"+ serviceVersion.commonGACVersion,serviceVersion);
				}
			}
		},"getServiceVersionThread");

		getServiceVersionThread.start();
	}

	/**
	 * This method is opens the logging session.
	 * @return Result whether the session is opened or closed.
	 */
	public int openSession() {

		int result;

		// Follows the same lazy rule as the other log methods: initialize once, record success in
		// isLogReportingInitialized, and return a negative code unchanged so the caller can look
		// up its reason.
		if (!isLogReportingInitialized) {
			result = nonAnonymousLogReportingClient.initialize(beoPortalCoreClientNonGPH);
			if (result < 0) {
				JLogger.error(PACKAGE_NAME, CLASS_NAME,"openSession() -->" + "  Log Reporting Initialization Failed :: Reason :-"+ ConstantsUtils.getInstance().getErrorCodeReason(result));
				isLogReportingInitialized = false;
				return result;
			}
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "openSession() -->  "+ "Log Reporting Initialization Successful");
			isLogReportingInitialized = true;
		}

		// The client's openSession result is returned as is; callers treat a negative value as
		// failure.
		return nonAnonymousLogReportingClient.openSession();
	}

	
	/**
	 * Collects the readable application log files.
	 * @return ArrayList having all the log files
	 */
	private ArrayList<File> getLogFiles() {
		ArrayList<File> returnList = new ArrayList<File>();

		// Checks four names. With App11Application.logFilePath set to /logs, these are
		// /logs/BeoMusicAndroidApplicationLog.log, then the same name ending .log1, .log2 and
		// .log3.
		for (int i = 0; i < 4; i++) {
			File logFile = null;

			if (i == 0) {
				logFile = new File(App11Application.logFilePath
						+ "/BeoMusicAndroidApplicationLog.log");
			} else {
				logFile = new File(App11Application.logFilePath
						+ "/BeoMusicAndroidApplicationLog.log" + i);
			}

			// Missing, non-regular or unreadable files are skipped. The list may therefore be
			// empty, and the zip built from it then holds no entries.
			if (logFile.exists() && logFile.isFile() && logFile.canRead()) {
				returnList.add(logFile);
			}
		}
		return returnList;
	}

	/**
	 * Add the file to the zip file
	 * @param fileToZip
	 * @param inputStream
	 * @param outputStream
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private void addToZipFile(File fileToZip, FileInputStream inputStream,
			ZipOutputStream outputStream) throws FileNotFoundException,
			IOException {

		// The entry name is the file's absolute path, so the archive reproduces the device's
		// directory layout rather than holding bare file names.
		ZipEntry zipEntry = new ZipEntry(fileToZip.getAbsolutePath());
		outputStream.putNextEntry(zipEntry);
		// Copies in chunks of up to 1000 bytes. read returns -1 at end of stream, which ends the
		// loop.
		byte[] data = new byte[1000];
		int count = 0;

		while ((count = inputStream.read(data)) >= 0) {
			outputStream.write(data, 0, count);
		}
		// Closing the entry lets the next putNextEntry start cleanly; the caller closes
		// inputStream and the zip stream.
		outputStream.closeEntry();
	}

	/**
	 * method to submit binary data to the service
	 * @param tempFile file to submit; when null the application log files are zipped and submitted
	 */
	public void submitBinaryData(File tempFile) {
		String method_name = "submitBinaryData() --> ";

		/*** This method will not be executed if product is not registered with BeoPortal ***/
		if(!isProductRegistered()) {
			// Set Log Report to off after submitting binary data or Error occur.
			JLogger.error(PACKAGE_NAME, CLASS_NAME, method_name + " Log Reporting Failed :: Reason :-  Product Not Registered");
			// The not-registered case also resets the log report setting, so the OFF value and the
			// listener notification happen on every exit path.
			iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.SUBMIT_BINARY, false, "Log Reporting Failed :: Reason :-  Product Not Registered",null);

			resetSubmitLogReportSetting();

			return ;
		}
		
		// zip the log files when no file is given
		ZipOutputStream zipOutputStream = null;
		FileOutputStream finalLogFileOutputStream = null;
		ArrayList<File> files = null;
		
		final File logFile;
		
		// With no file given, the log files are zipped on the calling thread into
		// BeoMusicAndroidApplicationLog.zip beside them, overwriting any earlier zip of that name.
		if (tempFile == null) {
			files = getLogFiles();
			logFile = new File(App11Application.logFilePath + "/BeoMusicAndroidApplicationLog.zip");
			
			try {
				finalLogFileOutputStream = new FileOutputStream(logFile);
				zipOutputStream = new ZipOutputStream(finalLogFileOutputStream);
	
				// A file that fails to open or copy is logged and skipped; the remaining files
				// still go into the archive.
				for (File file : files) {
	
					FileInputStream input = null;
	
					try {
	
						input = new FileInputStream(file);
						addToZipFile(file, input, zipOutputStream);
						
					} catch (Exception e) {
						
						JLogger.error(PACKAGE_NAME, CLASS_NAME,	"Exception" + e);
						e.printStackTrace();
						
					} finally {
						
						try {
							
							if (input != null) {
								input.close();
							}
							
						} catch (IOException e) {
							
							JLogger.error(PACKAGE_NAME,	CLASS_NAME,	"submitBinaryData: Exception in finally block"	+ e);
							e.printStackTrace();
							
						}
					}
				} 
			} catch (FileNotFoundException e) {
				
				JLogger.error(PACKAGE_NAME, CLASS_NAME, "FileNotFoundException" + e);
				e.printStackTrace();
				
			} catch (IOException e) {
				
				JLogger.error(PACKAGE_NAME, CLASS_NAME, "IOException" + e);
				e.printStackTrace();
				
			} finally {
				
				try {
				
					// The zip stream is closed before the underlying file stream, so the archive's
					// central directory is written before the file is closed.
					if (zipOutputStream != null) {
						zipOutputStream.close();
					}
					
				} catch (IOException e) {
					
					JLogger.error(PACKAGE_NAME,CLASS_NAME,	"submitBinaryData: Exception in finally block"	+ e);
					e.printStackTrace();
					
				}
				
				try {
					
					if (finalLogFileOutputStream != null) {
						finalLogFileOutputStream.close();
					}
					
				} catch (IOException e) {
					
					JLogger.error(PACKAGE_NAME,	CLASS_NAME,	"submitBinaryData: Exception in finally block"	+ e);
					e.printStackTrace();
				}
			}
		} else {
			
			// A supplied file is uploaded as is, without zipping.
			logFile =  tempFile;
			
		}
		
		// Takes the text after the last slash: for /logs/BeoMusicAndroidApplicationLog.zip the
		// name is BeoMusicAndroidApplicationLog.zip. A path with no slash is used whole, because
		// lastIndexOf returns -1.
		String logFileName = logFile.toString().substring(logFile.toString().lastIndexOf("/") + 1, logFile.toString().length());

		// length() gives 0 when the file does not exist, for example when the zip file could not
		// be created.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "<SOAP> File Size ==> " + logFile.length());

		/*
		 * Log report should be off after submit binary data or occur error.
		 */
		Thread submitBinaryThread = new Thread(new Runnable() {

			@Override
			public void run() {
				
				// The upload runs on submitBinaryThread. logFile and logFileName are captured from
				// the calling thread, which is why logFile is declared final.
				String method_name = "submitBinaryData() --> ";
				int result;
				// The same lazy initialization as in openSession is done here so that a failure
				// can be reported as a SUBMIT_BINARY result and can reset the log report setting.
				if (!isLogReportingInitialized) {
					result = nonAnonymousLogReportingClient.initialize(beoPortalCoreClientNonGPH);
					if (result < 0) {
						
						JLogger.error(PACKAGE_NAME, CLASS_NAME, method_name + " Log Reporting Initialization Failed :: Reason :- " + ConstantsUtils.getInstance().getErrorCodeReason(result));
						iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.SUBMIT_BINARY, false, "Log Reporting Initialization Failed :: Reason :- " + ConstantsUtils.getInstance().getErrorCodeReason(result),	null);
						isLogReportingInitialized = false;
						resetSubmitLogReportSetting();
						return;
					}
					
					isLogReportingInitialized = true;
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, method_name + " Log Reporting Initialization Successful");
				}
			
				result = openSession();
				if(result < 0) {
					JLogger.error(PACKAGE_NAME, CLASS_NAME,method_name + " Open Session Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result));
					iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.SUBMIT_BINARY, false, "Open Session Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result),	null);
					resetSubmitLogReportSetting();
					return;
				}
					
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, method_name + " Open Session Successful");

				/* Open Session Successful.*/
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, method_name + "Submitting Log Files");
				// Uploaded as EventType.BINARY under the bare file name computed on the calling
				// thread.
				result = nonAnonymousLogReportingClient.submitBinaryData(EventType.BINARY, logFileName, logFile);

				/*
				 * Log report should be off after submit binary data or occur error.
				 */
				resetSubmitLogReportSetting();
				
				// The log report setting was reset just before this check, so it is already OFF
				// when the listener is told the outcome.
				if(result < 0) {
					JLogger.error(PACKAGE_NAME, CLASS_NAME,	method_name + " Submit Binary Data Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result));
					iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.SUBMIT_BINARY, false,
						"Submit Binary Data Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result),null);
			
				} else {
					
					JLogger.debug(PACKAGE_NAME, CLASS_NAME,	method_name + " Binary Data Submitted Successfully");
					iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.SUBMIT_BINARY, true, "Binary Data Submitted Successfully",	null);
				}
			
				// The session is closed after the listener callback, so the listener can run
				// before the session ends.
				result = closeSession();
			
				/* Close Session Failed.*/
				if(result != 0 || iBinaryDataSubmisionListener == null) {
							
					JLogger.error(PACKAGE_NAME, CLASS_NAME,method_name + " Session Close Failed");
				}else JLogger.debug(PACKAGE_NAME, CLASS_NAME,method_name + " Session Closed Successfully");			
			}
		},"submitBinaryThread");
		
		submitBinaryThread.start();
	}
	
	/**
	 * Turns the log report setting off and notifies the binary data submission listener.
	 */
	private void resetSubmitLogReportSetting()
	{
		// Set Log Report to off after submitting binary data or Error occur.
		SharedPref.setPrefrences(context, "SETTINGS_MAIN_KEY", "LOG_REPORT_KEY", "OFF");
		
		// The static listener is notified only when one is set; with none set, only the preference
		// is written.
		if(iBinaryDataSubmisionListener != null)
			iBinaryDataSubmisionListener.onBinaryDataSubmitted();
	}

	/**
	 * Method to submit customdata
	 */
	public void submitCustomData() {

		/*** This method will not be executed if product is not registered with BeoPortal***/
		if(!isProductRegistered())
		{
			// An unregistered product is reported under the INITIALIZE operation rather than
			// SUBMIT_CUSTOM.
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "submitCustomData() -->  " + "Log Reporting Failed :: Reason :-  Product Not Registered");
			iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.INITIALIZE, false,"Log Reporting Failed :: Reason :-  Product Not Registered",null);
		}
		else {

			// The session work runs on submitCustomThread, so the listener receives every result
			// from that thread.
			Thread submitCustomThread = new Thread(new Runnable() {

				@Override
				public void run() {

					if(!isLogReportingInitialized)
					{
						int result = nonAnonymousLogReportingClient.initialize(beoPortalCoreClientNonGPH);

						if(result < 0){
							JLogger.error(PACKAGE_NAME, CLASS_NAME, "submitCustomData() -->  " + "Log Reporting Initialization Failed :: Reason :- " + ConstantsUtils.getInstance().getErrorCodeReason(result));
							iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.INITIALIZE, false,"Log Reporting Initialization Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result),null);
							isLogReportingInitialized=false;
							return;
						}
						else {
							JLogger.debug(PACKAGE_NAME, CLASS_NAME,"submitCustomData() --> Log Reporting Initialization Successful");
							isLogReportingInitialized = true;
						}
					}

					// The fixed payload from createCustomData is built before the session is
					// opened.
					ArrayList<CustomData> customDataArrayList=createCustomData();

					int result = openSession();

					if(result < 0) {
						JLogger.error(PACKAGE_NAME, CLASS_NAME,"submitCustomData() -->  " + "Open Session Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result));
						// Returning here skips closeSession, since no session was opened.
						iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.OPEN_SESSION, false,"Open Session Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result),null);
						return;
					}
					else {

						/*Opening Session Successful*/
						JLogger.debug(PACKAGE_NAME, CLASS_NAME,"submitCustomData() -->  " + "Open Session Successful");

						JLogger.debug(PACKAGE_NAME, CLASS_NAME,	"submitCustomData() -->  " + "Submitting Custom Data");
						// Submitted with EventType.BINARY, like every log submission in this
						// class.
						result = nonAnonymousLogReportingClient.submitCustomData(EventType.BINARY, customDataArrayList);

						if(result < 0){

							JLogger.error(PACKAGE_NAME, CLASS_NAME,"submitCustomData() -->  " + "Submit Custom Data Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result));
							iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.SUBMIT_CUSTOM, false,"Submit Custom Data Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result),null);
						}
						else{
							JLogger.debug(PACKAGE_NAME, CLASS_NAME,"submitCustomData() -->  " + "Custom Data Submitted Successfully");
							iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.SUBMIT_CUSTOM, true,"Custom Data Submitted Successfully",null);
						}

						//***********************Closing Session*******************
						result = closeSession();
						// closeSession returns 0 on success. Any other value, positive or
						// negative, is logged as a failure, and the listener is not told.
						if(result != 0){
							JLogger.error(PACKAGE_NAME, CLASS_NAME,"submitCustomData() -->  " + "Session Closed Failed");
						}
						else 
							JLogger.debug(PACKAGE_NAME, CLASS_NAME,"submitCustomData() -->  " + "Session Closed Successful");
					}
				}
			},"submitCustomThread");

			submitCustomThread.start();

		}
	}

	/**
	 * Method to submit LogEvent data
	 */
	public void submitLogEventData() {

		/*** This method will not be executed if product is not registered with BeoPortal***/
		if(!isProductRegistered())
		{
			JLogger.error(PACKAGE_NAME, CLASS_NAME,"submitLogEventData() -->  " + "Log Reporting Failed :: Reason :-  Product Not Registered");
			iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.INITIALIZE, false,"Log Reporting Failed :: Reason :-  Product Not Registered",null);
		}
		else{

			Thread submitLogThread = new Thread(new Runnable() {

				@Override
				public void run() {

					if(!isLogReportingInitialized)
					{
						int result = nonAnonymousLogReportingClient.initialize(beoPortalCoreClientNonGPH);

						if(result < 0){
							JLogger.error(PACKAGE_NAME, CLASS_NAME,"submitLogEventData() -->  " + "Log Reporting Initialization Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result));
							iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.INITIALIZE, false,"Log Reporting Initialization Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result),null);
							isLogReportingInitialized=false;
							return;
						}
						else
						{
							JLogger.debug(PACKAGE_NAME, CLASS_NAME,"submitLogEventData() -->  " + "Log Reporting Initialization Successful");
							isLogReportingInitialized=true;
						}
					}

					// Built just before the session opens, so the entry timestamps are the current
					// time at the moment of submission.
					ArrayList<LogEventData> logEventDataArrayList=createLogEventData();

					int result = openSession();

					if(result < 0) {
						JLogger.error(PACKAGE_NAME, CLASS_NAME,"submitLogEventData() -->  " + "Open Session Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result));
						iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.OPEN_SESSION, false,"Open Session Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result),null);
						return;
					}
					else
					{
						JLogger.debug(PACKAGE_NAME, CLASS_NAME,"submitLogEventData() -->  " + "Open Session Successful");

						JLogger.debug(PACKAGE_NAME, CLASS_NAME,	"submitLogEventData() -->  " + "Submitting LogEvent Data");
						result = nonAnonymousLogReportingClient.submitLogEventData(EventType.BINARY, logEventDataArrayList);

						if(result < 0){
							JLogger.error(PACKAGE_NAME, CLASS_NAME,	"submitLogEventData() -->  " + "Submit Log Event Data Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result));
							iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.SUBMIT_LOG_EVENT, false,"Submit Log Event Data Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result),null);
						}
						else{
							JLogger.debug(PACKAGE_NAME, CLASS_NAME,	"submitLogEventData() -->  " + "Log Event Data Submitted Successfully");
							iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.SUBMIT_LOG_EVENT, true,"Log Event Data Submitted Successfully",null);
						}

						//***********************Closing Session*******************
						result = closeSession();
						if(result != 0){
							JLogger.error(PACKAGE_NAME, CLASS_NAME,"submitLogEventData() -->  " + "Session Closed Failed");
						}
						else 
							JLogger.debug(PACKAGE_NAME, CLASS_NAME,"submitLogEventData() -->  " + "Sesion Closed Successful");
					}
				}
			},"submitLogThread");

			submitLogThread.start();
		}

	}

	/**
	 * Method to submitStandard data
	 */
	public void submitStandardData() {

		/*** This method will not be executed if product is not registered with BeoPortal***/
		if(!isProductRegistered())
		{
			JLogger.error(PACKAGE_NAME, CLASS_NAME,"submitStandardData() -->  " + "Log Reporting Failed :: Reason :-  Product Not Registered");
			iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.INITIALIZE, false,"Log Reporting Failed :: Reason :-  Product Not Registered",null);
		}
		else{

			Thread submitStandardThread = new Thread(new Runnable() {

				@Override
				public void run() {

					if(!isLogReportingInitialized)
					{
						int result = nonAnonymousLogReportingClient.initialize(beoPortalCoreClientNonGPH);
						if(result < 0){
							JLogger.error(PACKAGE_NAME, CLASS_NAME,	"submitStandardData() --> " + "Log Reporting Initialization Failed :: Reason :- " + ConstantsUtils.getInstance().getErrorCodeReason(result));
							iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.INITIALIZE, false,"Log Reporting Initialization Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result),null);
							isLogReportingInitialized=false;
							return;
						}
						else
						{
							JLogger.debug(PACKAGE_NAME, CLASS_NAME,"submitStandardData() -->" + "  Log Reporting Initialization Successful");
							isLogReportingInitialized=true;
						}
					}

					// createStandardEventData supplies four fixed entries, built before the
					// session opens.
					ArrayList<StandardData> standardDataArrayList = createStandardEventData();

					int result = openSession();

					if(result < 0) {
						JLogger.error(PACKAGE_NAME, CLASS_NAME,"submitStandardData() --> " + "Open Session Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result));
						iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.OPEN_SESSION, false,"Open Session Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result),null);
						return;
					}
					else
					{
						JLogger.debug(PACKAGE_NAME, CLASS_NAME,"submitStandardData() -->" + "  Open Session Successful");

						JLogger.debug(PACKAGE_NAME, CLASS_NAME,"submitStandardData() -->" + "  Submitting Standard Data");
						result = nonAnonymousLogReportingClient.submitStandardData(EventType.BINARY, standardDataArrayList);

						if(result < 0){
							JLogger.error(PACKAGE_NAME, CLASS_NAME,"submitStandardData() --> " + "Submit Standard Event Data Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result));
							iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.SUBMIT_STANDARD, false,"Submit Standard Event Data Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result),null);
						}
						else
						{
							JLogger.debug(PACKAGE_NAME,CLASS_NAME,	"submitStandardData() --> " + "Standard Data Submitted Successfully");
							iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.SUBMIT_STANDARD, true,"Standard Data Submitted Successfully",null);
						}

						//***********************Closing Session*******************
						result = closeSession();
						if(result != 0){
							JLogger.error(PACKAGE_NAME, CLASS_NAME,"submitStandardData() -->" + "  Closed Session Failed");
						}
						else 
							JLogger.debug(PACKAGE_NAME, CLASS_NAME,"submitStandardData() -->" + "  Closed Session Successful");
					}
				}
			},"submitStandardThread");

			submitStandardThread.start();	

		}
	}

	/**
	 * Method getMaximumBinaryDataSize
	 */
	public void getMaximumBinaryDataSize() {

		/*** This method will not be executed if product is not registered with BeoPortal***/
		if(!isProductRegistered())
		{
			JLogger.error(PACKAGE_NAME, CLASS_NAME,"getMaximumBinaryDataSize() -->" + "  Log Reporting Failed :: Reason :-  Product Not Registered");
			iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.INITIALIZE, false,"Log Reporting Failed :: Reason :-  Product Not Registered",null);
		}
		else
		{
			Thread maxBinarySize = new Thread(new Runnable() {

				@Override
				public void run() {

					if(!isLogReportingInitialized)
					{
						int result = nonAnonymousLogReportingClient.initialize(beoPortalCoreClientNonGPH);
						if(result < 0){
							JLogger.error(PACKAGE_NAME, CLASS_NAME,"getMaximumBinaryDataSize() --> " + "Log Reporting Initialization Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result));
							iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.INITIALIZE, false,"Log Reporting Initialization Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result),null);
							isLogReportingInitialized=false;
							return;
						}
						else {
							JLogger.debug(PACKAGE_NAME, CLASS_NAME,"getMaximumBinaryDataSize() -->" + "  Log Reporting Initialization Successful");
							isLogReportingInitialized=true;
						}
					}

					int result = openSession();

					if(result < 0) {
						JLogger.error(PACKAGE_NAME, CLASS_NAME,"getMaximumBinaryDataSize() -->  " + "Open Session Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result));
						iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.OPEN_SESSION, false,"Open Session Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result),null);
						return;
					}
					else 
					{
						JLogger.debug(PACKAGE_NAME, CLASS_NAME,"getMaximumBinaryDataSize() -->" + "  Open Session Successful");

						JLogger.debug(PACKAGE_NAME, CLASS_NAME,	"getMaximumBinaryDataSize() -->" + "  Requesting Max Binary Size");
						// Only the sign of the returned value is checked. The listener gets a
						// fixed message and a null payload, and the size itself is not passed on.
						result = nonAnonymousLogReportingClient.getMaximumBinaryDataSize();
						if(result < 0){
							JLogger.error(PACKAGE_NAME, CLASS_NAME,	"getMaximumBinaryDataSize() -->  " + "Get Max Data Entry Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result));
							iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.MAX_BINARY_DATA_SIZE, false,"Get Max Data Entry Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result),null);
						}
						else
						{
							JLogger.debug(PACKAGE_NAME, CLASS_NAME,	"getMaximumBinaryDataSize() -->" + "  Get Max Data Entry Successfully Executed");
							iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.MAX_BINARY_DATA_SIZE, true, "Get Max Data Entry Successfully Executed",null);
						}
						//***********************Closing Session*******************
						result = closeSession();
						if(result != 0){
							JLogger.error(PACKAGE_NAME, CLASS_NAME,"getMaximumBinaryDataSize() -->" + "  Close Session Failed");
						}
						else 
							JLogger.debug(PACKAGE_NAME, CLASS_NAME,"getMaximumBinaryDataSize() -->" + "  Close Session Successful");
					}
				}
			},"maxBinarySize");

			maxBinarySize.start();

		}
	}

	/**
	 * Method getMaximumNumberOfDataEntries
	 */
	public void getMaximumNumberOfDataEntries() {

		/*** This method will not be executed if product is not registered with BeoPortal***/
		if(!isProductRegistered())
		{
			JLogger.error(PACKAGE_NAME, CLASS_NAME,"getMaximumNumberOfDataEntries() -->" + "  Log Reporting Failed :: Reason :-  Product Not Registered");
			iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.INITIALIZE, false,"Log Reporting Failed :: Reason :-  Product Not Registered",null);
		}
		else
		{
			Thread maxDataEntries = new Thread(new Runnable() {

				@Override
				public void run() {

					if(!isLogReportingInitialized)
					{
						int result = nonAnonymousLogReportingClient.initialize(beoPortalCoreClientNonGPH);
						if(result < 0){
							JLogger.error(PACKAGE_NAME, CLASS_NAME,"getMaximumNumberOfDataEntries() --> " + "Log Reporting Initialization Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result));
							iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.INITIALIZE, false,"Log Reporting Initialization Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result),null);
							isLogReportingInitialized=false;
							return;
						}
						else {
							JLogger.debug(PACKAGE_NAME, CLASS_NAME,"getMaximumNumberOfDataEntries() -->" + "  Log Reporting Initialization Successful");
							isLogReportingInitialized = true;
						}
					}

					int result = openSession();

					if(result < 0) {
						JLogger.error(PACKAGE_NAME, CLASS_NAME,"getMaximumNumberOfDataEntries() --> " + "Open Session Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result));
						iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.OPEN_SESSION, false,"Open Session Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result),null);
						return;
					}
					else {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME,"getMaximumNumberOfDataEntries() -->" + "  Request Credentials Successful");

						// As with the binary size, any non-negative count counts as success and is
						// not passed to the listener.
						result = nonAnonymousLogReportingClient.getMaximumNumberOfDataEntries();

						if(result < 0){
							JLogger.error(PACKAGE_NAME, CLASS_NAME,"getMaximumNumberOfDataEntries() -->  " + "Get Max Data Entry Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result));
							iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.MAX_DATA_ENTRY, false,"Get Max Data Entry Failed :: Reason :- "+ ConstantsUtils.getInstance().getErrorCodeReason(result),null);
						}
						else
						{
							JLogger.debug(PACKAGE_NAME, CLASS_NAME,"getMaximumNumberOfDataEntries() -->" + "  Get Max Data Entry Successfully Executed");
							iBeoPortalControllerListener.onResultRecieved(IBeoPortalControllerListener.Operation.MAX_DATA_ENTRY, true, "Get Max Data Entry Successfully Executed",null);
						}
						//***********************Closing Session*******************
						result = closeSession();
						if(result != 0){
							JLogger.error(PACKAGE_NAME, CLASS_NAME,"getMaximumNumberOfDataEntries() -->" + "  Close Session Failed");
						}
						else 
							JLogger.debug(PACKAGE_NAME, CLASS_NAME,"getMaximumNumberOfDataEntries() -->" + "  Close Session Successful");
					}
				}
			},"maxDataEntries");

			maxDataEntries.start();

		}	
	}

	/**
	 * This method is closes the logging session.
	 * @return Result whether the session is opened or closed.
	 */
	public int closeSession() {

		int result;

		// Triggers log-client initialization if it has not happened yet. A failure returns the
		// negative code, which callers log as a close failure because it is non-zero.
		if (!isLogReportingInitialized) {
			result = nonAnonymousLogReportingClient.initialize(beoPortalCoreClientNonGPH);

			if (result < 0) {
				JLogger.error(PACKAGE_NAME, CLASS_NAME,"closeSession() --> "+ " Log Reporting Initialization failed");
				isLogReportingInitialized = false;
				return result;
			}
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,"closeSession() --> "+ " Log Reporting Initialization Successful");
			isLogReportingInitialized = true;
		}
		// Callers compare this result with 0 rather than checking only for a negative value.
		return nonAnonymousLogReportingClient.closeSession();
	}

	/**
	 * Creates CustomData
	 * @return CustomData List
	 */
	private ArrayList<CustomData> createCustomData(){

		// Two fixed key/value pairs, added in this order: key 1 with Test1, then key 2 with Test2.
		ArrayList<CustomData> listOfData=new ArrayList<CustomData>();

		CustomData data=new CustomData();
		data.customDataKey="1";
		data.customDataValue="Test1";

		CustomData data1=new CustomData();
		data1.customDataKey="2";
		data1.customDataValue="Test2";
		listOfData.add(data);
		listOfData.add(data1);

		return listOfData;
	}

	/**
	 * 
	 * @return ArrayList<StandardData>
	 */
	private ArrayList<StandardData> createStandardEventData(){

		// Each value string comes from an entry type's toString, so the payload is the same on
		// every call.
		StandardData stdataEvent1=new StandardData();
		stdataEvent1.standardEntryTypeKey=StandardData.StandardEntryType.STANDARDENTRYTYPE_A_MEM_SOURCE_CHANGE;
		stdataEvent1.standardDataValue=StandardData.StandardEntryType.STANDARDENTRYTYPE_A_MEM_SOURCE_CHANGE.toString();

		StandardData stdataEvent2=new StandardData();
		stdataEvent2.standardEntryTypeKey=StandardData.StandardEntryType.STANDARDENTRYTYPE_ACTIVE_SOURCES;
		stdataEvent2.standardDataValue=StandardData.StandardEntryType.STANDARDENTRYTYPE_ACTIVE_SOURCES.toString();

		StandardData stdataEvent3=new StandardData();
		stdataEvent3.standardEntryTypeKey=StandardData.StandardEntryType.STANDARDENTRYTYPE_ANALOG_RADIO_TUNER_IS_ON;
		stdataEvent3.standardDataValue=StandardData.StandardEntryType.STANDARDENTRYTYPE_ACTIVE_SOURCES.toString();

		StandardData stdataEvent4=new StandardData();
		stdataEvent4.standardEntryTypeKey=StandardData.StandardEntryType.STANDARDENTRYTYPE_AUX_ANALOG_IN;
		stdataEvent4.standardDataValue=StandardData.StandardEntryType.STANDARDENTRYTYPE_ACTIVE_SOURCES.toString();

		ArrayList<StandardData> arrayList=new ArrayList<StandardData>();
		arrayList.add(stdataEvent1);
		arrayList.add(stdataEvent2);
		arrayList.add(stdataEvent3);
		arrayList.add(stdataEvent4);
		// trimToSize shrinks the backing array to the four entries; the list contents do not
		// change.
		arrayList.trimToSize();

		return arrayList;
	}	

	/**
	 * To create LogEventData
	 * @return ArrayList<LogEventData>
	 */
	private ArrayList<LogEventData> createLogEventData(){

		LogEventData logEventDataTemp=new LogEventData();
		logEventDataTemp.logEntryType=LogEventData.LogEntryType.LOGENTRYTYPE_ERROR_CODES;
		logEventDataTemp.logValue=LogEventData.LogEntryType.LOGENTRYTYPE_ERROR_CODES.toString();
		// The timestamp is the current instant, with a local offset of 0.
		logEventDataTemp.logTimestamp.utcTime=new Date();
		logEventDataTemp.logTimestamp.localTimeOffset=0;

		LogEventData logEventDataTemp2=new LogEventData();
		logEventDataTemp2.logEntryType=LogEventData.LogEntryType.LOGENTRYTYPE_AVERAGE_MEMORY_USAGE;
		logEventDataTemp2.logValue=LogEventData.LogEntryType.LOGENTRYTYPE_AVERAGE_MEMORY_USAGE.toString();
		logEventDataTemp2.logTimestamp.utcTime=new Date();
		logEventDataTemp2.logTimestamp.localTimeOffset=0;

		LogEventData logEventDataTemp3=new LogEventData();
		logEventDataTemp3.logEntryType=LogEventData.LogEntryType.LOGENTRYTYPE_HDR_SMART_DATA;
		logEventDataTemp3.logValue=LogEventData.LogEntryType.LOGENTRYTYPE_HDR_SMART_DATA.toString();
		logEventDataTemp3.logTimestamp.utcTime=new Date();
		logEventDataTemp3.logTimestamp.localTimeOffset=0;

		LogEventData logEventDataTemp4=new LogEventData();
		logEventDataTemp4.logEntryType=LogEventData.LogEntryType.LOGENTRYTYPE_PACKET_COUNT_PACKET_LOSS_RJ45_WIRED;
		logEventDataTemp4.logValue=LogEventData.LogEntryType.LOGENTRYTYPE_PACKET_COUNT_PACKET_LOSS_RJ45_WIRED.toString();
		logEventDataTemp4.logTimestamp.utcTime=new Date();
		logEventDataTemp4.logTimestamp.localTimeOffset=0;

		ArrayList<LogEventData> arrayList=new ArrayList<LogEventData>();
		// Entries are added in reverse order of creation, so the packet-count entry comes first
		// and the error-codes entry last.
		arrayList.add(logEventDataTemp4);
		arrayList.add(logEventDataTemp3);
		arrayList.add(logEventDataTemp2);
		arrayList.add(logEventDataTemp);
		arrayList.trimToSize();

		return arrayList;
	}

	/**
	 * reading the assets files and storing all certificate files and services to the connect it with web server at the time of registration with beo-portal (Core service).
	 * @param assetManager - assetManager for getting assets to the file.
	 * @return HashMap<String, Object> object having the all files list (e.g. certificates, configuration file).
	 */
	private HashMap<String, Object> readIniFile(AssetManager assetManager) {
		// Partly filled on failure: a caught exception skips the remaining loads and puts, and the
		// map is still returned with only the keys added so far.
		HashMap<String, Object> returnValue = new HashMap<String, Object>();
		Properties ngphCoreproperties = new Properties();
		Properties bamproperties = new Properties();
		Properties bampNSMAProperties = new Properties();
		Properties ngphNSMAProperties = new Properties();
		Properties nonAnonymouslogReportingProperties = new Properties();
		Properties anonymouslogReportingProperties = new Properties();
		InputStream inputStream = null;

		try {
			// The core properties come from the assets; DeviceId and Passphrase may be overwritten
			// below from the stored file.
			ngphCoreproperties.load(assetManager.open("NonGPHCoreSettings.properties"));

			File file = new File(storagePath + "/" + BAM_STORAGE_FILE_NAME);
			// readStoredFile returns null when the file cannot be opened, so the stream is used
			// only inside the exists check.
			inputStream = readStoredFile(file);

			if (file.exists()) {
				bamproperties.load(inputStream);

				// The stored device ID and passphrase replace the bundled ones in the core
				// properties, while bamproperties keeps every stored entry.
				ngphCoreproperties.put("DeviceId", bamproperties.get("DeviceId"));
				ngphCoreproperties.put("Passphrase", bamproperties.get("Passphrase"));

			} else
				bamproperties.load(assetManager.open("BeoAccountManagementSettings.properties"));

			// Setting the reference to null after closing keeps the finally block from closing it
			// a second time; the variable is reused for the certificate file below.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				inputStream = null;
			}

			bampNSMAProperties.load(assetManager.open("BeoAccountManagementProductService.properties"));
			ngphNSMAProperties.load(assetManager.open("CoreNonGPHRegistrationService.properties"));
			nonAnonymouslogReportingProperties.load(assetManager.open("LogReportingProductService.properties"));
			anonymouslogReportingProperties.load(assetManager.open("AnonymousLogReportingProductService.properties"));

			returnValue.put("NonGPHCoreSettings", ngphCoreproperties);

			returnValue.put("BeoAccountManagementSettings", bamproperties);

			// BAMDATA sits under the external files directory, but the stored certificate is
			// looked up under the internal files directory.
			File file2 = new File(new File(context.getFilesDir(), APP11_DATA), BAM_CERTIFICATE_FILE_NAME);

			if (file2.exists())
			{
				inputStream = readStoredFile(file2);
				returnValue.put("BeoAccountManagementCer", AlgorithmX509.readX509Certificate(inputStream));
			} else
				returnValue.put("BeoAccountManagementCer", AlgorithmX509.readX509Certificate(assetManager.open("BeoAccountManagement.cer")));
				// These puts run after either certificate branch, because only the statement just
				// before them belongs to the else.
				returnValue.put("NonGPHCoreCer", AlgorithmX509.readX509Certificate(assetManager.open("NonGPHCore.cer")));
				returnValue.put("BAMProductServiceNSMap", bampNSMAProperties);
				returnValue.put("NCGPHServiceNSMap", ngphNSMAProperties);
				returnValue.put("nonAnonymouslogReportingSettingsMap", nonAnonymouslogReportingProperties);
				returnValue.put("anonymouslogReportingSettingsMap", anonymouslogReportingProperties);

		} catch (IOException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} finally {
			// Closes the certificate stream, or any stream left open when an exception skipped the
			// earlier close.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return returnValue;
	}

	/** 
	 * method to read the stored file from the given file path.
	 *  
	 * @param file - file to be read
	 * @return InputStream object for reading the file contents.
	 */
	private static InputStream readStoredFile(File file) {
		// Returns null for a null file or for one that cannot be opened; the caller must close any
		// non-null stream it receives.
		InputStream inputStream = null;
		if (file != null) {
			try {
				inputStream = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		return inputStream;
	}

	/**
	 * get the Serial Number
	 *
	 * @return
	 */
	private String getSerialNumber() {
		// Get product serial number
		String serialNumber = SharedPref.getPreferences(context, "BEOPORTAL_SETTINGS_KEY", "SERIAL_NUMBER_KEY");

		// A stored serial is reused, so once generated the value stays the same across launches.
		if (null == serialNumber) {
			// Derive the serial number from the WiFi MAC address, or a random UUID if it is unavailable
			WifiManager wimanager = (WifiManager) (context.getSystemService(Context.WIFI_SERVICE));
			String macAddress = null;

			// The MAC is read from the current WiFi connection info, and only when the WiFi
			// service is available.
			if (wimanager != null)
				macAddress = wimanager.getConnectionInfo().getMacAddress();
			// The address 02:00:00:00:00:00 is treated as no address, so it falls through to the
			// random UUID.
			if ("02:00:00:00:00:00".equals(macAddress))
				macAddress = null;
			
			// The UUID fallback is upper-cased with its hyphens removed, giving 32 hex characters.
			// A MAC keeps its case with the colons removed, so AA:BB:CC:DD:EE:FF becomes
			// AABBCCDDEEFF.
			if (macAddress == null)
				macAddress = UUID.randomUUID().toString().toUpperCase().replaceAll("-", "");
			else
				macAddress = macAddress.replaceAll(":", "");
			
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BeoPortalController : getSerialNumber : MAC " + macAddress);
			// Persisting the generated value makes the random fallback stable across launches too.
			SharedPref.setPrefrences(context, "BEOPORTAL_SETTINGS_KEY", "SERIAL_NUMBER_KEY", macAddress);
			serialNumber = macAddress;

		}
		return serialNumber;
	}

	/**
	 * Writes every value that reloadSettingsWithSavedData restores, under the same keys, so a new
	 * controller can rebuild the store's state. A CertificateEncodingException or IOException
	 * stops the remaining writes, but values already written stay saved.
	 */
	public void saveSettingsObject(){
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "saveSettingsObject :: Saving Settings Object");
		try {

			// The passphrase from the store is Base64-decoded before it is written.
			// reloadSettingsWithSavedData passes the stored text straight back to
			// setWebServicePassphrase.
			String result = new String(Base64.decode(nonGPHCoreSettings.getWebServicePassphrase().getBytes(), 0));
			SharedPref.setPrefrences(context, "BEOPORTAL_SETTINGS_KEY", "BAM_PASSPHRASE", result);

			result = nonGPHCoreSettings.getWebServiceDeviceId();
			SharedPref.setPrefrences(context, "BEOPORTAL_SETTINGS_KEY", "BAM_DEVICE_ID", result);

			result = nonGPHCoreSettings.getWebServiceUrl(ConstantsUtils.getInstance().getServiceIdentifier(ServiceCodes.BEOACCOUNT_MANAGEMENT_SERVICE));
			SharedPref.setPrefrences(context, "BEOPORTAL_SETTINGS_KEY", "BAM_URL", result);

			X509Certificate x = nonGPHCoreSettings.getWebServiceCertificate(ConstantsUtils.getInstance().getServiceIdentifier(ServiceCodes.BEOACCOUNT_MANAGEMENT_SERVICE));
			// The certificate's DER encoding is written as Base64 text between BEGIN and END
			// CERTIFICATE lines, so getCertificateFromString can parse it back.
			StringBuffer buf = new StringBuffer();
			buf.append("-----BEGIN CERTIFICATE-----\n");
			buf.append(Base64.encodeToString(x.getEncoded(), 0));
			buf.append("-----END CERTIFICATE-----");
			result = buf.toString();
			SharedPref.setPrefrences(context, "BEOPORTAL_SETTINGS_KEY", "BAM_CERTIFICATE", result);

			result = nonGPHCoreSettings.getWebServiceUrl(ConstantsUtils.getInstance().getServiceIdentifier(ServiceCodes.NON_GPH_REGISTRATION_CORE_SERVICE));
			SharedPref.setPrefrences(context, "BEOPORTAL_SETTINGS_KEY", "NON_GPH_URL", result);

			x = nonGPHCoreSettings.getWebServiceCertificate(ConstantsUtils.getInstance().getServiceIdentifier(ServiceCodes.NON_GPH_REGISTRATION_CORE_SERVICE));
			buf = new StringBuffer();
			buf.append("-----BEGIN CERTIFICATE-----\n");
			buf.append(Base64.encodeToString(x.getEncoded(), 0));
			buf.append("-----END CERTIFICATE-----");
			result = buf.toString();
			SharedPref.setPrefrences(context, "BEOPORTAL_SETTINGS_KEY", "NON_GPH_CERTIFICATE", result);

			Credentials cred = nonGPHCoreSettings.getWebServiceCredentials(ConstantsUtils.getInstance().getServiceTypeName(ServiceDesc.ServiceType.SERVICETYPE_ANONYMOUS_LOGREPORTING));
			// Credentials are stored as ObjectSerializer strings and restored through
			// deserializeCredentialsOject.
			result = ObjectSerializer.serialize(cred);
			SharedPref.setPrefrences(context, "BEOPORTAL_SETTINGS_KEY", "ANONYMOUS_LOG_REPORTING_CREDENTIALS", result);

			cred = nonGPHCoreSettings.getWebServiceCredentials(ConstantsUtils.getInstance().getServiceTypeName(ServiceDesc.ServiceType.SERVICETYPE_LOGREPORTING));
			result = ObjectSerializer.serialize(cred);
			SharedPref.setPrefrences(context, "BEOPORTAL_SETTINGS_KEY", "LOG_REPORTING_CREDENTIALS", result);
		} catch (CertificateEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the binary data submssion listener
	 * 
	 * @param listener {@link IBinaryDataSubmisionListener}
	 */
	public static void setBinaryDataSubmissionListener(IBinaryDataSubmisionListener listener)
	{
		// Passing null turns off the notification in resetSubmitLogReportSetting for every
		// instance.
		iBinaryDataSubmisionListener=listener;
	}

	/**
	 * Called by the settings store registered in getNonGPHCoreSettings; each change rewrites all
	 * saved settings, not only the one that changed.
	 */
	@Override
	public void onSettingsStorageChanged() {
		saveSettingsObject();
	}
	
}//End of Class BeoPortalController
