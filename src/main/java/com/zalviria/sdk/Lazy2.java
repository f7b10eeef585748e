package com.zalviria.sdk;

/**
 * A deferred value. DoubleCheck creates it on the first get and returns that same instance
 * afterwards.
 */
public interface Lazy2<T> {
    T get();
}
