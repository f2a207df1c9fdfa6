package com.pv.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This class holds a set of listeners for a particular type of callback. New listeners are added or
 * removed explicitly. The types could be declared as {@link ObserverSet}&lt;<i>interface</i>&gt;,
 * the view of this class being a set of instances that implement the <i>interface</i>.
 * <p> This class typically provides {@link #proxy}() , which simulates a listener and invokes the
 * same callback on all the registered listeners. (It could be achieved using {@link Callback}, but a
 * proxy object makes the code look much nicer). The listeners could be only of the class that was
 * specified at the time of creating this {@link ObserverSet}.
 * <p> <i>special listeners</i>:
 * <ul>
 * <li>{@link #clear}() removes all the listeners, and so {@link #uninstallListener}().
 * <li>However a <i>special listener</i> (added by {@link #addSpecial}() instead of {@link #add}()) is
 * not removed when {@link #clear}() is invoked.
 * </ul>
 * <i>uninstallListener</i>:
 * <ul>
 * <li>This is invoked when the {@link ObserverSet} becomes empty, i.e. after the last time a listener
 * is removed by an invocation of {@link #remove}(); or after last of the listeners is left
 * non-removed by the execution of {@link #clear}() or {@link #retainAll}().
 * <li>Not invoked after {@link #close}().
 * <li>This method is typically used to undo the work done by {@link #installListener}(), e.g. remove
 * self from thrid party event input.
 * </ul>
 * <p> {@link #add}() and {@link #addSpecial}() operations:
 * <ul>
 * <li>If the listener is already in the set, then it has no effect on the set, and returns false.
 * <li>Otherwise, adds the listener at the end of the set. The ordering of iteration over any set is
 * the order in which the listeners are added.
 * <li>If it is the first listener (if set was empty just before), then invokes {@link #installListener}().
 * That method is typically used to perform 'on-demand' work, such as getting attached by the event
 * source, minimizing resource utilization when not needed.
 * </ul>
 * <p> {@link #proxy}() operation:
 * <ul>
 * <li>Invokes all currently registered (non-null) listeners in sequence. If some listener is removed
 * by a surrounding invocation, then it is invoked, but not so if added by one. This is independent
 * of invocation by other proxies.
 * <li>If one of the callbacks throw an exception, then the processing of callbacks in the sequence
 * is not aborted, but the execution is resumed with the next listener.
 * </ul>
 * <p> {@link #remove}() and {@link #retainAll}() operations:
 * <ul>
 * <li>The listener is looked up in this set. If not found, then has no effect on this set, and false
 * is returned.
 * <li>Otherwise the listener is removed from this set, and true is returned. If as a result the set
 * is left empty, then {@link #uninstallListener}() is invoked.
 * </ul>
 */
public class ObserverSet<T> implements Set<T> {
	/**
	 * Constructs this set for the given listner class. Only instances of this class can be added as elements.
	 */
	public ObserverSet( Class<T> listenerClass ) {
		if ( listenerClass == null )
			throw new NullPointerException();
		this.listenerClass = listenerClass;
	}
	
	/**
	 * Constructs this set for the given listner class. Only instances of this class can be added as elements.
	 * The proxy is created immediately and all callbacks (if any) on it are invoked on {@link ThreadUtils#runOnUiThread}().
	 */
	public ObserverSet( Class<T> listenerClass, boolean invokeOnUIThread ) {
		this(listenerClass);
		if ( invokeOnUIThread ) {
			// The proxy is built eagerly here, so proxy() returns it and never creates the
			// direct-invoking handler for this set.
			proxy = (T) Proxy.newProxyInstance(listenerClass.getClassLoader(),new Class[] {listenerClass},new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
					if ( method.getDeclaringClass() == Object.class )
						return invokeObjectMethod(proxy, method, args);
					// The call only queues the fan-out on the UI thread and returns at once, so
					// callers never see a listener's return value or exception.
					invokeOnUiThread(new InvocationCallback<T>(method,args));
					// A dummy result is needed because a proxied method with a primitive return
					// type cannot return null.
					return DynamicProxy.getDefaultValue(method.getReturnType());
				}
			});
		}
	}
	
	/**
	 * Returns the proxy implementing the fan-out invokation, creating it if it is not yet created.
	 */
	public T proxy() {
		// Creation is not synchronized, so two threads calling this at the same time may each
		// build a proxy.
		if ( proxy == null )
			proxy = (T) Proxy.newProxyInstance(listenerClass.getClassLoader(),new Class[] {listenerClass},newInvocationHandler());
		return proxy;
	}

	/** Answers equals, hashCode and toString on a proxy by the proxy's own identity. */
	private Object invokeObjectMethod(Object proxy, Method method, Object[] args) {
		if ( "equals".equals(method.getName()) )
			return proxy == args[0];
		if ( "hashCode".equals(method.getName()) )
			return System.identityHashCode(proxy);
		return listenerClass.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
	}

	/** Override in derived class, if any special invocation handling is needed. */
	protected InvocationHandler newInvocationHandler() {
		return new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				if ( method.getDeclaringClass() == Object.class )
					return invokeObjectMethod(proxy, method, args);
				// This iterates a snapshot of the copy-on-write list, so listeners added during
				// the loop are skipped and those removed during it are still called.
				for ( T listener : mListeners ) {
					try {
						method.invoke(listener,args);
					} catch ( Exception e ) {
						Log.w(TAG,"exception in callback",e);
					}
				}
				return DynamicProxy.getDefaultValue(method.getReturnType());
			}
		};
	}

	/** {@inheritDoc} */
	@Override
	public Iterator<T> iterator() {
		return mListeners.iterator();
	}
	/** {@inheritDoc} */
	@Override
	public boolean add( T listener ) {
		if ( listener == null )
			throw new NullPointerException();
		if ( !listenerClass.isInstance(listener) )
			throw new ClassCastException();
		synchronized ( mListeners ) {
			// After close() the set accepts nothing, and add() reports false.
			if ( mClosed )
				return false;
			// Duplicates are found by identity, not equals(), so two equal but distinct listeners
			// can both be added.
			for ( int i = mListeners.size() ; --i >= 0 ; ) {
				if ( mListeners.get(i) == listener )
					return false;
			}
			mListeners.add(listener);
			// A size of one means the set was empty just before this add, so installListener()
			// runs once per empty-to-non-empty change.
			if ( mListeners.size() == 1 )
				installListener();
			return true;
		}
	}
	/** Adds the listener at the end, and marks is so that the contract of {@link #clear}() is satisfied. */
	public void addSpecial( T listener ) {
		synchronized ( mListeners ) {
			// A duplicate add() is ignored, yet the listener is still marked special, so a
			// listener added normally can be made special later.
			add(listener);
			for ( int i = mSpecialListeners.size() ; --i >= 0 ; ) {
				if ( mSpecialListeners.get(i) == listener )
					return;
			}
			mSpecialListeners.add(listener);
		}
	}
	/** {@inheritDoc} */
	@Override
	public boolean remove( Object listener ) {
		synchronized ( mListeners ) {
			if ( mClosed )
				return false;
			// The special mark is dropped too, so a later clear() no longer keeps this listener.
			for ( int i = mSpecialListeners.size() ; --i >= 0 ; ) {
				if ( mSpecialListeners.get(i) == listener )
					mSpecialListeners.remove(i);
			}
			for ( int i = mListeners.size() ; --i >= 0 ; ) {
				if ( mListeners.get(i) == listener ) {
					mListeners.remove(i);
					// uninstallListener() runs inside the lock, so an override must not wait on
					// another thread that needs this set.
					if ( mListeners.isEmpty() )
						uninstallListener();
					return true;
				}
			}
			return false;
		}
	}
	/** {@inheritDoc} */
	@Override
	public void clear() {
		synchronized (mListeners) {
			// An already empty set returns early, so uninstallListener() never runs twice in a
			// row.
			if ( mClosed || mListeners.isEmpty() )
				return;
			// Special listeners survive a clear; uninstallListener() runs only if none of them
			// remain.
			mListeners.retainAll(mSpecialListeners);
			if ( mListeners.isEmpty() )
				uninstallListener();
		}
	}
	/** {@inheritDoc} */
	@Override
	public boolean addAll( Collection<? extends T> listeners ) {
		// Each add() takes the lock on its own, so other threads may add or remove between
		// elements.
		boolean result = false;
		for ( T l : listeners ) {
			if ( add(l) )
				result = true;
		}
		return result;
	}
	/** {@inheritDoc} */
	@Override
	public boolean contains( Object listener ) {
		synchronized (mListeners) {
			for ( T l : mListeners ) {
				if ( l == listener )
					return true;
			}
			return false;
		}
	}
	/** {@inheritDoc} */
	@Override
	public boolean containsAll( Collection<?> listeners ) {
		synchronized (mListeners) {
			for ( Object o : listeners ) {
				if ( !contains(o) )
					return false;
			}
			return true;
		}
	}
	/** {@inheritDoc} */
	@Override
	public boolean isEmpty() {
		return mListeners.isEmpty();
	}
	/** {@inheritDoc} */
	@Override
	public boolean removeAll( Collection<?> listeners ) {
		synchronized ( mListeners ) {
			boolean result = false;
			for ( Object o : listeners ) {
				if ( remove(o) )
					result = true;
			}
			return result;
		}
	}
	/** {@inheritDoc} */
	@Override
	public boolean retainAll( Collection<?> listeners ) {
		boolean result = false;
		synchronized ( mListeners ) {
			// Walking backwards keeps the indexes still to visit valid after remove() shrinks the
			// list.
			for ( int i = mListeners.size() ; --i >= 0 ; ) {
				T l = mListeners.get(i);
				boolean found = false;
				for ( Object o : listeners ) {
					if ( o == l ) {
						found = true;
						break;
					}
				}
				if ( !found ) {
					// Special listeners are kept even when the given collection does not contain
					// them.
					for ( Object o : mSpecialListeners ) {
						if ( o == l ) {
							found = true;
							break;
						}
					}
					if ( !found ) {
						result = true;
						// remove() may call uninstallListener() when the last listener is removed.
						remove(l);
					}
				}
			}
			return result;
		}
	}
	/** {@inheritDoc} */
	@Override
	public int size() {
		return mListeners.size();
	}
	/** {@inheritDoc} */
	@Override
	public Object[] toArray() {
		return mListeners.toArray();
	}
	/** {@inheritDoc} */
	@Override
	public <E> E[] toArray( E[] array ) {
		return mListeners.toArray(array);
	}
	/** Clears all the listeners, and invokes {@link #uninstallListener}() if clear == true. */
	public void close( boolean clear ) {
		synchronized ( mListeners ) {
			// Special marks are cleared first, so clear() below removes every listener and may
			// call uninstallListener().
			mSpecialListeners.clear();
			if ( clear )
				clear();
			// Without the clear flag the list is emptied directly, so uninstallListener() is
			// skipped.
			mListeners.clear();
			// The closed flag makes later add() and remove() calls return false; clear() does
			// nothing.
			mClosed = true;
		}
	}
	/** Override in derived class, if any processing initially is needed. */
	protected void installListener() { } 
	/** Override in derived class, if any processing finally is needed. */
	protected void uninstallListener() { } 
	/**
	 * Fan-out the supplied invocation using the {@link Callback} interface.
	 * Same as invoking the contained listeners directly, with the provision of catching exceptions.
	 */
	public void invokeForAll( Callback<? super T> callback ) {
		// This uses the same snapshot iteration and per-listener exception handling as the proxy.
		for ( T l : mListeners ) {
			try {
				callback.execute(l);
			} catch ( Exception e ) {
				Log.w(TAG,"exception in callback",e);
			}
		}
	}
	/**
	 * Utility method to invoke {@link #invokeForAll}() on the UI thread.
	 */
	public void invokeOnUiThread( final Callback<? super T> callback ) {
		// With no listeners nothing is posted; a listener added before the posted task runs will
		// still be called.
		if ( !mListeners.isEmpty() ) {
			ThreadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					invokeForAll(callback);
				}
			},false);
		}
	}
	/**
	 * Helper class to facilitate fan-out invocation on {@link Callback}&lt;Listener&gt;.
	 */
	public interface Callback<T> {
		/** Execute the invocation on the given listener. */
		public void execute( T listener ) throws Exception;
	}
	/**
	 * Implementation of {@link Callback} suitable for use on the UI thread.
	 */
	public static class InvocationCallback<T> implements Callback<T> {
		public InvocationCallback( Method method, Object[] args ) {
			this.method = method;
			this.args = args;
		}
		private Method method;
		private Object[] args;
		/** {@inheritDoc} */
		@Override
		public void execute( T listener ) throws Exception {
			// Every listener gets the same args array, so if one listener changes it, the next one
			// sees the change.
			method.invoke(listener,args);
		}
	}
	
	private static final String TAG = "ObserverSet";
	private Class<T> listenerClass;
	private List<T> mListeners = new CopyOnWriteArrayList<T>();
	/**
	 * These are a subset of mListeners and are only used while holding the mListeners lock.
	 */
	private List<T> mSpecialListeners = new ArrayList<T>();
	private boolean mClosed;
	private T proxy;
}
