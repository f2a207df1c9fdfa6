/*
 * Chains two converters through a shared INTERMEDIATE type. fromSource turns SOURCE into
 * INTERMEDIATE with converter13, then into TYPE with converter12, and toSource runs the same path
 * in reverse; both converters are required.
 */
package com.pv.util.converter;

public class CompositeConverter<TYPE, SOURCE, INTERMEDIATE> implements Converter<TYPE, SOURCE> {
    private Converter<INTERMEDIATE, TYPE> mConverter12;
    private Converter<INTERMEDIATE, SOURCE> mConverter13;

    public CompositeConverter(Converter<INTERMEDIATE, TYPE> converter12, Converter<INTERMEDIATE, SOURCE> converter13) {
        if (converter12 == null || converter13 == null) {
            throw new NullPointerException();
        }
        mConverter12 = converter12;
        mConverter13 = converter13;

    }

    @Override
    public TYPE fromSource(SOURCE source) {
        return mConverter12.toSource(mConverter13.fromSource(source));
    }

    @Override
    public SOURCE toSource(TYPE value) {
        return mConverter13.toSource(mConverter12.fromSource(value));
    }
}
