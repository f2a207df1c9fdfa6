/*
 * Swaps the direction of a wrapped converter: fromSource calls its toSource and toSource calls its
 * fromSource. A Converter<SOURCE, TYPE> can then be used where a Converter<TYPE, SOURCE> is
 * needed.
 */
package com.pv.util.converter;

/**
 * 创建一个与指定<code>Converter</code>相反的{@link Converter}。
 */
public class InverseConverter<TYPE, SOURCE> implements Converter<TYPE, SOURCE> {

    private Converter<SOURCE, TYPE> mConverter;

    public InverseConverter(Converter<SOURCE, TYPE> converter) {
        super();
        this.mConverter = converter;
        if (mConverter == null)
            throw new NullPointerException();
    }

    /**
     * 从SOURCE转换为TYPE
     */
    @Override
    public TYPE fromSource(SOURCE source) {
        return mConverter.toSource(source);
    }

    @Override
    public SOURCE toSource(TYPE value) {
        return mConverter.fromSource(value);
    }
}
