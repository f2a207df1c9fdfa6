/*
 * Set-typed converting view; all behaviour comes from ConvertingCollection over the given source
 * set.
 */
package com.pv.util.converter;

import java.util.Set;

public class ConvertingSet<TYPE, SOURCE> extends ConvertingCollection<TYPE, SOURCE> implements Set<TYPE> {

    public ConvertingSet(Set<SOURCE> source, Converter<TYPE, SOURCE> converter) {
        super(source, converter);
    }

}
