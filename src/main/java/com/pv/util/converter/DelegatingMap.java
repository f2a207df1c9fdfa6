/*
 * Map that forwards every call unchanged to the wrapped map and returns that map's results and
 * views directly, so it behaves exactly like the wrapped map. The wrapped map is protected, so
 * subclasses can reach it.
 */
package com.pv.util.converter;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class DelegatingMap<K, V> implements Map<K, V> {

    protected Map<K, V> mSource;
    
    public DelegatingMap(Map<K, V> source) {
        super();
        // A null source is accepted here and fails with NullPointerException on the first
        // forwarded call.
        this.mSource = source;
    }

    @Override
    public void clear() {
        mSource.clear();
    }

    @Override
    public boolean containsKey(Object key) {
        return mSource.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return mSource.containsValue(value);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        // Returns the source's own entry set, so entry changes and removals act on the wrapped
        // map.
        return mSource.entrySet();
    }

    @Override
    public V get(Object key) {
        return mSource.get(key);
    }

    @Override
    public boolean isEmpty() {
        return mSource.isEmpty();
    }

    @Override
    public Set<K> keySet() {
        return mSource.keySet();
    }

    @Override
    public V put(K key, V value) {
        return mSource.put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        mSource.putAll(map);
    }

    @Override
    public V remove(Object key) {
        return mSource.remove(key);
    }

    @Override
    public int size() {
        return mSource.size();
    }

    @Override
    public Collection<V> values() {
        return mSource.values();
    }

}
