package com.zalviria.sdk;

/**
 * Receives items, then a completion or error signal.
 */
public interface Observer2<T> {
    void onCompleted();

    void onNext(T data);

    void onError(Throwable error);
}
