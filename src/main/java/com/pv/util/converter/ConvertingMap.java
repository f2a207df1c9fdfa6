/*
 * Live view of a Map<K, SOURCE> as a Map<K, V>. Keys pass through unchanged and only values are
 * converted: toSource on writes, fromSource on reads. The entry set and the values collection are
 * converting collections over the source's own views, built on first request and then reused.
 * Every change made through this map or its views lands in the source map.
 */
package com.pv.util.converter;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ConvertingMap<K, V, SOURCE> implements Map<K, V> {

    /**
     * Entry read from the source entry set. getValue converts on each call, and setValue writes
     * the converted value into the underlying source entry and returns the old value converted.
     */
    private static class ConvertingEntry<K, V, SOURCE> implements Map.Entry<K, V> {
        private Map.Entry<K, SOURCE> mSource;
        private Converter<V, SOURCE> mConverter;

        public ConvertingEntry(Map.Entry<K, SOURCE> source, Converter<V, SOURCE> converter) {
            super();
            this.mSource = source;
            this.mConverter = converter;
        }

        @Override
        public K getKey() {
            return mSource.getKey();
        }

        @Override
        public V getValue() {
            return mConverter.fromSource(mSource.getValue());
        }

        @Override
        public V setValue(V object) {
            return mConverter.fromSource(mSource.setValue(mConverter.toSource(object)));
        }
    }

    /**
     * Key/value holder tied to no map, used only by EntryConverter.toSource as the SOURCE form of
     * an entry.
     */
    private static class SimpleEntry<K, V> implements Map.Entry<K, V> {
        private K mKey;
        private V mValue;

        public SimpleEntry(K key, V value) {
            super();
            this.mKey = key;
            this.mValue = value;
        }

        @Override
        public K getKey() {
            return mKey;
        }

        @Override
        public V getValue() {
            return mValue;
        }

        @Override
        public V setValue(V object) {
            V oldValue = mValue;
            mValue = object;
            return oldValue;
        }

    }

    private static class EntryConverter<K, V, SOURCE> implements Converter<Map.Entry<K, V>, Map.Entry<K, SOURCE>> {
        private Converter<V, SOURCE> mConverter;

        public EntryConverter(Converter<V, SOURCE> converter) {
            super();
            this.mConverter = converter;
        }

        @Override
        public Map.Entry<K, V> fromSource(Map.Entry<K, SOURCE> source) {
            return new ConvertingEntry<K, V, SOURCE>(source, mConverter);
        }

        @Override
        public Map.Entry<K, SOURCE> toSource(Map.Entry<K, V> value) {
            // Converting back builds a SimpleEntry with the same key and the value in SOURCE form.
            // Entry-set contains, remove and add therefore hand the source set an entry that holds
            // the key and the SOURCE value.
            return new SimpleEntry<K, SOURCE>(value.getKey(), mConverter.toSource(value.getValue()));
        }

    }

    private Set<Entry<K, V>> mEntrySetWrapper;

    private Collection<V> mValuesWrapper;

    private Map<K, SOURCE> mSource;
    private Converter<V, SOURCE> mConverter;

    public ConvertingMap(Map<K, SOURCE> source, Converter<V, SOURCE> converter) {
        super();
        this.mSource = source;
        this.mConverter = converter;
        if (mSource == null || mConverter == null) {
            throw new NullPointerException();
        }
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
        boolean result = false;
        try {
            @SuppressWarnings("unchecked")
            V cast = (V) value;
            // Cast failures and conversion errors both surface inside the try and leave the result
            // false.
            result = mSource.containsValue(mConverter.toSource(cast));
        } catch (Exception ex) {
            // ignore
        }
        return result;
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        if (mEntrySetWrapper == null) {
            mEntrySetWrapper = new ConvertingSet<Entry<K, V>, Entry<K, SOURCE>>(mSource.entrySet(),
                    new EntryConverter<K, V, SOURCE>(mConverter));
        }
        return mEntrySetWrapper;
    }

    @Override
    public V get(Object key) {
        // A missing key yields a null source value, which is still passed through fromSource. The
        // result for an absent key is whatever the converter returns for null.
        return mConverter.fromSource(mSource.get(key));
    }

    @Override
    public boolean isEmpty() {
        return mSource.isEmpty();
    }

    @Override
    public Set<K> keySet() {
        // Returned as is because keys are not converted; removing from it removes the mapping from
        // the source.
        return mSource.keySet();
    }

    @Override
    public V put(K key, V value) {
        // The returned previous value is the converted old source value, or the converter's result
        // for null when the key was new.
        return mConverter.fromSource(mSource.put(key, mConverter.toSource(value)));
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        for (java.util.Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            // Each value goes through this.put, so each one is converted on its own.
            this.put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public V remove(Object key) {
        return mConverter.fromSource(mSource.remove(key));
    }

    @Override
    public int size() {
        return mSource.size();
    }

    @Override
    public Collection<V> values() {
        if (mValuesWrapper == null) {
            mValuesWrapper = new ConvertingCollection<V, SOURCE>(mSource.values(), mConverter);
        }
        return mValuesWrapper;
    }
}
