package com.zalviria.sdk;

/**
 * Holds one subscription at a time; setting a new one unsubscribes the old. Once unsubscribed, any
 * subscription set is unsubscribed at once.
 */
public final class SerialSubscription implements Subscription {
    private Subscription current;
    private boolean unsubscribed;

    public void set(Subscription s) {
        Subscription old;
        synchronized (this) {
            if (unsubscribed) {
                old = s;
            } else {
                old = current;
                current = s;
            }
        }
        if (old != null) {
            old.unsubscribe();
        }
    }

    @Override
    public void unsubscribe() {
        Subscription old;
        synchronized (this) {
            if (unsubscribed) {
                return;
            }
            unsubscribed = true;
            old = current;
            current = null;
        }
        if (old != null) {
            old.unsubscribe();
        }
    }

    @Override
    public synchronized boolean isUnsubscribed() {
        return unsubscribed;
    }
}
