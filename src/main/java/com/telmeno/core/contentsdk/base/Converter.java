package com.telmeno.core.contentsdk.base;

/**
 * @param <T> result type
 * @param <R> input type
 */
public interface Converter<T, R> {
    T convert(R r);
}
