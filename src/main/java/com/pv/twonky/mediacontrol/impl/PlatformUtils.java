/*
 * Android side of the platform layer: a single shared instance keeps the application Context and
 * the data directory used by the base class's install and version logic. init must run first,
 * since getContext, asset access and the directory paths all depend on the stored context.
 * installResources extends the base install: it re-unpacks the license zip remembered by
 * installLicense, then copies the startup file with the storage path filled in. As a PVWifiManager
 * observer it forwards network changes to the base class, which passes them to MediaControl.
 */
package com.pv.twonky.mediacontrol.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.pv.twonky.localserver.LocalServerSettings;
import com.pv.twonky.localserver.impl.TwonkyLocalServerImpl;
import com.pv.twonky.mediacontrol.MediaControlResult;
import com.pv.util.Log;
import com.pv.wifi.PVWifiManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@SuppressWarnings({"PMD.DoNotUseThreads"})
public class PlatformUtils extends PlatformUtilsBase<Context> implements PVWifiManager.Observer {

	// Created eagerly; the private constructor leaves instance() as the only way to reach it.
	private static PlatformUtils sInstance = new PlatformUtils();
	// Static, so the last license asset name survives for reInstallLicense to unpack again after a
	// reinstall.
	private static String mLicense = null;
	private static final String INI_FILE_COMMENT = "#";
	private static final String EXTERNAL_STORAGE_MACRO = "%EXTERNAL_STORAGE%";
	
	public static PlatformUtils instance() {
		return sInstance;
	}
	
	/**
	 * Constructor is private to prevent direct instantiation, use instance() and/or init() instead.
	 */
	private PlatformUtils() {
	}

	public static void init( Context context ) {
		// Only the first call takes effect; later calls keep the first application context and
		// data directory.
		if (instance().mContext == null) {
			instance().mContext = context.getApplicationContext();
			// The data directory is the exe directory, e.g. filesDir "/data/x/files" gives
			// "/data/x/files/data_twonky".
			instance().setDataDir( sInstance.getExeDirectory() );
		}
	}
	
	/** helper for MediaControl to allow re-installing license if resetting overwrites license file */
	public void installLicense( String license ) throws IOException {
		// Stored before unpacking, so even if unpacking throws, the next reinstall tries this
		// license again.
		mLicense = license;
		String targetDir = sInstance.getExeDirectory();
		instance().unpackZip( license, targetDir );
	}

	private void reInstallLicense() throws IOException {
		if (mLicense != null) {
			Log.d(TAG, "Reinstall license...");
			installLicense( mLicense );
		}
	}

