/*
 * Pair holding the same value as T1, as T2 or as both, and filling the missing side lazily with a
 * Converter<T1, T2>. Converted values are cached in the public fields. Converter1 and Converter2
 * adapt a pair to one side's type, so a map of pairs can be viewed as a map of T1 or of T2.
 */
package com.pv.util.converter;

/**
 * T1和T2互相转换时，可以存储较贵的中间对象数据，另一侧的值在首次读取时才转换
 */
public class BiValue<T1, T2> {
    public T1 mVal1;
    public T2 mVal2;

    public BiValue(T1 val1, T2 val2) {
        this.mVal1 = val1;
        this.mVal2 = val2;
    }

    /**
     * Clears the other side so a stale converted value is never returned after a change; the next
     * getVal2 converts again.
     */
    public void setVal1(T1 val1) {
        this.mVal1 = val1;
        this.mVal2 = null;
    }

    public void setVal2(T2 val2) {
        this.mVal1 = null;
        this.mVal2 = val2;
    }

    /**
     * Converts only when this side is null and the other is set, so a pair with both sides null
     * returns null. The result is stored, and later calls skip the conversion.
     */
    public T1 getVal1(Converter<T1, T2> converter) {
        if (mVal1 == null && mVal2 != null) {
            mVal1 = converter.fromSource(mVal2);
        }
        return mVal1;
    }

    public T2 getVal2(Converter<T1, T2> converter) {
        if (mVal2 == null && mVal1 != null) {
            mVal2 = converter.toSource(mVal1);
        }
        return mVal2;
    }

    public static class Converter1<T1, T2> implements Converter<T1, BiValue<T1, T2>> {
        private Converter<T1, T2> mConverter;

        public Converter1(Converter<T1, T2> converter) {
            this.mConverter = converter;
            if (mConverter == null) {
                throw new NullPointerException();
            }
        }

        @Override
        public T1 fromSource(BiValue<T1, T2> source) {
            return source == null ? null : source.getVal1(mConverter);
        }

        @Override
        public BiValue<T1, T2> toSource(T1 value) {
            // Wraps a T1 in a fresh pair with the T2 side empty; a null value maps to null rather
            // than to a pair.
            return value == null ? null : new BiValue<T1, T2>(value, null);
        }
    }

    public static class Converter2<T1, T2> implements Converter<T2, BiValue<T1, T2>> {
        private Converter<T1, T2> mConverter;

        public Converter2(Converter<T1, T2> converter) {
            this.mConverter = converter;
            if (mConverter == null) {
                throw new NullPointerException();
            }
        }

        @Override
        public T2 fromSource(BiValue<T1, T2> source) {
            return source == null ? null : source.getVal2(mConverter);
        }

        @Override
        public BiValue<T1, T2> toSource(T2 value) {
            return value == null ? null : new BiValue<T1, T2>(null, value);
        }
    }
}
