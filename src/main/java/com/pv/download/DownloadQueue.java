/*
 * Holds the ordered download items of one numbered queue, saves them to SharedPreferences and
 * changes the list while holding the DownloadManager's monitor. Each item records its owning queue
 * through setQueue, and add, remove and dequeue set or clear that back-reference. When an item is
 * added here, it is first taken out of the queue it was in before. load rebuilds the list from
 * keys that save wrote, choosing the item class from a stored type number and dropping completed
 * items whose files are gone. The sync methods match the list against the file system, and clear
 * and the find methods work on the current contents.
 */
package com.pv.download;

import android.content.SharedPreferences;

import com.pv.download.dtcpmove.DtcpMoveDownloadItem;
import com.pv.download.http.HttpDownloadItem;
import com.pv.util.Log;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadQueue implements Iterable<AnyDownloadItem> {
	private static final String TAG = "DownloadQueue";
	/**
	 * Keys are joined to the caller's prefix with no separator, so with prefix "q." the third
	 * item's type key is "q.item-2downloadType".
	 */
	private static final String KEY_ID = "id";
	private static final String KEY_COUNT = "items";
	private static final String KEY_ITEM = "item-";
	
	// objects
	private DownloadManager downloadManager;
	/**
	 * The mutating methods guard this list with the downloadManager monitor. Queues given the same
	 * manager share that lock, so moving an item between them happens under one monitor.
	 */
	private List<AnyDownloadItem> items;
	private int id;
	
	/**
	 * The queue starts empty; load fills it from preferences.
	 */
	protected DownloadQueue(DownloadManager downloadManager, int id) {
		super();
		items = new ArrayList<AnyDownloadItem>();
		this.downloadManager = downloadManager;
		this.id = id;
	}
	
	// persistence
	// ---------------------------------------------------------------------------------------------------------------

	protected void load(SharedPreferences prefs, String prefix) {
		// A missing id key reads as -1, so loading from a prefix that was never saved throws
		// unless this queue's id is -1.
		if (prefs.getInt(prefix+KEY_ID, -1) != id)
			throw new IllegalArgumentException("invalid queue id");

		int count = prefs.getInt(prefix+KEY_COUNT, 0);
		AnyDownloadItem newItem;
		// Entries for which readDownloadItem returns null are skipped, so the list can end up
		// shorter than count; the next save renumbers the remaining items from 0.
		for (int i=0; i < count; i++) {
			newItem = readDownloadItem(prefs, prefix+KEY_ITEM + i);
			if (newItem != null ) {
				items.add(newItem);
			} 
		}
	}
	private AnyDownloadItem readDownloadItem(SharedPreferences prefs, String prefix) {
		AnyDownloadItem newItem = null;

		// The type key is written only for items that were local when saved. Any value other than
		// 1 or 2, including the -1 for a missing key, falls through to the HTTP branch.
		int downloadType = prefs.getInt(prefix+"downloadType", -1);
		if (downloadType == 2) {
			newItem = new DtcpMoveDownloadItem(downloadManager, this, prefs, prefix);
		} else if (downloadType == 1) {
			newItem = new HttpDownloadItem(downloadManager, this, prefs, prefix);
		} else {
			// unknown download types are restored as http items
			newItem = new HttpDownloadItem(downloadManager, this, prefs, prefix);
		}

		// Only completed items are checked, so an unfinished item is restored even when its file
		// is absent.
		if (newItem.isCompleted() && !newItem.targetFileExists()) {
			// file has been removed so remove this download item
			newItem = null;
		}
		
		return newItem;
	}

	/**
	 * Items are written under consecutive indices, and the count records only those whose save
	 * returned true, so a skipped item's index is reused by the next item saved.
	 */
	protected void save(SharedPreferences.Editor prefs, String prefix) {
		prefs.putInt(prefix+KEY_ID, id);
		
		// save queue -- only count items that aren't skipped, since those won't be restored
		int count = items.size();
		// Example: with items A, B and C where B's save returns false, A is written under item-0,
		// B under item-1, and C then also under item-1, so the stored count is 2.
		int realCount = 0;
		for (int i=0; i < count; i++)
			if (saveDownloadItem(items.get(i), prefs, prefix+KEY_ITEM+realCount))
				realCount++;
		prefs.putInt(prefix+KEY_COUNT, realCount);
	}
	private boolean saveDownloadItem(AnyDownloadItem item, SharedPreferences.Editor prefs, String prefix) {
		boolean saved = false;
		// A null entry returns false and so does not use up an index.
		if (item != null) {
			// Only local items get a type key here, and that key is what readDownloadItem
			// dispatches on.
			if (item.isLocal())
				prefs.putInt(prefix+"downloadType", item.getDownloadType());
			
			saved = item.save(prefs, prefix);
		}
		return saved;
	}
	
	// management
	// ---------------------------------------------------------------------------------------------------------------

	public int getId() {
		return id;
	}
	
	protected void addItem(AnyDownloadItem item) {
		synchronized(downloadManager) {
			DownloadQueue lastQueue = item.getQueue();
			// An item that still belongs to another queue is taken out of it first, so that queue
			// no longer lists it.
			if (lastQueue != null && lastQueue != this)
				lastQueue.removeItem(item);
			item.setQueue(this);
			items.add(item);
		}
	}
	protected void addItemInFront(AnyDownloadItem item) {
		synchronized(downloadManager) {
			DownloadQueue lastQueue = item.getQueue();
			// Unlike addItem, this also removes the item when it is already in this queue, so
			// adding it again moves it to index 0.
			if (lastQueue != null)
				lastQueue.removeItem(item);
			item.setQueue(this);
			items.add(0, item);
		}
	}
	protected void removeItem(AnyDownloadItem item) {
		synchronized(downloadManager) {
			// An item owned by another queue, or by none, is left unchanged and only logged.
			if (item.getQueue() == this) {
				items.remove(item);
				item.setQueue(null);
			} else {
				Log.e(TAG, "!!! error: removing unknown item from queue!");
			}
		}
	}
	protected AnyDownloadItem dequeue() {
		synchronized(downloadManager) {
			if (items.isEmpty())
				Log.e(TAG, "!!! dequeue called but queue is empty");
			
			// Items are taken from index 0, so they leave in the order addItem appended them;
			// addItemInFront puts one ahead of the rest. On an empty list the error is logged and
			// remove(0) then throws IndexOutOfBoundsException.
			AnyDownloadItem nextItem = items.remove(0);
			nextItem.setQueue(null);
			return nextItem;
		}
	}
	/**
	 * Matches on getUniqueKey rather than identity and returns the first entry with the same key
	 * as item, or null; unlike hasItem, it does not take the downloadManager lock.
	 */
	protected AnyDownloadItem getFirstItem(AnyDownloadItem item) {
		AnyDownloadItem foundItem = null;
		String key = item.getUniqueKey();
		for (AnyDownloadItem i : items) {
			if (i.getUniqueKey().equals(key)) {
				foundItem = i;
				break;
			}
		}
		return foundItem;
	}
	protected AnyDownloadItem getFirstItem(String key) {
		AnyDownloadItem foundItem = null;
		for (AnyDownloadItem i : items) {
			if (i.getUniqueKey().equals(key)) {
				foundItem = i;
				break;
			}
		}
		return foundItem;
	}
	public boolean hasItem(AnyDownloadItem item) {
		synchronized(downloadManager) {
			boolean hasItem = false;
			String key = item.getUniqueKey();
			for (AnyDownloadItem i : items) {
				if (i.getUniqueKey().equals(key)) {
					hasItem = true;
					break;
				}
			}
			return hasItem;
		}
	}
	public int count() {
		synchronized(downloadManager) {
			return items.size();
		}
	}
	public AnyDownloadItem getItemAt(int pos) {
		synchronized(downloadManager) {
			AnyDownloadItem item = null;
			// An out-of-range position, which includes any position on an empty queue, logs a
			// warning and returns null instead of throwing.
			if (pos >= 0 && pos < items.size()) {
				item = items.get(pos);
			} else {
				Log.w(TAG, "warning: invalid queue position used. returning nil");
			}
			return item;
		}		
	}

	public int localCount() {
		synchronized(downloadManager) {
			int count = 0;
			for (AnyDownloadItem item : items) {
				if (item.isLocal()) {
					count++;
				}
			}
			return count;
		}
		
	}
	
	/**
	 * pos counts local items only.
	 */
	public AnyDownloadItem getLocalItemAt(int pos) {
		synchronized(downloadManager) {
			AnyDownloadItem item = null;
			if (pos >= 0 && pos < localCount()) {
				int i = 0;
				for (AnyDownloadItem entry : items) {			
					if (pos == i) {
						item = items.get(pos);
					}
					// skip over non-local items
					if (!entry.isLocal()) {
						// Each non-local entry moves pos forward by one, so pos follows the
						// absolute index, and a match on a non-local entry is overwritten when the
						// loop reaches the shifted index. Example: for [local A, non-local B,
						// local C] with pos 1, at i=1 item is B and B moves pos to 2; at i=2 item
						// becomes C.
						pos += 1;
					}
					i += 1;
				}
			} else {
				Log.w(TAG, "warning: invalid queue position used. returning nil");
			}
			return item;
		}
	}

	protected int clear(boolean deleteCompletedFiles) {
		synchronized(downloadManager) {
			// remove items unless this is queue 3 and completed files are kept
			int count = items.size();
			if (count == 0) {
				// return count of 0
			} else {
				// This condition reduces to id != 3 or deleteCompletedFiles. When it is false, the
				// list is still emptied below, but the items keep their queue reference and get no
				// removeItem call and no event 7.
				if (id != 3 || (deleteCompletedFiles && id == 3)) {
					for (AnyDownloadItem item : items) {
						item.removeItem(deleteCompletedFiles);
						item.setQueue(null);
						downloadManager.fireEvent(item, 7, null);
					}
				}
				items.clear();
				downloadManager.fireQueuesUpdated();
				// queue 0 was cleared, so process the queue again
				if (id == 0) {
					downloadManager.processQueue(true);
				}
				
			}
			// Returns the size before clearing, so a result of 0 means nothing was removed and no
			// update was fired.
			return count;
		}
	}
	protected AnyDownloadItem lastItem() {
		// Throws IndexOutOfBoundsException on an empty queue, since size()-1 is then -1.
		return items.get(items.size()-1);
	}
	/**
	 * Returns the first item whose downloadedFile accepts the file, or null;
	 * syncCompletedItemsInFolder takes null to mean the file is not yet tracked.
	 */
	protected AnyDownloadItem findItemWithFile(File file) {
		for (AnyDownloadItem i : items){
			if (i.downloadedFile(file))
				return i;
		}
		return null;
	}
	@Override
	public Iterator<AnyDownloadItem> iterator() {
		// Returns the live list's iterator without locking. ArrayList's iterator may throw
		// ConcurrentModificationException if the queue changes during the loop.
		return items.iterator();
	}
	public ArrayList<AnyDownloadItem> findItemsWithURL(URI urlSearched, ArrayList<AnyDownloadItem> result) {
		// Matches are appended to the caller's list when one is given, so results from several
		// queues can be collected into one list.
		if (result == null)
			result = new ArrayList<AnyDownloadItem>();
		synchronized(downloadManager) {
			URI url;
			for (AnyDownloadItem item: items) {
				// Only HTTP items are compared, using URI.equals on their content location; items
				// with no location never match.
				if (item != null && item instanceof HttpDownloadItem) {
					url = ((HttpDownloadItem)item).getContentLocation();
					if (url != null && url.equals(urlSearched)) {
						result.add(item);
					}
				}
			}
		}
		return result;
	}
	public ArrayList<AnyDownloadItem> findItemsWithBookmark(String bookmark, ArrayList<AnyDownloadItem> result) {
		if (result == null)
			result = new ArrayList<AnyDownloadItem>();
		synchronized(downloadManager) {
			for (AnyDownloadItem item: items) {
				// A null bookmark argument never matches, because items with a null bookmark are
				// skipped and equals(null) is false.
				if (item != null && item.getBookmark() != null && item.getBookmark().equals(bookmark)) {
					result.add(item);
				}
			}
		}
		return result;
	}
	public ArrayList<DtcpMoveDownloadItem> findItemsWithObjectId(String objectId, ArrayList<DtcpMoveDownloadItem> result) {
		if (result == null)
			result = new ArrayList<DtcpMoveDownloadItem>();
		synchronized(downloadManager) {
			DtcpMoveDownloadItem itemDtcp;
			for (AnyDownloadItem item: items) {
				if (item != null && item instanceof DtcpMoveDownloadItem) {
					itemDtcp = (DtcpMoveDownloadItem)item;
					if (itemDtcp.getObjectId() != null && itemDtcp.getObjectId().equals(objectId)) {
						result.add(itemDtcp);
					}
				}
			}			
		}
		return result;
	}
	public int indexOf(AnyDownloadItem item) {
		synchronized(downloadManager) {
			// Compares with equals through ArrayList.indexOf and returns -1 when the item is
			// absent.
			return items.indexOf(item);
		}		
	}
	public void syncItems() {
		synchronized(downloadManager) {
			boolean doFireQueuesUpdated = false;
			if (items != null) {
				// The loop runs over a copy so that entries can be removed from items inside it.
				ArrayList<AnyDownloadItem> copyItems = new ArrayList<AnyDownloadItem>(items);
				for (AnyDownloadItem item: copyItems) {		
					// Any item whose target file is missing is dropped, completed or not, and its
					// queue reference is not cleared.
					if (item != null && !item.targetFileExists()) {
						items.remove(item);
						doFireQueuesUpdated = true;
					}		
				}
			}
			// Fires at most one update per call, and none when nothing was removed.
			if (doFireQueuesUpdated) downloadManager.fireQueuesUpdated();
		}
	}
	public void syncCompletedItemsInFolder(File completedDir, boolean fAddDtcpItems) {
		if (completedDir != null && completedDir.exists() && completedDir.isDirectory()) {
			File[] files = completedDir.listFiles();
			if (files != null && files.length != 0) {
				for (int iFile=0; iFile < files.length; iFile++) {
					if (files[iFile].exists() && findItemWithFile(files[iFile]) == null) {
						// With fAddDtcpItems set, every file that is not a DTCP partial file
						// becomes a DTCP item without any media check. A DTCP partial file falls
						// through to the HTTP branch below.
						if (fAddDtcpItems && !DtcpMoveDownloadItem.isPartialDownloadFile(files[iFile])) {
							// add dtcp move item
							AnyDownloadItem item = new DtcpMoveDownloadItem(downloadManager, this, files[iFile]);
							addItem(item);
						} else if (!HttpDownloadItem.isPartialDownloadFile(files[iFile])) {
							// add media item
							String type = MimeType.checkForMedia(files[iFile].getPath());
							// Only files that MimeType recognises by extension are added. Other
							// files stay untracked and are checked again on the next call.
							if ( type != null) {
								AnyDownloadItem item = new HttpDownloadItem(downloadManager, this, files[iFile]);
								addItem(item);
							} // else do not add
						}
					}
				}
			}			
		}	
	}
}