	public String getDefaultLogFileDirectory() {
		// use android recommended ExternalStorage path
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
	
	public String getExeDirectory() {
		String exeDir = getAppDataDirectory() + "/data_twonky";
		return exeDir;
	}

	public String getAppDataDirectory() {
		String filesDir = getContext().getFilesDir().getAbsolutePath();
		return filesDir;
	}
	
	public String getExePath() {
		return getExeDirectory() + "/twonkyserver";
	}

	public LocalServerSettings newDefaultMediaServerSettings() {
		return TwonkyLocalServerImpl.newDefaultSettings( mContext );
	}
	
	public String getDefaultSecureFolderPath() {
		String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
		// e.g. storage "/sdcard" and package "a.b" give "/sdcard/secured_a.b".
		String secureFolder = baseDir + "/secured_" + mContext.getPackageName();
		Log.d( TAG, "Default secure folder: '" + secureFolder + "'" );
		return secureFolder;
	}
	
	@Override
	public boolean packageHasDtcp() {
		boolean	   supported = false;
		try
		{
			// Any Exception from loading the class, such as ClassNotFoundException, leaves
			// supported false.
			Class.forName("com.pv.twonky.dtcpu.DTCPUWrapper");// check whether dtcpu wrapper was in included in build
			supported = true;
		}
		catch (Exception e)
		{
		}
		return supported;
	}
	
	@Override
	protected int getInstallerVersion() {
		int result = 0;
		try {
			PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			result = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// A -1 here is written as the installed version by the base class, and isInstalled
			// needs a stored value above 0, so every later check reinstalls.
			setError(MediaControlResult.FAILED, "Error getting installer version.");
			result = -1;
		}
		return result;
	}
	
	/**
	 * Extracts the zip file provided.
	 * @param filename Relative path to the zip file.
	 * @param dirname The path to the directory to extract it into.
	 * @throws IOException 
	 */
	public void unpackZip(String filename, String dirname) throws IOException 
	{
	  InputStream   in = null;
	  ZipInputStream   zin = null;
	  ZipEntry   ze = null;
	  Log.d(TAG, filename );
	  try 
	  {
	       in = mContext.getAssets().open( filename );
	       zin = new ZipInputStream(in);
	       // Each entry lands at dirname + "/" + name; writeFile creates a directory for names
	       // ending in "/", otherwise copies bytes for that entry.
	       while ((ze = zin.getNextEntry()) != null) 
	       {
	              writeFile(zin, ze.getName(), dirname);
	       }
	  } 
	  catch (FileNotFoundException fnfe) 
	  {
	    // A missing asset is only logged; any other IOException reaches the caller.
	    Log.w( TAG, "licence file was not found!", fnfe );
	  } 
	  finally 
	  {
	    if (zin != null) 
	    {
	      try											   {zin.close();}
	      catch (Throwable t) {/* ignore */}
	      }
	  }
	}
	
	
	@Override
	protected void installResources() throws IOException, InterruptedException {
		// Order matters: the base unpacks resources.zip first, then the license is unpacked over
		// it, and then the startup file is written.
		super.installResources();
		reInstallLicense();
		copyDefaultTSDKIniFile();
		// The chmod processes are started without waiting for them to finish.
		Runtime.getRuntime().exec("chmod 600 "+getDataDir() + File.separatorChar+ "twonky-default.ini");
		Runtime.getRuntime().exec("chmod 600 "+getDataDir() + File.separatorChar+ "twonky-startup.txt");
	}
	
	protected void copyDefaultTSDKIniFile()
	{
		InputStream				 is = null;
		FileOutputStream		  os = null;
		BufferedReader			reader = null;
		BufferedWriter			writer = null;
		try 
		{
			is = mContext.getAssets().open("twonky-startup.txt");
			File		  dir = new File(instance().getExeDirectory());
			File		  iniFile = new File(dir, "twonky-startup.txt");
			os = new FileOutputStream(iniFile);
			reader = new BufferedReader(new InputStreamReader(is));
			writer = new BufferedWriter(new OutputStreamWriter(os));
			String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
			String line = null;
			while ((line = reader.readLine()) != null) 
			{
					String newLine = line;
					// Only the check uses the trimmed line. Lines starting with "#" are copied
					// unchanged. Otherwise, with storage "/sdcard",
					// "path=%EXTERNAL_STORAGE%/Music" becomes "path=/sdcard/Music". The path
					// serves as a replaceAll replacement, so a "$" or "\" in it would be treated
					// specially.
					if ( ! line.trim().startsWith(INI_FILE_COMMENT))
					{
						newLine = line.replaceAll(EXTERNAL_STORAGE_MACRO, sdcard);
					}
					writer.append(newLine).append('\n');
			}
			writer.flush();
			// Closing writes the file out completely before it is re-read for logging; the close
			// calls in finally then hit already-closed streams and ignore any error.
			reader.close();
			writer.close();
			Log.i(TAG, "Copied the default ini file to " + iniFile.getPath());
			// log the ini file
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(iniFile)));
			while ((line = reader.readLine()) != null) 
			{
				Log.v(TAG, line);
			}
			reader.close();
		} 
		catch (IOException e) 
		{
			// The error is only printed, so installResources goes on even if the copy failed.
			e.printStackTrace();
		}
		finally
		{
			closeStream(reader);
			closeStream(writer);
			closeStream(os);
			closeStream(is);
		}
	}
	
	private void closeStream(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception e) {
				//ignore
			}
		}
	}

	public boolean hasServerResources() {
		boolean hasFile = false;
		try {
			// Lists only the top level of the assets and looks for an exact name match with
			// TWONKY_RESOURCES.
			String[] files = mContext.getAssets().list("");
			for( String file : files ) {
				if( file.equals( TWONKY_RESOURCES ) ) {
					hasFile = true;
					break;
				}
			}
		}
		catch (IOException e) {
			// Nothing needs to be done. The file isn't there.
		}
		return hasFile;
	}

	/**
	 * Start the WiFi Network Monitor
	 */
	public void startWifiMonitor(Object context) {
		try {
			PVWifiManager manager = PVWifiManager.getInstance();
			// Any failure, including a context the cast or init rejects, is logged and leaves this
			// instance unregistered.
			manager.init(instance().hostContext(context));
			manager.getObservers().add(this);
		} catch (Exception e) {
			Log.w(TAG, "Exception Starting WiFi Monitor", e);
		}
	}

	/**
	 * Stop the WiFi Network Monitor
	 */
	public void stopWifiMonitor() {
		try {
			PVWifiManager manager = PVWifiManager.getInstance();
			// Deregisters before closing the manager.
			manager.getObservers().remove(this);
			manager.close();
		} catch (Exception e) {
			Log.w(TAG, "Exception Stopping WiFi Monitor", e);
		}
	}

	@Override
	public void onNetworkChanged( String ssid, String bssid ) {
		Log.d( TAG, "onNetworkChanged, IN" );
		// ssid and bssid are dropped; the base class calls MediaControl.notifyNetworkChange().
		super.onNetworkChanged();
	}

	@Override
	public void onNetworkConnection( boolean isConnected ) {
		Log.d( TAG, "onNetworkConnection changed" );
		super.onNetworkConnection( isConnected );
	}
}
