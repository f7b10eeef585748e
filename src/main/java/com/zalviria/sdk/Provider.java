package com.zalviria.sdk;

/**
 * Supplies a value each time get is called.
 */
public interface Provider<T> {
    T get();
}
