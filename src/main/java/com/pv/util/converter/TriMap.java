/*
 * Three-way form of the pair map: one HashMap from keys to TriValue entries, exposed as three Map
 * views of T1, T2 and T3 that all write through to it. Each view is a ConvertingMap over this map
 * that uses the matching converter from the TriConverter. Each view is created on first request
 * and then reused.
 */
package com.pv.util.converter;

import java.util.HashMap;
import java.util.Map;

/**
 * 与{@link BiMap}类似
 */
public class TriMap<K, T1, T2, T3> extends HashMap<K, TriValue<T1, T2, T3>> {
    private static final long serialVersionUID = 1L;

    /**
     * Holds one converter per side. newTriConverter builds all three from the same three pairwise
     * converters and hands them to the TriValue converter for each side.
     */
    public static class TriConverter<T1, T2, T3> {
        private final Converter<T1, TriValue<T1, T2, T3>> mTriConverter1;
        private final Converter<T2, TriValue<T1, T2, T3>> mTriConverter2;
        private final Converter<T3, TriValue<T1, T2, T3>> mTriConverter3;

        public static <T1, T2, T3> TriConverter<T1, T2, T3> newTriConverter(Converter<T1, T2> converter12, Converter<T1, T3> converter13, Converter<T2, T3> converter23) {
            return new TriConverter<T1, T2, T3>(new TriValue.Converter1<T1, T2, T3>(converter12, converter13, converter23), new TriValue.Converter2<T1, T2, T3>(converter12, converter13, converter23),
                    new TriValue.Converter3<T1, T2, T3>(converter12, converter13, converter23));
        }

        public TriConverter(Converter<T1, TriValue<T1, T2, T3>> converter1, Converter<T2, TriValue<T1, T2, T3>> converter2, Converter<T3, TriValue<T1, T2, T3>> converter3) {
            this.mTriConverter1 = converter1;
            this.mTriConverter2 = converter2;
            this.mTriConverter3 = converter3;
        }
    }

    private Map<K, T1> mMap1;

    private Map<K, T2> mMap2;

    private Map<K, T3> mMap3;

    private TriConverter<T1, T2, T3> mTriConverter;

    /**
     * The TriConverter is required; its three converters are used as given when the views are
     * built.
     */
    public TriMap(TriConverter<T1, T2, T3> triConverter) {
        super();
        this.mTriConverter = triConverter;
        if (mTriConverter == null)
            throw new NullPointerException();
    }

    /**
     * The view shares this map's entries, so a put through it replaces the whole TriValue stored
     * under that key.
     */
    public Map<K, T1> getMap1() {
        if (mMap1 == null) {
            mMap1 = new ConvertingMap<K, T1, TriValue<T1, T2, T3>>(this, mTriConverter.mTriConverter1);
        }
        return mMap1;
    }

    public Map<K, T2> getMap2() {
        if (mMap2 == null) {
            mMap2 = new ConvertingMap<K, T2, TriValue<T1, T2, T3>>(this, mTriConverter.mTriConverter2);
        }
        return mMap2;
    }

    public Map<K, T3> getMap3() {
        if (mMap3 == null) {
            mMap3 = new ConvertingMap<K, T3, TriValue<T1, T2, T3>>(this, mTriConverter.mTriConverter3);
        }
        return mMap3;
    }
}
