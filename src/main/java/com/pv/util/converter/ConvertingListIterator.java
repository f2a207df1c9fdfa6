/*
 * List iterator over a ListIterator<SOURCE> that converts elements in both directions of travel.
 * previous converts like next, add and set convert their argument with toSource first, and index
 * queries pass through unchanged.
 */
package com.pv.util.converter;

import java.util.ListIterator;

public class ConvertingListIterator<TYPE, SOURCE> extends ConvertingIterator<TYPE, SOURCE> implements ListIterator<TYPE> {
    /**
     * Shadows the superclass field with the ListIterator type that the extra methods need; both
     * fields refer to the same iterator.
     */
    private ListIterator<SOURCE> mSource;
    private Converter<TYPE, SOURCE> mConverter;

    public ConvertingListIterator(ListIterator<SOURCE> source, Converter<TYPE, SOURCE> converter) {
        super(source, converter);
        this.mSource = source;
        this.mConverter = converter;
    }

    @Override
    public void add(TYPE object) {
        mSource.add(mConverter.toSource(object));
    }

    @Override
    public boolean hasPrevious() {
        return mSource.hasPrevious();
    }

    @Override
    public int nextIndex() {
        return mSource.nextIndex();
    }

    @Override
    public TYPE previous() {
        return mConverter.fromSource(mSource.previous());
    }

    @Override
    public int previousIndex() {
        return mSource.previousIndex();
    }

    @Override
    public void set(TYPE object) {
        mSource.set(mConverter.toSource(object));
    }

}
