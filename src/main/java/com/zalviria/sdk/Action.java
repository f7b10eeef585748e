package com.zalviria.sdk;

/**
 * A piece of work a Scheduler2 worker runs.
 */
public interface Action {
    void call();
}
