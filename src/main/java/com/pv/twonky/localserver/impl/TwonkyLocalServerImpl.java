/*
 * Adapts the local media server to Android. newDefaultSettings builds options from the app's
 * private directory, the device locale and the public media folders. init stores the context,
 * starts thumbnail generation, creates the secure and cache folders and starts the WiFi manager.
 * getDefaultShareSettings shares every storage root that exists, enabled according to the current
 * WiFi state.
 */
package com.pv.twonky.localserver.impl;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;

import com.pv.twonky.localserver.LocalServer;
import com.pv.twonky.localserver.LocalServerAdapter;
import com.pv.twonky.localserver.LocalServerOption;
import com.pv.twonky.localserver.LocalServerSettings;
import com.pv.twonky.localserver.ShareSettings;
import com.pv.twonky.mediacontrol.impl.MediaControlDelegate;
import com.pv.twonky.mediacontrol.impl.PlatformUtils;
import com.pv.util.Log;
import com.pv.wifi.PVWifiManager;

import java.io.File;

public class TwonkyLocalServerImpl extends TwonkyLocalServer
{
    /**
     * Candidate storage roots, checked in this order. Each one that exists becomes a default
     * share, and roots that do not exist are skipped.
     */
    public static final String SHARE_PATHS[] = { 
        Environment.getExternalStorageDirectory().getAbsolutePath(), 
        "/Removable/MicroSD",
        "/Removable/SD",
        "/Removable/SDCARD",
        "/mnt/external1",
        "/sdcard-ext",
        "/mnt/sdcard2",
    };
    
    private Context mContext;

    
    /**
     * Static, so it can run before init. PlatformUtils is initialised first because its instance
     * supplies the directories below. Database and cache folders nest under the app directory: for
     * "/x" they become "/x/db" and "/x/db/cache".
     */
    public static LocalServerSettings newDefaultSettings(Context context)
    {
      PlatformUtils.init(context);

      LocalServerSettings s = new LocalServerSettings(null, null, null);
      String pvtFolder = PlatformUtils.instance().getExeDirectory();

      s.setOption(LocalServerOption.APP_DATA_DIRECTORY, pvtFolder);
      s.setOption(LocalServerOption.DATABASE_DIRECTORY,   pvtFolder + "/db");
      s.setOption(LocalServerOption.CACHE_DIR,            pvtFolder + "/db/cache");
      s.setOption(LocalServerOption.LANGUAGE,  getAndroidLanguage(context));

      String secFolder = PlatformUtils.instance().getDefaultSecureFolderPath();  
      // The secure folder option is set only when the platform reports a path, and init creates
      // the folder only when this option is present.
      if (secFolder != null) s.setOption(LocalServerOption.SECURE_FOLDER_PATH, secFolder);

      s.setOption(LocalServerOption.SERVER_MANAGED_MUSIC_DIR, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toString());
      s.setOption(LocalServerOption.SERVER_MANAGED_VIDEO_DIR, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString());
      s.setOption(LocalServerOption.SERVER_MANAGED_PICTURE_DIR, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString());

      return s;
    }


    /**
     * Uses the context stored by init, so it must be called after init.
     */
    public LocalServerSettings newDefaultMediaServerSettings()
    {
        return TwonkyLocalServerImpl.newDefaultSettings(mContext);
    }

    
    
    public TwonkyLocalServerImpl(MediaControlDelegate  mediacontrol)
    {
      super(mediacontrol);
    }

    
    @Override
    public void init(Object context, LocalServerSettings settings)
    {
        // A context that is not an Android Context throws ClassCastException here.
        mContext = (Context)context;

        PlatformUtils.init(mContext);   // Very early
       
        // Set up video thumbnail generation
        initThumbGenerator();

        
        addLocalServerListener(new LocalServerAdapter() {
            @Override
            public void onLocalServerScanCompleted(LocalServer server) {
            }
        });
        

        // Create secure folder
        String secFolder = settings.getOption(LocalServerOption.SECURE_FOLDER_PATH); 
        if (secFolder != null) 
        {
          Log.d("TwonkyLocalServer", "Create secure folder: " + secFolder + "'");
          PlatformUtils.instance().createDir(secFolder);
        } 

        
        
        // Settings must supply CACHE_DIR, because a null path makes the File constructor throw. If
        // the directory cannot be created, the failure is only logged and init goes on.
        String cacheDir = settings.getOption(LocalServerOption.CACHE_DIR);
        File f = new File(cacheDir);
        if (f.exists() && f.isDirectory()) Log.d("TwonkyLocalServer", "Directory already exists: " + cacheDir);
        else if (f.mkdirs()) Log.d("TwonkyLocalServer", "Created directory: " + cacheDir);
        else Log.e("TwonkyLocalServer", "Could not create directory: " + cacheDir);

        
        try 
        {
          // Any exception is logged and init still completes. isWifiEnabled later relies on this
          // same manager instance.
          PVWifiManager.getInstance().init(mContext);
        } 
        catch (Exception e) 
        {
          Log.w("TwonkyLocalServer", "Exception starting WiFi Manager", e);
          // continue without wifi
        }
    }


    @Override
    public void destroy()
    {
        super.destroy();
    }




    @Override
    public ShareSettings getDefaultShareSettings()
    {
      ShareSettings share = new ShareSettings();

      // WiFi state is read once and applied to all three flags of every share. With WiFi off, the
      // existing roots are still added but with every flag false.
      boolean enabled = isWifiEnabled();

      for (String path : SHARE_PATHS)
      {
        final File p = new File(path);
        if (p.exists()) 
        {
            Log.v("TwonkyLocalServer", "Adding " + path + " to default share settings");
            share.addShare(path, enabled, enabled, enabled);
        }
      }

      return share;
    }
    
    
    public Context getContext()
    {
      return mContext;
    }
    
    
    public static String getAndroidLanguage(Context conetxt)
    {
      Configuration config = conetxt.getResources().getConfiguration();
      // Example: an English locale keeps "en", while a Japanese locale's "ja" becomes "jp".
      String lang = config.locale.getLanguage();

      // Map the ISO 639-1 code for Japanese ("ja") to "jp"
      if (lang != null && lang.equals("ja"))
      {
        lang = "jp";
      }

      return lang;
    }

    
    
    protected boolean isWifiEnabled()
    {
      return PVWifiManager.getInstance().isWifiEnabled();
    }


    
    
    /**
     * Null until initThumbGenerator runs and set back to null by closeThumbGenerator.
     */
    VideoThumbGenerator  mThumbGenerator;
    
    
    protected void initThumbGenerator()
    {
      // The null check means repeated init calls keep one generator instead of creating another.
      if (mThumbGenerator == null) 
      {
        Log.d("TwonkyLocalServer", "Video thumbnail generator: init.");
        mThumbGenerator  = new VideoThumbGenerator(this);
      }
    }
    
    
    protected void closeThumbGenerator()
    {
      if (mThumbGenerator != null) 
      {
        Log.d("TwonkyLocalServer", "Video thumbnail generator: close.");
        // The generator is released before the field is cleared, so a later initThumbGenerator
        // builds a fresh one. Calling this a second time does nothing.
        mThumbGenerator.release();
        mThumbGenerator = null;
      }
    }
    
}
