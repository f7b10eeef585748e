package com.zalviria.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds subscriptions and unsubscribes them together. One added after unsubscribe is unsubscribed
 * at once.
 */
public final class CompositeSubscription implements Subscription {
    private final List<Subscription> subscriptions = new ArrayList<Subscription>();
    private boolean unsubscribed;

    public void add(Subscription s) {
        synchronized (this) {
            if (!unsubscribed) {
                subscriptions.add(s);
                return;
            }
        }
        s.unsubscribe();
    }

    @Override
    public void unsubscribe() {
        List<Subscription> all;
        synchronized (this) {
            if (unsubscribed) {
                return;
            }
            unsubscribed = true;
            all = new ArrayList<Subscription>(subscriptions);
            subscriptions.clear();
        }
        for (Subscription s : all) {
            s.unsubscribe();
        }
    }

    @Override
    public synchronized boolean isUnsubscribed() {
        return unsubscribed;
    }
}
