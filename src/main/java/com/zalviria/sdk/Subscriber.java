package com.zalviria.sdk;

public abstract class Subscriber<T> implements Observer2<T>, Subscription {
    /**
     * A sentinel meaning request() has not been called yet.
     */
    private static final long NOT_SET = Long.MIN_VALUE;
    private final CompositeSubscription subscriptions;
    private final Subscriber<?> parent;
    private long requested;
    private Producer producer;

    protected Subscriber() {
        this.requested = NOT_SET;
        this.parent = null;
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * The child shares its parent's subscriptions, so unsubscribing either one unsubscribes both.
     */
    protected Subscriber(Subscriber<?> parent) {
        this.requested = NOT_SET;
        this.parent = parent;
        this.subscriptions = parent.subscriptions;
    }

    public void onStart() {
    }

    /**
     * Before a producer arrives, the latest amount is stored, replacing any earlier one, and
     * handed over in setProducer. The producer is called outside the lock.
     */
    protected final void request(long n) {
        Producer producer = null;
        synchronized(this) {
            if (this.producer != null) {
                producer = this.producer;
            } else {
                this.requested = n;
            }
        }

        if (producer != null) {
            producer.request(n);
        }

    }

    /**
     * If nothing was requested and there is a parent, the producer is passed up to the parent.
     * Otherwise an unset request becomes Long.MAX_VALUE.
     */
    public void setProducer(Producer p) {
        long toRequest = 0L;
        Subscriber whohasproducer = null;
        synchronized(this) {
            toRequest = this.requested;
            this.producer = p;
            if (this.parent != null && toRequest == NOT_SET) {
                whohasproducer = this.parent;
            }
        }

        if (whohasproducer != null) {
            whohasproducer.setProducer(p);
        } else if (toRequest == NOT_SET) {
            p.request(Long.MAX_VALUE);
        } else p.request(toRequest);
    }

    public final void add(Subscription s) {
        subscriptions.add(s);
    }

    @Override
    public final void unsubscribe() {
        this.subscriptions.unsubscribe();
    }

    @Override
    public final boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }
}
