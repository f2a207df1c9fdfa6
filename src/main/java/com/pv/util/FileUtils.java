package com.pv.util;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FileUtils
{
    private static Map<String, File> sTempDirectories = new HashMap<String, File>();
    private static final Object LOCK = new Object();

    /**
     * Returns a directory with the given name inside of the app's cache directory.
     * The same directory is returned for each call with the same param; it is emptied
     * the first time it is requested in a process.
     *
     * @param context used to provide the cache folder
     * @param subDir a subfolder to be put inside of the app's cache folder - call with <code>null</code> to return the app's cache folder
     * @return a folder of the given name within the app's cache folder
     */
    public static File getTempDirectory(Context context, String subDir) {
        if (subDir == null) {
			subDir = "";
		}
        // Leading and trailing separators are stripped so "/a/" and "a" share one cached
        // directory.
        while(subDir.startsWith(File.separator)) {
			subDir = subDir.substring(1);
		}
        while(subDir.endsWith(File.separator)) {
			subDir = subDir.substring(0, subDir.length()-1);
		}
        synchronized (LOCK)
        {
            File dir = sTempDirectories.get(subDir);
            if (dir == null)
            {
                // The cache root is stored under "" and is never emptied.
                dir = sTempDirectories.get("");
                if (dir == null)
                {
                    dir = context.getCacheDir();
                    sTempDirectories.put("", dir);
                }

                if (!TextUtils.isEmpty(subDir))
                {
                    dir = new File(dir + File.separator + subDir);
                    // Emptied only on the first request per process; later requests get the cached
                    // File as is.
                    FileUtils.deleteFile(dir);
                    dir.mkdirs();
                    sTempDirectories.put(subDir, dir);
                }
            }
            return dir;
        }
    }

    public static void deleteFile(File file) {
        if(file.exists()) {
            if(file.isDirectory()) {
                // listFiles may return null on an I/O error, which would throw here.
                for(File child: file.listFiles()) {
                    deleteFile(child);
                }
            }
            file.delete();
        }
    }

    public static String getFileExtensionFromUrl(String url) {
        String a_fileExt = null;
        if (!TextUtils.isEmpty(url)) {
            int a_cutPos = url.indexOf('#');
            if (a_cutPos >= 0) {
                url = url.substring(0, a_cutPos);
            }
            a_cutPos = url.indexOf('?');
            if (a_cutPos >= 0) {
                url = url.substring(0, a_cutPos);
            }
            final int a_posLastDir = url.lastIndexOf('/');
            final int a_lastDotPos = url.lastIndexOf('.');
            // An extension is returned only if the last dot follows the last slash and is not the
            // final character, e.g. "a/b.mp4" gives "mp4"; a URL without a slash gives null.
            if (a_lastDotPos >= 0 && a_posLastDir >= 0 && a_posLastDir <= a_lastDotPos && a_lastDotPos != url.length() - 1) {
                a_fileExt = url.substring(a_lastDotPos + 1);
            }
        }
        return a_fileExt;
    }
}
