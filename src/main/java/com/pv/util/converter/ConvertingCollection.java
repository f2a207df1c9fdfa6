/*
 * Live view of a Collection<SOURCE> as a Collection<TYPE>. Reads convert each SOURCE element with
 * fromSource when it is reached, and writes convert the TYPE argument with toSource before
 * applying it to the source. Nothing is copied, so size, emptiness and clearing come straight from
 * the source, and a change made on either side shows in the other.
 */
package com.pv.util.converter;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public class ConvertingCollection<TYPE, SOURCE> implements Collection<TYPE> {
    private Collection<SOURCE> mSource;
    private Converter<TYPE, SOURCE> mConverter;

    public ConvertingCollection(Collection<SOURCE> source, Converter<TYPE, SOURCE> converter) {
        super();
        this.mSource = source;
        this.mConverter = converter;
        if (mSource == null || mConverter == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public boolean add(TYPE object) {
        return mSource.add(mConverter.toSource(object));
    }

    @Override
    public boolean addAll(Collection<? extends TYPE> collection) {
        // True when at least one add changed the source; an empty argument returns false.
        boolean changed = false;
        for (TYPE object : collection) {
            changed |= add(object);
        }
        return changed;
    }

    @Override
    public void clear() {
        mSource.clear();
    }

    @Override
    public boolean contains(Object object) {
        boolean result = false;
        // 对象类型可能与TYPE不符，转换时会抛出运行时异常
        try {
            @SuppressWarnings("unchecked")
            TYPE cast = (TYPE) object;
            // Membership is tested on the converted SOURCE value, so the result depends on the
            // source's equality for that converted value.
            result = mSource.contains(mConverter.toSource(cast));
        } catch (Exception e) {
            // 忽略异常
            // return false directly
        }
        return result;
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        boolean result = true;
        for (Object object : collection) {
            // Stops at the first missing element; an empty argument returns true.
            if (!contains(object)) {
                result = false;
                break;
            }
        }
        return result;
    }

    @Override
    public boolean isEmpty() {
        return mSource.isEmpty();
    }

    @Override
    public Iterator<TYPE> iterator() {
        return new ConvertingIterator<TYPE, SOURCE>(mSource.iterator(), mConverter);
    }

    @Override
    public boolean remove(Object object) {
        boolean result = false;
        try {
            @SuppressWarnings("unchecked")
            TYPE cast = (TYPE) object;
            result = mSource.remove(mConverter.toSource(cast));
        } catch (Exception e) {
            // 忽略异常
            // return false directly
        }
        return result;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        boolean changed = false;
        for (Object object : collection) {
            changed |= remove(object);
        }
        return changed;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        boolean changed = false;
        // Walks the source rather than this view so that removal can go through the source
        // iterator. Each element is converted and looked up in the argument collection, so that
        // collection is checked against TYPE values.
        Iterator<SOURCE> iter = mSource.iterator();
        while (iter.hasNext()) {
            if (!collection.contains(mConverter.fromSource(iter.next()))) {
                iter.remove();
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public int size() {
        return mSource.size();
    }

    @SuppressWarnings("unchecked")
	@Override
    public Object[] toArray() {
        // Converts in place inside the array the source returns, replacing each SOURCE element
        // with its TYPE value.
        Object[] array = mSource.toArray();
        int i = array.length;
        while (--i >= 0) {
            array[i] = mConverter.fromSource((SOURCE) array[i]);
        }
        return array;
    }

	@Override
    public <T> T[] toArray(T[] array) {
        int size = mSource.size();
        // When the given array is too short, a new array of the same component type and exactly
        // the source size is made; otherwise the given array is filled from index 0.
        if (array.length < size) {
            @SuppressWarnings("unchecked")
            T[] larger = (T[])Array.newInstance(array.getClass().getComponentType(), size);
            array = larger;
        }
        int index = 0;
        for (SOURCE object : mSource) {
            @SuppressWarnings("unchecked")
			T t = (T) mConverter.fromSource(object);
            array[index++] = t;
        }
        return array;
    }
}
