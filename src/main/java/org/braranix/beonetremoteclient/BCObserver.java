/*
 * Keeps a shared registry that maps a message string to an ordered list of IBCClientListener
 * objects and sends lifecycle and cancel notifications to every listener under one key. The single
 * instance is created on the first getInstance call. Listeners are added per key, removed from all
 * keys at once, and notified in insertion order. Each notifier does nothing for a key with no
 * entry.
 */
package org.braranix.beonetremoteclient;

import java.util.ArrayList;
import java.util.HashMap;

import org.braranix.beonetremoteclient.product.BCProduct;

public class BCObserver {

	/**
	 * Stays null until the first getInstance call creates the instance; later calls return that
	 * same object.
	 */
	private static BCObserver instance = null;
	private HashMap<String, ArrayList<IBCClientListener>> listeners = new HashMap<String, ArrayList<IBCClientListener>>();

	public static BCObserver getInstance() {

		if (instance == null) {
			instance = new BCObserver();
		}
		return instance;
	}


	/**
	 * Duplicates are kept, so adding the same listener twice under one key makes it notified twice
	 * per call.
	 */
	public void addListener(String message,IBCClientListener listener ) {
		if(listeners.containsKey(message)) {
			ArrayList<IBCClientListener> list =  listeners.get(message);
			list.add(listener);
			listeners.put(message, list);
		} else {
			ArrayList<IBCClientListener> objectList = new ArrayList<IBCClientListener>();
			objectList.add(listener);
			listeners.put(message, objectList);
		}
	}

	/**
	 * Removes an entry by map key, and removes every occurrence of the listener under every key.
	 */
	public void removeListener(Object listener) {
		listeners.remove(listener);
		for (ArrayList<IBCClientListener> list : listeners.values()) {
			while (list.remove(listener)) {
				// a listener added more than once appears more than once
			}
		}
	}

	public void callDidEnterBackground(String message) {
		if(listeners.containsKey(message)) {
			ArrayList<IBCClientListener> list =  listeners.get(message);
			// The index loop rereads size on each pass, so a listener added to this key during
			// notification is also called in the same pass.
			for (int i = 0; i < list.size(); i++) {
				list.get(i).didEnterBackground();
			}
		} else {
			return;
		}
	}

	public void callWillEnterBackground(String message) {
		if(listeners.containsKey(message)) {
			ArrayList<IBCClientListener> list =  listeners.get(message);
			for (int i = 0; i < list.size(); i++) {
				list.get(i).willEnterForeground();
			}
		} else {
			return;
		}
	}
	
	public void callCancelTasks(String message, BCProduct product) {
		if(listeners.containsKey(message)) {
			ArrayList<IBCClientListener> list =  listeners.get(message);
			for (int i = 0; i < list.size(); i++) {
				list.get(i).cancelTasks(product);
			}
		} else {
			return;
		}
	}
}
