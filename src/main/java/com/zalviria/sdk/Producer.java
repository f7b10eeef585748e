package com.zalviria.sdk;

/**
 * Asks for n more items. Subscriber uses Long.MAX_VALUE for no limit.
 */
public interface Producer {
    void request(long n);
}
