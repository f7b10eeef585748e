package com.zalviria.sdk;

/**
 * Has no members; its instance is passed to the intercept factories.
 */
public final class InterceptModule {
}
