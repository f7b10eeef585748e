package com.zalviria.sdk;

/**
 * Fills the fields of an object that already exists.
 */
public interface MembersInjector<T> {
    void injectMembers(T members);
}
