/*
 * Delegates storage, size and iteration to the backing set, reporting additions from add and
 * removals from the iterator's remove. The inherited remove, removeAll and clear all work through
 * that iterator, so they report removals too.
 */
package com.pv.util;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A set that tells its observers of each element added or removed; the elements are kept in the
 * backing set given at construction.
 */
public class ObservableSet<E> extends AbstractSet<E> {

    public interface Listener<E> {
        void onAdded(ObservableSet<? extends E> set, E element);
        void onRemoved(ObservableSet<? extends E> set, E element);
    }

    private final Set<E> mBacking;
    @SuppressWarnings("unchecked")
    private final ObserverSet<Listener<E>> mObservers = new ObserverSet<Listener<E>>((Class<Listener<E>>) (Class<?>) Listener.class);

    public ObservableSet(Set<E> backing) {
        mBacking = backing;
    }

    public ObserverSet<Listener<E>> observers() {
        return mObservers;
    }

    @Override
    public boolean add(E element) {
        // An element the backing set refuses as a duplicate is not reported.
        if (!mBacking.add(element))
            return false;
        mObservers.proxy().onAdded(this, element);
        return true;
    }

    @Override
    public Iterator<E> iterator() {
        final Iterator<E> it = mBacking.iterator();
        return new Iterator<E>() {
            private E mLast;

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public E next() {
                return mLast = it.next();
            }

            @Override
            public void remove() {
                // The element is removed before observers are notified, so they see the set
                // without it. If remove is called without a preceding next, it.remove throws and
                // no notice goes out.
                it.remove();
                mObservers.proxy().onRemoved(ObservableSet.this, mLast);
            }
        };
    }

    @Override
    public int size() {
        return mBacking.size();
    }
}
