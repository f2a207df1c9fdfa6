/*
 * Maps a path or URL to a MIME type string based on its extension and returns null for anything
 * not listed; syncCompletedItemsInFolder uses that null to skip non-media files.
 */
package com.pv.download;

import android.net.Uri;

public class MimeType {

	public static String checkForMedia(String path) {
		String mimeType = null;
		Uri uri = Uri.parse(path);
		// Parsing as a Uri keeps only the path part, so a query or fragment, as in "a.mp3?x=1",
		// does not hide the extension.
		String filePath = uri.getPath();
		if (filePath == null) {
			// TODO may need to check URL file extension to be media
			mimeType = null;
		} else {
			filePath = filePath.toLowerCase();
			if (filePath.endsWith(".mp3")) {
				mimeType = "audio/mp3";
			} else if (filePath.endsWith(".mp4") || filePath.endsWith(".3gp") || filePath.endsWith(".m4v") || filePath.endsWith(".3g2")) {
				mimeType = "video/mp4";
			} else if (filePath.endsWith(".m4a")) {
				mimeType = "audio/mp4";
			} else if (filePath.endsWith(".wmv")) {
				mimeType = "video/x-ms-wmv";
			} else if (filePath.endsWith(".wma")) {
				mimeType = "audio/x-ms-wma";
			} else if (filePath.endsWith(".asf")) {
				mimeType = "video/x-ms-asf";
			} else if (filePath.endsWith(".bmp")) {
				mimeType = "image/bmp";
			} else if (filePath.endsWith(".gif")) {
				mimeType = "image/gif";
			} else if (filePath.endsWith(".jpg") || filePath.endsWith(".jpeg")) {
				mimeType = "image/jpeg";
			} else if (filePath.endsWith(".png")) {
				mimeType = "image/png";
			} else if (filePath.endsWith(".mov")) {
				mimeType = "video/quicktime";
			} else if (filePath.endsWith(".m3u8")) {
				mimeType = "application/x-mpegurl";
			} else {
				// These tests match anywhere in the path, not just at the end, and their order
				// matters: ".m2ts" is tested before ".m2t", which is a substring of it.
				if (filePath.indexOf(".ism") != -1) {
					mimeType = "video/mpeg";
				} else if (filePath.indexOf(".tts") != -1 || filePath.indexOf(".m2ts") != -1 || filePath.indexOf(".mts") != -1) {
					mimeType = "video/vnd.dlna.mpeg-tts";
				} else if ( filePath.indexOf(".ts") != -1 || filePath.indexOf(".m2t") != -1) {
					mimeType = "video/mpeg";
				}  else if (filePath.indexOf(".mkv") != -1) {
					mimeType = "video/x-matroska";
				} 
				// TODO check for PLS, PLW?
			}
		}
		
		return mimeType;
	}
}
