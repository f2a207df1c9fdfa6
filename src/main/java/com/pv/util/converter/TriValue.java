package com.pv.util.converter;

/**
 * Class to hold a value that can be represented in up to three types. A missing type is
 * converted on request from one of the types already present, using the converters
 * available, and the result is cached. If no conversion is possible, the value is null.
 * @param <T1> the first type stored by this TriValue
 * @param <T2> the second type stored by this TriValue
 * @param <T3> the third type stored by this TriValue
 */
public class TriValue<T1, T2, T3> {

    /**
     * The raw data stored from the first type
     */
    public T1 mVal1;

    /**
     * The raw data stored from the second type
     */
    public T2 mVal2;

    /**
     * The raw data stored from the third type
     */
    public T3 mVal3;

    /**
     * Any mix of values may be given, including all null; the getters treat null as "not present"
     * and never check that non-null values agree with each other.
     */
    public TriValue(T1 val1, T2 val2, T3 val3) {
        this.mVal1 = val1;
        this.mVal2 = val2;
        this.mVal3 = val3;
    }

    /**
     * Sets the first value in this TriValue and clears the second and third values, so that
     * they are converted from the first value when requested.
     */
    public void setVal1(T1 val1) {
        this.mVal1 = val1;
        this.mVal2 = null;
        this.mVal3 = null;
    }

    /**
     * Sets the second value in this TriValue and clears the first and third values, so that
     * they are converted from the second value when requested.
     */
    public void setVal2(T2 val2) {
        this.mVal1 = null;
        this.mVal2 = val2;
        this.mVal3 = null;
    }

    /**
     * Sets the third value in this TriValue and clears the first and second values, so that
     * they are converted from the third value when requested.
     */
    public void setVal3(T3 val3) {
        this.mVal1 = null;
        this.mVal2 = null;
        this.mVal3 = val3;
    }

    /**
     * Gets the value represented by this TriValue in the first type, <T1>. If there is no <T1>
     * value present, a conversion will be attempted, using any of the following converters
     * provided, and returns the first <T1> value created. If no <T1> value can be created,
     * returns null.
     * @return the first <T1> value created by any of the provided
     * converters or returns null if no <T1> value can be created
     */
    public T1 getVal1(Converter<T1, T2> converter12, Converter<T1, T3> converter13,
                      Converter<T2, T3> converter23) {
        // A cached T1 is returned as is, even if other values were changed directly through the
        // public fields afterwards.
        T1 val = this.mVal1;
        if (val == null) {
            // Direct conversions are tried before two-step chains, and T2 is preferred over T3
            // when both are present.
            if (this.mVal2 != null && converter12 != null) {
                val = converter12.fromSource(this.mVal2);
            } else if (this.mVal3 != null && converter13 != null) {
                val = converter13.fromSource(this.mVal3);
            } else if (this.mVal2 != null && converter13 != null && converter23 != null) {
                // Two-step route T2 -> T3 -> T1; the intermediate T3 is cached as well, so a later
                // getVal3 call needs no conversion.
                this.mVal3 = converter23.toSource(this.mVal2);
                val = converter13.fromSource(this.mVal3);
            } else if (this.mVal3 != null && converter12 != null && converter23 != null) {
                // Two-step route T3 -> T2 -> T1, which also caches the intermediate T2.
                this.mVal2 = converter23.fromSource(this.mVal3);
                val = converter12.fromSource(this.mVal2);
            }
            // Stored even when null, which leaves the state unchanged and allows a retry with
            // other converters later.
            this.mVal1 = val;
        }
        return val;
    }

