package com.zalviria.sdk;

/**
 * Has no members; its instance is passed to the queue factories.
 */
public final class QueueModule {
}
