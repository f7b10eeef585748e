package com.zalviria.sdk;

/**
 * Has no members; its instance is passed to the logging factories.
 */
public final class LogModule {
}
