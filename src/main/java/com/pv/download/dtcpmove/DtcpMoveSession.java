/*
 * Runs a DTCP move download of one media server object through the tm_dms_cp_j JNI layer, and
 * finds bookmarks for the result. init() creates a native context and goes to the bookmark. It
 * records the server's friendlyName, the protocol info of a movable or copyable resource, the
 * session id and the target path. start() then runs the download and afterwards calls the finish
 * step, which deletes the context. update() polls the native status into fileSize, received and
 * status. cancel() waits for data before cancelling. Static helpers open their own short-lived
 * contexts to find the local server's "dlna" folder, search it by title and delete objects.
 */
package com.pv.download.dtcpmove;

import com.pv.nmc.tm_dms_cp_j;
import com.pv.twonky.metadata.MediaResource;
import com.pv.types.tm_int32_class_j;
import com.pv.types.tm_int64_class_j;
import com.pv.types.tm_string_class_j;

import java.net.URI;

public class DtcpMoveSession {
	// Values for {@link DtcpMoveSession#status}
	private static final int STATUS_OK = 0; 
	private static final int STATUS_COMPLETED = 1; 
	private static final int STATUS_FAILED = 2; 
	
	private static final int DTCP_MOVE = 1; 
	private static final int DTCP_COPY = 2; 
	
	/**
	 * -1 means there is no native session; every session helper checks for a value >= 0 before
	 * calling native code.
	 */
	private int sessionId = -1;
	/**
	 * Holds one of the STATUS_ values and is written only by the status poll behind update().
	 */
	private int status;
	private long received;
	private String key, bookmark, deviceName;
	/**
	 * Stays -1 until the first successful status poll fills it from the native file size.
	 */
	private long fileSize;
	private MediaResource resource;
	/**
	 * Native context handle created in init(); the finish step run by start() deletes it, so the
	 * session cannot be started again without a new init().
	 */
	private int context;
	private String protocolInfo;
	private String targetDest;
	private String targetName;
	/**
	 * Cached by getFinalBookmark() once the lookup gives a non-null result.
	 */
	private String finalBookmark;
	
	public DtcpMoveSession(String bookmark, MediaResource mediaResource) {
		this.bookmark = bookmark;
		this.resource = mediaResource;
		key = bookmark;
		fileSize = -1;
	}
	
	public String getName() {
		return key;
	}
	
	/**
	 * return DTCP object bookmark
	 * @return
	 */
	public String getBookmark() {
		return bookmark;
	}
	
	/**
	 * Return bookmark of final DTCP object
	 * @return
	 */
	public String getFinalBookmark() {
		// If the lookup gives null, nothing is cached and the next call searches again, opening
		// new native contexts each time.
		if (finalBookmark == null) {
			// The secure folder is looked up again on every uncached call; getPersistentBookmark
			// returns null if it is not found.
			String secureFolderBookmark =  getSecureFolderBookmark("dlna");
			if (targetName != null) {
				String title = targetName;
				int pos = title.indexOf(".");
				if (pos >= 0 ) {
					// Everything from the first dot on is dropped, so "ab.ts" yields "ab".
					title = title.substring(0, pos);
				}
				finalBookmark = getPersistentBookmark(secureFolderBookmark, title);
			}
		}
		return finalBookmark;
	}
	
	public URI getSource() {
		return null;
	}

	public String getSourceDevice() {
		return deviceName;
	}
	
	public String getId() {
		return key;
	}

	/**
	 * Returns the file name part of the native target path, or the media Title when the path had
	 * no name part; null before init().
	 */
	public String getTargetName() {
		String fullTargetName;
		
		fullTargetName = targetName;
		return fullTargetName;
	}
	
	public String getTargetDest() {
		return targetDest;
	}

	/**
	 * Returns true only when context creation, navigation and session init all returned 0; a
	 * failed friendlyName or Title lookup does not change the result.
	 */
	public boolean init() {
		int res;

		res = tmDmscpDtcpMoveDownloadInit(bookmark);

		return res == 0;
	}