    /**
     * Gets the value represented by this TriValue in the second type, <T2>. If there is no
     * <T2> value present, a conversion will be attempted, using any of the following converters
     * provided, and returns the first <T2> value created. If no <T2> value can be created,
     * returns null.
     * @return the first <T2> value created by any of the provided converters or returns null if no
     * <T2> value can be created
     */
    public T2 getVal2(Converter<T1, T2> converter12, Converter<T1, T3> converter13,
                      Converter<T2, T3> converter23) {
        T2 val = this.mVal2;
        if (val == null) {
            // The same order as getVal1: a direct conversion from T1, then from T3, then the
            // chains through the third type.
            if (this.mVal1 != null && converter12 != null) {
                val = converter12.toSource(this.mVal1);
            } else if (this.mVal3 != null && converter23 != null) {
                val = converter23.fromSource(this.mVal3);
            } else if (this.mVal1 != null && converter13 != null && converter23 != null) {
                // This also fills mVal3 when converter23 returns null; such a null counts as
                // absent in later calls.
                this.mVal3 = converter13.toSource(this.mVal1);
                val = converter23.fromSource(this.mVal3);
            } else if (this.mVal3 != null && converter12 != null && converter13 != null) {
                // Route T3 -> T1 -> T2, which caches T1 along the way.
                this.mVal1 = converter13.fromSource(this.mVal3);
                val = converter12.toSource(this.mVal1);
            }
            this.mVal2 = val;
        }
        return val;
    }

    /**
     * Gets the value represented by this TriValue in the third type, <T3>. If there is no
     * <T3> value present, a conversion will be attempted, using any of the following converters
     * provided, and returns the first <T3> value created. If no <T3> value can be created,
     * returns null.
     * @return the first <T3> value created by any of the provided converters or returns null if no
     * <T3> value can be created
     */
    public T3 getVal3(Converter<T1, T2> converter12, Converter<T1, T3> converter13,
                      Converter<T2, T3> converter23) {
        T3 val = this.mVal3;
        if (val == null) {
            // Direct conversions first: T1 via converter13, then T2 via converter23.
            if (this.mVal1 != null && converter13 != null) {
                val = converter13.toSource(this.mVal1);
            } else if (this.mVal2 != null && converter23 != null) {
                val = converter23.toSource(this.mVal2);
            } else if (this.mVal1 != null && converter12 != null && converter23 != null) {
                // Route T1 -> T2 -> T3, which caches T2 along the way.
                this.mVal2 = converter12.toSource(this.mVal1);
                val = converter23.toSource(this.mVal2);
            } else if (this.mVal2 != null && converter12 != null && converter13 != null) {
                // Route T2 -> T1 -> T3, which caches T1 along the way.
                this.mVal1 = converter12.fromSource(this.mVal2);
                val = converter13.toSource(this.mVal1);
            }
            this.mVal3 = val;
        }
        return val;
    }

    /**
     * {@link Converter} to convert between TriValue instances and the first type
     * of the TriValue, <T1>
     * @param <T1> the first type stored by the TriValue
     * @param <T2> the second type stored by the TriValue
     * @param <T3> the third type stored by the TriValue
     */
    public static class Converter1<T1, T2, T3> implements Converter<T1, TriValue<T1, T2, T3>> {

        private Converter<T1, T2> mConverter12;

        private Converter<T1, T3> mConverter13;

        private Converter<T2, T3> mConverter23;

        /**
         * Creates a {@link Converter} that converts a TriValue to and from <T1>
         */
        public Converter1(Converter<T1, T2> converter12, Converter<T1, T3> converter13,
                          Converter<T2, T3> converter23) {
            this.mConverter12 = converter12;
            this.mConverter13 = converter13;
            this.mConverter23 = converter23;
        }

        /**
         * Convert the provided TriValue into a value of <T1>. If there is no <T1>
         * value present in the provided TriValue, a conversion will be attempted using any of the
         * provided converter instances, and returns the first <T1> value created.
         * If no <T1> value can be created, returns null.
         * @param data a TriValue instance to be converted into an instance of <T1>
         * @return an instance of <T1> created from any of the converters provided
         */
        @Override
        public T1 fromSource(TriValue<T1, T2, T3> data) {
            // fromSource may also fill the other fields of the passed TriValue, because getVal1
            // caches every value it converts.
            return data == null ? null : data.getVal1(mConverter12, mConverter13, mConverter23);
        }

