package com.zalviria.sdk;

/**
 * Has no members; its instance is passed to the API factories.
 */
public final class ApiModule {
}