	public boolean start() {
		int res;
		
		// The download call blocks here and its code decides the result.
		res = tmDmscpDtcpMoveDownloadStart(sessionId);
		// The finish step runs even when start failed or no session exists, and it always deletes
		// the native context.
		tmDmscpDtcpMoveDownloadFinish(sessionId);
		
		return res == 0;
	}
	
	public void cancel() {
		tmDmscpDtcpMoveDownloadCancel(sessionId);
	}

	/**
	 * With no session the helper returns 0, so this reports true and leaves status, received and
	 * fileSize unchanged.
	 */
	public boolean update() {
		return tmDmscpDtcpMoveDownloadStatus(sessionId) == 0;
	}

	public int getDownloadStatus() {
		return status;
	}
	
	public long getDownloadSize() {
		return fileSize;
	}

	public long getDownloadPosition() {
		return received;
	}

	public String getContentType() {
		return "application/octet-stream";
	}

	/*
	 * Native JNI calls
	 */

	private int tmDmscpDtcpMoveDownloadInit(String bookmark) {
		// Out-parameter holder; the native call writes the new context handle into its Value.
		tm_int32_class_j contextClass = new tm_int32_class_j(0);
		int retval = tm_dms_cp_j.tm_dmscp_create_context_jni(contextClass);
		if (retval == 0) {
			context = contextClass.Value;
			retval = tm_dms_cp_j.tm_dmscp_go_bookmark_jni(context, bookmark);
			if (retval == 0) {

				// get server device name
				tm_string_class_j parentDevice = new tm_string_class_j("");
				// If this fails, deviceName keeps its previous value, which is null on a fresh
				// session.
				int retval2 = tm_dms_cp_j.tm_dmscp_extract_metadata_jni(contextClass.Value, "friendlyName", 0, 0, parentDevice);
				if (retval2 == 0) {
					deviceName = parentDevice.Value;
				}

				// find dtcp move resource and save protocol info
				protocolInfo = getProtocolInfo(contextClass);

				// initialize a session
				tm_int32_class_j sessionIdClass = new tm_int32_class_j(-1);
				tm_string_class_j targetNameClass = new tm_string_class_j("");

				// Fills the target path and the session id through the two holders.
				retval = tm_dms_cp_j.tm_dmscp_dtcp_move_download_init_with_selector_jni(context, targetNameClass, sessionIdClass);
				if (retval == 0) {
					sessionId = sessionIdClass.Value;
					targetDest = targetNameClass.Value;
					if (targetDest != null) {
						// For example "/media/movie.ts" gives "movie.ts". A trailing slash, or a
						// path with no slash at all, leaves targetName unset.
						int pos = targetDest.lastIndexOf("/");
						if ((pos >=0) && (pos < (targetDest.length() - 1))) {
							targetName = targetDest.substring(pos + 1, targetDest.length());
						}
					}
					if ((targetName == null) || (targetName.length() == 0)) {
						// no media selector used, at least get the media title as target name
						tm_string_class_j targetFileName = new tm_string_class_j("");
						if (tm_dms_cp_j.tm_dmscp_extract_metadata_jni(contextClass.Value, "Title", 0, 0, targetFileName) == 0) {
							targetName = targetFileName.Value;
						}
					}
				} else {
					// Marks that no session exists, so later start/update/cancel calls skip native
					// session calls.
					sessionId = -1;
				}
			}
		}
		
		return retval;
	}

	private int tmDmscpDtcpMoveDownloadStart(int sessionId) {
		int retval;

		if (sessionId >= 0) {
			retval = tm_dms_cp_j.tm_dmscp_dtcp_move_download_start_jni(sessionId);
		} else {
			// A nonzero code is used when there is no session, so start() returns false.
			retval = 14;
		}
		return retval;
	}

	private int tmDmscpDtcpMoveDownloadFinish(int sessionId) {
		int retval = 0;
		if (sessionId >= 0) {
			retval = tm_dms_cp_j.tm_dmscp_dtcp_move_download_finish_jni(sessionId);
		}
		tm_dms_cp_j.tm_dmscp_delete_context_jni(context);
		return retval;
	}

