package com.zalviria.sdk;

/**
 * A source of items that does its work only when subscribed: each subscribe() runs the OnSubscribe
 * again for that subscriber.
 */
public final class Observable2<T> {
    /**
     * Emits to the Subscriber it is given.
     */
    public interface OnSubscribe {
        void call(Object subscriber);
    }

    private final OnSubscribe onSubscribe;

    private Observable2(OnSubscribe onSubscribe) {
        this.onSubscribe = onSubscribe;
    }

    public static <T> Observable2<T> create(OnSubscribe onSubscribe) {
        return new Observable2<T>(onSubscribe);
    }

    public void subscribe(Subscriber<? super T> subscriber) {
        subscriber.onStart();
        try {
            onSubscribe.call(subscriber);
        } catch (RuntimeException e) {
            subscriber.onError(e);
        }
    }

    /**
     * Subscribes to this source on a worker of the scheduler instead of the calling thread. The
     * item type is the caller's to name, as the source's OnSubscribe is untyped.
     */
    public <R> Observable2<R> subscribeOn(final Scheduler2 scheduler) {
        return create(new OnSubscribe() {
            @Override
            public void call(Object subscriber) {
                @SuppressWarnings("unchecked") final Subscriber<? super T> child = (Subscriber<? super T>) subscriber;
                final Scheduler2.Worker worker = scheduler.createWorker();
                child.add(worker);
                worker.schedule(new Action() {
                    @Override
                    public void call() {
                        try {
                            Observable2.this.onSubscribe.call(child);
                        } catch (RuntimeException e) {
                            child.onError(e);
                        }
                    }
                });
            }
        });
    }

    /**
     * Passes each item through the function; completion and errors go through unchanged.
     */
    public <R> Observable2<R> map(final Function function) {
        return create(new OnSubscribe() {
            @Override
            public void call(Object subscriber) {
                @SuppressWarnings("unchecked") final Subscriber<Object> child = (Subscriber<Object>) subscriber;
                subscribe(new Subscriber<T>(child) {
                    @Override
                    public void onCompleted() {
                        child.onCompleted();
                    }

                    @Override
                    public void onNext(T data) {
                        child.onNext(function.apply(data));
                    }

                    @Override
                    public void onError(Throwable error) {
                        child.onError(error);
                    }
                });
            }
        });
    }
}
