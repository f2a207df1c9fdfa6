/*
 * Keeps one HashMap from keys to BiValue pairs and exposes it as two Map views, one of T1 values
 * and one of T2 values, both writing through to this same map. A value written through either view
 * is stored as a pair with only that side filled. Reading the other side converts it on first
 * access and caches the result inside the pair.
 */
package com.pv.util.converter;

import java.util.HashMap;
import java.util.Map;

/**<pre>
 * 双向{@link HashMap}，由T1通过{@link Converter}能转换为T2，反之亦然
 * 内部维护一个{@code BiMap&lt;K, T1, T2> extends HashMap&lt;K, BiValue&lt;T1, T2>>}，这样可以对K进行哈希，然后根据{@link Converter}构建{@code Map<K, T1>}和{@code Map<K, T2>}特殊视图
 * 修改这两个{@code Map}中的任何一个都会影响内部BiMap的内容
 * </pre>
 */
public class BiMap<K, T1, T2> extends HashMap<K, BiValue<T1, T2>> {
    private static final long serialVersionUID = 1L;

    /**
     * Holds the two pair converters the views use; newBiConverter derives both from a single
     * T1-to-T2 converter.
     */
    public static class BiConverter<T1, T2> {
        private final Converter<T1, BiValue<T1, T2>> mConverter1;
        private final Converter<T2, BiValue<T1, T2>> mConverter2;

        public static <T1, T2> BiConverter<T1, T2> newBiConverter(Converter<T1, T2> converter12) {
            return new BiConverter<T1, T2>(new BiValue.Converter1<T1, T2>(converter12), new BiValue.Converter2<T1, T2>(converter12));
        }

        public BiConverter(Converter<T1, BiValue<T1, T2>> converter1, Converter<T2, BiValue<T1, T2>> converter2) {
            mConverter1 = converter1;
            mConverter2 = converter2;
            if (mConverter1 == null || mConverter2 == null)
                throw new NullPointerException();
        }
    }

    private Map<K, T1> mMap1;

    private Map<K, T2> mMap2;

    private BiConverter<T1, T2> mBiConverter;

    public BiMap(BiConverter<T1, T2> biConverter) {
        super();
        this.mBiConverter = biConverter;
        if (mBiConverter == null)
            throw new NullPointerException();
    }

    /**
     * Created on the first call and reused afterwards, so all callers share one view. A put
     * through it stores a pair whose T2 side stays empty until it is read through getMap2.
     */
    public Map<K, T1> getMap1() {
        if (mMap1 == null) {
            mMap1 = new ConvertingMap<K, T1, BiValue<T1, T2>>(this, mBiConverter.mConverter1);
        }
        return mMap1;
    }

    public Map<K, T2> getMap2() {
        if (mMap2 == null) {
            mMap2 = new ConvertingMap<K, T2, BiValue<T1, T2>>(this, mBiConverter.mConverter2);
        }
        return mMap2;
    }
}