	private int tmDmscpDtcpMoveDownloadCancel(int sessionId) {
		int retval = 0;

		// Polls the status at most 30 times, 500 ms apart. The cancel is sent as soon as some
		// bytes have been received. The loop stops without cancelling when the state is neither 1
		// nor 2, when the status call fails, or when the tries run out; the method then returns 0.
		if (sessionId >= 0) {
			boolean keepChecking = true;
			int numberOfTries = 30;
			do {
				tm_int64_class_j receivedClass = new tm_int64_class_j(0);
				tm_int64_class_j filesizeClass = new tm_int64_class_j(0);
				tm_int32_class_j statusClass = new tm_int32_class_j(0);

				int status = tm_dms_cp_j.tm_dmscp_dtcp_move_download_status_jni(sessionId, receivedClass, filesizeClass, statusClass);
				if (status == 0) {
					long receivedDataLength = receivedClass.Value;
					int downloadState = statusClass.Value;
					if (receivedDataLength > 0) {
						retval = tm_dms_cp_j.tm_dmscp_dtcp_move_download_cancel_jni(sessionId);
						keepChecking = false;
					} else {
						if ((downloadState == 2) || (downloadState == 1)) {
							try {
								Thread.sleep(500);
							} catch (InterruptedException e) {
							}
						} else {
							keepChecking = false;
						}
					}
				} else {
					keepChecking = false;
				}
			} while  (keepChecking && (--numberOfTries > 0));
		}
		return retval;
	}


	/**
	 * Maps native state 3 to STATUS_COMPLETED, states 4 and 5 to STATUS_FAILED, and any other
	 * state to STATUS_OK. A failing status call also sets STATUS_FAILED, and its error code is
	 * returned.
	 */
	private int tmDmscpDtcpMoveDownloadStatus(int sessionId) {
		int retval = 0;
		tm_int64_class_j receivedClass = new tm_int64_class_j(0);
		tm_int64_class_j filesizeClass = new tm_int64_class_j(0);
		tm_int32_class_j statusClass = new tm_int32_class_j(0);

		if (sessionId >= 0) {
			retval = tm_dms_cp_j.tm_dmscp_dtcp_move_download_status_jni(sessionId, receivedClass, filesizeClass, statusClass);
			if (retval == 0) {
				fileSize = filesizeClass.Value;
				received = receivedClass.Value;
				int status = statusClass.Value;
				switch (status) {
				case 3:
					this.status = STATUS_COMPLETED;
					break;
				case 4:
				case 5:
					this.status = STATUS_FAILED;
					break;
				default:
					this.status = STATUS_OK;
					break;
				}
			} else {
				this.status = STATUS_FAILED;
			}
		}
		return retval;
	}
	
	/**
	 * Returns the ProtocolInfo of the first resource that can be moved or copied and whose URI
	 * contains "quality=mobile". It returns null when the count is not a number, or when some
	 * resource qualifies but none has a mobile URI. When no resource can be moved or copied, or a
	 * lookup fails, it returns the current protocolInfo field unchanged.
	 */
	private String getProtocolInfo(tm_int32_class_j context) {
		tm_string_class_j resourceCount = new tm_string_class_j("");

		if (tm_dms_cp_j.tm_dmscp_extract_metadata_jni(context.Value, "Resource.Count", 0, 0, resourceCount) == 0) {
			int count;

			try {
				count = Integer.parseInt(resourceCount.Value);
			} catch(NumberFormatException e) {
				return null;
			}

			Boolean mobileQualityResource = false;
			int validResource = -1;

			// A resource whose URI lookup fails is skipped just like one without the mobile
			// marker.
			for (int i = 0; i < count; i ++) {
				tm_string_class_j dtcpCanMove = new tm_string_class_j("");
				Boolean canMoveValue = false;
				if (tm_dms_cp_j.tm_dmscp_extract_metadata_jni(context.Value, "DtcpCanMove", i, 0, dtcpCanMove) == 0) {
					canMoveValue = dtcpCanMove.Value.equals("1");
				}
				tm_string_class_j dtcpCanCopy = new tm_string_class_j("");
				Boolean canCopyValue = false;
				if (tm_dms_cp_j.tm_dmscp_extract_metadata_jni(context.Value, "DtcpCanCopy", i, 0, dtcpCanCopy) == 0) {
					canCopyValue = dtcpCanCopy.Value.equals("1");
				}

				if (canMoveValue || canCopyValue) {
					validResource = i;
					tm_string_class_j resourceURI = new tm_string_class_j("");
					if (tm_dms_cp_j.tm_dmscp_extract_metadata_jni(context.Value, "Resource@URI", i, 0, resourceURI) == 0) {
						String value = resourceURI.Value;
						if ((value != null) && value.contains("quality=mobile")) {
							mobileQualityResource = true;
						} else {
							mobileQualityResource = false;
							continue;
						}
					} else {
						continue;
					}
					break;
				}
			}
			if (validResource >= 0) {
				if (mobileQualityResource) {
					tm_string_class_j resourceProtocolInfo = new tm_string_class_j("");
					if (tm_dms_cp_j.tm_dmscp_extract_metadata_jni(context.Value, "Resource@ProtocolInfo", validResource, 0, resourceProtocolInfo) == 0) {
						protocolInfo = resourceProtocolInfo.Value;
					}
				} else {
					return null;
				}
			}
		}
		return protocolInfo;
	}
	
