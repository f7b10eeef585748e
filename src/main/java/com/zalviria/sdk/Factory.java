package com.zalviria.sdk;

/**
 * A Provider subtype with no extra methods.
 */
public interface Factory<T> extends Provider<T> {
}
