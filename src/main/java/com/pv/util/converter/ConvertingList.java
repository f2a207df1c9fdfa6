/*
 * List view over a List<SOURCE> that adds positional operations to ConvertingCollection. Indexes
 * pass through unchanged, while elements are converted with toSource on the way in and fromSource
 * on the way out. Methods that return an element, such as remove and set, hand back the converted
 * old source element.
 */
package com.pv.util.converter;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

/**
 * 这个地方类型转换有问题，调用方需要保证SOURCE和TYPE可以并且需要互转
 */
public class ConvertingList<TYPE, SOURCE> extends ConvertingCollection<TYPE, SOURCE> implements List<TYPE> {
    /**
     * Kept here with the List type because the superclass fields are private and typed as
     * Collection.
     */
    private List<SOURCE> mSource;
    private Converter<TYPE, SOURCE> mConverter;

    public ConvertingList(List<SOURCE> source, Converter<TYPE, SOURCE> converter) {
        super(source, converter);
        this.mSource = source;
        this.mConverter = converter;
    }

    @Override
    public void add(int location, TYPE object) {
        mSource.add(location, mConverter.toSource(object));
    }

    @Override
    public boolean addAll(int index, Collection<? extends TYPE> collection) {
        for (TYPE object : collection) {
            // Post-increments the index so elements land in iteration order: index 2 with [a, b]
            // puts a at 2 and b at 3. The result is true whenever the argument is non-empty.
            mSource.add(index++, mConverter.toSource(object));
        }
        return !collection.isEmpty();
    }

    @Override
    public TYPE get(int location) {
        return mConverter.fromSource(mSource.get(location));
    }

    @Override
    public int indexOf(Object object) {
        int index = -1;
        try {
            @SuppressWarnings("unchecked")
            TYPE cast = (TYPE) object;
            // Returns -1 when the cast or the conversion throws, the same as not found.
            index = mSource.indexOf(mConverter.toSource(cast));
        } catch (Exception e) {
            // ignore
        }
        return index;
    }

    @Override
    public int lastIndexOf(Object object) {
        int index = -1;
        try {
            @SuppressWarnings("unchecked")
            TYPE cast = (TYPE) object;
            index = mSource.lastIndexOf(mConverter.toSource(cast));
        } catch (Exception e) {
            // ignore
        }
        return index;
    }

    @Override
    public ListIterator<TYPE> listIterator() {
        return new ConvertingListIterator<TYPE, SOURCE>(mSource.listIterator(), mConverter);
    }

    @Override
    public ListIterator<TYPE> listIterator(int location) {
        return new ConvertingListIterator<TYPE, SOURCE>(mSource.listIterator(location), mConverter);
    }

    @Override
    public TYPE remove(int location) {
        return mConverter.fromSource(mSource.remove(location));
    }

    @Override
    public TYPE set(int location, TYPE object) {
        return mConverter.fromSource(mSource.set(location, mConverter.toSource(object)));
    }

    @Override
    public List<TYPE> subList(int start, int end) {
        // The sublist is itself a converting view of the source sublist, so writes to it reach the
        // original list.
        return new ConvertingList<TYPE, SOURCE>(mSource.subList(start, end), mConverter);
    }

}