        /**
         * Convert the provided instance of <T1> into a TriValue in order to store the instance of
         * <T1> as the first type of the TriValue.
         * @param data an instance of <T1> to be stored by the {@link TriValue}
         * @return a TriValue containing the provided data
         */
        @Override
        public TriValue<T1, T2, T3> toSource(T1 data) {
            // A null input gives a null TriValue rather than an empty one, so toSource followed by
            // fromSource round-trips null.
            return data == null ? null : new TriValue<>(data, null, null);
        }
    }

    /**
     * {@link Converter} to convert between TriValue instances and the second type
     * of the TriValue, <T2>
     * @param <T1> the first type stored by the TriValue
     * @param <T2> the second type stored by the TriValue
     * @param <T3> the third type stored by the TriValue
     */
    public static class Converter2<T1, T2, T3> implements Converter<T2, TriValue<T1, T2, T3>> {
        private Converter<T1, T2> mConverter12;
        private Converter<T1, T3> mConverter13;
        private Converter<T2, T3> mConverter23;

        /**
         * Creates a {@link Converter} that converts a TriValue to and from <T2>
         */
        public Converter2(Converter<T1, T2> converter12, Converter<T1, T3> converter13,
                          Converter<T2, T3> converter23) {
            this.mConverter12 = converter12;
            this.mConverter13 = converter13;
            this.mConverter23 = converter23;
        }

        /**
         * Convert the provided TriValue into a value of <T2>. If there is no <T2>
         * value present in the provided TriValue, a conversion will be attempted using any of the
         * provided converter instances, and returns the first <T2> value created.
         * If no <T2> value can be created, returns null.
         * @param data a TriValue instance to be converted into an instance of <T2>
         * @return an instance of <T2> created from any of the converters provided
         */
        @Override
        public T2 fromSource(TriValue<T1, T2, T3> data) {
            // Like Converter1, this may fill cached fields of the passed TriValue.
            return data == null ? null : data.getVal2(mConverter12, mConverter13, mConverter23);
        }

        /**
         * Convert the provided instance of <T2> into a TriValue in order to store the instance of
         * <T2> as the second type of the TriValue.
         * @param data an instance of <T2> to be stored by the {@link TriValue}
         * @return a TriValue containing the provided data
         */
        @Override
        public TriValue<T1, T2, T3> toSource(T2 data) {
            return data == null ? null : new TriValue<>(null, data, null);
        }
    }

    /**
     * {@link Converter} to convert between TriValue instances and the third type
     * of the TriValue, <T3>
     * @param <T1> the first type stored by the TriValue
     * @param <T2> the second type stored by the TriValue
     * @param <T3> the third type stored by the TriValue
     */
    public static class Converter3<T1, T2, T3> implements Converter<T3, TriValue<T1, T2, T3>> {

        private Converter<T1, T2> mConverter12;
        private Converter<T1, T3> mConverter13;
        private Converter<T2, T3> mConverter23;

        /**
         * Creates a {@link Converter} that converts a TriValue to and from <T3>
         */
        public Converter3(Converter<T1, T2> converter12, Converter<T1, T3> converter13,
                          Converter<T2, T3> converter23) {
            this.mConverter12 = converter12;
            this.mConverter13 = converter13;
            this.mConverter23 = converter23;
        }

        /**
         * Convert the provided TriValue into a value of <T3>. If there is no <T3>
         * value present in the provided TriValue, a conversion will be attempted using any of the
         * provided converter instances, and returns the first <T3> value created.
         * If no <T3> value can be created, returns null.
         * @param data a TriValue instance to be converted into an instance of <T3>
         * @return an instance of <T3> created from any of the converters provided
         */
        @Override
        public T3 fromSource(TriValue<T1, T2, T3> data) {
            return data == null ? null : data.getVal3(mConverter12, mConverter13, mConverter23);
        }

        /**
         * Convert the provided instance of <T3> into a TriValue in order to store the instance of
         * <T3> as the third type of the TriValue.
         * @param data an instance of <T3> to be stored by the {@link TriValue}
         * @return a TriValue containing the provided data
         */
        @Override
        public TriValue<T1, T2, T3> toSource(T3 data) {
            // Only the third slot is set; the other types are derived on demand when a getter
            // receives converters.
            return data == null ? null : new TriValue<>(null, null, data);
        }
    }
}
