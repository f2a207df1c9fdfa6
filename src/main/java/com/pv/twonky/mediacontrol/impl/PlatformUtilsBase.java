package com.pv.twonky.mediacontrol.impl;

import com.pv.twonky.mediacontrol.MediaControl;
import com.pv.twonky.mediacontrol.MediaControlResult;
import com.pv.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public abstract class PlatformUtilsBase<CONTEXT> {
	static final String TAG = "PlatformUtils";
	/**
	 * Package-private so the subclass can set and read it directly.
	 */
	CONTEXT mContext;
	private String mDataDir;
	public static final String TWONKY_RESOURCES = "resources.zip";
	private static final String TWONKY_RESOURCES_FOLDER= "/resources";

	protected abstract int getInstallerVersion();
	public abstract boolean hasServerResources();

	public CONTEXT getContext() {
		return mContext;
	}

	public void setContext( CONTEXT context ) {
		this.mContext = context;
	}

	PlatformUtilsBase() {
	}

	@SuppressWarnings("unchecked")
	public CONTEXT hostContext( Object context ) {
		// Unchecked cast: a wrong type only fails later, where the value is used as CONTEXT.
		return (CONTEXT)context; // really check for instanceof( CONTEXT )?
	}

	public void setDataDir( String dir ) {
		mDataDir = dir;
	}

	private String getVersionFile() {
		return getDataDir() + File.separator + "twonky_version.txt";
	}

	public String getDataDir() {
		return mDataDir;
	}

	abstract void unpackZip(String filename, String dirname) throws IOException;

	protected void installResources() throws IOException, InterruptedException {
		Log.d( TAG, "Installing Resources." );
		// Creates mDataDir and its db/cache subdirectories before unpacking into it.
		createDir(mDataDir + "/db/cache");
		unpackZip( TWONKY_RESOURCES, mDataDir );
		  // for android only ... 
		new File( mDataDir, ".nomedia"  ).createNewFile();
		Runtime.getRuntime().exec("chmod 600 " + mDataDir + File.separatorChar + "twonky-default.ini");
	}
	
	 void onNetworkChanged()
	 {
		Log.d(TAG, "onNetworkChanged, calling 'MediaControl.notifyNetworkChange()'");
		MediaControl.notifyNetworkChange();
	}


	  /**
	    * Passes the new network connection state on to MediaControl.
	    */
	   public void onNetworkConnection( boolean isConnected )
	   {
		 Log.d(TAG,"onNetworkConnection "+(isConnected ? "Connected":"Disconnected"));
		 MediaControl.notifyNetworkConnectionChange( isConnected );
	  }
   
	   public void startWifiMonitor(Object context) {
	   }

	
	public void stopWifiMonitor() {
	}

	public boolean packageHasDtcp()
	{
		return false;
	}

	/**
	 * Installs the server resources if the currently installed version differs from
	 * this version of the software. 
	 * @return false if installing the resources failed.
	 */
	public boolean installResourcesIfNeeded() {
		boolean ok = true;
		// Installs when no version file exists, its value is not positive, or it differs from the
		// installer version.
		if( ! isInstalled() ) {
			try {
				// Removes only the resources folder; other files in the data directory are kept.
				uninstallOldVersion( getDataDir() );
				new File( getDataDir() ).mkdirs();
				installResources( );
				// Written last, so a failed install leaves the old marker and is retried next
				// time.
				setInstalledVersion( getInstallerVersion() );
			} catch (Exception e) {
				Log.e( TAG, "error installing server.", e);
				MediaControlResult.setLastResult(MediaControlResult.FAILED);
				ok = false;
			}
		}
		return ok;
	}

	private boolean isInstalled() {
		boolean result = false;
		int thisVersion = getInstallerVersion();
		int installedVersion = getInstalledVersion();
		Log.d( TAG, "Server version check: thisVersion=" + thisVersion + ", installedVersion=" + installedVersion + "." );
		// A version of 0 or below is treated as not installed.
		if ( installedVersion > 0 && installedVersion == thisVersion ) {
			result = true;
		}
		return result;
	}

	
    
    private int getInstalledVersion() 
    {
		  int result = -1;
		  File file = new File(getVersionFile());
      if (file.exists())
      {
      	BufferedReader   reader = null;
      	InputStream   in = null;
      	try 
      	{
      		in = new FileInputStream(file);
      		reader = new BufferedReader(new InputStreamReader(in), 128);
      		String line = reader.readLine();
      		if (line != null) {
      			// Any parse failure is caught below, sets FAILED and leaves -1, which triggers
      			// reinstallation.
      			result = Integer.parseInt(line);
      		}
      	} catch (Exception e) {
      		setError(MediaControlResult.FAILED, "Error reading version file.");
      	} finally {
      		if (reader != null) {
      			try				{ reader.close(); }
      			catch (IOException e) {
      				setError(MediaControlResult.FAILED, "Error closing version file.");
      			}
      		}
      		if (in != null) {
      			try				{ in.close(); }
      			catch (IOException e2) {
      				setError(MediaControlResult.FAILED, "Error reading version file stream.");
      			}
      		}
      	}
      }
      return result;
    }


    protected void setInstalledVersion(int version) throws IOException {
      BufferedWriter   out = new BufferedWriter(new FileWriter(getVersionFile()));
      out.write(Integer.toString(version));
      out.close();
      Log.d( TAG, "Set installed server version to " + version + "." );
    }

    /**
     * Writes a file with the given name and path to disk.
     * @param in The InputStream to read from.
     * @param filename The relative name of the file within the zip.
     * @param path The path of the file within the zip.
     * @throws IOException
     */
    protected void writeFile(InputStream in, String filename, String path) throws IOException {
		  byte[]   buffer = new byte[4096];
		  int      read = 0;
		  OutputStream   out = null;
		  String         file = path + "/" + filename;
		  if( ! file.endsWith( "/" ) ) { // is a simple file, create the output stream.
			  // For "dir/a/b.txt" this creates "dir/a" first, since zip entries may come before
			  // their directories.
			  createDir( file.substring( 0, file.lastIndexOf('/') ) ); // need to create the directory that contains the file.
			  Log.v( TAG, "Creating file: " + file );

			  out = new FileOutputStream( file );
			  // Reads until the current zip entry ends, then getNextEntry moves on.
			  while ( ( read = in.read( buffer ) ) > 0 ) {
				  out.write( buffer, 0, read );
			  }
			  out.close();
		  } else { // this is a directory, just create it.
			  Log.v( TAG, "Creating directory: " + file );
			  createDir( file );
		  }
		}

    /**
     * Deletes the directory together with all of its contents. Used when removing 
     * old version of twonky.
     * @param dir The directory to delete.
     */
    protected boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if( children != null ) {
	            for (int i=0; i<children.length; i++) {
	                // Deletion stops at the first child that fails, so the tree may be left partly
	                // deleted.
	                boolean success = deleteDir(new File(dir, children[i]));
	                if (!success) {
	                    return false;
	                }
	            }
            }
        }
        // The directory is now empty so delete it
        return dir.delete();
    }
    
    public void createDir( String dir ) {
    	File f = new File( dir );
    	if( f.exists() && f.isDirectory() ) {
    		Log.d( TAG, "Directory already exists: " + dir );
    	} else {
	    	if( f.mkdirs() ) {
	    		Log.d( TAG, "Created directory: " + dir );
	    	} else {
	    		// mkdirs also returns false when creation fails, so this message appears in that
	    		// case too.
	    		Log.d( TAG, "Did not need to create directory: " + dir );
	    	}
    	}
    }

   protected void uninstallOldVersion(String dataDir) {
	   Log.d( TAG, "Removing old server files." );
	   deleteDir( new File( dataDir + TWONKY_RESOURCES_FOLDER ) );
   }

	  /**
	   * Logs the error message and sets the last result.
	   * @param result
	   * @param message
	   */
	  void setError(MediaControlResult result, String message) {
		  Log.e( TAG, message );
		  // Records the result globally; the caller carries on and returns its own fallback value.
		  MediaControlResult.setLastResult( result );
	  }
}
