/*
 * Two-way mapping between a TYPE and its SOURCE form, used by every converting view.
 */
package com.pv.util.converter;

public interface Converter<TYPE, SOURCE> {
    /**
     * 转换为TYPE类型
     */
    public TYPE fromSource(SOURCE source);

    /**
     * 转换为SOURCE类型
     */
    public SOURCE toSource(TYPE value);
}
