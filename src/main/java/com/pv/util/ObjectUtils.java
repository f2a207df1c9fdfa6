/*
 * equal counts two nulls as equal and otherwise defers to a's equals; isEmpty treats null the same
 * as a zero-length array.
 */
package com.pv.util;

/**
 * Null-safe object helpers.
 */
public class ObjectUtils {

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
