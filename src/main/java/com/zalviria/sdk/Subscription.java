package com.zalviria.sdk;

/**
 * A handle for cancelling work and checking whether it was cancelled.
 */
public interface Subscription {
    void unsubscribe();

    boolean isUnsubscribed();
}
