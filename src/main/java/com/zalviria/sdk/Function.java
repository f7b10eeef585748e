package com.zalviria.sdk;

/**
 * Turns each item of an Observable2 into another, see Observable2.map.
 */
public interface Function {
    Object apply(Object value);
}