	/**
	 * Delete object
	 * 
	 * @param objectBookmark bookmark of object
	 * @return true when successfully deleted, false when not existing or failed
	 */
	public static boolean deleteObject (String objectBookmark) {
		// Opens its own context, goes to the object and deletes it. The context is released
		// whatever the outcome.
		boolean deleted = false;
		tm_int32_class_j context;
		
		if (objectBookmark != null) {
			context = new tm_int32_class_j(0);
			if (tm_dms_cp_j.tm_dmscp_create_context_jni(context) == 0) {
				int err = tm_dms_cp_j.tm_dmscp_go_bookmark_jni(context.Value, objectBookmark);
				if (err == 0) {
					if (tm_dms_cp_j.tm_dmscp_delete_object_jni(context.Value) == 0) {
						deleted = true;
					}
				}
			}
			tm_dms_cp_j.tm_dmscp_delete_context_jni(context.Value);
		}
		return deleted;
	}
	
	/**
	 * Return the bookmark of Downloaded target object
	 * 
	 * @param targetFileName File name to look for
	 * @return object bookmark
	 */
	public static String resolveTargetBookmark (String targetFileName) {
		// Looks the name up as given; unlike getFinalBookmark, no extension is removed.
		String secureFolderBookmark, bookmark = null;
		
		if (targetFileName != null) {
			secureFolderBookmark =  getSecureFolderBookmark("dlna");
			bookmark = getPersistentBookmark(secureFolderBookmark, targetFileName);
		}
		return bookmark;
	}

	
	/**
	 * Get bookmark of secure folder
	 * 
	 * @param secureFolderName secure folder name
	 * @return secure folder bookmark
	 */
	private static String getSecureFolderBookmark(String secureFolderName) {
		// Walks the server list for the first server whose isLocalDevice is "true". It then opens
		// ".,video/albums" on the same context and takes the first child whose Title equals the
		// given name. Null is returned when no local server or matching folder is found.
		tm_int32_class_j context, serverCount, itemCount;
		int i, j, err, localServer=-1;
		tm_string_class_j metadata, isLocal;
		tm_string_class_j bookmark;
		String secureFolderBookmark = null;
		
		if (secureFolderName != null) {
			context = new tm_int32_class_j(0);
			if (tm_dms_cp_j.tm_dmscp_create_context_jni(context) == 0) {
				serverCount = new tm_int32_class_j(0);
				err = tm_dms_cp_j.tm_dmscp_get_count_jni(context.Value, serverCount);
				if (err == 0) {
					for (i = 0; i < serverCount.Value; i++) {
						if (tm_dms_cp_j.tm_dmscp_go_index_jni(context.Value, i) == 0) {
							isLocal = new tm_string_class_j("");
							err = tm_dms_cp_j.tm_dmscp_extract_metadata_jni(context.Value, "isLocalDevice", 0, 0, isLocal);
							if ((err == 0) && (isLocal.Value != null) && isLocal.Value.equals("true")) {
								localServer = i;
								break;
							}
						}
					}
				}
				if (localServer >= 0) {
					if (tm_dms_cp_j.tm_dmscp_go_bookmark_jni(context.Value, ".,video/albums") == 0) {
						itemCount = new tm_int32_class_j(0);
						if (tm_dms_cp_j.tm_dmscp_get_count_jni(context.Value, itemCount) == 0) {
							bookmark = new tm_string_class_j("");
							for (j = 0; j < itemCount.Value; j++) {
								if (tm_dms_cp_j.tm_dmscp_go_index_jni(context.Value, j) == 0) {
									metadata = new tm_string_class_j("");
									err = tm_dms_cp_j.tm_dmscp_extract_metadata_jni(context.Value, "Title", 0, 0, metadata);
									if ((err == 0) && (metadata.Value != null) && metadata.Value.equals(secureFolderName)
											&& (tm_dms_cp_j.tm_dmscp_get_bookmark_jni(context.Value, 0, bookmark) == 0)) {
										secureFolderBookmark = bookmark.Value;
										break;
									}
								}
							}
						}
					}
				}
			}
			tm_dms_cp_j.tm_dmscp_delete_context_jni(context.Value);
		}
		return secureFolderBookmark;
	}
	
	
	/**
	 * Get the bookmark of the persistent object 
	 * @param secureFolderBookmark Secure folder bookmark
	 * @param objectTitle Object title
	 * @return persistent bookmark
	 */
	private static String getPersistentBookmark (String secureFolderBookmark, String objectTitle) {
		tm_int32_class_j context;
		String persistentBookmark = null;
		String searchString;
		int retval;
		tm_int32_class_j itemCount;
		
		if ((secureFolderBookmark != null) && (objectTitle != null)) {
			// The title is sent as a "title=<name>" search inside the secure folder; a hit takes
			// the PersistentBookmark of the first result.
			searchString = "title=" + objectTitle;
			context = new tm_int32_class_j(0);
			tm_string_class_j bookmark = new tm_string_class_j("");

			if (tm_dms_cp_j.tm_dmscp_create_context_jni(context) == 0) {
				if (tm_dms_cp_j.tm_dmscp_go_bookmark_jni(context.Value, secureFolderBookmark) == 0) {

					retval = tm_dms_cp_j.tm_dmscp_search_jni(context.Value, searchString);
					if (retval == 0)
					{
						if (tm_dms_cp_j.tm_dmscp_extract_metadata_jni(context.Value, "PersistentBookmark", 0, 0, bookmark) != 0) {
							tm_dms_cp_j.tm_dmscp_delete_context_jni(context.Value);
							return null;
						}
					}
					else if (retval == 9) {
						// When the search returns 9, the folder listing is scanned instead and
						// Titles are matched by prefix.
						if (tm_dms_cp_j.tm_dmscp_go_directory_jni(context.Value) == 0) {
							itemCount = new tm_int32_class_j(0);
							if (tm_dms_cp_j.tm_dmscp_get_count_jni(context.Value, itemCount) == 0) {
								for (int j = 0; j < itemCount.Value; j++) {
									if (tm_dms_cp_j.tm_dmscp_go_index_jni(context.Value, j) == 0) {
										tm_string_class_j metadata = new tm_string_class_j("");
										retval = tm_dms_cp_j.tm_dmscp_extract_metadata_jni(context.Value, "Title", 0, 0, metadata);
										if (retval == 0) {
											// The first item whose Title prefixes the object title
											// is used; the loop stops there.
											if ((metadata.Value != null) && (objectTitle.indexOf(metadata.Value) == 0)) {
												if (tm_dms_cp_j.tm_dmscp_extract_metadata_jni(context.Value, "PersistentBookmark", 0, 0, bookmark) != 0) {
													tm_dms_cp_j.tm_dmscp_delete_context_jni(context.Value);
													return null;
												}
												break;
											}
										}
									}
								}
							}
						}
					}
				}
			}
			tm_dms_cp_j.tm_dmscp_delete_context_jni(context.Value);
			// When search and scan found nothing the bookmark stays empty and null is returned.
			if ((bookmark.Value != null) && (bookmark.Value.length() > 0)) {
				persistentBookmark = bookmark.Value;
			}
		}
		return persistentBookmark;
	}
}
